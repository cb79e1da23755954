// Stand-in for Retrofit's Response under its obfuscated name: a = the raw HTTP status (J = successful),
// b = the converted body.
package kk;

public final class q0_2<T> {

    /** The raw response's status as the callers read it. */
    public static final class Raw {
        public final int code;
        public final boolean J;

        public Raw(int code) {
            this.code = code;
            this.J = code >= 200 && code < 300;
        }
    }

    public final Raw a;
    public final T b;

    public q0_2(retrofit2.Response<T> response) {
        this.a = new Raw(response.code());
        this.b = response.body();
    }
}
