package voice.input.common.util;

import android.view.View;

import per.goweii.anylayer.AnyLayer;

/**
 * "Deny" in the permission tip dialog: closes the dialog and calls onDeny.
 */
public class DenyClickListener implements AnyLayer.OnLayerClickListener {
    private final PermissionCallback callback;

    public DenyClickListener(PermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(AnyLayer layer, View view) {
        layer.dismiss();
        callback.onDeny();
    }
}
