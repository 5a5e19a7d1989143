/*
 * Runs the message tab: it shows the message list for one device picked from the home tab's device
 * list, or a bind-device prompt when there are no devices. initData wires the clicks and creates
 * devList and the child fragment manager, so it must run before ResumeEvent. Each resume copies
 * the device list from the home fragment, resetting the selection only if the set of device uids
 * changed, and then rebuilds the child swmsgSubFragment for the selected device. Picking another
 * device in the drop-down popup, or toggling edit mode, acts on that same child fragment in
 * ll_msgdata.
 */
package com.valdavio.link.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aidriving.library_core.platform.bean.response.GetDeviceListRes.CameraModel;
import com.valdavio.link.R;
import com.valdavio.link.activity.adddev.sw_device_add;
import com.valdavio.link.activity.sw_main;
import com.valdavio.link.base.BaseFragment;
import com.valdavio.link.databinding.SwfragmentMsgBinding;
import com.valdavio.link.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * 消息界面
 */
public class swmsgFragment extends BaseFragment<SwfragmentMsgBinding> {
    /**
     * Filled only by updatelist from the home fragment's list; empty means the bind prompt is
     * shown.
     */
    public ArrayList<CameraModel> devList;
    private FragmentManager fragmentManager;
    /**
     * Index into devList of the device whose messages are shown; reset to 0 whenever the device
     * uid set changes.
     */
    private int selectindex;
    PopupWindow popWindow;


    @Override
    public void initData() {
        this.viewBinding.statuView.getLayoutParams().height = SysUtils.getStatusBarHeight(getActivity());
        //显示设备列表
        viewBinding.tvTitle.setOnClickListener(v -> {
            // The device picker opens only when devices exist and edit mode is off, since
            // tvCancelEdit is visible only while editing.
            if (!devList.isEmpty() && viewBinding.tvCancelEdit.getVisibility() == View.GONE) {
                viewBinding.tvTitle.setSelected(true);
                showPopview(viewBinding.llTop, selectindex);
            }
        });
        //开启编辑
        viewBinding.ivEdit.setOnClickListener(v -> isEditMode(true));
        viewBinding.tvCancelEdit.setOnClickListener(v -> isEditMode(false));
        viewBinding.btnBind.setOnClickListener(v -> SysUtils.toActivity(getActivity(), sw_device_add.class, null));

        devList = new ArrayList<>();
        fragmentManager = getChildFragmentManager();
    }

    /**
     * 编辑模式
     */
    private void isEditMode(boolean isEnable) {
        // Enabling needs a message fragment, so with no devices (and no child fragment) the call
        // does nothing.
        if (devList.isEmpty()) return;
        List<Fragment> fragments = fragmentManager.getFragments();
        // Assumes the first child fragment is the one that setfragment placed in ll_msgdata.
        swmsgSubFragment fragment = (swmsgSubFragment) fragments.get(0);
        // Edit mode cannot be turned on for an empty message list, but it can always be turned
        // off.
        if (fragment.getMsgList().isEmpty() && isEnable) return;
        // Exactly one of tvCancelEdit and ivEdit is shown, and the title click reads tvCancelEdit
        // to tell whether editing is on.
        viewBinding.tvCancelEdit.setVisibility(isEnable ? View.VISIBLE : View.GONE);
        viewBinding.ivEdit.setVisibility(isEnable ? View.GONE : View.VISIBLE);
        fragment.doEdit(isEnable);
    }

    @Override
    protected void ResumeEvent() {
        updatelist();
    }

