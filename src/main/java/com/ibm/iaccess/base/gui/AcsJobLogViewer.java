/*
 * Shows the messages of a job log in a frame, as a scrollable four-column table with one row per
 * queued message. The constructor builds the table and fills it once through refresh, which reads
 * every message from the job log and wraps each in a JobLogEntry row. If fetching the messages
 * fails, the exception is logged at fine level and the table is left without rows.
 */
package com.ibm.iaccess.base.gui;

import com.ibm.as400.access.JobLog;
import com.ibm.as400.access.QueuedMessage;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;

import java.awt.BorderLayout;
import java.util.Collections;
import java.util.Enumeration;

import javax.swing.JFrame;
import javax.swing.JScrollPane;

@Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class AcsJobLogViewer extends JFrame {
    private static final long serialVersionUID = 1L;
    
    
    private final JobLog m_jobLog;
    private final AcsTable<JobLogEntry> m_detailsTable;

    public AcsJobLogViewer(JobLog jobLog) {
        m_jobLog = jobLog;
        
        setLayout(new BorderLayout());
        
        // The header order must match the column indexes that JobLogEntry.getItemToRenderForColumn
        // switches on: 0 is the ID, 1 the text, 2 and 3 the creation date.
        m_detailsTable = new AcsTable<AcsJobLogViewer.JobLogEntry>(
                "Message ID", //$NON-NLS-1$
                "Message", //$NON-NLS-1$
                "Date Sent", //$NON-NLS-1$
                "Time Sent"); //$NON-NLS-1$
        add(new JScrollPane(m_detailsTable), BorderLayout.CENTER);
        
        // This must run after m_detailsTable is assigned, because refresh uses the table straight
        // away.
        refresh();
    }
    
    private void refresh() {
        m_detailsTable.clear();
        
        try {
            // getMessages returns a raw Enumeration, so the typed view is an unchecked cast.
            @SuppressWarnings("unchecked")
            Enumeration<QueuedMessage> e = m_jobLog.getMessages();
            
            // Collections.list copies the whole enumeration before any row is added, so an error
            // while reading messages is thrown before the table is touched.
            for (QueuedMessage qm : Collections.list(e)) {
                m_detailsTable.add(new JobLogEntry(qm));
            }
        } catch (Exception e) {
            AcsLogUtil.logFine(e);
        }
        
        
    }
    
    @Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
    private class JobLogEntry implements AcsTable.AcsTableDisplayable {
        private final QueuedMessage m_msg;
        
        public JobLogEntry(QueuedMessage msg) {
            m_msg = msg;
        }
        
        public Object getItemToRenderForColumn(int col) {
            switch (col) {
            case 0:
                return m_msg.getID();
            case 1:
                return m_msg.getText();
            case 2:
                return m_msg.getCreateDate();
            // Column 3 ("Time Sent") and any higher index fall through here, so they get the same
            // creation date object as column 2.
            default:
                return m_msg.getCreateDate();
            }
        }
    }

    /**
     * Sets the frame to dispose on close, then packs it and replaces the packed size with a fixed
     * 400 by 300.
     */
    private void initGUI() {
        try {
            setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            pack();
            this.setSize(400, 300);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
