/*
 * Shows the user's system messages in a paged list with pull-to-refresh and load-more, fetched 20
 * at a time from the SDK alarm message manager. initData builds the adapter over sysmsgList and
 * triggers the first refresh. getsysmsglist replaces or appends to that shared list and tracks the
 * next page in mPage. Tapping an item marks it read through setMsgRead and opens sw_webcloud with
 * type 1 and the item's uid. When launched with a payload extra, the back button first brings up
 * sw_main with clear-top and then finishes.
 */
package com.valdavio.link.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aidriving.library_core.ZtAppSdk;
import com.aidriving.library_core.callback.IResultCallback;
import com.aidriving.library_core.callback.ISystemMessageListCallback;
import com.aidriving.library_core.platform.bean.response.systemMessage.SystemMessageModel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.valdavio.link.R;
import com.valdavio.link.activity.sw_main;
import com.valdavio.link.base.BaseActivity;
import com.valdavio.link.base.BaseAdapter;
import com.valdavio.link.base.BaseHolder;
import com.valdavio.link.databinding.SwSysmsgBinding;
import com.valdavio.link.databinding.SwitemSysmsglistBinding;
import com.valdavio.link.utils.ErrorCodeUtils;
import com.valdavio.link.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

public class sw_sysmsg extends BaseActivity<SwSysmsgBinding>
{
    /**
     * The backing list is shared by reference with the adapter, so it is cleared and filled in
     * place rather than replaced; otherwise the adapter would keep showing the old list.
     */
    public ArrayList<SystemMessageModel> sysmsgList;
    private BaseAdapter<SystemMessageModel, SwitemSysmsglistBinding> sysmsglistAdapater;
    /**
     * Holds the next page to request. A successful refresh sets it to 2.
     */
    private int mPage = 1;
    /**
     * Set when the launching intent carries a "payload" extra; back then opens sw_main before
     * finishing.
     */
    private boolean isFromPush = false;

    @Override
    protected void attachBaseContext(Context newBase)
    {
        super.attachBaseContext(newBase);
    }

    @Override
    protected void ResumeEvent()
    {

    }

    @Override
    protected void DestroyEvent()
    {

    }

    @Override
    public void initData()
    {
        setBottomAreaResColor(R.color.basebgcolor);

        viewBinding.sysmsgTop.topArea.getLayoutParams().height = SysUtils.getStatusBarHeight(this);
        viewBinding.sysmsgTop.tvTitle.setText(getString(R.string.my_system_message));
        viewBinding.sysmsgTop.imgBack.setOnClickListener(v ->
        {
            if (isFromPush)
            {
                Intent intent = new Intent(this, sw_main.class);
                // NEW_TASK with CLEAR_TOP closes any activities above an existing sw_main
                // instance, so leaving this screen lands on sw_main.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            finish();
        });

        // This is set after the back listener is created, which is harmless because the listener
        // reads the field only when clicked.
        if (getIntent() != null && getIntent().hasExtra("payload"))
            isFromPush = true;

        sysmsgList = new ArrayList<>();
        sysmsglistAdapater = new BaseAdapter<SystemMessageModel, SwitemSysmsglistBinding>(sysmsgList)
        {
            @Override
            protected void onBindingData(@NonNull BaseHolder<SwitemSysmsglistBinding> holder, SystemMessageModel modelbeen, int position)
            {
                // Type 0 shows the message icon and any other type shows the activity icon; the
                // red badge is visible unless isRead is 1.
                holder.getViewBinding().ivPic.setImageResource(modelbeen.getType() == 0 ? R.mipmap.swmy_sysmsg : R.mipmap.swmy_sysact);
                holder.getViewBinding().tvTitle.setText(modelbeen.getTitle());
                holder.getViewBinding().tvTitlesub.setText(modelbeen.getContent());
                holder.getViewBinding().tvTime.setText(SysUtils.timestampToYMDHM(modelbeen.getPushTime(), 7));
                holder.getViewBinding().vRedbage.setVisibility(modelbeen.getIsRead() == 1 ? View.GONE : View.VISIBLE);
                holder.getViewBinding().llItem.setOnClickListener(v ->
                {
                    // The read update is sent before navigating and is not waited for; the badge
                    // changes later, and only if that request succeeds.
                    setMsgRead(modelbeen);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    bundle.putString("curdeviceuid", modelbeen.getUid());
                    SysUtils.toActivity(sw_sysmsg.this, sw_webcloud.class, bundle);
                });
            }

            @Override
            protected SwitemSysmsglistBinding onBindingView(ViewGroup parent)
            {
                return SwitemSysmsglistBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            }
        };
        viewBinding.rvSysmsg.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.rvSysmsg.setAdapter(sysmsglistAdapater);

        viewBinding.srlSysmsg.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener()
        {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout)
            {
                // Load-more asks for mPage, the page after the last successful load, while refresh
                // always restarts at page 1.
                getsysmsglist(false, mPage);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout)
            {
                getsysmsglist(true, 1);
            }
        });
        // Lets load-more fire even when the loaded items do not fill the screen.
        viewBinding.srlSysmsg.setEnableLoadMoreWhenContentNotFull(true);

