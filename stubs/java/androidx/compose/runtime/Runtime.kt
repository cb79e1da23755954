// Stand-in for Jetpack Compose's runtime API (androidx.compose.runtime) for source-level code,
// which the stand-in runs without the Compose compiler: composable functions find the composer
// that is composing now; remembered values are kept per call site (the lambda's class) in the
// current group; states recompose the root when a value read changes.
@file:Suppress("UNCHECKED_CAST")

package androidx.compose.runtime

import g1.StandInEffects
import g1.StandInForgettable
import g1.t_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KProperty

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.TYPE, AnnotationTarget.TYPE_PARAMETER, AnnotationTarget.PROPERTY_GETTER)
annotation class Composable

annotation class Stable

annotation class Immutable

annotation class ReadOnlyComposable

private class Remembered(val keys: List<Any?>, val value: Any?) : StandInForgettable {
    override fun forget() {
        (value as? StandInForgettable)?.forget()
    }
}

/** remember with keys: the calculation runs again when a key changes. */
fun <T> rememberAt(site: Any, keys: List<Any?>, calculation: () -> T): T {
    val composer = t_2.composing()
    val key = composer.siteKey(site)
    val old = composer.slot(key)
    if (old is Remembered && old.keys == keys) return old.value as T
    val value = calculation()
    composer.setSlot(key, Remembered(keys, value))
    return value
}

fun <T> remember(calculation: () -> T): T = rememberAt(calculation, emptyList(), calculation)
fun <T> remember(key1: Any?, calculation: () -> T): T = rememberAt(calculation, listOf(key1), calculation)
fun <T> remember(key1: Any?, key2: Any?, calculation: () -> T): T = rememberAt(calculation, listOf(key1, key2), calculation)
fun <T> remember(key1: Any?, key2: Any?, key3: Any?, calculation: () -> T): T =
    rememberAt(calculation, listOf(key1, key2, key3), calculation)
fun <T> remember(vararg keys: Any?, calculation: () -> T): T = rememberAt(calculation, keys.toList(), calculation)

/**
 * The policy is ignored in this stub; in Compose it decides which writes count as changes, with
 * structural equality by default.
 */
fun <T> mutableStateOf(value: T, policy: Any? = null): MutableState<T> = StandInMutableState(value)

fun mutableIntStateOf(value: Int): MutableIntState = StandInMutableIntState(value)

operator fun <T> State<T>.getValue(thisObj: Any?, property: KProperty<*>): T = value

/** IntState's delegate, for the MutableIntState stand-in under its obfuscated name. */
operator fun g1.f1_2.getValue(thisObj: Any?, property: KProperty<*>): Int = intValue

operator fun <T> MutableState<T>.setValue(thisObj: Any?, property: KProperty<*>, value: T) {
    this.value = value
}

/** A state computed from other states each time it is read. */
fun <T> derivedStateOf(calculation: () -> T): State<T> = object : State<T> {
    override fun getValue(): T = calculation()
}

private class Collector(val source: Any?, val state: MutableState<Any?>, val job: Job) : StandInForgettable {
    override fun forget() = job.cancel()
}

private val mainScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

/** flow.collectAsState(initial): a state that follows the flow while it stays in the composition. */
fun <T : R, R> Flow<T>.collectAsState(initial: R, context: CoroutineContext = EmptyCoroutineContext): State<R> {
    val composer = t_2.composing()
    val key = composer.siteKey("collectAsState")
    val old = composer.slot(key)
    if (old is Collector && old.source === this) {
        if (this is StateFlow<*>) old.state.value = this.value
        return old.state as State<R>
    }
    val state = StandInMutableState<Any?>(initial)
    val flow = this
    val job = mainScope.launch(context) { flow.collect { state.value = it } }
    composer.setSlot(key, Collector(this, state, job))
    return state as State<R>
}

fun <T> StateFlow<T>.collectAsState(context: CoroutineContext = EmptyCoroutineContext): State<T> = collectAsState(value, context)

/** A flow of block's value, emitted again whenever a state that block read changes. */
fun <T> snapshotFlow(block: () -> T): Flow<T> = callbackFlow {
    val observer = t_2.create()
    fun emitNow() {
        trySend(t_2.observing(observer, block))
    }
    observer.onInvalidate = Runnable { launch { emitNow() } }
    emitNow()
    awaitClose { observer.onInvalidate = null }
}.distinctUntilChanged()

fun LaunchedEffect(key1: Any?, block: suspend CoroutineScope.() -> Unit) = launched(block, listOf(key1))
fun LaunchedEffect(key1: Any?, key2: Any?, block: suspend CoroutineScope.() -> Unit) = launched(block, listOf(key1, key2))
fun LaunchedEffect(key1: Any?, key2: Any?, key3: Any?, block: suspend CoroutineScope.() -> Unit) =
    launched(block, listOf(key1, key2, key3))
