/*
 * On every broadcast it receives, registers the app with the WeChat open SDK using the value that
 * SharedPreferencesUtils.get returns for WX_APP_ID; the intent's contents are ignored.
 */
package cn.fenritor.vip.ui.atsl.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

    	IWXAPI msgApi = WXAPIFactory.createWXAPI(context, SharedPreferencesUtils.get("WX_APP_ID"));
        // 将该app注册到微信
        msgApi.registerApp(SharedPreferencesUtils.get("WX_APP_ID"));
    }
}
