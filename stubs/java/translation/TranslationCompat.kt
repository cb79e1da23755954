// Stand-in for the view-translation helper under the name translation.TranslationCompat: a response's
// translated text value (ViewTranslationRequest.ID_TEXT), or null when it has none.
package translation

import android.view.translation.TranslationResponseValue
import android.view.translation.ViewTranslationRequest
import android.view.translation.ViewTranslationResponse

object TranslationCompat {
    @JvmStatic
    fun textValue(response: ViewTranslationResponse): TranslationResponseValue? =
        if (ViewTranslationRequest.ID_TEXT in response.keys) response.getValue(ViewTranslationRequest.ID_TEXT) else null
}
