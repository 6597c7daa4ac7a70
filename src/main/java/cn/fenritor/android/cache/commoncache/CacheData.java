/*
 * Keeps process-wide traveller state: a static list of chosen travellers, and a builder that turns
 * the member in CacheLoginMemberInfo into a Contact.
 */
package cn.fenritor.android.cache.commoncache;

import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.member.response.LoginResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 :通用缓存<br/>
 */
public class CacheData {

	/** 已选的出行人 */
	public static List<Contact>	Contacts	= new ArrayList<Contact>();

	/**
	 * 登录会员本人作为出行人,未登录为null
	 * 
	 * @param yycj
	 *            使用场景
	 */
	public static Contact getVipContact(int yycj) {
		LoginResponse member = CacheLoginMemberInfo.getVipMember();
		if (member == null) {
			return null;
		}
		Contact contact = new Contact();
		contact.setId(member.getHyid());
		contact.setName(member.getXm());
		contact.setPhone(member.getSjh());
		contact.setSex(member.getXb());
		// Only the id, name, phone, sex, passenger type and certificates are filled; the
		// cost-centre fields stay null. The passenger type is fixed at "1".
		contact.setPassengertype("1");
		contact.setZjjh(member.getZjjh());
		return contact;
	}
}
