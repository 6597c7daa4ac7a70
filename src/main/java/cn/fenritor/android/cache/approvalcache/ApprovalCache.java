package cn.fenritor.android.cache.approvalcache;

import cn.fenritor.android.approval.entity.TravelAndApprovalAddpicinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalShijianinfos;
import cn.fenritor.android.approval.response.TravelAndApprovalSupplyDetailResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 :差旅审批缓存<br/>
 */
public class ApprovalCache {

	private static ApprovalCache				instance;
	/** 借支事由(基础数据) */
	public List<TravelAndApprovalShijianinfos>	jzsy	= new ArrayList<TravelAndApprovalShijianinfos>();

	// ---- 借支、补录、报销 ----
	/** 最近打开的费用补录详情 */
	public TravelAndApprovalSupplyDetailResponse	supplyDetailResponse;
	/** 当前单据的附件 */
	public List<TravelAndApprovalAddpicinfos>	piclist	= new ArrayList<TravelAndApprovalAddpicinfos>();


	public static synchronized ApprovalCache getInstance() {
		if (instance == null) {
			instance = new ApprovalCache();
		}
		return instance;
	}
}
