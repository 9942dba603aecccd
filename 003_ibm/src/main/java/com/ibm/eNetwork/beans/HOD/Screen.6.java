package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.SessionAccessor;
import com.ibm.eNetwork.ECL.event.ECLPSGraphicsListener;
import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.acs.SessionManager;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODConstants;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.beans.HOD.event.BlinkRemapListener;
import com.ibm.eNetwork.beans.HOD.event.ColorRemapListener;
import com.ibm.eNetwork.beans.HOD.event.GUIEvent;
import com.ibm.eNetwork.beans.HOD.event.GUIListener;
import com.ibm.eNetwork.beans.HOD.event.OIAListener;
import com.ibm.eNetwork.beans.HOD.event.PSListener;
import com.ibm.eNetwork.beans.HOD.event.ScreenEvent;
import com.ibm.eNetwork.beans.HOD.event.ScreenKeyEvent;
import com.ibm.eNetwork.beans.HOD.event.ScreenListener;
import com.ibm.eNetwork.beans.HOD.event.ScreenMotionListener;
import com.ibm.eNetwork.beans.HOD.event.ScreenMouseEvent;
import com.ibm.eNetwork.beans.HOD.event.ScreenMouseListener;
import com.ibm.eNetwork.beans.HOD.event.SendKeyListener;
import com.ibm.eNetwork.beans.HOD.keyremap.DefaultKeyboardRemap;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;
import java.util.Enumeration;
import java.util.Vector;

