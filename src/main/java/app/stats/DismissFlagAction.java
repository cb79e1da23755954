/*
 * A no-argument action that clears one Boolean flag on the OverviewState it holds, setting it to
 * FALSE. Kind 1 clears loading. Kind 0 and every other kind clear refreshing. It always returns
 * Unit.
 */
package app.stats;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissFlagAction implements Function0 {
    public final int kind;
    public final OverviewState authRepository;

    public DismissFlagAction(OverviewState overviewState, int i) {
        this.kind = i;
        this.authRepository = overviewState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.authRepository.refreshing.setValue(Boolean.FALSE);
                break;
            case 1:
                this.authRepository.loading.setValue(Boolean.FALSE);
                break;
            default:
                this.authRepository.refreshing.setValue(Boolean.FALSE);
                break;
        }
        return Unit.INSTANCE;
    }
}
