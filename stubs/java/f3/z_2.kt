// Stand-in for Compose's FontFamily (obfuscated f3.z_2): the stand-in draws with the default font.
package f3

open class z_2
