package cn.fenritor.android.commonly.fragment;

import android.support.v4.app.Fragment;

import cn.fenritor.android.index.VeApplication;

/**
 * 描述 :Fragment基类<br/>
 */
public class BaseFragment extends Fragment {

	/** 出行类型 B2C/B2G */
	protected String	apptraveltype	= VeApplication.getAppTravelType();
}
