// Stand-in for Room's TableInfo under its obfuscated name: a table's columns, foreign keys and
// indices, compared as Room compares them (indices only when both sides have them).
package u6

class i_2(
    @JvmField val name: String,
    @JvmField val columns: Map<String, f_2>,
    @JvmField val foreignKeys: Set<Any>,
    @JvmField val indices: Set<h_2>?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is i_2) return false
        if (name != other.name || columns != other.columns || foreignKeys != other.foreignKeys) return false
        return indices == null || other.indices == null || indices == other.indices
    }

    override fun hashCode(): Int = (name.hashCode() * 31 + columns.hashCode()) * 31 + foreignKeys.hashCode()

    override fun toString(): String =
        "TableInfo {\n  name = '$name',\n  columns = {${columns.values.sortedBy { it.name }.joinToString(",\n")}},\n" +
            "  foreignKeys = {$foreignKeys}\n  indices = {${indices?.sortedBy { it.name }?.joinToString(",\n") ?: ""}}\n}"
}
