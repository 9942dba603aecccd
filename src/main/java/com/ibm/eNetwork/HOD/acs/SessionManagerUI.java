/*
 * Builds and runs a Swing window with two lists: the session profile files found in the session
 * manager's current directory, and the sessions running now. Buttons, popup menu items, double
 * clicks and Enter either call the SessionManager or call local helpers that act on the selected
 * profiles, and those helpers re-read the directory through refresh when they are done. The
 * constructor only creates the frame, so init must run before the window has content, listeners,
 * saved geometry or profiles. The running-session list changes only through addActiveSessionToUI,
 * removeActiveSessionToUI and updateActiveSessionZOrder. Closing the window hides it and shuts the
 * manager down.
 */
package com.ibm.eNetwork.HOD.acs;

import com.ibm.eNetwork.HOD.Icon;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HFrame;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.WindowConstants;

/**
 * The session manager window: the saved session profiles of the current folder (a double click or
 * Enter starts the chosen ones), buttons for new display and printer sessions, and the list of
 * the running sessions (a double click brings one to the front). Its size and place are kept in the
 * session manager's preferences.
 */
public class SessionManagerUI implements ActionListener {

    /**
     * The manager that session starts, focus changes, shutdown and preferences are handed to.
     */
    private SessionManager sm;
    private Environment env;
    private HFrame frame;
    /**
     * Holds SessionIcon objects and is filled only by refresh; other code here casts its elements
     * on that basis.
     */
    private DefaultListModel profiles = new DefaultListModel();
    private JList profileList = new JList(profiles);
    /**
     * Holds the SessionUI objects of the running sessions, with no duplicates.
     */
    private DefaultListModel active = new DefaultListModel();
    private JList activeList = new JList(active);

