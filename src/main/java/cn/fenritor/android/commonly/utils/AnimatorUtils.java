/*
 * Slides a view sideways by animating translationX over 300 ms: translateXCity moves it from rest
 * out by distance, translateXCity2 brings it back to 0 from the opposite side.
 */
package cn.fenritor.android.commonly.utils;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 描述 :动画,出发到达城市互换时的横向滑动<br/>
 */
public class AnimatorUtils {

	private static final long	DURATION	= 300;

	/**
	 * 从原位滑出distance,toRight为true向右
	 */
	public static void translateXCity(View view, boolean toRight, int distance) {
		ObjectAnimator.ofFloat(view, "translationX", 0, toRight ? distance : -distance).setDuration(DURATION).start();
	}

	/**
	 * 从滑出的位置滑回原位,toRight为true向右滑回
	 */
	public static void translateXCity2(View view, boolean toRight, int distance) {
		// Sign reversed on purpose: with toRight true it starts at -distance, so the view enters
		// from the left.
		ObjectAnimator.ofFloat(view, "translationX", toRight ? -distance : distance, 0).setDuration(DURATION).start();
	}
}
