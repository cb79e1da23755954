package identity;

/**
 * A stored text that can be read, and reset so that a new one is made.
 */
public interface ResettableText {
    String readText();

    void reset();
}
