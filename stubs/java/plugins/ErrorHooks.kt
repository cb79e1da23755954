// Stand-in for RxJavaPlugins.onError under the name plugins.ErrorHooks: with no handler set, the error
// is printed.
package plugins

object ErrorHooks {
    @JvmStatic
    fun onError(error: Throwable) {
        error.printStackTrace()
    }
}
