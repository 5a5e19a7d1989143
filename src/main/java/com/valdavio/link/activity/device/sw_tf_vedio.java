/*
 * Plays back the recordings stored on one camera's SD card for a chosen day, shows them on a
 * draggable timeline, and lets the user pause, change speed, mute, take a snapshot and download a
 * clip. On resume the card status is queried. A usable card leads to startSDConnecting, which
 * wakes low-power devices before videoSearch lists the day's records; vedioSearchSuccess then
 * sorts them, feeds the timeline and plays the first one. A one-second Handler tick calls
 * notifyCardProgress, which moves the timeline marker or hands over to playNext, while a finished
 * drag ends in onCardActionStop, which seeks inside a record or switches to another one.
 * recordList and the timeline's item list share indexes, and playerMain's selected state works as
 * the is-playing flag that the tick, speed, mute, snapshot and pause logic all read.
 */
package com.valdavio.link.activity.device;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aidriving.library_core.ZtAppSdk;
import com.aidriving.library_core.callback.ICameraSDStatusAndSdStorageModelCallback;
import com.aidriving.library_core.callback.IIntArrayListCallback;
import com.aidriving.library_core.callback.IResultCallback;
import com.aidriving.library_core.callback.IVodDownloadCallback;
import com.aidriving.library_core.callback.IVodRecordListCallback;
import com.aidriving.library_core.logger.ZtLog;
import com.aidriving.library_core.manager.deviceControl.model.CameraSDStatusAndSdStorageModel;
import com.aidriving.library_core.manager.deviceControl.model.Record;
import com.aidriving.library_core.manager.deviceControl.model.SdRecordInfo;
import com.aidriving.library_core.platform.bean.response.GetDeviceListRes;
import com.blankj.utilcode.util.TimeUtils;
import com.hjq.permissions.XXPermissions;
import com.valdavio.link.R;
import com.valdavio.link.activity.my.sw_webcloud;
import com.valdavio.link.base.BaseActivity;
import com.valdavio.link.base.BaseAdapter;
import com.valdavio.link.base.BaseHolder;
import com.valdavio.link.customView.swDialog_Calender;
import com.valdavio.link.customView.swDialog_download;
import com.valdavio.link.customView.timershaft.TimeAxisUtil;
import com.valdavio.link.customView.timershaft.TimeLineRegionItem;
import com.valdavio.link.customView.timershaft.View_timeline;
import com.valdavio.link.databinding.SwTfVedioBinding;
import com.valdavio.link.databinding.SwitemSelectdateBinding;
import com.valdavio.link.entity.DateBean;
import com.valdavio.link.entity.MqttMsgBean;
import com.valdavio.link.utils.CameraModelCheck;
import com.valdavio.link.utils.CompareUtil;
import com.valdavio.link.utils.Constant;
import com.valdavio.link.utils.ConvertUtils;
import com.valdavio.link.utils.ErrorCodeUtils;
import com.valdavio.link.utils.ImageVideoRelaUtil;
import com.valdavio.link.utils.SpUtils;
import com.valdavio.link.utils.SysUtils;
import com.valdavio.link.utils.permission.PermissionInterceptor;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Must be started with a serializable CameraModel in the Intent extra "curdevicemodel"; initData
 * reads its name, uid and screen layout straight away, and nearly every SDK call below goes
 * through getDeviceControlManager(cameraModel).
 */
public class sw_tf_vedio extends BaseActivity<SwTfVedioBinding> {
    private static final String TAG = sw_tf_vedio.class.getSimpleName();
    private String[] weekdays;
    private BaseAdapter<DateBean, SwitemSelectdateBinding> dateAdapater;
    private swDialog_Calender dialogCalender;
    private GetDeviceListRes.CameraModel cameraModel;
    /**
     * Pending seek position within the current record, from 0 to 100 percent. 0 means play from
     * the start; playSuccess consumes a non-zero value once the next play succeeds.
     */
    private double percent;
    /**
     * Records for mSelectDate. Each successful search replaces the whole list, and
     * vedioSearchSuccess sorts it. Index i matches item i of the timeline built from it, and
     * onCardActionStop, playNext and notifyCardProgress rely on that match.
     */
    private ArrayList<Record> recordList;
    private swDialog_download dialogDownload;
    private Handler handler;
    private long editStartSecond, editEndSecond;
    /**
     * Set from the start of videoSearch until its callback. While it is set, new searches, date
     * changes and pause/play are refused with a toast.
     */
    private boolean isLoadingFile;
    /**
     * Snapshot of playerMain's selected state taken in onPause, so the next initSdStatus can
     * resume the existing session instead of searching again.
     */
    private boolean isPlayingOnPause;
    /**
     * Months already answered by getTFInMonth, keyed as yyyyMM. A month is added only after a
     * successful reply, so a failed month is asked for again next time.
     */
    private Set<String> curMonthLoaded;
    /**
     * Days with recordings as yyyy-MM-dd strings; both the date strip's red dots and the calendar
     * dialog read this set.
     */
    private Set<String> curMonthDays;
    /**
     * The seven-day strip, oldest day first, with today at index 6.
     */
    List<DateBean> mDateList;
    /**
     * Captured once in initData while in portrait and reused by both layout methods, so
     * screenWidth stays the short side even in landscape.
     */
    private int screenWidth;
    private int screenHeight;
    private boolean isPortrait = true;

