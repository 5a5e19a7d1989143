/*
 * Plays back one camera's cloud recordings for a chosen day in up to three players, one per video
 * channel, kept in step with each other. It also provides a draggable timeline, a seven-day strip
 * with a month calendar, a paged event list with frame covers, and clip download. A day's records
 * arrive from the cloud SDK and are split into three channel lists that share the same indexes.
 * initTbTimelineData starts the first segment on each player, builds the timeline regions from the
 * main list, and rebuilds the event list along the way. Timeline stops and event taps go through
 * onCardActionStop, which maps a moment to a segment index and either seeks in place or loads that
 * segment and seeks once it starts. Each segment plays from a local HLS playlist of signed
 * sub-file URLs; downloads join the same URLs with FFmpegKit, one channel after another.
 */
package com.valdavio.link.activity.device;

import android.Manifest;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aidriving.library_core.ZtAppSdk;
import com.aidriving.library_core.callback.IBatchCloudVideoListCallback;
import com.aidriving.library_core.callback.ICloudDownloadCallback;
import com.aidriving.library_core.callback.IIntArrayListCallback;
import com.aidriving.library_core.callback.ILoginCallback;
import com.aidriving.library_core.logger.ZtLog;
import com.aidriving.library_core.manager.cloud.CloudRecordFileModel;
import com.aidriving.library_core.platform.bean.response.GetDeviceListRes;
import com.aidriving.library_core.platform.bean.response.cloud.BatchServerRecordModel;
import com.aidriving.library_core.platform.bean.response.cloud.CloudServer;
import com.aidriving.library_core.platform.bean.response.login.User;
import com.aidriving.library_core.utils.CameraModelHelp;
import com.aidriving.library_player.IScreenChangeListener;
import com.aidriving.library_player.TxVideoPlayerController;
import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.ReturnCode;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.permissions.XXPermissions;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.valdavio.link.R;
import com.valdavio.link.ValdavioApplication;
import com.valdavio.link.activity.my.sw_webcloud;
import com.valdavio.link.base.BaseActivity;
import com.valdavio.link.base.BaseAdapter;
import com.valdavio.link.base.BaseHolder;
import com.valdavio.link.customView.swDialog_Calender;
import com.valdavio.link.customView.swDialog_download;
import com.valdavio.link.customView.timershaft.TimeAxisUtil;
import com.valdavio.link.customView.timershaft.TimeLineRegionItem;
import com.valdavio.link.customView.timershaft.View_timeline;
import com.valdavio.link.databinding.SwCloudVedioBinding;
import com.valdavio.link.databinding.SwitemMsglistBinding;
import com.valdavio.link.databinding.SwitemSelectdateBinding;
import com.valdavio.link.entity.DateBean;
import com.valdavio.link.entity.MqttMsgBean;
import com.valdavio.link.utils.CameraModelCheck;
import com.valdavio.link.utils.Constant;
import com.valdavio.link.utils.ConvertUtils;
import com.valdavio.link.utils.ErrorCodeUtils;
import com.valdavio.link.utils.ImageVideoRelaUtil;
import com.valdavio.link.utils.OSSSigner;
import com.valdavio.link.utils.SpUtils;
import com.valdavio.link.utils.SysUtils;
import com.valdavio.link.utils.permission.PermissionInterceptor;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Three player views exist in the layout for every model. Which of them take part is decided at
 * each call by the CameraModelCheck tests, so single-screen models leave playerSub1 and playerSub2
 * hidden and idle, although speed changes are still sent to all three. State is shared between
 * click handlers, SDK callbacks, the one-second handler, the three-thread cover pool and FFmpegKit
 * callbacks. Most of them move their view work onto the UI thread before touching views.
 */
public class sw_cloud_vedio extends BaseActivity<SwCloudVedioBinding> {
    private static final String TAG = "sw_tf_vedio";
    /**
     * Last orientation reported to onConfigurationChanged. The back key and the fullscreen back
     * button use it to decide between rotating back to portrait and leaving the screen.
     */
    private boolean isPortrait = true;
    /**
     * Height-to-width ratio of every player, 9/16. Portrait heights are width * 0.5625, so a 1080
     * px wide screen gives a 607 px tall main player after the int cast drops 607.5 to 607.
     */
    private float splitRate = 0.5625f;
    /**
     * Screen size, read once in initData. landscapeScreen reuses these cached numbers after
     * rotation and treats screenWidth as the short side and screenHeight as the long side.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Device handed over in the starting intent under the key curdevicemodel. initData reads its
     * name straight away, and the download, playlist and cover paths all build on its uid.
     */
    private GetDeviceListRes.CameraModel cameraModel;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    /**
     * dateAdapater shows mDateList in the seven-day strip; eventlistAdapater shows eventList, the
     * paged part of the day's events.
     */
    private BaseAdapter<DateBean, SwitemSelectdateBinding> dateAdapater;
    private BaseAdapter<CloudRecordFileModel, SwitemMsglistBinding> eventlistAdapater;
    /**
     * Day being shown, as yyyy-MM-dd. It is sent with the cloud list request, put at the front of
     * playlist file names, and joined with the edit seconds to form download times.
     */
    private String mSelectDate = "";
    /**
     * Position of the selected day in mDateList, where 0 is six days ago and 6 is today. The date
     * click handler needs it to still hold the old position while it notifies the old item.
     */
    private int mSelectDataIndex = 0;
    /**
     * eventAllList holds every motion or person entry of the day, newest first, and is rebuilt
     * only by cloudVedioList2Timeline. eventList is the part paged into the adapter, 100 at a
     * time, by getEventData.
     */
    public ArrayList<CloudRecordFileModel> eventList, eventAllList;
    /**
     * True from onPause until the next ResumeEvent. A player whose onPlay fires while it is set
     * pauses itself again, and playItemToPlay does not call start at all.
     */
    private boolean pauseVideo = false;
    /**
     * Set when the main player is started. On single-screen models the first onPlay afterwards
     * seeks to 0 once and then clears it.
     */
    private boolean isFirstPlay = false;
    /**
     * True while the user is dragging the timeline. updateTimelineProgress skips its tick during a
     * drag so playback does not pull the playhead back from under the finger.
     */
    private boolean isTimelineSwipe = false;
    private Handler handler;
    /**
     * Keeps the one-second handler loop alive. onPause clears it, so the next message empties the
     * queue instead of posting itself again; ResumeEvent sets it and sends the first message.
     */
    private boolean isHandlerRunning = false;
    /**
     * Segments of the selected day, one list per channel: list 0 is the main channel and drives
     * the timeline, lists 1 and 2 feed playerSub1 and playerSub2. They are all indexed with the
     * same curTimelinePosition or segment number, with size checks where a sub list may be
     * shorter.
     */
    private ArrayList<CloudRecordFileModel> cloudRecorderFiles0 = new ArrayList<>();
    private ArrayList<CloudRecordFileModel> cloudRecorderFiles1 = new ArrayList<>();
    private ArrayList<CloudRecordFileModel> cloudRecorderFiles2 = new ArrayList<>();
    /**
     * Moment last chosen on, or reached by, the timeline. onCardActionStop turns it into a segment
     * index and a percentage; updateTimelineProgress moves it along with playback.
     */
    private Calendar curTimelineData;
    /**
     * Index, into cloudRecorderFiles0 and the timeline items, of the segment now playing. -1 means
     * there is nothing to play, and playNext refuses to advance from it.
     */
    private int curTimelinePosition = -1;
    /**
     * Pending seeks, one per player. Each is set when a different segment is loaded into that
     * player and used up in the player's first onPlay, where getDuration can be read, to seek to
     * vedioTimePercent.
     */
    private boolean isPlayerSeek0 = false;
    private boolean isPlayerSeek1 = false;
    private boolean isPlayerSeek2 = false;
    /**
     * Offset into the current segment as a whole percent from 0 to 100. onCardActionStop sets it;
     * playNext resets it to 0 so the next segment starts at its beginning.
     */
    private int vedioTimePercent;
    /**
     * Stops day loads from overlapping. getCloudVideoList sets it; it is cleared by the SDK
     * callbacks or at the end of initTbTimelineData. Date taps and calendar picks are refused with
     * a toast while it is set.
     */
    private boolean isVedioLoading;
    /**
     * curMonthLoaded holds yyyyMM keys already fetched, so getVideoInMonth asks for each month
     * only once. curMonthDays holds yyyy-MM-dd days that have recordings; these drive the red dots
     * in the strip and the marks in the calendar.
     */
    private Set<String> curMonthLoaded, curMonthDays;
    private swDialog_Calender dialogCalender;
    private String[] weekdays;
    /**
     * Pool of three threads for extracting event cover frames, created in initData and shut down
     * in DestroyEvent.
     */
    private ExecutorService eventCoverExecutor;
    private OnBackPressedCallback onBackPressedCallback;

    @Override
    public void initData() {
        // Registered here and unregistered in DestroyEvent; onMqttMsg is delivered on the main
        // thread.
        EventBus.getDefault().register(this);
         cameraModel = (GetDeviceListRes.CameraModel) getIntent().getSerializableExtra("curdevicemodel");
        // Sizes the top spacer to the status bar height so the title row sits below it.
        viewBinding.cloudvedioTop.topArea.getLayoutParams().height =SysUtils.getStatusBarHeight(this);

        onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // 用户点击了返回按钮或返回手势
                // 当屏幕为横屏的时候，需屏幕切换为竖屏
                if (!isPortrait) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        };

        viewBinding.cloudvedioTop.tvTitle.setText(cameraModel.getName());
        viewBinding.cloudvedioTop.imgBack.setOnClickListener(v -> finish());
        viewBinding.cloudvedioTop.tvRight.setVisibility(View.VISIBLE);
        viewBinding.cloudvedioTop.tvRight.setTextColor(getColor(R.color.titletxcolor));
        viewBinding.cloudvedioTop.tvRight.setText(getString(R.string.str_vedio_tftitle));
        // Opens the memory-card playback screen with the same device model. Only models that
        // CameraModelCheck reports as having card storage may go there; the others get a toast.
        viewBinding.cloudvedioTop.tvRight.setOnClickListener(v->{
            if (!CameraModelCheck.isSupportTFStorage(cameraModel)) {
                SysUtils.showToast(this, getString(R.string.cant_to_operator),Toast.LENGTH_LONG);
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("curdevicemodel",cameraModel);
            SysUtils.toActivity(this, sw_tf_vedio.class, bundle);
        });

        // Fullscreen back button. It only acts in landscape, where it requests portrait, and
        // onConfigurationChanged then restores the portrait layout.
        viewBinding.imgBackFullscreen.setOnClickListener(v -> {
            if (!isPortrait) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });

        // Read while the activity is starting up. The landscape sizes computed later come from
        // these two values, not from a fresh measurement.
        screenWidth = SysUtils.getScreen(this, true);
        screenHeight = SysUtils.getScreen(this, false);
        // The main player is full width at 16:9. Two-screen models stack a second player of the
        // same size under it. Three-screen models place two half-width players side by side, each
        // (screenWidth - dp2) / 2 wide, leaving a dp2 gap between them. Single-screen models hide
        // both sub players.
        viewBinding.playerMain.getLayoutParams().height = (int)(screenWidth * splitRate);
        if (CameraModelCheck.isSingleScreen(cameraModel)){
            viewBinding.playerSub1.setVisibility(View.GONE);
            viewBinding.playerSub2.setVisibility(View.GONE);
        } else if(CameraModelCheck.isDoubleScreen(cameraModel)){
            viewBinding.playerSub1.setVisibility(View.VISIBLE);
            viewBinding.playerSub1.getLayoutParams().height = (int)(screenWidth * splitRate);
        } else if(CameraModelCheck.isRealThreeScreen(cameraModel)){
            viewBinding.playerSub1.setVisibility(View.VISIBLE);
            viewBinding.playerSub1.getLayoutParams().height = (int)(((screenWidth - getResources().getDimensionPixelOffset(R.dimen.dp2))/2f) * splitRate);
            viewBinding.playerSub2.setVisibility(View.VISIBLE);
            viewBinding.playerSub2.getLayoutParams().height = (int)(((screenWidth - getResources().getDimensionPixelOffset(R.dimen.dp2))/2f) * splitRate);
        }
        // Requesting landscape triggers onConfigurationChanged, which hides everything but the
        // players.
        viewBinding.ivFull.setOnClickListener(v -> setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE));
        // Play/pause toggle. Playing, or buffering while playing, pauses every active player.
        // Paused, or buffering while paused, resumes them, and the sub players resume according to
        // the model. Any other player state does nothing.
        viewBinding.imgPlayerStatus.setOnClickListener(v -> {
            if (viewBinding.playerMain.isPlaying() || viewBinding.playerMain.isBufferingPlaying()) {
                pauseVideoPlayer();
            } else if (viewBinding.playerMain.isPaused() || viewBinding.playerMain.isBufferingPaused()){
                viewBinding.playerMain.restart();
                viewBinding.imgPlayerStatus.setSelected(true);
                if (CameraModelCheck.isDoubleScreenWithNum(cameraModel)) {
                    viewBinding.playerSub1.restart();
                } else if (CameraModelCheck.isRealThreeScreen(cameraModel)){
                    viewBinding.playerSub1.restart();
                    viewBinding.playerSub2.restart();
                }
            }
        });

        // Speed cycles 0.5x, 1x, 2x, 4x and back to 0.5x, keyed on the button's text.
        // restartOverSpeed reads the same text to reapply the speed after a player is rebuilt, so
        // the labels must stay in this form. All three players get the speed, whether in use or
        // not.
        viewBinding.imgPlayerSpeed.setOnClickListener(v -> {
            String speed = viewBinding.imgPlayerSpeed.getText().toString();
            if (speed.equals("0.5x")){
                viewBinding.playerMain.setSpeed(1);
                viewBinding.playerSub1.setSpeed(1);
                viewBinding.playerSub2.setSpeed(1);
                viewBinding.imgPlayerSpeed.setText("1x");
            } else if (speed.equals("1x")){
                viewBinding.playerMain.setSpeed(2);
                viewBinding.playerSub1.setSpeed(2);
                viewBinding.playerSub2.setSpeed(2);
                viewBinding.imgPlayerSpeed.setText("2x");
            } else if (speed.equals("2x")){
                viewBinding.playerMain.setSpeed(4);
                viewBinding.playerSub1.setSpeed(4);
                viewBinding.playerSub2.setSpeed(4);
                viewBinding.imgPlayerSpeed.setText("4x");
            } else if (speed.equals("4x")){
                viewBinding.playerMain.setSpeed(0.5f);
                viewBinding.playerSub1.setSpeed(0.5f);
                viewBinding.playerSub2.setSpeed(0.5f);
                viewBinding.imgPlayerSpeed.setText("0.5x");
            }
        });

