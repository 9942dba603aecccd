package com.ibm.eNetwork.beans.HOD.editors;

/**
 * Editor of the characters per inch of printed text.
 */
public class CharsPerInchEditor extends TextEditor
{
}
