// Stand-in for Compose foundation's RowScope under the name ui.layout.y1_2 (the scope of the tab
// bar's row; the stand-in keeps no per-row state).
package ui.layout

interface y1_2
