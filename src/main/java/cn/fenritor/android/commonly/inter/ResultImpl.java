package cn.fenritor.android.commonly.inter;

/**
 * 描述 :结果回调<br/>
 */
public interface ResultImpl {

	/**
	 * @param ok
	 *            是否成功
	 */
	void onResult(boolean ok);
}
