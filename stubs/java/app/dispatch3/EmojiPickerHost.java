// Stand-in for vanniktech's emoji grid cell state under the name the code uses, app.dispatch3.EmojiPickerHost:
// the callback told of a pick and the cell's image view.
package app.dispatch3;

public class EmojiPickerHost {
    public Object callbackHolder;
    public Object emojiImageView;
}
