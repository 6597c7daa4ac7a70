/*
 * Response carrying the member's frequent contacts in lxrjh, filled by field name when parsed; the
 * list is null if absent.
 */
package cn.fenritor.android.commonly.response;

import cn.fenritor.android.commonly.entity.commonentity.Contact;

import java.util.ArrayList;

/**
 * 描述 :会员常用联系人返回<br/>
 */
public class CommonContactsResponse extends BaseResponse {

	private static final long	serialVersionUID	= 1L;
	private ArrayList<Contact>	lxrjh;	// 常用联系人

	public ArrayList<Contact> getLxrjh() {
		return lxrjh;
	}
}
