/*
 * Registration interface: the listeners added here receive the source's help requests.
 */
package com.ibm.eNetwork.HOD.help;

/**
 * A component that asks for help through the help listeners added to it.
 */
public interface HelpSource {

    void addHelpListener(HelpListener listener);

    void removeHelpListener(HelpListener listener);
}
