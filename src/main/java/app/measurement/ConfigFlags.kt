/*
 * Joins several unrelated callbacks in one class. getFlagValue reads one measurement flag chosen
 * by the immutable flagId, and the companion's preset instances each fix one id. Most listener and
 * menu callbacks do nothing. createResult compares local and remote module versions. The companion
 * computes tab bounds for sliding a tab indicator between two tabs, and turns File objects or
 * strings into FsPath values through a DataBuffer.
 */
package app.measurement

import android.content.Context
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.View
import anim.AnimationMath
import com.google.android.gms.internal.measurement.b5_2
import com.google.android.gms.internal.measurement.c5_2
import com.google.android.gms.internal.measurement.d5_2
import com.google.android.gms.internal.measurement.g3_2
import com.google.android.gms.internal.measurement.i3_2
import com.google.android.gms.internal.measurement.o4_2
import com.google.android.gms.internal.measurement.q4_2
import com.google.android.gms.internal.measurement.r4_2
import com.google.android.gms.internal.measurement.rg_2
import com.google.android.gms.internal.measurement.v4_2
import com.google.android.gms.internal.measurement.x4_2
import com.google.android.material.tabs.TabLayout
import common.DisplayUnits
import events.EventCallback
import fs.DataBuffer
import fs.FsPath
import fsutil.PathSupport
import loader.LoaderFunction
import menu.Menu2
import menu.MenuCallback
import modules.ModuleSelectionPolicy
import modules.ModuleVersions
import scroll.ScrollFeedbackListener
import suppliers.ValueSupplier
import tabs.TabItemView
import java.io.File

class ConfigFlags (val flagId: Int) : TimeRange, MenuCallback, EventCallback, ScrollFeedbackListener, ModuleSelectionPolicy, ValueSupplier {
    /**
     * Instances built from a loader get flagId 16, which goes to the else branch of getFlagValue.
     */
    constructor(loader: LoaderFunction) : this(16)

    // The value returned depends on which instance this is.
    override fun getFlagValue(): Any? {
        // Ids 0 to 4 each read one named flag. Every other id, including 5 and 16, goes to the
        // else branch. Each numbered branch calls get on another value before it reads the flag,
        // and that order is kept here.
        return when (flagId) {
            // The flag is read as a Long and narrowed with toInt. A value outside the Int range
            // would wrap instead of being clamped.
            0 -> {
                val flags = MeasurementFlags.allFlags
                g3_2.b.get()
                (i3_2.a.f(
                    "measurement.upload.max_events_per_bundle",
                    70,
                    1000L
                ).get() as Long).toInt()
            }

            1 -> {
                val flags = MeasurementFlags.allFlags
                v4_2.b.get()
                x4_2.a.b(
                    1, "measurement.rb.attribution.client2",true
                ).get() as Boolean?
            }
            2 -> {
                val flags = MeasurementFlags.allFlags
                v4_2.b.get()
                x4_2.a.b(
                   4,
                    "measurement.rb.attribution.service.enable_max_trigger_uris_queried_at_once",
                    true
                ).get() as Boolean?
            }
            3 -> {
                val flags = MeasurementFlags.allFlags
                val flagsImpl = b5_2.b.a.a as c5_2
                d5_2.b.get() as Boolean?
            }
            // Unlike branch 0, this branch returns the Long unchanged and as a nullable value.
            4 -> {
                val flags = MeasurementFlags.allFlags
                g3_2.b.get()
                i3_2.a.f(
                    "measurement.ad_id_cache_time",
                    0,
                    10000L
                ).get() as Long?
            }
            else -> {
                // The cast to Boolean is non-null, so a null read throws instead of returning
                // null.
                val flagsImpl = o4_2.b.a.a as q4_2
                val booleanValue = r4_2.a.get() as Boolean
                booleanValue
            }
        }
    }

    override fun onEvent(time: Long, name: String?) { }

    override fun onScrollLimit (deviceId: Int, source: Int, axis: Int, atStart: Boolean) { }

    override fun onStateChanged(menu: Menu2?, value: Boolean) { }

    override fun onCheck(menu: Menu2?): Boolean {
        return false
    }

    override fun onStart() { }

