// Replacement of SuperAdapter's SuperAdapter for this build: a RecyclerView adapter over a list that inflates the row layout (one, or one per view type) and binds each row through the subclass's onBind.
package org.byteam.superadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves RecyclerView only and has no header or footer views, unlike SuperAdapter, whose adapter
 * also works with ListView and GridView and can add header and footer views.
 */
public abstract class SuperAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {
    private final Context context;
    private final int layoutResId;
    private final IMulItemViewType<T> mulItemViewType;
    private List<T> data;
    private OnItemClickListener onItemClickListener;

    public SuperAdapter(Context context, List<T> items, int layoutResId) {
        this(context, items, layoutResId, null);
    }

    public SuperAdapter(Context context, List<T> items, IMulItemViewType<T> mulItemViewType) {
        this(context, items, 0, mulItemViewType);
    }

    private SuperAdapter(Context context, List<T> items, int layoutResId, IMulItemViewType<T> mulItemViewType) {
        this.context = context;
        this.data = items == null ? new ArrayList<T>() : items;
        this.layoutResId = layoutResId;
        this.mulItemViewType = mulItemViewType;
    }

    public abstract void onBind(SuperViewHolder holder, int viewType, int layoutPosition, T item);

    public Context getContext() {
        return context;
    }

    /** Takes the list as the adapter's data; the caller notifies. */
    public void setData(List<T> items) {
        data = items == null ? new ArrayList<T>() : items;
    }

    public void addAll(List<T> items) {
        int start = data.size();
        data.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void notifyDataSetHasChanged() {
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mulItemViewType == null ? 0 : mulItemViewType.getItemViewType(position, data.get(position));
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = mulItemViewType == null ? layoutResId : mulItemViewType.getLayoutId(viewType);
        return new SuperViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final SuperViewHolder holder, int position) {
        final int viewType = holder.getItemViewType();
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, viewType, holder.getAdapterPosition());
                }
            });
        }
        onBind(holder, viewType, position, data.get(position));
    }
}
