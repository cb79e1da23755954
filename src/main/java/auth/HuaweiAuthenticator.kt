package auth

import android.os.Build
import auth2.AuthApiProvider
import net.quavilin.auth.AuthActivity
import net.quavilin.auth.api.AuthApi

/**
 * Huawei ID sign-in's last step on the sign-in screen: keeps the account's address and name and
 * signs in on the server with its ID token (authHuawei).
 */
class HuaweiAuthenticator(@JvmField val activity: AuthActivity) {

    /**
     * tokenProvider is stored under both "login" and "LOGIN", and intent under "name", with null
     * becoming "". AuthCallback handles the reply.
     */
    fun authenticate(email: String?, password: String?, tokenProvider: String?, intent: String?) {
        val withInlineClassBeingBackedByArray = activity
        val main = withInlineClassBeingBackedByArray.settings.storage
        main.write("login", tokenProvider ?: "")
        main.write("LOGIN", tokenProvider ?: "")
        main.write("name", intent ?: "")
        val api: AuthApi = AuthApiProvider.getAuthApi(withInlineClassBeingBackedByArray)
        val clientKey = withInlineClassBeingBackedByArray.settings.baseUrl + withInlineClassBeingBackedByArray.settings.huaweiAuthPath
        val deviceId = AuthManager.getSessionStore(withInlineClassBeingBackedByArray).readText()
        val getItems = api.authHuawei(clientKey, email, password, deviceId, 3.toString(),
            Build.MODEL, Build.MANUFACTURER, AuthManager.timeZoneOffset(), Build.VERSION.RELEASE,
            withInlineClassBeingBackedByArray.settings.storage.read("push_id"))
        getItems.enqueue(AuthCallback(0, withInlineClassBeingBackedByArray, "authHuawei"))

    }
}
