// Stand-in for Firebase Auth's status-to-exception helper under its obfuscated name.
package com.google.android.gms.internal.firebase_auth_api;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public final class s_2 {
    private s_2() {
    }

    public static Exception a(Status status) {
        return new ApiException(status);
    }
}
