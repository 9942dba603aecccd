/*
 * Subclass of TSLicenseRuntimeException that hands its message straight to the superclass
 * constructor.
 */
package com.ralrotro.licensing;

public class LicenseServerException extends TSLicenseRuntimeException{
	
	public LicenseServerException(String message){
		super(message);
	}
}
