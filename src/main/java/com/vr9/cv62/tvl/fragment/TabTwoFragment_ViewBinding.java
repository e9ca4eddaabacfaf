/*
 * Binds TabTwoFragment's annotated fields to views found in a source view and routes clicks on the
 * three function tiles to its onViewClicked. The constructor must run before any bound field is
 * used. unbind reverses the binding, clearing the fragment's fields and removing the listeners
 * from the stored tile views.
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
import com.vr9.cv62.tvl.view.round.RoundImageView;

public class TabTwoFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind throws.
     */
    public TabTwoFragment target;

    /**
     * Kept only so that unbind can detach the click listeners.
     */
    public View viewFunctionTop;
    public View viewFunctionOne;
    public View viewFunctionTwo;

    @UiThread
    public TabTwoFragment_ViewBinding(final TabTwoFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is absent or the view has the wrong type, so
        // the layout must contain every bound id.
        target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
        target.tv_app_name = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tv_app_name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_function_top, "field 'iv_function_top' and method 'onViewClicked'");
        target.iv_function_top = Utils.castView(view, R.id.iv_function_top, "field 'iv_function_top'", ImageView.class);
        viewFunctionTop = view;
        // DebouncingOnClickListener forwards to the fragment's single handler, which then switches
        // on the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_function_one, "field 'iv_function_one' and method 'onViewClicked'");
        target.iv_function_one = Utils.castView(view, R.id.iv_function_one, "field 'iv_function_one'", RoundImageView.class);
        viewFunctionOne = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_function_two, "field 'iv_function_two' and method 'onViewClicked'");
        target.iv_function_two = Utils.castView(view, R.id.iv_function_two, "field 'iv_function_two'", RoundImageView.class);
        viewFunctionTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TabTwoFragment target = this.target;
        // target is cleared first, so a repeated call fails here rather than reaching the
        // already-nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_screen = null;
        target.tv_app_name = null;
        target.iv_function_top = null;
        target.iv_function_one = null;
        target.iv_function_two = null;

        // The anonymous listeners capture the fragment, so removing them stops the views from
        // keeping it reachable.
        viewFunctionTop.setOnClickListener(null);
        viewFunctionTop = null;
        viewFunctionOne.setOnClickListener(null);
        viewFunctionOne = null;
        viewFunctionTwo.setOnClickListener(null);
        viewFunctionTwo = null;
    }
}
