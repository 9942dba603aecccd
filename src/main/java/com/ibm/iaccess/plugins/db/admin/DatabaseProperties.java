/*
 * Shows and applies a properties dialog for one relational database directory entry, and turns the
 * user's edits into a single CHGRDBDIRE command. show() reads the entry, records which of the
 * local, loopback or application-request-driver forms it started in, and builds the
 * UserTaskManager with this bean as its data. load() then fills the fields and the combo lists.
 * The dialog calls the setters as controls are stored. taskCompleted and manageControls show or
 * hide control groups while the user types. When the user commits, actionPerformed builds the
 * command in buildCommand from the current field values and runs it as a one-operation Script,
 * after which the invoking view is refreshed.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameException;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.NameTools;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.objects.Database;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;
import com.ibm.iaccess.plugins.db.utils.SchemaListManager;
import com.ibm.iaccess.plugins.db.utils.Script;
import com.ibm.iaccess.plugins.db.utils.ScriptOperation;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskNotifyCompleteEvent;
import com.ibm.ui.framework.TaskNotifyCompleteListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;

import java.text.MessageFormat;

/**
 * Database properties dialog.
 */
public class DatabaseProperties extends AuimlDataBean implements TaskActionListener, TaskNotifyCompleteListener {
  
  /**
   * Name of the panel in the resource bundle. The same key is used to create the task manager and
   * to set its caption text and image.
   */
  private static final String DIALOG_NAME = "DBF_Database_Properties";         //$NON-NLS-1$
  
  /**
   * CL parameter values written into the generated command. The dialog itself shows translated
   * labels from Utils.mri, and buildCommand maps each label back to one of these literals.
   */
  private static final String ARDPROGRAM = "*ARDPGM";      //$NON-NLS-1$
  private static final String DRDA = "*DRDA";            //$NON-NLS-1$
  private static final String DRDA_PORT_NUMBER = "446";  //$NON-NLS-1$
  private static final String SYSTEM_DEFINED = "*LOC";   //$NON-NLS-1$
  private static final String USE_NETWORK_ATTRIBUTE = "*NETATR"; //$NON-NLS-1$
  private static final String TCPIP = "*IP";     //$NON-NLS-1$
  private static final String SNA = "*SNA";      //$NON-NLS-1$  
  private static final String BLANK_MODE = "BLANK"; //$NON-NLS-1$
  private static final String USERID = "*USRID"; //$NON-NLS-1$
  private static final String USERID_AND_PASSWORD = "*USRIDPWD"; //$NON-NLS-1$
  private static final String ENCRYPTED = "*ENCRYPTED"; //$NON-NLS-1$
  private static final String KERBEROS = "*KERBEROS"; //$NON-NLS-1$

  /**
   * Second element of RMTAUTMTH, chosen by m_bRemoteAllowLowerAuthentication in
   * formatAuthorizationMethodParameter.
   */
  private static final String ALLOW_LOWER = "*ALWLOWER"; //$NON-NLS-1$
  private static final String NO_ALLOW_LOWER = "*NOALWLOWER"; //$NON-NLS-1$

  // Last digit of the security mechanism value, per authentication method
  // and whether a lower authentication method is allowed.
  private static final String ENCRYPTED_ALLOW_LOWER_HEX = "0"; //$NON-NLS-1$
  private static final String ENCRYPTED_HEX = "1"; //$NON-NLS-1$
  private static final String USERID_ALLOW_LOWER_HEX = "2"; //$NON-NLS-1$
  private static final String USERID_HEX = "3"; //$NON-NLS-1$
  private static final String USERID_AND_PASSWORD_ALLOW_LOWER_HEX = "4"; //$NON-NLS-1$
  private static final String USERID_AND_PASSWORD_HEX = "5"; //$NON-NLS-1$
  private static final String KERBEROS_ALLOW_LOWER_HEX = "6"; //$NON-NLS-1$
  private static final String KERBEROS_HEX = "7"; //$NON-NLS-1$

  // general properties
  private SQLIdentifier m_name = null;
  /**
   * Display-only values copied from the database in load(). Only m_name and m_sText are used
   * again, when the command is built.
   */
  private String m_sDatabaseAlias = ""; //$NON-NLS-1$
  private String m_sDatabaseType = ""; //$NON-NLS-1$
  private String m_sText = ""; //$NON-NLS-1$
  private String m_sStatus = ""; //$NON-NLS-1$
  private String m_sDiskPoolName = ""; //$NON-NLS-1$
  private String m_sDiskPoolNumber = ""; //$NON-NLS-1$
  private String m_sDiskPoolStatus = ""; //$NON-NLS-1$
  // remote definition
  private String m_sRemoteName = ""; //$NON-NLS-1$
  /**
   * Each remote field holds the translated label the user picked or typed, not the CL value.
   * buildCommand compares it with the mri labels to decide what to write.
   */
  private String m_sRemoteCommunicationsType = ""; //$NON-NLS-1$
  private String m_sRemotePortNumberOrServiceProgram = ""; //$NON-NLS-1$
  private String m_sRemoteAuthenticationMethod = ""; //$NON-NLS-1$
  private String m_sRemoteDeviceDescription = ""; //$NON-NLS-1$
  private String m_sRemoteLocalLocation = ""; //$NON-NLS-1$
  private String m_sRemoteNetworkID = ""; //$NON-NLS-1$
  private String m_sRemoteMode = ""; //$NON-NLS-1$
  private String m_sRemoteTransactionProgram = ""; //$NON-NLS-1$
  /**
   * Both ARD values stay null until a schema or program is chosen. verifyChanges rejects an ARD
   * entry while either one is null.
   */
  private SystemIdentifier m_remoteARDProgram = null;
  private Schema m_remoteARDSchema = null;
  

  // value descriptor tables (for combo box data)
  private ValueDescriptor[] m_vdRemoteName = new ValueDescriptor[0];
  private ValueDescriptor[] m_vdRemoteCommunicationsType = new ValueDescriptor[0];
  private ValueDescriptor[] m_vdRemotePortNumberOrServiceProgram = new ValueDescriptor[0];
  private ValueDescriptor[] m_vdRemoteAuthenticationMethod = new ValueDescriptor[0];
  private ValueDescriptor[] m_vdRemoteDeviceDescription = new ValueDescriptor[0];
  private ValueDescriptor[] m_vdRemoteLocalLocation = new ValueDescriptor[0];
  private ValueDescriptor[] m_vdRemoteNetworkID = new ValueDescriptor[0];
  private ValueDescriptor[] m_vdRemoteMode = new ValueDescriptor[0];
  private ValueDescriptor[] m_vdRemoteTransactionProgram = new ValueDescriptor[0];
  private ValueDescriptor[] m_vdRemoteARDProgram = new ValueDescriptor[0];
  private ValueDescriptor[] m_vdRemoteARDSchema = new ValueDescriptor[0];
  /**
   * Starts from the stored security mechanism. It is forced to false whenever user ID only is
   * selected.
   */
  private boolean m_bRemoteAllowLowerAuthentication = false;
  
  // other members
  private Database m_database = null;
  /**
   * Set once by show() from the entry as it was read, before load(). initRemoteLocation uses them
   * to pick the default remote name, and manageControls uses m_bOriginallyIASP to decide whether
   * the disk pool group may be shown.
   */
  private boolean m_bOriginallyLocal = false;
  private boolean m_bOriginallyIASP = false;
  private boolean m_bOriginallyARD = false; // application request driver
  /**
   * Task manager of the window that opened this dialog. It is used to parent error messages raised
   * before this dialog exists and to refresh that window after a successful change.
   */
  private UserTaskManager m_utmOfInvoker = null;
  
  
  /**
   * Only stores the references. No data is read until show() is called.
   */
  public DatabaseProperties(Database rdb, DBEnvironment env, UserTaskManager utmInvoker)
  {
    m_database = rdb;
    m_env = env;
    m_utmOfInvoker = utmInvoker;
  }
  
