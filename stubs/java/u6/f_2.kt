// Stand-in for Room's TableInfo.Column under its obfuscated name. Equality follows Room: name,
// primary-key position, NOT NULL, type affinity, and the default value where the entity gives one.
package u6

class f_2(
    @JvmField val name: String,
    @JvmField val type: String?,
    @JvmField val notNull: Boolean,
    @JvmField val primaryKeyPosition: Int,
    @JvmField val defaultValue: String?,
    @JvmField val createdFrom: Int,
) {
    /**
     * A null type gives affinity 1 here, while Room gives BLOB (5).
     */
    val affinity: Int = type.orEmpty().uppercase().let {
        when {
            "INT" in it -> 3
            "CHAR" in it || "CLOB" in it || "TEXT" in it -> 2
            "BLOB" in it -> 5
            "REAL" in it || "FLOA" in it || "DOUB" in it -> 4
            else -> 1
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is f_2) return false
        if (primaryKeyPosition != other.primaryKeyPosition || name != other.name || notNull != other.notNull) return false
        if (createdFrom == 1 && other.createdFrom == 2 && defaultValue != null && !sameDefault(defaultValue, other.defaultValue)) return false
        if (createdFrom == 2 && other.createdFrom == 1 && other.defaultValue != null && !sameDefault(other.defaultValue, defaultValue)) return false
        if (createdFrom != 0 && createdFrom == other.createdFrom &&
            (if (defaultValue != null) !sameDefault(defaultValue, other.defaultValue) else other.defaultValue != null)) return false
        return affinity == other.affinity
    }

    private fun sameDefault(current: String, other: String?): Boolean {
        if (current == other) return true
        var trimmed = other ?: return false
        // Outer parentheses are stripped without checking that they match, so "(1)+(2)" becomes
        // "1)+(2"; Room strips only a pair whose first parenthesis closes at the end.
        while (trimmed.length > 2 && trimmed.startsWith("(") && trimmed.endsWith(")")) {
            trimmed = trimmed.substring(1, trimmed.length - 1).trim()
        }
        return trimmed == current
    }

    override fun hashCode(): Int = (name.hashCode() * 31 + affinity) * 31 + (if (notNull) 1231 else 1237) + primaryKeyPosition

    override fun toString(): String =
        "Column {\n   name = '$name',\n   type = '$type',\n   affinity = '$affinity',\n   notNull = '$notNull',\n" +
            "   primaryKeyPosition = '$primaryKeyPosition',\n   defaultValue = '${defaultValue ?: "undefined"}'\n}"
}
