package d0;

import kotlin.Unit;

import kh.l0_2;
import kh.m0_2;

public final class j_2 implements i_2 {
    /**
     * With DROP_OLDEST, a full buffer discards its oldest entry instead of holding back new emits.
     */
    public final l0_2 a = m0_2.a(16, 1, jh.a_2.DROP_OLDEST);

    @Override
    public final kh.g_2 a() {
        return a;
    }

    // Suspending emit: passes the suspension marker through, otherwise completes with Unit.
    public final Object b(h_2 interaction, kotlin.coroutines.Continuation continuation) {
        Object result = a.d(interaction, continuation);
        if (result == ng.a_2.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    // Non-suspending emit.
    public final void c(h_2 interaction) {
        a.q(interaction);
    }
}
