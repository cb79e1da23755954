package app.workout3
// TEMP (lead)
class OverlayViewModel(val repository: app.sync2.RunRepository, val elevationRefiner: si.ElevationRefiner) : androidx.lifecycle.ViewModel()
