/*
 * Holds one message-category row with no logic of its own. getId is a second getter for typeId,
 * and getName and setName are a second pair for typeName, so both naming schemes read and write
 * the same two fields.
 */
package com.lanvovia.sd.mobileclient.db.dao.model;

/**
 * A message category (t_msg_type); typeId is the key.
 */
public class MsgType {
	private String typeId;
	private String typeName;
	private String typeIcon;
	/**
	 * order and receiveTime are boxed and stay null until set, so unboxing them without a check
	 * throws a NullPointerException.
	 */
	private Integer order;
	private Long receiveTime;

	public String getTypeId() { return typeId; }
	public void setTypeId(String typeId) { this.typeId = typeId; }
	public String getId() { return typeId; }
	public String getTypeName() { return typeName; }
	public void setTypeName(String typeName) { this.typeName = typeName; }
	public String getName() { return typeName; }
	public void setName(String name) { this.typeName = name; }
	public String getTypeIcon() { return typeIcon; }
	public void setTypeIcon(String typeIcon) { this.typeIcon = typeIcon; }
	public Integer getOrder() { return order; }
	public void setOrder(Integer order) { this.order = order; }
	public Long getReceiveTime() { return receiveTime; }
	public void setReceiveTime(Long receiveTime) { this.receiveTime = receiveTime; }
}
