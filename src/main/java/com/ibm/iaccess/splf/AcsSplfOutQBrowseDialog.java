/*
 * Shows a tree of a system's libraries and output queues so the user can pick one output queue.
 * The tree controller shows only libraries and files whose type text is *OUTQ. OK accepts the
 * choice only when a file is selected: it records the file, sets m_isOkPressed and closes. With a
 * library or nothing selected, OK shows an information message and the dialog stays open. Callers
 * then read isOkPressed and getSelectedItem.
 */
package com.ibm.iaccess.splf;

import com.ibm.as400.access.AS400;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.gui.AcsBaseHelpIcon;
import com.ibm.iaccess.base.gui.AcsButtonPane;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJDialog;
import com.ibm.iaccess.base.gui.AcsSystemBrowseTree;
import com.ibm.iaccess.base.qsys.AcsHostQsysElement;
import com.ibm.iaccess.base.qsys.AcsHostQsysFile;
import com.ibm.iaccess.base.qsys.AcsHostQsysLibrary;
import com.ibm.iaccess.mri.current.AcsMriKeys_splf;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Window;

import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

public class AcsSplfOutQBrowseDialog extends AcsJDialog
{
    private static String getMriString(String key)
    {
        return ___2(key);
    }

    
    private static final long	serialVersionUID	= 1L;
    private AcsSystemBrowseTree m_tree;
    private AcsButtonPane		m_buttonPane;
    private final AS400 m_as400;
    /**
     * Set only when a file is accepted; volatile so readers on other threads see it.
     */
    private volatile boolean m_isOkPressed = false;
    protected AcsHostQsysElement m_selectedItem;

    public AcsSplfOutQBrowseDialog(Component parent, AS400 as400)
    {
        super(parent);
        m_as400 = as400;
        // initGUI creates m_tree and m_buttonPane, which initGUICustom then uses, so the two calls
        // must stay in this order.
        initGUI();
        initGUICustom();
    }
    
    /**
     * Holds the dialog itself, because inside the anonymous OK action this names the Runnable;
     * field initializers run before the constructor body, so it is set before the action is
     * created.
     */
    private final Window m_winRef = this;
    private void initGUICustom()
    {
        setTitle(getMriString(AcsMriKeys_splf.OUTQBROWSE_DIALOG_TITLE));
        m_buttonPane.setOkApplyAction(new Runnable()
        {
            @Override
            public void run()
            {
               	AcsHostQsysElement selectedItem = m_tree.getSelectedItem();
               	if(selectedItem instanceof AcsHostQsysFile)
               	{
               		m_isOkPressed = true;
                    m_selectedItem = selectedItem;
                    close();
               	}
               	else
               	{
               		AcsMsgUtil.msg(m_winRef, new AcsMessage[] { new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, AcsMriKeys_splf.MSG_SELECT_FILE_NOT_LIB) });
               	}
            }
        });
    }
    
    private void initGUI()
    {
        BorderLayout thisLayout = new BorderLayout(10, 10);
        getContentPane().setLayout(thisLayout);
        m_tree = new AcsSystemBrowseTree(this, m_as400, false, new AcsSystemBrowseTree.AcsSystemBrowseTreeController()
        {
            public boolean shouldElementBeShownInTree(AcsHostQsysElement thisNode)
            {
                boolean b = false;
                if(thisNode instanceof AcsHostQsysLibrary)
                {
                    b = true;
                }
                else if(thisNode instanceof AcsHostQsysFile)
                {
                    AcsHostQsysFile node = (AcsHostQsysFile) thisNode;
                    // The comparison is exact, so a type text that differs in case or spacing
                    // hides the file.
                    if(node.getFileTypeForHumans().equals("*OUTQ")) //$NON-NLS-1$
                    {
                        b = true;
                    }
                }
                return b;
            }
        });
        
        JScrollPane pane = new JScrollPane(m_tree);
        pane.setBorder(AcsGuiUtils.getPaddedTitledBorder(getMriString(AcsMriKeys_splf.GROUPBOX_SYSTEM_OUTQ_BROWSE_TITLE)));
        
        getContentPane().add(pane, BorderLayout.CENTER);
        m_buttonPane = new AcsButtonPane(true, true, false,
                AcsBaseHelpIcon.getIcon("Splf-browse.html"));    
        m_buttonPane.setBorder(new EmptyBorder(0,10,10,10));
    	getContentPane().add(m_buttonPane, BorderLayout.SOUTH);
        setSize(400,300);
    }
    
    public boolean isOkPressed()
    {
        return m_isOkPressed;
    }

    public AcsHostQsysElement getSelectedItem()
    {
        return m_selectedItem;
    }
}
