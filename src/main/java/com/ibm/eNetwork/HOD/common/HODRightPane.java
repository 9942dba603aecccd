/*
 * A CardLayout panel: each add registers a component under a name, and show(name) brings that card
 * to the front.
 */
package com.ibm.eNetwork.HOD.common;

import java.awt.CardLayout;
import java.awt.Component;

import com.ibm.eNetwork.HOD.common.gui.HPanel;

/**
 * The right side of a settings window: one panel at a time, shown by its name.
 */
public class HODRightPane extends HPanel {

    private CardLayout cards = new CardLayout();

    public HODRightPane() {
        super();
        setLayout(cards);
    }

    public Component add(String name, Component panel) {
        super.add(panel, name);
        return panel;
    }

    /** The title is what the tree shows for the panel; the panel is shown by name. */
    public void add(String name, String title, Component panel) {
        // The title is not kept here; only the name is used by show.
        super.add(panel, name);
    }

    /** As add(name, title, panel); tabStop is the heading the panel's first tab stop reads. */
    public void add(String name, String title, Component panel, String tabStop) {
        super.add(panel, name);
        // The tab-stop text becomes the accessible description, and only for Swing components.
        if (panel instanceof javax.swing.JComponent && tabStop != null)
            ((javax.swing.JComponent) panel).getAccessibleContext().setAccessibleDescription(tabStop);
    }

    /** With scroll set the panel is shown in a scroll pane. */
    public void add(String name, Component panel, boolean scroll) {
        // With scroll set, the card is the JScrollPane, and the panel sits in that scroll pane's
        // viewport.
        super.add(scroll ? new javax.swing.JScrollPane(panel) : panel, name);
    }

    public void show(String name) {
        // A name that was never added leaves the current card showing.
        cards.show(this, name);
    }
}
