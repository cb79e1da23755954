/*
 * Lets a dispatcher serve as its own coroutine context element. get and minusKey answer the plain
 * key mg.d_2.a and any ElementKey whose root is the inherited key a, and elementCast confirms each
 * match. Subclasses supply dispatchTask, while dispatch and limitedParallelism hand off to mh.b_2
 * and mh.h_2.
 */
package app.dispatch

/** Base for context elements that run blocks on behalf of a coroutine context. */
abstract class BaseDispatcher :
    mg.a_2(mg.d_2.a), mg.e_2 {

    abstract fun dispatchTask(context: kotlin.coroutines.CoroutineContext, block: Runnable)

    open fun dispatch(context: kotlin.coroutines.CoroutineContext, block: Runnable) {
        mh.b_2.i(this, context, block)
    }

    /**
     * Returns false only for instances of hh.i2_2.
     */
    open fun isDispatchNeeded(context: kotlin.coroutines.CoroutineContext): Boolean =
        this !is hh.i2_2

    open fun limitedParallelism(parallelism: Int): BaseDispatcher {
        mh.b_2.a(parallelism)
        return mh.h_2(this, parallelism)
    }

    @Suppress("UNCHECKED_CAST")
    final override fun <E : kotlin.coroutines.CoroutineContext.Element> get(key: kotlin.coroutines.CoroutineContext.Key<E>): E? {
        // An ElementKey matches when it is a or its rootKey is a, and then only if elementCast
        // accepts this; the companion Key uses as?, so any BaseDispatcher passes.
        if (key is ElementKey) {
            val ownKey = a
            if (ownKey !== key && key.rootKey !== ownKey) {
                return null
            }
            val element = key.elementCast(this)
            if (element != null) {
                return element as E
            }
        } else if (mg.d_2.a === key) {
            return this as E
        }
        return null
    }

    /**
     * Mirrors get: mg.i_2.a comes back only when get would have found this element, and this comes
     * back unchanged otherwise.
     */
    final override fun minusKey(key: kotlin.coroutines.CoroutineContext.Key<*>): kotlin.coroutines.CoroutineContext {
        if (key is ElementKey) {
            val ownKey = a
            if (ownKey !== key && key.rootKey !== ownKey) {
                return this
            }
            if (key.elementCast(this) == null) {
                return this
            }
        } else if (mg.d_2.a !== key) {
            return this
        }
        return mg.i_2.a
    }

    override fun toString(): String =
        "${javaClass.simpleName}@${hh.f0_2.o(this)}"

    companion object {
        @JvmField
        val Key = ElementKey(mg.d_2.a) { it as? BaseDispatcher }
    }
}
