/*
 * Shows the signed-in user's cameras as a paged, pull-to-refresh RecyclerView, with room for one
 * native ad entry inside it. initData wires the click handlers and builds a two-type adapter over
 * the shared devList. Resume, refresh, load-more and some EventBus and MQTT messages all call
 * getdevicelist. It replaces or extends devList on the UI thread, recomputes the counts and
 * visibilities, and after a refresh asks loadAdAdinsertView to insert an ad at index 1. Other
 * messages patch a single entry in place. bindData draws each camera in list or grid form
 * according to the style toggle, and bindAdData renders ads. DestroyViewEvent undoes the EventBus
 * registration made in initData.
 */
package com.valdavio.link.fragment;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.aidriving.library_core.ZtAppSdk;
import com.aidriving.library_core.callback.IDeviceListCallback;
import com.aidriving.library_core.callback.IResultCallback;
import com.aidriving.library_core.platform.bean.response.GetDeviceListRes;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.MediaStoreSignature;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.valdavio.link.R;
import com.valdavio.link.activity.adddev.sw_device_add;
import com.valdavio.link.activity.device.sw_cloud_vedio;
import com.valdavio.link.activity.device.sw_device_detail;
import com.valdavio.link.activity.my.sw_webcloud;
import com.valdavio.link.activity.setting.sw_device_setting;
import com.valdavio.link.activity.setting.sw_device_share;
import com.valdavio.link.base.BaseFragment;
import com.valdavio.link.base.BaseHolder;
import com.valdavio.link.base.BaseMutiTypeAdapter;
import com.valdavio.link.customView.swDialog_AddTips;
import com.valdavio.link.databinding.SwfragmentHomeBinding;
import com.valdavio.link.databinding.SwitemAdListBinding;
import com.valdavio.link.databinding.SwitemDevlistBinding;
import com.valdavio.link.entity.MqttMsgBean;
import com.valdavio.link.entity.eventBusEntity;
import com.valdavio.link.utils.CameraModelCheck;
import com.valdavio.link.utils.Constant;
import com.valdavio.link.utils.ConvertUtils;
import com.valdavio.link.utils.ErrorCodeUtils;
import com.valdavio.link.utils.SpUtils;
import com.valdavio.link.utils.SysUtils;
import com.yd.saas.api.AdParams;
import com.yd.saas.api.mixNative.NativeAd;
import com.yd.saas.api.mixNative.NativeAdView;
import com.yd.saas.api.mixNative.NativeEventListener;
import com.yd.saas.api.mixNative.NativeLoadListener;
import com.yd.saas.api.mixNative.NativeMaterial;
import com.yd.saas.api.mixNative.NativePrepareInfo;
import com.yd.saas.common.util.Check;
import com.yd.saas.common.util.ImageUtils;
import com.yd.saas.config.exception.YdError;
import com.yd.saas.ydsdk.api.YdSDK;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * viewBinding and the initData, ResumeEvent and DestroyViewEvent hooks come from BaseFragment;
 * everything else the screen does is driven from the methods below.
 */
public class swhomeFragment extends BaseFragment<SwfragmentHomeBinding> {

