/*
 * Shows a screen built from the member_topview_activity layout, bound through the xUtils
 * ContentView annotation, and titles its top bar with the system settings text.
 */
package cn.fenritor.android.index.activity;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.atsl.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 描述 :系统设置<br/>
 */
@ContentView(R.layout.member_topview_activity)
public class MemberCentSystemToolsActivity extends BaseActivity {

	@ViewInject(R.id.member_topview)
	private TopView	topView;

	@Override
	public void initWidget() {
		// topView must already be injected through ViewInject when initWidget runs, or this call
		// hits null.
		topView.setTitle("系统设置");
	}
}
