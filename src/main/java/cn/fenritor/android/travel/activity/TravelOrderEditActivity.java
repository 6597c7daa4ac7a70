/*
 * Order form for a tour: it hosts a date fragment and a visitor fragment and shows the total
 * price. The intent extras go unchanged to the date fragment, which holds the team dates and the
 * preselected index. That fragment calls refreshTotalOrderPriceView on each pick, and the total is
 * computed from the chosen date's prices and the visitor counts.
 */
package cn.fenritor.android.travel.activity;

import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.travel.entity.TeamInfo;
import cn.fenritor.android.travel.fragment.TravelOrderEditChooseDateFragment;
import cn.fenritor.android.travel.fragment.TravelOrderEditVisitorInfoFragment;
import cn.fenritor.vip.ui.atsl.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 描述 :填写旅游订单:出行日期、旅客、总价(团期由TeamInfos和CHOOSE_POSITION传入)<br/>
 */
@ContentView(R.layout.travel_order_edit_activity)
public class TravelOrderEditActivity extends BaseActivity {

	@ViewInject(R.id.travel_order_edit_top_view)
	private TopView								topView;
	@ViewInject(R.id.travel_order_edit_total_price_tv)
	private TextView							totalPriceTv;
	/** 选择出行日期 */
	public TravelOrderEditChooseDateFragment	chooseTravelDateFragment;
	private TravelOrderEditVisitorInfoFragment	visitorInfoFragment;

	@Override
	public void initWidget() {
		topView.setTitle("填写订单");
		chooseTravelDateFragment = new TravelOrderEditChooseDateFragment();
		// The date fragment receives the whole extras bundle, so TeamInfos and CHOOSE_POSITION
		// reach it as its arguments.
		chooseTravelDateFragment.setArguments(getIntent().getExtras());
		visitorInfoFragment = new TravelOrderEditVisitorInfoFragment();
		getSupportFragmentManager().beginTransaction().replace(R.id.travel_order_edit_date_layout, chooseTravelDateFragment).replace(R.id.travel_order_edit_visitor_layout, visitorInfoFragment).commit();
	}

	/**
	 * 总价 = 成人数 x 成人价 + 儿童数 x 儿童价
	 */
	public void refreshTotalOrderPriceView() {
		double total = 0;
		TeamInfo teamInfo = chooseTravelDateFragment.getTravelDate();
		if (teamInfo != null) {
			// With no date chosen, the total stays 0. For example, 2 adults at crjg "1500" and 1
			// child at etjg "800" give 3800.
			total = visitorInfoFragment.getAdultNumber() * parsePrice(teamInfo.getCrjg()) + visitorInfoFragment.getChildNumber() * parsePrice(teamInfo.getEtjg());
		}
		SetViewUtils.setView(totalPriceTv, "¥" + FormatUtils.formatPrice(total));
	}

	private static double parsePrice(String price) {
		// A blank or null price counts as 0; a non-numeric one throws NumberFormatException.
		return StringUtils.isBlank(price) ? 0 : Double.parseDouble(price);
	}

	/** 出行人变化时由出行人栏调用,本页不另存 */
	public void refreshContacts(ArrayList<Contact> contacts) {
	}
}
