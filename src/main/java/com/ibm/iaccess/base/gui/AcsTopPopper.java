package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsBaseUtilities;
import com.ibm.iaccess.base.AcsLogUtil;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

/**
 * Window listener which makes a dialog always on top while it is open, and restores the
 * always-on-top state of its parent window when the dialog is closed.
 **/
@Copyright("Licensed Materials - Property of Example\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class AcsTopPopper extends WindowAdapter
{
    private final Window    m_parentWindow;
    private final boolean   m_wasParentAlwaysOnTop;
    private final JDialog   m_dialog;

    /**
     * @param dialog THe dialog to pop to top, and its parent window if and only if com.ibm.iaccess.AOTop is set to true
     **/
    public AcsTopPopper(JDialog dialog)
    {
        m_dialog = dialog;
        Component parent = m_dialog.getParent();
        m_parentWindow = AcsGuiUtils.getParentWindow(parent);
        // The parent's state is captured now so closing can restore it even if it was raised while
        // the dialog was open.
        m_wasParentAlwaysOnTop = (null == m_parentWindow) ? false : m_parentWindow.isAlwaysOnTop();
    }

    /**
     * @param event unused
     **/
    @Override
    public void windowClosed(WindowEvent event)
    {
        m_dialog.setAlwaysOnTop(false);
        // Drops the dialog's own on-top state, then puts the parent back to what it was before
        // opening.
        setAlwaysOnTopStrangely(m_parentWindow, m_wasParentAlwaysOnTop);
    }
  
    /**
     * @param event unused
     **/
    @Override
    public void windowOpened(WindowEvent event)
    {
        AcsLogUtil.logFine("Popping dialog and parent to top " + m_dialog);
        // The parent is raised only when the system property is set to true; the dialog is always
        // raised.
        if (Boolean.getBoolean("com.ibm.iaccess.AOTop"))
            AcsGuiUtils.setWindowAlwaysOnTop(m_parentWindow, true);
        m_dialog.setAlwaysOnTop(true);
    }

    /**
     * A null window is ignored, so dialogs without a parent window still close cleanly.
     */
    private void setAlwaysOnTopStrangely(Window w, boolean b)
    {
        if (null == w) {
            // No parent window to restore
            return;
        }
        // When AcsBaseUtilities.isVmIBM() holds, the value is toggled first so that
        // the final setAlwaysOnTop call takes effect.
        if (AcsBaseUtilities.isVmIBM())
        {
            w.setAlwaysOnTop(!b);
        }
        w.setAlwaysOnTop(b);
    }
}
