/*
 * Packs many small one-argument callbacks into a single function class. The kind value picks a
 * branch in invoke, captured and extra hold the two values that branch closes over, and p1 is the
 * argument supplied at call time. The branches measure grid lines, resolve typefaces with weight
 * matching and a two-level cache, register lazy-list items, format chart axis labels, close chart
 * area paths, style and clip text links, place inline content, toggle split selections and run DAO
 * inserts on a database connection. The constructors do not check captured or extra, so a wrong
 * combination only fails when invoke runs that branch and a cast throws.
 */
package app.closures

import android.view.View

import chart.ChartAxis
import chart.ChartData
import chart.ChartItemContent
import chart.ChartModel

import composable.ComposableWrapper

import contenttype.IndexedContentType

import db.AchievementEntity
import db.GoalEntity
import db.LapEntity
import app.sync2.ProfileEntity
import db.RunDao
import db.RunEntity
import db.StatDao
import db.StatEntity
import db.WorkoutDao

import draw.ContentScope

import drawing.drawOutlinePath

import effect.DisposeAction

import font.AsyncLoadState
import font.AsyncTypeface
import font.CacheKey
import font.CachedResult
import font.DefaultFamily
import font.FontResolver
import font.FontSource
import font.GenericFamily
import font.ListFamily
import font.PlatformAdapter
import font.ResolvedTypeface
import font.TypefaceKey
import font.TypefaceOutcome
import font.Weight

import form.FormEntry

import format.NumberFormatting

import foundation.SaveableHolder
import foundation.TransferNode
import foundation.TransferRequest

import geometry.PointOffset

import app.flow.ActionHandler
import graphics.LayerScope
import graphics.OutlinePath
import graphics.PathHandle

import handler.HandlerDispatcher

import interaction.InteractionTracker

import items.ItemKeyOf

import keys.IndexedKey

import kotlinx.coroutines.launch

import lambdas.StyleApplier

import layout.Placeable
import layout.PlacementScope

import lazylist.LazyItems

import listing.ListRow
import listing.ListState

import lock.SyncLock

import lru.LruMap

import runtime.MutableValue
import runtime.ObservedState

import saveable.SaveableRegistry
import saveable.StateHolder

import scatter.ScatterMap

import splits.SplitsViewModel

import sqlite.DbConnection

import synthesis.FontSynthesis

import task.PendingRunnable

import text.AnnotationRange
import text.LayoutResult
import text.LinkTarget

import textlink.InlineContent
import textlink.LinkFocusState
import textlink.LinkInteraction
import textlink.LinkScope
import textlink.PathShape
import textlink.StyleScope
import textlink.measureInline

import typeface.RequestCache

import localization.Localization

import unit.PackedOffset

import units.UnitPreference

import views.ChartLayout
import views.ViewFeedback

import workout.DisplayMode
import workout.KilometerSplit
import workout.RangeSelection
import workout.SelectionKind
import workout.TrackPoint

import kotlin.jvm.internal.Ref

/**
 * A single Function1 whose behaviour depends entirely on kind. The captured and extra fields must
 * hold the exact types that kind's branch casts them to, because nothing checks them earlier.
 */
