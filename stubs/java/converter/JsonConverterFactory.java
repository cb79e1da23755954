// Stand-in for Retrofit's GsonConverterFactory under the name auth2/AuthApiProvider uses; hands on
// to the real converter.
package converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import json.JsonParser;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class JsonConverterFactory extends Converter.Factory {
    private final GsonConverterFactory real;

    /**
     * Unlike GsonConverterFactory, this is built with a constructor rather than create(), from the
     * Gson that the JsonParser holds.
     */
    public JsonConverterFactory(JsonParser parser) {
        this.real = GsonConverterFactory.create(parser.gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return real.responseBodyConverter(type, annotations, retrofit);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return real.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
