/*
 * Wraps a JTextArea in a scroll pane inside an inset panel. A document listener tracks whether the
 * text has changed, and fileSaveWarning uses that to decide whether to ask the user anything. The
 * width to show is the user's saved width once one is set, otherwise the width given at
 * construction, and the split pane's extra size is stored beside it. dispose clears the text and
 * drops the links to the frame and terminal.
 */
package com.ibm.eNetwork.HOD;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;

import com.ibm.eNetwork.HOD.awt.InsetPanel;
import com.ibm.eNetwork.HOD.awt.TabPanelInterface;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.beans.HOD.Terminal;

/**
 * The scratch pad: a notepad beside the screen (or on a tab of its own) that copied screen text
 * can be put in. Its width is remembered while it is shown; a mini pad is collapsed to the edge.
 */
public class ScratchPad extends InsetPanel implements ClipboardOwner {

    private JTextArea area = new JTextArea();
    private SessionFrame sessionFrame;
    private Terminal terminal;
    private int initialWidth;
    /**
     * -1 means no width saved yet; getInitialWidth treats any value of zero or less as unset.
     */
    private int savedWidth = -1;
    private boolean miniScratch;
    /**
     * Set by every insert, removal or attribute change in the document; only dispose clears it.
     */
    private boolean changed = false;
    private Dimension splitPaneAdditional = new Dimension(0, 0);

    public ScratchPad(SessionFrame sessionFrame, int width, boolean miniScratch) {
        this(sessionFrame, null, width, miniScratch);
    }

    /** A pad on a tab of the desktop; the label names the session. */
    public ScratchPad(boolean embedded, TabPanelInterface tabPanel, String sessionLabel, Terminal terminal) {
        // This form always starts 300 wide, with no session frame and not mini.
        this(null, terminal, 300, false);
    }

    private ScratchPad(SessionFrame sessionFrame, Terminal terminal, int width, boolean miniScratch) {
        super(2, 2, 2, 2);
        this.sessionFrame = sessionFrame;
        this.terminal = terminal;
        this.initialWidth = width;
        this.miniScratch = miniScratch;
        setLayout(new BorderLayout());
        add(new JScrollPane(area), BorderLayout.CENTER);
        area.getDocument().addDocumentListener(new javax.swing.event.DocumentListener() {
            public void insertUpdate(javax.swing.event.DocumentEvent e) { changed = true; }
            public void removeUpdate(javax.swing.event.DocumentEvent e) { changed = true; }
            public void changedUpdate(javax.swing.event.DocumentEvent e) { changed = true; }
        });
    }

    public JTextArea getScratchArea() {
        return area;
    }

    /** The width to show the pad at: the one the user dragged it to, else the first width. */
    public int getInitialWidth() {
        // Example: built with 250 and later saved at 320, the pad shows at 320; saving 0 brings it
        // back to 250.
        return (savedWidth > 0) ? savedWidth : initialWidth;
    }

    public void setSavedWidth(int w) {
        savedWidth = w;
    }

    public void setMiniScratch(boolean b) {
        miniScratch = b;
    }

    public boolean isMiniScratch() {
        return miniScratch;
    }

    /** The width the split pane adds around the pad (its divider and borders). */
    public void setJSplitPaneAdditionalSize(JSplitPane pane) {
        java.awt.Insets in = pane.getInsets();
        // Example: a divider of 5 and side insets of 1 and 1 give an extra width of 7; the height
        // is the top inset plus the bottom inset.
        splitPaneAdditional = new Dimension(pane.getDividerSize() + in.left + in.right, in.top + in.bottom);
    }

    public Dimension getJSplitPaneAdditionalSize() {
        return splitPaneAdditional;
    }

    /** Puts the clipboard's text at the caret. */
    public void pasteClipboard() {
        try {
            Clipboard cb = Toolkit.getDefaultToolkit().getSystemClipboard();
            // The pad passes itself as requestor. Content that is not a string is ignored, and any
            // failure while reading it leaves the text as it was; otherwise the selection is
            // replaced, or the text is inserted at the caret when nothing is selected.
            Transferable t = cb.getContents(this);
            if (t != null && t.isDataFlavorSupported(DataFlavor.stringFlavor))
                area.replaceSelection((String) t.getTransferData(DataFlavor.stringFlavor));
        }
        catch (Exception e) {
        }
    }

    public void lostOwnership(Clipboard clipboard, Transferable contents) {
    }

    /**
     * Asks whether changed text may be dropped. Returns false when the user cancels (the pad must
     * stay), true otherwise.
     */
    public boolean fileSaveWarning() {
        // Unchanged or empty text needs no question, and closing proceeds.
        if (!changed || area.getText().length() == 0)
            return true;
        Environment env = Environment.createEnvironment();
        int r = JOptionPane.showConfirmDialog(this, env.nls("KEY_SCRATCH_PAD_SAVE_WARNING"), env.nls("KEY_SCRATCH_PAD"),
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
        // Closing the dialog without choosing counts as Cancel, since only OK returns true.
        return r == JOptionPane.OK_OPTION;
    }

    public void dispose() {
        // Clearing non-empty text fires the document listener, which sets changed again, so the
        // flag is reset after it.
        area.setText("");
        changed = false;
        sessionFrame = null;
        terminal = null;
    }
}
