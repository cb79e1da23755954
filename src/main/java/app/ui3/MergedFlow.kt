package app.ui3

import app.level.LevelViewModel
import app.profile.SettingsViewModel
import app.sync3.Level2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

/**
 * A flow of the owner's value, read again on each signal of the source; kind picks the value.
 * Kind 1: the day screen's level among the programme's levels; kind 4: the settings' Pro state
 * after each coupon change.
 */
class MergedFlow(val source: Flow<Any?>, val owner: Any, val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.map {
            when (kind) {
                1 -> (it as List<Level2>?)?.firstOrNull { level -> level.number == (owner as LevelViewModel).level }
                4 -> (owner as SettingsViewModel).proManager.isProActive()
                else -> it
            }
        }.collect(collector)
    }
}
