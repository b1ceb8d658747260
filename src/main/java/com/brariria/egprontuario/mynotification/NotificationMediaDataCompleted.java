/*
 * A read-only event value that carries a media ID and an error string for a finished media data
 * operation.
 */
package com.brariria.egprontuario.mynotification;

public class NotificationMediaDataCompleted {

	private String mediaID;
	private String error;

	public NotificationMediaDataCompleted(String mediaID, String error) {
		super();
		this.mediaID = mediaID;
		this.error = error;
	}

	public String getMediaID() {
		return mediaID;
	}

	public String getError() {
		return error;
	}
}
