/*
 * Shows a dialog with two tabs, an index advisor panel and a statistics advisor panel, each built
 * from the same VisualExplain instance, above a right-aligned row holding a Close button. The
 * constructor must create the shared ButtonListener before initGUI, because getButtonPanel
 * attaches that listener to the buttons. initGUICustom runs last, so its fixed size replaces the
 * packed size. The inner listener maps the buttons' command strings to actions, and Close disposes
 * of the dialog through the superclass close.
 */
package com.ibm.iaccess.plugins.db.ve;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsJarAccessor;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.gui.AcsJDialog;
import com.ibm.iaccess.base.gui.AcsJFrame;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Utils;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.WindowConstants;

@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n" +
        "(C) Copyright Example Vendor 2012, 2017.\n" +
        "All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class VeAdvisorDialog
        extends AcsJDialog
{
    /**
     * Holds the two advisor tabs, index first and statistics second.
     */
    private JTabbedPane          jTabbedPane1;
    protected VeAdvisorIndexPanel indexPanel;
    protected VeAdvisorStatisticsPanel statisticsPanel;
    private JPanel               buttonPanel;
    private JButton              closeBtn;
    private JButton              helpButton;
    protected Properties         jdbcProperties;

    // listener for all action events for the buttons instantiated in this dialog
    private final ButtonListener buttonListener;

    // the instance of VisualExplain this dialog works on
    private final VisualExplain m_ve;

    public VeAdvisorDialog(VisualExplain ve, AcsJFrame appFrame)
    {
        // The parent frame and the localized title go to AcsJDialog.
        super(appFrame, Utils.mri(AcsMriKeys_db.TITLE_VE_ADVISOR));
        m_ve = ve;
        buttonListener = new ButtonListener();

        // Order matters: buttonListener is assigned just above, and initGUI needs it when it
        // builds the buttons; initGUICustom then packs and resizes the finished content.
        initGUI();
        initGUICustom();
    }

    /**
     * Sets the icon and the size of the dialog.
     */
    private void initGUICustom()
    {
        this.setIconImage(AcsJarAccessor.getIconFromMrmResourcesIcons("leftortnbtn.gif").getImage()); //$NON-NLS-1$
        // pack lays out the components first; setSize then overrides the packed dimensions with a
        // fixed 900 by 600.
        this.pack();
        this.setSize(900, 600);
    }

    private void initGUI()
    {
        // Any exception while building the content is logged as severe and not rethrown, so the
        // dialog still opens with whatever was added before the failure, for example the button
        // row without tabs if a panel constructor throws.
        try
        {
            // Closing from the title bar disposes of the dialog instead of just hiding it.
            this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            this.getContentPane().setLayout(new BorderLayout());
            // The button row is added before the tabs, so it exists even if building a panel
            // fails.
            this.getContentPane().add(getButtonPanel(), BorderLayout.SOUTH);
            jTabbedPane1 = new JTabbedPane();
            this.getContentPane().add(jTabbedPane1, BorderLayout.CENTER);
            indexPanel = new VeAdvisorIndexPanel(m_ve);
            jTabbedPane1.addTab(Utils.mri(AcsMriKeys_db.INDEX_ADVISOR), null, indexPanel, null);
            statisticsPanel = new VeAdvisorStatisticsPanel(m_ve);
            jTabbedPane1.addTab(Utils.mri(AcsMriKeys_db.STATISTICS_ADVISOR), null, statisticsPanel, null);
        } catch (Exception e)
        {
            AcsLogUtil.logSevere(e);
        }
    }

    /**
     * Builds the panel holding the dialog buttons. The help button is
     * created but not added to the panel.
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getButtonPanel()
    {
        buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        closeBtn = new JButton(Utils.mri(AcsMriKeys_db.MENUITEM_CLOSE));
        closeBtn.addActionListener(buttonListener);
        // The command strings set here must match the ones ButtonListener compares against.
        closeBtn.setActionCommand("CLOSE_BTN"); //$NON-NLS-1$
        buttonPanel.add(closeBtn);

        helpButton = new JButton(Utils.mri(AcsMriKeys_db.HELP));
        helpButton.addActionListener(buttonListener);
        helpButton.setActionCommand("HELP_BUTTON"); //$NON-NLS-1$
      // The panel is both stored in a field and returned to initGUI for placement.
      return buttonPanel;
    }

    private void closeWindow()
    {
      // The explicit super call sends the Close button through AcsJDialog's own close handling.
      super.close();
    }

    /**
     * An inner class, so it can call closeWindow on the enclosing dialog; one instance is shared
     * by both buttons.
     */
    @Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n" +
            "(C) Copyright Example Vendor 2012, 2017.\n" +
            "All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
    class ButtonListener
           implements java.awt.event.ActionListener
    {
        /**
         * This method is invoked when the action for the button associated with
         * this class is performed.
         * 
         * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
         */
        public void actionPerformed(java.awt.event.ActionEvent e)
        {
            // The command is never null here, because both buttons get an explicit command in
            // getButtonPanel.
            String actionString = e.getActionCommand();

            if (actionString.equals("CLOSE_BTN")) //$NON-NLS-1$
            {
                closeWindow();
            }
            else if (actionString.equals("HELP_BUTTON")) //$NON-NLS-1$
            {
            }
        }
    }
}
