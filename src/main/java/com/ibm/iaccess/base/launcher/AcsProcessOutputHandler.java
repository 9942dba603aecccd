/*
 * Receives a launched process's argv and then its stderr and stdout streams, each stream handed
 * over on its own thread, so implementations must allow concurrent calls.
 */
package com.ibm.iaccess.base.launcher;

import com.ibm.iaccess.Copyright;

import java.io.InputStream;

@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public interface AcsProcessOutputHandler {
    void setArgs(String[] args);
    void handleStderr(InputStream s);
    void handleStdout(InputStream s);
}