fun LaunchedEffect(vararg keys: Any?, block: suspend CoroutineScope.() -> Unit) = launched(block, keys.toList())

private class Launched(val keys: List<Any?>, val job: Job) : StandInForgettable {
    override fun forget() = job.cancel()
}

/**
 * Launches at once during composition on a Main-dispatcher scope; Compose's LaunchedEffect starts
 * only after the composition is applied, in the composition's own coroutine context.
 */
private fun launched(block: suspend CoroutineScope.() -> Unit, keys: List<Any?>) {
    val composer = t_2.composing()
    val key = composer.siteKey(block)
    val old = composer.slot(key)
    if (old is Launched && old.keys == keys) return
    composer.setSlot(key, Launched(keys, mainScope.launch { block() }))
}

class DisposableEffectScope {
    inline fun onDispose(crossinline onDisposeEffect: () -> Unit): DisposableEffectResult =
        object : DisposableEffectResult {
            override fun dispose() = onDisposeEffect()
        }
}

interface DisposableEffectResult {
    fun dispose()
}

private class Disposable(val keys: List<Any?>) : StandInForgettable {
    var result: DisposableEffectResult? = null
    override fun forget() {
        result?.dispose()
    }
}

fun DisposableEffect(key1: Any?, effect: DisposableEffectScope.() -> DisposableEffectResult) = disposable(effect, listOf(key1))
fun DisposableEffect(key1: Any?, key2: Any?, effect: DisposableEffectScope.() -> DisposableEffectResult) =
    disposable(effect, listOf(key1, key2))

/**
 * The effect runs immediately during composition, while Compose runs it only once the composition
 * has been applied.
 */
private fun disposable(effect: DisposableEffectScope.() -> DisposableEffectResult, keys: List<Any?>) {
    val composer = t_2.composing()
    val key = composer.siteKey(effect)
    val old = composer.slot(key)
    if (old is Disposable && old.keys == keys) return
    val holder = Disposable(keys)
    composer.setSlot(key, holder)
    holder.result = DisposableEffectScope().effect()
}

/**
 * Runs at once during composition; Compose runs SideEffect after each successful composition.
 */
fun SideEffect(effect: () -> Unit) = effect()

private class ScopeHolder(val scope: CoroutineScope) : StandInForgettable {
    override fun forget() = scope.cancel()
}

fun rememberCoroutineScope(): CoroutineScope {
    val composer = t_2.composing()
    val key = composer.siteKey("rememberCoroutineScope")
    val old = composer.slot(key)
    if (old is ScopeHolder) return old.scope
    val holder = ScopeHolder(CoroutineScope(SupervisorJob() + Dispatchers.Main))
    composer.setSlot(key, holder)
    return holder.scope
}

/** A CompositionLocal: `current` gives the provided value, else the default. */
open class CompositionLocal<T>(defaultFactory: () -> T) {
    internal val local = g1.StandInLocal(defaultFactory)

    /** The stand-in local this one reads (what a composer's consume looks up). */
    open val standInKey: g1.StandInLocal get() = local

    open val current: T
        get() = t_2.composing().k(local) as T
}

open class ProvidableCompositionLocal<T>(defaultFactory: () -> T) : CompositionLocal<T>(defaultFactory) {
    infix fun provides(value: T): ProvidedValue<T> = ProvidedValue(this, value)
}

class ProvidedValue<T>(val compositionLocal: CompositionLocal<T>, val value: T)

/**
 * Both factories behave alike in this stub and the policy is ignored; in Compose a static local
 * recomposes all of its provided content on change, the other only the places that read it.
 */
fun <T> staticCompositionLocalOf(defaultFactory: () -> T): ProvidableCompositionLocal<T> = ProvidableCompositionLocal(defaultFactory)

fun <T> compositionLocalOf(policy: Any? = null, defaultFactory: () -> T): ProvidableCompositionLocal<T> =
    ProvidableCompositionLocal(defaultFactory)

/** A CompositionLocal of the stand-in that the obfuscated code also reads (same local object). */
open class StandInCompositionLocal<T>(val standIn: g1.StandInLocal) : ProvidableCompositionLocal<T>({ standIn.defaultValue() as T }) {
    override val standInKey: g1.StandInLocal get() = standIn

    override val current: T
        get() = t_2.composing().k(standIn) as T
}

fun CompositionLocalProvider(vararg values: ProvidedValue<*>, content: @Composable () -> Unit) {
    val composer = t_2.composing()
    val pairs = values.map { v ->
        val local = v.compositionLocal
        local.standInKey as Any to v.value
    }
    composer.provide(pairs) { content() }
}

/** key(...) { content }: the content in a group of its own per key. */
fun <T> key(vararg keys: Any?, block: () -> T): T {
    val composer = t_2.composing()
    composer.a0(-1, keys.toList())
    try {
        return block()
    } finally {
        composer.endMovableGroup()
    }
}
