// Stand-in for Compose's Brush (what paints a shape or text) under the name app.functions.Brush.
package app.functions;

public abstract class Brush {
}
