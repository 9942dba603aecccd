package com.ibm.eNetwork.HOD.common;

/**
 * Marker of the HOD beans and ECL bean classes (ECLBean, HODBean, HODPanelBean, Screen, Macro ...).
 * None of its implementers reads a constant through it: each declares the constants it uses, so
 * the interface holds none.
 */
public interface HODConstants {
}
