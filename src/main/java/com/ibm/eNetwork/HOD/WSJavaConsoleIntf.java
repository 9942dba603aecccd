/*
 * The desktop's only request of the console is to show it.
 */
package com.ibm.eNetwork.HOD;

/**
 * The Java console window of the desktop.
 */
public interface WSJavaConsoleIntf {

    void show();
}
