package cn.fenritor.android.member.request.b2c;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 描述 :设备注册请求<br/>
 */
public class EquipmentRegistrationRequest extends BaseRequest {

	private String	sblx;	// 设备类型
	private String	sbxh;	// 设备型号

	public void setSblx(String sblx) {
		this.sblx = sblx;
	}

	public void setSbxh(String sbxh) {
		this.sbxh = sbxh;
	}
}
