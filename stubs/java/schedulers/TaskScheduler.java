// Stand-in for RxJava's io Scheduler under the name the code uses, schedulers.TaskScheduler: a pool of
// background threads.
package schedulers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import scheduling.Scheduler;

public class TaskScheduler extends Scheduler {
    final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "chat-io");
        thread.setDaemon(true);
        return thread;
    });

    @Override
    public void execute(Runnable work) {
        executor.execute(work);
    }
}
