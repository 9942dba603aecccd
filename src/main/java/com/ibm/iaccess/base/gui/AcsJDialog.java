/*
 * Provides a JDialog base class. At construction it registers the dialog with AcsWindowManager,
 * listens to its own component events, sets dispose-on-close, the logo icon and document modality,
 * and places the dialog relative to its owner. Every constructor forwards to the matching JDialog
 * constructor and then runs commonInit; the component constructors first resolve their owner
 * window through AcsGuiUtils. Each show or setVisible call warns when it runs off the event
 * dispatch thread, lazily attaches a mnemonic handler and reapplies the global component
 * orientation, and the first visible call also centers the dialog. The nested waiter polls until
 * no sibling dialog is visible, then selects the tabs that lead down to its parent component.
 */
package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsJarAccessor;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsResourceUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.Window;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JDialog;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

@Copyright("Licensed Materials - Property of Example\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class AcsJDialog extends JDialog implements ComponentListener, AcsEnterKeyable, AcsEscapeKeyable, AcsConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Shortcut to AcsResourceUtil.___2() for subclasses.
     * 
     * @param key
     * @return
     */
    protected static final String ___2(String key)
    {
        // Delegates unchanged to AcsResourceUtil, so subclasses can resolve resource text without
        // importing that class.
        return AcsResourceUtil.___2(key);
    }

    /**
     * Set by the first setVisible(true) and never cleared in this class, so centering over the
     * owner happens only once per dialog, even if it is hidden and shown again.
     */
    private boolean m_isDlgCenteredOnce = false;

    /**
     * Built lazily on the first show or setVisible(true) call and then kept for the dialog's life;
     * null until then.
     */
    private AcsContainerMnemonicHandler m_mnemonicHandler = null;

    public AcsJDialog()
    {
        super();
        commonInit();
    }

    public AcsJDialog(Dialog owner)
    {
        super(owner);
        commonInit();
    }

    public AcsJDialog(Dialog owner, boolean modal)
    {
        super(owner, modal);
        commonInit();
    }

    public AcsJDialog(Dialog owner, String title)
    {
        super(owner, title);
        commonInit();
    }

    public AcsJDialog(Dialog owner, String title, boolean modal)
    {
        super(owner, title, modal);
        commonInit();
    }

    public AcsJDialog(Dialog owner, String title, boolean modal, GraphicsConfiguration gc)
    {
        super(owner, title, modal, gc);
        commonInit();
    }

    public AcsJDialog(Frame owner)
    {
        super(owner);
        commonInit();
    }

    public AcsJDialog(Frame owner, boolean modal)
    {
        super(owner, modal);
        commonInit();
    }

    public AcsJDialog(Frame owner, String title)
    {
        super(owner, title);
        commonInit();
    }

    public AcsJDialog(Frame owner, String title, boolean modal)
    {
        super(owner, title, modal);
        commonInit();
    }

    public AcsJDialog(Frame owner, String title, boolean modal, GraphicsConfiguration gc)
    {
        super(owner, title, modal, gc);
        commonInit();
    }

    public AcsJDialog(Window owner)
    {
        super(owner);
        commonInit();
    }

    public AcsJDialog(Window owner, ModalityType modalityType)
    {
        super(owner, modalityType);
        commonInit();
    }

    public AcsJDialog(Window owner, String title)
    {
        super(owner, title);
        commonInit();
    }

    public AcsJDialog(Window owner, String title, ModalityType modalityType)
    {
        super(owner, title, modalityType);
        commonInit();
    }

    public AcsJDialog(Window owner, String title, ModalityType modalityType, GraphicsConfiguration gc)
    {
        super(owner, title, modalityType, gc);
        commonInit();
    }

    // constructors which take a component, with our own lookup for the parent
    public AcsJDialog(Component comp)
    {
        // The owner is whatever window AcsGuiUtils.getParentWindow resolves for comp, so callers
        // can pass any component inside a window instead of the window itself.
        super(AcsGuiUtils.getParentWindow(comp));
        commonInit();
    }

    public AcsJDialog(Component comp, String title)
    {
        super(AcsGuiUtils.getParentWindow(comp), title);
        commonInit();
    }

    public AcsJDialog(Component comp, ModalityType modalityType)
    {
        super(AcsGuiUtils.getParentWindow(comp), modalityType);
        commonInit();
    }

    public AcsJDialog(Component comp, String title, ModalityType modalityType)
    {
        super(AcsGuiUtils.getParentWindow(comp), title, modalityType);
        commonInit();
    }

    private void commonInit()
    {
        // Shared by every constructor and run after super(...), because the positioning step below
        // reads the owner that the superclass constructor set.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        AcsWindowManager.add(this);
        addComponentListener(this);
        setIconImage(AcsJarAccessor.getLogo().getImage());
        // Because this runs after the superclass constructor, it replaces any modal flag or
        // ModalityType passed in, so each AcsJDialog starts document-modal.
        setModalityType(ModalityType.DOCUMENT_MODAL);

        // Places the dialog relative to its parent only when the platform is not choosing the
        // location; with no parent, the default location is kept.
        if (!isLocationByPlatform())
        {
            Container owner = getParent();
            if (null != owner)
                setLocationRelativeTo(owner);
        }
    }

    @Override
    @Deprecated
    public void show()
    {
        if (!SwingUtilities.isEventDispatchThread())
        {
            // The RuntimeException is never thrown; it is only handed to the logger so the warning
            // carries the stack of the off-thread caller, and showing still goes ahead.
            AcsLogUtil.logWarning(new RuntimeException("Non-EDT show() call. Potential TreeLock deadlock scenario!")); //$NON-NLS-1$
        }

        if (null == m_mnemonicHandler)
        {
            m_mnemonicHandler = new AcsContainerMnemonicHandler(this);
        }
        // Orientation is reapplied on every show, so a change to the global orientation also
        // reaches dialogs created earlier.
        applyComponentOrientation(AcsGuiUtils.getComponentOrientation());

        super.show();
    }

    @Override
    @Deprecated
    public void show(boolean b)
    {
        if (!SwingUtilities.isEventDispatchThread())
        {
            AcsLogUtil.logWarning(new RuntimeException("Non-EDT show() call. Potential TreeLock deadlock scenario!")); //$NON-NLS-1$
        }

        if (null == m_mnemonicHandler)
        {
            m_mnemonicHandler = new AcsContainerMnemonicHandler(this);
        }
        applyComponentOrientation(AcsGuiUtils.getComponentOrientation());
        super.show(b);
    }

    @Override
    public void setVisible(boolean b)
    {
        if (!SwingUtilities.isEventDispatchThread())
        {
            AcsLogUtil.logWarning(new RuntimeException("Non-EDT setVisible call. Potential TreeLock deadlock scenario!")); //$NON-NLS-1$
        }

        // The handler is created only when showing; a call with false does not build one.
        if (b && null == m_mnemonicHandler)
        {
            m_mnemonicHandler = new AcsContainerMnemonicHandler(this);
        }
        if (b && !m_isDlgCenteredOnce)
        {
            // Runs before super.setVisible so the dialog is positioned before it appears; on the
            // first showing this replaces the placement made in commonInit.
            AcsCommon.center(this, super.getOwner());
            m_isDlgCenteredOnce = true;
        }

        applyComponentOrientation(AcsGuiUtils.getComponentOrientation());
        super.setVisible(b);
    }

    // implement ComponentListener
    @Override
    public void componentResized(ComponentEvent e)
    {
    }

    @Override
    public void componentShown(ComponentEvent e)
    {
    }

    @Override
    public void componentHidden(ComponentEvent e)
    {
    }

    @Override
    public void componentMoved(ComponentEvent e)
    {
    }

    /**
     * Hides the dialog, then disposes it; the escape key path ends here.
     */
    public void close()
    {
        this.setVisible(false);
        this.dispose();
    }

    @Override
    public void executeEscapeKeyEvent(Object event)
    {
        close();
    }

    /**
     * Enter does nothing at this level; only Escape closes the dialog.
     */
    @Override
    public void executeEnterKeyEvent(Object event)
    {
    }

    /**
     * Holds a component. Before a dialog tied to that component is displayed, it waits for other
     * dialogs owned by the component's window to go away, then selects the tabs that contain the
     * component.
     */
    @Copyright("Licensed Materials - Property of Example\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
    static class AcsModalDialogWaiter
    {
        private final Component m_parent;

        public AcsModalDialogWaiter(Component parent)
        {
            m_parent = parent;
        }

        /**
         * Waits first, then selects tabs; an interrupt during the wait is only logged, and tab
         * selection still runs.
         */
        public void waitAndPrepareforDisplay()
        {
            try
            {
                waitForNoOtherDialogs();

            }
            catch (InterruptedException e)
            {
                AcsLogUtil.logSevere(e);
            }
            setTabs();

        }

        /**
         * Re-walks the parent to child hierarchy, and checks for JTabbedPane instances. If it finds the component to be a
         * JTabbedPane, set its current selected tab to where the child component was.
         */
        private void setTabs()
        {
            // Example: a button inside panel P inside tabbed pane T inside a frame. Pass one has
            // comp=button and child=null. Pass two has comp=P and child=button. Pass three has
            // comp=T, so T selects P. Then comp is the frame, and the loop stops at that first
            // Window.
            Component comp = m_parent;
            Component child = null;

            while ((null != comp) && !(comp instanceof Window))
            {
                if (comp instanceof JTabbedPane)
                {
                    AcsLogUtil.logFine("Setting tab..."); //$NON-NLS-1$
                    // Any failure to select, such as child not being a tab of this pane, is
                    // logged, and the walk keeps going upward.
                    try
                    {
                        ((JTabbedPane) comp).setSelectedComponent(child);
                    }
                    catch (Exception e)
                    {
                        AcsLogUtil.logWarning(e);
                    }
                }

                child = comp;
                comp = comp.getParent();
            }
        }

        private void waitForNoOtherDialogs() throws InterruptedException
        {
            boolean first = true;
            long sleeptime = 77;

            final long maxSleepTime = 500;
            final long increm = 22;

            // Polls until hasVisibleDialog is false, sleeping 77 milliseconds between checks; an
            // interrupt during the sleep ends the wait with InterruptedException.
            while (hasVisibleDialog())
            {
                if (first)
                {
                    first = false;
                    // Logged only on the first pass, so a long wait produces a single message.
                    AcsLogUtil.logFine("Waiting for other dialog to go away"); //$NON-NLS-1$
                }
                // Wait a bit for the other dialog to pop down
                Thread.sleep(77);
                sleeptime = Math.min(maxSleepTime, sleeptime + increm);
            }
        }

        /**
         * Locate the current top level components being displayed. If it is a dialog which is a candidate to prune for
         * correct modality, return true.
         * 
         * @return true if such a dialog is visible
         */
        private boolean hasVisibleDialog()
        {
            // Works on an array taken from the visible window list, not on the list itself.
            Window[] tla = AcsWindowManager.getVisibleWindows().toArray(new Window[0]);

            for (Window win : tla)
                if (win instanceof Dialog)
                {
                    Window parentsParentWindow = AcsGuiUtils.getParentWindow(m_parent);
                    Window windowsWindowsParent = AcsGuiUtils.getParentWindow(((Dialog) win).getParent());

                    // A match means another visible dialog's owner resolves to the same window as
                    // the parent; the null check stops two unresolved owners from counting as a
                    // match.
                    if (parentsParentWindow == windowsWindowsParent && null != parentsParentWindow)
                    {
                        return true;
                    }
                }
            return false;
        }

    }
}
