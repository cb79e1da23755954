package chat.ui;

/** What a message's image or avatar view carries as its tag: the message id, the file, the author, the thumbnail. */
public final class ChatItemTag {
    public final String id;
    public final String path;
    public final String title;
    public final String imageUrl;

    public ChatItemTag(String id, String path, String title, String imageUrl) {
        this.id = id;
        this.path = path;
        this.title = title;
        this.imageUrl = imageUrl;
    }
}
