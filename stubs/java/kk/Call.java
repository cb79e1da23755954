// Stand-in for Retrofit's Call under the name the API interfaces use (auth's AuthApi). rest.ApiBuilder
// registers an adapter that turns each real retrofit2.Call into one of these.
package kk;

public interface Call<T> extends d_2 {
    void enqueue(g_2<? super T> callback);
}
