package com.ibm.eNetwork.beans.HOD.editors;

/**
 * Editor of the envelope size of the envelope hopper.
 */
public class EnvelopeSizeEditor extends TextEditor
{
}
