// Stand-in for Compose's pager/lazy-list state under the name app.runs.db.PostsScreen: the page
// the run history list shows. setPage jumps to a page, loadPage animates to one (at once here,
// as the stand-in renderer has no animation).
package app.runs.db

class PostsScreen {
    var page: Int = 0
        private set

    suspend fun setPage(page: Int) {
        this.page = page
    }

    companion object {
        @JvmStatic
        suspend fun loadPage(screen: PostsScreen, page: Int) = screen.setPage(page)
    }
}
