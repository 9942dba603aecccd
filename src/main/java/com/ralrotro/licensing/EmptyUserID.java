/*
 * A UserID built without arguments, using the static uid field as its name.
 */
package com.ralrotro.licensing;

public class EmptyUserID extends UserID{
	private static String uid = "";
	
	public EmptyUserID(){
		super(uid);
	}
}
