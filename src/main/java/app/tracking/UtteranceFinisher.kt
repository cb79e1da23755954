package app.tracking

/** Finishes one spoken line on the speaker's handler (kind 0 of the merged DispatchRunnable2). */
class UtteranceFinisher(
    val target: Any,
    val arg: Any?
) : Runnable {

    override fun run() {
        val tts = target as TtsSpeaker
        val id = arg as String?
        if (id != null && tts.pendingIds.remove(id)) {
            tts.focus.abandonFocus()
        }
        // Removing the callback means it runs at most once for this id.
        val callback = id?.let { tts.callbacks.remove(it) }
        callback?.invoke()
    }
}
