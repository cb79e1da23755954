/*
 * Mutable holder pairing a key with a hash set of values; both start null.
 */
package app.store;

import java.util.HashSet;

public final class CacheSet {

    public String key;

    public HashSet values;

}
