// Stand-in for androidx.appcompat.app.AlertDialog.Builder under the name the code also uses,
// firebase_auth_api.AlertDialogBuilder (the package name is misleading): the builder z6_2.
package com.google.android.gms.internal.firebase_auth_api;

import android.content.Context;

public class AlertDialogBuilder extends z6_2 {
    public AlertDialogBuilder(Context context) {
        super(context);
    }
}
