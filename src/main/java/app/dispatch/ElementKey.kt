package app.dispatch

/** Context key that resolves elements through [elementCast] and shares the root key of a nested key. */
class ElementKey(
    baseKey: mg.g_2<*>,
    @JvmField val elementCast: (kotlin.coroutines.CoroutineContext.Element) -> kotlin.coroutines.CoroutineContext.Element?
) : mg.g_2<kotlin.coroutines.CoroutineContext.Element> {

    /**
     * Taking the base's rootKey keeps every key one level deep. However many times a key with root
     * K is wrapped, the new key's root is still K.
     */
    @JvmField
    val rootKey: mg.g_2<*> = if (baseKey is ElementKey) baseKey.rootKey else baseKey
}
