package com.ibm.eNetwork.HOD.awt;

/**
 * The tab panel used where the old (Java 1) look is asked for; it is the same panel.
 */
public class TabPanelJ1 extends TabPanel {
}
