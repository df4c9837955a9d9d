/*
 * Holds a string value, a jzq string and an int image id; getValue returns pkgName, and img is 0
 * until set.
 */
package com.lanvovia.sd.mobileclient.model;

public class SingleValue {

	private String pkgName;
	private String jzq;
	private int img;
	
	public String getValue() {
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

	public void setValue(String pkgName) {
		this.pkgName = pkgName;
	}

	public void setJzq(String jzq) {
		this.jzq = jzq;
	}
}
