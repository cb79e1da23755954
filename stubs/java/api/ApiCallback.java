// Stand-in for retrofit2.Callback under the name the code uses, api.ApiCallback (delivered on the main
// thread). The code names the failure both onFailure and onError.
package api;

public interface ApiCallback<T> {
    void onResponse(ApiCall<T> call, ApiResponse<T> response);

    default void onFailure(ApiCall<T> call, Throwable t) {
        onError(call, t);
    }

    default void onError(ApiCall<T> call, Throwable t) {
    }
}
