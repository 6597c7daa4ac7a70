/*
 * Shows a fixed layout for the business-travel application entry and adds no behavior beyond
 * inflating it.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.vip.ui.atsl.R;

/**
 * 描述 :首页B2G出差申请单入口<br/>
 */
public class B2GApplyBillFragment extends BaseFragment {

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Passing false for attachToRoot leaves attaching the view to the fragment machinery.
		return inflater.inflate(R.layout.b2g_apply_bill_fragment, container, false);
	}
}
