/*
 * Shows a small modal dialog where the user types a constant for a download request's HAVING
 * condition. On OK, the text is added to the attrs' HAVING string and closing parentheses are
 * added. It then changes which HAVING lists on the owning request detail dialog are enabled,
 * depending on which function lists were enabled. Cancel, Escape, and OK all hide and dispose the
 * dialog.
 */
package com.ibm.iaccess.dataxfer.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.gui.AcsJDialog;
import com.ibm.iaccess.dataxfer.DataxferDownloadAttrs;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.jgoodies.forms.layout.CellConstraints;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

@Copyright("Licensed Materials - Property of Examplesoft\n5733-XJ1\n(C) Copyright Examplesoft Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.\n")
public class DataxferDownloadAggregateConstantDialog extends AcsJDialog {
    private static final long serialVersionUID = 1L;
    private JTextField dtDownloadConstantText;
    private JButton dtDownloadConstantCancel;
    private JButton dtDownloadConstantOK;
    private DataxferDownloadAttrs m_attrs;
    private DataxferDownloadRequestDetailDialog reqDetails;

    public DataxferDownloadAggregateConstantDialog(JFrame frame) {
        // DOCUMENT_MODAL blocks input to the other windows in the owner's hierarchy while the
        // dialog is shown.
        super(frame, Dialog.ModalityType.DOCUMENT_MODAL);
        // The dialog is centred on its owner only when the platform is not choosing where to place
        // it.
        if (! isLocationByPlatform()) {
            setLocationRelativeTo(frame);
        }
        initGUI();
    }

    /**
     * Only this constructor sets m_attrs and reqDetails; pressing OK in a dialog built by the
     * other constructor closes it without applying the entered text.
     */
    public DataxferDownloadAggregateConstantDialog(DataxferDownloadRequestDetailDialog frame, String title, DataxferDownloadAttrs attrs) {
        super(frame, title, Dialog.ModalityType.DOCUMENT_MODAL);
        if (! isLocationByPlatform()) {
            setLocationRelativeTo(frame);
        }
        m_attrs = attrs;
        reqDetails = frame;
        initGUI();
    }
    
    /**
     * If the event source is a button and OK does not have focus, nothing is clicked. Any other
     * source, such as the text field, presses OK.
     */
    public void executeEnterKeyEvent(Object source) {
        if (dtDownloadConstantOK.hasFocus() || ! (source instanceof AbstractButton)) {
            dtDownloadConstantOK.doClick();
        }
    }
    
    public void executeEscapeKeyEvent(Object o){
        dtDownloadConstantCancel.doClick();
    }
    
