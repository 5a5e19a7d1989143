/*
 * Lets the user rename a newly added device and pick function labels from a list loaded from the
 * server. Next gathers the chosen label ids and names into comma lists. If the name was changed it
 * renames the device through the SDK, and on either outcome it moves on. gotoCloudTip then posts
 * event 10 to close the earlier add screens and opens the cloud-tip screen with the joined lists.
 */
package com.valdavio.link.activity.adddev;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.aidriving.library_core.ZtAppSdk;
import com.aidriving.library_core.callback.IResultCallback;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.valdavio.link.R;
import com.valdavio.link.base.BaseActivity;
import com.valdavio.link.base.BaseAdapter;
import com.valdavio.link.base.BaseHolder;
import com.valdavio.link.databinding.SwDeviceAddSuccBinding;
import com.valdavio.link.databinding.SwitemFuncdeviceBinding;
import com.valdavio.link.entity.deviceFuncBean;
import com.valdavio.link.entity.eventBusEntity;
import com.valdavio.link.retrofit.ApiCallback;
import com.valdavio.link.utils.ErrorCodeUtils;
import com.valdavio.link.utils.SysUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Description  添加设备成功
 */
public class sw_device_add_succ extends BaseActivity<SwDeviceAddSuccBinding> {
    /**
     * devname holds the "devddnshost" extra. Next compares it with the edited text to decide
     * whether to rename.
     */
    private String devuid, devname;
    private ArrayList<deviceFuncBean> funclist;
    private BaseAdapter<deviceFuncBean, SwitemFuncdeviceBinding> funcAdapater;
    /**
     * Each chosen entry is added with a trailing comma, so ids 3 and 7 give "3,7,". Once strid is
     * filled, it also blocks further Next taps.
     */
    private StringBuilder strid, strname;

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }

    @Override
    public void initData() {
        devuid = getIntent().getStringExtra("curdeviceuid");
        devname = getIntent().getStringExtra("devddnshost");
        strid = new  StringBuilder();
        strname = new  StringBuilder();
        funclist = new ArrayList<>();
        viewBinding.etName.setText(devname);
        viewBinding.btnNext.setOnClickListener(v -> {
            // Once a choice is taken the rename or the next screen is under way, so a later tap
            // does nothing.
            if (!TextUtils.isEmpty(strid)) return;
            for (int i = 0; i < funclist.size(); i++) {
                deviceFuncBean funcBean = funclist.get(i);
                if (funcBean.isIschoose()) {
                    strid.append(funcBean.getId() + ",");
                    strname.append(funcBean.getLabelName() + ",");
                }
            }
            // With nothing chosen both builders stay empty, so Next works again after the tip.
            if (TextUtils.isEmpty(strid)) {
                SysUtils.showToast(this, getString(R.string.add_func_selecttip), Toast.LENGTH_LONG);
                return;
            }
            String name = viewBinding.etName.getText().toString();
            // When the extra is absent, devname is null and equals returns false, so any text
            // leads to a rename.
            if (!name.equals(devname)) {
                updatename(name);
            } else {
                gotoCloudTip();
            }
        });

        funcAdapater = new BaseAdapter<deviceFuncBean, SwitemFuncdeviceBinding>(funclist) {
            @Override
            protected void onBindingData(@NonNull BaseHolder<SwitemFuncdeviceBinding> holder, deviceFuncBean item, int position) {
                holder.getViewBinding().tvFuncname.setText(item.getLabelName());
                holder.getViewBinding().llFuncitem.setSelected(item.isIschoose());
                holder.getViewBinding().llSelect.setVisibility(item.isIschoose()?View.VISIBLE:View.GONE);
                Glide.with(sw_device_add_succ.this)
                        .load(item.getLabelAddress())
                        .centerCrop()
                        .into(holder.getViewBinding().ivFunc);
                // A tap flips the item's choice and rebinds only that cell, so the highlight and
                // the check mark follow it.
                holder.getViewBinding().llFuncitem.setOnClickListener(v -> {
                    item.setIschoose(!item.isIschoose());
                    notifyItemChanged(position);
                });
            }

            @Override
            protected SwitemFuncdeviceBinding onBindingView(ViewGroup viewGroup) {
                return SwitemFuncdeviceBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            }
        };
        // Labels are laid out two per row.
        viewBinding.rvFunc.setLayoutManager(new GridLayoutManager(this, 2));
        viewBinding.rvFunc.setAdapter(funcAdapater);
        getfunclist();
    }

    private void getfunclist() {
        apiStores().labelList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiCallback() {
                    @Override
                    public void onSuccess(String value, String mesage) {
                        viewBinding.rvFunc.post(
                                () -> {
                                    // Clears before refilling, so a repeated load does not
                                    // duplicate labels.
                                    funclist.clear();
                                    if (!TextUtils.isEmpty(value)) {
                                        JSONObject jsonObject = JSONObject.parseObject(value);
                                        // The reply's labelList array becomes the beans that back
                                        // the grid.
                                        funclist.addAll(JSONObject.parseArray(jsonObject.getString("labelList"), deviceFuncBean.class));
                                        funcAdapater.notifyDataSetChanged();
                                    }
                                }
                        );
                    }

                    // The error is shown. The list stays empty, so Next keeps showing the
                    // selection tip.
                    @Override
                    public void onError(int code, String msg) {
                        SysUtils.showToast(sw_device_add_succ.this, ErrorCodeUtils.getErrorCodeStr(sw_device_add_succ.this, code, msg), Toast.LENGTH_LONG);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /*更新设备名称*/
    private void updatename(String name) {
        // Success and error both move on, so a failed rename does not block the rest of the flow.
        ZtAppSdk.getInstance().getDeviceManagerManager().updateDeviceName(devuid, name, new IResultCallback() {
            @Override
            public void onSuccess() {
                gotoCloudTip();//跳转云账户
            }

            @Override
            public void onError(int code, String msg) {
                gotoCloudTip();//跳转云账户
            }
        });
    }

    /*跳转云账户*/
    private void gotoCloudTip() {
        // Id 10 closes the subscribed add screens, such as the uid and QR screens.
        EventBus.getDefault().post(new eventBusEntity(10, "10event_addDevSucc", null, null));//关闭设备添加流程
        Bundle bundle = new Bundle();
        bundle.putString("curdeviceuid", devuid);
        // Drops the trailing comma, so "3,7," becomes "3,7". An empty list gives "".
        bundle.putString("curlabelid", TextUtils.isEmpty(strid.toString()) ? "" : strid.toString().substring(0, strid.toString().length() - 1));
        // The joined label names travel under the "devddnshost" key.
        bundle.putString("devddnshost", TextUtils.isEmpty(strname.toString()) ? "" : strname.toString().substring(0, strname.toString().length() - 1));
        SysUtils.toActivity(this, sw_device_add_cloudtip.class, bundle);
        finish();
    }

    @Override
    protected void ResumeEvent() {

    }

    @Override
    protected void DestroyEvent() {

    }
}
