/*
 * Single-method callback that receives one String result, the json parameter, from whoever invokes
 * it.
 */
package cn.fenritor.android.commonly.inter;

/**
 * 描述 :数据回调<br/>
 */
public interface DataCallBack {

	void execute(String json);
}
