// Stand-in for osmdroid's TileSourceFactory under its obfuscated name (a is the default source).
package dk

typealias e_2 = org.osmdroid.tileprovider.tilesource.TileSourceFactory
