// Stand-in for RxJava's CompositeDisposable under the name the code uses, holders.LoadingDialogHolder: holds
// the running jobs; hide stops them all.
package holders;

import java.util.ArrayList;
import java.util.List;

import common.Disposable;

public class LoadingDialogHolder {
    final List<Disposable> jobs = new ArrayList<>();
    boolean hidden;

    public LoadingDialogHolder(int initialCapacity) {
    }

    public synchronized void add(Disposable job) {
        if (hidden) {
            job.dispose();
        } else {
            jobs.add(job);
        }
    }

    public synchronized void hide() {
        hidden = true;
        for (Disposable job : jobs) {
            job.dispose();
        }
        jobs.clear();
    }

    public synchronized boolean isHidden() {
        return hidden;
    }
}
