/*
 * Moves a cursor or selection through text for keyboard-style navigation, keeping the result in
 * currentSelection, a single Long that holds both ends. Offsets go through density.b before layout
 * queries and results come back through density.a. Each move clears cachedHorizontal;
 * getVerticalOffset fills it with the cursor's x so repeated up or down moves keep the same
 * column. Anything that needs layout yields null or does nothing when layoutResult is null.
 */
package text.classification

class TextSelectionState(val value: k3.u_2, val density: k3.o_2, val layoutResult: n0.l1_2?, val cachedHorizontal: CachedHorizontal) {
    val text: f3.g_2 = value.a
    val selection: Long = value.b
    val textLayoutResult: f3.m0_2? = layoutResult?.let { it.a }
    /**
     * Starts as the given selection; only this copy changes, while value keeps the original.
     */
    var currentSelection = selection
    val transformedText = text

    fun selectAll() {
        if (transformedText.b.length > 0) {
            // Start is 0 and end is the text length, e.g. a text of length 7 gives (0, 7).
            val start = 0
            val end = text.b.length
            currentSelection = f3.g0_2.b(start, end)
        }
    }

    fun isLtr(): Boolean {
        val layout = textLayoutResult
        return layout?.g(getCursorIndex()) != q3.j_2.Rtl
    }

    // A selection packs its start in the high 32 bits and its end in the low 32 bits
    fun getCursorIndex(): Int {
        // Uses the selection end, so start 2 and end 7 give density.b(7).
        return density.b((currentSelection and 0xffffffffL).toInt())
    }

    fun getOffsetOfPreviousWord(): Int? {
        val layout = textLayoutResult ?: return null
        val startOffset = f3.p0_2.e(currentSelection)
        val transformedOffset = density.b(startOffset)
        // Finds the line holding the selection start and returns what layout.b.c gives for that
        // line, mapped back.
        val line = layout.b.d(transformedOffset)
        val wordStart = layout.b.c(line, true)
        return density.a(wordStart)
    }

    fun getOffsetOfNextWord(): Int? {
        val layout = textLayoutResult ?: return null
        val endOffset = f3.p0_2.f(currentSelection)
        val transformedOffset = density.b(endOffset)
        val line = layout.b.d(transformedOffset)
        val wordEnd = layout.f(line)
        return density.a(wordEnd)
    }

    /**
     * Walks forward from the cursor until the low 32 bits of layout.i exceed the current offset.
     * For example, if offset 4 reports 4, offset 5 is tried next, and reaching the text length
     * returns the length.
     */
    fun getLineEnd(): Int? {
        val layout = textLayoutResult ?: return null
        var currentOffset = getCursorIndex()
        while (true) {
            if (currentOffset >= text.b.length) {
                return text.b.length
            }
            val boundary = layout.i(minOf(currentOffset, transformedText.b.length - 1))
            val end = (boundary and 0xffffffffL).toInt()
            if (end <= currentOffset) {
                currentOffset++
                continue
            }
            return density.a(end)
        }
    }

    /**
     * Mirror of getLineEnd: steps backward using the high 32 bits and returns 0 once the offset
     * reaches the start.
     */
    fun getLineStart(): Int? {
        val layout = textLayoutResult ?: return null
        var currentOffset = getCursorIndex()
        while (true) {
            if (currentOffset <= 0) {
                return 0
            }
            val boundary = layout.i(minOf(currentOffset, transformedText.b.length - 1))
            val start = (boundary shr 32).toInt()
            if (start >= currentOffset) {
                currentOffset--
                continue
            }
            return density.a(start)
        }
    }

    /**
     * When f3.p0_2.c holds for the selection, the result of wordOp goes to ck.e_2.d0, or null if
     * none. Otherwise it returns k3.a_2(0, "") followed by a k3.t_2 with both ends at the
     * selection end.
     */
    fun selectOrWord(wordOp: wg.c_2): List<*>? {
        if (f3.p0_2.c(currentSelection)) {
            val result = wordOp.invoke(this) as k3.g_2?
            return if (result != null) ck.e_2.d0(result) else null
        }
        return jg.l.R(arrayOf<k3.g_2>(
            k3.a_2(0, ""),
            k3.t_2(f3.p0_2.f(currentSelection), f3.p0_2.f(currentSelection))
        ))
    }

    fun selectAllWordsPrevious() {
        cachedHorizontal.value = null
        if (transformedText.b.length > 0) {
            val currentOffset = f3.p0_2.e(currentSelection)
            // If q leaves the offset unchanged and it is not at the end, q runs again from one
            // further on, e.g. from 5 to 6.
            var newOffset = n0.n0_2.q(transformedText.b, currentOffset)
            if (newOffset == currentOffset && newOffset != transformedText.b.length) {
                newOffset = n0.n0_2.q(transformedText.b, newOffset + 1)
            }
            setSelection(newOffset, newOffset)
        }
    }

