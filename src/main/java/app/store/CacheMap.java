/*
 * Mutable holder pairing a name with a concurrent entries map; both start null.
 */
package app.store;

import java.util.concurrent.ConcurrentHashMap;

public final class CacheMap {

    public String name;

    public ConcurrentHashMap entries;

}