        // 告诉时光轴当前播放的时间点
        viewBinding.tbTimeline.setRefereshPlayTimeWithPlayer();
        // Timeline callbacks: a drag sets isTimelineSwipe, the stop turns the chosen moment into
        // playback, and the edit handles set the download range.
        viewBinding.tbTimeline.setTimerShaftLayoutListener(new View_timeline.TimerShaftBarListener() {
                    @Override
                    public void onTimerShaftBarPosChanged(Calendar calendar) {
                        // Marks a drag in progress so the one-second tick leaves the playhead
                        // alone until onTimerShaftBarStop clears the flag.
                        isTimelineSwipe = true;
                    }

                    /**
                     * 时间轴滚动停止
                     */
                    @Override
                    public void onTimerShaftBarStop(Calendar calendar) {
                        // Cloned so that later changes the view makes to its own calendar do not
                        // move curTimelineData.
                        curTimelineData = (Calendar) calendar.clone();
                        ZtLog.getInstance().e(TAG, "onTimerShaftBarStop()当前时间=" + curTimelineData.getTime());
                        // With no segments loaded there is nothing to map the moment to: the
                        // position goes to -1, which also stops playNext, and the user is told.
                        // Otherwise the shared lookup in onCardActionStop runs.
                        if (cloudRecorderFiles0.size() > 0) {
                            onCardActionStop();
                        } else {
                            curTimelinePosition = -1;
                            SysUtils.showToast(sw_cloud_vedio.this, getString(R.string.str_notime_playresoure), Toast.LENGTH_LONG);
                        }
                        isTimelineSwipe = false;
                    }


                    @Override
                    public void onTimerShaftEdit(long startSecond, long endSecond) {
                        // Edit handles on the timeline set both ends of the download range
                        // directly. The download button instead reads the playhead second on each
                        // of its two presses.
                        editStartSecond = startSecond;
                        editEndSecond = endSecond;
                    }

                    @Override
                    public void onTimerShaftBarDown() {
                    }

                    @Override
                    public void onTimerShaftBarUp() {
                    }
                }
        );

        // The download dialog is modal and cannot be dismissed by touching outside it. Cancelling
        // it calls stopCatVideFile, which cancels every running FFmpegKit session. It is shown
        // lazily, from the first progress report.
        dialogDownload = new swDialog_download(this)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setCallback(new swDialog_download.downCallback() {
                    @Override
                    public void onDismiss() {

                    }

                    @Override
                    public void onCancel() {
                        stopCatVideFile();
                    }
                });
        viewBinding.imgPlayerDownload.setOnClickListener(v -> {
            viewBinding.imgPlayerDownload.setSelected(!viewBinding.imgPlayerDownload.isSelected());
            if (viewBinding.imgPlayerDownload.isSelected()) {
                editStartSecond = viewBinding.tbTimeline.getmCurrentSecond();
                viewBinding.imgPlayerDownload.setImageResource(R.mipmap.swplayback_download_p);
                viewBinding.llEdittime.setVisibility(View.VISIBLE);
                viewBinding.ivCalender.setVisibility(View.GONE);
                viewBinding.rvDate.setVisibility(View.GONE);
            } else {
                editEndSecond = viewBinding.tbTimeline.getmCurrentSecond();
                viewBinding.imgPlayerDownload.setImageResource(R.mipmap.swplayback_download);
                viewBinding.llEdittime.setVisibility(View.GONE);
                viewBinding.ivCalender.setVisibility(View.VISIBLE);
                viewBinding.rvDate.setVisibility(View.VISIBLE);
                //下载
                todownload();
            }
        });

