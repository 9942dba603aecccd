package com.ibm.eNetwork.beans.HOD.editors;

/**
 * Editor of the host font of a printer session.
 */
public class HostFontEditor extends TextEditor
{
}
