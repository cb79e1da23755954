// Stand-in for Firebase Auth's pending provider sign-in: the task of a flow that was left and when
// it started.
package authcore;

import com.google.android.gms.tasks.Task;

public final class PendingResult {
    public long timestamp;
    public Task task;
}
