/*
 * Receives values from a Kotlin flow and acts on the HistoryViewModel it holds, with the branch
 * chosen by kind. Kind 0 moves the page index forward by one and then calls startLoading. Kind 1
 * writes the current pro status into the state. Any other kind only calls startLoading. The
 * emitted value is cast to Unit or Number to match the branch, and emit always returns Unit.
 */
package app.stats;

import kh.x0_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class CounterCollector implements FlowCollector {
    public final int kind;
    public final HistoryViewModel value;

    public CounterCollector(HistoryViewModel viewModel, int i) {
        this.kind = i;
        this.value = viewModel;
    }

    @Override
    public final Object emit(Object it, Continuation $completion) {
        Object p0 = it;
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                Unit it2 = (Unit) p0;
                HistoryViewModel v = this.value;
                x0_2 mutableStateFlow = v.pageIndexFlow;
                // The current index is read as a Number and raised by one. For example, page 2
                // gives 3.
                int nextPage = ((Number) mutableStateFlow.getValue()).intValue() + 1;
                // The new index is written before startLoading is called.
                mutableStateFlow.k(null, new Integer(nextPage));
                v.startLoading();
                break;
            case 1:
                ((Number) p0).intValue();
                HistoryViewModel historyViewModel = this.value;
                // The new state is a copy of the value just read, with only the
                // proManager.current() argument set. The other arguments fall back to their
                // defaults under the copy$default mask. If i reports that the value changed
                // between the read and the write, the copy is rebuilt from the fresh value.
                x0_2 mutableStateFlow2 = historyViewModel.state;
                Object current;
                // Retry until the compare-and-set succeeds
                while (!mutableStateFlow2.i(current = mutableStateFlow2.getValue(),
                        StatsUiState.copy$default((StatsUiState) current, null, null, null, null, null, null, false, false, null, null, false,
                        historyViewModel.proManager.current(), null, null, null, null, false, 258047))) {}
                break;
            default:
                Unit it3 = (Unit) p0;
                // No page change here, unlike kind 0.
                this.value.startLoading();
                break;
        }
        return unit;
    }
}
