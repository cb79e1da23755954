// Stand-in for Room's StringUtil.appendPlaceholders under the name sqlutil.SqlPlaceholders.append.
package sqlutil

object SqlPlaceholders {
    @JvmStatic
    fun append(count: Int, builder: StringBuilder) = androidx.room.util.appendPlaceholders(builder, count)
}
