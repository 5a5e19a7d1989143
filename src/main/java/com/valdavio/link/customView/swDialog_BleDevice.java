/*
 * Keeps a growing list of devices found over Bluetooth in a bottom sheet, with addData and
 * updateData as the only ways in, both keyed on the device id. Rows are appended or replaced in
 * place and never removed, so an index handed to the listener stays that row's position. The
 * listener is read at tap time, so initEvent may be called after rows exist.
 */
package com.valdavio.link.customView;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.valdavio.link.R;
import com.valdavio.link.base.BaseAdapter;
import com.valdavio.link.base.BaseHolder;
import com.valdavio.link.databinding.SwdialogBleDeviceBinding;
import com.valdavio.link.databinding.SwitemBleDeviceBinding;
import com.valdavio.link.entity.MyBleDeviceBean;

import java.util.ArrayList;

/**
 * The cameras found over Bluetooth, one row per device id. A row spins until its lookup is back
 * (isNetWorkData), then shows the model and logo. A tap answers the device and its index.
 */
public class swDialog_BleDevice extends swDialog_Base<swDialog_BleDevice> {
	public interface itemListener {
		void onItem(MyBleDeviceBean bean, int index);
	}

	/**
	 * Backing list of adapter, changed only by addData and updateData, each followed by the
	 * matching notify call.
	 */
	private final ArrayList<MyBleDeviceBean> list = new ArrayList<>();
	private final BaseAdapter<MyBleDeviceBean, SwitemBleDeviceBinding> adapter;
	private itemListener listener;

	public swDialog_BleDevice(Context context) {
		super(context);
		SwdialogBleDeviceBinding binding = SwdialogBleDeviceBinding.inflate(LayoutInflater.from(context));
		adapter = new BaseAdapter<MyBleDeviceBean, SwitemBleDeviceBinding>(list) {
			@Override
			protected SwitemBleDeviceBinding onBindingView(ViewGroup parent) {
				return SwitemBleDeviceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
			}

			@Override
			protected void onBindingData(BaseHolder<SwitemBleDeviceBinding> holder, MyBleDeviceBean item, int position) {
				SwitemBleDeviceBinding row = holder.getViewBinding();
				row.tvUid.setText(item.getDevid());
				row.tvModel.setText(!TextUtils.isEmpty(item.getModel()) ? item.getModel()
						: context.getString(item.isNetWorkData() ? R.string.str_ble_unknown : R.string.srl_footer_loading));
				row.pbLoading.setVisibility(item.isNetWorkData() ? View.GONE : View.VISIBLE);
				if (TextUtils.isEmpty(item.getLogoPath())) {
					// Rows are recycled, so clearing keeps a row with no logo from showing the
					// previous device's image.
					Glide.with(row.ivLogo).clear(row.ivLogo);
				} else {
					Glide.with(row.ivLogo).load(item.getLogoPath()).into(row.ivLogo);
				}
				holder.itemView.setOnClickListener(v -> {
					if (listener != null) listener.onItem(item, position);
				});
			}
		};
		binding.rvDevice.setLayoutManager(new LinearLayoutManager(context));
		binding.rvDevice.setAdapter(adapter);
		binding.tvClose.setOnClickListener(v -> dismiss());
		create(binding.getRoot(), Gravity.BOTTOM);
	}

	public swDialog_BleDevice initEvent(itemListener listener) {
		this.listener = listener;
		return this;
	}

	/** A device id already listed is not added twice. */
	public void addData(MyBleDeviceBean bean) {
		if (indexOf(bean) < 0) {
			list.add(bean);
			// The new item is always the last one, so only that position is notified.
			adapter.notifyItemInserted(list.size() - 1);
		}
	}

	/** Replaces the row of the same device id (adds it if missing). */
	public void updateData(MyBleDeviceBean bean) {
		int i = indexOf(bean);
		if (i < 0) {
			addData(bean);
		} else {
			// The stored bean becomes the new object; nothing from the old one is kept.
			list.set(i, bean);
			adapter.notifyItemChanged(i);
		}
	}

	private int indexOf(MyBleDeviceBean bean) {
		for (int i = 0; i < list.size(); i++) {
			// TextUtils.equals is null-safe, so two beans without an id count as the same device.
			if (TextUtils.equals(list.get(i).getDevid(), bean.getDevid())) return i;
		}
		return -1;
	}
}
