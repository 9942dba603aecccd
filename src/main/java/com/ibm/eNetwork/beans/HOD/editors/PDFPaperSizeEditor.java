package com.ibm.eNetwork.beans.HOD.editors;

/**
 * Editor of the paper size of PDF output.
 */
public class PDFPaperSizeEditor extends TextEditor
{
}
