package com.ibm.eNetwork.HOD.common.gui;

import javax.swing.JMenuBar;

/**
 * Menu bar of the H widget set.
 */
public class HMenuBar extends JMenuBar {
}
