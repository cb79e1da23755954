package app.main

import app.sync2.StatPulseEntity

/** A run's recorded heart-rate samples. */
class RunPulseAverage(val samples: List<StatPulseEntity>)
