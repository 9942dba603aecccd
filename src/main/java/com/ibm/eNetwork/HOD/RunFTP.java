/*
 * The listener gets the requesting session window itself as a RunnableInterface.
 */
package com.ibm.eNetwork.HOD;

/**
 * Hears a session window asking for a file transfer session to its host.
 */
public interface RunFTP {

    void launchFTP(RunnableInterface ri);
}
