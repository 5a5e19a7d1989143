/*
 * Drives the live-view screen for one camera picked from a device list passed in the intent,
 * showing one, two or three video surfaces and a horizontal row of sixteen function entries.
 * initData wires every listener, builds funcList through initPopfunc and then calls changeDevice,
 * which refreshes the header, signal, battery and offline overlay for the chosen model.
 * changeDevice with isloadplay true, and ResumeEvent, then fetch device status and start the
 * stream, waking a low-power device first when needed. funcList values double as shared state:
 * entry 1 (talk active) and entry 5 (recording) block many other actions, and playerMain's
 * selected flag marks a running stream that most controls check. SDK callbacks, EventBus events
 * and MQTT messages update funcList and notify the adapter; onPause and DestroyEvent end talk,
 * recording and the stream.
 */
package com.valdavio.link.activity.device;

import android.Manifest;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aidriving.library_core.ZtAppSdk;
import com.aidriving.library_core.callback.IDevicePresetListCallback;
import com.aidriving.library_core.callback.IDeviceUploadParamCallback;
import com.aidriving.library_core.callback.IIntCallback;
import com.aidriving.library_core.callback.IResultCallback;
import com.aidriving.library_core.logger.ZtLog;
import com.aidriving.library_core.manager.deviceControl.view.ScaleTextureView;
import com.aidriving.library_core.platform.bean.response.GetDeviceListRes;
import com.aidriving.library_core.platform.bean.response.GetPresetPointListRes;
import com.aidriving.library_core.platform.bean.response.ipcTransmit.IpcTransmitForPostRes;
import com.hjq.permissions.XXPermissions;
import com.valdavio.link.R;
import com.valdavio.link.activity.my.sw_webcloud;
import com.valdavio.link.activity.setting.sw_device_setting;
import com.valdavio.link.activity.setting.sw_device_share;
import com.valdavio.link.activity.sw_device_message;
import com.valdavio.link.base.BaseActivity;
import com.valdavio.link.base.BaseAdapter;
import com.valdavio.link.base.BaseHolder;
import com.valdavio.link.customView.View_dotsIndicator;
import com.valdavio.link.customView.View_joystick;
import com.valdavio.link.customView.swDialog_AlterSheet;
import com.valdavio.link.customView.swDialog_AudioValue;
import com.valdavio.link.customView.swDialog_ChangeDevice;
import com.valdavio.link.customView.swDialog_PresetLoc;
import com.valdavio.link.databinding.PopDrawerItemBinding;
import com.valdavio.link.databinding.SwDevDetailBinding;
import com.valdavio.link.entity.MqttMsgBean;
import com.valdavio.link.entity.drawerfuncEntity;
import com.valdavio.link.entity.eventBusEntity;
import com.valdavio.link.utils.CameraModelCheck;
import com.valdavio.link.utils.Constant;
import com.valdavio.link.utils.ConvertUtils;
import com.valdavio.link.utils.ErrorCodeUtils;
import com.valdavio.link.utils.ImageVideoRelaUtil;
import com.valdavio.link.utils.SpUtils;
import com.valdavio.link.utils.SysUtils;
import com.valdavio.link.utils.permission.PermissionInterceptor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static com.valdavio.link.utils.CameraModelCheck.getInvestPath;
import static com.valdavio.link.utils.CameraModelCheck.isDeviceDormancy;
import static com.valdavio.link.utils.CameraModelCheck.isDoubleChannelNum;
import static com.valdavio.link.utils.CameraModelCheck.isDoubleScreen;
import static com.valdavio.link.utils.CameraModelCheck.isEnableOperation;
import static com.valdavio.link.utils.CameraModelCheck.isFakeThreeScreen;
import static com.valdavio.link.utils.CameraModelCheck.isLowPower;
import static com.valdavio.link.utils.CameraModelCheck.isOnline;
import static com.valdavio.link.utils.CameraModelCheck.isShare;
import static com.valdavio.link.utils.CameraModelCheck.isShowBattery;
import static com.valdavio.link.utils.CameraModelCheck.isSingleScreen;
import static com.valdavio.link.utils.CameraModelCheck.isSupporVedioOut;
import static com.valdavio.link.utils.CameraModelCheck.isSupportAudioOut;
import static com.valdavio.link.utils.CameraModelCheck.isSupportFullColor;
import static com.valdavio.link.utils.CameraModelCheck.isSupportLed;
import static com.valdavio.link.utils.CameraModelCheck.isSupportMotionDetect;
import static com.valdavio.link.utils.CameraModelCheck.isSupportPanTitle;
import static com.valdavio.link.utils.CameraModelCheck.isSupportPersonDetect;
import static com.valdavio.link.utils.CameraModelCheck.isSupportScreenTurnOff;
import static com.valdavio.link.utils.CameraModelCheck.isSupportSiren;
import static com.valdavio.link.utils.CameraModelCheck.isThreeScreen;
import static com.valdavio.link.utils.CameraModelCheck.isWithinTheValidityOfCloudWithStatus;
import static com.valdavio.link.utils.CameraModelCheck.supportQuality;
import static com.valdavio.link.utils.ErrorCodeUtils.getErrorCodeStr;
import static com.valdavio.link.utils.ErrorCodeUtils.getTokenErrorCodeStr;
import static com.valdavio.link.utils.ErrorCodeUtils.isTokenError;
import static com.valdavio.link.utils.SysUtils.convertSecond;
import static com.valdavio.link.utils.SysUtils.setTextCompoundDrawable;
import static com.valdavio.link.utils.SysUtils.timestampToYMDHM;

/**
 * Screen class built on BaseActivity with the SwDevDetailBinding view binding; every view is
 * reached through viewBinding, and every device command goes through
 * ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).
 */
public class sw_device_detail extends BaseActivity<SwDevDetailBinding> {


    private final static String TAG = "sw_device_detail";

    /**
     * Kept current by onConfigurationChanged. The tap-to-show zoom controls, the fullscreen enter
     * and exit buttons and onBackPressed all branch on it, so it must match the real orientation.
     */
    private boolean isPortrait = true;   // 默认竖屏

    /**
     * Devices from the intent extra "devicelist"; the change-device dialog lists them, and a
     * rename event updates the entry whose uid matches.
     */
    ArrayList<GetDeviceListRes.CameraModel> devList;

    /**
     * Device shown now. Every SDK call is built from it, so changeDevice must reassign it before
     * any command can reach a newly picked device.
     */
    private GetDeviceListRes.CameraModel cameraModel;
    /**
     * Index of cameraModel in devList; sent to the settings screen and inside the update events
     * posted after sleep and wake changes.
     */
    private int curPosition;

    /**
     * Sixteen drawer entries created by initPopfunc in a fixed order. Indexes are hard-coded all
     * through the class (0 PTZ, 1 talk, 2 sound, 3 definition, 4 snapshot, 5 recording, 6 siren, 7
     * light, 8 sleep, 9 volume, 10 screen off, 11 flicker, 12 motion, 13 person, 14 lamp, 15
     * presets), so reordering the arrays breaks every lookup.
     */
    List<drawerfuncEntity> funcList;
    /**
     * Handed to the preset dialog. getPresetList clears and refills this same instance, so the
     * dialog adapter sees new rows once it is notified.
     */
    ArrayList<GetPresetPointListRes.CollectionModel> presetList;

    /**
     * Adapter over funcList; each change to an entry is followed by notifyItemChanged with that
     * entry's index.
     */
    private BaseAdapter<drawerfuncEntity, PopDrawerItemBinding> funcAdapater;


    /**
     * Height-to-width ratio of 9:16 used for every video container; a 1080 px wide screen gives a
     * main view 607 px tall (1080 × 0.5625 = 607.5, truncated).
     */
    private float splitRate = 0.5625F;

    /**
     * Measured once in initData and never updated, so the portrait and landscape layout methods
     * both work from this same pair of values.
     */
    private int screenWidth, screenHeight;

    /**
     * Passed to startRealPlay, snap and startRecord. Reset to true when the device changes and
     * flipped only by the double-channel path of switchStreamQuality.
     */
    private boolean isHighQuality = true; // 默认高分辨率，后面视频连接，清晰度会变

    /**
     * Main-looper timer that drives the recording clock; its handleMessage is defined in initData.
     */
    private Handler handler;

    /**
     * Number of timer ticks in the current recording; stopRecord reads it to decide whether the
     * recording is long enough to keep.
     */
    private long count = 0;

    /**
     * Set by startRecord for each new recording and read by stopRecord to find the file and its
     * channel siblings.
     */
    private String videoFilePath; // 录像地址


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    /**
     * Registers for EventBus, reads the device list and start index, wires every click, touch and
     * joystick listener and the recording timer, then builds the drawer and shows the selected
     * device. initPopfunc must run before changeDevice, because changeDevice reads funcList entry
     * 0 and notifies funcAdapater.
     */
    @Override
    public void initData() {

        // Unregistered in DestroyEvent; onEventBus and onMqttMsg receive only while registered.
        EventBus.getDefault().register(this);

        // Cast from a Serializable extra. The changeDevice call at the end needs this list present
        // and curPosition inside it.
        devList = (ArrayList<GetDeviceListRes.CameraModel>) getIntent().getSerializableExtra("devicelist");
        curPosition = getIntent().getIntExtra("curdevlistposition", 0);

        presetList = new ArrayList<>();

        funcList = new ArrayList<>();

        // Sizes the top spacer to the status bar height so the title row starts below it.
        viewBinding.devdetailTop.topArea.getLayoutParams().height = SysUtils.getStatusBarHeight(this);

        // Back arrow: refused with a toast while recording (entry 5 above 0). Otherwise the stream
        // is stopped first and the activity finishes whether the stop succeeds or fails.
        viewBinding.devdetailTop.imgBack.setOnClickListener(view -> {
            if (funcList.get(5).getValue() > 0){
                SysUtils.showToast(this, getString(R.string.please_close_vedioing), Toast.LENGTH_LONG);
                return;
            }
            ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).stopRealPlay(new IResultCallback() {
                @Override
                public void onSuccess() {
                    ZtLog.getInstance().e(TAG, "stopRealPlay 成功");
                    // On success the playing flag is cleared on the UI thread before finishing.
                    runOnUiThread(() -> {
                        viewBinding.playerMain.setSelected(false);
                        finish();
                    });
                }

                @Override
                public void onError(int code, String error) {
                    ZtLog.getInstance().e(TAG, "stopRealPlay 失败");
                    finish();
                }
            });

        });

        // Both fullscreen exit buttons only request portrait; the actual relayout follows in
        // onConfigurationChanged.
        viewBinding.imgBackFullscreen.setOnClickListener(view -> {
            if (!isPortrait) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });
        viewBinding.ivFullscreenOff.setOnClickListener(view -> {
            if (!isPortrait) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });


        viewBinding.devdetailTop.tvTitle.setVisibility(View.GONE);
        viewBinding.devdetailTop.tvLefttitle.setVisibility(View.VISIBLE);
        viewBinding.devdetailTop.imgLeft.setVisibility(View.VISIBLE);
        // Cloud icon: viewer accounts (SpUtils key swisViewer, default true) are ignored; for
        // others it opens the web cloud page with type 1 and the device uid.
        viewBinding.devdetailTop.imgLeft.setOnClickListener(view -> {
            if (SpUtils.get(this, "swisViewer", true)) {
                return;
            }
            String uid = cameraModel.getUid();
            Bundle b = new Bundle();
            b.putInt("type", 1);
            b.putString("curdeviceuid", uid);
            SysUtils.toActivity(this, sw_webcloud.class, b);
        });

        viewBinding.devdetailTop.imgRight.setVisibility(View.VISIBLE);
        viewBinding.devdetailTop.imgRight.setImageResource(R.mipmap.sw_more_set);
        // Opens settings with the current model and its list position.
        viewBinding.devdetailTop.imgRight.setOnClickListener(view -> {

            Bundle b = new Bundle();
            b.putSerializable("curdevicemodel", cameraModel);
            b.putSerializable("curdevlistposition", curPosition);

            SysUtils.toActivity(this, sw_device_setting.class, b);
        });

        viewBinding.devdetailTop.imgRight2.setVisibility(View.VISIBLE);
        viewBinding.devdetailTop.imgRight2.setImageResource(R.mipmap.sw_more_share);
        // Sharing is refused with a no-permission toast for devices where isShare returns true.
        viewBinding.devdetailTop.imgRight2.setOnClickListener(view -> {
            if (isShare(cameraModel)){
                SysUtils.showToast(this, getString(R.string.no_operator_permission), Toast.LENGTH_LONG);
                return;
            }
            Bundle b = new Bundle();
            b.putSerializable("curdevicemodel", cameraModel);
            SysUtils.toActivity(this, sw_device_share.class, b);
        });

        screenWidth = SysUtils.getScreen(this, true);
        screenHeight = SysUtils.getScreen(this, false);

