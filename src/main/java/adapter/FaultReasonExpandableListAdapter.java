/*
 * Expandable list of fault reason categories, each holding its reasons. The group rows are plain
 * TextViews and the child rows are CheckBoxes, both built in code. The constructor pre-ticks the
 * reasons listed in selectedCodes by setting the selected flag on the beans themselves. Each
 * checkbox then writes its state straight into its bean, so the caller reads the choices from the
 * same list it passed in.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import mvp.Model.ResponseBean.ZhongTi_FaultReason_Bean;
import mvp.Model.ResponseBean.ZhongTi_FaultReasonTerm_Bean;

/**
 * Fault reason categories with their reasons as tickable rows. Ticks are written into the beans'
 * selected flag; reasons whose breakdownCode is in the saved draft start ticked.
 */
public class FaultReasonExpandableListAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final List<ZhongTi_FaultReason_Bean> groups;

    public FaultReasonExpandableListAdapter(Context context, List<ZhongTi_FaultReason_Bean> groups, String[] selectedCodes) {
        this.context = context;
        this.groups = groups;
        // With null codes nothing is pre-ticked. Reasons already marked selected stay selected in
        // either case, because this only ever sets the flag to true.
        if (selectedCodes == null) return;
        List<String> codes = Arrays.asList(selectedCodes);
        for (ZhongTi_FaultReason_Bean group : groups) {
            for (ZhongTi_FaultReasonTerm_Bean term : group.getReasonVOList()) {
                // This is a linear contains over the codes for each reason, matched by equals on
                // breakdownCode.
                if (codes.contains(term.getBreakdownCode())) term.setSelected(true);
            }
        }
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getReasonVOList().size();
    }

    @Override
    public ZhongTi_FaultReason_Bean getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public ZhongTi_FaultReasonTerm_Bean getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getReasonVOList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, and hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The cast holds because this adapter only ever creates TextViews for group rows.
        TextView tv = convertView == null ? new TextView(context) : (TextView) convertView;
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setTextSize(16);
        tv.setTextColor(0xFF333333);
        tv.setText(getGroup(groupPosition).getBreakdownTypeName());
        return tv;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        CheckBox cb = convertView == null ? new CheckBox(context) : (CheckBox) convertView;
        final ZhongTi_FaultReasonTerm_Bean term = getChild(groupPosition, childPosition);
        // The old listener is removed first. Otherwise setChecked on a recycled box would fire the
        // previous reason's listener and overwrite that reason's selection.
        cb.setOnCheckedChangeListener(null);
        cb.setText(term.getBreakdownName());
        cb.setChecked(term.isSelected());
        // The new listener captures the reason bound in this call.
        cb.setOnCheckedChangeListener((buttonView, isChecked) -> term.setSelected(isChecked));
        return cb;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
