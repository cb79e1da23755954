/*
 * Pairs a text, its packed selection and the platform TextClassification; toString prints the
 * selection through f3.p0_2.h rather than as a raw Long.
 */
package text.classification

import android.view.textclassifier.TextClassification

data class TextClassificationResult(val text: CharSequence, val selection: Long, val textClassification: TextClassification) {
    override fun toString(): String {
        return "TextClassificationResult(text=" + text + ", selection=" + f3.p0_2.h(selection) + ", textClassification=" + textClassification + ")"
    }
}
