/*
 * A runnable task with a due time in nanoseconds, kept in a DelayedTaskQueue ordered by that time.
 * scheduleTo inserts it while holding the task's lock and then the queue's lock, and it pulls the
 * due time forward so it never lies before the queue's base time. dispose takes the same locks in
 * the same order to remove the task and mark it DISPOSED. After that, scheduleTo returns 2 and
 * setHeap throws. index starts at -1 and is the position that dispose passes to removeAt.
 */
package app.dispatch;

import internal.SyncHeap;
import symbol.Symbol;

public abstract class DelayedTask implements Runnable, Comparable, Disposable {
    /**
     * Holds the owning queue, or the DISPOSED symbol once the task is disposed; setHeap reads it
     * without a lock.
     */
    private volatile Object _heap;
    public long nanos;
    public int index;

    public DelayedTask(long j) {
        this.nanos = j;
        this.index = -1;
    }

    // Returns 0 when scheduled, 1 when the event loop is completed, 2 when this task is disposed
    public final int scheduleTo(long j, DelayedTaskQueue queue, EventLoop loop) {
        synchronized (this) {
            if (this._heap == CoroutineLauncher.DISPOSED) {
                return 2;
            }
            synchronized (queue) {
                DelayedTask[] items = queue.items;
                DelayedTask delayedTask = items != null ? items[0] : null;
                // A completed loop refuses the task with code 1 before the queue or its base time
                // changes.
                if (EventLoop.completedUpdater.get(loop) == 1) {
                    return 1;
                }
                // An empty queue takes j as its base. Otherwise the base rises to the earlier of j
                // and the head's time and never drops. With head 100 and base 80, j 150 becomes
                // 100 and the base becomes 100; j 50 stays 50 and the base stays 80.
                if (delayedTask == null) {
                    queue.baseNanos = j;
                } else {
                    if (delayedTask.nanos - j < 0) {
                        j = delayedTask.nanos;
                    }
                    if (j - queue.baseNanos > 0) {
                        queue.baseNanos = j;
                    }
                }
                // A task due before the base is moved up to it: nanos 70 with base 80 becomes 80.
                if (this.nanos - queue.baseNanos < 0) {
                    this.nanos = queue.baseNanos;
                }
                queue.add(this);
                return 0;
            }
        }
    }

    @Override
    public final void dispose() {
        synchronized (this) {
            Object obj = this._heap;
            Symbol disposed = CoroutineLauncher.DISPOSED;
            if (obj != disposed) {
                DelayedTaskQueue queue = null;
                if (obj instanceof DelayedTaskQueue) {
                    queue = (DelayedTaskQueue) obj;
                }
                if (queue != null) {
                    synchronized (queue) {
                        Object current = this._heap;
                        // _heap is read again under the queue lock, and removal happens only if it
                        // is a SyncHeap; either way the task ends up DISPOSED.
                        SyncHeap heap = current instanceof SyncHeap ? (SyncHeap) current : null;
                        if (heap != null) {
                            queue.removeAt(this.index);
                        }
                    }
                }
                this._heap = disposed;
            } else {
                return;
            }
        }
    }

    @Override
    public final int compareTo(Object o) {
        DelayedTask other = (DelayedTask) o;
        // Order comes from the sign of the difference rather than a direct comparison, so it stays
        // correct across long wraparound when the two times are less than half the range apart.
        long diff = this.nanos - other.nanos;
        if (diff > 0L) {
            return 1;
        }
        if (diff < 0L) {
            return -1;
        }
        return 0;
    }

    /**
     * Attaches the owning queue, and throws IllegalArgumentException if the task is already
     * disposed.
     */
    public final void setHeap(DelayedTaskQueue queue) {
        if (this._heap != CoroutineLauncher.DISPOSED) {
            this._heap = queue;
            return;
        }
        throw new IllegalArgumentException("Failed requirement.".toString());
    }

    @Override
    public String toString() {
        return "Delayed[nanos=" + this.nanos + ']';
    }
}
