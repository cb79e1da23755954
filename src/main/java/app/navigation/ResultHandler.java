package app.navigation;

import kotlin.Unit;

/**
 * Discards each result: it casts the value to d.a_2 and returns Unit.INSTANCE.
 */
public final class ResultHandler implements kh.h_2 {
    public static final ResultHandler INSTANCE = new ResultHandler();

    @Override
    public final Object d(Object value, kotlin.coroutines.Continuation completion) {
        d.a_2 result = (d.a_2) value;
        return Unit.INSTANCE;
    }
}
