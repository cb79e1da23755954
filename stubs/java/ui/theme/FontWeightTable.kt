// Stand-in for Compose's FontFamily.Default under the name ui.theme.FontWeightTable.weightTable.
package ui.theme

object FontWeightTable {
    @JvmField val weightTable = style.FontTable()
}
