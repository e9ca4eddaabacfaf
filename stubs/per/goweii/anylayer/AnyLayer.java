/*
 * Stand-in for AnyLayer (per.goweii.anylayer, a popup-layer library no registry serves): a
 * full-screen android.app.Dialog showing the content view centred on the background colour, with
 * its cancel rules (touch outside, back key) and click handlers on views of the content.
 */
package per.goweii.anylayer;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public class AnyLayer {
    private final Dialog dialog;
    private final FrameLayout root;
    private View content;

    private AnyLayer(Activity activity) {
        dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        root = new FrameLayout(activity);
        dialog.setContentView(root);
    }

    public static AnyLayer with(Activity activity) {
        return new AnyLayer(activity);
    }

    public AnyLayer contentView(int layoutId) {
        content = LayoutInflater.from(root.getContext()).inflate(layoutId, root, false);
        ((FrameLayout.LayoutParams) content.getLayoutParams()).gravity = Gravity.CENTER;
        content.setClickable(true);
        root.addView(content);
        return this;
    }

    public AnyLayer cancelableOnTouchOutside(boolean cancelable) {
        root.setOnClickListener(cancelable ? v -> dismiss() : null);
        return this;
    }

    public AnyLayer cancelableOnClickKeyBack(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public AnyLayer backgroundColorInt(int color) {
        root.setBackgroundColor(color);
        return this;
    }

    public AnyLayer onClick(int id, OnLayerClickListener listener) {
        content.findViewById(id).setOnClickListener(v -> listener.onClick(this, v));
        return this;
    }

    public AnyLayer onClickToDismiss(OnLayerClickListener listener, int... ids) {
        for (int id : ids) {
            content.findViewById(id).setOnClickListener(v -> {
                dismiss();
                listener.onClick(this, v);
            });
        }
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface OnLayerClickListener {
        void onClick(AnyLayer layer, View v);
    }
}
