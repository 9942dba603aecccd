package com.ibm.eNetwork.beans.HOD.editors;

/**
 * Editor of how field attributes are printed.
 */
public class DrawFieldAttrEditor extends TextEditor
{
}