        // Main player touch: the event first goes to the player's own onTouch, whose result is
        // returned, then a short tap toggles the zoom bar and fullscreen button. A tap means under
        // 200 ms and under 10 px of travel in portrait; a move of 6 px by 8 px gives a distance of
        // exactly 10 and is not a tap.
        viewBinding.playerMain.setOnTouchListener((v, event) -> {
            boolean onTouch = viewBinding.playerMain.onTouch(v, event);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // downX, downY and downTime are fields shared by the three players, so each
                    // ACTION_DOWN overwrites the start point of the others.
                    downX = event.getX();
                    downY = event.getY();
                    downTime = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_UP:
                    long upTime = System.currentTimeMillis() - downTime;
                    float upX = Math.abs(event.getX() - downX);
                    float upY = Math.abs(event.getY() - downY);

                    // Straight-line distance of the finger's travel between down and up.
                    float disUp = (float) Math.sqrt(upX * upX + upY * upY);
                    // 轻触，切没有放大缩小
                    if (upTime < 200 && disUp < 10 && isPortrait ) {
                        int llScaleVisibility = viewBinding.llScaleMain.getVisibility();
                        // The zoom bar and the fullscreen button share one visibility, flipped
                        // from the bar's current state.
                        viewBinding.llScaleMain.setVisibility(llScaleVisibility == View.GONE ? View.VISIBLE : View.GONE);
                        viewBinding.ivMainFullscreen.setVisibility(llScaleVisibility == View.GONE ? View.VISIBLE : View.GONE);
                    }
                    break;
            }
            return onTouch;
        });
        // Page scrolling is allowed only at a scale of 1.0 or less, so a zoomed picture can be
        // panned without scrolling the content. The dot index is the integer part of the scale,
        // e.g. 2.7 selects dot 2.
        viewBinding.playerMain.setOnScaleChangeListener(screenRate -> {
            viewBinding.srlContent.setScrollable(screenRate <= 1.0f);
            viewBinding.vDotindicatorMain.setDotSelectIndex((int) screenRate);
        });
        // Same tap rule as the main player, but only the sub1 zoom bar is toggled.
        viewBinding.playerSub1.setOnTouchListener((v, event) -> {
            boolean onTouch = viewBinding.playerSub1.onTouch(v, event);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    downTime = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_UP:
                    long upTime = System.currentTimeMillis() - downTime;
                    float upX = Math.abs(event.getX() - downX);
                    float upY = Math.abs(event.getY() - downY);
                    float disUp = (float) Math.sqrt(upX * upX + upY * upY);
                    if (upTime < 200 && disUp < 10 && isPortrait) { // 轻触，切没有放大缩小
                        int llScaleVisibility = viewBinding.llScaleSub1.getVisibility();
                        viewBinding.llScaleSub1.setVisibility(llScaleVisibility == View.GONE ? View.VISIBLE : View.GONE);
                    }
                    break;
            }
            return onTouch;

        });
        // Same scroll lock and dot update as the main player, for sub1.
        viewBinding.playerSub1.setOnScaleChangeListener(screenRate -> {
            viewBinding.srlContent.setScrollable(screenRate <= 1.0f);
            viewBinding.vDotindicatorSub1.setDotSelectIndex((int) screenRate);
        });
        // Same tap rule, toggling only the sub2 zoom bar.
        viewBinding.playerSub2.setOnTouchListener((v, event) -> {
            boolean onTouch = viewBinding.playerSub2.onTouch(v, event);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    downTime = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_UP:
                    long upTime = System.currentTimeMillis() - downTime;
                    float upX = Math.abs(event.getX() - downX);
                    float upY = Math.abs(event.getY() - downY);
                    float disUp = (float) Math.sqrt(upX * upX + upY * upY);
                    if (upTime < 200 && disUp < 10 && isPortrait) { // 轻触，切没有放大缩小
                        int llScaleVisibility = viewBinding.llScaleSub2.getVisibility();
                        viewBinding.llScaleSub2.setVisibility(llScaleVisibility == View.GONE ? View.VISIBLE : View.GONE);
                    }
                    break;
            }
            return onTouch;
        });
        // Same scroll lock and dot update, for sub2.
        viewBinding.playerSub2.setOnScaleChangeListener(screenRate -> {
            viewBinding.srlContent.setScrollable(screenRate <= 1.0f);
            viewBinding.vDotindicatorSub2.setDotSelectIndex((int) screenRate);
        });



        // 设置摇杆宽等于高
        viewBinding.devdetailTop.tvTitle.post(() -> {
            // Runs in a runnable posted on the title view, after the current layout pass; copying
            // height into width makes both joysticks square.
            viewBinding.vJoystick.getLayoutParams().width = viewBinding.vJoystick.getLayoutParams().height;
            viewBinding.vLlJoystick.getLayoutParams().width = viewBinding.vLlJoystick.getLayoutParams().height;
        });


        // Button on the offline or sleep overlay: low-power devices are woken, others leave sleep
        // through the same toggle as entry 8.
        viewBinding.btnOffline.setOnClickListener(view -> {
            if (isLowPower(cameraModel)){
                wakeBell();
            }else {
                enableSleep();
            }
        });

        // Switches three-screen devices between stacked and two-column sub views; the button's
        // selected state is what drawerScreen reads.
        viewBinding.tvDrawerscreen.setOnClickListener(view -> {
            view.setSelected(!view.isSelected()); // 切换
            viewBinding.tvDrawerscreen.setText(getString(view.isSelected() ? R.string.detail_screen_undrawer : R.string.detail_screen_drawer));
            drawerScreen();

        });

        // Closing the PTZ panel also clears entry 0 so its highlight matches the hidden panel.
        viewBinding.ivJoystickClose.setOnClickListener(view -> {
            viewBinding.llJoystick.setVisibility(View.GONE);
            funcList.get(0).setValue(0);
            funcAdapater.notifyItemChanged(0);
        });

        // Both banners take the same image, chosen by the country setting.
        viewBinding.ivLabelCloud.setImageResource(SpUtils.isCountryCN(this) ? R.mipmap.swdetail_cloud_adtip1 : R.mipmap.swdetail_cloud_adtip1_en);

        viewBinding.ivLabel4g.setImageResource(SpUtils.isCountryCN(this) ? R.mipmap.swdetail_cloud_adtip1 : R.mipmap.swdetail_cloud_adtip1_en);

        // Same target as the cloud icon: the type 1 page, for non-viewer accounts only.
        viewBinding.llAdblueCloud.setOnClickListener(v -> {
            if (SpUtils.get(this, "swisViewer", true)) {
                return;
            }
            String uid = cameraModel.getUid();
            Bundle b = new Bundle();
            b.putInt("type", 1);
            b.putString("curdeviceuid", uid);
            SysUtils.toActivity(this, sw_webcloud.class, b);

        });

        // 4G banner: for non-viewers and only for devices with camera type 0x01; others get a
        // not-supported toast.
        viewBinding.llAdorange4g.setOnClickListener(v -> {
            if (SpUtils.get(this, "swisViewer", true)) {
                return;
            }
            if (cameraModel.getCameraType() != 0x01) {
                SysUtils.showToast(this, getString(R.string.device_not_support), Toast.LENGTH_LONG);
                return;
            }
            // The page key joins getInvestPath with the device's getIccid value and is opened as
            // type 3.
            String uid = getInvestPath(cameraModel) + cameraModel.getIccid();
            Bundle b = new Bundle();
            b.putInt("type", 3);
            b.putString("curdeviceuid", uid);
            SysUtils.toActivity(this, sw_webcloud.class, b);

        });


        //切换设备
        viewBinding.tvChangeDevice.setOnClickListener(view -> showChangeDeviceDialog());

        // Requests landscape; the layout switch follows in onConfigurationChanged.
        viewBinding.ivMainFullscreen.setOnClickListener(view -> {
            if (isPortrait) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        });
        // Each player has its own zoom pair and dot indicator; zoomPlayer moves the scale by one
        // step.
        viewBinding.ivScalePlusMain.setOnClickListener(view -> zoomPlayer(viewBinding.playerMain, viewBinding.vDotindicatorMain, true));
        viewBinding.ivScaleReduceMain.setOnClickListener(view -> zoomPlayer(viewBinding.playerMain, viewBinding.vDotindicatorMain, false));

        viewBinding.ivScalePlusSub1.setOnClickListener(view -> zoomPlayer(viewBinding.playerSub1, viewBinding.vDotindicatorSub1, true));
        viewBinding.ivScaleReduceSub1.setOnClickListener(view -> zoomPlayer(viewBinding.playerSub1, viewBinding.vDotindicatorSub1, false));

        viewBinding.ivScalePlusSub2.setOnClickListener(view -> zoomPlayer(viewBinding.playerSub2, viewBinding.vDotindicatorSub2, true));
        viewBinding.ivScaleReduceSub2.setOnClickListener(view -> zoomPlayer(viewBinding.playerSub2, viewBinding.vDotindicatorSub2, false));

        // Playback and message screens each receive the current model under "curdevicemodel".
        viewBinding.tvPlayback.setOnClickListener(view -> {
            Bundle b = new Bundle();
            b.putSerializable("curdevicemodel", cameraModel);
            SysUtils.toActivity(this, sw_cloud_vedio.class, b);
        });
        viewBinding.tvDeviceMessage.setOnClickListener(view -> {
            Bundle b = new Bundle();
            b.putSerializable("curdevicemodel", cameraModel);
            SysUtils.toActivity(this, sw_device_message.class, b);
        });

        // Direction changes map to ptzGo codes 0 to 3 and release to code 6; the three joysticks
        // below share this mapping, and each call passes through the checks in joystickControl.
        viewBinding.vJoystick.setOnDirectionChangeListener(new View_joystick.OnDirectionChangeListener() {
            @Override
            public void onDirectionChanged(View_joystick.Direction direction) {
                ZtLog.getInstance().e(TAG, "摇动方向 : " + direction);
                switch (direction){
                    case UP:
                        joystickControl(0);
                        break;
                    case DOWN:
                        joystickControl(1);
                        break;
                    case LEFT:
                        joystickControl(2);
                        break;
                    case RIGHT:
                        joystickControl(3);
                        break;
                }
            }
            @Override
            public void onDirectionReleased() {
                ZtLog.getInstance().e(TAG, "停止摇动");
                joystickControl(6);
            }
        });
        viewBinding.llJoystick.setClickable(true);
        // Joystick inside the PTZ panel that multi-screen devices open from entry 0; same mapping.
        viewBinding.vLlJoystick.setOnDirectionChangeListener(new View_joystick.OnDirectionChangeListener() {
            @Override
            public void onDirectionChanged(View_joystick.Direction direction) {
                ZtLog.getInstance().e(TAG, "摇动方向 : " + direction);
                switch (direction){
                    case UP:
                        joystickControl(0);
                    break;
                    case DOWN:
                        joystickControl(1);
                        break;
                    case LEFT:
                        joystickControl(2);
                        break;
                    case RIGHT:
                        joystickControl(3);
                        break;
                }
            }
            @Override
            public void onDirectionReleased() {
                ZtLog.getInstance().e(TAG, "停止摇动");
                joystickControl(6);
            }
        });
        // Joystick shown in landscape when its toggle button is selected; same mapping without
        // logging.
        viewBinding.vJoystickFullscreen.setOnDirectionChangeListener(new View_joystick.OnDirectionChangeListener() {
            @Override
            public void onDirectionChanged(View_joystick.Direction direction) {
                switch (direction){
                    case UP:
                        joystickControl(0);
                        break;
                    case DOWN:
                        joystickControl(1);
                        break;
                    case LEFT:
                        joystickControl(2);
                        break;
                    case RIGHT:
                        joystickControl(3);
                        break;
                }
            }
            @Override
            public void onDirectionReleased() {
                joystickControl(6);
            }
        });

        // 拍照
        viewBinding.tvPictureFullscreen.setOnClickListener(v -> {
            screenShot();
        });

        // 录像
        viewBinding.tvVideoFullscreen.setOnClickListener(v -> {
            videoRecord();
        });
        // 声音
        viewBinding.tvAudioFullscreen.setOnClickListener(v -> {
            // Entry 2 at 1 means device sound is on, so a tap mutes when on and unmutes when off.
            switchMute(funcList.get(2).getValue() == 0x01);
        });
        viewBinding.tvDefinitionFullscreen.setOnClickListener(v -> switchStreamQuality());
        // Talk button: when talk is inactive the choice dialog (or audio talk directly) opens;
        // when active, videoTalk(true) ends it.
        viewBinding.tvIntercomFullscreen.setOnClickListener(v -> {
            if (funcList.get(0x01).getValue() != 0x01) {
                showVideoCallDialog();
            } else {
                videoTalk(funcList.get(1).getValue() == 0x01);
            }
        });
        // Shows or hides the landscape joystick; refused with a toast for devices without PTZ.
        viewBinding.ivShowFullscreenJoystick.setOnClickListener(view -> {
            if (!isSupportPanTitle(cameraModel)){
                SysUtils.showToast(this, getString(R.string.cant_to_operator), Toast.LENGTH_LONG);
                return;
            }
            viewBinding.ivShowFullscreenJoystick.setSelected(!viewBinding.ivShowFullscreenJoystick.isSelected());
            viewBinding.vJoystickFullscreen.setVisibility(viewBinding.ivShowFullscreenJoystick.isSelected() ? View.VISIBLE : View.GONE);
        });

        // Tapping the talking indicator ends talk.
        viewBinding.llAudioing.setOnClickListener(v -> videoTalk(true));


        // Recording clock on the main looper. count is incremented before the switch, so the
        // message 1 sent at start shows 1 s and reposts itself every second; message 0 zeroes
        // count, resets the label and drops all pending messages, which ends the loop.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                count++;
                switch (msg.what) {
                    case 0:
                        count = 0;
                        viewBinding.tvTime.setText(convertSecond(0, "s"));
                        viewBinding.llRecordingTime.setVisibility(View.GONE);
                        if (handler != null) {
                            handler.removeCallbacksAndMessages(null);
                        }
                        break;
                    case 1:
                        viewBinding.tvTime.setText(convertSecond(count, "s"));
                        if (handler != null) {
                            handler.sendEmptyMessageDelayed(1, 1000);
                        }
                        break;
                }
            }
        };


        // Must come before changeDevice, which reads funcList and funcAdapater.
        initPopfunc();

        // With isloadplay false only the view state is refreshed; no status is fetched and no
        // stream is started here.
        changeDevice(devList.get(curPosition), false);
    }

    /**
     * Makes model current and rebuilds the view for it: title, cloud icon, container sizes,
     * screen-count layout, PTZ entry, banners, signal icon, battery and offline overlay, then
     * reloads presets. With isloadplay true it also clears drawer values, fetches status and
     * starts the stream, waking low-power devices whose ddnsStatus is neither 0 nor 1 first.
     */
    private void changeDevice(GetDeviceListRes.CameraModel model, boolean isloadplay) {
        cameraModel = model;
        viewBinding.devdetailTop.tvLefttitle.setText(cameraModel.getName());
        // The cloud icon uses its pressed image while isWithinTheValidityOfCloudWithStatus holds
        // for the model.
        viewBinding.devdetailTop.imgLeft.setImageResource(isWithinTheValidityOfCloudWithStatus(cameraModel) ? R.mipmap.swvideo_cloud_p : R.mipmap.swvideo_cloud);
        // Portrait main height from the 9:16 ratio, e.g. 1080 px wide gives 607 px.
        viewBinding.vContainerMain.getLayoutParams().height = (int) (screenWidth * splitRate);
        viewBinding.playerMain.setIsCanTouch(true);

        // Three-screen: both sub views are shown and laid out by drawerScreen, collapsed into two
        // columns; PTZ lives in the separate panel, so entry 0 starts at 0.
        if (isThreeScreen(cameraModel)) {
            viewBinding.tvDrawerscreen.setSelected(false);
            viewBinding.tvDrawerscreen.setVisibility(View.VISIBLE);
            viewBinding.tvDrawerscreen.setText(getString(R.string.detail_screen_drawer));

            // Entry 0 can highlight only for PTZ devices; its value is 0 because the panel is
            // closed.
            funcList.get(0).setIstoggle(isSupportPanTitle(cameraModel));
            funcList.get(0).setValue(0);
            funcAdapater.notifyItemChanged(0);

            viewBinding.vJoystick.setVisibility(View.GONE);
            viewBinding.vJoystickFullscreen.setVisibility(View.GONE);

            viewBinding.vContainerSub1.setVisibility(View.VISIBLE);
            viewBinding.playerSub1.setIsCanTouch(true);
            viewBinding.vContainerSub2.setVisibility(View.VISIBLE);
            viewBinding.playerSub2.setIsCanTouch(true);

            drawerScreen();
        } else if (isDoubleScreen(cameraModel)) {
            viewBinding.tvDrawerscreen.setSelected(false);
            viewBinding.tvDrawerscreen.setVisibility(View.GONE);
            viewBinding.tvDrawerscreen.setText(getString(R.string.detail_screen_drawer));


            funcList.get(0).setIstoggle(isSupportPanTitle(cameraModel));
            funcList.get(0).setValue(0);
            funcAdapater.notifyItemChanged(0);

            viewBinding.vJoystick.setVisibility(View.GONE);
            viewBinding.vJoystickFullscreen.setVisibility(View.GONE);

            viewBinding.vContainerSub1.setVisibility(View.VISIBLE);
            viewBinding.playerSub1.setIsCanTouch(true);
            viewBinding.vContainerSub2.setVisibility(View.GONE);

            drawerScreen();
        } else if (isSingleScreen(cameraModel)) {
            viewBinding.vContainerSub1.setVisibility(View.GONE);
            viewBinding.vContainerSub2.setVisibility(View.GONE);

            viewBinding.tvDrawerscreen.setSelected(false);
            viewBinding.tvDrawerscreen.setVisibility(View.GONE);
            viewBinding.tvDrawerscreen.setText(getString(R.string.detail_screen_drawer));

            funcList.get(0).setIstoggle(isSupportPanTitle(cameraModel));
            funcList.get(0).setValue(isSupportPanTitle(cameraModel) ? 0x01 : 0x00);
            funcAdapater.notifyItemChanged(0);
            viewBinding.vJoystick.setVisibility(isSupportPanTitle(cameraModel) ? View.VISIBLE : View.GONE);
            viewBinding.vJoystickFullscreen.setVisibility(View.GONE);
        }

        // The PTZ panel always starts closed after a device change.
        viewBinding.llJoystick.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the banners' space in their row for viewer accounts.
        viewBinding.llAdblueCloud.setVisibility(SpUtils.get(this, "swisViewer", true) ? View.INVISIBLE : View.VISIBLE);
        // The 4G banner is also hidden for camera types other than 0x01, matching its click check.
        viewBinding.llAdorange4g.setVisibility((SpUtils.get(this, "swisViewer", true) || cameraModel.getCameraType() != 0x01) ? View.INVISIBLE : View.VISIBLE);

        // Signal indicators in both layouts appear only when ddnsStatus is 1.
        viewBinding.llSingle.setVisibility(cameraModel.ddnsStatus == 1 ? View.VISIBLE : View.GONE);
        viewBinding.llFullscreenSingle.setVisibility(cameraModel.ddnsStatus == 1 ? View.VISIBLE : View.GONE);

        // Camera type 0x01 reads signalStrength and uses the 4G icons; other types read
        // wifiStrength and the Wi-Fi icons. Levels 0 and below give icon 1, 1 gives 2, 2 gives 3,
        // anything above 2 gives 4; a level of 3 falls to default and, being non-negative, shows
        // icon 4.
        int wifiLevel = cameraModel.getCameraType() == 0x01 ? cameraModel.signalStrength : cameraModel.wifiStrength;
        switch (wifiLevel) {
            case 1:
                viewBinding.ivWifi.setImageResource(cameraModel.getCameraType() == 0x01 ? R.mipmap.sw_4g2 : R.mipmap.sw_wifi2);
                viewBinding.ivFullscreenWifi.setImageResource(cameraModel.getCameraType() == 0x01 ? R.mipmap.sw_4g2 : R.mipmap.sw_wifi2);
                break;
            case 2:
                viewBinding.ivWifi.setImageResource(cameraModel.getCameraType() == 0x01 ? R.mipmap.sw_4g3 : R.mipmap.sw_wifi3);
                viewBinding.ivFullscreenWifi.setImageResource(cameraModel.getCameraType() == 0x01 ? R.mipmap.sw_4g3 : R.mipmap.sw_wifi3);
                break;
            case 0:
                viewBinding.ivWifi.setImageResource(cameraModel.getCameraType() == 0x01 ? R.mipmap.sw_4g1 : R.mipmap.sw_wifi1);
                viewBinding.ivFullscreenWifi.setImageResource(cameraModel.getCameraType() == 0x01 ? R.mipmap.sw_4g1 : R.mipmap.sw_wifi1);
                break;
            default:
                if (wifiLevel < 0) {
                    viewBinding.ivWifi.setImageResource(cameraModel.getCameraType() == 0x01 ? R.mipmap.sw_4g1 : R.mipmap.sw_wifi1);
                    viewBinding.ivFullscreenWifi.setImageResource(cameraModel.getCameraType() == 0x01 ? R.mipmap.sw_4g1 : R.mipmap.sw_wifi1);
                } else {
                    viewBinding.ivWifi.setImageResource(cameraModel.getCameraType() == 0x01 ? R.mipmap.sw_4g4 : R.mipmap.sw_wifi4);
                    viewBinding.ivFullscreenWifi.setImageResource(cameraModel.getCameraType() == 0x01 ? R.mipmap.sw_4g4 : R.mipmap.sw_wifi4);
                }
                break;
        }

        // With false it also resets sleep entry 8 and redraws the offline overlay, which
        // startRealPlayer checks before playing.
        showBattery(false);
        // 获取预置位
        getPresetList(null);

        if (isloadplay) {
            // A newly picked device always starts at high quality.
            isHighQuality = true; // 默认高分辨率
            // All entries except PTZ and sleep are cleared; entries 0 and 8 were already set
            // above for the new device.
            for (int i = 0; i < funcList.size(); i++) {
                drawerfuncEntity entry = funcList.get(i);
                if (i != 0 && i != 8) {
                    entry.setValue(0);
                }
            }
            // 获取初始化状态
            getInitStatus();
            // 连接播放器
            if (isLowPower(cameraModel)&& (cameraModel.ddnsStatus != 0 && cameraModel.ddnsStatus != 1)){
                wakeBell();
            }else {
                startRealPlayer();
            }
        }
    }

    /**
     * Keeps the screen on while shown and, 800 ms later, fetches status and starts the stream (or
     * wakes the device first), the same two steps changeDevice runs with isloadplay true.
     */
    @Override
    protected void ResumeEvent() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        viewBinding.devdetailTop.tvTitle.postDelayed(() -> {
            // 获取初始化状态
            getInitStatus();
            // 连接播放器
            if (isLowPower(cameraModel)&& (cameraModel.ddnsStatus != 0 && cameraModel.ddnsStatus != 1)){
                wakeBell();
            }else {
                startRealPlayer();
            }
        }, 800);

    }

    /**
     * Start point and time of the current touch, shared by all three players' tap detection.
     */
    private float downX, downY;
    private long downTime;

    /**
     * Shows the battery gauges for low-power or battery-reporting devices; a level that doesn't
     * parse becomes 0, and charging is drawn when battery status is 0x00. isNetres true, used for
     * MQTT updates, redraws only the gauges; false also resets entry 8 from the model's dormancy
     * and redraws the offline overlay.
     */
    private void showBattery(boolean isNetres) {
            if (isLowPower(cameraModel) || isShowBattery(cameraModel)) {
                viewBinding.vBattery.setVisibility(View.VISIBLE);
                // Values are applied in a posted runnable, after the gauge's pending layout.
                viewBinding.vBattery.post(() -> {
                    viewBinding.vBattery.setProgress(ConvertUtils.safeParseInt(cameraModel.getBatteryLevel(), 0));
                    viewBinding.vBattery.setCharging(cameraModel.getBatteryStatus() == 0x00);
                });
                viewBinding.vFullscreenBattery.setVisibility(View.VISIBLE);
                viewBinding.vFullscreenBattery.post(() -> {
                    viewBinding.vFullscreenBattery.setProgress(ConvertUtils.safeParseInt(cameraModel.getBatteryLevel(), 0));
                    viewBinding.vFullscreenBattery.setCharging(cameraModel.getBatteryStatus() == 0x00);
                });
            } else {
                viewBinding.vBattery.setVisibility(View.GONE);
                viewBinding.vFullscreenBattery.setVisibility(View.GONE);
            }

        if (!isNetres) {
            // Entry 8 follows isDeviceDormancy: 1 when dormant, otherwise 0.
            funcList.get(8).setValue(isDeviceDormancy(cameraModel) ? 0x01 : 0x00); // 休眠
            funcAdapater.notifyItemChanged(8);

            // Status 1: overlay only when dormant, with the wake/leave-sleep button. Any other
            // status: overlay always and no button, with the offline icon and last status time for
            // 0 and the sleeping text for anything else.
            if (cameraModel.ddnsStatus == 1) {
                viewBinding.llOffline.setVisibility(isDeviceDormancy(cameraModel) ? View.VISIBLE : View.GONE);
                viewBinding.btnOffline.setVisibility(View.VISIBLE);
                setTextCompoundDrawable(this, viewBinding.tvOffline, R.mipmap.swhome_statu_sleep, getString(R.string.device_sleeping), 0, 0, 1);
            } else {
                viewBinding.llOffline.setVisibility(View.VISIBLE);
                viewBinding.btnOffline.setVisibility(View.GONE);
                setTextCompoundDrawable(this, viewBinding.tvOffline, cameraModel.ddnsStatus == 0 ? R.mipmap.swhome_statu_offline : R.mipmap.swhome_statu_sleep, cameraModel.ddnsStatus == 0 ? getString(R.string.device_offline) + "\n" + timestampToYMDHM(cameraModel.ddnsStatusTime, 8) : getString(R.string.device_sleeping), 0, 0, 1);
            }
        }

    }

    // 接收分享和重命名
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(eventBusEntity event) {
        // Message ids: 2 closes the screen; 3 renames the model and the devList entry whose uid
        // equals msgObj; 4 to 7 and 0x10 copy an integer from msgObj into entries 11, 9, 12, 13
        // and 14, with non-numbers becoming 0; 0x0D ends talk; 0x0E runs enableSleepSucc; 0x0F
        // stores the version.
        if (event.getMsgid() == 2) {
            finish();
        } else if (event.getMsgid() == 3) { // 重命名
            cameraModel.setName(event.getMsgExt());
            viewBinding.devdetailTop.tvLefttitle.setText(cameraModel.getName());

            // devList is updated too so the change-device dialog shows the new name.
            for (int i = 0; i < devList.size(); i++) {
                if (devList.get(i).getUid().equals(event.getMsgObj())) {
                    devList.get(i).setName(event.getMsgExt());
                    break;
                }
            }


        }else if (event.getMsgid() == 4){
            funcList.get(11).setValue(ConvertUtils.safeParseInt(event.getMsgObj(), 0)); // flicker
            funcAdapater.notifyItemChanged(11);

        }else if (event.getMsgid() == 5){
            funcList.get(9).setValue(ConvertUtils.safeParseInt(event.getMsgObj(), 0)); // volume
            funcAdapater.notifyItemChanged(9);
        }else if (event.getMsgid() == 6){
            funcList.get(12).setValue(ConvertUtils.safeParseInt(event.getMsgObj(), 0)); // movement
            funcAdapater.notifyItemChanged(12);
        }else if (event.getMsgid() == 7){
            funcList.get(13).setValue(ConvertUtils.safeParseInt(event.getMsgObj(), 0)); // peopleservey
            funcAdapater.notifyItemChanged(13);
        } else if (event.getMsgid() == 0x0D) {
            videoTalk(true);

        } else if (event.getMsgid() == 0x0E) { // 唤醒
            // enableSleepSucc flips entry 8 and the overlay and restarts the stream, so from
            // dormant (1) this clears sleep and starts playback.
            enableSleepSucc();
            isSupporVedioOut(cameraModel);
        }else if (event.getMsgid() == 0x0F) {
            cameraModel.setVersion(event.getMsgObj().toString());
        }else if (event.getMsgid() == 0x10) {
            funcList.get(14).setValue(ConvertUtils.safeParseInt(event.getMsgObj(), 0));
            funcAdapater.notifyItemChanged(14);
        }
    }

    //电量变化和设备在线变化消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMqttMsg(MqttMsgBean eventBean) {
        // The flag is parsed with a fallback of -1, so malformed flags match no case. Flags 2 and
        // 3 update battery level or status of the current device only and redraw the gauges; flag
        // 6 with value 0 for the current device closes the screen.
        switch (ConvertUtils.safeParseInt(eventBean.getFlag(), -1)) {
            case 0x02: // 电量
            case 0x03: // 充电
                if (cameraModel.getUid().equals(eventBean.getDeviceId())) {
                    if (Integer.parseInt(eventBean.getFlag()) == 2) { // 电量
                        cameraModel.setBatteryLevel(eventBean.getValue());
                    } else {
                        cameraModel.setBatteryStatus(ConvertUtils.safeParseInt(eventBean.getValue(), 0));
                    }

                    // showBattery(true) leaves entry 8 and the overlay untouched.
                    runOnUiThread(() -> showBattery(true));
                }
                break;
            case 0x06: // 状态
                if (ConvertUtils.safeParseInt(eventBean.getValue(), 0) == 0 && eventBean.getDeviceId().equals(cameraModel.getUid())) { // 内置状态转变,设备离线
                    finish();
                }
                break;
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Orientation decides which layout routine runs; both re-read cameraModel for the screen
        // count.
        isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        if (isPortrait) {
            ZtLog.getInstance().e(TAG, "竖屏");
            verticalScreen();
        } else {
            ZtLog.getInstance().e(TAG, "横屏");
            landscapeScreen();
        }

    }

    /**
     * Fullscreen layout: hides portrait chrome and panels, closes the PTZ panel, pins the
     * fullscreen joystick as a 140 dp square at bottom-left, fits the main view between the sides,
     * and stacks visible sub views at the top right.
     */
    private void landscapeScreen() {
        viewBinding.devdetailTop.rootView.setVisibility(View.GONE);
        viewBinding.llBottom.setVisibility(View.GONE);
        viewBinding.tvChangeDevice.setVisibility(View.GONE);
        viewBinding.llScaleMain.setVisibility(View.GONE);
        viewBinding.ivMainFullscreen.setVisibility(View.GONE);
        viewBinding.llScaleSub1.setVisibility(View.GONE);
        viewBinding.llScaleSub2.setVisibility(View.GONE);

        viewBinding.vJoystick.setVisibility(View.GONE);
        // Entry 0 is cleared only when the panel was open, so a single-screen device's lit PTZ
        // entry stays lit.
        if (viewBinding.llJoystick.getVisibility() == View.VISIBLE){
            funcList.get(0).setValue(0);
            funcAdapater.notifyItemChanged(0);
        }
        viewBinding.llJoystick.setVisibility(View.GONE);


        viewBinding.tvDrawerscreen.setVisibility(View.GONE);

        viewBinding.rvPreviewFunc.setVisibility(View.GONE);
        viewBinding.llAd.setVisibility(View.GONE);
        viewBinding.llSingle.setVisibility(View.GONE);
        viewBinding.llFullscreenLeft.setVisibility(View.VISIBLE);
        viewBinding.llFullscreenRight.setVisibility(View.VISIBLE);

        // The fullscreen gauge gets a translucent white background colour.
        viewBinding.vFullscreenBattery.setMainBackColor(getColor(R.color.white15));

        viewBinding.vJoystickFullscreen.setVisibility(View.GONE);
        viewBinding.ivShowFullscreenJoystick.setSelected(false);
        // Every anchor is cleared first because these params still carry the rightToRight set by
        // verticalScreen; keeping it beside leftToLeft would centre the joystick instead of
        // pinning it left.
        ConstraintLayout.LayoutParams joystickParams = (ConstraintLayout.LayoutParams) viewBinding.vJoystickFullscreen.getLayoutParams();
        // 清除所有可能存在的约束
        joystickParams.topToTop = ConstraintLayout.LayoutParams.UNSET;
        joystickParams.topToBottom = ConstraintLayout.LayoutParams.UNSET;
        joystickParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
        joystickParams.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
        joystickParams.leftToRight = ConstraintLayout.LayoutParams.UNSET;
        joystickParams.rightToLeft = ConstraintLayout.LayoutParams.UNSET;
        joystickParams.rightToRight = ConstraintLayout.LayoutParams.UNSET;

        // 设置为固定宽高
        joystickParams.width = getResources().getDimensionPixelOffset(R.dimen.dp140);
        joystickParams.height = getResources().getDimensionPixelOffset(R.dimen.dp140);
        joystickParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        joystickParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        joystickParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp20);
        joystickParams.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.dp20);

        viewBinding.vJoystickFullscreen.setLayoutParams(joystickParams);


        // Available width is screenHeight minus twice dp74. If that width at 9:16 would be taller
        // than screenWidth, height is capped at screenWidth and width derived from it; with 400 px
        // taken from 2400, 2000 × 0.5625 = 1125 exceeds 1080, so the view becomes 1920 × 1080.
        if (((screenHeight - getResources().getDimensionPixelOffset(R.dimen.dp74) * 2) * splitRate) > screenWidth) {
            viewBinding.vContainerMain.getLayoutParams().width = (int) (screenWidth / splitRate);
            viewBinding.vContainerMain.getLayoutParams().height = screenWidth;
        } else {
            viewBinding.vContainerMain.getLayoutParams().width = screenHeight - getResources().getDimensionPixelOffset(R.dimen.dp74) * 2;
            viewBinding.vContainerMain.getLayoutParams().height = (int) ((screenHeight - getResources().getDimensionPixelOffset(R.dimen.dp74) * 2) * splitRate);
        }


        // Visible sub views sit at the top right: height is half of screenWidth minus dp100, width
        // from 9:16; e.g. 1080 px with a 300 px dp100 gives 390 × 693.
        if (viewBinding.vContainerSub1.getVisibility() == View.VISIBLE) {
            ConstraintLayout.LayoutParams sub1Params = (ConstraintLayout.LayoutParams) viewBinding.vContainerSub1.getLayoutParams();
            // 清除所有可能存在的约束
            sub1Params.topToTop = ConstraintLayout.LayoutParams.UNSET;
            sub1Params.topToBottom = ConstraintLayout.LayoutParams.UNSET;
            sub1Params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            sub1Params.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
            sub1Params.leftToRight = ConstraintLayout.LayoutParams.UNSET;
            sub1Params.rightToLeft = ConstraintLayout.LayoutParams.UNSET;
            sub1Params.rightToRight = ConstraintLayout.LayoutParams.UNSET;

            sub1Params.width = (int) ((screenWidth - getResources().getDimensionPixelOffset(R.dimen.dp100)) / 2 / splitRate);
            sub1Params.height = (screenWidth - getResources().getDimensionPixelOffset(R.dimen.dp100)) / 2;
            sub1Params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            sub1Params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            sub1Params.topMargin =getResources().getDimensionPixelOffset(R.dimen.dp10);
            sub1Params.rightMargin = getResources().getDimensionPixelOffset(R.dimen.dp10);

            viewBinding.vContainerSub1.setLayoutParams(sub1Params);
        }

        if (viewBinding.vContainerSub2.getVisibility() == View.VISIBLE) {
            ConstraintLayout.LayoutParams sub2Params = (ConstraintLayout.LayoutParams) viewBinding.vContainerSub2.getLayoutParams();
            // 清除所有可能存在的约束
            sub2Params.topToTop = ConstraintLayout.LayoutParams.UNSET;
            sub2Params.topToBottom = ConstraintLayout.LayoutParams.UNSET;
            sub2Params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            sub2Params.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
            sub2Params.leftToRight = ConstraintLayout.LayoutParams.UNSET;
            sub2Params.rightToLeft = ConstraintLayout.LayoutParams.UNSET;
            sub2Params.rightToRight = ConstraintLayout.LayoutParams.UNSET;

            sub2Params.width = (int) ((screenWidth - getResources().getDimensionPixelOffset(R.dimen.dp100)) / 2 / splitRate);
            sub2Params.height = (screenWidth - getResources().getDimensionPixelOffset(R.dimen.dp100)) / 2;
            // sub2 hangs below sub1 with a 2 dp gap, both aligned right with a 10 dp margin.
            sub2Params.topToBottom = viewBinding.vContainerSub1.getId();
            sub2Params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            sub2Params.topMargin =getResources().getDimensionPixelOffset(R.dimen.dp2);
            sub2Params.rightMargin = getResources().getDimensionPixelOffset(R.dimen.dp10);

            viewBinding.vContainerSub2.setLayoutParams(sub2Params);
        }

        // The preview area takes the full short side in landscape.
        viewBinding.llPreview.getLayoutParams().height = screenWidth;

        // 隐藏状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Restores portrait chrome, moves the fullscreen joystick to a 100 dp square at bottom-right,
     * resets the main view to full width at 9:16, and lays out sub views again by screen count.
     */
    private void verticalScreen() {
        viewBinding.devdetailTop.rootView.setVisibility(View.VISIBLE);
        viewBinding.llBottom.setVisibility(View.VISIBLE);
        viewBinding.tvChangeDevice.setVisibility(View.VISIBLE);
        // Signal indicator only for devices with ddnsStatus 1, as in changeDevice.
        viewBinding.llSingle.setVisibility(cameraModel.ddnsStatus == 1 ? View.VISIBLE : View.GONE);
        viewBinding.llFullscreenLeft.setVisibility(View.GONE);
        viewBinding.llFullscreenRight.setVisibility(View.GONE);

        viewBinding.ivShowFullscreenJoystick.setSelected(false);
        // The drawer button exists only for three-screen devices.
        viewBinding.tvDrawerscreen.setVisibility(isThreeScreen(cameraModel) ? View.VISIBLE : View.GONE);

        viewBinding.rvPreviewFunc.setVisibility(View.VISIBLE);
        viewBinding.llAd.setVisibility(View.VISIBLE);

        // Cleared for the same reason as in landscapeScreen: the params still carry leftToLeft
        // from there.
        ConstraintLayout.LayoutParams joystickParams = (ConstraintLayout.LayoutParams) viewBinding.vJoystickFullscreen.getLayoutParams();
        // 清除所有可能存在的约束
        joystickParams.topToTop = ConstraintLayout.LayoutParams.UNSET;
        joystickParams.topToBottom = ConstraintLayout.LayoutParams.UNSET;
        joystickParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
        joystickParams.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
        joystickParams.leftToRight = ConstraintLayout.LayoutParams.UNSET;
        joystickParams.rightToLeft = ConstraintLayout.LayoutParams.UNSET;
        joystickParams.rightToRight = ConstraintLayout.LayoutParams.UNSET;

        // 设置为固定宽高
        joystickParams.width = getResources().getDimensionPixelOffset(R.dimen.dp100);
        joystickParams.height = getResources().getDimensionPixelOffset(R.dimen.dp100);
        joystickParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        joystickParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        joystickParams.rightMargin = getResources().getDimensionPixelOffset(R.dimen.dp10);
        joystickParams.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.dp10);

        viewBinding.vJoystickFullscreen.setLayoutParams(joystickParams);

        viewBinding.vContainerMain.getLayoutParams().width = screenWidth;
        viewBinding.vContainerMain.getLayoutParams().height = (int) (screenWidth * splitRate);


        // Multi-screen devices use the PTZ panel instead of the inline joystick, and drawerScreen
        // undoes the landscape sub view anchors.
        if (isThreeScreen(cameraModel)) {
            viewBinding.vJoystick.setVisibility(View.GONE);
            viewBinding.vJoystickFullscreen.setVisibility(View.GONE);
            drawerScreen();
        } else if (isDoubleScreen(cameraModel)) {
            viewBinding.vJoystick.setVisibility(View.GONE);
            viewBinding.vJoystickFullscreen.setVisibility(View.GONE);
            drawerScreen();
        } else if (isSingleScreen(cameraModel)) {
            viewBinding.vJoystick.setVisibility(isSupportPanTitle(cameraModel) ? View.VISIBLE : View.GONE);
            viewBinding.vJoystickFullscreen.setVisibility(View.GONE);
        }
        // Undoes the fixed preview height set in landscape.
        viewBinding.llPreview.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    /**
     * Positions sub1 and sub2 below the main view. Expanded (drawer button selected) stacks them
     * full width; collapsed puts them side by side, each half of screenWidth minus dp2. A
     * double-screen device always gets a full-width sub1.
     */
    private void drawerScreen() {
        ConstraintLayout.LayoutParams sub1Params = (ConstraintLayout.LayoutParams) viewBinding.vContainerSub1.getLayoutParams();
        // 清除所有可能存在的约束
        sub1Params.topToTop = ConstraintLayout.LayoutParams.UNSET;
        sub1Params.topToBottom = ConstraintLayout.LayoutParams.UNSET;
        sub1Params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
        sub1Params.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
        sub1Params.leftToRight = ConstraintLayout.LayoutParams.UNSET;
        sub1Params.rightToLeft = ConstraintLayout.LayoutParams.UNSET;
        sub1Params.rightToRight = ConstraintLayout.LayoutParams.UNSET;

        // 根据是否展开设置不同的布局

        if (viewBinding.tvDrawerscreen.isSelected() || isDoubleScreen(cameraModel)) {
            // 设置为固定宽高
            sub1Params.width = screenWidth;
            sub1Params.height = (int) (screenWidth * splitRate);
            sub1Params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            sub1Params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            sub1Params.topToBottom = viewBinding.vContainerMain.getId();
            sub1Params.leftMargin = 0;
            sub1Params.rightMargin = 0;
            sub1Params.topMargin = getResources().getDimensionPixelOffset(R.dimen.dp2);
        } else { // "窗格（两列）"

            // Two columns: with screenWidth 1080 and a 6 px dp2, each is 537 px wide and 302 px
            // tall (537 × 0.5625 = 302.06, truncated).
            sub1Params.width = (int) ((screenWidth - getResources().getDimensionPixelOffset(R.dimen.dp2)) / 2.0f);
            sub1Params.height = (int) (((screenWidth - getResources().getDimensionPixelOffset(R.dimen.dp2)) / 2.0f) * splitRate);
            sub1Params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            // sub1 points right to sub2 while sub2 points left to sub1, forming a horizontal chain
            // across the parent.
            sub1Params.rightToLeft = viewBinding.vContainerSub2.getId();
            sub1Params.topToBottom = viewBinding.vContainerMain.getId();
            sub1Params.leftMargin = 0;
            sub1Params.rightMargin = 0;
            sub1Params.topMargin = getResources().getDimensionPixelOffset(R.dimen.dp2);
        }
        viewBinding.vContainerSub1.setLayoutParams(sub1Params);


        // Laid out on every call, including for double-screen devices, where sub2 is GONE.
        ConstraintLayout.LayoutParams sub2Params = (ConstraintLayout.LayoutParams) viewBinding.vContainerSub2.getLayoutParams();
        // 清除所有可能存在的约束
        sub2Params.topToTop = ConstraintLayout.LayoutParams.UNSET;
        sub2Params.topToBottom = ConstraintLayout.LayoutParams.UNSET;
        sub2Params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
        sub2Params.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
        sub2Params.leftToRight = ConstraintLayout.LayoutParams.UNSET;
        sub2Params.rightToLeft = ConstraintLayout.LayoutParams.UNSET;
        sub2Params.rightToRight = ConstraintLayout.LayoutParams.UNSET;

        // 根据是否展开设置不同的布局
        if (viewBinding.tvDrawerscreen.isSelected()) {
            // 设置为固定宽高
            sub2Params.width = screenWidth;
            // Stacked directly under sub1 with the same 2 dp gap.
            sub2Params.height = (int) (screenWidth * splitRate);
            sub2Params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            sub2Params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            sub2Params.topToBottom = viewBinding.vContainerSub1.getId();
            sub2Params.leftMargin = 0;
            sub2Params.rightMargin = 0;
            sub2Params.topMargin = getResources().getDimensionPixelOffset(R.dimen.dp2);
        } else { // "窗格（两列）"

            // Mirrors sub1; the 2 dp left margin is the gap between the two columns.
            sub2Params.width = (int) ((screenWidth - getResources().getDimensionPixelOffset(R.dimen.dp2)) / 2.0f);
            sub2Params.height = (int) (((screenWidth - getResources().getDimensionPixelOffset(R.dimen.dp2)) / 2.0f) * splitRate);
            sub2Params.leftToRight = viewBinding.vContainerSub1.getId();
            sub2Params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            sub2Params.topToBottom = viewBinding.vContainerMain.getId();
            sub2Params.topMargin = getResources().getDimensionPixelOffset(R.dimen.dp2);
            sub2Params.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp2);
            sub2Params.rightMargin = 0;
        }
        viewBinding.vContainerSub2.setLayoutParams(sub2Params);

    }

    /**
     * 封面截图
     */
    private void takeCover() {
        // The snapshot is taken 2 s after the call, to APP_PATH/<uid>/cover.jpg, replacing the
        // previous cover; the folder is created if missing and failures are only logged.
        viewBinding.devdetailTop.tvTitle.postDelayed(() -> {
            String path = Constant.APP_PATH + cameraModel.getUid();
            File picFile = new File(path);
            if (!picFile.exists()) {
                picFile.mkdirs();
            }
            String filepath = path + File.separator + "cover.jpg";
            // Uses the current isHighQuality, so the cover follows the stream's definition.
            ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).snap(isHighQuality, filepath, new IResultCallback() {
                @Override
                public void onSuccess() {
                    ZtLog.getInstance().e(TAG, "封面截图成功 --> 封面路径=" + filepath);
                }

                @Override
                public void onError(int code, String error) {
                    ZtLog.getInstance().e(TAG, "封面截图失败 code = " + code + ", error = " + error);
                }
            });
        }, 2000);
    }

    /**
     * Builds the sixteen entries from two parallel arrays, icon i paired with name i, all
     * toggleable at value 0 except sound, definition, snapshot and presets, which never highlight;
     * then creates the adapter and the horizontal list with its custom scrollbar.
     */
    private void initPopfunc() {

        // 图标列表
        int[] drawerfunctextimgs = new int[]{
                R.mipmap.swvideo_ptz,
                R.mipmap.swvideo_intercome,
                R.mipmap.swvideo_mute,
                R.mipmap.swvideo_uhd,
                R.mipmap.swvideo_shot,
                R.mipmap.swvideo_record,
                R.mipmap.swvideo_siren,
                R.mipmap.swvideo_whitelight,
                R.mipmap.swvideo_sleep,
                R.mipmap.swvideo_volume,
                R.mipmap.swvideo_screenoff,
                R.mipmap.swvideo_fliker,
                R.mipmap.swvideo_move,
                R.mipmap.swvideo_people,
                R.mipmap.swvideo_clamp,
                R.mipmap.swvideo_collect
                ,};

        // 文本内容列表
        int[] funcname = new int[]{
                R.string.device_call_ptz,
                R.string.device_call,
                R.string.device_voice,
                R.string.device_definition_h,
                R.string.device_picture,
                R.string.device_video,
                R.string.device_alarm,
                R.string.device_light,
                R.string.device_sleep,
                R.string.device_voice_value,
                R.string.device_screenoff,
                R.string.device_flicker,
                R.string.device_alarm_move1,
                R.string.device_alarm_people1,
                R.string.device_lamp,//灯
                R.string.device_collect_locate,
        };

        // Both arrays must keep the same length and order; their index is the entry index used
        // everywhere else.
        for (int i = 0; i < drawerfunctextimgs.length; i++) {
            drawerfuncEntity entity = new drawerfuncEntity(drawerfunctextimgs[i], funcname[i], true, 0);
            if (i == 2 || i == 3 || i == 4 || i == 15) {
                entity.setIstoggle(false);
            }
            funcList.add(entity);
        }

        funcAdapater = new BaseAdapter<drawerfuncEntity, PopDrawerItemBinding>(funcList) {
            @Override
            protected void onBindingData(BaseHolder<PopDrawerItemBinding> viewBindingBaseHolder, drawerfuncEntity item, int thisposition) {

                // Screen-off entry 10 lights at value 0 or below; every other toggleable entry
                // lights above 0. Entries with toggling turned off never light.
                if (thisposition == 10){ // 熄屏：值为 0 时高亮
                    setTextCompoundDrawable(sw_device_detail.this, viewBindingBaseHolder.getViewBinding().tvFunc, item.getRes(), getString(item.getFuncname()), item.isIstoggle() && item.getValue()<=0 ? R.color.maincolor : R.color.titletxcolor, item.isIstoggle() && item.getValue()<=0 ? R.color.maincolor : R.color.titletxcolor, 1);
                }else {
                    // 切换值
                    setTextCompoundDrawable(sw_device_detail.this, viewBindingBaseHolder.getViewBinding().tvFunc, item.getRes(), getString(item.getFuncname()), item.isIstoggle() && item.getValue()>0 ? R.color.maincolor : R.color.titletxcolor, item.isIstoggle() && item.getValue()>0 ? R.color.maincolor : R.color.titletxcolor, 1);
                }
                // 根据功能判断是否支持
                switch (thisposition){
                    // Unsupported features are dimmed to 0.4 but stay clickable; the action
                    // methods show the refusal toast.
                    case 0: // 云台
                        viewBindingBaseHolder.getViewBinding().tvFunc.setAlpha(isSupportPanTitle(cameraModel) ? 1 : 0.4f);
                        break;
                    case 6:
                        viewBindingBaseHolder.getViewBinding().tvFunc.setAlpha(isSupportSiren(cameraModel) ? 1 : 0.4f);
                        break;
                    case 7:
                        viewBindingBaseHolder.getViewBinding().tvFunc.setAlpha(isSupportFullColor(cameraModel) ? 1 : 0.4f);
                        break;
                    case 10: // 熄屏
                        viewBindingBaseHolder.getViewBinding().tvFunc.setAlpha(isSupportScreenTurnOff(cameraModel) ? 1 : 0.4f);
                        break;
                    case 13: // 人形侦测
                        viewBindingBaseHolder.getViewBinding().tvFunc.setAlpha(isSupportPersonDetect(cameraModel) ? 1 : 0.4f);
                        break;
                    case 14:// 灯
                        viewBindingBaseHolder.getViewBinding().tvFunc.setAlpha(isSupportLed(cameraModel) ? 1 : 0.4f);
                        break;
                    case 15: // 位置收藏
                        viewBindingBaseHolder.getViewBinding().tvFunc.setAlpha(isSupportPanTitle(cameraModel) ? 1 : 0.4f);
                        break;
                    default:
                        viewBindingBaseHolder.getViewBinding().tvFunc.setAlpha(1);
                        break;

                }

                // The listener is set again on every bind and dispatches on the bound position.
                viewBindingBaseHolder.getViewBinding().itemPopdrawer.setOnClickListener(view -> {

                    switch (thisposition) {
                        case 0: // 云台
                            if (!isSupportPanTitle(cameraModel)){
                                SysUtils.showToast(sw_device_detail.this,getString(R.string.cant_to_operator), Toast.LENGTH_LONG);
                                return;
                            }
                            // Single-screen devices show the inline joystick instead, so entry 0
                            // does nothing there beyond the support check.
                            if (!isSingleScreen(cameraModel)) {// 单路不展示，单路必有
                                // The value toggles between 0 and 1 and the panel's visibility
                                // follows it.
                                funcList.get(thisposition).setValue(funcList.get(thisposition).getValue() == 0 ? 1 : 0);
                                viewBinding.llJoystick.setVisibility(funcList.get(thisposition).getValue() == 1 ? View.VISIBLE : View.GONE);
                                notifyItemChanged(0);
                            }
                            break;
                        case 1: // 对讲
                            if (funcList.get(0x01).getValue() != 0x01) {
                                showVideoCallDialog();
                            } else {
                                videoTalk(funcList.get(1).getValue() == 0x01);
                            }
                            break;
                        case 2: // 切换声音
                            switchMute(funcList.get(2).getValue() == 0x01);
                            break;
                        case 3: // 切换分辨率
                            switchStreamQuality();
                            break;
                        case 4: // 拍照
                            screenShot();
                            break;
                        case 5: // 录像
                            videoRecord();
                            break;
                        case 6: // 开启警报
                            enableAlarm();
                            break;
                        case 7: // 可见光 布光灯
                            enableLight();
                            break;
                        case 8: // 休眠
                            enableSleep();
                            break;
                        case 9: // 音量
                            showVolumeDialog();
                            break;
                        case 10: // 开启熄灭屏幕
                            enableScreen();
                            break;
                        case 11: // 抗闪烁
                            showFlickerDialog();
                            break;
                        case 12: // 移动侦测
                            enableMovement();
                            break;
                        case 13: // 人形侦测
                            enablePeopleSurvey();
                            break;
                        case 14:// 灯
                            enableLamp();
                            break;
                        case 15:// 收藏位置
                            showCollectLocation();
                            break;
                    }
                });

            }

            @Override
            protected PopDrawerItemBinding onBindingView(ViewGroup parent) {
                return PopDrawerItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            }
        };
        // Horizontal list with a custom scrollbar: maincolor progress over a titlesubcolor track.
        viewBinding.rvPreviewFunc.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        viewBinding.rvPreviewFunc.setProgressColor(getColor(R.color.maincolor));
        viewBinding.rvPreviewFunc.setTrackColor(getColor(R.color.titlesubcolor));
        viewBinding.rvPreviewFunc.setScrollbarHeight(4);
        viewBinding.rvPreviewFunc.setScrollbarWidth(30);
        viewBinding.rvPreviewFunc.setScrollbarRadius(2);
        viewBinding.rvPreviewFunc.setScrollbarMarginBottom(4);
        viewBinding.rvPreviewFunc.setAdapter(funcAdapater);

    }

    // 获取初始化状态
    private void getInitStatus() {
        // 获取初始化状态
        String[] statusKeys = new String[]{
                "battery_level",
                "video_watermark",
                "siren",
                "battery_status",
                "wifi_strength",
                "dev_dormancy",
                "anti_flicker",
                "signal_strength",
                "change_resolution",
                "sd_status",
                "dev_volume",
                "cruise",
                "motion_detect",
                "person_detect",
                "white_light",
                "dev_indicator",
                "screen_status"
        };
        // Requests seventeen parameter keys. On success only siren, white light, volume, screen
        // status, anti-flicker, motion, person detect, indicator and resolution level are applied,
        // on the UI thread, followed by a full adapter refresh. Errors are only logged, leaving
        // earlier values in place.
        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).getUploadParam(cameraModel.getUid(), statusKeys, new IDeviceUploadParamCallback() {
            @Override
            public void onSuccess(IpcTransmitForPostRes.DeviceUploadParam deviceUploadParam) {
                ZtLog.getInstance().e(TAG, "getInitStatus onSuccess --> " + deviceUploadParam.toString());
                runOnUiThread(() -> {
                    funcList.get(6).setValue(deviceUploadParam.getSiren()); // siren
                    funcList.get(7).setValue(deviceUploadParam.getWhite_light()); // white_light
                    funcList.get(9).setValue(deviceUploadParam.getDev_volume()); // volume
                    // Devices without screen-off get 1, which the entry 10 rule (lit at 0 or
                    // below) shows unlit.
                    if (isSupportScreenTurnOff(cameraModel)){
                        funcList.get(10).setValue(deviceUploadParam.getScreen_status()); // screen_status
                    }else {
                        funcList.get(10).setValue(1); //非熄灭屏设备默认关闭
                    }
                    funcList.get(11).setValue(deviceUploadParam.getAnti_flicker()); // anti_flicker
                    funcList.get(12).setValue(deviceUploadParam.getMotion_detect()); // motion_detect
                    funcList.get(13).setValue(deviceUploadParam.getPerson_detect()); // person_detect
                    funcList.get(14).setValue(deviceUploadParam.getDev_indicator());

                    // Seeds the resolution cycle used by switchStreamQuality.
                    change_resolution = deviceUploadParam.getChange_resolution();

                    funcAdapater.notifyDataSetChanged();

                });
            }

            @Override
            public void onError(int code, String error) {
                ZtLog.getInstance().e(TAG, "getInitStatus onError code=" + code + ",error=" + error);
            }
        });
    }

    /**
     * Device picker over devList. Picking the current uid does nothing, and switching is refused
     * while talk or recording is active. The old stream is stopped, and changeDevice(item, true)
     * runs whether the stop succeeds or fails.
     */
    private void showChangeDeviceDialog() {

        swDialog_ChangeDevice dialog = new swDialog_ChangeDevice(this);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setDataClick(cameraModel.getUid(), devList, (item, position) -> {
            if (cameraModel.getUid().equals(item.getUid())) {
                return;
            }

            if (funcList.get(1).getValue() == 0x01) {
                SysUtils.showToast(sw_device_detail.this, getString(R.string.please_close_audio), Toast.LENGTH_LONG);
                return;
            }

            if (funcList.get(5).getValue() > 0) {
                SysUtils.showToast(sw_device_detail.this, getString(R.string.please_close_vedioing), Toast.LENGTH_LONG);
                return;
            }
            // startRealPlayer shows the spinner again for the new device unless the overlay blocks
            // playback.
            viewBinding.pbLoading.setVisibility(View.GONE);

            ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).stopRealPlay(new IResultCallback() {
                @Override
                public void onSuccess() {
                    // Players stay hidden until startRealPlayer shows them for the new device.
                    viewBinding.playerMain.setVisibility(View.INVISIBLE);
                    viewBinding.playerSub1.setVisibility(View.INVISIBLE);
                    viewBinding.playerSub2.setVisibility(View.INVISIBLE);

                    curPosition = position;
                    changeDevice(item, true);
                }

                @Override
                public void onError(int code, String error) {
                    ZtLog.getInstance().e(TAG, "切换分辨率 stopRealPlay 失败");

                    curPosition = position;
                    changeDevice(item, true);
                }
            });

        });
        dialog.show();
    }

    /**
     * Starts the stream into the three players unless the offline or sleep overlay is visible.
     * Success with any value other than 20 hides the spinner, sets playerMain selected (the
     * playing flag other controls check), schedules a cover snapshot and mutes device sound.
     * Errors clear the playing flag; only codes -1, -2 and -5 hide the spinner.
     */
    private void startRealPlayer() {
        // Callers must redraw the overlay (showBattery, enableSleepSucc, wakeBell) before calling,
        // since this check reads it.
        if (viewBinding.llOffline.getVisibility() == View.VISIBLE){
            return;
        }
        viewBinding.pbLoading.setVisibility(View.VISIBLE);
        viewBinding.playerMain.setVisibility(View.VISIBLE);
        viewBinding.playerSub1.setVisibility(View.VISIBLE);
        viewBinding.playerSub2.setVisibility(View.VISIBLE);
        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).startRealPlay(isHighQuality, viewBinding.playerMain, viewBinding.playerSub1, viewBinding.playerSub2, new IIntCallback() {
            @Override
            public void onSuccess(int value) {
                ZtLog.getInstance().e(TAG, "startRealPlay onSuccess value = " + value);
                runOnUiThread(() -> {
                    // A value of 20 returns early, leaving the spinner shown and the playing flag
                    // unchanged.
                    if (value == 20){
                        return;
                    }
                    viewBinding.pbLoading.setVisibility(View.GONE);
                    viewBinding.playerMain.setSelected(true);

                    //截封面图
                    takeCover();
                    // Must follow setSelected(true), since switchMute does nothing without the
                    // playing flag.
                    switchMute(true);
                });


            }

            @Override
            public void onError(int code, String error) {
                ZtLog.getInstance().e(TAG, "startRealPlay onError code = " + code + ", error = " + error);
                runOnUiThread(() -> {
                    if (code == -1 || code == -2 || code == -5) {
                        viewBinding.pbLoading.setVisibility(View.GONE);
                    }
                    viewBinding.playerMain.setSelected(false);
                });
            }
        });
    }

    // 获取预置位
    private void getPresetList(swDialog_PresetLoc dialogPreset) {
        // Cleared at once and refilled when the SDK answers, so the list is empty until then; an
        // empty record list leaves it empty. The optional dialog is notified only on success.
        presetList.clear();
        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).getDevicePresetList(new IDevicePresetListCallback() {
            @Override
            public void onSuccess(GetPresetPointListRes.PresetPointInfo presetPointInfo) {
                if (!presetPointInfo.getRecords().isEmpty()) {
                    presetList.addAll(presetPointInfo.getRecords());
                }
                if (dialogPreset != null) {
                    dialogPreset.getApt().notifyDataSetChanged();
                }
                ZtLog.getInstance().e(TAG, "getPresetList:成功 ");
            }

            @Override
            public void onError(int code, String error) {
                ZtLog.getInstance().e(TAG, "getPresetList code=" + code + "error=" + error);
            }
        });
    }

    /**
     * Only reached while talk is inactive, so both audio paths start talk. Devices with video out
     * get a sheet offering a video call or audio talk; others start audio talk directly.
     */
    private void showVideoCallDialog() {
        if (isSupporVedioOut(cameraModel)) {
            swDialog_AlterSheet dialog = new swDialog_AlterSheet(this, swDialog_AlterSheet.DialogType.Sheet);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.addSheetItem(false, getString(R.string.device_call_vedio), getColor(R.color.titletxcolor), R.mipmap.swvideo_record, false, (item, position, isClose) -> {
                videoCall();
            }).addSheetItem(false, getString(R.string.device_call_audio), getColor(R.color.titletxcolor), R.mipmap.swvideo_voice, false, (item, position, isClose) -> {
                videoTalk(funcList.get(1).getValue() == 0x01);
            }).show();
        } else {
            videoTalk(funcList.get(1).getValue() == 0x01);
        }

    }

    /**
     * isEnd true ends talk, false starts it. Needs audio-out support, the RECORD_AUDIO grant, a
     * running stream and the siren off. The drawer and fullscreen talk button stay disabled until
     * the SDK answers.
     */
    private void videoTalk(boolean isEnd) {
        if (!isSupportAudioOut(cameraModel)){
            SysUtils.showToast(this, getString(R.string.cant_to_operator), Toast.LENGTH_LONG);
            return;
        }
        XXPermissions.with(this)
                .permission(Manifest.permission.RECORD_AUDIO)
                .interceptor(new PermissionInterceptor())
                .request((permissions, all) -> {

                    if (!all) {
                        return;
                    }

                    if (!viewBinding.playerMain.isSelected()){
                        return;
                    }

                    // Talk is refused while entry 6, the siren, is above 0.
                    if (funcList.get(6).getValue() > 0) {
                        SysUtils.showToast(sw_device_detail.this, getString(R.string.please_close_alarm), Toast.LENGTH_LONG);
                        return;
                    }

                    viewBinding.rvPreviewFunc.setEnabled(false);
                    viewBinding.tvIntercomFullscreen.setEnabled(false);

                    if (isEnd) {
                        //结束音频
                        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).endTalk(new IResultCallback() {
                            @Override
                            public void onSuccess() {
                               runOnUiThread(() -> {
                                    viewBinding.rvPreviewFunc.setEnabled(true);
                                    funcList.get(1).setValue(0);
                                    funcList.get(1).setFuncname(R.string.device_call);
                                    funcAdapater.notifyItemChanged(1);
                                    viewBinding.tvIntercomFullscreen.setEnabled(true);
                                    viewBinding.tvIntercomFullscreen.setSelected(false);
                                    viewBinding.tvIntercomFullscreen.setText(getString( R.string.device_call));
                                    viewBinding.llAudioing.setVisibility(View.GONE);
                                   if (((AnimationDrawable) viewBinding.ivAudioing.getBackground()).isRunning()) {
                                       ((AnimationDrawable) viewBinding.ivAudioing.getBackground()).stop();
                                   }

                                   // Ending talk resets entry 1, its label, the indicator and the
                                   // animation, then mutes device sound again.
                                   switchMute(true);

                                });
                            }

                            @Override
                            public void onError(int code, String error) {
                                runOnUiThread(() -> {
                                    viewBinding.rvPreviewFunc.setEnabled(true);
                                    viewBinding.tvIntercomFullscreen.setEnabled(true);
                                    // Token errors show their message and log out 1.5 s later;
                                    // other errors only toast. Every SDK error callback below that
                                    // shows errors follows this same pattern.
                                    if (isTokenError(code)){
                                        SysUtils.showToast(sw_device_detail.this, getTokenErrorCodeStr(sw_device_detail.this, code, error), Toast.LENGTH_LONG);
                                        viewBinding.devdetailTop.tvTitle.postDelayed(() -> {
                                            receviceLogout();
                                        }, 1500);
                                    }else {
                                        SysUtils.showToast(sw_device_detail.this, getErrorCodeStr(sw_device_detail.this, code, error), Toast.LENGTH_LONG);
                                    }
                                });
                            }
                        });
                    } else {
                        //开启音频
                        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).startTalk(false, 4.0f,false, new IResultCallback() {
                            @Override
                            public void onSuccess() {
                                runOnUiThread(() -> {
                                    viewBinding.rvPreviewFunc.setEnabled(true);
                                    funcList.get(1).setValue(1);
                                    funcList.get(1).setFuncname(R.string.device_audio_ing);
                                    funcAdapater.notifyItemChanged(1);
                                    viewBinding.tvIntercomFullscreen.setEnabled(true);
                                    viewBinding.tvIntercomFullscreen.setSelected(true);
                                    viewBinding.tvIntercomFullscreen.setText(getString(R.string.device_audio_ing));
                                    viewBinding.llAudioing.setVisibility(View.VISIBLE);
                                    if (!((AnimationDrawable) viewBinding.ivAudioing.getBackground()).isRunning()) {
                                        ((AnimationDrawable) viewBinding.ivAudioing.getBackground()).start();
                                    }

                                    // Starting talk sets entry 1 to 1, shows the talking indicator
                                    // and turns device sound on.
                                    switchMute(false);

                                });
                            }

                            @Override
                            public void onError(int code, String error) {
                                runOnUiThread(() -> {
                                    viewBinding.rvPreviewFunc.setEnabled(true);
                                    viewBinding.tvIntercomFullscreen.setEnabled(true);
                                    if (isTokenError(code)){
                                        SysUtils.showToast(sw_device_detail.this, getTokenErrorCodeStr(sw_device_detail.this, code, error), Toast.LENGTH_LONG);
                                        viewBinding.devdetailTop.tvTitle.postDelayed(() -> {
                                            receviceLogout();
                                        }, 1500);
                                    }else {
                                        SysUtils.showToast(sw_device_detail.this, getErrorCodeStr(sw_device_detail.this, code, error), Toast.LENGTH_LONG);
                                    }
                                });
                            }
                        });
                    }

                });
    }

    /**
     * Opens the call screen only for devices with video out that are online and operable, and only
     * while neither talk nor recording is active.
     */
    private void videoCall() {
        if (!isSupporVedioOut(cameraModel)) {
            SysUtils.showToast(sw_device_detail.this, getString(R.string.cant_to_operator), Toast.LENGTH_LONG);
            return;
        }
        if (!isOnline(cameraModel)) {
            SysUtils.showToast(sw_device_detail.this, getString(R.string.device_offline), Toast.LENGTH_LONG);
            return;
        }
        if (!isEnableOperation(cameraModel)) {
            SysUtils.showToast(sw_device_detail.this, getString(R.string.no_operator_permission), Toast.LENGTH_LONG);
            return;
        }

        if (funcList.get(0x01).getValue() == 0x01) {
            SysUtils.showToast(sw_device_detail.this, getString(R.string.please_close_audio), Toast.LENGTH_LONG);
            return;
        }
        if (funcList.get(5).getValue() > 0) {
            SysUtils.showToast(sw_device_detail.this, getString(R.string.please_close_vedioing), Toast.LENGTH_LONG);
            return;
        }

        Bundle b = new Bundle();
        b.putSerializable("curdevicemodel", cameraModel);

        SysUtils.toActivity(sw_device_detail.this, sw_device_call.class, b);
    }

    /**
     * Device resolution level: 1 by default, set from getInitStatus and after each successful
     * setCameraResolution.
     */
    private int change_resolution = 1;  // 当前分辨率档位

    /**
     * Changes stream definition; refused during talk or recording and ignored while the spinner
     * shows. Double-channel devices restart the stream with the other isHighQuality; devices
     * listing at most one quality only flip the label after a 500 ms blank; others pick the next
     * level, set it on the device, then restart.
     */
    private void switchStreamQuality() {
        if (funcList.get(0x01).getValue() == 0x01) {
            SysUtils.showToast(sw_device_detail.this, getString(R.string.please_close_audio), Toast.LENGTH_LONG);
            return;
        }
        if (funcList.get(5).getValue() > 0) {
            SysUtils.showToast(sw_device_detail.this, getString(R.string.please_close_vedioing), Toast.LENGTH_LONG);
            return;
        }
        if (viewBinding.pbLoading.getVisibility() == View.VISIBLE) {
            return;
        }

        if (isDoubleChannelNum(cameraModel)) {
            viewBinding.rvPreviewFunc.setEnabled(false);
            viewBinding.tvDefinitionFullscreen.setEnabled(false);
            ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).stopRealPlay(new IResultCallback() {
                @Override
                public void onSuccess() {
                    ZtLog.getInstance().e(TAG, "切换分辨率 stopRealPlay 成功");
                    viewBinding.playerMain.setSelected(false);
                    // Flipped only after the stop succeeds, so a failed stop keeps the previous
                    // quality.
                    isHighQuality = !isHighQuality;
                    ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).startRealPlay(isHighQuality, viewBinding.playerMain, viewBinding.playerSub1, viewBinding.playerSub2, new IIntCallback() {
                        @Override
                        public void onSuccess(int value) {
                            ZtLog.getInstance().e(TAG, "startRealPlay onSuccess value = " + value);
                            viewBinding.playerMain.setSelected(true);
                            runOnUiThread(() -> {
                                viewBinding.rvPreviewFunc.setEnabled(true);
                                viewBinding.tvDefinitionFullscreen.setEnabled(true);
                                viewBinding.pbLoading.setVisibility(View.GONE);
                                // Entry 3 at 0 means high, 1 lower; the fullscreen button is
                                // selected for the lower one.
                                funcList.get(3).setValue(isHighQuality ? 0 : 1);
                                funcList.get(3).setFuncname(isHighQuality ? R.string.device_definition_h : R.string.ipc_resolution_hd);
                                funcList.get(3).setRes(isHighQuality ? R.mipmap.swvideo_uhd : R.mipmap.swvideo_hd);
                                funcAdapater.notifyItemChanged(3);
                                viewBinding.tvDefinitionFullscreen.setSelected(!isHighQuality);
                                viewBinding.tvDefinitionFullscreen.setText(funcList.get(3).getFuncname());
                            });
                        }

                        @Override
                        public void onError(int code, String error) {
                            ZtLog.getInstance().e(TAG, "startRealPlay onError code = " + code + ", error = " + error);
                            viewBinding.playerMain.setSelected(false);
                            viewBinding.rvPreviewFunc.setEnabled(true);
                            viewBinding.tvDefinitionFullscreen.setEnabled(true);
                        }
                    });
                }

                @Override
                public void onError(int code, String error) {
                    viewBinding.rvPreviewFunc.setEnabled(true);
                    viewBinding.tvDefinitionFullscreen.setEnabled(true);
                    ZtLog.getInstance().e(TAG, "切换分辨率 stopRealPlay 失败");
                }
            });
        } else {

            // No stream call on this path: players are hidden for 500 ms, then entry 3's value,
            // label and icon are toggled.
            ArrayList<Integer> supportQuality = supportQuality(cameraModel);
            if (supportQuality.size() <= 1){
                viewBinding.playerMain.setVisibility(View.INVISIBLE);
                viewBinding.playerSub1.setVisibility(View.INVISIBLE);
                viewBinding.playerSub2.setVisibility(View.INVISIBLE);

                viewBinding.devdetailTop.tvTitle.postDelayed(() -> {
                    runOnUiThread(() -> {

                        viewBinding.playerMain.setVisibility(View.VISIBLE);
                        viewBinding.playerSub1.setVisibility(View.VISIBLE);
                        viewBinding.playerSub2.setVisibility(View.VISIBLE);

                        viewBinding.playerMain.setSelected(true);
                        viewBinding.rvPreviewFunc.setEnabled(true);
                        viewBinding.tvDefinitionFullscreen.setEnabled(true);
                        viewBinding.pbLoading.setVisibility(View.GONE);
                        funcList.get(3).setValue(funcList.get(3).getValue() == 1 ? 0 : 1);
                        funcList.get(3).setFuncname(funcList.get(3).getValue() == 0 ? R.string.device_definition_h : R.string.ipc_resolution_hd);
                        funcList.get(3).setRes(funcList.get(3).getValue() == 0 ? R.mipmap.swvideo_uhd : R.mipmap.swvideo_hd);
                        funcAdapater.notifyItemChanged(3);
                        viewBinding.tvDefinitionFullscreen.setSelected(funcList.get(3).getValue() == 1);
                        viewBinding.tvDefinitionFullscreen.setText(funcList.get(3).getFuncname());

                    });
                }, 500);
                return;
            }

            viewBinding.rvPreviewFunc.setEnabled(false);
            viewBinding.tvDefinitionFullscreen.setEnabled(false);
            ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).stopRealPlay(new IResultCallback() {
                @Override
                public void onSuccess() {
                    ZtLog.getInstance().e(TAG, "切换分辨率 stopRealPlay 成功");
                    viewBinding.playerMain.setSelected(false);
                    Integer quality;
                    // With three levels, 0 or 1 gives 2, 2 gives 1 and 3 gives 0. Otherwise the
                    // next listed level, wrapping: list [1, 2] at level 2 gives index (1 + 1) % 2
                    // = 0, level 1. A level not in the list gives indexOf -1, so the first entry.
                    if (supportQuality.size() == 3) {
                        quality = change_resolution == 0 ? 2 : 3 - change_resolution;
                    } else {
                        quality = supportQuality.get((supportQuality.indexOf(change_resolution) + 1) % supportQuality.size());
                    }

                    ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).setCameraResolution(cameraModel.getDdnsHost(), cameraModel.getUid(), quality, new IResultCallback() {
                        @Override
                        public void onSuccess() {
                            viewBinding.rvPreviewFunc.setEnabled(true);
                            viewBinding.tvDefinitionFullscreen.setEnabled(true);
                            ZtLog.getInstance().e(TAG, "setCameraResolution onSuccess");
                            // Stored before the restart so the success labels read the new level.
                            change_resolution = quality;
                            // Restarts with isHighQuality forced true; the level set on the device
                            // decides the picture.
                            ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).startRealPlay(true, viewBinding.playerMain, viewBinding.playerSub1, viewBinding.playerSub2, new IIntCallback() {
                                @Override
                                public void onSuccess(int value) {
                                    // Level 2 is labelled as the highest definition, 1 as HD and
                                    // any other value as SD. As on the other paths, entry 3 gets
                                    // value 0 and the UHD icon only at the highest level, and the
                                    // fullscreen button is selected at every other level.
                                    funcList.get(3).setValue(change_resolution == 2 ? 0 : 1);
                                    funcList.get(3).setFuncname(change_resolution == 2 ? R.string.device_definition_h : (change_resolution == 1 ? R.string.ipc_resolution_hd : R.string.ipc_resolution_sd));
                                    funcList.get(3).setRes(change_resolution == 2 ? R.mipmap.swvideo_uhd : R.mipmap.swvideo_hd);
                                    funcAdapater.notifyItemChanged(3);
                                    viewBinding.tvDefinitionFullscreen.setSelected(change_resolution != 2);
                                    viewBinding.tvDefinitionFullscreen.setText(change_resolution == 2 ? R.string.device_definition_h : (change_resolution == 1 ? R.string.ipc_resolution_hd : R.string.ipc_resolution_sd));

                                    viewBinding.pbLoading.setVisibility(View.GONE);
                                    viewBinding.playerMain.setSelected(true);
                                }

                                @Override
                                public void onError(int code, String error) {
                                    // Codes -3 and -4 leave the spinner shown and show no toast.
                                    if (code != -3 && code != -4) {
                                        viewBinding.pbLoading.setVisibility(View.GONE);
                                        SysUtils.showToast(sw_device_detail.this, getString(R.string.failed_to_changedefinition), Toast.LENGTH_LONG);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onError(int code, String error) {
                            viewBinding.rvPreviewFunc.setEnabled(true);
                            viewBinding.tvDefinitionFullscreen.setEnabled(true);
                            viewBinding.pbLoading.setVisibility(View.GONE);
                            ZtLog.getInstance().e(TAG, "setCameraResolution onError code=" + code + ",error=" + error);
                        }
                    });
                }

                @Override
                public void onError(int code, String error) {
                    viewBinding.rvPreviewFunc.setEnabled(true);
                    viewBinding.tvDefinitionFullscreen.setEnabled(true);
                    ZtLog.getInstance().e(TAG, "切换分辨率 stopRealPlay 失败");
                }
            });
        }


    }

    /**
     * mute true ends device sound, false starts it at 2.0f; nothing happens without a running
     * stream. The drawer and fullscreen sound button stay disabled until the SDK answers.
     */
    private void switchMute(boolean mute){
        if (!viewBinding.playerMain.isSelected()){
            return;
        }
        viewBinding.rvPreviewFunc.setEnabled(false);
        viewBinding.tvAudioFullscreen.setEnabled(false);
        if (mute) {
            ZtLog.getInstance().e(TAG, "关闭声音");
            ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).endAudio(new IResultCallback() {
                @Override
                public void onSuccess() {
                    runOnUiThread(()-> {
                        viewBinding.rvPreviewFunc.setEnabled(true);
                        viewBinding.tvAudioFullscreen.setEnabled(true);
                        // Entry 2 returns to 0 only if it was 1, so a mute that changes nothing
                        // leaves the entry as is.
                        if (funcList.get(2).getValue() == 0x01) {
                            funcList.get(2).setValue(0);
                            funcList.get(2).setRes(R.mipmap.swvideo_mute);
                            funcAdapater.notifyItemChanged(2);
                            setTextCompoundDrawable(sw_device_detail.this, viewBinding.tvAudioFullscreen, R.mipmap.swvideo_mute, "", 0, 0, 1);
                        }
                    });
                    ZtLog.getInstance().e(TAG, "关闭声音 成功");
                }

                @Override
                public void onError(int code, String error) {
                    ZtLog.getInstance().e(TAG, "关闭声音 失败");
                    viewBinding.rvPreviewFunc.setEnabled(true);
                    viewBinding.tvAudioFullscreen.setEnabled(true);
                }
            });
        } else {
            ZtLog.getInstance().e(TAG, "开启声音");
            ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).startAudio(2.0f, new IResultCallback() {
                @Override
                public void onSuccess() {
                    runOnUiThread(()->{
                        viewBinding.rvPreviewFunc.setEnabled(true);
                        viewBinding.tvAudioFullscreen.setEnabled(true);
                        // Entry 2 becomes 1 and both icons switch to the pressed image.
                        funcList.get(2).setValue(0x01);
                        funcList.get(2).setRes(R.mipmap.swvideo_mute_p);
                        funcAdapater.notifyItemChanged(2);
                        setTextCompoundDrawable(sw_device_detail.this, viewBinding.tvAudioFullscreen, R.mipmap.swvideo_mute_p, "", 0, 0, 1);

                    });
                    ZtLog.getInstance().e(TAG, "开启声音 成功");
                }

                @Override
                public void onError(int code, String error) {
                    viewBinding.rvPreviewFunc.setEnabled(true);
                    viewBinding.tvAudioFullscreen.setEnabled(true);
                    ZtLog.getInstance().e(TAG, "开启声音 失败");
                }
            });
        }
    }

    /**
     * 放大缩小 1~5
     *
     * @param player
     * @param vDotindicator
     * @param isZoom
     */
    private void zoomPlayer(ScaleTextureView player, View_dotsIndicator vDotindicator, boolean isZoom) {
        // Needs a running stream, no talk and operate permission. The scale is the indicator's dot
        // index plus or minus 1, clamped to 1..5: dot 5 zoomed in gives 6, clamped to 5, and dot 1
        // zoomed out stays 1.
        if (!viewBinding.playerMain.isSelected()){
            return;
        }
        if (funcList.get(0x01).getValue() == 0x01) {
            SysUtils.showToast(sw_device_detail.this, getString(R.string.please_close_audio), Toast.LENGTH_LONG);
            return;
        }
        if (!isEnableOperation(cameraModel)) {
            SysUtils.showToast(sw_device_detail.this, getString(R.string.no_operator_permission), Toast.LENGTH_LONG);
            return;
        }
        float scale = vDotindicator.getDotSelectIndex();
        if (isZoom) {
            scale += 1.0F;
        } else {
            scale -= 1.0F;
        }
        scale = scale > 5.0F ? 5.0F : scale;
        scale = scale < 1.0F ? 1.0F : scale;

        // The player scale and the dot are set together so the indicator tracks button zooming as
        // well as pinching.
        player.setScaleOuter(scale);
        vDotindicator.setDotSelectIndex((int) scale);
    }

    /**
     * 摇杆控制
     *
     * @param direction 0：上 1：下 2：左 3：右 6：停止
     */
    private void joystickControl(int direction) {
        // Low-power devices need a battery level of at least 20; a level that doesn't parse counts
        // as 0 and is refused. Operate permission and a running stream come next.
        if (isLowPower(cameraModel)){
            if (ConvertUtils.safeParseInt(cameraModel.getBatteryLevel(), 0) < 20){
                SysUtils.showToast(sw_device_detail.this, getString(R.string.devset_lowpowertip), Toast.LENGTH_LONG);
                return;
            }
        }
        if (!isEnableOperation(cameraModel)) {
            SysUtils.showToast(sw_device_detail.this, getString(R.string.no_operator_permission), Toast.LENGTH_LONG);
            return;
        }
        if (!viewBinding.playerMain.isSelected()){
            return;
        }
        // Results of ptzGo are ignored.
        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).ptzGo(direction, new IResultCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int code, String error) {

            }
        });

    }

    // 抓图
    private void screenShot() {
        String permission;
        // The requested permission depends on SDK level; without the full grant nothing happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // Android 10 及以上
            permission = Manifest.permission.READ_MEDIA_IMAGES;
        } else { // Android 9 及以下
            permission = Manifest.permission.MANAGE_EXTERNAL_STORAGE;
        }
        XXPermissions.with(this)
                .permission(permission)
                .interceptor(new PermissionInterceptor())
                .request((permissions, all) -> {
                    if (!all) {
                        return;
                    }
                    if (!viewBinding.playerMain.isSelected()){
                        return;
                    }
                    // Runs in a posted runnable; the snapshot button is disabled until the SDK
                    // answers.
                    viewBinding.devdetailTop.tvTitle.post(() -> {
                        String path = Constant.APP_PATH + cameraModel.getUid();
                        File picFile = new File(path);
                        if (!picFile.exists()) {
                            picFile.mkdirs();
                        }
                        // The file name is the current time in milliseconds under APP_PATH/<uid>.
                        String picFilePath = path + File.separator + System.currentTimeMillis() + ".jpg";

                        viewBinding.tvPictureFullscreen.setEnabled(false);
                        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).snap(isHighQuality, picFilePath, new IResultCallback() {
                            @Override
                            public void onSuccess() {
                                runOnUiThread(()->{
                                    ImageVideoRelaUtil.ImageOrVedioToGallery(sw_device_detail.this, new File(picFilePath), false);
                                    // 多画面
                                    if (isDoubleScreen(cameraModel)) {
                                        // Channel files share the base name: for 12345.jpg a
                                        // double screen adds 12345_1.jpg; a three screen adds
                                        // 12345_1.jpg and 12345_2.jpg, or 12345_flip_1.jpg and
                                        // 12345_flip_2.jpg when isFakeThreeScreen holds.
                                        String basePath = picFilePath.replace(".jpg", "");
                                        String doubleChannlePic = basePath + "_1.jpg";
                                        ImageVideoRelaUtil.ImageOrVedioToGallery(sw_device_detail.this, new File(doubleChannlePic), false);
                                    } else if (isThreeScreen(cameraModel)) {
                                        String basePath = picFilePath.replace(".jpg", "");
                                        String threeChannlePic_sub1 = basePath + (isFakeThreeScreen(cameraModel) ? "_flip" : "") + "_1.jpg";
                                        ImageVideoRelaUtil.ImageOrVedioToGallery(sw_device_detail.this, new File(threeChannlePic_sub1), false);
                                        String threeChannlePic_sub2 = basePath + (isFakeThreeScreen(cameraModel) ? "_flip" : "") + "_2.jpg";
                                        ImageVideoRelaUtil.ImageOrVedioToGallery(sw_device_detail.this, new File(threeChannlePic_sub2), false);
                                    }

                                    SysUtils.showToast(sw_device_detail.this,getString(R.string.save_to_gallery), Toast.LENGTH_LONG);
                                    viewBinding.tvPictureFullscreen.setEnabled(true);
                                });
                            }

                            @Override
                            public void onError(int code, String error) {
                                runOnUiThread(() -> {
                                    viewBinding.tvPictureFullscreen.setEnabled(true);
                                    if (isTokenError(code)){
                                        SysUtils.showToast(sw_device_detail.this, getTokenErrorCodeStr(sw_device_detail.this, code, error), Toast.LENGTH_LONG);
                                        viewBinding.devdetailTop.tvTitle.postDelayed(() -> {
                                            receviceLogout();
                                        }, 1500);
                                    }else {
                                        SysUtils.showToast(sw_device_detail.this, getErrorCodeStr(sw_device_detail.this, code, error), Toast.LENGTH_LONG);
                                    }
                                });
                            }
                        });
                    });
                });
    }

    // 录像
    private void videoRecord() {
        // Same permission rule as screenShot; with a running stream, entry 5 above 0 stops
        // recording, otherwise it starts.
        String permission;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // Android 10 及以上
            permission = Manifest.permission.READ_MEDIA_IMAGES;
        } else { // Android 9 及以下
            permission = Manifest.permission.MANAGE_EXTERNAL_STORAGE;
        }
        XXPermissions.with(this)
                .permission(permission)
                .interceptor(new PermissionInterceptor())
                .request((permissions, all) -> {
                    if (!all) {
                        return;
                    }

                    if (!viewBinding.playerMain.isSelected()){
                        return;
                    }
                    if (funcList.get(5).getValue() > 0) {
                        stopRecord(); // 关闭录像
                    } else {
                        startRecord(); // 开始录像
                    }

                });
    }

    private void startRecord() {
        String path = Constant.APP_PATH + cameraModel.getUid();
        File picFile = new File(path);
        if (!picFile.exists()) {
            picFile.mkdirs();
        }
        // Recorded to APP_PATH/<uid>/<millis>.mp4.
        videoFilePath = path + File.separator + System.currentTimeMillis() + ".mp4";

        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).startRecord(isHighQuality, videoFilePath, new IResultCallback() {
            @Override
            public void onSuccess() {
                viewBinding.devdetailTop.tvTitle.post(() -> {
                    funcList.get(5).setFuncname(R.string.close_recording);
                    // On success entry 5 becomes 1, which blocks back, device switching,
                    // definition change and video call until stopped.
                    funcList.get(5).setValue(1);
                    funcAdapater.notifyItemChanged(5);
                    setTextCompoundDrawable(sw_device_detail.this, viewBinding.tvVideoFullscreen, R.mipmap.swvideo_record, getString(R.string.close_recording), R.color.maincolor, R.color.maincolor, 1);

                    viewBinding.llRecordingTime.setVisibility(View.VISIBLE);
                    // The first tick runs now and shows 1 s.
                    handler.sendEmptyMessage(1);

                });

            }

            @Override
            public void onError(int code, String error) {
                runOnUiThread(() -> {
                    if (isTokenError(code)){
                        SysUtils.showToast(sw_device_detail.this, getTokenErrorCodeStr(sw_device_detail.this, code, error), Toast.LENGTH_LONG);
                        viewBinding.devdetailTop.tvTitle.postDelayed(() -> {
                            receviceLogout();
                        }, 1500);
                    }else {
                        SysUtils.showToast(sw_device_detail.this, getErrorCodeStr(sw_device_detail.this, code, error), Toast.LENGTH_LONG);
                    }
                });
            }
        });
    }

    private void stopRecord() {
        // On success a recording with count 5 or less, stopped within about five seconds since the
        // first tick already counts 1, only gets a too-short toast; longer ones and their channel
        // files (_1, and _2 for three screens, without _flip) go to the gallery. Either way entry
        // 5 resets and message 0 stops the clock. Errors leave entry 5 set.
        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).stopRecord(new IResultCallback() {
            @Override
            public void onSuccess() {
                viewBinding.devdetailTop.tvTitle.post(() -> {
                    if (count <= 5) {
                        SysUtils.showToast(sw_device_detail.this, getString(R.string.str_record_mins), Toast.LENGTH_LONG);
                    }else {
                        ImageVideoRelaUtil.ImageOrVedioToGallery(sw_device_detail.this, new File(videoFilePath), true);
                        // 多画面
                        if (isDoubleScreen(cameraModel)) {
                            String basePath = videoFilePath.replace(".mp4", "");
                            // videoFilePath is reassigned to each channel file in turn.
                            videoFilePath = basePath + "_1.mp4";
                            ImageVideoRelaUtil.ImageOrVedioToGallery(sw_device_detail.this, new File(videoFilePath), true);
                        } else if (isThreeScreen(cameraModel)) {
                            String basePath = videoFilePath.replace(".mp4", "");
                            videoFilePath = basePath + "_1.mp4";
                            ImageVideoRelaUtil.ImageOrVedioToGallery(sw_device_detail.this, new File(videoFilePath), true);
                            videoFilePath = basePath + "_2.mp4";
                            ImageVideoRelaUtil.ImageOrVedioToGallery(sw_device_detail.this, new File(videoFilePath), true);
                        }

                        SysUtils.showToast(sw_device_detail.this,getString(R.string.save_to_gallery), Toast.LENGTH_LONG);
                    }

                    funcList.get(5).setFuncname(R.string.device_video);
                    funcList.get(5).setValue(0);
                    funcAdapater.notifyItemChanged(5);
                    setTextCompoundDrawable(sw_device_detail.this, viewBinding.tvVideoFullscreen, R.mipmap.swvideo_record, getString(R.string.device_video), R.color.white, R.color.white, 1);

                    viewBinding.llRecordingTime.setVisibility(View.GONE);
                    handler.sendEmptyMessage(0);
                });
            }

            @Override
            public void onError(int code, String error) {
                runOnUiThread(() -> {
                    if (isTokenError(code)){
                        SysUtils.showToast(sw_device_detail.this, getTokenErrorCodeStr(sw_device_detail.this, code, error), Toast.LENGTH_LONG);
                        viewBinding.devdetailTop.tvTitle.postDelayed(() -> {
                            receviceLogout();
                        }, 1500);
                    }else {
                        SysUtils.showToast(sw_device_detail.this, getErrorCodeStr(sw_device_detail.this, code, error), Toast.LENGTH_LONG);
                    }
                });
            }
        });
    }

    /**
     * Needs siren support, a running stream and no talk. Sends the opposite of entry 6 (1 sends
     * false, anything else true) and on success stores 1 → 0, anything else → 1; a reported value
     * of 2 sends true and becomes 1.
     */
    private void enableAlarm() { // 开启/关闭警报
        if (!isSupportSiren(cameraModel)){
            SysUtils.showToast(sw_device_detail.this, getString(R.string.cant_to_operator), Toast.LENGTH_LONG);
            return;
        }
        if (!viewBinding.playerMain.isSelected()){
            return;
        }
        if (funcList.get(1).getValue() == 0x01) {
            SysUtils.showToast(sw_device_detail.this, getString(R.string.please_close_audio), Toast.LENGTH_LONG);
            return;
        }
        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).switchSirenEnable(cameraModel.getDdnsHost(), cameraModel.getUid(), funcList.get(6).getValue() == 0x01 ? false : true, new IResultCallback() {
            @Override
            public void onSuccess() {
                ZtLog.getInstance().e(TAG, "switchSirenEnable onSuccess");
                viewBinding.devdetailTop.tvTitle.post(() -> {
                    funcList.get(6).setValue(funcList.get(6).getValue() == 0x01 ? 0 : 1);
                    funcAdapater.notifyItemChanged(6);
                });
            }

            @Override
            public void onError(int code, String error) {
                runOnUiThread(() -> {
                    if (isTokenError(code)){
                        SysUtils.showToast(sw_device_detail.this, getTokenErrorCodeStr(sw_device_detail.this, code, error), Toast.LENGTH_LONG);
                        viewBinding.devdetailTop.tvTitle.postDelayed(() -> {
                            receviceLogout();
                        }, 1500);
                    }else {
                        SysUtils.showToast(sw_device_detail.this, getErrorCodeStr(sw_device_detail.this, code, error), Toast.LENGTH_LONG);
                    }
                });
            }
        });
    }

    /**
     * Same toggle pattern on entry 7 through switchWhiteLightEnable, gated by full-colour support.
     */
    private void enableLight() { // 开启/关闭可见光/布光灯
        if (!isSupportFullColor(cameraModel)){
            SysUtils.showToast(sw_device_detail.this, getString(R.string.cant_to_operator), Toast.LENGTH_LONG);
            return;
        }
        if (!viewBinding.playerMain.isSelected()){
            return;
        }
        if (funcList.get(1).getValue() == 0x01) {
            SysUtils.showToast(sw_device_detail.this, getString(R.string.please_close_audio), Toast.LENGTH_LONG);
            return;
        }
        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).switchWhiteLightEnable(cameraModel.getDdnsHost(), cameraModel.getUid(), funcList.get(7).getValue() == 0x01 ? false : true, new IResultCallback() {
            @Override
            public void onSuccess() {
                ZtLog.getInstance().e(TAG, "------->>>>>enableLight onSuccess");
                viewBinding.devdetailTop.tvTitle.post(() -> {
                    funcList.get(7).setValue(funcList.get(7).getValue() == 0x01 ? 0 : 1);
                    funcAdapater.notifyItemChanged(7);
                });
            }

            @Override
            public void onError(int code, String error) {
                ZtLog.getInstance().e(TAG, "------->>>>>enableLight onError:  code:" + code + "  msg:" + error);
                runOnUiThread(() -> {
                    if (isTokenError(code)){
                        SysUtils.showToast(sw_device_detail.this, getTokenErrorCodeStr(sw_device_detail.this, code, error), Toast.LENGTH_LONG);
                        viewBinding.devdetailTop.tvTitle.postDelayed(() -> {
                            receviceLogout();
                        }, 1500);
                    }else {
                        SysUtils.showToast(sw_device_detail.this, getErrorCodeStr(sw_device_detail.this, code, error), Toast.LENGTH_LONG);
                    }
                });
            }
        });
    }

    /**
     * Not for low-power devices or during talk; no running stream is needed, so it also works from
     * the sleep overlay. Sends the opposite of entry 8.
     */
    private void enableSleep() { // 开启/关闭休眠
        if (funcList.get(0x01).getValue() == 0x01) {
            SysUtils.showToast(sw_device_detail.this, getString(R.string.please_close_audio), Toast.LENGTH_LONG);
            return;
        }
        if (isLowPower(cameraModel)){
            SysUtils.showToast(sw_device_detail.this, getString(R.string.cant_to_operator), Toast.LENGTH_LONG);
            return;
        }
        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).switchCameraPrivacyModel(cameraModel.getDdnsHost(), cameraModel.getUid(), funcList.get(8).getValue() == 0x01 ? false : true, new IResultCallback() {
            @Override
            public void onSuccess() {
                viewBinding.devdetailTop.tvTitle.post(() -> {
                    // enableSleepSucc runs first, so the posted event (id 12, list position,
                    // devDormancy JSON) carries the new value.
                    enableSleepSucc();
                    EventBus.getDefault().post(new eventBusEntity(12, "12event_updateCameramodel", curPosition + "", "{\"devDormancy\":" + funcList.get(8).getValue() + "}"));
                });
            }

            @Override
            public void onError(int code, String error) {
                runOnUiThread(() -> {
                    if (isTokenError(code)){
                        SysUtils.showToast(sw_device_detail.this, getTokenErrorCodeStr(sw_device_detail.this, code, error), Toast.LENGTH_LONG);
                        viewBinding.devdetailTop.tvTitle.postDelayed(() -> {
                            receviceLogout();
                        }, 1500);
                    }else {
                        SysUtils.showToast(sw_device_detail.this, getErrorCodeStr(sw_device_detail.this, code, error), Toast.LENGTH_LONG);
                    }
                });
            }
        });
    }

    /**
     * Flips entry 8, copies it to the model and shows the overlay when now dormant, then restarts
     * the stream. With a stream running it stops and calls startRealPlayer, which returns at once
     * while the overlay shows; so entering sleep leaves playback stopped and leaving it starts
     * playback.
     */
    private void enableSleepSucc() {
        funcList.get(8).setValue(funcList.get(8).getValue() == 0x01 ? 0 : 1);
        funcAdapater.notifyItemChanged(8);
        cameraModel.setDevDormancy(funcList.get(8).getValue());

        viewBinding.llOffline.setVisibility(funcList.get(8).getValue() == 0x01 ? View.VISIBLE : View.GONE);
        viewBinding.btnOffline.setVisibility(View.VISIBLE);
        setTextCompoundDrawable(this, viewBinding.tvOffline, R.mipmap.swhome_statu_sleep, getString(R.string.device_sleeping), 0, 0, 1);
        if (viewBinding.playerMain.isSelected()) {
            ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).stopRealPlay(new IResultCallback() {
                @Override
                public void onSuccess() {
                    ZtLog.getInstance().e(TAG, "stopRealPlay 成功");
                    runOnUiThread(() -> {
                        viewBinding.playerMain.setSelected(false);
                        startRealPlayer();
                    });
                }

                @Override
                public void onError(int code, String error) {
                    ZtLog.getInstance().e(TAG, "stopRealPlay 失败");
                }
            });
        } else {
            startRealPlayer();
        }

    }

    /**
     * On success hides the overlay, marks the model's status 1, shows the signal icons, starts the
     * stream and posts event 12 with ddnsStatus 1 for the list position.
     */
    private void wakeBell() { // 唤醒设备
        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).wakeupBell(cameraModel.getDdnsHost(), cameraModel.getUid(), new IResultCallback() {
            @Override
            public void onSuccess() {
                viewBinding.devdetailTop.tvTitle.post(() -> {
                    viewBinding.llOffline.setVisibility(View.GONE);
                    cameraModel.setDdnsStatus(1); // 默认在线
                    viewBinding.llSingle.setVisibility(cameraModel.ddnsStatus == 1 ? View.VISIBLE : View.GONE);
                    viewBinding.llFullscreenSingle.setVisibility(cameraModel.ddnsStatus == 1 ? View.VISIBLE : View.GONE);
                    startRealPlayer();
                    EventBus.getDefault().post(new eventBusEntity(12, "12event_updateCameramodel", curPosition + "", "{\"ddnsStatus\":" + 1 + "}"));
                });
            }

            @Override
            public void onError(int code, String error) {
                runOnUiThread(() -> {
                    if (isTokenError(code)){
                        SysUtils.showToast(sw_device_detail.this, getTokenErrorCodeStr(sw_device_detail.this, code, error), Toast.LENGTH_LONG);
                        viewBinding.devdetailTop.tvTitle.postDelayed(() -> {
                            receviceLogout();
                        }, 1500);
                    }else {
                        SysUtils.showToast(sw_device_detail.this, getErrorCodeStr(sw_device_detail.this, code, error), Toast.LENGTH_LONG);
                    }
                });
            }
        });
    }

    /**
     * Slider from 1 to 100 % starting at entry 9; the chosen value is sent and stored in entry 9
     * only after success. No stream or talk check applies.
     */
    private void showVolumeDialog() { // 音量
        swDialog_AudioValue dialog = new swDialog_AudioValue(this);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOperationAndListener(getString(R.string.device_voice_value_tip), "%", 1, 100, funcList.get(9).getValue(), (value -> {
            ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).setCameraVolume(cameraModel.getDdnsHost(), cameraModel.getUid(), value, new IResultCallback() {

                @Override
                public void onSuccess() {
                    viewBinding.devdetailTop.tvTitle.post(()-> {
                                funcList.get(9).setValue(value);
                                funcAdapater.notifyItemChanged(9);
                            });
                    ZtLog.getInstance().e(TAG, "setCameraVolume onSuccess");
                }

                @Override
                public void onError(int code, String error) {
                    runOnUiThread(() -> {
                        if (isTokenError(code)){
                            SysUtils.showToast(sw_device_detail.this, getTokenErrorCodeStr(sw_device_detail.this, code, error), Toast.LENGTH_LONG);
                            viewBinding.devdetailTop.tvTitle.postDelayed(() -> {
                                receviceLogout();
                            }, 1500);
                        }else {
                            SysUtils.showToast(sw_device_detail.this, getErrorCodeStr(sw_device_detail.this, code, error), Toast.LENGTH_LONG);
                            ZtLog.getInstance().e(TAG, "setCameraVolume onError code=" + code + ",error=" + error);
                        }
                    });
                }
            });
        }));
        dialog.show();
    }

    /**
     * Toggle pattern on entry 10; because the adapter lights this entry at 0 or below, a
     * successful switch from 1 to 0 lights it.
     */
    private void enableScreen() { // 开启/关闭熄灭屏幕
        if (!isSupportScreenTurnOff(cameraModel)){
            SysUtils.showToast(sw_device_detail.this, getString(R.string.cant_to_operator), Toast.LENGTH_LONG);
            return;
        }
        if (!viewBinding.playerMain.isSelected()){
            return;
        }
        if (funcList.get(1).getValue() == 0x01) {
            SysUtils.showToast(sw_device_detail.this, getString(R.string.please_close_audio), Toast.LENGTH_LONG);
            return;
        }
        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).switchScreenEnable(cameraModel.getDdnsHost(), cameraModel.getUid(), funcList.get(10).getValue() == 0x01 ? false : true, new IResultCallback() {
            @Override
            public void onSuccess() {
                viewBinding.devdetailTop.tvTitle.post(() -> {
                    funcList.get(10).setValue(funcList.get(10).getValue() == 0x01 ? 0 : 1);
                    funcAdapater.notifyItemChanged(10);
                });
            }

            @Override
            public void onError(int code, String error) {
                runOnUiThread(() -> {
                    if (isTokenError(code)){
                        SysUtils.showToast(sw_device_detail.this, getTokenErrorCodeStr(sw_device_detail.this, code, error), Toast.LENGTH_LONG);
                        viewBinding.devdetailTop.tvTitle.postDelayed(() -> {
                            receviceLogout();
                        }, 1500);
                    }else {
                        SysUtils.showToast(sw_device_detail.this, getErrorCodeStr(sw_device_detail.this, code, error), Toast.LENGTH_LONG);
                    }

                });
            }
        });
    }


    // 抗闪烁：60Hz / 50Hz / 关闭(0)
    private void showFlickerDialog() {
        // Needs a running stream and no talk. The first sheet item is the heading; the 60 Hz, 50
        // Hz and off items are coloured and marked when entry 11 holds 60, 50 or 0, and picking
        // one calls setflicker unless isClose is true.
        if (!viewBinding.playerMain.isSelected()){
            return;
        }
        if (funcList.get(1).getValue() == 0x01) {
            SysUtils.showToast(sw_device_detail.this, getString(R.string.please_close_audio), Toast.LENGTH_LONG);
            return;
        }
        swDialog_AlterSheet dialog = new swDialog_AlterSheet(this, swDialog_AlterSheet.DialogType.Sheet);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog
                .addSheetItem(true, getString(R.string.device_flicker), getColor(R.color.titletxcolor), 0, false, null)
                .addSheetItem(false, getString(R.string.device_flicker_60hz), getColor(funcList.get(0x0B).getValue() == 60 ? R.color.maincolor : R.color.titletxcolor), 0, funcList.get(0x0B).getValue() == 60 ? true : false, (item, position, isClose) -> {
                    if (isClose) {
                        return;
                    }
                    setflicker(60);
                }).addSheetItem(false, getString(R.string.device_flicker_50hz), getColor(funcList.get(0x0B).getValue() == 50 ? R.color.maincolor : R.color.titletxcolor), 0, funcList.get(0x0B).getValue() == 50 ? true : false, (item, position, isClose) -> {
                    if (isClose) {
                        return;
                    }
                    setflicker(50);
                }).addSheetItem(false, getString(R.string.device_off), getColor(funcList.get(0x0B).getValue() == 0 ? R.color.maincolor : R.color.titletxcolor), 0, funcList.get(0x0B).getValue() == 0 ? true : false, (item, position, isClose) -> {
                    if (isClose) {
                        return;
                    }
                    setflicker(0);
                })
                .show();
    }
    /**
     * frequency is sent as given (60, 50 or 0) and stored in entry 11 on success.
     */
    private void setflicker(int frequency) {
        // A value other than 60, 50 or 0, as may come from an event, marks no item in the flicker
        // dialog.
        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).setCameraAntiFlicker(cameraModel.getDdnsHost(), cameraModel.getUid(), frequency, new IResultCallback() {

            @Override
            public void onSuccess() {
                ZtLog.getInstance().e(TAG, "setCameraAntiFlicker onSuccess");
                viewBinding.devdetailTop.tvTitle.post(()-> {
                            funcList.get(0x0B).setValue(frequency);
                            funcAdapater.notifyItemChanged(0x0B);
                        });
            }

            @Override
            public void onError(int code, String error) {
                runOnUiThread(() -> {
                    if (isTokenError(code)){
                        SysUtils.showToast(sw_device_detail.this, getTokenErrorCodeStr(sw_device_detail.this, code, error), Toast.LENGTH_LONG);
                        viewBinding.devdetailTop.tvTitle.postDelayed(() -> {
                            receviceLogout();
                        }, 1500);
                    }else {
                        SysUtils.showToast(sw_device_detail.this, getErrorCodeStr(sw_device_detail.this, code, error), Toast.LENGTH_LONG);
                    }
                });
            }
        });
    }

    /**
     * Toggle pattern on entry 12; here the stream and talk checks run before the support check.
     */
    private void enableMovement() {
        if (!viewBinding.playerMain.isSelected()){
            return;
        }
        if (funcList.get(0x01).getValue() == 0x01) {
            SysUtils.showToast(sw_device_detail.this, getString(R.string.please_close_audio), Toast.LENGTH_LONG);
            return;
        }

        if (!isSupportMotionDetect(cameraModel)){
            SysUtils.showToast(sw_device_detail.this, getString(R.string.cant_to_operator), Toast.LENGTH_LONG);
            return;
        }

        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).switchCameraMotionDetect(cameraModel.getDdnsHost(), cameraModel.getUid(), funcList.get(12).getValue() == 0x01 ? false : true, new IResultCallback() {
            @Override
            public void onSuccess() {
                viewBinding.devdetailTop.tvTitle.post(()-> {
                    funcList.get(12).setValue(funcList.get(12).getValue() == 0x01 ? 0 : 1);
                    funcAdapater.notifyItemChanged(12);
                });
            }

            @Override
            public void onError(int code, String error) {
                runOnUiThread(() -> {
                    if (isTokenError(code)){
                        SysUtils.showToast(sw_device_detail.this, getTokenErrorCodeStr(sw_device_detail.this, code, error), Toast.LENGTH_LONG);
                        viewBinding.devdetailTop.tvTitle.postDelayed(() -> {
                            receviceLogout();
                        }, 1500);
                    }else {
                        SysUtils.showToast(sw_device_detail.this, getErrorCodeStr(sw_device_detail.this, code, error), Toast.LENGTH_LONG);
                    }
                });
            }
        });
    }

    /**
     * Toggle pattern on entry 13 through switchPersonDetect, gated by person-detect support.
     */
    private void enablePeopleSurvey() {
        if (!isSupportPersonDetect(cameraModel)){
            SysUtils.showToast(sw_device_detail.this, getString(R.string.cant_to_operator), Toast.LENGTH_LONG);
            return;
        }
        if (!viewBinding.playerMain.isSelected()){
            return; // 不让进行设置
        }
        if (funcList.get(1).getValue() == 0x01) {
            SysUtils.showToast(sw_device_detail.this, getString(R.string.please_close_audio), Toast.LENGTH_LONG);
            return;
        }


        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).switchPersonDetect(cameraModel.getDdnsHost(), cameraModel.getUid(), funcList.get(0x0D).getValue() == 0x01 ? false : true, new IResultCallback() {
            @Override
            public void onSuccess() {
                ZtLog.getInstance().e(TAG, "switchPersonDetect onSuccess");
                viewBinding.devdetailTop.tvTitle.post(() -> {
                            funcList.get(0x0D).setValue(funcList.get(0x0D).getValue() == 0x01 ? 0 : 1);
                            funcAdapater.notifyItemChanged(0x0D);
                        });
            }

            @Override
            public void onError(int code, String error) {
                runOnUiThread(() -> {
                    if (isTokenError(code)){
                        SysUtils.showToast(sw_device_detail.this, getTokenErrorCodeStr(sw_device_detail.this, code, error), Toast.LENGTH_LONG);
                        viewBinding.devdetailTop.tvTitle.postDelayed(() -> {
                            receviceLogout();
                        }, 1500);
                    }else {
                        SysUtils.showToast(sw_device_detail.this, getErrorCodeStr(sw_device_detail.this, code, error), Toast.LENGTH_LONG);
                    }

                });
            }
        });
    }


    /**
     * Toggle pattern on entry 14 through switchIndicatorEnable, gated by isSupportLed.
     */
    private void enableLamp() {
        if (!isSupportLed(cameraModel)){
            SysUtils.showToast(sw_device_detail.this, getString(R.string.cant_to_operator), Toast.LENGTH_LONG);
            return;
        }
        if (!viewBinding.playerMain.isSelected()){
            return;
        }
        if (funcList.get(1).getValue() == 0x01) {
            SysUtils.showToast(sw_device_detail.this, getString(R.string.please_close_audio), Toast.LENGTH_LONG);
            return;
        }
        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).switchIndicatorEnable(cameraModel.getDdnsHost(), cameraModel.getUid(), funcList.get(14).getValue() == 0x01 ? false : true, new IResultCallback() {
            @Override
            public void onSuccess() {
                viewBinding.devdetailTop.tvTitle.post(() -> {
                            funcList.get(14).setValue(funcList.get(14).getValue() == 0x01 ? 0 : 1);
                            funcAdapater.notifyItemChanged(14);
                        });
            }

            @Override
            public void onError(int code, String error) {
                runOnUiThread(() -> {
                    if (isTokenError(code)){
                        SysUtils.showToast(sw_device_detail.this, getTokenErrorCodeStr(sw_device_detail.this, code, error), Toast.LENGTH_LONG);
                        viewBinding.devdetailTop.tvTitle.postDelayed(() -> {
                            receviceLogout();
                        }, 1500);
                    }else {
                        SysUtils.showToast(sw_device_detail.this, getErrorCodeStr(sw_device_detail.this, code, error), Toast.LENGTH_LONG);
                    }

                });

            }
        });
    }

    /**
     * PTZ devices only. One dialog is kept in dialogPreset and reused, always handed the shared
     * presetList. A select with isSelect true moves to that preset; otherwise the add dialog opens
     * for that position.
     */
    private void showCollectLocation() {
        if (!isSupportPanTitle(cameraModel)){
            SysUtils.showToast(sw_device_detail.this, getString(R.string.cant_to_operator), Toast.LENGTH_LONG);
            return;
        }
        if (dialogPreset == null){
            dialogPreset = new swDialog_PresetLoc(this);
        }
        dialogPreset.setCancelable(true);
        dialogPreset.setCanceledOnTouchOutside(true);
        dialogPreset.setDataClick(presetList, new swDialog_PresetLoc.adapter.itemClick() {
            @Override
            public void delete(GetPresetPointListRes.CollectionModel item, int position) {
                presetDelete(dialogPreset, item, position);
            }

            @Override
            public void select(boolean isSelect, GetPresetPointListRes.CollectionModel item, int position) {
                if (isSelect) {
                    ptzToPreset(item.getPresetIndex());
                } else {
                    presetUpdateOrAdd(dialogPreset, isSelect, item, position);
                }
            }
        });
        dialogPreset.show();
    }
    /**
     * Created on first use and reused; ptzToPreset dismisses it after a successful move.
     */
    private swDialog_PresetLoc dialogPreset;

    /**
     * Name dialog, at most 6 characters, not closable from outside. An empty name is refused; with
     * isSelect true a changed name is updated and an unchanged one ignored, otherwise a new preset
     * is added at position.
     */
    private void presetUpdateOrAdd(swDialog_PresetLoc dialog, boolean isSelect, GetPresetPointListRes.CollectionModel item, int position) {
        swDialog_AlterSheet dialog_preset = new swDialog_AlterSheet(this);
        dialog_preset.setTitle(getString(isSelect ? R.string.device_presetloc_update : R.string.device_presetloc_add));
        dialog_preset.setEtMessage(item.getName());
        dialog_preset.setEtHint(getString(R.string.device_presetloc_hint), ContextCompat.getColor(this, R.color.graybgcolor));
        dialog_preset.setCancelable(false);//弹窗外不能关闭弹窗
        dialog_preset.setCanceledOnTouchOutside(false);//点击弹窗外面不能关闭弹窗
        dialog_preset.setEtMaxLen(6);
        dialog_preset.setEtTextType(1);
        dialog_preset.setPositiveButton(getString(R.string.ok), view -> {
            if (dialog_preset.getEtText().isEmpty()) {
                SysUtils.showToast(sw_device_detail.this, getString(R.string.notEmpty), Toast.LENGTH_LONG);
                return;
            }
            if (isSelect) {
                if (!dialog_preset.getEtText().equals(item.getName())) {
                    updatePresetName(dialog, dialog_preset.getEtText(), item, position);
                }
            } else {
                addPresetLoc(dialog, dialog_preset.getEtText(), position);
            }
        });
        dialog_preset.setNegativeButton(getString(R.string.cancel), view -> {

        });
        dialog_preset.show();
    }

    /**
     * Confirm dialog; OK deletes by the item's presetIndex, not by its list position.
     */
    private void presetDelete(swDialog_PresetLoc dialog, GetPresetPointListRes.CollectionModel item, int position) {
        swDialog_AlterSheet dialog_delete = new swDialog_AlterSheet(this);
        dialog_delete.setCancelable(true);
        dialog_delete.setCanceledOnTouchOutside(true);
        dialog_delete.setTitleVisiable(View.GONE);
        dialog_delete.setMessage(getString(R.string.device_presetloc_delete));
        dialog_delete.setPositiveButton(getString(R.string.ok), view -> deletePresetLoc(dialog, item.getPresetIndex()));
        dialog_delete.setNegativeButton(getString(R.string.cancel), view -> {

        });
        dialog_delete.show();

    }


    /**
     * 添加预置位
     *
     * @param position
     */
    private void addPresetLoc(swDialog_PresetLoc dialog, String name, int position) {

        // Schedules a cover snapshot, taken 2 s later, and saves the preset with the main player,
        // slot position, name and the cover.jpg path; success reloads the list into the dialog.
        takeCover();
        String path = Constant.APP_PATH + cameraModel.getUid();
        String coverPath = path + File.separator + "cover.jpg";
        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).saveDevicePreset(viewBinding.playerMain, position, name, coverPath, new IResultCallback() {
            @Override
            public void onSuccess() {
                getPresetList(dialog);
            }

            @Override
            public void onError(int code, String error) {
                runOnUiThread(() -> {
                    if (isTokenError(code)){
                        SysUtils.showToast(sw_device_detail.this, getTokenErrorCodeStr(sw_device_detail.this, code, error), Toast.LENGTH_LONG);
                        viewBinding.devdetailTop.tvTitle.postDelayed(() -> {
                            receviceLogout();
                        }, 1500);
                    }else {
                        SysUtils.showToast(sw_device_detail.this, getErrorCodeStr(sw_device_detail.this, code, error), Toast.LENGTH_LONG);
                    }

                });
            }
        });

    }

    // 修改预置位
    private void updatePresetName(swDialog_PresetLoc dialog, String name, GetPresetPointListRes.CollectionModel item, int position) {
        // position counts from 1 against presetList, so position 1 renames presetList[0] and
        // refreshes adapter row 0.
        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).updateDevicePresetName(item.getPresetIndex(), name, new IResultCallback() {
            @Override
            public void onSuccess() {
                presetList.get(position-1).setName(name);
                dialog.getApt().notifyItemChanged(position-1);
            }

            @Override
            public void onError(int code, String error) {
                runOnUiThread(() -> {
                    if (isTokenError(code)){
                        SysUtils.showToast(sw_device_detail.this, getTokenErrorCodeStr(sw_device_detail.this, code, error), Toast.LENGTH_LONG);
                        viewBinding.devdetailTop.tvTitle.postDelayed(() -> {
                            receviceLogout();
                        }, 1500);
                    }else {
                        SysUtils.showToast(sw_device_detail.this, getErrorCodeStr(sw_device_detail.this, code, error), Toast.LENGTH_LONG);
                    }

                });
            }
        });

    }

    // 删除预置位
    private void deletePresetLoc(swDialog_PresetLoc dialog, int presetIndex) {
        // The whole list is reloaded after a deletion.
        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).deleteDevicePreset(presetIndex, new IResultCallback() {
            @Override
            public void onSuccess() {
                ZtLog.getInstance().e(TAG, "deleteItem position=" + presetIndex + "删除成功");
                // Reloads into the dialog that asked for the delete.
                getPresetList(dialog);
            }

            @Override
            public void onError(int code, String error) {
                runOnUiThread(() -> {
                    if (isTokenError(code)){
                        SysUtils.showToast(sw_device_detail.this, getTokenErrorCodeStr(sw_device_detail.this, code, error), Toast.LENGTH_LONG);
                        viewBinding.devdetailTop.tvTitle.postDelayed(() -> {
                            receviceLogout();
                        }, 1500);
                    }else {
                        SysUtils.showToast(sw_device_detail.this, getErrorCodeStr(sw_device_detail.this, code, error), Toast.LENGTH_LONG);
                    }

                    ZtLog.getInstance().e(TAG, "deleteItem position=" + presetIndex + "删除失败; code=" + code + "error=" + error);
                });
            }
        });
    }


    /**
     * 预置位转到
     *
     * @param presetIndex
     */
    public void ptzToPreset(int presetIndex) {
        // Needs a running stream and no talk; moves to presetIndex and closes the preset dialog if
        // it is showing.
        if (!viewBinding.playerMain.isSelected()){
            return;
        }
        if (funcList.get(1).getValue() == 0x01) {
            SysUtils.showToast(sw_device_detail.this, getString(R.string.please_close_audio), Toast.LENGTH_LONG);
            return;
        }

        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).preGo(presetIndex, new IResultCallback() {
            @Override
            public void onSuccess() {
                if (dialogPreset != null && dialogPreset.isShowing()) {
                    dialogPreset.dismiss();
                }
                ZtLog.getInstance().e(TAG, "ptzToCollection position=" + presetIndex + "成功");
            }

            @Override
            public void onError(int code, String error) {
                runOnUiThread(() -> {
                    if (isTokenError(code)){
                        SysUtils.showToast(sw_device_detail.this, getTokenErrorCodeStr(sw_device_detail.this, code, error), Toast.LENGTH_LONG);
                        viewBinding.devdetailTop.tvTitle.postDelayed(() -> {
                            receviceLogout();
                        }, 1500);
                    }else {
                        SysUtils.showToast(sw_device_detail.this, getErrorCodeStr(sw_device_detail.this, code, error), Toast.LENGTH_LONG);
                    }

                });
            }
        });
    }

    @Override
    protected void onPause() {
        // Ends talk and recording if active, stops the stream and drops keep-screen-on;
        // ResumeEvent starts everything again. videoTalk(true) still passes its permission and
        // playing checks, so talk ends only while the stream is marked running.
        super.onPause();

        ZtLog.getInstance().e(TAG, "onPause");
        if (funcList.get(0x01).getValue() == 0x01) {
            videoTalk(true);
        }

        // 录像
        if (funcList.get(5).getValue() > 0) {
            stopRecord();
        }

        // 关闭 停止播放并移除窗口
        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).stopRealPlay(new IResultCallback() {
            @Override
            public void onSuccess() {
                viewBinding.playerMain.setSelected(false);
                ZtLog.getInstance().e(TAG, "stopRealPlay onSuccess");
            }
            @Override
            public void onError(int code, String error) {
                ZtLog.getInstance().e(TAG, "stopRealPlay onError code = " + code + ", error = " + error);
            }
        });

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    // 返回
    @Override
    public void onBackPressed() {
        // In landscape, back only rotates to portrait; in portrait, leaving is refused while
        // recording.
        if (!isPortrait) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            // 录像
            if (funcList.get(5).getValue() > 0) {
                SysUtils.showToast(sw_device_detail.this, getString(R.string.please_close_vedioing), Toast.LENGTH_LONG);
                return;
            }
            super.onBackPressed();
        }
    }

    @Override
    protected void DestroyEvent() {
        // Same cleanup as onPause, plus unregistering from EventBus and clearing the handler so
        // the recording clock posts no more ticks.
        if (funcList.get(0x01).getValue() == 0x01) {
            videoTalk(true);
        }
        // 录像
        if (funcList.get(5).getValue() > 0) {
            stopRecord();
        }

        // 关闭 停止播放并移除窗口
        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).stopRealPlay(new IResultCallback() {
            @Override
            public void onSuccess() {
            }
            @Override
            public void onError(int code, String error) {
            }
        });

        EventBus.getDefault().unregister(this);

        handler.removeCallbacksAndMessages(null);
    }

}
