package com.ibm.iaccess.plugins.db.admin;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsPair;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameException;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.NameTools;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.objects.Table;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.Script;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskNotifyCompleteListener;
import com.ibm.ui.framework.TaskSelectionListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;
import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

public class GenerateSql extends AuimlDataBean implements Constants, TaskActionListener, TaskNotifyCompleteListener, TaskSelectionListener
{
  //-------------------------------------------------------------------
  // Member data
  //-------------------------------------------------------------------

  private DbObjectList m_list = null;

  //-------------------------------------------------------------------
  // Order list
  //-------------------------------------------------------------------


  private interface Generator
  {
    /**
     * bTemporal and bHostTarget are forwarded to the parameter setters. When bHostTarget is true,
     * parameter 17 is forced to 0 whatever the info-messages setting is.
     */
    public boolean generate(UserTaskManager utm, boolean bTemporal, boolean bHostTarget);

    public boolean wasSuccessful();

    public int getObjectCount();

    public int getSuccessCount();

    public int getFailureCount();

    public ArrayList<AcsPair<String, String>> getFailures();

    public Script getScript();
  }

  /**
   * The life cycle is READY, INITIALIZING, WORKING, then DONE or CANCELLED. The progress poller
   * queries the database only in WORKING.
   */
  private enum State { READY, INITIALIZING, WORKING, DONE, CANCELLED };

  /**
   * The generator is filled from the output fields and passes them to a stored procedure through
   * setParameters.
   */
  private class AdvancedOrderGenerator implements Generator
  {
    private boolean m_bWriteToHostFile = false;

    private State m_state = State.READY;

    private Table m_inputFile = null;

    private SystemIdentifier m_outputFileName = null;

    private SystemIdentifier m_outputFileSchema = null;

    private SystemIdentifier m_outputFileMember = null;

    private void setParameters(CallableStatement cs, boolean bHostTarget) throws Exception
    {
      AcsLogUtil.logFine("---------------------------------------------------------------------"); //$NON-NLS-1$
      AcsLogUtil.logFine("Calling with the following parameter values..."); //$NON-NLS-1$
      // Parameters 1 and 2 name the input table by its system name and system schema. Parameters 3
      // to 5 name the output file, schema and member. All five must be non-null before this is
      // called, or a NullPointerException is thrown before the statement runs.
      setParameter(cs, 1, m_inputFile.getSystemName().toSqlObjectReference());
      setParameter(cs, 2, m_inputFile.getSystemSchema().toSqlObjectReference());
      setParameter(cs, 3, m_outputFileName.toSqlObjectReference());
      setParameter(cs, 4, m_outputFileSchema.toSqlObjectReference());
      setParameter(cs, 5, m_outputFileMember.toSqlObjectReference());
      // Parameter 6 is the fixed value 39 for every call; nothing in the settings changes it.
      setParameter(cs, 6, 39);
      setParameterReplace(cs, 7, m_bWriteToHostFile, bHostTarget);
      setParameterFormatting(cs, 8, bHostTarget);
      setParameterDateFormat(cs, 9, bHostTarget);
      setParameterDateSeparator(cs, 10, bHostTarget);
      setParameterTimeFormat(cs, 11, bHostTarget);
      setParameterTimeSeparator(cs, 12, bHostTarget);
      setParameterDecimalPoint(cs, 14, bHostTarget);
      setParameterSqlStandard(cs, 15, bHostTarget);
      // Parameters are set out of index order: 13 is set after 14 and 15, and 16 after 18 and 19.
      // A JDBC CallableStatement binds by index, so the call order has no effect on the binding;
      // only the index numbers tie each value to its procedure parameter.
      setParameterNaming(cs, 13, bHostTarget);
      setParameterCommentStatements(cs, 18, bHostTarget);
      setParameterLabelStatements(cs, 19, bHostTarget);
      setParameterDropStatements(cs, 16, bHostTarget);
      // Parameter 17 is 0 when the target is the host or when informational messages were
      // requested, and 10 otherwise. Both 0 and 10 are passed on to the procedure as they stand.
      setParameter(cs, 17, (bHostTarget || isInfoMessages()) ? 0 : 10);
      // Parameter 20 is always bound as the string "1", not as a number.
      setParameter(cs, 20, "1");
      setParameterSystemNames(cs, 23, bHostTarget);
      setParameterConstraints(cs, 22, bHostTarget);
      setParameterTriggers(cs, 21, bHostTarget);
      setParameterPrivileges(cs, 24, bHostTarget);
      setParameterCcsids(cs, 25, bHostTarget);
      setParameterCreateOrReplace(cs, 26, bHostTarget);
      setParameterObfuscate(cs, 27, bHostTarget);
      setParameterActivateRcac(cs, 28, bHostTarget);
      setParameterMasksAndPermissions(cs, 29, bHostTarget);
      setParameterQualifiedNames(cs, 30, bHostTarget);
      setParameterAdditionalIndexes(cs, 31, bHostTarget);
      setParameterIndexInsteadOfView(cs, 32, bHostTarget);
      setParameterTemporal(cs, 33, bHostTarget);
      AcsLogUtil.logFine("---------------------------------------------------------------------"); //$NON-NLS-1$
    }

