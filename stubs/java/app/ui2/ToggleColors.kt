// Stand-in for Material 3's SwitchColors under the name app.ui2.ToggleColors (the shared switch's
// colours): the stand-in switch is a platform CompoundButton in its own colours, so it holds none.
package app.ui2

class ToggleColors
