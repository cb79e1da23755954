// Stand-in for Compose's TextForegroundStyle (a text's colour or brush, with an alpha) under the name
// brush.BrushStyle.
package brush;

public interface BrushStyle {
    float alpha();

    long color();

    app.functions.Brush brush();
}
