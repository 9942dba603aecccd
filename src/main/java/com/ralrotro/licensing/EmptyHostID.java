/*
 * A HostID built without arguments, using the static hid field as its name.
 */
package com.ralrotro.licensing;

public class EmptyHostID extends HostID{
	private static String hid = "";
	
	public EmptyHostID(){
		super(hid);
	}
}
