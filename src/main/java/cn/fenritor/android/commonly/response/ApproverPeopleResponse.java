/*
 * Response listing selectable approvers as Contact objects; sprjh stays null when the parsed reply
 * has no such field.
 */
package cn.fenritor.android.commonly.response;

import cn.fenritor.android.commonly.entity.commonentity.Contact;

import java.util.ArrayList;

/**
 * 描述 :可选的审批人<br/>
 */
public class ApproverPeopleResponse extends BaseResponse {

	private static final long	serialVersionUID	= 1L;
	private ArrayList<Contact>	sprjh;

	public ArrayList<Contact> getSprjh() {
		return sprjh;
	}
}
