/*
 * Holds travel approval state shared across screens in one lazily created instance. It keeps
 * borrow reasons, attachments, the latest supplement detail, the travel and daily expense bodies,
 * their grouped lists and the selected list. Fields are public and are written directly by screens
 * and logic; nothing here resets them.
 */
package cn.fenritor.android.cache.approvalcache;

import cn.fenritor.android.approval.entity.TravelAndApprovalAddpicinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailBody;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailBodyinfos;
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
	/** 差旅报销单的费用明细 */
	public TravelAndApprovalReimburseDetailBody	bodyinfos;
	/** 日常报销单的费用明细 */
	public TravelAndApprovalReimburseDetailBody	dailyBodyinfos;
	/** 报销单选中的费用 */
	public List<TravelAndApprovalReimburseDetailBodyinfos>	selectList	= new ArrayList<TravelAndApprovalReimburseDetailBodyinfos>();
	/** 报销单的交通、住宿、其他费用 */
	public List<TravelAndApprovalReimburseDetailBodyinfos>	jtBodyinfos, zsBodyinfos, qtBodyinfos;
	/** 费用明细页是否从已有的一条进入 */
	public boolean	isItem;

	/**
	 * Synchronized so that concurrent first calls create only one instance; reads and writes of
	 * the fields themselves are not synchronized.
	 */
	public static synchronized ApprovalCache getInstance() {
		if (instance == null) {
			instance = new ApprovalCache();
		}
		return instance;
	}
}
