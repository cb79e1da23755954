package app.nav
// TEMP (lead)
class PlaybackQueue
class QueueViewModel(val queue: PlaybackQueue) : androidx.lifecycle.ViewModel()
class TmpOverlay
