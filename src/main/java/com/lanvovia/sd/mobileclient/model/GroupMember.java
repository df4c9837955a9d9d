package com.lanvovia.sd.mobileclient.model;

/**
 * The customer manager: name (first row), phone, group name (third row).
 */
public class GroupMember {
	private String name;
	private String phone;
	private String groupName;

	public String getEmail() { return name; }
	public void setName(String name) { this.name = name; }
	public String getPhone() { return phone; }
	public void setPhoneNum(String phoneNum) { this.phone = phoneNum; }
	public String getAddress() { return groupName; }
	public void setGroupName(String groupName) { this.groupName = groupName; }
}
