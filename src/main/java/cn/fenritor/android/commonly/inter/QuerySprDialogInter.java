/*
 * Single-method callback that hands the selected Contact list back to its caller.
 */
package cn.fenritor.android.commonly.inter;

import cn.fenritor.android.commonly.entity.commonentity.Contact;

import java.util.List;

/**
 * 描述 :选择审批出行人回调<br/>
 */
public interface QuerySprDialogInter {

	void ChooseSprContacts(List<Contact> sprcontacts);
}
