/*
 * Stand-in for the EToast2 library (com.mic.etoast2), which no registry serves: a toast that hands
 * on to android.widget.Toast.
 */
package com.mic.etoast2;

import android.content.Context;

public class Toast {

	private final android.widget.Toast toast;

	private Toast(android.widget.Toast toast) {
		this.toast = toast;
	}

	public static Toast makeText(Context context, String text, int duration) {
		return new Toast(android.widget.Toast.makeText(context, text, duration));
	}

	public void show() {
		toast.show();
	}
}
