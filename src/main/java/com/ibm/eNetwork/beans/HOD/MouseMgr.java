package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.SessionAccessor;
import com.ibm.eNetwork.HOD.SessionPanel;
import com.ibm.eNetwork.HOD.acs.AcsHod;
import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.acs.SessionManager;
import com.ibm.eNetwork.HOD.acs.SessionUI;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODFunctionTable;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import com.ibm.eNetwork.beans.HOD.event.ScreenEvent;
import com.ibm.eNetwork.beans.HOD.event.ScreenListener;
import com.ibm.eNetwork.beans.HOD.event.ScreenMouseEvent;
import com.ibm.eNetwork.beans.HOD.event.ScreenMouseListener;
import com.ibm.eNetwork.beans.HOD.keyremap.ui.FunctionSelector;

import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;

import javax.swing.SwingUtilities;

public class MouseMgr implements ScreenMouseListener, ScreenListener {
    static final String copyright = "Licensed Materials - Property of Example Corp\n5648-D70\n(C)Copyright Example Corp. 1996, 2002. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication\nor disclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n";
    protected String className = this.getClass().getName();
    protected ECLPS aPS;
    protected Screen screen;
    protected boolean textMarked = false;
    protected int Rows;
    protected int Columns;
    protected int helpID;
    protected int oldCurCol1 = -1;
    protected int oldCurRow1 = -1;
    protected int oldCurCol2 = 0;
    protected int oldCurRow2 = 0;
    protected Environment env = Environment.createEnvironment();
    protected String clickedWord = null;
    protected boolean isNn = false;
    protected boolean isPFnn = false;
    protected boolean isFPnn = false;
    protected boolean isFnn = false;
    protected boolean isMacro = false;
    protected boolean isEmail = false;
    protected boolean isEnterAtCursor = false;
    protected boolean isEnterString = false;
    protected com.ibm.eNetwork.beans.HOD.keyremap.Data data;
    FunctionSelector fs;
    protected String macroType = "SESSION";
    protected int oldCurRowPos = 0;
    protected int oldCurColPos = 0;
    protected boolean isURL = false;
    protected boolean isFile = false;

    public MouseMgr(Screen theScreen) {
        screen = theScreen;
    }

    public String trimSoSiString(String s) {
        StringBuffer cleanedString = new StringBuffer();
        int shifters = 0;
        int length = s.length();
        for (int i = 0; i < length; i++) {
            if ((s.charAt(i) != '\u3000') && (s.charAt(i) != '\u000e') && (s.charAt(i) != '\u000f')) {
                if (CodePage.IsDBCSChar((s.charAt(i)), aPS.codepage.getCodePage())) {
                    cleanedString.append(URLEncoder.encode(String.valueOf(s.charAt(i))));
                    i++;
                } else {
                    cleanedString.append(s.charAt(i));
                }
            } else {
                shifters++;
            }
        }
        return new String(cleanedString).trim();
    }

