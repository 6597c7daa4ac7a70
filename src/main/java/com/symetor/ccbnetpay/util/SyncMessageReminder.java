/*
 * Binds a message id and text to a listener so the call can be posted as a Runnable. run forwards
 * both values on whatever thread executes it.
 */
package com.symetor.ccbnetpay.util;

/**
 * 功能：交给 runOnUiThread,在UI线程把消息交给监听者
 */
public class SyncMessageReminder implements Runnable {

	private final int							msgId;
	private final String						msgInfo;
	private final OnSyncMessageReceivedListener	listener;

	public SyncMessageReminder(int msgId, String msgInfo, OnSyncMessageReceivedListener listener) {
		this.msgId = msgId;
		this.msgInfo = msgInfo;
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.onSyncMessageReceived(msgId, msgInfo);
	}

	/**
	 * 支付过程消息的监听者
	 */
	public interface OnSyncMessageReceivedListener {

		void onSyncMessageReceived(int msgId, String msgInfo);
	}
}
