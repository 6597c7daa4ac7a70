/*
 * A plain Button subclass with only the XML constructor, so it can be inflated from layouts but
 * adds no behavior of its own.
 */
package cn.fenritor.android.libary.customview.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 描述 :提交按钮<br/>
 */
public class SubmitButton extends Button {

	public SubmitButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