        getsysmsglist(true, 1);
    }

    private void getsysmsglist(boolean isrefresh, int page)
    {
        // mPage changes only on success, so after an error the next load-more asks for the same
        // next page again, whether a refresh or a load-more failed.
        ZtAppSdk.getInstance().getAlarmMessageManager().getSystemMessage(page, 20, new ISystemMessageListCallback()
        {
            @Override
            public void onSuccess(List<SystemMessageModel> list)
            {
                runOnUiThread(() ->
                {
                    // A refresh replaces the whole list with page 1, which drops any pages
                    // appended earlier.
                    if (isrefresh)
                    {
                        viewBinding.srlSysmsg.finishRefresh();
                        mPage = 2;
                        sysmsgList.clear();
                        sysmsgList.addAll(list);
                    } else
                    {
                        // mPage is advanced, then reset to the requested page if the page came
                        // back empty. For example, loading page 3 with no items leaves mPage at 3,
                        // so a later load-more asks for page 3 again.
                        mPage++;
                        if (list.isEmpty())
                        {
                            mPage = page;
                            viewBinding.srlSysmsg.finishLoadMoreWithNoMoreData();
                            SysUtils.showToast(sw_sysmsg.this, getString(R.string.no_more_messagedata), Toast.LENGTH_LONG);
                        } else
                        {
                            viewBinding.srlSysmsg.finishLoadMore();
                            sysmsgList.addAll(list);
                        }
                    }
                    viewBinding.tvNodata.setVisibility(sysmsgList.isEmpty() ? View.VISIBLE : View.GONE);
                    viewBinding.rvSysmsg.setVisibility(sysmsgList.isEmpty() ? View.GONE : View.VISIBLE);
                    // Load-more is turned off while the list is empty, so an empty first page
                    // shows only the no-data view.
                    viewBinding.srlSysmsg.setEnableLoadMore(!(viewBinding.tvNodata.getVisibility() == View.VISIBLE));
                    sysmsglistAdapater.notifyDataSetChanged();
                });
            }

            @Override
            public void onError(int code, String errmsg)
            {
                runOnUiThread(() ->
                {
                    // Both the refresh and the load-more indicators are stopped, whichever one
                    // started the request; the list and mPage are left unchanged.
                    viewBinding.srlSysmsg.finishRefresh();
                    viewBinding.srlSysmsg.finishLoadMore();
                    if (ErrorCodeUtils.isTokenError(code))
                    {
                        SysUtils.showToast(sw_sysmsg.this, ErrorCodeUtils.getTokenErrorCodeStr(sw_sysmsg.this, code, errmsg), Toast.LENGTH_LONG);
                        viewBinding.tvNodata.postDelayed(() -> receviceLogout(), 1500);
                    } else
                    {
                        SysUtils.showToast(sw_sysmsg.this, ErrorCodeUtils.getErrorCodeStr(sw_sysmsg.this, code, errmsg), Toast.LENGTH_LONG);
                    }
                });
            }
        });
    }

    /**
     * Only unread items (isRead 0) send the update. On success the local model is set to 1 and the
     * list is redrawn, which hides the badge; a failure leaves the item unread.
     */
    private void setMsgRead(SystemMessageModel msgmodel)
    {
        if (msgmodel.getIsRead() == 0)//未读
        {
            ZtAppSdk.getInstance().getAlarmMessageManager().updateSystemMsgById(msgmodel.getId(), new IResultCallback()
            {
                @Override
                public void onSuccess()
                {
                    runOnUiThread(() -> {
                        msgmodel.setIsRead(1);//0未读，1已读
                        sysmsglistAdapater.notifyDataSetChanged();
                    });
                }

                @Override
                public void onError(int code, String msg)
                {

                }
            });
        }
    }
}
