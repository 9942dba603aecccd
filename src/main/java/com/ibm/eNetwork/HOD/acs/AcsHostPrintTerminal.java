/*
 * Shows the status of a host print session as an icon area on the west and a five-row grid of
 * label and value pairs: host name, session state, print job, device status and printer or
 * destination. It also opens the session popup menu, and on Mac handles keyboard shortcuts, from
 * any child component. createStatusWordsGridPanel builds the grid and stores each value button in
 * a field. The display and update overrides then change those buttons' text and background colour.
 * Only updateFileWordsPanel checks its button for null; the other overrides use their fields
 * directly.
 */
package com.ibm.eNetwork.HOD.acs;

import com.ibm.eNetwork.HOD.awt.CenterLayout;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HPopupMenu;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.beans.HOD.HostPrintTerminal;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyVetoException;
import java.util.Properties;
import java.util.Vector;

import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

@Copyright("Licensed Materials - Property of IBM\n(C) Copyright IBM Corp. 2011, 2017. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsHostPrintTerminal extends HostPrintTerminal implements MouseListener, KeyListener {
    private final static Color gridColor1 = Color.CYAN;
    private final static Color gridColor2 = Color.YELLOW;
    private static final boolean showGrid = false;
    private HButton hostName;
    private HButton connectionStatus;
    private HButton printJob;
    private HButton deviceStatus;
    private HButton printer;

    private Vector<HPanel> panels;
    private CompoundBorder lineBorder;
    private EmptyBorder emptyBorder;
    private HPopupMenu popupMenu;

    public AcsHostPrintTerminal(Properties props) throws java.beans.PropertyVetoException {
        super(props);

        // Registers this object on the component tree that super(props) has built, so that a popup
        // trigger over any child opens the session menu.
        addPopupMenuListener(this);
        if (BaseEnvironment.isMac())
            AcsOnly.removeControlTabFocusTraversal(this);
    }

    /**
     * Walks the tree depth-first. It recurses into a container before adding listeners to the
     * container itself, and it skips null entries. On Mac it also adds a key listener so that
     * keyPressed sees shortcuts. Any Throwable is logged, and the rest of the walk is then
     * abandoned.
     */
    private void addPopupMenuListener(Container cont) {
        try {
            Component comp;
            Component[] compList = cont.getComponents();
            for (int i = 0; i < compList.length; i++) {
                comp = compList[i];
                if (comp == null)
                    continue;
                if (comp instanceof Container) {
                    addPopupMenuListener((Container) comp);
                }

                comp.addMouseListener(this);
                if (BaseEnvironment.isMac())
                    comp.addKeyListener(this);
            }
        } catch (Throwable t) {
            LogUtility.logSevere(t);
        }
    }

    /**
     * Colours a component only when showGrid is set and the platform is not Mac. With showGrid
     * declared false, these calls change nothing.
     */
    private void setBackgroundColor(Component aComp, Color aColor) {
        if (showGrid && !BaseEnvironment.isMac())
            aComp.setBackground(aColor);
    }

    /**
     * Builds one grid row: a trailing-aligned label, a value button, a flow panel holding both,
     * and a CenterLayout wrapper that is appended to statusWordsGridPanel. The panels list and
     * both borders must already exist. The value string also goes through AcsHod.getMessage.
     */
    private HButton addGridPanel(String labelMsgStr, String valueMsgStr, boolean isButton) {
        HLabel label = new HLabel(AcsHod.getMessage(labelMsgStr), true);
        setBackgroundColor(label, gridColor2);
        label.setHorizontalAlignment(SwingConstants.TRAILING);

        HButton button = new HButton(AcsHod.getMessage(valueMsgStr));
        setBackgroundColor(button, gridColor2);
        // The line border marks values that change, such as status and job. The empty border is
        // one pixel wider per side than the line border's 3-pixel inset plus its 1-pixel line, so
        // text lines up across rows.
        button.setBorder(isButton ? lineBorder : emptyBorder);
        button.setHorizontalAlignment(SwingConstants.CENTER);
        // Turning off content-area painting while staying opaque lets the plain background colour
        // show through as the status colour.
        button.setContentAreaFilled(false);
        button.setOpaque(true);

        label.setLabelFor(button);
        HPanel panel = new HPanel(new FlowLayout(FlowLayout.LEADING, 10, 5));
        setBackgroundColor(panel, gridColor1);
        panel.add(label);
        panel.add(button);

        panels.add(panel);
        HPanel centerP = new HPanel(new CenterLayout(1));
        centerP.add(panel);

        statusWordsGridPanel.add(centerP);
        return button;
    }

    /**
     * Gives every label the same preferred size so that the value column lines up. The whole size
     * is replaced whenever either dimension is larger. For labels of 80x20 then 60x25, the result
     * is 60x25.
     */
    private void setUniformPreferredSizeForFirstColumn() {
        Dimension maxPrefSize = new Dimension(0, 0);
        for (int i = 0; i < panels.size(); i++) {
            Dimension tempDim = panels.elementAt(i).getComponent(0).getPreferredSize();
            if (tempDim.width > maxPrefSize.width || tempDim.height > maxPrefSize.height) {
                maxPrefSize.setSize(tempDim.width, tempDim.height);
            }
        }

        for (int i = 0; i < panels.size(); i++) {
            panels.elementAt(i).getComponent(0).setPreferredSize(maxPrefSize);
        }
    }

    @Override
    protected void createStatusWordsGridPanel() {
        try {
            LogUtility.logConfig("ACS HOD @Override createStatusWordsGridPanel()");

            // These must be created before the first addGridPanel call, which adds to panels and
            // reads the borders.
            panels = new Vector<HPanel>();
            lineBorder = new CompoundBorder(new LineBorder(Color.BLACK, 1, false), new EmptyBorder(3, 3, 3, 3));
            emptyBorder = new EmptyBorder(4, 4, 4, 4);

            sessWordsDisplayState = 4;

            add("West", iconGridPanel);

            // Unless printDestination is the string "true", the current file name comes from the
            // printFileName property. A missing printDestination throws, and the catch logs it
            // before any row is built.
            if (!properties.get("printDestination").equals("true"))
                currentFileName = (String) properties.get("printFileName");
            savedFileName = currentFileName;

            statusWordsGridPanel = new HPanel(new java.awt.GridLayout(5, 1));
            statusWordsGridPanel.setBackground(HSystemColor.window);

            // When hideDestAddress is set, blanks are shown instead of the host.
            hostName = addGridPanel("KEY_HOST_NAME_COLON", hideDestAddress ? "      " : this.getHost(), false);
            connectionStatus = addGridPanel("KEY_SESSION_COLON", "KEY_PRINT_DISCONNECTED", true);
            connectionStatus.setBackground(Color.red);

            // The help button stays hidden until displayHostSessStatus passes visible as true. It
            // sits inside the session row's flow panel, next to the status value.
            sessHelpButton = new HButton(AcsHod.getMessage("KEY_HELP"));
            sessHelpButton.addActionListener(this);
            sessHelpButton.setVisible(false);
            connectionStatus.getParent().add(sessHelpButton);

            printJob = addGridPanel("KEY_PRINT_JOB_COLON", "KEY_PRINT_NONE", true);
            printJob.setBackground(HSystemColor.window);
            deviceStatus = addGridPanel("KEY_PRINT_DEVSTAT_COLON", "KEY_PRINT_READY", true);
            deviceStatus.setBackground(Color.green);
            printer = addGridPanel("KEY_PRINTER_COLON", this.getPrtFileNameString(graphicsAreVisible), false);

            this.makeMouseListener(statusWordsGridPanel);
            // This runs after all five rows exist, so every label counts toward the shared size.
            setUniformPreferredSizeForFirstColumn();
        } catch (Throwable ex) {
            LogUtility.logSevere(ex);
        }
    }

    @Override
    public HButton getFirstIconWordsBtn() {
        return hostName;
    }

    @Override
    public void displayGraphics(boolean visible) throws java.beans.PropertyVetoException {
        try {
            // Returns early when nothing changes, which skips the focus move and the relayout.
            if (visible == graphicsAreVisible)
                return;
            // Hiding the icon area can remove the focused component, so focus moves to the
            // host-name value.
            iconGridPanel.setVisible(graphicsAreVisible = visible);
            getFirstIconWordsBtn().requestFocus();
            validate();
            repaint();
        } catch (Throwable ex) {
            LogUtility.logSevere(ex);
        }
    }

    @Override
    protected void displayHostSessStatus(String statusWords, Color bkColor, boolean visible) {
        try {
            // The host text is refreshed on every session status change, not only once at build
            // time.
            updateHostName();
            connectionStatus.setText(statusWords);
            connectionStatus.setBackground(bkColor);
            sessHelpButton.setVisible(visible);
            validate();
            repaint();
        } catch (Throwable ex) {
            LogUtility.logSevere(ex);
        }
    }

    @Override
    protected void refreshPrinterGUI(String strName) {
        try {
            // The base class runs first; then the printer row shows the same name.
            super.refreshPrinterGUI(strName);
            printer.setText(strName);
        } catch (Throwable ex) {
            LogUtility.logSevere(ex);
        }
    }

    @Override
    protected void updateHostName() {
        hostName.setText(updateHostName_acs());
    }

    @Override
    protected void displayPrintJobStatus(String aStr, Color aColor) {
        printJob.setText(aStr);
        printJob.setBackground(aColor);
    }

    @Override
    protected void displayPrtFileStatus(String aStr, Color aColor) {
        deviceStatus.setText(aStr);
        deviceStatus.setBackground(aColor);
    }

    @Override
    protected void updateFileWordsPanel() {
        // printer is null until createStatusWordsGridPanel has added its row.
        if (printer != null)
            printer.setText(this.getPrintDestinationString());
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        try {
            // The popup trigger is checked only on release. The menu is fetched once from the
            // current session and reused, but its items are refreshed on each show.
            if (e.isPopupTrigger()) {
                if (popupMenu == null)
                    popupMenu = SessionManager.getCurrentSession().getPopupMenu();
                SessionManager.updatePopupWindowMenu(popupMenu, this);

                // The source may be a nested child, so screen coordinates are converted into this
                // component's space.
                Point pt = getLocationOnScreen();
                popupMenu.show(this, e.getXOnScreen() - pt.x, e.getYOnScreen() - pt.y);
            }
        } catch (Throwable t) {
            LogUtility.logSevere(t);
        }
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public void keyTyped(KeyEvent e) {
    }

    public void keyReleased(KeyEvent e) {
    }

    // Maps Ctrl / Ctrl+Shift shortcuts and the context-menu key to session actions
    @Override
    public void keyPressed(KeyEvent e) {
        // These combinations map to AcsTheme action codes. They are Ctrl+Shift with Tab or T, and
        // Ctrl alone with Tab, T, W or F4. The listener is added only on Mac.
        if ((e.getModifiers() & KeyEvent.CTRL_MASK) != 0) {
            if ((e.getModifiers() & KeyEvent.SHIFT_MASK) != 0) {
                if (e.getKeyCode() == KeyEvent.VK_TAB)
                    AcsTheme.fireActionEvent(278);
                else if (e.getKeyCode() == KeyEvent.VK_T)
                    AcsTheme.fireActionEvent(276);
            } else {
                if (e.getKeyCode() == KeyEvent.VK_TAB)
                    AcsTheme.fireActionEvent(277);
                else if (e.getKeyCode() == KeyEvent.VK_T)
                    AcsTheme.fireActionEvent(271);
                else if (e.getKeyCode() == KeyEvent.VK_W || e.getKeyCode() == KeyEvent.VK_F4)
                    AcsTheme.fireActionEvent(272);
            }
        }
        // The context-menu key counts only with no modifiers held.
        if (e.getModifiers() == 0) {
            if (e.getKeyCode() == KeyEvent.VK_CONTEXT_MENU)
                AcsTheme.fireActionEvent(282);
        }
    }
}
