/*
 * One callback for each command on a desktop icon, each given the icon; only startEvent returns a
 * value, and arrangeEvent takes an arrangement type instead of an icon.
 */
package com.ibm.eNetwork.HOD;

import java.util.EventListener;

/**
 * Hears what the user does with the session icons of the desktop.
 */
public interface IconListener extends EventListener {

    Object startEvent(Icon icon);

    void propertiesEvent(Icon icon);

    void duplicateEvent(Icon icon);

    void copyEvent(Icon icon);

    void deleteEvent(Icon icon);

    void exportEvent(Icon icon);

    void bookMarkEvent(Icon icon);

    void arrangeEvent(int eventType);
}
