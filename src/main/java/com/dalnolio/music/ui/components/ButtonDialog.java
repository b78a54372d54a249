/*
 * Builds a dialog holding a vertical, centred column of buttons on a dialog_bg background. Every
 * button added with addButton uses the same layout parameters, 240 wide with a top margin of 7,
 * white text and the dialog_button_selectedxml background. show installs the column as the
 * dialog's content view each time before displaying it.
 */
package com.dalnolio.music.ui.components;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dalnolio.music.R;

public final class ButtonDialog extends Dialog {
	
	private LinearLayout containerView = null;
	private LinearLayout.LayoutParams layoutParams = null;
	
	//构造函数
	public ButtonDialog(Context context) {
		super(context, R.style.dialog);
		//创建一个内部的线性布局
		this.containerView = new LinearLayout(this.getContext());
		this.containerView.setOrientation(LinearLayout.VERTICAL);
		this.containerView.setGravity(Gravity.CENTER);
		this.containerView.setBackgroundResource(R.drawable.dialog_bg);
		//布局的参数
		this.layoutParams = new LinearLayout.LayoutParams(240, LinearLayout.LayoutParams.WRAP_CONTENT);
		this.layoutParams.topMargin = 7;
	}
	
	//添加按钮（带监听器）
	public final void addButton(String text, View.OnClickListener listener) {
		//创建按钮，设置属性
		Button btn = new Button(this.getContext());
		btn.setText(text);
		btn.setTextColor(android.graphics.Color.WHITE);
		btn.setGravity(Gravity.CENTER);
		
		//为按钮设置监听器
		btn.setOnClickListener(listener);
		// 设置背景
		btn.setBackgroundResource(R.drawable.dialog_button_selectedxml);
		
		//添加布局
		this.containerView.addView(btn, this.layoutParams);
	}
	
	//重写弹出函数
	@Override
	public final void show() {
		this.setContentView(this.containerView);
		super.show();
	}
}
