/*
 * Abstract ConstraintLayout base that inflates the layout named by the subclass into itself while
 * being constructed, then binds ButterKnife views to the inflated children. getLayout runs inside
 * the super constructor, so it must not rely on subclass fields, which are still unset then.
 */
package com.raldator.focuslearn.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

public abstract class FocusLearnBaseConstraintLayout extends ConstraintLayout {
    public FocusLearnBaseConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(getLayout(), this);
        // Binding has to follow inflation, because the bound views only exist once the layout is
        // attached to this view.
        ButterKnife.bind(this);

    }

    @LayoutRes
    public abstract int getLayout();
}
