package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.__;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsclhelp;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Simple dialog that displays lines of output text.
 */
@Copyright("Licensed Materials - Property of Sample Vendor\n" +
        "5733-XJ1\n" +
        "(C) Copyright Sample Vendor Inc. 2012, 2017.\n" +
        "All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.\n")
public class AcsSimpleOutputDialog
  extends AcsJDialog
{
    private static final long serialVersionUID = 1L;

    private final AcsButtonPane m_buttonPane;
    private final JTextArea m_textResults;
    private final JScrollPane m_jsp;
    protected boolean m_isCancelled;

    public AcsSimpleOutputDialog(Component parentDialog, String title, boolean isCancelShown)
    {
        // Default size is 16 rows by 90 columns of text.
        this(parentDialog, title, isCancelShown, 16, 90);
    }

    public AcsSimpleOutputDialog(Component parentDialog, String title, boolean isCancelShown, int rows, int cols)
    {
        super(parentDialog);
        setLayout(new BorderLayout());

        // Buttons
        m_buttonPane = new AcsButtonPane(true /*isOkShown*/, isCancelShown, false /*isHelpShown*/, (AcsHelpIcon) null);
        m_buttonPane.setBorder(AcsGuiUtils.getEmptyBorder());
        // OK stays disabled until done() enables it, so the dialog can't be closed with OK while
        // output is still arriving.
        m_buttonPane.getOkButton().setEnabled(false);
        m_buttonPane.setOkApplyAction(new Runnable() {
            @Override
            public void run()
            {
                close();
            }
        });
        m_buttonPane.setCancelAction(new Runnable() {
            @Override
            public void run()
            {
                // Cancel only sets the flag the worker reads through isCancelled(), then disables
                // itself so it can't be pressed twice. The dialog stays open until OK is pressed
                // after done().
                m_isCancelled = true;
                m_buttonPane.getCancelButton().setEnabled(false);
            }
        });
        add(m_buttonPane, BorderLayout.SOUTH);

        // Text area
        m_textResults = new JTextArea();
        m_textResults.setEditable(false);
        m_textResults.getCaret().setVisible(false);
        m_textResults.setWrapStyleWord(true);
        // This is the preferred width of the still-empty text area. It is used for both sides of
        // the scroll pane.
        final int  h = m_textResults.getPreferredSize().width;
        m_jsp = new JScrollPane(m_textResults);
        m_jsp.setSize(h, h);
        m_jsp.setPreferredSize(new Dimension(h, h));
        add(m_jsp, BorderLayout.CENTER);

        // Dialog itself:  sized like a text area of the given rows and columns
        this.setSize(new JTextArea(rows, cols).getPreferredSize());
        setTitle(title);
    }

    /**
     * Start the dialog.
     * The dialog is shown later on the EDT.
     */
    public AcsSimpleOutputDialog start()
    {
        // Show the dialog on the EDT
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run()
            {
                setVisible(true);
            }
        });
        return this;
    }

    /**
     * To be invoked from any thread when processing complete.
     */
    public void done()
    {
        // After a cancel, no done label is appended. OK is still enabled and Cancel disabled, so
        // the dialog can always be closed.
        if (!m_isCancelled)
            addText("\n\n" + __.___2(AcsMriKeys_acsclhelp.LABEL_DONE) + "\n");

        m_buttonPane.getOkButton().setEnabled(true);
        m_buttonPane.getCancelButton().setEnabled(false);
        scrollToBottom();
    }

    /**
     * Add a line of text to the display.
     * To be invoked from any thread.
     * @param text Text to supply
     */
    public void addLine(String text)
    {
        addText(text);
        // The newline is a separate append, so each line queues two scroll requests.
        addText("\n");
    }

    /**
     * Append given text to the display.
     * To be invoked from any thread.
     * @param text Text to add
     */
    private void addText(String text)
    {
        m_textResults.append(text);
        scrollToBottom();
    }

    /**
     * Scroll text to bottom.
     * To be invoked from any thread.
     */
    private void scrollToBottom()
    {
        // Can be executed off the EDT: the scrolling itself runs later on the EDT.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run()
            {
                JScrollBar scrollBar = m_jsp.getVerticalScrollBar();
                // Setting the value to the maximum shows the last line.
                scrollBar.setValue(scrollBar.getMaximum());
            }
        });
    }

    public boolean isCancelled()
    {
        return m_isCancelled;
    }

}
