/*
 * The constructor wires Cancel and the close hook, and both read callback when they fire, so
 * setCallback may come at any time before the dialog closes. setPbgress updates the bar and label,
 * and show resets both.
 */
package com.valdavio.link.customView;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;

import com.valdavio.link.databinding.SwdialogDownloadBinding;

/**
 * Download progress. Cancel reports onCancel and closes; every close reports onDismiss.
 */
public class swDialog_download extends swDialog_Base<swDialog_download> {
	public interface downCallback {
		void onDismiss();

		void onCancel();
	}

	private final SwdialogDownloadBinding binding;
	private downCallback callback;

	public swDialog_download(Context context) {
		super(context);
		binding = SwdialogDownloadBinding.inflate(LayoutInflater.from(context));
		create(binding.getRoot(), Gravity.CENTER);
		// onCancel comes first, then the dialog is closed.
		binding.tvCancel.setOnClickListener(v -> {
			if (callback != null) callback.onCancel();
			dismiss();
		});
		// Fires on every close, whether from Cancel or from code elsewhere, so after Cancel the
		// callback gets onCancel and then onDismiss.
		dialog.setOnDismissListener(d -> {
			if (callback != null) callback.onDismiss();
		});
	}

	public swDialog_download setCallback(downCallback callback) {
		this.callback = callback;
		return this;
	}

	/** percent 0..100 */
	public void setPbgress(int percent) {
		binding.pbDownload.setProgress(percent);
		// The value is not clamped, so for example 42 sets the bar to 42 and the label to "42%".
		binding.tvProgress.setText(percent + "%");
	}

	/** Starts again from 0 % each time it opens. */
	@Override
	public void show() {
		// Reset before super.show so the previous download's value never flashes on screen.
		setPbgress(0);
		super.show();
	}
}
