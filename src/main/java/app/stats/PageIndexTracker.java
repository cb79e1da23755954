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
 * Maps a tap position to a bucket in bounds and reports the new selection through state.
 */
public final class PageIndexTracker implements Function1 {
    public final Object bounds;
    public final float maximumVelocity;
    public final float minimumVelocity;
    public final Integer result;
    public final View resumed;
    public final Function1 state;

    public PageIndexTracker(float f, float f2, List list, View view, Function1 function1, Integer num) {
        this.maximumVelocity = f;
        this.minimumVelocity = f2;
        this.bounds = list;
        this.resumed = view;
        this.state = function1;
        this.result = num;
    }

    @Override
    public final Object invoke(Object p0) {
        long j = ((b_2) p0).a;
        float f = this.maximumVelocity;
        // maximumVelocity is the divisor below; zero or a negative value skips the tap.
        if (!(f <= 0.0f)) {
            float f2 = Float.intBitsToFloat((int) (j >> 32));
            float f3 = this.minimumVelocity;
            // The high 32 bits of the packed value are read as a float; positions below
            // minimumVelocity are ignored.
            if (!(f2 < f3)) {
                // Truncates toward zero. Example: position 130, minimumVelocity 10 and
                // maximumVelocity 40 give 120 / 40 = 3.
                int i = (int) ((Float.intBitsToFloat((int) (j >> 32)) - f3) / f);
                List<StatsBucket> list = (List) this.bounds;
                StatsBucket bucket = (StatsBucket) m_2.P0(i, list);
                // If no bucket comes back for the index, the tap is ignored, with no vibration.
                if (bucket != null) {
                    int bucketId = bucket.getId();
                    ActivityPanelKt.vibrateShort(this.resumed);
                    Integer num = this.result;
                    // Tapping the already selected bucket clears the selection
                    this.state.invoke((num == null || num.intValue() != bucketId) ? Integer.valueOf(bucketId) : null);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