    /**
     * This runs on its own thread and polls the input table while generation is in progress. It
     * updates the progress bar from the percentage of finished rows and never touches the
     * generator's state.
     */
    private class ProgressUpdater implements Runnable
    {
      final DBEnvironment env = getProgressEnvironment();
      /**
       * The input table name is formatted with the progress environment's naming rules. That is
       * the environment whose connection runs the query, so the name matches the way that
       * connection resolves names.
       */
      final String inputFile = NameTools.formatObjectNameForSQL(m_inputFile.getName(), m_inputFile.getSchema(), env);
      /**
       * The progress percentage is finished rows divided by all rows, times 100. A row counts as
       * finished once its ENDTIME is set. DONE is cast to DECIMAL(15,4) so the division keeps its
       * fraction instead of truncating to zero. For example, 3 finished rows out of 8 gives 3.0000
       * / 8 * 100 = 37.5, which DECIMAL(3,0) reduces to 37 or 38, depending on the database's
       * rounding. If the table is empty, TOTAL.CNT is 0 and the division fails on the server; the
       * catch block below logs that and keeps polling.
       */
      final String generatingQuery =
        "WITH DONE AS (SELECT DECIMAL(COUNT(*), 15, 4) CNT FROM " + inputFile + " WHERE ENDTIME IS NOT NULL), " + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        "TOTAL AS (SELECT COUNT(*) CNT FROM " + inputFile + ")" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        " " + //$NON-NLS-1$
        "SELECT DECIMAL(DONE.CNT / TOTAL.CNT * 100, 3, 0) PROGRESS FROM DONE, TOTAL"; //$NON-NLS-1$

      @Override
      public void run()
      {
        do
        {
          Statement s = null;
          ResultSet rs = null;

          AcsLogUtil.logFine("GenerateSql.ProgressUpdater - state = " + m_state); //$NON-NLS-1$
          try
          {
            // In READY and INITIALIZING nothing is queried yet; the loop only sleeps and checks
            // again. Any state other than these and WORKING (DONE or CANCELLED) ends the thread at
            // once.
            switch (m_state)
            {
              case READY:
              case INITIALIZING:
                break;
              case WORKING:
                s = env.getConnection().createStatement();
                AcsLogUtil.logFine("Generate SQL progress --> " + generatingQuery); //$NON-NLS-1$
                rs = s.executeQuery(generatingQuery);
                // If the query returns no row, the bar is left as it was and polling goes on.
                if (rs.next())
                {
                  final int progress = rs.getInt(1);
                  AcsLogUtil.logFine("Generate SQL progress = " + progress + '%'); //$NON-NLS-1$
                  // A false return means the progress display can no longer be updated, for
                  // example because it was dismissed, so polling stops.
                  if (!refreshProgressBarStepDetails(Utils.mri(AcsMriKeys_acsmsg.WORKING_DOTDOTDOT), progress)) return;
                }
                break;
              default:
                return;
            }
          }
          catch (Exception e)
          {
            AcsLogUtil.logFine("Unable to retrieve Generate SQL progress"); //$NON-NLS-1$
          }
          finally
          {
            // The result set and the statement are closed on every pass, whether it succeeded,
            // failed or broke out of the switch. Each poll opens a new statement, so without this
            // they would pile up.
            Utils.closeRS(rs);
            Utils.closeStmt(s);
          }

          // Poll the progress every quarter second.
          try
          {
            Thread.sleep(250);
          }
          catch (InterruptedException ie)
          {
            Utils.logException("Thread interrupted", ie); //$NON-NLS-1$
            return;
          }
        }
        while (!State.DONE.equals(m_state) && m_utm != null && m_utm.isInvoked());

        AcsLogUtil.logFine("Exiting progress update thread"); //$NON-NLS-1$
      }

