/*
 * Guards a set of items with a check that must run on the main thread and that fails while the set
 * still holds anything.
 */
package app.viewmodel;

import android.os.Looper;

import app.chat.util.ChatUtils;
import app.ui2.IndexMessages;

import java.util.HashSet;
import java.util.Iterator;

public final class DisposableSet {

    public final HashSet items = new HashSet();

    public final void checkEmptyOnMainThread() {
        // The main thread is looked up once and cached
        if (ChatUtils.mainThread == null) {
            ChatUtils.mainThread = Looper.getMainLooper().getThread();
        }
        if (Thread.currentThread() != ChatUtils.mainThread) {
            throw new IllegalStateException("Must be called on the Main thread.");
        }
        Iterator<Object> iterator = this.items.iterator();
        // Any element at all makes the check throw the error built from the iterator; only an
        // empty set passes.
        if (iterator.hasNext()) {
            throw IndexMessages.nextElementError(iterator);
        }
    }

}
