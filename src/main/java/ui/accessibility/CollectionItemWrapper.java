/*
 * Wraps an accessibility collection-item info object and returns it unchanged from getInfo.
 */
package ui.accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

import support.ValueSupplier;

public final class CollectionItemWrapper implements InfoWrapper, ValueSupplier {

    public final Object info;

    public CollectionItemWrapper(Object info) {
        this.info = info;
    }

    @Override
    public Object getInfo() {
        return this.info;
    }

    /**
     * The argument order differs from the platform call: selected comes first here but last there,
     * and the heading flag is always false.
     */
    public static CollectionItemWrapper obtain(boolean selected, int rowIndex, int rowSpan, int columnIndex, int columnSpan) {
        return new CollectionItemWrapper(AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected));
    }

}
