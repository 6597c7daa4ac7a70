/*
 * Holds trip-control rules returned by the server: the sfqm flag and a list of YC_GKFS rules. The
 * three check methods each scan gkjh, stop at the first rule that rejects, optionally show a
 * toast, and treat a null or empty list as allowing everything. timeIsCanUser takes the booking
 * time from one of the requests held in SpecialCache, chosen by type. It checks that time against
 * each rule's weekday list and daily time window.
 */
package cn.fenritor.android.rentcar.response;

import android.content.Context;

import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.rentcar.entity.YC_GKFS;

import java.util.ArrayList;
import java.util.Calendar;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;

public class GetTripStandardResponse extends BaseResponse {
	/**
	 * None of the check methods in this class reads sfqm.
	 */
	private String sfqm;//是否强派
	private ArrayList<YC_GKFS> gkjh;//返回管控
	public String getSfqm() {
		return sfqm;
	}
	public void setSfqm(String sfqm) {
		this.sfqm = sfqm;
	}
	public ArrayList<YC_GKFS> getGkjh() {
		return gkjh;
	}
	public void setGkjh(ArrayList<YC_GKFS> gkjh) {
		this.gkjh = gkjh;
	}
	
	
	//计算时间是否处于可预约范围内
	public boolean timeIsCanUser(Context context,boolean toast,int type){
		boolean time=false;
		if(gkjh!=null&&!gkjh.isEmpty()){
			for(YC_GKFS gkfs:gkjh){
				// ycsj is re-read for every rule. A type other than 1 or 2 leaves it "", so the
				// current time is used.
				String ycsj="";
				if(1==type){//用车
					ycsj=SpecialCache.getInstance().getProductListRequest().getYcsj();
				}else if(2==type){//接送机
					ycsj=SpecialCache.getInstance().getSearchCarProductListRequest().getYcsj();
				}
				// With a blank ycsj the calendar keeps the current moment.
				Calendar calendar=Calendar.getInstance();
				if(StringUtils.isNotBlank(ycsj)){
					calendar.setTime(VeDate.strToDate(ycsj, "yyyy-MM-dd HH:mm"));
				}else{
					VeDate.getStringDateShortmm();
				}
				// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so week-1 gives 0 to 6.
				// This is searched as a substring of xq. For example, with xq "12345" Wednesday
				// gives "3" and passes, while Sunday gives "0" and is rejected.
				int week=calendar.get(Calendar.DAY_OF_WEEK);//获取日期的星期
				if(StringUtils.isNotBlank(gkfs.getXq())){
					if(gkfs.getXq().indexOf(String.valueOf(week-1))==-1){//检查星期
						if(toast){
							ToastUtils.Toast_default(context, FormatUtils.formatWeek(week)+"不能预订");
						}
						time=false;
						break;
					}
				}
				// Reached only when the weekday passes or the rule has no xq. The rule then allows
				// the trip unless its time window rejects it.
				time=true;
				if(StringUtils.isNotBlank(gkfs.getSjq())&&StringUtils.isNotBlank(gkfs.getSjz())){
					String sjq=gkfs.getSjq();
					String sjz=gkfs.getSjz();
					// Hour and minute are joined without zero padding, so 9:05 becomes "9:5".
					String time_now=calendar.get(Calendar.HOUR_OF_DAY)+":"+calendar.get(Calendar.MINUTE);//获取当前是几点
					// The sign of c_q picks the test. When c_q is negative, the trip is rejected
					// only if both comparisons against time_now are positive. Otherwise it is
					// rejected if either comparison is positive.
					int c_q=VeDate.getMinutesFromTwoHour(sjq, sjz);
					if(c_q<0){
						if(VeDate.getMinutesFromTwoHour(time_now, sjq)>0&&VeDate.getMinutesFromTwoHour(sjz, time_now)>0){//判断时间是否在管控时间内
							time=false;
							if(toast){
								ToastUtils.Toast_default(context, "用车时间范围是"+sjq+"-"+sjz);
							}
							break;
						}
					}else{
						if(VeDate.getMinutesFromTwoHour(time_now, sjq)>0){//判断起始时间是否在管控时间内
							time=false;
							if(toast){
								ToastUtils.Toast_default(context, "用车时间范围是"+sjq+"-"+sjz);
							}
							break;
						}
						if(VeDate.getMinutesFromTwoHour(sjz, time_now)>0){//判断结束时间是否在管控时间内
							time=false;
							if(toast){
								ToastUtils.Toast_default(context, "用车时间范围是"+sjq+"-"+sjz);
							}
							break;
						}
					}
				}
			}
		}else{
			time=true;
		}
		
		// With a non-empty list, true means every rule passed. The first rejecting rule ends the
		// loop with false.
		return time;
	}
	/**
	 * A rule whose dqcsky is exactly "0" rejects. A blank or any other value lets the scan
	 * continue.
	 */
	public boolean currentCityCanUser(Context context,boolean toast) {
		boolean is_can=true;
		if(gkjh!=null&&!gkjh.isEmpty()){
			for(YC_GKFS gkfs:gkjh){
				if(StringUtils.isNotBlank(gkfs.getDqcsky())){
					if("0".equals(gkfs.getDqcsky())){//当前城市不可预约
						is_can=false;
						if(toast){
							ToastUtils.Toast_default(context, "当前城市不能预订");
						}
						break;
					}
				}
			}
		}
		return is_can;
	}
	/**
	 * Every rule must list cplx; the first rule that does not stops the scan and returns false.
	 */
	public boolean currentProductTypeCanUser(Context context,boolean toast,String cplx) {
		boolean is_can=true;
		if(gkjh!=null&&!gkjh.isEmpty()){
			for(YC_GKFS gkfs:gkjh){
				// A blank getKycplx() rejects. Otherwise cplx must be one of its comma-separated
				// codes, so "1" does not match "10".
				if(!StringUtils.isBlank(gkfs.getKycplx())){
					if(ArrayUtils.contains(StringUtils.split(gkfs.getKycplx(), ","), cplx))
						continue;
				}
				is_can=false;
				if(toast){
					ToastUtils.Toast_default(context, "当前产品不能预订");
				}
				break;
			}
		}
		return is_can;
	}

}
