/*
 * Shows a modal "加载中..." progress dialog with no title and keeps it in a static field, so the code
 * that started loading can dismiss it later.
 */
package com.welvilio.common;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载中对话框，显示后保存在loadingDialog里，由调用者关闭
 */
public class MyProgressDialog {

	//当前显示的对话框
	public static ProgressDialog loadingDialog;

	/**
	 * Shows a loading dialog, in the order of ProgressDialog.show's flags.
	 */
	public static void show(Context context, boolean indeterminate, boolean cancelable) {
		loadingDialog = ProgressDialog.show(context, null, "加载中...", indeterminate, cancelable);
	}
}