      public static final String COPYRIGHT =
        "Licensed Materials - Property of Sample Vendor\n" + //$NON-NLS-1$
        "5733-XJ1\n" + //$NON-NLS-1$
        "(C) Copyright Sample Vendor 2012, 2017." + '\n' + //$NON-NLS-1$
        "All Rights Reserved.\n" + //$NON-NLS-1$
        "US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
        "restricted by GSA ADP Schedule Contract with Sample Vendor.\n"; //$NON-NLS-1$
    }
  }

  //-------------------------------------------------------------------
  // Target
  //-------------------------------------------------------------------

  private int[] m_iSelectedObjectsSelection = new int[0];

  /**
   * Sets the selection of selected objects data member.
   * @param iSelection The selection state for each row of data.
   * @throws IllegalUserDataException
   */
  public void setSelectedObjectsSelection(int[] iSelection) throws IllegalUserDataException
  {
    m_iSelectedObjectsSelection = iSelection;
  }

  /**
   * Gets the selection of selected objects data member.
   * @return The selection state for each row of data.
   */
  public int[] getSelectedObjectsSelection()
  {
    return m_iSelectedObjectsSelection;
  }

  private ItemDescriptor[][] m_idSelectedObjects = new ItemDescriptor[0][0];

  private ColumnDescriptor[] m_cdSelectedObjectsStructure = new ColumnDescriptor[0];

  /**
   * Gets the row count for the selected objects table.
   * @return The row count for the selected objects table.
   */
  public int getSelectedObjectsRowCount()
  {
    // When no object list has been set, the table shows zero rows, so getSelectedObjectsRowAt is
    // never asked for a row.
    return (m_list == null ? 0 : m_list.size());
  }

  /**
   * Gets the row state for the selected objects table.
   * @return The row state for the selected objects table.
   */
  public int getSelectedObjectsRowStatus()
  {
    return 3;
  }

  /**
   * Gets the row structure for the selected objects table.
   * @return The row structure for the selected objects table.
   */
  public ColumnDescriptor[] getSelectedObjectsRowStructure()
  {
    return m_cdSelectedObjectsStructure;
  }

  /**
   * Gets the row data for a table row.
   * @param iRow The index for the row.
   * @return The row of data items.
   */
  public ItemDescriptor[] getSelectedObjectsRowAt(int iRow)
  {
    // There is no bounds check. The UI must not ask for a row at or past the length of
    // m_idSelectedObjects, which can be shorter than the row count reported above.
    return m_idSelectedObjects[iRow];
  }

  /**
   * Sets a row of data.
   * @param iRow The row index.
   * @param id The row of data items.
   * @throws IllegalUserDataException
   */
  public void setSelectedObjectsRowAt(int iRow, ItemDescriptor[] id) throws IllegalUserDataException
  {
    // Writes to rows outside the current array are dropped silently instead of growing the array
    // or throwing.
    if (m_idSelectedObjects != null && m_idSelectedObjects.length > iRow)
    {
      m_idSelectedObjects[iRow] = id;
    }
  }

  //-------------------------------------------------------------------
  // Output
  //-------------------------------------------------------------------

  /** The selected state for each of the output settings radio buttons. */
  private String[] m_outputRadioButtons = new String[0];