    fun moveToNextWord() {
        cachedHorizontal.value = null
        if (transformedText.b.length > 0) {
            val currentOffset = f3.p0_2.f(currentSelection)
            // The same retry from one earlier, unless the offset is already 0.
            var newOffset = n0.n0_2.r(transformedText.b, currentOffset)
            if (newOffset == currentOffset && newOffset != 0) {
                newOffset = n0.n0_2.r(transformedText.b, newOffset - 1)
            }
            setSelection(newOffset, newOffset)
        }
    }

    /**
     * Collapses the selection onto getOffsetOfPreviousWord; with no layout nothing changes.
     */
    fun selectAllWordsNext() {
        cachedHorizontal.value = null
        if (transformedText.b.length > 0) {
            val offset = getOffsetOfPreviousWord()
            if (offset != null) {
                setSelection(offset, offset)
            }
        }
    }

    fun moveToLineEnd() {
        cachedHorizontal.value = null
        if (transformedText.b.length > 0) {
            // Left-to-right calls n0_2.p on the cursor, where -1 means no move; right-to-left uses
            // moveToPreviousWord instead.
            if (isLtr()) {
                cachedHorizontal.value = null
                if (transformedText.b.length > 0) {
                    val offset = (currentSelection and 0xffffffffL).toInt()
                    val newOffset = n0.n0_2.p(offset, transformedText.b)
                    if (newOffset != -1) {
                        setSelection(newOffset, newOffset)
                    }
                }
            } else {
                moveToPreviousWord()
            }
        }
    }

    /**
     * Collapses the selection onto getOffsetOfNextWord.
     */
    fun moveToLineStart() {
        cachedHorizontal.value = null
        if (transformedText.b.length > 0) {
            val offset = getOffsetOfNextWord()
            if (offset != null) {
                setSelection(offset, offset)
            }
        }
    }

    fun selectPreviousChar() {
        cachedHorizontal.value = null
        if (transformedText.b.length > 0) {
            // The reverse of moveToLineEnd: left-to-right uses moveToPreviousWord, right-to-left
            // uses n0_2.p.
            if (isLtr()) {
                moveToPreviousWord()
            } else {
                cachedHorizontal.value = null
                if (transformedText.b.length > 0) {
                    val offset = (currentSelection and 0xffffffffL).toInt()
                    val newOffset = n0.n0_2.p(offset, transformedText.b)
                    if (newOffset != -1) {
                        setSelection(newOffset, newOffset)
                    }
                }
            }
        }
    }

    fun moveToPreviousWord() {
        cachedHorizontal.value = null
        if (transformedText.b.length > 0) {
            val currentOffset = (currentSelection and 0xffffffffL).toInt()
            val newOffset = n0.n0_2.s(currentOffset, transformedText.b)
            if (newOffset != -1) {
                setSelection(newOffset, newOffset)
            }
        }
    }

    /**
     * Equal start and end give a collapsed cursor.
     */
    fun setSelection(start: Int, end: Int) {
        currentSelection = f3.g0_2.b(start, end)
    }

    fun getVerticalOffset(layout: f3.m0_2, direction: Int): Int {
        val currentOffset = getCursorIndex()
        if (cachedHorizontal.value == null) {
            cachedHorizontal.value = layout.c(currentOffset).a
        }
        val line = layout.b.d(currentOffset) + direction
        return if (line < 0) {
            0
        } else if (line >= layout.b.f) {
            transformedText.b.length
        } else {
            val lineBottom = layout.b.b(line) - 1
            // Not null here, because it is filled above when missing.
            val cachedX = cachedHorizontal.value!!.toFloat()
            // An x beyond the line's edge for the text direction takes layout.b.c(line, true);
            // otherwise the offset is found at that x, one unit above layout.b.b(line).
            if (isLtr() && cachedX >= layout.e(line) ||
                (!isLtr() && cachedX <= layout.d(line))) {
                layout.b.c(line, true)
            } else {
                // A position packs x in the high 32 bits and y in the low 32 bits
                val targetOffset = layout.b.g(
                    (cachedX.toRawBits().toLong() shl 32) or (lineBottom.toRawBits().toLong() and 0xffffffffL)
                )
                density.a(targetOffset)
            }
        }
    }

    /**
     * Shifts the box of the original value's end by the container height per direction step. For
     * example, a box whose b is 40, a height of 300 and direction 1 query y 340 at the box's x.
     */
    fun getCursorOffset(textLayout: n0.l1_2, direction: Int): Int {
        val coordinates = textLayout.b
        val layout = textLayout.a
        val containerBox = if (coordinates != null) {
            val innerCoords = textLayout.c
            // Falls back to a2.c_2.e when either coordinate object is missing or J returns null.
            if (innerCoords != null) innerCoords.J(coordinates, true) ?: a2.c_2.e else a2.c_2.e
        } else {
            a2.c_2.e
        }
        val selectionBox = layout.c(density.b((value.b and 0xffffffffL).toInt()))
        // The low 32 bits of containerBox.c() are read as the float height.
        val containerHeight = Float.fromBits((containerBox.c() and 0xffffffffL).toInt())
        val targetOffset = layout.b.g(
            (selectionBox.a.toRawBits().toLong() shl 32) or
                ((selectionBox.b + containerHeight * direction).toRawBits().toLong() and 0xffffffffL)
        )
        return density.a(targetOffset)
    }
}
