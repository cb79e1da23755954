/*
 * Implements many unrelated single-argument callbacks in one class: the kind code passed to the
 * constructor selects a branch of invoke, and captured holds the object that branch works on, cast
 * to whatever type that branch expects. The branches copy layer properties, draw with optional
 * path clipping, clean up on completion or failure, set semantics properties, collect alignment
 * lines, provide inset rulers, convert colours and walk a node tree. If kind and argument types do
 * not match, the cast fails with a ClassCastException. Any kind outside 0 to 28 runs the traversal
 * branch, which creates instances with kind 29 to reach that same branch again. The only state
 * shared across instances is the FrameSignal.scheduled flag.
 */
package app.functions

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.os.CancellationSignal
import channels.Signal
import collections.IndexMap
import collections.ItemList
import collections.ItemMap
import collections.ItemSet
import collections.LookupSet
import colors.ColorModel
import colors.ColorModels
import drawing.PaintContext
import effects.EffectDisposer
import elements.Element
import elements.Wrapper
import events.InputEvent
import input.InputChange
import input.InputHandler
import java.io.File
import jobs.LaunchedBlock
import keyinput.KeyInputNode
import kotlin.jvm.internal.Lambda
import lab.LabColor
import layers.LayerRecord
import layout.InsetRulerPair
import layout.InsetRules
import layout.InsetState
import layout.LineKey
import layout.RectRulers
import links.LinkedNode
import mapping.IntTransform
import measurement.MeasurementApi
import nodes.ModifierNodeBase
import nodes.NodeEntry
import paint.PaintScope
import platform.DrawHook
import platform.FrameSignal
import platform.ItemRegistry
import platform.PopupHandle
import platform.RulerNode
import platform.SemanticsText
import providers.FloatProvider
import requests.PendingRequest
import runtime.EffectScope
import runtime.MutableStateValue
import runtime.StateValue
import scopes.ScopeHolder
import semantics.NodeInfo
import semantics.PropertyReceiver
import semantics.PropertySetters
import semantics.ValueHolder
import storage.FailedState
import storage.FileStorage
import storage.StoreConnection
import storage.StoreEngine
import support.DrawStateUtils
import tasks.Launchers
import transforms.CanvasTransform
import tree.LayoutElement
import tree.LineCalculator
import tree.LineOwner
import tree.OwnedItem
import tree.RulesScope
import tree.TraversalAction
import tree.Traversals
import units.PackedOffset
import units.PackedSize
import units.ScaleInfo
import vectors.ItemVector
import views.OwnedView
import visits.VisitContext

/**
 * Single-argument lambda whose behaviour is selected by [kind]; [captured] is the value it closes over.
 */
