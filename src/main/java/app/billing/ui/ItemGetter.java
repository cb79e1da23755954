/*
 * Converts each argument to an int through Number, reads that index of listItems and returns null.
 * Every kind runs the same read, so kind only picks an identical case.
 */
package app.billing.ui;

import java.util.List;

// Touches the item at the given index; the result is discarded.
public final class ItemGetter implements wg.c_2 {

    public final int kind;

    public final List listItems;

    public ItemGetter(int kind, List listItems) {
        this.kind = kind;
        this.listItems = listItems;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // An index outside the list makes get throw, and a non-Number argument throws
                // ClassCastException. Neither is caught here.
                this.listItems.get(((Number) obj).intValue());
                return null;
            case 1:
                this.listItems.get(((Number) obj).intValue());
                return null;
            case 2:
                this.listItems.get(((Number) obj).intValue());
                return null;
            case 3:
                this.listItems.get(((Number) obj).intValue());
                return null;
            case 4:
                this.listItems.get(((Number) obj).intValue());
                return null;
            case 5:
                this.listItems.get(((Number) obj).intValue());
                return null;
            default:
                this.listItems.get(((Number) obj).intValue());
                return null;
        }
    }
}
