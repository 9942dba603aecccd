package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsGlobalConfig;
import com.ibm.iaccess.base.AcsWeakHashSet;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

/**
 * Singleton to handle assignment of mnemonics.  It does the following:
 * <ol>
 *  <li>any button that already has a mnemonic only has the
 *   first '&amp;' removed from its text.
 *  <li>any button with an '&amp;' in the text has the
 *   mnemonic set to the char following the '&amp;'.
 *   The '&amp;' is removed from the text and the
 *   mnemonic is recorded in the mapping.
 *  <li>if auto generation of mnemonics is enabled, any
 *   remaining button gets the first char of its text that is
 *   not yet used within the same master canvas.
 * </ol>
 */
@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public enum AcsContainerMnemonicAssigner implements AcsConstants {
    INSTANCE; // Singleton


    private static Map<AbstractButton, Character> mnemonicMappings = new WeakHashMap<AbstractButton, Character>();
    private static Set<AbstractButton> m_alreadyProcessed = new AcsWeakHashSet<AbstractButton>();

    /**
     * Returns a window or menu when one is reached first; otherwise the outermost panel below any
     * tabbed or split pane. The pane boundary keeps each tab or side as a separate mnemonic scope.
     */
    private static Container getContainingMasterCanvas(Component canvas) {
        Container containingCanvas = null;
        while (null != canvas) {
            if (canvas instanceof JTabbedPane || canvas instanceof JSplitPane)
                break;
            if (canvas instanceof JMenu || canvas instanceof Window) return (Container)canvas;
            if (canvas instanceof JPanel) containingCanvas = (Container)canvas; // must remember THE LATEST (and intent is that this ends up being the top one)
            canvas = canvas.getParent();
        }
        return containingCanvas;
    }

    public static synchronized void addAllMnemonics(Component top) {
        List<AbstractButton> children = new ArrayList<AbstractButton>();
        addAllChildrenToList(children, top);
        // The processed set only grows; it is filled here but not consulted in this method.
        m_alreadyProcessed.addAll(mnemonicMappings.keySet());
        m_alreadyProcessed.addAll(children);

        // don't do any work if no children to process
        if (children.isEmpty()) return;

        List<AbstractButton> done = new LinkedList<AbstractButton>();

        // buttons that already have a mnemonic: only strip the ampersand
        for (final AbstractButton b : children)
        {
            // Text is changed through the EDT helper because this may run off the event thread.
            if (b.getMnemonic() != 0)
            {
                AcsGuiUtils.runOnEDT(new Runnable() {
                    public void run() {
                        b.setText(b.getText().replaceFirst("&", ""));
                    }
                });
                done.add(b);
            }
        }
        children.removeAll(done);
        done.clear();

        if (children.isEmpty()) return;

        // first look for text with & in it
        for (final AbstractButton b : children)
        {
            String text = b.getText();
            if (null == text)
                continue;

            int indexOf = text.indexOf('&');

            if (0 <= indexOf && indexOf + 1 < text.length())
            {
                // A character always follows the ampersand here.
                final char c = text.charAt(indexOf + 1);

                // strip ampersand off from displayed text
                final String s = b.getText().replaceFirst("&", "");
                AcsGuiUtils.runOnEDT(new Runnable() {
                    public void run() { b.setText(s); }
                });
                // note: this has to be reset always (else the old char is still displayed
                AcsGuiUtils.setMnemonicOnComponent(b, '\0');
                    SwingUtilities.invokeLater(new Runnable() {
                    public void run() { AcsGuiUtils.setMnemonicOnComponent(b, c); }
                    });
                // Stored lowercase so later comparisons ignore case.
                mnemonicMappings.put(b, Character.toLowerCase(c));
                done.add(b);

                b.repaint();
            }
        }
        children.removeAll(done);
        done.clear();

        // generate mnemonic chars from text (in any locale).
        if (!AcsGlobalConfig.getGlobalConfig().isAutoGenMnemonics()) return;

        if (children.isEmpty()) return;
        // pick the first char of the text that is not already used within the same master canvas
        for (final AbstractButton b : children) {
            // A button with null text reaching this step throws a NullPointerException; only
            // buttons with no ampersand before a character get here.
            for (char c : b.getText().toCharArray()) {
                boolean okToUse = true;
                // Compares against every recorded mnemonic, so cost grows with the size of the
                // global map.
                for (Map.Entry<AbstractButton, Character> map : mnemonicMappings.entrySet()) {
                    if (Character.toLowerCase(map.getValue()) == Character.toLowerCase(c)
                        && hasSameMasterCanvas(map.getKey(), b)) {
                        okToUse = false;
                    }
                }

                // If every character is taken, the button gets no mnemonic.
                if (okToUse) {
                    AcsGuiUtils.setMnemonicOnComponent(b, c);
                    mnemonicMappings.put(b, c);
                    break;
                }
            }
        }
    }   // addAllMnemonics

    private static boolean hasSameMasterCanvas(AbstractButton button1, AbstractButton button2) {
        return getContainingMasterCanvas(button1) == getContainingMasterCanvas(button2);
    }

    private static void addToList(List<AbstractButton> list, AbstractButton b)
    {
        if (!listContainsButton(list, b))
        {
            list.add(b);
        }
    }   // addToList


    private static boolean listContainsButton(List<AbstractButton> list, AbstractButton b)
    {
        AbstractButton ab;
        for (AbstractButton abstractButton : list) {
            ab = abstractButton;
            // Identity test, so distinct buttons that compare equal are still both kept.
            if (ab == b)
                return true;
        }
        return false;
    }   // listContainsButton


    private static void addAllChildrenToList(List<AbstractButton> list, Component c)
    {
        if (c instanceof AbstractButton)
            addToList(list, (AbstractButton)c);
        if (c instanceof Container)
        {
            // Menu items live in the popup menu rather than as ordinary children, so they are
            // walked separately.
            if (c instanceof JMenu) {
                Component[] children = ((JMenu)c).getMenuComponents();
                for (Component child : children) { addAllChildrenToList(list, child); }
            }
            Component[] children = ((Container)c).getComponents();
            for (Component child : children) { addAllChildrenToList(list, child); }
        }
    }   // addAllChildrenToList
}   // AcsContainerMnemonicAssigner
