/*
 * Runs a four-argument suspend step that does no work of its own: invoke casts the first three
 * arguments, wraps the fourth as the completion, builds a fresh step and resumes it at once with
 * the unit value. invokeSuspend then only rethrows a failed result or returns the unit value, so a
 * call finishes without suspending.
 */
package app.auth;

import app.chat.util.ChatUtils;
import app.coroutine.CoroutineSingletons;
import app.lazy.UnitValue;
import continuation.Continuation2;
import coroutines.SuspendLambda2;
import settings.AccentColor;
import settings.ThemeMode;
import function.FourArgFunction;

public final class CoroutineStep extends SuspendLambda2 implements FourArgFunction {

    /**
     * Chooses the branch in invoke and invokeSuspend; any value other than 0 takes the second
     * branch.
     */
    public final int stepId;

    public CoroutineStep(int paramCount, Continuation2 completion, int stepId) {
        super(paramCount, completion);
        this.stepId = stepId;
    }

    @Override
    public final Object invoke(Object o, Object p1, Object p2, Object p3) {
        if (this.stepId == 0) {
            AccentColor accentColor = (AccentColor) o;
            ThemeMode themeMode = (ThemeMode) p1;
            String str = (String) p2;
            Continuation2 completion = Continuation2.of(p3);
            return new CoroutineStep(4, completion, 0)
                    .invokeSuspend(UnitValue.instance);
        } else {
            AccentColor accentColor = (AccentColor) o;
            ThemeMode themeMode = (ThemeMode) p1;
            String str = (String) p2;
            Continuation2 completion = Continuation2.of(p3);
            // A nonzero stepId always builds the copy with stepId 1, so a step built with 5 yields
            // a copy with 1.
            return new CoroutineStep(4, completion, 1)
                    .invokeSuspend(UnitValue.instance);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        if (this.stepId == 0) {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ChatUtils.throwIfFailed(result);
            return UnitValue.instance;
        } else {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ChatUtils.throwIfFailed(result);
            return UnitValue.instance;
        }
    }
}
