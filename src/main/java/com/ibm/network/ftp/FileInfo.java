/*
 * Describes one directory entry and fills it either directly or by parsing one line of a remote
 * LIST reply in the layout of a given server system. Each parser splits the line with tokens and
 * finds the fields by position or by a marker token such as a month, a date or a type. It then
 * uses after to take the name as the rest of the original line, so blanks inside the name survive.
 * A line that does not fit falls to whole. The parsers overwrite only the fields they find, so
 * other fields keep their earlier values.
 */
package com.ibm.network.ftp;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * One entry of a local or remote directory listing: its name (and the name as shown), size,
 * modification date text and whether it is a file or a directory.
 */
public class FileInfo
{
    private String name = "";
    /**
     * Null means no separate shown form, and getNameV then falls back to name.
     */
    private String nameV = null;
    private long size = 0;
    private String date = "";
    private boolean file = true;

    public FileInfo()
    {
    }

    public FileInfo(String name, long size, String date, boolean isFile)
    {
        this.name = name;
        this.size = size;
        this.date = date;
        this.file = isFile;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    /** the name as shown (for bidirectional names the visual form); the name when none is set */
    public String getNameV()
    {
        return nameV != null ? nameV : name;
    }

    public void setNameV(String nameV)
    {
        this.nameV = nameV;
    }

    /** the size in bytes as text (the listing parsers and the transfer read it as text) */
    public String getSize()
    {
        return String.valueOf(size);
    }

    public void setSize(long size)
    {
        this.size = size;
    }

    public String getDate()
    {
        return date;
    }

    public void setDate(String date)
    {
        this.date = date;
    }

    public boolean isFile()
    {
        return file;
    }

    public void setFile(boolean isFile)
    {
        this.file = isFile;
    }

    /**
     * Which browser security manager the program runs under: "IE", "NS" or "NONE".
     */
    public static String getUseSecurityManager()
    {
        // Matches by substring of the java.vendor property, checking Microsoft before Netscape.
        String vendor = System.getProperty("java.vendor", "");
        if (vendor.indexOf("Microsoft") >= 0)
            return "IE";
        if (vendor.indexOf("Netscape") >= 0)
            return "NS";
        return "NONE";
    }

    public String toString()
    {
        // Folders get a "<DIR> " prefix and the size is the raw number; for example, file a.txt of
        // 512 bytes dated d gives "a.txt 512 d".
        return (file ? "" : "<DIR> ") + name + " " + size + " " + date;
    }

    // Parsers of one line of a remote LIST reply, per server system. The line is already decoded
    // (UTF-8 when utf8Host), so the flag needs no handling here. A line that does not fit keeps
    // the whole line as the name of a file.

    private static String[] tokens(String line)
    {
        // Uses the default delimiters (space, tab, newline, carriage return, form feed), so runs
        // of blanks never produce empty tokens.
        StringTokenizer st = new StringTokenizer(line);
        Vector v = new Vector();
        while (st.hasMoreTokens())
            v.addElement(st.nextToken());
        String[] r = new String[v.size()];
        v.copyInto(r);
        return r;
    }

    /** the rest of line after its n-th token (0-based: after n tokens), leading blanks removed */
    private static String after(String line, int n)
    {
        int i = 0, len = line.length();
        // Each round skips leading blanks and then one token. For example, after("a  b c d", 2)
        // skips "a" and "b" and returns "c d".
        for (int t = 0; t < n; t++) {
            while (i < len && Character.isWhitespace(line.charAt(i)))
                i++;
            while (i < len && !Character.isWhitespace(line.charAt(i)))
                i++;
        }
        while (i < len && Character.isWhitespace(line.charAt(i)))
            i++;
        // If the line has no more than n tokens, i reaches len and the result is empty.
        return line.substring(i);
    }

    private static long number(String s)
    {
        try {
            // Commas are removed, so "1,234" gives 1234. Any other non-number, including an empty
            // token, gives 0 instead of failing.
            return Long.parseLong(s.replace(",", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static final String MONTHS = "JanFebMarAprMayJunJulAugSepOctNovDec";

    private static boolean isMonth(String t)
    {
        // The start must be a multiple of 3, so a window that straddles two names, such as "anF",
        // is rejected. The match is case-sensitive, so "JAN" is not a month.
        return t.length() == 3 && MONTHS.indexOf(t) >= 0 && MONTHS.indexOf(t) % 3 == 0;
    }

    private void whole(String line)
    {
        // The trimmed line becomes the name and the entry counts as a file; size and date keep
        // their earlier values.
        name = line.trim();
        file = true;
    }

    /** "drwxr-xr-x 2 owner group 4096 Jan 1 12:00 name" (a link keeps the name before " -> ") */
    public void setRemoteDescriptionUNIX(String line, boolean utf8Host)
    {
        String[] t = tokens(line);
        int m = -1;
        // The search starts at 1 because a size token must come before the month, and it stops
        // while two tokens remain for the day and the time or year.
        for (int i = 1; i + 2 < t.length; i++)
            if (isMonth(t[i])) { m = i; break; }
        // Rejects lines with no month and the one case left by the loop bound, a line with no name
        // token. For example, in "drwxr-xr-x 2 o g 4096 Jan 1 12:00 docs" the month is token 5, so
        // the size is 4096, the date "Jan 1 12:00" and the name "docs".
        if (m < 1 || m + 3 > t.length) {
            whole(line);
            return;
        }
        // Only a leading 'd' makes a folder; links and all other types count as files.
        file = line.charAt(0) != 'd';
        size = number(t[m - 1]);
        date = t[m] + " " + t[m + 1] + " " + t[m + 2];
        // Taken from the line rather than the tokens, so a name with blanks stays whole.
        name = after(line, m + 3);
        // For a link "a -> b" the target is cut off, leaving "a".
        if (line.charAt(0) == 'l' && name.indexOf(" -> ") > 0)
            name = name.substring(0, name.indexOf(" -> "));
    }

    /** "d [RWCEAFMS] owner 512 Jan 01 12:00 name" - the UNIX form with a rights field */
    public void setRemoteDescriptionNETWARE(String line, boolean utf8Host)
    {
        setRemoteDescriptionUNIX(line, utf8Host);
    }

    /** "01-31-20  12:00PM  <DIR>  name" or "... 1234 name"; a UNIX-style listing is read as such */
    public void setRemoteDescriptionWINDOWS(String line, boolean utf8Host)
    {
        // A first character of '-', 'd' or 'l' sends the line to the UNIX parser; an empty line
        // goes on and falls to whole.
        if (line.length() > 0 && "-dl".indexOf(line.charAt(0)) >= 0) {
            setRemoteDescriptionUNIX(line, utf8Host);
            return;
        }
        String[] t = tokens(line);
        if (t.length < 4) {
            whole(line);
            return;
        }
        // For example, "01-31-20 12:00PM <DIR> docs" gives date "01-31-20 12:00PM", a folder of
        // size 0 named "docs". A line with 1234 in place of <DIR> and the name "a b.txt" gives
        // size 1234 and keeps the name whole.
        date = t[0] + " " + t[1];
        file = !t[2].equalsIgnoreCase("<DIR>");
        size = file ? number(t[2]) : 0;
        name = after(line, 3);
    }

    /** "name  <DIR>  01-31-20  12:00" or "name  1234  01-31-20  12:00", else the Windows form */
    public void setRemoteDescriptionMSDOS(String line, boolean utf8Host)
    {
        String[] t = tokens(line);
        // The line counts as this form only when the third token from the end is <DIR> or digits
        // with commas and the next token holds a dash after its first character.
        if (t.length >= 4 && (t[t.length - 3].equalsIgnoreCase("<DIR>") || t[t.length - 3].matches("[0-9,]+"))
            && t[t.length - 2].indexOf('-') > 0) {
            file = !t[t.length - 3].equalsIgnoreCase("<DIR>");
            size = file ? number(t[t.length - 3]) : 0;
            date = t[t.length - 2] + " " + t[t.length - 1];
            String n = line.trim();
            // The name is the trimmed line less its last three tokens. For example, "my file  1234
            // 01-31-20  12:00" removes "1234  01-31-20  12:00" and leaves "my file".
            name = n.substring(0, n.length() - after(line, t.length - 3).length()).trim();
        } else {
            setRemoteDescriptionWINDOWS(line, utf8Host);
        }
    }

    /** "1234  A  01-31-20  12:00  name" or "0  DIR  01-31-20  12:00  name" */
    public void setRemoteDescriptionOS2(String line, boolean utf8Host)
    {
        String[] t = tokens(line);
        int d = -1;
        // The date must have a token before it and a time token after it; d < 1 means no date was
        // found.
        for (int i = 1; i + 2 < t.length; i++)
            if (t[i].matches("[0-9]{1,2}-[0-9]{1,2}-[0-9]{2,4}")) { d = i; break; }
        if (d < 1) {
            whole(line);
            return;
        }
        size = number(t[0]);
        file = true;
        // Tokens between the size and the date are attributes, and DIR among them marks a folder.
        for (int i = 1; i < d; i++)
            if (t[i].equalsIgnoreCase("DIR"))
                file = false;
        date = t[d] + " " + t[d + 1];
        // For example, "0  DIR  01-31-20  12:00  my dir" gives size 0, a folder, date "01-31-20
        // 12:00" and name "my dir".
        name = after(line, d + 2);
    }

    /** "NAME  TYPE  A1  V  72  5  1  2020-01-31  12:00:00  OWNER"; format DIR is a directory */
    public void setRemoteDescriptionVM(String line, boolean utf8Host)
    {
        String[] t = tokens(line);
        if (t.length < 4) {
            whole(line);
            return;
        }
        // Token 3 is the format column. For example, "PROFILE EXEC A1 V 72 5 1 2020-01-31 12:00:00
        // OWNER" is the file PROFILE.EXEC.
        file = !t[3].equalsIgnoreCase("DIR");
        // Folders, and files whose type is "-", keep the bare first token as their name.
        name = (file && !t[1].equals("-")) ? t[0] + "." + t[1] : t[0];
        if (t.length >= 9) {
            // t[4] times t[5], for example 72 * 5 = 360. Lines shorter than nine tokens keep the
            // earlier size and date.
            size = number(t[4]) * number(t[5]);
            date = t[7] + " " + t[8];
        }
    }

    /**
     * "OWNER  1234  01/31/20  12:00:00  *STMF  name" (folders *DIR, *LIB, *FILE end in "/"), or a
     * member line "*MEM  LIB/FILE.FILE/MBR.MBR"
     */
    public void setRemoteDescriptionOS400(String line, boolean utf8Host)
    {
        String[] t = tokens(line);
        if (t.length == 0) {
            whole(line);
            return;
        }
        String type;
        // The full form has the owner first, and the name is the rest of the line after the type.
        // For example, "OWNER 1234 01/31/20 12:00:00 *STMF a b" gives size 1234 and name "a b".
        if (t.length >= 6) {
            size = number(t[1]);
            date = t[2] + " " + t[3];
            type = t[4];
            name = after(line, 5);
        } else if (t.length >= 2 && t[t.length - 2].startsWith("*")) {
            type = t[t.length - 2];
            name = t[t.length - 1];
        } else {
            whole(line);
            return;
        }
        // A *FILE entry is a folder only when its name ends in '/'; other *FILE entries are files.
        file = !(type.equals("*DIR") || type.equals("*LIB") || type.equals("*DDIR") || type.equals("*FLR")
                 || (type.equals("*FILE") && name.endsWith("/")));
        // Trailing slashes are removed after the folder test, but a lone "/" is kept because the
        // loop stops at length 1.
        while (name.length() > 1 && name.endsWith("/"))
            name = name.substring(0, name.length() - 1);
    }

    /**
     * As: "V" a data set line "Volume Unit Referred Ext Used Recfm Lrecl BlkSz Dsorg Dsname"
     * (a partitioned data set, Dsorg PO, is a folder; "Migrated name" lines too), "N" a member
     * name alone, "ND" a member with statistics "NAME VV.MM Created Changed Time Size ...".
     */
    public void setRemoteDescriptionMVS(String line, String parseAs, boolean utf8Host)
    {
        String[] t = tokens(line);
        if (t.length == 0) {
            whole(line);
            return;
        }
        file = true;
        // Member lines take the first token as the name. The ND form also reads the date and time
        // from tokens 3 and 4 and the size from token 5 when there are at least six tokens.
        if ("N".equals(parseAs) || "ND".equals(parseAs)) {
            name = t[0];
            if ("ND".equals(parseAs) && t.length >= 6) {
                date = t[3] + " " + t[4];
                size = number(t[5]);
            }
            return;
        }
        // A data set line names the entry by its last token with quotes removed.
        name = t[t.length - 1].replace("'", "");
        // Migrated or archived data sets keep only the name and count as files.
        if (t[0].equalsIgnoreCase("Migrated") || t[0].equalsIgnoreCase("ARCIVE"))
            return;
        // With ten or more tokens, token 2 is the Referred date, and a next-to-last Dsorg token
        // starting with PO marks a folder.
        if (t.length >= 10) {
            date = t[2];
            file = !t[t.length - 2].startsWith("PO");
        }
    }

    /** "NAME.EXT;1  3/4  31-JAN-2020 12:00:00.00  [GROUP,OWNER]  (RWED,RWED,RE,)"; NAME.DIR is a folder */
    public void setRemoteDescriptionOpenVMS(String line, boolean utf8Host)
    {
        String[] t = tokens(line);
        if (t.length == 0) {
            whole(line);
            return;
        }
        String n = t[0];
        int semi = n.indexOf(';');
        // The version after ';' is dropped only for the folder test and the folder name; files
        // keep "NAME.EXT;1" as their name.
        String base = (semi >= 0) ? n.substring(0, semi) : n;
        file = !base.toUpperCase().endsWith(".DIR");
        // Removing the last four characters cuts ".DIR", so "SUB.DIR;1" becomes "SUB".
        name = file ? n : base.substring(0, base.length() - 4);
        if (t.length >= 4) {
            String blocks = t[1];
            if (blocks.indexOf('/') > 0)
                blocks = blocks.substring(0, blocks.indexOf('/'));
            // Only the count before '/' is used, counted as 512-byte blocks, so "3/4" gives 1536.
            size = number(blocks) * 512;
            date = t[2] + " " + t[3];
        }
    }
}
