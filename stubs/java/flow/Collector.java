// Stand-in for kotlinx.coroutines' FlowCollector under the name flow.Collector: Java collectors write
// emit(value, Continuation2); a real flow's collect calls them through the FlowCollector form.
package flow;

import continuation.Continuation2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public interface Collector extends FlowCollector<Object> {
    Object emit(Object value, Continuation2 completion);

    @Override
    default Object emit(Object value, Continuation completion) {
        return emit(value, Continuation2.of(completion));
    }
}
