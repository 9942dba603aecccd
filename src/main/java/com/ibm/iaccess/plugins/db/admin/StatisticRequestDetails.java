/*
 * Backs a dialog that shows the details of one StatisticRequest: its table, schema, partition,
 * database and status, plus one row per statistic across three lists. show builds the
 * UserTaskManager around this bean, runs load, and removes the error group unless the request
 * status is "2". For that same status, load looks up the message text in the request's message
 * file. The getter and setter pairs hold the field and list values for the dialog.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.as400.access.AS400Message;
import com.ibm.as400.access.MessageFile;
import com.ibm.as400.access.QSYSObjectPathName;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;
import com.ibm.iaccess.plugins.db.utils.Statistic;
import com.ibm.iaccess.plugins.db.utils.StatisticColumnData;
import com.ibm.iaccess.plugins.db.utils.StatisticRequest;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.UserTaskManager;

import java.util.Vector;

@Copyright("Licensed Materials - Property of Example Corp.\n" +
           "5733-XJ1\n" +
           "(C) Copyright Example Corp. 2012, 2017.\n" +
           "All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")

public class StatisticRequestDetails extends AuimlDataBean
{
  private static final String DIALOG_NAME = "DBF_Stats_Requests_Details";
  
  private String           m_sErrorText                = null;
  private String           m_sTableName                = null;
  private String           m_sSchema                   = null;
  private String           m_sPartition                = null;
  private String           m_sDatabase                 = null;
  private String           m_sStatus                   = null;
  private String[]         m_sStatisticName            = null;
  private ItemDescriptor[] m_idStatisticName           = null;
  private String[]         m_sStatisticsColumn         = null;
  private ItemDescriptor[] m_idStatisticsColumn        = null;
  private String[]         m_sAging                    = null;
  private ItemDescriptor[] m_idAging                   = null;
  private StatisticRequest m_request                   = null;
  /**
   * Task manager of the dialog that opened this one; it parents the new dialog and receives the
   * error messages.
   */
  private UserTaskManager  m_utmOfInvoker              = null; 

  public StatisticRequestDetails(StatisticRequest request, DBEnvironment aEnv, UserTaskManager utm)
  {
    m_request = request;
    m_env = aEnv;
    m_utmOfInvoker = utm;
  }    
  
  public void show()
  {
    try
    {
      // Create and invoke the User Task Manager to show the dialog.
      m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBFMRI2", null, DIALOG_NAME,
          new DataBean[] { this }, null, m_utmOfInvoker, this.getClass().getClassLoader());

      // Load the field values
      load();
      
      //if the request isn't an error, then don't show the error group
      if (!m_request.getrequestStatus().equals("2")){
        // Status "2" is the only case where load fills the error text, so for every other status
        // the error group is removed before invoke.
        m_utm.removeGroup("DBF_Stats_Requests_Details_Error");
      }
      
      m_utm.invoke();
    }
    catch (Exception e)
    {
      Utils.logException("Failed to show statistic request details", e);
      new AuimlTaskMessage(e, m_env, m_utmOfInvoker).display();
    }

  }

  public void setErrorText(String errorMsg) throws IllegalUserDataException
  {
    m_sErrorText = errorMsg;
  }

  public String getErrorText()
  {
    return m_sErrorText;
  }

  public void setTableName(String aRequest) throws IllegalUserDataException
  {
    m_sTableName = aRequest;
  }

  public String getTableName()
  {
    return m_sTableName;
  }

  public void setStatisticNameSelection(String[] aStatisticName) throws IllegalUserDataException
  {
    m_sStatisticName = aStatisticName;
  }

  public String[] getStatisticNameSelection()
  {
    return m_sStatisticName;
  }

  public void setStatisticNameList(ItemDescriptor[] aStatisticNameList) throws IllegalUserDataException
  {
    m_idStatisticName = aStatisticNameList;
  }

  public ItemDescriptor[] getStatisticNameList()
  {
    return m_idStatisticName;
  }
  
  public void setStatisticsColumnSelection(String[] aStatisticsColumn) throws IllegalUserDataException
  {
    m_sStatisticsColumn = aStatisticsColumn;
  }

  public String[] getStatisticsColumnSelection()
  {
    return m_sStatisticsColumn;
  }

  public void setStatisticsColumnList(ItemDescriptor[] aStatisticsColumnList) throws IllegalUserDataException
  {
    m_idStatisticsColumn = aStatisticsColumnList;
  }

  public ItemDescriptor[] getStatisticsColumnList()
  {
    return m_idStatisticsColumn;
  }
  
  public void setAgingSelection(String[] aAging) throws IllegalUserDataException
  {
    m_sAging = aAging;
  }

  public String[] getAgingSelection()
  {
    return m_sAging;
  }

  public void setAgingList(ItemDescriptor[] aging) throws IllegalUserDataException
  {
    m_idAging = aging;
  }

  public ItemDescriptor[] getAgingList()
  {
    return m_idAging;
  }
  
  
  public void setSchema(String anOption) throws IllegalUserDataException
  {
    m_sSchema = anOption;
  }

  public String getSchema()
  {
    return m_sSchema;
  }
  
  public void setPartition(String anOption) throws IllegalUserDataException
  {
    m_sPartition = anOption;
  }

  public String getPartition()
  {
    return m_sPartition;
  }
  
  public void setDatabase(String anOption) throws IllegalUserDataException
  {
    m_sDatabase = anOption;
  }

  public String getDatabase()
  {
    return m_sDatabase;
  }
  
  public void setStatus(String aStatus) throws IllegalUserDataException
  {
    m_sStatus = aStatus;
  }

  public String getStatus()
  {
    return m_sStatus;
  }

  @Override
  public void load()
  {
    // Fills every field from m_request. The error text is set only for status "2", and if that
    // lookup fails a message is shown and the rest of the loading still runs.
    Vector theStatisticsVector = m_request.getStatistics();
    
    if (m_request.getrequestStatus().equals("2")){
      //this is an error, load the message text for it
      try{
        MessageFile mf = new MessageFile(m_env.getAS400());
        AcsLogUtil.logFine(m_request.getmessageFile().trim());
        // A library of *LIBL is passed to QSYSObjectPathName as %LIBL% so the message file is
        // found through the library list; any other library is used as given. For example, file
        // MYMSGF in *LIBL gives the path /QSYS.LIB/%LIBL%.LIB/MYMSGF.MSGF.
        if (m_request.getmessageFileLib().trim().equals("*LIBL")){
          mf.setPath((new QSYSObjectPathName("%LIBL%", m_request.getmessageFile().trim(), "MSGF")).getPath());
        }else{
          mf.setPath((new QSYSObjectPathName(m_request.getmessageFileLib().trim(), m_request.getmessageFile().trim(), "MSGF")).getPath());
        }
        AcsLogUtil.logFine("GOT HERE, path to message file is " + mf.getPath());
        mf.setHelpTextFormatting(2);
        // The request's message data supplies the substitution text. The stored error text is the
        // trimmed ID, a space, then the message text directly followed by its help.
        AS400Message msg = mf.getMessage(m_request.getmessageID().trim(), m_request.getmessageData());
        m_sErrorText = m_request.getmessageID().trim() + " " + msg.getText() + msg.getHelp();
      }catch (Exception e){
        new AuimlTaskMessage(e, m_env, m_utmOfInvoker).display();
      }
    }
    
    //define statistic name, aging, and column name options
    m_sStatisticName=new String[]{};
    // All three selection arrays start empty, so no list item is preselected when the dialog
    // opens.
    m_sAging=new String[]{};
    m_sStatisticsColumn=new String[]{};
        
    //fill the vectors for the listboxes
    Vector theStatisticNameVector = new Vector();
    Vector theStatisticsColumnVector = new Vector();
    Vector theAgingVector = new Vector();

    
    // Each statistic adds exactly one item to each of the three lists, so the lists line up by
    // index, and every item carries the request itself as its user object. Only the first column
    // of a statistic is listed, so each statistic must have at least one column. Aging shows the
    // AUTOMATIC text for aging mode *SYS and MANUAL for any other mode.
    for (int i = 0; i < theStatisticsVector.size(); i++) {
      //get the Statistic at the next position in the vector
      Statistic theStatistic = (Statistic) theStatisticsVector.get(i);
      
      //add the statistic name to the statistics name vector
      ItemDescriptor Statistic = new ItemDescriptor(newDescriptorName(), theStatistic.getDisplayName());
      Statistic.setUserObject(m_request);
      theStatisticNameVector.add(Statistic);
      
      //add the first column name to the column vector
      StatisticColumnData scd = theStatistic.getColumns().get(0);
      
      Statistic = new ItemDescriptor(newDescriptorName(), scd.getDisplayName());
      Statistic.setUserObject(m_request);
      theStatisticsColumnVector.add(Statistic);
      
      //add the aging to the aging vector
      ItemDescriptor theAgingItem = new ItemDescriptor(newDescriptorName(), 
          Utils.mri( theStatistic.getagingMode().equals("*SYS") ? "AUTOMATIC" : "MANUAL" ) );
      theAgingItem.setUserObject(m_request);
      theAgingVector.add(theAgingItem);
    }
    
    // set the external arrays for the listboxes
    m_idStatisticName = new ItemDescriptor[theStatisticNameVector.size()];
    // copyInto fills arrays sized exactly to the vectors, so an empty statistics vector yields
    // zero-length lists rather than null.
    theStatisticNameVector.copyInto(m_idStatisticName);

    m_idStatisticsColumn = new ItemDescriptor[theStatisticsColumnVector.size()];
    theStatisticsColumnVector.copyInto(m_idStatisticsColumn);

    m_idAging = new ItemDescriptor[theAgingVector.size()];
    theAgingVector.copyInto(m_idAging);
    
    // The display fields come from the request's display getters, and the status text is resolved
    // using the environment.
    m_sTableName = m_request.getDisplayTableName();
    m_sSchema = m_request.getDisplayTableSystemSchema();
    m_sPartition = m_request.getDisplayPartitionName();
    m_sDatabase = m_request.getDisplayDatabaseName();
    m_sStatus = m_request.getDisplayStatus(m_env);
  }
}
