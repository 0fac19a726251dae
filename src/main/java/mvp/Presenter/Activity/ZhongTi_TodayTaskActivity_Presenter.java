/*
 * Builds a two-page adapter for today's tasks, pairing a not-complete fragment and a complete
 * fragment with titles that carry each list's count. The task type picks the repair or the
 * maintenance fragment class.
 */
package mvp.Presenter.Activity;

import adapter.Common_ViewPagerAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import mvp.Contract.Activity.ZhongTi_TodayTaskActivity_Contract;
import mvp.View.Fragment.ZhongTi_TodayTaskMaintainFragment_View;
import mvp.View.Fragment.ZhongTi_TodayTaskRepairFragment_View;

public class ZhongTi_TodayTaskActivity_Presenter extends ZhongTi_TodayTaskActivity_Contract.Presenter {
    @Override
    public Common_ViewPagerAdapter getTabFragmentAdapter(FragmentManager fm, String type, int notCompleteListSize, int completeListSize) {
        List<Fragment> fragments = new ArrayList<>();
        // Counts are put into the titles. For example, 3 and 5 give "未完成（3）" and "已完成（5）".
        String[] titles = new String[]{
                "未完成（" + notCompleteListSize + "）",
                "已完成（" + completeListSize + "）"};
        // A type other than "repair" or "maintain" leaves fragments empty while titles still holds
        // two entries. A null type throws NullPointerException from the String switch.
        switch (type) {
            case "repair":
                fragments.add(ZhongTi_TodayTaskRepairFragment_View.newInstance("not_complete"));
                fragments.add(ZhongTi_TodayTaskRepairFragment_View.newInstance("complete"));
                break;

            case "maintain":
                fragments.add(ZhongTi_TodayTaskMaintainFragment_View.newInstance("not_complete"));
                fragments.add(ZhongTi_TodayTaskMaintainFragment_View.newInstance("complete"));
                break;
        }
        return new Common_ViewPagerAdapter(fm, fragments, titles);
    }
}
