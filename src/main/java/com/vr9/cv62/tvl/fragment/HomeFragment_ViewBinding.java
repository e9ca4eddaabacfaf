/*
 * Fills HomeFragment's view fields from the inflated layout and attaches debounced click listeners
 * to five of them. Each listener passes the clicked view on, so one handler serves all five. The
 * clickable views are also kept in this object's own fields, so unbind can still reach them after
 * it has cleared the fragment's fields. unbind works once and then leaves the fragment's view
 * fields and listeners empty.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;

/**
 * This binds HomeFragment's views and routes clicks on the five images to onViewClicked, which
 * dispatches by view id.
 */
public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which is how a second unbind is detected.
     */
    public HomeFragment target;

    /**
     * Each of these holds the same view as the matching target field. They are kept here because
     * unbind nulls the target fields before it removes the listeners.
     */
    public View viewTabOne;
    public View viewBottomOne;
    public View viewBottomTwo;
    public View viewBottomThree;
    public View viewBottomFour;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        // Reused for each clickable view in turn.
        View view;
        // Throws if the id is absent from the layout. The description names the field and the
        // method, and is used only in that error.
        view = Utils.findRequiredView(source, R.id.iv_tab_one, "field 'iv_tab_one' and method 'onViewClicked'");
        // castView fails if the view is not an ImageView.
        target.iv_tab_one = Utils.castView(view, R.id.iv_tab_one, "field 'iv_tab_one'", ImageView.class);
        viewTabOne = view;
        // Repeated clicks are debounced before they reach the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passing v lets one onViewClicked tell the five images apart.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_bottom_one, "field 'iv_bottom_one' and method 'onViewClicked'");
        target.iv_bottom_one = Utils.castView(view, R.id.iv_bottom_one, "field 'iv_bottom_one'", ImageView.class);
        viewBottomOne = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_bottom_two, "field 'iv_bottom_two' and method 'onViewClicked'");
        target.iv_bottom_two = Utils.castView(view, R.id.iv_bottom_two, "field 'iv_bottom_two'", ImageView.class);
        viewBottomTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_bottom_three, "field 'iv_bottom_three' and method 'onViewClicked'");
        target.iv_bottom_three = Utils.castView(view, R.id.iv_bottom_three, "field 'iv_bottom_three'", ImageView.class);
        viewBottomThree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_bottom_four, "field 'iv_bottom_four' and method 'onViewClicked'");
        target.iv_bottom_four = Utils.castView(view, R.id.iv_bottom_four, "field 'iv_bottom_four'", ImageView.class);
        viewBottomFour = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The seven day labels are bound without listeners, so unbind only has to null them.
        target.tv_day1 = Utils.findRequiredViewAsType(source, R.id.tv_day1, "field 'tv_day1'", TextView.class);
        target.tv_day2 = Utils.findRequiredViewAsType(source, R.id.tv_day2, "field 'tv_day2'", TextView.class);
        target.tv_day3 = Utils.findRequiredViewAsType(source, R.id.tv_day3, "field 'tv_day3'", TextView.class);
        target.tv_day4 = Utils.findRequiredViewAsType(source, R.id.tv_day4, "field 'tv_day4'", TextView.class);
        target.tv_day5 = Utils.findRequiredViewAsType(source, R.id.tv_day5, "field 'tv_day5'", TextView.class);
        target.tv_day6 = Utils.findRequiredViewAsType(source, R.id.tv_day6, "field 'tv_day6'", TextView.class);
        target.tv_day7 = Utils.findRequiredViewAsType(source, R.id.tv_day7, "field 'tv_day7'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // A second call fails here instead of hitting the already-null view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that the check above holds from now on.
        this.target = null;

        // After this, fragment code that still touches these fields gets null.
        target.iv_tab_one = null;
        target.iv_bottom_one = null;
        target.iv_bottom_two = null;
        target.iv_bottom_three = null;
        target.iv_bottom_four = null;
        target.tv_day1 = null;
        target.tv_day2 = null;
        target.tv_day3 = null;
        target.tv_day4 = null;
        target.tv_day5 = null;
        target.tv_day6 = null;
        target.tv_day7 = null;

        // Removing the listener drops each view's reference to the anonymous listener, which holds
        // the fragment.
        viewTabOne.setOnClickListener(null);
        viewTabOne = null;
        viewBottomOne.setOnClickListener(null);
        viewBottomOne = null;
        viewBottomTwo.setOnClickListener(null);
        viewBottomTwo = null;
        viewBottomThree.setOnClickListener(null);
        viewBottomThree = null;
        viewBottomFour.setOnClickListener(null);
        viewBottomFour = null;
    }
}
