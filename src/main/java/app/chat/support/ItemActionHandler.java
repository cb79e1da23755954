package app.chat.support;

/**
 * What a member list's rows act for (the adapter's tag, read by chat.listeners.ActionClickListener): kind 10 a
 * UserLikesLoader (a row opens the rating request), kind 11 a ChatScreenState (a row opens the member's points).
 */
public final class ItemActionHandler {
    public final int kind;
    public final Object target;

    public ItemActionHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
