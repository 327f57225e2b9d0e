/*
 * Holder with no methods for six strings; Radius is kept as text, not as a number.
 */
package com.fenrevan.ml.model;

public class Login{

	public String Designation;
	public String Message;
	public String Username;
	public String Radius;
	public String Status;
	public String Auth_token;
}
