// Stand-in for androidx.webkit's feature registry under the names webfeatures.* (WebViewFeatureInternal,
// ApiFeature, ConditionallySupportedFeature). No WebView provider is present here, so no feature is
// registered.
package webfeatures

interface SupportedFeature

abstract class ApiFeatureEntry(val publicName: String) : SupportedFeature {
    abstract fun isSupportedByFramework(): Boolean

    abstract fun isSupportedByWebView(): Boolean

    companion object {
        @JvmStatic
        val allFeatures: MutableSet<ApiFeatureEntry> = HashSet()
    }
}

object WebFeatureRegistry {
    @JvmStatic
    val firstFeature: ApiFeatureEntry? = ApiFeatureEntry.allFeatures.firstOrNull()
}
