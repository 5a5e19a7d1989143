/*
 * Lets the user add a device in three ways: scanning a QR code with the camera, decoding one from
 * a gallery image, or picking a nearby Bluetooth LE device. Share codes are redeemed instead.
 * initData wires the views, starts the laser animation and continuous QR decoding, then asks for
 * camera permission and, in every outcome, Bluetooth scan and connect permission. Once those are
 * granted and the adapter is on, startScan runs. Each BLE hit is added to a device dialog and then
 * checked with the warehousing API, whose answer fills in the bean and refreshes the dialog row.
 * Decoded text goes through handleScanResult: share codes are posted to the share API, and any
 * other text is passed on as a device uid.
 */
package com.valdavio.link.activity.adddev;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.aidriving.library_ble.BleManagerPro;
import com.aidriving.library_ble.BleScanCallbackPro;
import com.aidriving.library_core.ZtAppSdk;
import com.aidriving.library_core.platform.bean.response.deviceImagePath.Record;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.clj.fastble.data.BleDevice;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;
import com.journeyapps.barcodescanner.ViewfinderView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.valdavio.link.R;
import com.valdavio.link.base.BaseActivity;
import com.valdavio.link.customView.GlideEngine;
import com.valdavio.link.customView.swDialog_BleDevice;
import com.valdavio.link.customView.swDialog_Loading;
import com.valdavio.link.databinding.SwDeviceAddBinding;
import com.valdavio.link.entity.MyBleDeviceBean;
import com.valdavio.link.entity.eventBusEntity;
import com.valdavio.link.retrofit.ApiCallback;
import com.valdavio.link.utils.ConvertUtils;
import com.valdavio.link.utils.ErrorCodeUtils;
import com.valdavio.link.utils.SpUtils;
import com.valdavio.link.utils.SysUtils;
import com.valdavio.link.utils.permission.PermissionInterceptor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity state lives in these fields. The isDenied flag, written along the permission chain,
 * decides whether DestroyEvent tears down the BLE manager.
 */
public class sw_device_add extends BaseActivity<SwDeviceAddBinding> {
    private static final String TAG = "sw_device_add";

