/*
 * Builds the text of an XML macro script one element at a time, as static helpers that a converter
 * joins together. Most helpers return one indented element string for the caller to print, while
 * nextScreen writes its lines straight to a PrintWriter. The default timeout, pause time and
 * terminal-input blocking values are read once from Macro.defaults() in a static block and used in
 * the script header. Optional attributes are written only when set, so each element carries only
 * what differs from its defaults.
 */
package com.ibm.eNetwork.HOD.acs;

import com.ibm.eNetwork.beans.HOD.Macro;

import java.io.PrintWriter;
import java.util.Properties;

@Copyright("Licensed Materials - Property of Example Corp.\n" + "(C) Copyright Example Corp. 2011, 2017. All Rights Reserved.\n" + "US Government Users Restricted Rights - "
        + "Use, duplication or disclosure restricted by GSA ADP Schedule " + "Contract with Example Corp.\n")
public class ConvertMacroXML {

    /**
     * Indent levels: one for screen tags, two for screen children such as actions, description and
     * nextscreens, three for elements nested inside those.
     */
    public static final String INDEX1 = "    ";
    public static final String INDEX2 = "        ";
    public static final String INDEX3 = "            ";

    /**
     * These three are replaced in the static block below by the matching Macro.defaults()
     * properties.
     */
    private static String STANDARD_TIMEOUT = "";
    private static String PAUSE_TIME = "";
    private static String BLOCK_INPUT = "";

    static {

        Properties p = Macro.defaults();
        STANDARD_TIMEOUT = p.getProperty("standardTimeout");
        PAUSE_TIME = p.getProperty("pauseTime");
        BLOCK_INPUT = p.getProperty("blockTerminalInput");

    }

    /**
     * E.g. 3 gives Screen3; screenStart uses this, so nextscreen targets built with it match the
     * screen names.
     */
    protected static String getScreenName(int i) {
        return "Screen" + i;
    }

    /**
     * Opens the root element. A timeout of zero or less falls back to the default standard
     * timeout, e.g. 0 gives the default and 3000 gives 3000. The promptall, usevars and
     * continueontimeout flags are fixed. The result has no trailing newline and is closed by
     * HAScriptFooter.
     */
    protected static String HAScriptHeader(String name, String description, String author, String creationDate, int timeout) {
        StringBuffer s = new StringBuffer(200);
        s.append("<HAScript name=\"" + name + "\"");
        s.append(" description=\"" + description + "\"");
        s.append(" timeout=\"" + (timeout <= 0 ? STANDARD_TIMEOUT : timeout) + "\"");
        s.append(" pausetime=\"" + PAUSE_TIME + "\"");
        s.append(" promptall=\"true\"");
        s.append(" author=\"" + author + "\"");
        s.append(" creationdate=\"" + creationDate + "\"");
        s.append(" supressclearevents=\"" + BLOCK_INPUT + "\"");
        s.append(" usevars=\"false\"");
        s.append(" continueontimeout=\"true\"");
        s.append(">");
        return s.toString();
    }

    protected static String HAScriptFooter() {
        return "</HAScript>";
    }

    protected static String actionsEnd() {
        return INDEX2 + "</actions>";

    }

    protected static String actionsStart() {
        return INDEX2 + "<actions>";
    }

    /**
     * Always uses the field plane; the public forms never set optional or a hostid.
     */
    protected static String attrib(String bytes, int row, int col, boolean invertMatch) {
        return attrib("FIELD_PLANE", bytes, row, col, false, invertMatch, "");
    }

    protected static String attrib(String plane, String bytes, int row, int col) {
        return attrib(plane, bytes, row, col, false, false, "");
    }

    /**
     * Numeric plane codes 1 to 4 map to named planes, and any other value, e.g. FIELD_PLANE,
     * passes through unchanged.
     */
    private static String attrib(String plane, String bytes, int row, int col, boolean optional, boolean invertMatch, String hostid) {
        StringBuffer s = new StringBuffer(100);
        if (plane.equals("1")) {
            plane = "GRID_PLANE";
        } else if (plane.equals("2")) {
            plane = "COLOR_PLANE";
        } else if (plane.equals("3")) {
            plane = "FIELD_PLANE";
        } else if (plane.equals("4")) {
            plane = "EXFIELD_PLANE";
        }
        s.append(INDEX3 + "<attrib plane=\"" + plane + "\"");
        s.append(" value=\"" + bytes + "\"");
        s.append(" row=\"" + row + "\"");
        s.append(" col=\"" + col + "\"");
        // optional, invertmatch and hostid are written only when true or non-empty.
        if (optional)
            s.append(" optional=\"" + Boolean.toString(optional) + "\"");
        if (invertMatch)
            s.append(" invertmatch=\"" + Boolean.toString(invertMatch) + "\"");
        if (hostid.length() > 0)
            s.append(" hostid=\"" + hostid + "\"");
        s.append(" />");
        return s.toString();

    }

