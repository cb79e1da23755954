// Stand-in for RxJava's ObservableObserveOn under the name operators.ObserveOnStream: a source that
// delivers on a scheduler, with its buffer size.
package operators

import schedulers.TaskScheduler

class ObserveOnStream(val source: Any, val scheduler: TaskScheduler, val bufferSize: Int)
