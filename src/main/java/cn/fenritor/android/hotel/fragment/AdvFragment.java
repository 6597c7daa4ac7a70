/*
 * Shows a banner ViewPager with one ImageView per page, either one page per network URL or a
 * single local image. initImgView and initDefaultImgResView store the source and call showImages,
 * which returns early until onCreateView has found the pager and otherwise builds a fresh adapter,
 * so the source may be set before or after the view exists. Each URL is fetched on its own thread
 * and the bitmap is set back on the main thread.
 */
package cn.fenritor.android.hotel.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.vip.ui.atsl.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述 :广告轮播,一张图一页;网络图片在后台加载,加载不到时保留占位<br/>
 */
public class AdvFragment extends BaseFragment {

	private ViewPager			viewPager;
	/** 图片地址,为null时显示默认图片 */
	private ArrayList<String>	urls;
	/** 默认图片 */
	private int					defaultResId;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.adv_fragment, container, false);
		viewPager = (ViewPager) view.findViewById(R.id.adv_fragment_viewpager);
		// 界面建好前传入的图片在这里显示
		showImages();
		return view;
	}

	/**
	 * 显示网络图片
	 *
	 * @param type
	 *            广告位类型,首页为1
	 */
	public void initImgView(int type, ArrayList<String> urls) {
		this.urls = urls;
		showImages();
	}

	/**
	 * 显示本地图片
	 */
	public void initDefaultImgResView(int resId) {
		this.urls = null;
		this.defaultResId = resId;
		showImages();
	}

	private void showImages() {
		if (viewPager == null) {
			return;
		}
		final List<ImageView> views = new ArrayList<ImageView>();
		// URLs win over the local image; with urls null and defaultResId 0 the adapter has no
		// pages.
		if (urls != null) {
			for (String url : urls) {
				ImageView img = newImageView();
				// The grey background is the placeholder until the bitmap arrives, and stays if it
				// never does.
				img.setBackgroundResource(R.color.light_grey_color2);
				loadImage(img, url);
				views.add(img);
			}
		} else if (defaultResId != 0) {
			ImageView img = newImageView();
			img.setImageResource(defaultResId);
			views.add(img);
		}
		viewPager.setAdapter(new PagerAdapter() {

			@Override
			public int getCount() {
				return views.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// Each page's key object is the ImageView itself, as instantiateItem returns it.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				container.addView(views.get(position));
				return views.get(position);
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
	}

	private ImageView newImageView() {
		// Uses the pager's context, so it works only after onCreateView.
		ImageView img = new ImageView(viewPager.getContext());
		img.setScaleType(ImageView.ScaleType.CENTER_CROP);
		return img;
	}

	/**
	 * 子线程读取图片,主线程显示
	 */
	private static void loadImage(final ImageView img, final String url) {
		// Handler on the main looper so setImageBitmap runs on the UI thread.
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					URLConnection connection = new URL(url).openConnection();
					// Connect 10 s, read 20 s; a timeout throws IOException and the placeholder
					// stays.
					connection.setConnectTimeout(10000);
					connection.setReadTimeout(20000);
					InputStream in = connection.getInputStream();
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					// decodeStream gives null for data that is not an image, leaving the
					// placeholder.
					if (bitmap != null) {
						main.post(new Runnable() {

							@Override
							public void run() {
								img.setImageBitmap(bitmap);
							}
						});
					}
				} catch (IOException e) {
					// 加载不到保留占位
				}
			}
		}).start();
	}
}
