// Stand-in for Room's StringUtil.appendPlaceholders under the name sql.ErrorHandler.
package sql

object ErrorHandler {
    @JvmStatic
    fun appendPlaceholders(count: Int, builder: StringBuilder) = androidx.room.util.appendPlaceholders(builder, count)
}
