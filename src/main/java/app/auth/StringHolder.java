/*
 * Holds one string in a volatile field, so each write is visible to reads on other threads.
 */
package app.auth;

public final class StringHolder {

    public volatile String value;
}
