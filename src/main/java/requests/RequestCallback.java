package requests;

import kk.d_2;
import kk.g_2;
import kk.q0_2;

/**
 * A Retrofit callback for fire-and-forget requests (the log-out call): the answer and any failure
 * are ignored.
 */
public final class RequestCallback implements g_2<Object> {
    public final int kind;

    public RequestCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void r(d_2 call, q0_2<Object> response) {
    }

    @Override
    public void m(d_2 call, Throwable error) {
    }
}
