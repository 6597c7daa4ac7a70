/*
 * A ticket-refund detail screen that inflates its own layout and sets the injected TopView's title
 * in initWidget.
 */
package cn.fenritor.android.ticket.activity;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.atsl.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 描述 :门票退票详情,extras RetireId(退票单号)和MODEL<br/>
 */
@ContentView(R.layout.ticket_order_refund_detail_activity)
public class TicketOrderRefundDetailActivity extends BaseActivity {

	/**
	 * Package-private; filled by xutils view injection from the layout's top-view id.
	 */
	@ViewInject(R.id.ticket_order_refund_detail_activity_top_view)
	TopView	top_view;

	@Override
	public void initWidget() {
		top_view.setTitle("退票详情");
	}
}
