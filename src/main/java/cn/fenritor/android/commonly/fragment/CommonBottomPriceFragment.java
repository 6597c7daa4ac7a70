/*
 * Shows a bottom bar with a title, a price, an optional detail link and a button group, all fed
 * from a BottomPriceInfo. refreshBootomPriceViewShow stores the info and redraws. The price list
 * and the dialog flag are only stored, and take effect on the next redraw. refreshView also runs
 * at the end of onCreateView, so data set before the view exists appears once the views are
 * injected. Tapping the detail text opens a bottom dialog with one line per PriceInfo.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.atsl.R;

import java.util.ArrayList;

import org.apache.commons.lang.math.NumberUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 描述 :底部价格栏:标题、价格、明细对话框、按钮;视图建好前设置的内容建好后显示<br/>
 */
public class CommonBottomPriceFragment extends BaseFragment {

	@ViewInject(R.id.common_bottom_price_fragment_layout)
	LinearLayout			layout;
	@ViewInject(R.id.common_bottom_price_fragment_title)
	TextView				title_tv;
	@ViewInject(R.id.common_bottom_price_fragment_price)
	TextView				price_tv;
	@ViewInject(R.id.common_bottom_price_fragment_detail)
	TextView				detail_tv;
	@ViewInject(R.id.common_bottom_price_fragment_buttons)
	GroupButton				group_button;
	BottomPriceInfo			bottomPriceInfo;
	ArrayList<PriceInfo>	priceData;
	/** 是否可点开价格明细 */
	boolean					userPriceInfoDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.common_bottom_price_fragment, container, false);
		// Injection must come before the listener and refreshView, which both read the injected
		// views.
		x.view().inject(this, view);
		detail_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showPriceDialog();
			}
		});
		refreshView();
		return view;
	}

	public void refreshBootomPriceViewShow(BottomPriceInfo bottomPriceInfo) {
		this.bottomPriceInfo = bottomPriceInfo;
		refreshView();
	}

	/** 只保存,由refreshBootomPriceViewShow显示 */
	public void setUserPriceInfoDialog(boolean userPriceInfoDialog) {
		this.userPriceInfoDialog = userPriceInfoDialog;
	}

	/** 只保存,由refreshBootomPriceViewShow显示 */
	public void refreshPriceData(ArrayList<PriceInfo> priceData) {
		this.priceData = priceData;
	}

	private void refreshView() {
		// title_tv stays null until onCreateView injects the views, so an early call only keeps
		// the data for later.
		if (title_tv == null) {
			return;
		}
		// The detail link shows only when the flag is on and the list has rows. This is set before
		// the info check, so it updates even when there is no BottomPriceInfo.
		SetViewUtils.setVisible(detail_tv, userPriceInfoDialog && priceData != null && !priceData.isEmpty());
		if (bottomPriceInfo == null) {
			return;
		}
		SetViewUtils.setView(title_tv, bottomPriceInfo.getTitle());
		String price = bottomPriceInfo.getPrice();
		// A numeric price gets a yuan sign and FormatUtils formatting; any other text, such as a
		// label, is shown unchanged.
		SetViewUtils.setView(price_tv, NumberUtils.isNumber(price) ? "¥" + FormatUtils.formatPrice(price) : price);
		// A null button list becomes an empty one before it reaches the group.
		group_button.setButtons(bottomPriceInfo.getButtons() == null ? new ArrayList<GroupButton.ButtonConfig>() : bottomPriceInfo.getButtons(), bottomPriceInfo.getOscl());
		ViewGroup.LayoutParams params = layout.getLayoutParams();
		// The height changes only when the layout already has params; MATCH_PARENT or WRAP_CONTENT
		// follows the info's flag.
		if (params != null) {
			params.height = bottomPriceInfo.isIsviewheightmatch_parent() ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
			layout.setLayoutParams(params);
		}
	}

	private void showPriceDialog() {
		CustomDialog dialog = new CustomDialog(getActivity());
		dialog.setTitle(bottomPriceInfo == null ? "" : bottomPriceInfo.getDetail_title());
		LinearLayout rows = new LinearLayout(getActivity());
		rows.setOrientation(LinearLayout.VERTICAL);
		// Each line is the title and the price separated by four spaces, in list order.
		for (PriceInfo info : priceData) {
			TextView row = new TextView(getActivity());
			row.setPadding(0, 10, 0, 10);
			row.setText(info.getTitle() + "    " + info.getPrice());
			rows.addView(row);
		}
		dialog.setCustomView(rows);
		dialog.showDialogBottom();
	}
}
