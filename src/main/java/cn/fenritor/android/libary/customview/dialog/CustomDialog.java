/*
 * Builds a plain white dialog in code as a vertical stack: title, a one-pixel divider, a padded
 * content frame, and a row of two equal-width buttons. Setters then fill or hide each part.
 * Content holds one view at a time: setMessage, both setCustomView overloads and setSingleItems
 * all go through setCustomView(View), which clears the frame first, so the last call wins. The
 * button row stays hidden until a button is set, and it stays hidden whenever type is 1, whichever
 * of setType and setButton runs first.
 */
package cn.fenritor.android.libary.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 描述 :通用对话框:标题、内容(文字、自定义布局或单选列表)、左右按钮;setContentView可整个替换<br/>
 */
public class CustomDialog extends Dialog {

	private final TextView		titleView;
	private final View			splitLine;
	private final FrameLayout	contentLayout;
	/**
	 * Holds the two buttons as zero-width children of weight 1, so visible buttons share the width
	 * equally.
	 */
	private final LinearLayout	buttonLayout;
	private final TextView		leftButton;
	private final TextView		rightButton;
	/** 0提示框,1列表框(无按钮) */
	private int					type;

	public CustomDialog(Context context) {
		super(context);
		// Must run before setContentView below, because Android rejects window feature requests
		// once content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		titleView = new TextView(context);
		titleView.setGravity(Gravity.CENTER);
		titleView.setPadding(20, 24, 20, 24);
		titleView.setTextSize(17);
		titleView.setTypeface(Typeface.DEFAULT_BOLD);
		titleView.setTextColor(Color.BLACK);
		root.addView(titleView);
		splitLine = new View(context);
		splitLine.setBackgroundColor(Color.LTGRAY);
		// The height is 1 pixel, not 1 dp, so the divider stays a hairline at every screen
		// density.
		root.addView(splitLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
		contentLayout = new FrameLayout(context);
		contentLayout.setPadding(20, 20, 20, 20);
		root.addView(contentLayout);
		buttonLayout = new LinearLayout(context);
		// addButton adds into buttonLayout, so buttonLayout must exist first; creating left before
		// right fixes their order in the row.
		leftButton = addButton();
		rightButton = addButton();
		buttonLayout.setVisibility(View.GONE);
		root.addView(buttonLayout);
		setContentView(root);
	}

	/**
	 * Creates a hidden centered text button, appends it to buttonLayout and returns it. setButton
	 * later sets its text and listener and makes it visible.
	 */
	private TextView addButton() {
		TextView button = new TextView(getContext());
		button.setGravity(Gravity.CENTER);
		button.setPadding(0, 24, 0, 24);
		button.setTextColor(Color.parseColor("#1E88E5"));
		button.setVisibility(View.GONE);
		// Gone children take no share of the weight, so one visible button fills the whole row and
		// two visible buttons get half each.
		buttonLayout.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		return button;
	}

	@Override
	public void setTitle(CharSequence title) {
		titleView.setText(title);
		// Re-shows only the title; a divider hidden by setTitleGone stays hidden.
		titleView.setVisibility(View.VISIBLE);
	}

	public void setTitleGone() {
		titleView.setVisibility(View.GONE);
		splitLine.setVisibility(View.GONE);
	}

	/** 标题背景,颜色资源id */
	public void setTitleBackgroundColor(int colorRes) {
		// Takes a resource id, whereas setTitleColor and setTitleSpliteLineBackGroundColor take
		// packed color ints.
		titleView.setBackgroundResource(colorRes);
	}

	public void setTitleSpliteLineBackGroundColor(int color) {
		splitLine.setBackgroundColor(color);
	}

	public void setTitleColor(int color) {
		titleView.setTextColor(color);
	}

	public void setMessage(String message) {
		TextView messageView = new TextView(getContext());
		messageView.setText(message);
		messageView.setTextColor(Color.DKGRAY);
		setCustomView(messageView);
	}

	public View setCustomView(int layoutRes) {
		// Passing contentLayout with attachToRoot false resolves the layout's root params against
		// the frame but leaves attaching to setCustomView. The returned view lets the caller look
		// up its children.
		View view = LayoutInflater.from(getContext()).inflate(layoutRes, contentLayout, false);
		setCustomView(view);
		return view;
	}

	public void setCustomView(View view) {
		// Clearing first keeps at most one child in the frame, so successive content calls replace
		// rather than stack.
		contentLayout.removeAllViews();
		contentLayout.addView(view);
	}

	/**
	 * 单选列表,checkedIndex为选中项,showChecked是否标出选中项
	 */
	public void setSingleItems(String[] items, int checkedIndex, boolean showChecked, AdapterView.OnItemClickListener listener) {
		ListView listView = new ListView(getContext());
		// Each row of this built-in layout carries a check mark, which only appears checked once a
		// choice mode is set.
		listView.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_single_choice, items));
		if (showChecked) {
			listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			// In the default choice mode setItemChecked does nothing, so when showChecked is false
			// no row is marked.
			listView.setItemChecked(checkedIndex, true);
		}
		// The listener receives the tapped position. Nothing here dismisses the dialog on a tap.
		listView.setOnItemClickListener(listener);
		setCustomView(listView);
	}

	public void setLeftButton(String text, View.OnClickListener listener) {
		setButton(leftButton, text, listener);
	}

	public void setRightButton(String text, View.OnClickListener listener) {
		setButton(rightButton, text, listener);
	}

	private void setButton(TextView button, String text, View.OnClickListener listener) {
		button.setText(text);
		button.setOnClickListener(listener);
		button.setVisibility(View.VISIBLE);
		// Re-checks type on every call, so a type-1 dialog keeps its row hidden even when buttons
		// are set after setType.
		buttonLayout.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
	}

	public void setType(int type) {
		this.type = type;
		// Only hides the row. Changing type back to 0 leaves it hidden until the next setButton
		// call.
		if (type == 1) {
			buttonLayout.setVisibility(View.GONE);
		}
	}

	/** 居中显示 */
	public void showDialog() {
		show();
	}

	/** 底部显示,宽度占满 */
	public void showDialogBottom() {
		// The window's params are changed in place and applied before show, so the dialog opens at
		// full width along the bottom edge.
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.gravity = Gravity.BOTTOM;
		getWindow().setAttributes(params);
		show();
	}
}
