/*
 * Builds sizing modifiers by chaining one element onto the given parent with then. Fill calls with
 * fraction 1f and the wrap-content calls reuse elements stored in the object's fields rather than
 * allocating new ones. Every size, width and height call ends in a SizeBoundsModifier whose four
 * float slots follow the order minWidth, minHeight, maxWidth, maxHeight, as sizeInWithDefaults
 * shows. The WithDefaults variants turn masked arguments into NaN before delegating, and the
 * required variants pass true where size and sizeInWithDefaults pass false.
 */
package ui.layout

import offsets.AlignmentOffset
import localization.Alignment
import localization.Modifier

/**
 * Factories for fill, size and wrap-content modifiers.
 */
object SizeModifiers {

    /**
     * Shared full-width fill; fillWidth returns it for fraction exactly 1f, and fillMaxWidth
     * always reaches it.
     */
    @JvmField
    val horizontal = RunPulseAverage(FillDirection.Horizontal, 1f)

    /**
     * Shared full-height fill that fillHeight returns when the fraction is exactly 1f.
     */
    @JvmField
    val vertical = RunPulseAverage(FillDirection.Vertical, 1f)

    /**
     * Shared fill for both axes; fillMaxSize returns this instance with no parent attached.
     */
    @JvmField
    val both = RunPulseAverage(FillDirection.Both, 1f)

    /**
     * Shared vertically centered wrap element that wrapContentHeight chains onto its parent.
     */
    @JvmField
    val wrapHeightCenter = WrapContentModifier(
        FillDirection.Vertical, AlignmentOffset(Alignment.CenterVertically, 8), Alignment.CenterVertically
    )

    @JvmField
    val wrapHeightTop = WrapContentModifier(
        FillDirection.Vertical, AlignmentOffset(Alignment.Top, 8), Alignment.Top
    )

    @JvmField
    val wrapSizeCenter = WrapContentModifier(
        FillDirection.Both, AlignmentOffset(Alignment.Center, 9), Alignment.Center
    )

    @JvmField
    val wrapSizeTopStart = WrapContentModifier(
        FillDirection.Both, AlignmentOffset(Alignment.TopStart, 9), Alignment.TopStart
    )

    /**
     * Width and height minima go to a single MinSizeModifier on top of the parent.
     */
    @JvmStatic
    fun defaultMinSize(parent: Modifier, minWidth: Float, minHeight: Float): Modifier =
        parent.then(MinSizeModifier(minWidth, minHeight))

    // Set bits of [mask] leave the matching arguments unspecified (NaN).
    @JvmStatic
    fun defaultMinSizeWithDefaults(parent: Modifier, minWidth: Float, minHeight: Float, mask: Int): Modifier =
        defaultMinSize(
            parent,
            if ((mask and 1) != 0) Float.NaN else minWidth,
            if ((mask and 2) != 0) Float.NaN else minHeight,
        )

    /**
     * Only an exact 1f reuses vertical; 0.5f, for example, builds a new RunPulseAverage with
     * fraction 0.5f on each call.
     */
    @JvmStatic
    fun fillHeight(parent: Modifier, fraction: Float): Modifier {
        return parent.then(
            if (fraction == 1f) vertical else RunPulseAverage(FillDirection.Vertical, fraction)
        )
    }

    @JvmStatic
    fun fillMaxSize(): Modifier = both

    /**
     * Same reuse rule as fillHeight, on the horizontal axis.
     */
    @JvmStatic
    fun fillWidth(parent: Modifier, fraction: Float): Modifier {
        return parent.then(
            if (fraction == 1f) horizontal else RunPulseAverage(FillDirection.Horizontal, fraction)
        )
    }

    @JvmStatic
    fun fillMaxWidth(parent: Modifier): Modifier = fillWidth(parent, 1f)

    /**
     * Height fills both the min and max height slots, pinning it to one value, while the width
     * slots get 0f.
     */
    @JvmStatic
    fun height(parent: Modifier, height: Float): Modifier =
        parent.then(SizeBoundsModifier(0f, height, 0f, height, 5))

    /**
     * Like height, but the two height slots take separate bounds.
     */
    @JvmStatic
    fun heightIn(parent: Modifier, minHeight: Float, maxHeight: Float): Modifier =
        parent.then(SizeBoundsModifier(0f, minHeight, 0f, maxHeight, 5))

