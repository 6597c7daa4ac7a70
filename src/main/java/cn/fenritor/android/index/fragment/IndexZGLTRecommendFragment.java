/*
 * Shows one recommendation passed in the arguments under the key "IndexRecommend". The title and
 * main image come from that object, and a horizontal RecyclerView shows five copies of its list
 * image. Without arguments, or without that key, the views keep their layout defaults and no
 * adapter is set.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.adapter.IndexZGLTRecommendListAdapter;
import cn.fenritor.android.index.entity.IndexRecommend;
import cn.fenritor.vip.ui.atsl.R;

import java.util.ArrayList;

/**
 * 推荐
 */
public class IndexZGLTRecommendFragment extends BaseFragment {

    private ImageView img;
    private TextView title;
    private RecyclerView listview;
    IndexZGLTRecommendListAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.index_zglt_recommend_fragment, container, false);
        img = (ImageView) view.findViewById(R.id.index_zglt_recomment_fragment_img);
        title = (TextView) view.findViewById(R.id.index_zglt_recomment_fragment_title);
        listview = (RecyclerView) view.findViewById(R.id.index_zglt_recomment_fragment_listview);
        // getArguments is null when the fragment was created without setArguments, so it is
        // checked before reading the recommendation.
        Bundle bundle = getArguments();
        if (bundle != null){
            IndexRecommend recommen = (IndexRecommend) bundle.getSerializable("IndexRecommend");
            if (recommen != null)
                refreshView(recommen);
        }
        return view;
    }

    /**
     * 刷新view
     */
    private void refreshView(IndexRecommend recommen){
        SetViewUtils.setView(title, recommen.getName());
        img.setImageResource(recommen.getImgRes());
        ArrayList<Integer> ress = new ArrayList<>();
        // The loop adds the same image resource five times, so the list always has exactly five
        // identical items.
        for (int i = 0; i < 5; i++){
            ress.add(recommen.getListImgRes());
        }
        adapter = new IndexZGLTRecommendListAdapter(ress,getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        // The orientation must be set before the manager is attached, so the items scroll
        // sideways.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        listview.setLayoutManager(manager);
        listview.setAdapter(adapter);
    }

}
