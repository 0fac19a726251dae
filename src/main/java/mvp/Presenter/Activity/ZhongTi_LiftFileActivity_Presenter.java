/*
 * Builds the pages of the lift file screen: five fragments for one elevator, each given the
 * elevator id as argument.
 */
package mvp.Presenter.Activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import assistant.liftfile.fragment.LiftFileHelpAccordFragment;

import java.util.ArrayList;
import java.util.List;

import mvp.Contract.Activity.ZhongTi_LiftFileActivity_Contract;
import mvp.View.Fragment.ZhongTi_LiftBasicFragment_View;
import mvp.View.Fragment.ZhongTi_MainPlanFragment_View;
import mvp.View.Fragment.ZhongTi_MainRecordFragment_View;
import mvp.View.Fragment.ZhongTi_RepairFragment_View;

public class ZhongTi_LiftFileActivity_Presenter extends ZhongTi_LiftFileActivity_Contract.Presenter {

    @Override
    public List<Fragment> getNavigationFragments(String elevatorId) {
        // One Bundle holding "elevatorId" is set on all five fragments, so each reads the same id
        // from its arguments.
        Bundle bundle = new Bundle();
        bundle.putString("elevatorId",elevatorId);
        // List order fixes the page order: ZhongTi_LiftBasicFragment_View,
        // LiftFileHelpAccordFragment, ZhongTi_MainPlanFragment_View,
        // ZhongTi_MainRecordFragment_View, then ZhongTi_RepairFragment_View; a new instance of
        // each is made on every call.
        List<Fragment> fragments = new ArrayList<>();
        ZhongTi_LiftBasicFragment_View liftBasicFragment_view = ZhongTi_LiftBasicFragment_View.newInstance();
        liftBasicFragment_view.setArguments(bundle);
        fragments.add(liftBasicFragment_view);
        LiftFileHelpAccordFragment helpAccordFragment = new LiftFileHelpAccordFragment();
        helpAccordFragment.setArguments(bundle);
        fragments.add(helpAccordFragment);
        ZhongTi_MainPlanFragment_View mainPlanFragment_view = ZhongTi_MainPlanFragment_View.newInstance();
        mainPlanFragment_view.setArguments(bundle);
        fragments.add(mainPlanFragment_view);
        ZhongTi_MainRecordFragment_View mainRecordFragment_view = ZhongTi_MainRecordFragment_View.newInstance();
        mainRecordFragment_view.setArguments(bundle);
        fragments.add(mainRecordFragment_view);
        ZhongTi_RepairFragment_View repairFragment_view = ZhongTi_RepairFragment_View.newInstance();
        repairFragment_view.setArguments(bundle);
        fragments.add(repairFragment_view);
        return fragments;
    }

    /**
     * Has no body; it only satisfies the method declared by the contract's Presenter.
     */
    @Override
    public void initViewPager() {
    }
}
