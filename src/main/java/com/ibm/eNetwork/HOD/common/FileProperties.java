/*
 * Loads java.util.Properties text from a URL into this table by reading it into a fresh Properties
 * and copying each entry. setLowerCaseKeys must be called before load to have any effect.
 */
package com.ibm.eNetwork.HOD.common;

import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Properties read from a file or URL (the java.util.Properties format), optionally with the keys
 * lowered.
 */
public class FileProperties extends Properties {

    private URL url;
    private boolean lowerCaseKeys = false;

    public FileProperties(URL url) {
        this.url = url;
    }

    public void setLowerCaseKeys(boolean b) {
        lowerCaseKeys = b;
    }

    /** Reads the file; returns false when it can't be read. */
    public boolean load() {
        InputStream in = null;
        try {
            in = url.openStream();
            Properties p = new Properties();
            p.load(in);
            // The entries are copied one by one so the keys can be lowered. Two keys that differ
            // only in case then collide, and the one enumerated last wins in Hashtable's
            // unspecified order.
            for (Enumeration e = p.keys(); e.hasMoreElements();) {
                String k = (String) e.nextElement();
                put(lowerCaseKeys ? k.toLowerCase() : k, p.getProperty(k));
            }
            return true;
        }
        catch (Exception e) {
            return false;
        }
        finally {
            try {
                if (in != null)
                    in.close();
            }
            catch (Exception e) {
            }
        }
    }
}
