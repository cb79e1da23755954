// Stand-in for Compose's Shape under the name app.functions.OutlineShape (the shared icon button's,
// IconButtons.iconButton): rounded corners of the given size in dp, or an oval, as the stand-in's shapes.
package app.functions

open class OutlineShape(cornerDp: Float, oval: Boolean) : androidx.compose.foundation.shape.StandInRounded(cornerDp, oval)
