/*
 * Single-method callback that hands an ad query's VisaAdavitiseinfos list to its caller.
 */
package cn.fenritor.android.commonly.inter;

import cn.fenritor.android.visa.entity.VisaAdavitiseinfos;

import java.util.List;

/**
 * 描述 :广告查询结果,失败时为null<br/>
 */
public interface AdvitiseResult {

	void getAdvResult(List<VisaAdavitiseinfos> ggjh);
}
