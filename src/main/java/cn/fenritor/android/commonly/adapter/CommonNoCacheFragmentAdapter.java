/*
 * Same as CommonFragmentAdapter but based on FragmentStatePagerAdapter, which removes fragments
 * that leave the retained range and keeps only their saved state. getItem still returns the
 * instance held in the caller's list.
 */
package cn.fenritor.android.commonly.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * 描述 :Fragment分页,不缓存离开的页<br/>
 */
public class CommonNoCacheFragmentAdapter extends FragmentStatePagerAdapter {

	private final ArrayList<Fragment>	fragments;

	public CommonNoCacheFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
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
