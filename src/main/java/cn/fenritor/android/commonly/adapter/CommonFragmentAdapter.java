/*
 * Pager adapter over a caller-supplied list of fragments. The page position indexes the list
 * directly, and the list reference is kept, so getCount follows later changes to that list.
 */
package cn.fenritor.android.commonly.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 描述 :Fragment分页适配器<br/>
 */
public class CommonFragmentAdapter extends FragmentPagerAdapter {

	private final List<Fragment>	fragments;

	public CommonFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
