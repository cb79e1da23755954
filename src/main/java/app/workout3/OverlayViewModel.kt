/*
 * Holds track data in a state flow and launches an elevation task on the view-model scope,
 * throttled by timestamp.
 */
package app.workout3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import workout.SuspendTask
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.sync2.RunRepository
import si.ElevationRefiner

class OverlayViewModel(
    val repository: RunRepository,
    val elevationRefiner: ElevationRefiner,
) : ViewModel() {

    val stateHolder = MutableStateFlow(TrackData())
    val stateFlow: StateFlow<TrackData> = stateHolder.asStateFlow()

    var lastElevation: Long = 0L

    fun refreshElevation(force: Boolean, timestamp: Long) {
        // Non-positive timestamps are ignored. A repeat of the last accepted timestamp runs only
        // when force is true, so 500 followed by 500 without force is dropped.
        if (timestamp <= 0L) return
        if (timestamp == lastElevation && !force) return
        lastElevation = timestamp
        viewModelScope.launch(block = SuspendTask(this, timestamp, 3))
    }
}
