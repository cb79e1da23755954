// Stand-in for Compose's MeasurePolicy under the name measure.MeasurePolicy; the stand-in's policies
// (g1.StandInPolicy) only tell a row, column or box apart.
package measure

interface MeasurePolicy
