package app.tracking

object ResultSentinels {
    /** The fix moved the filter but less than 2 m from the last accepted point: no new point. */
    @JvmField
    val SKIP: FilterResult = object : FilterResult {
        override fun toString(): String = "Skip"
    }
}
