/*
 * Keeps one Calendar pinned to the first of the shown month and turns it into a flat list of cells
 * that a seven-column grid lays out: weekday headers, then blanks, then one "yyyy-MM-dd" string
 * per day. setDate, the arrow buttons and the constructor all go through build, which refills the
 * cell list and refreshes the adapter. Row binding reads selectDate and hasDays on every bind, so
 * changing either only needs a notify. build runs before create, so the grid already holds the
 * current month when the dialog first appears.
 */
package com.valdavio.link.customView;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.valdavio.link.R;
import com.valdavio.link.base.BaseAdapter;
import com.valdavio.link.base.BaseHolder;
import com.valdavio.link.databinding.SwdialogCalenderBinding;
import com.valdavio.link.databinding.SwitemCalenderDayBinding;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * A month grid (Sunday first). Days in setHasMonthDay get a red dot, the picked day a blue circle.
 * Picking a day reports "yyyy-MM-dd" and closes; the arrows change the month and report
 * dateChange(year, month 1..12).
 */
public class swDialog_Calender extends swDialog_Base<swDialog_Calender> {
	public interface dateSelectListener {
		void dateSelect(String date);

		void dateChange(int year, int month);
	}

	private final SwdialogCalenderBinding binding;
	private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
	private final Calendar month = Calendar.getInstance();      //当前显示的月份（1 号）
	private final ArrayList<String> cells = new ArrayList<>();  //7 个星期名，空白，然后 yyyy-MM-dd
	private final BaseAdapter<String, SwitemCalenderDayBinding> adapter;
	/**
	 * Replaced as a whole by setHasMonthDay; binding checks each day cell against it with
	 * contains.
	 */
	private Set<String> hasDays = new HashSet<>();
	/**
	 * Compared with equals to the day cells, so any value not in "yyyy-MM-dd" form leaves every
	 * day unselected.
	 */
	private String selectDate = "";
	private dateSelectListener listener;

	public swDialog_Calender(Context context) {
		super(context);
		binding = SwdialogCalenderBinding.inflate(LayoutInflater.from(context));
		adapter = new BaseAdapter<String, SwitemCalenderDayBinding>(cells) {
			@Override
			protected SwitemCalenderDayBinding onBindingView(ViewGroup parent) {
				return SwitemCalenderDayBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
			}

			@Override
			protected void onBindingData(BaseHolder<SwitemCalenderDayBinding> holder, String cell, int position) {
				SwitemCalenderDayBinding b = holder.getViewBinding();
				// The first seven cells are the headers and the blanks are empty strings, so only
				// real day strings count as days. For example, a month starting on a Wednesday
				// (DAY_OF_WEEK 4) gets blanks at cells 7 to 9, and its first day is cell 10.
				boolean day = position >= 7 && !cell.isEmpty();
				boolean selected = day && cell.equals(selectDate);
				// substring(8) takes the "dd" part, and parseInt drops the leading zero, so "05"
				// shows as "5".
				b.tvDay.setText(day ? String.valueOf(Integer.parseInt(cell.substring(8))) : cell);
				b.tvDay.setSelected(selected);
				// White text sits on the selected circle, headers use the subtitle color, and all
				// other cells use the title color.
				b.tvDay.setTextColor(ContextCompat.getColor(context, selected ? R.color.white : position < 7 ? R.color.titlesubcolor : R.color.titletxcolor));
				b.vDot.setVisibility(day && hasDays.contains(cell) ? View.VISIBLE : View.INVISIBLE);
				// Headers and blanks get a null listener, so a recycled holder never keeps a tap
				// handler from an earlier day cell.
				holder.itemView.setOnClickListener(!day ? null : v -> {
					selectDate = cell;
					// Repaints before closing, so the new pick is already marked if the dialog is
					// shown again.
					notifyDataSetChanged();
					dismiss();
					if (listener != null) listener.dateSelect(cell);
				});
			}
		};
		// Seven columns match the seven headers, so each grid row is one week.
		binding.rvDays.setLayoutManager(new GridLayoutManager(context, 7));
		binding.rvDays.setAdapter(adapter);
		binding.tvPrev.setOnClickListener(v -> changeMonth(-1));
		binding.tvNext.setOnClickListener(v -> changeMonth(1));
		build();
		create(binding.getRoot(), Gravity.CENTER);
	}

	/** The picked day, "yyyy-MM-dd"; the grid shows its month. */
	public swDialog_Calender setDate(String date) {
		selectDate = date == null ? "" : date;
		try {
			// An empty or unparsable string throws and is ignored: the shown month stays
			// unchanged, but selectDate still holds the given text.
			month.setTime(format.parse(selectDate));
		} catch (ParseException ignored) {
		}
		build();
		return this;
	}

	public swDialog_Calender setOnDateSelectListener(dateSelectListener listener) {
		this.listener = listener;
		return this;
	}

	/** Days ("yyyy-MM-dd") that have recordings. */
	public void setHasMonthDay(Set<String> days) {
		// Copies the set, so later changes to the caller's set do not affect the dots; a null set
		// throws here.
		hasDays = new HashSet<>(days);
		adapter.notifyDataSetChanged();
	}

	private void changeMonth(int step) {
		// Because build always leaves the day at 1, adding a month never clamps, and December plus
		// one rolls into January of the next year.
		month.add(Calendar.MONTH, step);
		build();
		// Calendar.MONTH counts from 0, hence the +1.
		if (listener != null) listener.dateChange(month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1);
	}

	private void build() {
		// Resetting to day 1 makes DAY_OF_WEEK below give the weekday of the month's first day,
		// which setDate's mid-month time would not.
		month.set(Calendar.DAY_OF_MONTH, 1);
		cells.clear();
		// Binding treats positions 0 to 6 as headers, so this array is expected to hold exactly
		// seven names.
		for (String w : context.getResources().getStringArray(R.array.weekarr)) cells.add(w);
		// DAY_OF_WEEK is 1 for Sunday, so a month starting on Sunday gets no blanks and one
		// starting on Saturday (7) gets six.
		for (int i = 1; i < month.get(Calendar.DAY_OF_WEEK); i++) cells.add("");
		// Works on a clone so stepping through the days leaves month on day 1.
		Calendar c = (Calendar) month.clone();
		// getActualMaximum gives the month's real length (28 to 31), leap years included.
		for (int d = 1; d <= month.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
			c.set(Calendar.DAY_OF_MONTH, d);
			cells.add(format.format(c.getTime()));
		}
		binding.tvMonth.setText(String.format(Locale.US, "%d-%02d", month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1));
		adapter.notifyDataSetChanged();
	}
}
