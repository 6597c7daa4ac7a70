/*
 * Holds the advert query and the certificate-type helpers. The advert query reports every outcome
 * through AdvitiseResult and passes null on both rejection and network failure, so callers must
 * handle null. The certificate helpers build type-only ZJDX lists for travel and for airport
 * service, and map type codes to names with the CERT_TYPES table.
 */
package cn.fenritor.android.commonly.logic.b2glogic;

import android.content.Context;

import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.inter.AdvitiseResult;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.visa.request.VisaAdvitiseRequest;
import cn.fenritor.android.visa.response.VisaAdvitiseResponse;

import java.util.ArrayList;

import org.xutils.ex.HttpException;

/**
 * 描述 :旅游逻辑(广告、证件)<br/>
 */
public class TravelLogic {

	// ---- 广告 ----

	/**
	 * 查询广告位的广告,失败时回调null
	 */
	public static void doAdvitiseRequest(Context context, VisaAdvitiseRequest request,
			final AdvitiseResult result) {
		new ProgressDialog(context, false).startNetWork(
				new RequestForJson(VeApplication.getAppTravelType()).getAdvitise(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(String json) {
						VisaAdvitiseResponse response = PraseUtils.parseJson(json,
								VisaAdvitiseResponse.class);
						result.getAdvResult(response.isSuccess() ? response.getGgjh() : null);
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
						// A network failure is reported the same way as a rejected response.
						result.getAdvResult(null);
					}
				});
	}

	// ---- 证件 ----

	/** 证件类型代码和名称 */
	private static final String[][]	CERT_TYPES	= { {"1003401", "身份证"}, {"1003402", "护照"}, {"1003403", "军官证"}, {"1003404", "港澳通行证"}, {"1003405", "台胞证"}, {"1003406", "回乡证"}};

	/** 旅游可用的证件类型 */
	public static ArrayList<ZJDX> canSupportCertType() {
		// Five codes: every code in the table except 1003403.
		return certTypes("1003401", "1003402", "1003404", "1003405", "1003406");
	}

	/** 机场服务可用的证件类型 */
	public static ArrayList<ZJDX> canAirSerSupportCertType() {
		// Three codes: 1003401 through 1003403.
		return certTypes("1003401", "1003402", "1003403");
	}

	private static ArrayList<ZJDX> certTypes(String... types) {
		ArrayList<ZJDX> list = new ArrayList<ZJDX>();
		for (String zjlx : types) {
			ZJDX zjdx = new ZJDX();
			// Only the type is set, and the other ZJDX fields keep their defaults. The list
			// follows the order of the arguments.
			zjdx.setZjlx(zjlx);
			list.add(zjdx);
		}
		return list;
	}

	/** 证件类型代码转名称,未知为"其他证件" */
	public static String formatTypeToName(String zjlx) {
		for (String[] type : CERT_TYPES) {
			// Linear search over the six pairs. A null or unknown code falls through to the
			// default name.
			if (type[0].equals(zjlx)) {
				return type[1];
			}
		}
		return "其他证件";
	}
}
