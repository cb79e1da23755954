// Stand-in for Google sign-in's client base under its obfuscated name: a = context, e = the sign-in
// options, f() = the sign-in mode (4: the plain sign-in intent), signOut()/e() end the local sign-in.
package k8;

import android.content.Context;

import com.google.android.gms.common.api.b_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class a_2 {
    public final Context a;
    public final b_2 e;

    protected a_2(Context context, b_2 options) {
        this.a = context;
        this.e = options;
    }

    public int f() {
        return 4;
    }

    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }

    public Task<Void> e() {
        return signOut();
    }
}
