/*
 * A vertical, centred column built in code. init clears the view, sets the background colour, then
 * adds a 96dp square icon followed by one text view for each line of text. Calling init again
 * replaces the earlier content. appId and mode are stored but not used in this class.
 */
package com.raldator.settings.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * The settings page: the app's round icon above the lines of a text, on a background colour.
 */
public class SettingsView extends LinearLayout {
    public String appId;
    public int mode;

    public SettingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void init(String appId, int iconRes, int colorRes, String text, int mode) {
        this.appId = appId;
        this.mode = mode;
        removeAllViews();
        setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
        // Converts 96dp to pixels. At density 2 this is 192, which gives a 96 px top margin above
        // the icon and 24 px of padding above each line.
        int size = (int) (96 * getResources().getDisplayMetrics().density);
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(iconRes);
        LayoutParams params = new LayoutParams(size, size);
        params.topMargin = size / 2;
        addView(icon, params);
        // Each \n starts a new TextView; split drops any empty lines at the end.
        for (String line : text.split("\n")) {
            TextView lineView = new TextView(getContext());
            lineView.setText(line);
            lineView.setGravity(Gravity.CENTER_HORIZONTAL);
            lineView.setTextColor(Color.DKGRAY);
            lineView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            lineView.setPadding(0, size / 8, 0, 0);
            addView(lineView);
        }
    }
}
