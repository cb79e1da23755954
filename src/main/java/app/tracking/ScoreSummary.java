package app.tracking;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Immutable: only trackDistance is kept, fixed at construction.
 */
public final class ScoreSummary {
    public final double trackDistance;

    public ScoreSummary(ArrayList removedIds, LinkedHashMap pointDistances, double trackDistance) {
        this.trackDistance = trackDistance;
    }
}
