/*
 * Single sentinel object; LazyValue compares against it by identity to tell an unset slot from any
 * stored value, null included.
 */
package app.lazy;

public final class UninitializedValue {

    public static final UninitializedValue instance;

    static {
        instance = new UninitializedValue();
    }

}
