// Stand-in for RecyclerView.ViewHolder under the name the code also uses, recycler.RecyclerHolder (one kind of
// recycler.BaseViewHolder, so holders of either name bind through recycler.RecyclerAdapter).
package recycler;

import android.view.View;

public class RecyclerHolder extends BaseViewHolder {
    public RecyclerHolder(View itemView) {
        super(itemView);
    }
}
