/*
 * setDataClick writes the values into two format strings and wraps each caller listener, so the
 * dialog closes after the listener runs.
 */
package com.valdavio.link.customView;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.valdavio.link.R;
import com.valdavio.link.databinding.SwdialogWifiConfirmBinding;

/**
 * Shows the Wi-Fi name and password before they are sent to the camera; both buttons dismiss.
 */
public class swDialog_WifiConfirm extends swDialog_Base<swDialog_WifiConfirm> {
	private final SwdialogWifiConfirmBinding binding;

	public swDialog_WifiConfirm(Context context) {
		super(context);
		binding = SwdialogWifiConfirmBinding.inflate(LayoutInflater.from(context));
		create(binding.getRoot(), Gravity.CENTER);
	}

	public swDialog_WifiConfirm setDataClick(String ssid, String password, View.OnClickListener okListener, View.OnClickListener cancelListener) {
		// ssid and password are the format arguments of their string resources.
		binding.tvSsid.setText(context.getString(R.string.str_wifi_confirm_ssid, ssid));
		binding.tvPass.setText(context.getString(R.string.str_wifi_confirm_pass, password));
		binding.tvOk.setOnClickListener(v -> {
			// Runs the caller's listener first and then closes; a null listener only closes.
			if (okListener != null) okListener.onClick(v);
			dismiss();
		});
		binding.tvCancel.setOnClickListener(v -> {
			if (cancelListener != null) cancelListener.onClick(v);
			dismiss();
		});
		return this;
	}
}