  public String[] getOutputRadioButtonsSelection()
  {
    return m_outputRadioButtons;
  }

  public void setOutputRadioButtonsSelection(String[] rButton) throws IllegalUserDataException
  {
    m_outputRadioButtons = rButton;
  }

  private String m_fileType = null;

  public String getFileType()
  {
    return m_fileType;
  }

  public void setFileType(String val) throws IllegalUserDataException
  {
    m_fileType = val;
  }

  private ValueDescriptor[] m_vdFileType = new ValueDescriptor[0];

  public ValueDescriptor[] getFileTypeList()
  {
    return m_vdFileType;
  }

  private ValueDescriptor[] m_vdAs400FileSchema = new ValueDescriptor[0];

  private Schema m_as400FileSchema = null;
  /**
   * Validates the user-entered schema and adds it to the schema choices.
   */
  public void setAS400FileSchema(String schemaIdentifier) throws IllegalUserDataException
  {
    // The schema is validated before it is stored. Invalid input throws IllegalUserDataException,
    // and both the field and the choice list stay as they were.
    m_as400FileSchema = NameTools.validateUserEnteredSchema(schemaIdentifier, m_vdAs400FileSchema, true, m_env);
    // A schema that was accepted is added to the drop-down choices, so it can be picked again
    // later.
    m_vdAs400FileSchema = addDbObjectToValueDescriptors(m_as400FileSchema, m_vdAs400FileSchema);
  }

  /**
   * Gets the selected target schema for AS/400 file output.
   * @return The schema for AS/400 file output, or "" if not specified.
   */
  public String getAS400FileSchema()
  {
    // Returns "" instead of null so the UI field shows as empty.
    return (m_as400FileSchema == null) ? "" : m_as400FileSchema.getDisplayName(); //$NON-NLS-1$
  }

  /**
   * Gets the value descriptors for target schemas.
   * @return An array of <code>ValueDescriptors</code>.
   */
  public ValueDescriptor[] getAS400FileSchemaList()
  {
    return m_vdAs400FileSchema;
  }

  private SystemIdentifier m_as400FileName = null;

  public SystemIdentifier getAS400FileNameObject()
  {
    return m_as400FileName;
  }

  public String getAS400FileName()
  {
    return m_as400FileName == null ? "" : m_as400FileName.toDisplay(); //$NON-NLS-1$
  }

  public String[] getAS400FileNameSuggestionList(String value)
  {
    // Returns null, meaning no suggestions are offered for this field.
    return null;
  }

  public void setAS400FileName(String value)
  {
    try
    {
      // Input goes through the system-identifier rules for user input. A NameException is rethrown
      // as IllegalUserDataException so the UI framework reports it against the field. On failure
      // the earlier value is kept.
      m_as400FileName = NameFactory.createSystemIdentifier(value, NameOrigin.USER_INPUT.SYSTEM_IDENTIFIER);
    }
    catch (NameException e)
    {
      throw e.toIllegalUserDataException();
    }
  }

  private SystemIdentifier m_as400FileMember = null;

  public SystemIdentifier getAS400FileMemberObject()
  {
    return m_as400FileMember;
  }

  public String getAS400FileMember()
  {
    return m_as400FileMember == null ? "" : m_as400FileMember.toDisplay(); //$NON-NLS-1$
  }

  public String[] getAS400FileMemberSuggestionList(String value)
  {
    return null;
  }

  public void setAS400FileMember(String value)
  {
    try
    {
      // Validated the same way as the file name; an invalid member name leaves the previous member
      // in place.
      m_as400FileMember = NameFactory.createSystemIdentifier(value, NameOrigin.USER_INPUT.SYSTEM_IDENTIFIER);
    }
    catch (NameException e)
    {
      throw e.toIllegalUserDataException();
    }
  }

  private String m_pcFileName = null;

  public String getPcFileName()
  {
    return m_pcFileName;
  }

  public String[] getPcFileNameSuggestionList(String value)
  {
    return null;
  }

  public void setPcFileName(String name)
  {
    m_pcFileName = name;
  }

