// Stand-in for vanniktech's emoji click callback under the name the code uses, emojicallbacks.EmojiCallbackHolder.
package emojicallbacks;

public abstract class EmojiCallbackHolder implements emoji.EmojiSelectListener {
}
