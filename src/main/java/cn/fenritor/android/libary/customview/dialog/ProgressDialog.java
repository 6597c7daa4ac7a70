/*
 * Shows a spinner with a loading label and runs one HTTP POST per startNetWork call on a new
 * thread. startNetWork shows the dialog if isShow is set and the context is an Activity that is
 * not finishing, sends the body through post, and turns any IOException into an HttpException.
 * Back on the main looper it dismisses the dialog if it is showing, then calls exactly one of
 * onSuccess or onFailure. onFailure receives this same dialog instance.
 */
package cn.fenritor.android.libary.customview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;

/**
 * 描述 :网络请求和加载框,回调在主线程<br/>
 */
public class ProgressDialog extends Dialog {

	private final Context	context;
	/** 请求时是否显示加载框 */
	private final boolean	isShow;

	public ProgressDialog(Context context) {
		this(context, true, true);
	}

	public ProgressDialog(Context context, boolean isShow) {
		this(context, isShow, true);
	}

	public ProgressDialog(Context context, boolean isShow, boolean cancelable) {
		super(context);
		this.context = context;
		this.isShow = isShow;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCancelable(cancelable);
		LinearLayout layout = new LinearLayout(context);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.setPadding(40, 30, 40, 30);
		layout.addView(new ProgressBar(context));
		TextView text = new TextView(context);
		text.setText("加载中...");
		layout.addView(text);
		setContentView(layout);
	}

	/**
	 * 在子线程提交请求,结果在主线程回调
	 */
	public void startNetWork(final RequestParams params, final HpptRequestCallBackImpl callBack) {
		// A dialog needs a live Activity window. For a finishing Activity or a non-Activity
		// context the request still runs, just without the spinner.
		if (isShow && context instanceof Activity && !((Activity) context).isFinishing()) {
			show();
		}
		// Bound to the main looper, so callbacks land on the UI thread whichever thread called
		// startNetWork.
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {

			@Override
			public void run() {
				String body = null;
				HttpException error;
				try {
					// post declares only IOException yet throws HttpException, so HttpException is
					// an IOException. It is caught first to keep its HTTP status text, and the
					// broader catch wraps every other I/O failure.
					body = post(params);
					error = null;
				} catch (HttpException e) {
					error = e;
				} catch (IOException e) {
					// String.valueOf turns a null message into the text "null", so the wrapped
					// exception always has a message.
					error = new HttpException(String.valueOf(e.getMessage()));
				}
				final String result = body;
				final HttpException failure = error;
				main.post(new Runnable() {

					@Override
					public void run() {
						// The dialog may never have been shown, or the user may already have
						// cancelled it, so dismiss runs only when it is showing.
						if (isShowing()) {
							dismiss();
						}
						if (failure == null) {
							callBack.onSuccess(result);
						} else {
							callBack.onFailure(failure, "网络连接失败,请稍后重试", ProgressDialog.this);
						}
					}
				});
			}
		}).start();
	}

	/**
	 * Opens a connection to the params' URI with a 10 s connect and 20 s read timeout, writes the
	 * body as UTF-8 text/xml, and accepts only status 200. It then reads the whole reply into
	 * memory in 4096-byte chunks and decodes it as UTF-8. The finally block disconnects on every
	 * path, including throws.
	 */
	private static String post(RequestParams params) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(params.getUri()).openConnection();
		try {
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(20000);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			// A null body sends zero bytes rather than failing.
			out.write(params.getBodyContent() == null ? new byte[0] : params.getBodyContent().getBytes("UTF-8"));
			out.close();
			int code = connection.getResponseCode();
			// Any other status fails, even a success code: a 201 reply becomes HttpException("HTTP
			// 201").
			if (code != HttpURLConnection.HTTP_OK) {
				throw new HttpException("HTTP " + code);
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			return bytes.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}

	/**
	 * 请求回调
	 */
	public interface HpptRequestCallBackImpl {

		String onSuccess(String responseInfo);

		/**
		 * msg is always the same fixed network-failure text, and mdialog is the dialog, already
		 * dismissed if it was showing.
		 */
		void onFailure(HttpException error, String msg, ProgressDialog mdialog);
	}
}