    /**
     * Unlike the other helpers, this one adds no leading indent and supplies its own newlines.
     */
    protected static String comment(String comment) {
        return "<comment>" + comment + "\n  </comment>\n";
    }

    protected static String cursor(int row, int col, boolean invertMatch) {
        return cursor(row, col, false, invertMatch, "");
    }

    /**
     * Row and column are always written; the other attributes appear only when set.
     */
    private static String cursor(int row, int col, boolean optional, boolean invertMatch, String hostid) {
        StringBuffer s = new StringBuffer(100);
        s.append(INDEX3 + "<cursor row=\"" + row + "\"");
        s.append(" col=\"" + col + "\"");
        if (optional)
            s.append(" optional=\"" + Boolean.toString(optional) + "\"");
        if (invertMatch)
            s.append(" invertmatch=\"" + Boolean.toString(invertMatch) + "\"");
        if (hostid.length() > 0)
            s.append(" hostid=\"" + hostid + "\"");
        s.append(" />");
        return s.toString();
    }

    protected static String descriptionEnd() {
        return INDEX2 + "</description>";

    }

    protected static String descriptionStart() {
        return INDEX2 + "<description>";
    }

    /**
     * Row and column of -1 leave both attributes out, and movecursor and xlatehostkeys are turned
     * on.
     */
    protected static String input(String value) {
        return input(value, -1, -1, true, true, false, "");
    }

    /**
     * Row and col are written only when zero or more, while the three boolean flags are always
     * written, even when false.
     */
    protected static String input(String value, int row, int col, boolean movecursor, boolean xlatehostkeys, boolean encrypted, String hostid) {
        StringBuffer s = new StringBuffer(100);
        s.append(INDEX3 + "<input value=\"" + value + "\"");
        if (row >= 0)
            s.append(" row=\"" + row + "\"");
        if (col >= 0)
            s.append(" col=\"" + col + "\"");
        s.append(" movecursor=\"" + Boolean.toString(movecursor) + "\"");
        s.append(" xlatehostkeys=\"" + Boolean.toString(xlatehostkeys) + "\"");
        s.append(" encrypted=\"" + Boolean.toString(encrypted) + "\"");
        if (hostid.length() > 0)
            s.append(" hostid=\"" + hostid + "\"");
        s.append(" />");
        return s.toString();

    }

    /**
     * The title attribute is left out when the title is empty.
     */
    private static String message(String value, String title) {
        StringBuffer s = new StringBuffer(100);
        s.append("<message value=\"" + value + "\"");
        if (title.length() > 0)
            s.append(" title=\"" + title + "\"");
        s.append(" />");
        return s.toString();
    }

    protected static void nextScreen(PrintWriter pw, String screenName) {
        nextScreen(pw, screenName, 0);
    }

    /**
     * A negative timeout is written as 0, and a null screenName gives a nextscreens block with no
     * entries.
     */
    protected static void nextScreen(PrintWriter pw, String screenName, int timeOut) {
        if (timeOut < 0)
            timeOut = 0;
        pw.println(INDEX2 + "<nextscreens timeout=\"" + timeOut + "\" >");
        if (screenName != null) {
            pw.println(INDEX3 + "<nextscreen name=\"" + screenName + "\" />");
        }
        pw.println(INDEX2 + "</nextscreens>");
    }

    /**
     * Default condition: keyboard not inhibited, not optional, not inverted, no host id.
     */
    protected static String oia() {
        return oia("NOTINHIBITED", false, false, "");
    }

    /**
     * Unlike attrib and cursor, this writes optional and invertmatch every time, even when false.
     */
    protected static String oia(String oia, boolean optional, boolean invertmatch, String hostid) {
        StringBuffer s = new StringBuffer(100);
        s.append(INDEX3 + "<oia status=\"" + oia + "\"");
        s.append(" optional=\"" + Boolean.toString(optional) + "\"");
        s.append(" invertmatch=\"" + Boolean.toString(invertmatch) + "\"");
        if (hostid.length() > 0)
            s.append(" hostid=\"" + hostid + "\"");
        s.append(" />");
        return s.toString();
    }

    protected static String pause(String pauseTime) {
        return INDEX3 + "<pause value=\"" + pauseTime + "\" />";
    }

