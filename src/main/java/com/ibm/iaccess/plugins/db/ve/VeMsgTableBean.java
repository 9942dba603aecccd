package com.ibm.iaccess.plugins.db.ve;

import com.ibm.as400.access.AS400JDBCConnection;
import com.ibm.as400.access.JobLog;
import com.ibm.as400.access.QueuedMessage;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.ui.framework.ItemDescriptor;

import java.util.Vector;

/**
 *This class holds the message IDs and texts of the optimizer messages for a corresponding
 * query.
 *
 */
@Copyright("Licensed Materials - Property of IBM\n" +
        "5733-XJ1\n" +
        "(C) Copyright IBM Corp. 2012, 2017.\n" +
        "All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with IBM Corp.\n")

public class VeMsgTableBean implements Constants {

    private String[] m_smsgID;
     private ItemDescriptor[] m_idmsgID;
    private String[] m_smsgText ;
    private ItemDescriptor[] m_idmsgText; 
    private String[] m_smsgHelp; 
    private String[] m_smsgShortText;
    private final Vector<QueuedMessage> m_vMessages;
    private final VisualExplain m_ve;
    private final DBEnvironment m_env;

    /**
     * Constructor
     */

    VeMsgTableBean(VisualExplain ve ) {
        // The environment is read from the VisualExplain at construction, so the visual explain
        // object must already hold it.
        m_ve=ve;
        m_env = m_ve.getEnvironment();
        m_smsgID = new String[0];
        m_smsgText = new String[0];

        m_vMessages = new Vector<QueuedMessage> ();

        // Before load runs, the table shows a single placeholder row with an empty ID and a
        // "retrieving messages" text, so every parallel array has length 1.
        m_idmsgID=new ItemDescriptor[1]; 
        m_idmsgText = new ItemDescriptor[1];; 
        m_smsgShortText=new String[1];; 
        m_smsgHelp=new String[1]; 

        m_smsgHelp[0] = ""; 
        m_idmsgID[0] = new VeTableItemDescriptor("N","");
        m_smsgShortText[0] = Utils.mri (AcsMriKeys_db.VISUAL_EXPLAIN_RETRIEVING_MESSAGES);
        m_idmsgText[0] = new VeTableItemDescriptor("N",m_smsgShortText[0]);
    }

    /**
     * We give the message ID list to the table to read in the displayble fields 
     * @return  the list of Messages
     */
    public ItemDescriptor[] getmsgIDList( ){ return m_idmsgID; }
    
 
    /**
     * The message list populated here
     * @param msg
     */
    public void setmsgIDList( ItemDescriptor[] msg){  m_idmsgID=msg;}
  
    /**
     * When a user modifies the field of the table, we write them back here 
     * @return list of the table
     */
    public String[] getmsgIDSelection(){return m_smsgID;}
 
    /**
     * @param msg
     * The message list set here to the string table
     */
    public void setmsgIDSelection(String[] msg){m_smsgID=msg;}

    public ItemDescriptor[] getmsgTextList(){ return m_idmsgText; }
    
    public void setmsgTextList( ItemDescriptor[] msg){ m_idmsgText=msg;}
    
    public String[] getmsgTextSelection(){return m_smsgText;}
    
    public void setmsgTextSelection(String[] msg){m_smsgText=msg;}
    

