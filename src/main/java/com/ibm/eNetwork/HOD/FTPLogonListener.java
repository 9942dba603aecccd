/*
 * Receives the FTPLogon outcome: "OK", "CANCEL" or "CLOSE".
 */
package com.ibm.eNetwork.HOD;

public interface FTPLogonListener
{
    void ftpLogonAction(String event);
}
