/*
 * Read-only holder for travel-control flags and the travellers listed on the approval. The flags
 * are strings; CacheB2GData.booleanYgkzCxr, for one, compares sfkzcxr against "1".
 */
package cn.fenritor.android.commonly.entity.b2gentity;

import cn.fenritor.android.commonly.entity.commonentity.Contact;

import java.util.List;

/**
 * 描述 :因公出行管控信息:是否预订人、是否按审批管控出行人、审批带出的出行人<br/>
 */
public class KzxcInfo {

	private String			sfydr;		// 是否预订人 1是
	private String			sfkzcxr;	// 是否按审批管控出行人 1是
	private List<Contact>	spContacts;	// 审批单上的出行人

	public String getSfydr() {
		return sfydr;
	}

	public String getSfkzcxr() {
		return sfkzcxr;
	}

	public List<Contact> getSpContacts() {
		return spContacts;
	}
}
