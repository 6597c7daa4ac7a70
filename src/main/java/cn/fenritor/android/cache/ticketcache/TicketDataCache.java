/*
 * Singleton holding one refund reason string between screens. clearRefundReason resets it to null
 * so a stale reason is not picked up on a later visit.
 */
package cn.fenritor.android.cache.ticketcache;

/**
 * 描述 :门票缓存,保存申请退款页面选择的原因<br/>
 */
public class TicketDataCache {

	private static TicketDataCache	instance;
	/** 退票、退团或退款原因 */
	private String					refundReason;

	public static synchronized TicketDataCache getInstance() {
		if (instance == null) {
			instance = new TicketDataCache();
		}
		return instance;
	}

	public String getRefundReason() {
		return refundReason;
	}

	public void setRefundReason(String refundReason) {
		this.refundReason = refundReason;
	}

	/** 离开申请页面时清空原因 */
	public void clearRefundReason() {
		refundReason = null;
	}
}
