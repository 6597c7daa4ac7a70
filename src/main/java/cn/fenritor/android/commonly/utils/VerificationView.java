/*
 * Text button that requests an SMS verification code for the number typed in a linked EditText and
 * then shows a countdown. The countdown state lives in the VerificationViewHelper singleton, keyed
 * by verificationName; this view's handler receives the remaining seconds from it and updates the
 * label and clickability. A click first checks the phone number. After that, either a custom
 * ValidateMethod runs instead of the built-in request, or ClickInter runs and then getYzm sends
 * the request, which starts the timer on success. One of the setPhoneView methods must be called
 * before any click.
 */
package cn.fenritor.android.commonly.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.fenritor.android.commonly.request.B2CRequest.MobileValideCodeSendRequest;
import cn.fenritor.android.commonly.response.MobileValideCodeSendResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.atsl.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * 
 * 描述 :验证码控件获取<br/>
 * 
 */
public class VerificationView extends TextView {

private Handler					handler;
/**
 * Cooldown in seconds. It defaults to 60 and is overridden by the coolingTime attribute.
 */
private long					coolingTime			= 60;
/**
 * Key used with the helper to bind, start and stop this view's countdown.
 */
private String					verificationName	= "";
/*** 校验方法 **/
private ValidateMethod			validateMethod;
private ClickInter				clickInter;
private EditText				phoneView;
private String					model;
private String					type;
/**
 * Sent only when type is "COMM-0063" and this value is non-blank.
 */
private String					jylsh;

public void setValidateMethod(ValidateMethod validate) {
	this.validateMethod = validate;
}

public void setClickInter(ClickInter clickInter) {
	this.clickInter = clickInter;
}

/**
 * Read from the application when the view is created; the four-argument setPhoneView can replace
 * it, and getYzm uses it to build the request sender.
 */
String		apptype	= VeApplication.getAppTravelType();

/**
 * This constructor skips init, so no attributes are read, no countdown handler is bound and no
 * click listener is set.
 */
public VerificationView(Context context) {
	super(context);
}

public VerificationView(Context context, AttributeSet attrs) {

	super(context, attrs);
	init(context, attrs);
}

public VerificationView(Context context, AttributeSet attrs, int defStyle) {

	super(context, attrs, defStyle);
	init(context, attrs);
}

@SuppressLint("HandlerLeak")
private void init(final Context context, AttributeSet attrs) {
	TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VerificationView);
	verificationName = typedArray.getString(R.styleable.VerificationView_verificationName);
	// A coolingTime attribute in the layout overrides the 60-second default here, before the value
	// goes to the helper.
	coolingTime = typedArray.getInteger(R.styleable.VerificationView_coolingTime, 60);
	typedArray.recycle();
	handler = new Handler() {

		@Override
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			// msg.obj carries the remaining seconds as a Long. At 0 the button becomes clickable
			// again with the retry label; otherwise, e.g. 42, it shows "剩余42秒" and stays disabled.
			long msgPost = (Long) msg.obj;
			if (msgPost == 0) {
				setText("重新获取");
				setClickable(true);
			} else {
				setClickable(false);
				setText("剩余" + msgPost + "秒");
			}
		}
	};
	// Binding happens once, here, with the name from the layout attribute.
	VerificationViewHelper.getInstence().bindViewTimer(verificationName, handler, coolingTime);
	this.setOnClickListener(new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Nothing else runs unless the number passes checkPhone; after that, a set
			// validateMethod takes the place of both clickInter and the built-in request.
			if (checkPhone(context)) {
				if (validateMethod != null) {
					validateMethod.execute(context);
				} else {
					if (clickInter != null) {
						clickInter.execute(context);
					}
					getYzm(context, model, type);
				}
			}
		}
	});
}

