package com.ibm.eNetwork.HOD.help;

/**
 * Finds the HTML help page of a help request: the folder of the pages, and the page of a source's
 * help context.
 */
public interface HTMLHelpLookupFile {

    /** The folder that holds the help pages, ending in separator. */
    String getHelpHTMLPath(String separator);

    /** The page (and anchor) of the source's help context. */
    String getHelpHTML(Object source, int helpContext);
}
