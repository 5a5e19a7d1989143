/*
 * setDataClick finds the current country in the list by code and keeps that list element in
 * selected; binding then compares rows with selected by identity. Tapping a row only moves
 * selected and repaints, while OK and Cancel close the dialog and report. If current matches no
 * entry, nothing is ticked, and OK reports null, an empty name and false.
 */
package com.valdavio.link.customView;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valdavio.link.R;
import com.valdavio.link.base.BaseAdapter;
import com.valdavio.link.base.BaseHolder;
import com.valdavio.link.databinding.SwdialogSelectCountryBinding;
import com.valdavio.link.databinding.SwitemCountryBinding;
import com.valdavio.link.entity.countryBean;
import com.valdavio.link.utils.SysUtils;

import java.util.List;

/**
 * Country/region list with the chosen one ticked. OK answers the ticked country, its display name
 * and true; Cancel answers the country given at the start and false.
 */
public class swDialog_SelectCountry extends swDialog_Base<swDialog_SelectCountry> {
	public interface countryListener {
		void onSelect(countryBean bean, String displayName, boolean confirmed);
	}

	private final SwdialogSelectCountryBinding binding;
	/**
	 * Always an element of the list given to setDataClick, or null, because binding compares rows
	 * with == and not equals.
	 */
	private countryBean selected;

	public swDialog_SelectCountry(Context context) {
		super(context);
		binding = SwdialogSelectCountryBinding.inflate(LayoutInflater.from(context));
		binding.rvCountry.setLayoutManager(new LinearLayoutManager(context));
		create(binding.getRoot(), Gravity.BOTTOM);
	}

	/** current is matched by country code, so a copy read back from storage is ticked too. */
	public swDialog_SelectCountry setDataClick(countryBean current, List<countryBean> all, countryListener listener) {
		// Cleared first so a pick from an earlier call does not carry over to a new list.
		selected = null;
		int pos = 0;
		// There is no break, so if several entries share a code, the last one becomes selected and
		// is scrolled to.
		for (int i = 0; all != null && i < all.size(); i++) {
			if (current != null && all.get(i).getCountryCode().equals(current.getCountryCode())) {
				selected = all.get(i);
				pos = i;
			}
		}
		binding.rvCountry.setAdapter(new BaseAdapter<countryBean, SwitemCountryBinding>(all) {
			@Override
			protected SwitemCountryBinding onBindingView(ViewGroup parent) {
				return SwitemCountryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
			}

			@Override
			protected void onBindingData(BaseHolder<SwitemCountryBinding> holder, countryBean item, int position) {
				holder.getViewBinding().tvCountry.setText(SysUtils.getCountryLocalStr(context, item));
				holder.getViewBinding().tvCountry.setTextColor(ContextCompat.getColor(context, item == selected ? R.color.maincolor : R.color.titletxcolor));
				holder.getViewBinding().imgOk.setVisibility(item == selected ? View.VISIBLE : View.INVISIBLE);
				holder.itemView.setOnClickListener(v -> {
					selected = item;
					notifyDataSetChanged();
				});
			}
		});
		// pos stays 0 when nothing matches, so the list then opens at the top.
		binding.rvCountry.scrollToPosition(pos);
		binding.tvOk.setOnClickListener(v -> {
			dismiss();
			// confirmed is true only when some entry is ticked; the name comes from the same
			// lookup the rows display.
			if (listener != null) listener.onSelect(selected, selected == null ? "" : SysUtils.getCountryLocalStr(context, selected), selected != null);
		});
		binding.tvCancel.setOnClickListener(v -> {
			dismiss();
			// Reports the caller's original object, even if another row was tapped before Cancel.
			if (listener != null) listener.onSelect(current, current == null ? "" : SysUtils.getCountryLocalStr(context, current), false);
		});
		return this;
	}
}
