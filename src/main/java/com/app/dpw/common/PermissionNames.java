/*
 * Holds two permission key strings as public static fields.
 */
package com.app.dpw.common;

public class PermissionNames {

	public static String contactsPermission = "read_contacts";
	public static String callLogPermission = "read_call_logs";
}
