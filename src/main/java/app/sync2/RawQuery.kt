package app.sync2

import androidx.sqlite.SQLiteConnection

// Kinds 0 and 1 collect the first column of every row as longs; any other kind
// reports whether the first column of the first row is non-zero.
class RawQuery(
    val kind: Int,
    val sql: String,
    val args: List<Number>
) : (SQLiteConnection) -> Any {
    override fun invoke(c: SQLiteConnection): Any = when (kind) {
        1 -> {
            val out = ArrayList<Long>()
            val st = c.X(sql)
            try {
                var i = 1
                for (a in args) st.e(i++, a.toLong())
                while (st.S()) out.add(st.getLong(0))
            } finally {
                st.close()
            }
            out
        }
        0 -> {
            val out = ArrayList<Long>()
            val st = c.X(sql)
            try {
                var i = 1
                for (a in args) st.e(i++, a.toLong())
                while (st.S()) out.add(st.getLong(0))
            } finally {
                st.close()
            }
            out
        }
        else -> {
            val st = c.X(sql)
            try {
                var i = 1
                // Here arguments pass through toInt before binding, unlike kinds 0 and 1.
                for (a in args) st.e(i++, a.toInt().toLong())
                // Only the first row is read, and no row yields false. The long is cut to Int
                // before the zero test, so 4294967296 reads as false.
                if (st.S()) st.getLong(0).toInt() != 0 else false
            } finally {
                st.close()
            }
        }
    }
}
