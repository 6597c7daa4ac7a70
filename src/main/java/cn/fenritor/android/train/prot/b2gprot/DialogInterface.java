/*
 * Callback with no arguments, run by TrainLogic.TextDialog after confirm is tapped.
 */
package cn.fenritor.android.train.prot.b2gprot;

/**
 * 描述 :对话框确定回调<br/>
 */
public interface DialogInterface {

	void execute();
}
