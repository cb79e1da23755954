/*
 * Dialog button handler for AuthActivity, with behaviour chosen by the mode passed at
 * construction. Mode 0 starts logout through AuthManager with a LoginCallback in mode 4 that
 * reports back to the same activity. Any other mode shows the loading state and launches the
 * sign-in intent from ChatUtils.
 */
package auth;

import android.content.DialogInterface;
import android.content.Intent;

import app.chat.util.ChatUtils;
import net.quavilin.auth.AuthActivity;
import net.quavilin.run.R;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int mode;

    public final AuthActivity activity;

    public DialogClickListener(AuthActivity authActivity, int i4) {
        this.mode = i4;
        this.activity = authActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0:
                AuthActivity authActivity = this.activity;
                AuthManager.logout2(authActivity, new LoginCallback(authActivity, 4));
                return;
            default:
                AuthActivity authActivity2 = this.activity;
                authActivity2.setLoading(true);
                try {
                    final Intent intent = ChatUtils.getSignInIntent2(authActivity2);
                    // Request code 1002 lets the activity tell this sign-in result apart from
                    // other results when it returns.
                    authActivity2.startActivityForResult(intent, 1002);
                    return;
                } catch (Throwable th2) {
                    // If the intent cannot be built or started, the failure is logged, the loading
                    // state set just before is cleared, and a localized not-available message is
                    // shown, so the screen does not stay busy.
                    AuthManager.logWarning("Huawei: не удалось открыть экран входа - " + th2.getClass().getSimpleName() + ": " + th2.getMessage());
                    authActivity2.setLoading(false);
                    authActivity2.showToast(authActivity2.getLocalizedString(R.string.sit30_auth_login_hms_not_available));
                    return;
                }
        }
    }
}
