package com.ibm.eNetwork.beans.HOD.editors;

/**
 * Editor of the paper size in a printer drawer.
 */
public class DrawerSizeEditor extends TextEditor
{
}
