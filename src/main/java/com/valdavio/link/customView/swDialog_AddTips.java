/*
 * Wraps a centred Dialog that shows a tips layout with one confirm button. The constructor
 * inflates the layout and sets up the window. setDataClick attaches the button action, after which
 * the dialog dismisses itself, and the builder-style setters return the same instance so calls can
 * be chained before show.
 */
package com.valdavio.link.customView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

import com.valdavio.link.R;

public class swDialog_AddTips {
	private Context context;      //上下文对象
	private Display display;      //显示对象
	private Dialog dialog;        //弹出提示框

	private AppCompatTextView btnOK; //确认按钮

	public swDialog_AddTips(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// Read once here so init can size the content to the screen width.
		display = windowManager.getDefaultDisplay();
		init();
	}

	private swDialog_AddTips init() {
		View view = LayoutInflater.from(context).inflate(R.layout.swdialog_addtips, null);
		// 设置最小宽度
		view.setMinimumWidth(display.getWidth());
		dialog = new Dialog(context, R.style.CoustomAlertDialogStyle);
		dialog.setContentView(view);

		// 获取控件
		btnOK=view.findViewById(R.id.btn_ok);

		// 获取Window对象
		Window dialogWindow = dialog.getWindow();
		// 设置窗口位置
		dialogWindow.setGravity(Gravity.CENTER);
		// 获取窗口属性
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// Zero offsets leave the window exactly at the centre gravity position.
		lp.x = 0; // 新位置X坐标
		lp.y = 0; // 新位置Y坐标
		//将属性设置给窗体
		dialogWindow.setAttributes(lp);

		if (dialogWindow != null) {
			// These flags let the window's layout extend under the status and navigation bars,
			// which are made transparent.
			dialogWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
			dialogWindow.setNavigationBarColor(Color.TRANSPARENT);
			dialogWindow.setStatusBarColor(Color.TRANSPARENT);
		}
		return this;
	}


	public swDialog_AddTips setDataClick(View.OnClickListener listener) {
		// The caller's listener runs first, then the dialog closes; with a null listener the
		// button only dismisses. Calling this again replaces the earlier handler.
		btnOK.setOnClickListener(view -> {
					if (listener != null) {
						listener.onClick(view);
					}
					dismiss();
				}
		);
		return this;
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

	public swDialog_AddTips setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public swDialog_AddTips setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}
}
