/*
 * Moves the whole text of a FileIOInterface owner between the owner and storage in UTF-8. load
 * reads everything into memory and hands it to putAsText, and save writes getAsText to a local
 * file. localFile picks the target: a file name wins, a file: URL maps to a File, and any other
 * URL is read through a URLConnection and can't be saved. encode and decode are a static pair that
 * escape %, =, [, ], CR and LF as %XX.
 */
package com.ibm.eNetwork.HOD.common;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Reads and writes the text of a FileIOInterface object, as UTF-8, from a local file or a URL.
 * A file: URL is written as a file; other URLs are only read.
 */
public class FileIOSupport {

    private FileIOInterface owner;
    private String fileName;
    private URL url;

    public FileIOSupport(FileIOInterface owner, String fileName) {
        this.owner = owner;
        this.fileName = fileName;
    }

    public FileIOSupport(FileIOInterface owner, URL url) {
        this.owner = owner;
        this.url = url;
    }

    private File localFile() {
        if (fileName != null)
            return new File(fileName);
        // A file: URL is turned into a File so it can be written. toURI throws for a URL that is
        // not a valid URI, such as one with an unescaped space, and then the raw path is used.
        if (url != null && "file".equalsIgnoreCase(url.getProtocol())) {
            try {
                return new File(url.toURI());
            } catch (Exception e) {
                return new File(url.getPath());
            }
        }
        return null;
    }

    public boolean load() {
        InputStream in = null;
        try {
            File f = localFile();
            if (f != null) {
                in = new java.io.FileInputStream(f);
            } else {
                URLConnection c = url.openConnection();
                // With caching off, a reload reads the current content rather than a cached copy.
                c.setUseCaches(false);
                in = c.getInputStream();
            }
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int n;
            // All bytes are collected before decoding, so a multi-byte UTF-8 character split
            // between two 4096-byte reads stays intact.
            while ((n = in.read(b)) > 0)
                buf.write(b, 0, n);
            owner.putAsText(new String(buf.toByteArray(), "UTF-8"));
            return true;
        }
        catch (IOException e) {
            // Any read failure, including a missing file, returns false before putAsText is
            // called, so the owner is left unchanged.
            return false;
        }
        finally {
            if (in != null) {
                try { in.close(); } catch (IOException e) { }
            }
        }
    }

    public boolean save() {
        File f = localFile();
        if (f == null)
            return false;
        OutputStream out = null;
        try {
            // Missing parent folders are created first. If that fails, the FileOutputStream fails
            // and save returns false.
            if (f.getParentFile() != null)
                f.getParentFile().mkdirs();
            out = new FileOutputStream(f);
            out.write(owner.getAsText().getBytes("UTF-8"));
            return true;
        }
        catch (IOException e) {
            return false;
        }
        finally {
            if (out != null) {
                try { out.close(); } catch (IOException e) { }
            }
        }
    }

    private static final String SPECIAL = "%=[]\r\n";

    /** Escapes the characters that mark groups, keys and lines as %XX. */
    public static String encode(String s) {
        if (s == null)
            return "";
        StringBuffer b = new StringBuffer(s.length() + 8);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (SPECIAL.indexOf(c) >= 0) {
                b.append('%');
                // Example: '=' (0x3D) becomes %3D. CR (13) gives the single hex digit "D", so it
                // is padded to %0D.
                String h = Integer.toHexString(c).toUpperCase();
                if (h.length() < 2)
                    b.append('0');
                b.append(h);
            } else {
                b.append(c);
            }
        }
        return b.toString();
    }

    /** Undoes encode; a '%' not followed by two hex digits stays as it is. */
    public static String decode(String s) {
        if (s == null || s.indexOf('%') < 0)
            return s;
        StringBuffer b = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // The test i + 2 < length needs two characters after '%'. Example: in "a%3Db", "3D"
            // parses as 61, so '=' is appended and both digits are skipped. "%zz" fails to parse,
            // so the '%' is kept.
            if (c == '%' && i + 2 < s.length()) {
                try {
                    b.append((char) Integer.parseInt(s.substring(i + 1, i + 3), 16));
                    i += 2;
                    continue;
                } catch (NumberFormatException e) {
                }
            }
            b.append(c);
        }
        return b.toString();
    }
}
