/*
 * Builds each row in code, as a vertical LinearLayout with a title and an EditText, so no layout
 * is inflated. Binding shows a record's title and saved opinion. A text watcher in the holder
 * stores every edit back into the record bound at that moment, so the caller's list holds the
 * current opinions without any separate save step.
 */
package adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import assistant.bean.response.DuoTiBen;

import java.util.List;

/**
 * One row per record of a batch confirmation: its title and an editable opinion written straight
 * back into the record (DuoTiBen.yijian).
 */
public class DuoTiAdapter extends RecyclerView.Adapter<DuoTiAdapter.Holder> {
    private final Activity activity;
    private final List<DuoTiBen> list;

    public DuoTiAdapter(Activity activity, List<DuoTiBen> list) {
        this.activity = activity;
        this.list = list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent and the view type are unused, and every row has the same shape.
        return new Holder(activity);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // item is cleared first because setText fires the watcher. Without this, the new row's
        // opinion would be written into the record the recycled holder showed before.
        holder.item = null;
        holder.title.setText(list.get(position).getBuildingTitle());
        holder.opinion.setText(list.get(position).getYijian());
        // Edits go to this record only from here on.
        holder.item = list.get(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final EditText opinion;
        /**
         * Set only while the holder is bound; it is null during rebinding.
         */
        DuoTiBen item;

        Holder(Activity activity) {
            super(new LinearLayout(activity));
            LinearLayout root = (LinearLayout) itemView;
            root.setOrientation(LinearLayout.VERTICAL);
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The 12 dp padding is converted to pixels, so at density 3 it is 36 px.
            int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
            root.setPadding(pad, pad, pad, pad);
            title = new TextView(activity);
            title.setTextSize(15);
            title.setTextColor(0xFF333333);
            opinion = new EditText(activity);
            opinion.setHint("请输入审批意见");
            opinion.setTextSize(14);
            opinion.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The whole current text is stored on each change, so the last keystroke wins.
                    if (item != null) item.setYijian(s.toString());
                }
            });
            root.addView(title);
            root.addView(opinion);
        }
    }
}
