// Stand-in for RecyclerView.OnScrollListener under the name the code uses, scroll.OnScrollListenerBase.
package scroll;

import androidx.recyclerview.widget.RecyclerView;

public abstract class OnScrollListenerBase extends RecyclerView.OnScrollListener {
}
