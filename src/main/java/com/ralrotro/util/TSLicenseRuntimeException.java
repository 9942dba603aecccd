/*
 * An unchecked exception, so code such as TSLicenseManager can raise it without declaring it; it
 * offers only a no-message constructor and one that carries a message.
 */
package com.ralrotro.util;

/** This is the runtime exception class raised when a licensing violation
 * occurs.
 */
public class TSLicenseRuntimeException extends java.lang.RuntimeException {
    
    /**
     * The default constructor.
     */
    public TSLicenseRuntimeException(){
    }
    
    /**
     * The default constructor that takes a message for this exception.
     * @param message the text description of the exception.
     */
    public TSLicenseRuntimeException(String message){
        super(message);
    }
}
