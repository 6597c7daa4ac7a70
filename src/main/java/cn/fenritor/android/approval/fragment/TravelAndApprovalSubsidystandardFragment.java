/*
 * Lists one vehicle type's subsidy standards, one row per grade, from the Subsidyatandardinfos
 * argument. A null standard list gives an empty list view. Missing arguments, or a missing entry,
 * make this throw NullPointerException.
 */
package cn.fenritor.android.approval.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.fenritor.android.approval.entity.Subsidyatandardinfos;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.vip.ui.atsl.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 描述 :一种交通工具的补助标准,参数Subsidyatandardinfos<br/>
 */
public class TravelAndApprovalSubsidystandardFragment extends BaseFragment {

	@ViewInject(R.id.subsidystandard_fragment_list)
	ListView	listView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.travelandapproval_subsidystandard_fragment, container, false);
		x.view().inject(this, view);
		Subsidyatandardinfos info = (Subsidyatandardinfos) getArguments().getSerializable("Subsidyatandardinfos");
		ArrayList<String> rows = new ArrayList<String>();
		if (info.getBzjh() != null) {
			for (Subsidyatandardinfos.Bzinfo bz : info.getBzjh()) {
				// Each row is grade, a full-width colon, then the standard: grade "A" with
				// standard "200" becomes "A：200".
				rows.add(bz.getZj() + "：" + bz.getBz());
			}
		}
		listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, rows));
		return view;
	}
}
