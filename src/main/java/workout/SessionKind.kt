package workout

/** How a journal card shows a run: a run, a walk, or a rest (too short to count, dimmed). */
sealed interface SessionKind

object RunKind : SessionKind

object WalkKind : SessionKind

object RestKind : SessionKind
