/*
 * Modal dialog that reads an object's schema and name and, only when OK is pressed, turns them
 * into an ObjectFilter that the caller fetches with getObjectFilter once the dialog has closed.
 * The two text fields sit in a two-column grid, with labels on the left and growing fields on the
 * right, above a button pane whose OK action builds the filter.
 */
package com.ibm.iaccess.plugins.db.sqlperformance;

import com.ibm.iaccess.base.gui.AcsButtonPane;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJDialog;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.sqlperformance.ShowStmtsFilterPanel.ObjectFilter;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.URI;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Asks for the schema and name of an object that the statements shown must reference. An empty
 * schema or name matches any ("%").
 */
public class ShowStmtsObjAddDialog extends AcsJDialog
{
  private final JTextField m_schemaEdit = new JTextField(20);
  private final JTextField m_nameEdit = new JTextField(20);
  /**
   * Written only by the OK action, so it stays null when the dialog is closed any other way. It is
   * never cleared, so a reused instance keeps the last accepted value.
   */
  private ObjectFilter m_objectFilter;

  public ShowStmtsObjAddDialog(Component parent)
  {
    // The dialog is application modal, so showing it blocks the caller until it closes and the
    // result can be read right afterwards.
    super(AcsGuiUtils.getParentWindow(parent), Utils.mri(AcsMriKeys_db.COLUMN_REFERENCED_OBJECT), ModalityType.APPLICATION_MODAL);

    JPanel fields = new JPanel(new GridBagLayout());
    fields.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
    fields.add(new JLabel(Utils.mri(AcsMriKeys_db.COLUMN_SCHEMA) + ":"), new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, //$NON-NLS-1$
        GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(2, 2, 2, 5), 0, 0));
    // A weight of 1.0 in x with HORIZONTAL fill lets the field take all the extra width while the
    // labels keep their preferred size.
    fields.add(m_schemaEdit, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
        GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 2, 2), 0, 0));
    fields.add(new JLabel(Utils.mri(AcsMriKeys_db.COLUMN_NAME) + ":"), new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, //$NON-NLS-1$
        GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(2, 2, 2, 5), 0, 0));
    fields.add(m_nameEdit, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0,
        GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 2, 2), 0, 0));

    AcsButtonPane buttons = new AcsButtonPane(true, true, false, (URI) null);
    buttons.setOkApplyAction(new Runnable()
    {
      public void run()
      {
        // Both fields are trimmed before Utils.upperCaseIfNotDelimited sees them, so leading or
        // trailing blanks never reach the filter.
        m_objectFilter = new ObjectFilter(Utils.upperCaseIfNotDelimited(m_schemaEdit.getText().trim()),
            Utils.upperCaseIfNotDelimited(m_nameEdit.getText().trim()));
      }
    });

    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(fields, BorderLayout.CENTER);
    getContentPane().add(buttons, BorderLayout.SOUTH);
    // Enter in either field presses OK, which builds the filter.
    getRootPane().setDefaultButton(buttons.getOkButton());
    pack();
    setLocationRelativeTo(parent);
  }

  /** The object entered, or null if the dialog was canceled. */
  public ObjectFilter getObjectFilter()
  {
    return m_objectFilter;
  }
}
