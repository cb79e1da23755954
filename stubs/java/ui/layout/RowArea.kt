// Stand-in for Compose foundation's RowScope under the names ui.layout.RowArea and y1_2 (the scope of
// the tab bar's row; the stand-in keeps no per-row state).
package ui.layout

interface RowArea

typealias y1_2 = RowArea
