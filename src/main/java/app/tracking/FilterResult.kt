package app.tracking

/** What PositionTracker makes of a fix: AcceptResult, ResultSentinels.SKIP or Reject. */
interface FilterResult
