/*
 * Implementations get the error, the environment, a frame to own any dialog, and the source;
 * returning false reports the event as not handled.
 */
package com.ibm.eNetwork.HOD;

import java.awt.Frame;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.HOD.common.Environment;

/**
 * Handles the proxy server's communication events of a session (such as asking for the proxy
 * password); true when the event was handled.
 */
public interface HODProxyCommEventIntf {

    boolean handleCommEvent(ECLErr event, Environment env, Frame frame, Object source);
}
