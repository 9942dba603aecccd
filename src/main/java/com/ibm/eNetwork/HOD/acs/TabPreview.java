/*
 * Stands in for one tab of a tab group as a small frame of its own, so that the tab can be picked
 * on its own. It holds either a live SessionUI or a delayed TabSession and uses whichever is set
 * to choose its icon, its title and how it selects or closes the tab. On the Mac, a dock menu item
 * is used instead of the frame: dispose, isVisible and setVisible are redirected to the tab
 * manager's dock menu. Elsewhere they act on the frame, and windowActivated treats its first
 * activation after showing differently from later ones.
 */
package com.ibm.eNetwork.HOD.acs;

import com.ibm.eNetwork.HOD.common.Environment;

import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JFrame;

public class TabPreview extends JFrame
        implements WindowListener, ActionListener {
    private final TabSession tabSession;
    private final SessionUI session;

    /**
     * Created only on the Mac and left null elsewhere; choosing it in the dock menu calls
     * actionPerformed.
     */
    private final MenuItem menuItem; // The menu item that goes in the dock menu.

    private TabGroup tabGroup;

    /**
     * False until the frame's first activation after it is shown; only activations after that one
     * select the tab.
     */
    private boolean activated;

    protected TabPreview(TabGroup tabGroup, TabSession tabSession) {
        this(tabGroup, tabSession, null);
    }

    protected TabPreview(TabGroup tabGroup, SessionUI session) {
        this(tabGroup, null, session);
    }

    private TabPreview(TabGroup tabGroup, TabSession tabSession,
                       SessionUI session) {
        this.tabGroup = tabGroup;
        this.tabSession = tabSession;
        this.session = session;

        // This runs after the fields are assigned because the overridden getTitle reads session or
        // tabSession.
        menuItem = Environment.isMac() ? new MenuItem(getTitle()) : null;

        if (menuItem != null) {
            menuItem.addActionListener(this);
        }

        activated = false;
        // The display or printer icon follows tabSession when it is set; otherwise it follows the
        // live session's config.
        setIconImage(((tabSession != null)
                            ? tabSession.isDisplaySession()
                            : session.getSessionConfig().isDisplaySession())
                ? AcsOnly.get5250DisplayIcon16().getImage()
                : AcsOnly.get5250PrinterIcon16().getImage());
        // Zero size at the origin, unfocusable and undecorated, so the frame takes no screen area
        // but can still be activated by the system.
        setSize(0, 0);
        setLocation(0, 0);
        setFocusable(false);
        setUndecorated(true);
        setResizable(false);
        addWindowListener(this);
    }

    protected void setTabGroup(TabGroup tabGroup) {
        this.tabGroup = tabGroup;
    }

    protected MenuItem getMenuItem() {
        return menuItem;
    }

    /**
     * A live session reports its window title, and a delayed one builds its title from its saved
     * icon config.
     */
    @Override
    public String getTitle() {
        if (session != null) {
            return session.getWindowTitle();
        } else {
            return tabSession.getTabTitle();
        }
    }

    /**
     * Picks the delayed or the live selection call to match the kind of session held, then brings
     * the group forward later.
     */
    private void selectThisTab() {
        if (tabSession != null) {
            tabGroup.setSelectedDelayedSession(tabSession);
        } else {
            tabGroup.setSelectedSession(session);
        }
        tabGroup.toFrontInvokedLater();
    }

    @Override
    public void windowOpened(WindowEvent wE) {
    }

    @Override
    public void windowClosed(WindowEvent wE) {
    }

    @Override
    public void windowIconified(WindowEvent wE) {
    }

    @Override
    public void windowDeiconified(WindowEvent wE) {
    }

    @Override
    public void windowDeactivated(WindowEvent wE) {
    }

    /**
     * The first activation only sets the flag; each later one hides this frame and selects its
     * tab, so showing the frame does not switch tabs by itself.
     */
    @Override
    public void windowActivated(WindowEvent wE) {
        try {
            if (activated) {
                /* Select this tab. */
                LogUtility.logInfo("taskbar selection of session ID "
                        + (session != null ? session.getSessionID() : tabSession.getSessionID()));
                setVisible(false);
                selectThisTab();
            } else {
                activated = true;
            }
        } catch (Throwable t) {
            LogUtility.logWarning(t);
        }
    }

    @Override
    public void windowClosing(WindowEvent wE) {
        // Closing the frame closes its tab: delayed tabs through closeDelayedTab and live ones
        // through closeTab.
        if (tabSession != null) {
            tabGroup.closeDelayedTab(tabSession);
        } else if (session != null) {
            tabGroup.closeTab(session);
        } else {
            LogUtility.logWarning("Logic error");
        }
    }

    @Override
    public void dispose() {
        // On the Mac the frame is not disposed; its item is removed from the dock menu instead.
        if (Environment.isMac()) {
            tabGroup.getTabManager().alterDockMenu(menuItem, false);
        } else {
            super.dispose();
        }
    }

    @Override
    public boolean isVisible() {
        if (Environment.isMac()) {
            return tabGroup.getTabManager().dockMenuContains(menuItem);
        } else {
            return super.isVisible();
        }
    }

    @Override
    public void setVisible(boolean b) {
        if (Environment.isMac()) {
            tabGroup.getTabManager().alterDockMenu(menuItem, b);
        } else {
            super.setVisible(b);
            // Hiding clears the flag everywhere except Unix, so the next activation after showing
            // again counts as the first.
            if (!b && !Environment.isUnix()) {
                activated = false;
            }
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        selectThisTab();
    }
}
