package app.stats;

import android.view.View;

import app.chart.ActivityPanelKt;

import a2.b_2;

import java.util.List;

import jg.m_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import workout.StatsBucket;

/**
 * Maps a tap position to one of the buckets and reports the new selection through onSelect.
 */
public final class PageIndexTracker implements Function1 {
    public final Object buckets;
    public final float slotWidth;
    public final float plotLeft;
    public final Integer selectedId;
    public final View view;
    public final Function1 onSelect;

    public PageIndexTracker(float slotWidth, float plotLeft, List buckets, View view, Function1 onSelect, Integer selectedId) {
        this.slotWidth = slotWidth;
        this.plotLeft = plotLeft;
        this.buckets = buckets;
        this.view = view;
        this.onSelect = onSelect;
        this.selectedId = selectedId;
    }

    @Override
    public final Object invoke(Object p0) {
        long j = ((b_2) p0).a;
        float f = this.slotWidth;
        // slotWidth is the divisor below; zero or a negative value skips the tap.
        if (!(f <= 0.0f)) {
            float f2 = Float.intBitsToFloat((int) (j >> 32));
            float f3 = this.plotLeft;
            // The high 32 bits of the packed value are read as a float; positions below
            // plotLeft are ignored.
            if (!(f2 < f3)) {
                // Truncates toward zero. Example: position 130, plotLeft 10 and
                // slotWidth 40 give 120 / 40 = 3.
                int i = (int) ((Float.intBitsToFloat((int) (j >> 32)) - f3) / f);
                List<StatsBucket> list = (List) this.buckets;
                StatsBucket bucket = (StatsBucket) m_2.P0(i, list);
                // If no bucket comes back for the index, the tap is ignored, with no vibration.
                if (bucket != null) {
                    int bucketId = bucket.getId();
                    ActivityPanelKt.vibrateShort(this.view);
                    Integer num = this.selectedId;
                    // Tapping the already selected bucket clears the selection
                    this.onSelect.invoke((num == null || num.intValue() != bucketId) ? Integer.valueOf(bucketId) : null);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
