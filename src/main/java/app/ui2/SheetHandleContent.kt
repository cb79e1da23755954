/*
 * Composes a padded column: an optional top slot in heading typography and the top color, then an
 * optional bottom slot in subheading typography and the bottom color. Last comes a horizontally
 * centered box that shows the handle content in body typography and the handle color. Each slot is
 * wrapped in a replace group whose key depends on whether the slot is present. The box node is
 * nested inside the column node and closed first.
 */
package app.ui2

import app.ui3.ContentStyles
import ui.layout.AlignModifier
import ui.layout.Arrangements
import ui.layout.BoxPolicies
import ui.layout.ColumnPolicies
import ui.layout.Paddings
import f1.TextToken
import app.run.db.SlotComposer
import app.run.db.Updaters
import o1.ComposableBlock
import o1.ComposableLambdas
import u1.Alignments
import u1.EmptyModifier
import u1.Modifiers
import u2.NodeSetters

/**
 * Stores the slots and colors for the composable invoked through Function2. Only topColor,
 * bottomColor and handleColor reach ContentStyles.provide.
 */
class SheetHandleContent(
    @JvmField
    val topContent: Function2<*, *, *>?,
    @JvmField
    val bottomContent: Function2<*, *, *>?,
    skippedColor: Long,
    @JvmField
    val topColor: Long,
    @JvmField
    val bottomColor: Long,
    @JvmField
    val handleColor: Long,
    @JvmField
    val handleContent: ComposableBlock,
) : Function2<SlotComposer, Int, Unit> {
    override fun invoke(composer: SlotComposer, changed: Int) {
        // Same skip test as the other composables here. When it fails, skipToGroupEnd keeps the
        // previously emitted column.
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            val padded = Paddings.pad(EmptyModifier.INSTANCE, Spacing.padding)
            val columnPolicy = ColumnPolicies.get(Arrangements.column, Alignments.start, composer, 0)
            val hashCode = composer.compoundKeyHash.hashCode()
            val locals = composer.currentLocals()
            val materialized = Modifiers.materialize(composer, padded)
            val factory = NodeSetters.factory
            // Creates the column node on insertion or reuses it. Its measure policy, locals, key
            // hash and padded modifier are then applied in that order.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = NodeSetters.setMeasurePolicy
            Updaters.set(composer, columnPolicy, setMeasurePolicy)
            val setLocals = NodeSetters.setLocals
            Updaters.set(composer, locals, setLocals)
            val setKeyHash = NodeSetters.setKeyHash
            // The key hash is set only when inserting or when the stored value differs from the
            // current one.
            if (composer.inserting || composer.rememberedValue() != hashCode) {
                Outlines.applyKeyHash(hashCode, composer, hashCode, setKeyHash)
            }
            val setModifier = NodeSetters.setModifier
            Updaters.set(composer, materialized, setModifier)
            composer.startReplaceGroup(346092326)
            composer.endGroup(false)

            val top = topContent
            // The present and absent cases use different group keys, so slot state from one case
            // is never matched against the other when topContent toggles between null and
            // non-null.
            if (top == null) {
                composer.startReplaceGroup(346396529)
            } else {
                composer.startReplaceGroup(346396530)
                val style = TypographyTokens.resolve(TextToken.heading, composer)
                // The top slot is wrapped in a remembered SlotWrapper tagged 0, and the bottom
                // slot uses tag 1.
                val content = ComposableLambdas.remember(71284337, SlotWrapper(0, top), composer)
                ContentStyles.provide(topColor, style, content, composer, 384)
            }
            composer.endGroup(false)

            val bottom = bottomContent
            // This mirrors the top-slot handling. A null bottomContent produces only an empty
            // group.
            if (bottom == null) {
                composer.startReplaceGroup(347174009)
            } else {
                composer.startReplaceGroup(347174010)
                val style = TypographyTokens.resolve(TextToken.subheading, composer)
                val content = ComposableLambdas.remember(705583346, SlotWrapper(1, bottom), composer)
                ContentStyles.provide(bottomColor, style, content, composer, 384)
            }
            composer.endGroup(false)

            val alignment = Alignments.centerHorizontally
            val aligned = AlignModifier(alignment)
            val boxPolicy = BoxPolicies.get(Alignments.topStart, false)
            val boxHash = composer.compoundKeyHash.hashCode()
            val boxLocals = composer.currentLocals()
            val boxModifier = Modifiers.materialize(composer, aligned)
            // A second node, the handle box, is created inside the column. It reuses the factory
            // and setters captured for the column.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updaters.set(composer, boxPolicy, setMeasurePolicy)
            Updaters.set(composer, boxLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != boxHash) {
                Outlines.applyKeyHash(boxHash, composer, boxHash, setKeyHash)
            }
            Updaters.set(composer, boxModifier, setModifier)
            val handleStyle = TypographyTokens.resolve(TextToken.body, composer)
            ContentStyles.provide(handleColor, handleStyle, handleContent, composer, 0)
            // The first endGroup closes the box and the second closes the column, matching the two
            // startReusableNode calls.
            composer.endGroup(true)
            composer.endGroup(true)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
