package app.chat.util;

import android.content.Context;
import android.content.Intent;

import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;

/**
 * Shared helpers of the chat module. Here: the Huawei ID sign-in and sign-out that the sign-in
 * screen and AuthManager use, and error text for the log.
 */
public final class ChatUtils {

    private ChatUtils() {
    }

    public static void signOutHuawei(Context context) {
        AccountAuthManager.getService(context, AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM).signOut();
    }

    public static Intent getSignInIntent2(Context context) {
        return AccountAuthManager.getService(context, AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM).getSignInIntent();
    }

    public static String describeError(Exception error) {
        return error == null ? "no error" : error.getClass().getSimpleName() + ": " + error.getMessage();
    }
}
