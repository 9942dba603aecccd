package com.ibm.eNetwork.beans.HOD.editors;

/**
 * Editor of the printer model the host formats output for.
 */
public class PrinterModelEditor extends TextEditor
{
}
