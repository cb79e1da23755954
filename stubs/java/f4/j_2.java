// Stand-in for AndroidX core's JobIntentService under its obfuscated name f4.j_2 (core is an AAR, not served): a
// Service whose started intents are queued and handed, one at a time and in order, to onHandleWork on a
// background thread; a() dequeues the next work item (null when none is left), and the service stops when the
// queue is empty.
package f4;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayDeque;

public abstract class j_2 extends Service {
    /** One started intent waiting for onHandleWork. */
    public static final class GenericWorkItem {
        public final Intent intent;

        GenericWorkItem(Intent intent) {
            this.intent = intent;
        }

        public Intent getIntent() {
            return intent;
        }
    }

    private final ArrayDeque<GenericWorkItem> queue = new ArrayDeque<>();
    private boolean processing;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    protected abstract void onHandleWork(Intent intent);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        synchronized (queue) {
            queue.add(new GenericWorkItem(intent));
            if (!processing) {
                processing = true;
                new Thread(this::process, "JobIntentService").start();
            }
        }
        return START_REDELIVER_INTENT;
    }

    public GenericWorkItem a() {
        synchronized (queue) {
            GenericWorkItem item = queue.poll();
            if (item == null) {
                processing = false;
            }
            return item;
        }
    }

    private void process() {
        GenericWorkItem item;
        while ((item = a()) != null) {
            onHandleWork(item.getIntent());
        }
        stopSelf();
    }
}
