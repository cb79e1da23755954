// Stand-in for androidx.appcompat.widget.SearchView (AppCompat, not served): Android's own SearchView.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class SearchView extends android.widget.SearchView {
    public SearchView(Context context) {
        this(context, null);
    }

    // The platform view's own parts, under the field names the code's text watcher reads.
    public CharSequence mUserQuery;
    public CharSequence mOldQueryText;
    public final android.widget.SearchView.SearchAutoComplete mSearchSrcTextView;
    public final android.view.View mGoButton;
    public final android.view.View mVoiceButton;
    public boolean mVoiceButtonEnabled;
    public boolean mIconified = true;
    public OnQueryTextListener mOnQueryChangeListener;

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSearchSrcTextView = findViewById(getResources().getIdentifier("search_src_text", "id", "android"));
        mGoButton = findViewById(getResources().getIdentifier("search_go_btn", "id", "android"));
        mVoiceButton = findViewById(getResources().getIdentifier("search_voice_btn", "id", "android"));
    }

    @Override
    public void setOnQueryTextListener(OnQueryTextListener listener) {
        mOnQueryChangeListener = listener;
        super.setOnQueryTextListener(listener);
    }

    @Override
    public void setIconified(boolean iconify) {
        mIconified = iconify;
        super.setIconified(iconify);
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
