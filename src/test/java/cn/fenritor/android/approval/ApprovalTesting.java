package cn.fenritor.android.approval;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.member.response.LoginResponse;

import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

/** Shared steps of the approval tests: sign-in, waiting for callbacks, finding texts on screen. */
public final class ApprovalTesting {

	private ApprovalTesting() {
	}

	public static void login() {
		CacheLoginMemberInfo.setVipMember(PraseUtils.parseJson("{hyid:'HY1001',clkid:'CLK1001',xm:'张三'}", LoginResponse.class));
	}

	/** Idles the main looper until the condition holds, at most 10 s. */
	public static void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10_000;
		for (shadowOf(Looper.getMainLooper()).idle(); !condition.getAsBoolean() && System.currentTimeMillis() < end; shadowOf(Looper.getMainLooper()).idle()) {
			LockSupport.parkNanos(20_000_000);
		}
		assertTrue("timed out", condition.getAsBoolean());
	}

	/** The first TextView under root whose text is exactly text, or null. */
	public static TextView find(View root, String text) {
		return first(root, TextView.class, text);
	}

	/** The first view of the given class under root (a TextView with the text unless text is null), or null. */
	public static <T extends View> T first(View root, Class<T> type, String text) {
		if (type.isInstance(root) && (text == null || text.equals(text(root)))) {
			return type.cast(root);
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			T found = first(((ViewGroup) root).getChildAt(i), type, text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	public static String text(View view) {
		return ((TextView) view).getText().toString();
	}
}
