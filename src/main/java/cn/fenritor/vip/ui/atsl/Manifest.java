/*
 * Exposes the custom JPUSH_MESSAGE permission name as a string constant.
 */
package cn.fenritor.vip.ui.atsl;

public final class Manifest {

	public static final class permission {
		public static final java.lang.String JPUSH_MESSAGE = "cn.fenritor.vip.ui.atsl.permission.JPUSH_MESSAGE";
	}
}
