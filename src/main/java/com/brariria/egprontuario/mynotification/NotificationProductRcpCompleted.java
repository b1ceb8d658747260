/*
 * An event with no fields, so other code can tell it apart only by its type.
 */
package com.brariria.egprontuario.mynotification;

public class NotificationProductRcpCompleted {

	public NotificationProductRcpCompleted() {
		super();
	}
}