    /**
     * Only row, col and len are always present; each string attribute is left out when empty and
     * each flag when false. The tag text ends in a space and every attribute starts with one, so
     * two spaces follow the tag name.
     */
    private static String prompt(String name, String description, int row, int col, int len, String defaultText, boolean clearfield, boolean encrypted,
            boolean movecursor, boolean xlatehostkeys, String assigntovar, boolean varupdateonly, boolean required, String hostid) {
        StringBuffer s = new StringBuffer(100);
        s.append("<prompt ");
        if (name.length() > 0)
            s.append(" name=\"" + name + "\"");
        if (description.length() > 0)
            s.append(" description=\"" + description + "\"");
        s.append(" row=\"" + row + "\"");
        s.append(" col=\"" + col + "\"");
        s.append(" len=\"" + len + "\"");
        if (defaultText.length() > 0)
            s.append(" defaultText=\"" + defaultText + "\"");
        if (clearfield)
            s.append(" clearfield=\"" + clearfield + "\"");
        if (encrypted)
            s.append(" encrypted=\"" + encrypted + "\"");
        if (movecursor)
            s.append(" movecursor=\"" + movecursor + "\"");
        if (xlatehostkeys)
            s.append(" xlatehostkeys=\"" + xlatehostkeys + "\"");
        if (assigntovar.length() > 0)
            s.append(" assigntovar=\"" + assigntovar + "\"");
        if (varupdateonly)
            s.append(" varupdateonly=\"" + varupdateonly + "\"");
        if (required)
            s.append(" required=\"" + required + "\"");
        if (hostid.length() > 0)
            s.append(" hostid=\"" + hostid + "\"");
        s.append(" />");
        return s.toString();
    }

    protected static String runprogram(String exe) {
        return runprogram(exe, "", false, "");
    }

    /**
     * param is always written, even when empty, while wait and assignexitvalue appear only when
     * set.
     */
    private static String runprogram(String exe, String param, boolean wait, String assignexitvalue) {
        StringBuffer s = new StringBuffer(100);
        s.append("<runprogram exe=\"" + exe + "\"");
        s.append(" param=\"" + param + "\"");
        if (wait)
            s.append(" wait=\"" + wait + "\"");
        if (assignexitvalue.length() > 0)
            s.append(" assignexitvalue=\"" + assignexitvalue + "\"");
        s.append(" />");
        return s.toString();
    }

    protected static String screenEnd() {
        return INDEX1 + "</screen>";
    }

    /**
     * Screens are never transient; the entry and exit flags come from the caller, and screenEnd
     * closes the element.
     */
    protected static String screenStart(int screennum, boolean isEntryScreen, boolean isExitScreen) {
        StringBuffer s = new StringBuffer(100);
        s.append(INDEX1 + "<screen name=\"" + getScreenName(screennum) + "\"");
        s.append(" entryscreen=\"" + Boolean.toString(isEntryScreen) + "\"");
        s.append(" exitscreen=\"" + Boolean.toString(isExitScreen) + "\"");
        s.append(" transient=\"false\"");
        s.append(">");
        return s.toString();
    }

    /**
     * Passing -1 for the end row and column means only the start row and column are written.
     */
    protected static String string(String value, int row, int col, boolean invertMatch) {
        return string(value, row, col, -1, -1, false, false, false, invertMatch, "");
    }

    protected static String string(String value, int row, int col, int erow, int ecol, boolean casesense, boolean invertMatch) {
        return string(value, row, col, erow, ecol, casesense, false, false, invertMatch, "");
    }

    private static String string(String value, int row, int col, int erow, int ecol, boolean casesense, boolean wrap, boolean optional, boolean invertMatch,
            String hostid) {
        StringBuffer s = new StringBuffer(100);
        s.append(INDEX3 + "<string value=\"" + value + "\"");
        s.append(" row=\"" + row + "\"");
        s.append(" col=\"" + col + "\"");
        // End row and column are written only when positive, so both 0 and -1 leave them out.
        if (erow > 0)
            s.append(" erow=\"" + erow + "\"");
        if (ecol > 0)
            s.append(" ecol=\"" + ecol + "\"");
        if (casesense)
            s.append(" casesense=\"" + casesense + "\"");
        if (wrap)
            s.append(" wrap=\"" + wrap + "\"");
        if (optional)
            s.append(" optional=\"" + optional + "\"");
        if (invertMatch)
            s.append(" invertmatch=\"" + invertMatch + "\"");
        if (hostid.length() > 0)
            s.append(" hostid=\"" + hostid + "\"");
        s.append(" />");
        return s.toString();
    }
}
