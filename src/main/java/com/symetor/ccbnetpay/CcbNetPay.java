/*
 * Starts a merchant payment either in the bank's installed app or in an in-app H5 page. Both paths
 * first call checkSdkVer, which sends the SDK and OS versions to the bank server and gets back a
 * URL path used to build the payment URL. The app path then makes a second request for the URL
 * that opens the app. Failures go as text to the optional listener on the UI thread, and every
 * path ends by closing the optional progress dialog.
 */
package com.symetor.ccbnetpay;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.symetor.ccbnetpay.dialog.CCBProgressDialog;
import com.symetor.ccbnetpay.util.NetUtil;
import com.symetor.ccbnetpay.util.SyncMessageReminder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * <strong>功能:提供给商户应用于建行直连支付模块</strong>
 * </p>
 * 
 */

public class CcbNetPay {

	/**
	 * Must be an Activity, since it is used for the package manager, for startActivity and for
	 * runOnUiThread.
	 */
	private Activity context;
	
	public static final String SDK_VERSION = "1.0.1";          //SDK版本号
	
	/**
	 * Paths are appended to this directly, so an override set through the ccb.bank.url property
	 * must end with a slash.
	 */
	private final String bankURL = System.getProperty("ccb.bank.url", "https://ibsbjstar.symetor.com.cn/");         //建行请求地址
	/**
	 * Built from bankURL, which works because field initializers run in declaration order.
	 */
	private final String sdkCheckURL = bankURL + "CCBIS/B2CMainPlatP1";  //校验SDK版本的地址
	
	/**
	 * Possible values of the "mykey" entry returned by checkSdkVer; callers treat only "1" as
	 * failure.
	 */
	public final static String CHECK_NORMAL = "2";                 //校验服务器通讯正常
	public final static String OTHER_EXCE = "1";                   //其它异常
	public final static String APP_TYPE = "1";                     //APP服务信息校验类型
	
	public final static String ANALYSIS_SDK_MSG = "校验SDK版本有误";    
	public final static String ANALYSIS_BUSINESS_MSG = "解析商户加密串有误";   
	public final static String CCB_PAY_PAGE_MSG = "建行支付页面加载失败";   
	
	public final static String CCBAPP_PACKAGE_NAME = "com.chinamworld.main";
	
	/**
	 * Both are optional: with a null listener, error messages are dropped; with a null dialog,
	 * dismissDia does nothing.
	 */
	private SyncMessageReminder.OnSyncMessageReceivedListener listener = null;
	private CCBProgressDialog dialog = null;
	
	public CcbNetPay(Activity context, SyncMessageReminder.OnSyncMessageReceivedListener listener, CCBProgressDialog dialog){
		this.context = context;
		this.listener = listener;
		this.dialog = dialog;
	}

	public CcbNetPay(Activity context){
		this.context = context;
	}
	
	public CcbNetPay(Activity context, CCBProgressDialog dialog){
		this.context = context;
		this.dialog = dialog;
	}
	
	
	
	/**
	 * 功能：判断建行客户端是否安装 包含返回值，true：安装，false：未安装
	 */
	private boolean checkAppInstalled(String packageName) {
		PackageManager pm = context.getPackageManager();
		boolean installed = false;
		// getLaunchIntentForPackage returns null both when the package is absent and when it has
		// no launcher activity, so either case counts as not installed.
		Intent checkIntent = pm.getLaunchIntentForPackage(packageName);
		if (checkIntent != null) {
			installed = true;
			Log.i("---CcbNetPay---", "已经安装了建行APP");
		} else {
			Log.i("---CcbNetPay---", "没有安装建行APP");
			installed = false;
		}
		return installed;
	}
	
	
	
	/**
	 * 根据商户端传入加密串控制走app或h5流程
	 */
	public void doStartAppOrH5(String mertString){
		// An INSTALLNUM above 1 forces H5 even when the app is installed: INSTALLNUM=3 goes to
		// doStartH5, while INSTALLNUM=1 or no INSTALLNUM goes on to the install check.
		if(hasInstallNum(mertString)){		
			doStartH5(mertString);
		}else{       //INSTALLNUM值不大于1时...
            if(checkAppInstalled(CCBAPP_PACKAGE_NAME)){   //安装了建行APP
            	doStartApp(mertString);
            }else{           //没安装建行APP
            	doStartH5(mertString);
            }
		}
		
	}
	