  /**
   * Builds and opens the modal task. The order matters: retrieveData must run before the type
   * checks, the original-form flags must be set before load() reads them, and m_utm must exist
   * before initializeControls changes control visibility.
   */
  public void show()
  {
    try
    {
      // Loads the current directory entry from the system. Every getter used below depends on it.
      m_database.retrieveData(m_env);
      
      // Type values 0 or 1 count as local, and 2 or 3 as loopback. Any other type counts as ARD
      // only if its remote location is the literal *ARDPGM. Otherwise all three flags stay false
      // and the entry is treated as a named remote location.
      if ((m_database.getTypeValue() == 0) || (m_database.getTypeValue() == 1))
      {
        m_bOriginallyLocal = true;
      }
      else if ((m_database.getTypeValue() == 2) || (m_database.getTypeValue() == 3))
      {
        m_bOriginallyIASP = true;
      }
      else if (m_database.getRemoteLocation().equals(ARDPROGRAM))
      {
        m_bOriginallyARD = true;
      }
      
      m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBFMRI", //$NON-NLS-1$
                                 null, DIALOG_NAME, new DataBean[] {this}, null, null,
                                 getClass().getClassLoader());
      m_utm.setCaptionImageSrc(DIALOG_NAME, DbObject.getIconPath("DATABASE", m_database)); //$NON-NLS-1$
      String sCaptionText =
        MessageFormat.format(Utils.mri("PANEL_TITLE_FOR_DEFINITION"), //$NON-NLS-1$
                             new Object[] {m_database.getDisplayName(), m_env.getSystemName()});
      m_utm.setCaptionText(DIALOG_NAME, sCaptionText);
      // Only these four elements trigger taskCompleted. Their changes alter which controls are
      // visible, or the program list.
      m_utm.addTaskNotifyCompleteListener(this, "REMOTE_NAME"); //$NON-NLS-1$
      m_utm.addTaskNotifyCompleteListener(this, "REMOTE_COMMUNICATIONS_TYPE"); //$NON-NLS-1$
      m_utm.addTaskNotifyCompleteListener(this, "REMOTE_AUTHENTICATION_METHOD"); //$NON-NLS-1$
      m_utm.addTaskNotifyCompleteListener(this, "REMOTE_ARD_SCHEMA"); //$NON-NLS-1$
      m_utm.addCommitListener(this);
      m_utm.addCancelListener(this);
      m_utm.addTaskActionListener(this);
      
      load();
      initializeControls();
      
      AcsLogUtil.logFine("Launching Database Properties..."); //$NON-NLS-1$
      // The help button is hidden for this dialog.
      m_utm.setShown("HELP_BTN", false); //$NON-NLS-1$
      m_utm.invoke();
    }
    catch (Exception e)
    {
      // Any failure during setup, including retrieveData, is shown to the user under the invoker's
      // window, and the dialog is not opened.
      AuimlTaskMessage msg = new AuimlTaskMessage(e, m_env, m_utmOfInvoker);
      msg.display();
    }
  }
  
  /**
   * Sets the control state at startup to match the loaded values, since taskCompleted only fires
   * after user edits.
   */
  private void initializeControls()
  {
    // The alias control is hidden when the entry has no alias.
    if (m_database.getAlias().equals("")) //$NON-NLS-1$
    {
      m_utm.setShown("ALIAS", false); //$NON-NLS-1$
    }
    
    manageControls();
    handleAuthenticationMethodChange();
  }
  
  /**
   * Wraps the generated command in a one-operation Script. Its status text is formatted with the
   * database's display name.
   */
  private Script getScript()
  {
    ScriptOperation op =
      new ScriptOperation(0, 1,
                          buildCommand(), true,
                          MessageFormat.format(Utils.mri("CHANGING_RDB_DIRECTORY_ENTRY"),  //$NON-NLS-1$
                                                       m_name.toDisplay()),
                          m_env);
    return new Script(op);
  }
  
  /**
   * Handles the two actions this dialog defines. COMPLETE is the commit path. SHOW_COMMAND_BTN
   * previews the command without running it.
   */
  public void actionPerformed(TaskActionEvent e)
  {
    String action = e.getActionCommand();
    
    try
    {
      if (action.equals("COMPLETE")) //$NON-NLS-1$
      {
        // The command is built from the values stored in the bean at commit time.
        Script script = getScript();
        boolean bSuccess = script.execute(true);
        if (!bSuccess)
        {
          // An unsuccessful run is turned into an exception, so the catch block below shows a
          // message and rethrows it.
          throw new IllegalUserDataException();
        }
        
        // Runs only after the command succeeded, so the invoking view reloads the changed entry.
        refreshParent(m_utmOfInvoker, null);
        AcsLogUtil.logFine("Database properties changed successfully"); //$NON-NLS-1$
      }
      else if (action.equals("SHOW_COMMAND_BTN")) // SQL  //$NON-NLS-1$
      {
        // Copies every control value into the bean through the setters before the command is
        // built. Without it the preview would show values from the last stored element only.
        m_utm.storeAllElements();
        // Validation runs before building. buildCommand reads the ARD schema and program directly,
        // so a missing one would make the build fail instead of giving the user a clear message.
        verifyChanges();
        // When the script reports nothing to show, an informational message is displayed instead.
        if (!getScript().show(getSwingContainer()))
        {
          AuimlTaskMessage msg =
            new AuimlTaskMessage(Utils.mri("NO_SQL_STATEMENT_AVAILABLE"), 2, null, 0,  //$NON-NLS-1$
                                 m_env, m_utm);
          msg.display();
        }
      }
    }
    catch (Exception exc)
    {
      AuimlTaskMessage msg = new AuimlTaskMessage(exc, m_env, m_utm);
      msg.display();
      // For COMPLETE the failure is rethrown as IllegalUserDataException after the message is
      // shown, so the commit is reported to the framework as failed. For the preview the message
      // is enough.
      if (action.equals("COMPLETE")) //$NON-NLS-1$
      {
        throw new IllegalUserDataException();
      }
    }
  }
  
  /**
   * Runs after one of the four registered elements loses focus or changes. The element's value is
   * stored first, so the handlers below read the new value.
   */
  public void taskCompleted(TaskNotifyCompleteEvent event)
  {
    String sElement = event.getElementName();
    m_utm.storeElement(sElement);
    
    // A change of remote name or communications type changes which parameter groups apply, so
    // visibility is recomputed.
    if (sElement.equals("REMOTE_NAME") || sElement.equals("REMOTE_COMMUNICATIONS_TYPE")) //$NON-NLS-1$ //$NON-NLS-2$
    {
      manageControls();
    }
    else if (sElement.equals("REMOTE_AUTHENTICATION_METHOD")) //$NON-NLS-1$
    {
      handleAuthenticationMethodChange();
    }
    else if (sElement.equals("REMOTE_ARD_SCHEMA")) //$NON-NLS-1$
    {
    	// The program choices depend on the schema. The list is rebuilt and the program control
    	// refreshed so it shows the new choices and default.
    	loadProgramList(); // repopulates the list with the programs in the specified schema
    	m_utm.refreshElement("REMOTE_ARD_PROGRAM"); //$NON-NLS-1$
    }
  }
  
  /**
   * Rebuilds the ARD program combo list from the programs in m_remoteARDSchema and selects the
   * first one. With no schema, the list is emptied and the program cleared, which makes
   * verifyChanges reject an ARD entry.
   */
  private void loadProgramList()
  {
    DbObjectList programObjects;
    
    if (m_remoteARDSchema == null)
    {
      m_vdRemoteARDProgram = new ValueDescriptor[0];
      m_remoteARDProgram = null;
      return;
    }
    
    try
    {
    	// Programs are looked up by the schema's system name, not its display name.
    	programObjects = DbObjectList.getPrograms(m_remoteARDSchema.getSystemName(), m_env);
    }
    catch (Exception e)
    {
    	// A lookup failure is logged and treated as an empty schema, so the dialog stays usable.
    	// The program then becomes null.
    	Utils.logException("Failed to retrieve program list", e); //$NON-NLS-1$
    	programObjects = new DbObjectList(); // just return an empty list for now
    }
    
    m_vdRemoteARDProgram = new ValueDescriptor[programObjects.size()];
    for (int i = 0; i < programObjects.size(); i++)
    {
    	// Each entry shows the program's display name and keeps the DbObject as its user object.
    	// Every entry uses the same *PGM icon.
    	m_vdRemoteARDProgram[i] = new ValueDescriptor(newDescriptorName(), programObjects.get(i).getDisplayName());
    	m_vdRemoteARDProgram[i].setImageSrc(DbObject.getIconPath("*PGM", null)); //$NON-NLS-1$
    	m_vdRemoteARDProgram[i].setUserObject(programObjects.get(i));
    }
    
    // The default is the first listed program, or null when the schema has none. load() overrides
    // it afterwards with the stored program.
    m_remoteARDProgram = (programObjects.size() == 0 ? null : programObjects.get(0).getSystemName());
  }
  
  /**
   * Keeps the allow-lower checkbox consistent with the authentication method. User ID only clears
   * and disables it. The other three methods enable it without changing its value. An empty or
   * unknown method leaves the checkbox as it is.
   */
  public void handleAuthenticationMethodChange()
  {
    if (m_sRemoteAuthenticationMethod.equals(Utils.mri("USERID_ONLY"))) //$NON-NLS-1$
    {
      m_bRemoteAllowLowerAuthentication = false;
      m_utm.setEnabled("REMOTE_ALLOW_LOWER_AUTHENTICATION", false); //$NON-NLS-1$
      // Refresh is needed so the control shows the value just forced to false.
      m_utm.refreshElement("REMOTE_ALLOW_LOWER_AUTHENTICATION"); //$NON-NLS-1$
    }
    else if (m_sRemoteAuthenticationMethod.equals(Utils.mri("USERID_AND_PASSWORD")) //$NON-NLS-1$
             || m_sRemoteAuthenticationMethod.equals(Utils.mri("ENCRYPTED")) //$NON-NLS-1$
             || m_sRemoteAuthenticationMethod.equals(Utils.mri("KERBEROS"))) //$NON-NLS-1$
    {
      m_utm.setEnabled("REMOTE_ALLOW_LOWER_AUTHENTICATION", true); //$NON-NLS-1$
    }
  }
  
  /**
   * Shows or hides parameter groups from the current remote name and communications type. For ARD,
   * only the schema and program apply. Otherwise TCP/IP shows port, authentication and
   * allow-lower, and SNA shows device, locations, network ID, mode and transaction program.
   */
  private void manageControls()
  {
    // Compared without case, because the user may type the remote name into the combo.
    if (m_sRemoteName.equalsIgnoreCase(Utils.mri("APPLICATION_REQUEST_DRIVER"))) //$NON-NLS-1$
    {
      m_utm.setShown("DISK_POOL_GRP", false); //$NON-NLS-1$
      m_utm.setShown("REMOTE_ALLOW_LOWER_AUTHENTICATION", false); //$NON-NLS-1$
      m_utm.setShown("REMOTE_ARD_SCHEMA", true); //$NON-NLS-1$
      m_utm.setShown("REMOTE_ARD_PROGRAM", true); //$NON-NLS-1$
      m_utm.setShown("REMOTE_AUTHENTICATION_METHOD", false); //$NON-NLS-1$
      m_utm.setShown("REMOTE_COMMUNICATIONS_TYPE", false); //$NON-NLS-1$
      m_utm.setShown("REMOTE_DEVICE_DESCRIPTION", false); //$NON-NLS-1$
      m_utm.setShown("REMOTE_LOCAL_LOCATION", false); //$NON-NLS-1$
      m_utm.setShown("REMOTE_MODE", false); //$NON-NLS-1$
      m_utm.setShown("REMOTE_NETWORK_ID", false); //$NON-NLS-1$
      m_utm.setShown("REMOTE_PORT_NUMBER", false); //$NON-NLS-1$
      m_utm.setShown("REMOTE_TRANSACTION_PROGRAM", false); //$NON-NLS-1$ 
    }
    else
    {
      boolean bTcpip = m_sRemoteCommunicationsType.equals(Utils.mri("TCPIP")); //$NON-NLS-1$
      boolean bSna = m_sRemoteCommunicationsType.equals(Utils.mri("SNA")); //$NON-NLS-1$

      // Disk pool details are shown only when the entry was loopback when opened, is still
      // loopback, and uses TCP/IP. Switching an entry to loopback in this dialog does not reveal
      // them.
      m_utm.setShown("DISK_POOL_GRP", m_bOriginallyIASP && isIASP() &&  bTcpip); //$NON-NLS-1$
      m_utm.setShown("REMOTE_ALLOW_LOWER_AUTHENTICATION", bTcpip); //$NON-NLS-1$
      m_utm.setShown("REMOTE_ARD_SCHEMA", false); //$NON-NLS-1$
      m_utm.setShown("REMOTE_ARD_PROGRAM", false); //$NON-NLS-1$
      m_utm.setShown("REMOTE_AUTHENTICATION_METHOD", bTcpip); //$NON-NLS-1$
      // The communications type stays visible even for local and loopback, although verifyChanges
      // accepts only TCP/IP for them.
      m_utm.setShown("REMOTE_COMMUNICATIONS_TYPE", true); //$NON-NLS-1$
      m_utm.setShown("REMOTE_DEVICE_DESCRIPTION", bSna); //$NON-NLS-1$
      m_utm.setShown("REMOTE_LOCAL_LOCATION", bSna); //$NON-NLS-1$
      m_utm.setShown("REMOTE_MODE", bSna); //$NON-NLS-1$
      m_utm.setShown("REMOTE_NETWORK_ID", bSna); //$NON-NLS-1$
      m_utm.setShown("REMOTE_PORT_NUMBER", bTcpip); //$NON-NLS-1$
      m_utm.setShown("REMOTE_TRANSACTION_PROGRAM", bSna); //$NON-NLS-1$
    }
  }
  
  
  /**
   * Parses the name as a user-entered SQL identifier. A parse failure is turned into
   * IllegalUserDataException, so the dialog reports it against the field.
   */
  public void setDatabaseName(String sName) throws IllegalUserDataException
  {
    try
    {
      m_name = NameFactory.createSQLIdentifier(sName, NameOrigin.USER_INPUT.SQL_IDENTIFIER);
    }
    catch (NameException e)
    {
      throw e.toIllegalUserDataException();
    }
  }
  
  public String getDatabaseName()
  {
    return (m_name == null ? "" : m_name.toDisplay());
  }
  
  /**
   * Each string setter below maps null to an empty string and trims spaces. The getters therefore
   * never return null.
   */
  public void setDatabaseAlias(String sAlias) throws IllegalUserDataException
  {
    m_sDatabaseAlias = (sAlias == null ? "" : sAlias.trim()); //$NON-NLS-1$
  }
  
  public String getDatabaseAlias()
  {
    return m_sDatabaseAlias;
  }
  
  public void setDatabaseType(String sDatabaseType) throws IllegalUserDataException
  {
    m_sDatabaseType = (sDatabaseType == null ? "" : sDatabaseType.trim()); //$NON-NLS-1$
  }
  
  public String getDatabaseType()
  {
    return m_sDatabaseType;
  }
  
  public void setText(String sText) throws IllegalUserDataException
  {
    // Validation runs on the raw value before trimming, with a limit of 50.
    Utils.validateTextOrComment(sText, 50, m_env);
    m_sText = (sText == null ? "" : sText.trim()); //$NON-NLS-1$
  }
  
  public String getText()
  {
    return m_sText;
  }
  
  public void setStatus(String sStatus) throws IllegalUserDataException
  {
    m_sStatus = (sStatus == null ? "" : sStatus.trim()); //$NON-NLS-1$
  }
  
  public String getStatus()
  {
    return m_sStatus;
  }
  
  public void setDiskPoolName(String sDiskPoolName) throws IllegalUserDataException
  {
    m_sDiskPoolName = (sDiskPoolName == null ? "" : sDiskPoolName.trim()); //$NON-NLS-1$
  }
  
  public String getDiskPoolName()
  {
    return m_sDiskPoolName;
  }
  
  public void setDiskPoolNumber(String sDiskPoolNumber) throws IllegalUserDataException
  {
    m_sDiskPoolNumber = (sDiskPoolNumber == null ? "" : sDiskPoolNumber.trim()); //$NON-NLS-1$
  }
  
  public String getDiskPoolNumber()
  {
    return m_sDiskPoolNumber;
  }
  
  public void setDiskPoolStatus(String sDiskPoolStatus) throws IllegalUserDataException
  {
    m_sDiskPoolStatus = (sDiskPoolStatus == null ? "" : sDiskPoolStatus.trim()); //$NON-NLS-1$
  }
  
  public String getDiskPoolStatus()
  {
    return m_sDiskPoolStatus;
  }
  
  /**
   * Each get...List method returns the choices for its combo box, built by the matching init
   * method in load().
   */
  public ValueDescriptor[] getRemoteNameList()
  {
    return m_vdRemoteName;
  }
  
  public void setRemoteName(String sName) throws IllegalUserDataException
  {
    m_sRemoteName = (sName == null ? "" : sName.trim()); //$NON-NLS-1$
  }
  
  public String getRemoteName()
  {
    return m_sRemoteName;
  }
  
  public ValueDescriptor[] getRemoteCommunicationsTypeList()
  {
    return m_vdRemoteCommunicationsType;
  }
  
  public void setRemoteCommunicationsType(String sCommunicationsType) throws IllegalUserDataException
  {
    m_sRemoteCommunicationsType = (sCommunicationsType == null ? "" : sCommunicationsType.trim()); //$NON-NLS-1$
  }
  
  public String getRemoteCommunicationsType()
  {
    return m_sRemoteCommunicationsType;
  }
  
  public ValueDescriptor[] getRemotePortNumberOrServiceProgramList()
  {
    return m_vdRemotePortNumberOrServiceProgram;
  }
  
  public void setRemotePortNumberOrServiceProgram(String sPortNumberOrServiceProgram) throws IllegalUserDataException
  {
    m_sRemotePortNumberOrServiceProgram = (sPortNumberOrServiceProgram == null ? "" : sPortNumberOrServiceProgram.trim()); //$NON-NLS-1$
  }
  
  public String getRemotePortNumberOrServiceProgram()
  {
    return m_sRemotePortNumberOrServiceProgram;
  }
  
  public ValueDescriptor[] getRemoteAuthenticationMethodList()
  {
    return m_vdRemoteAuthenticationMethod;
  }
  
  public void setRemoteAuthenticationMethod(String sAuthenticationMethod) throws IllegalUserDataException
  {
    m_sRemoteAuthenticationMethod = (sAuthenticationMethod == null ? "" : sAuthenticationMethod.trim()); //$NON-NLS-1$
  }
  
  public String getRemoteAuthenticationMethod()
  {
    return m_sRemoteAuthenticationMethod;
  }
  
  public ValueDescriptor[] getRemoteDeviceDescriptionList()
  {
    return m_vdRemoteDeviceDescription;
  }
  
  public void setRemoteDeviceDescription(String sDeviceDescription) throws IllegalUserDataException
  {
    m_sRemoteDeviceDescription = (sDeviceDescription == null ? "" : sDeviceDescription.trim()); //$NON-NLS-1$
  }
  
  public String getRemoteDeviceDescription()
  {
    return m_sRemoteDeviceDescription;
  }
  
  public ValueDescriptor[] getRemoteLocalLocationList()
  {
    return m_vdRemoteLocalLocation;
  }
  
  public void setRemoteLocalLocation(String sLocalLocation) throws IllegalUserDataException
  {
    m_sRemoteLocalLocation = (sLocalLocation == null ? "" : sLocalLocation.trim()); //$NON-NLS-1$
  }
  
  public String getRemoteLocalLocation()
  {
    return m_sRemoteLocalLocation;
  }
  
  public ValueDescriptor[] getRemoteNetworkIDList()
  {
    return m_vdRemoteNetworkID;
  }
  
  public void setRemoteNetworkID(String sNetworkID) throws IllegalUserDataException
  {
    m_sRemoteNetworkID = (sNetworkID == null ? "" : sNetworkID.trim()); //$NON-NLS-1$
  }
  
  public String getRemoteNetworkID()
  {
    return m_sRemoteNetworkID;
  }
  
  public ValueDescriptor[] getRemoteModeList()
  {
    return m_vdRemoteMode;
  }
  
  public void setRemoteMode(String sMode) throws IllegalUserDataException
  {
    m_sRemoteMode = (sMode == null ? "" : sMode.trim()); //$NON-NLS-1$
  }
  
  public String getRemoteMode()
  {
    return m_sRemoteMode;
  }
  
  public ValueDescriptor[] getRemoteTransactionProgramList()
  {
    return m_vdRemoteTransactionProgram;
  }
  
  public void setRemoteTransactionProgram(String sTransactionProgram) throws IllegalUserDataException
  {
    m_sRemoteTransactionProgram = (sTransactionProgram == null ? "" : sTransactionProgram.trim()); //$NON-NLS-1$
  }
  
  public String getRemoteTransactionProgram()
  {
    return m_sRemoteTransactionProgram;
  }
  
  public void setRemoteAllowLowerAuthentication(boolean bAllowLowerAuthentication) throws IllegalUserDataException
  {
    m_bRemoteAllowLowerAuthentication = bAllowLowerAuthentication;
  }
  
  public boolean isRemoteAllowLowerAuthentication()
  {
    return m_bRemoteAllowLowerAuthentication;
  }
  
  public ValueDescriptor[] getRemoteARDProgramList()
  {
	  return m_vdRemoteARDProgram;
  }
  
  /**
   * Converts the entered program name to a system identifier. verifyChanges treats a null result
   * as a missing program.
   */
  public void setRemoteARDProgram(String sARDProgram) throws IllegalUserDataException
  {
	  m_remoteARDProgram = userInputToSystemIdentifierOrNull(sARDProgram);
  }
  
  public String getRemoteARDProgram()
  {
	  return identifierToDisplay(m_remoteARDProgram);
  }
  
  public ValueDescriptor[] getRemoteARDSchemaList()
  {
	  return m_vdRemoteARDSchema;
  }
  
  /**
   * A blank or null entry clears the schema. Any other entry is checked against the current schema
   * list, and the result is added to that list, so a typed-in schema also appears as a choice.
   */
  public void setRemoteARDSchema(String sARDSchema) throws IllegalUserDataException
  {
    if ((sARDSchema == null) || (sARDSchema.trim().length() == 0))
    {
    	m_remoteARDSchema = null;
    }
    else
    {
    	m_remoteARDSchema = NameTools.validateUserEnteredSchema(sARDSchema, m_vdRemoteARDSchema, true, m_env);
    	m_vdRemoteARDSchema = addDbObjectToValueDescriptors(m_remoteARDSchema, m_vdRemoteARDSchema);
    }
  }
  
  public String getRemoteARDSchema()
  {
    return (m_remoteARDSchema == null ? "" : m_remoteARDSchema.getDisplayName()); //$NON-NLS-1$
  }
  
  //
  // The following init methods populate the possible choices for the
  // parameter and sets the default value for the dialog
  //
  
  private void initRemoteLocation()
  {
  	// Three fixed choices are local, loopback and ARD. If the entry started as none of these, its
  	// actual remote location is put in front as a fourth choice and selected. For example, a
  	// location such as REMOTE1 gives the list [REMOTE1, local, loopback, ARD] with REMOTE1
  	// selected.
  	int nVDsToAllocate = 3;
  	int nFirstValueDescriptor = 0;
  	
  	// If the current remote location name is different than the standard 3
  	//   values that we allow to be entered in the combo box,
  	//   display it and select it by default.
  	if (m_bOriginallyLocal)
  		setRemoteName(Utils.mri("LOCAL")); //$NON-NLS-1$
  	else if (m_bOriginallyIASP)
  		setRemoteName(Utils.mri("LOOPBACK")); //$NON-NLS-1$
  	else if (m_bOriginallyARD)
  		setRemoteName(Utils.mri("APPLICATION_REQUEST_DRIVER")); //$NON-NLS-1$
  	else
  	{
  		++nVDsToAllocate;
  		++nFirstValueDescriptor;
  		setRemoteName(m_database.getRemoteLocation());
  	}
  	
  	m_vdRemoteName = new ValueDescriptor[nVDsToAllocate];
  	
  	// The extra slot shifts the fixed choices one place to the right, which is why they are
  	// indexed from nFirstValueDescriptor.
  	if (nFirstValueDescriptor > 0)
  		m_vdRemoteName[0] = new ValueDescriptor(newDescriptorName(), m_database.getRemoteLocation());
  		
  	m_vdRemoteName[0+nFirstValueDescriptor] = new ValueDescriptor(newDescriptorName(), Utils.mri("LOCAL")); //$NON-NLS-1$
    m_vdRemoteName[1+nFirstValueDescriptor] = new ValueDescriptor(newDescriptorName(), Utils.mri("LOOPBACK")); //$NON-NLS-1$
    m_vdRemoteName[2+nFirstValueDescriptor] = new ValueDescriptor(newDescriptorName(), Utils.mri("APPLICATION_REQUEST_DRIVER")); //$NON-NLS-1$
  }
  
  /**
   * TCP/IP is preselected whenever the entry has a server port, and SNA when the port is empty.
   */
  private void initRemoteCommunicationsType()
  {
    m_vdRemoteCommunicationsType = new ValueDescriptor[2];
    m_vdRemoteCommunicationsType[0] = new ValueDescriptor(newDescriptorName(), Utils.mri("SNA")); //$NON-NLS-1$
    m_vdRemoteCommunicationsType[1] = new ValueDescriptor(newDescriptorName(), Utils.mri("TCPIP")); //$NON-NLS-1$
    
    if (m_database.getServerPort().length() > 0)
    {
    	setRemoteCommunicationsType(Utils.mri("TCPIP")); //$NON-NLS-1$
    }
    else
    {
    	setRemoteCommunicationsType(Utils.mri("SNA")); //$NON-NLS-1$
    }
  }
  
  /**
   * The standard DRDA choice is always present. A stored port other than "446" is added before it
   * and selected. For example, port 5000 gives [5000, DRDA] with 5000 selected. An empty port or
   * "446" gives just [DRDA] with DRDA selected.
   */
  private void initRemotePortNumberOrServiceProgram()
  {
  	int nVDsToAllocate = 1;
  	int nFirstValueDescriptor = 0;
  	
  	if (m_database.getServerPort().length() > 0)
  	{
  		if (m_database.getServerPort().equals(DRDA_PORT_NUMBER))
  		{
  			setRemotePortNumberOrServiceProgram(Utils.mri("DRDA")); //$NON-NLS-1$;
  		}
  		else
  		{
  			++nVDsToAllocate;
  			++nFirstValueDescriptor;
  			setRemotePortNumberOrServiceProgram(m_database.getServerPort());
  		}
  	}
  	else
  	{
  		setRemotePortNumberOrServiceProgram(Utils.mri("DRDA")); //$NON-NLS-1$
  	}
  	
    m_vdRemotePortNumberOrServiceProgram = new ValueDescriptor[nVDsToAllocate];
    if (nFirstValueDescriptor > 0)
    	m_vdRemotePortNumberOrServiceProgram[0]  = new ValueDescriptor(newDescriptorName(), m_database.getServerPort());
    
    m_vdRemotePortNumberOrServiceProgram[0+nFirstValueDescriptor] = new ValueDescriptor(newDescriptorName(), Utils.mri("DRDA")); //$NON-NLS-1$
  }
  
  /**
   * The system-defined choice is always present. A stored device other than *LOC or empty is added
   * first and selected. Otherwise system-defined is selected.
   */
  private void initRemoteDeviceDescription()
  {
  	int nVDsToAllocate = 1;
  	int nFirstValueDescriptor = 0;
  	
  	// If the device description is not System Defined or blank,
  	//   add it to the list and default to it
  	if ((!m_database.getAPPCDeviceName().equals(SYSTEM_DEFINED))
  		&& (!m_database.getAPPCDeviceName().equals("")))
  	{
  		++nVDsToAllocate;
  		++nFirstValueDescriptor;
  		setRemoteDeviceDescription(m_database.getAPPCDeviceName());
  	}
  	else
  	{
  		setRemoteDeviceDescription(Utils.mri("SYSTEM_DEFINED")); //$NON-NLS-1$
  	}
  
    m_vdRemoteDeviceDescription = new ValueDescriptor[nVDsToAllocate];
    
    if (nFirstValueDescriptor > 0)
      m_vdRemoteDeviceDescription[0] = new ValueDescriptor(newDescriptorName(), m_database.getAPPCDeviceName());
    m_vdRemoteDeviceDescription[0+nFirstValueDescriptor] = new ValueDescriptor(newDescriptorName(), Utils.mri("SYSTEM_DEFINED")); //$NON-NLS-1$
  }
  
  /**
   * The list holds system-defined and use-network-attribute, plus the stored name first when it is
   * neither of these nor empty. *NETATR selects the network-attribute label, and *LOC or empty
   * selects system-defined.
   */
  private void initRemoteLocalLocation()
  {
  	int nVDsToAllocate = 2;
  	int nFirstValueDescriptor = 0;
  	
  	// If the local location name is not System Defined, Use Network Attribute or blank,
  	//   add it to the list and default to it
  	if ((!m_database.getAPPCLocalLocationName().equals(SYSTEM_DEFINED))
  		&& (!m_database.getAPPCLocalLocationName().equals("")))
  	{
  		if (m_database.getAPPCLocalLocationName().equals(USE_NETWORK_ATTRIBUTE))
  		{
  			setRemoteLocalLocation(Utils.mri("USE_NETWORK_ATTRIBUTE"));
  		}
  		else
  		{
	  		++nVDsToAllocate;
	  		++nFirstValueDescriptor;
	  		setRemoteLocalLocation(m_database.getAPPCLocalLocationName());
  		}
  	}
  	else
  	{
  		setRemoteLocalLocation(Utils.mri("SYSTEM_DEFINED")); //$NON-NLS-1$
  	}
  
    m_vdRemoteLocalLocation = new ValueDescriptor[nVDsToAllocate];
    
    if (nFirstValueDescriptor > 0)
      m_vdRemoteLocalLocation[0] = new ValueDescriptor(newDescriptorName(), m_database.getAPPCLocalLocationName());
    
    m_vdRemoteLocalLocation[0+nFirstValueDescriptor] = new ValueDescriptor(newDescriptorName(), Utils.mri("SYSTEM_DEFINED")); //$NON-NLS-1$
    m_vdRemoteLocalLocation[1+nFirstValueDescriptor] = new ValueDescriptor(newDescriptorName(), Utils.mri("USE_NETWORK_ATTRIBUTE")); //$NON-NLS-1$
  }
  
  /**
   * The same pattern as the local location, with a third fixed choice for *NONE. *NETATR and *NONE
   * map to their labels, *LOC or empty map to system-defined, and anything else is added first and
   * selected, giving four choices.
   */
  private void initRemoteNetworkID()
  {
  	int nVDsToAllocate = 3;
  	int nFirstValueDescriptor = 0;
  	
  	// If the network ID is not System Defined, Use Network Attribute, None or blank,
  	//   add it to the list and default to it
  	if ((!m_database.getAPPCRemoteNetworkIdentifier().equals(SYSTEM_DEFINED))
  		&& (!m_database.getAPPCRemoteNetworkIdentifier().equals("")))
  	{
  		if (m_database.getAPPCRemoteNetworkIdentifier().equals(USE_NETWORK_ATTRIBUTE))
  		{
  			setRemoteNetworkID(Utils.mri("USE_NETWORK_ATTRIBUTE"));
  		}
  		else if (m_database.getAPPCRemoteNetworkIdentifier().equals("*NONE")) //$NON-NLS-1$
  		{
  			setRemoteNetworkID(Utils.mri("NONE")); //$NON-NLS-1$
  		}
  		else
  		{
	  		++nVDsToAllocate;
	  		++nFirstValueDescriptor;
	  		setRemoteNetworkID(m_database.getAPPCRemoteNetworkIdentifier());
  		}
  	}
  	else
  	{
  		setRemoteNetworkID(Utils.mri("SYSTEM_DEFINED")); //$NON-NLS-1$
  	}
  
    m_vdRemoteNetworkID = new ValueDescriptor[nVDsToAllocate];
    
    if (nFirstValueDescriptor > 0)
      m_vdRemoteNetworkID[0] = new ValueDescriptor(newDescriptorName(), m_database.getAPPCRemoteNetworkIdentifier());
    m_vdRemoteNetworkID[0+nFirstValueDescriptor] = new ValueDescriptor(newDescriptorName(), Utils.mri("SYSTEM_DEFINED")); //$NON-NLS-1$
    m_vdRemoteNetworkID[1+nFirstValueDescriptor] = new ValueDescriptor(newDescriptorName(), Utils.mri("USE_NETWORK_ATTRIBUTE")); //$NON-NLS-1$
    m_vdRemoteNetworkID[2+nFirstValueDescriptor] = new ValueDescriptor(newDescriptorName(), Utils.mri("NONE")); //$NON-NLS-1$
  }
  
  /**
   * Here the fallback for empty or *NETATR is use-network-attribute, and BLANK maps to the
   * use-blanks label. Any other mode name is added first and selected.
   */
  private void initRemoteMode()
  {
  	int nVDsToAllocate = 2;
  	int nFirstValueDescriptor = 0;
  	
  	// If the remote location mode name is not Use Network Attribute, Use Blanks or blank,
  	//   add it to the list and default to it
  	if ((!m_database.getAPPCRemoteLocationModeName().equals(USE_NETWORK_ATTRIBUTE))
  		&& (!m_database.getAPPCRemoteLocationModeName().equals("")))
  	{
  		if (m_database.getAPPCRemoteLocationModeName().equals(BLANK_MODE))
  		{
  			setRemoteMode(Utils.mri("USE_BLANKS")); //$NON-NLS-1$
  		}
  		else
  		{
	  		++nVDsToAllocate;
	  		++nFirstValueDescriptor;
	  		setRemoteMode(m_database.getAPPCRemoteLocationModeName());
  		}
  	}
  	else
  	{
  		setRemoteMode(Utils.mri("USE_NETWORK_ATTRIBUTE")); //$NON-NLS-1$
  	}
  
    m_vdRemoteMode = new ValueDescriptor[nVDsToAllocate];
    if (nFirstValueDescriptor > 0)
      m_vdRemoteMode[0] = new ValueDescriptor(newDescriptorName(), m_database.getAPPCRemoteLocationModeName());
    m_vdRemoteMode[0+nFirstValueDescriptor] = new ValueDescriptor(newDescriptorName(), Utils.mri("USE_NETWORK_ATTRIBUTE")); //$NON-NLS-1$
    m_vdRemoteMode[1+nFirstValueDescriptor] = new ValueDescriptor(newDescriptorName(), Utils.mri("USE_BLANKS")); //$NON-NLS-1$
  }
  
  /**
   * A stored transaction program other than *DRDA or empty is added before the standard program
   * and selected. Otherwise the standard program label is selected.
   */
  private void initRemoteTransactionProgram()
  {
  	int nVDsToAllocate = 1;
  	int nFirstValueDescriptor = 0;
  	
  	// If the remote transaction program is not DRDA or blank,
  	//   add it to the list and default to it
  	if ((!m_database.getAPPCTransactionProgramDisplayName().equals(DRDA))
  		&& (!m_database.getAPPCTransactionProgramDisplayName().equals("")))
  	{
  		++nVDsToAllocate;
  		++nFirstValueDescriptor;
  		setRemoteTransactionProgram(m_database.getAPPCTransactionProgramDisplayName());
  	}
  	else
  	{
  		setRemoteTransactionProgram(Utils.mri("DRDA_STANDARD_PROGRAM")); //$NON-NLS-1$
  	}
  
    m_vdRemoteTransactionProgram = new ValueDescriptor[nVDsToAllocate];
    
    if (nFirstValueDescriptor > 0)
      m_vdRemoteTransactionProgram[0] = new ValueDescriptor(newDescriptorName(), m_database.getAPPCTransactionProgramDisplayName());
    m_vdRemoteTransactionProgram[0+nFirstValueDescriptor] = new ValueDescriptor(newDescriptorName(), Utils.mri("DRDA_STANDARD_PROGRAM")); //$NON-NLS-1$
  }

  /**
   * The method is chosen by the last character of the stored security mechanism, using the hex
   * constants above. For example, a value ending in "3" or "2" selects user ID only, and one
   * ending in "5" or "4" selects user ID and password. If no check matches, the method stays
   * empty.
   */
  private void initRemoteAuthenticationMethod()
  {
    m_vdRemoteAuthenticationMethod = new ValueDescriptor[4];
    m_vdRemoteAuthenticationMethod[0] = new ValueDescriptor(newDescriptorName(), Utils.mri("USERID_ONLY")); //$NON-NLS-1$
    m_vdRemoteAuthenticationMethod[1] = new ValueDescriptor(newDescriptorName(), Utils.mri("USERID_AND_PASSWORD")); //$NON-NLS-1$
    m_vdRemoteAuthenticationMethod[2] = new ValueDescriptor(newDescriptorName(), Utils.mri("ENCRYPTED")); //$NON-NLS-1$
    m_vdRemoteAuthenticationMethod[3] = new ValueDescriptor(newDescriptorName(), Utils.mri("KERBEROS")); //$NON-NLS-1$
    
    if (m_database.getSecurityMechanism().endsWith(USERID_HEX) || m_database.getSecurityMechanism().endsWith(USERID_ALLOW_LOWER_HEX))
    {
      setRemoteAuthenticationMethod(Utils.mri("USERID_ONLY")); //$NON-NLS-1$
    }
    else if (   m_database.getSecurityMechanism().endsWith(USERID_AND_PASSWORD_HEX)
    		 || m_database.getSecurityMechanism().endsWith(USERID_AND_PASSWORD_ALLOW_LOWER_HEX))
    {
      setRemoteAuthenticationMethod(Utils.mri("USERID_AND_PASSWORD")); //$NON-NLS-1$
    }
    else if (m_database.getSecurityMechanism().endsWith(ENCRYPTED_HEX) || m_database.getSecurityMechanism().endsWith(ENCRYPTED_ALLOW_LOWER_HEX))
    {
      setRemoteAuthenticationMethod(Utils.mri("ENCRYPTED")); //$NON-NLS-1$
    }
    else if (m_database.getSecurityMechanism().endsWith(KERBEROS_HEX) || m_database.getSecurityMechanism().endsWith(KERBEROS_ALLOW_LOWER_HEX))
    {
      setRemoteAuthenticationMethod(Utils.mri("KERBEROS")); //$NON-NLS-1$
    }
  }
  
  /**
   * Allow-lower is true only for the even digits 4, 0 and 6. Digit 2 maps to user ID only and is
   * deliberately left out, matching handleAuthenticationMethodChange, which forces allow-lower off
   * for that method.
   */
  private void initRemoteAllowLowerAuthentication()
  {
    if (   m_database.getSecurityMechanism().endsWith(USERID_AND_PASSWORD_ALLOW_LOWER_HEX)
    	|| m_database.getSecurityMechanism().endsWith(ENCRYPTED_ALLOW_LOWER_HEX)
        || m_database.getSecurityMechanism().endsWith(KERBEROS_ALLOW_LOWER_HEX))
    {
      setRemoteAllowLowerAuthentication(true);
    }
    else
    {
      setRemoteAllowLowerAuthentication(false);
    }
  }
  
  
  /**
   * Builds the command text from the current bean values. Every parameter ends with a space, so
   * the next one can be appended directly. The remote-location branch is chosen in this order:
   * local, loopback, ARD, then a named location with SNA or TCP/IP parameters. TEXT is always
   * added last.
   */
  private String buildCommand()
  {
    StringBuilder command = new StringBuilder(250);
    
    // The name is written as an SQL object reference, so the RDB parameter takes the identifier in
    // the form the naming classes produce, not the raw display text.
    command.append("CHGRDBDIRE RDB(" + m_name.toSqlObjectReference() + ")" + " "); //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    
    if (isLocal())
    {
      // For example, a local entry using user ID and password with DRDA port gives
      // RMTLOCNAME(*LOCAL *IP) PORT(*DRDA) RMTAUTMTH(*USRIDPWD *NOALWLOWER).
      command.append("RMTLOCNAME(*LOCAL *IP) "); // Don't forget to leave a space between parameters! //$NON-NLS-1$
      command.append(formatPortParameter());
      command.append(formatAuthorizationMethodParameter());
    }
    else if (isIASP())
    {
      command.append("RMTLOCNAME(*LOOPBACK) "); //$NON-NLS-1$
      command.append(formatPortParameter());
      command.append(formatAuthorizationMethodParameter());
    }
    else if (m_sRemoteName.equalsIgnoreCase(Utils.mri("APPLICATION_REQUEST_DRIVER"))) //$NON-NLS-1$
    {
    	command.append("RMTLOCNAME(*ARDPGM) ARDPGM("); //$NON-NLS-1$
    	// Builds schema/program from the system names in CL form. Both must be non-null here,
    	// which verifyChanges checks.
    	command.append(m_remoteARDSchema.getSystemName().toClParameter()
                     + "/"  //$NON-NLS-1$
                     + m_remoteARDProgram.toClParameter());
        command.append(") ");     	 //$NON-NLS-1$
    }
    else
    {
      // The remote name is quoted, and the parenthesis stays open, because the communications type
      // (*SNA or *IP) is the second element of RMTLOCNAME and closes it.
      command.append("RMTLOCNAME('" + m_sRemoteName + "'" + " "); //$NON-NLS-1$//$NON-NLS-2$
      
      if (m_sRemoteCommunicationsType.equalsIgnoreCase(Utils.mri("SNA"))) //$NON-NLS-1$
      {
        command.append(SNA);
        command.append(") ");  //$NON-NLS-1$
        
        command.append("DEV(");  //$NON-NLS-1$
        // Each SNA parameter maps its translated default label back to the CL literal and passes
        // any other text through unchanged.
        command.append(m_sRemoteDeviceDescription.equalsIgnoreCase(Utils.mri("SYSTEM_DEFINED")) ? SYSTEM_DEFINED : m_sRemoteDeviceDescription);  //$NON-NLS-1$
        command.append(") ");  //$NON-NLS-1$
        
        command.append("LCLLOCNAME(");  //$NON-NLS-1$
        
        if (m_sRemoteLocalLocation.equalsIgnoreCase(Utils.mri("SYSTEM_DEFINED"))) //$NON-NLS-1$
        {
          command.append(SYSTEM_DEFINED);
        }
        else if (m_sRemoteLocalLocation.equalsIgnoreCase(Utils.mri("USE_NETWORK_ATTRIBUTE"))) //$NON-NLS-1$
        {
          command.append(USE_NETWORK_ATTRIBUTE);
        }
        else
        {
          command.append(m_sRemoteLocalLocation);
        }
        
        command.append(") ");  //$NON-NLS-1$
        
        command.append("RMTNETID(");  //$NON-NLS-1$
        
        if (m_sRemoteNetworkID.equalsIgnoreCase(Utils.mri("SYSTEM_DEFINED"))) //$NON-NLS-1$
        {
          command.append(SYSTEM_DEFINED);
        }
        else if (m_sRemoteNetworkID.equalsIgnoreCase(Utils.mri("USE_NETWORK_ATTRIBUTE"))) //$NON-NLS-1$
        {
          command.append(USE_NETWORK_ATTRIBUTE);
        }
        else if (m_sRemoteNetworkID.equalsIgnoreCase(Utils.mri("NONE"))) //$NON-NLS-1$
        {
          command.append("*NONE"); //$NON-NLS-1$
        }
        else
        {
          command.append(m_sRemoteNetworkID);
        }

        command.append(") ");  //$NON-NLS-1$
        
        command.append("MODE(");  //$NON-NLS-1$
        
        if (m_sRemoteMode.equalsIgnoreCase(Utils.mri("USE_NETWORK_ATTRIBUTE"))) //$NON-NLS-1$
        {
          command.append(USE_NETWORK_ATTRIBUTE);
        }
        else if (m_sRemoteMode.equalsIgnoreCase(Utils.mri("USE_BLANKS"))) //$NON-NLS-1$
        {
          command.append(BLANK_MODE);
        }
        else
        {
          command.append(m_sRemoteMode);
        }
        
        command.append(") ");  //$NON-NLS-1$
        
        command.append("TNSPGM(");  //$NON-NLS-1$
        
        if (m_sRemoteTransactionProgram.equalsIgnoreCase(Utils.mri("DRDA_STANDARD_PROGRAM"))) //$NON-NLS-1$
        {
          command.append(DRDA);
        }
        else
        {
          command.append(m_sRemoteTransactionProgram);
        }
        
        command.append(") ");  //$NON-NLS-1$
      }
      else
      {
        // A named TCP/IP location gets the same port and authentication parameters as local and
        // loopback.
        command.append(TCPIP);
        command.append(") ");  //$NON-NLS-1$
        
        command.append(formatPortParameter());
        command.append(formatAuthorizationMethodParameter());
      }
    }
    command.append("TEXT('"); //$NON-NLS-1$
    // An empty description is written as *BLANK. Other text is first passed through
    // Utils.formatLiteralValueForCommand so it fits inside the quotes.
    command.append(m_sText.length() == 0 ? "*BLANK" : Utils.formatLiteralValueForCommand(m_sText)); //$NON-NLS-1$
    command.append("') "); //$NON-NLS-1$
    return command.toString();
  }
  
  /**
   * The DRDA label, compared without case, becomes *DRDA. Any other text, typically a port number
   * or service name, is written unchanged.
   */
  private String formatPortParameter()
  {
    return "PORT(" + (m_sRemotePortNumberOrServiceProgram.equalsIgnoreCase(Utils.mri("DRDA")) ? DRDA : m_sRemotePortNumberOrServiceProgram) + ") "; //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
  }
  
  /**
   * Produces RMTAUTMTH(method allow-lower). The method label is compared case-sensitively, unlike
   * most other label checks, because it always comes from the fixed combo list. The allow-lower
   * element is always written.
   */
  private String formatAuthorizationMethodParameter()
  {
    StringBuilder command = new StringBuilder(250);
    
    command.append("RMTAUTMTH(");   //$NON-NLS-1$
    if (m_sRemoteAuthenticationMethod.equals(Utils.mri("USERID_ONLY"))) //$NON-NLS-1$
    {
      command.append(USERID);
    }
    else if (m_sRemoteAuthenticationMethod.equals(Utils.mri("USERID_AND_PASSWORD"))) //$NON-NLS-1$
    {
      command.append(USERID_AND_PASSWORD);
    }
    else if (m_sRemoteAuthenticationMethod.equals(Utils.mri("ENCRYPTED"))) //$NON-NLS-1$
    {
      command.append(ENCRYPTED);
    }
    else if (m_sRemoteAuthenticationMethod.equals(Utils.mri("KERBEROS"))) //$NON-NLS-1$
    {
      command.append(KERBEROS);
    }
    command.append(" "); //$NON-NLS-1$
    command.append(m_bRemoteAllowLowerAuthentication ? ALLOW_LOWER : NO_ALLOW_LOWER);
    command.append(") "); //$NON-NLS-1$
    
    return command.toString();
  }
  
  /**
   * Accepts either the translated label or the literal *LOCAL, in any case, because the remote
   * name combo can be typed into.
   */
  private boolean isLocal()
  {
    return m_sRemoteName.equalsIgnoreCase(Utils.mri("LOCAL")) || m_sRemoteName.equalsIgnoreCase("*LOCAL"); //$NON-NLS-1$ //$NON-NLS-2$
  }
  
  /**
   * Loopback is recognized by the translated label or the literal *LOOPBACK, in any case.
   */
  private boolean isIASP()
  {
    return m_sRemoteName.equalsIgnoreCase(Utils.mri("LOOPBACK")) || m_sRemoteName.equalsIgnoreCase("*LOOPBACK"); //$NON-NLS-1$ //$NON-NLS-2$
  }
  
  /**
   * Called before the preview is built, and presumably by the framework before commit. Local and
   * loopback entries must use TCP/IP. An ARD entry must have both a schema and a program. Any
   * other named location passes without further checks.
   */
  @Override
  public void verifyChanges() throws IllegalUserDataException
  {
  	// if (local or iasp) and not tcpip
    if (   (isLocal() || isIASP())
        && (!m_sRemoteCommunicationsType.equals(Utils.mri("TCPIP"))))
    {
      throw new IllegalUserDataException(Utils.mri("RDB_MUST_BE_TCPIP")); //$NON-NLS-1$
    }
    else if (m_sRemoteName.equalsIgnoreCase(Utils.mri("APPLICATION_REQUEST_DRIVER"))
    		&& ((m_remoteARDSchema == null) || (m_remoteARDProgram == null)))
    {
    	throw new IllegalUserDataException(Utils.mri("ARD_RDB_REQUIRES_PROGRAM")); //$NON-NLS-1$
    }
  }
  
  /**
   * Fills the bean from the retrieved entry. It must run after show() has set the original-form
   * flags and before initializeControls. The schema list is built before setRemoteARDSchema, which
   * validates against that list, and loadProgramList runs before the stored program is restored.
   */
  @Override
  public void load()
  {
    m_name = m_database.getName();
    setDatabaseAlias(Utils.upperCaseFirstChar(m_database.getAlias()));
    // The text is assigned directly, so the stored description is not put through the length
    // validation in setText.
    m_sText = m_database.getText();
    setDatabaseType(m_database.getDisplayType());
    setStatus(m_database.getDisplayStatus(m_env));
    setDiskPoolName(Utils.upperCaseFirstChar(m_database.getASPGroup()));
    setDiskPoolNumber(String.valueOf(m_database.getAsp()));
    // Disk pool status is filled from the same display status as the database status.
    setDiskPoolStatus(m_database.getDisplayStatus(m_env));
    initRemoteLocation();
    initRemoteAuthenticationMethod();
    initRemoteAllowLowerAuthentication();
    initRemoteCommunicationsType();
    initRemotePortNumberOrServiceProgram();
    initRemoteDeviceDescription();
    initRemoteLocalLocation();
    initRemoteNetworkID();
    initRemoteMode();
    initRemoteTransactionProgram();
    
    try
    {
    	SchemaListManager manager = new SchemaListManager(m_env);
    	DbObjectList userSchemas = manager.getUsersSchemaList();
    	// The schema of the current ARD program is added to the user's schemas, so the existing
    	// setting can be shown and selected even if that schema is not in the user's list.
    	Schema currentARDProgramSchema = manager.getSchema(m_database.getARDProgramSchemaName());
    	if (currentARDProgramSchema != null)
    		userSchemas.add(currentARDProgramSchema);
    	userSchemas.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
    	m_vdRemoteARDSchema = dbListToValueDescriptors(userSchemas, true);
    }
    catch (Exception e)
    {
    	// If the schema list cannot be read, the list stays empty and the error is only logged.
    	// The stored schema can still be set below.
    	m_vdRemoteARDSchema = new ValueDescriptor[0];
        Utils.logException("Could not retrieve schema list", e); //$NON-NLS-1$
    }
    // A missing ARD schema name becomes an empty string, which clears m_remoteARDSchema.
    setRemoteARDSchema((m_database.getARDProgramSchemaName() == null) ? "" : m_database.getARDProgramSchemaName().toDisplay()); //$NON-NLS-1$
    
    loadProgramList();
    // Replaces the first-program default chosen by loadProgramList with the program stored in the
    // entry, so an unchanged ARD entry keeps its program.
    m_remoteARDProgram = m_database.getARDProgramName();
  }
}
