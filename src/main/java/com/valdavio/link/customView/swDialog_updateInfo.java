/*
 * The constructor wires "later" to a plain dismiss; setDataClick fills in the text, hides "later"
 * for a forced update and wraps the caller's listener on "update now".
 */
package com.valdavio.link.customView;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.valdavio.link.databinding.SwdialogUpdateInfoBinding;

/**
 * New app version: what is new, "later" and "update now". A forced update has no "later".
 */
public class swDialog_updateInfo extends swDialog_Base<swDialog_updateInfo> {
	private final SwdialogUpdateInfoBinding binding;

	public swDialog_updateInfo(Context context) {
		super(context);
		binding = SwdialogUpdateInfoBinding.inflate(LayoutInflater.from(context));
		binding.tvLater.setOnClickListener(v -> dismiss());
		create(binding.getRoot(), Gravity.CENTER);
	}

	/**
	 * @param content         更新内容
	 * @param forceUpdate     强制更新：hides "later"
	 * @param dismissOnUpdate whether "update now" also closes the dialog (otherwise it stays, so a
	 *                        forced update keeps blocking the app)
	 * @param listener        run on "update now"
	 */
	public swDialog_updateInfo setDataClick(String content, boolean forceUpdate, boolean dismissOnUpdate, View.OnClickListener listener) {
		binding.tvContent.setText(content);
		// GONE removes the button from the layout entirely.
		binding.tvLater.setVisibility(forceUpdate ? View.GONE : View.VISIBLE);
		binding.tvUpdate.setOnClickListener(v -> {
			// Runs the caller's listener first; when dismissOnUpdate is false the dialog stays
			// open and the button can be tapped again.
			if (listener != null) listener.onClick(v);
			if (dismissOnUpdate) dismiss();
		});
		return this;
	}
}
