// Stand-in for Gson under the name auth2/AuthApiProvider uses; hands on to the real Gson.
package json;

import com.google.gson.Gson;

public final class JsonParser {
    public final Gson gson = new Gson();
}
