package com.ibm.eNetwork.beans.HOD.editors;

/**
 * Editor of the license use management setting.
 */
public class LumLicensingEditor extends TextEditor
{
}
