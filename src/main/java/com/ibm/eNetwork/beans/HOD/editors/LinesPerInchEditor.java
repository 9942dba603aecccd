package com.ibm.eNetwork.beans.HOD.editors;

/**
 * Editor of the lines per inch of printed text.
 */
public class LinesPerInchEditor extends TextEditor
{
}
