/*
 * Shows the expense-record list inside a ContentErrorLayout, which switches between the list, an
 * error image, a gif and a loading image. The parent fragment drives it through refreshFragment,
 * shwoErrorRight and showRequestimg after the view exists. Each of these null-checks the view it
 * uses, so calls made before onCreateView are silently dropped.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.index.adapter.IndexRecordListAdapter;
import cn.fenritor.android.index.entity.Cpdx;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.atsl.R;

import java.util.ArrayList;

/**
 * 费用记录 列表界面
 */
public class IndexRecordListFragment extends BaseFragment {
    private ContentErrorLayout contentLayout;
    private ViewPagerForScrollView viewPager;
    /**
     * pos is the page index at which this fragment's layout is registered with viewPager.
     */
    private int pos;
    private IndexRecordListAdapter adapter;

    public IndexRecordListFragment ( ) {
    }

    /**
     * Used when the list lives inside a pager page. The no-argument constructor leaves viewPager
     * null and pos 0.
     */
    public IndexRecordListFragment (ViewPagerForScrollView viewPager, int pos) {
        this.viewPager = viewPager;
        this.pos = pos;
    }

    @Nullable
    @Override
    public View onCreateView (LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentLayout = (ContentErrorLayout) inflater.inflate(R.layout.common_list_for_scroll_layout, container, false);
        ListViewForScrollView listViewForScrollView = (ListViewForScrollView) contentLayout.findViewById(R.id.common_list_for_scroll);
        // The adapter starts empty; refreshFragment later fills it with the cpjh items.
        adapter = new IndexRecordListAdapter(getActivity(), new ArrayList<Cpdx>());
        listViewForScrollView.setAdapter(adapter);
        contentLayout.init(listViewForScrollView, 1);

        // Hands the content layout to the pager for page pos, but only when a pager was given to
        // the constructor.
        if (viewPager != null) {
            viewPager.setObjectForPosition(contentLayout, pos);
        }
        return contentLayout;
    }

    /**刷新界面*/
    public void refreshFragment(ArrayList<Cpdx> cpjh){
        // adapter exists only after onCreateView, so data sent earlier is lost. The success view
        // is shown before the adapter gets the new list.
        if (null != adapter){
            contentLayout.setSuccessViewShow();
            adapter.refreshAdapter(cpjh);
        }
    }

    /**显示接口请求错误界面*/
    public void shwoErrorRight(String content){
        // The error image is always feature_bill; only the text varies by caller.
        if (null != contentLayout) {
            contentLayout.showErrorRightImg(R.mipmap.feature_bill, content, 0);
        }
    }

    /**显示一个gif*/
    public void showGif(int errorImageResId){
        if (null != contentLayout) {
            contentLayout.showGif(errorImageResId);
        }
    }

    /**显示网络请求gif*/
    public void showRequestimg (int movieResId, int width, int height, boolean isshowanimate) {
        if (null != contentLayout) {
            contentLayout.showRequestimg(movieResId, width, height, isshowanimate);
        }
    }

    /**显示一个gif*/
    public void showGif(int errorImageResId,int width, int height){
        if (null != contentLayout) {
            contentLayout.showGif(errorImageResId, width, height);
        }
    }
}
