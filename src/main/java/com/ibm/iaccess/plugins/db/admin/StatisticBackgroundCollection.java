/*
 * Backs a dialog that shows and changes the QDBFSTCCOL system value. load reads the value and maps
 * it to one radio button id plus a message. show builds the UserTaskManager dialog around this
 * bean and calls load before invoke. save writes a new value only when the selected button differs
 * from the one recorded by load. The SystemValue object is created lazily and then shared by load,
 * save and getBackGroundJobStatus.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.as400.access.SystemValue;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.UserTaskManager;

@Copyright("Licensed Materials - Property of Example Corp.\n" +
           "5733-XJ1\n" +
           "(C) Copyright Example Corp. 2012, 2017.\n" +
           "All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")

public class StatisticBackgroundCollection extends AuimlDataBean
{
  private static final String DIALOG_NAME = "DBF_Stats_Change_Bckgrnd_Job_Status";

  private String           m_sTextMessage              = null;
  private String[]         m_sButtonGroupSelection     = null;

  private SystemValue      m_sysVal                    = null;
  /**
   * Holds the radio button id chosen by load; save compares the current selection against it so
   * that an unchanged value is not written.
   */
  private String           m_buttonValueOnWayIn        = null;
  
  /**
   * When true, show disposes the invoking dialog's task manager after invoke returns.
   */
  private boolean          m_bCloseParent              = false;
  private UserTaskManager  m_utmOfInvoker              = null;

  public StatisticBackgroundCollection(DBEnvironment aEnv, UserTaskManager utm,
      boolean aCloseParentUTMOnCancel)
  {
    m_env = aEnv;
    m_utmOfInvoker = utm;
    m_bCloseParent = aCloseParentUTMOnCancel;
  }    
  
  public void show()
  {
    try
    { 
      AcsLogUtil.logFine("Launch statistics collection in the background...");
      
      // Create and invoke the User Task Manager to show the dialog.
      m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBFMRI2", null, DIALOG_NAME,
          new DataBean[] { this }, null, m_utmOfInvoker, this.getClass().getClassLoader());

      // Load the field values
      load();
      
      // Do not display the third button.
      m_utm.setShown("BUTTON3", false);
          
      // load runs before invoke so the fields hold the current system value when the dialog opens.
      // A failure anywhere in this block is logged and shown as a message on the invoking dialog.
      m_utm.invoke();

      // Close the invoking dialog if requested
      if (m_bCloseParent) { m_utmOfInvoker.dispose(); }
    }
    catch (Exception e)
    {
      Utils.logException("Failed to show statistics background collection status", e);
      new AuimlTaskMessage(e, m_env, m_utmOfInvoker).display();
    }
  }

  public void setTextMessage(String message) throws IllegalUserDataException
  {
    m_sTextMessage = message;
  }

  public String getTextMessage()
  {
    return m_sTextMessage;
  }

  public void setButtonGroupSelection(String[] buttonSel) throws IllegalUserDataException
  {
    m_sButtonGroupSelection = buttonSel;
  }

  public String[] getButtonGroupSelection()
  {
    return m_sButtonGroupSelection;
  }
  
  @Override
  public void load()
  {
    try{
      if (m_sysVal == null) {
        // Created once and reused; each later call reads the value again through the same object.
        m_sysVal = new SystemValue(m_env.getAS400(), "QDBFSTCCOL");
      }

      String value = (String)m_sysVal.getValue();
      value = value.trim();
      AcsLogUtil.logFine("System value value = " + value);

      String[] buttonSel = new String[1];
      // Any value other than *ALL, *USER or *SYSTEM, for example *NONE, selects the stop-all
      // button. *ALL and *USER share the will-run message, while *SYSTEM and the fallback each use
      // their own not-run message.
      if (value.equals("*ALL")){
        buttonSel[0] = "DBF_STATS_RADIO_ALLOW_ALL"; 
        m_sTextMessage = Utils.mri("STATISTICS_REQUEST_WILL_RUN");
      }
      else if (value.equals("*USER")){
        buttonSel[0] = "DBF_STATS_RADIO_MANUAL_ONLY";
        m_sTextMessage = Utils.mri("STATISTICS_REQUEST_WILL_RUN");
      }
      else if (value.equals("*SYSTEM")){
        buttonSel[0] = "DBF_STATS_RADIO_AUTOMATIC_ONLY";
        m_sTextMessage = Utils.mri("STATISTICS_REQUEST_WILL_NOT_RUN_USER_CREATED");
        
      }
      else{
        buttonSel[0] = "DBF_STATS_RADIO_STOP_ALL";
        m_sTextMessage = Utils.mri("STATISTICS_REQUEST_WILL_NOT_RUN_ALL");
      }

      // The single selected id is also stored as the on-the-way-in value. If reading the system
      // value fails, both stay as they were and only a log entry is written.
      setButtonGroupSelection(buttonSel);

      // Save the value on the way in
      m_buttonValueOnWayIn = buttonSel[0];
    }catch (Exception e)
    {
      Utils.logException("ERROR: Failed to retreive stats collection system value", e);
    }
  }

  @Override
  public void save()
  {
      // Example: if the value loads as *USER (manual-only) and the dialog is saved with
      // automatic-only selected, the value is set to *SYSTEM; an unchanged selection writes
      // nothing. Any failure, including one from setValue, is shown as a message on this dialog.
      try{
        //if the value of the button selection changed from on way in, then set the system value to the new value.  Else do nothing.
        if (!m_buttonValueOnWayIn.equals(getButtonGroupSelection()[0])) {

          if (m_sysVal == null) {
          m_sysVal = new SystemValue(m_env.getAS400(), "QDBFSTCCOL");
          }

          if (getButtonGroupSelection()[0].equals("DBF_STATS_RADIO_ALLOW_ALL")){
            m_sysVal.setValue("*ALL");
          }
          else if (getButtonGroupSelection()[0].equals("DBF_STATS_RADIO_MANUAL_ONLY")){
            m_sysVal.setValue("*USER");
          }
          else if (getButtonGroupSelection()[0].equals("DBF_STATS_RADIO_AUTOMATIC_ONLY")){
            m_sysVal.setValue("*SYSTEM");
          }
          else if (getButtonGroupSelection()[0].equals("DBF_STATS_RADIO_STOP_ALL")){
            m_sysVal.setValue("*NONE");
          }
        }

      } catch (Exception e1) {
        new AuimlTaskMessage(e1, m_env, m_utm).display();
      }
  }
  
  /**
   * Returns the status message for the current QDBFSTCCOL value using the same four-way mapping as
   * load, or null if the value cannot be read.
   */
  public String getBackGroundJobStatus(){
    
    String backgroundJobStatus = null;
    
    try{
      if (m_sysVal == null) {
        m_sysVal = new SystemValue(m_env.getAS400(), "QDBFSTCCOL");
      }

      String value = (String)m_sysVal.getValue();
      value = value.trim();
      AcsLogUtil.logFine("System value value: " + value);
      
      if (value.equals("*ALL"))
      { backgroundJobStatus = Utils.mri("ALL_STATISTICS_REQUESTS_RUNNING"); }
      else if (value.equals("*USER"))
      { backgroundJobStatus = Utils.mri("STATISTICS_ONLY_MANUAL_RUNNING"); }
      else if (value.equals("*SYSTEM"))
      { backgroundJobStatus = Utils.mri("STATISTICS_ONLY_AUTO_RUNNING"); }
      else
      { backgroundJobStatus = Utils.mri("STATISTICS_NONE_RUNNING"); }
      
    }catch (Exception e)
    {
      Utils.logException("ERROR: Failed to retreive stats collection system value", e);
    }
    
    return backgroundJobStatus;
  }
}
