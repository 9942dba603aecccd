/*
 * A checked exception with an optional message and no state of its own.
 */
package com.ibm.eNetwork.HOD.common;

public class EmptyBatchSessionException extends Exception {
    public EmptyBatchSessionException() { super(); }
    public EmptyBatchSessionException(String s) { super(s); }
}
