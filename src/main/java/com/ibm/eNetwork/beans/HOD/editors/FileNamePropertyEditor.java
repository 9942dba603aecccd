package com.ibm.eNetwork.beans.HOD.editors;

/**
 * Editor of a property holding a file name.
 */
public class FileNamePropertyEditor extends TextEditor
{
}
