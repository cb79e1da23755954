// Stand-in for retrofit2.Call under the name the code uses, api.ApiCall (made by kk.s0_2's call adapter). It
// takes both callback forms, api.ApiCallback and Retrofit's obfuscated kk.g_2.
package api;

import java.io.IOException;

public interface ApiCall<T> {
    void enqueue(ApiCallback<T> callback);

    void enqueue(kk.g_2<? super T> callback);

    /** enqueue under its obfuscated name. */
    default void r(ApiCallback<T> callback) {
        enqueue(callback);
    }

    ApiResponse<T> execute() throws IOException;

    void cancel();

    boolean isCanceled();

    boolean isExecuted();

    okhttp3.Request request();
}
