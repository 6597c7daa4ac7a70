/*
 * Serializable holder for a delivery record whose only exposed value is the psf string.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import java.io.Serializable;

/**
 * 描述 :配送信息,psf为快递费<br/>
 */
public class PSDX implements Serializable {

	private static final long	serialVersionUID	= 1L;
	private String				psf;	// 快递费

	public String getPsf() {
		return psf;
	}
}
