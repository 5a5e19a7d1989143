/*
 * Builds either a centred alert or a bottom sheet from one class. The type given to the
 * constructor decides which binding is inflated, and the other stays null. The alert setters
 * therefore apply only to an Alert dialog, and addSheetItem only to a Sheet. Every setter returns
 * this, so calls chain and end with show from swDialog_Base.
 */
package com.valdavio.link.customView;

import android.content.Context;
import android.text.InputFilter;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.valdavio.link.databinding.SwdialogAltersheetBinding;
import com.valdavio.link.databinding.SwdialogSheetBinding;
import com.valdavio.link.databinding.SwitemSheetBinding;

/**
 * Alert (title, message, optional edit box, negative/positive buttons) or, with DialogType.Sheet,
 * a bottom sheet of rows. Sheet rows are numbered from 1 in the order they were added, title rows
 * included: after one title row the first item reports 2. Every button and item dismisses.
 */
public class swDialog_AlterSheet extends swDialog_Base<swDialog_AlterSheet> {
	public enum DialogType {
		Alert, Sheet
	}

	/** text: the row's text; position: its number (from 1, title rows counted); isChecked: it was the selected one. */
	public interface SheetItemListener {
		void onClick(String text, int position, boolean isChecked);
	}

	/**
	 * Exactly one of these two is non-null, chosen in the constructor.
	 */
	private SwdialogAltersheetBinding alert;
	private SwdialogSheetBinding sheet;

	public swDialog_AlterSheet(Context context) {
		this(context, DialogType.Alert);
	}

	public swDialog_AlterSheet(Context context, DialogType type) {
		super(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		if (type == DialogType.Sheet) {
			sheet = SwdialogSheetBinding.inflate(inflater);
			// The sheet's cancel row only closes it; no item listener is called.
			sheet.tvCancel.setOnClickListener(v -> dismiss());
			create(sheet.getRoot(), Gravity.BOTTOM);
		} else {
			alert = SwdialogAltersheetBinding.inflate(inflater);
			create(alert.getRoot(), Gravity.CENTER);
		}
	}

	public swDialog_AlterSheet setTitle(String title) {
		alert.tvTitle.setText(title);
		alert.tvTitle.setVisibility(View.VISIBLE);
		return this;
	}

	public swDialog_AlterSheet setTitleColor(int color) {
		alert.tvTitle.setTextColor(color);
		return this;
	}

	public swDialog_AlterSheet setTitleVisiable(int visibility) {
		alert.tvTitle.setVisibility(visibility);
		return this;
	}

	/** Spans such as ClickableSpan stay tappable. */
	public swDialog_AlterSheet setMessage(CharSequence message) {
		alert.tvMessage.setText(message);
		alert.tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
		alert.tvMessage.setVisibility(View.VISIBLE);
		return this;
	}

	// 输入框模式
	public swDialog_AlterSheet setEtMessage(String text) {
		alert.etMessage.setVisibility(View.VISIBLE);
		alert.etMessage.setText(text);
		// With non-null text the cursor moves to its end; null leaves the selection as it was.
		if (text != null) alert.etMessage.setSelection(alert.etMessage.length());
		return this;
	}

	public swDialog_AlterSheet setEtHint(String hint, int color) {
		alert.etMessage.setVisibility(View.VISIBLE);
		alert.etMessage.setHint(hint);
		alert.etMessage.setHintTextColor(color);
		return this;
	}

	public swDialog_AlterSheet setEtMaxLen(int maxLen) {
		// Replaces any filters already on the box with this single length limit.
		alert.etMessage.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLen)});
		return this;
	}

	public swDialog_AlterSheet setEtTextType(int inputType) {
		alert.etMessage.setInputType(inputType);
		return this;
	}

	/** The edit box's text without surrounding blanks. */
	public String getEtText() {
		// A null editable gives an empty string, so callers never receive null.
		return alert.etMessage.getText() == null ? "" : alert.etMessage.getText().toString().trim();
	}

	public swDialog_AlterSheet setPositiveButton(String text, View.OnClickListener listener) {
		button(alert.tvPositive, text, listener);
		return this;
	}

	public swDialog_AlterSheet setNegativeButton(String text, View.OnClickListener listener) {
		button(alert.tvNegative, text, listener);
		// The divider between the buttons is shown only once a negative button exists.
		alert.vBtnline.setVisibility(View.VISIBLE);
		return this;
	}

	private void button(TextView view, String text, View.OnClickListener listener) {
		view.setText(text);
		view.setVisibility(View.VISIBLE);
		// The caller's listener runs first and the dialog is dismissed after it, also when the
		// listener is null.
		view.setOnClickListener(v -> {
			if (listener != null) listener.onClick(v);
			dismiss();
		});
	}

	/** Adds one row; a title row (isTitle) is not clickable. iconRes 0 shows no icon. */
	public swDialog_AlterSheet addSheetItem(boolean isTitle, String text, int color, int iconRes, boolean checked, SheetItemListener listener) {
		// Attaching to llSheet at inflate time makes the row a child already, so the child count
		// read next is its own 1-based number. The number is captured per row, so adding later
		// rows does not change it.
		SwitemSheetBinding row = SwitemSheetBinding.inflate(LayoutInflater.from(context), sheet.llSheet, true);
		int position = sheet.llSheet.getChildCount();
		row.tvText.setText(text);
		row.tvText.setTextColor(color);
		if (iconRes != 0) {
			row.ivIcon.setImageResource(iconRes);
			row.ivIcon.setVisibility(View.VISIBLE);
		}
		if (isTitle) {
			// Title rows get 14 sp text and no click listener.
			row.tvText.setTextSize(14);
		} else {
			// checked and position are fixed when the row is added and are reported as they were
			// then.
			row.getRoot().setOnClickListener(v -> {
				if (listener != null) listener.onClick(text, position, checked);
				dismiss();
			});
		}
		return this;
	}

	/** One row per entry; the entry equal to selectedText is drawn in selColor and reported as checked. */
	public swDialog_AlterSheet addSheetItems(boolean isTitle, String[] items, String selectedText, int selColor, int normalColor, SheetItemListener listener) {
		for (String item : items) {
			// Matching uses equals, so a null selectedText checks nothing. For items A and B with
			// selectedText B, B is drawn in selColor and reported as checked.
			boolean checked = item.equals(selectedText);
			addSheetItem(isTitle, item, checked ? selColor : normalColor, 0, checked, listener);
		}
		return this;
	}
}
