// Stand-in for Compose's snapshot-observer keys under the name timer.TimerKeys: the shared state
// observer and the change callback the timer registers with it.
package timer

import observers.StateObserver

object TimerKeys {
    @JvmField val observer: Lazy<StateObserver> = lazy { StateObserver() }
    @JvmField val onChanged: (TimerState) -> Unit = {}
}
