package app.sessions

import app.sync2.VersionEntity

/** Formats one row for a log summary; kind 2 is a version row: name, held and server version, pull flag. */
class RowFormatter(val kind: Int) : (Any?) -> CharSequence {
    override fun invoke(row: Any?): CharSequence = when (kind) {
        2 -> (row as VersionEntity).let { "${it.name}=${it.version}/${it.newVersion}${if (it.isLoad == 1) "*" else ""}" }
        else -> row.toString()
    }
}
