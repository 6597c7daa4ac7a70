package cn.fenritor.android.commonly.entity.b2centity;

/**
 * 描述 :证件(类型和号码),与通用证件相同,用于订单出行人展示和可选证件类型<br/>
 */
public class ZJDX extends cn.fenritor.android.commonly.entity.commonentity.ZJDX {

	private static final long	serialVersionUID	= 1L;
}
