package app.tracking;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Immutable: only score is kept, fixed at construction.
 */
public final class ScoreSummary {
    public final double score;

    public ScoreSummary(ArrayList lines, LinkedHashMap pendingEntities, double score) {
        this.score = score;
    }
}
