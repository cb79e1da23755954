// Stand-in for Kotlin's NoWhenBranchMatchedException under a renamed name: thrown when a when over an
// enum's ordinal meets a value it has no branch for.
package app.error

class InvalidTypeException(@Suppress("UNUSED_PARAMETER") flag: Boolean) : RuntimeException()
