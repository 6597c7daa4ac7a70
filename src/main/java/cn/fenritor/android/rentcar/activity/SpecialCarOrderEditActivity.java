package cn.fenritor.android.rentcar.activity;

import android.os.Bundle;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.travel.fragment.TravelOrderEditVisitorInfoFragment;
import cn.fenritor.vip.ui.atsl.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 描述 :填写用车订单:用车人(取自SpecialCache已选的用车人)<br/>
 */
@ContentView(R.layout.special_car_order_edit_activity)
public class SpecialCarOrderEditActivity extends BaseActivity {

	@ViewInject(R.id.special_car_order_edit_top_view)
	private TopView	topView;

	@Override
	public void initWidget() {
		topView.setTitle("填写订单");
		TravelOrderEditVisitorInfoFragment visitorInfoFragment = new TravelOrderEditVisitorInfoFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("MODEL", 1);
		visitorInfoFragment.setArguments(bundle);
		getSupportFragmentManager().beginTransaction().replace(R.id.special_car_order_edit_visitor_layout, visitorInfoFragment).commit();
	}
}