    /**
     * This method gets the optimizer messages (CPI43*) from the job log of the
     * original query and stores them in this bean
     */
    public void load() {
        // Job log messages are read only when debug environment is on; otherwise one row tells the
        // user messages are unavailable.
        if (m_ve.m_bDebugEnvOn) {
            try {
                // The job id is taken from the connection of the original query's environment.
                String serverJobIdtmp = m_ve.m_envForOriginalQuery.getConnection().getServerJobIdentifier();

                // The server job identifier is a fixed-width string: name in columns 0 to 9, user
                // in 10 to 19, number in 20 to 25. An identifier shorter than 26 characters throws
                // and is logged by the outer catch, leaving the placeholder row.
                final String serverJobName = serverJobIdtmp.substring(0, 10).trim();
                final String serverJobUser = serverJobIdtmp.substring(10, 20).trim();
                final String serverJobNumber = serverJobIdtmp.substring(20, 26).trim();

                final JobLog jl = new JobLog(m_env.getAS400(), serverJobName, serverJobUser, serverJobNumber);
                jl.load();  
                // Reads the loaded messages; only indexes from m_startMessageNum through
                // m_endMessageNum, both inclusive, are kept below.
                final QueuedMessage[] msgs = jl.getMessages(-1, 0); 
                for (int i = m_ve.m_startMessageNum; i <= m_ve.m_endMessageNum; i++) {
                    try {
                        // An index past the end of msgs throws here; it is logged and the loop
                        // goes on, so a bad range just drops messages.
                        QueuedMessage msg = msgs[i];                    
                        // Only IDs starting with CPI43 are kept, which the class comment calls the
                        // optimizer messages.
                        if (msg.getID().startsWith("CPI43")) {
                            this.m_vMessages.add(msg);
                        }
                    } catch (Exception e) {
                        AcsLogUtil.logSevere(e);
                    }
                }

                // All four arrays are sized to the kept message count and share row indexes;
                // ItemDoubleClicked relies on that. If no message matched, they are empty.
                m_idmsgID = new ItemDescriptor[m_vMessages.size()];
                m_idmsgText = new ItemDescriptor[m_vMessages.size()]; 
                m_smsgShortText = new String[m_vMessages.size()]; 
                m_smsgHelp = new String[m_vMessages.size()];

                for (int i = 0; i < m_idmsgID.length; i++) {
                    try {
                        m_idmsgID[i] = new VeTableItemDescriptor("N",m_vMessages.get(i).getID()); 
                        m_smsgShortText[i] = m_vMessages.get(i).getText();
                        m_idmsgText[i] = new VeTableItemDescriptor("N", m_smsgShortText[i]);
                        m_smsgHelp[i] = getFilteredMessageHelp(i);
                    } catch (Exception e) { 
                        AcsLogUtil.logSevere(e);
                    }
                }               
                jl.close();
            } catch (Exception e) {
                AcsLogUtil.logSevere(e);
            }

        } else { 
            AcsLogUtil.logFine("VE launched from Run SQL Scripts. No Optimizer messages are available");
            m_idmsgID = new ItemDescriptor[1];
            m_idmsgText = new ItemDescriptor[1]; 
            m_smsgShortText = new String[1]; 
            m_smsgHelp = new String[1];

            m_smsgHelp[0] = Utils.mri(AcsMriKeys_db.DEBUG_MESSAGES_NOT_AVAILABLE); 
            m_idmsgID[0] = new VeTableItemDescriptor("N",""); 
            m_smsgShortText[0] = m_smsgHelp[0]; 
            m_idmsgText[0] = new VeTableItemDescriptor("N",m_smsgHelp[0]); 
        }
    }
   
    /**
     * If the user double click the message text, then we call this to get the 
     * full description. we do this as table is having a column wise information 
     * not row wise
     * 
     */
    public void ItemDoubleClicked(int row) {     
        
        if ( m_ve.m_bDebugEnvOn) {           
 
            // Toggles the row: if the text cell shows only the short text, the help is appended
            // after a newline; otherwise it goes back to the short text. A row index outside the
            // arrays throws.
            if (m_smsgShortText[row].equalsIgnoreCase(m_idmsgText[row].getTitle()) ) {
                m_idmsgText[row].setTitle (m_smsgShortText[row]+"\n"+m_smsgHelp[row]);
            } else {  
                m_idmsgText[row].setTitle (m_smsgShortText[row])  ;
            }
        }
    }
    

    /**
     * This method gets the Message Help for the URL formatting and returns 
     * the filtered message help without the formatting
     * @param j
     * @return the actual message help without the url formatting
     */
    private String getFilteredMessageHelp(int j) throws Exception {
        final String helpMsg = this.m_vMessages.elementAt(j).getHelp();
        StringBuilder helpMsg2 = new StringBuilder();
        int startIndex = 0;
        int lastIndex = 0;

        // Each "&" starts a three-character marker that is replaced by a newline. For "ab&N cd",
        // the text before the marker is "ab", then a newline, then the scan resumes three
        // characters later at " cd".
        while (startIndex != -1) {
            startIndex = helpMsg.indexOf("&",lastIndex);
            // When no more markers remain, the rest of the text is appended, and the continue ends
            // the loop because startIndex is -1.
            if (startIndex == -1) {  
                helpMsg2.append(helpMsg.substring(lastIndex));
                continue;
            }            
            helpMsg2.append(helpMsg.substring(lastIndex, startIndex)+"\n");
            // A marker within the last three characters pushes lastIndex past the end, and the
            // next substring then throws; getHelp returning null also throws. Both reach the
            // caller's catch.
            lastIndex =  startIndex + 3;  
        } 

        return new String(helpMsg2);
    }


    /**
     * @return the m_smsgHelp
     */
    public String[] getM_smsgHelp() {
        return m_smsgHelp;
    }   

    /**
     * @param helpText the m_smsgHelp to set
     */
    public void setM_smsgHelp(String[] helpText) {
        this.m_smsgHelp = helpText;
    }
}