class LambdaAdapter(
    val kind : Int,
    val captured : Any?,
    val extra : Any?,
) : (Any?) -> Any? {

    /**
     * Puts the range in captured and the task in extra, which is the order the kind 1 branch reads
     * them back in.
     */
    constructor(task: SessionTask, range: SessionRange) : this(1, range, task)

    /**
     * The link scope is accepted but not stored. Only the range and the interaction reach the kind
     * 16 branch.
     */
    constructor(linkScope: LinkScope, range: AnnotationRange, interaction: LinkInteraction) : this(16, range, interaction)

    /**
     * Every branch returns a value. Side-effect branches return Unit, while others return a built
     * object, a label, a measured item or an inserted row id.
     */
    override fun invoke(p1: Any?): Any? {
        // Unknown kinds, including anything above 28, fall into the else branch. That branch
        // treats the call as a run insert, so an out-of-range kind does not throw; it fails only
        // if the casts do not fit.
        when (kind) {
            0 -> {
                val spanProvider = captured as ActionHandler
                val task = extra as SessionTask
                // p1 is a line number. The returned line gives the first item index and the span
                // of every item on that line.
                val line = spanProvider.lineFor(p1 as Int)
                var index = line.firstIndex
                val spans = line.spans
                // Builds one (item index, child constraints) pair per span. start is the running
                // cell offset, so each item begins where the previous one ended. For example,
                // firstIndex 4 with spans 2 and 1 gives (4, constraints(0, 2)) and (5,
                // constraints(2, 1)).
                val list = ArrayList<Any?>(spans.size)
                var start = 0
                for (i in 0 until spans.size) {
                    // Each span is stored packed, and its integer value is the number of cells the
                    // item covers.
                    val span = (spans[i] as ItemSpan).packed.toInt()
                    list.add(Pair(index, task.childConstraints(start, span)))
                    index++
                    start += span
                }
                return list
            }
            1 -> {
                val task = extra as SessionTask
                val range = captured as SessionRange
                val index = p1 as Int
                // Measures a single item on its own. The item's span is looked up by index, and
                // its constraints always start at offset 0, unlike the per-line offsets built in
                // kind 0.
                val span = task.spanProvider.spanOf(index)
                return range.measureItem(index, 0, span, range.spacing, task.childConstraints(0, span))
            }
            2 -> {
                val dispatcher = captured as HandlerDispatcher
                val runnable = extra as PendingRunnable
                // Uses Android Handler.removeCallbacks, so the pending runnable does not run if it
                // has not already started. Calling it twice is harmless.
                dispatcher.handler.removeCallbacks(runnable)
                return Unit
            }
            3 -> {
                val node = captured as TransferNode
                val request = extra as TransferRequest
                // Ends any active session before clearing the reference, so no ended session stays
                // reachable from the node.
                node.session?.end()
                node.session = null
                // Completes the waiter with Unit and then drops it. A second run of this branch
                // finds null and does not complete the same waiter again.
                request.completion?.complete(Unit)
                request.completion = null
                return Unit
            }
            4 -> {
                val holder = captured as SaveableHolder
                val key = extra
                // Frees the key so it can be composed again. The returned DisposeAction carries
                // the same holder and key for the later disposal step.
                holder.composedKeys.remove(key)
                return DisposeAction(6, holder, key)
            }
            5 -> {
                val registry = captured as SaveableRegistry
                // p1 is the previously saved map. It is combined with the registry and state
                // holder into a fresh SaveableHolder.
                val restored = p1 as Map<*, *>
                val stateHolder = extra as StateHolder
                return SaveableHolder(registry, restored, stateHolder)
            }
            6 -> {
                val resolver = captured as FontResolver
                val request = extra as TypefaceKey
                // Only the unused async path below would call this completion callback, because
                // every outcome built in this branch has a null first element.
                val onAsyncCompletion = p1 as (Any?) -> Any?
                val listAdapter = resolver.listAdapter
                val platformLoader = resolver.platformLoader
                val fallback = resolver.fallback
                val family = request.family
                var result: Any?
                if (family !is ListFamily) {
                    result = null
                } else {
                    val fonts = family.fonts
                    val weight = request.weight
                    val style = request.style
                    // First pass: fonts whose weight and style both match the request exactly.
                    var matches = ArrayList<Any?>(fonts.size)
                    for (i in 0 until fonts.size) {
                        val font = fonts[i]
                        if ((font as FontSource).weight == weight && font.style == style) {
                            matches.add(font)
                        }
                    }
                    if (matches.isEmpty()) {
                        // Without an exact match, candidates are the fonts of the requested style.
                        // If no font has that style, every font in the family is a candidate, with
                        // weight alone deciding.
                        val sameStyle = ArrayList<Any?>(fonts.size)
                        for (i in 0 until fonts.size) {
                            val font = fonts[i]
                            if ((font as FontSource).style == style) {
                                sameStyle.add(font)
                            }
                        }
                        val candidates: List<*> = if (sameStyle.isNotEmpty()) sameStyle else fonts
                        val target = weight.value
                        // Three weight rules follow. Below regular, lighter weights are preferred;
                        // above medium, heavier ones; from regular to medium, weights up to medium
                        // are tried first and weights from medium up second.
                        if (weight.compareTo(Weight.REGULAR) < 0) {
                            // Lighter than regular: closest lighter weight first, else closest heavier one.
                            var lighter: Weight? = null
                            var heavier: Weight? = null
                            for (i in 0 until candidates.size) {
                                val candidate = (candidates[i] as FontSource).weight
                                val value = candidate.value
                                if (value < target) {
                                    if (lighter == null || value > lighter.value) {
                                        lighter = candidate
                                    }
                                } else {
                                    // This is reached only when value is not below target, so
                                    // value <= target means an exact weight match. The loop stops
                                    // and keeps that weight as both lighter and heavier.
                                    if (value <= target) {
                                        lighter = candidate
                                        heavier = lighter
                                        break
                                    }
                                    if (heavier == null || value < heavier.value) {
                                        heavier = candidate
                                    }
                                }
                            }
                            // Falls back to the closest heavier weight only when no lighter
                            // candidate exists. For example, a request for 200 with candidates 300
                            // and 500 picks 300.
                            if (lighter == null) {
                                lighter = heavier
                            }
                            // Keeps every candidate with the chosen weight, so several fonts of
                            // one weight can match and the first one wins later.
                            matches = ArrayList(candidates.size)
                            for (i in 0 until candidates.size) {
                                val font = candidates[i]
                                if ((font as FontSource).weight == lighter) {
                                    matches.add(font)
                                }
                            }
                        } else {
                            val medium = Weight.MEDIUM
                            if (weight.compareTo(medium) > 0) {
                                // Heavier than medium: closest heavier weight first, else closest lighter one.
                                var lighter: Weight? = null
                                var heavier: Weight? = null
                                for (i in 0 until candidates.size) {
                                    val candidate = (candidates[i] as FontSource).weight
                                    val value = candidate.value
                                    if (value < target) {
                                        if (lighter == null || value > lighter.value) {
                                            lighter = candidate
                                        }
                                    } else {
                                        if (value <= target) {
                                            lighter = candidate
                                            heavier = lighter
                                            break
                                        }
                                        if (heavier == null || value < heavier.value) {
                                            heavier = candidate
                                        }
                                    }
                                }
                                // For heavy requests the closest heavier weight replaces any
                                // lighter one. For example, a request for 700 with candidates 400
                                // and 900 picks 900; with only 400 and 600, it picks 600.
                                if (heavier != null) {
                                    lighter = heavier
                                }
                                matches = ArrayList(candidates.size)
                                for (i in 0 until candidates.size) {
                                    val font = candidates[i]
                                    if ((font as FontSource).weight == lighter) {
                                        matches.add(font)
                                    }
                                }
                            } else {
                                // Between regular and medium: look up to medium first, then from medium up.
                                var lighter: Weight? = null
                                var heavier: Weight? = null
                                for (i in 0 until candidates.size) {
                                    val candidate = (candidates[i] as FontSource).weight
                                    // Only candidates at or below medium take part in this first
                                    // pass. Weights above medium are ignored here even if they are
                                    // the closest.
                                    if (candidate.value <= medium.value) {
                                        val value = candidate.value
                                        if (value < target) {
                                            if (lighter == null || value > lighter.value) {
                                                lighter = candidate
                                            }
                                        } else {
                                            if (value <= target) {
                                                lighter = candidate
                                                heavier = lighter
                                                break
                                            }
                                            if (heavier == null || value < heavier.value) {
                                                heavier = candidate
                                            }
                                        }
                                    }
                                }
                                // Within the lower band a weight at or above the target wins over
                                // a lighter one. For example, a request between regular and
                                // medium, with candidates at regular and medium, picks medium.
                                if (heavier != null) {
                                    lighter = heavier
                                }
                                matches = ArrayList(candidates.size)
                                for (i in 0 until candidates.size) {
                                    val font = candidates[i]
                                    if ((font as FontSource).weight == lighter) {
                                        matches.add(font)
                                    }
                                }
                                // Runs only when no candidate is at or below medium. It repeats
                                // the search over weights from medium up, again preferring the
                                // closest weight not below the target.
                                if (matches.isEmpty()) {
                                    val lowerBound: Weight? = Weight.MEDIUM
                                    var lighterAbove: Weight? = null
                                    var heavierAbove: Weight? = null
                                    for (i in 0 until candidates.size) {
                                        val candidate = (candidates[i] as FontSource).weight
                                        if (lowerBound == null || candidate.value >= lowerBound.value) {
                                            val value = candidate.value
                                            if (value < target) {
                                                if (lighterAbove == null || value > lighterAbove.value) {
                                                    lighterAbove = candidate
                                                }
                                            } else {
                                                if (value <= target) {
                                                    lighterAbove = candidate
                                                    heavierAbove = lighterAbove
                                                    break
                                                }
                                                if (heavierAbove == null || value < heavierAbove.value) {
                                                    heavierAbove = candidate
                                                }
                                            }
                                        }
                                    }
                                    if (heavierAbove != null) {
                                        lighterAbove = heavierAbove
                                    }
                                    matches = ArrayList(candidates.size)
                                    for (i in 0 until candidates.size) {
                                        val font = candidates[i]
                                        if ((font as FontSource).weight == lighterAbove) {
                                            matches.add(font)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    val cache = listAdapter.cache
                    val outcome: Pair<List<*>?, Any?>
                    // Only the first matched font is loaded. Any further fonts of the same weight
                    // and style are ignored.
                    if (matches.size > 0) {
                        val font = matches[0] as FontSource
                        var loaded: Any? = null
                        run lookup@{
                            // The cache is checked under its lock: first the LRU cache of loaded
                            // results, then the permanent cache. Either hit skips the platform
                            // load entirely.
                            synchronized(cache.lock as SyncLock) {
                                val key = CacheKey(font)
                                var cached = (cache.resultCache as LruMap).get(key) as CachedResult?
                                if (cached == null) {
                                    cached = (cache.permanentCache as ScatterMap).get(key) as CachedResult?
                                }
                                // A permanent entry holding null also counts as a hit. A font that
                                // failed before is not reloaded, and its null value leads to the
                                // fallback below.
                                if (cached != null) {
                                    loaded = cached.value
                                    return@lookup
                                }
                            }
                            // The load runs outside the lock, so other threads can use the cache
                            // meanwhile. An exception from the platform loader is replaced by the
                            // fallback typeface for the request.
                            loaded = try {
                                platformLoader.load(font)
                            } catch (e: Exception) {
                                fallback.invoke(request)
                            }
                            val key = CacheKey(font)
                            synchronized(cache.lock as SyncLock) {
                                // A null result goes to the permanent cache, which LRU eviction
                                // never removes. Non-null typefaces go to the size-limited LRU
                                // cache.
                                if (loaded == null) {
                                    (cache.permanentCache as ScatterMap).set(key, CachedResult(null))
                                } else {
                                    (cache.resultCache as LruMap).put(key, CachedResult(loaded))
                                }
                            }
                        }
                        val typeface = if (loaded == null) fallback.invoke(request) else loaded
                        // Applies font synthesis for the requested weight and style to the
                        // typeface picked for the font, or to the fallback.
                        val synthesized = FontSynthesis.apply(request.synthesis, typeface, font, request.weight, request.style)
                        outcome = Pair(null, synthesized)
                    } else {
                        outcome = Pair(null, fallback.invoke(request))
                    }
                    val pending = outcome.first
                    val value = outcome.second
                    // A null pending part means the typeface is ready now, so it is wrapped as
                    // already resolved.
                    if (pending == null) {
                        result = ResolvedTypeface(value, true)
                    } else {
                        val state = AsyncLoadState(pending, value, request, listAdapter.cache, onAsyncCompletion, platformLoader)
                        listAdapter.scope.launch { state.load() }
                        result = AsyncTypeface(state)
                    }
                }
                if (result == null) {
                    // Reached for families that are not lists. A null or default family gets the
                    // platform's default typeface, and a generic family gets a named platform
                    // typeface.
                    val adapter = resolver.platformFamily.adapter as PlatformAdapter
                    val requestFamily = request.family
                    val style = request.style
                    val weight = request.weight
                    val resolved: ResolvedTypeface? =
                        if (requestFamily != null && requestFamily !is DefaultFamily) {
                            if (requestFamily !is GenericFamily) {
                                null
                            } else {
                                ResolvedTypeface(adapter.createNamed(requestFamily, weight, style), true)
                            }
                        } else {
                            ResolvedTypeface(adapter.createDefault(weight, style), true)
                        }
                    // Any other family type has no platform path, so resolution stops with
                    // IllegalStateException instead of returning null.
                    if (resolved == null) {
                        throw IllegalStateException("Could not load font")
                    }
                    result = resolved
                }
                return result
            }
            7 -> {
                val requestCache = captured as RequestCache
                val request = extra as TypefaceKey
                val outcome = p1 as TypefaceOutcome
                synchronized(requestCache.lock as SyncLock) {
                    // Cacheable outcomes are stored under their request key. Other outcomes remove
                    // the key, so an older cached result for the same request is not served again.
                    if (outcome.isCacheable()) {
                        (requestCache.results as LruMap).put(request, outcome)
                    } else {
                        (requestCache.results as LruMap).remove(request)
                    }
                }
                return Unit
            }
            8 -> {
                val callback = captured as (Any?) -> Any?
                val entry = extra as FormEntry
                val value = p1 as String
                // Passes the callback a copy of the form entry with only the label replaced by the
                // new text. The original entry is left unchanged.
                callback.invoke(entry.copy(label = value))
                return Unit
            }
            9 -> {
                val listState = captured as ListState
                val state = extra as ObservedState
                val scope = p1 as LazyItems
                // Adds one lazy item whose content is a row bound to the list state and observed
                // state.
                val row = ListRow(listState, state, 0)
                scope.item(content = ComposableWrapper(row, -406011908, true))
                return Unit
            }
            10 -> {
                val entries = captured as List<*>
                val model = extra as ChartModel
                val scope = p1 as LazyItems
                // Registers one lazy item per chart entry. Keys and content types are derived from
                // the same entries list, and each item's content shares the chart model.
                val keyOf = ItemKeyOf(25)
                val count = entries.size
                val key = IndexedKey(5, keyOf, entries)
                val contentType = IndexedContentType(5, entries)
                val content = ChartItemContent(entries, model, 1)
                scope.items(count, key, contentType, ComposableWrapper(content, 802480018, true))
                return Unit
            }
            11 -> {
                val data = captured as ChartData
                val axis = extra as ChartAxis
                val value = p1 as Double
                // The axis metric ordinal picks the format. 0 formats distances, 1 and 2 format
                // durations in seconds, and any other ordinal prints the value truncated to an
                // integer.
                val ordinal = axis.metric().ordinal
                val label: String
                if (ordinal != 0) {
                    if (ordinal != 1 && ordinal != 2) {
                        label = value.toInt().toString()
                    } else {
                        // Durations are truncated to whole seconds, and leftover seconds are
                        // dropped. 3900 gives 1:05, 3600 gives 1 with the localized hour suffix,
                        // and 1800 gives 30. Anything under a minute gives 0.
                        val seconds = value.toInt()
                        val hours = seconds / 3600
                        val minutes = seconds % 3600 / 60
                        label =
                            if (hours > 0 && minutes > 0) {
                                String.format("%d:%02d", hours, minutes)
                            } else if (hours > 0) {
                                hours.toString() + Localization.text("unit_hour_short")
                            } else {
                                minutes.toString()
                            }
                    }
                } else {
                    // Finds the longest track distance, or null when there are no points. The null
                    // case is treated as 0 and so gets one decimal.
                    val iterator = (data.points as Iterable<*>).iterator()
                    var maxDistance: Double? = null
                    if (iterator.hasNext()) {
                        var max = (iterator.next() as TrackPoint).distance
                        while (iterator.hasNext()) {
                            max = Math.max(max, (iterator.next() as TrackPoint).distance)
                        }
                        maxDistance = max
                    }
                    // One decimal while the longest distance stays under 10 km (or 10 mi), none above.
                    label = NumberFormatting.format(
                        if (!((maxDistance ?: 0.0) / (if (UnitPreference.isImperial()) 1609.344 else 1000.0) >= 10.0)) 1 else 0,
                        value,
                    )
                }
                return label
            }
            12 -> {
                val callback = captured as (Any?) -> Any?
                val state = extra as MutableValue
                val millis = p1 as Long
                // Clears the held value before reporting the selected milliseconds, so the
                // callback already sees the cleared state.
                state.value = null
                callback.invoke(
                    millis,
                )
                return Unit
            }
            13 -> {
                val linkState = captured as LinkFocusState
                val outline = extra as OutlinePath
                val scope = p1 as ContentScope
                // Draws the normal content first so the outline lands on top of it. The outline is
                // drawn only while the link is focused or hovered.
                scope.drawContent()
                if ((linkState.focused.value as Boolean) || (linkState.hovered.value as Boolean)) {
                    scope.drawOutlinePath(outline)
                }
                return Unit
            }
            14 -> {
                val content = extra as InlineContent
                val measurables = captured as List<*>
                val scope = p1 as PlacementScope
                // A null result from measureInline places nothing. A missing offset provider
                // places that item at packed offset 0L.
                val placed = measureInline(measurables, content.constraints)
                if (placed != null) {
                    for (i in 0 until placed.size) {
                        val pair = placed[i] as Pair<*, *>
                        val placeable = pair.first as Placeable
                        val offset = pair.second as (() -> Any?)?
                        scope.placeAt(
                            placeable,
                            if (offset != null) (offset.invoke() as PackedOffset).packed else 0L,
                        )
                    }
                }
                return Unit
            }
            15 -> {
                val state = captured as MutableValue
                val tracker = extra as InteractionTracker
                // Builds a disposal action over the state and tracker. Nothing is disposed until
                // that action itself runs.
                return DisposeAction(
                    8,
                    state,
                    tracker,
                )
            }
            16 -> {
                val range = captured as AnnotationRange
                val flags = (extra as LinkInteraction).flags
                val scope = p1 as StyleScope
                val link = range.item as LinkTarget
                val style = link.styles()?.style
                // Flag 1: focused, flag 2: hovered, flag 4: pressed; each layer is merged over the previous one.
                var focused = if ((1 and flags.intValue) != 0) link.styles()?.focused else null
                // With no base style the focused style stays unmerged. If that is null too,
                // hovered also stays unmerged, and so on down the layers.
                if (style != null) {
                    focused = style.merge(focused)
                }
                var hovered = if ((2 and flags.intValue) != 0) link.styles()?.hovered else null
                if (focused != null) {
                    hovered = focused.merge(hovered)
                }
                val pressed = if ((flags.intValue and 4) != 0) link.styles()?.pressed else null
                val merged = if (hovered != null) hovered.merge(pressed) else pressed
                // Replaces the scope's result with the base updated through a style applier built
                // from the range and the merged style.
                val ref = Ref.ObjectRef<Any?>()
                scope.result = scope.base.update(StyleApplier(ref, range, merged, 15))
                return Unit
            }
            17 -> {
                val linkScope = captured as LinkScope
                val range = extra as AnnotationRange
                val layer = p1 as LayerScope
                val text = linkScope.text
                val layoutState = linkScope.layoutState
                val current = layoutState.value as LayoutResult?
                val currentText = current?.input?.text
                var path: PathHandle? = null
                // Only builds a clip path when the laid-out text is the scope's current text. A
                // stale or missing layout leaves the layer unclipped.
                if (text == currentText) {
                    val result = layoutState.value as LayoutResult?
                    if (result != null) {
                        val paragraphs = result.paragraphs
                        // Clips the link's annotation range to the text actually laid out. If
                        // nothing of the range remains, no path is made.
                        val clipped = LinkScope.clippedRange(range, result)
                        if (clipped != null) {
                            val end = clipped.end
                            val start = clipped.start
                            path = result.pathForRange(start, end)
                            val startBox = result.boundingBox(start)
                            // end is exclusive, so the last character's box is at end - 1.
                            val last = end - 1
                            val endBox = result.boundingBox(last)
                            // On a single line the path starts at the leftmost of the two boxes.
                            // When the link wraps across lines, the left edge is 0 so every line
                            // segment stays inside the shape.
                            val left =
                                if (paragraphs.lineForOffset(start) == paragraphs.lineForOffset(last)) {
                                    Math.min(endBox.left, startBox.left)
                                } else {
                                    0.0f
                                }
                            val top = startBox.top
                            // Flipping both sign bits negates the packed offset, moving the link's corner to the origin.
                            path.translate(
                                ((left.toRawBits().toLong() shl 32)
                                        or (0xffffffffL and top.toRawBits().toLong())) xor -0x7fffffff80000000L,
                            )
                        }
                    }
                }
                // The layer is clipped to the link shape only when a path was built. Otherwise its
                // shape and clip are left as they were.
                val shape = if (path != null) PathShape(path) else null
                if (shape != null) {
                    layer.shape = shape
                    layer.clip = true
                }
                return Unit
            }
            18 -> {
                val placedWithOffsets = captured as List<*>?
                val placedWithProviders = extra as List<*>?
                val scope = p1 as PlacementScope
                // Both lists are optional. The first holds fixed packed offsets, and the second
                // holds providers that are called at placement time, with 0L when a provider is
                // null.
                placedWithOffsets?.let { list ->
                    for (i in list) {
                        val pair = i as Pair<*, *>
                        scope.placeAt(
                            pair.first as Placeable,
                            (pair.second as PackedOffset).packed,
                        )
                    }
                }
                placedWithProviders?.let { list ->
                    for (i in list) {
                        val pair = i as Pair<*, *>
                        val offset = pair.second as (() -> Any?)?
                        scope.placeAt(
                            pair.first as Placeable,
                            if (offset != null) (offset.invoke() as PackedOffset).packed else 0L,
                        )
                    }
                }
                return Unit
            }
            19 -> {
                val view = captured as View
                val model = extra as SplitsViewModel
                val split = p1 as KilometerSplit
                val start = split.start
                // Gives view feedback before the selection changes.
                ViewFeedback.perform(view)
                val selection = model.selection
                val current = selection.value as RangeSelection?
                var next: RangeSelection? = null
                // Selecting the split that is already selected clears the selection.
                if (current == null || current.kind != SelectionKind.Split || current.range.start != start) {
                    // The end is clamped to at least the start, so a split whose end is below its
                    // start still gives a valid single-point range.
                    next = RangeSelection(start..Math.max(start, split.end), null, null, SelectionKind.Split)
                }
                selection.value = next
                return Unit
            }
            20 -> {
                // Takes the x coordinate from the high 32 bits of each packed point. Both added
                // lines sit on the layout baseline before the native path is closed. An empty
                // points list makes first() throw NoSuchElementException.
                val points = captured as ArrayList<*>
                val path = p1 as PathHandle
                val layout = extra as ChartLayout
                path.lineTo(
                    Float.fromBits(((points.first() as PointOffset).packed shr 32).toInt()),
                    layout.baseline,
                )
                path.lineTo(
                    Float.fromBits(((points.last() as PointOffset).packed shr 32).toInt()),
                    layout.baseline,
                )
                path.nativePath.close()
                return Unit
            }
            21 -> {
                val view = captured as View
                val onModeChange = extra as (Any?) -> Any?
                val mode = p1 as DisplayMode
                // Gives view feedback first, then hands the chosen display mode to the callback.
                ViewFeedback.perform(view)
                onModeChange(
                    mode,
                )
                return Unit
            }
            22 -> {
                val dao = captured as RunDao
                val connection = p1 as DbConnection
                val run = extra as RunEntity
                // Inserts the run on the given connection and returns the new row id from
                // insertAndReturnId.
                return dao.runInsert.insertAndReturnId(
                    connection,
                    run,
                )
            }
            23 -> {
                val dao = captured as RunDao
                val connection = p1 as DbConnection
                val lap = extra as LapEntity
                // Inserts a lap through the run DAO's own lap inserter and returns its row id.
                return dao.lapInsert.insertAndReturnId(
                    connection,
                    lap,
                )
            }
            24 -> {
                val dao = captured as StatDao
                val connection = p1 as DbConnection
                val stat = extra as StatEntity
                // Unlike the other insert branches, this one returns no row id, only Unit.
                dao.statInsert.insert(
                    connection,
                    stat,
                )
                return Unit
            }
            25 -> {
                val dao = captured as WorkoutDao
                val connection = p1 as DbConnection
                val lap = extra as LapEntity
                // Inserts a lap through the workout DAO, separate from the run DAO's lap insert in
                // kind 23.
                return dao.lapInsert.insertAndReturnId(
                    connection,
                    lap,
                )
            }
            26 -> {
                val dao = captured as WorkoutDao
                val connection = p1 as DbConnection
                val profile = extra as ProfileEntity
                // Inserts a profile through the workout DAO and returns its row id.
                return dao.profileInsert.insertAndReturnId(
                    connection,
                    profile,
                )
            }
            27 -> {
                val dao = captured as WorkoutDao
                val connection = p1 as DbConnection
                val goal = extra as GoalEntity
                // Inserts a goal through the workout DAO and returns its row id.
                return dao.goalInsert.insertAndReturnId(
                    connection,
                    goal,
                )
            }
            28 -> {
                val dao = captured as WorkoutDao
                val connection = p1 as DbConnection
                val achievement = extra as AchievementEntity
                // Inserts an achievement through the workout DAO and returns its row id.
                return dao.achievementInsert.insertAndReturnId(
                    connection,
                    achievement,
                )
            }
            else -> {
                val dao = captured as WorkoutDao
                val connection = p1 as DbConnection
                val run = extra as RunEntity
                // Catch-all branch: inserts a run through the workout DAO and returns its row id.
                return dao.runInsert.insertAndReturnId(
                    connection,
                    run,
                )
            }
        }
    }
}
