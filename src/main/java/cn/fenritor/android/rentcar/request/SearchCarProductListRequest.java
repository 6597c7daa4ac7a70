/*
 * Holds the search parameters for the car product list, mostly as text fields filled through
 * setters. setCkid falls back to the inherited getClkid() when given a blank id. cleanData resets
 * the first fourteen fields to empty strings and leaves the rest untouched. checkTime parses ycsj
 * as "yyyy-MM-dd HH:mm" and rejects a time that is not in the future. The instance held in
 * SpecialCache is read by GetTripStandardResponse.timeIsCanUser when its type is 2.
 */
package cn.fenritor.android.rentcar.request;

import android.content.Context;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.rentcar.entity.DepartureLatitude;

import java.util.Date;

import org.apache.commons.lang.StringUtils;

public class SearchCarProductListRequest extends BaseRequest	
{
	private String jslx;//驾驶类型ID
	private String qyid;//区域ID
	private String cfcs;//出发城市名称
	private String cfjd;//出发地经度
	private String cfwd;//出发地纬度
	private String mdcs;//目的地城市名称
	private String mdjd;//目的地经度
	private String mdwd;//目的地纬度
	private String ycsj;//用车时间
	private String hbcch;//航班车出发航班
	private String cx;//指定车型
	private String czkdh;//租车卡单号
	private String zddh;//作定订单号
	private String ckid;//乘客ID：clientId

	/**
	 * These fields and the two DepartureLatitude beans are not reset by cleanData, so their values
	 * survive a reset.
	 */
	private String cfxxdz;
	private String ddxxdz;
	private String clsx;
	private String jsfwsfd;
	private String jsfwmdd;
	private String cllx;//交通工具
	private DepartureLatitude cfjwdBean;
	private DepartureLatitude mdjwdBean;
	
	
	public String getQyid() {
		return qyid;
	}
	public void setQyid(String qyid) {
		this.qyid = qyid;
	}
	public String getCfxxdz() {
		return cfxxdz;
	}
	public void setCfxxdz(String cfxxdz) {
		this.cfxxdz = cfxxdz;
	}
	public String getDdxxdz() {
		return ddxxdz;
	}
	public void setDdxxdz(String ddxxdz) {
		this.ddxxdz = ddxxdz;
	}
	public String getClsx() {
		return clsx;
	}
	public void setClsx(String clsx) {
		this.clsx = clsx;
	}
	public String getJsfwsfd() {
		return jsfwsfd;
	}
	public void setJsfwsfd(String jsfwsfd) {
		this.jsfwsfd = jsfwsfd;
	}
	public String getJsfwmdd() {
		return jsfwmdd;
	}
	public void setJsfwmdd(String jsfwmdd) {
		this.jsfwmdd = jsfwmdd;
	}
	public String getCllx() {
		return cllx;
	}
	public void setCllx(String cllx) {
		this.cllx = cllx;
	}
	public String getJslx() {
		return jslx;
	}
	public void setJslx(String jslx) {
		this.jslx = jslx;
	}
	public String getCfcs() {
		return cfcs;
	}
	public void setCfcs(String cfcs) {
		this.cfcs = cfcs;
	}
	public String getCfjd() {
		return cfjd;
	}
	public void setCfjd(String cfjd) {
		this.cfjd = cfjd;
	}
	
	public DepartureLatitude getCfjwdBean() {
		return cfjwdBean;
	}
	public void setCfjwdBean(DepartureLatitude cfjwdBean) {
		this.cfjwdBean = cfjwdBean;
	}
	public DepartureLatitude getMdjwdBean() {
		return mdjwdBean;
	}
	public void setMdjwdBean(DepartureLatitude mdjwdBean) {
		this.mdjwdBean = mdjwdBean;
	}
	public String getCfwd() {
		return cfwd;
	}
	public void setCfwd(String cfwd) {
		this.cfwd = cfwd;
	}
	public String getMdcs() {
		return mdcs;
	}
	public void setMdcs(String mdcs) {
		this.mdcs = mdcs;
	}
	public String getMdjd() {
		return mdjd;
	}
	public void setMdjd(String mdjd) {
		this.mdjd = mdjd;
	}
	public String getMdwd() {
		return mdwd;
	}
	public void setMdwd(String mdwd) {
		this.mdwd = mdwd;
	}
	public String getYcsj() {
		return ycsj;
	}
	public void setYcsj(String ycsj) {
		this.ycsj = ycsj;
	}
	public String getHbcch() {
		return hbcch;
	}
	public void setHbcch(String hbcch) {
		this.hbcch = hbcch;
	}
	public String getCx() {
		return cx;
	}
	public void setCx(String cx) {
		this.cx = cx;
	}
	public String getCzkdh() {
		return czkdh;
	}
	public void setCzkdh(String czkdh) {
		this.czkdh = czkdh;
	}
	public String getZddh() {
		return zddh;
	}
	public void setZddh(String zddh) {
		this.zddh = zddh;
	}
	public String getCkid() {
		return ckid;
	}
	/**
	 * A null, empty or whitespace-only id is replaced by getClkid() from BaseRequest, so the field
	 * does not keep a blank passenger id.
	 */
	public void setCkid(String ckid) {
		if (StringUtils.isNotBlank(ckid)) {
			this.ckid = ckid;
		}else{
			this.ckid = getClkid();
		}
	}
	/**
	 * Fields are set to "" rather than null, so getters return empty text afterwards and
	 * isNotBlank checks such as the one in checkTime treat them as unset.
	 */
	public void cleanData() {
		jslx=""	;//驾驶类型ID
		qyid=""	;//区域ID
		cfcs=""	;//出发城市名称
		cfjd=""	;//出发地经度
		cfwd=""	;//出发地纬度
		mdcs=""	;//目的地城市名称
		mdjd=""	;//目的地经度
		mdwd=""	;//目的地纬度
		ycsj=""	;//用车时间
		hbcch=""	;//航班车出发航班
		cx=""	;//指定车型
		czkdh=""	;//租车卡单号
		zddh=""	;//作定订单号
		ckid="";//乘客ID：clientId
		
	}
	/**检查用车时间是否过期
	 */
	public boolean checkTime(Context context) {
		// Starts as true, so a blank ycsj or one that fails to parse passes the check without a
		// toast.
		boolean time=true;
		if(StringUtils.isNotBlank(ycsj)){
			Date date=VeDate.strToDate(ycsj, "yyyy-MM-dd HH:mm");
			// A null parse result skips the comparison and leaves the result true.
			if(date!=null){
				long c_time=date.getTime();
				long current_time=new Date().getTime();
				// A difference of zero or less means the chosen time is now or already past. The
				// format has minute precision, so the parsed seconds are 0. Choosing the current
				// minute therefore gives a time a few seconds behind now, and it counts as
				// expired.
				if(c_time-current_time<=0){
					time=false;
					ToastUtils.Toast_default(context, "出发时间已失效，请重新选择");
				}
			}
		}
		return time;
	}
}