    /**
     * 更新列表 ，更新fragment
     */
    private void updatelist() {
        sw_main activity = (sw_main) getActivity();
        // The home tab is taken to be the first fragment of the activity, and its list is the
        // source of truth.
        swhomeFragment fragment = (swhomeFragment) activity.fragments.get(0);
        ArrayList<CameraModel> devList = fragment.getDevList();
        // Comparing uid sets ignores order and duplicates: home [A,B] against shown [B,A] counts
        // as equal, so the list and selectindex are kept.
        Set<String> homeUids = devList.stream().map(item -> item.getUid()).collect(Collectors.toSet());
        Set<String> shownUids = this.devList.stream().map(item -> item.getUid()).collect(Collectors.toSet());
        boolean equals = homeUids.equals(shownUids);
        if (!equals) {
            this.devList.clear();
            this.devList.addAll(devList);
            // A changed device set may no longer hold the old index, so the selection returns to
            // the first device.
            selectindex = 0;
        }


        if (this.devList.isEmpty()) {
            viewBinding.tvTitle.setText(getString(R.string.tab_mess));
            viewBinding.tvTitle.setCompoundDrawables(null, null, null, null);
            viewBinding.ivEdit.setVisibility(View.GONE);
            viewBinding.tvCancelEdit.setVisibility(View.GONE);
            viewBinding.llMsgdata.setVisibility(View.GONE);
            viewBinding.llBinddev.setVisibility(View.VISIBLE);
        } else {
            // The title shows the selected device's name with the up/down arrow drawable, whose
            // look follows tvTitle's selected state.
            SysUtils.setTextCompoundDrawable(getActivity(), viewBinding.tvTitle, R.drawable.selector_arrow_updown, safeGetModel().getName(), 0, 0, 2);
            viewBinding.ivEdit.setVisibility(View.VISIBLE);
            viewBinding.tvCancelEdit.setVisibility(View.GONE);
            viewBinding.llMsgdata.setVisibility(View.VISIBLE);
            viewBinding.llBinddev.setVisibility(View.GONE);
            // Runs on every resume with devices, so the message child fragment is always rebuilt
            // and its edit state is dropped.
            setfragment();
        }
    }

    /**
     * 设置fragment
     */
    private void setfragment() {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        swmsgSubFragment fragment = new swmsgSubFragment(safeGetModel());
        // The first call adds the fragment to the empty container; later calls replace the one
        // already there.
        if (fragmentManager.findFragmentById(R.id.ll_msgdata) == null) {
            fragmentTransaction.add(R.id.ll_msgdata, fragment);
        } else {
            fragmentTransaction.replace(R.id.ll_msgdata, fragment);
        }
        fragmentTransaction.commit();
    }

    /**
     * 获取对应下标model
     */
    private CameraModel safeGetModel() {
        // Returns null rather than throwing when selectindex is past the end, for example on an
        // empty list.
        return selectindex < devList.size() ? devList.get(selectindex) : null;
    }


    /**
     * 设备切换弹窗
     */
    private void showPopview(View v, final int selpostion) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_msg_devlist_item, null);
        RecyclerView listView = contentView.findViewById(R.id.rv_msg_devlist);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets selectindex to tick the current row; choosing the same row only closes
        // the popup.
        adapter adapter = new adapter(getActivity(), devList, selectindex, i -> {
            if (selectindex != i) {//切换页面
                selectindex = i;
                viewBinding.tvTitle.setText(devList.get(i).getName());
                viewBinding.tvTitle.setSelected(false);
                // Only the message fragment is rebuilt here; devList is left as it is.
                setfragment();
            }
            popWindow.dismiss();
        });
        listView.setAdapter(adapter);

        listView.measure(0, 0);
        popWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popWindow.setAnimationStyle(R.style.CoustomAlertDialogStyle);
        popWindow.showAsDropDown(v);
        // Dismissing in any way, including by a row click, clears the title's selected state and
        // flips the arrow back.
        popWindow.setOnDismissListener(() -> viewBinding.tvTitle.setSelected(false));
    }

    /**
     * Fills the device picker: one row per device, with a tick on the row whose position equals
     * the index given at construction.
     */
    private static class adapter extends RecyclerView.Adapter<adapter.ViewHolder> {
        private int index;
        private nextClick nextClick;
        private ArrayList<CameraModel> devlist;
        private Context context;

        public adapter(Context context, ArrayList<CameraModel> devlist, int index, nextClick nextClick) {
            this.context = context;
            this.devlist = devlist;
            this.index = index;
            this.nextClick = nextClick;
        }

        @Override
        public adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.switem_msg_devlist, parent, false);
            return new adapter.ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(adapter.ViewHolder holder, int position) {
            CameraModel model = devlist.get(position);
            holder.tvDevname.setText(model.getName());
            holder.imgOk.setSelected(index == position);
            holder.llMsgdev.setOnClickListener(v -> {
                if (nextClick != null) {
                    // Reports the row position, which the fragment uses directly as an index into
                    // devList.
                    nextClick.click(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return devlist.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            RelativeLayout llMsgdev;
            AppCompatImageView imgOk;
            AppCompatTextView tvDevname;

            public ViewHolder(View itemView) {
                super(itemView);
                llMsgdev = itemView.findViewById(R.id.ll_msgdev);
                imgOk = itemView.findViewById(R.id.img_ok);
                tvDevname = itemView.findViewById(R.id.tv_devname);
            }
        }
    }

    public interface nextClick {
        void click(int position);
    }

    @Override
    protected void DestroyViewEvent() {
        // Closes an open picker so it does not stay on screen after the fragment's view is
        // destroyed.
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        }
    }
}
