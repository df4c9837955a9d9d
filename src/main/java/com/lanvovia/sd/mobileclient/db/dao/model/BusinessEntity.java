/*
 * Holds one business record as a Serializable bean with private fields, a setter per field, and
 * getters that expose several fields under more than one name. Many getters are aliases: bid, sid,
 * bName, bIntroduce, bRate, bEffect and fbfid are each returned by two or more methods. A value
 * set once is therefore seen through all of its aliases, and changing one alias changes them all.
 */
package com.lanvovia.sd.mobileclient.db.dao.model;

import java.io.Serializable;

/**
 * One row of T_BIS (a business of the catalogue).
 */
public class BusinessEntity implements Serializable {
	/**
	 * bid backs getBid, getId, getImageResId and getIconType. getIconType boxes it, so it never
	 * returns null, and an unset bid reads as 0.
	 */
	private int bid;
	private String sid;
	private String bName;
	private String bImage;
	private String bDes;
	private String bIntroduce;
	/**
	 * bRate is shared by six getters and three setters: after setScope("x"), getLabel, getSummary,
	 * getPreferential, getBenefitText and getEffectName also return "x".
	 */
	private String bRate;
	private String bEffect;
	private String ptlName;
	private String vName;
	private String bType;
	private String brand;
	private String city;
	private int fbfid;
	private int bSort;
	private int bSort1;
	private int bSort2;
	private int bSort3;
	private int version;
	private int a_usable;

	public int getBid() { return bid; }
	public void setBid(int bid) { this.bid = bid; }
	public void setSid(String sid) { this.sid = sid; }
	public void setBName(String bName) { this.bName = bName; }
	public void setBImage(String bImage) { this.bImage = bImage; }
	public void setBDes(String bDes) { this.bDes = bDes; }
	public void setBIntroduce(String bIntroduce) { this.bIntroduce = bIntroduce; }
	public void setBRate(String bRate) { this.bRate = bRate; }
	public void setBEffect(String bEffect) { this.bEffect = bEffect; }
	public void setPtlName(String ptlName) { this.ptlName = ptlName; }
	public void setVName(String vName) { this.vName = vName; }
	public void setBType(String bType) { this.bType = bType; }
	public void setBrand(String brand) { this.brand = brand; }
	public void setCity(String city) { this.city = city; }
	public void setFbfid(int fbfid) { this.fbfid = fbfid; }
	public void setBSort(int bSort) { this.bSort = bSort; }
	public void setBSort1(int bSort1) { this.bSort1 = bSort1; }
	public void setBSort2(int bSort2) { this.bSort2 = bSort2; }
	public void setBSort3(int bSort3) { this.bSort3 = bSort3; }
	public void setVersion(int version) { this.version = version; }
	public void setA_usable(int a_usable) { this.a_usable = a_usable; }

	public Integer getIconType() { return bid; }
	public int getImageResId() { return bid; }
	public int getId() { return bid; }
	public String getCode() { return sid; }
	public String getBusinessCode() { return sid; }
	public String getBusinessNum() { return sid; }
	public String getName() { return bName; }
	public String getTitle() { return bName; }
	public String getImageUrl() { return bImage; }
	public String getDescription() { return bDes; }
	public String getDetail() { return bIntroduce; }
	/**
	 * getLinkUrl and getUrl return bIntroduce, the same text that getDetail returns.
	 */
	public String getLinkUrl() { return bIntroduce; }
	public String getUrl() { return bIntroduce; }
	public String getLabel() { return bRate; }
	public String getBenefitText() { return bRate; }
	public String getPreferential() { return bRate; }
	public String getSummary() { return bRate; }
	public String getEffectType() { return bEffect; }
	public String getTakeEffectType() { return bEffect; }
	/**
	 * Returns ptlName; bType is read only through getBType.
	 */
	public String getType() { return ptlName; }
	public String getScope() { return bRate; }
	/**
	 * Writes bRate, not a separate field, so it replaces any value set through setBRate or
	 * setEffectName.
	 */
	public void setScope(String scope) { this.bRate = scope; }
	public String getEffectName() { return bRate; }
	public void setEffectName(String effectName) { this.bRate = effectName; }
	public String getBType() { return bType; }
	public String getBrand() { return brand; }
	public String getCity() { return city; }
	public int getCbId() { return fbfid; }
	public int getTypeId() { return fbfid; }
	public int getBSort() { return bSort; }
	public int getBSort1() { return bSort1; }
	public int getBSort2() { return bSort2; }
	public int getBSort3() { return bSort3; }
	public int getVersion() { return version; }
	public int getA_usable() { return a_usable; }
}
