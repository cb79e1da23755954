// Stand-in for Compose's Alignment.Horizontal under the name localization.HorizontalAlignment: the offset
// of a child of the given size in the given space.
package localization;

public interface HorizontalAlignment {
    int align(int size, int space, unit.LayoutDirection layoutDirection);
}
