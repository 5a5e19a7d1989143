/*
 * Shows one alarm message in full: its time, its text, and either an info line for a low-power
 * warning or the alarm image, which can be shared by long-pressing it. Only the four-argument
 * constructor sets the device uid, host, message and list position that initData and ResumeEvent
 * read. On resume an unread message is marked read locally, posted on the event bus with its
 * position and device uid, and then sent to the server.
 */
package com.valdavio.link.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.aidriving.library_core.ZtAppSdk;
import com.bumptech.glide.Glide;
import com.valdavio.link.R;
import com.valdavio.link.base.BaseFragment;
import com.valdavio.link.databinding.SwfragmentMsgDetailBinding;
import com.valdavio.link.entity.MsgBean;
import com.valdavio.link.entity.eventBusEntity;
import com.valdavio.link.retrofit.ApiCallback;
import com.valdavio.link.utils.ConvertUtils;
import com.valdavio.link.utils.ErrorCodeUtils;
import com.valdavio.link.utils.ImageVideoRelaUtil;
import com.valdavio.link.utils.SysUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class swmsgDetailFragment extends BaseFragment<SwfragmentMsgDetailBinding>{
    private Bitmap map;
    private String devUID, ddnsHost;
    private MsgBean msgmodel;
    private int position;
    public swmsgDetailFragment() {
    }
    public swmsgDetailFragment(String devUID,String ddns,MsgBean bean,int position) {
        this.devUID = devUID;
        this.ddnsHost = ddns;
        this.msgmodel = bean;
        this.position = position;
    }
    @Override
    public void initData() {
        setBottomAreaResColor(R.color.white);
        // getAlarmTime must be a numeric timestamp string, because Long.parseLong throws
        // NumberFormatException on anything else.
        viewBinding.tvTime.setText(SysUtils.timestampToYMDHM(Long.parseLong(msgmodel.getAlarmTime()),8));
        viewBinding.tvContent.setText(msgmodel.getAlarmMsg());
        if(msgmodel.getAlarmType().equals("lowPowerWarning")){
            viewBinding.tvInfo.setVisibility(View.VISIBLE);
            viewBinding.ivFullpic.setVisibility(View.GONE);
        }else{
            viewBinding.tvInfo.setVisibility(View.GONE);
            viewBinding.ivFullpic.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(msgmodel.getImageUrl()).into(viewBinding.ivFullpic);
            viewBinding.ivFullpic.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The drawable currently shown is converted to a bitmap and shared. Returning
                    // true consumes the long press.
                    ImageVideoRelaUtil.shareImage(getActivity(),ConvertUtils.toBitmap(viewBinding.ivFullpic.getDrawable()));
                    return true;
                }
            }

            );
        }
    }
    private void setMsgRead(){
        // The local flag is set before the request, so the check in ResumeEvent skips later
        // resumes even if the server call fails.
        msgmodel.setFlagRead(1);
        // The position is sent as a string, for example 3 becomes "3", along with devUID so a
        // listener can update the matching list row.
        EventBus.getDefault().post(new eventBusEntity(11, "11event_updateMsgRead",position+"",devUID));
        ArrayList<String> msgIds = new ArrayList<>();
        msgIds.add(msgmodel.getId());
        String pre = SysUtils.getMetaValue(getActivity(),"APIPRE");
        // A host starting with "http" is used as is. Otherwise the APIPRE meta value is prefixed,
        // with one trailing 't' removed. For example, pre "abc/t" and host "h" give
        // "abc/h/app/updateBatchId".
        apiStores().net_msgRead((ddnsHost.startsWith("http") ? "":(pre.endsWith("t") ? pre.substring(0,pre.length()-1):pre))+ddnsHost+"/app/updateBatchId",ZtAppSdk.getInstance().getUserManager().getLocalUserInfo().getToken(),msgIds)
                .subscribeOn(Schedulers.io())//开启IO线程用来做网络请求
                .observeOn(AndroidSchedulers.mainThread())//最后在主线程中执行
                .subscribeWith(new ApiCallback() {
                    @Override
                    public void onSuccess(String data, String message) {
                    }
                    @Override
                    public void onFinish() {
                    }
                    @Override
                    public void onError(int code, String errorMsg) {
                        viewBinding.tvContent.post(()->{
                            if(ErrorCodeUtils.isTokenError(code)) {
                                SysUtils.showToast(getActivity(), ErrorCodeUtils.getTokenErrorCodeStr(getActivity(), code, errorMsg), Toast.LENGTH_LONG);
                                viewBinding.tvContent.postDelayed(() -> receviceLogout(), 1500);
                            }else{
                                SysUtils.showToast(getActivity(), ErrorCodeUtils.getErrorCodeStr(getActivity(),code,errorMsg),Toast.LENGTH_LONG);
                            }
                        });
                    }
                });
    }
    @Override
    protected void ResumeEvent() {
        // Messages already marked read send nothing.
        if(msgmodel.getFlagRead() == 1)return;
        setMsgRead();
    }

    @Override
    protected void DestroyViewEvent() {
    }
}
