// Stand-in for Retrofit's Callback under its obfuscated name: r = onResponse, m = onFailure.
package kk;

public interface g_2<T> {
    void r(d_2 call, q0_2<T> response);

    void m(d_2 call, Throwable error);
}
