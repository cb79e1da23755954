// Stand-in for Gson's TypeToken<List<ObjImages>> under the name the code uses, base.BaseFragment: the type
// (fields b and type) of a JSON list of chat image entries (net.quavilin.chat.model.ObjImages).
package base;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class BaseFragment {
    public final Type type;
    public final Type b;

    public BaseFragment() {
        Type element;
        try {
            element = Class.forName("net.quavilin.chat.model.ObjImages");
        } catch (ClassNotFoundException e) {
            element = Object.class;
        }
        type = TypeToken.getParameterized(List.class, element).getType();
        b = type;
    }
}
