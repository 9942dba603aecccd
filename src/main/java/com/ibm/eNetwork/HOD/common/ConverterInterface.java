/*
 * Lets callers list, choose and read back a converter's PC code page.
 */
package com.ibm.eNetwork.HOD.common;

/**
 * A file transfer converter: the PC code pages it converts host text to and from.
 */
public interface ConverterInterface {

    String[] listPCCodePage();

    void setPCCodePage(String codePage);

    String getPCCodePage();
}
