/*
 * Subclass of TSLicenseRuntimeException that hands its message straight to the superclass
 * constructor.
 */
package com.ralrotro.licensing;

public class LicenseViolationException extends TSLicenseRuntimeException{
	
	public LicenseViolationException(String message){
		super(message);
	}
}
