package logging

/** The tag-then-log façade under the names the terrain code gives it. */
typealias Logger = Logger2
typealias Logs = Diagnostics
