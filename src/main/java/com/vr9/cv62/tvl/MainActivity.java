/*
 * Shows one of four tab pages in fl_container and colours the four bottom labels to match.
 * initBaseView builds the pages and labels in the same order and wires each label to showTab with
 * its index. It then swaps in any pages the FragmentManager restored under the tags tab0 to tab3
 * and shows one of them. current names the visible page, or -1 before the first showTab call, so
 * only later switches hide anything.
 */
package com.vr9.cv62.tvl;

import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.vr9.cv62.tvl.fragment.HomeFragment;
import com.vr9.cv62.tvl.fragment.SettingFragment;
import com.vr9.cv62.tvl.fragment.TabThreeFragment;
import com.vr9.cv62.tvl.fragment.TabTwoFragment;

/**
 * Home screen: the four tabs' fragments above a bottom bar that switches between them.
 */
public class MainActivity extends BFYBaseActivity {
    /**
     * Index i here, in tabs and in the tag "tab" + i all refer to the same page.
     */
    public Fragment[] fragments;
    public TextView[] tabs;
    public int current = -1;

    @Override
    public int getBaseLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        setSwipeBackEnable(false);
        setBarForWhite();
        fragments = new Fragment[]{new HomeFragment(), new TabTwoFragment(), new TabThreeFragment(), new SettingFragment()};
        tabs = new TextView[]{findViewById(R.id.tv_tab_home), findViewById(R.id.tv_tab_tools),
                findViewById(R.id.tv_tab_reading), findViewById(R.id.tv_tab_setting)};
        for (int i = 0; i < tabs.length; i++) {
            // The lambda needs a value that does not change, so each label gets its own copy of i.
            final int index = i;
            tabs[i].setOnClickListener(view -> showTab(index));
        }
        // After a recreation the FragmentManager holds the restored pages: keep them and their shown tab.
        int shown = 0;
        for (int i = 0; i < fragments.length; i++) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag("tab" + i);
            if (restored != null) {
                fragments[i] = restored;
                // If several restored pages are visible, the last one wins; with none restored,
                // page 0 is shown. For example, a restored visible tab2 gives shown = 2.
                if (!restored.isHidden()) shown = i;
            }
        }
        showTab(shown);
    }

    public void showTab(int index) {
        // A tap on the tab that is already selected starts no transaction.
        if (index == current) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) transaction.hide(fragments[current]);
        // Restored or visited pages are already added and only need showing. A first visit adds
        // the page with its tag, so a later recreation can find it.
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(R.id.fl_container, fragments[index], "tab" + index);
        }
        // commitNow applies the change at once, so the next showTab sees isAdded as true and
        // cannot add the same page a second time.
        transaction.commitNow();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(ContextCompat.getColor(this, i == index ? R.color.color_tab_selected : R.color.color_tab_normal));
        }
        current = index;
    }

    @Override
    public void initAnylayerShow() {
    }

    @Override
    public void onPrepareCreate() {
    }
}
