// Stand-in for Compose foundation's LazyListScope (obfuscated h0.i_2) and its item scope (h0.c_2):
// the list's content registers its items here; the stand-in composes every item (no virtualisation).
package h0

open class i_2 {
    internal class Items(val count: Int, val key: Any?, val content: Any?)
    internal val items = ArrayList<Items>()

    /** Composes the registered items into the node being filled. */
    @Suppress("UNCHECKED_CAST")
    fun composeItems(composer: g1.t_2) {
        for (block in items) {
            for (index in 0 until block.count) {
                val itemKey = (block.key as? Function1<Any?, Any?>)?.invoke(index) ?: index
                composer.a0(-1, itemKey)
                // A composable lambda (o1.d_2) takes several arities, so Kotlin's function cast would refuse it.
                val content = block.content
                if (content is o1.d_2) content.invoke(c_2.a, index, composer, 0)
                else (content as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(c_2.a, index, composer, 0)
                composer.endMovableGroup()
            }
        }
    }

    companion object {
        /** items(count, key) { index -> content } with defaults. */
        @JvmStatic fun s(scope: i_2, count: Int, key: Any?, content: Any?, mask: Int) {
            scope.items.add(Items(count, if ((mask and 2) != 0) null else key, content))
        }

        /** Builds a list's content into a node of the given kind. */
        @JvmStatic @Suppress("UNCHECKED_CAST")
        fun list(composer: g1.t_2, kind: g1.StandInNode.Kind, modifier: Any?, contentPadding: Any?, content: Any?) {
            val scope = i_2()
            (content as Function1<Any?, Any?>).invoke(scope)
            val padding = contentPadding as? f0.p1_2
            val full = if (padding == null) modifier
            else u1.StandInModifier.with(modifier, u1.StandInPadding(padding.start, padding.top, padding.end, padding.bottom))
            g1.StandInText.container(composer, kind, full, 0) { scope.composeItems(composer) }
        }
    }
}

/** LazyItemScope. */
open class c_2 {
    companion object {
        @JvmField val a = c_2()
    }
}

/** LazyListState: the first visible item, which the stand-in changes only when asked to. */
open class x_2(firstVisibleItemIndex: Int) {
    private val index = app.run.db.i1_2(firstVisibleItemIndex)

    /** The first visible index as a flow (what snapshotFlow { firstVisibleItemIndex } gives). */
    val indexFlow = kotlinx.coroutines.flow.MutableStateFlow(firstVisibleItemIndex)

    val firstVisibleItemIndex: Int get() = index.value as Int

    /** requestScrollToItem(index). */
    fun scrollTo(item: Int) {
        index.value = item
        indexFlow.value = item
    }
}

/** rememberLazyListState (obfuscated h0.a0_2.a). */
object a0_2 {
    @JvmStatic fun a(firstVisibleItemIndex: Int, composer: g1.t_2, changed: Int, mask: Int): x_2 {
        var state = composer.Q()
        if (state === g1.o_2.a) {
            state = x_2(if ((mask and 1) != 0) 0 else firstVisibleItemIndex)
            composer.m0(state)
        }
        return state as x_2
    }
}
