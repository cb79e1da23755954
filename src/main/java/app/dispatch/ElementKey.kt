package app.dispatch

/** Context key that resolves elements through [elementCast] and shares the root key of a nested key. */
class ElementKey(
    baseKey: kotlin.coroutines.CoroutineContext.Key<*>,
    @JvmField val elementCast: (kotlin.coroutines.CoroutineContext.Element) -> kotlin.coroutines.CoroutineContext.Element?
) : kotlin.coroutines.CoroutineContext.Key<kotlin.coroutines.CoroutineContext.Element> {

    /**
     * Taking the base's rootKey keeps every key one level deep. However many times a key with root
     * K is wrapped, the new key's root is still K.
     */
    @JvmField
    val rootKey: kotlin.coroutines.CoroutineContext.Key<*> = if (baseKey is ElementKey) baseKey.rootKey else baseKey
}
