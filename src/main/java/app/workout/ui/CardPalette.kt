package app.workout.ui

/** The programme cards' tints: each shifts the accent's hue by hueShift degrees. */
enum class CardPalette(val hueShift: Float) {
    Accent(0f),
    Warm(40f),
    Cool(200f),
}
