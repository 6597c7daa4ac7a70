/*
 * Shows a refund-rule title chosen by the TYPE argument, with the RULE argument's text below it.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.atsl.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 描述 :申请退款页面的退改规则,参数TYPE(1退团 2退票 3签证)和RULE<br/>
 */
public class CommonRefundReasonRuleFragment extends BaseFragment {

	@ViewInject(R.id.common_refund_reason_rule_fragment_title)
	TextView	title_tv;
	@ViewInject(R.id.common_refund_reason_rule_fragment_rule)
	TextView	rule_tv;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.common_refund_reason_rule_fragment, container, false);
		x.view().inject(this, view);
		// Arguments must be set before the view is built. TYPE defaults to 1, and any value except
		// 2 or 3 shows the tour title.
		int type = getArguments().getInt("TYPE", 1);
		SetViewUtils.setView(title_tv, 2 == type ? "退票规则" : 3 == type ? "退款规则" : "退团规则");
		// The rule text comes straight from the arguments, with no formatting.
		SetViewUtils.setView(rule_tv, getArguments().getString("RULE"));
		return view;
	}
}
