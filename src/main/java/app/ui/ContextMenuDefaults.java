/*
 * Builds two shared composable lambdas once, in the static initializer. Also positions a menu
 * along one axis using the anchor and the window size.
 */
package app.ui;

import app.composable.ComposableLambda;

public abstract class ContextMenuDefaults {

    public static final ComposableLambda contentLambda;

    public static final ComposableLambda itemLambda;

    static {
        ContextMenuContent contextMenuContent = new ContextMenuContent();
        contentLambda = new ComposableLambda(contextMenuContent, -1571120048, false);
        ComposeLambdaBody composeLambdaBody = new ComposeLambdaBody(0);
        itemLambda = new ComposableLambda(composeLambdaBody, -1455401925, false);
    }

    // Adjusts an offset so that a menu of menuSize fits within windowSize.
    public static final int coerceOffset(int anchorSize, int menuSize, int windowSize, boolean isRtl) {
        // A menu at least as large as the window is pinned: RTL gets 0, and LTR gets windowSize
        // minus menuSize, which is zero or negative.
        if (menuSize >= windowSize) {
            return isRtl ? 0 : windowSize - menuSize;
        }
        // LTR example: anchor 300, menu 100, window 500 takes this branch and returns 200. With
        // anchor 50 it falls through instead, and since 400 exceeds 50 the result is 50.
        if (!isRtl ? menuSize <= anchorSize : windowSize - menuSize > anchorSize) {
            if (!isRtl) {
                return anchorSize - menuSize;
            }
        } else {
            if (isRtl ? menuSize > anchorSize : windowSize - menuSize <= anchorSize) {
                return isRtl ? windowSize - menuSize : 0;
            }
            if (isRtl) {
                return anchorSize - menuSize;
            }
        }
        return anchorSize;
    }
}
