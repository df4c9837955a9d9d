/*
 * Groups OpenService entries into two lists, one for base and one for add-value services.
 */
package com.lanvovia.sd.mobileclient.model;

import java.util.List;

public class OpenServiceEntity {
	private List<OpenService> baseBuiness;
	private List<OpenService> addValueBuniess;

	/**
	 * The add-value list is read and written through getAddValue and setAddValue. Both lists are
	 * stored and returned by reference and are null until set.
	 */
	public List<OpenService> getAddValue() {
		return addValueBuniess;
	}

	public List<OpenService> getBaseBuiess() {
		return baseBuiness;
	}

	public void setAddValue(List<OpenService> addValue) {
		this.addValueBuniess = addValue;

	}

	public void setBaseBuiness(List<OpenService> baseBuiness) {
		this.baseBuiness = baseBuiness;
	}
}
