/*
 * Lets the desktop start a component with a list of objects through init and end it through
 * dispose.
 */
package com.ibm.eNetwork.HOD;

import java.util.Vector;

/**
 * A component the desktop starts with a list of objects and ends with dispose.
 */
public interface ComponentInterface {

    void init(Vector objects);

    void dispose();
}
