/*
 * Builds the expanded sheet: it checks that the expanded height is finite, then animates the
 * container color from a derived color state. It wraps the caller's modifier with a color draw,
 * semantics and a pointer handler, and emits a top-start box node with that modifier. Inside the
 * box it hands the sheet's colors, styles, content slots, inset-padded clipped modifier and a
 * height source to AppBarLayout.layout. Each remembered object sits in a composer slot, read with
 * rememberedValue and written with updateRememberedValue. So the order of these reads must stay
 * the same on every composition.
 */
package app.ui2

import app.ui.RestartBlock
import app.database.ConstantBlock
import app.sessions.SemanticsBlock
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import app.functions.ColorValue
import c3.Semantics
import app.ui3.HeightSource
import ui.layout.Arrangements
import ui.layout.BoxPolicies
import ui.layout.Paddings
import f1.MotionToken
import app.run.db.Composers
import app.run.db.ReadableState
import app.run.db.SlotComposer
import app.run.db.Updaters
import o1.ComposableLambdas
import o2.PointerInput
import u1.Alignments
import u1.EmptyModifier
import u1.Modifiers
import u2.NodeSetters
import w.ColorAnimations
import y1.Drawing

object ExpandedSheetLayout {

    /**
     * Takes every input from sheet. If the body is skipped or finished, the restart scope gets a
     * RestartBlock that re-runs this with the same sheet and changed flags.
     */
    fun ExpandedSheetContent(sheet: SheetParams, composer: SlotComposer, changed: Int) {
        val height = sheet.expandedHeight
        composer.startRestartGroup(2137486921)
        // dirty adds 4 when the composer reports sheet as changed, else 2. For example, with
        // changed = 0 and an unchanged sheet, dirty is 2, so (dirty and 3) != 2 is false for
        // shouldExecute.
        val dirty = changed or (if (composer.changed(sheet)) 4 else 2)
        if (composer.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
            val colors = sheet.colors
            // Validation happens only when the body runs, so a skipped recomposition never throws
            // even if the height is bad.
            if (height.isNaN() || height.isInfinite()) {
                throw IllegalArgumentException("The expandedHeight is expected to be specified and finite")
            }
            val colorsChanged = composer.changed(colors) or composer.changed(null)
            var state = composer.rememberedValue()
            val empty = Composers.EMPTY
            // The derived color state is rebuilt when the colors change or on first composition,
            // when the slot still holds the EMPTY marker.
            if (colorsChanged || state === empty) {
                state = Updaters.derivedState(ColorSource(sheet, 0))
                composer.updateRememberedValue(state)
            }
            // Animates toward the color currently read from the derived state, using the motion
            // spec resolved for the default effects token.
            val animatedColor = ColorAnimations.animate(
                ((state as ReadableState).getValue() as ColorValue).value,
                MotionSpecs.resolve(MotionToken.DefaultEffects, composer),
                null,
                composer,
                0,
                12,
            )
            val titleBlock = ComposableLambdas.remember(-1658896622, SlotContent(sheet, 2), composer)
            // An empty replace group is opened and closed at once, so it adds no content.
            composer.startReplaceGroup(690108113)
            composer.endGroup(false)

            val base = EmptyModifier.INSTANCE
            val modifier = sheet.modifier.then(base)
            val colorChanged = composer.changed(animatedColor)
            var drawBlock = composer.rememberedValue()
            // The draw block captures the animated color, so it is recreated whenever that color
            // changes. Otherwise the draw would keep painting the old color.
            if (colorChanged || drawBlock === empty) {
                drawBlock = ColorDrawer(animatedColor, 0)
                composer.updateRememberedValue(drawBlock)
            }
            val drawn = Drawing.withDraw(modifier, drawBlock as Function1<Any?, Any?>)
            var semanticsBlock = composer.rememberedValue()
            // The semantics block and the pointer handler below have no inputs, so each is stored
            // once and then reused.
            if (semanticsBlock === empty) {
                semanticsBlock = SemanticsBlock(20)
                composer.updateRememberedValue(semanticsBlock)
            }
            val withSemantics = Semantics.apply(drawn, false, semanticsBlock as Function1<Any?, Any?>)
            var noOpContent = composer.rememberedValue()
            if (noOpContent === empty) {
                noOpContent = PointerBlocker.shared
                composer.updateRememberedValue(noOpContent)
            }
            val handler = noOpContent as PointerInputEventHandler
            val withPointer = PointerInput.apply(withSemantics, Unit, handler)

            val boxPolicy = BoxPolicies.get(Alignments.topStart, false)
            val hashCode = composer.compoundKeyHash.hashCode()
            val locals = composer.currentLocals()
            val materialized = Modifiers.materialize(composer, withPointer)
            val factory = NodeSetters.factory
            // Inserting creates a new layout node from the factory, while recomposition reuses the
            // existing one. The setters that follow then update the measure policy, locals, key
            // hash and modifier on it.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updaters.set(composer, boxPolicy, NodeSetters.setMeasurePolicy)
            Updaters.set(composer, locals, NodeSetters.setLocals)
            val setKeyHash = NodeSetters.setKeyHash
            // The key hash is written only on insertion or when the stored value differs, which
            // avoids redundant node updates.
            if (composer.inserting || composer.rememberedValue() != hashCode) {
                Outlines.applyKeyHash(hashCode, composer, hashCode, setKeyHash)
            }
            Updaters.set(composer, materialized, NodeSetters.setModifier)

            // The inner layout is padded by the sheet's insets and then clipped, starting from the
            // empty modifier rather than the caller's one.
            val layoutModifier = Drawing.clipped(Paddings.withInsets(base, sheet.insets))
            val local = AppBarLayout.local
            val sheetChanged = (dirty and 0xe) == 4
            var heightSource = composer.rememberedValue()
            // The height source wraps the whole sheet, so it is rebuilt only when the sheet
            // changes.
            if (sheetChanged || heightSource === empty) {
                heightSource = HeightProvider(sheet)
                composer.updateRememberedValue(heightSource)
            }
            val source = heightSource as HeightSource
            val leadingColor = colors.leadingColor
            val centerColor = colors.centerColor
            val trailingColor = colors.trailingColor
            val extraColor = colors.extraColor
            val mainContent = sheet.mainContent
            val mainStyle = sheet.mainStyle
            val secondaryStyle = sheet.secondaryStyle
            val arrangement = Arrangements.row
            val alignment = sheet.alignment
            val endContent = sheet.endContent
            val expandedHeight = sheet.expandedHeight
            var noOpMoved = composer.rememberedValue()
            if (noOpMoved === empty) {
                noOpMoved = ConstantBlock(12)
                composer.updateRememberedValue(noOpMoved)
            }
            AppBarLayout.layout(
                layoutModifier,
                source,
                leadingColor,
                centerColor,
                extraColor,
                trailingColor,
                mainContent,
                mainStyle,
                secondaryStyle,
                noOpMoved as Function0<*>,
                arrangement,
                alignment,
                0,
                false,
                endContent,
                titleBlock,
                expandedHeight,
                composer,
                0,
                1600566,
            )
            // Closes the box node opened by startReusableNode above.
            composer.endGroup(true)
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = RestartBlock(this, sheet, changed, 3)
        }
    }
}
