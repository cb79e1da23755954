/*
 * Static holder of five composable lambdas, each built once in the static initializer by wrapping
 * a lambda object with a fixed integer key and the flag false. The row and footer entries wrap the
 * Plain and Accent StyledTextFactory singletons, so they draw a 22-size icon tinted by the color
 * they are given. The others wrap WorkoutComposables (15 and 16) and DialogButtonLambda (10).
 */
package app.workout3;

import composable.ComposableLambda;

import app.stats.DialogButtonLambda;
import app.stats.WorkoutComposables;

public abstract class PreflightComposables {
    public static final ComposableLambda ComposableHeader;
    public static final ComposableLambda ComposableRow;
    public static final ComposableLambda ComposableFooter;
    public static final ComposableLambda ComposableOverlay;
    public static final ComposableLambda ComposableEmpty;

    static {
        WorkoutComposables workoutComposables = new WorkoutComposables(15);
        ComposableHeader = new ComposableLambda(workoutComposables, -1415945958, false);
        StyledTextFactory styledTextFactory = StyledTextFactory.Plain;
        ComposableRow = new ComposableLambda(styledTextFactory, -395137198, false);
        StyledTextFactory styledTextFactory2 = StyledTextFactory.Accent;
        ComposableFooter = new ComposableLambda(styledTextFactory2, 2001648009, false);
        DialogButtonLambda dialogButtonLambda = new DialogButtonLambda(10);
        ComposableOverlay = new ComposableLambda(dialogButtonLambda, -958276612, false);
        WorkoutComposables workoutComposables2 = new WorkoutComposables(16);
        ComposableEmpty = new ComposableLambda(workoutComposables2, -189912444, false);
    }
}