private void getYzm(final Context context, String model, String type) {
	MobileValideCodeSendRequest request = new MobileValideCodeSendRequest();
	// Spaces the user typed are stripped before sending, matching the form that checkPhone
	// validated.
	String phone = phoneView.getText().toString().replaceAll(" ", "");
	request.setSjh(phone);
	request.setYwlx(type);
	request.setCplx(model);
	if("COMM-0063".equals(type)&&StringUtils.isNotBlank(jylsh)){
		request.setJylsh(jylsh);
	}
	new ProgressDialog(context,true,true).startNetWork(new RequestForJson(apptype).mobileValideCodeSend(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

		@Override
		public String onSuccess(String responseInfo) {
			MobileValideCodeSendResponse response = PraseUtils.parseJson(responseInfo, MobileValideCodeSendResponse.class);
			// On success, the countdown starts and the server's wxts text is shown if present,
			// otherwise a default message with the number as typed. On failure, the server's rtp
			// text is shown.
			if(response.isSuccess()){
					startViewTimer();
					ToastUtils.Toast_Long_default(context, StringUtils.isNotBlank(response.getWxts())?response.getWxts():"验证码已经发送至"+phoneView.getText()+"请注意查收,请在5分钟内填写");
			}else{
					ToastUtils.Toast_Long_default(context, response.getRtp());
			}
			return null;
		}
		@Override
		public void onFailure(HttpException error, String msg, final ProgressDialog mdialog) {
		}
	});
}

/**
 * Returns true only for a linked view whose text, with spaces removed, passes
 * CheckColumn.isMobileNO; otherwise it shows a long toast and returns false.
 */
private boolean checkPhone(Context context) {
	boolean isSuccess = false;
	String phoneString = null;
	if (phoneView != null) {
		phoneString = String.valueOf(phoneView.getText()).replaceAll(" ", "");
		if (CheckColumn.isMobileNO(phoneString)) {
			isSuccess = true;
		} else {
			ToastUtils.Toast_Long_default(context, "手机号码格式错误！");
		}
	} else {
		ToastUtils.Toast_Long_default(context, "未设置手机号码控件！");
	}
	return isSuccess;
}

/**
 * ****
 * 
 * @param 填入校验活动名称
 */
public void setVerificationName(String verificationName) {
	this.verificationName = verificationName;
}

/**
 * ****
 * 
 * 开始倒计时
 */
public boolean startViewTimer() {
	// Disables the button at once rather than waiting for the first handler tick; returns whatever
	// the helper reports.
	setClickable(false);
	return VerificationViewHelper.getInstence().startViewTimer(verificationName);
}

/**
 * ****
 * 
 * 结束倒计时
 */
public void stopViewTimer() {
	// Resets the label and clickability immediately, then asks the helper to stop the countdown
	// for this name.
	setClickable(true);
	setText("重新获取");
	VerificationViewHelper.getInstence().stopViewTimer(verificationName);
}
/**
 * model is sent as the product type (cplx) and type as the business type (ywlx) in getYzm.
 */
public void setPhoneView(EditText phoneView,String model,String type) {
	this.phoneView = phoneView;
	this.model=model;
	this.type = type;
}
public void setPayPhoneView(EditText phoneView,String model,String type,String jylsh) {
	this.phoneView = phoneView;
	this.model=model;
	this.type = type;
	this.jylsh = jylsh;
}

/**
 * Same as the three-argument version, but it also replaces the apptype used to build the request
 * sender.
 */
public void setPhoneView(EditText phoneView,String model,String type,String apptype) {
	this.phoneView = phoneView;
	this.model = model;
	this.type = type;
	this.apptype = apptype;
}

/**
 * When set, a valid click runs this instead of sending the built-in verification request.
 */
public interface ValidateMethod {

	/*** 运行校验方法 **/
	public void execute(Context context);
}

/**
 * Runs on a valid click just before the built-in request, and only when no ValidateMethod is set.
 */
public interface ClickInter {

	/*** 运行方法 **/
	public void execute(Context context);
}

}
