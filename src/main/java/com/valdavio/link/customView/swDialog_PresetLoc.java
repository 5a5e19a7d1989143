/*
 * setDataClick builds the list adapter and wires the add button, and every action goes through one
 * itemClick. The caller does the actual select, add or delete work, changes the list it passed in
 * and refreshes through getApt.
 */
package com.valdavio.link.customView;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.aidriving.library_core.platform.bean.response.GetPresetPointListRes;
import com.valdavio.link.base.BaseAdapter;
import com.valdavio.link.base.BaseHolder;
import com.valdavio.link.databinding.SwdialogPresetlocBinding;
import com.valdavio.link.databinding.SwitemPresetlocBinding;

import java.util.List;

/**
 * The camera's presets. Positions reported to itemClick count from 1 (list index + 1). A row tap
 * is select(true, preset, position); "add" is select(false, new preset, the lowest preset index
 * from 1 not in use); delete is delete(preset, position). The dialog stays open.
 */
public class swDialog_PresetLoc extends swDialog_Base<swDialog_PresetLoc> {
	private final SwdialogPresetlocBinding binding;
	/**
	 * Null until setDataClick runs, so getApt returns null before that.
	 */
	private adapter apt;

	public swDialog_PresetLoc(Context context) {
		super(context);
		binding = SwdialogPresetlocBinding.inflate(LayoutInflater.from(context));
		binding.rvPreset.setLayoutManager(new LinearLayoutManager(context));
		create(binding.getRoot(), Gravity.BOTTOM);
	}

	/** The list is kept by reference: refresh it through getApt() after changing it. */
	public swDialog_PresetLoc setDataClick(List<GetPresetPointListRes.CollectionModel> list, adapter.itemClick click) {
		apt = new adapter(list, click);
		binding.rvPreset.setAdapter(apt);
		binding.tvAdd.setOnClickListener(v -> {
			// Finds the lowest free index by restarting the scan each time the candidate is taken,
			// so list order does not matter. For example, indexes 2, 1, 4: 1 is found at i=1 and
			// free becomes 2; the rescan finds 2 and free becomes 3; the next rescan finds no 3,
			// so free is 3. The cost grows quadratically with list size.
			int free = 1;
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).getPresetIndex() == free) {
					free++;
					i = -1;
				}
			}
			// The new preset is an empty model, and the position is the free preset index, not a
			// list position as with row taps.
			click.select(false, new GetPresetPointListRes.CollectionModel(), free);
		});
		return this;
	}

	public adapter getApt() {
		return apt;
	}

	public static class adapter extends BaseAdapter<GetPresetPointListRes.CollectionModel, SwitemPresetlocBinding> {
		public interface itemClick {
			void delete(GetPresetPointListRes.CollectionModel item, int position);

			void select(boolean isSelect, GetPresetPointListRes.CollectionModel item, int position);
		}

		/**
		 * Shared by every row for both row taps and delete taps.
		 */
		private final itemClick click;

		public adapter(List<GetPresetPointListRes.CollectionModel> data, itemClick click) {
			super(data);
			this.click = click;
		}

		@Override
		protected SwitemPresetlocBinding onBindingView(ViewGroup parent) {
			return SwitemPresetlocBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
		}

		@Override
		protected void onBindingData(BaseHolder<SwitemPresetlocBinding> holder, GetPresetPointListRes.CollectionModel item, int position) {
			holder.getViewBinding().tvName.setText(item.getName());
			// The reported number is the bind position plus one, not the item's getPresetIndex.
			holder.itemView.setOnClickListener(v -> click.select(true, item, position + 1));
			holder.getViewBinding().tvDelete.setOnClickListener(v -> click.delete(item, position + 1));
		}
	}
}
