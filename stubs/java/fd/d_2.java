// Stand-in for com.google.gson.Gson under its obfuscated name fd.d_2: hands on to the served Gson, with
// field names taken from the obfuscated @SerializedName (gd.b_2) where a field has one.
package fd;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public final class d_2 {
    public final Gson gson = new GsonBuilder().setFieldNamingStrategy(field -> {
        gd.b_2 name = field.getAnnotation(gd.b_2.class);
        return name != null ? name.value() : field.getName();
    }).create();

    /** fromJson */
    public Object b(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }
}
