// Stand-in for Compose's ShaderBrush (a Brush made from a shader) under the name app.functions.Brush2.
package app.functions;

public abstract class Brush2 extends Brush {
}