    public boolean checkForURL(int row, int col) {
        boolean foundIt = false;
        int size = aPS.GetSize();
        char textPlain[] = new char[size + 1];
        String policyString = HODFunctionTable.IDtoString(135);
        String policy = (String) Environment.createEnvironment().getPolicy().get(policyString);
        /* Policy is Disabled do nothing */
        if (policy != null) {
            if (policy.equalsIgnoreCase("Disable") || policy.equalsIgnoreCase("IDisable"))
                return foundIt;
        }
        try {
            aPS.GetScreen(textPlain, textPlain.length, 1, size, 1);
        } catch (Exception e) {
            if (DebugFlag.DEBUG) {
                screen.logMessage(className + ":18", 3, env.RASMsg("HOD0005", "Failed to get Text Plain"));
                screen.logException(className + ":18", e);
                e.printStackTrace();
            }
        } /* try get screen */

        String screenString = new String(textPlain);
        screenString = screenString.toUpperCase();
        int position = -1;
        try {
            position = aPS.ConvertRowColToPos(row, col);
        } catch (Exception e) {
            return false;
        }
        if (textPlain[position - 1] == ' ') {
            return foundIt;
        }
        int startPosition = 0;
        int endPosition = size;
        position--;

        for (int i = position; i > 0; i--)
            if (textPlain[i] == ' ') {
                startPosition = i + 1;
                break;
            }
        for (int i = position; i < size; i++)
            if (textPlain[i] == ' ') {
                endPosition = i;
                break;
            }
        while ((textPlain[startPosition] == '"') || (textPlain[startPosition] == '(') || (textPlain[startPosition] == ')')
                || (textPlain[startPosition] == '<') || (textPlain[startPosition] == '>') || (textPlain[startPosition] == ':')
                || (textPlain[startPosition] == ';') || (textPlain[startPosition] == ',') || (textPlain[startPosition] == '\'')
                || (textPlain[startPosition] == '.'))
            startPosition++;
        while ((textPlain[endPosition - 1] == '"') || (textPlain[endPosition - 1] == ')') || (textPlain[endPosition - 1] == '(')
                || (textPlain[endPosition - 1] == '<') || (textPlain[endPosition - 1] == '>') || (textPlain[endPosition - 1] == ',')
                || (textPlain[endPosition - 1] == '\'') || (textPlain[endPosition - 1] == ':') || (textPlain[endPosition - 1] == ';')
                || (textPlain[endPosition - 1] == '.'))
            endPosition--;
        if ((endPosition - startPosition) < 4)
            return false;
        String link = new String(String.valueOf(textPlain).substring(startPosition, endPosition));
        link = trimSoSiString(link);
        String scheme = link.substring(0, 3).toUpperCase();
        URL url = null;
        if (scheme.equals("WWW") || scheme.equals("W3.")) {
            link = "http://" + link;
        } else {
            String linkUC = link.toUpperCase();
            if (linkUC.startsWith("FTP.")) {
                link = "ftp://" + link;
            } else if (linkUC.length() > 7 && linkUC.startsWith("FILE://") && link.charAt(7) != '/') {
                int toIndex = linkUC.indexOf("/", 7);
                int tIdx = linkUC.indexOf("\\", 7);
                if ((toIndex == -1) || (toIndex > tIdx))
                    if (tIdx != -1)
                        toIndex = tIdx;
                if (toIndex != -1) {
                    char drive = link.charAt(toIndex - 1);
                    if ((drive == ':') || (drive == '|')) {
                        link = "file:///" + link.substring(7);
                    }
                }
            }
        }
        try {
            url = new URL(link);
        } catch (MalformedURLException e) {
            int idx = link.indexOf("www.");
            if (idx != -1) {
                try {
                    link = link.substring(idx);
                    url = new URL("http://" + link);
                } catch (MalformedURLException e2) {
                    return false;
                }
            } else {
                return false;
            }
        }

        try {
            screen.fireScreenEvent(new ScreenEvent(screen, 2, url));
        } catch (Exception e) {
            if (DebugFlag.DEBUG) {
                if (screen.traceLevel >= 1)
                    screen.logMessage(className + ":1", 3, (className + "." + "showURL " + "Failed, applet context lost"));
                System.out.println("Browser lost applet context, URL not displayed");
            }
            foundIt = true;
        } finally {
            foundIt = true;
        }
        return foundIt;
    }