    /**
     * Filled in initData and read in toRequestBlePermission to decide between asking the system to
     * enable Bluetooth and scanning at once.
     */
    private BluetoothAdapter bluetoothAdapter = null;
    private swDialog_BleDevice bledialog;
    /**
     * Both animators are created in setupAdvancedLaser. handleScanResult pauses them without a
     * null check, so they must exist before any scan result arrives.
     */
    private ObjectAnimator alphaAnimator;
    private ValueAnimator laserAnimator;
    private swDialog_Loading loading;
    /**
     * Whichever permission step finishes last sets this flag. A full Bluetooth grant resets it to
     * false even after the camera was refused.
     */
    private boolean isDenied;
    /**
     * Receives the answer to the system's enable-Bluetooth request that toRequestBlePermission
     * launches.
     */
    private ActivityResultLauncher<Intent> enableBluetoothLauncher;


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    public void initData() {
        // Paired with the unregister in DestroyEvent. While registered, onEvent can close this
        // screen.
        EventBus.getDefault().register(this);
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // Sizes the spacer view to the status bar height so content starts below it.
        viewBinding.statuView.getLayoutParams().height = SysUtils.getStatusBarHeight(this);
        viewBinding.ivBack.setOnClickListener(view -> finish());
        loading = new swDialog_Loading(sw_device_add.this, "");
        viewBinding.tvAp.setOnClickListener(view -> {
        });
        // Manual entry opens sw_device_add_uid with no extras.
        viewBinding.tvHand.setOnClickListener(view -> SysUtils.toActivity(sw_device_add.this, sw_device_add_uid.class, null));
        viewBinding.llLibrary.setOnClickListener(view -> {
            openLibrary();
        });
        viewBinding.llLight.setOnClickListener(view -> {
            // The view's selected state doubles as the torch state. It is flipped first, then the
            // torch is set to match.
            viewBinding.llLight.setSelected(!viewBinding.llLight.isSelected());
            if (viewBinding.llLight.isSelected())
                viewBinding.qrviewScanner.setTorchOn();
            else
                viewBinding.qrviewScanner.setTorchOff();
        });

        // Hides the scanner's built-in laser so that only the vLaser view from setupAdvancedLaser
        // acts as the scan line.
        viewBinding.qrviewScanner.getViewFinder().setLaserVisibility(false);

        // 设置afvxscan只识别二维码
        viewBinding.qrviewScanner.setDecoderFactory(new DefaultDecoderFactory(Collections.singletonList(BarcodeFormat.QR_CODE)));

        //只扫描二维码，不需要扫描线动画
        ViewfinderView viewfinderView = viewBinding.qrviewScanner.getViewFinder();
        // With setWillNotDraw(true) the viewfinder skips its onDraw, so no mask or frame is
        // painted over the camera preview.
        viewfinderView.setWillNotDraw(true);
        viewfinderView.invalidate();

        // Must run before decodeContinuous below, because the decode callback reaches
        // handleScanResult, which pauses the animators this creates.
        setupAdvancedLaser();

        // 监听二维码扫描
        viewBinding.qrviewScanner.decodeContinuous(result -> {
            // The decoder keeps delivering results while running. Pausing at once stops the same
            // code from being handled again. Scanning restarts from handleScanResult's
            // fall-through, postShare's error path, or ResumeEvent.
            if (result.getText() != null) {
                viewBinding.qrviewScanner.pause(); // 停止扫描
                handleScanResult(result.getText());
            }
        });

        // On RESULT_OK the camera is resumed and the BLE scan starts. Any other result leaves the
        // scan off and sets isDenied, so DestroyEvent skips the BLE teardown.
        enableBluetoothLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                isDenied = false;
                viewBinding.qrviewScanner.resume();
                startScan();
            } else {
                isDenied = true;
                SysUtils.showToast(sw_device_add.this, getString(R.string.str_scan_ble_enable_error), Toast.LENGTH_LONG);
            }
        });

        // The manager is initialised here. startScan is reached only later, from permission or
        // enable-Bluetooth callbacks.
        BleManagerPro.getInstance().init(getApplication());
        viewBinding.qrviewScanner.setStatusText("");

        //设备的dialog
        bledialog = new swDialog_BleDevice(sw_device_add.this)
                .setCancelable(false).setCanceledOnTouchOutside(false)
                .initEvent((bean, index) -> {
                    // isNetWorkData turns true only once isWarehousing returns a non-empty list or
                    // fails. An empty or absent list leaves it false, and the row keeps answering
                    // with the loading message.
                    if (!bean.isNetWorkData()) {
                        SysUtils.showToast(sw_device_add.this, getString(R.string.srl_footer_loading), Toast.LENGTH_LONG);
                        return;
                    }
                    // A device with no model name, or whose warehouse flag came back false, is
                    // refused with the invalid-id message.
                    if (TextUtils.isEmpty(bean.getModel()) || !bean.isWareHouse()) {
                        SysUtils.showToast(sw_device_add.this, getString(R.string.str_scan_inputid_error), Toast.LENGTH_LONG);
                        return;
                    }
                    // wifiType comes from cameraType, parsed with a default of 0. Type 1 is
                    // refused with the 4G message instead of moving on to Wi-Fi setup.
                    if (bean.getWifiType() == 1) {
                        SysUtils.showToast(sw_device_add.this, getString(R.string.str_scan_type_4g), Toast.LENGTH_LONG);
                        return;
                    }
                    // Only a device that passes all three checks reaches Wi-Fi setup. It carries
                    // the BLE device, uid and DDNS host, with isconnectble set to true.
                    bledialog.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isconnectble", true);
                    bundle.putString("curdeviceuid", bean.getDevid());
                    bundle.putString("devddnshost", bean.getDdnsHost());
                    bundle.putParcelable("curdevicemodel", bean.getBledevice());
                    SysUtils.toActivity(sw_device_add.this, sw_device_add_wifi.class, bundle);
                });

        // The camera request comes first. Every branch of its callback goes on to the Bluetooth
        // request, so a camera refusal does not block BLE discovery.
        XXPermissions.with(this)
                .permission(Permission.CAMERA)
                .interceptor(new PermissionInterceptor())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            viewBinding.qrviewScanner.resume();
                            toRequestBlePermission();
                        } else {
                            isDenied = true;
                            toRequestBlePermission();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        OnPermissionCallback.super.onDenied(permissions, never);
                        isDenied = true;
                        toRequestBlePermission();
                    }
                });
    }

    /**
     * Asks for scan and connect together. Only a full grant continues, either by enabling the
     * adapter through enableBluetoothLauncher or by scanning at once.
     */
    private void toRequestBlePermission() {
        XXPermissions.with(sw_device_add.this)
                .permission(Permission.BLUETOOTH_SCAN, Permission.BLUETOOTH_CONNECT)
                .interceptor(new PermissionInterceptor())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            isDenied = false;
                            if (!bluetoothAdapter.isEnabled()) {
                                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                // The system dialog's answer arrives in enableBluetoothLauncher's
                                // callback, which starts the scan on RESULT_OK.
                                enableBluetoothLauncher.launch(enableBtIntent);
                            } else {
                                startScan();
                            }
                        } else {
                            // A partial grant starts no scan and marks the flow as denied.
                            isDenied = true;
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        OnPermissionCallback.super.onDenied(permissions, never);
                        isDenied = true;
                    }
                });
    }


    /**
     * Common sink for camera and gallery results. It freezes the preview and both animators before
     * deciding. Only share codes that fail checks resume scanning here; device uids leave it
     * paused until ResumeEvent.
     */
    private void handleScanResult(String qrText) {
        System.out.println("得到的二维码地址：" + qrText);
        viewBinding.qrviewScanner.pause();
        alphaAnimator.pause();
        laserAnimator.pause();

        // replace removes every occurrence of "share" in the text, not only the prefix, before the
        // remainder is parsed by fastjson.
        if (qrText.startsWith("share")) {
            JSONObject json = null;
            try {
                // A parse failure leaves json null, which falls through to the resume below.
                json = JSONObject.parseObject(qrText.replace("share", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (json != null && json.containsKey("uid") && json.containsKey("time") && json.containsKey("purview")) {
                //计算上次时间，差距多少了
                long last_time = System.currentTimeMillis(), old_time = json.getLongValue("time");
                // The age is converted from milliseconds to seconds. The limit 60 * 60 * 48 is
                // 172800 seconds, which is 48 hours. For example, a code stamped 3,600,000 ms ago
                // gives num 3600 and is accepted. A timestamp in the future gives a negative num
                // and is also accepted.
                long num = (last_time - old_time) / 1000;
                if (num < 60 * 60 * 48) {
                    // The loading dialog is shown only if it is not already showing and the
                    // activity is still alive.
                    if (loading != null && !loading.isShowing() && !isFinishing() && !isDestroyed())
                        loading.show();
                    postShare(json.getString("uid"), json.getIntValue("purview"));
                    // Returning here keeps the scanner and animators paused. postShare either
                    // finishes the activity or resumes them on error.
                    return;
                } else {
                    // After this toast, control falls through to the resume below.
                    SysUtils.showToast(sw_device_add.this, getString(R.string.share_code_invalid), Toast.LENGTH_LONG);
                }
            }

            // A share code that is not a JSON object, lacks uid, time or purview, or is older than
            // 48 hours, falls through to here and scanning restarts.
            viewBinding.qrviewScanner.resume();
            alphaAnimator.resume();
            laserAnimator.resume();
        } else {
            // Any text without the share prefix is taken as a device uid and handed to
            // sw_device_add_devinfo.
            Bundle bundle = new Bundle();
            bundle.putString("curdeviceuid", qrText);
            SysUtils.toActivity(sw_device_add.this, sw_device_add_devinfo.class, bundle);
        }
    }

    /**
     * Picks the storage permission by API level, with Q being API 29. On success it opens a
     * single-image gallery picker and decodes the chosen file.
     */
    private void openLibrary() {
        String permission;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permission = Manifest.permission.READ_MEDIA_IMAGES;
        } else {
            permission = Manifest.permission.MANAGE_EXTERNAL_STORAGE;
        }
        XXPermissions.with(sw_device_add.this).permission(permission).interceptor(new PermissionInterceptor())
                .request((permissions, all) -> {
                    // A partial grant returns silently, without a toast.
                    if (!all) {
                        return;
                    }
                    PictureSelector.create(sw_device_add.this)
                            .openGallery(SelectMimeType.ofImage())
                            .setMaxSelectNum(1)
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .isDisplayCamera(false)
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {
                                    if (result.isEmpty()) return;
                                    // Only one image can be selected, so the first entry is the
                                    // whole result. Its real file path is what BitmapFactory
                                    // needs.
                                    String fileUri = result.get(0).getRealPath();
                                    System.out.println("==图片直接地址==" + fileUri);
                                    scanQRCodeFromFilePath(fileUri);
                                }

                                @Override
                                public void onCancel() {
                                    SysUtils.showToast(sw_device_add.this, getString(R.string.cancel), Toast.LENGTH_LONG);
                                }
                            });
                });
    }

    /**
     * Decodes the whole bitmap in memory and runs zxing on it, then hands any text to
     * handleScanResult just as a camera result would be.
     */
    private void scanQRCodeFromFilePath(String filePath) {
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            if (bitmap == null) {
                SysUtils.showToast(sw_device_add.this, getString(R.string.str_scan_library_pic_error), Toast.LENGTH_LONG);
                return;
            }
            // One int per pixel. A 4000 by 3000 photo needs 12,000,000 ints, about 48 MB, on top
            // of the bitmap itself.
            int[] intArray = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(intArray, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            // RGBLuminanceSource turns the ARGB pixels into luminance, and HybridBinarizer
            // thresholds them into the black and white matrix the reader needs.
            RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), intArray);
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
            // Called without hints, MultiFormatReader tries every supported format, unlike the
            // camera decoder, which is limited to QR codes.
            MultiFormatReader reader = new MultiFormatReader();
            try {
                //根据解码后得到的结果
                Result result = reader.decode(binaryBitmap);
                handleScanResult(result.getText());
            } catch (NotFoundException e) {
                SysUtils.showToast(sw_device_add.this, getString(R.string.str_scan_library_decode_error), Toast.LENGTH_LONG);
            }
        } catch (Exception e) {
            // Any other failure while loading or decoding shows the same decode-error toast.
            e.printStackTrace();
            SysUtils.showToast(sw_device_add.this, getString(R.string.str_scan_library_decode_error), Toast.LENGTH_LONG);
        }
    }


    //start bl scan
    private void startScan() {
        // Only onScanning does work. The start and finish callbacks are empty.
        BleScanCallbackPro callback = new BleScanCallbackPro() {
            @Override
            public void onScanStarted(boolean success) {
            }

            @Override
            public void onScanning(BleDevice dev, String _devuidstr) {
                // Hops to the UI thread because the dialog and its rows are touched.
                runOnUiThread(() -> {
                    // Uids ending in thirteen zeros are skipped and never reach the dialog or the
                    // API.
                    if (!_devuidstr.endsWith("0000000000000")) {
                        // Every onScanning call builds a fresh bean and fires its own warehousing
                        // request.
                        MyBleDeviceBean mbean = new MyBleDeviceBean();
                        mbean.setBledevice(dev);
                        mbean.setDevid(_devuidstr);
                        // The dialog is opened by the first qualifying hit and only while the
                        // activity is alive. addData still runs when it is already showing.
                        if (bledialog != null && !bledialog.isShowing() && !isFinishing() && !isDestroyed()) {
                            bledialog.show();
                        }
                        bledialog.addData(mbean);
                        isWarehousing(mbean);
                    }
                });
            }

            @Override
            public void onScanFinished() {
            }
        };
        BleManagerPro.getInstance().startScan(callback);
    }

    /**
     * Looks up a scanned uid on the server. It fills the bean from the first list entry, attaches
     * a logo from the cached image list, and refreshes the dialog row. Errors also refresh the row
     * so it stops showing as loading.
     */
    private void isWarehousing(MyBleDeviceBean _device) {
        uploadLog(TAG, _device.getDevid(), "找到ble，请求isWarehousing接口");
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("uid", _device.getDevid());
        // The request is authorised with the locally stored user's token.
        apiStores().net_isWarehousing(ZtAppSdk.getInstance().getUserManager().getLocalUserInfo().getToken(), hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiCallback() {
                    @Override
                    public void onSuccess(String model, String stringcode) {
                        uploadLog(TAG, _device.getDevid(), model);
                        // Only element 0 of "list" is used. A reply without "list", or with an
                        // empty one, updates nothing and leaves isNetWorkData false.
                        JSONObject json = JSONObject.parseObject(model);
                        if (json.containsKey("list")) {
                            JSONArray array = json.getJSONArray("list");
                            if (array.size() > 0) {
                                json = array.getJSONObject(0);
                                // The network flag is set as soon as the list has an entry, even
                                // when modelName turns out to be blank.
                                _device.setNetWorkData(true);
                                if (json.containsKey("modelName") && !TextUtils.isEmpty(json.getString("modelName"))) {
                                    _device.setWareHouse(json.getBoolean("flag"));
                                    _device.setModel(json.getString("modelName"));
                                    _device.setDdnsHost(json.getString("ddnsHost"));
                                    // For example, a cameraType of "1" gives wifiType 1, which the
                                    // dialog refuses. A missing or unparsable value gives 0.
                                    _device.setWifiType(ConvertUtils.safeParseInt(json.getString("cameraType"), 0));
                                    _device.setBind(json.getBoolean("bind"));
                                    _device.setVersion(json.getString("version"));
                                    _device.setStatus(json.getInteger("status"));

                                    // The model logo comes from the image list cached under
                                    // "swsyncImagePath". The first record whose name equals the
                                    // model wins. With no cached list the device is shown without
                                    // a logo.
                                    String syncImagePath = SpUtils.get(sw_device_add.this, "swsyncImagePath", "");
                                    // The anonymous TypeToken subclass keeps the generic
                                    // ArrayList<Record> type, so Gson can build Record objects.
                                    Type listType = new TypeToken<ArrayList<Record>>() {
                                    }.getType();
                                    ArrayList<Record> mdatalist = new Gson().fromJson(syncImagePath, listType);

                                    if (mdatalist != null) {
                                        for (Record ele : mdatalist) {
                                            // getModel is not null here because modelName was
                                            // checked as non-empty just above.
                                            if (_device.getModel().equals(ele.getName())) {
                                                _device.setLogoPath(ele.getPath());
                                                break;
                                            }
                                        }
                                    }
                                    bledialog.updateData(_device);
                                } else
                                    bledialog.updateData(_device);
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // On failure the bean is still marked as answered. With its model empty, a
                        // click on the row then gives the invalid-id toast rather than the loading
                        // one.
                        uploadLog(TAG, _device.getDevid(), "isWarehousing onerror:" + code + ",msg:" + message);
                        _device.setNetWorkData(true);
                        bledialog.updateData(_device);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    // 设置激光效果
    private void setupAdvancedLaser() {
        // 创建渐变效果
        GradientDrawable gradient = new GradientDrawable();
        // Paints vLaser with a vertical gradient and runs two endless 2-second reversing animators
        // on it, one for fade and one for sweep. They are kept in fields so lifecycle methods can
        // pause, resume and cancel them.
        gradient.setShape(GradientDrawable.RECTANGLE);
        // The colours run from top to bottom: transparent, then maincolor10, then maincolor, so
        // the bright edge is at the bottom.
        gradient.setColors(new int[]{
                Color.TRANSPARENT,
                ContextCompat.getColor(this, R.color.maincolor10),
                ContextCompat.getColor(this, R.color.maincolor)
        });
        gradient.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        viewBinding.vLaser.setBackground(gradient);

        // 透明度渐变
        alphaAnimator = ObjectAnimator.ofFloat(viewBinding.vLaser,
                "alpha", 1f, 0.4f);
        // Alpha goes from 1 to 0.4 in 2 s and back in reverse mode, so one full pulse takes 4 s.
        alphaAnimator.setDuration(2000);
        alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnimator.setRepeatMode(ValueAnimator.REVERSE);
        alphaAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        // 位移动画 - 激光从上到下移动
        ConstraintLayout.LayoutParams params =
                (ConstraintLayout.LayoutParams) viewBinding.vLaser.getLayoutParams();
        // Each frame's value becomes the view's topMargin. It runs between the pixel offsets of
        // dp2 and dp175 and back, sweeping the line down and up.
        laserAnimator = ValueAnimator.ofInt(
                getResources().getDimensionPixelOffset(R.dimen.dp2),  // 起始位置
                getResources().getDimensionPixelOffset(R.dimen.dp175) // 结束位置
        );
        laserAnimator.setDuration(2000);
        laserAnimator.setRepeatCount(ValueAnimator.INFINITE);
        laserAnimator.setRepeatMode(ValueAnimator.REVERSE);
        laserAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        laserAnimator.addUpdateListener(animation -> {
            // The same LayoutParams object is changed every frame. Passing it back through
            // setLayoutParams asks for a new layout, so the move shows.
            params.topMargin = (int) animation.getAnimatedValue();
            viewBinding.vLaser.setLayoutParams(params);
        });

        // 启动动画
        alphaAnimator.start();
        // Both animators share duration, repeat and interpolator, so the fade and the sweep stay
        // in step.
        laserAnimator.start();
    }

    /**
     * Posts the uid and purview from a share code. On success it leaves the screen; on failure it
     * reports the error and restarts scanning so another code can be tried.
     */
    private void postShare(String uid, int purview) {
        JSONObject json = new JSONObject();
        json.put("uid", uid);
        json.put("purview", purview);
        apiStores().net_codeShare(ZtAppSdk.getInstance().getUserManager().getLocalUserInfo().getToken(),
                        getRequestBody(json))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiCallback() {
                    @Override
                    public void onSuccess(String model, String stringcode) {
                        loading.dismiss();
                        // The finish is delayed by 500 ms and posted through statuView.
                        viewBinding.statuView.postDelayed(() -> {
                            finish();
                        }, 500);
                    }

                    @Override
                    public void onError(int code, String message) {
                        runOnUiThread(() -> {
                            loading.dismiss();
                            // Code 500 shows set_limit_hint. Every other code is turned into text
                            // by ErrorCodeUtils.
                            if (code == 500) {
                                SysUtils.showToast(sw_device_add.this, getString(R.string.set_limit_hint), Toast.LENGTH_LONG);
                            } else {
                                SysUtils.showToast(sw_device_add.this, ErrorCodeUtils.getErrorCodeStr(sw_device_add.this, code, message), Toast.LENGTH_LONG);
                            }
                            // This restores the state that handleScanResult paused before posting.
                            viewBinding.qrviewScanner.resume();
                            alphaAnimator.resume();
                            laserAnimator.resume();
                        });
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(eventBusEntity data) {
        // Message id 10 closes this screen.
        if (data.getMsgid() == 10) finish();
    }

    @Override
    protected void ResumeEvent() {
        // Undoes what onPause did. The scanner is resumed unconditionally, even if a result had
        // paused it.
        viewBinding.qrviewScanner.resume();
        if (alphaAnimator != null)
            alphaAnimator.resume();
        if (laserAnimator != null)
            laserAnimator.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera preview and animations stop while the activity is not in the foreground.
        viewBinding.qrviewScanner.pause();

        if (alphaAnimator != null)
            alphaAnimator.pause();
        if (laserAnimator != null)
            laserAnimator.pause();
    }

    @Override
    protected void DestroyEvent() {
        // BLE teardown runs only when isDenied is false. The manager was initialised in initData
        // either way.
        if (!isDenied) {
            try {
                if (BleManagerPro.getInstance() != null) {
                    BleManagerPro.getInstance().stopScan();
                    // The scan is stopped first, then connections are dropped, then the manager is
                    // destroyed. Exceptions from any of these are printed and ignored.
                    BleManagerPro.getInstance().disconnectAllDevice();
                    BleManagerPro.getInstance().destroy();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Pairs with the register in initData.
        EventBus.getDefault().unregister(this);
        if (alphaAnimator != null)
            alphaAnimator.cancel();
        if (laserAnimator != null)
            laserAnimator.cancel();
    }
}
