// Stand-in for Room's TableInfo.Index under its obfuscated name.
package u6

class h_2(
    @JvmField val name: String,
    @JvmField val unique: Boolean,
    @JvmField val columns: List<String>,
    @JvmField val orders: List<String>,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is h_2) return false
        if (unique != other.unique || columns != other.columns || orders != other.orders) return false
        return if (name.startsWith("index_")) other.name.startsWith("index_") else name == other.name
    }

    /**
     * Orders are left out of the hash here, unlike Room, which includes them.
     */
    override fun hashCode(): Int =
        ((if (name.startsWith("index_")) "index_".hashCode() else name.hashCode()) * 31 + (if (unique) 1 else 0)) * 31 + columns.hashCode()

    override fun toString(): String =
        "Index {\n   name = '$name',\n   unique = '$unique',\n   columns = {${columns.joinToString(",")}},\n   orders = {${orders.joinToString(",")}}\n}"
}
