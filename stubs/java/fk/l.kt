// Stand-in for osmdroid's MapTileIndex under its obfuscated name: a tile index packs zoom (top 6 bits),
// x and y (29 bits each); h gives y and g gives x (the imagery URL is zoom/y/x).
package fk

object l {
    private const val MASK = (1L shl 29) - 1

    @JvmStatic fun h(index: Long): Int = (index and MASK).toInt()

    @JvmStatic fun g(index: Long): Int = ((index shr 29) and MASK).toInt()
}
