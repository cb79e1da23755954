// Stand-in for Kotlin's outlined data-class toString step under the name app.text.StringBuilderUtil: appends
// a colour's text, then the next field's label.
package app.text;

public final class StringBuilderUtil {
    private StringBuilderUtil() {
    }

    public static void appendField(long color, String nextLabel, StringBuilder builder) {
        builder.append(app.functions.Color2.colorString(color)).append(nextLabel);
    }
}
