package com.ibm.eNetwork.beans.HOD.editors;

/**
 * Editor of the host type of the code page converter.
 */
public class HostTypeCPCEditor extends TextEditor
{
}
