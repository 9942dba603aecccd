package com.ibm.xml.b2b.hod.util;

import java.util.Locale;

/**
 * This interface is implemented by XML processors that provide a
 * messgae provider.
 */
public interface MessageProvider {

    /**
     * Create a message from the specified key and replacement arguments.
     *
     * @param locale The locale for the message.
     * @param key The key for the message.
     * @param args The arguments to the message.
     */
    public String createMessage(Locale locale, int key, Object[] args);

} // interface MessageProvider