    /**
     * versions must not be null. The remote version is asked for only when the local version is 0.
     * For example, local 5 sets c to -1 and leaves b untouched. Local 0 with remote 7 sets b to 7
     * and c to 1. When both are 0, c keeps the value it had when rg_2 was constructed.
     */
    override fun createResult(context: Context?, name: String?, versions: ModuleVersions?): rg_2 {
        val result = rg_2()
        result.a = versions!!.localVersion(context, name)
        if (result.a != 0) {
            result.c = -1
        } else {
            result.b = versions.remoteVersion(context, name, true)
            if (result.b != 0) {
                result.c = 1
            }
        }
        return result
    }

    override fun getName(): String? {
        return null
    }

    override fun onScrollProgress(deviceId: Int, source: Int, axis: Int, delta: Int) { }

    fun updateIndicatorBounds(
        tabLayout: TabLayout,
        startTab: View?,
        endTab: View?,
        fraction: Float,
        indicator: Drawable
    ) {
        val startBounds: RectF = getTabBounds(tabLayout, startTab)
        val endBounds: RectF = getTabBounds(tabLayout, endTab)
        // Only the horizontal edges move. Each one comes from AnimationMath.lerp with the fraction
        // and the matching edges of the start and end tabs. Top and bottom keep the indicator's
        // current values. A null tab gives an empty RectF, so its edges count as 0.
        indicator.setBounds(
            AnimationMath.lerp(fraction, startBounds.left.toInt(), endBounds.left.toInt()),
            indicator.bounds.top,
            AnimationMath.lerp(fraction, startBounds.right.toInt(), endBounds.right.toInt()),
            indicator.bounds.bottom
        )
    }

    companion object {
        @JvmField
        val uploadMaxEventsFlag = ConfigFlags(0)
        @JvmField
        val attributionClientFlag = ConfigFlags(1)
        @JvmField
        val attributionMaxTriggerUrisFlag = ConfigFlags(2)
        @JvmField
        val attributionEnabledFlag = ConfigFlags(3)
        @JvmField
        val adIdCacheTimeFlag = ConfigFlags(4)
        @JvmField
        val defaultFlag = ConfigFlags(5)

        // Unless the layout asks otherwise, a tab view's bounds shrink to its content, at least 24dp wide.
        @JvmStatic
        fun getTabBounds( tabLayout: TabLayout, tab: View?): RectF {
            if (tab == null) {
                return RectF()
            }
            // The content-sized box is used only when W is false and the view is a TabItemView.
            // Any other view gets its full layout bounds.
            if (!tabLayout.W && tab is TabItemView) {
                val tabView: TabItemView = tab
                val contentWidth: Int = tabView.getContentWidth()
                val contentHeight: Int = tabView.getContentHeight()
                val minWidth =
                    DisplayUnits.dpToPx(tabView.getContext(), 24).toInt()
                val tabWidth = if (contentWidth < minWidth) minWidth else contentWidth
                // The box is centred on the view, and half widths use integer division. For
                // example, with left 100, right 200 and a width of 49, the centre is 150 and the
                // box runs from 126 to 174, so an odd width loses one pixel.
                val left = (tabView.getLeft() + tabView.getRight()) / 2
                val top = (tabView.getTop() + tabView.getBottom()) / 2
                return RectF(
                    (left - tabWidth / 2).toFloat(),
                    (top - contentHeight / 2).toFloat(),
                    (left + tabWidth / 2).toFloat(),
                    (top + contentHeight / 2).toFloat()
                )
            }
            return RectF(
                tab.getLeft().toFloat(),
                tab.getTop().toFloat(),
                tab.getRight().toFloat(),
                tab.getBottom().toFloat()
            )
        }

        @JvmStatic
        fun fileToPath(file: File): FsPath {
            val separator = FsPath.separator
            // The File's string form goes through the same conversion as parsePath.
            return parsePath(file.toString())
        }

        @JvmStatic
        fun parsePath(path: String): FsPath {
            val separator = PathSupport.separator
            // The path text is written into a new buffer, which PathSupport.toPath reads with
            // false as its flag.
            val buffer = DataBuffer()
            buffer.writeString(path)
            return PathSupport.toPath(buffer, false)
        }
    }
}
