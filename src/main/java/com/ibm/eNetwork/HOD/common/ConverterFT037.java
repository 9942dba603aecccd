/*
 * Gets host page 037 from its class name and lists four PC pages with no tables, so each table is
 * built from charsets.
 */
package com.ibm.eNetwork.HOD.common;

/**
 * File transfer converter of host code page 037 (the default), with the PC code pages the JDK
 * converts it to.
 */
public class ConverterFT037 extends ConverterFT {

    public ConverterFT037() {
        super(new String[] { "437", "850", "858", "1252" }, new String[0]);
    }
}
