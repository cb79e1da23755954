/*
 * Named holder with an order list and a final concurrent entries map, both created empty with
 * capacity 16.
 */
package app.store;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public final class CacheStore {

    public String name;
    public ArrayList order = new ArrayList(16);

    public final ConcurrentHashMap entries = new ConcurrentHashMap(16);

}
