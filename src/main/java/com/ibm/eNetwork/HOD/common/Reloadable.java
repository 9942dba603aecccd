/*
 * Single-method callback; implementers rebuild their state when reload is called.
 */
package com.ibm.eNetwork.HOD.common;

/**
 * An object the environment tells to reload itself when the applet is started again.
 */
public interface Reloadable {

    void reload();
}
