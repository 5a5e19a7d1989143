/*
 * Shows one camera's alarm messages for a chosen day and type, loaded in batches from the server,
 * with a seven-day date strip, a row of type filters and an edit mode for choosing and deleting
 * messages. initData builds the three lists and their adapters, wires the buttons, then loads the
 * first batch and starts a one-second countdown tick. Date changes, type changes and
 * pull-to-refresh all go through netMsgList, which signs the request and either replaces or
 * appends to msgList; load-more continues from the alarm time kept in mPage. doEdit switches edit
 * mode, which freezes date and type changes, and deleteMsg removes the chosen messages through the
 * SDK.
 */
package com.valdavio.link.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aidriving.library_core.ZtAppSdk;
import com.aidriving.library_core.callback.IResultCallback;
import com.aidriving.library_core.platform.bean.response.GetDeviceListRes;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.valdavio.link.R;
import com.valdavio.link.activity.my.sw_webcloud;
import com.valdavio.link.activity.sw_msg_detail;
import com.valdavio.link.base.BaseAdapter;
import com.valdavio.link.base.BaseFragment;
import com.valdavio.link.base.BaseHolder;
import com.valdavio.link.customView.swDialog_AlterSheet;
import com.valdavio.link.customView.swDialog_Calender;
import com.valdavio.link.customView.swDialog_Loading;
import com.valdavio.link.databinding.SwfragmentMsgSubBinding;
import com.valdavio.link.databinding.SwitemMsglistBinding;
import com.valdavio.link.databinding.SwitemMsgtypeBinding;
import com.valdavio.link.databinding.SwitemSelectdateBinding;
import com.valdavio.link.entity.DateBean;
import com.valdavio.link.entity.MsgBean;
import com.valdavio.link.entity.eventBusEntity;
import com.valdavio.link.entity.selectValueBean;
import com.valdavio.link.retrofit.ApiCallback;
import com.valdavio.link.retrofit.ApiStores;
import com.valdavio.link.utils.ConvertUtils;
import com.valdavio.link.utils.ErrorCodeUtils;
import com.valdavio.link.utils.MD5Utils;
import com.valdavio.link.utils.SpUtils;
import com.valdavio.link.utils.SysUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Needs the camera model from the one-argument constructor, because the message request, the ad
 * links, the detail screen and the read-event filter all use its uid or alarm host.
 */
public class swmsgSubFragment extends BaseFragment<SwfragmentMsgSubBinding> {

    /**
     * Binds mDateList, seven days ordered oldest first with today last.
     */
    private BaseAdapter<DateBean, SwitemSelectdateBinding> dateAdapater;

    /**
     * Binds the four type filters; entry 0 has an empty name, which stands for all types and
     * matches the starting value of msgType.
     */
    private BaseAdapter<selectValueBean, SwitemMsgtypeBinding> typeAdapater;
    public ArrayList<selectValueBean> typeList;
    private BaseAdapter<MsgBean, SwitemMsglistBinding> msglistAdapater;

    /**
     * Shared by the message adapter, select-all, delete, the read event and the detail screen; a
     * refresh replaces its contents and load-more appends to it.
     */
    public ArrayList<MsgBean> msgList;

    // 当前设备
    private GetDeviceListRes.CameraModel cameramodel;
    private Handler handler;
    /**
     * Start of the countdown shown in the no-data panel; the handler takes one off each second and
     * starts over from here after reaching 0.
     */
    private static final int TOTAL = 240;
    private int count = TOTAL;

    /**
     * Sent as alarmType; the empty string means no type filter.
     */
    private String msgType;
    /**
     * Day sent as date, in yyyy-MM-dd form; initData sets it to today.
     */
    private String mSelectDate = "";
    /**
     * Index in mDateList of the last highlighted day; both date pickers clear the highlight at
     * this index before setting a new one.
     */
    private int mSelectDataIndex = 0;
    /**
     * 0 for the first batch; after each non-empty response it holds the alarmTime of the last
     * message in msgList, which load-more sends as page.
     */
    private long mPage = 0L;

