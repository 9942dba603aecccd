/*
 * Example: a source of class a.b.SessionPanel$1 with context 5 gives "sessionpanel#5", and with
 * context 0 just "sessionpanel". The folder comes separately, from getHelpHTMLPath.
 */
package com.ibm.eNetwork.HOD.help;

/**
 * The help lookup of the emulator's own windows. Each window's help is the page named after its
 * class (the simple name in lower case); a help context other than 0 names the anchor of the
 * topic on that page.
 */
public class HODHelp implements HTMLHelpLookupFile {

    public static final String HELP_FOLDER = "doc";

    public String getHelpHTMLPath(String separator) {
        return HELP_FOLDER + separator;
    }

    public String getHelpHTML(Object source, int helpContext) {
        // A null source has no page.
        if (source == null)
            return null;
        String name = source.getClass().getName();
        name = name.substring(name.lastIndexOf('.') + 1);
        int inner = name.indexOf('$');
        // The check is inner > 0, so a name that starts with "$" is kept whole.
        if (inner > 0)
            name = name.substring(0, inner);
        name = name.toLowerCase();
        return (helpContext == 0) ? name : name + "#" + helpContext;
    }
}
