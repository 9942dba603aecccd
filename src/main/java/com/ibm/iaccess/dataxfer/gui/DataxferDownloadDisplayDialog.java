package com.ibm.iaccess.dataxfer.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.gui.AcsJDialog;
import com.ibm.iaccess.base.gui.va.AcsResultSetTable;
import com.ibm.iaccess.base.gui.va.VaWorkingEvent;
import com.ibm.iaccess.base.gui.va.VaWorkingListener;
import com.ibm.iaccess.base.rs.RsFile;
import com.ibm.iaccess.dataxfer.DataxferDownloadAttrs;
import com.ibm.iaccess.dataxfer.DataxferUtil;
import com.jgoodies.forms.layout.CellConstraints;

import java.awt.Dialog;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.text.NumberFormat;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTable;

/**
 ** Download Display Dialog for the AcsResultSetTable.
 ** This dialog takes a String, ResultSet, and Download Attributes
 ** as its parameters. The String is used to name the dialog.
 ** The ResultSet is the data that goes into the table. And
 ** the Download Attributes are used to determine whether or
 ** not the 'Heading' option has been checked so that the
 ** column names can be displayed.
 **
 ** Example Data:
 **
 ** Col 1   Col 2      Col 3     Col 4   Col 5
 **
 ** 12      Hello     Goodbye     22    World
 **          0        Tomorrow     1    Bye Bye
 **
 **
 **/
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")

public class DataxferDownloadDisplayDialog extends AcsJDialog
    implements WindowListener {
    private static final long serialVersionUID = 1L;

    private AcsResultSetTable dtDisplayTable;

    // Closing this dialog will close this ResultSet variable.
    private final ResultSet m_resultSet;


    private final NumberFormat m_numFmt = DataxferUtil.getNumberFormat();

    /**
     ** The resultSet passed in populates the AcsResultSetTable.
     */
    public DataxferDownloadDisplayDialog(JFrame theDownloadFrame,
        String theName, DataxferDownloadAttrs attrs, ResultSet resultSet) {

        super(theDownloadFrame, theName, Dialog.ModalityType.DOCUMENT_MODAL);

        if (!isLocationByPlatform()) { setLocationRelativeTo(theDownloadFrame); }

        addWindowListener(this);

        m_resultSet = resultSet;

        initGUI();

        dtDisplayTable.addWorkingListener(new VaWorkingListener() {
            public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";
            // The columns are auto-sized only once, after the first load finishes. Later working
            // cycles keep any widths the user has set.
            boolean m_isResizeDone = false;

            public void stopWorking(VaWorkingEvent event) {
                if (m_isResizeDone) {
                    return;
                }
                m_isResizeDone = true;
                dtDisplayTable.getTable().resizeColumnsBasedOnData();
            }

            public void startWorking(VaWorkingEvent event) {
            }
        });

        // Load the table with the data
        dtDisplayTable.setResultSet(m_resultSet,
            attrs.getClientInfoSpreadSheetHeadingsAreNames());
    }

    public String getRowStatus() {
        // Returns the row count formatted for the locale, e.g. 1234 may appear as "1,234".
        return m_numFmt.format(dtDisplayTable.getRowCount());
    }

    /*
     * For this dialog, we will always display it.
     */
    public boolean shouldDisplayDialog() {
        return true;
    }

    /**
     * When the escape key is pressed, just dismiss the dialog.
     */
    public void executeEscapeKeyEvent(Object c) {
        close();
    }

    private void initGUI() {
        /*
         * The main panel
         */
        JPanel theTabbedDisplayPanel = new JPanel();
        theTabbedDisplayPanel.setLayout(new DataxferFormLayout(
            "max(p;10px), max(p;20dlu), max(p;5px), max(d;20dlu), max(p;260dlu):grow, max(p;10px)", // columns
            "max(p;10px), max(p;70dlu), max(d;110dlu):grow, max(p;10px), max(p;20dlu), max(p;10px)" // rows
            ));

        theTabbedDisplayPanel.add(getDtDisplayTable(), new CellConstraints("2, 2, 4, 4, default, default"));

        getContentPane().add(theTabbedDisplayPanel);

        pack();
    }

    private AcsResultSetTable getDtDisplayTable() {
        try {
            // The table is created lazily, at most once, before the column names are read, so an
            // error reading them still leaves a table. The column names read here go into a
            // local array and are not used afterward.
            if (null == dtDisplayTable) {
                dtDisplayTable = new AcsResultSetTable();
                // Auto-resize is turned off so that wide result sets scroll horizontally instead
                // of squeezing their columns.
                dtDisplayTable.getTable().setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
                if (null != m_resultSet) {
                    ResultSetMetaData rsmd = m_resultSet.getMetaData();
                    String[] columns = new String[rsmd.getColumnCount()];
                    for (int i = 1; i <= rsmd.getColumnCount(); i++) {
                        String columnName = rsmd.getColumnName(i);
                        columns[i - 1] = columnName;
                    }
                }
            }
        } catch (SQLException e) {
            RsFile.DbException ex = RsFile.DbException.internalError(e);
            AcsLogUtil.logSevere(ex);
            AcsMsgUtil.msg(this, ex);
        }
        return dtDisplayTable;
    }

    public void windowOpened(WindowEvent arg0) { }
    public void windowClosing(WindowEvent arg0) {
        try {
            // This only runs for a window-manager close. Whether close() from Esc reaches it
            // depends on AcsJDialog.
            if(m_resultSet != null && !m_resultSet.isClosed())
                m_resultSet.close();
        } catch (SQLException e) {
            AcsLogUtil.logSevere(e);
        }
    }
    public void windowClosed(WindowEvent arg0) { }
    public void windowIconified(WindowEvent arg0) { }
    public void windowDeiconified(WindowEvent arg0) { }
    public void windowActivated(WindowEvent arg0) { }
    public void windowDeactivated(WindowEvent arg0) { }
}
