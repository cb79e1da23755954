// Stand-in for Jetpack Compose's Composer (obfuscated g1.t_2; the code's other names for it,
// runtime.GroupComposer and app.run.db.Composer, extend it). It runs the composable code on every
// composition: should-execute checks answer yes, groups are bookkeeping, remembered values are kept
// per position (group key path plus a counter), CompositionLocals give their provided or default
// value, and emitted nodes go into a StandInNode tree that the stand-in ComposeView shows.
package g1

@Suppress("UNCHECKED_CAST", "FunctionName", "PropertyName")
open class t_2 protected constructor() {
    /** Inserting: every composition builds its nodes anew, so nodes are always created. */
    @JvmField var S: Boolean = true
    @JvmField var inserting: Boolean = true
    /** Compound key hash of the current group. */
    @JvmField var T: Long = 0L
    @JvmField var compoundKeyHash: Long = 0L
    @JvmField var compoundKey: Long = 0L
    @JvmField var compositionKey: Long = 0L

    private class Frame(val path: String) {
        val childCount = HashMap<Int, Int>()
        val siteCount = HashMap<String, Int>()
        var slot = 0
    }

    private val slots = HashMap<String, Any?>()
    private val used = HashSet<String>()
    private val frames = ArrayList<Frame>()
    private val nodes = ArrayList<StandInNode>()
    private val provided = ArrayList<Pair<Any, Any?>>()
    private var lastKey = ""

    /** The node tree of the last composition. */
    @JvmField var root = StandInNode(StandInNode.Kind.ROOT)
    /** Dialogs and sheets of the last composition, shown on top. */
    @JvmField val overlays = ArrayList<StandInNode>()
    /** Called when a state read during composition changes. */
    @JvmField var onInvalidate: Runnable? = null

    /** Runs the root content once; remembered values not reached again are forgotten. */
    fun composeRoot(content: Any?) {
        frames.clear(); frames.add(Frame(""))
        root = StandInNode(StandInNode.Kind.ROOT)
        nodes.clear(); nodes.add(root); overlays.clear(); provided.clear(); used.clear()
        val previous = current
        current = this
        try {
            (content as Function2<Any?, Any?, Any?>).invoke(this, 1)
        } finally {
            current = previous
        }
        val gone = slots.keys.filter { it !in used }
        for (key in gone) (slots.remove(key) as? StandInForgettable)?.forget()
    }

    /** Forgets every remembered value (the view left its window). */
    fun dispose() {
        slots.values.forEach { (it as? StandInForgettable)?.forget() }
        slots.clear()
    }

    // Groups.
    private fun start(key: Int) {
        val parent = frames.last()
        val n = (parent.childCount[key] ?: 0) + 1
        parent.childCount[key] = n
        val path = parent.path + "/" + key + "." + n
        frames.add(Frame(path))
        T = path.hashCode().toLong(); compoundKeyHash = T; compoundKey = T; compositionKey = T
    }

    private fun endGroupFrame() {
        if (frames.size > 1) frames.removeAt(frames.size - 1)
    }

    private fun nextSlot(): String {
        val frame = frames.last()
        val key = frame.path + "#" + frame.slot++
        used.add(key)
        lastKey = key
        return key
    }

    fun d0(key: Int): t_2 { start(key); return this }
    fun startRestartGroup(key: Int): t_2 = d0(key)
    fun u(): app.run.db.ScopeUpdateRecord? { endGroupFrame(); return app.run.db.ScopeUpdateRecord() }
    fun endRestartGroup(): app.run.db.ScopeUpdateRecord? = u()
    fun c0(key: Int) = start(key)
    fun startReplaceGroup(key: Int) = start(key)
    fun startReplaceableGroup(key: Int) = start(key)
    fun startGroup(key: Int) = start(key)
    fun a0(key: Int, dataKey: Any?) = start(key * 31 + (dataKey?.hashCode() ?: 0))
    fun startMovableGroup(key: Int, dataKey: Any?) = a0(key, dataKey)
    fun q(isNode: Boolean) {
        if (isNode && nodes.size > 1) nodes.removeAt(nodes.size - 1)
        endGroupFrame()
    }
    fun end(isNode: Boolean) = q(isNode)
    fun endGroup() = endGroupFrame()
    fun endGroup(isNode: Boolean) = q(isNode)
    fun endReplaceGroup() = endGroupFrame()
    fun endReplaceableGroup() = endGroupFrame()
    fun endMovableGroup() = endGroupFrame()
    fun Y() = start(-127)
    fun startDefaults() = Y()
    fun r() = endGroupFrame()
    fun endDefaults() = r()
    fun C(): Boolean = true
    fun getDefaultsInvalid(): Boolean = true
    fun T(changedBit: Int, execute: Boolean): Boolean = true
    fun shouldExecute(changedBit: Int, execute: Boolean): Boolean = true
    fun shouldExecuteBody(changedBit: Int, execute: Boolean): Boolean = true
    fun F(): Boolean = false
    fun getSkipping(): Boolean = false
    fun W() {}
    fun skipToGroupEnd() {}
    fun skipCurrentGroup() {}

    // Nodes.
    fun f0() = start(125)
    fun startReusableNode() = f0()
    fun startNode() = f0()
    fun l(factory: Any?) {
        val made = (factory as? Function0<*>)?.invoke() as? StandInNode ?: StandInNode()
        nodes.last().add(made)
        nodes.add(made)
    }
    fun createNode(factory: Any?) = l(factory)
    fun p0() = l(null)
    fun useNode() = p0()
    fun endNode() = q(true)
    fun endNode(isNode: Boolean) = q(isNode)

