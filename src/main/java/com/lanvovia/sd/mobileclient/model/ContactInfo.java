/*
 * Plain holder of seven string fields. Some getter names differ from their fields: getCity returns
 * offerDesc and getMobile returns prodprcName. The setters keep the field names, so a value given
 * to setOfferDesc comes back from getCity.
 */
package com.lanvovia.sd.mobileclient.model;

/**
 * Holds one business record as given strings. Nothing is parsed or checked, and each field stays
 * null until its setter runs.
 */
public class ContactInfo {
    private String offerCode;
    private String offerDesc;
    private String prodprcId;
    private String prodprcName;
    private String useTime;
    private String accessId;
    private String bossCode;

	public String getAccessId() {
		return accessId;
	}

	public String getBossCode() {
		return bossCode;
	}

	public String getOfferCode() {
		return offerCode;
	}

	/**
	 * Reads offerDesc; the class has no separate city field.
	 */
	public String getCity() {
		return offerDesc;
	}

	public String getProdprcId() {
		return prodprcId;
	}

	/**
	 * Reads prodprcName, which only setProdprcName writes.
	 */
	public String getMobile() {
		return prodprcName;
	}

	public String getUseTime() {
		return useTime;
	}

	public void setAccessId(String accessId) {
		this.accessId = accessId;
	}

	public void setBossCode(String bossCode) {
		this.bossCode = bossCode;
	}

	public void setOfferCode(String offerCode) {
		this.offerCode = offerCode;
	}

	public void setOfferDesc(String offerDesc) {
		this.offerDesc = offerDesc;
	}

	public void setProdprcId(String prodprcId) {
		this.prodprcId = prodprcId;
	}

	public void setProdprcName(String prodprcName) {
		this.prodprcName = prodprcName;
	}

	public void setUseTime(String useTime) {
		this.useTime = useTime;
	}
}