public class Screen extends HODPanelBean implements ECLConstants, HODConstants,
        SendKeyListener, ColorRemapListener, BlinkRemapListener, PSListener,
        OIAListener, ECLPSGraphicsListener, GUIListener {

    protected ScreenText screenText;
    protected HODScrollBar scrollBar;

    protected Environment env = Environment.createEnvironment();

    private ScreenOIA screenOIA;
    private DBCSInput dbcsInput;
    private boolean dbcsInputOn;
    private DefaultKeyboardRemap keyRemap;

    protected Terminal terminal;

    private int boxUnselectedFor = -1;
    private boolean MacOnTheSpotFlag = false;

    private Boolean altKeyBindingsNeedHelp = null;

    private boolean requestedFocusOnScreenTextOutstanding = false;
    private boolean justPerformedClipboardAction = false;
    private boolean isIBMJRE13 = false;

    ECLPS ps;

    @Override
    public void GUIEvent(GUIEvent event) {

        if (DEBUG)
            if (traceLevel >= 1)
                traceMessage("GUIEvent: " + event.getType());

        // The mark and move checks are independent ifs. Only the chain starting at "[rule]" is
        // exclusive. Directions 0 to 3 are up, down, left, right.
        if (event.getType().equals("[markup]"))
            drawBox(0);
        if (event.getType().equals("[markdown]"))
            drawBox(1);
        if (event.getType().equals("[markleft]"))
            drawBox(2);
        if (event.getType().equals("[markright]"))
            drawBox(3);
        if (event.getType().equals("[moveup]"))
            moveBox(0);
        if (event.getType().equals("[movedown]"))
            moveBox(1);
        if (event.getType().equals("[moveleft]"))
            moveBox(2);
        if (event.getType().equals("[moveright]"))
            moveBox(3);
        if (event.getType().equals("[unmark]"))
            unMark();
        // Exceptions from toggling the rule line or the block cursor are discarded. In the ACS
        // package the new state is also copied to the session UI.
        if (event.getType().equals("[rule]"))
            try {
                setRule(!isRule());
                if (BaseEnvironment.isAcsPackage()) {
                    SessionManager.getSessionUI(terminal
                            .getSession().getECLSession()).setRuleLineVisible(isRule());
                }
            } catch (Exception e) {
            }
        else if (event.getType().equals("[altcsr]"))
            try {
                setBlockCursor(!isBlockCursor());
                if (BaseEnvironment.isAcsPackage()) {
                    SessionManager.getSessionUI(terminal
                            .getSession().getECLSession()).setBlockCursor(isBlockCursor());
                }
            } catch (Exception e) {
            }
        else if (event.getType().equals("[copy]"))
            copyToClipboard(false);
        else if (event.getType().equals("[copyappend]"))
            copyToClipboard(true);
        else if (event.getType().equals("[copytable]"))
            copyToClipboardAsTable();
        else if (event.getType().equals("[copyappendtable]"))
            copyToClipboardAsTable(true);
        else if (event.getType().equals("[copyfieldsastable]")) {
            // The flag is on only for the duration of this single copy.
            setCalledByCopyFieldsMenuItem(true);
            copyToClipboardAsTable();
            setCalledByCopyFieldsMenuItem(false);
        } else if (event.getType().equals("[copyvthistory]"))
            copyVTHistoryToClipboard();
        else if (event.getType().equals("[startvthistorylog]"))
            startVTHistoryLogToFile();
        else if (event.getType().equals("[stopvthistorylog]"))
            stopVTHistoryLogToFile();
        else if (event.getType().equals("[paste]"))
            pasteFromClipboard(false);
        else if (event.getType().equals("[pastenext]"))
            pasteFromClipboard(true);
        else if (event.getType().equals("[pastefromexcel]"))
            pasteFromClipboard(false, true);
        else if (event.getType().equals("[cut]"))
            cutToClipboard();
        else if (event.getType().equals("[clearrect]")) {
            // Set so the next focus gain on the screen text leaves the focus flag untouched.
            justClearedScreen = true;
            clearTrimRect();
        } else if (event.getType().equals("[print]"))
            printScreen();
        else if (event.getType().equals("[dbcsinp]"))
            toggleDBCSInput();
        else if (event.getType().equals("[jump]"))
            // nothing to do for jump
            ;
        else if (event.getType().equals("[undo]")) {
            undoLastCutCopyPaste();
        }
    }

    protected boolean justClearedScreen = false;

    @Override
    protected void processFocusEvent(FocusEvent e) {
        String bringFocus_env = env.enableBringFocus();
        boolean bringFocus = bringFocus_env != null ?
                bringFocus_env.equalsIgnoreCase("true") : false;
        boolean lostFocus = false;

        if (e == null) {
            return;
        }
        if (DEBUG && traceLevel >= 2)
            traceMessage("Screen.ProcessFocusEvent(" + e + ") : "
                    + e.getSource().getClass());

        // Every focus change is bracketed by setProcessingFocusChange(true/false). The null event
        // returns before the bracket opens.
        screenText.setProcessingFocusChange(true);
        if (e.getID() == FocusEvent.FOCUS_GAINED) {
            if (e.getSource() == screenText) {
                screenText.setProcessingFocusGained(true);
                requestedFocusOnScreenTextOutstanding = false;
                // The event is re-fired with eventSrc as its source, so outside listeners see the
                // bean rather than the inner text component.
                super.processFocusEvent(new FocusEvent((Component) eventSrc,
                        FocusEvent.FOCUS_GAINED));
                // The focus flag is left alone right after a screen clear or a clipboard action
                if (!justClearedScreen && !justPerformedClipboardAction)
                    screenText.setFocusFlag(true);
                // Both one-shot flags are cleared on the first focus gain after a clear or a
                // clipboard action, whether or not they held back the focus flag.
                justClearedScreen = false;
                justPerformedClipboardAction = false;
                screenText.doAccessible();
                if (BaseEnvironment.isAcsPackage()) {
                    screenOIA.updateCapsLockString();

                    setScreenTextFocus(true);
                    setCursorVisibilityState(true);
                }
                lostFocus = false;
                screenText.setProcessingFocusGained(false);
            } else {
                // the focus went to some other child; pass it on to the screen text
                if (screenText != null) {
                    // Focus landing on any other child is forwarded to the screen text. The
                    // outstanding flag stops requestFocus from issuing a second request while this
                    // one is pending.
                    requestedFocusOnScreenTextOutstanding = true;
                    screenText.requestFocus();
                    lostFocus = false;
                }
            }
        } else {
            super.processFocusEvent(new FocusEvent((Component) eventSrc,
                    FocusEvent.FOCUS_LOST));
            screenText.setFocusFlag(false);
            lostFocus = true;
            if (BaseEnvironment.isAcsPackage()) {

                setCursorVisibilityState(false);
                setScreenTextFocus(false);

            }

        }
        // With the bringFocus environment setting equal to "true" (case ignored), a loss of focus
        // is reverted immediately unless the screen text still owns focus.
        if (bringFocus && lostFocus && !screenText.isFocusOwner()) {
            int counter = 0;

            // move the focus back to this component
            super.requestFocus();
            screenText.setFocusFlag(true);
        }
        screenText.setProcessingFocusChange(false);

        return;
    }

    /**
     * The early returns run in a fixed order and each one ends handling of the event. Mac
     * on-the-spot input stops everything first. Then typed DEL, the one extra Ctrl release, and F2
     * while local print is disabled are each consumed without reaching the remap.
     */
    @Override
    protected void processKeyEvent(KeyEvent e) {

        if (MacOnTheSpotFlag)
            return;

        // swallow typed DEL characters
        if (e.getKeyChar() == (char) 0x7f && e.getID() == KeyEvent.KEY_TYPED)
        {
            e.consume();
            return;
        }

        // A one-shot guard: it swallows a single Ctrl release that has no Ctrl modifier, then
        // clears itself.
        if (swallowCtlKeyReleasedEvent && e.getKeyCode() == KeyEvent.VK_CONTROL
                && !e.isControlDown()) {
            LogUtility.logInfo("Consuming extraneous Ctl keyReleased event");
            swallowCtlKeyReleasedEvent = false;
            e.consume();
            return;
        }

        if (e.getKeyCode() == KeyEvent.VK_F2 &&
                ps.isLocalPrintFunctionDisabled()) {
            e.consume();
            return;
        }

        char keychar = e.getKeyChar();
        // For Japanese code pages a typed '~' becomes U+203E. This happens before the
        // ScreenKeyEvent is built, so both super and the remap see the changed character.
        if (CodePage.isJAPANCodePage(getProperty("codePage"))) {
            if (keychar == '~') {
                e.setKeyChar('\u203e');
            }
        }

        ScreenKeyEvent keyEvent = new ScreenKeyEvent(e, (Component) eventSrc);

        // With enableSpace set, events whose key char is a space are not passed to super. They
        // still reach the keyboard remap below.
        if (env.enableSpace) {
            if (e.getKeyChar() != KeyEvent.VK_SPACE)
                super.processKeyEvent(keyEvent);
        } else {

            // inKeyEvent is true only while super dispatches an Alt-modified event on Windows in
            // the ACS package. setSwitchingSessions only takes effect inside that window. On IBM
            // JRE 1.3 a space key char is excluded.
            boolean invokedByAltKey = (!isIBMJRE13 ||
                    e.getKeyChar() != KeyEvent.VK_SPACE)
                    && BaseEnvironment.isAcsPackage() &&
                    Environment.isWindows() && keyEvent.isAltDown();

            if (invokedByAltKey) {
                inKeyEvent = true;
            }

            // Cleared before dispatch, so only a session switch made by this key's own handlers
            // can block the Alt-release marking below.
            switchingSessions = false;
            super.processKeyEvent(keyEvent);

            inKeyEvent = false;
        }
        switch (keyEvent.getID()) {
            case KeyEvent.KEY_TYPED:
                keyRemap.keyTyped(keyEvent);
                break;
            case KeyEvent.KEY_PRESSED:
                if (e.getKeyCode() == KeyEvent.VK_TAB ||
                        e.getKeyCode() == KeyEvent.VK_UP ||
                        e.getKeyCode() == KeyEvent.VK_DOWN)
                    screenText.doAccessible();
                keyRemap.keyPressed(keyEvent);
                if (BaseEnvironment.isAcsPackage()) {

                    // A consumed Alt-modified press from the remap marks the next Alt release to
                    // be swallowed. A session switch during this key's dispatch suppresses that
                    // mark. The switch flag is reset either way.
                    if (Environment.isWindows() && doAltKeyBindingsNeedHelp() &&
                            keyEvent.isConsumed() && keyEvent.isAltDown()) {
                        LogUtility.logConfig("Marking next Alt keyReleased to be fixed.");
                        if (!switchingSessions)
                            swallowAltKeyReleasedEvent = true;
                        switchingSessions = false;
                    }


                    if (e.getKeyCode() == KeyEvent.VK_CAPS_LOCK)
                        screenOIA.updateCapsLockString();
                }
                break;
            case KeyEvent.KEY_RELEASED:

                // Key code 154 released with Alt held also marks the Alt release for fixing, in
                // the ACS package only.
                if (BaseEnvironment.isAcsPackage() && e.getKeyCode() == 154 && e.isAltDown()) {
                    swallowAltKeyReleasedEvent = true;
                }

                // The swallowed Alt release is replaced by a synthetic Alt release followed by an
                // Alt press. Both go through the focus manager, with a yield after each. The order
                // matters: release first, then press, so Alt ends up reported as held.
                if (swallowAltKeyReleasedEvent && e.getKeyCode() == KeyEvent.VK_ALT) {
                    swallowAltKeyReleasedEvent = false;

                    // fake up an Alt key release and press to fix Windows Sun JDK issue
                    // on Alt key bindings from the keyboard remap file

                    KeyEvent me = new KeyEvent(e.getComponent(), KeyEvent.KEY_RELEASED, e.getWhen(),
                            0, KeyEvent.VK_ALT);

                    KeyboardFocusManager.getCurrentKeyboardFocusManager().dispatchKeyEvent(me);
                    Thread.yield();

                    me = new KeyEvent(e.getComponent(), KeyEvent.KEY_PRESSED, e.getWhen(),
                            0, KeyEvent.VK_ALT);
                    KeyboardFocusManager.getCurrentKeyboardFocusManager().dispatchKeyEvent(me);
                    Thread.yield();
                    LogUtility.logConfig("Fixed Windows Sun JDK issue when using keyboard remap " +
                            "Alt modifiers");
                }

                if (keyRemap != null) {
                    keyRemap.keyReleased(keyEvent);
                }
                break;
        }
        // The original AWT event is consumed only when the wrapper was consumed for something
        // other than a modifier key.
        if (keyEvent.isConsumed() && !keyEvent.modifierKeyConsumed) {
            e.consume();
        }
    }

    private boolean inKeyEvent = false;

    public boolean isInKeyEvent() {
        return inKeyEvent;
    }

    private boolean switchingSessions = false;

    /**
     * Has effect only during an Alt key dispatch on Windows in the ACS package, because it needs
     * inKeyEvent to be true.
     */
    public void setSwitchingSessions() {
        if (BaseEnvironment.isAcsPackage() &&
                Environment.isWindows() && inKeyEvent) {
            switchingSessions = true;
        }
    }

    private boolean swallowAltKeyReleasedEvent = false;
    private boolean swallowCtlKeyReleasedEvent = false;

    public void setSwallowAltKeyReleasedEvent() {
        if (BaseEnvironment.isAcsPackage() && Environment.isWindows() &&
                doAltKeyBindingsNeedHelp()) {
            swallowAltKeyReleasedEvent = true;
        }
    }

    /**
     * Answers once and caches the result in altKeyBindingsNeedHelp, so later calls skip the
     * property parsing. J9 VMs always get false. Other VMs get true for versions starting "1.6."
     * or "1.7.", or for "1.8." with an update number below 141. Any other version string gets
     * false.
     */
    private boolean doAltKeyBindingsNeedHelp() {

        if (altKeyBindingsNeedHelp == null) {
            String vmInfo = System.getProperty("java.vm.info", "");

            if (vmInfo.indexOf("IBM J9") < 0) {
                // Only needed for non-J9 Java 6, 7 and Java 8 before update 141

                String version = System.getProperty("java.version", "");
                if (version.startsWith("1.6.") || version.startsWith("1.7.")) {

                    altKeyBindingsNeedHelp = new Boolean(true);
                    return altKeyBindingsNeedHelp.booleanValue();

                } else if (version.startsWith("1.8.")) {

                    // The version looks like 1.8.0_141-b16, so parse the
                    // digits that follow the last underscore.

                    String refreshLevelStr = null;

                    // The update number is the run of digits after the last underscore. For
                    // "1.8.0_131-b11" the scan stops at '-', giving "131", so the result is true.
                    // For "1.8.0_141-b16" it gives 141, so the result is false. A "1.8." version
                    // with no underscore falls through to false.
                    int startIndex = version.lastIndexOf("_");
                    int endIndex = startIndex;

                    if (startIndex >= 0) {
                        endIndex++;
                        while (endIndex < version.length()) {
                            char ch = version.charAt(endIndex);
                            if (!Character.isDigit(ch)) {
                                break;
                            }
                            endIndex++;
                        }

                        refreshLevelStr = version.substring(startIndex + 1, endIndex);
                        if (Integer.parseInt(refreshLevelStr) < 141) {
                            altKeyBindingsNeedHelp = new Boolean(true);
                            return altKeyBindingsNeedHelp.booleanValue();
                        }
                    }
                }
            }
            altKeyBindingsNeedHelp = new Boolean(false);
        }
        return altKeyBindingsNeedHelp.booleanValue();
    }

    protected Vector screenListeners;
    protected Vector screenMouseListeners;
    protected Vector screenMotionListeners;

    @Override
    public void processMouseEvent(MouseEvent e) {
        // Fired only for events on this component whose point is not over a child, with source
        // code 5. Child events arrive through refireMouseEvent instead.
        if ((screenMouseListeners.size() > 0) &&
                e.getComponent() instanceof Screen &&
                getComponentAt(e.getX(), e.getY()) == this) {
            fireScreenMouseEvent(new ScreenMouseEvent(eventSrc,
                    ps, 1, 5, e));
        }
        super.processMouseEvent(e);
    }

    @Override
    public void processMouseMotionEvent(MouseEvent e) {
        if ((screenMotionListeners.size() > 0) &&
                e.getComponent() instanceof Screen &&
                getComponentAt(e.getX(), e.getY()) == this) {
            fireScreenMotionEvent(new ScreenMouseEvent(eventSrc, ps,
                    2, 5, e));
        }
        super.processMouseMotionEvent(e);
    }

    void refireMouseEvent(MouseEvent ev, boolean isMouseMotion) {
        MouseEvent new_ev = new MouseEvent((Component) eventSrc, ev.getID(), ev
                .getWhen(), ev.getModifiers(), ev.getX(), ev.getY(), ev
                .getClickCount(), ev.isPopupTrigger());

        // make the coordinates relative to this component
        Component cp = ev.getComponent();
        // The child's location is added to the coordinates, so a click at (5,5) in a child placed
        // at (10,20) becomes (15,25).
        new_ev.translatePoint(cp.getLocation().x,
                cp.getLocation().y);

        super.processEvent(new_ev);
        if (new_ev.isConsumed())
            ev.consume();

        if (isMouseMotion) {
            if ((screenMotionListeners.size() > 0)) {
                // Source code 3 is used for a child in general and 4 for ScreenOIA.
                int src = 3;
                if (ev.getComponent() instanceof ScreenOIA)
                    src = 4;
                fireScreenMotionEvent(new ScreenMouseEvent(eventSrc, ps,
                        2,
                        src, ev));
            }

        } else if ((screenMouseListeners.size() > 0)) {
            int src = 3;
            if (ev.getComponent() instanceof ScreenOIA)
                src = 4;
            fireScreenMouseEvent(new ScreenMouseEvent(eventSrc, ps,
                    1,
                    src, ev));
        }
    }

    // **********************************************************
    // Methods for Screen "is a" Event Source for screen events
    // **********************************************************

    public void fireScreenEvent(ScreenEvent e) {
        if (DEBUG)
            if (traceLevel >= 1)
                traceMessage("fireScreenEvent: >> " + e.getType());

        Vector listeners = null;
        int i = 0;
        // clone listeners so can be removed and added while
        // firing event.
        synchronized (this) {
            // Each fire method copies its listener list under the lock, so listeners may add or
            // remove themselves during dispatch.
            listeners = (Vector) screenListeners.clone();
        }

        for (; i < listeners.size(); i++) {

            ScreenListener l = null;
            l = (ScreenListener) listeners.elementAt(i);

            switch (e.getType()) {

                case 0:
                    l.boxSelected(e);
                    break;

                case 1:
                    // Unselect events carry the current boxUnselectedFor value. It starts at -1.
                    e.setUnselectedFor(boxUnselectedFor);
                    l.boxUnSelected(e);
                    break;
                case 2:
                    l.URLSelected(e);
                    break;
                default:
                    break;
            }

        }

        if (DEBUG)
            if (traceLevel >= 1)
                traceMessage("fireScreenEvent: <<");
    }

    void fireScreenMouseEvent(ScreenMouseEvent e) {
        if (DEBUG)
            if (traceLevel >= 3)
                traceMessage("fireScreenMouseEvent: >>");
        Vector listeners = null;
        // clone the listeners so be be added or removed
        // while firing this event
        synchronized (this) {
            listeners = (Vector) screenMouseListeners.clone();
        }
        // When programmable mouse buttons exist, popup triggers
        // go only to the MouseMgr listeners

        boolean ok = true;
        // Mouse and motion listeners are called in reverse order, most recently added first. When
        // a programmable mouse button exists, popup triggers reach only MouseMgr listeners.
        for (int i = listeners.size() - 1; i >= 0; --i) {
            ok = true;
            if (e.getMouseEvent().isPopupTrigger() &&
                    SessionAccessor.programmableMouseButtonExists(ps) &&
                    !(((ScreenMouseListener) listeners.elementAt(i)) instanceof MouseMgr))
                ok = false;
            if (ok) {
                ScreenMouseListener l = null;
                l = (ScreenMouseListener) listeners.elementAt(i);
                l.mouseEvent(e);
            }
        }
        if (DEBUG)
            if (traceLevel >= 3)
                traceMessage("fireScreenMouseEvent: <<");
    }

    void fireScreenMotionEvent(ScreenMouseEvent e) {
        if (DEBUG)
            if (traceLevel >= 3)
                traceMessage("fireScreenMotionEvent: >>");

        Vector listeners = null;
        // clone so listeners may be added
        // or removed while firing this event
        synchronized (this) {
            listeners = (Vector) screenMotionListeners.clone();
        }
        for (int i = listeners.size() - 1; i >= 0; --i) {
            ScreenMotionListener l = null;
            l = (ScreenMotionListener) listeners.elementAt(i);
            l.mouseMotionEvent(e);
        }
        if (DEBUG)
            if (traceLevel >= 3)
                traceMessage("fireScreenMotionEvent: <<");
    }

    @Override
    public void requestFocus() {

        if (DEBUG)
            if (traceLevel >= 2)
                traceMessage("Screen.requestFocus()");

        // No request is made when the screen text already has focus or a forwarded request is
        // still pending.
        if (!screenText.hasFocus() && !requestedFocusOnScreenTextOutstanding) {
            super.requestFocus();
            screenText.requestFocus();
        }
        // Pending DBCS input focus is applied once, and the flag is then cleared.
        if (dbcsInputOn) {
            dbcsInput.setFocus();
            dbcsInputOn = false;
        }
    }

    @Override
    synchronized protected void myPaint(Graphics g) {
        if (is3D())
            draw3DBox(g);
    }

    void draw3DBox(Graphics g) {

        if (BaseEnvironment.inWCT()) {
            // Draw background pattern
            Image image = BaseEnvironment.getBorderImage();
            if (image != null) {
                int width = image.getWidth(this);
                int height = image.getHeight(this);
                // One extra tile per axis covers the remainder. A width of 800 with 64-pixel tiles
                // draws 13 columns covering 832 pixels.
                int maxWidth = getSize().width / width + 1;
                int maxHeight = getSize().height / height + 1;
                for (int x = 0; x < maxWidth; x++)
                    for (int y = 0; y < maxHeight; y++)
                        g.drawImage(image, x * width, y * height, Color.white, this);
            }
        }

        // The frame encloses the screen text plus the OIA, the DBCS input and the scroll bar, each
        // only when it is shown.
        Rectangle r1 = screenText.getBounds();
        int lft = r1.x, rt = r1.x + r1.width;
        int top = r1.y, bottom = r1.y + r1.height;
        if (isOIAVisible())
            bottom += screenOIA.getSize().height;
        if (isDBCSInputVisible())
            bottom += dbcsInput.getSize().height;
        if (isHistoryWindowEnabled() && scrollBar != null)
            rt += scrollBar.getSize().width;

        // The top and left edges are two dark lines. The right and bottom edges are one light
        // line.
        g.setColor(HSystemColor.control.darker());
        g.drawLine(lft - 1, top - 1, rt, top - 1); // Top upper
        g.drawLine(lft - 2, top - 2, rt + 1, top - 2);
        g.drawLine(lft - 1, top, lft - 1, bottom); // Left inner
        g.drawLine(lft - 2, top - 1, lft - 2, bottom + 1);

        g.setColor(SystemColor.control.brighter());
        g.drawLine(rt + 1, top - 1, rt + 1, bottom); // Right
        g.drawLine(lft - 1, bottom + 1, rt + 1, bottom + 1); // Bottom
    }

    public void setRasterFont(String fontFileName) throws PropertyVetoException {
        String filename;
        // A null name is stored as "". The property is set even before the screen text exists.
        if (fontFileName == null)
            filename = "";
        else
            filename = fontFileName;
        setProperty("rasterFontFileName", filename);
        if (screenText == null)
            return;
        screenText.setRasterFont(filename);
        screenOIA.setSize(screenText.getSize().width);
        doLayout();
    }

    public boolean isSetRasterFont() {
        if (screenText == null)
            return false;
        return screenText.isSetRasterFont();
    }

    public void setFontName(String fontName) throws PropertyVetoException {
        setProperty("fontName", fontName);
        if (screenText == null)
            return;
        screenText.setFontName(fontName);
        screenOIA.setSize(screenText.getSize().width);
        doLayout();

        // The font actually chosen by the screen text may differ from the
        // requested one; keep the property in step with it.
        if (!fontName.equals(screenText.getFontName())) {
            setProperty("fontName", screenText.getFontName());
        }
    }

    public String getFontName() {
        return getProperty("fontName");
    }

    public static String getDefaultFontName(String codePage) {
        return ScreenText.getDefaultMonospacedFontName(codePage);
    }

    public static Enumeration listFontNames(String codePage) {
        return ScreenText.listMonospacedFonts(codePage, new HPanel());
    }

    public static Enumeration listBidiFontNames(String codePage) {
        return ScreenText.listBidiUnicodeFonts(codePage, new HPanel());
    }

    public static Enumeration listFontSizes(String fontName) {
        return ScreenText.listFontSizes(fontName);
    }

    public static Enumeration listFixedFonts(String codePage) {
        return ScreenText.listFixedFonts(codePage, new HPanel());
    }

    public void setFixedFontSize(boolean value) throws PropertyVetoException {
        setBooleanProperty("fixedFontSize", value);
    }

    public boolean isFixedFontSize() {
        return getBooleanProperty("fixedFontSize");
    }

    public void setFontScaling(boolean value) throws PropertyVetoException {
        setBooleanProperty("fontScaling", value);

        if (screenText == null)
            return;

        // Turning scaling off restores the unscaled font. It also reports the width of 'W' and the
        // line height of that font to ps. isFontScalingSet is cleared in every case.
        if (!value && screenText.isFontScalingSet) {
            screenText.reloadFont = true;
            Font newFont = new Font(screenText.font_name, screenText.font_style, screenText.font_size);
            screenText.setCurrentFont(screenText.font_name, screenText.font_style, screenText.font_size, newFont);
            ps.removeFontScaling(getFontMetrics(newFont).
                            charWidth('W'),
                    getFontMetrics(newFont).getHeight());
        }
        screenText.isFontScalingSet = false;
    }

    public boolean isFontScaling() {
        return getBooleanProperty("fontScaling");
    }

    public void setTextAntiAliasing(boolean value)
            throws PropertyVetoException {

        setBooleanProperty("textAntiAliasing", value);

        if (screenText == null)
            return;

        // reload the current font only when the anti-aliasing state changes
        if (value != screenText.isTextAntiAliasingOn()) {
            screenText.reloadFont = true;
            Font newFont = new Font(screenText.font_name,
                    screenText.font_style, screenText.font_size);
            screenText.setCurrentFont(screenText.font_name,
                    screenText.font_style, screenText.font_size, newFont);
        }
    }

    public boolean isTextAntiAliasing() {
        return getBooleanProperty("textAntiAliasing");
    }

}