	/**
	 * doStartApp()
	 * 第一个接口，控制走APP流程
	 * @ return void
	 */
	public void doStartApp(String mertString){
		//首先判断INSTALLNUM的值
		if(hasInstallNum(mertString)){
			// Repeats the INSTALLNUM check so that direct callers of doStartApp also respect it.
			doStartH5(mertString);
		}else{       //INSTALLNUM值不大于1时...
			Map<String,String> checkResult = checkSdkVer(mertString,1);
			Log.i("封装请求url：", ""+checkResult);
			String checkKey = checkResult.get("mykey");
			String checkVal = checkResult.get("myval");
			if("1".equals(checkKey)){    //校验异常(可能包含sdk版本和其它异常)
				dismissDia();
				onSendMsgDialog(1, checkVal);
			}else{                       //校验正常，继续执行
				// Replaces every TXCODE=520100 in the built URL with TXCODE=SDK001; if there is
				// none, the URL is sent unchanged.
				checkVal = checkVal.replace("TXCODE=520100", "TXCODE=SDK001");
				Log.i("组装完整后的url：", checkVal);
			    try {
					String jsonNetRs = NetUtil.sendGet(checkVal);
					Log.i("获得服务器返回结果：", jsonNetRs);
					JSONObject obj = new JSONObject(jsonNetRs);
					// A missing SUCCESS key makes getBoolean throw JSONException, which is
					// reported as ANALYSIS_BUSINESS_MSG.
					boolean flag = obj.getBoolean("SUCCESS");
					if(!flag){
						String msg = obj.getString("ERRORMSG");
						dismissDia();
						onSendMsgDialog(1, msg);
					}else{
						String appUrl = obj.getString("OPENAPPURL");
						Log.i("解析url得到appURL---：", appUrl);
						// If no activity can handle OPENAPPURL, startActivity throws and the
						// generic catch reports CCB_PAY_PAGE_MSG.
						Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(appUrl));
						context.startActivity(intent);
						dismissDia();
					}
				} catch (JSONException e) {
					dismissDia();
					onSendMsgDialog(1, ANALYSIS_BUSINESS_MSG);
					Log.i("解析商户url异常---：", e.getMessage());
				} catch (Exception e) {
					dismissDia();
					onSendMsgDialog(1, CCB_PAY_PAGE_MSG);
					Log.i("跳转建行APP支付页面异常：", e.getMessage());
				}
			    
			}
		}
		
	}
    
	/**
	 * doStartH5()
	 * 第二个接口，直接跳转到H5页面
	 * @ return void
	 */
	public void doStartH5(String mertString){
		Map<String,String> checkResult = checkSdkVer(mertString,2);
		Log.i("跳转到H5路径：", ""+checkResult);
		String checkKey = checkResult.get("mykey");
		String checkVal = checkResult.get("myval");
		if("1".equals(checkKey)){    //校验异常(可能包含sdk版本和其它异常)
			dismissDia();
			onSendMsgDialog(1, checkVal);
		}else{                       //校验正常，继续执行
			// The built URL reaches H5PayActivity as the "url" extra.
			Intent intent = new Intent(this.context, H5PayActivity.class);
			intent.putExtra("url",checkVal);
			this.context.startActivity(intent); 
			dismissDia();
		}
		
	}
	
	
	/**
	 * checkSdkVer()
	 * 校验sdk版本号，并组装跳转地址。
	 * 返回结果使用Map集合封装："mykey"为校验结果，"myval"为跳转地址或错误信息。
	 * @ return Map
	 */
	public Map<String,String> checkSdkVer(String mertString,int postion){
		//1.0 取得客户端操作系统版本信息
		String sysVersion = Build.VERSION.RELEASE;
		Map<String,String> map = new HashMap<String, String>();
		Log.i("---客户端操作系统版本---", sysVersion);
		//2.0 拼装校验地址
		String remarkOne = NetUtil.getKeyWords(mertString, "MERCHANTID=");
		String remarkTwo = NetUtil.getKeyWords(mertString, "BRANCHID=");
		// The check request carries the SDK version, the OS version, and the MERCHANTID and
		// BRANCHID values taken from the merchant string.
		String checkSdkStr= sdkCheckURL +"?CCB_IBSVersion=V6&PT_STYLE=3&TXCODE=SJSF01&APP_TYPE="
				+APP_TYPE +"&SDK_VERSION="+SDK_VERSION+"&SYS_VERSION="+sysVersion+"&REMARK1="
				+remarkOne+"&REMARK2="+remarkTwo;
		
		//3.0 读取服务器返回信息
		String newurls = "";
		String jsonkey = "";
		try{
			Log.i("---sdk版本访问路径---", checkSdkStr);
			 String sdkCheckRs = NetUtil.sendGet(checkSdkStr);
			 Log.i("---sdk版本结果---", sdkCheckRs);
			 JSONObject obj = new JSONObject(sdkCheckRs);
			 boolean isSuc = obj.getBoolean("SUCCESS");   
			 if(isSuc){       //SDK版本校验通过
				  String urlPath = obj.getString("URLPATH");
				  String urlPubData = obj.getString("URLPUBDATA");
				 Log.i("--解析sdkCheckRs--：", urlPath +"--" +urlPubData);
				// No1：走APP流程
				 if(1==postion){
					 // For example, with URLPATH "p" and URLPUBDATA "d" this gives
					 // bankURL+"p?d&"+mertString+"&APP_TYPE=1&SDK_VERSION=1.0.1&SYS_VERSION="+sysVersion,
					 // while the H5 branch gives bankURL+"p?"+mertString.
					 newurls = bankURL +urlPath +"?" +urlPubData +"&" +mertString +"&APP_TYPE="+APP_TYPE +"&SDK_VERSION="+SDK_VERSION+"&SYS_VERSION="+sysVersion;
					 Log.i("---组装新的跳转App的url---", newurls);
				}else{      //         走H5流程
					 newurls = bankURL +urlPath +"?" +mertString;
					 Log.i("---组装新的跳转H5的url---", newurls);
				}
				 jsonkey = CHECK_NORMAL;
			 } else {             //可能是SDK版本校验异常 或者其它异常
				 jsonkey = OTHER_EXCE;
				// On failure, the server's own ERRORMSG becomes the text shown to the user.
				newurls = obj.getString("ERRORMSG");
			 }
		}catch(JSONException e){
			//判断是app端解析sdk版本信息异常  
			Log.i("---解析sdk版本结果信息异常---", e.getMessage());
			jsonkey = OTHER_EXCE;
			// A malformed or incomplete server reply ends up here, separately from network
			// failures.
			newurls = ANALYSIS_SDK_MSG;
		}catch(Exception e){
			//判断是app端校验sdk版本网络通讯异常 
			Log.i("---校验sdk版本信息异常---", e.getMessage());
			jsonkey = OTHER_EXCE;
			newurls = CCB_PAY_PAGE_MSG;
		}
		// Both keys are always set, because every branch assigns jsonkey and newurls.
		map.put("mykey", jsonkey);
		map.put("myval", newurls);
		return map;
	}
	
	/**
	 * 获取SDK版本
	 */
	public String getVersion(){
		return SDK_VERSION;
	}
	
	
	/**
	 * 功能：在UI线程中通知监听者显示消息
	 * 
	 * @param msgId
	 *            消息id
	 * @param msgInfo
	 *            消息信息
	 */
	public void onSendMsgDialog(int msgId,String msgInfo) {
		if(listener!=null){
			// runOnUiThread runs the reminder at once if the caller is already on the UI thread,
			// and otherwise posts it to that thread.
			context.runOnUiThread(new SyncMessageReminder(msgId,msgInfo,listener));
		}
	}
	
	
	/**
	 * hasInstallNum(String mertString)
	 * 判断商户加密串内的INSTALLNUM值是否存在且是否大于1
	 * @return
	 */
	public boolean hasInstallNum(String mertString){
		boolean flag = true;
		// This finds INSTALLNUM anywhere in the string, but the value is then read with the key
		// "INSTALLNUM=".
		if( -1 == mertString.indexOf("INSTALLNUM") ){
			flag = false;
		}else{       //存在INSTALLNUM
			String strNum = NetUtil.getKeyWords(mertString, "INSTALLNUM=");
			Log.i("---INSTALLNUM的值---", strNum);
			// An empty value is treated as if INSTALLNUM were absent.
			if(0==strNum.length() || "".equals(strNum)){
				flag = false;
			}else{       //值不为空，判断是否大于1
				// A non-numeric value makes Integer.parseInt throw NumberFormatException, which is
				// not caught here and reaches the caller.
				if(Integer.parseInt(strNum)>1){
					flag = true;
				}else{
					flag = false;
				}
			}
		}
		return flag;
	}
	
	
	/**
	 * 关闭进度框
	 */
	public void dismissDia(){
		if(null != dialog){
			dialog.disDialog();
		 }
	}
}
