// Stand-in for AndroidX's ActivityResultLauncher under the name the code uses, results.ResultLauncher: starts
// what its contract asks for; the answer goes to the callback (see k.h_2.registerForResult).
package results;

import android.app.Activity;
import android.content.pm.PackageManager;

import results.ResultCallback;
import contracts.ActivityContract;

public final class ResultLauncher {
    public final Activity activity;
    public final int requestCode;
    public final ActivityContract contract;
    public final ResultCallback callback;

    public ResultLauncher(Activity activity, int requestCode, ActivityContract contract, ResultCallback callback) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.contract = contract;
        this.callback = callback;
    }

    public void launch(Object input) {
        launch(input, null);
    }

    public void launch(Object input, Object options) {
        // A permission already granted calls the callback with TRUE synchronously inside launch,
        // where AndroidX posts that result; otherwise this class only calls requestPermissions.
        if (contract.kind == ActivityContract.PERMISSION) {
            String permission = (String) input;
            if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                callback.onActivityResult(Boolean.TRUE);
            } else {
                activity.requestPermissions(new String[]{permission}, requestCode);
            }
            return;
        }
        activity.startActivityForResult(contract.createIntent(activity, input), requestCode);
    }

    public void unregister() {
    }
}
