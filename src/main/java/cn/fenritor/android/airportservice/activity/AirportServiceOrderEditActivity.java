/*
 * Lets the user fill in an airport service order: a visitor fragment collects the people using the
 * service, and the bottom bar shows their count times the unit price passed in the "PRICE" intent
 * extra. initWidget creates and attaches that fragment and keeps it in a field. refreshBottomPrice
 * reads the fragment's contact list, so it must only be called after initWidget has run.
 */
package cn.fenritor.android.airportservice.activity;

import android.os.Bundle;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.travel.fragment.TravelOrderEditVisitorInfoFragment;
import cn.fenritor.vip.ui.atsl.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 描述 :填写机场服务订单:使用人、总价(单价由PRICE传入)<br/>
 */
@ContentView(R.layout.airport_service_order_edit_activity)
public class AirportServiceOrderEditActivity extends BaseActivity {

	@ViewInject(R.id.airport_service_order_edit_top_view)
	private TopView								topView;
	@ViewInject(R.id.airport_service_order_edit_price_tv)
	private TextView							priceTv;
	private TravelOrderEditVisitorInfoFragment	visitorInfoFragment;

	@Override
	public void initWidget() {
		topView.setTitle("填写订单");
		visitorInfoFragment = new TravelOrderEditVisitorInfoFragment();
		Bundle bundle = new Bundle();
		// The fragment gets 2 under "MODEL" as its mode; what that mode does is decided inside the
		// fragment.
		bundle.putInt("MODEL", 2);
		visitorInfoFragment.setArguments(bundle);
		getSupportFragmentManager().beginTransaction().replace(R.id.airport_service_order_edit_visitor_layout, visitorInfoFragment).commit();
	}

	/**
	 * 总价 = 使用人数 x 单价
	 */
	public void refreshBottomPrice() {
		String price = getIntent().getStringExtra("PRICE");
		// A blank or missing price counts as 0, so the total becomes 0; for example 3 contacts and
		// "150" give 450. A price that is not a number makes parseDouble throw
		// NumberFormatException.
		double total = visitorInfoFragment.getContacts().size() * (StringUtils.isBlank(price) ? 0 : Double.parseDouble(price));
		SetViewUtils.setView(priceTv, "¥" + FormatUtils.formatPrice(total));
	}
}
