package com.ibm.eNetwork.beans.HOD.editors;

/**
 * Editor of a text property.
 */
public class StringPropertyEditor extends TextEditor
{
}
