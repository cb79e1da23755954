// Stand-in for RxJava's ObservableSubscribeOn under the name the code uses, sources.SubscribeOnSource: the
// source runs on the scheduler's thread.
package sources;

import common.AsyncObserver;
import common.AsyncSource;
import scheduling.Scheduler;

public class SubscribeOnSource extends AsyncSource {
    final AsyncSource source;
    final Scheduler scheduler;

    public SubscribeOnSource(AsyncSource source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(AsyncObserver observer) {
        scheduler.execute(() -> source.subscribe(observer));
    }
}
