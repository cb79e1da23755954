/*
 * Holds five ComposableLambda singletons, built once during class initialization. Each wraps a
 * ContextLambda or ComposableLambdaBody made from a small integer and is tagged with a fixed
 * integer key.
 */
package app.ui4;

import app.dispatch.ContextLambda;
import app.lambda.ComposableLambda;
import app.ui.ComposableLambdaBody;

public abstract class ComposableLambdas {

    public static final int DEFAULT_FLAGS = 0;
    public static final int DEFAULT_CHANGED = 0;

    public static final ComposableLambda lambdaBody;
    public static final ComposableLambda lambdaEmpty;
    public static final ComposableLambda lambdaFooter;
    public static final ComposableLambda lambdaHeader;
    public static final ComposableLambda lambdaRow;

    static {

        // The three locals are reused for every lambda, but each assignment makes a new object, so
        // no two fields share an instance.
        ComposableLambda lambda;
        ContextLambda slotTable;
        ComposableLambdaBody bodySlot;

        slotTable = new ContextLambda(4);
        // All five lambdas pass false as the third constructor argument.
        lambda = new ComposableLambda(slotTable, 115202213, false);
        lambdaHeader = lambda;

        slotTable = new ContextLambda(5);
        lambda = new ComposableLambda(slotTable, -572305083, false);
        lambdaBody = lambda;

        bodySlot = new ComposableLambdaBody(15);
        lambda = new ComposableLambda(bodySlot, 1184842543, false);
        lambdaFooter = lambda;

        slotTable = new ContextLambda(6);
        lambda = new ComposableLambda(slotTable, 2111848375, false);
        lambdaRow = lambda;

        bodySlot = new ComposableLambdaBody(16);
        lambda = new ComposableLambda(bodySlot, 1829583177, false);
        lambdaEmpty = lambda;

    }

}
