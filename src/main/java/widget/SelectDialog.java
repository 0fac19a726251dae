/*
 * The constructor only stores its arguments; onCreate builds a ListView of the names plus a cancel
 * row and makes the window full-width at the bottom. A tap on a name dismisses first and then
 * forwards the list callback's arguments unchanged, so the listener identifies the choice by
 * position in names. Cancel and outside taps just dismiss without calling the listener.
 */
package widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * A bottom sheet listing the names and a cancel row. Choosing a name dismisses the dialog and
 * passes the choice to the listener.
 */
public class SelectDialog extends Dialog {
    private final Activity activity;
    private final SelectDialogListener listener;
    /**
     * The position passed to the listener indexes this list.
     */
    private final List<String> names;

    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    public SelectDialog(Activity activity, int theme, SelectDialogListener listener, List<String> names) {
        super(activity, theme);
        this.activity = activity;
        this.listener = listener;
        this.names = names;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Shared height for list rows and the cancel row: 50 dp, so 100 px at density 2.
        int rowHeight = (int) (50 * activity.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        ListView listView = new ListView(activity);
        // simple_list_item_1's root is a TextView, which is why the cast in getView holds.
        listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, names) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled views pass through here too, so gravity and minimum height are
                // re-applied on every bind.
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setGravity(Gravity.CENTER);
                tv.setMinHeight(rowHeight);
                return tv;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is already dismissing when the listener runs.
                dismiss();
                listener.onItemClick(parent, view, position, id);
            }
        });
        root.addView(listView);

        TextView cancel = new TextView(activity);
        cancel.setText("取消");
        cancel.setTextSize(16);
        cancel.setGravity(Gravity.CENTER);
        cancel.setBackgroundColor(0xFFF2F2F2);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
        setContentView(root);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Changed after setContentView, when the window has its content; width and gravity turn it
        // into a full-width bottom sheet.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }
}
