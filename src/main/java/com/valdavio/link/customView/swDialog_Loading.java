/*
 * A ready-made blocking indicator whose constructor does all the setup, so callers only show and
 * dismiss it.
 */
package com.valdavio.link.customView;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdavio.link.databinding.SwdialogLoadingBinding;

/**
 * A spinner with an optional message (an empty one hides the text). Back does not close it.
 */
public class swDialog_Loading extends swDialog_Base<swDialog_Loading> {

	public swDialog_Loading(Context context, String msg) {
		super(context);
		SwdialogLoadingBinding binding = SwdialogLoadingBinding.inflate(LayoutInflater.from(context));
		binding.tvMsg.setText(msg);
		binding.tvMsg.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
		create(binding.getRoot(), Gravity.CENTER);
		// Sizing the window to its content keeps the box only as large as the spinner and message.
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Dialog.setCancelable(false) also stops a touch outside the window from cancelling it, so
		// only a dismiss call from code closes it.
		dialog.setCancelable(false);
	}
}
