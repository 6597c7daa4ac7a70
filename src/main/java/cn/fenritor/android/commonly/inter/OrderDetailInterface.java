package cn.fenritor.android.commonly.inter;

/**
 * 描述 :送审框回调页面<br/>
 */
public interface OrderDetailInterface {

	/** 送审成功后刷新页面 */
	void refreshViewRequest();

	/** 送审框打开时交给页面,页面选好审批人后经它传回 */
	void refreshCommonSendApproveInterface(CommonSendApproveInterface approveinterface);
}
