/*
 * An EditText with three helpers: reading its text with surrounding whitespace trimmed,
 * registering one object as both focus listener and text watcher, and switching password masking
 * while keeping the cursor at the end.
 */
package cn.fenritor.android.libary.customview.edit;

import android.content.Context;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

/**
 * 描述 :输入框,取去空格的文字,密码显示切换<br/>
 */
public class ClearEditText extends EditText {

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 去掉首尾空格的文字 */
	public String getTextTrim() {
		return getText().toString().trim();
	}

	/** 同时监听焦点和输入 */
	public void setOnFocusChangeListenerAndTextWatcher(OnFocusChangeListenerAndTextWatcher listener) {
		// The focus listener replaces any earlier one, while text watchers accumulate, so repeated
		// calls leave one focus listener but several watchers.
		setOnFocusChangeListener(listener);
		addTextChangedListener(listener);
	}

	/** true隐藏密码,false明文显示 */
	public void setPasswordModel(boolean hidden) {
		setTransformationMethod(hidden ? PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
		// Puts the cursor after the last character, e.g. index 6 for six characters, so typing
		// continues at the end after the switch.
		setSelection(getText().length());
	}

	/**
	 * 焦点和输入监听
	 */
	public interface OnFocusChangeListenerAndTextWatcher extends View.OnFocusChangeListener, TextWatcher {
	}
}
