/*
 * Base for fragments that subclasses supply with a layout and setup code. The view binding lives
 * as long as the fragment's view, and the helper methods pass straight through to ClickUtil.
 */
package com.vr9.cv62.tvl.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import voice.input.common.util.ClickUtil;

/**
 * Inflates getLayoutId, binds the views through the fragment's _ViewBinding class, then calls
 * finishCreateView.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Set in onCreateView and released in onDestroyView; it is null before the first view is made.
     */
    public Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void finishCreateView(Bundle state);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the FragmentManager attaches the returned view itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // The bound fields are set by this point, but getView() still returns null until this
        // method returns.
        finishCreateView(savedInstanceState);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbind runs before super. A second unbind of the same binding throws.
        unbinder.unbind();
        super.onDestroyView();
    }

    public void addScaleTouch2(View view) {
        ClickUtil.setPressEffect(view);
    }

    public boolean isFastClick() {
        return ClickUtil.isFastClick();
    }

    public void setStatusHeight(View view) {
        // requireActivity throws if the fragment is not attached.
        ClickUtil.adaptScreen(requireActivity(), view);
    }
}