  /** Submission option: append to the end of an existing AS/400 file? */
  private boolean m_bAppend = false;

  public boolean isAppend()
  {
    return m_bAppend;
  }

  /**
   * Sets the "Append to the end of existing file?" option.
   * @param bAppend If true, append to the existing file.
   */
  public void setAppend(boolean bAppend)
  {
    m_bAppend = bAppend;
  }

  //-------------------------------------------------------------------
  // Settings
  //-------------------------------------------------------------------

  /** The selected state for each of the standards compliance radio buttons. */
  private String[] m_standardsRadioButtons = new String[0];

  public String[] getStandardsRadioButtonsSelection()
  {
    return m_standardsRadioButtons;
  }

  public void setStandardsRadioButtonsSelection(String[] rButton) throws IllegalUserDataException
  {
    m_standardsRadioButtons = rButton;
  }

  private boolean m_bAs400Extensions = false;

  public boolean isAS400Extensions()
  {
    return m_bAs400Extensions;
  }

  public void setAS400Extensions(boolean bExtensions)
  {
    m_bAs400Extensions = bExtensions;
  }


  private boolean m_bFormatStatements = false;

  public boolean isFormatStatements()
  {
    return m_bFormatStatements;
  }

  public void setFormatStatements(boolean bFormat)
  {
    m_bFormatStatements = bFormat;
  }

  private boolean m_bInfoMessages = false;

  public boolean isInfoMessages()
  {
    return m_bInfoMessages;
  }

  public void setInfoMessages(boolean val)
  {
    m_bInfoMessages = val;
  }

  //-------------------------------------------------------------------
  // Options
  //-------------------------------------------------------------------

  private boolean m_bSchemaQualifyNames = true;

  public void setSchemaQualifyNames(boolean b) throws IllegalUserDataException
  {
    m_bSchemaQualifyNames = b;
  }

  public boolean isSchemaQualifyNames()
  {
    return m_bSchemaQualifyNames;
  }

  private boolean m_bSystemNames = false;

  public void setSystemNames(boolean b) throws IllegalUserDataException
  {
    m_bSystemNames = b;
  }

  public boolean isSystemNames()
  {
    return m_bSystemNames;
  }

  private boolean m_bCreateOrReplace = false;

  public void setCreateOrReplace(boolean b) throws IllegalUserDataException
  {
    m_bCreateOrReplace = b;
  }

  public boolean isCreateOrReplace()
  {
    return m_bCreateOrReplace;
  }

  private boolean m_bDropStatements = false;

  public boolean isDropStatements()
  {
    return m_bDropStatements;
  }

  public void setDropStatements(boolean bDrop)
  {
    m_bDropStatements = bDrop;
  }

  private boolean m_bSqlPrivileges = false;

  public void setSQLPrivileges(boolean b) throws IllegalUserDataException
  {
    m_bSqlPrivileges = b;
  }

  public boolean isSQLPrivileges()
  {
    return m_bSqlPrivileges;
  }

  private boolean m_bCommentsAndLabels = false;

  public boolean isCommentsAndLabels()
  {
    return m_bCommentsAndLabels;
  }

  public void setCommentsAndLabels(boolean bVal)
  {
    m_bCommentsAndLabels = bVal;
  }

  private boolean m_bColumnCCSIDs = true;

  public void setColumnCCSIDs(boolean b) throws IllegalUserDataException
  {
    m_bColumnCCSIDs = b;
  }

  public boolean isColumnCCSIDs()
  {
    return m_bColumnCCSIDs;
  }

  private boolean m_bRIandTriggersForTables = false;

  public void setRIandTriggers(boolean b) throws IllegalUserDataException
  {
    m_bRIandTriggersForTables = b;
  }

  public boolean isRIandTriggers()
  {
    return m_bRIandTriggersForTables;
  }

  /**
   * Row and column access control, table versioning, column CCSIDs and schema-qualified names are
   * on by default. Every other option starts off.
   */
  private boolean m_bRowAndColumnAccess = true;

  public void setRowAndColumnAccess(boolean b) throws IllegalUserDataException
  {
    m_bRowAndColumnAccess = b;
  }

