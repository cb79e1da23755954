// Stand-in for the HMS account kit: sign-in answers cancelled (status 2012) unless the result
// intent carries an account, which only a test's own call can put there.
package com.huawei.hms.support.account;

import android.content.Context;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;

public final class AccountAuthManager {
    public static final int SIGN_IN_CANCELLED = 2012;

    public static AccountAuthService getService(Context context, AccountAuthParams params) {
        return new AccountAuthService();
    }

    public static Task<AuthAccount> parseAuthResultFromIntent(Intent data) {
        if (data == null || data.getStringExtra("idToken") == null) {
            return new Task<>(null, new IllegalStateException(SIGN_IN_CANCELLED + ": sign in cancelled"));
        }
        return new Task<>(new AuthAccount(data.getStringExtra("email"), data.getStringExtra("displayName"),
                data.getStringExtra("idToken"), data.getStringExtra("unionId"), data.getStringExtra("openId")), null);
    }
}
