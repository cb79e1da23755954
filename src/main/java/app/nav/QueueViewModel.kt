/*
 * A ViewModel that holds a PlaybackQueue and adds no behaviour.
 */
package app.nav

import androidx.lifecycle.ViewModel

class QueueViewModel(val queue: PlaybackQueue) : ViewModel()