class DispatchLambda(
    @JvmField val captured: Any?,
    @JvmField val kind: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Works out its result only from kind, captured and p1. Branches that exist only for their
     * side effects return Unit. Predicate-style branches return a Boolean, and factory branches
     * return the object they build.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val scope = p1 as LayerScope
                val node = captured as LayerModifierNode
                scope.setScaleX(node.scaleX)
                scope.setScaleY(node.scaleY)
                scope.setAlpha(node.alpha)
                scope.setTranslationX(node.translationX)
                scope.setTranslationY(node.translationY)
                // Shadow elevation is compared and assigned directly rather than through a setter,
                // so the changed-flags bit is set only when the value really differs.
                val shadowElevation = node.shadowElevation
                if (scope.shadowElevation != shadowElevation) {
                    scope.changedFlags = scope.changedFlags or 0x800
                    scope.shadowElevation = shadowElevation
                }
                scope.setRotationX(node.rotationX)
                scope.setRotationY(node.rotationY)
                scope.setRotationZ(node.rotationZ)
                scope.setCameraDistance(node.cameraDistance)
                scope.setTransformOrigin(node.transformOrigin)
                // Compositing strategy uses the same compare-then-flag pattern as shadow
                // elevation, with its own bit in changedFlags.
                val compositingStrategy = node.compositingStrategy
                if (scope.compositingStrategy != compositingStrategy) {
                    scope.changedFlags = scope.changedFlags or 0x80000
                    scope.compositingStrategy = compositingStrategy
                }
                Unit
            }

            // A non-null Throwable means the work ended with an error, so the signal is cancelled.
            // A null argument means normal completion and does nothing.
            1 -> {
                if (p1 as Throwable? != null) {
                    (captured as CancellationSignal).cancel()
                }
                Unit
            }

            2 -> {
                PropertySetters.assignValue(p1 as PropertyReceiver, (captured as ValueHolder).value)
                Unit
            }

            3 -> {
                PropertySetters.assignText(p1 as PropertyReceiver, captured as String)
                Unit
            }

            // Appends the provider's current value and returns true, which suits callers that
            // expect a predicate result.
            4 -> {
                (p1 as MutableList<Any?>).add((captured as FloatProvider).invoke() as Float)
                true
            }

            5 -> {
                val scope = p1 as PaintScope
                val layer = captured as LayerRecord
                val clipPath = layer.clipPath
                // Clipping is applied only when all three conditions hold: clipping is on, the
                // outline is a path, and a clip path exists. In every other case the content is
                // drawn without a clip.
                if (layer.clip && layer.usesPathOutline && clipPath != null) {
                    val context = scope.drawContext()
                    val previousSize = context.size()
                    // The canvas is saved before clipping so that the clip applies only to this
                    // layer's content.
                    context.canvas().save()
                    try {
                        ((context.transform as CanvasTransform).drawContext as PaintContext).canvas().clipPath(clipPath)
                        layer.drawContent(scope)
                    } finally {
                        // Runs in finally, so the canvas and the size recorded before drawing are
                        // restored even if drawContent throws.
                        DrawStateUtils.restoreCanvas(context, previousSize)
                    }
                } else {
                    layer.drawContent(scope)
                }
                Unit
            }

            6 -> {
                val error = p1 as Throwable?
                val engine = captured as StoreEngine
                val connection = engine.connection
                // The failure state is recorded only for a non-null error. The connection below is
                // closed on success and on failure alike.
                if (error != null) {
                    engine.state.update(FailedState(error))
                }
                // The connection is opened lazily, so it is closed only if it was ever created;
                // checking first avoids creating one just to close it.
                if (connection.isInitialized()) {
                    (connection.value as StoreConnection).close()
                }
                Unit
            }

            // Factory branch that builds storage backed by the given file, using the context held
            // by the captured scope.
            7 -> {
                val file = p1 as File
                val context = (captured as ScopeHolder).context
                FileStorage(context, file)
            }

            // The handler processes the change first, and only then is the optional listener told
            // about it.
            8 -> {
                val change = p1 as InputChange
                val handler = captured as InputHandler
                handler.handle(change)
                val listener = handler.listener
                if (listener != null) {
                    listener.invoke(change)
                }
                Unit
            }

            // The Context argument is ignored; the measurement manager is obtained from the
            // captured context.
            9 -> {
                p1 as Context
                val context = captured as Context
                val manager = MeasurementManager.get(context)
                MeasurementApi(manager)
            }

            // Fails a pending continuation with the error, which may be null. The continuation is
            // then cleared so that a second call has nothing left to fail.
            10 -> {
                val error = p1 as Throwable?
                val request = captured as PendingRequest
                val continuation = request.continuation
                if (continuation != null) {
                    continuation.fail(error)
                }
                request.continuation = null
                Unit
            }

            // Collections print themselves as "(this)" instead of recursing.
            11 -> if (p1 !== captured as ItemList) p1.toString() else "(this)"

            // Same self-reference guard as the list branch. For example, a set that contains
            // itself prints "(this)" for that element.
            12 -> if (p1 !== captured as ItemSet) p1.toString() else "(this)"

            13 -> if (p1 !== captured as ItemMap) p1.toString() else "(this)"

            // Collects alignment lines from a child owner into the captured calculator, then
            // carries already recorded lines up through each wrapping coordinator.
            14 -> {
                val owner = p1 as LineOwner
                val calculator = captured as LineCalculator
                // An owner whose placeOrder equals Int.MAX_VALUE contributes no lines.
                if (owner.placeOrder() != Int.MAX_VALUE) {
                    // Dirty alignment lines are recomputed by laying out children before their
                    // values are read.
                    if (owner.alignmentLines().dirty) {
                        owner.layoutChildren()
                    }
                    for (entry in (owner.alignmentLines().lineValues as Map<*, *>).entries) {
                        LineCalculator.addLine(
                            calculator,
                            entry.key as LineKey,
                            (entry.value as Number).toInt(),
                            owner.innerCoordinator()
                        )
                    }
                    // Walk up the coordinator chain until the calculator owner's own coordinator.
                    var coordinator = owner.innerCoordinator().wrappedBy!!
                    // Stops at the calculator owner's inner coordinator, so lines are recorded for
                    // every coordinator between the child and that owner, but not for the owner
                    // itself.
                    while (coordinator != (calculator.owner as LineOwner).innerCoordinator()) {
                        // Each line already known at this coordinator is added again, using its
                        // position as reported by the calculator for that coordinator.
                        for (line in calculator.linesOf(coordinator).keys as Set<LineKey>) {
                            LineCalculator.addLine(calculator, line, calculator.positionOf(coordinator, line), coordinator)
                        }
                        coordinator = coordinator.wrappedBy!!
                    }
                }
                Unit
            }

            // Adds the entry to the captured vector and returns true.
            15 -> {
                val entry = p1 as NodeEntry
                (captured as ItemVector).add(entry)
                true
            }

            16 -> {
                val scale = p1 as ScaleInfo
                (captured as LayoutElement).updateScale(scale)
                Unit
            }

            17 -> {
                val event = p1 as InputEvent
                val node: ModifierNodeBase = captured as KeyInputNode
                // Launches work for the event only while the node is attached; events that arrive
                // after detachment are dropped.
                if (node.isAttached) {
                    Launchers.launch(node.coroutineScope(), null, LaunchedBlock(node, event, null, 23), 3)
                }
                Unit
            }

            18 -> (p1 as Element).combine((captured as Wrapper).value)

            19 -> {
                val scope = p1 as RulesScope
                val view = (captured as RulerNode).ownerView
                // Rulers are provided only while the insets listener reports at least one
                // animation; otherwise this branch provides nothing.
                if (view.getInsetsListener().animations.count() > 0) {
                    val defaults: IndexMap = InsetRules.defaultMap
                    val size = scope.coordinates().size()
                    val states = view.getInsetsListener().insetStates
                    // The size packs width in the high 32 bits and height in the low 32 bits. For
                    // example, 0x00000064000000C8 gives width 100 and height 200.
                    val width = (size shr 32).toInt()
                    val height = (size and 0xffffffffL).toInt()
                    for (type in InsetRules.all) {
                        val state = states.get(type)!! as InsetState
                        val pair = type as InsetRulerPair
                        InsetRules.provide(scope, pair.current, state.currentInsets, width, height)
                        // Source and target rulers are provided only while this inset type is
                        // animating. Current and maximum rulers are provided in every case.
                        if (state.animating.value as Boolean) {
                            InsetRules.provide(scope, state.sourceRulers, state.sourceInsets, width, height)
                            InsetRules.provide(scope, state.targetRulers, state.targetInsets, width, height)
                        }
                        InsetRules.provide(scope, pair.maximum, state.maximumInsets, width, height)
                    }
                    // Each cutout at a given index is paired with the ruler set at the same index,
                    // and its rect edges are provided as the left, top, right and bottom values.
                    val cutouts = view.getInsetsListener().displayCutouts
                    if (cutouts.isNotEmpty()) {
                        val rulers = view.getInsetsListener().cutoutRulers
                        val content = cutouts.content
                        val count = cutouts.size
                        for (index in 0 until count) {
                            val cutout: StateValue = content[index] as MutableStateValue
                            val cutoutRulers = rulers.get(index) as RectRulers
                            val rect = cutout.value as Rect
                            scope.provide(cutoutRulers.left(), rect.left)
                            scope.provide(cutoutRulers.top(), rect.top)
                            scope.provide(cutoutRulers.right(), rect.right)
                            scope.provide(cutoutRulers.bottom(), rect.bottom)
                        }
                    }
                }
                Unit
            }

            // Returns whether the node's id is in the captured set.
            20 -> {
                val info = p1 as NodeInfo
                (captured as LookupSet).contains(info.id)
            }

            21 -> SemanticsText.describe(p1 as NodeInfo, captured as Resources)

            // The effect scope argument is ignored; the returned disposer is tied to the captured
            // popup.
            22 -> {
                p1 as EffectScope
                val popup = captured as PopupHandle
                EffectDisposer(popup, 10)
            }

            23 -> {
                // Only the call that flips the shared flag from false to true offers a signal.
                // While the flag stays true, further calls offer nothing.
                if (FrameSignal.scheduled.compareAndSet(false, true)) {
                    (captured as Signal).offer(Unit)
                }
                Unit
            }

            24 -> {
                val scope = p1 as PaintScope
                val hook = captured as DrawHook
                val canvas = scope.drawContext().canvas()
                val onDraw = hook.onDraw
                // Draws nothing extra when no onDraw callback is set. Otherwise the callback
                // receives the canvas and the current layer.
                if (onDraw != null) {
                    onDraw.invoke(canvas, scope.drawContext().layer as LayerRecord)
                }
                Unit
            }

            25 -> {
                val view = p1 as OwnedView
                val pending = view.pending
                // A pending value is released and cleared before the view is removed from the
                // registry.
                if (pending != null) {
                    view.release(pending)
                    view.pending = null
                }
                val registry = captured as ItemRegistry
                val items = registry.items
                val content = items.content
                val size = items.size
                var index = 0
                // Linear search by equality; index ends up as -1 when the view is not in the list.
                while (true) {
                    if (index >= size) {
                        index = -1
                        break
                    }
                    if ((content[index] as OwnedItem?) == view) {
                        break
                    }
                    index++
                }
                if (index >= 0) {
                    items.removeAt(index)
                }
                // onEmpty runs whenever the list is empty after this call, even if nothing was
                // removed because the view was never present.
                if (items.size == 0) {
                    registry.onEmpty.invoke()
                }
                Unit
            }

            // Returns true only when the argument equals the captured value.
            26 -> p1 == captured

            27 -> {
                val color = p1 as LabColor
                // Components are clamped into range before conversion. For example, lightness 1.3
                // becomes 1.0 and greenRed -0.7 becomes -0.5.
                val lightness = color.lightness.coerceIn(0.0f, 1.0f)
                val greenRed = color.greenRed.coerceIn(-0.5f, 0.5f)
                val blueYellow = color.blueYellow.coerceIn(-0.5f, 0.5f)
                val alpha = color.alpha.coerceIn(0.0f, 1.0f)
                // The clamped Lab colour is built and then converted into the captured colour
                // model.
                val packed = ColorValue.convert(
                    ColorFactory.fromComponents(lightness, greenRed, blueYellow, alpha, ColorModels.lab),
                    captured as ColorModel
                )
                ColorValue(packed)
            }

            // For example, if the high half of the size is 5 and the transform maps 5 to 7, the
            // offset is 7 shl 32, giving x 7 and y 0.
            28 -> {
                val packed = (p1 as PackedSize).packed
                // Maps the high half and packs it with a zero low half.
                val offset = (((captured as IntTransform).invoke((packed shr 32).toInt()) as Number).toInt().toLong() shl 32) or
                    (0L and 0xffffffffL)
                PackedOffset(offset)
            }

            else -> {
                val node = p1 as LinkedNode
                val action: TraversalAction
                // Detached nodes cause their whole subtree to be skipped, and their child and
                // target links are left unchanged.
                if (!node.node.isAttached) {
                    action = TraversalAction.SkipSubtreeAndContinueTraversal
                } else {
                    val child = node.child
                    if (child != null) {
                        val context = captured as VisitContext
                        // Kind 29 has no branch of its own, so it reaches this else branch; the
                        // visitor therefore applies this same logic to the child.
                        val visitor = DispatchLambda(context, 29)
                        // Descendants are visited only if the child itself allows traversal to
                        // continue.
                        if (visitor.invoke(child) == TraversalAction.ContinueTraversal) {
                            Traversals.traverseDescendants(child, visitor)
                        }
                    }
                    // The child and target links are cleared after visiting, so each attached node
                    // is processed only once per link.
                    node.child = null
                    node.target = null
                    action = TraversalAction.ContinueTraversal
                }
                action
            }
        }
    }
}
