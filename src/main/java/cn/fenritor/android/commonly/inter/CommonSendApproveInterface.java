/*
 * Single-method callback that delivers the chosen ApproverPeopleInfo list back to the
 * submit-for-approval dialog.
 */
package cn.fenritor.android.commonly.inter;

import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;

import java.util.List;

/**
 * 描述 :送审框接收选好的审批人<br/>
 */
public interface CommonSendApproveInterface {

	void refreshsendApproveChoosePeople(List<ApproverPeopleInfo> infos);
}
