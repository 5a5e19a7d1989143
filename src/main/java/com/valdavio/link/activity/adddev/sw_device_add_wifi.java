/*
 * Collects the Wi-Fi network name and password a device should join, then hands them on to the
 * next step of adding the device. initData reads the incoming extras, wires up the form and the
 * location-service dialog, and then checks location permissions. The SSID field is filled from the
 * phone's current Wi-Fi connection on every resume and whenever the network type changes to Wi-Fi.
 * After confirmation, the entered credentials plus the forwarded extras go to sw_device_add_bind
 * when the incoming "isconnectble" flag is true, and to sw_device_add_scanwifi otherwise. An
 * EventBus event with id 10 closes the screen.
 */
package com.valdavio.link.activity.adddev;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputType;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.clj.fastble.data.BleDevice;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.valdavio.link.R;
import com.valdavio.link.base.BaseActivity;
import com.valdavio.link.customView.swDialog_AlterSheet;
import com.valdavio.link.customView.swDialog_WifiConfirm;
import com.valdavio.link.databinding.SwDeviceAddWifiBinding;
import com.valdavio.link.entity.eventBusEntity;
import com.valdavio.link.utils.NetWorkReceiver;
import com.valdavio.link.utils.SysUtils;
import com.valdavio.link.utils.permission.PermissionInterceptor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The EventBus registration made in initData must stay paired with the unregister in DestroyEvent,
 * or events keep arriving after the screen is destroyed.
 */
public class sw_device_add_wifi extends BaseActivity<SwDeviceAddWifiBinding> {

