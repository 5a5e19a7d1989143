/*
 * Opens a full-screen pager over a list of message records passed in the intent, with one
 * swmsgDetailFragment per message, starting at the tapped position. The device uid and the
 * ddnsHost value from the intent go to every page, along with the message and its index.
 */
package com.valdavio.link.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.valdavio.link.R;
import com.valdavio.link.base.BaseActivity;
import com.valdavio.link.databinding.SwMsgDetailBinding;
import com.valdavio.link.entity.MsgBean;
import com.valdavio.link.fragment.swmsgDetailFragment;
import com.valdavio.link.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

public class sw_msg_detail extends BaseActivity<SwMsgDetailBinding> {

    public ArrayList<MsgBean> msgList;
    private int curposition;
    private String devUID, ddnsHost;
    private List<Fragment> mViewList;

    public sw_msg_detail() {
    }

    @Override
    protected void DestroyEvent() {
    }


    @Override
    protected void ResumeEvent() {

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    public void initData() {

        curposition = getIntent().getIntExtra("curposition",0);
        ddnsHost = getIntent().getStringExtra("devddnshost");
        devUID = getIntent().getStringExtra("curdeviceuid");
        // The "curlist" extra is required, because the loop below reads its size. "curposition"
        // defaults to 0 and should lie within the list.
        msgList =(ArrayList<MsgBean>) getIntent().getSerializableExtra("curlist");
        viewBinding.msgdetailTop.topArea.getLayoutParams().height = SysUtils.getStatusBarHeight(this);
        viewBinding.msgdetailTop.rootView.setBackgroundColor(getColor(R.color.black));
        viewBinding.msgdetailTop.tvTitle.setVisibility(View.GONE);
        viewBinding.msgdetailTop.imgBack.setColorFilter(getColor(R.color.white));
        viewBinding.msgdetailTop.imgBack.setOnClickListener(view -> finish());

        mViewList = new ArrayList<>();
        // All fragments are built up front, and the adapter hands out these same instances. Each
        // one gets its position i.
        for (int i = 0; i<msgList.size(); i++){
            mViewList.add(new swmsgDetailFragment(devUID, ddnsHost, msgList.get(i), i));
        }

        viewBinding.viewpager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return mViewList.get(position);
            }

            @Override
            public int getItemCount() {
                return mViewList.size();
            }

            // Ids come from each fragment's hashCode, and containsItem answers true for any id. As
            // a result, the adapter never treats a stored fragment as removed.
            @Override
            public long getItemId(int position) {
                return mViewList.get(position).hashCode();
            }

            @Override
            public boolean containsItem(long itemId) {
                return true;
            }
        });

        // Opens on the tapped message. Only one page on each side of the visible one is kept
        // created.
        viewBinding.viewpager.setCurrentItem(curposition);
        viewBinding.viewpager.setOffscreenPageLimit(1);
    }


}
