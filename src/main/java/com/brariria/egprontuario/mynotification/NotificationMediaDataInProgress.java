/*
 * A read-only event value that pairs a media ID with an integer progress figure for a media data
 * operation still running.
 */
package com.brariria.egprontuario.mynotification;

public class NotificationMediaDataInProgress {

	private String mediaID;
	private int progress;

	public NotificationMediaDataInProgress(String mediaID, int progress) {
		super();
		this.mediaID = mediaID;
		this.progress = progress;
	}

	public String getMediaID() {
		return mediaID;
	}

	public int getProgress() {
		return progress;
	}
}
