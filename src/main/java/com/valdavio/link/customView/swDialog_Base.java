/*
 * Shares the Dialog setup and the chainable show, dismiss and cancel setters of the swDialog_
 * family. T is the subclass itself, so setters return the concrete type and a chain keeps access
 * to that subclass's own methods. Subclasses must call create in their constructor, because dialog
 * stays null until then.
 */
package com.valdavio.link.customView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.valdavio.link.R;

/**
 * The common part of the swDialog_X wrappers: a Dialog with CoustomAlertDialogStyle whose fluent
 * setters return the concrete dialog. Centered dialogs take 85 % of the screen width, bottom
 * sheets the whole width.
 */
public abstract class swDialog_Base<T extends swDialog_Base<T>> {
	protected final Context context;   //上下文对象
	protected Dialog dialog;           //弹出提示框

	protected swDialog_Base(Context context) {
		this.context = context;
	}

	/** Builds the dialog around the given content; called once from the subclass constructor. */
	protected void create(View view, int gravity) {
		dialog = new Dialog(context, R.style.CoustomAlertDialogStyle);
		dialog.setContentView(view);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(gravity);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0;
		lp.y = 0;
		// Width example: on a 1080 px wide screen a centred dialog is 918 px. Any gravity other
		// than BOTTOM gets the 85 % width.
		lp.width = gravity == Gravity.BOTTOM ? ViewGroup.LayoutParams.MATCH_PARENT
				: (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f);
		dialogWindow.setAttributes(lp);
		// 状态栏、导航栏透明
		dialogWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		dialogWindow.setNavigationBarColor(Color.TRANSPARENT);
		dialogWindow.setStatusBarColor(Color.TRANSPARENT);
	}

	@SuppressWarnings("unchecked")
	protected T self() {
		// The unchecked cast holds as long as each subclass names itself as T.
		return (T) this;
	}

	public T setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return self();
	}

	public T setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return self();
	}

	public void show() {
		dialog.show();
	}

	public boolean isShowing() {
		return dialog.isShowing();
	}

	public void dismiss() {
		dialog.dismiss();
	}
}
