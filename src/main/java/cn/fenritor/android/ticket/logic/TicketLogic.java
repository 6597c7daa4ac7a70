/*
 * Derives refund handling fees for ticket and visa orders from the fee strings in their detail
 * responses. Both paths go through multiply, which parses the fee with BigDecimal and rounds half
 * up to two decimals before returning a double.
 */
package cn.fenritor.android.ticket.logic;

import cn.fenritor.android.ticket.response.TicketOrderDeailsResponse;
import cn.fenritor.android.visa.response.VisaOrderDetailResponse;

import java.math.BigDecimal;

import org.apache.commons.lang.StringUtils;

/**
 * 描述 :门票、签证退款手续费<br/>
 */
public class TicketLogic {

	/**
	 * 退number张门票的手续费,每张tpsxf
	 */
	public static double getHandlingCharge(int number, TicketOrderDeailsResponse response) {
		// For example, 3 tickets with tpsxf "12.345" give 37.035, which rounds to 37.04.
		return multiply(number, response.getTpsxf());
	}

	/**
	 * 签证退number人的手续费,每次退款收tksxf,没有人退为0;-1:金额以后台审核为准(未给手续费),-2:此订单不能退款
	 */
	public static double getVisaHandlePrice(int number, VisaOrderDetailResponse response) {
		// This check runs before the fee check, so an order that cannot be refunded returns -2
		// even when tksxf is blank.
		if ("0".equals(response.getSfktk())) {
			return -2;
		}
		if (StringUtils.isBlank(response.getTksxf())) {
			return -1;
		}
		// The visa fee is charged once per refund, not per person: 3 people with tksxf "50" give
		// 50.0, and 0 people give 0.0.
		return multiply(number > 0 ? 1 : 0, response.getTksxf());
	}

	private static double multiply(int number, String price) {
		return new BigDecimal(price).multiply(new BigDecimal(number)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
}
