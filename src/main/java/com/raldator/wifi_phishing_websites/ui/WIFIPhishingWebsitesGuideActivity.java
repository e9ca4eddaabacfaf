/*
 * Once location permission is granted through the static requester, checkWifi reads the connected
 * network and looks up its security type in the last WiFi scan results, matching by BSSID. It
 * shows one of four results in tvResult: not connected, security type unknown, encrypted, or open.
 */
package com.raldator.wifi_phishing_websites.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.raldator.security.SecurityVerify;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.vr9.cv62.tvl.R;

import support.app.common.core.permission.PermissionRequester;
import voice.input.common.util.ClickUtil;

public class WIFIPhishingWebsitesGuideActivity extends BFYBaseActivity {

    /**
     * Set by startActivity before launch and used by the start button, so this screen must be
     * opened through startActivity.
     */
    public static PermissionRequester requester;
    public TextView tvResult;

    public static void startActivity(Activity activity, String s, PermissionRequester permissionRequester) {
        requester = permissionRequester;
        Intent intent = new Intent(activity, WIFIPhishingWebsitesGuideActivity.class);
        intent.putExtra("security", s);
        activity.startActivity(intent);
    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_wifi_phishing_guide;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        findViewById(R.id.tvSecurity).setVisibility(SecurityVerify.securityPackageName(getPackageName(), getIntent().getStringExtra("security")) ? View.GONE : View.VISIBLE);
        setBarForWhite();
        ClickUtil.adaptScreen(this, findViewById(R.id.iv_screen));
        tvResult = findViewById(R.id.tv_result_wifi);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // Android gives the SSID and the scan results only to apps that hold location permission,
        // so the check runs after that permission is granted.
        findViewById(R.id.tv_start_wifi).setOnClickListener(v -> requester.request(this, "wifi_phishing_location",
                "定位权限:用于读取当前连接的WiFi名称和加密方式",
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                this::checkWifi));
    }

    public void checkWifi() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        // A network id of -1 means the device is not connected to any network.
        if (info == null || info.getNetworkId() == -1) {
            tvResult.setText("未连接WiFi");
            return;
        }
        // getSSID wraps the name in double quotes; the regex removes one leading and one trailing
        // quote, so a quoted Home gives Home.
        String ssid = info.getSSID().replaceAll("^\"|\"$", "");
        String capabilities = null;
        // No scan is started here; only the results the system already holds are searched, and the
        // last BSSID match wins.
        for (ScanResult result : wifiManager.getScanResults()) {
            if (result.BSSID != null && result.BSSID.equalsIgnoreCase(info.getBSSID())) capabilities = result.capabilities;
        }
        // With no match, for example when the scan list is empty, capabilities stays null.
        if (capabilities == null) {
            tvResult.setText(ssid + "：未能读取加密方式，请谨慎使用");
        } else if (capabilities.matches(".*(WEP|PSK|EAP|SAE|OWE).*")) {
            tvResult.setText(ssid + "：已加密，较为安全");
        } else {
            tvResult.setText(ssid + "：开放网络未加密，有钓鱼风险，请勿输入账号密码");
        }
    }

    @Override
    public void initAnylayerShow() {
    }

    @Override
    public void onPrepareCreate() {
    }
}
