/*
 * Home screen choosing its content fragment by travel type: B2C gets one home fragment, any other
 * value the other.
 */
package cn.fenritor.android.index.activity;

import android.support.v4.app.Fragment;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.index.fragment.IndexB2CZGLTFragment;
import cn.fenritor.android.index.fragment.IndexBasicFragment;
import cn.fenritor.vip.ui.atsl.R;

import org.xutils.view.annotation.ContentView;

/**
 * 描述 :首页,按出行类型显示B2C或B2G首页<br/>
 */
@ContentView(R.layout.index_activity)
public class IndexActivity extends BaseActivity {

	@Override
	public void initWidget() {
		// apptraveltype is inherited from BaseActivity; the comparison is exact and
		// case-sensitive.
		Fragment fragment = "B2C".equals(apptraveltype) ? new IndexB2CZGLTFragment() : new IndexBasicFragment();
		getSupportFragmentManager().beginTransaction().replace(R.id.index_activity_content, fragment).commit();
	}
}
