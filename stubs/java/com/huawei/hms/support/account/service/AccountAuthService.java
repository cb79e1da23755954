// Stand-in for the HMS account service: its sign-in screen is an intent that no activity answers
// with an account, so the result parsed from it is always "cancelled".
package com.huawei.hms.support.account.service;

import android.content.Intent;

public final class AccountAuthService {
    public static final String ACTION_SIGN_IN = "com.huawei.hms.account.SIGN_IN";

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }

    public void signOut() {
    }
}
