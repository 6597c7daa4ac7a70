/*
 * Shows a title and an HTML-formatted body in a dialog that fills the window, anchored to the
 * bottom, with a close control that dismisses it. The constructor inflates the layout and keeps
 * the two text views, so showDialog can set the window layout, animation and texts before calling
 * show().
 */
package cn.fenritor.android.commonly.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.fenritor.vip.ui.atsl.R;

/**
 * 描述 :机票订单编辑 扩展服务 提示dialog<br/>
 */
public class FlightOrderEditServicesPromotDialog extends Dialog {

	private Context		context;
	private TextView	flight_order_edit_services_context, flight_order_edit_services_title;

	public FlightOrderEditServicesPromotDialog(Context context) {
		super(context, R.style.MyDialog);
		this.context = context;
		init_widget();
	}

	private void init_widget() {
		LayoutInflater inflater = getLayoutInflater();
		// Inflated without a parent; setContentView below attaches it as the dialog's whole
		// content.
		View dialog = inflater.inflate(R.layout.flight_order_edit_services_promot_dialog, null);
		flight_order_edit_services_title = (TextView) dialog.findViewById(R.id.flight_order_edit_services_title);
		flight_order_edit_services_context = (TextView) dialog.findViewById(R.id.flight_order_edit_services_context);
		dialog.findViewById(R.id.flight_order_edit_services_close_layout).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setContentView(dialog);
	}

	public void showDialog(String title, String context) {
		// Window size, gravity and animation are reapplied on every showDialog call, before
		// show().
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		getWindow().setAttributes(params);
		getWindow().setWindowAnimations(R.style.dialogWindowAnim);
		SetViewUtils.setView(flight_order_edit_services_title, title);
		// The body is parsed as HTML so markup in it renders; the parameter named context here is
		// this text, not the field.
		flight_order_edit_services_context.setText(Html.fromHtml(context));
		show();
	}

}
