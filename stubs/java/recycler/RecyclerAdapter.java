// Stand-in for RecyclerView.Adapter under the name the code uses, recycler.RecyclerAdapter. Adapters bind
// either as recycler.BaseViewHolder or as recycler.RecyclerHolder (the code uses both names).
package recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    @Override
    public abstract BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof RecyclerHolder) {
            onBindViewHolder((RecyclerHolder) holder, position);
        }
    }

    public void onBindViewHolder(RecyclerHolder holder, int position) {
    }
}
