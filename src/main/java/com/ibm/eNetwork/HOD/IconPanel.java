/*
 * Keeps the icons in an inner flow-layout panel that serves as the scroll pane's view, so adding
 * or removing one reflows the rows, and revalidate and repaint update the display at once. Lookups
 * always read the panel's current components, so the panel itself is the only record of which
 * icons exist. getNewIconName and getNewUID build on those lookups to keep names, ignoring case,
 * and IDs distinct.
 */
package com.ibm.eNetwork.HOD;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HScrollPane;

/**
 * The configured sessions of the desktop: their icons in rows, scrolling. A right click on the
 * empty panel shows the panel's popup menu. Icon names and IDs are kept unique.
 */
public class IconPanel extends HScrollPane {

    /**
     * Left-aligned rows with 10 pixel gaps between the icons and around them.
     */
    private HPanel icons = new HPanel(new FlowLayout(FlowLayout.LEFT, 10, 10));
    private HODPopupMenu menu;

    public IconPanel(HODPopupMenu menu) {
        super(SCROLLBARS_AS_NEEDED);
        this.menu = menu;
        setViewportView(icons);
        // Both press and release are checked because platforms differ in which of the two is the
        // popup trigger.
        icons.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                popup(e);
            }

            public void mouseReleased(MouseEvent e) {
                popup(e);
            }
        });
    }

    private void popup(MouseEvent e) {
        if (e.isPopupTrigger() && IconPanel.this.menu != null)
            IconPanel.this.menu.show(icons, e.getX(), e.getY());
    }

    public void setBackground(java.awt.Color c) {
        super.setBackground(c);
        // icons is still null if this runs during the superclass constructor, before the field
        // initializers, so the inner panel and viewport are coloured only once they exist.
        if (icons != null) {
            icons.setBackground(c);
            getViewport().setBackground(c);
        }
    }

    public void setName(String name) {
        super.setName(name);
        getAccessibleContext().setAccessibleName(name);
    }

    public void setDesc(String desc) {
        getAccessibleContext().setAccessibleDescription(desc);
    }

    public void add(Icon icon) {
        icons.add(icon);
        icons.revalidate();
        icons.repaint();
    }

    public void remove(Icon icon) {
        icons.remove(icon);
        icons.revalidate();
        icons.repaint();
    }

    public void removeAllIcons() {
        icons.removeAll();
        icons.revalidate();
        icons.repaint();
    }

    /** The icons, in the order shown. */
    public Vector getIcons() {
        Vector v = new Vector();
        Component[] c = icons.getComponents();
        for (int i = 0; i < c.length; i++)
            if (c[i] instanceof Icon)
                v.addElement(c[i]);
        return v;
    }

    /** The icon of that name (case does not matter), or null. */
    public Icon getIcon(String name) {
        Vector v = getIcons();
        for (int i = 0; i < v.size(); i++) {
            Icon icon = (Icon) v.elementAt(i);
            // The null check skips unnamed icons, and a null name matches nothing because
            // equalsIgnoreCase(null) is false.
            if (icon.getName() != null && icon.getName().equalsIgnoreCase(name))
                return icon;
        }
        return null;
    }

    /** The name itself when no icon has it, else the name with the first free number added. */
    public String getNewIconName(String name) {
        if (getIcon(name) == null)
            return name;
        // Example: with "Host" and "Host (2)" taken, the loop tries "Host (2)", then returns "Host
        // (3)"; since matching ignores case, an icon named "HOST (3)" would also count as taken.
        for (int n = 2;; n++) {
            String candidate = name + " (" + n + ")";
            if (getIcon(candidate) == null)
                return candidate;
        }
    }

    /** The ID itself when no icon has it, else a new one made from it. */
    public String getNewUID(String uid) {
        Vector v = getIcons();
        boolean taken = false;
        for (int i = 0; i < v.size() && !taken; i++)
            taken = uid != null && uid.equals(((Icon) v.elementAt(i)).getUID());
        if (!taken && uid != null)
            return uid;
        // A null or taken ID gets the current time in base 36 followed by the icon count in base
        // 36; for example, 11 icons append "b".
        return Long.toString(System.currentTimeMillis(), 36) + Integer.toString(v.size(), 36);
    }
}
