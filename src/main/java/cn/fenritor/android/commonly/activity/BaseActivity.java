/*
 * Base screen. onCreate reads the travel type, registers the activity with the application,
 * injects the xUtils layout and views, then calls initWidget; onDestroy unregisters it.
 */
package cn.fenritor.android.commonly.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import cn.fenritor.android.index.VeApplication;

import org.xutils.x;

/**
 * 描述 :页面基类,注入布局和控件后调用initWidget<br/>
 */
public abstract class BaseActivity extends FragmentActivity {

	/** 出行类型 B2C/B2G */
	protected String	apptraveltype;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		apptraveltype = VeApplication.getAppTravelType();
		VeApplication.addActivity(this);
		// Must run before initWidget, because subclasses use their @ViewInject fields there and
		// those would still be null otherwise.
		x.view().inject(this);
		initWidget();
	}

	/**
	 * 初始化控件
	 */
	public abstract void initWidget();

	@Override
	protected void onDestroy() {
		VeApplication.removeActivity(this);
		super.onDestroy();
	}
}
