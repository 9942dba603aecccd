/*
 * A custom extension gets the session window's framework first through init and then again through
 * update.
 */
package com.ibm.eNetwork.HOD;

/**
 * A custom extension of a session window, started with the window's framework.
 */
public interface CustomInterface {

    void init(HIFramework framework);

    void update(HIFramework framework);
}
