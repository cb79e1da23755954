/*
 * Two distinct marker instances with no state, told apart only by identity.
 */
package app.dispatch;

import continuation.ContextKey;

public final class SentinelState implements ContextKey {
    public static final SentinelState pending = new SentinelState();
    public static final SentinelState resolved = new SentinelState();
}
