/*
 * Runs named verification-code countdowns on the main looper in one process-wide instance, so a
 * countdown continues after its screen closes. bindViewTimer must come first to create the named
 * timer and set its handler and cooling time; startViewTimer then sends the remaining seconds at
 * once and each second after, and stopViewTimer cancels it.
 */
package cn.fenritor.android.commonly.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述 :验证码倒计时,按名称保存,页面关闭后仍继续计时<br/>
 */
public class VerificationViewHelper {

	private static VerificationViewHelper	instence;
	private final Map<String, Timer>		timers	= new HashMap<String, Timer>();
	private final Handler					ticker	= new Handler(Looper.getMainLooper());

	public static synchronized VerificationViewHelper getInstence() {
		if (instence == null) {
			instence = new VerificationViewHelper();
		}
		return instence;
	}

	/**
	 * 绑定控件的handler,该名称正在倒计时则继续显示剩余秒数
	 */
	public void bindViewTimer(String name, Handler handler, long coolingTime) {
		Timer timer = timers.get(name);
		if (timer == null) {
			timer = new Timer();
			timers.put(name, timer);
		}
		// Rebinding replaces the handler so later ticks reach the new screen; the new coolingTime
		// takes effect from the next start.
		timer.handler = handler;
		timer.coolingTime = coolingTime;
		if (timer.remaining > 0) {
			timer.send();
		}
	}

	/**
	 * 开始倒计时,每秒发送剩余秒数(Long),以0结束;正在计时返回false
	 */
	public boolean startViewTimer(String name) {
		final Timer timer = timers.get(name);
		// No start without a prior bind, and none while a countdown runs.
		if (timer == null || timer.remaining > 0) {
			return false;
		}
		// e.g. coolingTime 60 sends 60 now, then 59 down to 0 once a second; the run that sends 0
		// posts nothing further.
		timer.remaining = timer.coolingTime;
		timer.send();
		timer.tick = new Runnable() {

			@Override
			public void run() {
				timer.remaining--;
				timer.send();
				if (timer.remaining > 0) {
					ticker.postDelayed(this, 1000);
				}
			}
		};
		ticker.postDelayed(timer.tick, 1000);
		return true;
	}

	/** 结束倒计时 */
	public void stopViewTimer(String name) {
		Timer timer = timers.get(name);
		if (timer != null) {
			// Drops any pending tick; remaining 0 then lets startViewTimer begin again.
			ticker.removeCallbacks(timer.tick);
			timer.remaining = 0;
		}
	}

	private static class Timer {

		Handler		handler;
		long		coolingTime;
		long		remaining;
		Runnable	tick;

		void send() {
			Message message = Message.obtain();
			message.obj = Long.valueOf(remaining);
			handler.sendMessage(message);
		}
	}
}
