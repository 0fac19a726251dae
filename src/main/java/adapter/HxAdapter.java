/*
 * Builds each row in code, as a vertical LinearLayout holding a numbered title and a grey
 * requirement line. The adapter only displays the list it was given and has no click or edit
 * handling.
 */
package adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mvp.Model.ResponseBean.MaintainProjectBean;

/**
 * Read-only list of the maintenance projects of a plan: numbered title and requirement.
 */
public class HxAdapter extends RecyclerView.Adapter<HxAdapter.Holder> {
    private final Context context;
    private final List<MaintainProjectBean.ProjectBean> list;

    /* itemState (the emergency level the list was requested with) does not change the rows. */
    public HxAdapter(Context context, List<MaintainProjectBean.ProjectBean> list, int itemState) {
        this.context = context;
        // The list is kept by reference, and a null list is allowed; see getItemCount.
        this.list = list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(context);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MaintainProjectBean.ProjectBean item = list.get(position);
        // + evaluates left to right, so position + 1 is computed as a number before the text is
        // joined. Position 0 gives "1." followed by the project name.
        holder.title.setText(position + 1 + "." + item.getMaintainProject());
        holder.describe.setText(item.getMaintainRequirement());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never called with it.
        return list == null ? 0 : list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title, describe;

        Holder(Context context) {
            super(new LinearLayout(context));
            LinearLayout root = (LinearLayout) itemView;
            root.setOrientation(LinearLayout.VERTICAL);
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The 12 dp padding is converted to pixels, so at density 2 it is 24 px.
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            root.setPadding(pad, pad, pad, pad);
            title = new TextView(context);
            title.setTextSize(15);
            title.setTextColor(0xFF333333);
            describe = new TextView(context);
            describe.setTextSize(13);
            describe.setTextColor(0xFF999999);
            root.addView(title);
            root.addView(describe);
        }
    }
}
