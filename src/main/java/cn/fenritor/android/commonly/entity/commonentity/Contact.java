/*
 * Serializable traveller passed between pickers and editors through Intent extras and kept in the
 * caches. Sex and passenger type are string codes, certificates sit in zjjh, and the cost-centre
 * fields have getters only. Pickers such as SelectCommonContactsActivity identify contacts by id,
 * so id must be set for selection to work.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import cn.fenritor.android.commonly.entity.b2centity.ZJDX;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 描述 :常用联系人(出行人)<br/>
 */
public class Contact implements Serializable {

	private static final long	serialVersionUID	= 1L;
	private String				id;				// 联系人id
	private String				name;			// 姓名
	private String				phone;			// 手机号
	private String				sex;			// 性别 1男 2女
	private String				passengertype;	// 1成人 2儿童
	/**
	 * RegularPassengerEditActivity.save rebuilds this list with the edited certificate first; null
	 * means the contact has no certificates.
	 */
	private ArrayList<ZJDX>		zjjh;			// 证件
	private String				cct;			// 成本中心代码
	private String				cmc;			// 成本中心名称

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getPassengertype() {
		return passengertype;
	}

	public void setPassengertype(String passengertype) {
		this.passengertype = passengertype;
	}

	public ArrayList<ZJDX> getZjjh() {
		return zjjh;
	}

	public void setZjjh(ArrayList<ZJDX> zjjh) {
		this.zjjh = zjjh;
	}

	public String getCct() {
		return cct;
	}

	public String getCmc() {
		return cmc;
	}
}
