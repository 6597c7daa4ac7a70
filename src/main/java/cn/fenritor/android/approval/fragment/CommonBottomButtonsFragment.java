package cn.fenritor.android.approval.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.vip.ui.atsl.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 描述 :底部栏:标题和价格,右边一组按钮;setBottomPriceInfo可在显示前调用<br/>
 */
public class CommonBottomButtonsFragment extends BaseFragment {

	@ViewInject(R.id.common_bottom_buttons_title_tv)
	TextView				title_tv;
	@ViewInject(R.id.common_bottom_buttons_group)
	GroupButton				groupButton;
	private BottomPriceInfo	bottomPriceInfo;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.common_bottom_buttons_fragment, container, false);
		x.view().inject(this, view);
		refreshView();
		return view;
	}

	public void setBottomPriceInfo(BottomPriceInfo bottomPriceInfo) {
		this.bottomPriceInfo = bottomPriceInfo;
		refreshView();
	}

	private void refreshView() {
		if (title_tv == null || bottomPriceInfo == null) {
			return;
		}
		String title = (bottomPriceInfo.getTitle() == null ? "" : bottomPriceInfo.getTitle()) + (bottomPriceInfo.getPrice() == null ? "" : "¥" + bottomPriceInfo.getPrice());
		SetViewUtils.setView(title_tv, title);
		SetViewUtils.setVisible(title_tv, title.length() > 0);
		if (bottomPriceInfo.getButtons() != null) {
			groupButton.setButtons(bottomPriceInfo.getButtons(), bottomPriceInfo.getOscl());
		}
	}
}
