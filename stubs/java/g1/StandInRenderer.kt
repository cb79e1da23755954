// Stand-in renderer for Jetpack Compose (not served): turns the stand-in node tree into plain
// Android views, reusing the view at the same place when its kind is the same (so a text field
// keeps its focus). No layout engine: Android's own layouts do the measuring.
package g1

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Switch
import android.widget.TextView
import g1.StandInNode.Kind
import u1.StandInAlign
import u1.StandInAlpha
import u1.StandInBackground
import u1.StandInBorder
import u1.StandInClick
import u1.StandInFill
import u1.StandInPadding
import u1.StandInSize
import u1.StandInWeight
import u1.r_2
import androidx.compose.foundation.gestures.StandInDrag
import androidx.compose.ui.geometry.Offset

object StandInRenderer {
    private const val WRAP = ViewGroup.LayoutParams.WRAP_CONTENT
    private const val MATCH = ViewGroup.LayoutParams.MATCH_PARENT

    private class Field(context: Context) : EditText(context) {
        var onChange: ((String) -> Unit)? = null
        var settingText = false

        init {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    if (!settingText) onChange?.invoke(s.toString())
                }
            })
        }
    }

    private class DrawingView(context: Context) : View(context) {
        var draw: ((android.graphics.Canvas, Float, Float, Float) -> Unit)? = null

        override fun onDraw(canvas: android.graphics.Canvas) {
            draw?.invoke(canvas, width.toFloat(), height.toFloat(), resources.displayMetrics.density)
        }
    }

    /** One touch of a drag: it starts at the first move, hands on each move's distance along its axis, and ends with the touch. */
    class DragTracker(var drag: StandInDrag?) {
        private var last = Float.NaN
        private var down = Offset(0f, 0f)
        private var started = false

        fun onEvent(event: MotionEvent) {
            val drag = drag ?: return
            val position = if (drag.horizontal) event.rawX else event.rawY
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> { last = position; down = Offset(event.x, event.y); started = false }
                MotionEvent.ACTION_MOVE -> if (!last.isNaN()) {
                    if (!started) { started = true; drag.onStart(down) }
                    drag.onDelta(position - last)
                    last = position
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> { if (started) drag.onStop(); last = Float.NaN; started = false }
            }
        }
    }

    /**
     * A box. With a drag, each touch on it goes to the drag first; a touch that moves is taken from its children (a tap
     * under a drag is no click), and a vertical drag keeps a scroll around it from taking the touch, as in Compose.
     */
    class DragBox(context: Context) : FrameLayout(context) {
        val tracker = DragTracker(null)

        override fun dispatchTouchEvent(event: MotionEvent): Boolean {
            val drag = tracker.drag ?: return super.dispatchTouchEvent(event)
            if (event.actionMasked == MotionEvent.ACTION_DOWN && !drag.horizontal) parent?.requestDisallowInterceptTouchEvent(true)
            tracker.onEvent(event)
            super.dispatchTouchEvent(event)
            return true
        }

        override fun onInterceptTouchEvent(event: MotionEvent): Boolean = tracker.drag != null && event.actionMasked == MotionEvent.ACTION_MOVE
    }

    /** Shows the nodes as the children of parent, from index `from` on. */
    fun bind(parent: ViewGroup, nodes: List<StandInNode>, from: Int = 0, childGravity: Int = -1) {
        for ((i, node) in nodes.withIndex()) {
            scrolling(node)
            val existing = parent.getChildAt(from + i)
            val view = if (existing != null && existing.tag === node.kind) existing else create(parent.context, node)
            if (view !== existing) {
                if (existing != null) parent.removeViewAt(from + i)
                parent.addView(view, from + i)
            }
            update(view, node, parent, childGravity)
        }
        while (parent.childCount > from + nodes.size) parent.removeViewAt(parent.childCount - 1)
    }

    /** A column with verticalScroll (a row with horizontalScroll) is shown like a lazy list. */
    private fun scrolling(node: StandInNode) {
        val scroll = ((node.modifier as? r_2)?.standInElements ?: return).firstOrNull { it is u1.StandInScroll } as? u1.StandInScroll ?: return
        if (scroll.vertical && node.kind == Kind.COLUMN) node.kind = Kind.LAZY_COLUMN
        if (!scroll.vertical && node.kind == Kind.ROW) node.kind = Kind.LAZY_ROW
    }

    private fun create(context: Context, node: StandInNode): View {
        val view: View = when (node.kind) {
            Kind.COLUMN -> LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            Kind.ROW -> LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
            // Unlike Compose's LazyColumn, which composes only the items in view, this scroll view
            // holds a view for every child node, and bind creates or updates all of them on each
            // pass.
            Kind.LAZY_COLUMN -> ScrollView(context).apply {
                addView(LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }, MATCH, WRAP)
            }
            Kind.LAZY_ROW -> HorizontalScrollView(context).apply {
                addView(LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }, WRAP, MATCH)
            }
            Kind.TEXT -> TextView(context)
            Kind.FIELD -> Field(context)
            Kind.SWITCH -> Switch(context)
            Kind.CHECKBOX -> CheckBox(context)
            Kind.ICON, Kind.SPACER -> View(context)
            Kind.CANVAS -> DrawingView(context)
            Kind.VIEW -> node.factory!!(context)
            // Unlike Compose's Dialog, which opens its own window, a dialog here is a full-size
            // frame with its own background colour, placed among its siblings in the same view
            // tree.
            Kind.DIALOG -> FrameLayout(context).apply { setBackgroundColor(0x99000000.toInt()) }
            Kind.ROOT -> FrameLayout(context)
            Kind.BOX -> DragBox(context)
        }
        view.tag = node.kind
        return view
    }

    private fun px(view: View, dp: Float): Int = (dp * view.resources.displayMetrics.density + 0.5f).toInt()

    /** Whether [node] takes the whole width: its own fillMaxWidth, or, with no width of its own, a child's. */
    private fun fillsWidth(node: StandInNode): Boolean {
        val elements = (node.modifier as? r_2)?.standInElements ?: emptyList()
        for (e in elements) {
            if (e is StandInFill && !e.width.isNaN() && e.width > 0f) return true
            if (e is StandInSize && !e.width.isNaN()) return false
        }
        if (node.kind == Kind.ICON || node.kind == Kind.SPACER) return false
        return node.children.any { fillsWidth(it) }
    }

    /** Whether [node] takes the whole height: its own fillMaxHeight, or, with no height of its own, a child's outside a vertical scroll. */
    private fun fillsHeight(node: StandInNode): Boolean {
        val elements = (node.modifier as? r_2)?.standInElements ?: emptyList()
        for (e in elements) {
            if (e is StandInFill && !e.height.isNaN() && e.height > 0f) return true
            if (e is StandInSize && !e.height.isNaN()) return false
        }
        if (node.kind == Kind.ICON || node.kind == Kind.SPACER || node.kind == Kind.DIALOG || scrollsDown(node)) return false
        return node.children.any { fillsHeight(it) }
    }

    /** A vertical scroll has no end for its content to fill to. */
    private fun scrollsDown(node: StandInNode) = node.kind == Kind.LAZY_COLUMN ||
        (node.modifier as? r_2)?.standInElements?.any { it is u1.StandInScroll && it.vertical } == true

    private fun update(view: View, node: StandInNode, parent: ViewGroup, childGravity: Int) {
        val elements = (node.modifier as? r_2)?.standInElements ?: emptyList()
        // A lazy column takes the whole width here, whereas Compose's LazyColumn with no width
        // modifier is only as wide as its items.
        var width = if (node.kind == Kind.LAZY_COLUMN || node.kind == Kind.DIALOG) MATCH else WRAP
        var height = if (node.kind == Kind.DIALOG) MATCH else WRAP
        var weight = 0f
        var layoutGravity = -1
        val padding = FloatArray(4)
        var background = node.background
        var border: StandInBorder? = null
        var shape: Any? = node.shape
        var click: Any? = node.onClick
        var longClick: Any? = null
        var alpha = 1f
        var drag: StandInDrag? = null
        for (e in elements) when (e) {
            is StandInPadding -> {
                // All padding elements are added up into the view's own padding. In Compose,
                // modifier order decides whether a background or click area lies inside or outside
                // a padding; here the background and click area always cover the whole padding.
                padding[0] += e.start.orZero(); padding[1] += e.top.orZero()
                padding[2] += e.end.orZero(); padding[3] += e.bottom.orZero()
            }
            is StandInSize -> {
                if (!e.width.isNaN()) width = px(view, e.width)
                if (!e.height.isNaN()) height = px(view, e.height)
            }
            is StandInFill -> {
                // Any positive fraction counts as full: fillMaxWidth(0.5f) gives the whole parent
                // width here, not half of it as in Compose.
                if (!e.width.isNaN() && e.width > 0f) width = MATCH
                if (!e.height.isNaN() && e.height > 0f) height = MATCH
            }
            is StandInWeight -> weight = e.weight
            is StandInBackground -> { background = e.color; if (e.shape != null) shape = e.shape }
            is StandInBorder -> { border = e; if (e.shape != null) shape = e.shape }
            is StandInClick -> { click = e.onClick; longClick = e.onLongClick }
            is StandInAlpha -> alpha = e.alpha
            is StandInAlign -> layoutGravity = e.gravity
            is StandInDrag -> drag = e
        }
        // As in Compose, a node that wraps its content is as wide as the room when a child fills the width.
        if (width == WRAP && node.children.any { fillsWidth(it) }) width = MATCH
        // The same for the height, as far as a vertical scroll, whose content has no end to fill to.
        if (height == WRAP && !scrollsDown(node) && node.children.any { fillsHeight(it) }) height = MATCH
        // A row shares its width out among weighted children, so it takes the whole room.
        if (width == WRAP && node.kind == Kind.ROW && node.children.any { c -> (c.modifier as? r_2)?.standInElements?.any { it is StandInWeight } == true }) width = MATCH
        // A spacer has no content: a side it does not size is 0, not the parent's whole room.
        if (node.kind == Kind.SPACER) {
            if (width == WRAP) width = 0
            if (height == WRAP) height = 0
        }
        // An icon draws no image here. It is a plain view, 24 dp a side unless sized, filled with
        // its own colour or a fixed one in a box with 4 dp rounded corners. Compose's Icon instead
        // paints its image in the tint.
        if (node.kind == Kind.ICON) {
            view.contentDescription = node.hint
            if (width == WRAP) width = px(view, 24f)
            if (height == WRAP) height = px(view, 24f)
            if (background == StandInColors.UNSPECIFIED) {
                background = if (StandInColors.isSpecified(node.color)) node.color else StandInColors.fromArgb(0xff808080L)
            }
            if (shape == null) shape = StandInShape(4f)
        }
        view.layoutParams = when (parent) {
            is LinearLayout -> LinearLayout.LayoutParams(width, height, weight).also {
                if (weight > 0f) { if (parent.orientation == LinearLayout.VERTICAL) it.height = 0 else it.width = 0 }
                if (layoutGravity != -1) it.gravity = layoutGravity
            }
            is FrameLayout -> FrameLayout.LayoutParams(width, height).also {
                it.gravity = if (layoutGravity != -1) layoutGravity else childGravity
            }
            else -> ViewGroup.LayoutParams(width, height)
        }
        view.setPadding(px(view, padding[0]), px(view, padding[1]), px(view, padding[2]), px(view, padding[3]))
        view.alpha = alpha
        if (StandInColors.isSpecified(background) || border != null) {
            view.background = GradientDrawable().apply {
                setColor(if (StandInColors.isSpecified(background)) StandInColors.toArgb(background) else Color.TRANSPARENT)
                val s = shape
                if (s is StandInShape) {
                    if (s.oval) this.shape = GradientDrawable.OVAL else cornerRadius = px(view, s.cornerDp).toFloat()
                }
                border?.let { setStroke(maxOf(1, px(view, it.width)), StandInColors.toArgb(it.color)) }
            }
        } else if (view !is CompoundButton && view !is EditText && node.kind != Kind.DIALOG) {
            view.background = null
        }
        if (click != null) {
            val action = click
            view.setOnClickListener { @Suppress("UNCHECKED_CAST") (action as Function0<Any?>).invoke() }
        } else if (view !is CompoundButton && view !is EditText) {
            view.setOnClickListener(null)
            view.isClickable = false
        }
        val holding = longClick
        if (holding != null) {
            view.setOnLongClickListener { @Suppress("UNCHECKED_CAST") (holding as Function0<Any?>).invoke(); true }
        } else if (view !is CompoundButton && view !is EditText) {
            view.setOnLongClickListener(null)
            view.isLongClickable = false
        }
        val dragging = drag
        if (view is DragBox) {
            view.tracker.drag = dragging
        } else if (dragging != null) {
            val tracker = DragTracker(dragging)
            view.setOnTouchListener { _, event -> tracker.onEvent(event); true }
        } else {
            view.setOnTouchListener(null)
        }
        view.isEnabled = node.enabled
        if (node.kind == Kind.VIEW) node.updateView?.invoke(view)
        if (view is DrawingView) {
            view.draw = node.onDraw
            view.invalidate()
        }
        when (view) {
            is Field -> {
                val text = node.text?.toString() ?: ""
                if (view.text.toString() != text) {
                    view.settingText = true
                    view.setText(text)
                    view.setSelection(text.length)
                    view.settingText = false
                }
                view.hint = node.hint
                view.isSingleLine = node.singleLine
                view.onChange = node.onValueChange
                styleText(view, node)
            }
            is CompoundButton -> {
                view.setOnCheckedChangeListener(null)
                view.isChecked = node.checked
                val change = node.onCheckedChange
                view.setOnCheckedChangeListener { button, checked ->
                    if (change == null) button.isChecked = !checked else change(checked)
                }
            }
            is TextView -> {
                view.text = node.text
                styleText(view, node)
                if (node.gravity != 0) view.gravity = node.gravity
            }
            is ScrollView -> bind(view.getChildAt(0) as ViewGroup, node.children)
            is HorizontalScrollView -> bind(view.getChildAt(0) as ViewGroup, node.children)
            is LinearLayout -> {
                view.gravity = if (node.gravity != 0) node.gravity else Gravity.NO_GRAVITY
                if (node.spacingDp > 0f) {
                    val gap = px(view, node.spacingDp)
                    view.dividerDrawable = GradientDrawable().apply { setSize(gap, gap) }
                    view.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                } else {
                    view.showDividers = LinearLayout.SHOW_DIVIDER_NONE
                }
                bind(view, node.children)
            }
            is ViewGroup -> bind(view, node.children, 0, if (node.gravity != 0) node.gravity else -1)
        }
    }

    private fun styleText(view: TextView, node: StandInNode) {
        if (StandInColors.isSpecified(node.color)) view.setTextColor(StandInColors.toArgb(node.color))
        if (!node.fontSizeSp.isNaN()) view.textSize = node.fontSizeSp
        view.setTypeface(null, if (node.bold) Typeface.BOLD else Typeface.NORMAL)
    }

    private fun Float.orZero() = if (isNaN()) 0f else this
}