        // Entry to the cloud purchase page. It is blocked with a toast while the swisViewer flag
        // (default true) is set; otherwise it opens sw_webcloud with type 1 and the device uid.
        viewBinding.tvAdbigOpen.setOnClickListener(v -> {
           if (SpUtils.get(this, "swisViewer",true)){
               SysUtils.showToast(this,getString(R.string.device_not_support),Toast.LENGTH_LONG);
               return;
           }
            Bundle bundle = new Bundle();
            bundle.putInt("type",1);
            bundle.putString("curdeviceuid",cameraModel.getUid());
            SysUtils.toActivity(this,sw_webcloud.class,bundle);
        });
        // Same gate and same target as the large banner above.
        viewBinding.llApayview.tvAdbigApay.setOnClickListener(v -> {
            if (SpUtils.get(this, "swisViewer",true)){
                SysUtils.showToast(this,getString(R.string.device_not_support),Toast.LENGTH_LONG);
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("type",1);
            bundle.putString("curdeviceuid",cameraModel.getUid());
            SysUtils.toActivity(this,sw_webcloud.class,bundle);
        });
        viewBinding.llApayview.ivAdbigClose.setOnClickListener(v -> viewBinding.llApayview.rootView.setVisibility(View.GONE));


        //日历
        weekdays = getResources().getStringArray(R.array.weekarr);
        curMonthLoaded = new HashSet<>();
        curMonthDays = new HashSet<>();
        mDateList = new ArrayList<>();
        // Builds the seven days oldest first, so index 0 is six days ago and index 6 is today.
        // getDiffDate marks only the entry for 0 days as selected, which matches mSelectDataIndex
        // = 6 below.
        for (int i = 6; i >= 0; i--) {
            mDateList.add(getDiffDate(false, i));
        }
        mSelectDataIndex = 6;
        mSelectDate = mDateList.get(mSelectDataIndex).getDate();
        dateAdapater = new BaseAdapter<DateBean, SwitemSelectdateBinding>(mDateList) {
            @Override
            protected void onBindingData(BaseHolder<SwitemSelectdateBinding> holder, DateBean bean, int position) {
                holder.getViewBinding().tvDate.setSelected(bean.isSelect());
                holder.getViewBinding().tvDate.setText(bean.getMonthofday());
                // The red dot shows when the day is in curMonthDays. getVideoInMonth fills that
                // set asynchronously and refreshes the whole adapter when a month arrives.
                holder.getViewBinding().vReddot.setVisibility(curMonthDays.contains(bean.getDate()) ? View.VISIBLE : View.GONE);
                holder.getViewBinding().llSelectdate.setSelected(bean.isSelect());
                // Date tap. It is ignored for the date already selected, and while a list is
                // loading (with a toast); otherwise the selection moves to this position and the
                // day's cloud list is requested.
                holder.getViewBinding().llSelectdate.setOnClickListener(v -> {
                    runOnUiThread(() -> {
                        if (bean.isSelect()) {
                            return;
                        }
                        if (isVedioLoading) {
                            SysUtils.showToast(sw_cloud_vedio.this, getString(R.string.str_cloud_vedio_loading),Toast.LENGTH_LONG);
                            return;
                        }
                        // Order matters. Both items are notified while mSelectDataIndex still
                        // names the old position, and only then is the index moved. The previous
                        // holder's view is also cleared directly when it is currently attached to
                        // the RecyclerView.
                        mDateList.get(mSelectDataIndex).setSelect(false);
                        mDateList.get(position).setSelect(true);
                        // 更新选中状态
                        holder.getViewBinding().llSelectdate.setSelected(true);
                        RecyclerView recyclerView = (RecyclerView) holder.itemView.getParent();
                        if (recyclerView != null) {
                            RecyclerView.ViewHolder previousViewHolder = recyclerView.findViewHolderForAdapterPosition(mSelectDataIndex);
                            if (previousViewHolder instanceof BaseHolder) {
                                BaseHolder<SwitemSelectdateBinding> previousHolder = (BaseHolder<SwitemSelectdateBinding>) previousViewHolder;
                                // 清除之前选中的状态
                                previousHolder.getViewBinding().llSelectdate.setSelected(false);
                            }
                        }
                        notifyItemChanged(mSelectDataIndex);
                        notifyItemChanged(position);
                        mSelectDataIndex = position;
                        mSelectDate = bean.getDate();
                        // Loads the new day: this releases all players, then rebuilds the timeline
                        // and the event list from the result.
                        getCloudVideoList();
                    });
                });
            }

            @Override
            protected SwitemSelectdateBinding onBindingView(ViewGroup parent) {
                return SwitemSelectdateBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            }
        };
        // Seven columns, so the seven days fill exactly one row.
        viewBinding.rvDate.setLayoutManager(new GridLayoutManager(this, 7));
        viewBinding.rvDate.setAdapter(dateAdapater);
        //日历选择
        dialogCalender = new swDialog_Calender(this)
                .setCancelable(false).setCanceledOnTouchOutside(true)
                .setDate(mSelectDate)
                .setOnDateSelectListener(new swDialog_Calender.dateSelectListener() {
                    // A pick equal to the current day does nothing. An accepted pick changes
                    // mSelectDate and reloads; mDateList and mSelectDataIndex are left as they
                    // are.
                    @Override
                    public void dateSelect(String date) {
                        // While a load is running, the new date is refused with a toast, so the
                        // selected date stays the day whose list is shown.
                        if (date.equals(mSelectDate)) {
                            return;
                        }
                        if (isVedioLoading) {
                            SysUtils.showToast(sw_cloud_vedio.this, getString(R.string.str_cloud_vedio_loading),Toast.LENGTH_LONG);
                            return;
                        }
                        mSelectDate = date;
                        getCloudVideoList();
                    }

                    @Override
                    public void dateChange(int year, int monthOfYear) {
                        // Builds a yyyy-MM key, zero-padding single-digit months, so month 7 gives
                        // ...-07. getVideoInMonth accepts this form as well as a full yyyy-MM-dd,
                        // because it only reads the first two dash-separated parts.
                        String key = monthOfYear < 10 ? (year + "-0" + monthOfYear) : (year + "-" + monthOfYear);
                        // 获取当前选中月份
                        getVideoInMonth(key);
                    }
                });
        // Shows the calendar only when it is not already up and the activity is neither finishing
        // nor destroyed, so show() is never called on a window that is going away.
        viewBinding.ivCalender.setOnClickListener(v -> {
            if (dialogCalender != null && !dialogCalender.isShowing() && !isFinishing() && !isDestroyed()) {
                dialogCalender.show();
            }
        });



        //事件
        eventList = new ArrayList<>();
        eventAllList = new ArrayList<>();
        // Up to three covers are extracted at once; further requests wait in the pool's queue.
        eventCoverExecutor = Executors.newFixedThreadPool(3);
        eventlistAdapater = new BaseAdapter<CloudRecordFileModel, SwitemMsglistBinding>(eventList) {
            @Override
            protected void onBindingData(BaseHolder<SwitemMsglistBinding> holder, CloudRecordFileModel model, int position) {
                Context context = holder.itemView.getContext();
                // getCoverPath is set by getCoverImg once the frame file exists. Until then the
                // image is cleared, so a recycled row does not keep the cover of the event it
                // showed before.
                if (model.getCoverPath() != null && !model.getCoverPath().isEmpty()) {
                    RequestOptions options = new RequestOptions()
                            .centerCrop()
                            .dontAnimate()
                            // 设置图片加载时使用的磁盘缓存策略
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .skipMemoryCache(false);
                    Glide.with(context)
                            .load(model.getCoverPath())
                            .apply(options).thumbnail(0.25F)
                            .into(holder.getViewBinding().ivPic);
                } else {
                    holder.getViewBinding().ivPic.setImageDrawable(null);
                }
                holder.getViewBinding().tvTime.setText(SysUtils.timestampToYMDHM(model.getBeginTime(), 8));
                // Type 1 gets the motion label and icon; any other type gets the person label and
                // icon. Since cloudVedioList2Timeline only collects types 1 and 2, the second case
                // is type 2.
                holder.getViewBinding().tvTitle.setText(getString(model.getType() == 1 ? R.string.device_alarm_move : R.string.device_alarm_people));
                holder.getViewBinding().ivType.setImageResource(model.getType() == 1 ? R.mipmap.swmsg_type_move : R.mipmap.swmsg_type_people);
                // Jumping to an event uses its begin time as the chosen moment and runs the same
                // segment lookup as a timeline drag, including the toast when no segments are
                // loaded.
                holder.getViewBinding().llItem.setOnClickListener(v -> {
                    if (cameraModel == null) return;
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(model.beginTime);
                    curTimelineData = calendar;
                    ZtLog.getInstance().e(TAG, "onTimerShaftBarStop()当前时间=" + curTimelineData.getTime());
                    if (cloudRecorderFiles0.size() > 0) {
                        onCardActionStop();
                    } else {
                        curTimelinePosition = -1;
                        SysUtils.showToast(sw_cloud_vedio.this, getString(R.string.str_notime_playresoure), Toast.LENGTH_LONG);
                    }
                    isTimelineSwipe = false;
                 });
            }

            @Override
            protected SwitemMsglistBinding onBindingView(ViewGroup parent) {
                return SwitemMsglistBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            }
        };
        viewBinding.rvEvent.setNestedScrollingEnabled(false);
        viewBinding.rvEvent.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.rvEvent.setAdapter(eventlistAdapater);
        // Pull-to-refresh is off and only load-more is used. Load-more pages eventAllList through
        // getEventData with the page counter mPage, which the initial load resets.
        viewBinding.srlContent.setEnableRefresh(false);
        viewBinding.srlContent.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getEventData(false, mPage);
            }
        });
        // Lets load-more fire even when the first page does not fill the screen.
        viewBinding.srlContent.setEnableLoadMoreWhenContentNotFull(true);

        // One-second loop on the main looper. While isHandlerRunning is set, it moves the timeline
        // if the main player is playing and posts itself again after 1000 ms. Once the flag is
        // cleared, the next message removes all pending messages, ending the loop.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (isHandlerRunning) {
                    System.out.println("======checkVideoPlayStatus======");
                    if (viewBinding.playerMain.isPlaying()) {
                        updateTimelineProgress();
                    }
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(0, 1 * 1000L);
                    }
                } else {
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                }
            }
        };

        // Checks the login session; a token error logs the user out shortly after (see
        // getUserinfo).
        getUserinfo();
        // mSelectDate is yyyy-MM-dd here; getVideoInMonth uses only its year and month, so the
        // current month's red dots load first.
        getVideoInMonth(mSelectDate);
    }

    @Override
    protected void ResumeEvent() {
        // Cleared first, so players started below are not paused again by their onPlay.
        pauseVideo = false;
        // Outside the cloud validity window the promotion view is shown and nothing is loaded or
        // played; the one-second loop is not started either.
        if (!CameraModelCheck.isWithinTheValidityOfCloudWithStatus(cameraModel)) {
            viewBinding.llCloudadview.setVisibility(View.VISIBLE);
            viewBinding.llApayview.rootView.setVisibility(View.GONE);
        } else {
            viewBinding.llCloudadview.setVisibility(View.GONE);
            // The pay banner is hidden only when the country is CN and swisViewer is set;
            // verticalScreen applies the same rule after rotation.
            viewBinding.llApayview.rootView.setVisibility(!(SpUtils.isCountryCN(this) && SpUtils.get(this, "swisViewer",true)) ? View.VISIBLE : View.GONE);
            //常亮
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // Coming back from onPause finds the main player paused, so the players resume in
            // place. The first resume, or one after any other player state, loads the day's list
            // again instead.
            if (viewBinding.playerMain.isPaused()) {
                viewBinding.playerMain.restart();
                viewBinding.imgPlayerStatus.setSelected(true);
                if (CameraModelCheck.isDoubleScreenWithNum(cameraModel) && viewBinding.playerSub1.isPaused()) {
                    viewBinding.playerSub1.restart();
                } else if (CameraModelCheck.isRealThreeScreen(cameraModel) && viewBinding.playerSub2.isPaused()) {
                    viewBinding.playerSub1.restart();
                    viewBinding.playerSub2.restart();
                }
            } else {
                getCloudVideoList();
            }
            // Starts the tick loop that onPause stops; the first message is handled at once, and
            // then once a second.
            isHandlerRunning = true;
            handler.sendEmptyMessage(0);
        }
    }


    @Override
    //\_______________________________横竖屏切换监听_______________________________/
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The layout is reworked by hand on every orientation change. The refresh layout is locked
        // in landscape so drags are not taken over by the scroll container.
        isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        if (isPortrait) {
            ZtLog.getInstance().e(TAG, "竖屏");
            verticalScreen();
            //允许外层ScrollView滚动
            setScrollViewScrollEnabled(true);
        } else {
            ZtLog.getInstance().e(TAG, "横屏");
            landscapeScreen();
            //不允许外层ScrollView滚动
            setScrollViewScrollEnabled(false);
        }
    }


    //横屏
    private void landscapeScreen() {
        // Hides everything except the players and the fullscreen back button, so the video takes
        // the whole screen.
        viewBinding.cloudvedioTop.rootView.setVisibility(View.GONE);
        viewBinding.imgBackFullscreen.setVisibility(View.VISIBLE);
        viewBinding.ivFull.setVisibility(View.GONE);
        viewBinding.llApayview.rootView.setVisibility(View.GONE);
        viewBinding.llCalender.setVisibility(View.GONE);
        viewBinding.tbTimeline.setVisibility(View.GONE);
        viewBinding.llDownload.setVisibility(View.GONE);
        viewBinding.llEvent.setVisibility(View.GONE);
        // Fits 16:9 into landscape, where the available width is the cached screenHeight. If the
        // full-width height would exceed the short side, the height is capped at screenWidth and
        // the width derived from it. With 1080 x 2400: 2400 * 0.5625 = 1350 > 1080, so the player
        // becomes 1920 x 1080.
        if ((screenHeight * splitRate) > screenWidth) {
            viewBinding.playerMain.getLayoutParams().width = (int) (screenWidth / splitRate);
            viewBinding.playerMain.getLayoutParams().height = screenWidth;
        }else {
            viewBinding.playerMain.getLayoutParams().width = screenHeight;
            viewBinding.playerMain.getLayoutParams().height = (int) (screenHeight * splitRate);
        }

        // The second player becomes a thumbnail at the top right. All its anchors are reset first,
        // because the portrait layout tied it elsewhere. Height is (screenWidth - dp100) / 2 and
        // width is that divided by 0.5625; with dp100 at 300 px on a 1080 px short side, that
        // gives 390 tall and 693 wide.
        if (viewBinding.playerSub1.getVisibility() == View.VISIBLE) {
            ConstraintLayout.LayoutParams arrange = (ConstraintLayout.LayoutParams) viewBinding.playerSub1.getLayoutParams();
            arrange.topToTop = ConstraintLayout.LayoutParams.UNSET;
            arrange.topToBottom = ConstraintLayout.LayoutParams.UNSET;
            arrange.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            arrange.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
            arrange.leftToRight = ConstraintLayout.LayoutParams.UNSET;
            arrange.rightToLeft = ConstraintLayout.LayoutParams.UNSET;
            arrange.rightToRight = ConstraintLayout.LayoutParams.UNSET;
            arrange.width = (int)((screenWidth - getResources().getDimensionPixelOffset(R.dimen.dp100))/2/splitRate);
            arrange.height = (screenWidth - getResources().getDimensionPixelOffset(R.dimen.dp100))/2;
            arrange.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            arrange.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            arrange.topMargin =getResources().getDimensionPixelOffset(R.dimen.dp10);
            arrange.rightMargin =getResources().getDimensionPixelOffset(R.dimen.dp10);
            viewBinding.playerSub1.setLayoutParams(arrange);
        }

        // The third player sits under the second, at the same size and 2 dp lower. Its top is
        // chained to playerSub1's id, so the second player's params must be set first.
        if (viewBinding.playerSub2.getVisibility() == View.VISIBLE) {
            ConstraintLayout.LayoutParams arrange = (ConstraintLayout.LayoutParams) viewBinding.playerSub2.getLayoutParams();
            arrange.topToTop = ConstraintLayout.LayoutParams.UNSET;
            arrange.topToBottom = ConstraintLayout.LayoutParams.UNSET;
            arrange.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            arrange.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
            arrange.leftToRight = ConstraintLayout.LayoutParams.UNSET;
            arrange.rightToLeft = ConstraintLayout.LayoutParams.UNSET;
            arrange.rightToRight = ConstraintLayout.LayoutParams.UNSET;
            arrange.width = (int)((screenWidth - getResources().getDimensionPixelOffset(R.dimen.dp100))/2/splitRate);
            arrange.height = (screenWidth - getResources().getDimensionPixelOffset(R.dimen.dp100))/2;
            arrange.topToBottom = viewBinding.playerSub1.getId();
            arrange.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            arrange.topMargin =getResources().getDimensionPixelOffset(R.dimen.dp2);
            arrange.rightMargin =getResources().getDimensionPixelOffset(R.dimen.dp10);
            viewBinding.playerSub2.setLayoutParams(arrange);
        }
        //tx的组件调整
        viewBinding.llPreview.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The preview container takes the full short side in landscape; verticalScreen returns it
        // to wrap_content.
        viewBinding.llPreview.getLayoutParams().height = screenWidth;

        // Hides the status bar for the landscape view; verticalScreen clears the same flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    //竖屏
    private void verticalScreen() {
        viewBinding.cloudvedioTop.rootView.setVisibility(View.VISIBLE);
        viewBinding.imgBackFullscreen.setVisibility(View.GONE);
        viewBinding.ivFull.setVisibility(View.VISIBLE);
        viewBinding.llApayview.rootView.setVisibility(!(SpUtils.isCountryCN(this) && SpUtils.get(this, "swisViewer",true)) ? View.VISIBLE : View.GONE);
        viewBinding.llCalender.setVisibility(View.VISIBLE);
        viewBinding.tbTimeline.setVisibility(View.VISIBLE);
        viewBinding.llDownload.setVisibility(View.VISIBLE);
        viewBinding.llEvent.setVisibility(View.VISIBLE);
        //播放框高度还原
        viewBinding.playerMain.getLayoutParams().width = screenWidth;
        viewBinding.playerMain.getLayoutParams().height = (int)(screenWidth * splitRate);

        // Two-screen models: the second player goes back under the main one at full width,
        // replacing the landscape anchors to the parent's top and right.
        if (CameraModelCheck.isDoubleScreenWithNum(cameraModel)) {
            ConstraintLayout.LayoutParams arrange = (ConstraintLayout.LayoutParams) viewBinding.playerSub1.getLayoutParams();
            arrange.topToTop = ConstraintLayout.LayoutParams.UNSET;
            arrange.topToBottom = ConstraintLayout.LayoutParams.UNSET;
            arrange.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            arrange.leftToRight = ConstraintLayout.LayoutParams.UNSET;
            arrange.rightToLeft = ConstraintLayout.LayoutParams.UNSET;
            arrange.width = screenWidth;
            arrange.height = (int)(screenWidth * splitRate);
            arrange.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            arrange.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            arrange.topToBottom = viewBinding.playerMain.getId();
            arrange.topMargin =getResources().getDimensionPixelOffset(R.dimen.dp2);
            viewBinding.playerSub1.setLayoutParams(arrange);
            viewBinding.playerSub1.setBackground(null);
        } else if (CameraModelCheck.isRealThreeScreen(cameraModel)){
            ConstraintLayout.LayoutParams arrange = (ConstraintLayout.LayoutParams) viewBinding.playerSub1.getLayoutParams();
            arrange.topToTop = ConstraintLayout.LayoutParams.UNSET;
            arrange.topToBottom = ConstraintLayout.LayoutParams.UNSET;
            arrange.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            arrange.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
            arrange.leftToRight = ConstraintLayout.LayoutParams.UNSET;
            arrange.rightToLeft = ConstraintLayout.LayoutParams.UNSET;
            arrange.rightToRight = ConstraintLayout.LayoutParams.UNSET;
            arrange.width = (int)((screenWidth - getResources().getDimensionPixelOffset(R.dimen.dp2))/2f);
            arrange.height = (int)(((screenWidth - getResources().getDimensionPixelOffset(R.dimen.dp2))/2f) * splitRate);
            arrange.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            arrange.rightToLeft = viewBinding.playerSub2.getId();
            arrange.topToBottom = viewBinding.playerMain.getId();
            arrange.leftMargin =0;
            arrange.rightMargin =0;
            arrange.topMargin =getResources().getDimensionPixelOffset(R.dimen.dp2);
            viewBinding.playerSub1.setLayoutParams(arrange);

            ConstraintLayout.LayoutParams arrange2 = (ConstraintLayout.LayoutParams) viewBinding.playerSub2.getLayoutParams();
            arrange2.topToTop = ConstraintLayout.LayoutParams.UNSET;
            arrange2.topToBottom = ConstraintLayout.LayoutParams.UNSET;
            arrange2.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            arrange2.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
            arrange2.leftToRight = ConstraintLayout.LayoutParams.UNSET;
            arrange2.rightToLeft = ConstraintLayout.LayoutParams.UNSET;
            arrange2.rightToRight = ConstraintLayout.LayoutParams.UNSET;
            arrange2.width = (int)((screenWidth - getResources().getDimensionPixelOffset(R.dimen.dp2))/2f);
            arrange2.height = (int)(((screenWidth - getResources().getDimensionPixelOffset(R.dimen.dp2))/2f) * splitRate);
            arrange2.leftToRight = viewBinding.playerSub1.getId();
            arrange2.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            arrange2.topToBottom = viewBinding.playerMain.getId();
            arrange2.topMargin =getResources().getDimensionPixelOffset(R.dimen.dp2);
            arrange2.leftMargin =getResources().getDimensionPixelOffset(R.dimen.dp2);
            arrange2.rightMargin =0;
            viewBinding.playerSub2.setLayoutParams(arrange2);

            viewBinding.playerSub1.setBackground(null);
            viewBinding.playerSub2.setBackground(null);
        }
        //tx的组件调整
        viewBinding.llPreview.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        viewBinding.llPreview.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Pauses the main player and whichever sub players the model uses, and shows the paused state
     * on the toggle. Both the toggle and getCloudVideoList call it.
     */
    public void pauseVideoPlayer() {
        viewBinding.playerMain.pause();
        viewBinding.imgPlayerStatus.setSelected(false);
        if (CameraModelCheck.isDoubleScreenWithNum(cameraModel)) {
            viewBinding.playerSub1.pause();
        } else if (CameraModelCheck.isRealThreeScreen(cameraModel)) {
            viewBinding.playerSub1.pause();
            viewBinding.playerSub2.pause();
        }
    }

    /**
     * Fetches which days of a month have cloud recordings and merges them into curMonthDays. Input
     * may be yyyy-MM or yyyy-MM-dd; anything with fewer than two dash-separated parts is ignored.
     * A month already in curMonthLoaded is skipped. A failed fetch is only logged and the month is
     * not marked loaded, so asking again retries it.
     */
    private void getVideoInMonth(String yearMonth) {
        String[] ym = yearMonth.split("-");
        if (ym.length < 2) return;
        if (cameraModel == null) return;
        if (curMonthLoaded.contains(ym[0] + ym[1])) {
            return;
        }
        // Start of the owner-time day, built with the same time-zone argument 8 as the day strings
        // it is compared with.
        long deviceUsedDate = SysUtils.YMDHMTotimestamp(SysUtils.timestampToYMDHM(cameraModel.getOwnerTime(),4) + " 00:00:00", 8);
        // Multi-screen models query by the uid with _0 appended, single-screen models by the bare
        // uid, so the month map reflects one channel.
        ZtAppSdk.getInstance().getCloudManager().getCloudMonthRecord(
                cameraModel.getCloudHost(),
                CameraModelHelp.isSingleScreen(cameraModel) ? cameraModel.getUid() : (cameraModel.getUid() + "_0"),
                ym[0] + ym[1], SysUtils.getMetaValue(this, "APPID"), SysUtils.getMetaValue(this, "APPKEY"), new IIntArrayListCallback() {
                    @Override
                    public void onSuccess(ArrayList<Integer> item) {
                        System.out.println("----->>>>"+cameraModel.getUid()+":"+ym[0] + ym[1]+" value"+item.toString());
                        // The result holds one entry per day: index i is day i + 1, and the value
                        // 1 marks a day with recordings. Index 4, for example, gives day 05,
                        // stored as yyyy-MM-05.
                        for (int i = 0; i < item.size(); i++) {
                            if (item.get(i) == 1) {
                                String dateStr = ym[0] + "-" + ym[1] + "-" + (i+1 < 10 ? ("0" + (i+1)) : (i+1));
                                long dataSelect = SysUtils.YMDHMTotimestamp(dateStr + " 00:00:00", 8);
                                if (deviceUsedDate <= dataSelect) { //过滤使用前的时间的回放
                                    curMonthDays.add(dateStr);
                                }
                            }
                        }
                        // Marked loaded only after success. The two sets are updated on the
                        // callback's thread; only the adapter and dialog updates are moved to the
                        // UI thread.
                        curMonthLoaded.add(ym[0] + ym[1]);
                        runOnUiThread(() -> {
                            dateAdapater.notifyDataSetChanged();
                            dialogCalender.setHasMonthDay(curMonthDays);
                        });
                    }

                    @Override
                    public void onError(int code, String msg) {
                        System.out.println("---->>>>getVideoInMonth onErrorcode:" + code + " msg:" + msg);
                    }
                });
    }


    /**
     * Loads the selected day's recordings and restarts playback from them. It stops all players
     * first. Days before the owner day end early; for other days the SDK is asked, and
     * processRecordFileModes fills the three channel lists from the reply. Both paths end in
     * initTbTimelineData.
     */
    private void getCloudVideoList() {
        if (!CameraModelCheck.isWithinTheValidityOfCloudWithStatus(cameraModel)) return;
        if (isVedioLoading) {
            SysUtils.showToast(sw_cloud_vedio.this, getString(R.string.str_cloud_vedio_loading),Toast.LENGTH_LONG);
            return;
        }
        // Set before anything else, so date taps are refused until a result arrives. Every later
        // exit clears it: the early one through initTbTimelineData, and the SDK callbacks
        // directly.
        isVedioLoading = true;
        viewBinding.playerMain.releasePlayer();
        viewBinding.playerSub1.releasePlayer();
        viewBinding.playerSub2.releasePlayer();
        pauseVideoPlayer();
        String device_used_date = SysUtils.timestampToYMDHM(cameraModel.getOwnerTime(),4);
        long dataSelect = SysUtils.YMDHMTotimestamp(mSelectDate + " 00:00:00", 8);
        long deviceUsedDate = SysUtils.YMDHMTotimestamp(device_used_date + " 00:00:00", 8);
        // Days before the owner day have nothing to show. The lists are emptied and
        // initTbTimelineData then clears the timeline, the players and the events.
        if (dataSelect < deviceUsedDate) {
            cloudRecorderFiles0.clear();
            cloudRecorderFiles1.clear();
            cloudRecorderFiles2.clear();
            curTimelinePosition = 0;
            initTbTimelineData();
            SysUtils.showToast(sw_cloud_vedio.this, getString(R.string.str_notime_playresoure), Toast.LENGTH_LONG);
            return;
        }

        long deviceTimestamp = -1;
        // The owner time is passed only when the chosen day is the owner day itself; every later
        // day sends -1.
        if (dataSelect == deviceUsedDate) deviceTimestamp = cameraModel.getOwnerTime();
        //显示加载框
        viewBinding.pbLoading.setVisibility(View.VISIBLE);
        ZtAppSdk.getInstance().getCloudManager().getBatchCloudRecord(ValdavioApplication.getInstance(), cameraModel, mSelectDate, deviceTimestamp,
                SysUtils.getMetaValue(this, "APPID"), SysUtils.getMetaValue(this, "APPKEY"), new IBatchCloudVideoListCallback() {
                    @Override
                    public void onSuccess(BatchServerRecordModel res) {
                        ZtLog.getInstance().e(TAG, "<getCloudVideoList> res=" + res);
                        runOnUiThread(() -> {
                            //清空数据，重新填充
                            cloudRecorderFiles0.clear();
                            cloudRecorderFiles1.clear();
                            cloudRecorderFiles2.clear();
                            curTimelinePosition = 0;

                            // Return code 1 counts as success. Any other code shows a toast but
                            // still rebuilds the timeline from whatever the lists now hold.
                            int processRecordCode = ZtAppSdk.getInstance().getCloudManager().processRecordFileModes(res, cloudRecorderFiles0, cloudRecorderFiles1, cloudRecorderFiles2);
                            if (processRecordCode != 1) {
                                ZtLog.getInstance().e(TAG, "<getCloudVideoList> processRecordFileModes error code = " + processRecordCode);
                                SysUtils.showToast(sw_cloud_vedio.this, getString(R.string.str_notime_playresoure), Toast.LENGTH_LONG);
                            }
                            initTbTimelineData();
                            viewBinding.pbLoading.setVisibility(View.GONE);
                            isVedioLoading = false;
                        });
                    }

                    @Override
                    public void onError(int code, String error) {
                        runOnUiThread(() -> {
                            //隐藏加载框
                            viewBinding.pbLoading.setVisibility(View.GONE);
                            isVedioLoading = false;
                            SysUtils.showToast(sw_cloud_vedio.this, ErrorCodeUtils.getErrorCodeStr(sw_cloud_vedio.this,code,error),Toast.LENGTH_LONG);
                            ZtLog.getInstance().e(TAG, "getCloudVideoList onError code=" + code + ",error=" + error);
                        });
                    }
                });
    }

    /**
     * Rebuilds playback from the channel lists, posted to the refresh layout so it runs on the UI
     * thread after the current work. With segments, it clears the timeline, starts the first
     * segment of each channel the model uses, sets the timeline regions and sorts events newest
     * first. With none, it clears the timeline, the players and the events. Both paths reload page
     * 0 of the events and clear isVedioLoading.
     */
    private void initTbTimelineData() {
        ZtLog.getInstance().e(TAG, "initTbTimelineData: cloudvediolist0.size() = " + cloudRecorderFiles0.size());
        viewBinding.srlContent.post(() -> {
            if (cloudRecorderFiles0.size() > 0) {
                viewBinding.tbTimeline.clear();
                //开始播放
                viewBinding.imgPlayerStatus.setSelected(true);
                playItemToPlay(cloudRecorderFiles0.get(0), 0);
                // Sub channels start only when the model has them and their list is not empty.
                if ((CameraModelCheck.isDoubleScreenWithNum(cameraModel) || CameraModelCheck.isRealThreeScreen(cameraModel)) && cloudRecorderFiles1.size() > 0) {
                    playItemToPlay(cloudRecorderFiles1.get(0), 1);
                }
                if (CameraModelCheck.isRealThreeScreen(cameraModel) && cloudRecorderFiles2.size() > 0) {
                    playItemToPlay(cloudRecorderFiles2.get(0), 2);
                }

                // This also rebuilds eventAllList, so the sort further down must come after it.
                ArrayList<TimeLineRegionItem> timelineItems = cloudVedioList2Timeline(cloudRecorderFiles0);
                viewBinding.tbTimeline.setTimeShaftItems(timelineItems);

                if (timelineItems != null && !timelineItems.isEmpty()) {
                    // Only a positive position moves the playhead to that segment's start.
                    // Position 0 leaves the timeline where clear and setTimeShaftItems put it.
                    if (curTimelinePosition <= timelineItems.size() && curTimelinePosition > 0) {
                        Calendar newCalendar = (Calendar) timelineItems.get(curTimelinePosition).getStartCalendar().clone();
                        newCalendar.set(Calendar.SECOND,newCalendar.get(Calendar.SECOND));
                        viewBinding.tbTimeline.setPlayCalendarDirect(newCalendar);
                        curTimelineData = newCalendar;
                    }
                }
                //eventAllList事件列表日期排序
                Collections.sort(eventAllList, (event1, event2) -> Long.compare(event2.getBeginTime(), event1.getBeginTime()));
            } else {
                viewBinding.tbTimeline.clear();
                viewBinding.playerMain.releasePlayer();
                viewBinding.playerSub1.releasePlayer();
                viewBinding.playerSub2.releasePlayer();
                eventAllList.clear();
                viewBinding.pbLoading.setVisibility(View.GONE);
            }
            //事件-加载初始数据
            getEventData(true,0);
            isVedioLoading = false;
        });
    }

    private int mPage = 0;
    /**
     * Pages eventAllList into eventList, 100 at a time. With 250 events, the initial call shows
     * 0-99 and sets mPage to 1. Load-mores then add 100-199 and 200-249; the next finds start 300
     * past the end and reports no more data. The initial call clears and refills; load-more
     * appends and notifies only the inserted range.
     */
    private void getEventData(boolean isInit, int page) {
        mPage = page;
        runOnUiThread(() -> {
            int start = mPage * 100;
            int end = Math.min(start + 100, eventAllList.size());
            // subList is a view of eventAllList, but addAll copies the references into eventList,
            // so a later clear of eventAllList does not empty the rows already shown.
            List<CloudRecordFileModel> responseData = start >= eventAllList.size() ? new ArrayList<>() : eventAllList.subList(start, end);

            if (isInit) {
                viewBinding.srlContent.resetNoMoreData();
                if (responseData.isEmpty()) {
                    eventList.clear();
                    eventlistAdapater.notifyDataSetChanged();
                } else {
                    eventList.clear();
                    for (int i = 0; i < responseData.size(); i++) {
                        // Cover indexes are the positions the models will hold after addAll: i
                        // here, since eventList was just cleared, and insertPosition + i on
                        // load-more.
                        getCoverImg(responseData.get(i), i + eventList.size());
                    }
                    eventList.addAll(responseData);
                    eventlistAdapater.notifyDataSetChanged();
                    ++mPage;
                }
            } else if (responseData.isEmpty()) {
                viewBinding.srlContent.finishLoadMoreWithNoMoreData();
            } else {
                int insertPosition = eventList.size();
                viewBinding.srlContent.finishLoadMore();
                for (int i = 0; i < responseData.size(); i++) {
                    getCoverImg(responseData.get(i), i + eventList.size());
                }
                eventList.addAll(responseData);
                eventlistAdapater.notifyItemRangeInserted(insertPosition, responseData.size());
                mPage++;
            }

            // Load-more is offered only once something is shown, so an empty day cannot trigger
            // paging.
            viewBinding.srlContent.setEnableLoadMore(!eventList.isEmpty());
        });
    }


    /**
     * Gets a cover frame for one event on the cover pool. A frame already cached as
     * APP_PATH/uid/beginTime_frame.jpg is reused. Otherwise a signed URL is built from the model's
     * cloud server and ImageVideoRelaUtil writes a frame to that path. The cover path is set and
     * the row refreshed on the UI thread. A failed extraction leaves the row without a cover and
     * is tried again on the next load.
     */
    private void getCoverImg(CloudRecordFileModel model, int index) {
        eventCoverExecutor.execute(() -> {
            String imgPath = Constant.APP_PATH + cameraModel.getUid() + File.separator + model.getBeginTime() + "_frame.jpg";
            if (new File(imgPath).exists()) {
                runOnUiThread(() -> {
                    model.setCoverPath(imgPath);
                    // The list may have been cleared or reloaded in the meantime; the size check
                    // stops notifying a position that no longer exists.
                    if (eventList.size() > index)
                        eventlistAdapater.notifyItemChanged(index);
                });
                return;
            }

            if (model != null && !TextUtils.isEmpty(model.getFilePath()) && model.getCloudServer() != null) {
                CloudServer cloudServer = model.getCloudServer();
                OSSSigner tempSigner = new OSSSigner(cloudServer.getAccessKeyId(), cloudServer.getAccessSecretKey(), cloudServer.getEndPoint().replace("http://", ""), cloudServer.getBucket());
                String url = tempSigner.generateSignedUrl(model.getFilePath(), 24 * 60 * 60);

                boolean frameSaved = ImageVideoRelaUtil.ffmpegGetFramePic(imgPath, url);
                if (frameSaved && new File(imgPath).exists()) {
                    runOnUiThread(() -> {
                        model.setCoverPath(imgPath);
                        if (eventList.size() > index)
                            eventlistAdapater.notifyItemChanged(index);
                    });
                }
            }
        });
    }


    /**
     * Loads one segment into player 0, 1 or 2 (main, sub1, sub2), building its playlist first if
     * needed. Each call releases the player and attaches a fresh controller, whose onPlay applies
     * a pending seek or pauses again while the activity is paused. A player starts only if the
     * playlist path is not empty and the activity is not paused. Only the main controller's
     * onComplete moves on; playNext then reloads the sub players as well.
     */
    public void playItemToPlay(CloudRecordFileModel cloudRecordFileModel, int position) {
        ZtLog.getInstance().e(TAG, "playItem: index = " + position + ",cloudRecordFileModel = " + cloudRecordFileModel.toString());
        System.out.println("playItem: index = " + position + ",cloudRecordFileModel = " + cloudRecordFileModel.toString());
        // The playlist is generated once per model; later plays reuse the stored path while
        // hasM3u8Path stays true.
        if (!cloudRecordFileModel.isHasM3u8Path()){
            processRealTimeM3u8(cloudRecordFileModel);
        }
        if (position == 0){
            ZtLog.getInstance().e(TAG, "第一路云存 Player: url = " + cloudRecordFileModel.getM3u8Path());
            viewBinding.playerMain.releasePlayer();
            viewBinding.playerMain.setPlayerType(111);
            viewBinding.playerMain.setUp(cloudRecordFileModel.getM3u8Path(), null);
            TxVideoPlayerController controller = new TxVideoPlayerController(this);
            controller.setScreenChangeListener(new IScreenChangeListener() {
                @Override
                public void onPlay() {
                    if (pauseVideo) {
                        viewBinding.playerMain.pause();
                        return;
                    }
                    ZtLog.getInstance().e(TAG, "onPlay needSeek = " + isPlayerSeek0 + ",isFirstPlay = " + isFirstPlay);
                    if (isPlayerSeek0) {
                        ZtLog.getInstance().e(TAG, "onCardActionStop duration = " + viewBinding.playerMain.getDuration() + ", vedioTimePercent = " + vedioTimePercent);
                        // The seek waits until here because the duration is read from the started
                        // player. With vedioTimePercent 25 on a 120000 ms segment, it seeks to
                        // 30000 ms. The flag is cleared so later onPlay calls do not seek again.
                        viewBinding.playerMain.seekTo(viewBinding.playerMain.getDuration() * vedioTimePercent / 100);
                        isPlayerSeek0 = false;
                    } else if (CameraModelCheck.isSingleScreen(cameraModel) && isFirstPlay) {
                        ZtLog.getInstance().e(TAG, "单目 onPlay = seek to begin");
                        viewBinding.playerMain.seekTo(0);
                        isFirstPlay = false;
                    }
                }
                @Override
                public void onPause() {
                }
                @Override
                public void onComplete() {
                    ZtLog.getInstance().e(TAG, "第一路云存 onComplete");
                    playNext();
                }
            });
            viewBinding.playerMain.setController(controller);
            // Starting re-applies the current speed, because a new player begins at its own
            // default.
            if (!cloudRecordFileModel.getM3u8Path().isEmpty() && !pauseVideo) {
                viewBinding.playerMain.start();
                restartOverSpeed();
                isFirstPlay = true;
            }

        }
        if (position == 1){
            ZtLog.getInstance().e(TAG, "第二路云存 Player: url = " + cloudRecordFileModel.getM3u8Path());
            viewBinding.playerSub1.releasePlayer();
            viewBinding.playerSub1.setPlayerType(111);
            viewBinding.playerSub1.setUp(cloudRecordFileModel.getM3u8Path(), null);
            TxVideoPlayerController controller = new TxVideoPlayerController(this);
            controller.setScreenChangeListener(new IScreenChangeListener() {
                @Override
                public void onPlay() {
                    if (pauseVideo) {
                        viewBinding.playerSub1.pause();
                        return;
                    }
                    if (isPlayerSeek1) {
                        ZtLog.getInstance().e(TAG, "onCardActionStop duration 1= " + viewBinding.playerSub1.getDuration() + ", vedioTimePercent = " + vedioTimePercent);
                        viewBinding.playerSub1.seekTo(viewBinding.playerSub1.getDuration() * vedioTimePercent / 100);
                        isPlayerSeek1 = false;
                    }
                }
                @Override
                public void onPause() {
                }
                @Override
                public void onComplete(){
                    ZtLog.getInstance().e(TAG, "第二路云存 onComplete");
                }
            });
            viewBinding.playerSub1.setController(controller);
            if (!cloudRecordFileModel.getM3u8Path().isEmpty() && !pauseVideo) {
                viewBinding.playerSub1.start();
                restartOverSpeed();
            }
        }
        if (position == 2){
            ZtLog.getInstance().e(TAG, "第三路云存 Player: url = " + cloudRecordFileModel.getM3u8Path());
            viewBinding.playerSub2.releasePlayer();
            viewBinding.playerSub2.setPlayerType(111);
            viewBinding.playerSub2.setUp(cloudRecordFileModel.getM3u8Path(), null);
            TxVideoPlayerController controller = new TxVideoPlayerController(this);
            controller.setScreenChangeListener(new IScreenChangeListener() {
                @Override
                public void onPlay() {
                    if (pauseVideo) {
                        viewBinding.playerSub2.pause();
                        return;
                    }
                    if (isPlayerSeek2) {
                        ZtLog.getInstance().e(TAG, "onCardActionStop duration 2= " + viewBinding.playerSub2.getDuration() + ", vedioTimePercent = " + vedioTimePercent);
                        viewBinding.playerSub2.seekTo(viewBinding.playerSub2.getDuration() * vedioTimePercent / 100);
                        isPlayerSeek2 = false;
                    }
                }
                @Override
                public void onPause() {
                }
                @Override
                public void onComplete(){
                    ZtLog.getInstance().e(TAG, "第三路云存 onComplete");
                }
            });
            viewBinding.playerSub2.setController(controller);
            if (!cloudRecordFileModel.getM3u8Path().isEmpty() && !pauseVideo) {
                viewBinding.playerSub2.start();
                restartOverSpeed();
            }
        } 
        //隐藏加载框
        viewBinding.pbLoading.setVisibility(View.GONE);
    }

    /**
     * Picks a fresh playlist path for a segment, APP_PATH/uid/<selected day>_<millis>.m3u8, and
     * fills it. The path is stored on the model even if filling fails, but hasM3u8Path is set only
     * on success, so a failed segment is rebuilt the next time it is played.
     */
    private void processRealTimeM3u8(CloudRecordFileModel cloudRecordFileModel) {
        String fileName = mSelectDate + "_" + System.currentTimeMillis() + ".m3u8";
        String m3u8Path = Constant.APP_PATH+cameraModel.getUid() + File.separator + fileName;
        FileUtils.createFileByDeleteOldFile(m3u8Path);
        int code = processRealTimeM3u8(cloudRecordFileModel, m3u8Path, false);
        cloudRecordFileModel.setM3u8Path(m3u8Path);
        if (code != 1) {
            ZtLog.getInstance().e(TAG, "processRealTimeM3u8 error code = " + code);
        }else {
            cloudRecordFileModel.setHasM3u8Path(true);
        }
    }

    /**
     * 一段播放完毕，切换下段
     */
    private void playNext(){
        // Runs on the UI thread whatever thread delivers onComplete. It stops with a toast at the
        // last segment or when there is no position. Otherwise it moves to the next index, resets
        // the percent so no offset is applied, and reloads the main player.
        runOnUiThread(()->{
            if (curTimelinePosition < 0 || cloudRecorderFiles0.size() <= 0 || curTimelinePosition >= (cloudRecorderFiles0.size()-1)) {
                SysUtils.showToast(sw_cloud_vedio.this, getString(R.string.str_nomore_playresoure), Toast.LENGTH_LONG);
                return;
            }
            curTimelinePosition++;
            vedioTimePercent = 0 ;
            playItemToPlay(cloudRecorderFiles0.get(curTimelinePosition),0);
            // curTimelinePosition - 1 < size - 1 reduces to curTimelinePosition < size, so a sub
            // player is reloaded only when its list has an entry at the new index.
            if (curTimelinePosition - 1 >= 0 && cloudRecorderFiles1.size() > 0 && curTimelinePosition - 1 < cloudRecorderFiles1.size()-1) {
                playItemToPlay(cloudRecorderFiles1.get(curTimelinePosition),1);
            }
            if (curTimelinePosition - 1 >= 0 && cloudRecorderFiles2.size() > 0 && curTimelinePosition - 1 < cloudRecorderFiles2.size()-1) {
                playItemToPlay(cloudRecorderFiles2.get(curTimelinePosition),2);
            }
        });

    }

    /**
     * Turns curTimelineData into playback. If the moment falls inside a region, the nearest index
     * and the offset into it are used. Otherwise playback jumps to the start of the next region.
     * Then, for the same segment as before, paused players resume, completed ones reload from the
     * start, and playing ones seek at once. A different segment is loaded and its seek is left to
     * onPlay through the isPlayerSeek flags.
     */
    private void onCardActionStop() {
        ArrayList<TimeLineRegionItem> timelineItems = viewBinding.tbTimeline.getmTimeShaftItems();
        if (timelineItems == null || timelineItems.isEmpty()) {
            return;
        }
        if (TimeAxisUtil.isInCloudVideoArea(timelineItems, curTimelineData)) {
            int prePosition = curTimelinePosition;
            //当前列表位置
            curTimelinePosition = TimeAxisUtil.getNearPosition(timelineItems, curTimelineData);
            Calendar startCalendar = timelineItems.get(curTimelinePosition).getStartCalendar();
            Calendar endCalendar = timelineItems.get(curTimelinePosition).getEndCalendar();
            long beginMillis = startCalendar.getTimeInMillis();
            long endMillis = endCalendar.getTimeInMillis();
            long totalTime = endCalendar.getTimeInMillis() - startCalendar.getTimeInMillis();
            long currentTime = curTimelineData.getTimeInMillis() - startCalendar.getTimeInMillis();
            // Example: a region from 10:00:00 to 10:02:00 spans 120000 ms; a moment at 10:00:30 is
            // 30000 ms in, so 30000 * 100 / 120000 = 25.
            vedioTimePercent = (int)(currentTime * 100 / totalTime);
            ZtLog.getInstance().e(TAG, "onCardActionStop prePosition = " + prePosition + ", curTimelinePosition = " + curTimelinePosition);
            // The same index as before means the source is already loaded, so only the player
            // state decides what happens; no playlist or setUp is needed unless the main player
            // has completed.
            if (curTimelinePosition == prePosition) {
                // seek播放
                ZtLog.getInstance().e(TAG, "onCardActionStop 同一个片段直接,计算进度值直接seek");
                // Paused players resume with restart and get the current speed again; each sub
                // player resumes only when its list reaches this index.
                if (viewBinding.playerMain.isBufferingPaused() || viewBinding.playerMain.isPaused()) {
                    ZtLog.getInstance().e(TAG, "onCardActionStop 同一个片段直接,计算进度值直接seek 暂停状态");
                    viewBinding.playerMain.restart();
                    viewBinding.imgPlayerStatus.setSelected(true);
                    restartOverSpeed();
                    if ((CameraModelCheck.isDoubleScreenWithNum(cameraModel) || CameraModelCheck.isRealThreeScreen(cameraModel)) && cloudRecorderFiles1.size() > curTimelinePosition) {
                        ZtLog.getInstance().e(TAG, "onCardActionStop isPaused 2" + " begTime = " + beginMillis + ",endTime = " + endMillis + ",totalTime = " + totalTime + ",currentTime = " + currentTime);
                        viewBinding.playerSub1.restart();
                    }
                    if (CameraModelCheck.isRealThreeScreen(cameraModel) && cloudRecorderFiles2.size() > curTimelinePosition) {
                        ZtLog.getInstance().e(TAG, "onCardActionStop isPaused 3" + " begTime = " + beginMillis + ",endTime = " + endMillis + ",totalTime = " + totalTime + ",currentTime = " + currentTime);
                        viewBinding.playerSub2.restart();
                    }
                } else if (viewBinding.playerMain.isCompleted()) {
                    ZtLog.getInstance().e(TAG, "onCardActionStop 同一个片段直接,计算进度值直接seek 播放完成状态");
                    viewBinding.playerMain.releasePlayer();
                    viewBinding.playerMain.setUp(cloudRecorderFiles0.get(curTimelinePosition).getM3u8Path(), null);
                    ZtLog.getInstance().e(TAG, "onCardActionStop isCompleted begTime = " + beginMillis + ",endTime = " + endMillis + ",totalTime = " + totalTime + ",currentTime = " + currentTime);
                    viewBinding.playerMain.start();
                    viewBinding.imgPlayerStatus.setSelected(true);
                    restartOverSpeed();
                    if ((CameraModelCheck.isDoubleScreenWithNum(cameraModel) || CameraModelCheck.isRealThreeScreen(cameraModel)) && cloudRecorderFiles1.size() > curTimelinePosition) {
                        viewBinding.playerSub1.releasePlayer();
                        viewBinding.playerSub1.setUp(cloudRecorderFiles1.get(curTimelinePosition).getM3u8Path(), null);
                        ZtLog.getInstance().e(TAG, "onCardActionStop isCompleted 2" + " begTime = " + beginMillis + ",endTime = " + endMillis + ",totalTime = " + totalTime + ",currentTime = " + currentTime);
                        viewBinding.playerSub1.start();
                    }
                    if (CameraModelCheck.isRealThreeScreen(cameraModel) && cloudRecorderFiles2.size() > curTimelinePosition) {
                        viewBinding.playerSub2.releasePlayer();
                        viewBinding.playerSub2.setUp(cloudRecorderFiles2.get(curTimelinePosition).getM3u8Path(), null);
                        ZtLog.getInstance().e(TAG, "onCardActionStop isCompleted 3" + " begTime = " + beginMillis + ",endTime = " + endMillis + ",totalTime = " + totalTime + ",currentTime = " + currentTime);
                        viewBinding.playerSub2.start();
                    }
                } else {
                    ZtLog.getInstance().e(TAG, "onCardActionStop 同一个片段直接,计算进度值直接seek 播放状态");
                    // A playing player already knows its duration, so the same ratio is applied at
                    // once: 30000 of 120000 ms on a 120000 ms duration seeks to 30000 ms, and each
                    // active sub player seeks by the same ratio of its own duration.
                    viewBinding.playerMain.seekTo(viewBinding.playerMain.getDuration() * currentTime / totalTime);
                    viewBinding.imgPlayerStatus.setSelected(true);
                    if (CameraModelCheck.isDoubleScreenWithNum(cameraModel) || CameraModelCheck.isRealThreeScreen(cameraModel)) {
                        viewBinding.playerSub1.seekTo(viewBinding.playerSub1.getDuration() * currentTime / totalTime);
                    }
                    if (CameraModelCheck.isRealThreeScreen(cameraModel)) {
                        viewBinding.playerSub2.seekTo(viewBinding.playerSub2.getDuration() * currentTime / totalTime);
                    }
                }
            } else {
                ZtLog.getInstance().e(TAG, "onCardActionStop 不同片段,start(position)带进度值播放");
                if (cloudRecorderFiles0.size() > curTimelinePosition) {
                    viewBinding.playerMain.releasePlayer();
                    // A segment reached by seeking may not have a playlist yet; one is built
                    // before setUp so the path is valid.
                    if (!cloudRecorderFiles0.get(curTimelinePosition).isHasM3u8Path()) processRealTimeM3u8(cloudRecorderFiles0.get(curTimelinePosition));
                    viewBinding.playerMain.setUp(cloudRecorderFiles0.get(curTimelinePosition).getM3u8Path(), null);
                    ZtLog.getInstance().e(TAG, "onCardActionStop begTime = " + beginMillis + ",endTime = " + endMillis + ",totalTime = " + totalTime + ",currentTime = " + currentTime);
                    viewBinding.playerMain.start();
                    viewBinding.imgPlayerStatus.setSelected(true);
                    restartOverSpeed();
                    // Set after start so the first onPlay of the new source performs the seek by
                    // vedioTimePercent.
                    isPlayerSeek0 = true;
                    if (CameraModelCheck.isDoubleScreenWithNum(cameraModel) || CameraModelCheck.isRealThreeScreen(cameraModel)) {
                        if (cloudRecorderFiles1.size() > curTimelinePosition) {
                            ZtLog.getInstance().e(TAG, "onCardActionStop 不同片段,cloudRecorderFiles1.size() > curTimelinePosition");
                            viewBinding.playerSub1.releasePlayer();
                            if (!cloudRecorderFiles1.get(curTimelinePosition).isHasM3u8Path()) processRealTimeM3u8(cloudRecorderFiles1.get(curTimelinePosition));
                            ZtLog.getInstance().e(TAG, "onCardActionStop 不同片段,url = " + cloudRecorderFiles1.get(curTimelinePosition).getM3u8Path());
                            viewBinding.playerSub1.setUp(cloudRecorderFiles1.get(curTimelinePosition).getM3u8Path(), null);
                            viewBinding.playerSub1.start();
                            isPlayerSeek1 = true;
                        } else {
                            ZtLog.getInstance().e(TAG, "onCardActionStop 不同片段,cloudRecorderFiles1.size() <= curTimelinePosition");
                        }
                    }
                    if (CameraModelCheck.isRealThreeScreen(cameraModel)) {
                        if (cloudRecorderFiles2.size() > curTimelinePosition) {
                            viewBinding.playerSub2.releasePlayer();
                            if (!cloudRecorderFiles2.get(curTimelinePosition).isHasM3u8Path()) processRealTimeM3u8(cloudRecorderFiles2.get(curTimelinePosition));
                            viewBinding.playerSub2.setUp(cloudRecorderFiles2.get(curTimelinePosition).getM3u8Path(), null);
                            viewBinding.playerSub2.start();
                            isPlayerSeek2 = true;
                        }
                    }
                }
            }
        } else {
            int prePosition = curTimelinePosition;
            //当前列表位置
            curTimelinePosition = TimeAxisUtil.getAfterNearPosition(timelineItems, curTimelineData);
            ZtLog.getInstance().e(TAG, "onCardActionStop 寻找最近一条 prePosition = " + prePosition + ", curTimelinePosition = " + curTimelinePosition);
            if (cloudRecorderFiles0.size() > curTimelinePosition) {
                if (viewBinding.tbTimeline.getmTimeShaftItems().size() > curTimelinePosition) {
                    Calendar newCalendar = (Calendar) viewBinding.tbTimeline.getmTimeShaftItems().get(curTimelinePosition).getStartCalendar().clone();
                    newCalendar.set(Calendar.SECOND,Math.toIntExact(newCalendar.get(Calendar.SECOND)));
                    ZtLog.getInstance().e(TAG, "calendar:" + newCalendar.getTimeInMillis());
                    viewBinding.tbTimeline.setPlayCalendarDirect(newCalendar);
                    curTimelineData = newCalendar;
                }
                Calendar startCalendar = timelineItems.get(curTimelinePosition).getStartCalendar();
                Calendar endCalendar = timelineItems.get(curTimelinePosition).getEndCalendar();
                long beginMillis = startCalendar.getTimeInMillis();
                long endMillis = endCalendar.getTimeInMillis();
                long totalTime = endCalendar.getTimeInMillis() - startCalendar.getTimeInMillis();
                long currentTime = curTimelineData.getTimeInMillis() - startCalendar.getTimeInMillis();
                vedioTimePercent = (int)(currentTime * 100 / totalTime);
                ZtLog.getInstance().e(TAG, "onCardActionStop prePosition = " + prePosition + ", curTimelinePosition = " + curTimelinePosition);
                // Same three cases as the in-region branch (paused, completed, playing), applied
                // to the segment jumped to.
                if (curTimelinePosition == prePosition) {
                    // seek播放
                    ZtLog.getInstance().e(TAG, "onCardActionStop 不在播放区域 同一个片段,计算进度值直接seek");
                    if (viewBinding.playerMain.isBufferingPaused() || viewBinding.playerMain.isPaused()) {
                        ZtLog.getInstance().e(TAG, "onCardActionStop 不在播放区域 同一个片段,计算进度值直接seek 暂停状态");
                        viewBinding.playerMain.restart();
                        viewBinding.imgPlayerStatus.setSelected(true);
                        restartOverSpeed();
                        if ((CameraModelCheck.isDoubleScreenWithNum(cameraModel) || CameraModelCheck.isRealThreeScreen(cameraModel)) && cloudRecorderFiles1.size() > curTimelinePosition) {
                            ZtLog.getInstance().e(TAG, "onCardActionStop isPaused 2" + " begTime = " + beginMillis + ",endTime = " + endMillis + ",totalTime = " + totalTime + ",currentTime = " + currentTime);
                            viewBinding.playerSub1.restart();
                        }
                        if (CameraModelCheck.isRealThreeScreen(cameraModel) && cloudRecorderFiles2.size() > curTimelinePosition) {
                            ZtLog.getInstance().e(TAG, "onCardActionStop isPaused 3" + " begTime = " + beginMillis + ",endTime = " + endMillis + ",totalTime = " + totalTime + ",currentTime = " + currentTime);
                            viewBinding.playerSub2.restart();
                        }
                    } else if (viewBinding.playerMain.isCompleted()) {
                        ZtLog.getInstance().e(TAG, "onCardActionStop 不在播放区域 同一个片段,计算进度值直接seek 播放完成状态");
                        viewBinding.playerMain.releasePlayer();
                        viewBinding.playerMain.setUp(cloudRecorderFiles0.get(curTimelinePosition).getM3u8Path(), null);
                        ZtLog.getInstance().e(TAG, "onCardActionStop isCompleted begTime = " + beginMillis + ",endTime = " + endMillis + ",totalTime = " + totalTime + ",currentTime = " + currentTime);
                        viewBinding.playerMain.start();
                        viewBinding.imgPlayerStatus.setSelected(true);
                        restartOverSpeed();
                        if ((CameraModelCheck.isDoubleScreenWithNum(cameraModel) || CameraModelCheck.isRealThreeScreen(cameraModel)) && cloudRecorderFiles1.size() > curTimelinePosition) {
                            viewBinding.playerSub1.releasePlayer();
                            viewBinding.playerSub1.setUp(cloudRecorderFiles1.get(curTimelinePosition).getM3u8Path(), null);
                            ZtLog.getInstance().e(TAG, "onCardActionStop isCompleted 2" + " begTime = " + beginMillis + ",endTime = " + endMillis + ",totalTime = " + totalTime + ",currentTime = " + currentTime);
                            viewBinding.playerSub1.start();
                        }
                        if (CameraModelCheck.isRealThreeScreen(cameraModel) && cloudRecorderFiles2.size() > curTimelinePosition) {
                            viewBinding.playerSub2.releasePlayer();
                            viewBinding.playerSub2.setUp(cloudRecorderFiles2.get(curTimelinePosition).getM3u8Path(), null);
                            ZtLog.getInstance().e(TAG, "onCardActionStop isCompleted 3" + " begTime = " + beginMillis + ",endTime = " + endMillis + ",totalTime = " + totalTime + ",currentTime = " + currentTime);
                            viewBinding.playerSub2.start();
                        }
                    } else {
                        ZtLog.getInstance().e(TAG, "onCardActionStop 不在播放区域 同一个片段,计算进度值直接seek 播放状态");
                        viewBinding.playerMain.seekTo(viewBinding.playerMain.getDuration() * currentTime / totalTime);
                        viewBinding.imgPlayerStatus.setSelected(true);
                        if (CameraModelCheck.isDoubleScreenWithNum(cameraModel) || CameraModelCheck.isRealThreeScreen(cameraModel)) {
                            viewBinding.playerSub1.seekTo(viewBinding.playerSub1.getDuration() * currentTime / totalTime);
                        }
                        if (CameraModelCheck.isRealThreeScreen(cameraModel)) {
                            viewBinding.playerSub2.seekTo(viewBinding.playerSub2.getDuration() * currentTime / totalTime);
                        }
                    }
                } else {
                    ZtLog.getInstance().e(TAG, "onCardActionStop 不在播放区域 不同片段,start(position)带进度值播放");
                    if (cloudRecorderFiles0.size() > curTimelinePosition) {
                        viewBinding.playerMain.releasePlayer();
                        if (!cloudRecorderFiles0.get(curTimelinePosition).isHasM3u8Path()) processRealTimeM3u8(cloudRecorderFiles0.get(curTimelinePosition));
                        viewBinding.playerMain.setUp(cloudRecorderFiles0.get(curTimelinePosition).getM3u8Path(), null);
                        ZtLog.getInstance().e(TAG, "onCardActionStop begTime = " + beginMillis + ",endTime = " + endMillis + ",totalTime = " + totalTime + ",currentTime = " + currentTime);
                        viewBinding.playerMain.start();
                        viewBinding.imgPlayerStatus.setSelected(true);
                        restartOverSpeed();
                        isPlayerSeek0 = true;
                        if (CameraModelCheck.isDoubleScreenWithNum(cameraModel) || CameraModelCheck.isRealThreeScreen(cameraModel)) {
                            if (cloudRecorderFiles1.size() > curTimelinePosition) {
                                viewBinding.playerSub1.releasePlayer();
                                if (!cloudRecorderFiles1.get(curTimelinePosition).isHasM3u8Path()) processRealTimeM3u8(cloudRecorderFiles1.get(curTimelinePosition));
                                viewBinding.playerSub1.setUp(cloudRecorderFiles1.get(curTimelinePosition).getM3u8Path(), null);
                                viewBinding.playerSub1.start();
                                isPlayerSeek1 = true;
                            }
                        }
                        if (CameraModelCheck.isRealThreeScreen(cameraModel)) {
                            if (cloudRecorderFiles2.size() > curTimelinePosition) {
                                viewBinding.playerSub2.releasePlayer();
                                if (!cloudRecorderFiles2.get(curTimelinePosition).isHasM3u8Path()) processRealTimeM3u8(cloudRecorderFiles2.get(curTimelinePosition));
                                viewBinding.playerSub2.setUp(cloudRecorderFiles2.get(curTimelinePosition).getM3u8Path(), null);
                                viewBinding.playerSub2.start();
                                isPlayerSeek2 = true;
                            }
                        }
                    }
                }
            } else {
                // No region follows the chosen moment, so nothing is played and the user is told.
                SysUtils.showToast(sw_cloud_vedio.this, getString(R.string.str_notime_playresoure), Toast.LENGTH_LONG);
            }

        }
    }

    /**
     * 更新时光轴状态，时光轴轮询
     */
    private void updateTimelineProgress() {
        // Moves the timeline playhead to the region start plus the main player's position; the
        // handler calls it once a second. It is skipped during a drag or when no segments are
        // loaded, and it needs a known duration and a valid position.
        if (cloudRecorderFiles0.size() == 0 || isTimelineSwipe) {
            return;
        }
        long position = viewBinding.playerMain.getCurrentPosition();
        long duration = viewBinding.playerMain.getDuration();
        if (viewBinding.playerMain.isPlaying() && viewBinding.tbTimeline.getmTimeShaftItems() != null && 0 != duration && curTimelinePosition >= 0) {
            ZtLog.getInstance().e(TAG, "curTimelinePosition=" + curTimelinePosition + ",position=" + position + ",duration=" + duration + ",preTotal=" + position / 1000);
            //最终在时间轴中的
            if (viewBinding.tbTimeline.getmTimeShaftItems().size() > curTimelinePosition) {
                Calendar newCalendar = (Calendar) viewBinding.tbTimeline.getmTimeShaftItems().get(curTimelinePosition).getStartCalendar().clone();
                // Calendar is lenient, so an overflowing SECOND carries into the minutes: a region
                // starting at 10:00:50 with position 25000 ms sets SECOND to 75, which reads as
                // 10:01:15.
                newCalendar.set(Calendar.SECOND,Math.toIntExact(newCalendar.get(Calendar.SECOND) + (int) (position / 1000)));
                viewBinding.tbTimeline.setPlayCalendarDirect(newCalendar);
                curTimelineData = newCalendar;
            }
        }
    }

    /**
     * Maps each main-channel segment to a timeline region with its begin, end and type, adding
     * sub-regions for its sub-files. It also refills eventAllList with every entry of type 1 or 2:
     * the sub-files when a segment has them, the segment itself otherwise. For an empty list it
     * returns null and leaves eventAllList untouched.
     */
    private ArrayList<TimeLineRegionItem> cloudVedioList2Timeline(ArrayList<CloudRecordFileModel> cloudVedioList) {
        if (cloudVedioList == null || cloudVedioList.size() == 0) {
            return null;
        }
        eventAllList.clear();
        ArrayList<TimeLineRegionItem> timeLineRegionItems = new ArrayList<>();
        for (int i = 0; i < cloudVedioList.size(); i++) {
            if (cloudVedioList.get(i).getSubList().size() > 0) {
                //有子类的情况下
                TimeLineRegionItem item = new TimeLineRegionItem(cloudVedioList.get(i).beginTime, cloudVedioList.get(i).endTime, cloudVedioList.get(i).getType());
                item.setHasSubRegion(true);
                ArrayList<TimeLineRegionItem> subTimeRegions = new ArrayList<>();
                for (int j = 0; j < cloudVedioList.get(i).getSubList().size(); j++) {
                    CloudRecordFileModel sub = cloudVedioList.get(i).getSubList().get(j);
                    TimeLineRegionItem subTimeRegionItem = new TimeLineRegionItem(sub.beginTime, sub.endTime, sub.getType());
                    subTimeRegions.add(subTimeRegionItem);
                    //事件记录
                    if (sub.getType() == 1 || sub.getType() == 2) {
                        eventAllList.add(sub);
                    }
                }
                item.setSubTimeRegionList(subTimeRegions);
                timeLineRegionItems.add(item);

            } else {
                //没有子类的情况下
                TimeLineRegionItem item = new TimeLineRegionItem(cloudVedioList.get(i).beginTime, cloudVedioList.get(i).endTime, cloudVedioList.get(i).getType());
                item.setHasSubRegion(false);
                timeLineRegionItems.add(item);

                //事件记录
                if (cloudVedioList.get(i).getType() == 1 || cloudVedioList.get(i).getType() == 2) {
                    eventAllList.add(cloudVedioList.get(i));
                }
            }
        }
        return timeLineRegionItems;
    }

    /**
     * Writes an HLS playlist for one segment: a header with a 120 s target duration, one EXTINF
     * line and signed URL per sub-file, then EXT-X-ENDLIST. Returns -1 without sub-files, -2 for a
     * path not ending in .m3u8, -3 when a sub-file has no cloud server, and 1 on success. The text
     * is written in one go at the last sub-file; on -3 the file remains as it was created empty at
     * the first.
     */
    public int processRealTimeM3u8(CloudRecordFileModel cloudRecordFileModel, String filePath, boolean enableProxy) {
        ZtLog.getInstance().e(TAG, "start processRealTimeM3u8 m3u8Path = " + filePath + ", needProxy = " + enableProxy + ", cloudRecordFileModel=" + cloudRecordFileModel);
        if (cloudRecordFileModel == null || cloudRecordFileModel.getSubList() == null || cloudRecordFileModel.getSubList().size() <= 0) {
            return -1;
        }
        if (filePath == null || filePath.isEmpty() || !filePath.endsWith(".m3u8")) {
            return -2;
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < cloudRecordFileModel.getSubList().size(); i++) {
            if (i == 0) {
                FileUtils.createFileByDeleteOldFile(filePath);
                stringBuffer.append("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:120\n#EXT-X-MEDIA-SEQUENCE:0\n");
                cloudRecordFileModel.setM3u8Path(filePath);
            }
            // EXTINF is the sub-file's length in seconds as a float: 60000 ms from begin to end
            // gives 60.0.
            stringBuffer.append("#EXTINF:" + ((cloudRecordFileModel.getSubList().get(i).getEndTime() - cloudRecordFileModel.getSubList().get(i).getBeginTime()) / 1000f) + ",\n");
            CloudServer cloudServer = cloudRecordFileModel.getSubList().get(i).getCloudServer();
            if (cloudServer == null) return -3;
            signer = new OSSSigner(cloudServer.getAccessKeyId(), cloudServer.getAccessSecretKey(), cloudServer.getEndPoint().replace("http://", ""), cloudServer.getBucket());
            String url = signer.generateSignedUrl(cloudRecordFileModel.getSubList().get(i).getFilePath(), 24 * 60 * 60);
            stringBuffer.append(url + "\n");
            if (i == cloudRecordFileModel.getSubList().size() - 1) {
                stringBuffer.append("#EXT-X-ENDLIST");
                // Appends to the file that was recreated empty at the first sub-file, so the
                // result holds this playlist only.
                FileIOUtils.writeFileFromString(filePath, stringBuffer.toString(), true);
                cloudRecordFileModel.setHasM3u8Path(true);
            }
        }
        ZtLog.getInstance().e(TAG, "end processRealTimeM3u8 cloudRecordFileModel=" + cloudRecordFileModel);
        return 1;
    }
    /**
     * Reapplies the speed shown on the button after a player has been rebuilt. The checks are
     * substring tests: 0.5x matches only the first, while 1x, 2x and 4x each match exactly one of
     * the later ones.
     */
    private void restartOverSpeed(){
        String speed = viewBinding.imgPlayerSpeed.getText().toString();
        if (speed.contains("0.5")){
            viewBinding.playerMain.setSpeed(0.5f);
            viewBinding.playerSub1.setSpeed(0.5f);
            viewBinding.playerSub2.setSpeed(0.5f);
        }
        if (speed.contains("1")){
            viewBinding.playerMain.setSpeed(1);
            viewBinding.playerSub1.setSpeed(1);
            viewBinding.playerSub2.setSpeed(1);
        } else if (speed.contains("2")){
            viewBinding.playerMain.setSpeed(2);
            viewBinding.playerSub1.setSpeed(2);
            viewBinding.playerSub2.setSpeed(2);
        } else if (speed.contains("4")){
            viewBinding.playerMain.setSpeed(4);
            viewBinding.playerSub1.setSpeed(4);
            viewBinding.playerSub2.setSpeed(4);
        }
    }

    /**
     * Seven-day strip behind dateAdapater, filled oldest first in initData.
     */
    List<DateBean> mDateList;

    //距今天指定天数的日期
    private DateBean getDiffDate(boolean after, int days) {
        // Returns today moved by days, forward if after is true and back otherwise, as yyyy-MM-dd
        // and MM-dd strings, selected only when days is 0. Calendar is lenient, so moving the day
        // of year below 1 rolls back into the previous year.
        DateBean date = new DateBean();
        Calendar curCalendar = Calendar.getInstance();
        if (after)
            curCalendar.set(Calendar.DAY_OF_YEAR, curCalendar.get(Calendar.DAY_OF_YEAR) + days);
        else
            curCalendar.set(Calendar.DAY_OF_YEAR, curCalendar.get(Calendar.DAY_OF_YEAR) - days);
        //时间解析返回
        Date dates = curCalendar.getTime(); // 通过Calendar对象获取Date对象
        SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd"); // 指定时间格式
        date.setDate(mDateFormat.format(dates));
        SimpleDateFormat mDateFormat1 = new SimpleDateFormat("MM-dd"); // 指定时间格式
        date.setMonthofday(mDateFormat1.format(dates));
        date.setSelect(days == 0);
        return date;
    }

    //\_______________________________下载_______________________________/
    private swDialog_download dialogDownload;
    /**
     * Seconds of the selected day that bound the download, set either by the download button from
     * the playhead or by the timeline's edit handles.
     */
    private long editStartSecond, editEndSecond;

    /**
     * Asks for a storage or media permission, then downloads the chosen range. Reversed ends are
     * swapped and ranges over 600 s are refused. Both ends become epoch millis by joining
     * mSelectDate with the converted second. Any running FFmpegKit session is cancelled first.
     * Files go to APP_PATH/uid/<millis>_cloud.mp4, with _2 and _3 copies for sub channels.
     */
    private void todownload() {
        // Q and later ask for READ_MEDIA_IMAGES, earlier versions for MANAGE_EXTERNAL_STORAGE;
        // anything short of a full grant returns without downloading.
        String permissionStr = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.MANAGE_EXTERNAL_STORAGE;
        XXPermissions.with(this).permission(permissionStr).interceptor(new PermissionInterceptor()).request((permissions, all) -> {
            if (!all) return;
            if (editEndSecond < editStartSecond) {
                long tim = editEndSecond;
                editEndSecond = editStartSecond;
                editStartSecond = tim;
            }
            if (editEndSecond - editStartSecond > 10 * 60) {
                SysUtils.showToast(this, getString(R.string.str_download_max10s), Toast.LENGTH_LONG);
            } else {
                long startCalimillis = TimeUtils.string2Millis(mSelectDate + " " + SysUtils.convertSecond(editStartSecond, "s"));
                long endCalimillis = TimeUtils.string2Millis(mSelectDate + " " + SysUtils.convertSecond(editEndSecond, "s"));
                stopCatVideFile();
                String dir = Constant.APP_PATH + cameraModel.getUid();
                File file = new File(dir);
                if(!file.exists()) file.mkdirs();
                // The timestamp name keeps each download distinct; the sub-channel names are
                // derived from it by conCatVideoFile and again here on success.
                String downloadUrl = dir + "/" + System.currentTimeMillis() + "_cloud.mp4";
                conCatVideoFile(cameraModel, cloudRecorderFiles0, cloudRecorderFiles1, cloudRecorderFiles2, startCalimillis, endCalimillis, downloadUrl, false, new ICloudDownloadCallback() {
                    @Override
                    public void onError(int code, String error) {
                        ZtLog.getInstance().e(TAG, "云录像下载失败 code = " + code + ", error = " + error);
                        runOnUiThread(() -> {
                            if (dialogDownload != null && dialogDownload.isShowing()) dialogDownload.dismiss();
                            SysUtils.showToast(sw_cloud_vedio.this, getString(R.string.str_download_fail), Toast.LENGTH_LONG);
                        });
                    }

                    @Override
                    public void onProcess(double percent) {
                        runOnUiThread(() -> {
                            // The dialog appears with the first progress report, which
                            // conCatVideoFile sends as 0 just before FFmpeg starts.
                            if (dialogDownload != null && !dialogDownload.isShowing()) dialogDownload.show();
                            dialogDownload.setPbgress((int) (percent * (double) 100));
                        });
                    }

                    @Override
                    public void onSuccess() {
                        ZtLog.getInstance().e(TAG, "云录像下载成功");
                        runOnUiThread(() -> {
                            // 下载完成后触发媒体扫描，使得文件可以在相册中可以看到
                            if (dialogDownload != null && dialogDownload.isShowing()) dialogDownload.dismiss();
                            // Each finished file is added to the gallery: the main file always,
                            // plus _2 for two-screen models and _2 and _3 for three-screen ones.
                            ImageVideoRelaUtil.ImageOrVedioToGallery(sw_cloud_vedio.this,new File(downloadUrl),true);
                            if (CameraModelCheck.isDoubleScreenWithNum(cameraModel)){
                                String downloadUrl2 = downloadUrl.replace(".mp4", "")+"_2.mp4";
                                ImageVideoRelaUtil.ImageOrVedioToGallery(sw_cloud_vedio.this,new File(downloadUrl2),true);
                            } else if (CameraModelCheck.isRealThreeScreen(cameraModel)){
                                String downloadUrl2 = downloadUrl.replace(".mp4", "")+"_2.mp4";
                                ImageVideoRelaUtil.ImageOrVedioToGallery(sw_cloud_vedio.this,new File(downloadUrl2),true);

                                String downloadUrl3 = downloadUrl.replace(".mp4", "")+"_3.mp4";
                                ImageVideoRelaUtil.ImageOrVedioToGallery(sw_cloud_vedio.this,new File(downloadUrl3),true);
                            }
                            SysUtils.showToast(sw_cloud_vedio.this, getString(R.string.save_to_gallery), Toast.LENGTH_LONG);
                        });
                    }

                });
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Ends keep-screen-on, sets pauseVideo so a late onPlay pauses again, stops the tick loop
        // and pauses the players. ResumeEvent undoes each of these.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        pauseVideo = true;
        isHandlerRunning = false;
        pauseVideoPlayer();
    }

    /**
     * Downloads the range from start to end, in epoch ms, as one MP4 per channel. Input is checked
     * first (codes -1 to -5, 4 s minimum, 10 min maximum). The first and last sub-files touching
     * the range are found in the main list, the start becomes an ffmpeg -ss time and the tail a -t
     * length, and the signed URLs between are collected. FFmpeg then runs for the main channel
     * with audio, and on success for sub1 and sub2 at the same indexes.
     */
    public void conCatVideoFile(GetDeviceListRes.CameraModel cameraModel, ArrayList<CloudRecordFileModel> mainFiles, ArrayList<CloudRecordFileModel> sub1Files, ArrayList<CloudRecordFileModel> sub2Files, long start, long end, String savePath, boolean enableProxy, ICloudDownloadCallback callback) {
        if (mainFiles == null || mainFiles.size() <= 0) {
            callback.onError(-1, "输入数据集异常");
            return;
        }
        if ((sub1Files == null || sub1Files.size() <= 0) && CameraModelCheck.isDoubleScreenWithNum(cameraModel)) {
            callback.onError(-1, "输入数据集异常");
            return;
        }
        if ((sub2Files == null || sub2Files.size() <= 0) && CameraModelCheck.isRealThreeScreen(cameraModel)) {
            callback.onError(-1, "输入数据集异常");
            return;
        }
        if (start >= end) {
            callback.onError(-2, "开始时间>=结束时间");
            return;
        }
        if (end - start < 4 * 1000) {
            callback.onError(-3, "选择录像时间小于4秒");
            return;
        }
        if (end - start > 10 * 60 * 1000) {
            callback.onError(-4, "选择录像时间大于10分钟");
            return;
        }
        if (savePath == null || savePath.isEmpty() || !savePath.endsWith(".mp4")) {
            callback.onError(-5, "视频存储路径为空或格式异常");
            return;
        }

        ZtLog.getInstance().e(TAG, "卡录像下载 startTime = " + start + ", endTime = " + end + ", offset = " + 0 + " , savePath = " + savePath);
        //顺延取时间最近的
        int beginSegment = -1;
        int beginSubFile = -1;
        int endSegment = -1;
        int endSubFile = -1;
        // Both branches pick i, so the result is the first segment that ends after start, whether
        // start lies inside it or in a gap before it.
        for (int i = 0; i < mainFiles.size(); i++) {
            if (mainFiles.get(i).getEndTime() > start) {
                //开始时间如果在某个时间内的话就取这个时间的近似值
                if (mainFiles.get(i).getBeginTime() < start) {
                    beginSegment = i;
                    break;
                } else {
                    //不在这个时间内就取时间近似范围内大于且最近
                    beginSegment = i;
                    break;
                }
            }
        }
        if (beginSegment == -1) {
            callback.onError(-6, "输入开始时间错误");
            return;
        }
        // The same rule inside that segment: the first sub-file that ends after start.
        for (int i = 0; i < mainFiles.get(beginSegment).getSubList().size(); i++) {
            if (mainFiles.get(beginSegment).getSubList().get(i).getEndTime() > start) {
                if (mainFiles.get(beginSegment).getSubList().get(i).getBeginTime() < start) {
                    beginSubFile = i;
                    break;
                } else {
                    //不在这个时间内就取时间近似范围内大于且最近
                    beginSubFile = i;
                    break;
                }
            }
        }
        if (beginSubFile == -1) {
            callback.onError(-7, "输入开始时间错误");
            return;
        }
        // Offset of start into the first sub-file. A start in a gap before that sub-file gives a
        // negative value, which is clamped to 0.
        long mainStartOffset = start - mainFiles.get(beginSegment).getSubList().get(beginSubFile).getBeginTime();
        if (mainStartOffset < 0) {
            mainStartOffset = 0;
        }
        // Milliseconds become a two-digit fraction: 456 ms gives .45, anything under 99 gives
        // .000, and 999 gives no fraction at all.
        long mainStartMillis = mainStartOffset % 1000;
        String mainStartMillisStr = "";
        if (mainStartMillis < 99) {
            mainStartMillisStr = ".000";
        } else if (mainStartMillis < 999) {
            mainStartMillisStr = "." + mainStartMillis / 10;
        }
        int mainStartSeconds = (int) (mainStartOffset / 1000);
        // Seconds are rounded down to a multiple of 4: 27 becomes 24 and 75 becomes 72. An offset
        // of 27456 ms is therefore written 00:00:24.45, and 75000 ms as 00:01:12.000.
        mainStartSeconds = mainStartSeconds - mainStartSeconds % 4;
        int ss1 = mainStartSeconds % 60;
        int mm1 = 0;
        if (mainStartSeconds >= 60) mm1 = mainStartSeconds / 60;
        String mainStartTime = null;
        if (mm1 == 0) mainStartTime = "00:00:" + (ss1 < 10 ? ("0" + ss1) : ss1) + mainStartMillisStr;
        else
            mainStartTime = "00:" + (mm1 < 10 ? ("0" + mm1) : mm1 + "") + ":" + (ss1 < 10 ? ("0" + ss1) : ss1) + mainStartMillisStr;
        String sub1StartTime = "";
        String sub2StartTime = "";

        // Sub channels use the main channel's segment and sub-file indexes, so each sub list must
        // have a segment and a sub-file at those positions. Only their own begin times change the
        // offsets.
        if (CameraModelCheck.isDoubleScreenWithNum(cameraModel)) {
            long sub1StartOffset;
            sub1StartOffset = start - sub1Files.get(beginSegment).getSubList().get(beginSubFile).getBeginTime();
            if (sub1StartOffset < 0) {
                sub1StartOffset = 0;
            }
            long sub1StartMillis = sub1StartOffset % 1000;
            String sub1StartMillisStr = "";
            if (sub1StartMillis < 99) {
                sub1StartMillisStr = ".000";
            } else if (sub1StartMillis < 999) {
                sub1StartMillisStr = "." + sub1StartMillis / 10;
            }
            int sub1StartSeconds = (int) (sub1StartOffset / 1000);
            sub1StartSeconds = sub1StartSeconds - sub1StartSeconds % 4;
            int ss2 = sub1StartSeconds % 60;
            int mm2 = 0;
            if (sub1StartSeconds >= 60) mm2 = sub1StartSeconds / 60;
            if (mm2 == 0) sub1StartTime = "00:00:" + (ss2 < 10 ? ("0" + ss2) : ss2) + sub1StartMillisStr;
            else
                sub1StartTime = "00:" + (mm2 < 10 ? ("0" + mm2) : mm2 + "") + ":" + (ss2 < 10 ? ("0" + ss2) : ss2) + sub1StartMillisStr;
        }

        if (CameraModelCheck.isRealThreeScreen(cameraModel)) {
            long sub2StartOffset = start - sub2Files.get(beginSegment).getSubList().get(beginSubFile).getBeginTime();
            if (sub2StartOffset < 0) {
                sub2StartOffset = 0;
            }
            long sub2StartMillis = sub2StartOffset % 1000;
            String sub2StartMillisStr = "";
            if (sub2StartMillis < 99) {
                sub2StartMillisStr = ".000";
            } else if (sub2StartMillis < 999) {
                sub2StartMillisStr = "." + sub2StartMillis / 10;
            }
            int sub2StartSeconds = (int) (sub2StartOffset / 1000);
            sub2StartSeconds = sub2StartSeconds - sub2StartSeconds % 4;
            int ss2 = sub2StartSeconds % 60;
            int mm2 = 0;
            if (sub2StartSeconds >= 60) mm2 = sub2StartSeconds / 60;
            if (mm2 == 0) sub2StartTime = "00:00:" + (ss2 < 10 ? ("0" + ss2) : ss2) + sub2StartMillisStr;
            else
                sub2StartTime = "00:" + (mm2 < 10 ? ("0" + mm2) : mm2 + "") + ":" + (ss2 < 10 ? ("0" + ss2) : ss2) + sub2StartMillisStr;
        }

        // Scanning from the end, the two tests together pick the last segment that begins before
        // end: one ending by end qualifies, and one ending after end only if it began before it.
        for (int i = mainFiles.size() - 1; i >= 0; i--) {
            //结束时间之前且最近
            if (mainFiles.get(i).getEndTime() <= end) {
                endSegment = i;
                break;
            } else {
                //结束时间是否落在这个范围内
                if (mainFiles.get(i).getEndTime() > end && mainFiles.get(i).getBeginTime() < end) {
                    endSegment = i;
                    break;
                }
            }
        }
        if (endSegment == -1) {
            callback.onError(-8, "输入结束时间错误");
            return;
        }

        // The same rule inside that segment: the last sub-file that begins before end.
        for (int i = mainFiles.get(endSegment).getSubList().size() - 1; i >= 0; i--) {
            //结束时间之前且最近
            if (mainFiles.get(endSegment).getSubList().get(i).getEndTime() <= end) {
                //结束近似时间在外围就取结束时间近似值
                endSubFile = i;
                break;
            } else {
                //结束时间是否落在这个范围内
                if (mainFiles.get(endSegment).getSubList().get(i).getEndTime() > end && mainFiles.get(endSegment).getSubList().get(i).getBeginTime() < end) {
                    endSubFile = i;
                    break;
                }
            }
        }
        if (endSubFile == -1) {
            callback.onError(-9, "输入结束时间错误");
            return;
        }
        // Length to read from the last input: end minus the last sub-file's begin, in whole
        // seconds, so 95000 ms gives 00:01:35. When the range lies in one sub-file, the rounded
        // start is taken off as well: with a start of 24 s, that becomes 71 s, 00:01:11.
        int endSeconds = (int) ((end - mainFiles.get(endSegment).getSubList().get(endSubFile).getBeginTime()) / 1000);
        // -ss and -t on one input: -t counts from the seek point, so the start offset is taken off.
        if (beginSegment == endSegment && beginSubFile == endSubFile) endSeconds -= mainStartSeconds;
        int mm3 = 0;
        if (endSeconds >= 60) mm3 = endSeconds / 60;
        endSeconds = endSeconds % 60;
        String lastInputDuration;
        if (mm3 == 0)
            lastInputDuration = "00:00:" + (endSeconds < 10 ? ("0" + endSeconds) : endSeconds);
        else
            lastInputDuration = "00:" + (mm3 < 10 ? ("0" + mm3) : mm3 + "") + ":" + (endSeconds < 10 ? ("0" + endSeconds) : endSeconds);

        // Sub-files to join: from beginSubFile in the first segment, all of any middle segments,
        // and up to endSubFile in the last. If the range lies in a single segment, only
        // beginSubFile..endSubFile of it are used.
        ArrayList<CloudRecordFileModel> taskRecordFileModelsForDownload0 = new ArrayList<>();
        if (beginSegment == endSegment) {
            taskRecordFileModelsForDownload0.addAll(mainFiles.get(beginSegment).getSubList().subList(beginSubFile, endSubFile + 1));
        } else {
            taskRecordFileModelsForDownload0.addAll(mainFiles.get(beginSegment).getSubList().subList(beginSubFile, mainFiles.get(beginSegment).getSubList().size()));
            for (int i = beginSegment + 1; i < endSegment; i++) {
                taskRecordFileModelsForDownload0.addAll(mainFiles.get(i).getSubList());
            }
            taskRecordFileModelsForDownload0.addAll(mainFiles.get(endSegment).getSubList().subList(0, endSubFile + 1));
        }
        ArrayList<String> videoPathList = new ArrayList<>();
        processRealTimeMp4(taskRecordFileModelsForDownload0, videoPathList, enableProxy);
        // Sum of the full lengths of the chosen sub-files in ms, used as the denominator for the
        // statistics-based progress of every channel.
        long totalRealSelectTime = 0;
        for (int i = 0; i < taskRecordFileModelsForDownload0.size(); i++) {
            totalRealSelectTime += taskRecordFileModelsForDownload0.get(i).getEndTime() - taskRecordFileModelsForDownload0.get(i).getBeginTime();
        }
        callback.onProcess(0);
        // Effectively final copies are needed because the originals are reassigned above and are
        // read inside the anonymous callbacks.
        int finalBeginSegment = beginSegment;
        int finalEndSegment = endSegment;
        int finalBeginSubFile = beginSubFile;
        int finalEndSubFile = endSubFile;
        String finalSub1StartTime = sub1StartTime;
        long finalTotalRealSelectTime = totalRealSelectTime;
        String finalSub2StartTime = sub2StartTime;


        conCatVideoFile(videoPathList, mainStartTime, lastInputDuration, savePath, true, totalRealSelectTime, new ICloudDownloadCallback() {
            @Override
            public void onProcess(double percent) {
                // Overall progress is split by channel. With two channels the main file reports 0
                // to 0.5 and sub1 0.5 to 1; with three, the files report 0 to 0.33, 0.33 to 0.66
                // and 0.66 to 0.99.
                if (CameraModelCheck.isDoubleScreenWithNum(cameraModel)) {
                    callback.onProcess(percent * 0.5);
                } else if (CameraModelCheck.isRealThreeScreen(cameraModel)) {
                    callback.onProcess(percent * 0.33);
                } else {
                    callback.onProcess(percent);
                }
            }

            @Override
            public void onError(int code, String error) {
                ZtLog.getInstance().e(TAG, "下载失败");
                callback.onError(-10, "下载失败");
            }

            @Override
            public void onSuccess() {
                // Single-screen models finish after the main file. Others start the next channel
                // only after the previous FFmpeg run succeeds, so the sub files are built one
                // after another, never in parallel, and a failure stops the chain.
                if (!CameraModelCheck.isDoubleScreenWithNum(cameraModel) && !CameraModelCheck.isRealThreeScreen(cameraModel)) {
                    ZtLog.getInstance().e(TAG, "下载成功");
                    callback.onSuccess();
                } else {
                    ArrayList<CloudRecordFileModel> taskRecordFileModelsForDownload1 = new ArrayList<>();
                    if (finalBeginSegment == finalEndSegment) {
                        taskRecordFileModelsForDownload1.addAll(sub1Files.get(finalBeginSegment).getSubList().subList(finalBeginSubFile, finalEndSubFile + 1));
                    } else {
                        taskRecordFileModelsForDownload1.addAll(sub1Files.get(finalBeginSegment).getSubList().subList(finalBeginSubFile, sub1Files.get(finalBeginSegment).getSubList().size()));
                        for (int i = finalBeginSegment + 1; i < finalEndSegment; i++) {
                            taskRecordFileModelsForDownload1.addAll(sub1Files.get(i).getSubList());
                        }
                        taskRecordFileModelsForDownload1.addAll(sub1Files.get(finalEndSegment).getSubList().subList(0, finalEndSubFile + 1));
                    }
                    ArrayList<String> videoPathList1 = new ArrayList<>();
                    processRealTimeMp4(taskRecordFileModelsForDownload1, videoPathList1, enableProxy);
                    String savePath2 = savePath.replace(".mp4", "_2.mp4");
                    // Sub channels are joined as video only, using their own start time but the
                    // main channel's tail length.
                    conCatVideoFile(videoPathList1, finalSub1StartTime, lastInputDuration, savePath2, false, finalTotalRealSelectTime, new ICloudDownloadCallback() {
                        @Override
                        public void onProcess(double percent) {
                            if (CameraModelCheck.isDoubleScreenWithNum(cameraModel)) {
                                callback.onProcess(percent * 0.5 + 0.5);
                            } else if (CameraModelCheck.isRealThreeScreen(cameraModel)) {
                                callback.onProcess(percent * 0.33 + 0.33);
                            }
                        }

                        @Override
                        public void onError(int code, String error) {
                            ZtLog.getInstance().e(TAG, "第二路下载失败");
                            callback.onError(-11, "第二路下载失败");
                        }

                        @Override
                        public void onSuccess() {
                            if (!CameraModelCheck.isRealThreeScreen(cameraModel)) {
                                ZtLog.getInstance().e(TAG, "下载成功");
                                callback.onSuccess();
                            } else {
                                ArrayList<CloudRecordFileModel> taskRecordFileModelsForDownload2 = new ArrayList<>();
                                if (finalBeginSegment == finalEndSegment) {
                                    taskRecordFileModelsForDownload2.addAll(sub2Files.get(finalBeginSegment).getSubList().subList(finalBeginSubFile, finalEndSubFile + 1));
                                } else {
                                    taskRecordFileModelsForDownload2.addAll(sub2Files.get(finalBeginSegment).getSubList().subList(finalBeginSubFile, sub2Files.get(finalBeginSegment).getSubList().size()));
                                    for (int i = finalBeginSegment + 1; i < finalEndSegment; i++) {
                                        taskRecordFileModelsForDownload2.addAll(sub2Files.get(i).getSubList());
                                    }
                                    taskRecordFileModelsForDownload2.addAll(sub2Files.get(finalEndSegment).getSubList().subList(0, finalEndSubFile + 1));
                                }
                                ArrayList<String> videoPathList2 = new ArrayList<>();
                                processRealTimeMp4(taskRecordFileModelsForDownload2, videoPathList2, enableProxy);
                                String savePath3 = savePath.replace(".mp4", "_3.mp4");
                                conCatVideoFile(videoPathList2, finalSub2StartTime, lastInputDuration, savePath3, false, finalTotalRealSelectTime, new ICloudDownloadCallback() {
                                    @Override
                                    public void onProcess(double percent) {
                                        callback.onProcess(percent * 0.33 + 0.66);
                                    }

                                    @Override
                                    public void onError(int code, String error) {
                                        ZtLog.getInstance().e(TAG, "第三路下载失败");
                                        callback.onError(-12, "第三路下载失败");
                                    }

                                    @Override
                                    public void onSuccess() {
                                        ZtLog.getInstance().e(TAG, "下载成功");
                                        callback.onSuccess();
                                    }
                                });
                            }
                        }
                    });
                }
            }

        });
    }

    /**
     * Last signer built; processRealTimeMp4 and the playlist writer replace it for each sub-file.
     */
    private OSSSigner signer;

    public void stopCatVideFile() {
        // FFmpegKit.cancel() without a session id cancels every running session.
        FFmpegKit.cancel();
    }

    /**
     * Appends one signed URL per sub-file to videoPathList, in list order, which becomes the input
     * order for FFmpeg. Returns -1 for a null or empty list and 1 otherwise.
     */
    private int processRealTimeMp4(ArrayList<CloudRecordFileModel> taskRecordFileModelsForDownload, ArrayList<String> videoPathList, boolean openProxy) {
        ZtLog.getInstance().e(TAG, "start processRealTimeMp4 taskRecordFileModelsForDownload=" + taskRecordFileModelsForDownload);
        if (taskRecordFileModelsForDownload == null || taskRecordFileModelsForDownload.size() <= 0) {
            return -1;
        }
        for (int k = 0; k < taskRecordFileModelsForDownload.size(); k++) {
            CloudServer cloudServer = taskRecordFileModelsForDownload.get(k).getCloudServer();
            signer = new OSSSigner(cloudServer.getAccessKeyId(), cloudServer.getAccessSecretKey(), cloudServer.getEndPoint().replace("http://", ""), cloudServer.getBucket());
            String url = signer.generateSignedUrl(taskRecordFileModelsForDownload.get(k).getFilePath(), 24 * 60 * 60);
            videoPathList.add(url);
        }
        // 签名地址不写入日志，只记录数量
        ZtLog.getInstance().e(TAG, "end processRealTimeMp4 videoPathList size=" + videoPathList.size());
        return 1;
    }

    /**
     * Runs ffmpeg asynchronously to join the URLs in order, from subStart into the first to subEnd
     * into the last, into savePath at 15 fps, 1000 kbit/s
     * H.264. withAudio true also joins audio to AAC (channel 0); false joins video only
     * (channels 1 and 2). Return code 0 reports success and anything else is passed on as an
     * error.
     */
    private void conCatVideoFile(ArrayList<String> videoPathList, String subStart, String subEnd, String savePath, boolean withAudio, long totalRealSelectTime, ICloudDownloadCallback callback) {
        //导入ffmpeg拼接
        double[] prePercentArr = new double[]{0};
        // Progress step per matching log line, smaller for more inputs, so the counter stays at or
        // under its 50 cap: 10 inputs at 3 reach 30, 20 at 2 reach 40, and 40 at 1.2 reach 48.
        double percentage = 1;
        if (videoPathList.size() <= 10) percentage = 3;
        else if (videoPathList.size() <= 20) percentage = 2;
        else if (videoPathList.size() <= 30) percentage = 1.3;
        else if (videoPathList.size() <= 40) percentage = 1.2;

        double finalPercentage = percentage;
        // Network inputs need this whitelist for ffmpeg to read http/https URLs.
        // -ss placed before the first -i seeks that input to the chosen start.
        StringBuilder prefixCmd = new StringBuilder("-protocol_whitelist \"tls,tcp,file,http,https\" -ss " + subStart);
        StringBuilder postfixCmd = new StringBuilder();
        for (int i = 0; i < videoPathList.size(); i++) {
            // -t is written just before the last -i, so it limits that input only; the -ss in the
            // prefix comes before the first -i and applies to the first input.
            if (i == videoPathList.size() - 1) {
                prefixCmd.append(" -t " + subEnd);
            }
            prefixCmd.append(" -i " + videoPathList.get(i));
            if (withAudio) {
                // Each input contributes its video stream, plus its first audio stream when
                // withAudio is set, in input order. Three inputs without audio give
                // [0:v][1:v][2:v]concat=n=3:v=1[v].
                postfixCmd.append("[" + i + ":v:0]").append("[" + i + ":a:0]");
            } else {
                postfixCmd.append("[" + i + ":v]");
            }
        }
        if (withAudio) {
            //-filter_complex "[0:v:0][0:a:0][1:v:0][1:a:0][2:v:0][2:a:0]concat=n=3:v=1:a=1[v][a]" -map "[v]" -map "[a]" output.mp4
            prefixCmd.append(" -r 15 -filter_complex \"" + postfixCmd + "concat=n=" + videoPathList.size() + ":v=1:a=1[v][a]\" " + " -map \"[v]\" -map \"[a]\" -b:v 1000k -c:v libx264 -c:a aac " + savePath + " -timeout 600000");
        } else {
            prefixCmd.append(" -r 15 -filter_complex \"" + postfixCmd + "concat=n=" + videoPathList.size() + ":v=1[v]\" " + " -map \"[v]\" -b:v 1000k -c:v libx264 " + savePath + " -timeout 600000");
        }
        String cmd = prefixCmd.toString();
        // 命令中含签名地址，日志只记录输入数量和输出路径
        ZtLog.getInstance().e(TAG, "conCatVideoFile command inputs = " + videoPathList.size() + ", savePath = " + savePath);
        FFmpegKit.executeAsync(cmd, session -> {
            ZtLog.getInstance().e(TAG, String.format("FFmpeg process exited with state %s and rc %s.%s", session.getState(), session.getReturnCode(), session.getFailStackTrace()));
            ReturnCode rc = session.getReturnCode();
            if (callback != null) {
                // Return code value 0 is success; any other value is reported as an error,
                // together with the failure stack trace.
                if (rc.getValue() == 0) {
                    callback.onSuccess();
                } else {
                    callback.onError(rc.getValue(), session.getFailStackTrace());
                }
            }
        }, log -> {
            System.out.println(String.format("----->>>>FFmpeg " + " CALLED WHEN SESSION PRINTS LOGS --> %s", log));
            // Each log line containing both words adds one step to a counter capped at 50, and
            // progress is the counter divided by 100.
            if (log.getMessage().contains("from") && log.getMessage().contains("AWSAccessKeyId")) {
                prePercentArr[0] += finalPercentage;
                if (prePercentArr[0] >= 50) prePercentArr[0] = 50;
                callback.onProcess(prePercentArr[0] / 100);
            }
        }, statistics -> {
            // The rest of the range follows the written time over totalRealSelectTime: with the
            // counter at 30 and half of the time written, progress is 0.30 + 0.5 * 0.70 = 0.65.
            double currentWritePercent = statistics.getTime() / totalRealSelectTime;
            callback.onProcess(prePercentArr[0] / 100 + currentWritePercent * (100 - prePercentArr[0]) / 100);
            System.out.println(String.format("----->>>>FFmpeg " + " CALLED WHEN SESSION GENERATES STATISTICS --> %s", statistics));
        });
    }

    //\_______________________________通知_______________________________/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMqttMsg(MqttMsgBean mqttMsgBean) {
        // Closes the screen when a message for this device's uid has flag 6 and value 0. Both are
        // parsed with 0 as the fallback, and messages for other devices are ignored.
        String msgType = mqttMsgBean.getFlag();
        int mType = ConvertUtils.safeParseInt(msgType, 0);
        String msgValue = mqttMsgBean.getValue();
        int mValue = ConvertUtils.safeParseInt(msgValue, 0);
        if (mType == 6 && mValue == 0 && mqttMsgBean.getDeviceId().equals(cameraModel.getUid())) {
            finish();
        }
    }

    //\_______________________________返回_______________________________/
    @Override
    public void onBackPressed() {
        // 当前屏幕是横屏时，需屏幕切换为竖屏
        if (!isPortrait) {
            // Back in landscape rotates to portrait instead of leaving; in portrait it leaves as
            // usual.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }


    //\_______________________________获取用户信息_______________________________/
    private void getUserinfo() {
        // Success needs no action. A token error shows its message and logs out 1.5 s later,
        // posted on the title view so the toast is seen first. Other errors only show their
        // message.
        ZtAppSdk.getInstance().getUserManager().getUserInfo(new ILoginCallback() {
            @Override
            public void onSuccess(User user) {

            }

            @Override
            public void onError(int code, String error) {
                runOnUiThread(() -> {
                    if (ErrorCodeUtils.isTokenError(code)) {
                        SysUtils.showToast(sw_cloud_vedio.this, ErrorCodeUtils.getTokenErrorCodeStr(sw_cloud_vedio.this, code, error), Toast.LENGTH_LONG);
                        viewBinding.cloudvedioTop.tvTitle.postDelayed(() -> receviceLogout(), 1500);
                    } else {
                        SysUtils.showToast(sw_cloud_vedio.this, ErrorCodeUtils.getErrorCodeStr(sw_cloud_vedio.this, code, error), Toast.LENGTH_LONG);
                    }
                });
            }
        });
    }

    //\_______________________________实时播放竖屏控制_______________________________/
    private void setScrollViewScrollEnabled(boolean scrollEnabled) {
        // A touch listener that returns true consumes the event, so while disabled the refresh
        // layout does not scroll.
        viewBinding.srlContent.setOnTouchListener((v, event) -> !scrollEnabled);
    }

    @Override
    protected void DestroyEvent() {
        pauseVideo = false;
        // Releases the players, drops pending ticks and stops the cover pool. shutdown refuses new
        // cover tasks, while tasks already queued still run.
        viewBinding.playerMain.release();
        handler.removeCallbacksAndMessages(null);
        if (eventCoverExecutor != null && !eventCoverExecutor.isShutdown()) {
            eventCoverExecutor.shutdown();
        }
        if (CameraModelCheck.isDoubleScreenWithNum(cameraModel)) {
            viewBinding.playerSub1.release();
        } else if (CameraModelCheck.isRealThreeScreen(cameraModel)) {
            viewBinding.playerSub1.release();
            viewBinding.playerSub2.release();
        }
        //注销订阅者
        EventBus.getDefault().unregister(this);
    }

}
