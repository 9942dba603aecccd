/*
 * A checked exception with an optional message and no further state.
 */
package com.ibm.eNetwork.HOD.jni;

public class JNILoadException extends Exception {
    public JNILoadException() { super(); }
    public JNILoadException(String s) { super(s); }
}
