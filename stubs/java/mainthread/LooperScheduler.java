// Stand-in for RxAndroid's HandlerScheduler under the name the code uses, mainthread.LooperScheduler: runs work
// on the main thread.
package mainthread;

import android.os.Handler;
import android.os.Looper;

import scheduling.Scheduler;

public class LooperScheduler extends Scheduler {
    final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable work) {
        handler.post(work);
    }
}
