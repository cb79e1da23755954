package chat

import app.coupon.ProCouponManager
import auth.AuthManager
import storage.SessionStore

/**
 * The app's session as the chat asks for it (ChatConfig.sessionStore): a session is active while signed in,
 * the subscription while the Pro coupon is (the PRO topics' gate).
 */
class ChatSession(val pro: ProCouponManager) : SessionStore {
    override fun getSession(): SessionStore.State = SessionStore.State { AuthManager.isLoggedIn() }

    override fun getSubscription(): SessionStore.State = SessionStore.State { pro.isProActive() }
}
