// Stand-in for the paging library's PagingDataAdapter (paging 3 is not served here): a list
// adapter that shows the items of the PagingData it is given.
package androidx.paging;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class PagingDataAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final List<T> items = new ArrayList<>();

    /**
     * diffCallback is ignored here; the library diffs with it.
     */
    protected PagingDataAdapter(DiffUtil.ItemCallback<T> diffCallback) {
    }

    public void submitData(Lifecycle lifecycle, PagingData<T> data) {
        items.clear();
        items.addAll(data.items);
        notifyDataSetChanged();
    }

    protected T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
