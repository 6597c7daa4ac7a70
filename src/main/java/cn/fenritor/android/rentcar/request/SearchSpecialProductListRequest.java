/*
 * Holds the search parameters for the special-car product list. Coordinates are stored as doubles.
 * The start point is taken from VeApplication's stored position when the object is built, and
 * jjmslb defaults to "301". cleanData zeroes every coordinate and clears cllx, ycsj and ycsjzw
 * only. checkTime applies the same expiry test as the car request: ycsj is parsed as "yyyy-MM-dd
 * HH:mm" and must lie in the future.
 */
package cn.fenritor.android.rentcar.request;

import android.content.Context;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.rentcar.entity.DepartureLatitude;

import java.util.Date;

import org.apache.commons.lang.StringUtils;

public class SearchSpecialProductListRequest extends BaseRequest	
{
	private String cfxxdz;
	private String ddxxdz;
	private String mdcs;//目的地城市名称
	private String clsx;
	private String cfcs;//出发城市名称
	/**
	 * These initial values are copied from the static VeApplication fields at construction. Later
	 * changes to those statics do not reach an existing request.
	 */
	private double cfjd=VeApplication.mlontitude;//出发地经度
	private double cfwd=VeApplication.mlatitude;//出发地纬度
	private double mdjd;//目的地经度
	private double mdwd;//目的地纬度
	private String ycsj;//用车时间
	/**
	 * The default "301" is not touched by cleanData, so a value set through setJjmslb survives a
	 * reset.
	 */
	private String jjmslb="301";//经济模式类别
	/**
	 * cfdmc, mddmc and ycsjzw are public, so they can be written directly as well as through their
	 * setters.
	 */
	public String cfdmc;//出发地名称
	private DepartureLatitude cfjwdBean;
	private String ckid;//乘客id
	public String mddmc;//目的地名称
	private String cllx;//交通工具代码
	public String ycsjzw;
	
	
	public String getMdcs() {
		return mdcs;
	}
	public void setMdcs(String mdcs) {
		this.mdcs = mdcs;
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
	public String getCfcs() {
		return cfcs;
	}
	public void setCfcs(String cfcs) {
		this.cfcs = cfcs;
	}
	public double getCfjd() {
		return cfjd;
	}
	public void setCfjd(double cfjd) {
		this.cfjd = cfjd;
	}
	public double getCfwd() {
		return cfwd;
	}
	public void setCfwd(double cfwd) {
		this.cfwd = cfwd;
	}
	public double getMdjd() {
		return mdjd;
	}
	public void setMdjd(double mdjd) {
		this.mdjd = mdjd;
	}
	public double getMdwd() {
		return mdwd;
	}
	public void setMdwd(double mdwd) {
		this.mdwd = mdwd;
	}
	public String getYcsj() {
		return ycsj;
	}
	public void setYcsj(String ycsj) {
		this.ycsj = ycsj;
	}
	public String getJjmslb() {
		return jjmslb;
	}
	public void setJjmslb(String jjmslb) {
		this.jjmslb = jjmslb;
	}
	public String getCfdmc() {
		return cfdmc;
	}
	public void setCfdmc(String cfdmc) {
		this.cfdmc = cfdmc;
	}
	public DepartureLatitude getCfjwdBean() {
		return cfjwdBean;
	}
	public void setCfjwdBean(DepartureLatitude cfjwdBean) {
		this.cfjwdBean = cfjwdBean;
	}
	public String getCkid() {
		return ckid;
	}
	/**
	 * Unlike the car request, there is no fallback to getClkid(), so a blank id is stored as
	 * given.
	 */
	public void setCkid(String ckid) {
		this.ckid = ckid;
	}
	public String getMddmc() {
		return mddmc;
	}
	public void setMddmc(String mddmc) {
		this.mddmc = mddmc;
	}
	public String getYcsjzw() {
		return ycsjzw;
	}
	public void setYcsjzw(String ycsjzw) {
		this.ycsjzw = ycsjzw;
	}
	public String getCllx() {
		return cllx;
	}
	public void setCllx(String cllx) {
		this.cllx = cllx;
	}
	/**
	 * After this, cfjd and cfwd are 0 rather than the application's position. Text fields such as
	 * cfcs, mdcs, cfdmc and mddmc keep their values.
	 */
	public void cleanData() {
		cfjd=0;//出发地经度
		cfwd=0;//出发地纬度
		mdjd=0;//目的地经度
		mdwd=0;//目的地纬度
		cllx="";
		ycsj="";//用车时间
		ycsjzw="";
	}
	
	/**检查用车时间是否过期
	 */
	public boolean checkTime(Context context) {
		// Starts as true, so a blank or unparseable ycsj passes the check.
		boolean time=true;
		if(StringUtils.isNotBlank(ycsj)){
			Date date=VeDate.strToDate(ycsj, "yyyy-MM-dd HH:mm");
			if(date!=null){
				long c_time=date.getTime();
				long current_time=new Date().getTime();
				// A time at or before now fails. Because of minute precision, the current minute
				// itself already counts as expired.
				if(c_time-current_time<=0){
					time=false;
					ToastUtils.Toast_default(context, "出发时间已失效，请重新选择");
				}
			}
		}
		return time;
	}
}
