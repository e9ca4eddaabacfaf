/*
 * Fills TabThreeFragment's view fields from the inflated layout: one image with no listener and
 * eight ConstraintLayout tiles. Each tile gets a debounced listener that passes the clicked view
 * to the same onViewClicked. Each tile is also kept in a field of this object, so unbind can still
 * remove its listener after the fragment's fields have been cleared. unbind is one-shot: the first
 * call clears everything and any later call throws.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;

/**
 * This binds TabThreeFragment's views and routes clicks on the eight tiles to onViewClicked, which
 * dispatches by view id.
 */
public class TabThreeFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and set to null by unbind; null means the binding is already cleared.
     */
    public TabThreeFragment target;

    /**
     * Holds the same views as cl_function_one to cl_function_eight. They are needed only in
     * unbind, which nulls the target fields before it removes the listeners.
     */
    public View viewFunctionOne;
    public View viewFunctionTwo;
    public View viewFunctionThree;
    public View viewFunctionFour;
    public View viewFunctionFive;
    public View viewFunctionSix;
    public View viewFunctionSeven;
    public View viewFunctionEight;

    @UiThread
    public TabThreeFragment_ViewBinding(final TabThreeFragment target, View source) {
        this.target = target;

        // Holds each tile in turn between the lookup, the cast and the listener setup.
        View view;
        // iv_screen takes no clicks, so it is looked up and cast in one call and nothing for it is
        // kept here.
        target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
        // Throws if the layout lacks this id. The description names the field and the handler, and
        // is used only in that error.
        view = Utils.findRequiredView(source, R.id.cl_function_one, "field 'cl_function_one' and method 'onViewClicked'");
        // The cast fails if the view is not a ConstraintLayout, so a layout change to another view
        // type breaks here.
        target.cl_function_one = Utils.castView(view, R.id.cl_function_one, "field 'cl_function_one'", ConstraintLayout.class);
        viewFunctionOne = view;
        // The debouncing wrapper filters repeated clicks, so onViewClicked is not run again for
        // each rapid tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed as it is, so onViewClicked must tell the eight tiles
                // apart by that view.
                target.onViewClicked(v);
            }
        });
        // The remaining seven tiles repeat the same lookup, cast, keep and listener steps with
        // their own ids.
        view = Utils.findRequiredView(source, R.id.cl_function_two, "field 'cl_function_two' and method 'onViewClicked'");
        target.cl_function_two = Utils.castView(view, R.id.cl_function_two, "field 'cl_function_two'", ConstraintLayout.class);
        viewFunctionTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_function_three, "field 'cl_function_three' and method 'onViewClicked'");
        target.cl_function_three = Utils.castView(view, R.id.cl_function_three, "field 'cl_function_three'", ConstraintLayout.class);
        viewFunctionThree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_function_four, "field 'cl_function_four' and method 'onViewClicked'");
        target.cl_function_four = Utils.castView(view, R.id.cl_function_four, "field 'cl_function_four'", ConstraintLayout.class);
        viewFunctionFour = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_function_five, "field 'cl_function_five' and method 'onViewClicked'");
        target.cl_function_five = Utils.castView(view, R.id.cl_function_five, "field 'cl_function_five'", ConstraintLayout.class);
        viewFunctionFive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_function_six, "field 'cl_function_six' and method 'onViewClicked'");
        target.cl_function_six = Utils.castView(view, R.id.cl_function_six, "field 'cl_function_six'", ConstraintLayout.class);
        viewFunctionSix = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_function_seven, "field 'cl_function_seven' and method 'onViewClicked'");
        target.cl_function_seven = Utils.castView(view, R.id.cl_function_seven, "field 'cl_function_seven'", ConstraintLayout.class);
        viewFunctionSeven = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_function_eight, "field 'cl_function_eight' and method 'onViewClicked'");
        target.cl_function_eight = Utils.castView(view, R.id.cl_function_eight, "field 'cl_function_eight'", ConstraintLayout.class);
        viewFunctionEight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears all fields in the target and then detaches the listeners, so a fragment that outlives
     * its view no longer holds the views.
     */
    @Override
    @CallSuper
    public void unbind() {
        TabThreeFragment target = this.target;
        // A second call stops here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so the null check above holds from now on.
        this.target = null;

        // Fragment code that reads these fields after unbind gets null.
        target.iv_screen = null;
        target.cl_function_one = null;
        target.cl_function_two = null;
        target.cl_function_three = null;
        target.cl_function_four = null;
        target.cl_function_five = null;
        target.cl_function_six = null;
        target.cl_function_seven = null;
        target.cl_function_eight = null;

        // Each tile drops its listener, and with it the listener's reference to the fragment,
        // before this object lets go of the tile.
        viewFunctionOne.setOnClickListener(null);
        viewFunctionOne = null;
        viewFunctionTwo.setOnClickListener(null);
        viewFunctionTwo = null;
        viewFunctionThree.setOnClickListener(null);
        viewFunctionThree = null;
        viewFunctionFour.setOnClickListener(null);
        viewFunctionFour = null;
        viewFunctionFive.setOnClickListener(null);
        viewFunctionFive = null;
        viewFunctionSix.setOnClickListener(null);
        viewFunctionSix = null;
        viewFunctionSeven.setOnClickListener(null);
        viewFunctionSeven = null;
        viewFunctionEight.setOnClickListener(null);
        viewFunctionEight = null;
    }
}