    /**
     * Mixed list of GetDeviceListRes.CameraModel and NativeAd entries, handed to the adapter when
     * it is built. The code mutates it in place and then calls a notify method, so an index here
     * is also the adapter position. Handlers and popups therefore index it directly.
     */
    public ArrayList<Object> devList;

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void initData() {
        // Needed for onEventBus and onMqttMsg to be delivered; DestroyViewEvent unregisters, so
        // the two calls must stay paired.
        EventBus.getDefault().register(this);
        // The stored "swisViewer" flag defaults to true, so the customer entry stays hidden unless
        // the flag was saved as false.
        viewBinding.tvCustomer.setVisibility(SpUtils.get(getActivity(), "swisViewer", true) ? View.GONE : View.VISIBLE);
        // Sizes the spacer view to the system status bar height.
        viewBinding.statuView.getLayoutParams().height = SysUtils.getStatusBarHeight(getActivity());
        // Created before the adapter below, which receives this same list.
        devList = new ArrayList<>();
        // Custom font loaded from the app assets and applied only to the title.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "DOUYINMEIHAOTI.OTF");
        viewBinding.tvMydev.setTypeface(typeface);
        // Both add entries open the same tips dialog, and only its data click moves on to the
        // add-device screen. Back and outside taps cannot cancel it.
        viewBinding.tvAdd.setOnClickListener(v -> {
            //添加提示dialog
            new swDialog_AddTips(getActivity()).setCancelable(false).setCanceledOnTouchOutside(false).setDataClick(view -> SysUtils.toActivity(getActivity(), sw_device_add.class, null)).show();
        });
        viewBinding.llToadd.setOnClickListener(v -> {
            //添加提示dialog
            new swDialog_AddTips(getActivity()).setCancelable(false).setCanceledOnTouchOutside(false).setDataClick(view -> SysUtils.toActivity(getActivity(), sw_device_add.class, null)).show();
        });

        // Opens the web screen with type 6; the banner root below opens the same page.
        viewBinding.llCloud.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 6);
            SysUtils.toActivity(getActivity(), sw_webcloud.class, bundle);
        });
        //广告布局
        viewBinding.llMainwaiteview.vBottomSpace.setVisibility(View.GONE);
        // Hides the banner only until the next successful list load, because getdevicelist sets
        // its visibility again each time.
        viewBinding.llMainwaiteview.llAdcloudClose.setOnClickListener(v -> viewBinding.llMainwaiteview.rootView.setVisibility(View.GONE));
        viewBinding.llMainwaiteview.rootView.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 6);
            SysUtils.toActivity(getActivity(), sw_webcloud.class, bundle);
        });

        // Toggles between list and grid layout; see setlistStyle.
        viewBinding.tvLsitstyle.setOnClickListener(v -> setlistStyle());
        // Type 8 is sent with an empty curdeviceuid, so no device is attached to this request.
        viewBinding.tvCustomer.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 8);
            bundle.putString("curdeviceuid", "");
            SysUtils.toActivity(getActivity(), sw_webcloud.class, bundle);
        });
        // Two-type adapter. Anything that is not a CameraModel is treated as an ad, and onBindView
        // casts it to NativeAd. devList must therefore hold only these two kinds or binding will
        // fail with a ClassCastException.
        devlistAdapater = new BaseMutiTypeAdapter<Object, ViewBinding>(devList) {
            @Override
            protected int getItemType(Object data, int position) {
                if (data instanceof GetDeviceListRes.CameraModel) {
                    return TYPE_DATA; // 设备的类型
                } else {
                    return TYPE_AD; // 广告的类型
                }
            }
            // Only camera entries report true here; ad entries report false in either layout mode.
            @Override
            protected boolean shouldDisplayInGrid(Object data) {
                return data instanceof GetDeviceListRes.CameraModel;
            }
            @Override
            protected ViewBinding onCreateViewBinding(ViewGroup parent, int type) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                if (type == TYPE_DATA) {
                    return SwitemDevlistBinding.inflate(inflater, parent, false);
                } else {
                    return SwitemAdListBinding.inflate(inflater, parent, false);
                }
            }

            @Override
            protected void onBindView(BaseHolder<ViewBinding> baseHolder, Object entity, int position, int type) {
                if (type == TYPE_DATA) {
                    bindData(baseHolder, (GetDeviceListRes.CameraModel) entity, position);
                } else {
                    bindAdData(baseHolder, (NativeAd) entity, position);
                }
            }
        };
        // Starts linear, which matches the style toggle's initial unselected state that bindData
        // reads.
        viewBinding.rvDevice.setLayoutManager(new LinearLayoutManager(getContext()));
        viewBinding.rvDevice.setAdapter(devlistAdapater);
        // 设置上拉加载和下拉刷新事件
        viewBinding.srlDevice.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // mPage already holds the next page number, which is 2 right after a refresh, so
                // load-more continues from where the list ends.
                getdevicelist(false, mPage);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull always restarts from page 1 and replaces the list.
                getdevicelist(true, 1);
            }
        });
        //内容不满一页时也允许上拉加载更多
        viewBinding.srlDevice.setEnableLoadMoreWhenContentNotFull(true);
    }

    @Override
    protected void ResumeEvent() {
        // Each resume reloads page 1, dropping any pages appended by load-more and requesting the
        // ad again.
        getdevicelist(true, 1);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(eventBusEntity event) {
        // These message ids trigger a full reload from page 1.
        if (event.getMsgid() == 2 || event.getMsgid() == 10) {
            getdevicelist(true, 1);
        } else if (event.getMsgid() == 3) {
            // msgid 3 carries a uid in msgObj and a new name in msgExt. Only the first matching
            // camera is renamed and only its row is redrawn; with no match nothing changes.
            for (int i = 0; i < devList.size(); i++) {
                if (devList.get(i) instanceof GetDeviceListRes.CameraModel) {
                    if (((GetDeviceListRes.CameraModel) devList.get(i)).getUid().equals(event.getMsgObj())) {
                        ((GetDeviceListRes.CameraModel) devList.get(i)).setName(event.getMsgExt());
                        devlistAdapater.notifyItemChanged(i);
                        return;
                    }
                }
            }
        }else if(event.getMsgid() == 12){
            // msgid 12 carries a raw devList index, ads included, in msgObj. Text that cannot be
            // parsed becomes 0. This is the same index that showPopview passes as
            // curdevlistposition.
            int position = ConvertUtils.safeParseInt(event.getMsgObj(), 0);
            if(position<=devList.size()-1){
                // msgExt holds JSON, and only the first present key is applied because of the
                // else-if. For example, {"devDormancy":1,"ddnsStatus":0} updates dormancy only.
                // The row is redrawn even when neither key is present.
                JSONObject jsonObject = JSONObject.parseObject(event.getMsgExt().toString());
                if(jsonObject.containsKey("devDormancy")){
                    ((GetDeviceListRes.CameraModel) devList.get(position)).setDevDormancy(jsonObject.getInteger("devDormancy"));
                }else if(jsonObject.containsKey("ddnsStatus")){
                    ((GetDeviceListRes.CameraModel) devList.get(position)).setDdnsStatus(jsonObject.getInteger("ddnsStatus"));
                }
                devlistAdapater.notifyItemChanged(position);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMqttMsg(MqttMsgBean mqttMsgBean) {
        // Text that cannot be parsed becomes 0, which matches none of the branches, so the message
        // is ignored.
        int msgid = ConvertUtils.safeParseInt(mqttMsgBean.getFlag(), 0);
        if (msgid == 2 || msgid == 3) {
            for (int i = 0; i < devList.size(); i++) {
                if (devList.get(i) instanceof GetDeviceListRes.CameraModel) {
                    if (((GetDeviceListRes.CameraModel) devList.get(i)).getUid().equals(mqttMsgBean.getDeviceId())) {
                        // The flag already parsed to 2 or 3 here, so this picks between battery
                        // level (2) and battery status (3).
                        if (Integer.parseInt(mqttMsgBean.getFlag()) == 2) {
                            ((GetDeviceListRes.CameraModel) devList.get(i)).setBatteryLevel(mqttMsgBean.getValue());
                        } else {//电池状态，0代表充电中，1代表接电
                            ((GetDeviceListRes.CameraModel) devList.get(i)).setBatteryStatus(ConvertUtils.safeParseInt(mqttMsgBean.getValue(), 0));
                        }
                        devlistAdapater.notifyItemChanged(i);
                        return;
                    }
                }
            }
        } else if (msgid == 6) {
            // msgid 6 reloads the whole list from page 1.
            getdevicelist(true, 1);
        }
    }

    /**
     * Next page to request. It is set to the requested page when a load starts, becomes 2 after a
     * refresh, and goes up by one after a non-empty load-more. Example: after a refresh, load-more
     * requests page 2 and success leaves mPage at 3. If page 2 came back empty, mPage is restored
     * to 2.
     */
    private int mPage = 1;
    private boolean isshowedCloud;
    /**
     * Assigned in initData; the ad callback checks it for null before use.
     */
    private BaseMutiTypeAdapter<Object, ViewBinding> devlistAdapater;


    @SuppressLint("NotifyDataSetChanged")
    private void getdevicelist(boolean isRefrash, int page) {
        // Updated before the request so that load-more and the success callback work from the same
        // page counter.
        mPage = page;
        // Asks for 20 devices per page for the account stored under "swusername", with an empty
        // string when none is stored.
        ZtAppSdk.getInstance().getDeviceManagerManager().getDeviceListWithCapabilitySet(
                SpUtils.get(getActivity(), "swusername", ""),
                mPage, 20,
                new IDeviceListCallback() {
                    @Override
                    public void onSuccess(GetDeviceListRes.DeviceListModel devicelist) {
                        // The callback can arrive after the activity is gone or finishing.
                        // Returning here avoids touching views that no longer belong to a live
                        // screen.
                        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                            return;
                        }
                        // All devList changes and notify calls are posted to the main thread, so
                        // the list and adapter are only changed together there.
                        requireActivity().runOnUiThread(() -> {
                            if (isRefrash) {
                                viewBinding.srlDevice.finishRefresh();
                                // Page 1 has just loaded, so the next load-more must ask for page
                                // 2.
                                mPage = 2;
                                devList.clear();
                                devList.addAll(devicelist.getRecords());
                                // The ad loads asynchronously and is inserted after the first
                                // device later, only if loadAdAdinsertView's conditions hold.
                                loadAdAdinsertView(1);
                            } else {
                                mPage++;
                                if (devicelist.getRecords().isEmpty()) {
                                    // Puts back the page that came back empty; with "no more data"
                                    // set, load-more will not fire again until a refresh.
                                    mPage = page;
                                    viewBinding.srlDevice.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                                } else {
                                    viewBinding.srlDevice.finishLoadMore();
                                    devList.addAll(devicelist.getRecords());
                                }
                            }
                            // ddnsStatus 0 counts as offline and any other value as online. The
                            // total equals the number of camera entries across all loaded pages
                            // and is stored as "swDevCount".
                            int onlineCount = 0;
                            int offlineCount = 0;
                            for (Object device : devList) {
                                if (device instanceof GetDeviceListRes.CameraModel) {
                                    GetDeviceListRes.CameraModel deviceModel = (GetDeviceListRes.CameraModel) device;
                                    if (deviceModel.ddnsStatus == 0) {
                                        offlineCount = offlineCount + 1;
                                    } else {
                                        onlineCount = onlineCount + 1;
                                    }
                                    if (CameraModelCheck.isWithinTheValidityOfCloudWithStatus(deviceModel)) {
                                        showMainAdcloud();
                                    }
                                }
                            }
                            SpUtils.put(getActivity(), "swDevCount", onlineCount + offlineCount);

                            // The empty-state view and the list swap visibility, and the top
                            // background follows the list.
                            viewBinding.llNodata.setVisibility(devList.isEmpty() ? View.VISIBLE : View.GONE);
                            viewBinding.rvDevice.setVisibility(devList.isEmpty() ? View.GONE : View.VISIBLE);
                            viewBinding.ivTopBg.setVisibility(viewBinding.rvDevice.getVisibility());
                            // The cloud entry stays hidden for viewers; otherwise it follows the
                            // list's visibility.
                            viewBinding.llCloud.setVisibility(SpUtils.get(getActivity(), "swisViewer", true) ? View.GONE : viewBinding.rvDevice.getVisibility());

                            // Header views are marked activated only while there are entries, so
                            // their drawables can differ between the empty and filled states.
                            viewBinding.tvMydev.setActivated(!devList.isEmpty());
                            viewBinding.tvCustomer.setActivated(!devList.isEmpty());
                            viewBinding.tvLsitstyle.setActivated(!devList.isEmpty());
                            viewBinding.tvAdd.setActivated(!devList.isEmpty());


                            // Shows the cloud banner only when the list has entries and the user
                            // is not a viewer; this also undoes an earlier close.
                            viewBinding.llMainwaiteview.rootView.setVisibility((!devList.isEmpty() && !SpUtils.get(getActivity(), "swisViewer", true)) ? View.VISIBLE : View.GONE);
                            // Load-more is turned off while the empty state is showing.
                            viewBinding.srlDevice.setEnableLoadMore(viewBinding.llNodata.getVisibility() != View.VISIBLE);
                            // A full notify is used because the list may have been cleared and
                            // refilled.
                            devlistAdapater.notifyDataSetChanged();
                        });
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                            return;
                        }
                        requireActivity().runOnUiThread(() -> {
                            // Both indicators are stopped because this callback serves both
                            // refresh and load-more requests.
                            viewBinding.srlDevice.finishRefresh();
                            viewBinding.srlDevice.finishLoadMore();
                            if (ErrorCodeUtils.isTokenError(code)) {
                                SysUtils.showToast(getActivity(), ErrorCodeUtils.getTokenErrorCodeStr(getActivity(), code, msg), Toast.LENGTH_LONG);
                                // For token errors, the message is shown first and receviceLogout
                                // runs 1.5 seconds later. It is posted through srlDevice so it
                                // runs on the main thread.
                                viewBinding.srlDevice.postDelayed(() -> receviceLogout(), 1500);
                            } else {
                                SysUtils.showToast(getActivity(), ErrorCodeUtils.getErrorCodeStr(getActivity(), code, msg), Toast.LENGTH_LONG);
                            }
                        });
                    }
                });
    }

    private void showMainAdcloud() {
    }

    /**
     * Returns a new list of the camera entries only, in their original order. Indexes into it skip
     * ads, which is why the item click converts the adapter position before using it.
     */
    public ArrayList<GetDeviceListRes.CameraModel> getDevList() {
        ArrayList<GetDeviceListRes.CameraModel> devicelist = new ArrayList<>();
        for (Object device : devList) {
            if (device instanceof GetDeviceListRes.CameraModel) {
                devicelist.add((GetDeviceListRes.CameraModel) device);
            }
        }
        return devicelist;
    }

    @SuppressLint("NotifyDataSetChanged")
    private void wakeBell(GetDeviceListRes.CameraModel model) {
        // Sends a wake request using the camera's ddnsHost and uid. On success, the entry with the
        // same uid in the current devList is marked online (ddnsStatus 1). Matching by uid still
        // finds the device if the list was reloaded while the request was pending.
        ZtAppSdk.getInstance().getDeviceControlManager(model).wakeupBell(
                model.getDdnsHost(),
                model.getUid(),
                new IResultCallback() {
                    @Override
                    public void onSuccess() {
                        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                            return;
                        }
                        requireActivity().runOnUiThread(() -> {
                            for (Object device : devList) {
                                if (device instanceof GetDeviceListRes.CameraModel) {
                                    GetDeviceListRes.CameraModel cameramodel = (GetDeviceListRes.CameraModel) device;
                                    if (cameramodel.getUid().equals(model.getUid())) {
                                        cameramodel.setDdnsStatus(1);//更新为在线状态
                                        // A full redraw happens once and the loop then stops at
                                        // the first match.
                                        devlistAdapater.notifyDataSetChanged();
                                        break;
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Failures are only printed, so the device keeps its previous status.
                        System.out.println("wakeBell onError:" + model.getUid() + ",code:" + code + ",msg:" + msg);
                    }
                }
        );
    }


    @SuppressLint("NotifyDataSetChanged")
    private void setlistStyle() {
        // The toggle's selected state is the single record of the current style, and bindData
        // reads it through tvLsitstyle.isSelected().
        viewBinding.tvLsitstyle.setSelected(!viewBinding.tvLsitstyle.isSelected());
        boolean lsitstyle = viewBinding.tvLsitstyle.isSelected();

        devlistAdapater.setLayoutMode(lsitstyle ? BaseMutiTypeAdapter.LAYOUT_GRID : BaseMutiTypeAdapter.LAYOUT_LINEAR);  // 设置布局模式
        // GridLayoutManager extends LinearLayoutManager, so one variable holds either; grid mode
        // uses 2 columns.
        LinearLayoutManager layoutManager = lsitstyle ? new GridLayoutManager(getActivity(), 2) : new LinearLayoutManager(getActivity());
        viewBinding.rvDevice.setLayoutManager(layoutManager);
        // A fresh animator with 300 ms change and move durations is installed on every toggle.
        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        defaultItemAnimator.setChangeDuration(300);
        defaultItemAnimator.setMoveDuration(300);
        viewBinding.rvDevice.setItemAnimator(defaultItemAnimator);
    }








    PopupWindow popWindow;

    @SuppressLint("NotifyDataSetChanged")
    private void showPopview(View view, int position) {
        // Inflated with a null root because the PopupWindow holds the view. The window wraps its
        // content and is created focusable.
        View popview_layout = LayoutInflater.from(getActivity()).inflate(R.layout.pop_devlist_item, null, false);
        // Kept in a field so DestroyViewEvent can dismiss it; each call replaces the previous
        // window.
        popWindow = new PopupWindow(popview_layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setAnimationStyle(R.style.CoustomAlertDialogStyle);
        TextView tvSetting = popview_layout.findViewById(R.id.tv_setting);
        TextView tvShare = popview_layout.findViewById(R.id.tv_share);
        // position is the raw devList index of a camera row, ads included, so the settings screen
        // gets the same index that msgid 12 events use to find the entry.
        tvSetting.setOnClickListener(view1 -> {
            popWindow.dismiss();
            Bundle bundle = new Bundle();
            // The cast relies on position pointing at a camera entry, which holds because only
            // camera rows bind this popup.
            bundle.putSerializable("curdevicemodel", (GetDeviceListRes.CameraModel) devList.get(position));
            bundle.putInt("curdevlistposition",position);
            SysUtils.toActivity(getActivity(), sw_device_setting.class, bundle);
        });
        tvShare.setOnClickListener(view1 -> {
            popWindow.dismiss();
            // A device that CameraModelCheck.isShare reports as shared cannot be shared again, so
            // a permission toast is shown instead.
            if (CameraModelCheck.isShare((GetDeviceListRes.CameraModel) devList.get(position))) {
                SysUtils.showToast(getActivity(), getString(R.string.no_operator_permission), Toast.LENGTH_LONG);
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("curdevicemodel", (GetDeviceListRes.CameraModel) devList.get(position));
                SysUtils.toActivity(getActivity(), sw_device_share.class, bundle);
            }
        });

        popWindow.showAsDropDown(view);
    }

    PopupWindow popGridWindow;

    /**
     * Choosing the grid option calls setlistStyle, which toggles the style rather than forcing
     * grid; picking it while already in grid switches back to list.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void showGridPopview(View view) {
        View popview_layout = LayoutInflater.from(getActivity()).inflate(R.layout.pop_gridstyle_item, null, false);
        popGridWindow = new PopupWindow(popview_layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popGridWindow.setAnimationStyle(R.style.CoustomAlertDialogStyle);
        TextView tvGrid = popview_layout.findViewById(R.id.tv_gridstyle);
        TextView tvFourScreen = popview_layout.findViewById(R.id.tv_fourscreen);
        tvGrid.setOnClickListener(view1 -> {
            popGridWindow.dismiss();
            setlistStyle();
        });
        tvFourScreen.setOnClickListener(view1 -> {
            popGridWindow.dismiss();
            //四分屏 未实现
        });

        popGridWindow.showAsDropDown(view);
    }


    /**
     * Inserts one ad at the given index. This only happens when the list has entries, 1 <=
     * position <= size, the user is not a viewer, the third comma-separated field of "swisShowADS"
     * is "1" and SpUtils.isCountryCN is true. Example: "0,0,1,0,0" allows ads, while the default
     * "0,0,0,0,0" does not.
     */
    private void loadAdAdinsertView(int position) {
        if (devList.size() > 0 && position > 0 && position <= devList.size()) {
            boolean isViewer = SpUtils.get(getActivity(), "swisViewer", true);
            String[] ads = SpUtils.get(getActivity(), "swisShowADS", "0,0,0,0,0").split(",");
            boolean isADS = ads.length > 2 && ads[2].equals("1");
            boolean isShowCountry = SpUtils.isCountryCN(getActivity());//非大陆区不显示任何广告
            if (!isViewer && isADS && isShowCountry) {
                // The ad height is dp150 converted back to dp, and the width is the screen width
                // minus dp10 margins on both sides, also in dp.
                float fAdHeight = SysUtils.getPxToDp(getActivity(), getActivity().getResources().getDimensionPixelOffset(R.dimen.dp150));//输入期望宽高，单位是dp
                float fScreenWidthDp = SysUtils.getPxToDp(getActivity(), SysUtils.getScreen(getActivity(), true) - getActivity().getResources().getDimensionPixelOffset(R.dimen.dp10) * 2);//输入期望宽高，单位是dp
                AdParams.Builder builder = new AdParams.Builder("YOUR_AD_PLACEMENT_ID");
                // Builds express-ad params with that height and width, auto height, and an
                // accepted image height of dp180 in pixels.
                AdParams nativeParma = builder.setExpressHeight(fAdHeight).setExpressWidth(fScreenWidthDp).setExpressAutoHeight().setImageAcceptedHeight(getActivity().getResources().getDimensionPixelOffset(R.dimen.dp180)).build();
                // Loads asynchronously; the list may have changed by the time the callback runs,
                // which the checks below handle.
                YdSDK.loadMixNative(getActivity(), nativeParma, new NativeLoadListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        if (devlistAdapater != null && nativeAd != null) {
                            // Ad loads are asynchronous, so two refreshes close together can both
                            // deliver an ad. When a NativeAd already occupies the target index,
                            // the new one is dropped rather than stacked. A refresh that left the
                            // list shorter than the index meanwhile drops it too.
                            if (devList.size() < position)
                                return;
                            if (devList.size() >= position + 1 && devList.get(position) instanceof NativeAd)
                                return;//避免刷新的时候重复加入广告
                            // Inserting shifts every later entry by one, so a full notify is used
                            // and all rows rebind with their updated positions.
                            devList.add(position, nativeAd);
                            devlistAdapater.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onAdFailed(YdError ydError) {
                        // A failed load is only printed, and the list keeps no ad.
                        System.out.println("----->>requestFlowAD onAdFailed:" + ydError.getMsg());
                    }
                });

            }
        }
    }

    /**
     * Removes only an ad at index 1, the slot getdevicelist asks loadAdAdinsertView to fill. A
     * full notify lets later rows rebind with their shifted positions.
     */
    private void deleteAd() {
        if (devList.size() >= 2 && devList.get(1) instanceof NativeAd) {
            devList.remove(1);
            devlistAdapater.notifyDataSetChanged();
        }
    }

    /**
     * Replaces the ad's listener each time it is bound. Impressions and clicks report through
     * setAdReport with the same codes except the last argument, and closing removes the ad row.
     */
    private void setNativeEvent(NativeAd nativeAd) {
        // 设置广告事件监听
        nativeAd.setNativeEventListener(new NativeEventListener() {

                                            @Override
                                            public void onAdImpressed(NativeAdView container) {
                                                setAdReport(1, 3, 1);
                                            }

                                            @Override
                                            public void onAdClicked(NativeAdView container) {
                                                setAdReport(1, 3, 2);
                                            }

                                            @Override
                                            public void onAdClose(NativeAdView container) {
                                                deleteAd();
                                            }

                                            @Override
                                            public void onAdFailed(NativeAdView container, YdError error) {
                                            }

                                            // 视频开始播放
                                            @Override
                                            public void onAdVideoStart(NativeAdView container){}
                                            // 视频播放完毕
                                            @Override
                                            public void onAdVideoEnd(NativeAdView container){}
                                            // 视频播放进度
                                            @Override
                                            public void onAdVideoProgress(NativeAdView container, long progress){}

                                        });
    }


    /**
     * Draws one camera in grid or list form according to the style toggle. The item click and
     * per-row handlers capture position at bind time, which stays correct because every insert or
     * removal of an ad triggers a full notify.
     */
    private void bindData(BaseHolder<ViewBinding> holder, GetDeviceListRes.CameraModel model, int position) {
        SwitemDevlistBinding bind = ((SwitemDevlistBinding) holder.getViewBinding());
        //如果是低功耗设备，呼醒可用状态下可能处于已休眠状态，且在线状态为离线
        if (CameraModelCheck.isLowPower(model) && model.ddnsStatus != 0 && model.ddnsStatus != 1) {//开启自动唤醒的情况下，调用唤醒接口
            // Low-power devices whose status is neither 0 nor 1 are woken on every bind while the
            // per-device "<uid>swAUTOMATIC_WAKE_UP" setting is true, which is the default. A
            // successful wake sets status 1, so later binds stop calling it.
            if(SpUtils.get(getActivity(), model.getUid().concat("swAUTOMATIC_WAKE_UP"), true))
                wakeBell(model);
        }

        // Locally cached cover image at APP_PATH/<uid>/cover.jpg.
        String img_path = Constant.APP_PATH + model.getUid() + File.separator + "cover.jpg";

        if (viewBinding.tvLsitstyle.isSelected()) {//表格
            bind.llListstyle.setVisibility(View.GONE);
            bind.llGridstyle.setVisibility(View.VISIBLE);
            bind.tvGridDevname.setText(model.name);
            bind.ivGridShare.setVisibility(model.isShare == 1 ? View.VISIBLE : View.GONE);
            // When online, the overlay appears only if the device is dormant. Otherwise the
            // overlay always shows: status 0 gives offline with the time from ddnsStatusTime, and
            // any other value gives sleeping.
            if (model.ddnsStatus == 1) {//在线休眠
                bind.llGridOffline.setVisibility(CameraModelCheck.isDeviceDormancy(model) ? View.VISIBLE : View.GONE);
                SysUtils.setTextCompoundDrawable(getActivity(), bind.tvGridOffline, R.mipmap.swhome_statu_sleep, getString(R.string.device_sleeping), 0, 0, 1);
            } else {
                bind.llGridOffline.setVisibility(View.VISIBLE);
                SysUtils.setTextCompoundDrawable(getActivity(), bind.tvGridOffline,
                        model.ddnsStatus == 0 ? R.mipmap.swhome_statu_offline : R.mipmap.swhome_statu_sleep,
                        model.ddnsStatus == 0 ? getString(R.string.device_offline) + "\n" + SysUtils.timestampToYMDHM(model.ddnsStatusTime, 8) : getString(R.string.device_sleeping),
                        0, 0, 1);
            }
            // The signature uses the cover file's lastModified, so Glide's cache key changes when
            // cover.jpg is rewritten. A missing file gives 0.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.swdefault_frame)
                    .dontAnimate()
                    .centerCrop()
                    .signature(new MediaStoreSignature("", new File(img_path).lastModified(), 0));
            Glide.with(getActivity()).load(img_path).apply(requestOptions).into(bind.ivGridPreview);// 设置加载的图片
        } else {
            bind.llListstyle.setVisibility(View.VISIBLE);
            bind.llGridstyle.setVisibility(View.GONE);

            bind.tvListDevname.setText(model.name);
            bind.ivShare.setVisibility(model.isShare == 1 ? View.VISIBLE : View.GONE);
            // The signal indicator appears only for online devices, and the 4G recharge entry only
            // for cameraType 1.
            bind.llSingle.setVisibility(model.ddnsStatus == 1 ? View.VISIBLE : View.GONE);
            bind.ll4gCharg.setVisibility(model.getCameraType() == 1 ? View.VISIBLE : View.GONE);
            // 4G cameras (cameraType 1) read signalStrength and others read wifiStrength. Values
            // 0, 1 and 2 pick icons 1 to 3. Any other value picks the weakest icon if negative and
            // the strongest otherwise; for example wifiStrength -1 gives sw_wifi1 and 5 gives
            // sw_wifi4.
            switch (model.getCameraType() == 1 ? model.signalStrength : model.wifiStrength) {
                case 0://没有信号
                    bind.ivWifi.setImageResource(model.getCameraType() == 1 ? R.mipmap.sw_4g1 : R.mipmap.sw_wifi1);
                    break;
                case 1://弱信号
                    bind.ivWifi.setImageResource(model.getCameraType() == 1 ? R.mipmap.sw_4g2 : R.mipmap.sw_wifi2);
                    break;
                case 2://良好信号
                    bind.ivWifi.setImageResource(model.getCameraType() == 1 ? R.mipmap.sw_4g3 : R.mipmap.sw_wifi3);
                    break;
                default://强信号
                    if (model.getCameraType() == 1)
                        bind.ivWifi.setImageResource(model.signalStrength < 0 ? R.mipmap.sw_4g1 : R.mipmap.sw_4g4);
                    else bind.ivWifi.setImageResource(model.wifiStrength < 0 ? R.mipmap.sw_wifi1 : R.mipmap.sw_wifi4);
                    break;
            }
            // With cloud support, viewers never see the upgrade badge, and the no-cloud mark shows
            // when the service is not within validity. Without support, both are hidden and the
            // cloud button is dimmed to 0.6 alpha, while its click listener is still set below.
            if (CameraModelCheck.isSupportCloudStorage(model)) {
                if (SpUtils.get(getActivity(), "swisViewer", true))
                    bind.llCloudCanupdate.setVisibility(View.GONE);//游客模式下屏蔽
                else
                    bind.llCloudCanupdate.setVisibility(CameraModelCheck.isWithinTheValidityOfCloudWithStatus(model) ? View.VISIBLE : View.GONE);
                bind.noCloud.setVisibility(CameraModelCheck.isWithinTheValidityOfCloudWithStatus(model) ? View.GONE : View.VISIBLE);
                bind.llCloudVedio.setAlpha(1.0f);
            } else {
                bind.llCloudCanupdate.setVisibility(View.GONE);
                bind.noCloud.setVisibility(View.GONE);
                bind.llCloudVedio.setAlpha(0.6f);
            }

            //低功耗设备显示电池电量
            if (CameraModelCheck.isLowPower(model) || CameraModelCheck.isShowBattery(model)) {
                bind.vBattery.setVisibility(View.VISIBLE);
                // Runs in a posted runnable after being made visible. batteryLevel text that
                // cannot be parsed counts as 0, and batteryStatus 0 means charging.
                bind.vBattery.post(() -> {
                    // 设置进度值
                    bind.vBattery.setProgress(ConvertUtils.safeParseInt(model.batteryLevel, 0));
                    // 设置是否正在充电
                    bind.vBattery.setCharging(model.batteryStatus == 0);
                });
            } else {
                bind.vBattery.setVisibility(View.GONE);
            }

            // The status label is hidden for online devices and otherwise reads offline (status 0)
            // or sleeping.
            bind.tvStatus.setVisibility(model.ddnsStatus == 1 ? View.GONE : View.VISIBLE);
            if (model.ddnsStatus == 1) {//在线休眠
                // When online, the play icon and the sleeping overlay are mutually exclusive,
                // depending on dormancy.
                bind.ivCanplay.setVisibility(CameraModelCheck.isDeviceDormancy(model) ? View.GONE : View.VISIBLE);
                bind.llListOffline.setVisibility(CameraModelCheck.isDeviceDormancy(model) ? View.VISIBLE : View.GONE);
                SysUtils.setTextCompoundDrawable(getActivity(), bind.tvListOffline, R.mipmap.swhome_statu_sleep, getString(R.string.device_sleeping), 0, 0, 1);
            } else {
                bind.ivCanplay.setVisibility(View.GONE);
                bind.llListOffline.setVisibility(View.VISIBLE);
                SysUtils.setTextCompoundDrawable(getActivity(), bind.tvListOffline,
                        model.ddnsStatus == 0 ? R.mipmap.swhome_statu_offline : R.mipmap.swhome_statu_sleep,
                        model.ddnsStatus == 0 ? getString(R.string.device_offline) + "\n" + SysUtils.timestampToYMDHM(model.ddnsStatusTime, 8) : getString(R.string.device_sleeping),
                        0, 0, 1);
                bind.tvStatus.setText(getString(model.ddnsStatus == 0 ? R.string.device_offline : R.string.device_sleeping));
            }
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.swdefault_frame)
                    .dontAnimate()
                    .centerCrop()
                    .signature(new MediaStoreSignature("", new File(img_path).lastModified(), 0));
            Glide.with(getActivity()).load(img_path).apply(requestOptions).into(bind.ivListPreview);// 设置加载的图标
            //点击打开云视窗
            bind.llCloudVedio.setOnClickListener(view -> {
                Bundle bundle = new Bundle();
                bundle.putSerializable("curdevicemodel", model);
                SysUtils.toActivity(getActivity(), sw_cloud_vedio.class, bundle);
            });
            bind.ll4gCharg.setOnClickListener(view -> {//4g流量充值
                if (model.cameraType != 1) {
                    SysUtils.showToast(getActivity(), getString(R.string.device_not_support), Toast.LENGTH_LONG);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 3);
                    //判断是设备充值，还是卡充值
                    bundle.putString("curdeviceuid", CameraModelCheck.getInvestPath(model) + model.getIccid());
                    SysUtils.toActivity(getActivity(), sw_webcloud.class, bundle);
                }
            });
            bind.ivListMore.setOnClickListener(view -> {
                // Opens the settings/share popup for this row's raw devList index.
                showPopview(view, position);
            });
        }
        bind.itemDevlist.setOnClickListener(v -> {
            // 获取当前位置的前面的广告数量
            int soltposition = position;
            // Converts the adapter position into an index into getDevList() by subtracting the ads
            // that come before it. Example: for [cam0, ad, cam1, cam2], clicking cam2 at position
            // 3 counts one earlier ad and sends 2.
            for (int i = 0; i < devList.size(); i++) {
                if (devList.get(i) instanceof NativeAd && i < position) {
                    soltposition--;
                }
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("devicelist", getDevList());
            bundle.putInt("curdevlistposition", soltposition);
            SysUtils.toActivity(getActivity(), sw_device_detail.class, bundle);
        });
    }

    /**
     * Renders an ad row. The close icon removes it through deleteAd, and the remove-ads link opens
     * the web screen with type 5.
     */
    private void bindAdData(BaseHolder<ViewBinding> baseHolder, NativeAd nativeAd, int position) {
        SwitemAdListBinding bind = ((SwitemAdListBinding) baseHolder.getViewBinding());
        bind.ivAdclose.setOnClickListener(view -> deleteAd());
        bind.llAdremove.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 5);
            SysUtils.toActivity(getActivity(), sw_webcloud.class, bundle);
        });
        if (nativeAd != null) {
            // A fresh native layout is inflated on every bind; only the non-express branch uses
            // it.
            View adView = View.inflate(getActivity(), R.layout.switem_ad_list_native, null);

            setNativeEvent(nativeAd);
            // 广告视图，广告渲染必须参数
            bind.flRoot.removeAllViews();
            NativeAdView adContainer = new NativeAdView(getActivity());
            bind.flRoot.addView(adContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // 是否模板广告
            if (nativeAd.isNativeExpress()) {
                // 模板广告View
                View template = nativeAd.getAdMaterial().getAdMediaView();
                // With no template view, nothing is rendered into the container. A view can have
                // only one parent, so the template is detached from any earlier container before
                // being added again.
                if (template != null) {
                    //必须先从父视图移除
                    if (template.getParent() != null) {
                        ((ViewGroup) template.getParent()).removeView(template);
                    }
                    // 添加模板视图
                    adContainer.addView(template, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    // 参数一 广告容器 必须参数
                    // 参数二 adView 模板广告不需要设置
                    nativeAd.renderAdContainer(adContainer, null);
                    // Express ads are prepared with only the activity; no close, click or CTA
                    // views are passed.
                    NativePrepareInfo prepareInfo = new NativePrepareInfo();
                    prepareInfo.setActivity(getActivity());
                    nativeAd.prepare(prepareInfo);
                }
            } else {
                //广告View
                adContainer.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // 参数一 广告容器 必须参数
                // 参数二 adView 非模板广告渲染必须传当前渲染广告View
                nativeAd.renderAdContainer(adContainer, adView);
                // 案例主要应用的控件
                TextView titleTv = adView.findViewById(R.id.title);
                // Views from the native layout are filled from the ad material and then registered
                // through prepare below.
                TextView descTv = adView.findViewById(R.id.des);
                ImageView imageView = adView.findViewById(R.id.image);
                FrameLayout mediaView = adView.findViewById(R.id.media_container);
                ImageView logoIv = adView.findViewById(R.id.iv_ad_logo);
                View closeBtn = adView.findViewById(R.id.iv_close);
                TextView actionTv = adView.findViewById(R.id.btn_action);
                closeBtn.setOnClickListener(v -> {
                });
                NativeMaterial material = nativeAd.getAdMaterial();
                // 设置textview内容
                titleTv.setText(material.getTitle());
                descTv.setText(material.getDescription());
                // A fixed default label is used when the ad supplies no call-to-action text.
                if (TextUtils.isEmpty(material.getCallToAction())) {
                    actionTv.setText("查看详情");
                } else {
                    actionTv.setText(material.getCallToAction());
                }

                // Ad type 3 with a media view shows that view in the media container and hides the
                // static image. Otherwise the main image URL is used, falling back to the first
                // non-null entry of the image list.
                if (material.getAdType() == 3 && material.getAdMediaView() != null) {
                    // 先将视频/广点通 View 添加到容器中
                    imageView.setVisibility(View.GONE);
                    ViewGroup.LayoutParams mediaParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    // A rebind of the same ad reuses its media view, so it is detached first.
                    if (material.getAdMediaView().getParent() != null) {
                        ((ViewGroup) material.getAdMediaView().getParent()).removeView(material.getAdMediaView());
                    }
                    mediaView.addView(material.getAdMediaView(), mediaParams);
                } else {
                    //加载广告图片
                    String imgUrl = material.getMainImageUrl();
                    if (TextUtils.isEmpty(imgUrl)) {
                        imgUrl = Check.findFirstNonNull(material.getImageUrlList());
                    }
                    // If no URL is found, the image view keeps whatever it already shows.
                    if (!TextUtils.isEmpty(imgUrl)) {
                        Glide.with(getActivity()).load(imgUrl).into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                // 竖图：缩窄图片并用模糊背景填充
                                if (resource.getIntrinsicHeight() > resource.getIntrinsicWidth()) {
                                    // Portrait images (height greater than width) in a
                                    // ConstraintLayout root are narrowed to 40% of the screen
                                    // width, for example 432 px on a 1080 px screen. A blurred
                                    // copy is placed at index 0 of the media container so it sits
                                    // behind the other children.
                                    if (adView instanceof ConstraintLayout) {
                                        ViewGroup.LayoutParams params = imageView.getLayoutParams();
                                        params.width = Math.round(SysUtils.getScreen(getActivity(), true) * 0.4f);
                                        imageView.setLayoutParams(params);

                                        ImageView bgImage = new ImageView(getActivity());
                                        bgImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                        mediaView.addView(bgImage, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                                        ImageUtils.setBlurImage(bgImage, resource);
                                    }
                                }
                                imageView.setImageDrawable(resource);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        });
                    }
                }

                //广告logo
                if (material.getAdLogo() != null) {
                    // A logo bitmap is preferred, and the logo URL is only loaded when there is no
                    // bitmap.
                    logoIv.setImageBitmap(material.getAdLogo());
                } else if (!TextUtils.isEmpty(material.getAdLogoUrl())) {
                    Glide.with(getActivity()).load(material.getAdLogoUrl()).into(logoIv);
                }

                // 参数一 必须参数, 关闭按钮
                // 参数二 可点击的view，不宜过大，避免误点击，影响收益，不能为空
                // 参数三  CTAView
                // 参数四 大小合适的ImageView 宽或者高必须大于10px才能获取到bitmap
                NativePrepareInfo prepareInfo = new NativePrepareInfo();
                // Registers the close button, the whole ad view as the click area, the CTA text
                // and the image view with the ad.
                prepareInfo.setActivity(getActivity());
                prepareInfo.setCloseView(closeBtn);
                prepareInfo.setClickView(adView);
                prepareInfo.setCtaView(actionTv);
                prepareInfo.setImageView(imageView);
                nativeAd.prepare(prepareInfo);
            }
        }

    }

    @Override
    protected void DestroyViewEvent() {
        // Dismisses any open popups so they do not outlive the view, then ends the EventBus
        // registration made in initData.
        if (popWindow != null && popWindow.isShowing()) popWindow.dismiss();
        if (popGridWindow != null && popGridWindow.isShowing()) popGridWindow.dismiss();
        EventBus.getDefault().unregister(this);
    }
}
