// Stand-in for LocalBroadcastManager under the name the code uses: in-process broadcasts, delivered
// on the main thread to the receivers whose filter matches the action.
package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One instance per process, on the application context; sendBroadcast picks receivers by action
 * alone and ignores the rest of each filter, unlike LocalBroadcastManager, which matches the whole
 * filter.
 */
public final class LocalBroadcasts {
    private static LocalBroadcasts instance;

    public final HashMap<BroadcastReceiver, ArrayList<ReceiverRecord>> receivers = new HashMap<>();
    public final HashMap<String, ArrayList<ReceiverRecord>> actions = new HashMap<>();
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    private LocalBroadcasts(Context context) {
        this.context = context;
    }

    public static synchronized LocalBroadcasts getInstance(Context context) {
        if (instance == null) {
            instance = new LocalBroadcasts(context.getApplicationContext());
        }
        return instance;
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        synchronized (receivers) {
            ArrayList<ReceiverRecord> records = receivers.remove(receiver);
            if (records != null) {
                for (ArrayList<ReceiverRecord> byAction : actions.values()) {
                    byAction.removeAll(records);
                }
            }
        }
    }

    public boolean sendBroadcast(Intent intent) {
        ArrayList<ReceiverRecord> targets;
        synchronized (receivers) {
            ArrayList<ReceiverRecord> records = actions.get(intent.getAction());
            targets = records == null ? new ArrayList<>() : new ArrayList<>(records);
        }
        for (ReceiverRecord record : targets) {
            main.post(() -> record.receiver.onReceive(context, intent));
        }
        return !targets.isEmpty();
    }
}
