package com.lanvovia.sd.mobileclient.model;

/**
 * img reads 0 until setImg is called; the other fields stay null.
 */
public class PkgBalanceEntity {

	private String pkgName;
	private String jzq;
	private int img;
	
	public String getPkgName() {
		return pkgName;
	}
	
	public String getJzq() {
		return jzq;
	}
	
	public int getImg() {
		return img;
	}

	public void setImg(int img) {
		this.img = img;
	}

	public void setPkgName(String pkgName) {
		this.pkgName = pkgName;
	}

	public void setJzq(String jzq) {
		this.jzq = jzq;
	}
}
