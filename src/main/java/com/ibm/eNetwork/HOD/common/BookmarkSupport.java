/*
 * Reads the page's query string into parameters with lower-cased names. It also rebuilds a query
 * from given parameters and asks the environment to show the resulting URL. Turning bookmarking
 * off makes setupBookmark do nothing. The page may be set as a full URL or as a name resolved
 * against the document base.
 */
package com.ibm.eNetwork.HOD.common;

import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Bookmarks of the emulator's page: the parameters a page was opened with (its query string) and
 * the page that, opened with given parameters, starts the same sessions again.
 */
public class BookmarkSupport {

    private BaseEnvironment env;
    private boolean bookmarking = true;
    private boolean absolute = false;
    private String bookmarkPage = null;

    public BookmarkSupport(BaseEnvironment env) {
        this.env = env;
    }

    public void setBookmarking(boolean b) {
        bookmarking = b;
    }

    public boolean isBookmarking() {
        return bookmarking;
    }

    /** The page to bookmark; absolute when the name is a whole URL, not one relative to the code base. */
    public void setBookmarkPage(String page, boolean isAbsolute) {
        bookmarkPage = page;
        absolute = isAbsolute;
    }

    public boolean isBookmarkingAbsolute() {
        return absolute;
    }

    /** The parameters of the page's query string, names in lower case. */
    public Properties getURLParameters() {
        Properties p = new Properties();
        URL doc = null;
        // Any failure fetching the document base leaves it null, which gives an empty result.
        try {
            doc = env.getDocumentBase();
        }
        catch (Exception e) {
        }
        String q = (doc == null) ? null : doc.getQuery();
        if (q == null)
            return p;
        StringTokenizer st = new StringTokenizer(q, "&");
        while (st.hasMoreTokens()) {
            String pair = st.nextToken();
            // Pairs without '=' or with an empty name are skipped, and a later pair overwrites an
            // earlier one of the same name; e.g. "Host=a&port=23&x" gives host=a and port=23.
            int i = pair.indexOf('=');
            try {
                if (i > 0)
                    p.put(URLDecoder.decode(pair.substring(0, i), "UTF-8").toLowerCase(),
                            URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
            catch (Exception e) {
            }
        }
        return p;
    }

    public void setupBookmark(Properties parms) {
        // A page set by setBookmarkPage wins over the environment's current document, and the
        // result replaces the current page.
        setupBookmark(parms, (bookmarkPage != null) ? bookmarkPage : env.getDocument(), "_self");
    }

    /** Shows the page with the parameters in its query string, so that it can be bookmarked. */
    public void setupBookmark(Properties parms, String page, String target) {
        if (!bookmarking || page == null)
            return;
        StringBuffer b = new StringBuffer(page);
        int q = page.indexOf('?');
        // Any query already on the page is dropped so old parameters do not pile up; e.g.
        // "hod.html?a=1" with {host=x} becomes "hod.html?host=x".
        if (q >= 0)
            b.setLength(q);
        char sep = '?';
        // Parameters follow the Properties enumeration order, which is not sorted.
        for (Enumeration e = parms.keys(); e.hasMoreElements();) {
            String k = (String) e.nextElement();
            try {
                b.append(sep).append(URLEncoder.encode(k, "UTF-8")).append('=')
                        .append(URLEncoder.encode(parms.getProperty(k), "UTF-8"));
            }
            catch (Exception ex) {
            }
            sep = '&';
        }
        try {
            // Relative names resolve against the document base; any failure, including a malformed
            // URL, leaves the page as it is.
            URL url = absolute ? new URL(b.toString()) : new URL(env.getDocumentBase(), b.toString());
            env.showDocument(url, target);
        }
        catch (Exception e) {
        }
    }
}
