// Stand-in for retrofit2.Response under the name the code uses, api.ApiResponse: the raw OkHttp response and
// the converted body (as fields and as methods).
package api;

import okhttp3.ResponseBody;

public class ApiResponse<T> {
    public final okhttp3.Response raw;
    /** The raw response under the other name the code uses. */
    public final okhttp3.Response rawResponse;
    public final T body;
    public final ResponseBody errorBody;

    public ApiResponse(retrofit2.Response<T> response) {
        raw = response.raw();
        rawResponse = raw;
        body = response.body();
        errorBody = response.errorBody();
    }

    public T body() {
        return body;
    }

    public okhttp3.Response raw() {
        return raw;
    }

    public int code() {
        return raw.code();
    }

    public boolean isSuccessful() {
        return raw.isSuccessful();
    }

    public ResponseBody errorBody() {
        return errorBody;
    }
}
