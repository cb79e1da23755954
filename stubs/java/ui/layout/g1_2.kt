// Stand-in for Compose foundation's LayoutWeightElement (obfuscated ui.layout.g1_2): a row's or column's child weight.
package ui.layout

class g1_2(weight: Float, fill: Boolean) : u1.r_2 {
    override val standInElements: List<Any> = listOf(u1.StandInWeight(weight))
}
