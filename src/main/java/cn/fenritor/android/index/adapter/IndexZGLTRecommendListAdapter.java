/*
 * Feeds a RecyclerView with one image per drawable resource id in ress, in list order. The item
 * layout's root must itself be an ImageView, because onCreateViewHolder casts the inflated view.
 * The holder keeps that view, so binding only swaps the image resource.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.fenritor.vip.ui.atsl.R;

import java.util.ArrayList;

/**
 * 描述 :推荐卡片的横向图片列表<br/>
 */
public class IndexZGLTRecommendListAdapter extends RecyclerView.Adapter<IndexZGLTRecommendListAdapter.ViewHolder> {

	private final ArrayList<Integer>	ress;
	private final Context				context;

	public IndexZGLTRecommendListAdapter(ArrayList<Integer> ress, Context context) {
		this.ress = ress;
		this.context = context;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder((ImageView) LayoutInflater.from(context).inflate(R.layout.index_zglt_recommend_list_item, parent, false));
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		// Position indexes ress directly, so the list must not change without the adapter being
		// notified.
		holder.img.setImageResource(ress.get(position));
	}

	@Override
	public int getItemCount() {
		return ress.size();
	}

	static class ViewHolder extends RecyclerView.ViewHolder {

		final ImageView	img;

		ViewHolder(ImageView img) {
			super(img);
			this.img = img;
		}
	}
}
