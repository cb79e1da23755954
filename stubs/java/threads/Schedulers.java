// Stand-in for RxJava's Schedulers under the name the code also uses, threads.Schedulers.
package threads;

import scheduling.Scheduler;

public final class Schedulers {
    public static final Scheduler background = workers.BackgroundSchedulers.io;

    private Schedulers() {
    }
}
