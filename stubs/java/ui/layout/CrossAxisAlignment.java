// Stand-in for Compose's CrossAxisAlignment (where a Row's or Column's child sits across the axis) under the
// name ui.layout.CrossAxisAlignment.
package ui.layout;

public abstract class CrossAxisAlignment {
    public abstract int align(int crossAxisSpace, unit.LayoutDirection layoutDirection, measure.Placeable placeable, int crossAxisLayoutSize);
}
