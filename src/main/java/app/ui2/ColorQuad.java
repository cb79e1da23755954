/*
 * Holds four packed colors (container, content, and their disabled forms) with value equality.
 * equals compares each pair through Color2.sameColor and stops at the first mismatch. hashCode
 * mixes all four through HashUtil.combine with multiplier 31.
 */
package app.ui2;

public final class ColorQuad {
    public final long containerColor;
    public final long contentColor;
    public final long disabledContainerColor;
    public final long disabledContentColor;

    public ColorQuad(long containerColor, long contentColor, long disabledContainerColor, long disabledContentColor) {
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.disabledContainerColor = disabledContainerColor;
        this.disabledContentColor = disabledContentColor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An instanceof test already rejects null, so the null check only short-circuits.
        if (obj == null || !(obj instanceof ColorQuad)) {
            return false;
        }
        ColorQuad colorQuad = (ColorQuad) obj;
        if (!app.functions.Color2.sameColor(this.containerColor, colorQuad.containerColor)) {
            return false;
        }
        if (!app.functions.Color2.sameColor(this.contentColor, colorQuad.contentColor)) {
            return false;
        }
        if (!app.functions.Color2.sameColor(this.disabledContainerColor, colorQuad.disabledContainerColor)) {
            return false;
        }
        return app.functions.Color2.sameColor(this.disabledContentColor, colorQuad.disabledContentColor);
    }

    @Override
    public final int hashCode() {
        // The hash folds container*31, then content, then disabledContainer through combine, and
        // adds disabledContent's Long hash last.
        return Long.hashCode(this.disabledContentColor) + hashing.HashUtil.combine(hashing.HashUtil.combine(Long.hashCode(this.containerColor) * 31, 31, this.contentColor), 31, this.disabledContainerColor);
    }
}
