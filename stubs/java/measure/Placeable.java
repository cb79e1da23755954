// Stand-in for Compose's Placeable (a measured child) under the name measure.Placeable: only its width.
package measure;

public abstract class Placeable {
    public abstract int getWidth();
}
