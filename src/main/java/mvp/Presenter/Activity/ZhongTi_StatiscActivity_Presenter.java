/*
 * Supplies the statistics screen with three new fragments in a fixed order: help history,
 * maintenance history, repair history.
 */
package mvp.Presenter.Activity;

import androidx.fragment.app.Fragment;

import assistant.helpstatistics.fragment.HistoryStaticHelpFragment;

import java.util.ArrayList;
import java.util.List;

import mvp.Contract.Activity.ZhongTi_StatiscActivity_Contract;
import mvp.View.Fragment.ZhongTi_HistoryStaticMatainFragment_View;
import mvp.View.Fragment.ZhongTi_HistoryStaticRepairFragment_View;

public class ZhongTi_StatiscActivity_Presenter extends ZhongTi_StatiscActivity_Contract.Presenter {
    @Override
    public List<Fragment> getNavigationFragments() {
        // Each call returns a new list with new fragment instances. Positions 0, 1 and 2 hold
        // help, maintenance and repair.
        List<Fragment> fglist = new ArrayList<>();
        fglist.add(new HistoryStaticHelpFragment());
        fglist.add(ZhongTi_HistoryStaticMatainFragment_View.newInstance());
        fglist.add(ZhongTi_HistoryStaticRepairFragment_View.newInstance());

        return fglist;
    }
}
