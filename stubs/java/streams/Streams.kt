// Stand-in for RxJava's Observer and its default buffer size under the names streams.StreamSubscriber
// and streams.StreamDefaults (Flowable.bufferSize(): 128).
package streams

interface StreamSubscriber

object StreamDefaults {
    @JvmStatic
    val bufferSize: Int = 128
}
