/*
 * Builds a grid of labelled values for one IFS file, followed by a scrolled authority table. The
 * constructor reads the owner and the public read, write and execute flags from the IFSFile once,
 * then derives both table rows from those flags; nothing is reread later. The location is a
 * non-editable text area whose width behaviour setTextColumns changes after construction, while
 * the other values are plain labels.
 */
package com.ibm.iaccess.ifs;

import com.ibm.as400.access.IFSFile;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.gui.AcsJLabel;
import com.ibm.iaccess.base.gui.AcsJPanel;
import com.ibm.iaccess.base.gui.AcsJTextArea;
import com.ibm.iaccess.mri.current.AcsMriKeys_ifs;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Main panel of the permissions dialog: location, owner, primary group and authorization list of
 * a file, and a table of the users' authorities (the owner's and *PUBLIC's) as the host reports
 * them. The table is read only unless isEditable.
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsIfsPermissionPanel extends AcsJPanel
{
   private static final long serialVersionUID = 1L;

   private final AcsJTextArea m_location = new AcsJTextArea(1, 1);

   public AcsIfsPermissionPanel(AcsIfsFile ifsFile, final boolean isEditable)
   {
      setLayout(new GridBagLayout());
      IFSFile f = ifsFile.getFile();
      String owner = ""; //$NON-NLS-1$
      String group = "*NONE"; //$NON-NLS-1$
      String authList = "*NONE"; //$NON-NLS-1$
      boolean pubRead = false, pubWrite = false, pubExec = false;
      // If any call throws, the values read before it are kept and the rest keep their defaults.
      // With none read, the owner is blank and *PUBLIC shows *EXCLUDE with every column set to no.
      try
      {
         owner = f.getOwnerName();
         pubRead = f.canRead();
         pubWrite = f.canWrite();
         pubExec = f.canExecute();
      }
      catch (Exception e)
      {
         AcsLogUtil.logSevere(e);
      }
      String yes = ___2(AcsMriKeys_ifs.PERMISSIONS_AUTHORITY_YES);
      String no = ___2(AcsMriKeys_ifs.PERMISSIONS_AUTHORITY_NO);
      String[] cols = {
         ___2(AcsMriKeys_ifs.PERMISSIONS_HEADING_NAME), ___2(AcsMriKeys_ifs.PERMISSIONS_HEADING_AUTHORITY),
         ___2(AcsMriKeys_ifs.PERMISSIONS_HEADING_READ), ___2(AcsMriKeys_ifs.PERMISSIONS_HEADING_ADD),
         ___2(AcsMriKeys_ifs.PERMISSIONS_HEADING_UPDATE), ___2(AcsMriKeys_ifs.PERMISSIONS_HEADING_DELETE),
         ___2(AcsMriKeys_ifs.PERMISSIONS_HEADING_EXECUTE), ___2(AcsMriKeys_ifs.PERMISSIONS_HEADING_EXISTENCE),
         ___2(AcsMriKeys_ifs.PERMISSIONS_HEADING_MANAGEMENT), ___2(AcsMriKeys_ifs.PERMISSIONS_HEADING_ALTER),
         ___2(AcsMriKeys_ifs.PERMISSIONS_HEADING_REFERENCE), ___2(AcsMriKeys_ifs.PERMISSIONS_HEADING_OPERATIONAL) };
      // The owner row always shows *ALL with yes everywhere. The *PUBLIC authority joins the
      // letters of the set flags, so read and execute give *RX. Write alone sets Add, Update and
      // Delete, Existence through Reference stay no, and Operational is yes when any flag is set.
      Object[][] rows = {
         { owner, "*ALL", yes, yes, yes, yes, yes, yes, yes, yes, yes, yes }, //$NON-NLS-1$
         { "*PUBLIC", pubRead || pubWrite || pubExec ? "*" + (pubRead ? "R" : "") + (pubWrite ? "W" : "") + (pubExec ? "X" : "") : "*EXCLUDE", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$
           pubRead ? yes : no, pubWrite ? yes : no, pubWrite ? yes : no, pubWrite ? yes : no, pubExec ? yes : no,
           no, no, no, no, pubRead || pubWrite || pubExec ? yes : no } };
      JTable table = new JTable(new DefaultTableModel(rows, cols)
      {
         private static final long serialVersionUID = 1L;
         @Override
         public boolean isCellEditable(int row, int column)
         {
            // Column 0, the user name, never becomes editable, even when isEditable is true.
            return isEditable && 0 < column;
         }
      });
      table.setPreferredScrollableViewportSize(new Dimension(600, 60));

      Insets in = new Insets(3, 10, 3, 10);
      m_location.setText(f.getPath());
      m_location.setEditable(false);
      m_location.setBackground(getBackground());
      String[] labels = { ___2(AcsMriKeys_ifs.PERMISSIONS_PANEL_LOCATION), ___2(AcsMriKeys_ifs.PERMISSIONS_PANEL_OWNER),
                          ___2(AcsMriKeys_ifs.PERMISSIONS_PANEL_PRIMARYGROUP), ___2(AcsMriKeys_ifs.PERMISSIONS_PANEL_AUTH_LIST) };
      // The location is the one non-String entry, which the loop below places as the text area
      // itself.
      Object[] values = { m_location, owner, group, authList };
      for (int i = 0; i < labels.length; ++i)
      {
         add(new AcsJLabel(labels[i]), new GridBagConstraints(0, i, 1, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.NONE, in, 0, 0));
         add(values[i] instanceof String ? new AcsJLabel((String) values[i]) : m_location,
             new GridBagConstraints(1, i, 1, 1, 1.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, in, 0, 0));
      }
      // The table takes the row after the last label and spans both columns. It is the only part
      // given vertical weight, so it takes any extra height.
      add(new JScrollPane(table), new GridBagConstraints(0, labels.length, 2, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, in, 0, 0));
   }

   /** 0 lets the location size to its content, 1 lets it wrap to the width it is given. */
   public void setTextColumns(int cols)
   {
      // Any non-zero count turns wrapping on, not just 1; 0 turns it off.
      m_location.setColumns(cols);
      m_location.setLineWrap(0 != cols);
   }
}