    public SessionManagerUI(SessionManager sm, Environment env) {
        this.sm = sm;
        this.env = env;
        frame = new HFrame(AcsHod.getMessage("KEY_SESSION_MANAGER"));
        // Swing does not hide or dispose the frame by itself, so a close request runs only the
        // listener below: hide the window, then shut the session manager down.
        frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                frame.setVisible(false);
                sm.shutdown();
            }
        });
    }

    /** The window. */
    public HFrame getParent() {
        return frame;
    }

    /** Builds the window's content and fills the lists. */
    public void init() {
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        buttons.add(button("KEY_NEW_5250_DISPLAY_SESSION", "display5250"));
        buttons.add(button("KEY_NEW_5250_PRINTER_SESSION", "printer5250"));

        // A profile shows as its file name without the extension.
        profileList.setCellRenderer(new javax.swing.DefaultListCellRenderer() {
            // Values that are not SessionIcon objects are passed to the default renderer
            // unchanged.
            public java.awt.Component getListCellRendererComponent(JList l, Object v, int i, boolean sel, boolean focus) {
                return super.getListCellRendererComponent(l, (v instanceof SessionIcon) ? ((SessionIcon) v).getNameWithoutExtension() : v, i, sel, focus);
            }
        });
        final JPopupMenu popup = new JPopupMenu();
        String[] items = { "KEY_POPUP_START", "KEY_POPUP_MODIFY", "KEY_DELETE", "KEY_IMPORT_PROFILE" };
        for (int i = 0; i < items.length; i++) {
            // The Delete label comes from the environment's "hod" messages and the other labels
            // come from AcsHod. The action command stays the key itself so that actionPerformed
            // can match it.
            JMenuItem m = new JMenuItem(items[i].equals("KEY_DELETE") ? env.getMessage("hod", items[i]) : AcsHod.getMessage(items[i]));
            m.setActionCommand(items[i]);
            m.addActionListener(this);
            popup.add(m);
        }
        profileList.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // A double click starts every selected profile, not only the one clicked.
                if (e.getClickCount() == 2)
                    startSelected();
            }

            // The popup trigger is checked on both press and release, since platforms differ on
            // which of the two events carries it.
            public void mousePressed(MouseEvent e) {
                showPopup(e);
            }

            public void mouseReleased(MouseEvent e) {
                showPopup(e);
            }

            private void showPopup(MouseEvent e) {
                if (!e.isPopupTrigger())
                    return;
                int i = profileList.locationToIndex(e.getPoint());
                // A right click on a row outside the selection selects that row alone, so the menu
                // acts on it. A right click on a row that is already selected keeps a multi-row
                // selection. An index of -1 (empty list) leaves the selection as it is.
                if (i >= 0 && !profileList.isSelectedIndex(i))
                    profileList.setSelectedIndex(i);
                popup.show(profileList, e.getX(), e.getY());
            }
        });
        profileList.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent e) {
                if (e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER)
                    startSelected();
            }
        });
        activeList.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // Reads the selection, which the first click of the double click has already set.
                Object o = activeList.getSelectedValue();
                if (e.getClickCount() == 2 && o instanceof SessionUI)
                    sm.toFrontForced(((SessionUI) o).getParent());
            }
        });

        JPanel top = new JPanel(new BorderLayout());
        top.add(new JLabel(AcsHod.getMessage("KEY_CONFIGURED_SESSIONS")), BorderLayout.NORTH);
        top.add(new JScrollPane(profileList), BorderLayout.CENTER);
        JPanel bottom = new JPanel(new BorderLayout());
        bottom.add(new JLabel(AcsHod.getMessage("KEY_ACTIVE_SESSIONS")), BorderLayout.NORTH);
        bottom.add(new JScrollPane(activeList), BorderLayout.CENTER);
        JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, top, bottom);
        // Gives 70% of any extra height to the profile list and 30% to the running-session list.
        split.setResizeWeight(0.7);

        frame.getContentPane().setLayout(new BorderLayout());
        frame.getContentPane().add(buttons, BorderLayout.NORTH);
        frame.getContentPane().add(split, BorderLayout.CENTER);
        applySavedGeometry();
        // false means the folder did not change.
        refresh(false);
    }

    private JButton button(String key, String command) {
        JButton b = new JButton(AcsHod.getMessage(key));
        b.setActionCommand(command);
        b.addActionListener(this);
        return b;
    }

    public void actionPerformed(ActionEvent e) {
        // Commands are compared as strings, and an unknown command does nothing.
        if ("display5250".equals(e.getActionCommand()))
            sm.start5250DisplaySession();
        else if ("printer5250".equals(e.getActionCommand()))
            sm.start5250PrintSession();
        else if ("KEY_POPUP_START".equals(e.getActionCommand()))
            startSelected();
        else if ("KEY_POPUP_MODIFY".equals(e.getActionCommand()))
            modifySelected();
        else if ("KEY_DELETE".equals(e.getActionCommand()))
            deleteSelected();
        else if ("KEY_IMPORT_PROFILE".equals(e.getActionCommand()))
            ProfileMigrationUI.showWindow(sm);
    }

    /** The configuration of the chosen profile in the configuration dialog, saved to its file on OK. */
    private void modifySelected() {
        SessionIcon[] chosen = getSelectedValues();
        // Only the first selected profile is changed. Batch profiles cannot be changed here.
        if (chosen.length == 0 || chosen[0].isBatchIcon())
            return;
        // The dialog works on a clone, so the listed icon is unchanged until the file is saved. A
        // null result is treated as no change.
        Icon changed = new ConfigurationDialog(env, frame, chosen[0].getIconClone()).getIcon();
        // The list is refreshed only when the save reports success.
        if (changed != null && new SessionFileUserInterfaceImpl(changed.getConfig(), chosen[0].getFile()).saveSession())
            refresh(false);
    }

    /** Deletes the chosen profiles' files once the user agrees. */
    private void deleteSelected() {
        SessionIcon[] chosen = getSelectedValues();
        if (chosen.length == 0)
            return;
        StringBuffer names = new StringBuffer(AcsHod.getMessage("KEY_POPUP_DELETE_HELP"));
        for (int i = 0; i < chosen.length; i++)
            names.append('\n').append(chosen[i].getAbsolutePath());
        // The title key depends on the count: one file gives KEY_CONFIRM_FILE_DELETE, and three
        // give KEY_CONFIRM_MULTIPLE_FILE_DELETE. The message lists each full path under the help
        // text.
        if (!CommonDialogs.isDialogAnswerYes(frame, AcsHod.getMessage(chosen.length == 1 ? "KEY_CONFIRM_FILE_DELETE"
                : "KEY_CONFIRM_MULTIPLE_FILE_DELETE"), names.toString()))
            return;
        // A failed delete is logged and the loop goes on with the rest. The refresh then shows
        // whatever files remain.
        for (int i = 0; i < chosen.length; i++)
            if (!chosen[i].getFile().delete())
                LogUtility.logWarning("Could not delete " + chosen[i].getAbsolutePath());
        refresh(true);
    }

    private void startSelected() {
        SessionIcon[] chosen = getSelectedValues();
        if (chosen.length > 0)
            sm.launchConfiguredSessions(chosen);
    }

    // ---- the profiles ----

    /** Reads the profiles of the current folder again; changed tells that the folder changed. */
    public void refresh(boolean changed) {
        // The list is cleared first, so a missing or unreadable directory leaves it empty.
        profiles.clear();
        File dir = SessionManager.getCurrentDirectory();
        // File.list returns null when the path is not a directory or cannot be read.
        String[] names = (dir == null) ? null : dir.list();
        if (names == null)
            return;
        // Case-insensitive order, so "b.ws" and "A.ws" are listed as A.ws, b.ws.
        Arrays.sort(names, String.CASE_INSENSITIVE_ORDER);
        for (int i = 0; i < names.length; i++) {
            File f = new File(dir, names[i]);
            // Subdirectories are skipped. Only files that SessionIcon reports valid are added.
            if (!f.isFile())
                continue;
            SessionIcon si = new SessionIcon(sm, f);
            if (si.isValid())
                profiles.addElement(si);
        }
    }

    /** The profiles that are sessions this program can start. */
    public Vector getValidProfiles() {
        // Copies the model in display order. Because refresh adds only valid icons, the copy holds
        // the valid profiles.
        Vector v = new Vector();
        for (int i = 0; i < profiles.size(); i++)
            v.addElement(profiles.get(i));
        return v;
    }

    public SessionIcon[] getSelectedValues() {
        // With nothing selected this returns an empty array. The cast holds because the model
        // holds only SessionIcon objects.
        List l = profileList.getSelectedValuesList();
        return (SessionIcon[]) l.toArray(new SessionIcon[l.size()]);
    }

    /** The display profile whose session name or file name (without extension) is the name given. */
    public SessionIcon getSessionIcon(String name) {
        // Only display profiles match. The name is compared case-insensitively against the session
        // name and the file name without extension, and the first match in sorted order wins.
        if (name == null)
            return null;
        for (int i = 0; i < profiles.size(); i++) {
            SessionIcon si = (SessionIcon) profiles.get(i);
            if (si.isDisplayIcon() && (name.equalsIgnoreCase(si.getSessionName())
                    || name.equalsIgnoreCase(si.getNameWithoutExtension())))
                return si;
        }
        return null;
    }

    // ---- the running sessions ----

    public void addActiveSessionToUI(SessionUI session) {
        // A session that is already listed is not added a second time.
        if (!active.contains(session))
            active.addElement(session);
    }

    public void removeActiveSessionToUI(SessionUI session) {
        active.removeElement(session);
    }

    /** The session last brought to the front goes to the top of the list. */
    public void updateActiveSessionZOrder(SessionUI session) {
        // Only a session already in the list is moved; others are ignored. For example, the list
        // [A, B, C] with C becomes [C, A, B].
        if (active.removeElement(session))
            active.insertElementAt(session, 0);
    }

    // ---- preferences ----

    private void applySavedGeometry() {
        Properties p = sm.getSessionManagerConfig().getConfig();
        // Defaults apply unless the size reads as exactly two comma-separated parts, for example
        // "800,600" gives 800 by 600. An empty property splits into one part and keeps the
        // defaults. Each part that is not a number falls back to its own default.
        int w = SessionManagerConfig.CONFIG_SIZE_DEFAULT_WIDTH, h = SessionManagerConfig.CONFIG_SIZE_DEFAULT_HEIGHT;
        String size = p.getProperty(SessionManagerConfig.CONFIG_SIZE, "");
        String[] wh = size.split(",");
        if (wh.length == 2) {
            w = SessionConfig.getInt(wh[0].trim(), w);
            h = SessionConfig.getInt(wh[1].trim(), h);
        }
        frame.setSize(new Dimension(w, h));
        // "x,y" places the window there, with 0 for a part that is not a number. Any other value
        // centres the window on the screen.
        String[] xy = p.getProperty(SessionManagerConfig.CONFIG_LOCATION, "").split(",");
        if (xy.length == 2)
            frame.setLocation(new Point(SessionConfig.getInt(xy[0].trim(), 0), SessionConfig.getInt(xy[1].trim(), 0)));
        else
            frame.setLocationRelativeTo(null);
    }

    /** The preferences with the window's present size and place. */
    public Properties getConfigurationSnapshot() {
        Properties p = sm.getSessionManagerConfig().getConfig();
        // Writes width,height and x,y, the same form applySavedGeometry reads back.
        p.setProperty(SessionManagerConfig.CONFIG_SIZE, frame.getWidth() + "," + frame.getHeight());
        p.setProperty(SessionManagerConfig.CONFIG_LOCATION, frame.getX() + "," + frame.getY());
        return p;
    }
}
