/*
 * Dialog for editing the SQL formatter preferences held by the shared SqlFmtSettings instance. The
 * panel starts from the current formatter, and OK or Apply copies the panel's formatter back into
 * SqlFmtSettings and starts an asynchronous save.
 */
package com.ibm.iaccess.plugins.db.runsql;

import com.ibm.etools.iseries.edit.sql.SQLFormatter;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.__;
import com.ibm.iaccess.base.gui.AcsButtonPane;
import com.ibm.iaccess.base.gui.AcsHelpIcon;
import com.ibm.iaccess.base.gui.AcsJDialog;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;

import java.awt.BorderLayout;
import java.awt.Component;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class SQLFormatterPrefsDialog extends AcsJDialog
{
  private static final long serialVersionUID = 1L;
  private SQLFormatterPrefsPanel m_prefsPanel;
  private AcsButtonPane m_buttonPane;

  public SQLFormatterPrefsDialog(Component parent)
  {
    super(parent, __.___2(AcsMriKeys_db.SQLFMT_CFG_TITLE));
    setLayout(new BorderLayout());

    m_prefsPanel = new SQLFormatterPrefsPanel();
    // Seeding the panel from the shared settings makes the dialog open with the values currently
    // in use.
    m_prefsPanel.setFormatter(SqlFmtSettings.getInstance().getFormatter());
    add(m_prefsPanel, BorderLayout.CENTER);

    m_buttonPane = new AcsButtonPane(true, true, false, (AcsHelpIcon)null);
    m_buttonPane.setOkApplyAction(new Runnable()
    {
      @Override
      public void run()
      {
        SQLFormatter fmt = m_prefsPanel.getFormatter();

        // Settings are updated in memory first, so the new formatter applies even if the
        // asynchronous save fails; that save's exceptions are not reported.
        SqlFmtSettings.getInstance().setFormatter(fmt);
        SqlFmtSettings.getInstance().saveAsynchAndEatExceptions();
      }
    });
    add(m_buttonPane, BorderLayout.SOUTH);
    pack();
    // The packed size becomes the minimum, so the dialog cannot be shrunk below its initial
    // layout.
    setMinimumSize(getSize());
  }

}
