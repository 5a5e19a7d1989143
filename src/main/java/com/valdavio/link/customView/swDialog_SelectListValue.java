/*
 * The constructor wires Cancel to a plain dismiss that never calls back. setDataClick sets the
 * title and tip and installs a new adapter on each call, and its rows tick the entry whose
 * position equals the selectIndex captured from that call.
 */
package com.valdavio.link.customView;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valdavio.link.base.BaseAdapter;
import com.valdavio.link.base.BaseHolder;
import com.valdavio.link.databinding.SwdialogSelectListValueBinding;
import com.valdavio.link.databinding.SwitemSelectvalueHastipBinding;
import com.valdavio.link.entity.selectValueBean;

import java.util.ArrayList;

/**
 * Pick one value of a list; the entry at selectIndex is ticked. A tap answers the entry and its
 * index and closes.
 */
public class swDialog_SelectListValue extends swDialog_Base<swDialog_SelectListValue> {
	public interface selectListener {
		void onSelect(selectValueBean bean, int index);
	}

	private final SwdialogSelectListValueBinding binding;

	public swDialog_SelectListValue(Context context) {
		super(context);
		binding = SwdialogSelectListValueBinding.inflate(LayoutInflater.from(context));
		binding.rvValue.setLayoutManager(new LinearLayoutManager(context));
		binding.tvCancel.setOnClickListener(v -> dismiss());
		create(binding.getRoot(), Gravity.BOTTOM);
	}

	/**
	 * A selectIndex outside the list, such as -1, ticks no row.
	 */
	public swDialog_SelectListValue setDataClick(String title, String tip, ArrayList<selectValueBean> list, int selectIndex, selectListener listener) {
		binding.tvTitle.setText(title);
		binding.tvTip.setText(tip);
		// A null or empty tip is hidden with GONE, so it leaves no blank gap under the title.
		binding.tvTip.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
		binding.rvValue.setAdapter(new BaseAdapter<selectValueBean, SwitemSelectvalueHastipBinding>(list) {
			@Override
			protected SwitemSelectvalueHastipBinding onBindingView(ViewGroup parent) {
				return SwitemSelectvalueHastipBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
			}

			@Override
			protected void onBindingData(BaseHolder<SwitemSelectvalueHastipBinding> holder, selectValueBean item, int position) {
				SwitemSelectvalueHastipBinding row = holder.getViewBinding();
				row.tvName.setText(item.getName());
				row.tvNametip1.setText(item.getName_tip1());
				// The same null-or-empty rule hides a row's second line.
				row.tvNametip1.setVisibility(TextUtils.isEmpty(item.getName_tip1()) ? View.GONE : View.VISIBLE);
				// The same test drives both the selected state and the visibility, so a ticked
				// row's icon shows its selected look.
				row.imgOk.setSelected(position == selectIndex);
				row.imgOk.setVisibility(position == selectIndex ? View.VISIBLE : View.INVISIBLE);
				// Only the last row hides its divider; getItemCount is the size of the given list.
				row.vBaseline.setVisibility(position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
				// The click is set on llValueHastip rather than on itemView, so only that area
				// reacts.
				row.llValueHastip.setOnClickListener(v -> {
					dismiss();
					if (listener != null) listener.onSelect(item, position);
				});
			}
		});
		return this;
	}
}
