// Stand-in for RxJava's ObservableSubscribeOn under the name the code also uses, operators.SubscribeOnObservable.
package operators;

import common.AsyncSource;
import scheduling.Scheduler;

public class SubscribeOnObservable extends sources.SubscribeOnSource {
    public SubscribeOnObservable(AsyncSource source, Scheduler scheduler) {
        super(source, scheduler);
    }
}
