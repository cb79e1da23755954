// Stand-in for a merged lambda class under its obfuscated name. Kind 8 is the push-token failure
// listener of the app's start: the failure is logged and start-up goes on.
package hb;

import com.google.android.gms.tasks.OnFailureListener;

public final class i_2 implements OnFailureListener {
    private final int kind;

    public i_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception error) {
        nk.b_2.a.c("Push");
        nk.a_2.d(kind, error.getMessage());
    }
}
