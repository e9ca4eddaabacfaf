package voice.input.common.util;

import android.view.View;

import per.goweii.anylayer.AnyLayer;

/**
 * "Allow" in the permission tip dialog: closes the dialog and calls onAllow.
 */
public class AllowClickListener implements AnyLayer.OnLayerClickListener {
    private final PermissionCallback callback;

    public AllowClickListener(PermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(AnyLayer layer, View view) {
        layer.dismiss();
        callback.onAllow();
    }
}
