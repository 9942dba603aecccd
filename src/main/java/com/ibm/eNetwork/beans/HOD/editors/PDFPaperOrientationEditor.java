package com.ibm.eNetwork.beans.HOD.editors;

/**
 * Editor of the paper orientation of PDF output.
 */
public class PDFPaperOrientationEditor extends TextEditor
{
}
