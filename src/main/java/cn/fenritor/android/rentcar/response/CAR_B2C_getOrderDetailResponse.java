/*
 * Carries an order-detail response split into section objects: order, price, insurance, payment,
 * passenger, car and driver. It also carries a list of payment records, zfxxjh. formatPayInfo
 * turns that list into CommonOrderDetailPayInfo objects by copying account, amount, time, method
 * and bclx from each PayInfo. The other members only store and return the deserialized sections.
 */
package cn.fenritor.android.rentcar.response;

import cn.fenritor.android.commonly.entity.commonentity.CommonOrderDetailPayInfo;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.rentcar.entity.MeetSendCar;
import cn.fenritor.android.rentcar.entity.MeetSendOrderDriv;
import cn.fenritor.android.rentcar.entity.MeetSendOrderInfo;
import cn.fenritor.android.rentcar.entity.MeetSendOrderPay;
import cn.fenritor.android.rentcar.entity.MeetSendOrderPsg;
import cn.fenritor.android.rentcar.entity.MeetSendPrice;
import cn.fenritor.android.rentcar.entity.RentCarOrderDetailInsuaranceInfos;
import cn.fenritor.android.ticket.entity.PayInfo;

import java.util.ArrayList;

public class CAR_B2C_getOrderDetailResponse extends BaseResponse {
	private MeetSendOrderInfo ddxx;//订单信息
	private MeetSendPrice jgxx;//价格信息
	private RentCarOrderDetailInsuaranceInfos bxxx;//保险信息
	private MeetSendOrderPay zfxx;//支付信息
	private MeetSendOrderPsg ckxx;//乘客信息
	private MeetSendCar ycxx;//用车信息
	private MeetSendOrderDriv sjxx;//司机信息
	/**
	 * A list of individual payment records, separate from the single zfxx summary object. It is
	 * the only input formatPayInfo reads.
	 */
	private ArrayList<PayInfo> zfxxjh;//支付信息
	/**
	 * Plain text field; formatPayInfo does not read it.
	 */
	private String version;
	public ArrayList<PayInfo> getZfxxjh() {
		return zfxxjh;
	}
	public void setZfxxjh(ArrayList<PayInfo> zfxxjh) {
		this.zfxxjh = zfxxjh;
	}
	/** 解析支付信息
	 */
	public ArrayList<CommonOrderDetailPayInfo> formatPayInfo() {
		ArrayList<CommonOrderDetailPayInfo> cpi=new ArrayList<CommonOrderDetailPayInfo>();
		if(zfxxjh!=null){
			for(PayInfo info:zfxxjh){
				CommonOrderDetailPayInfo commonInfo=new CommonOrderDetailPayInfo();
				commonInfo.setPayAccount(info.getZfzh());//支付账号
				// The amount is turned into text with String.valueOf, whatever type getZfje
				// returns.
				commonInfo.setPayPrice(String.valueOf(info.getZfje()));//支付金额
				commonInfo.setPayTime(info.getZfsj());//支付时间
				commonInfo.setPayWay(info.getZffs());//支付方式
				commonInfo.setBclx(info.getBclx());//补差类型
				cpi.add(commonInfo);
			}
		}
		return cpi;
	}
	public MeetSendOrderInfo getDdxx() {
		return ddxx;
	}
	public void setDdxx(MeetSendOrderInfo ddxx) {
		this.ddxx = ddxx;
	}
	public MeetSendPrice getJgxx() {
		return jgxx;
	}
	public void setJgxx(MeetSendPrice jgxx) {
		this.jgxx = jgxx;
	}
	public RentCarOrderDetailInsuaranceInfos getBxxx() {
		return bxxx;
	}
	public void setBxxx(RentCarOrderDetailInsuaranceInfos bxxx) {
		this.bxxx = bxxx;
	}
	public MeetSendOrderPay getZfxx() {
		return zfxx;
	}
	public void setZfxx(MeetSendOrderPay zfxx) {
		this.zfxx = zfxx;
	}
	public MeetSendOrderPsg getCkxx() {
		return ckxx;
	}
	public void setCkxx(MeetSendOrderPsg ckxx) {
		this.ckxx = ckxx;
	}
	public MeetSendCar getYcxx() {
		return ycxx;
	}
	public void setYcxx(MeetSendCar ycxx) {
		this.ycxx = ycxx;
	}
	public MeetSendOrderDriv getSjxx() {
		return sjxx;
	}
	public void setSjxx(MeetSendOrderDriv sjxx) {
		this.sjxx = sjxx;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}

}
