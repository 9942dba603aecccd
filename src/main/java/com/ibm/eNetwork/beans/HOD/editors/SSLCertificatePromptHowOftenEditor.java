package com.ibm.eNetwork.beans.HOD.editors;

/**
 * Editor of how often the client certificate is asked for.
 */
public class SSLCertificatePromptHowOftenEditor extends TextEditor
{
}
