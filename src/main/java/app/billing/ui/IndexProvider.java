/*
 * Zero-argument lambda whose kind picks one of three jobs: finding a list start index near the
 * middle of a chart's viewport, storing a selected pace and clearing a flag, or building an array
 * of child descriptors. The first constructor takes the kind last; the second fixes kind 2.
 * source, size and extra are reinterpreted per kind, so the constructor arguments must match the
 * kind.
 */
package app.billing.ui;

import app.lambdas.Function0;
import app.lazy.UnitValue;
import app.list.ChartPoint;
import app.list.ChartState;
import app.list.RunChart;
import app.run.db.ErrorHandler;
import serialization.SerialDescriptor;
import app.serialization.SerialKinds;
import app.serialization.internal.ParsedDescriptor;
import app.stats.StatsState;
import app.support.AppUtils2;

import com.google.android.gms.internal.measurement.wa_2;

import java.util.Iterator;
import java.util.List;

public final class IndexProvider implements Function0 {
    public final int kind;
    /**
     * Fallback index for kind 0, stored pace for kind 1, element count for kind 2.
     */
    public final int size;
    public final Object source;
    public final Object extra;

    public IndexProvider(Object obj, int i, Object obj2, int i2) {
        this.kind = i2;
        this.source = obj;
        this.size = i;
        this.extra = obj2;
    }

    public IndexProvider(int size, String str, ParsedDescriptor descriptor) {
        this.kind = 2;
        this.size = size;
        this.source = str;
        this.extra = descriptor;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                RunChart chart = (RunChart) this.source;
                List list = (List) this.extra;
                ChartState chartState = chart.layoutInfo();
                List points = (List) chartState.visibleItems;
                // With no visible points the stored size is returned unchanged.
                if (points.isEmpty()) {
                    return this.size;
                }
                // Viewport midpoint; each point's distance is measured from its own centre, offset
                // plus half its size.
                float centerX = (chartState.viewportStart + chartState.viewportEnd) / 2.0f;
                ChartPoint closest = null;
                // Minimum-distance search; the strict comparison keeps the earlier point on a tie.
                // With the centre at 100 and points centred at 90 and 110, both are 10 away and
                // the first wins.
                Iterator it = ((Iterable) chartState.visibleItems).iterator();
                if (it.hasNext()) {
                    Object next = it.next();
                    if (it.hasNext()) {
                        ChartPoint point = (ChartPoint) next;
                        float dist = Math.abs((point.size / 2.0f) + point.offset - centerX);
                        do {
                            Object next2 = it.next();
                            ChartPoint point2 = (ChartPoint) next2;
                            float dist2 = Math.abs((point2.size / 2.0f) + point2.offset - centerX);
                            if (Float.compare(dist, dist2) > 0) {
                                next = next2;
                                dist = dist2;
                            }
                        } while (it.hasNext());
                    }
                    closest = (ChartPoint) next;
                }
                ChartPoint maxPoint = closest;
                int centerIndex = maxPoint != null ? maxPoint.index : 0;
                // Starts two items before the centre point, clamped to 0 through list.size() - 1.
                // A centre index of 1 gives -1, clamped to 0; a centre of 9 in a 5-item list gives
                // 7, clamped to 4.
                int startIndex = centerIndex - 2;
                int maxIndex = list.size() - 1;
                return AppUtils2.coerceInInt(startIndex, 0, maxIndex);
            case 1:
                StatsState statsState = (StatsState) this.source;
                ErrorHandler errorHandler = (ErrorHandler) this.extra;
                Integer value = this.size;
                // Stores the pace first, then sets the holder's value to false.
                statsState.selectedPace.setValue(value);
                errorHandler.setValue(false);
                return UnitValue.instance;
            default:
                String str = (String) this.source;
                ParsedDescriptor configDescriptor = (ParsedDescriptor) this.extra;
                int descriptorCount = this.size;
                SerialDescriptor[] elements = new SerialDescriptor[descriptorCount];
                // Each child is named str + "." + the matching element name, with the default kind
                // and no children, so elementNames must hold at least size entries.
                for (int i = 0; i < descriptorCount; i++) {
                    elements[i] = wa_2.j(str + "." + configDescriptor.elementNames[i], SerialKinds.DEFAULT, new SerialDescriptor[0]);
                }
                return elements;
        }
    }
}
