/*
 * Holds fourteen theme colors as long values. Each one is computed once in a static block by
 * passing a packed ARGB number to ColorUtils.fromArgb, and ThemeStyles builds its color schemes
 * from these values.
 */
package ui.theme;

import graphics.ColorUtils;

public abstract class ColorPalette {
    public static final long colorShade3;
    public static final long colorShade1;
    public static final long colorShade2;
    public static final long colorShade5;
    public static final long colorShade4;
    public static final long colorShade12;
    public static final long colorShade9;
    public static final long colorShade14;
    public static final long colorShade7;
    public static final long colorShade6;
    public static final long colorShade11;
    public static final long colorShade10;
    public static final long colorShade13;
    public static final long colorShade8;

    static {
        colorShade1 = ColorUtils.fromArgb(4281311279L);
        colorShade2 = ColorUtils.fromArgb(4286306354L);
        colorShade3 = ColorUtils.fromArgb(4294375928L);
        colorShade4 = ColorUtils.fromArgb(4278981651L);
        colorShade5 = ColorUtils.fromArgb(4294967295L);
        colorShade6 = ColorUtils.fromArgb(4279640351L);
        colorShade7 = ColorUtils.fromArgb(4279640351L);
        colorShade8 = ColorUtils.fromArgb(4293587953L);
        colorShade9 = ColorUtils.fromArgb(4284774515L);
        colorShade10 = ColorUtils.fromArgb(4286485391L);
        colorShade11 = ColorUtils.fromArgb(4292864230L);
        colorShade12 = ColorUtils.fromArgb(4280562735L);
        colorShade13 = ColorUtils.fromArgb(4293850098L);
        colorShade14 = ColorUtils.fromArgb(4280101672L);
    }
}
