package com.ibm.eNetwork.beans.HOD.editors;

/**
 * Editor of the form feed position.
 */
public class FormFeedPositionEditor extends TextEditor
{
}
