package workout

import java.util.concurrent.ThreadFactory

/** The run store's single worker thread. */
class ThreadFactory2 : ThreadFactory {
    override fun newThread(task: Runnable): Thread = Thread(task, "run-store").apply { isDaemon = true }
}
