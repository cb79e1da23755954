// Stand-in for Compose's Offset under its obfuscated boxed name a2.b_2: `a` is the packed value (x's float
// bits in the high 32 bits, y's in the low 32), as a tap callback receives it.
package a2

class b_2(@JvmField val a: Long)
