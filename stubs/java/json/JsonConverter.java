// Stand-in for com.google.gson.Gson under the name the code uses, json.JsonConverter: hands on to the
// served Gson through fd.d_2 (which reads the obfuscated @SerializedName).
package json;

import java.lang.reflect.Type;

public final class JsonConverter {
    private final fd.d_2 gson = new fd.d_2();

    public Object fromJson(String json, Type type) {
        return gson.b(json, type);
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }
}
