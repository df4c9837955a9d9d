/*
 * Record of a history entry: a nullable Long id and its key_name text, with getKeyword and
 * setKeyName as alias accessors of key_name.
 */
package com.lanvovia.sd.mobileclient.db.dao.model;

public class History {

	/**
	 * Boxed, so an entry built with the empty constructor has a null id.
	 */
	private Long id;
	/** History内容 */
	private String key_name;

	public History() {
	}

	public History(Long id) {
		this.id = id;
	}

	public History(Long id, String key_name) {
		this.id = id;
		this.key_name = key_name;
	}

	public Long getId() {
		return id;
	}

	public String getKey_name() {
		return key_name;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setKey_name(String key_name) {
		this.key_name = key_name;
	}

	public String getKeyword() {
		return key_name;
	}

	public void setKeyName(String keyName) {
		this.key_name = keyName;
	}
}
