// Stand-in for Guava's AbstractFuture internals under the names the code uses (futures.PendingFuture =
// AbstractFuture, FirstRef = its listener list, SemanticsNodeRef = its waiter node): the types of the
// atomic helper's method signatures; nothing calls their members.
package futures

open class PendingFuture

class FirstRef

class SemanticsNodeRef
