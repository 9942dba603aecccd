/*
 * Stacks the labels in a one-column grid placed at the top of a holder panel, which is the scroll
 * pane's view. The components themselves are the list of running sessions, so getLabels,
 * allSessionsClosed and closeAllSessions all read them.
 */
package com.ibm.eNetwork.HOD;

import java.awt.Component;
import java.awt.GridLayout;
import java.util.Vector;

import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HScrollPane;

/**
 * The running sessions of the desktop: one label for each, in a scrolling column.
 */
public class SessionLabelPanel extends HScrollPane {

    /**
     * Zero rows means any number of rows in the single column.
     */
    private HPanel labels = new HPanel(new GridLayout(0, 1));
    private HPanel holder = new HPanel(new java.awt.BorderLayout());

    public SessionLabelPanel() {
        super(SCROLLBARS_AS_NEEDED);
        // In the north of a border layout the grid keeps its preferred height, so a few labels
        // stay at the top at their own size instead of stretching to fill the viewport.
        holder.add(labels, java.awt.BorderLayout.NORTH);
        setViewportView(holder);
    }

    public void setBackground(java.awt.Color c) {
        super.setBackground(c);
        // labels is still null if this runs during the superclass constructor, before the field
        // initializers.
        if (labels != null) {
            labels.setBackground(c);
            holder.setBackground(c);
            getViewport().setBackground(c);
        }
    }

    public void setAccessDesc(String desc) {
        getAccessibleContext().setAccessibleDescription(desc);
    }

    public void add(SessionLabel label) {
        labels.add(label);
        labels.revalidate();
        labels.repaint();
    }

    public void remove(SessionLabel label) {
        labels.remove(label);
        labels.revalidate();
        labels.repaint();
    }

    public Vector getLabels() {
        Vector v = new Vector();
        Component[] c = labels.getComponents();
        for (int i = 0; i < c.length; i++)
            if (c[i] instanceof SessionLabel)
                v.addElement(c[i]);
        return v;
    }

    public boolean allSessionsClosed() {
        return getLabels().isEmpty();
    }

    /** Closes the window of every running session. */
    public void closeAllSessions() {
        // The labels are first read into a new Vector, so if a closing window takes its label away
        // the loop is not disturbed.
        Vector v = getLabels();
        for (int i = 0; i < v.size(); i++) {
            RunnableInterface ri = ((SessionLabel) v.elementAt(i)).getRunnableInterface();
            if (ri instanceof RunnableSession)
                ((RunnableSession) ri).close(ri);
            else if (ri != null)
                ri.dispose();
        }
    }
}