    /** The node being filled. */
    fun currentNode(): StandInNode = nodes.last()

    /** Adds a finished node (text, icon, field, ...) to the node being filled. */
    fun emit(node: StandInNode): StandInNode {
        if (node.kind == StandInNode.Kind.DIALOG) overlays.add(node) else nodes.last().add(node)
        return node
    }

    /** Emits a node and runs content inside it. */
    fun emit(node: StandInNode, content: Runnable?): StandInNode {
        emit(node)
        nodes.add(node)
        start(node.kind.ordinal + 1000)
        try {
            content?.run()
        } finally {
            endGroupFrame()
            nodes.remove(node)
        }
        return node
    }

    // Remembered values of source-level code, kept per call site (a lambda's class or a name) and
    // its occurrence in the current group.
    fun siteKey(site: Any?): String {
        val frame = frames.last()
        val name = site as? String ?: site?.javaClass?.name ?: "null"
        val n = (frame.siteCount[name] ?: 0) + 1
        frame.siteCount[name] = n
        val key = frame.path + "@" + name + "." + n
        used.add(key)
        return key
    }

    fun slot(key: String): Any? = if (slots.containsKey(key)) slots[key] else o_2.a

    fun setSlot(key: String, value: Any?) {
        (slots.put(key, value) as? StandInForgettable)?.let { if (it !== value) it.forget() }
    }

    /** Runs content in its own group (the content of a source-level layout). */
    fun group(key: Int, content: Runnable) {
        start(key)
        try {
            content.run()
        } finally {
            endGroupFrame()
        }
    }

    // Remembered values.
    fun Q(): Any? {
        val key = nextSlot()
        return if (slots.containsKey(key)) slots[key] else o_2.a
    }
    fun rememberedValue(): Any? = Q()
    fun m0(value: Any?) {
        (slots.put(lastKey, value) as? StandInForgettable)?.let { if (it !== value) it.forget() }
    }
    fun updateRememberedValue(value: Any?) = m0(value)

    private fun compare(value: Any?, same: (Any?) -> Boolean): Boolean {
        val key = nextSlot()
        val had = slots.containsKey(key)
        val old = slots.put(key, value)
        return !had || !same(old)
    }
    fun g(value: Any?): Boolean = compare(value) { it == value }
    fun changed(value: Any?): Boolean = g(value)
    fun i(value: Any?): Boolean = compare(value) { it === value }
    fun changedInstance(value: Any?): Boolean = i(value)
    fun e(value: Int): Boolean = g(value)
    fun changed(value: Int): Boolean = g(value)
    fun changedInt(value: Int): Boolean = g(value)
    fun d(value: Float): Boolean = g(value)
    fun changed(value: Float): Boolean = g(value)
    fun f(value: Long): Boolean = g(value)
    fun changed(value: Long): Boolean = g(value)
    fun h(value: Boolean): Boolean = g(value)
    fun changed(value: Boolean): Boolean = g(value)
    fun changedBoolean(value: Boolean): Boolean = g(value)
    fun changed(value: Double): Boolean = g(value)

    // CompositionLocals.
    fun k(local: Any?): Any? {
        val key = (local as? androidx.compose.runtime.CompositionLocal<*>)?.standInKey ?: local
        for (i in provided.indices.reversed()) if (provided[i].first === key) return provided[i].second
        return (key as? StandInLocal)?.defaultValue()
    }
    fun consume(local: Any?): Any? = k(local)
    fun m(): StandInLocalMap = StandInLocalMap(ArrayList(provided))
    fun currentLocalMap(): StandInLocalMap = m()
    fun currentLocals(): StandInLocalMap = m()
    fun currentCompositionLocalMap(): StandInLocalMap = m()

    /** Runs content with the given locals provided (CompositionLocalProvider). */
    fun provide(values: List<Pair<Any, Any?>>, content: Runnable) {
        val mark = provided.size
        provided.addAll(values)
        try {
            content.run()
        } finally {
            while (provided.size > mark) provided.removeAt(provided.size - 1)
        }
    }

    companion object {
        /** The composer that is composing now, if any (state reads register with it). */
        @JvmStatic var current: t_2? = null
            private set

        /** Runs block with observer as the current composer, so that the states it reads report
         *  their changes to the observer's onInvalidate (snapshotFlow, derived states). */
        @JvmStatic fun <T> observing(observer: t_2?, block: () -> T): T {
            val previous = current
            current = observer
            try {
                return block()
            } finally {
                current = previous
            }
        }

        /** The composer of source-level composable code (called without a composer argument). */
        @JvmStatic fun composing(): t_2 = current ?: error("A @Composable function was called outside a composition")

        /** A new composer for a host (the stand-in ComposeView). */
        @JvmStatic fun create(): t_2 = app.run.db.SlotComposer()
    }
}

/** A remembered value that must stop its work when it leaves the composition. */
interface StandInForgettable {
    fun forget()
}

/** A CompositionLocal of the stand-in: a default value, overridden by provided values. */
open class StandInLocal(private val default: (() -> Any?)?) : runtime.CompositionLocal {
    fun defaultValue(): Any? = default?.invoke()

    /** `local provides value` (its named form bind). */
    fun bind(value: Any?): StandInProvided = StandInProvided(this, value)
}

/** A provided value of a CompositionLocal. */
open class StandInProvided(@JvmField val local: StandInLocal, @JvmField val value: Any?)

/** A snapshot of the provided locals (the code only hands it to a node setter). */
class StandInLocalMap(val values: List<Pair<Any, Any?>>) : n1_2, app.run.db.n1_2, app.run.db.LocalMap,
    app.run.db.CompositionLocalMap, runtime.LocalMap, runtime.CompositionLocalMap
