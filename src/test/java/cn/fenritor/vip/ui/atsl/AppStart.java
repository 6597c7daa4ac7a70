/*
 * Runs under its own runner, which switches Robolectric's graphics mode before the sandbox is set
 * up. The qualifiers fix a 360×640 dp screen at xhdpi, which is 720×1280 pixels.
 */
package cn.fenritor.vip.ui.atsl;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.index.activity.IndexActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import platform.PlatformServer;

/**
 * The app's start (README): the stand-in platform starts, the launcher opens as the host opens it,
 * the texts on screen are printed, and on x86_64 the screen is written to
 * target/screenshots/IndexActivity.png. Not part of the test run.
 */
@RunWith(AppStart.Runner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

	/**
	 * The regex must match the whole os.arch value. JVMs report this architecture as "amd64" or
	 * "x86_64" depending on the operating system.
	 */
	static final boolean X86_64 = System.getProperty("os.arch").matches("amd64|x86_64");

	/** Robolectric's native graphics (needed to draw the screen) exist for x86_64 only. */
	public static class Runner extends RobolectricTestRunner {
		static {
			// This runs when the runner class loads, before any Robolectric environment is
			// created, so the mode is in place when the graphics are first set up.
			if (X86_64) {
				System.setProperty("robolectric.graphicsMode", "NATIVE");
			}
		}

		/**
		 * JUnit builds runners reflectively through this constructor.
		 */
		public Runner(Class<?> test) throws InitializationError {
			super(test);
		}
	}

	@Test
	public void start() throws Exception {
		// The server is stopped in the finally block, so a failed start-up does not leave it
		// running.
		PlatformServer.start();
		try {
			Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
			IndexActivity activity = Robolectric.buildActivity(IndexActivity.class, launcher).setup().get();
			// Gives roughly 3 s of wall time, idling the main looper after each pause so work
			// posted from background threads runs.
			for (int i = 0; i < 100; i++) {
				Thread.sleep(30);
				shadowOf(Looper.getMainLooper()).idle();
			}
			View root = activity.getWindow().getDecorView();
			System.out.println("== " + activity.getClass().getSimpleName());
			print(root);
			if (X86_64) {
				// The bitmap takes the decor view's laid-out size, and the whole tree is drawn
				// into it.
				Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
				root.draw(new Canvas(bitmap));
				File png = new File("target/screenshots/IndexActivity.png");
				// Creates target/screenshots when it is missing.
				png.getParentFile().mkdirs();
				try (FileOutputStream out = new FileOutputStream(png)) {
					// PNG is lossless, so the quality argument of 100 has no effect.
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				}
				System.out.println("== screenshot " + png);
			}
		} finally {
			PlatformServer.stop();
		}
	}

	/**
	 * Walks depth-first and skips a view together with its whole subtree when it is not shown. It
	 * prints each non-empty TextView, which includes buttons and other TextView subclasses.
	 */
	private static void print(View view) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
