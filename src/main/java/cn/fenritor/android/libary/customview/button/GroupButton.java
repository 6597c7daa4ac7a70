/*
 * Builds a horizontal row of text buttons from a list of configs, replacing any earlier buttons.
 * The last button is styled as the main one, orange with white text; the others are white with
 * orange text. Each click passes the clicked view and its config to one shared listener.
 */
package cn.fenritor.android.libary.customview.button;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 描述 :一组横排按钮,最后一个为主按钮<br/>
 */
public class GroupButton extends LinearLayout {

	public GroupButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setButtons(List<ButtonConfig> configs, final OnItemsClickListener listener) {
		removeAllViews();
		for (int i = 0; i < configs.size(); i++) {
			final ButtonConfig config = configs.get(i);
			TextView button = new TextView(getContext());
			button.setText(config.getTitle());
			button.setGravity(Gravity.CENTER);
			// Padding is in raw pixels, not dp.
			button.setPadding(24, 0, 24, 0);
			// With a single config, that one button is the main one.
			boolean main = i == configs.size() - 1;
			button.setBackgroundColor(main ? Color.parseColor("#FF6D00") : Color.parseColor("#FFFFFF"));
			button.setTextColor(main ? Color.WHITE : Color.parseColor("#FF6D00"));
			button.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// A null listener is allowed; clicks then do nothing.
					if (listener != null) {
						listener.onClick(v, config);
					}
				}
			});
			addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		}
	}

	/**
	 * 按钮配置
	 */
	public static class ButtonConfig {

		private final String	title;

		public ButtonConfig(String title) {
			this.title = title;
		}

		public String getTitle() {
			return title;
		}
	}

	/**
	 * 按钮点击
	 */
	public interface OnItemsClickListener {

		void onClick(View v, ButtonConfig config);
	}
}
