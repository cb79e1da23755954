// Stand-in for Compose foundation's RowScope under the name ui.layout.RowArea (the scope of
// the tab bar's row; the stand-in keeps no per-row state).
package ui.layout

interface RowArea