    /**
     * Each value fills its min and max slot, so 48f by 24f fixes the box at 48 by 24; it passes
     * false where requiredSizeOf passes true.
     */
    @JvmStatic
    fun size(parent: Modifier, width: Float, height: Float): Modifier =
        parent.then(SizeBoundsModifier(width, height, width, height, false))

    // Set bits of [mask] leave the matching arguments unspecified (NaN).
    @JvmStatic
    fun sizeInWithDefaults(
        parent: Modifier,
        minWidth: Float,
        minHeight: Float,
        maxWidth: Float,
        maxHeight: Float,
        mask: Int,
    ): Modifier {
        // For example, mask 3 makes both minWidth and minHeight NaN.
        val resolvedMinWidth = if ((mask and 1) != 0) Float.NaN else minWidth
        val resolvedMinHeight = if ((mask and 2) != 0) Float.NaN else minHeight
        val resolvedMaxWidth = if ((mask and 4) != 0) Float.NaN else maxWidth
        // Mask 12, for example, clears both maxima and keeps the minima.
        val resolvedMaxHeight = if ((mask and 8) != 0) Float.NaN else maxHeight
        return parent.then(
            SizeBoundsModifier(resolvedMinWidth, resolvedMinHeight, resolvedMaxWidth, resolvedMaxHeight, false)
        )
    }

    /**
     * A single size fills all four slots, so requiredSize(p, 40f) builds the same bounds as
     * requiredSizeOf(p, 40f, 40f).
     */
    @JvmStatic
    fun requiredSize(parent: Modifier, size: Float): Modifier =
        parent.then(SizeBoundsModifier(size, size, size, size, true))

    @JvmStatic
    fun requiredSizeOf(parent: Modifier, width: Float, height: Float): Modifier =
        parent.then(SizeBoundsModifier(width, height, width, height, true))

    /**
     * Passes the four bounds unchanged with true; NaN from requiredSizeInWithDefaults reaches the
     * modifier as is.
     */
    @JvmStatic
    fun requiredSizeIn(
        parent: Modifier,
        minWidth: Float,
        minHeight: Float,
        maxWidth: Float,
        maxHeight: Float,
    ): Modifier = parent.then(SizeBoundsModifier(minWidth, minHeight, maxWidth, maxHeight, true))

    // Bit 1 of [mask] leaves minHeight unspecified; maxHeight is always unspecified.
    @JvmStatic
    fun requiredSizeInWithDefaults(
        parent: Modifier,
        minWidth: Float,
        minHeight: Float,
        maxWidth: Float,
        mask: Int,
    ): Modifier = requiredSizeIn(
        parent,
        minWidth,
        if ((mask and 2) != 0) Float.NaN else minHeight,
        maxWidth,
        Float.NaN,
    )

    /**
     * Mirrors height: width fills both width slots and the height slots get 0f.
     */
    @JvmStatic
    fun width(parent: Modifier, width: Float): Modifier =
        parent.then(SizeBoundsModifier(width, 0f, width, 0f, 10))

    // Set bits of [mask] leave the matching arguments unspecified (NaN).
    @JvmStatic
    fun widthInWithDefaults(parent: Modifier, minWidth: Float, maxWidth: Float, mask: Int): Modifier {
        // Mask 1 clears only minWidth, mask 2 only maxWidth, and mask 3 both.
        val resolvedMinWidth = if ((mask and 1) != 0) Float.NaN else minWidth
        val resolvedMaxWidth = if ((mask and 2) != 0) Float.NaN else maxWidth
        return parent.then(SizeBoundsModifier(resolvedMinWidth, 0f, resolvedMaxWidth, 0f, 10))
    }

    // The alignment is fixed, so the shared centered element is used.
    @JvmStatic
    fun wrapContentHeight(parent: Modifier): Modifier {
        val alignment = Alignment.CenterVertically
        return parent.then(
            if (alignment == Alignment.CenterVertically) wrapHeightCenter
            else if (alignment == Alignment.Top) wrapHeightTop
            else WrapContentModifier(FillDirection.Vertical, AlignmentOffset(alignment, 8), alignment)
        )
    }

    // The alignment is fixed, so the shared centered element is used.
    @JvmStatic
    fun wrapContentSize(parent: Modifier): Modifier {
        val alignment = Alignment.Center
        return parent.then(
            if (alignment == Alignment.Center) wrapSizeCenter
            else if (alignment == Alignment.TopStart) wrapSizeTopStart
            else WrapContentModifier(FillDirection.Both, AlignmentOffset(alignment, 9), alignment)
        )
    }
}
