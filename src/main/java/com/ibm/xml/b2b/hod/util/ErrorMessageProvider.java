/*
 * Turns an error number and its arguments into message text. The bundle is looked up on each call
 * for the given locale, and any lookup failure falls back to a generated message instead of
 * throwing.
 */
package com.ibm.xml.b2b.hod.util;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Makes error messages from a resource bundle whose keys are the error numbers (as decimal
 * text) and whose values are {@link MessageFormat} patterns. A number missing from the bundle
 * gives a plain "XML error n" message with the arguments appended.
 */
public class ErrorMessageProvider implements MessageProvider {

    private final String bundleName;

    /** @param bundleName the base name of the bundle, e.g. {@code ...msg.DocumentEntityMessagesBundle} */
    public ErrorMessageProvider(String bundleName) {
        this.bundleName = bundleName;
    }

    public String createMessage(Locale locale, int key, Object[] args) {
        String pattern = null;
        try {
            // A null locale means the JVM default. A missing bundle throws
            // MissingResourceException, which is caught just like a missing key.
            ResourceBundle rb = ResourceBundle.getBundle(bundleName, locale != null ? locale : Locale.getDefault());
            pattern = rb.getString(Integer.toString(key));
        } catch (MissingResourceException e) {
            pattern = null;
        }
        // With null args the pattern is returned as is, so MessageFormat quoting and braces apply
        // only when arguments are given.
        if (pattern != null)
            return args == null ? pattern : MessageFormat.format(pattern, args);
        StringBuilder sb = new StringBuilder("XML error ").append(key);
        if (args != null) {
            // Null arguments are skipped, but the separator is chosen by index, so key 7 with args
            // {null, "x"} gives "XML error 7, x".
            for (int i = 0; i < args.length; i++)
                if (args[i] != null)
                    sb.append(i == 0 ? ": " : ", ").append(args[i]);
        }
        return sb.toString();
    }
}
