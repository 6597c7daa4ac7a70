/*
 * Shows a two-button confirmation dialog built on CustomDialog. Cancel only dismisses it; confirm
 * dismisses it and then runs the DialogInterface callback.
 */
package cn.fenritor.android.train.logic.b2glogic;

import android.content.Context;
import android.view.View;

import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.train.prot.b2gprot.DialogInterface;

import org.apache.commons.lang.StringUtils;

/**
 * 描述 :火车票逻辑(提示框)<br/>
 */
public class TrainLogic {

	/**
	 * 提示框,取消关闭,确定关闭后执行回调;标题为空时不显示标题
	 */
	public static void TextDialog(Context context, String title, String message, final DialogInterface dialogInterface) {
		final CustomDialog dialog = new CustomDialog(context);
		// A null, empty or whitespace-only title hides the title area.
		if (StringUtils.isBlank(title)) {
			dialog.setTitleGone();
		} else {
			dialog.setTitle(title);
		}
		dialog.setMessage(message);
		dialog.setLeftButton("取消", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setRightButton("确定", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog is dismissed before the callback runs, so a callback that opens
				// another dialog or finishes the activity does so with this one already closed.
				dialog.dismiss();
				dialogInterface.execute();
			}
		});
		dialog.showDialog();
	}
}