    private float videoScale = 1f;
    /**
     * Height-to-width ratio 0.5625 (9/16) used for every player container. With a 1080 px wide
     * screen, the main player gets (int)(1080 × 0.5625) = 607 px of height.
     */
    private float splitRate = 0.5625f;
    private String mSelectDate="";
    private int mSelectDataIndex=0;
    /**
     * Keeps the one-second Handler loop going. onPause clears it, after which the next tick
     * empties the queue instead of rescheduling itself.
     */
    private boolean isHandlerRunning=false;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    /**
     * Wires views and listeners, builds the date strip and the two dialogs, creates the progress
     * Handler and asks for the current month's red dots. Playback itself is started from
     * ResumeEvent through initSdStatus.
     */
    @Override
    public void initData() {

        // Unregistered in DestroyEvent; onMqttMsg receives its events on the main thread.
        EventBus.getDefault().register(this);
        // The cloud banner is hidden only when the country check passes and the "swisViewer"
        // preference, which defaults to true, is set; verticalScreen repeats the same test.
        viewBinding.llCloudad.rootView.setVisibility((SpUtils.isCountryCN(this)&&SpUtils.get(this, "swisViewer",true))?View.GONE:View.VISIBLE);
        cameraModel = (GetDeviceListRes.CameraModel) getIntent().getSerializableExtra("curdevicemodel");
        viewBinding.tfvedioTop.topArea.getLayoutParams().height= SysUtils.getStatusBarHeight(this);
        viewBinding.tfvedioTop.tvTitle.setText(cameraModel.getName());
        // doBack stops any running search and playback before the activity finishes.
        viewBinding.tfvedioTop.imgBack.setOnClickListener(view -> {
            doBack();
            finish();
        });
        // Only rotates back to portrait; onConfigurationChanged then rebuilds the portrait layout.
        viewBinding.imgBackFullscreen.setOnClickListener(v->{
            if(!isPortrait){
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });
        recordList = new ArrayList<>();
        screenWidth = SysUtils.getScreen(this, true);
        screenHeight = SysUtils.getScreen(this, false);
        viewBinding.vContainerMain.getLayoutParams().height = (int) (screenWidth * splitRate);
        viewBinding.playerMain.setIsCanTouch(true);
        // A single-screen model hides both sub players. A double-screen model shows sub1 at full
        // width. A three-screen model puts sub1 and sub2 side by side, each half of the width
        // minus a dp2 gap. If dp2 were 4 px on a 1080 px screen, each would be (1080 − 4) / 2 =
        // 538 wide and (int)(538 × 0.5625) = 302 high.
        if (CameraModelCheck.isSingleScreen(cameraModel)) {
            viewBinding.vContainerSub1.setVisibility(View.GONE);
            viewBinding.vContainerSub2.setVisibility(View.GONE);
        } else if (CameraModelCheck.isDoubleScreen(cameraModel)) {
            viewBinding.vContainerSub1.setVisibility(View.VISIBLE);
            viewBinding.vContainerSub1.getLayoutParams().height = (int) (screenWidth * splitRate);
            viewBinding.playerSub1.setIsCanTouch(true);
        } else if (CameraModelCheck.isThreeScreen(cameraModel)) {
            viewBinding.vContainerSub1.setVisibility(View.VISIBLE);
            viewBinding.vContainerSub1.getLayoutParams().height = (int) ((screenWidth - getResources().getDimensionPixelOffset(R.dimen.dp2)) / 2f * splitRate);
            viewBinding.playerSub1.setIsCanTouch(true);

            viewBinding.vContainerSub2.setVisibility(View.VISIBLE);
            viewBinding.vContainerSub2.getLayoutParams().height = (int) ((screenWidth - getResources().getDimensionPixelOffset(R.dimen.dp2)) / 2f * splitRate);
            viewBinding.playerSub2.setIsCanTouch(true);
        }
        // onConfigurationChanged then switches the layout.
        viewBinding.ivFull.setOnClickListener(v -> setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE));
        // The status button is selected while a record plays, so its selected state is passed as
        // isPause and a tap during playback pauses it.
        viewBinding.imgPlayerStatus.setOnClickListener(v -> pauseOrPlay(viewBinding.imgPlayerStatus.isSelected()));
        // Cycles 0.5x → 1x → 2x → 4x → 0.5x, based on the label text. The label changes even when
        // switchMultiple returns early because nothing is playing; restartOverSpeed later sends
        // the label's speed to the next session.
        viewBinding.imgPlayerSpeed.setOnClickListener(v->{
            String curspeed=viewBinding.imgPlayerSpeed.getText().toString();
            if(curspeed.equals("0.5x")){
                switchMultiple("1");
                viewBinding.imgPlayerSpeed.setText("1x");
            }else if(curspeed.equals("1x")){
                switchMultiple("2");
                viewBinding.imgPlayerSpeed.setText("2x");
            }else if(curspeed.equals("2x")){
                switchMultiple("4");
                viewBinding.imgPlayerSpeed.setText("4x");
            }else if(curspeed.equals("4x")){
                switchMultiple("0.5");
                viewBinding.imgPlayerSpeed.setText("0.5x");
            }
        });
        viewBinding.imgPlayerPhoto.setOnClickListener(view -> screenShot());
        // The voice button starts selected, meaning sound on; a tap passes that state to
        // switchMute, so a tap while selected mutes.
        viewBinding.imgPlayerVoice.setSelected(true);
        viewBinding.imgPlayerVoice.setOnClickListener(v -> {
            switchMute(viewBinding.imgPlayerVoice.isSelected());
        });
        viewBinding.tbTimeline.setTimerShaftLayoutListener(new View_timeline.TimerShaftBarListener() {
            @Override
            public void onTimerShaftBarPosChanged(final Calendar calendar) {
                // While this flag is set, notifyCardProgress stops moving the marker, so the
                // one-second tick does not pull the bar away from the user's drag.
                isTimelineSwipe = true;
                // 注意：不允许在这里进行大量耗时操作
            }

            @Override
            public void onTimerShaftBarStop(final Calendar timerShaftPlayCalendar) {
                // Cloned, so the stored position is a separate object from the Calendar the
                // timeline hands over.
                curTimelineData = (Calendar) timerShaftPlayCalendar.clone();
                ZtLog.getInstance().e(TAG, "onTimerShaftBarStop()当前时间=" + curTimelineData.getTime().toString());

                if (!recordList.isEmpty()) {
                    onCardActionStop();
                } else {
                    // With no records there is nothing to seek to; position -1 makes
                    // notifyCardProgress skip marker updates.
                    curTimelinePosition = -1;
                    SysUtils.showToast(sw_tf_vedio.this, getString(R.string.str_notime_playresoure), Toast.LENGTH_LONG);

                }
                isTimelineSwipe = false;
            }

            @Override
            public void onTimerShaftBarDown() {

            }

            @Override
            public void onTimerShaftBarUp() {
            }

            @Override
            public void onTimerShaftEdit(long startSecond, long endSecond) {
                // The timeline's edit handles report their own bounds, which overwrite the values
                // captured by the download button taps.
                editStartSecond = startSecond;
                editEndSecond = endSecond;
            }
        });
        // The dialog cannot be dismissed by a tap outside or by back; its cancel action stops the
        // download through stopDownload.
        dialogDownload = new swDialog_download(this)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setCallback(new swDialog_download.downCallback() {
                    @Override
                    public void onDismiss() {
                        // After the download dialog closes, playback restarts from the first
                        // record of the current list; an empty list instead stops everything with
                        // doBack and shows a toast.
                        curTimelinePosition = 0;
                        if (!recordList.isEmpty() && curTimelinePosition <= recordList.size()) {
                            play(recordList.get(curTimelinePosition).path);
                        } else {
                            runOnUiThread(() -> {
                            doBack();
                                SysUtils.showToast(sw_tf_vedio.this, getString(R.string.str_notime_playresoure), Toast.LENGTH_LONG);
                            });
                        }
                    }

                    @Override
                    public void onCancel() {
                        stopDownload();
                    }
                });

        viewBinding.imgPlayerDownload.setOnClickListener(view -> {
            viewBinding.imgPlayerDownload.setSelected(!viewBinding.imgPlayerDownload.isSelected());
            if (viewBinding.imgPlayerDownload.isSelected()) {
                // 开始选取时间
                editStartSecond = viewBinding.tbTimeline.getmCurrentSecond();
                viewBinding.imgPlayerDownload.setImageResource(R.mipmap.swplayback_download_p);
                viewBinding.llEdittime.setVisibility(View.VISIBLE);
                viewBinding.ivCalender.setVisibility(View.GONE);
                viewBinding.rvDate.setVisibility(View.GONE);
            } else {
                // 展示下载文件选取的区间
                editEndSecond = viewBinding.tbTimeline.getmCurrentSecond();
                viewBinding.imgPlayerDownload.setImageResource(R.mipmap.swplayback_download);
                viewBinding.llEdittime.setVisibility(View.GONE);
                viewBinding.ivCalender.setVisibility(View.VISIBLE);
                viewBinding.rvDate.setVisibility(View.VISIBLE);
                todownload();
            }
        });
        // When a player is zoomed above 1.0, scrolling of srlContent is turned off so drag
        // gestures pan the video; at 1.0 or below, scrolling is turned back on. The same rule is
        // wired for all three players.
        viewBinding.playerMain.setOnScaleChangeListener(scale -> {
            if (scale > 1.0f) {
                viewBinding.srlContent.setScrollable(false);
            } else {
                viewBinding.srlContent.setScrollable(true);

            }
        });
        viewBinding.playerSub1.setOnScaleChangeListener(scale -> {
            if (scale > 1.0f) {
                viewBinding.srlContent.setScrollable(false);
            } else {
                viewBinding.srlContent.setScrollable(true);

            }
        });
        viewBinding.playerSub2.setOnScaleChangeListener(scale -> {
            if (scale > 1.0f) {
                viewBinding.srlContent.setScrollable(false);
            } else {
                viewBinding.srlContent.setScrollable(true);

            }
        });
        viewBinding.llCloudad.tvAdbigApay.setOnClickListener(v->{
            // With the swisViewer flag set, which is the default, only a "not supported" toast
            // appears; otherwise sw_webcloud opens with type 1 and this camera's uid.
            if(SpUtils.get(sw_tf_vedio.this,"swisViewer",true)) {
                SysUtils.showToast(sw_tf_vedio.this, getString(R.string.device_not_support), Toast.LENGTH_LONG);
            }else{
                Bundle bundle=new Bundle();
                bundle.putInt("type",1);
                bundle.putString("curdeviceuid",cameraModel.getUid());
                SysUtils.toActivity(sw_tf_vedio.this,sw_webcloud.class,bundle);
            }
        });
        viewBinding.llCloudad.ivAdbigClose.setOnClickListener(v->{
            viewBinding.llCloudad.rootView.setVisibility(View.GONE);
        });
        // 初始化日期数据
        weekdays = getResources().getStringArray(R.array.weekarr);
        curMonthLoaded=new HashSet<>();
        curMonthDays=new HashSet<>();
        mDateList = new ArrayList<>();
        // i runs from 6 down to 0, so the list goes from six days ago up to today. Only count 0 is
        // marked selected, which matches mSelectDataIndex = 6.
        for (int i = 6; i >= 0; i--) {
            mDateList.add(getDiffDate(false, i));
        }
        mSelectDataIndex=6;
        mSelectDate=mDateList.get(mSelectDataIndex).getDate();
        dateAdapater = new BaseAdapter<DateBean, SwitemSelectdateBinding>(mDateList) {
            @Override
            protected void onBindingData(BaseHolder<SwitemSelectdateBinding> holder, DateBean dateBean, int position) {
                holder.getViewBinding().tvDate.setSelected(dateBean.isSelect());
                holder.getViewBinding().tvDate.setText(dateBean.getMonthofday());
                // The red dot depends on curMonthDays, which getTFInMonth fills and then refreshes
                // with notifyDataSetChanged.
                holder.getViewBinding().vReddot.setVisibility(
                        curMonthDays.contains(dateBean.getDate())?View.VISIBLE:View.GONE
                );
                holder.getViewBinding().llSelectdate.setSelected(dateBean.isSelect());
                // Taps on the selected day are ignored, and so are taps while a search is loading
                // (with a toast). Otherwise the old and new cells are updated directly and through
                // notifyItemChanged, mSelectDataIndex moves, and a search runs for the new day.
                holder.getViewBinding().llSelectdate.setOnClickListener(view -> {
                    runOnUiThread(()->{
                    if (dateBean.isSelect()) {
                        return;
                    }
                    if (isLoadingFile) {
                        SysUtils.showToast(sw_tf_vedio.this, getString(R.string.str_cloud_vedio_loading), Toast.LENGTH_LONG);
                        return;
                    }
                        mDateList.get(mSelectDataIndex).setSelect(false);
                        mDateList.get(position).setSelect(true);
                        holder.getViewBinding().llSelectdate.setSelected(true);
                        // The previous cell is deselected directly when it is still on screen,
                        // because notifyItemChanged only rebinds on a later layout pass.
                        RecyclerView recyclerView = (RecyclerView) holder.itemView.getParent();
                        if (recyclerView != null) {
                            RecyclerView.ViewHolder previousViewHolder = recyclerView.findViewHolderForAdapterPosition(mSelectDataIndex);
                            if (previousViewHolder instanceof BaseHolder) {
                                ((SwitemSelectdateBinding) ((BaseHolder<?>) previousViewHolder).getViewBinding()).llSelectdate.setSelected(false);
                            }
                        }
                        notifyItemChanged(mSelectDataIndex);
                        notifyItemChanged(position);
                        mSelectDataIndex = position;
                        mSelectDate = dateBean.getDate();
                        startSDConnecting();
                    });
                });
            }

            @Override
            protected SwitemSelectdateBinding onBindingView(ViewGroup parent) {
                return SwitemSelectdateBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            }
        };
        // Seven columns place all seven days of the strip on a single row.
        viewBinding.rvDate.setLayoutManager(new GridLayoutManager(this, 7));
        viewBinding.rvDate.setAdapter(dateAdapater);

        dialogCalender = new swDialog_Calender(this)
                .setCancelable(false)
                .setCanceledOnTouchOutside(true)
                .setDate(mSelectDate)
                .setOnDateSelectListener(new swDialog_Calender.dateSelectListener() {
                    @Override
                    public void dateSelect(String selectDate) {
                        // Choosing the already selected day does nothing. A different day is
                        // rejected with a toast while a search is loading; otherwise it becomes
                        // mSelectDate and a new search starts.
                        if (selectDate.equals(mSelectDate)) {
                            return;
                        }
                        if (isLoadingFile) {
                            SysUtils.showToast(sw_tf_vedio.this, getString(R.string.str_cloud_vedio_loading), Toast.LENGTH_LONG);
                        } else {
                            mSelectDate = selectDate;
                            startSDConnecting();
                        }
                    }

                    @Override
                    public void dateChange(int year, int month) {
                        // Month 3 becomes "03", which gives the yyyy-MM form that getTFInMonth
                        // splits on "-"; months already in curMonthLoaded are skipped there.
                        String curMonth=year+"-"+(month<10?"0"+month:month);
                        getTFInMonth(curMonth);
                    }
                });

        viewBinding.ivCalender.setOnClickListener(view -> {
            if (dialogCalender != null && !dialogCalender.isShowing() && !isFinishing() && !isDestroyed()) {
                dialogCalender.show();
            }
        });

        // 每秒进行一次循环查看当前视频是否播放完成
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                if (isHandlerRunning) {
                    System.out.println("======checkVideoPlayStatus======");
                    // Progress is queried only while playerMain is selected, that is, while a
                    // record is actually playing.
                    if(viewBinding.playerMain.isSelected()) {
                        notifyCardProgress();
                    }
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(0, 1000);
                    }
                } else {
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                }
            }
        };
        // Passes the full yyyy-MM-dd date; getTFInMonth uses only its year and month parts.
        getTFInMonth(mSelectDate);
    }

    @Override
    protected void ResumeEvent() {
        // Keeps the screen awake during playback; onPause clears the flag again.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initSdStatus();
    }

    private void initSdStatus(){
        // Every resume queries the card status again before anything plays, and the spinner stays
        // visible until either callback arrives.
        viewBinding.pbLoading.setVisibility(View.VISIBLE);
        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).getCameraSdStatusAndSdStorageMode(cameraModel.getUid(), new ICameraSDStatusAndSdStorageModelCallback() {
            @Override
            public void onSuccess(CameraSDStatusAndSdStorageModel cameraSDStatusAndSdStorageModel) {
                runOnUiThread(()->{
                    viewBinding.pbLoading.setVisibility(View.GONE);
                    int curSdStatu = cameraSDStatusAndSdStorageModel.getSdCardStatus();
                    // Status 1 or 4 is handled as a usable card. Any other status hides the
                    // controls and shows one of three messages: one for 0, one for 2, and one for
                    // every other value.
                    if(curSdStatu==1||curSdStatu==4){
                        viewBinding.ivNotf.setVisibility(View.GONE);
                        viewBinding.llOperator.setVisibility(View.VISIBLE);
                        viewBinding.llNotfTips.setVisibility(View.GONE);
                        viewBinding.llHastf.setVisibility(View.VISIBLE);
                        // A ddnsStatus of 0 shows the offline label and returns before any search
                        // is made and before the tick loop starts.
                        if(cameraModel.ddnsStatus==0){
                            viewBinding.tvOffline.setVisibility(View.VISIBLE);
                            viewBinding.llOperator.setVisibility(View.GONE);
                            return;
                        }
                        // isPlayingOnPause means playback was running when the screen paused, so
                        // the existing session is resumed if possible instead of searching again.
                        if(isPlayingOnPause){
                            getDeviceIsOnline();
                        }else{
                            startSDConnecting();
                        }
                        // The tick loop starts only on the usable-card path, after the resume or
                        // search has been requested.
                        isHandlerRunning=true;
                        handler.sendEmptyMessage(0);
                    }else{
                        viewBinding.ivNotf.setVisibility(View.VISIBLE);
                        viewBinding.ivNotf.setText(getString(curSdStatu==0?R.string.str_notf:(curSdStatu==2?R.string.str_notf_error:R.string.str_notf_format)));
                        viewBinding.llOperator.setVisibility(View.GONE);
                        viewBinding.llNotfTips.setVisibility(View.VISIBLE);
                        viewBinding.llHastf.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onError(int code, String error) {
                runOnUiThread(()->{
                    viewBinding.pbLoading.setVisibility(View.GONE);
                    // A token error shows its toast and calls receviceLogout 1500 ms later; any
                    // other code only shows a toast. The same split recurs in the later SDK
                    // callbacks.
                    if(ErrorCodeUtils.isTokenError(code)){
                        SysUtils.showToast(sw_tf_vedio.this, ErrorCodeUtils.getTokenErrorCodeStr(sw_tf_vedio.this,code,error), Toast.LENGTH_LONG);
                        viewBinding.tfvedioTop.tvTitle.postDelayed(() -> {
                            receviceLogout();
                        }, 1500);
                    }else{
                        SysUtils.showToast(sw_tf_vedio.this, ErrorCodeUtils.getErrorCodeStr(sw_tf_vedio.this,code,error), Toast.LENGTH_LONG);
                    }

                });
            }
        });
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        if (isPortrait) {
            ZtLog.getInstance().e(TAG, "竖屏");
            verticalScreen();
            setScrollViewScrollEnabled(true);
        } else {
            ZtLog.getInstance().e(TAG, "横屏");
            landscapeScreen();
            setScrollViewScrollEnabled(false);
        }
    }

    /**
     * Hides the top bar and the banner, gives the main player the largest 16:9 box that fits,
     * stacks any sub players at the top right, and turns on full screen; verticalScreen undoes
     * each of these steps.
     */
    private void landscapeScreen() {
        viewBinding.tfvedioTop.rootView.setVisibility(View.GONE);
        viewBinding.imgBackFullscreen.setVisibility(View.VISIBLE);
        viewBinding.ivFull.setVisibility(View.GONE);
        viewBinding.llCloudad.rootView.setVisibility(View.GONE);
        // The screen sizes are the portrait values. With 1080 × 2400, 2400 × 0.5625 = 1350 exceeds
        // 1080, so the main view becomes 1080 / 0.5625 = 1920 wide and 1080 high. A less elongated
        // screen instead gets its full long side as width.
        if (screenHeight * splitRate > screenWidth) {
            viewBinding.vContainerMain.getLayoutParams().width = (int) (screenWidth / splitRate);
            viewBinding.vContainerMain.getLayoutParams().height = screenWidth;
        } else {
            viewBinding.vContainerMain.getLayoutParams().width = screenHeight;
            viewBinding.vContainerMain.getLayoutParams().height = (int) (screenHeight * splitRate);
        }
        if (viewBinding.vContainerSub1.getVisibility() == View.VISIBLE) {
            // Every anchor is cleared before new ones are set, because LayoutParams keep the
            // portrait anchors otherwise. If dp100 were 300 px on a 1080 px short side, sub1 would
            // be (1080 − 300) / 2 = 390 high and (int)(390 / 0.5625) = 693 wide; the division by 2
            // is done in integers before the float division.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewBinding.vContainerSub1.getLayoutParams();
            layoutParams.topToTop=ConstraintLayout.LayoutParams.UNSET;
            layoutParams.topToBottom=ConstraintLayout.LayoutParams.UNSET;//解决横竖屏切换ConstrainLayout.LayoutParams冲突的问题
            layoutParams.bottomToBottom=ConstraintLayout.LayoutParams.UNSET;
            layoutParams.leftToLeft=ConstraintLayout.LayoutParams.UNSET;
            layoutParams.leftToRight=ConstraintLayout.LayoutParams.UNSET;
            layoutParams.rightToLeft=ConstraintLayout.LayoutParams.UNSET;
            layoutParams.rightToRight=ConstraintLayout.LayoutParams.UNSET;
            layoutParams.width = (int) ((screenWidth - getResources().getDimensionPixelOffset(R.dimen.dp100)) / 2/splitRate);
            layoutParams.height = (screenWidth - getResources().getDimensionPixelOffset(R.dimen.dp100)) / 2;
            layoutParams.topToTop = ConstraintSet.PARENT_ID;
            layoutParams.rightToRight = ConstraintSet.PARENT_ID;
            layoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.dp10);
            layoutParams.rightMargin = getResources().getDimensionPixelOffset(R.dimen.dp10);
            viewBinding.vContainerSub1.setLayoutParams(layoutParams);
        }
        if (viewBinding.vContainerSub2.getVisibility() == View.VISIBLE) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewBinding.vContainerSub2.getLayoutParams();
            layoutParams.topToTop=ConstraintLayout.LayoutParams.UNSET;//解决横竖屏切换ConstrainLayout.LayoutParams冲突的问题
            layoutParams.topToBottom=ConstraintLayout.LayoutParams.UNSET;
            layoutParams.bottomToBottom=ConstraintLayout.LayoutParams.UNSET;
            layoutParams.leftToLeft=ConstraintLayout.LayoutParams.UNSET;
            layoutParams.leftToRight=ConstraintLayout.LayoutParams.UNSET;
            layoutParams.rightToLeft=ConstraintLayout.LayoutParams.UNSET;
            layoutParams.rightToRight=ConstraintLayout.LayoutParams.UNSET;
            layoutParams.width = (int) ((screenWidth - getResources().getDimensionPixelOffset(R.dimen.dp100)) / 2/splitRate);
            layoutParams.height = (screenWidth - getResources().getDimensionPixelOffset(R.dimen.dp100)) / 2;
            // Sub2 hangs under sub1 with a dp2 gap, and both keep a dp10 margin from the right
            // edge.
            layoutParams.topToBottom = viewBinding.vContainerSub1.getId();
            layoutParams.rightToRight = ConstraintSet.PARENT_ID;
            layoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.dp2);
            layoutParams.rightMargin = getResources().getDimensionPixelOffset(R.dimen.dp10);
            viewBinding.vContainerSub2.setLayoutParams(layoutParams);
        }
        viewBinding.llPreview.getLayoutParams().width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        // The preview area takes the short screen side as its height, so the landscape player
        // fills it.
        viewBinding.llPreview.getLayoutParams().height = screenWidth;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Rebuilds the portrait geometry set up in initData. For two screens, sub1 goes full width
     * under the main player. For three, sub1 and sub2 are chained side by side under it with a dp2
     * gap.
     */
    private void verticalScreen() {
        viewBinding.tfvedioTop.rootView.setVisibility(View.VISIBLE);
        viewBinding.imgBackFullscreen.setVisibility(View.GONE);
        viewBinding.ivFull.setVisibility(View.VISIBLE);
        viewBinding.llCloudad.rootView.setVisibility((SpUtils.isCountryCN(this)&&SpUtils.get(this, "swisViewer",true))?View.GONE:View.VISIBLE);
        viewBinding.vContainerMain.getLayoutParams().width = screenWidth;
        viewBinding.vContainerMain.getLayoutParams().height = (int) (screenWidth * splitRate);
        if (CameraModelCheck.isDoubleScreen(cameraModel)) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewBinding.vContainerSub1.getLayoutParams();
            layoutParams.topToTop=ConstraintLayout.LayoutParams.UNSET;//解决横竖屏切换ConstrainLayout.LayoutParams冲突的问题
            layoutParams.topToBottom=ConstraintLayout.LayoutParams.UNSET;
            layoutParams.bottomToBottom=ConstraintLayout.LayoutParams.UNSET;
            layoutParams.leftToRight=ConstraintLayout.LayoutParams.UNSET;
            layoutParams.rightToLeft=ConstraintLayout.LayoutParams.UNSET;
            layoutParams.width = screenWidth;
            layoutParams.height = (int) (screenWidth * splitRate);
            layoutParams.leftToLeft = ConstraintSet.PARENT_ID;
            layoutParams.rightToRight = ConstraintSet.PARENT_ID;
            layoutParams.topToBottom = viewBinding.vContainerMain.getId();
            layoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.dp2);
            viewBinding.vContainerSub1.setLayoutParams(layoutParams);
        } else if (CameraModelCheck.isThreeScreen(cameraModel)) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewBinding.vContainerSub1.getLayoutParams();
            layoutParams.topToTop=ConstraintLayout.LayoutParams.UNSET;//解决横竖屏切换ConstrainLayout.LayoutParams冲突的问题
            layoutParams.topToBottom=ConstraintLayout.LayoutParams.UNSET;
            layoutParams.bottomToBottom=ConstraintLayout.LayoutParams.UNSET;
            layoutParams.leftToLeft=ConstraintLayout.LayoutParams.UNSET;
            layoutParams.leftToRight=ConstraintLayout.LayoutParams.UNSET;
            layoutParams.rightToLeft=ConstraintLayout.LayoutParams.UNSET;
            layoutParams.rightToRight=ConstraintLayout.LayoutParams.UNSET;
            layoutParams.width = (int) ((screenWidth - getResources().getDimensionPixelOffset(R.dimen.dp2)) / 2f);
            layoutParams.height = (int) ((screenWidth - getResources().getDimensionPixelOffset(R.dimen.dp2)) / 2f * splitRate);
            layoutParams.leftToLeft = ConstraintSet.PARENT_ID;
            layoutParams.rightToLeft = viewBinding.vContainerSub2.getId();
            layoutParams.topToBottom = viewBinding.vContainerMain.getId();
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
            layoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.dp2);
            viewBinding.vContainerSub1.setLayoutParams(layoutParams);

            layoutParams = (ConstraintLayout.LayoutParams) viewBinding.vContainerSub2.getLayoutParams();
            layoutParams.topToTop=ConstraintLayout.LayoutParams.UNSET;//解决横竖屏切换ConstrainLayout.LayoutParams冲突的问题
            layoutParams.topToBottom=ConstraintLayout.LayoutParams.UNSET;
            layoutParams.bottomToBottom=ConstraintLayout.LayoutParams.UNSET;
            layoutParams.leftToLeft=ConstraintLayout.LayoutParams.UNSET;
            layoutParams.leftToRight=ConstraintLayout.LayoutParams.UNSET;
            layoutParams.rightToLeft=ConstraintLayout.LayoutParams.UNSET;
            layoutParams.rightToRight=ConstraintLayout.LayoutParams.UNSET;
            layoutParams.width = (int) ((screenWidth - getResources().getDimensionPixelOffset(R.dimen.dp2)) / 2f);
            layoutParams.height = (int) ((screenWidth - getResources().getDimensionPixelOffset(R.dimen.dp2)) / 2f * splitRate);
            layoutParams.leftToRight = viewBinding.vContainerSub1.getId();
            layoutParams.rightToRight = ConstraintSet.PARENT_ID;
            layoutParams.topToBottom = viewBinding.vContainerMain.getId();
            layoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.dp2);
            layoutParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp2);
            layoutParams.rightMargin = 0;
            viewBinding.vContainerSub2.setLayoutParams(layoutParams);
        }
        viewBinding.llPreview.getLayoutParams().width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        viewBinding.llPreview.getLayoutParams().height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void setScrollViewScrollEnabled(boolean enabled) {
        // A touch listener that returns true consumes every event, so passing false blocks
        // scrolling. Each call replaces the previous listener, and the lambda keeps the value it
        // was created with.
        viewBinding.srlContent.setOnTouchListener((v, event) -> !enabled);
    }

    private void startSDConnecting(){
        // Returns silently without a camera. Low-power models are woken with wakeupBell first, and
        // videoSearch then runs from that callback; a wake failure shows an error and searches
        // nothing.
        if(cameraModel==null){
            return;
        }
        if(CameraModelCheck.isLowPower(cameraModel)){
            ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).wakeupBell(cameraModel.getDdnsHost(), cameraModel.getUid(), new IResultCallback() {
                @Override
                public void onSuccess() {
                    videoSearch();
                }

                @Override
                public void onError(int code, String error) {
                    runOnUiThread(()->{
                        if(ErrorCodeUtils.isTokenError(code)){
                            SysUtils.showToast(sw_tf_vedio.this, ErrorCodeUtils.getTokenErrorCodeStr(sw_tf_vedio.this,code,error), Toast.LENGTH_LONG);
                            viewBinding.srlContent.postDelayed(() -> {
                                receviceLogout();
                            }, 1500);
                        }else{
                            SysUtils.showToast(sw_tf_vedio.this, ErrorCodeUtils.getErrorCodeStr(sw_tf_vedio.this,code,error), Toast.LENGTH_LONG);
                        }
                    });
                }
            });
        }else{
            videoSearch();
        }
    }
    /**
     * 格式化日期并搜索录像
     */
    private void videoSearch() {
        if (isLoadingFile) {
            SysUtils.showToast(sw_tf_vedio.this, getString(R.string.str_cloud_vedio_loading), Toast.LENGTH_LONG);
            return;
        }
        // Set before the request and cleared in both callbacks; onSuccess clears it before moving
        // to the UI thread, while onError clears it on the UI thread.
        isLoadingFile = true;
        String timeRange = "00:00-23:59";
        // "00:00-23:59" loses its colons to become "0000-2359". Split on "-", this yields begin =
        // day + "0000" + "00" and end = day + "2359" + "59", so for a day D written as yyyyMMdd
        // the search covers D000000 to D235959.
        String time = timeRange.replace(":", "");

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date timeDate = null;
        try {
            // mSelectDate must be yyyy-MM-dd; any other form throws a ParseException, which is
            // rethrown unchecked.
            timeDate = sdf.parse(mSelectDate);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
        String day = new SimpleDateFormat("yyyyMMdd").format(timeDate);
        String[] split = time.split("-");
        if (split.length == 2) {
            String beginTime = String.format("%s%s", day, split[0] + "00");
            String endTime = String.format("%s%s", day, split[1] + "59");

            ZtLog.getInstance().e(TAG, "videoSearch --> 发起搜索请求 beginTime = " + beginTime + ", endTime = " + endTime);
            ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).vodSearch(beginTime, endTime, new IVodRecordListCallback() {
                @Override
                public void onSuccess(ArrayList<Record> value) {
                    // recordList is replaced on the UI thread, where the tick and the timeline
                    // read it.
                    isLoadingFile = false;
                    runOnUiThread(()->{
                        recordList.clear();
                        recordList.addAll(value);
                        vedioSearchSuccess();
                    });
                }

                @Override
                public void onSuccessWidthFace(SdRecordInfo value) {

                }

                @Override
                public void onProcess(int code, String progress) {
                    ZtLog.getInstance().e(TAG, "查询录像中 code = " + code + ", error = " + progress);
                }

                @Override
                public void onError(int code, String error) {
                    // Only token errors reach the user here; any other search error is just
                    // logged, and the screen keeps whatever it showed before.
                    runOnUiThread(()->{
                        isLoadingFile = false;
                    ZtLog.getInstance().e(TAG, "查询录像失败 code = " + code + ", error = " + error);
                    if(ErrorCodeUtils.isTokenError(code)){
                        SysUtils.showToast(sw_tf_vedio.this, ErrorCodeUtils.getTokenErrorCodeStr(sw_tf_vedio.this,code,error), Toast.LENGTH_LONG);
                        viewBinding.tfvedioTop.tvTitle.postDelayed(() -> {
                            receviceLogout();
                        }, 1500);
                    }
                    });
                }
            });
        }
    }

    private void vedioSearchSuccess() {
        if (CameraModelCheck.isLowPower(cameraModel)) {
            // Low-power models get a keep-alive call after a successful search; onPause and
            // DestroyEvent end it.
            ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).startKeepAlive(3);
        }
        ZtLog.getInstance().e(TAG, "录像查询成功");
        //按查询结果去第一个视频播放
        //按查询结果显示时间轴
        CompareUtil mComparats = new CompareUtil();
        // Sorting comes before the timeline is built, so timeline item i and recordList item i
        // describe the same file.
        Collections.sort(recordList, mComparats);
        viewBinding.tbTimeline.setTimeShaftItems(tfVedioList2Timeline(recordList));
        ArrayList<TimeLineRegionItem> cardTimeLines = tfVedioList2Timeline(recordList);
        // The marker is put at the start of the first record so that it matches the record play()
        // is about to start.
        if (cardTimeLines != null && cardTimeLines.size() > 0) {
            curTimelinePosition = 0;
            Calendar currentCalendar = (Calendar) cardTimeLines.get(curTimelinePosition).getStartCalendar().clone();
            currentCalendar.set(Calendar.SECOND, currentCalendar.get(Calendar.SECOND));
            viewBinding.tbTimeline.setPlayCalendarDirect(currentCalendar);
            curTimelineData = currentCalendar;
        } else {
            viewBinding.tbTimeline.clear();
        }
        curTimelinePosition = 0;
        // An empty result stops everything through doBack and shows a toast; otherwise record 0
        // plays.
        if (!recordList.isEmpty() && curTimelinePosition <= recordList.size()) {
            play(recordList.get(curTimelinePosition).path);
        } else {
            runOnUiThread(()->{
            doBack();
                SysUtils.showToast(this, getString(R.string.str_notime_playresoure), Toast.LENGTH_LONG);
            });
        }

    }

    private boolean isTimelineSwipe = false;
    private int curTimelinePosition = -1;
    private Calendar curTimelineData;

    /**
     * Polled once per tick while playing. totalTime and currentTime come from the SDK; once a
     * known total has been reached, the next record starts. Otherwise the marker is moved to the
     * start of the current record plus currentTime seconds.
     */
    private void notifyCardProgress() {
        int totalTime = ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).vodGetRecordTotalTime();
        int currentTime = ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).vodGetCurrentTimestamp();
        if (totalTime > 0 && currentTime >= totalTime) {
            ZtLog.getInstance().e(TAG, "播放完成，播放下一个视频");
            playNext();
        } else {
            if (recordList == null || recordList.isEmpty() || isTimelineSwipe) {
                return;
            }
            ArrayList<TimeLineRegionItem> cardTimeLines = tfVedioList2Timeline(recordList);
            // Position -1, set after a drag outside any recording, or an index beyond the list,
            // leaves the marker where it is.
            if (curTimelinePosition < 0 || curTimelinePosition >= cardTimeLines.size()) {
                return;
            }
            if (currentTime >= 0) {
                Calendar currentCalendar = (Calendar) cardTimeLines.get(curTimelinePosition).getStartCalendar().clone();
                // The lenient Calendar carries overflow into minutes. A record starting at
                // 10:00:00 with currentTime 75 puts the marker at 10:01:15.
                currentCalendar.set(Calendar.SECOND, currentCalendar.get(Calendar.SECOND) + currentTime);
                viewBinding.tbTimeline.setPlayCalendarDirect(currentCalendar);
                curTimelineData = currentCalendar;
            }
        }
    }

    /**
     * Path of the record last started. onCardActionStop compares against it to choose between
     * seeking within the same file and opening another one; it is reset to "" when the drag lands
     * outside every recording.
     */
    private String videoPath = "";

    private void onCardActionStop() {
        // Runs when a drag ends. It reads the timeline's own items and uses their positions as
        // recordList indexes.
        ArrayList<TimeLineRegionItem> cardTimeLines = viewBinding.tbTimeline.getmTimeShaftItems();
        if (cardTimeLines == null || cardTimeLines.size() <= 0) {
            return;
        }
        if (TimeAxisUtil.isInVideoArea(cardTimeLines, curTimelineData)) {
            curTimelinePosition = TimeAxisUtil.getBeforeNearPosition(cardTimeLines, curTimelineData);//取得当前时间前录像的position，当前时间已经在录像区域了

            Calendar curStartCalendar = cardTimeLines.get(curTimelinePosition).getStartCalendar();//获取当前录像的开始时间
            Calendar curEndCalendar = cardTimeLines.get(curTimelinePosition).getEndCalendar();//获取当前录像的结束时间

            long curTotalTime = curEndCalendar.getTimeInMillis() - curStartCalendar.getTimeInMillis();//当前录像总时长
            long curPosTime = curTimelineData.getTimeInMillis() - curStartCalendar.getTimeInMillis();
            Record record = recordList.get(curTimelinePosition);
            ZtLog.getInstance().e(TAG, "currentTime:" + curPosTime + "  totalTime:" + curTotalTime+ "   endTime:" + curEndCalendar.getTimeInMillis()+ " startTime:" + curStartCalendar.getTimeInMillis());
            ZtLog.getInstance().e(TAG, "currentTime:" + curTimelineData.getTimeInMillis() + "   startTime:" + curStartCalendar.getTimeInMillis());
            // A record from 10:00:00 to 10:01:00 lasts 60 000 ms; dropping the marker at 10:00:15
            // gives 15 000 ms and percent = 15 000 × 100.0 / 60 000 = 25.0.
            percent = curPosTime * 100.0 / curTotalTime;
            ZtLog.getInstance().e(TAG, "currentTime:" + curPosTime + "   totalTime:" + curTotalTime + ", percent:" + percent);
            if (videoPath.equals(record.path)) {
                // For the same file the seek is sent at once and percent is reset immediately
                // after, so a later play does not seek again. A drop exactly on the record's start
                // gives 0, and nothing is sent.
                if (percent != 0) {
                    ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).vodSeekPlayRecord(percent, new IResultCallback() {
                        @Override
                        public void onSuccess() {
                            isTimelineSwipe = false;

                            ZtLog.getInstance().e(TAG, "onCardActionStop vodSeekPlayRecord percent = " + percent);
                        }

                        @Override
                        public void onError(int code, String error) {
                            isTimelineSwipe = false;

                            ZtLog.getInstance().e(TAG, "onCardActionStop vodSeekPlayRecord onError code = " + code + " error = " + error);
                        }
                    });
                    percent = 0;
                }
            } else {
                // A different file is stopped and the new one played without waiting for the stop
                // callback. percent keeps its value, so playSuccess seeks to it once the new
                // record is running.
                ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).vodStopPlayRecord(new IResultCallback() {
                    @Override
                    public void onSuccess() {
                        viewBinding.playerMain.setSelected(false);
                        ZtLog.getInstance().e(TAG, "onCardActionStop vodStopPlayRecord");
                    }

                    @Override
                    public void onError(int code, String error) {
                        ZtLog.getInstance().e(TAG, "onCardActionStop vodStopPlayRecord onError code = " + code + " error = " + error);
                    }
                });
                play(record.path);
            }
            videoPath = record.path;
        } else {
            videoPath = "";
            //不在录像区域，停播释放资源
            ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).vodStopPlayRecord(new IResultCallback() {
                @Override
                public void onSuccess() {
                    viewBinding.playerMain.setSelected(false);
                    ZtLog.getInstance().e(TAG, "onCardActionStop vodStopPlayRecord");
                }

                @Override
                public void onError(int code, String error) {
                    ZtLog.getInstance().e(TAG, "onCardActionStop vodStopPlayRecord onError code = " + code + " error = " + error);
                }
            });
            curTimelinePosition = -1;
            viewBinding.tbTimeline.setPlayCalendarDirect(curTimelineData);

            int msg_beforeNearPosition = TimeAxisUtil.getBeforeNearPosition_new(cardTimeLines, curTimelineData);
            ZtLog.getInstance().e(TAG, "msg_beforeNearPosition-->" + msg_beforeNearPosition);
            if (msg_beforeNearPosition >= 0) {
                curTimelinePosition = msg_beforeNearPosition;
                Record record = recordList.get(msg_beforeNearPosition);
                percent = 0;
                play(record.path);
                videoPath = record.path;
            } else {
                isTimelineSwipe = false;
                runOnUiThread(()->{
                    SysUtils.showToast(this, getString(R.string.str_notime_playresoure), Toast.LENGTH_LONG);
                });
            }
        }
    }

    /**
     * Each path must look like <prefix>_<start>_<end>.<ext>: split[1] is the start stamp and
     * split[2], cut at its first dot, is the end stamp. The stamps are turned into text and parsed
     * back, so item times keep only whole seconds. Returns null for an empty list.
     */
    private ArrayList<TimeLineRegionItem> tfVedioList2Timeline(ArrayList<Record> tfVedioList) {
        if (tfVedioList == null || tfVedioList.size() == 0) {
            return null;
        }
        ArrayList<TimeLineRegionItem> mtimeItems = new ArrayList<>();
        for (int i = 0; i < tfVedioList.size(); i++) {
            String[] split = tfVedioList.get(i).path.split("_");
            String starttime = split[1];
            String endtime = split[2].substring(0, split[2].indexOf("."));

            //时间戳
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String mstarttime = stampToDate_record(starttime);
            String mendtime = stampToDate_record(endtime);
            Date startdate;
            Date enddate;

            try {
                startdate = dateFormat.parse(mstarttime);
                enddate = dateFormat.parse(mendtime);
            } catch (ParseException e) {
                throw new RuntimeException(e);
            }
            // Items keep recordList's order, which keeps the index match between the two lists.
            mtimeItems.add(new TimeLineRegionItem(startdate.getTime(), enddate.getTime(), 10));
        }

        return mtimeItems;
    }

    /**
     * Values below 10 000 000 000 are taken as seconds and scaled to milliseconds, so "1000"
     * becomes 1 000 000 ms. Non-numeric text gives "", which the caller's parse rejects, ending in
     * a RuntimeException.
     */
    private String stampToDate_record(String stamp) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long millis;
        try {
            millis = Long.parseLong(stamp);
            if (millis < 10000000000L) {
                millis = millis * 1000;
            }
            return dateFormat.format(new Date(millis));
        } catch (NumberFormatException e) {
            Log.e("TimeUtil", "stampToDate_record --> NumberFormatException");
            return "";
        }
    }

    private void playNext() {
        // Clearing the playing flag first stops the tick from polling progress until the next play
        // succeeds.
        viewBinding.playerMain.setSelected(false);
        runOnUiThread(() -> {
            // Advances only while the current index is before the last one. With three records and
            // the index at 2, a toast reports that nothing is left.
            if (curTimelinePosition >= 0 && curTimelinePosition < recordList.size() - 1) {
                curTimelinePosition++;
                Record record = recordList.get(curTimelinePosition);
                percent = 0;
                play(record.path);
            } else {
                SysUtils.showToast(sw_tf_vedio.this, getString(R.string.str_nomore_playresoure), Toast.LENGTH_LONG);
                ZtLog.getInstance().e(TAG, "已播放到最后一条");
            }
        });
    }
    /**
     * A QueryCameraStatus result of 2 resumes the paused session with pauseOrPlay(false); any
     * other result starts a fresh search.
     */
    private void getDeviceIsOnline(){
        int cameraStatus = ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).getMediaFetch().QueryCameraStatus();
        if(cameraStatus==2){
            pauseOrPlay(false);
        }else{
            startSDConnecting();
        }
    }
    /**
     * 正常播放放录像
     */
    private void play(String filePath) {
        // The SDK renders into all three player views; which of them show video depends on the
        // visibility chosen in initData.
        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).vodStartPlayRecord(filePath,
                viewBinding.playerMain, viewBinding.playerSub1, viewBinding.playerSub2, new IResultCallback() {
                    @Override
                    public void onSuccess() {
                        ZtLog.getInstance().e(TAG, "play success 录像播放成功");
                        // On success the playing flags are set and videoPath is recorded. The
                        // sound state is applied again (a muted button sends endAudio to the new
                        // session), then playSuccess applies any pending seek, and finally
                        // restartOverSpeed resends the label's speed.
                        viewBinding.playerMain.setSelected(true);
                        viewBinding.imgPlayerStatus.setSelected(true);
                        videoPath = filePath;
                        if (!viewBinding.imgPlayerVoice.isSelected()) {
                            switchMute(!viewBinding.imgPlayerVoice.isSelected());
                        }
                        playSuccess();

                        restartOverSpeed();
                    }

                    @Override
                    public void onError(int code, String error) {
                        runOnUiThread(()->{
                        viewBinding.playerMain.setSelected(false);
                        ZtLog.getInstance().e(TAG, "录像播放失败 code = " + code + ", error = " + error);
                        if(ErrorCodeUtils.isTokenError(code)){
                            SysUtils.showToast(sw_tf_vedio.this, ErrorCodeUtils.getTokenErrorCodeStr(sw_tf_vedio.this,code,error), Toast.LENGTH_LONG);
                            viewBinding.tfvedioTop.tvTitle.postDelayed(() -> {
                                receviceLogout();
                            }, 1500);
                        }else{
                            // Two SDK codes are replaced by other codes before the message is
                            // looked up; every other code is passed through unchanged.
                            SysUtils.showToast(sw_tf_vedio.this, ErrorCodeUtils.getErrorCodeStr(sw_tf_vedio.this,code==-3?10141337:(code==-8?11142215:code),error), Toast.LENGTH_LONG);
                        }
                        });
                    }
                });
    }

    private void playSuccess() {
        // A non-zero percent left by onCardActionStop is turned into a seek on the new session and
        // then reset to 0, whether the seek succeeds or fails.
        isTimelineSwipe = false;
        if (percent != 0) {
            ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).vodSeekPlayRecord(percent, new IResultCallback() {
                @Override
                public void onSuccess() {
                    percent = 0;
                    isTimelineSwipe = false;
                    ZtLog.getInstance().e(TAG, "playSuccess percent = " + percent);
                }

                @Override
                public void onError(int code, String error) {
                    percent = 0;
                    isTimelineSwipe = false;
                    ZtLog.getInstance().e(TAG, "playSuccess onError code = " + code + "," + "error = " + error);
                }
            });
        } else {
            isTimelineSwipe = false;
        }
    }

    /**
     * 暂停/播放
     */
    private void pauseOrPlay(boolean isPause) {
        // Sends 1 to pause and 0 to resume. The icon and playerMain's selected state change only
        // after the SDK reports success, so a failed call leaves the UI as it was.
        if (isLoadingFile) {
            SysUtils.showToast(sw_tf_vedio.this, getString(R.string.str_cloud_vedio_loading), Toast.LENGTH_LONG);
        } else {
            ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).vodPauseResumePlayRecord(isPause ? 1 : 0, new IResultCallback() {
                @Override
                public void onSuccess() {
                    ZtLog.getInstance().e(TAG, "pauseOrPlay onSuccess");

                    runOnUiThread(() -> {
                        viewBinding.imgPlayerStatus.setSelected(!isPause);
                        viewBinding.playerMain.setSelected(!isPause);
                    });
                }

                @Override
                public void onError(int code, String error) {
                    ZtLog.getInstance().e(TAG, "pauseOrPlay onError code = " + code + ",error = " + error);
                }
            });
        }
    }

    /**
     * 获取当前日期上下日期信息
     */
    private DateBean getDiffDate(boolean next, int count) {
        DateBean dateBean = new DateBean();
        Calendar calendar = Calendar.getInstance();
        if (next) {
            calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + count);
        } else {
            calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - count);
        }
        Date date = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String diffDate = sdf.format(date);
        dateBean.setDate(diffDate);
        sdf = new SimpleDateFormat("MM-dd");
        diffDate = sdf.format(date);
        dateBean.setMonthofday(diffDate);
        dateBean.setSelect(count == 0);
        return dateBean;
    }

    /**
     * Stops any search and playback; back, destroy and an empty result all use it. The views are
     * reset only when the stop succeeds.
     */
    private void doBack() {
        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).stopVodSearch();
        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).vodStopPlayRecord(new IResultCallback() {
            @Override
            public void onSuccess() {
                viewBinding.playerMain.setSelected(false);
                viewBinding.imgPlayerStatus.setSelected(false);
                ZtLog.getInstance().e(TAG, "onDestroy VODStopPlayRecord");
            }

            @Override
            public void onError(int code, String error) {
                ZtLog.getInstance().e(TAG, "onDestroy VODStopPlayRecord code = " + code + ", error = " + error);
            }
        });
    }

    private void restartOverSpeed() {
        // Sends the label's speed to a session that has just started. "0.5x" matches only the
        // first test, since it has no 1, 2 or 4; "1x", "2x" and "4x" each match one branch of the
        // chain.
        String curSpeedStr = viewBinding.imgPlayerSpeed.getText().toString();
        if (curSpeedStr.contains("0.5")) {
            switchMultiple("0.5");
        }
        if (curSpeedStr.contains("1")) {
            switchMultiple("1");
        } else if (curSpeedStr.contains("2")) {
            switchMultiple("2");
        } else if (curSpeedStr.contains("4")) {
            switchMultiple("4");
        }
    }

    /**
     * 录像倍速
     */
    private void switchMultiple(String speed) {
        // Speed changes need a playing record, and a model without speed support only shows a
        // toast.
        if (!viewBinding.playerMain.isSelected()) {
            return;
        }
        if (!CameraModelCheck.isSupportRecordSpeed(cameraModel)) {
            SysUtils.showToast(sw_tf_vedio.this, getString(R.string.device_not_support), Toast.LENGTH_LONG);
        } else {
            ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).setRecordePlaybackSpeed(cameraModel.getDdnsHost(), cameraModel.getUid(), speed, new IResultCallback() {
                @Override
                public void onSuccess() {
                    ZtLog.getInstance().e(TAG, "switchMultiple onSuccess current speed = " + speed);
                }

                @Override
                public void onError(int code, String error) {
                    ZtLog.getInstance().e(TAG, "switchMultiple onError code = " + code + ", error = " + error);
                }
            });
        }
    }
    private void screenShot() {
        // Android Q and later ask for READ_MEDIA_IMAGES, older versions for
        // MANAGE_EXTERNAL_STORAGE. Nothing happens unless every permission is granted and a record
        // is playing.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? android.Manifest.permission.READ_MEDIA_IMAGES : android.Manifest.permission.MANAGE_EXTERNAL_STORAGE;
        XXPermissions.with(sw_tf_vedio.this)
                .permission(permission)
                .interceptor(new PermissionInterceptor())
                .request((permissions, all) -> {
                    if (!all) {
                        return;
                    }
                    if (!viewBinding.playerMain.isSelected()) {
                        return;
                    }
                    viewBinding.tfvedioTop.tvTitle.post(()->{
                        String path = Constant.APP_PATH + cameraModel.getUid();
                        File file = new File(path);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        // The snapshot is named after the current time in milliseconds.
                        // Multi-screen models also send sibling files to the gallery, so <ms>.jpg
                        // is joined by <ms>_1.jpg, or by <ms>_1.jpg and <ms>_2.jpg, with "_flip"
                        // inserted before the index for fake three-screen models.
                        String picFilePath = path + File.separator + System.currentTimeMillis() + ".jpg";
                        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).snap(true, picFilePath, new IResultCallback() {
                            @Override
                            public void onSuccess() {
                                runOnUiThread(() -> {
                                    ImageVideoRelaUtil.ImageOrVedioToGallery(sw_tf_vedio.this, new File(picFilePath), false);
                                    if (CameraModelCheck.isDoubleScreen(cameraModel)) {
                                        String filePath1 = picFilePath.replace(".jpg", "") + "_1.jpg";
                                        ImageVideoRelaUtil.ImageOrVedioToGallery(sw_tf_vedio.this, new File(filePath1), false);
                                    } else if (CameraModelCheck.isThreeScreen(cameraModel)) {
                                        String filePath1 = picFilePath.replace(".jpg", "") + (CameraModelCheck.isFakeThreeScreen(cameraModel) ? "_flip" : "") + "_1.jpg";
                                        ImageVideoRelaUtil.ImageOrVedioToGallery(sw_tf_vedio.this, new File(filePath1), false);
                                        String filePath2 = picFilePath.replace(".jpg", "") + (CameraModelCheck.isFakeThreeScreen(cameraModel) ? "_flip" : "") + "_2.jpg";
                                        ImageVideoRelaUtil.ImageOrVedioToGallery(sw_tf_vedio.this, new File(filePath2), false);
                                    }
                                    SysUtils.showToast(sw_tf_vedio.this, getString(R.string.save_to_gallery), Toast.LENGTH_LONG);
                                });
                            }

                            @Override
                            public void onError(int code, String error) {
                                runOnUiThread(()->{
                                if(ErrorCodeUtils.isTokenError(code)){
                                    SysUtils.showToast(sw_tf_vedio.this, ErrorCodeUtils.getTokenErrorCodeStr(sw_tf_vedio.this,code,error), Toast.LENGTH_LONG);
                                    viewBinding.tfvedioTop.tvTitle.postDelayed(() -> {
                                        receviceLogout();
                                    }, 1500);
                                }else{
                                    SysUtils.showToast(sw_tf_vedio.this, ErrorCodeUtils.getErrorCodeStr(sw_tf_vedio.this,code,error), Toast.LENGTH_LONG);
                                }
                                });
                            }
                        });
                    });
                });
    }

    private void switchMute(boolean mute) {
        // Needs a playing record. mute = true calls endAudio and marks the button as off; mute =
        // false calls startAudio with 2f and marks it as on. The button changes only after the SDK
        // reports success.
        if (!viewBinding.playerMain.isSelected()) {
            return;
        }
        if (mute) {
            // 关闭声音
            ZtLog.getInstance().e(TAG, "关闭声音");
            ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).endAudio(new IResultCallback() {
                @Override
                public void onSuccess() {
                    runOnUiThread(()->{
                        if (viewBinding.imgPlayerVoice.isSelected()) {
                            viewBinding.imgPlayerVoice.setSelected(false);
                            viewBinding.imgPlayerVoice.setImageResource(R.mipmap.swplayback_mute);
                        }
                    });
                    ZtLog.getInstance().e(TAG, "关闭声音 成功");
                }

                @Override
                public void onError(int code, String error) {
                    ZtLog.getInstance().e(TAG, "关闭声音 失败");
                }
            });
        } else {
            // 开启声音
            ZtLog.getInstance().e(TAG, "开启声音");
            ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).startAudio(2f, new IResultCallback() {
                @Override
                public void onSuccess() {
                    runOnUiThread(()->{
                        viewBinding.imgPlayerVoice.setSelected(true);
                        viewBinding.imgPlayerVoice.setImageResource(R.mipmap.swplayback_mute_p);
                    });
                    ZtLog.getInstance().e(TAG, "开启声音 成功");
                }

                @Override
                public void onError(int code, String error) {
                    ZtLog.getInstance().e(TAG, "开启声音 失败");
                }
            });
        }
    }


    private void todownload() {
        if (!CameraModelCheck.isSupportRecordDownload(cameraModel)) {
            SysUtils.showToast(sw_tf_vedio.this, getString(R.string.device_not_support), Toast.LENGTH_LONG);
        } else {
            String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? android.Manifest.permission.READ_MEDIA_IMAGES : android.Manifest.permission.MANAGE_EXTERNAL_STORAGE;
            XXPermissions.with(this)
                    .permission(permission)
                    .interceptor(new PermissionInterceptor())
                    .request((permissions, all) -> {
                        if (!all) {
                            return;
                        }
                        String path = Constant.APP_PATH + cameraModel.getUid();
                        long start=0;
                        long end=0;
                        // Reversed bounds are swapped and written back to the fields, so the later
                        // checks always see start ≤ end.
                        if (editEndSecond < editStartSecond) {
                            start = editEndSecond;
                            end = editStartSecond;
                            editEndSecond = end;
                            editStartSecond = start;
                        }
                        // 总时长超过10分钟报错
                        if (editEndSecond - editStartSecond > 10 * 60) {
                            SysUtils.showToast(this, getString(R.string.str_download_max10s), Toast.LENGTH_LONG);
                            return;
                        }

                        // Each second-of-day is formatted by SysUtils.convertSecond, appended to
                        // mSelectDate, parsed to epoch milliseconds and divided down to whole
                        // seconds as an int for the SDK.
                        int startTime = (int) (TimeUtils.string2Millis(mSelectDate + " " + SysUtils.convertSecond(editStartSecond, "s")) / 1000);
                        int endTime = (int) (TimeUtils.string2Millis(mSelectDate + " " + SysUtils.convertSecond(editEndSecond, "s")) / 1000);
                        // isHaveVideo returns milliseconds actually covered by recordings. 0 means
                        // no footage at all, and anything under 10 000 ms is refused as too short;
                        // a 300 s range holding only 8 s of video is rejected.
                        long realSelectTime = isHaveVideo(startTime,endTime);
                        ZtLog.getInstance().e(TAG, "handleDownLoad:realSelectTime --> " + realSelectTime);
                        if (realSelectTime == 0) {
                            SysUtils.showToast(this, getString(R.string.str_download_region_novideo), Toast.LENGTH_LONG);
                            return;
                        } else if (realSelectTime < 10 * 1000) {
                            SysUtils.showToast(this, getString(R.string.str_download_min10s), Toast.LENGTH_LONG);
                            return;
                        }
                        File file = new File(path);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        // Output goes to the camera's folder under Constant.APP_PATH as
                        // <ms>_sd.mp4. The completion callback may report several files, separated
                        // by commas.
                        String fileName = path+ "/" + System.currentTimeMillis() + "_sd.mp4";
                        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).vodStartDownload(startTime, endTime, 0, fileName, new IVodDownloadCallback() {
                            @Override
                            public void onError(int code, String error) {
                                ZtLog.getInstance().e(TAG, "vodStartDownload onError code = " + code + ", error = " + error);
                                runOnUiThread(() -> {
                                    if (dialogDownload != null) {
                                        if (dialogDownload.isShowing()) {
                                            dialogDownload.dismiss();
                                        }
                                    }
                                    SysUtils.showToast(sw_tf_vedio.this, getString(R.string.str_download_fail), Toast.LENGTH_LONG);
                                });
                            }

                            @Override
                            public void onVODDownloadComplete(String filename) {
                                ZtLog.getInstance().e(TAG, "onVODDownloadComplete filename = " + filename);
                                runOnUiThread(() -> {
                                    if (dialogDownload != null) {
                                        if (dialogDownload.isShowing()) {
                                            dialogDownload.dismiss();
                                        }
                                    }
                                    String[] split = filename.split(",");
                                    for (String s : split) {
                                        ImageVideoRelaUtil.ImageOrVedioToGallery(sw_tf_vedio.this, new File(s), true);
                                    }
                                    SysUtils.showToast(sw_tf_vedio.this, getString(R.string.save_to_gallery), Toast.LENGTH_LONG);
                                });
                            }

                            @Override
                            public void onVODDownloadProgress(double percent) {
                                runOnUiThread(() -> {
                                    // The progress dialog appears with the first progress report,
                                    // not when the download starts; percent is truncated to an int
                                    // for the bar.
                                    if (dialogDownload != null && !dialogDownload.isShowing()) {
                                        dialogDownload.show();
                                    }
                                    dialogDownload.setPbgress((int) percent);
                                });
                                ZtLog.getInstance().e(TAG, "onVODDownloadProgress percent = " + percent);
                            }
                        });
                    });
        }
    }

    private void stopDownload() {
        // The dialog is closed only when the stop succeeds; a failure is just logged.
        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).vodStopDownload(new IResultCallback() {
            @Override
            public void onSuccess() {
                runOnUiThread(() -> {
                    if (dialogDownload != null) {
                        if (dialogDownload.isShowing()) {
                            dialogDownload.dismiss();
                        }
                    }
                    ZtLog.getInstance().e(TAG, "vodStopDownload onSuccess");
                });
            }

            @Override
            public void onError(int code, String error) {
                ZtLog.getInstance().e(TAG, "vodStopDownload onError code = " + code + ", error = " + error);
            }
        });
    }
    /**
     * Sums the overlap between each timeline item and the range starttime–endtime, given in
     * seconds and compared in ms. For a range of 100–200 s with items [90,130], [150,170] and
     * [190,230] s, the sum is 30 + 20 + 10 = 60 s, and the loop returns at the item crossing the
     * end. This relies on the items being sorted; items fully outside the range add nothing.
     */
    private long isHaveVideo(long starttime, long endtime) {
        ArrayList<TimeLineRegionItem> selectedtffiles_timeShaftlist = new ArrayList<>();
        ArrayList<TimeLineRegionItem> all_playback_cardlist = viewBinding.tbTimeline.getmTimeShaftItems();
        if (all_playback_cardlist == null) {
            return 0;
        }
        long realselecttime = 0;
        for (int i = 0; i < all_playback_cardlist.size(); i++) {
            TimeLineRegionItem item = all_playback_cardlist.get(i);
            if (item.getStartTime() >= starttime * 1000 && item.getEndTime() <= endtime * 1000) {
                selectedtffiles_timeShaftlist.add(item);
                realselecttime += (item.getEndTime() - item.getStartTime());
            } else if (item.getStartTime() >= starttime * 1000 && item.getStartTime() < endtime * 1000 && item.getEndTime() > endtime * 1000) {
                selectedtffiles_timeShaftlist.add(item);
                realselecttime += (endtime * 1000 - item.getStartTime());
                return realselecttime;
            } else if (item.getStartTime() < starttime * 1000 && item.getEndTime() > starttime * 1000 && item.getEndTime() <= endtime * 1000) {
                selectedtffiles_timeShaftlist.add(item);
                realselecttime += (item.getEndTime() - starttime * 1000);
            } else if (item.getStartTime() < starttime * 1000 && item.getEndTime() > endtime * 1000) {//这个item大于所选时间
                selectedtffiles_timeShaftlist.add(item);
                // An item that covers the whole range makes the answer the full range length.
                realselecttime = (endtime - starttime) * 1000;
                return realselecttime;
            }
        }
        return realselecttime;
    }
    private void getTFInMonth(String yearMonth){
        String[] ymd = yearMonth.split("-");
        // Accepts "yyyy-MM" or "yyyy-MM-dd" and uses the first two parts. It returns without a
        // camera, and also when the month key is already in curMonthLoaded.
        if(ymd.length<2||cameraModel==null){
            return;
        }
        if(curMonthLoaded.contains(ymd[0]+ymd[1])){
            return;
        }
        // Owner time is reduced to midnight of its day through SysUtils; days earlier than that
        // never get a red dot.
        long ownertime=SysUtils.YMDHMTotimestamp(SysUtils.timestampToYMDHM(cameraModel.getOwnerTime(),4)+" 00:00:00",8);
        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).checkTheVideoByMonth(cameraModel.getDdnsHost(), cameraModel.getUid(), ymd[0]+ymd[1], new IIntArrayListCallback() {
            @Override
            public void onSuccess(ArrayList<Integer> value) {
                System.out.println("----->>>>"+cameraModel.getUid()+":"+ymd[0]+ymd[1]+" value"+value.toString());
                // The sets are filled on the UI thread, where the date adapter reads them.
                runOnUiThread(()->{
                    // Entry i stands for day i + 1, and the value 1 marks a day with recordings; i
                    // = 4 in month 03 adds "yyyy-03-05".
                    for(int i=0;i<value.size();i++){
                        if(value.get(i)==1){
                            String curDay=ymd[0]+"-"+ymd[1]+"-"+((i+1)<10?"0"+(i+1):(i+1));
                            long videotime=SysUtils.YMDHMTotimestamp(curDay+" 00:00:00",8);
                            if(ownertime<=videotime){
                                curMonthDays.add(curDay);
                            }
                        }
                    }
                    curMonthLoaded.add(ymd[0]+ymd[1]);
                    dateAdapater.notifyDataSetChanged();
                    // The calendar dialog receives the same set object that the strip reads.
                    dialogCalender.setHasMonthDay(curMonthDays);
                });
            }

            @Override
            public void onError(int code, String error) {
                System.out.println("---->>>>getTFInMonth onErrorcode:"+code+" msg:"+error);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMqttMsg(MqttMsgBean mqttMsgBean){
        // Closes the screen only for a message whose flag parses to 6 and value to 0, and whose
        // device id matches this camera; unparsable numbers count as 0.
        if(ConvertUtils.safeParseInt(mqttMsgBean.getFlag(),0)==6){
            if(ConvertUtils.safeParseInt(mqttMsgBean.getValue(),0)==0){
                if(mqttMsgBean.getDeviceId().equals(cameraModel.getUid())){
                    finish();
                }
            }
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Stops the tick loop and pauses a running record, keeping the playing state in
        // isPlayingOnPause for the next resume. It also ends the low-power keep-alive and lets the
        // screen sleep again.
        isHandlerRunning=false;
        ZtLog.getInstance().e(TAG, "onPause");
        isPlayingOnPause=viewBinding.playerMain.isSelected();
        if(isPlayingOnPause){
            pauseOrPlay(true);
        }
        if (CameraModelCheck.isLowPower(cameraModel)) {
            ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).endKeepAlive();
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    @Override
    public void onBackPressed() {
        // In landscape, back only rotates to portrait. In portrait it stops playback and search
        // before the default back handling.
        if(!isPortrait){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }
        doBack();
        super.onBackPressed();
    }
    @Override
    protected void DestroyEvent() {
        // Stops playback and search, ends the keep-alive, drops any pending ticks and unregisters
        // from EventBus, which balances the register call in initData.
        doBack();
        ZtAppSdk.getInstance().getDeviceControlManager(cameraModel).endKeepAlive();
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

}
