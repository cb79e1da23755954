// Stand-in for androidx.appcompat.widget.SearchView (AppCompat, not served): Android's own SearchView.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class SearchView extends android.widget.SearchView {
    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The code's query listener: a submit is handled here, a change is not. */
    public void setOnQueryTextListener(search.QueryTextListener listener) {
        setOnQueryTextListener(listener == null ? null : new OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                listener.onQueryTextSubmit(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                listener.onQueryTextChange(newText);
                return false;
            }
        });
    }

    // Internal refreshes of the query field that the code's text watcher calls; the platform view does its own.
    public void updateSubmitButton(boolean hasText) {
    }

    public void updateCloseButton() {
    }

    public void updateSubmitArea() {
    }
}
