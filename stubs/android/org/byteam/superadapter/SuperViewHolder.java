// Replacement of SuperAdapter's SuperViewHolder for this build: a RecyclerView holder that finds (and caches) row views by id.
package org.byteam.superadapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class SuperViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public SuperViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        View v = views.get(id);
        if (v == null) {
            v = itemView.findViewById(id);
            views.put(id, v);
        }
        return (T) v;
    }

    /**
     * These setters return nothing, unlike SuperAdapter's holder, whose setters return the holder
     * so calls can be chained.
     */
    public void setText(int viewId, CharSequence text) {
        this.<TextView>findViewById(viewId).setText(text);
    }

    public void setTextColor(int viewId, int color) {
        this.<TextView>findViewById(viewId).setTextColor(color);
    }

    public void setVisibility(int viewId, int visibility) {
        findViewById(viewId).setVisibility(visibility);
    }

    public void setBackgroundResource(int viewId, int resId) {
        findViewById(viewId).setBackgroundResource(resId);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        findViewById(viewId).setOnClickListener(listener);
    }
}
