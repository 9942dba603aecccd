package com.ibm.eNetwork.beans.HOD.editors;

/**
 * Editor of where the client certificate comes from.
 */
public class SSLCertificateSourceEditor extends TextEditor
{
}
