/*
 * Holds five packed color values for a context menu as a value type. Equality and hashing cover
 * all five fields, and toString prints each field by name.
 */
package app.ui;

import app.functions.Color2;

import app.snapshot.HashUtil;

import app.text.StringBuilderUtil;

public final class ContextMenuColors {
    public final long backgroundColor;
    public final long textColor;
    public final long iconColor;
    public final long disabledTextColor;
    public final long disabledIconColor;

    public ContextMenuColors(long backgroundColor, long textColor, long iconColor, long disabledTextColor, long disabledIconColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.iconColor = iconColor;
        this.disabledTextColor = disabledTextColor;
        this.disabledIconColor = disabledIconColor;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || !(other instanceof ContextMenuColors)) {
            return false;
        }
        ContextMenuColors r1 = (ContextMenuColors) other;
        // Compares field by field through Color2.colorEquals rather than raw long equality, and
        // stops at the first mismatch.
        return Color2.colorEquals(this.backgroundColor, r1.backgroundColor) && Color2.colorEquals(this.textColor, r1.textColor) && Color2.colorEquals(this.iconColor, r1.iconColor) && Color2.colorEquals(this.disabledTextColor, r1.disabledTextColor) && Color2.colorEquals(this.disabledIconColor, r1.disabledIconColor);
    }

    @Override
    public int hashCode() {
        // Seeds with backgroundColor's hash times 31. It then folds in textColor, iconColor and
        // disabledTextColor, each with factor 31, through HashUtil.combine. disabledIconColor's
        // hash is added last, without a multiplier.
        int hash = HashUtil.combine(HashUtil.combine(HashUtil.combine(Long.hashCode(this.backgroundColor) * 31, 31, this.textColor), 31, this.iconColor), 31, this.disabledTextColor);
        return Long.hashCode(this.disabledIconColor) + hash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ContextMenuColors(backgroundColor=");
        // Each call is given one field together with the label that introduces the next field, so
        // labels and values alternate in the output.
        StringBuilderUtil.appendField(this.backgroundColor, ", textColor=", sb);
        StringBuilderUtil.appendField(this.textColor, ", iconColor=", sb);
        StringBuilderUtil.appendField(this.iconColor, ", disabledTextColor=", sb);
        StringBuilderUtil.appendField(this.disabledTextColor, ", disabledIconColor=", sb);
        // The last field has no label after it, so it is formatted directly through
        // Color2.colorString and the parenthesis is closed.
        sb.append((Object) Color2.colorString(this.disabledIconColor));
        sb.append(')');
        return sb.toString();
    }
}
