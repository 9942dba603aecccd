package com.ibm.eNetwork.beans.HOD.editors;

/**
 * Editor of the font of PDF output.
 */
public class PDFFontEditor extends TextEditor
{
}
