// Stand-in for RxJava's Schedulers under the name the code uses, workers.BackgroundSchedulers.
package workers;

import schedulers.TaskScheduler;

public final class BackgroundSchedulers {
    public static final TaskScheduler io = new TaskScheduler();

    private BackgroundSchedulers() {
    }
}