    public boolean checkForHotSpots(int row, int col) {
        int startPosition = -1;
        int endPosition = -1;
        isEmail = isURL = isPFnn = isFPnn = isFnn = isNn = isMacro = isFile = false;
        macroType = null;
        int position = -1;
        startPosition = 0;
        endPosition = aPS.GetSize();
        char textPlain[] = new char[aPS.GetSize() + 1];
        String policyString = HODFunctionTable.IDtoString(135);
        String policy = (String) Environment.createEnvironment().getPolicy().get(policyString);
        if (policy != null) {
            if (policy.equalsIgnoreCase("Disable") || policy.equalsIgnoreCase("IDisable"))
                return false;
        }
        try {
            aPS.GetScreen(textPlain, textPlain.length, 1, aPS.GetSize(), 1);
            position = aPS.ConvertRowColToPos(row, col);
        } catch (Exception e) {
            if (DebugFlag.DEBUG) {
                screen.logMessage(className + ":18", 3, env.RASMsg("HOD0005", "Failed to get Text Plain"));
                screen.logException(className + ":18", e);
                e.printStackTrace();
            }
            return false;
        }
        if (textPlain[position - 1] == ' ') {
            return false;
        }
        position--;
        if (screen.getShowURLsMode().equals("underlineURLs") || screen.getShowURLsMode().equals("buttonURLs")) {
            if (screen.getScreenText().isAdvHotspot[position] == 1) {
                startPosition = screen.getScreenText().findAdvHotspotStart(position, 1);
                endPosition = screen.getScreenText().findAdvHotspotEnd(position, 1);
                isURL = true;
            }
        }
        if (screen.getShowURLsMode().equals("underlineURLs") || screen.getShowURLsMode().equals("buttonURLs")) {
            if (screen.getScreenText().isAdvHotspot[position] == 2) {
                startPosition = screen.getScreenText().findAdvHotspotStart(position, 2);
                endPosition = screen.getScreenText().findAdvHotspotEnd(position, 2);
                isEmail = true;
            }
        }

        if (screen.getShowPFnn().equals("normalPFnn") || screen.getShowPFnn().equals("buttonPFnn")) {
            if (screen.getScreenText().isAdvHotspot[position] == 3) {
                startPosition = screen.getScreenText().findAdvHotspotStart(position, 3);
                endPosition = screen.getScreenText().findAdvHotspotEnd(position, 3);
                isPFnn = true;
            }
        }
        if (screen.getShowFPnn().equals("normalFPnn") || screen.getShowFPnn().equals("buttonFPnn")) {
            if (screen.getScreenText().isAdvHotspot[position] == 4) {
                startPosition = screen.getScreenText().findAdvHotspotStart(position, 4);
                endPosition = screen.getScreenText().findAdvHotspotEnd(position, 4);
                isFPnn = true;
            }
        }

        if (screen.getShowFnn().equals("normalFnn") || screen.getShowFnn().equals("buttonFnn")) {
            if (screen.getScreenText().isAdvHotspot[position] == 5) {
                startPosition = screen.getScreenText().findAdvHotspotStart(position, 5);
                endPosition = screen.getScreenText().findAdvHotspotEnd(position, 5);
                isFnn = true;
            }
        }

        if (screen.getShownn().equals("normalnn") || screen.getShownn().equals("buttonnn")) {
            if (screen.getScreenText().isAdvHotspot[position] == 6) {
                startPosition = screen.getScreenText().findAdvHotspotStart(position, 6);
                endPosition = screen.getScreenText().findAdvHotspotEnd(position, 6);
                isNn = true;
            }
        }

        if (screen.getShowMacro().equals("normalMacro") || screen.getShowMacro().equals("buttonMacro")) {
            if (screen.getScreenText().isAdvHotspot[position] == 7) {
                startPosition = screen.getScreenText().findAdvHotspotStart(position, 7);
                endPosition = screen.getScreenText().findAdvHotspotEnd(position, 7);
                isMacro = true;
                macroType = "SESSION";
            } else if (screen.getScreenText().isAdvHotspot[position] == 8) {
                startPosition = screen.getScreenText().findAdvHotspotStart(position, 8);
                endPosition = screen.getScreenText().findAdvHotspotEnd(position, 8);
                isMacro = true;
                macroType = "LOCAL";
            } else if (screen.getScreenText().isAdvHotspot[position] == 9) {
                startPosition = screen.getScreenText().findAdvHotspotStart(position, 9);
                endPosition = screen.getScreenText().findAdvHotspotEnd(position, 9);
                isMacro = true;
                macroType = "USER";
            } else if (screen.getScreenText().isAdvHotspot[position] == 10) {
                startPosition = screen.getScreenText().findAdvHotspotStart(position, 10);
                endPosition = screen.getScreenText().findAdvHotspotEnd(position, 10);
                isMacro = true;
                macroType = "SERVER";
            }
        }
        if (isURL || isEmail || isPFnn || isFPnn || isFnn || isNn || isMacro) {
            clickedWord = new String(String.valueOf(textPlain).substring(startPosition, endPosition + 1));

            if (isURL && BaseEnvironment.isAcsPackage()) {
                // Check for continuously marked fields.
                String s = screen.getScreenText().getContinuousFieldURL(position);
                if (s.length() > 0) {
                    LogUtility.logInfo("clickedWord = >" + clickedWord + "<");
                    LogUtility.logInfo("s = >" + s + "<");
                    clickedWord = s;
                }
            }

            if (aPS.codepage.IsDBCSsession())
                clickedWord = CodePage.RemoveDuplicatedDBCS(clickedWord);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Returns the text of the word that was clicked at the given position.
     * @param row the row at which to retrieve
     * @param col the column at which to retrieve
     * @return the clicked word, or null if the click was made on a gap
     */
    public String getClickedString(int row, int col) {
        String result;
        char[] textPlain = getBufferForClickedString();
        if (textPlain == null) {
            return null;
        }
        int[] startEnd = getClickedStringStartEnd(row, col, textPlain);
        if (startEnd == null) {
            return null;
        }
        int startPosition = startEnd[0];
        int endPosition = startEnd[1];
        result = new String(String.valueOf(textPlain).substring(startPosition, endPosition));
        if (aPS.codepage.IsDBCSsession()) {
            result = CodePage.RemoveDuplicatedDBCS(result);
        }
        return result;
    }

    /**
     * Returns the start and end position of the word that was clicked at
     * the given position.
     * @param row the row at which to retrieve
     * @param col the column at which to retrieve
     * @param textPlain plain text buffer
     * @return start and end; null if the click was made on a gap (illegal argument)
     */
    public int[] getClickedStringStartEnd(int row, int col, char[] textPlain) {
        if (textPlain == null) {
            textPlain = getBufferForClickedString();
        }
        int endPosition = aPS.GetSize();

        int position = -1;
        int startPosition = 0;
        try {
            position = aPS.ConvertRowColToPos(row, col);
        } catch (Exception e) {
            return null;
        }
        if (textPlain[position - 1] == ' ') {
            return null;
        }
        position--;

        startPosition = 0;
        endPosition = aPS.GetSize();
        for (int i = position; i > 0; i--) {
            if (textPlain[i] == ' ') {
                startPosition = i + 1;
                break;
            } else if (BaseEnvironment.isAcsPackage()) {
                if (isBadCharacter(textPlain, i)) {
                    startPosition = i + 1;
                    break;
                }
            }
        }
        for (int i = position; i < endPosition; i++) {
            if (textPlain[i] == ' ' || textPlain[i] == '=') {
                endPosition = i;
                break;
            } else if (aPS.codepage.IsDBCSsession() && textPlain[i] == '\u000e') {
                endPosition = i;
                break;
            } else if (BaseEnvironment.isAcsPackage()) {
                if (isBadCharacter(textPlain, i)) {
                    endPosition = i;
                    break;
                }
            }
        }

        while (isBadCharacter(textPlain, startPosition)) {
            startPosition++;
        }
        while (isBadCharacter(textPlain, endPosition - 1)) {
            endPosition--;
        }
        if ((endPosition - startPosition) > 0) {
            int[] startEnd = new int[2];
            startEnd[0] = startPosition;
            startEnd[1] = endPosition;
            return startEnd;
        }
        return null;
    }

    private char[] getBufferForClickedString() {
        int size = aPS.GetSize();
        char textPlain[] = new char[size + 1];
        String policyString = HODFunctionTable.IDtoString(135);
        String policy = (String) Environment.createEnvironment().getPolicy().get(policyString);
        /* Policy is Disabled do nothing */
        if (policy != null) {
            if (policy.equalsIgnoreCase("Disable") || policy.equalsIgnoreCase("IDisable"))
                return null;
        }
        try {
            aPS.GetScreen(textPlain, textPlain.length, 1, size, 1);
        } catch (Exception e) {
            if (DebugFlag.DEBUG) {
                screen.logMessage(className + ":18", 3, env.RASMsg("HOD0005", "Failed to get Text Plain"));
                screen.logException(className + ":18", e);
                e.printStackTrace();
            }
        } /* try get screen */
        return textPlain;
    }

    private boolean isBadCharacter(char[] textPlain, int i) {
        return textPlain[i] == '"' || textPlain[i] == '(' || textPlain[i] == ')' || textPlain[i] == '<' || textPlain[i] == '>'
                || textPlain[i] == ':' || textPlain[i] == ';' || textPlain[i] == ',' || textPlain[i] == '-' || textPlain[i] == '.'
                || textPlain[i] == '=' || textPlain[i] == '\'' || textPlain[i] == '/';
    }

    protected void mouseDown(int x, int y, int xPel, int yPel, int modifiers, int clickCount, boolean leftMB, boolean midMB, boolean rightMB) {
        mouseDown(x, y, xPel, yPel, modifiers, clickCount, false, leftMB, midMB, rightMB);
    }

    protected void mouseDown(int x, int y, int xPel, int yPel, int modifiers, int clickCount, boolean shiftDown, boolean leftMB, boolean midMB,
            boolean rightMB) {
        oldCurCol2 = oldCurCol1;
        oldCurRow2 = oldCurRow1;
        oldCurCol1 = aPS.GetCursorCol();
        oldCurRow1 = aPS.GetCursorRow();
        clickedWord = null;
        boolean bypassMouse = false;
        boolean foundHotspot = false;
        String showURLsMode = screen.getShowURLsMode();
        String showPFnn = screen.getShowPFnn();
        String showFPnn = screen.getShowFPnn();
        String showFnn = screen.getShowFnn();
        String shownn = screen.getShownn();
        String showMacro = screen.getShowMacro();
        isEnterAtCursor = screen.getEnterAtCursor();
        isEnterString = screen.getEnterString();
        if (aPS.sessiontype == 3) {
            if (((clickCount > 1) && (showURLsMode.equals("disableURLs")))
                    || (clickCount >= 1 && (showURLsMode.equals("underlineURLs") || showURLsMode.equals("buttonURLs")))) {
                foundHotspot = checkForURL(y, x);
                if (foundHotspot) {
                    bypassMouse = true;
                    try {
                        if (SessionAccessor.GetGraphicsOnPS(aPS)) {
                            SessionAccessor.mouseClicked(aPS, xPel, yPel, modifiers, clickCount);
                        } else if (clickCount > 1 && (showURLsMode.equals("disableURLs"))) {
                            aPS.SetCursorPos(oldCurRow2, oldCurCol2);
                        } else {
                            aPS.SetCursorPos(oldCurRow1, oldCurCol1);
                        }
                        oldCurCol1 = oldCurCol2;
                        oldCurRow1 = oldCurRow2;
                    } catch (Exception e) {
                        return;
                    }
                    return;
                }
            }
        } else {
            foundHotspot = checkForHotSpots(y, x);
            if (foundHotspot && leftMB) {
                bypassMouse = true;
                if ((isEmail || isURL) && (clickCount == 1)
                        && ((showURLsMode.equals("underlineURLs")) || (showURLsMode.equals("buttonURLs")))) {
                    clickedWord = fixRTL_URL(clickedWord);
                    URL url = null;
                    if (isURL) {
                        String scheme = clickedWord.substring(0, 3).toUpperCase();
                        if (scheme.equals("WWW") || scheme.equals("W3.")) {
                            clickedWord = "http://" + clickedWord;
                        } else {
                            String linkUC = clickedWord.toUpperCase();
                            if (linkUC.startsWith("FTP.")) {
                                clickedWord = "ftp://" + clickedWord;
                            } else if (linkUC.length() > 7 && linkUC.startsWith("FILE://") && clickedWord.charAt(7) != '/') {
                                int toIndex = linkUC.indexOf("/", 7);
                                int tIdx = linkUC.indexOf("\\", 7);
                                if ((toIndex == -1) || (toIndex > tIdx))
                                    if (tIdx != -1)
                                        toIndex = tIdx;
                                if (toIndex != -1) {
                                    char drive = clickedWord.charAt(toIndex - 1);
                                    if ((drive == ':') || (drive == '|')) {
                                        clickedWord = "file:///" + clickedWord.substring(7);
                                    }
                                }
                                isFile = true;
                            }
                            if (linkUC.startsWith("FILE://")) {
                                try {
                                    boolean exists = true;
                                    if (System.getProperty("os.name").toLowerCase().indexOf("win") >= 0 && linkUC.startsWith("FILE://///")) {
                                        exists = false;
                                    } else {
                                        String spath = clickedWord.substring(5);
                                        try {
                                            spath = URLDecoder.decode(spath, "UTF-8");
                                        } catch (UnsupportedEncodingException e) {
                                            LogUtility.logWarning(e);
                                        }
                                        File file =  new File(spath);
                                        if(!file.exists()) {
                                            exists = false;
                                        }
                                    }

                                    if (!exists) {
                                        LogUtility.logInfo(clickedWord + "was not found.");
                                        Frame frame = null;
                                        String message = env.getMessage("hod", "KEY_PATH_NOTFOUND", clickedWord);
                                        popupDialog(env, frame, message);
                                        return;
                                    }
                                } catch (Exception e) {
                                    LogUtility.logInfo(e);
                                }
                            }
                        }
                    } else if (isEmail) {
                        clickedWord = "mailto:" + clickedWord;
                    }
                    try {
                        if (!isEmail) {
                            url = new URL(clickedWord);
                        }
                        if (isFile || isEmail) {
                            String surl = isFile ? url.toString() : clickedWord;
                            String osname = System.getProperty("os.name").toLowerCase();
                            if (osname.indexOf("win") >= 0) {
                                //Windows
                                Runtime.getRuntime().exec(new String[] { "rundll32", "url.dll", ",", "FileProtocolHandler", surl });
                            } else if (osname.indexOf("mac") >= 0) {
                                //MAC
                                Runtime.getRuntime().exec(new String[] { "open", surl });
                            } else {
                                //Others - Try every browser in the list
                                final String browsers[] = new String[] { "epiphany", "firefox", "mozilla", "konqueror", "netscape", "opera",
                                        "links", "lynx", "seamonkey", "galeon", "kazehakase" };

                                // the link is handed over as $1 so the shell never parses its text
                                StringBuffer cmd = new StringBuffer();
                                for (int i = 0; i < browsers.length; i++)
                                    cmd.append((i == 0 ? "" : " || ") + browsers[i] + " \"$1\" ");
                                Runtime.getRuntime().exec(new String[] { "sh", "-c", cmd.toString(), "sh", surl });
                            }
                        } else {
                            screen.fireScreenEvent(new ScreenEvent(screen, 2, url));
                        }
                    } catch (MalformedURLException e2) {
                        System.out.println("A malformed URL has occurred. "
                                + "Either no legal protocol could be found or the string could not be parsed");
                        e2.printStackTrace();
                    } catch (Exception e10) {
                        if (DebugFlag.DEBUG) {
                            if (screen.traceLevel >= 1)
                                screen.logMessage(className + ":1", 3, (className + "." + "showURL " + "Failed, applet context lost"));
                            System.out.println("Browser lost applet context, URL not displayed");
                        }
                    }
                    return;
                } else if (isPFnn && ((clickCount == 1 && (showPFnn.equals("buttonPFnn"))) || (clickCount > 1 && (showPFnn.equals("normalPFnn"))))) {
                    try {
                        if (clickedWord != null) {
                            if (showPFnn.equals("normalPFnn")) {
                                aPS.SetCursorPos(oldCurRow2, oldCurCol2);
                            }
                            clickedWord = clickedWord.toLowerCase();
                            aPS.SendKeys("[" + clickedWord + "]");
                            isPFnn = false;
                        }
                    } catch (ECLErr err) {
                        err.getMessage();
                        System.out.println("Co-ordinates out of range:(" + oldCurRow2 + "," + oldCurCol2 + ")");
                        err.printStackTrace();
                    }
                    return;
                } else if (isFPnn && ((clickCount == 1 && (showFPnn.equals("buttonFPnn"))) || (clickCount > 1 && (showFPnn.equals("normalFPnn"))))) {
                    try {
                        if (clickedWord != null) {
                            if (showFPnn.equals("normalFPnn")) {
                                aPS.SetCursorPos(oldCurRow2, oldCurCol2);
                            }
                            clickedWord = clickedWord.toLowerCase();
                            aPS.SendKeys("[" + clickedWord + "]");
                            isFPnn = false;
                        }
                    } catch (ECLErr err) {
                        err.getMessage();
                        System.out.println("Co-ordinates out of range:(" + oldCurRow2 + "," + oldCurCol2 + ")");
                        err.printStackTrace();
                    }
                    return;
                } else if (isFnn && ((clickCount == 1 && (showFnn.equals("buttonFnn"))) || (clickCount > 1 && (showFnn.equals("normalFnn"))))) {
                    try {
                        if (clickedWord != null) {
                            if (showFnn.equals("normalFnn")) {
                                aPS.SetCursorPos(oldCurRow2, oldCurCol2);
                            }
                            clickedWord = "p".concat(clickedWord.toLowerCase());
                            aPS.SendKeys("[" + clickedWord + "]");
                            isFnn = false;
                        }
                    } catch (ECLErr err) {
                        err.getMessage();
                        System.out.println("Co-ordinates out of range:(" + oldCurRow2 + "," + oldCurCol2 + ")");
                        err.printStackTrace();
                    }
                    return;
                } else if (isNn && ((clickCount == 1 && (shownn.equals("buttonnn"))) || (clickCount > 1 && (shownn.equals("normalnn"))))) {
                    try {
                        if (clickedWord != null) {
                            if (shownn.equals("normalnn")) {
                                aPS.SetCursorPos(oldCurRow2, oldCurCol2);
                            }
                            if (SessionManager.isAllowNnAsFKeyHotspot()) {
                                clickedWord = "pf".concat(clickedWord.toLowerCase());
                                aPS.SendKeys("[" + clickedWord + "]");
                            } else {
                                aPS.SendKeys(clickedWord);
                                aPS.SendKeys("[enter]");
                            }
                            isNn = false;
                        }
                    } catch (ECLErr err) {
                        err.getMessage();
                        System.out.println("Co-ordinates out of range:(" + oldCurRow2 + "," + oldCurCol2 + ")");
                        err.printStackTrace();
                    }
                    return;
                } else if (isMacro && ((clickCount == 1 && (showMacro.equals("buttonMacro"))) || (clickCount > 1 && (showMacro.equals("normalMacro"))))
                        && clickedWord != null) {
                    try {
                        if (showMacro.equals("normalMacro")) {
                            aPS.SetCursorPos(oldCurRow2, oldCurCol2);
                        }
                        screen.screenText.hotspotsPlayMacro(clickedWord);
                        isMacro = false;
                    } catch (ECLErr err) {
                        err.getMessage();
                        System.out.println("Co-ordinates out of range:(" + oldCurRow2 + "," + oldCurCol2 + ")");
                        err.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
            } else if ((clickCount >= 1) && isEnterString) {
                if (clickCount == 1) {
                    oldCurRowPos = aPS.GetCursorRow();
                    oldCurColPos = aPS.GetCursorCol();
                } else if (clickCount > 1) {
                    try {
                        String s = getClickedString(y, x);
                        if (s != null) {
                            aPS.SetCursorPos(oldCurRowPos, oldCurColPos);
                            aPS.SendKeys(s);
                            aPS.SendKeys("[enter]");
                            /* initialize */
                            oldCurRowPos = 0;
                            oldCurColPos = 0;
                        } else {
                            if (isEnterAtCursor) {
                                aPS.SendKeys("[enter]");
                            } else {
                                /* do nothing */
                            }
                        }
                    } catch (Exception e) {
                        System.out.println("IsEnterString = " + e.toString());
                    }
                    return;
                }
            } else if (clickCount == 2 && isEnterAtCursor && clickCount == 2) {
                try {
                    aPS.SendKeys("[enter]");
                } catch (Exception e) {
                    return;
                }
                return;
            }
        }
        try {
            if (SessionAccessor.GetGraphicsOnPS(aPS) && !bypassMouse) {
                SessionAccessor.mouseClicked(aPS, xPel, yPel, modifiers, clickCount);
            }

            // special cases of mouse clicks
            else if (screen.getBooleanProperty("CursorMovementState")) {
                if (SessionAccessor.canCursorMoveByMouse(aPS, y, x)) {
                    aPS.SetCursorPos(y, x);
                }
            }
            if (screen.isLightPenMode()) {
                aPS.SendKeys("[cursel]");
            } 
            
            final boolean mouseSelectEnabled = Boolean.parseBoolean(aPS.session.getProperties().getProperty("mouseClickSelect", "true"));
            if(!BaseEnvironment.isAcsPackage() || !mouseSelectEnabled) {
                return;
            }
            if(clickCount == 1) {
                oldCurColPos = oldCurCol1;
                oldCurRowPos = oldCurRow1;
                if (shiftDown) {
                    final SessionUI sessionUI = SessionManager.getCurrentSession();
                    if(sessionUI != null) {
                        sessionUI.getScreenText().shiftSelect(xPel, yPel);
                        aPS.SetCursorPos(oldCurRowPos, oldCurColPos);
                    }
                }
                return;
            }
            if(clickCount == 2) { //WE GOT A DOUBLE CLICK
                LogUtility.logInfo("Double click");
                int[] startEnd = getClickedStringStartEnd(y, x, null);
                if(startEnd == null) {
                    return;
                }
                final SessionUI sessionUI = SessionManager.getCurrentSession();
                if(sessionUI == null) {
                    LogUtility.logSevere("Should never be null");
                    return;
                }
                try {
                    int startCol = aPS.ConvertPosToCol(startEnd[0]);
                    int endCol = aPS.ConvertPosToCol(startEnd[1]);
                    int len = endCol - startCol;
                    if (LogUtility.isLoggingEnabled(3)) {
                        LogUtility.logInfo("row=" + y + ", start=" + startCol + ", length=" + len + " >"
                                + getClickedString(y, x) + "<");
                    }
                    sessionUI.getScreenText().selectWord(y, startCol, len);
                    aPS.SetCursorPos(oldCurRowPos, oldCurColPos);
                } catch (Throwable t) {
                    LogUtility.logSevere(t);
                }
                return;
            }
            if(clickCount == 3) { //WE GOT A TRIPLE CLICK
                LogUtility.logInfo("Triple click");
                final SessionUI sessionUI = SessionManager.getCurrentSession();
                if(sessionUI != null) {
                    sessionUI.getScreenText().selectRow(y);
                    aPS.SetCursorPos(oldCurRowPos, oldCurColPos);
                } else {
                    LogUtility.logSevere("Should never be null");
                    return;
                }
            }
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Hook for subclasses to adjust a link taken from right-to-left text.
     * @param clickedWord the clicked link text
     * @return the link text, unchanged by default
     */
    protected String fixRTL_URL(String clickedWord) {
        return clickedWord;
    }

    public void boxSelected(ScreenEvent e) {
        textMarked = true;
    }

    public void boxUnSelected(ScreenEvent e) {
        textMarked = false;
    }

    public void URLSelected(ScreenEvent e) {}

    public void mouseEvent(ScreenMouseEvent e) {
        int x, y;

        if (textMarked == true) {
            return;
        }
        switch (e.getMouseEvent().getID()) {
        case MouseEvent.MOUSE_PRESSED:
            switch (e.getComponent()) {
            case 3:
                x = e.getX();
                y = e.getY();
                aPS = screen.ps;
                if (aPS == null)
                    return;
                try {
                    if (SessionAccessor.GetGraphicsOnPS(aPS)) {
                        SessionAccessor.mousePressed(aPS, x, y, e.getMouseEvent().getModifiers());
                    }
                } catch (Exception e3) {
                }
                break;
            }
            break;

        case MouseEvent.MOUSE_RELEASED:
            switch (e.getComponent()) {
            case 3:
                x = e.getX();
                y = e.getY();
                aPS = screen.ps;
                if (aPS == null)
                    return;
                if (e.getMouseEvent().isPopupTrigger() && !SessionAccessor.GetGraphicsOnPS(aPS)) {
                    return;
                }
                try {
                    if (SessionAccessor.GetGraphicsOnPS(aPS)) {
                        if (aPS.sessiontype == 1) {
                            SessionAccessor.mouseReleased(aPS, x, y, e.getMouseEvent().getModifiers());
                        }
                    }
                } catch (Exception e2) {
                }

                if (e.getSource() instanceof Terminal) {
                    if (!(((Terminal) e.getSource()).getParent() instanceof SessionPanel)) {
                        if (((Terminal) e.getSource()).getSession().getCommStatus() == 2) {
                            break;
                        }
                    }
                }

                mouseDown(e.getCol(), e.getRow(), e.getX(), e.getY(), e.getMouseEvent().getModifiers(), e.getClickCount(), e.getMouseEvent().isShiftDown(),
                        SwingUtilities.isLeftMouseButton(e.getMouseEvent()), SwingUtilities.isMiddleMouseButton(e.getMouseEvent()),
                        SwingUtilities.isRightMouseButton(e.getMouseEvent()));
                break;
            }
            break;

        }
    }

    private static void popupDialog(BaseEnvironment env, Frame frame, String message) {
        String title = AcsHod.getMessage("KEY_INFORMATION");
        HButton buttonOK = new HButton(env.getMessage("hod", "KEY_OK"));
        HODDialog dialog = new HODDialog(message, frame);
        dialog.addButton(buttonOK);
        dialog.setTitle(title);
        dialog.setModal(false);
        dialog.pack();
        AWTUtil.center(dialog);
        dialog.show();
    }
}