    List<DateBean> mDateList;

    private String[] weekdays;

    /**
     * Created once in initData and shown only while a delete request runs.
     */
    private swDialog_Loading loading;

    // 构造函数
    public swmsgSubFragment(GetDeviceListRes.CameraModel cameramodel) {
        // Stored for the lifetime of the fragment; every request and link reads its uid or alarm
        // host.
        this.cameramodel = cameramodel;
        System.out.println(">>>>>>>>>构造函数：" + this.cameramodel.getUid());
    }

    /**
     * Leaves cameramodel null, and initData reads its uid and host during the first load.
     */
    public swmsgSubFragment() {
    }

    @Override
    public void initData() {
        setBottomAreaResColor(R.color.basebgcolor);

        // Registration lets onEvent receive read events; DestroyViewEvent unregisters.
        EventBus.getDefault().register(this);
        //广告区域
        viewBinding.llMsgad.setVisibility(SpUtils.get(getActivity(), "swisViewer", true) ? View.GONE : View.VISIBLE);

        // Created here so deleteMsg can show and dismiss the same dialog on each delete.
        loading = new swDialog_Loading(getActivity(), getString(R.string.str_operating));

        //选择日期
        viewBinding.ivCalender.setOnClickListener(v -> {
            // The calendar opens on the day currently in mSelectDate.
            swDialog_Calender dialog_calender = new swDialog_Calender(getActivity());
            dialog_calender
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(true)
                    .setDate(mSelectDate)
                    .setOnDateSelectListener(new swDialog_Calender.dateSelectListener() {
                        @Override
                        public void dateChange(int dateyear, int dateMonth) {
                        }

                        @Override
                        public void dateSelect(String mCurrentDate) {
                            // Picking the date that is already selected does not reload, and in
                            // edit mode, where the list stays fixed, no date is taken.
                            if (mCurrentDate.equals(mSelectDate) || msglistAdapater.getEditable())
                                return;
                            mSelectDate = mCurrentDate;
                            // The strip highlights the picked day, or none when it lies outside
                            // the last 7 days.
                            mDateList.get(mSelectDataIndex).setSelect(false);
                            dateAdapater.notifyItemChanged(mSelectDataIndex);
                            for (int i = 0; i < mDateList.size(); i++) {
                                if (mDateList.get(i).getDate().equals(mCurrentDate)) {
                                    mDateList.get(i).setSelect(true);
                                    dateAdapater.notifyItemChanged(i);
                                    mSelectDataIndex = i;
                                }
                            }
                            viewBinding.srlMsg.autoRefresh();
                        }
                    }).show();
        });
        //升级套餐
        viewBinding.llMsgad.setOnClickListener(v -> {
            // When the stored swisViewer flag is true, or unset since true is the default, the ad
            // area is hidden and taps on it do nothing.
            if (SpUtils.get(getActivity(), "swisViewer", true)) {
                return;
            }
            //传递设备的uid
            Bundle bundle = new Bundle();
            // Opens the web page screen with type 1 and the uid of the current camera.
            bundle.putInt("type", 1);
            bundle.putString("curdeviceuid", cameramodel.getUid());
            SysUtils.toActivity(getActivity(), sw_webcloud.class, bundle);
        });
        //全选操作
        viewBinding.tvSelectAll.setOnClickListener(v -> {
            // Flips the select-all state and copies it to every loaded message, so two taps choose
            // all messages and then clear them all.
            viewBinding.tvSelectAll.setSelected(!viewBinding.tvSelectAll.isSelected());
            for (MsgBean msgBean : msgList) {
                msgBean.setChoose(viewBinding.tvSelectAll.isSelected());
            }
            msglistAdapater.notifyDataSetChanged();
        });
        //消息删除
        viewBinding.tvMessageDelete.setOnClickListener(v -> {
            // Only the positive button deletes; the negative button closes the sheet without
            // changes.
            new swDialog_AlterSheet(getActivity())
                    .setCancelable(false)
                    .setMessage(getString(R.string.remove_message))
                    .setPositiveButton(getString(R.string.ok), v1 -> {
                        //交互处理
                        deleteMsg();
                    })
                    .setNegativeButton(getString(R.string.cancel), v2 -> {

                    }).show();
        });
        //关闭无数据提示
        viewBinding.ivNodataClose.setOnClickListener(v -> {
            // The panel stays hidden until the next load or delete sets its visibility again.
            viewBinding.llNodata.setVisibility(View.GONE);
        });
        viewBinding.tvNewadOpen.setOnClickListener(v -> {
            if (SpUtils.get(getActivity(), "swisViewer", true)) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            bundle.putString("curdeviceuid", cameramodel.getUid());
            SysUtils.toActivity(getActivity(), sw_webcloud.class, bundle);
        });

        // Runs on the main looper; each message takes one off count, shows it, resets to TOTAL at
        // 0 and posts the next tick one second later. With count at 240 the first tick shows 239,
        // and the tick that shows 0 resets count so the following one shows 239 again.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                count--;
                viewBinding.tvNodataTime.setText(SysUtils.convertSecond(count, "m"));
                if (count <= 0) {
                    count = TOTAL;
                }
                // The loop reposts itself, so only one sendEmptyMessage in initData is needed, and
                // DestroyViewEvent removes the pending message to end it.
                if (handler != null)
                    handler.sendEmptyMessageDelayed(0, 1000);
            }
        };

        weekdays = getResources().getStringArray(R.array.weekarr);
        //日期列表
        mDateList = new ArrayList<>();
        // Today is index 6 because the loop below adds the oldest day first.
        mSelectDataIndex = 0 + 6;
        // i runs 6 down to 0, giving days from six days ago through today; on the 10th of a month
        // the entries are the 4th to the 10th.
        for (int i = 6; i >= 0; i--) {
            mDateList.add(getDiffDate(false, i));
        }
        mSelectDate = mDateList.get(mSelectDataIndex).getDate();

        dateAdapater = new BaseAdapter<DateBean, SwitemSelectdateBinding>(mDateList) {

            @Override
            protected SwitemSelectdateBinding onBindingView(ViewGroup parent) {
                return SwitemSelectdateBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            }

            @Override
            protected void onBindingData(BaseHolder<SwitemSelectdateBinding> holder, DateBean mItem, int position) {
                //监听事件
                holder.getViewBinding().tvDate.setSelected(mItem.isSelect());
                holder.getViewBinding().tvDate.setText(mItem.getMonthofday());
                holder.getViewBinding().llSelectdate.setSelected(mItem.isSelect());
                // Tapping a day moves the highlight and reloads the list for that day.
                holder.getViewBinding().llSelectdate.setOnClickListener(v -> {
                    // Taps are ignored while a load runs and in edit mode, where the list stays
                    // fixed.
                    if (!viewBinding.rvDate.isEnabled() || msglistAdapater.getEditable()) {
                        return;
                    }

                    // Tapping the day already highlighted does nothing, so it causes no second
                    // load.
                    if (mItem.isSelect())
                        return;
                    //1 关闭前一个选中状态
                    mDateList.get(mSelectDataIndex).setSelect(false);
                    //2 设置当前的状态
                    mDateList.get(position).setSelect(true);
                    //3 更新显示
                    notifyItemChanged(mSelectDataIndex);
                    // Both the old and the new row are rebound so only one stays highlighted.
                    notifyItemChanged(position);
                    //4 更新下标
                    mSelectDataIndex = position;
                    //5 刷新
                    mSelectDate = mItem.getDate();
                    // autoRefresh ends in onRefresh, which reloads from the first batch for the
                    // new date.
                    viewBinding.srlMsg.autoRefresh();
                });
            }
        };
        // Seven columns put all seven days on one row.
        viewBinding.rvDate.setLayoutManager(new GridLayoutManager(getActivity(), 7));
        viewBinding.rvDate.setAdapter(dateAdapater);
        //消息类型列表
        typeList = new ArrayList<>();
        // Builds four filters; entry 0 is the all-types default and the names of entries 1 to 3
        // are the alarmType values the server filters by.
        for (int i = 0; i <= 3; i++) {
            selectValueBean valueBean = new selectValueBean();
            switch (i) {
                case 1:
                    valueBean.setId(R.mipmap.swmsg_type_people);
                    valueBean.setName_tip1("personsDetection");
                    break;
                case 2:
                    valueBean.setId(R.mipmap.swmsg_type_move);
                    valueBean.setName_tip1("motionDetect");
                    break;
                case 3:
                    valueBean.setId(R.mipmap.swmsg_type_lowbattery);
                    valueBean.setName_tip1("lowPowerWarning");
                    break;
                default:
                    valueBean.setId(R.mipmap.swmsg_type_all);
                    valueBean.setName_tip1("");
                    break;
            }
            typeList.add(valueBean);
        }
        typeAdapater = new BaseAdapter<selectValueBean, SwitemMsgtypeBinding>(typeList) {

            @Override
            protected SwitemMsgtypeBinding onBindingView(ViewGroup parent) {
                return SwitemMsgtypeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            }

            @Override
            protected void onBindingData(BaseHolder<SwitemMsgtypeBinding> holder, selectValueBean mItem, int position) {
                // The highlighted filter is the one whose name matches msgType.
                holder.getViewBinding().ivType.setSelected(msgType == mItem.getName_tip1());
                // The id field holds a drawable resource, which Glide loads into the icon.
                Glide.with(getActivity()).load(mItem.getId()).into(holder.getViewBinding().ivType);
                //监听事件
                holder.getViewBinding().llType.setOnClickListener(v -> {
                    // In normal mode a tap on another type stores it, rebinds every filter so the
                    // highlight moves, and reloads; in edit mode taps are ignored.
                    if (msgType != mItem.getName_tip1() && !msglistAdapater.getEditable()) {
                        msgType = mItem.getName_tip1();
                        notifyDataSetChanged();
                        viewBinding.srlMsg.autoRefresh();
                    }

                });
            }
        };

        //类型列表
        LinearLayoutManager typeLM = new LinearLayoutManager(getActivity());
        // The filters scroll as one horizontal row.
        typeLM.setOrientation(LinearLayoutManager.HORIZONTAL);
        viewBinding.rvType.setLayoutManager(typeLM);
        viewBinding.rvType.setAdapter(typeAdapater);

        //数据列表
        msgList = new ArrayList<>();
        msglistAdapater = new BaseAdapter<MsgBean, SwitemMsglistBinding>(msgList) {

            @Override
            protected SwitemMsglistBinding onBindingView(ViewGroup parent) {
                return SwitemMsglistBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            }

            @Override
            protected void onBindingData(BaseHolder<SwitemMsglistBinding> holder, MsgBean mItem, int position) {
                // The choice box is shown only in edit mode.
                holder.getViewBinding().ivSelect.setVisibility(getEditable() ? View.VISIBLE : View.GONE);
                holder.getViewBinding().ivSelect.setSelected(mItem.isChoose());
                Glide.with(getActivity())
                        .load(mItem.getImageUrl())
                        .into(holder.getViewBinding().ivPic);
                //转为系统时间
                holder.getViewBinding().tvTime.setText(SysUtils.timestampToYMDHM(Long.parseLong(mItem.getAlarmTime()), 8));
                // The red badge shows until flagRead is 1, which onEvent sets after a message is
                // opened.
                holder.getViewBinding().vRedbage.setVisibility(mItem.getFlagRead() == 1 ? View.GONE : View.VISIBLE);
                // Four alarm types get a title and icon; pirDetection has its own title but shares
                // the motion icon.
                if (mItem.getAlarmType().equals("motionDetect")) {
                    holder.getViewBinding().tvTitle.setText(getString(R.string.device_alarm_move));
                    holder.getViewBinding().ivType.setImageResource(R.mipmap.swmsg_type_move);
                } else if (mItem.getAlarmType().equals("personsDetection")) {
                    holder.getViewBinding().tvTitle.setText(getString(R.string.device_alarm_people));
                    holder.getViewBinding().ivType.setImageResource(R.mipmap.swmsg_type_people);
                } else if (mItem.getAlarmType().equals("lowPowerWarning")) {
                    holder.getViewBinding().tvTitle.setText(getString(R.string.device_alarm_lowbattery));
                    holder.getViewBinding().ivType.setImageResource(R.mipmap.swmsg_type_lowbattery);
                }else if (mItem.getAlarmType().equals("pirDetection")) {
                    holder.getViewBinding().tvTitle.setText(getString(R.string.device_alarm_sport));
                    holder.getViewBinding().ivType.setImageResource(R.mipmap.swmsg_type_move);
                }
                holder.getViewBinding().tvContent.setText(mItem.getAlarmMsg());

                //监听事件
                holder.getViewBinding().ivSelect.setOnClickListener(v -> {
                    // In edit mode a tap flips the message's choice; unchecking one also clears
                    // the select-all highlight, while checking every row by hand does not set it.
                    if (getEditable()) {
                        mItem.setChoose(!mItem.isChoose());
                        notifyItemChanged(position);
                        if (!mItem.isChoose())
                            viewBinding.tvSelectAll.setSelected(false);
                    }
                });
                // Outside edit mode a tap opens the detail screen for this row instead of toggling
                // it.
                holder.getViewBinding().llItem.setOnClickListener(v -> {
                    if (getEditable()) {
                        mItem.setChoose(!mItem.isChoose());
                        notifyItemChanged(position);
                        if (!mItem.isChoose())
                            viewBinding.tvSelectAll.setSelected(false);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("curposition", position);
                        bundle.putString("devddnshost", cameramodel.getAlarmHost());
                        bundle.putString("curdeviceuid", cameramodel.getUid());
                        // The whole list is passed with the position, so the detail screen can
                        // find this message and the ones around it.
                        bundle.putSerializable("curlist", msgList);
                        SysUtils.toActivity(getActivity(), sw_msg_detail.class, bundle);
                    }
                });
            }
        };
        // 垂直布局
        LinearLayoutManager msgLM = new LinearLayoutManager(getContext());
        // Messages are listed vertically, newest batch order as returned by the server.
        viewBinding.rvMsg.setLayoutManager(msgLM);
        viewBinding.rvMsg.setAdapter(msglistAdapater);

        // A refresh restarts at page 0, while load-more passes the last alarm time held in mPage.
        viewBinding.srlMsg.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新
                netMsgList(true, 0L);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //加载
                netMsgList(false, mPage);
            }
        });

        //当内容不满一页时，也可以上拉加载更多
        viewBinding.srlMsg.setEnableLoadMoreWhenContentNotFull(true);

        // The ad text takes the stored swexpiredday value, or 1 when none has been saved.
        viewBinding.tvMsgad1.setText(getString(R.string.str_alarm_sys_days, SpUtils.get(getActivity(), "swexpiredday", "1")));
        // 初始为全部
        msgType = "";

        // The first batch loads for today and all types, then the countdown tick starts.
        netMsgList(true, 0L);
        handler.sendEmptyMessage(0);
    }

    /**
     * Fetches one batch of messages for the current camera, date and type; isRefresh decides
     * whether the batch replaces msgList or is appended to it, and page_stamp is 0 or the last
     * alarm time.
     */
    private void netMsgList(boolean isRefresh, long page_stamp) {
        // mPage takes the requested stamp at once, so a refresh resets it to 0 before the response
        // arrives.
        mPage = page_stamp;
        // The date strip ignores taps until one second after this request finishes, whether it
        // succeeds or fails.
        viewBinding.rvDate.setEnabled(false);
        long timestamp = System.currentTimeMillis();
        // TreeMap keeps its keys in alphabetical order. The signature is built from the four
        // entries present when it is computed, appId, pageNum, time and uid, together with the
        // APPKEY value; alarmType, page, date and sign are added afterwards and are not part of
        // the signed set.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("appId", SysUtils.getMetaValue(getActivity(), "APPID"));
        treeMap.put("pageNum", 20);
        treeMap.put("time", timestamp);
        treeMap.put("uid", cameramodel.getUid());
        String sign = MD5Utils.getMD5Signature(treeMap, SysUtils.getMetaValue(getActivity(), "APPKEY"));

        treeMap.put("alarmType", msgType);
        treeMap.put("page", mPage);
        treeMap.put("date", mSelectDate);
        treeMap.put("sign", sign);

        String preapi = SysUtils.getMetaValue(getActivity(), "APIPRE");
        // 告警主机已是完整地址时不加前缀
        if (cameramodel.getAlarmHost().startsWith("http")) {
            preapi = "";
        } else if (preapi.endsWith("t")) {
            preapi = preapi.substring(0, preapi.length() - 1);
        }
        // The path is the prefix, then the alarm host, then /app/getBatchAfterTime-v2, and the
        // request carries the SDK user's token with the parameter map.
        apiStores().net_msglist(preapi + cameramodel.getAlarmHost() + "/app/" + "getBatchAfterTime-v2",
                ZtAppSdk.getInstance().getUserManager().getLocalUserInfo().getToken(), treeMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiCallback() {

                    @Override
                    public void onSuccess(String result, String msg) {

                        // Responses that arrive after the activity is gone or finishing are
                        // dropped without touching the views.
                        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                            return;
                        }
                        requireActivity().runOnUiThread(() -> {
                            // alarmMsgs is read as a string and decoded by Gson into a list of
                            // MsgBean.
                            JSONObject resultJson = JSONObject.parseObject(result);
                            String alarmMsgs = resultJson.getString("alarmMsgs");
                            Gson gson = new Gson();
                            List<MsgBean> msgBeans = gson.fromJson(alarmMsgs, new TypeToken<List<MsgBean>>() {
                            }.getType());
                            // Without an ossPrefix key nothing is added before the image paths;
                            // with it each imageUrl becomes the prefix followed by the returned
                            // path.
                            String tempHead = "";
                            if (resultJson.containsKey("ossPrefix")) {
                                tempHead = resultJson.getString("ossPrefix");
                            }
                            // An empty refresh clears the list and leaves mPage at 0; a non-empty
                            // one replaces the list.
                            if (isRefresh) {
                                if (msgBeans.isEmpty()) {
                                    viewBinding.srlMsg.finishRefresh();
                                    msgList.clear();
                                } else {
                                    viewBinding.srlMsg.finishRefresh();
                                    msgList.clear();
                                    for (MsgBean msgBean : msgBeans) {
                                        msgBean.setImageUrl(tempHead + msgBean.getImageUrl());
                                        msgList.add(msgBean);
                                    }
                                    // The next load-more starts from the alarm time of the last
                                    // message now held, parsed as a long.
                                    mPage = Long.parseLong(msgList.get(msgList.size() - 1).getAlarmTime());
                                }
                            } else {
                                // An empty load-more marks the layout as having no more data and
                                // shows a toast.
                                if (msgBeans.isEmpty()) {
                                    viewBinding.srlMsg.finishLoadMoreWithNoMoreData();
                                    SysUtils.showToast(getActivity(), getString(R.string.no_more_messagedata),
                                            Toast.LENGTH_LONG);
                                } else {
                                    viewBinding.srlMsg.finishLoadMore();
                                    for (MsgBean msgBean : msgBeans) {
                                        msgBean.setImageUrl(tempHead + msgBean.getImageUrl());
                                        msgList.add(msgBean);
                                    }
                                    mPage = Long.parseLong(msgList.get(msgList.size() - 1).getAlarmTime());
                                }
                            }

                            // The no-data panel shows only outside viewer mode and when no
                            // messages remain.
                            viewBinding.llNodata.setVisibility(SpUtils.get(getActivity(), "swisViewer", true) || !msgList.isEmpty() ? View.GONE : View.VISIBLE);
                            viewBinding.rvMsg.setVisibility(View.VISIBLE);
                            // Load-more is possible only while the list holds at least one
                            // message.
                            viewBinding.srlMsg.setEnableLoadMore(!msgList.isEmpty());
                            msglistAdapater.notifyDataSetChanged();

                            // The one-second delay keeps the date strip locked for a moment after
                            // the list redraws.
                            viewBinding.srlMsg.postDelayed(() -> viewBinding.rvDate.setEnabled(true), 1000);
                        });
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                            return;
                        }
                        requireActivity().runOnUiThread(() -> {
                            // Both states are finished because the failed call may have been a
                            // refresh or a load-more.
                            viewBinding.srlMsg.finishRefresh();
                            viewBinding.srlMsg.finishLoadMore();
                            viewBinding.srlMsg.postDelayed(() -> viewBinding.rvDate.setEnabled(true), 1000);
                            // A token error shows its message, then calls receviceLogout after 1.5
                            // seconds; any other error only shows a toast.
                            if (ErrorCodeUtils.isTokenError(code)) {
                                // Token 失效，执行登出操作
                                SysUtils.showToast(getActivity(),
                                        ErrorCodeUtils.getTokenErrorCodeStr(getActivity(), code, msg),
                                        Toast.LENGTH_LONG);
                                viewBinding.rvMsg.postDelayed(() -> receviceLogout(), 1500);
                            } else {
                                // 常规错误提示
                                SysUtils.showToast(getActivity(),
                                        ErrorCodeUtils.getErrorCodeStr(getActivity(), code, msg),
                                        Toast.LENGTH_LONG);
                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Turns edit mode on or off; on entry the edit bar appears, pulling is turned off and all
     * choices are cleared.
     */
    public void doEdit(boolean isEdit) {
        setBottomAreaResColor(isEdit ? R.color.white : R.color.basebgcolor);
        // Pulling is off in edit mode so the list cannot change while messages are being chosen.
        viewBinding.srlMsg.setEnableLoadMore(!isEdit);
        viewBinding.srlMsg.setEnableRefresh(!isEdit);
        viewBinding.llEdit.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        //重置全选
        viewBinding.tvSelectAll.setSelected(false);
        for (MsgBean msgBean : msgList) {
            msgBean.setChoose(viewBinding.tvSelectAll.isSelected());
        }
        msglistAdapater.setEditable(isEdit);
        msglistAdapater.notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy, so callers see later refreshes and deletes.
     */
    public ArrayList<MsgBean> getMsgList() {
        return msgList;
    }

    /**
     * Collects the chosen messages, asks the SDK to delete them by id on the camera's alarm host,
     * and on success drops them from msgList.
     */
    private void deleteMsg() {
        ArrayList<String> msgids = new ArrayList<>();
        ArrayList<MsgBean> msgTemps = new ArrayList<>();
        for (MsgBean msg : msgList) {
            if (msg.isChoose()) {
                msgids.add(msg.getId());
                msgTemps.add(msg);
            }
        }
        // With nothing chosen the user gets a toast and no request is made.
        if (msgids.isEmpty()) {
            SysUtils.showToast(getActivity(),
                    getString(R.string.no_message_selected), Toast.LENGTH_LONG);
            return;
        }
        // The dialog is shown only if it is not already on screen.
        if (loading != null && !loading.isShowing()) {
            loading.show();
        }

        //这里调用 deleteMsgById 方法
        ZtAppSdk.getInstance().getAlarmMessageManager().deleteMsgById(cameramodel.getAlarmHost(),
                msgids, new IResultCallback() {
                    @Override
                    public void onSuccess() {
                        // Results are posted to the list view so the list and views are changed on
                        // the main thread.
                        viewBinding.srlMsg.post(() -> {
                            loading.dismiss();
                            // msgTemps holds the same entries that were chosen, so only those
                            // leave the list.
                            msgList.removeAll(msgTemps);
                            viewBinding.llNodata.setVisibility(SpUtils.get(getActivity(), "swisViewer", true) || !msgList.isEmpty() ? View.GONE : View.VISIBLE);
                            // After a delete the list view is hidden when it is empty; the
                            // next load shows it again.
                            viewBinding.rvMsg.setVisibility(msgList.isEmpty() ? View.GONE : View.VISIBLE);
                            msglistAdapater.notifyDataSetChanged();
                        });
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        viewBinding.srlMsg.post(() -> {
                            loading.dismiss();
                            // Token errors show their message and lead to receviceLogout after 1.5
                            // seconds, as in netMsgList.
                            if (ErrorCodeUtils.isTokenError(errorCode)) {
                                // Token 失效，执行登出操作
                                SysUtils.showToast(getActivity(),
                                        ErrorCodeUtils.getTokenErrorCodeStr(getActivity(), errorCode, message),
                                        Toast.LENGTH_LONG);
                                viewBinding.rvMsg.postDelayed(() -> receviceLogout(), 1500);
                            } else {
                                // 常规错误提示
                                SysUtils.showToast(getActivity(),
                                        ErrorCodeUtils.getErrorCodeStr(getActivity(), errorCode, message),
                                        Toast.LENGTH_LONG);
                            }
                        });
                    }
                });
    }


    /**
     * 获取指定日期
     *
     * @param isAdd   是否增大日期(True:几天后的日期,False:几天前的日期)
     * @param diffDay 往前或往后diffDay天
     * @return 日期数据
     */
    private DateBean getDiffDate(boolean isAdd, int diffDay) {
        // Builds the entry for the day diffDay days before or after today, with its full date,
        // short label and selection flag.
        DateBean mDayEntry = new DateBean();
        // 1. 起始日期
        Calendar calendar = Calendar.getInstance();
        if (isAdd) {
            calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + diffDay);
        } else {
            // Calendar is lenient by default, so a day-of-year below 1 moves into the previous
            // year; on January 3rd, day 3 minus 6 gives -3, which is December 28th.
            calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - diffDay);
        }
        // 2. 设置实际对象 时间数据
        Date date = calendar.getTime();
        // The yyyy-MM-dd form is what the request and the calendar dialog compare; MM-dd is only
        // the strip label.
        mDayEntry.setDate(new SimpleDateFormat("yyyy-MM-dd").format(date));
        mDayEntry.setMonthofday(new SimpleDateFormat("MM-dd").format(date));
        // Only the entry for today, diffDay 0, starts highlighted.
        mDayEntry.setSelect(diffDay == 0);
        return mDayEntry;
    }

    //接收msg事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(eventBusEntity event) {
        // Only events with msgid 11 whose msgExt equals this camera's uid are handled.
        if (event.getMsgid() == 11
                && event.getMsgExt().equals(cameramodel.getUid())) {
            // msgObj carries the row position; text that does not parse gives position 0.
            int position = ConvertUtils.safeParseInt(event.getMsgObj(), 0);
            System.out.println("======>>>>positon:" + position + " size:" + msgList.size());
            // Marks the message read and rebinds its row so the red badge disappears.
            msgList.get(position).setFlagRead(1);
            msglistAdapater.notifyItemChanged(position);
        }
    }

    @Override
    protected void DestroyViewEvent() {
        // Unregistering stops events, and removing the handler's messages ends the countdown loop.
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void ResumeEvent() {

    }
}
