/*
 * getTextOIA returns Object so callers need not know the component class; setVisible switches the
 * component, and setECLSession hands it a session together with an isNew flag.
 */
package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.ECL.ECLSession;

/**
 * The text operator information area (the OIA shown as text) of a session window, as the window
 * uses it (it is loaded by name).
 */
public interface TextOIAIntf {

    /** The component that shows the text OIA (a java.awt.Component). */
    Object getTextOIA();

    boolean isVisible();

    void setVisible(boolean visible);

    void setECLSession(ECLSession session, boolean isNew);

    /** Stops the clock the text OIA shows. */
    void removeOIADateUpdater();
}
