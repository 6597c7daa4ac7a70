/*
 * Switches between a content view and a status area for loading, failure or empty states. init
 * must run first: it stores the content view and adds a hidden vertical status area with an image
 * above a text. Every show method goes through showStatus, which hides the content and resets
 * padding, animation, image, size and text on each call, so nothing carries over from the previous
 * state. setSuccessViewShow reverses it.
 */
package cn.fenritor.android.libary.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 描述 :内容和状态切换:成功显示内容,加载、失败、无数据时显示图片和提示<br/>
 */
public class ContentErrorLayout extends FrameLayout {

	private View			content;
	private LinearLayout	statusLayout;
	private ImageView		statusImg;
	private TextView		statusText;

	public ContentErrorLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * @param content
	 *            成功时显示的内容
	 * @param mode
	 *            状态区的位置,1居中
	 */
	public void init(View content, int mode) {
		// The content view is only stored, not added; this layout just toggles its visibility.
		this.content = content;
		statusLayout = new LinearLayout(getContext());
		statusLayout.setOrientation(LinearLayout.VERTICAL);
		// Mode 1 centres the status both ways; any other value centres it only horizontally,
		// leaving it at the top.
		statusLayout.setGravity(mode == 1 ? Gravity.CENTER : Gravity.CENTER_HORIZONTAL);
		statusImg = new ImageView(getContext());
		statusLayout.addView(statusImg);
		statusText = new TextView(getContext());
		statusText.setTextColor(Color.GRAY);
		statusText.setGravity(Gravity.CENTER);
		statusLayout.addView(statusText);
		statusLayout.setVisibility(View.GONE);
		// Added last, so the FrameLayout draws it above earlier children.
		addView(statusLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setSuccessViewShow() {
		content.setVisibility(View.VISIBLE);
		statusLayout.setVisibility(View.GONE);
	}

	/** 失败提示 */
	public void setFailViewShow(String msg) {
		// A zero resource id hides the image, so only the message shows.
		showStatus(0, 0, 0, msg, 0);
	}

	public void showGif(int resId) {
		showStatus(resId, 0, 0, null, 0);
	}

	public void showGif(int resId, int width, int height) {
		showStatus(resId, width, height, null, 0);
	}

	/** 加载中图片,宽高为dp,isshowanimate时旋转 */
	public void showRequestimg(int resId, int width, int height, boolean isshowanimate) {
		showStatus(resId, width, height, null, 0);
		// The animation has to start after showStatus, since showStatus clears any running one.
		if (isshowanimate) {
			// Pivots on the image centre and turns once per second until the next showStatus
			// clears it.
			RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			rotate.setDuration(1000);
			rotate.setRepeatCount(Animation.INFINITE);
			statusImg.startAnimation(rotate);
		}
	}

	/** 图片和提示,topMargin为dp */
	public void showErrorRightImg(int resId, String msg, int topMargin) {
		showStatus(resId, 0, 0, msg, topMargin);
	}

	private void showStatus(int resId, int width, int height, String msg, int topMargin) {
		content.setVisibility(View.GONE);
		statusLayout.setVisibility(View.VISIBLE);
		// topMargin is applied as top padding in dp, so 20 becomes 20 times the screen density in
		// pixels.
		statusLayout.setPadding(0, dp(topMargin), 0, 0);
		statusImg.clearAnimation();
		statusImg.setVisibility(resId == 0 ? View.GONE : View.VISIBLE);
		if (resId != 0) {
			statusImg.setImageResource(resId);
		}
		// A size of zero or less falls back to wrap_content; otherwise 40 becomes 40dp in pixels.
		statusImg.setLayoutParams(new LinearLayout.LayoutParams(width > 0 ? dp(width) : LayoutParams.WRAP_CONTENT, height > 0 ? dp(height) : LayoutParams.WRAP_CONTENT));
		// A null message hides the text row; an empty string keeps it visible but blank.
		statusText.setText(msg == null ? "" : msg);
		statusText.setVisibility(msg == null ? View.GONE : View.VISIBLE);
	}

	private int dp(int value) {
		// The result is truncated toward zero, so 1.5px becomes 1.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}
}
