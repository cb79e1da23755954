/*
 * An empty marker interface; DefaultAnimationSpecs implements it.
 */
package app.ui2;

public interface AnimationSpecs {
}
