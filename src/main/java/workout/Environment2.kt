package workout

/** The workout's environment under the name the Kotlin code uses; the first commit's Java names it model.Environment. */
typealias Environment2 = model.Environment
