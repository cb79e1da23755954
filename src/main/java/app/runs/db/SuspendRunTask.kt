/*
 * When `variant` is 0, sets the screen's page to `page`; otherwise calls `PostsScreen.loadPage`
 * with 0.
 */
package app.runs.db

class SuspendRunTask(
    @JvmField val screen: PostsScreen,
    @JvmField val variant: Int,
    @JvmField val page: Int,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) { if (variant == 0) screen.setPage(page) else PostsScreen.loadPage(screen, 0) }
}
