/*
 * Renders billing UI composables into a plain Robolectric Activity and checks them through the
 * resulting Android views. textViews flattens the view tree depth-first into its TextViews, and
 * tap climbs from a text to its nearest clickable ancestor before clicking, so assertions work on
 * visible texts. Each test idles the main looper after setting content, after a click and after a
 * state change, because layout and redraw only happen when the looper runs. NATIVE graphics mode
 * makes decorView.draw paint real pixels, which the colour count relies on.
 */
package app.billing.ui

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import localization.Localization
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ComponentsTest {
    /**
     * out is shared through the recursion, so texts come parent before child and in child order;
     * the first and last lookups below depend on that.
     */
    private fun textViews(view: View, out: MutableList<TextView> = ArrayList()): List<TextView> {
        if (view is TextView) out.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) textViews(view.getChildAt(i), out)
        return out
    }

    /** A tap reaches the nearest clickable view, as a touch does. */
    private fun tap(view: View) {
        var target: View = view
        // With no clickable ancestor the walk reaches the window root, whose parent is not a View,
        // and the cast throws.
        while (!target.isClickable) target = target.parent as View
        target.performClick()
    }

    @Test
    fun labelAndConfirmDialogShowTextsRunTheirClicksAndFollowState() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val label = g1.u_2.x("Weight")
        var confirmed = 0
        var dismissed = 0
        val content = o1.d_2(wg.e_2 { composer, _ ->
            val c = composer as g1.t_2
            showLabel(label.value as String, c, 0)
            // The third lambda is the confirm action and the second the dismiss one, as the OK tap
            // below shows; the nested content puts 5 km inside the dialog.
            showConfirmDialog("Delete run?", { dismissed++ }, { confirmed++ }, o1.d_2(wg.e_2 { cc, _ -> showLabel("5 km", cc as g1.t_2, 0); Unit }, 2, true), c, 0)
            Unit
        }, 1, true)
        val view = v2.g1_2(activity)
        view.setContent(content)
        activity.setContentView(view)
        shadowOf(Looper.getMainLooper()).idle()

        val texts = textViews(view).map { it.text.toString() }
        assertTrue(texts.toString(), texts.containsAll(listOf("Weight", "Delete run?", "5 km", Localization.getString("ok"), Localization.getString("cancel"))))

        // Only confirmed moves: OK runs the confirm lambda and not the dismiss one.
        tap(textViews(view).first { it.text.toString() == Localization.getString("ok") })
        assertEquals(1, confirmed)
        assertEquals(0, dismissed)

        // A state change recomposes the content on the main looper.
        label.value = "Height"
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(textViews(view).any { it.text.toString() == "Height" })
        assertTrue(textViews(view).none { it.text.toString() == "Weight" })

        // The window draws something other than one plain colour.
        val decor = activity.window.decorView
        // The decor's width and height come from setup's layout; a zero size would make
        // createBitmap throw.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // A blank or single-colour window yields one distinct value, so more than two means
        // something was actually drawn.
        assertTrue(pixels.toSet().size > 2)
    }

    @Test
    fun selectableListReportsTheTappedItemAndKeepsItsState() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val selected = ArrayList<Int>()
        val items = listOf("5 km", "10 km", "21 km")
        val view = v2.g1_2(activity)
        view.setContent(o1.d_2(wg.e_2 { composer, _ ->
            showSelectableList(items, 0, wg.c_2 { selected.add(it as Int); Unit }, null, composer as g1.t_2, 0)
            Unit
        }, 1, true))
        activity.setContentView(view)
        shadowOf(Looper.getMainLooper()).idle()

        tap(textViews(view).first { it.text.toString() == "21 km" })
        shadowOf(Looper.getMainLooper()).idle()
        // 21 km is the third item, index 2.
        assertEquals(2, selected.last())
        // The list's state was remembered across the recomposition: the tapped item is drawn bold.
        assertTrue(textViews(view).first { it.text.toString() == "21 km" }.typeface?.isBold == true)
        // The != true check also passes when typeface is null.
        assertTrue(textViews(view).first { it.text.toString() == "5 km" }.typeface?.isBold != true)
    }
}
