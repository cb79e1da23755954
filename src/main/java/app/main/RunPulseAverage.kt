package app.main

import app.sync2.StatPulseEntity

/**
 * The heart-rate samples, as the live overlay's track data (app.workout3.TrackData) and the summary's
 * section list (app.chart.ItemCollection) name them; l8.i_2 holds them and their figures.
 */
open class MultiTask(samples: List<StatPulseEntity>) : l8.i_2(samples)

/** A run's recorded heart-rate samples, as the loaders make them. */
class RunPulseAverage(samples: List<StatPulseEntity>) : MultiTask(samples)
