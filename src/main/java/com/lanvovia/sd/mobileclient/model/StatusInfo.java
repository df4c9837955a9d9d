/*
 * Holds a status string, a message and a success flag; success reads false and both strings null
 * until set.
 */
package com.lanvovia.sd.mobileclient.model;

public class StatusInfo {
	private String status;
	private String message;
	private boolean success;

	public String getStatus() { return status; }
	public void setStatus(String status) { this.status = status; }
	public String getMessage() { return message; }
	public void setMessage(String message) { this.message = message; }
	public boolean isSuccess() { return success; }
	public void setSuccess(boolean success) { this.success = success; }
}
