/*
 * A text provider: readText returns text, and reset is also declared.
 */
package app.callback;

public interface TextSource {
    String readText();

    void reset();
}
