package n0

import chat.ChatConfigurator

/** RunApp's push-token listener (kind 21): hands a new token to the chat set-up. */
class q0_2(val target: ChatConfigurator, val kind: Int) : (Any?) -> Unit {
    override fun invoke(token: Any?) {
        when (kind) {
            21 -> target.onPushToken(token as String)
            else -> throw AssertionError(kind)
        }
    }
}
