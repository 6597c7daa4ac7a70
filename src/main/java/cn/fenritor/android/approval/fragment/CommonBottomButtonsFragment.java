/*
 * Reuses the parent's bottom price bar and exposes its protected price refresh as a public setter.
 */
package cn.fenritor.android.approval.fragment;

import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;

/**
 * 描述 :底部栏:标题和价格,右边一组按钮;setBottomPriceInfo可在显示前调用<br/>
 */
public class CommonBottomButtonsFragment extends CommonBottomPriceFragment {

	public void setBottomPriceInfo(BottomPriceInfo info) {
		refreshBootomPriceViewShow(info);
	}
}
