// Stand-in for the Timber-like log façade under the name the tracking code uses (TrackLogger.tag,
// then AppLogger.log): hands on to nk.Logger2 and nk.Diagnostics (logcat).
package app.tracking.logging

class TrackLogger {
    companion object {
        fun tag(tag: String): nk.Logger2 = nk.Logger2.tag(tag)
    }
}

object AppLogger {
    @JvmStatic
    fun log(vararg args: Any?) = nk.Diagnostics.log(*args)
}