    private void initGUI() {
        JPanel dtDownloadAggregateConstantPanel = new JPanel();
        // The grid has six columns and five rows. The text field spans columns 2 to 5 of row 2,
        // and OK and Cancel sit in columns 2 and 4 of row 4. Column 3 is the gap between the
        // buttons, column 5 grows, and the outer and odd rows and columns are margins.
        DataxferFormLayout jpanel2Layout = new DataxferFormLayout("max(p;10px), max(p;20dlu), max(p;5px), max(p;20dlu), max(p;50dlu):grow, max(p;10px)",
                "max(p;10px), max(p;20dlu),max(p;10px), max(p;20dlu), max(p;10px)");
        getContentPane().add(dtDownloadAggregateConstantPanel, BorderLayout.CENTER);
        dtDownloadAggregateConstantPanel.setLayout(jpanel2Layout);
        {
            dtDownloadConstantText = new JTextField();
            dtDownloadAggregateConstantPanel.add(dtDownloadConstantText, new CellConstraints(2, 2, 4, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
        }
        {
            dtDownloadConstantOK = new JButton();
            dtDownloadAggregateConstantPanel.add(dtDownloadConstantOK, new CellConstraints(2, 4, 1, 1, CellConstraints.LEFT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
            dtDownloadConstantOK.setText(___2(AcsMriKeys_commonswing.BUTTON_OK));
            dtDownloadConstantOK.setToolTipText(___2(AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_OK));
            // Keeps the button's natural width but makes it 7 pixels taller.
            dtDownloadConstantOK.setPreferredSize(new Dimension(dtDownloadConstantOK.getPreferredSize().width, dtDownloadConstantOK.getPreferredSize().height + 7));
            dtDownloadConstantOK.addActionListener(new ActionListener() {
                public static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft\n5733-XJ1\n(C) Copyright Examplesoft Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.\n";

                @Override
                public void actionPerformed(ActionEvent evt) {
                    dtDownloadConstantOKActionPerformed(evt);
                }
            });
        }
        {
            dtDownloadConstantCancel = new JButton();
            dtDownloadAggregateConstantPanel.add(dtDownloadConstantCancel, new CellConstraints(4, 4, 1, 1, CellConstraints.LEFT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
            dtDownloadConstantCancel.setText(___2(AcsMriKeys_commonswing.BUTTON_CANCEL));
            dtDownloadConstantCancel.setToolTipText(___2(AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_CANCEL));
            dtDownloadConstantCancel.setPreferredSize(new Dimension(dtDownloadConstantCancel.getPreferredSize().width, dtDownloadConstantCancel.getPreferredSize().height + 7));
            dtDownloadConstantCancel.addActionListener(new ActionListener() {
                public static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft\n5733-XJ1\n(C) Copyright Examplesoft Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.\n";

                @Override
                public void actionPerformed(ActionEvent evt) {
                    dtDownloadConstantCancelActionPerformed(evt);
                }
            });
        }
        pack();
    }

    private void dtDownloadConstantOKActionPerformed(ActionEvent evt) {
        evt.getID();
        String s = dtDownloadConstantText.getText();
        // Empty text, or a dialog built without attrs and detail dialog, changes nothing; the
        // dialog still closes.
        if (s != null && s.length() > 0 && m_attrs != null && reqDetails != null) {
            // The constant is joined with no space or quoting, so typing 10 after HAVING text T
            // gives T10 before any parentheses are added.
            String iconstraint = m_attrs.getSQLHaving() + s;
            // With both function lists enabled, one closing parenthesis is added and saved. Next,
            // only the test list stays usable among the NOT, left, test, right and other lists.
            if (reqDetails.isHavingFunctionListLeftEnabled() && reqDetails.isHavingFunctionListRightEnabled()) {
                iconstraint += ")";
                m_attrs.setSQLHaving(iconstraint);
                reqDetails.setDtDownloadHavingNotFunctionListDisabled();
                reqDetails.setDtDownloadHavingFunctionListLeftDisabled();
                reqDetails.setDtDownloadHavingTestListEnabled(true);
                reqDetails.setDtDownloadHavingFunctionListRightEnabled(false);
                reqDetails.setDtDownloadHavingOtherListEnabled(false);
            } else if (!reqDetails.isHavingFunctionListLeftEnabled() && reqDetails.isHavingFunctionListRightEnabled()) {
                if (reqDetails.isNegatedHavingCondition()) {
                    iconstraint += ")";
                    reqDetails.setNegatedHavingCondition(false);
                }
                iconstraint += ")";
                m_attrs.setSQLHaving(iconstraint);
                reqDetails.setDtDownloadHavingNotFunctionListDisabled();
                reqDetails.setDtDownloadHavingFunctionListLeftDisabled();
                reqDetails.setDtDownloadHavingFunctionListRightDisabled();
                reqDetails.setDtDownloadHavingTestListDisabled();
                reqDetails.setDtDownloadHavingOtherListEnabled(true);
            }
        }
        // Hiding and then disposing frees the dialog's window resources, so each instance is used
        // once.
        this.setVisible(false);
        dispose();
    }

    /**
     * Closes without touching the attrs or the detail dialog.
     */
    private void dtDownloadConstantCancelActionPerformed(ActionEvent evt) {
        evt.getID();
        this.setVisible(false);
        dispose();
    }
}
