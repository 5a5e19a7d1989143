/*
 * Builds an empty bottom sheet with a vertical list; setDataClick then installs a fresh adapter
 * over the given list on each call, so the same dialog can be refilled with another list or
 * current device. Each row compares its uid with currentUid when it is bound, and a tap closes the
 * dialog and passes the row's model and adapter position to the listener.
 */
package com.valdavio.link.customView;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.aidriving.library_core.platform.bean.response.GetDeviceListRes;
import com.valdavio.link.base.BaseAdapter;
import com.valdavio.link.base.BaseHolder;
import com.valdavio.link.databinding.SwdialogChangeDeviceBinding;
import com.valdavio.link.databinding.SwitemChangeDeviceBinding;

import java.util.ArrayList;

/**
 * The account's devices, the one shown now (by uid) ticked. A tap answers the device and its
 * index and closes.
 */
public class swDialog_ChangeDevice extends swDialog_Base<swDialog_ChangeDevice> {
	public interface changeListener {
		void onChange(GetDeviceListRes.CameraModel item, int position);
	}

	private final SwdialogChangeDeviceBinding binding;

	public swDialog_ChangeDevice(Context context) {
		super(context);
		binding = SwdialogChangeDeviceBinding.inflate(LayoutInflater.from(context));
		binding.rvDevice.setLayoutManager(new LinearLayoutManager(context));
		create(binding.getRoot(), Gravity.BOTTOM);
	}

	/**
	 * Call before show; with a null listener a tap only closes the dialog.
	 */
	public swDialog_ChangeDevice setDataClick(String currentUid, ArrayList<GetDeviceListRes.CameraModel> list, changeListener listener) {
		binding.rvDevice.setAdapter(new BaseAdapter<GetDeviceListRes.CameraModel, SwitemChangeDeviceBinding>(list) {
			@Override
			protected SwitemChangeDeviceBinding onBindingView(ViewGroup parent) {
				return SwitemChangeDeviceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
			}

			@Override
			protected void onBindingData(BaseHolder<SwitemChangeDeviceBinding> holder, GetDeviceListRes.CameraModel item, int position) {
				// A row with a null uid is never ticked, even when currentUid is also null.
				boolean current = item.getUid() != null && item.getUid().equals(currentUid);
				// TextUtils.isEmpty covers both null and "", and in either case the uid is shown
				// instead of the name.
				holder.getViewBinding().tvName.setText(TextUtils.isEmpty(item.getName()) ? item.getUid() : item.getName());
				holder.getViewBinding().ivCheck.setSelected(current);
				// INVISIBLE rather than GONE keeps the tick's space, so row layout is the same
				// whether or not the row is ticked.
				holder.getViewBinding().ivCheck.setVisibility(current ? View.VISIBLE : View.INVISIBLE);
				holder.itemView.setOnClickListener(v -> {
					// The dialog is dismissed before the listener runs, so the callback sees it
					// already closed.
					dismiss();
					if (listener != null) listener.onChange(item, position);
				});
			}
		});
		return this;
	}
}
