/*
 * A 48 dp RelativeLayout bar with a back label on the left, a centered title, and a right button
 * that stays hidden until it gets text. The back label finishes the hosting Activity by default.
 * setGoBackbutton and setDobutton each wrap a Dobutton in a click listener that replaces the
 * earlier one.
 */
package cn.fenritor.android.libary.customview.topview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 描述 :页面顶部栏,左边返回,中间标题,右边按钮(有文字时显示)<br/>
 */
public class TopView extends RelativeLayout {

	private final TextView	backButton;
	private final TextView	titleView;
	private final TextView	rightButton;

	public TopView(final Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.parseColor("#1E88E5"));
		// Converts 48 dp to pixels, e.g. 96 px at density 2.0, which also gives 24 px side padding
		// through height / 4.
		int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
		setMinimumHeight(height);
		backButton = addText("返回", RelativeLayout.ALIGN_PARENT_LEFT, height);
		titleView = addText("", RelativeLayout.CENTER_IN_PARENT, height);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		rightButton = addText("", RelativeLayout.ALIGN_PARENT_RIGHT, height);
		rightButton.setVisibility(View.GONE);
		// 默认返回关闭当前页面
		setGoBackbutton(new Dobutton() {

			@Override
			public void execute() {
				// With a non-Activity context the default back tap does nothing.
				if (context instanceof Activity) {
					((Activity) context).finish();
				}
			}
		});
	}

	/**
	 * Adds a white centered label of fixed height, positioned by one RelativeLayout rule: left,
	 * center or right.
	 */
	private TextView addText(String text, int rule, int height) {
		TextView view = new TextView(getContext());
		view.setText(text);
		view.setTextColor(Color.WHITE);
		view.setGravity(Gravity.CENTER);
		view.setPadding(height / 4, 0, height / 4, 0);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
		params.addRule(rule);
		addView(view, params);
		return view;
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void setGoBackbutton(final Dobutton dobutton) {
		backButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dobutton.execute();
			}
		});
	}

	/** 右边按钮文字,为空时隐藏按钮 */
	public void setRightButtontext(String text) {
		rightButton.setText(text);
		// Hides the button for both null and empty text.
		rightButton.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
	}

	public void setDobutton(final Dobutton dobutton) {
		rightButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dobutton.execute();
			}
		});
	}

	/**
	 * 按钮动作
	 */
	public interface Dobutton {

		void execute();
	}
}
