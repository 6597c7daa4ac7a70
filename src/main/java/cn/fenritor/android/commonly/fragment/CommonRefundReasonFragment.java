/*
 * Lets the user pick a refund reason from a string array chosen by the TYPE argument, and shows
 * the pick under a matching title. The pick is kept in the TicketDataCache instance, not in the
 * fragment. The label is filled from that cache when the view is built, and getRefundReason reads
 * it back for the host. Tapping the row opens a single-choice bottom dialog; choosing an item
 * stores it, updates the label and closes the dialog.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.atsl.R;

import java.util.Arrays;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 描述 :申请退款页面的原因选择,参数TYPE(1退团 2退票 3签证),选中的原因存在TicketDataCache<br/>
 */
public class CommonRefundReasonFragment extends BaseFragment {

	@ViewInject(R.id.common_refund_reason_fragment_layout)
	LinearLayout	reason_layout;
	@ViewInject(R.id.common_refund_reason_fragment_title)
	TextView		title_tv;
	@ViewInject(R.id.common_refund_reason_fragment_reason)
	TextView		reason_tv;
	String[]		reasons;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.common_refund_reason_fragment, container, false);
		x.view().inject(this, view);
		// A missing TYPE counts as 1. Any value other than 2 or 3 selects the tour title and the
		// tour array.
		int type = getArguments().getInt("TYPE", 1);
		SetViewUtils.setView(title_tv, 2 == type ? "退票原因" : 3 == type ? "退款原因" : "退团原因");
		reasons = getResources().getStringArray(2 == type ? R.array.refund_reason_ticket : 3 == type ? R.array.refund_reason_visa : R.array.refund_reason_tour);
		SetViewUtils.setView(reason_tv, getRefundReason());
		reason_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showReasonDialog();
			}
		});
		return view;
	}

	private void showReasonDialog() {
		final CustomDialog dialog = new CustomDialog(getActivity());
		dialog.setTitle("请选择原因");
		dialog.setType(1);
		// indexOf gives -1 when nothing is stored, or when the stored reason is not in this type's
		// array.
		int checked = Arrays.asList(reasons).indexOf(getRefundReason());
		dialog.setSingleItems(reasons, checked, checked >= 0, new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The cache is written first, so getRefundReason returns the new reason right
				// after the tap.
				TicketDataCache.getInstance().setRefundReason(reasons[position]);
				SetViewUtils.setView(reason_tv, reasons[position]);
				dialog.dismiss();
			}
		});
		dialog.showDialogBottom();
	}

	/** 选中的原因,未选为null */
	public String getRefundReason() {
		return TicketDataCache.getInstance().getRefundReason();
	}
}
