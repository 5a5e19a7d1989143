/*
 * Shows a titled slider dialog whose value runs from min to max and reports the chosen value
 * through valueListener.
 */
package com.valdavio.link.customView;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.SeekBar;

import com.valdavio.link.databinding.SwdialogAudioValueBinding;

/**
 * A slider from min to max; the value shows while dragging and is reported when the finger lifts.
 */
public class swDialog_AudioValue extends swDialog_Base<swDialog_AudioValue> {
	public interface valueListener {
		void onValue(int value);
	}

	private final SwdialogAudioValueBinding binding;

	public swDialog_AudioValue(Context context) {
		super(context);
		binding = SwdialogAudioValueBinding.inflate(LayoutInflater.from(context));
		create(binding.getRoot(), Gravity.CENTER);
	}

	/** current is clamped into min..max. */
	public swDialog_AudioValue setOperationAndListener(String title, String unit, int min, int max, int current, valueListener listener) {
		binding.tvDialogTitle.setText(title);
		// For min = -10, max = 10 and current = 15, value is 10, the bar's max is 20 and its
		// progress is 20.
		int value = Math.max(min, Math.min(max, current));
		binding.tvDialogValue.setText(value + unit);
		// SeekBar 从 0 开始（minSdk 24 无 setMin），进度 = 值 - min
		binding.sldSetValue.setMax(max - min);
		binding.sldSetValue.setProgress(value - min);
		binding.sldSetValue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Runs for programmatic changes too. In that example, progress 5 shows -5 followed
				// by the unit.
				binding.tvDialogValue.setText((progress + min) + unit);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Only the finger lift reports, so dragging through many values sends a single
				// value.
				if (listener != null) listener.onValue(seekBar.getProgress() + min);
			}
		});
		return this;
	}
}