    private swDialog_AlterSheet dialog_wifi;
    private BleDevice bleDevice;
    private String devuid;
    private String ddnsHost;

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }


    @Override
    public void initData() {

        // 在初始化时注册EventBus
        EventBus.getDefault().register(this);

        // bleDevice stays null when the caller passed no "curdevicemodel" extra; it is only
        // forwarded on the path that has "isconnectble" set.
        if (this.getIntent().hasExtra("curdevicemodel")) {
            bleDevice = this.getIntent().getParcelableExtra("curdevicemodel");
        }
        devuid = this.getIntent().getStringExtra("curdeviceuid");
        ddnsHost = this.getIntent().getStringExtra("devddnshost");

        viewBinding.devwifiTop.topArea.getLayoutParams().height = SysUtils.getStatusBarHeight(this);
        viewBinding.devwifiTop.tvTitle.setText(getString(R.string.str_scan_type_wifi));
        viewBinding.devwifiTop.imgBack.setOnClickListener(v -> {
            finish();
        });

        //避免输入空格
        SysUtils.disableCopyPaste(viewBinding.etWifi);
        SysUtils.setEditTextInhibitSpace(viewBinding.etWifi, 40);

        SysUtils.disableCopyPaste(viewBinding.etPassword);
        SysUtils.setEditTextInhibitSpace(viewBinding.etPassword, 30);

        viewBinding.ivEye.setOnClickListener((v) -> {
            viewBinding.ivEye.setSelected(!viewBinding.ivEye.isSelected());
            // A selected eye icon means the password is shown as plain text; when it is deselected
            // the password variation is restored and the input is masked again.
            viewBinding.etPassword.setInputType(!viewBinding.ivEye.isSelected() ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_CLASS_TEXT);
        });

        viewBinding.tvSsidChange.setOnClickListener(v -> {
            openSetting();
        });

        viewBinding.btnNext.setOnClickListener(v -> {
            // Both fields must be non-empty; otherwise a toast is shown and nothing else happens.
            if (viewBinding.etWifi.getText().toString().isEmpty() || viewBinding.etPassword.getText().toString().isEmpty()) {
                SysUtils.showToast(this, getString(R.string.notEmpty), Toast.LENGTH_LONG);
            } else {
                // The texts are read again when the confirm button is clicked, so the bundle
                // carries what is in the fields at that moment; the second handler leaves the
                // dialog without navigating.
                new swDialog_WifiConfirm(this).setCancelable(false).setCanceledOnTouchOutside(false).setDataClick(viewBinding.etWifi.getText().toString(), viewBinding.etPassword.getText().toString(), (view) -> {
                    Bundle mBundle = new Bundle();
                    // devuid and ddnsHost are passed through exactly as they were received, which
                    // may be null if the caller left them out.
                    mBundle.putBoolean("isconnectble", this.getIntent().getBooleanExtra("isconnectble", false));
                    mBundle.putString("devssid", viewBinding.etWifi.getText().toString());
                    mBundle.putString("devssidpass", viewBinding.etPassword.getText().toString());
                    mBundle.putString("curdeviceuid", devuid);
                    mBundle.putString("devddnshost", ddnsHost);

                    if (this.getIntent().getBooleanExtra("isconnectble", false)) {
                        mBundle.putParcelable("curdevicemodel", bleDevice);
                        SysUtils.toActivity(this, sw_device_add_bind.class, mBundle);
                    } else {
                        SysUtils.toActivity(this, sw_device_add_scanwifi.class, mBundle);
                    }

                }, (view) -> {
                }).show();

            }
        });

        // The dialog is built once here and reused, so requestPermission can test isShowing and
        // avoid stacking a second copy.
        dialog_wifi = new swDialog_AlterSheet(this)
                .setCancelable(false)
                .setTitle(getString(R.string.alert_sysloc_service))
                .setTitleColor(ContextCompat.getColor(this, R.color.orangecolor))
                .setMessage(getString(R.string.alert_sysloc_service_tip))
                .setPositiveButton(getString(R.string.device_set), (v) -> {
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                })
                .setNegativeButton(getString(R.string.cancel), (v) -> {
                });

        requestPermission();

    }

    /**
     * While the system location service is off, only the dialog is shown and no permissions are
     * requested. The code shown does not request them again when the user comes back from location
     * settings; ResumeEvent only refreshes the SSID.
     */
    private void requestPermission() {
        if (!isLocSeviceEnabled(sw_device_add_wifi.this)) {
            if (!dialog_wifi.isShowing()) {
                dialog_wifi.show();
            }
            return;
        }

        // The result callback is empty, so this screen behaves the same whether the permissions
        // are granted or denied.
        XXPermissions.with(sw_device_add_wifi.this)
                .permission(
                        Permission.ACCESS_FINE_LOCATION,
                        Permission.ACCESS_COARSE_LOCATION,
                        Permission.NEARBY_WIFI_DEVICES
                )
                .interceptor(new PermissionInterceptor())
                .request((permissions, all) -> {

                });

    }

    @Override
    public void onNetStatusChange(NetWorkReceiver.NetType netType) {
        super.onNetStatusChange(netType);
        // NONE and MOBILE fall through to the same toast. WIFI refreshes the SSID field, and any
        // other type is ignored.
        switch (netType) {
            case NONE:
            case MOBILE:
                SysUtils.showToast(this, getString(R.string.str_scan_connect_mobile), Toast.LENGTH_LONG);
                break;
            case WIFI:
                setEtSsid();
                break;
        }
    }

    // 订阅EventBus事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(eventBusEntity event) {
        // Runs on the main thread because of ThreadMode.MAIN. Any other message id is ignored by
        // this screen.
        if (event.getMsgid() == 10) {
            finish();
        }
    }

    /**
     * 打开手机Wi-Fi设置
     */
    private void openSetting() {
        Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //确保有对应的手机Activity处理该Intent
        if (intent.resolveActivity(this.getPackageManager()) != null) {
            this.startActivity(intent);
        }
    }

    /**
     * Whenever no real SSID can be read, the field is cleared and left editable so the user can
     * type the name.
     */
    private void setEtSsid() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            viewBinding.etWifi.setText("");
            viewBinding.etWifi.setEnabled(true);
            return;
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        if (info == null) {
            viewBinding.etWifi.setText("");
            viewBinding.etWifi.setEnabled(true);
            return;
        }
        String ssid = info.getSSID();
        // These are the values returned when the network name is not available, with and without
        // surrounding quotes; besides clearing the field, a toast tells the user why.
        if ("<unknown ssid>".equals(ssid) || "\"<unknown ssid>\"".equals(ssid) || "0x".equals(ssid)) {
            viewBinding.etWifi.setText("");
            viewBinding.etWifi.setEnabled(true);
            SysUtils.showToast(this, getString(R.string.str_scan_connect_unkonw_wifi), Toast.LENGTH_LONG);
        } else {
            // Quoted names are unwrapped, for example "\"HomeNet\"" becomes HomeNet.
            if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                ssid = ssid.substring(1, ssid.length() - 1);
            }

            // A detected non-empty SSID locks the field, so the user can only change networks
            // through the Wi-Fi settings link; an empty name leaves it editable.
            viewBinding.etWifi.setEnabled(!ssid.isEmpty());
            viewBinding.etWifi.setText(ssid);
        }
    }

    private boolean isLocSeviceEnabled(Context context) {
        // On API 28 and later the LocationManager flag is used. Older versions read
        // Settings.Secure.LOCATION_MODE, which defaults to OFF when the setting is absent, so a
        // missing value counts as disabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (manager == null) {
                return false;
            } else {
                return manager.isLocationEnabled();
            }
        } else {
            return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF) != Settings.Secure.LOCATION_MODE_OFF;
        }
    }

    @Override
    protected void ResumeEvent() {
        // Refreshing on every resume picks up a network the user may have switched to in the Wi-Fi
        // settings opened by openSetting.
        setEtSsid();
    }

    @Override
    protected void DestroyEvent() {
        // 在销毁活动时取消注册EventBus
        EventBus.getDefault().unregister(this);
    }
}
