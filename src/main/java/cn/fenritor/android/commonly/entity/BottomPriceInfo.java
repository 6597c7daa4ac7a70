/*
 * Plain holder for what a bottom price bar shows: title, price text, detail title, button configs
 * with one shared click listener, and a full-height flag. Nothing is validated; each field stays
 * null or false until set.
 */
package cn.fenritor.android.commonly.entity;

import cn.fenritor.android.libary.customview.button.GroupButton;

import java.util.ArrayList;

/**
 * 描述 :底部栏:标题、价格、明细标题、按钮<br/>
 */
public class BottomPriceInfo {

	private String									title;
	private String									price;
	private String									detail_title;
	/**
	 * Button configs for a GroupButton; null unless set.
	 */
	private ArrayList<GroupButton.ButtonConfig>		buttons;
	/**
	 * Receives clicks for the buttons described in buttons.
	 */
	private GroupButton.OnItemsClickListener		oscl;
	/** 底部栏高度是否占满 */
	private boolean									isviewheightmatch_parent;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getDetail_title() {
		return detail_title;
	}

	public void setDetail_title(String detail_title) {
		this.detail_title = detail_title;
	}

	public ArrayList<GroupButton.ButtonConfig> getButtons() {
		return buttons;
	}

	public void setButtons(ArrayList<GroupButton.ButtonConfig> buttons) {
		this.buttons = buttons;
	}

	public GroupButton.OnItemsClickListener getOscl() {
		return oscl;
	}

	public void setOscl(GroupButton.OnItemsClickListener oscl) {
		this.oscl = oscl;
	}

	public boolean isIsviewheightmatch_parent() {
		return isviewheightmatch_parent;
	}

	public void setIsviewheightmatch_parent(boolean isviewheightmatch_parent) {
		this.isviewheightmatch_parent = isviewheightmatch_parent;
	}
}