  public boolean isRowAndColumnAccess()
  {
    return m_bRowAndColumnAccess;
  }

  private boolean m_bTableVersioning = true;

  public void setTableVersioning(boolean b) throws IllegalUserDataException
  {
    m_bTableVersioning = b;
  }

  public boolean isTableVersioning()
  {
    return m_bTableVersioning;
  }

  private boolean m_bObfuscate = false;

  public void setObfuscate(boolean b) throws IllegalUserDataException
  {
    m_bObfuscate = b;
  }

  public boolean isObfuscate()
  {
    return m_bObfuscate;
  }

  private boolean m_bAdditionalIndexesForKeyedPFsAndLFs = false;

  public void setAdditionalIndexesForKeyedPFsAndLFs(boolean b) throws IllegalUserDataException
  {
    m_bAdditionalIndexesForKeyedPFsAndLFs = b;
  }

  public boolean isAdditionalIndexesForKeyedPFsAndLFs()
  {
    return m_bAdditionalIndexesForKeyedPFsAndLFs;
  }

  private boolean m_bIndexInsteadOfViewForKeyedLFs = false;

  public void setIndexInsteadOfViewForKeyedLFs(boolean b) throws IllegalUserDataException
  {
    m_bIndexInsteadOfViewForKeyedLFs = b;
  }

  public boolean isIndexInsteadOfViewForKeyedLFs()
  {
    return m_bIndexInsteadOfViewForKeyedLFs;
  }

  private String m_namingConvention = null;
  private ValueDescriptor[] m_vdNamingConvention = new ValueDescriptor[0];

  public String getNamingConvention()
  {
    return m_namingConvention;
  }

  public void setNamingConvention(String val) throws IllegalUserDataException
  {
    m_namingConvention = val;
  }

  public ValueDescriptor[] getNamingConventionList()
  {
    return m_vdNamingConvention;
  }

  private String m_decimalSeparator = null;
  private ValueDescriptor[] m_vdDecimalSeparator = new ValueDescriptor[0];

  public String getDecimalSeparator()
  {
    return m_decimalSeparator;
  }

  public void setDecimalSeparator(String val) throws IllegalUserDataException
  {
    m_decimalSeparator = val;
  }

  public ValueDescriptor[] getDecimalSeparatorList()
  {
    return m_vdDecimalSeparator;
  }

  private String m_timeFormat = null;
  private ValueDescriptor[] m_vdTimeFormat = new ValueDescriptor[0];

  public String getTimeFormat()
  {
    return m_timeFormat;
  }

  public void setTimeFormat(String val) throws IllegalUserDataException
  {
    m_timeFormat = val;
  }

  public ValueDescriptor[] getTimeFormatList()
  {
    return m_vdTimeFormat;
  }

  private String m_timeSeparator = null;
  private ValueDescriptor[] m_vdTimeSeparator = new ValueDescriptor[0];

  public String getTimeSeparator()
  {
    return m_timeSeparator;
  }

  public void setTimeSeparator(String val) throws IllegalUserDataException
  {
    m_timeSeparator = val;
  }

  public ValueDescriptor[] getTimeSeparatorList()
  {
    return m_vdTimeSeparator;
  }

  private String m_dateFormat = null;
  private ValueDescriptor[] m_vdDateFormat = new ValueDescriptor[0];

  public String getDateFormat()
  {
    return m_dateFormat;
  }

  public void setDateFormat(String val) throws IllegalUserDataException
  {
    m_dateFormat = val;
  }

  public ValueDescriptor[] getDateFormatList()
  {
    return m_vdDateFormat;
  }

  private String m_dateSeparator = null;
  private ValueDescriptor[] m_vdDateSeparator = new ValueDescriptor[0];

  public String getDateSeparator()
  {
    return m_dateSeparator;
  }

  public void setDateSeparator(String val) throws IllegalUserDataException
  {
    m_dateSeparator = val;
  }

  public ValueDescriptor[] getDateSeparatorList()
  {
    return m_vdDateSeparator;
  }
}
