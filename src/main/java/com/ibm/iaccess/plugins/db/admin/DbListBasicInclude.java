package com.ibm.iaccess.plugins.db.admin;

import com.ibm.as400.access.User;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.BrowseUserDialog;
import com.ibm.iaccess.plugins.db.utils.DateTimeFormatTools;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ValueDescriptor;

import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.StringTokenizer;

public class DbListBasicInclude extends AuimlDataBean
{
  /**
   * These values index the condition lists and are also the stored condition numbers, so they must
   * stay 0, 1 and 2.
   */
  protected static final int CONTAINS = 0, STARTS_WITH = 1, ENDS_WITH = 2;
  /**
   * Both values are 0. They are not used by any code in this class.
   */
  static final int ANY_OWNER = 0, ANY_DEFINER = 0;

  // Set by derived classes to indicate which items are supported
  private boolean m_bNameSupported = false;
  private boolean m_bSystemNameSupported = false;
  private boolean m_bSpecificNameSupported = false;
  private boolean m_bDateCreatedSupported = false;
  private boolean m_bDateAlteredSupported = false;
  private boolean m_bDateChangedSupported = false;
  private boolean m_bDateUsedSupported = false;
  private boolean m_bDateQueryUsedSupported = false;
  private boolean m_bDateStatisticsUsedSupported = false;

  private BrowseUserDialog m_browseUsers = null;

  private final DbListSettings m_settings;

  private String[] m_sNameSelection = new String[0];
  private String m_sNameCondition = "";
  private ValueDescriptor[] m_vdNameCondition = new ValueDescriptor[0];
  private String m_sNameText = "";
  private boolean m_bNameMatchCase = false;

  private String[] m_sSystemNameSelection = new String[0];
  private String m_sSystemNameCondition = "";
  private ValueDescriptor[] m_vdSystemNameCondition = new ValueDescriptor[0];
  private String m_sSystemNameText = "";
  private boolean m_bSystemNameMatchCase = false;

  private String[] m_sSpecificNameSelection = new String[0];
  private String m_sSpecificNameCondition = "";
  private ValueDescriptor[] m_vdSpecificNameCondition = new ValueDescriptor[0];
  private String m_sSpecificNameText = "";
  private boolean m_bSpecificNameMatchCase = false;

  private String[] m_sDateCreatedSelection = new String[0];
  private Calendar m_cCreatedBeforeDate = null;
  private Calendar m_cCreatedAfterDate = null;
  private Calendar m_cCreatedBetweenAfterDate = null;
  private Calendar m_cCreatedBetweenBeforeDate = null;
  
  private String[] m_sLastAlteredSelection = new String[0];
  private Calendar m_cAlteredBeforeDate = null;
  private Calendar m_cAlteredAfterDate = null;
  private Calendar m_cAlteredBetweenAfterDate = null;
  private Calendar m_cAlteredBetweenBeforeDate = null;
  
  private String[] m_sLastChangedSelection = new String[0];
  private Calendar m_cChangedBeforeDate = null;
  private Calendar m_cChangedAfterDate = null;
  private Calendar m_cChangedBetweenAfterDate = null;
  private Calendar m_cChangedBetweenBeforeDate = null;
  
  private String[] m_sLastUsedSelection = new String[0];
  private Calendar m_cUsedBeforeDate = null;
  private Calendar m_cUsedAfterDate = null;
  private Calendar m_cUsedBetweenAfterDate = null;
  private Calendar m_cUsedBetweenBeforeDate = null;
    
  private String[] m_sLastQueryUsedSelection = new String[0];
  private Calendar m_cQueryUsedBeforeDate = null;
  private Calendar m_cQueryUsedAfterDate = null;
  private Calendar m_cQueryUsedBetweenAfterDate = null;
  private Calendar m_cQueryUsedBetweenBeforeDate = null;
  
  private String[] m_sLastStatisticsUsedSelection = new String[0];
  private Calendar m_cStatisticsUsedBeforeDate = null;
  private Calendar m_cStatisticsUsedAfterDate = null;
  private Calendar m_cStatisticsUsedBetweenAfterDate = null;
  private Calendar m_cStatisticsUsedBetweenBeforeDate = null;

  /**
   * This escape character must match the escaping done in getNameWhereClause.
   */
  static final String ESCAPE = "/";
  
  DbListBasicInclude( DBEnvironment env, DbListSettings settings )
  {
    m_env = env;
    // A null settings object is rejected at construction, because load, save and every where
    // clause method use it without checking.
    if ( settings == null )
    {
      throw new RuntimeException("DbListSettings cannot be null!");
    }
    m_settings = settings;
  }

  /**
   * Setup flags to show which table columns are supported
   * @param name if the name column is supported
   */
  public void setNameSupported(boolean name)
  {
    m_bNameSupported = name;
  }

  /**
   * Setup flags to show which table columns are supported
   * @param systemName if the system name column is supported
   */
  public void setSystemNameSupported(boolean systemName)
  {
    m_bSystemNameSupported = systemName;
  }
  
  /**
   * Setup flags to show which table columns are supported
   * @param specificName if the specific name column is supported
   */
  public void setSpecificNameSupported(boolean specificName)
  {
    m_bSpecificNameSupported = specificName;
  }

  /**
   * Setup flags to show which table columns are supported
   * @param dateCreated if the date created column is supported
   */
  public void setDateCreatedSupported(boolean dateCreated)
  {
    m_bDateCreatedSupported = dateCreated;
  }

  /**
   * Setup flags to show which table columns are supported
   * @param lastAltered if the data last altered column is supported
   */
  public void setDateAlteredSupported(boolean lastAltered)
  {
    m_bDateAlteredSupported = lastAltered;
  }

  /**
   * Setup flags to show which table columns are supported
   * @param lastChanged if the date last changed column is supported
   */
  public void setDateChangedSupported(boolean lastChanged)
  {
    m_bDateChangedSupported = lastChanged;
  }

  /**
   * Setup flags to show which table columns are supported
   * @param dateUsed if the date used column is supported
   */
  public void setDateUsedSupported(boolean dateUsed)
  {
    m_bDateUsedSupported = dateUsed;
  }

  /**
   * Setup flags to show which table columns are supported
   * @param dateQueryUsed if the date query used column is supported
   */
  public void setDateQueryUsedSupported(boolean dateQueryUsed)
  {
    m_bDateQueryUsedSupported = dateQueryUsed;
  }

  /**
   * Setup flags to show which table columns are supported
   * @param dateStatisticsUsed if the date statistics used column is supported
   */
  public void setDateStatisticsUsedSupported(boolean dateStatisticsUsed)
  {
    m_bDateStatisticsUsedSupported = dateStatisticsUsed;
  }

  /**
   * Initialize the name field controls using the given widget id as the root.<p>
   * The root can include or end with a period or period can be automatically added if not given.<br>
   * Only basic include fields in the name section are dealt with in this method.
   * Unsupported fields are hidden.
   * @param prefix the widget id root, may be null or empty
   */
  public void initializeNameControls(String prefix)
  {
    String fullPrefix = "";

    if ( prefix != null && prefix.trim().length() > 0 )
    {
      // A period is added only when missing, so "A" and "A." both give "A.NAME_CONTROLS...". A
      // blank prefix gives unprefixed ids.
      fullPrefix = prefix + (prefix.endsWith(".") ? "" : ".");
    }

    // If names are not supported then hide the controls.
    m_utm.setShown(fullPrefix + "NAME_CONTROLS.NAME_GRP", m_bNameSupported);

    // System name column not supported then hide it
    m_utm.setShown(fullPrefix + "NAME_CONTROLS.SYSTEM_NAME_GRP", m_bSystemNameSupported);

    // Specific name column not supported then hide it
    m_utm.setShown(fullPrefix + "NAME_CONTROLS.SPECIFIC_NAME_GRP", m_bSpecificNameSupported);
  }

  /**
   * Initialize the date field controls using the given widget id as the root.<p>
   * The root can include or end with a period or period can be automatically added if not given.<br>
   * Only basic include fields in the date section are dealt with in this method.
   * Unsupported fields are hidden.
   * @param prefix the widget id root, may be null or empty
   */
  public void initializeDateControls(String prefix)
  {
    String fullPrefix = "";
    if ( prefix != null && prefix.trim().length() > 0 )
    {
      fullPrefix = prefix + (prefix.endsWith(".") ? "" : ".");
    }

    // If all the date columns are not supported then hide Column1
    m_utm.setShown(fullPrefix + "COLUMN_1", m_bDateCreatedSupported || m_bDateAlteredSupported || m_bDateChangedSupported);

    // Hide in case date created is not supported
    m_utm.setShown(fullPrefix + "DATE_CREATED_GRP", m_bDateCreatedSupported);

    // Hide in case date last altered is not supported
    m_utm.setShown(fullPrefix + "DATE_ALTERED_GRP", m_bDateAlteredSupported);

    // Hide in case date last changed is not supported
    m_utm.setShown(fullPrefix + "DATE_CHANGED_GRP", m_bDateChangedSupported);

    // If all the date columns are not supported then hide Column2
    m_utm.setShown(fullPrefix + "COLUMN_2", m_bDateUsedSupported || m_bDateQueryUsedSupported || m_bDateStatisticsUsedSupported );

    // Hide in case date used is not supported
    m_utm.setShown(fullPrefix + "DATE_USED_GRP", m_bDateUsedSupported);

    // Hide in case date query used is not supported
    m_utm.setShown(fullPrefix + "DATE_QUERY_USED_GRP", m_bDateQueryUsedSupported);

    // Hide in case date statistics used is not supported
    m_utm.setShown(fullPrefix + "DATE_STATISTICS_USED_GRP", m_bDateStatisticsUsedSupported);
  }

  /**
   * Returns the users picked in the browse dialog, or null to leave the field unchanged. The
   * dialog is created once and reused, and it is shown synchronously on the event thread. Null is
   * also returned when the UI was never invoked.
   */
  protected String browseUsers()
  {
    if (m_utm != null && m_utm.isInvoked())
    {
      AcsGuiUtils.runSynchronouslyOnEDTAndEatExceptions(new Runnable()
      {
        public void run()
        {
          if (m_browseUsers == null)
          {
            m_browseUsers = new BrowseUserDialog(getSwingContainer(), m_env);
          }

          m_browseUsers.setVisible(true);
        }
      }, /* doInvokeLater */false);

      // If user clicked OK then return user list or an empty string.  Otherwise
      // return null which means leave the text field as is.
      return m_browseUsers.didUserClickOk() ? m_browseUsers.getSelectedUsersAsString() : null;
    }

    return null;
  }

  /**
   * Validate the list of user IDs as a comma separated list of users in the system.
   * Normalize the list to ensure that the user IDs are separated by one comma space.
   * @param userIdList The user list to validate.
   * @return the validated user list with one comma space between users.
   * @throws IllegalUserDataException if there was an issue with the user Id list or a particular user Id.
   */
  protected String validateUserIdList(String userIdList) throws IllegalUserDataException
  {
    try
    {
      StringBuilder validUserList = new StringBuilder(100);
      // Empty tokens are skipped by StringTokenizer, so "A,,B" validates as "A, B". A blank item
      // such as "A, ,B" is still checked as an empty user name. An empty or all-comma list returns
      // "".
      StringTokenizer st = new StringTokenizer(userIdList, ",");
      while (st.hasMoreTokens())
      {
        String user = st.nextToken().trim();
        // Each token is checked against the system one at a time, and the first unknown user ends
        // validation. Every failure, including connection errors, is reported as
        // IllegalUserDataException with the original message.
        if (!new User(m_env.getAS400(), user).exists())
        {
          throw new Exception(MessageFormat.format(Utils.mri("USER_DOES_NOT_EXIST"), user));
        }
        if (validUserList.length() > 0)
        {
          validUserList.append(", ");
        }
        validUserList.append(user);
      }
      // Make sure to return the validated user id list because we always want to ensure one comma separated by one comma space.
      return validUserList.toString();
    }
    catch (Exception ex)
    {
      throw new IllegalUserDataException(ex.getMessage());
    }
  }

  /**
   * This method converts a list of UserIDs from the format useful for the user control
   * to a format useful for construction of an IN expression in SQL where clause.
   * Example: USER1, USER2, USER3 -> USERNAME IN ('USER1', 'USER2', 'USER3')
   *
   * @param userList The comma delimited list of userIDs
   * @param columnName For example "USERNAME" or "LAST_USED_BY_USER"
   * @return the converted where clause expression
   */
  protected String userIdListToSqlInList(String userList, String columnName)
  {
    // If there were no user IDs in the list then return empty string
    if (AcsStringUtil.isValidNonEmptyString(userList))
    {
      StringBuilder sqlInList = new StringBuilder(250);
      sqlInList.append(columnName + " IN (");
      boolean needsComma = false;
      // For example "usr1, o'k" with column U gives "U IN ('USR1', 'O''K') ". Names are
      // upper-cased with an English locale. Quotes are doubled so each name stays a single SQL
      // literal.
      StringTokenizer st = new StringTokenizer(userList, ",");
      while (st.hasMoreTokens())
      {
        String user = st.nextToken().trim();
        if (needsComma)
        {
          sqlInList.append(", ");
        }
        else
        {
          needsComma = true;
        }
        // Double any single quotes so the value stays a single literal
        sqlInList.append("'" + user.toUpperCase(Locale.ENGLISH).replace("'", "''") + "'");
      }

      // This check is always true because the prefix has just been appended. A list of only commas
      // therefore yields "U IN () ".
      if (sqlInList.length() > 0)
      {
        sqlInList.append(") ");
        return sqlInList.toString();
      }
    }

    // Null or empty input gives an empty string, so callers can concatenate the result without
    // checking it.
    return ""; // Default return empty string
  }

  //common getters and setters
  public void setNameSelection(String[] selection) throws IllegalUserDataException
  {
    m_sNameSelection = selection;
  }

  public String[] getNameSelection()
  {
    return m_sNameSelection;
  }

  public ValueDescriptor[] getNameConditionList()
  {
    return m_vdNameCondition;
  }

  public void setNameCondition(String condition) throws IllegalUserDataException
  {
    m_sNameCondition = condition;
  }

  public String getNameCondition()
  {
    return m_sNameCondition;
  }

  public void setNameText(String text) throws IllegalUserDataException
  {
    m_sNameText = text;
  }

  public String getNameText()
  {
    return m_sNameText;
  }

  public void setNameMatchCase(boolean bMatchCase) throws IllegalUserDataException
  {
    m_bNameMatchCase = bMatchCase;
  }

  public boolean isNameMatchCase()
  {
    return m_bNameMatchCase;
  }

  // the system name
  public void setSystemNameSelection(String[] systemNameSelection) throws IllegalUserDataException
  {
    m_sSystemNameSelection = systemNameSelection;
  }

  public String[] getSystemNameSelection()
  {
    return m_sSystemNameSelection;
  }

  public ValueDescriptor[] getSystemNameConditionList()
  {
    return m_vdSystemNameCondition;
  }

  public void setSystemNameCondition(String condition) throws IllegalUserDataException
  {
    m_sSystemNameCondition = condition;
  }

  public String getSystemNameCondition()
  {
    return m_sSystemNameCondition;
  }

  public void setSystemNameText(String text) throws IllegalUserDataException
  {
    m_sSystemNameText = text;
  }

  public String getSystemNameText()
  {
    return m_sSystemNameText;
  }

  public void setSystemNameMatchCase(boolean bMatchCase) throws IllegalUserDataException
  {
    m_bSystemNameMatchCase = bMatchCase;
  }

  public boolean isSystemNameMatchCase()
  {
    return m_bSystemNameMatchCase;
  }

  // the specific name
  public void setSpecificNameSelection(String[] specificNameSelection) throws IllegalUserDataException
  {
    m_sSpecificNameSelection = specificNameSelection;
  }

  public String[] getSpecificNameSelection()
  {
    return m_sSpecificNameSelection;
  }

  public ValueDescriptor[] getSpecificNameConditionList()
  {
    return m_vdSpecificNameCondition;
  }

  public void setSpecificNameCondition(String condition) throws IllegalUserDataException
  {
    m_sSpecificNameCondition = condition;
  }

  public String getSpecificNameCondition()
  {
    return m_sSpecificNameCondition;
  }

  public void setSpecificNameText(String text) throws IllegalUserDataException
  {
    m_sSpecificNameText = text;
  }

  public String getSpecificNameText()
  {
    return m_sSpecificNameText;
  }

  public void setSpecificNameMatchCase(boolean bMatchCase) throws IllegalUserDataException
  {
    m_bSpecificNameMatchCase = bMatchCase;
  }

  public boolean isSpecificNameMatchCase()
  {
    return m_bSpecificNameMatchCase;
  }

  // the date created
  public void setDateCreatedSelection(String[] dateCreatedSelection) throws IllegalUserDataException
  {
    m_sDateCreatedSelection = dateCreatedSelection;
  }

  public String[] getDateCreatedSelection()
  {
    return m_sDateCreatedSelection;
  }

  public void setCreatedBeforeDate(Calendar beforeCal) throws IllegalUserDataException
  {
    m_cCreatedBeforeDate = beforeCal;
  }

  public Calendar getCreatedBeforeDate()
  {
    return m_cCreatedBeforeDate;
  }

  public void setCreatedAfterDate(Calendar afterCal) throws IllegalUserDataException
  {
    m_cCreatedAfterDate = afterCal;
  }

  public Calendar getCreatedAfterDate()
  {
    return m_cCreatedAfterDate;
  }

  public void setCreatedBetweenAfterDate(Calendar beforeCal) throws IllegalUserDataException
  {
    m_cCreatedBetweenAfterDate = beforeCal;
  }

  public Calendar getCreatedBetweenAfterDate()
  {
    return m_cCreatedBetweenAfterDate;
  }

  public void setCreatedBetweenBeforeDate(Calendar afterCal) throws IllegalUserDataException
  {
    m_cCreatedBetweenBeforeDate = afterCal;
  }

  public Calendar getCreatedBetweenBeforeDate()
  {
    return m_cCreatedBetweenBeforeDate;
  }

  // last altered
  public void setLastAlteredSelection(String[] alteredSelection) throws IllegalUserDataException
  {
    m_sLastAlteredSelection = alteredSelection;
  }

  public String[] getLastAlteredSelection()
  {
    return m_sLastAlteredSelection;
  }

  public void setAlteredBeforeDate(Calendar beforeCal) throws IllegalUserDataException
  {
    m_cAlteredBeforeDate = beforeCal;
  }

  public Calendar getAlteredBeforeDate()
  {
    return m_cAlteredBeforeDate;
  }

  public void setAlteredAfterDate(Calendar afterCal) throws IllegalUserDataException
  {
    m_cAlteredAfterDate = afterCal;
  }

  public Calendar getAlteredAfterDate()
  {
    return m_cAlteredAfterDate;
  }

  public void setAlteredBetweenAfterDate(Calendar beforeCal) throws IllegalUserDataException
  {
    m_cAlteredBetweenAfterDate = beforeCal;
  }

  public Calendar getAlteredBetweenAfterDate()
  {
    return m_cAlteredBetweenAfterDate;
  }

  public void setAlteredBetweenBeforeDate(Calendar afterCal) throws IllegalUserDataException
  {
    m_cAlteredBetweenBeforeDate = afterCal;
  }

  public Calendar getAlteredBetweenBeforeDate()
  {
    return m_cAlteredBetweenBeforeDate;
  }

  // last changed
  public void setLastChangedSelection(String[] changedSelection) throws IllegalUserDataException
  {
    m_sLastChangedSelection = changedSelection;
  }

  public String[] getLastChangedSelection()
  {
    return m_sLastChangedSelection;
  }

  public void setChangedBeforeDate(Calendar beforeCal) throws IllegalUserDataException
  {
    m_cChangedBeforeDate = beforeCal;
  }

  public Calendar getChangedBeforeDate()
  {
    return m_cChangedBeforeDate;
  }

  public void setChangedAfterDate(Calendar afterCal) throws IllegalUserDataException
  {
    m_cChangedAfterDate = afterCal;
  }

  public Calendar getChangedAfterDate()
  {
    return m_cChangedAfterDate;
  }

  public void setChangedBetweenAfterDate(Calendar beforeCal) throws IllegalUserDataException
  {
    m_cChangedBetweenAfterDate = beforeCal;
  }

  public Calendar getChangedBetweenAfterDate()
  {
    return m_cChangedBetweenAfterDate;
  }

  public void setChangedBetweenBeforeDate(Calendar afterCal) throws IllegalUserDataException
  {
    m_cChangedBetweenBeforeDate = afterCal;
  }

  public Calendar getChangedBetweenBeforeDate()
  {
    return m_cChangedBetweenBeforeDate;
  }

  // last used
  public void setLastUsedSelection(String[] usedSelection) throws IllegalUserDataException
  {
    m_sLastUsedSelection = usedSelection;
  }

  public String[] getLastUsedSelection()
  {
    return m_sLastUsedSelection;
  }

  public void setUsedBeforeDate(Calendar beforeCal) throws IllegalUserDataException
  {
    m_cUsedBeforeDate = beforeCal;
  }

  public Calendar getUsedBeforeDate()
  {
    return m_cUsedBeforeDate;
  }
  
  public void setUsedAfterDate(Calendar afterCal) throws IllegalUserDataException
  {
    m_cUsedAfterDate = afterCal;
  }

  public Calendar getUsedAfterDate()
  {
    return m_cUsedAfterDate;
  }
  
  public void setUsedBetweenAfterDate(Calendar beforeCal) throws IllegalUserDataException
  {
    m_cUsedBetweenAfterDate = beforeCal;
  }

  public Calendar getUsedBetweenAfterDate()
  {
    return m_cUsedBetweenAfterDate;
  }
  
  public void setUsedBetweenBeforeDate(Calendar afterCal) throws IllegalUserDataException
  {
    m_cUsedBetweenBeforeDate = afterCal;
  }

  public Calendar getUsedBetweenBeforeDate()
  {
    return m_cUsedBetweenBeforeDate;
  }

  // last query used
  public void setLastQueryUsedSelection(String[] queryUsedSelection) throws IllegalUserDataException
  {
    m_sLastQueryUsedSelection = queryUsedSelection;
  }
  
  public String[] getLastQueryUsedSelection()
  {
    return m_sLastQueryUsedSelection;
  }

  public void setQueryUsedBeforeDate(Calendar beforeCal) throws IllegalUserDataException
  {
    m_cQueryUsedBeforeDate = beforeCal;
  }

  public Calendar getQueryUsedBeforeDate()
  {
    return m_cQueryUsedBeforeDate;
  }

  public void setQueryUsedAfterDate(Calendar afterCal) throws IllegalUserDataException
  {
    m_cQueryUsedAfterDate = afterCal;
  }

  public Calendar getQueryUsedAfterDate()
  {
    return m_cQueryUsedAfterDate;
  }

  public void setQueryUsedBetweenAfterDate(Calendar beforeCal) throws IllegalUserDataException
  {
    m_cQueryUsedBetweenAfterDate = beforeCal;
  }

  public Calendar getQueryUsedBetweenAfterDate()
  {
    return m_cQueryUsedBetweenAfterDate;
  }

  public void setQueryUsedBetweenBeforeDate(Calendar afterCal) throws IllegalUserDataException
  {
    m_cQueryUsedBetweenBeforeDate = afterCal;
  }

  public Calendar getQueryUsedBetweenBeforeDate()
  {
    return m_cQueryUsedBetweenBeforeDate;
  }
  
  // last statistics used
  public void setLastStatisticsUsedSelection(String[] queryUsedSelection) throws IllegalUserDataException
  {
    m_sLastStatisticsUsedSelection = queryUsedSelection;
  }
  
  public String[] getLastStatisticsUsedSelection()
  {
    return m_sLastStatisticsUsedSelection;
  }

  public void setStatisticsUsedBeforeDate(Calendar beforeCal) throws IllegalUserDataException
  {
    m_cStatisticsUsedBeforeDate = beforeCal;
  }

  public Calendar getStatisticsUsedBeforeDate()
  {
    return m_cStatisticsUsedBeforeDate;
  }

  public void setStatisticsUsedAfterDate(Calendar afterCal) throws IllegalUserDataException
  {
    m_cStatisticsUsedAfterDate = afterCal;
  }

  public Calendar getStatisticsUsedAfterDate()
  {
    return m_cStatisticsUsedAfterDate;
  }

  public void setStatisticsUsedBetweenAfterDate(Calendar beforeCal) throws IllegalUserDataException
  {
    m_cStatisticsUsedBetweenAfterDate = beforeCal;
  }

  public Calendar getStatisticsUsedBetweenAfterDate()
  {
    return m_cStatisticsUsedBetweenAfterDate;
  }

  public void setStatisticsUsedBetweenBeforeDate(Calendar afterCal) throws IllegalUserDataException
  {
    m_cStatisticsUsedBetweenBeforeDate = afterCal;
  }

  public Calendar getStatisticsUsedBetweenBeforeDate()
  {
    return m_cStatisticsUsedBetweenBeforeDate;
  }
  
  public void resetToDefaults()
  {
    Calendar now;

    if (m_bNameSupported)
    {
      // Name list selection
      m_sNameSelection = new String[] { "NAME_ALL_CHOICE" };
      m_sNameCondition = Utils.mri("CONDITION_CONTAINS");
      m_sNameText = "";
      m_bNameMatchCase = false;
    }

    if (m_bSystemNameSupported)
    {
      m_sSystemNameSelection = new String[] { "SYSTEM_NAME_ALL_CHOICE" };
      m_sSystemNameCondition = Utils.mri("CONDITION_CONTAINS");
      m_sSystemNameText = "";
      m_bSystemNameMatchCase = false;
    }

    if (m_bSpecificNameSupported)
    {
      m_sSpecificNameSelection = new String[] { "SPECIFIC_NAME_ALL_CHOICE" };
      m_sSpecificNameCondition = Utils.mri("CONDITION_CONTAINS");
      m_sSpecificNameText = "";
      m_bSpecificNameMatchCase = false;
    }

    // Current date in the locale of the environment.
    now = Calendar.getInstance(AcsEnvironment.getEnvironment().getLocale());

    if (m_bDateCreatedSupported)
    {
      // Date Created selection
      m_sDateCreatedSelection = new String[] { "ANY_CREATED_CHOICE" };
      m_cCreatedBeforeDate = now;
      m_cCreatedAfterDate = now;
      m_cCreatedBetweenAfterDate = now;
      m_cCreatedBetweenBeforeDate = now;
    }

    if (m_bDateAlteredSupported)
    {
      // Date altered selection
      m_sLastAlteredSelection = new String[] { "ANY_ALTERED_CHOICE" };
      m_cAlteredBeforeDate = now;
      m_cAlteredAfterDate = now;
      m_cAlteredBetweenAfterDate = now;
      m_cAlteredBetweenBeforeDate = now;
    }

    if (m_bDateChangedSupported)
    {
      // Date changed selection
      m_sLastChangedSelection = new String[] { "ANY_CHANGED_CHOICE" };
      m_cChangedBeforeDate = now;
      m_cChangedAfterDate = now;
      m_cChangedBetweenAfterDate = now;
      m_cChangedBetweenBeforeDate = now;
    }

    if (m_bDateUsedSupported)
    {
      // Date used selection
      m_sLastUsedSelection = new String[] { "ANY_USED_CHOICE" };
      m_cUsedBeforeDate = now;
      m_cUsedAfterDate = now;
      m_cUsedBetweenAfterDate = now;
      m_cUsedBetweenBeforeDate = now;
    }

    if (m_bDateQueryUsedSupported)
    {
      // Date query used selection
      m_sLastQueryUsedSelection = new String[] { "ANY_QUERY_USED_CHOICE" };
      m_cQueryUsedBeforeDate = now;
      m_cQueryUsedAfterDate = now;
      m_cQueryUsedBetweenAfterDate = now;
      m_cQueryUsedBetweenBeforeDate = now;
    }

    if (m_bDateStatisticsUsedSupported)
    {
      // Date statistics used selection
      m_sLastStatisticsUsedSelection = new String[] { "ANY_STATISTICS_USED_CHOICE" };
      m_cStatisticsUsedBeforeDate = now;
      m_cStatisticsUsedAfterDate = now;
      m_cStatisticsUsedBetweenAfterDate = now;
      m_cStatisticsUsedBetweenBeforeDate = now;
    }
  }

  /**
   *  Load the values from the list settings.
   */
  @Override
  public void load()
  {
    // Defaults are set first so that any field the stored filter does not cover (for example the
    // before date when AFTER is chosen) holds today's date rather than null.
    resetToDefaults();

    if( m_bNameSupported )
    {
      // Condition list
      m_vdNameCondition = new ValueDescriptor[3];
      m_vdNameCondition[CONTAINS] = new ValueDescriptor("NAME_CONTAINS", Utils.mri("CONDITION_CONTAINS"));
      m_vdNameCondition[STARTS_WITH] = new ValueDescriptor("NAME_STARTS_WITH", Utils.mri("CONDITION_STARTS_WITH"));
      m_vdNameCondition[ENDS_WITH] = new ValueDescriptor("NAME_ENDS_WITH", Utils.mri("CONDITION_ENDS_WITH"));
      
      // Name list selection
      m_sNameSelection = new String[] { m_settings.isNameFilter() ? "NAME_FILTER_CHOICE" : "NAME_ALL_CHOICE" };
      // The stored condition is used directly as an index into the three-entry list; a stored
      // value outside 0..2 throws.
      m_sNameCondition = m_vdNameCondition[m_settings.getNameCondition()].getTitle();
      m_sNameText = m_settings.getNameText();
      m_bNameMatchCase = m_settings.isNameMatchCase();
    }
      
    if ( m_bSystemNameSupported )
    {
      // Condition list
      m_vdSystemNameCondition = new ValueDescriptor[3];
      m_vdSystemNameCondition[CONTAINS] = new ValueDescriptor("SYSTEM_NAME_CONTAINS", Utils.mri("CONDITION_CONTAINS"));
      m_vdSystemNameCondition[STARTS_WITH] = new ValueDescriptor("SYSTEM_NAME_STARTS_WITH", Utils.mri("CONDITION_STARTS_WITH"));
      m_vdSystemNameCondition[ENDS_WITH] = new ValueDescriptor("SYSTEM_NAME_ENDS_WITH", Utils.mri("CONDITION_ENDS_WITH"));

      // System name selection
      m_sSystemNameSelection = new String[] { (m_settings.isSystemNameFilter() ? "SYSTEM_NAME_FILTER_CHOICE" : "SYSTEM_NAME_ALL_CHOICE") };
      m_sSystemNameCondition = m_vdSystemNameCondition[m_settings.getSystemNameCondition()].getTitle();
      m_sSystemNameText = m_settings.getSystemNameText();
      m_bSystemNameMatchCase = m_settings.isSystemNameMatchCase();
    }
      
    if( m_bSpecificNameSupported )
    {
      // Condition list
      m_vdSpecificNameCondition = new ValueDescriptor[3];
      m_vdSpecificNameCondition[CONTAINS] = new ValueDescriptor("SPECIFIC_NAME_CONTAINS", Utils.mri("CONDITION_CONTAINS"));
      m_vdSpecificNameCondition[STARTS_WITH] = new ValueDescriptor("SPECIFIC_NAME_STARTS_WITH", Utils.mri("CONDITION_STARTS_WITH"));
      m_vdSpecificNameCondition[ENDS_WITH] = new ValueDescriptor("SPECIFIC_NAME_ENDS_WITH", Utils.mri("CONDITION_ENDS_WITH"));

      // Specific name selection
      m_sSpecificNameSelection = new String[] { (m_settings.isSpecificNameFilter() ? "SPECIFIC_NAME_FILTER_CHOICE" : "SPECIFIC_NAME_ALL_CHOICE") };
      m_sSpecificNameCondition = m_vdSpecificNameCondition[m_settings.getSpecificNameCondition()].getTitle();
      m_sSpecificNameText = m_settings.getSpecificNameText();
      m_bSpecificNameMatchCase = m_settings.isSpecificNameMatchCase();
    }
      
    if (m_bDateCreatedSupported)
    {
      // Date Created selection
      m_sDateCreatedSelection = new String[] { "ANY_CREATED_CHOICE" };
      switch (m_settings.getDateCreatedFilter())
      {
      case BEFORE:
        m_sDateCreatedSelection = new String[] { "BEFORE_CREATED_CHOICE" };
        m_cCreatedBeforeDate = m_settings.getDateCreatedBeforeDate();
        break;

      case AFTER:
        m_sDateCreatedSelection = new String[] { "AFTER_CREATED_CHOICE" };
        m_cCreatedAfterDate = m_settings.getDateCreatedAfterDate();
        break;

      case BETWEEN:
        m_sDateCreatedSelection = new String[] { "BETWEEN_CREATED_CHOICE" };
        m_cCreatedBetweenAfterDate = m_settings.getDateCreatedBetweenAfterDate();
        m_cCreatedBetweenBeforeDate = m_settings.getDateCreatedBetweenBeforeDate();
        break;

      default:
        m_sDateCreatedSelection = new String[] { "ANY_CREATED_CHOICE" };
        break;
      }
    }
    
    if (m_bDateAlteredSupported)
    {
      // Date Last Altered selection
      m_sLastAlteredSelection = new String[] { "ANY_ALTERED_CHOICE" };
      switch (m_settings.getDateAlteredFilter())
      {
      
      case BEFORE:
        m_sLastAlteredSelection = new String[] { "BEFORE_ALTERED_CHOICE" };
        m_cAlteredBeforeDate = m_settings.getDateAlteredBeforeDate();
        break;

      case AFTER:
        m_sLastAlteredSelection = new String[] { "AFTER_ALTERED_CHOICE" };
        m_cAlteredAfterDate = m_settings.getDateAlteredAfterDate();
        break;

      case BETWEEN:
        m_sLastAlteredSelection = new String[] { "BETWEEN_ALTERED_CHOICE" };
        m_cAlteredBetweenAfterDate = m_settings.getDateAlteredBetweenAfterDate();
        m_cAlteredBetweenBeforeDate = m_settings.getDateAlteredBetweenBeforeDate();
        break;

      case NEVER:
        m_sLastAlteredSelection = new String[] { "NEVER_ALTERED_CHOICE" };
        break;

      default:
        m_sLastAlteredSelection = new String[] { "ANY_ALTERED_CHOICE" };
        break;
      }
    }

    if (m_bDateChangedSupported)
    {
      // Date Last Changed selection
      m_sLastChangedSelection = new String[] { "ANY_CHANGED_CHOICE" };
      switch (m_settings.getDateChangedFilter())
      {
      case BEFORE:
        m_sLastChangedSelection = new String[] { "BEFORE_CHANGED_CHOICE" };
        m_cChangedBeforeDate = m_settings.getDateChangedBeforeDate();
        break;

      case AFTER:
        m_sLastChangedSelection = new String[] { "AFTER_CHANGED_CHOICE" };
        m_cChangedAfterDate = m_settings.getDateChangedAfterDate();
        break;

      case BETWEEN:
        m_sLastChangedSelection = new String[] { "BETWEEN_CHANGED_CHOICE" };
        m_cChangedBetweenAfterDate = m_settings.getDateChangedBetweenAfterDate();
        m_cChangedBetweenBeforeDate = m_settings.getDateChangedBetweenBeforeDate();
        break;

      case NEVER:
        m_sLastChangedSelection = new String[] { "NEVER_CHANGED_CHOICE" };
        break;

      default:
        m_sLastChangedSelection = new String[] { "ANY_CHANGED_CHOICE" };
        break;
      }
    }

    if (m_bDateUsedSupported)
    {
      // Date Last Used selection
      m_sLastUsedSelection = new String[] { "ANY_USED_CHOICE" };
      switch (m_settings.getDateUsedFilter())
      {
      case BEFORE:
        m_sLastUsedSelection = new String[] { "BEFORE_USED_CHOICE" };
        m_cUsedBeforeDate = m_settings.getDateUsedBeforeDate();
        break;
        
      case AFTER:
        m_sLastUsedSelection = new String[] { "AFTER_USED_CHOICE" };
        m_cUsedAfterDate = m_settings.getDateUsedAfterDate();
        break;

      case BETWEEN:
        m_sLastUsedSelection = new String[] { "BETWEEN_USED_CHOICE" };
        m_cUsedBetweenAfterDate = m_settings.getDateUsedBetweenAfterDate();
        m_cUsedBetweenBeforeDate = m_settings.getDateUsedBetweenBeforeDate();
        break;
        
      case NEVER:
        m_sLastUsedSelection = new String[] { "NEVER_USED_CHOICE" };
        break;
        
      default:
        m_sLastUsedSelection = new String[] { "ANY_USED_CHOICE" };
        break;
      }
    }
      
    if (m_bDateQueryUsedSupported)
    {
      // Date Last Query Used selection
      m_sLastQueryUsedSelection = new String[] { "ANY_QUERY_USED_CHOICE" };
      switch (m_settings.getDateQueryUsedFilter())
      {
      case BEFORE:
        m_sLastQueryUsedSelection = new String[] { "BEFORE_QUERY_USED_CHOICE" };
        m_cQueryUsedBeforeDate = m_settings.getDateQueryUsedBeforeDate();
        break;
        
      case AFTER:
        m_sLastQueryUsedSelection = new String[] { "AFTER_QUERY_USED_CHOICE" };
        m_cQueryUsedAfterDate = m_settings.getDateQueryUsedAfterDate();
        break;

      case BETWEEN:
        m_sLastQueryUsedSelection = new String[] { "BETWEEN_QUERY_USED_CHOICE" };
        m_cQueryUsedBetweenAfterDate = m_settings.getDateQueryUsedBetweenAfterDate();
        m_cQueryUsedBetweenBeforeDate = m_settings.getDateQueryUsedBetweenBeforeDate();
        break;
        
      case NEVER:
        m_sLastQueryUsedSelection = new String[] { "NEVER_QUERY_USED_CHOICE" };
        break;
        
      default:
        m_sLastQueryUsedSelection = new String[] { "ANY_QUERY_USED_CHOICE" };
        break;
      }
    }
    
    if (m_bDateStatisticsUsedSupported)
    {
      // Date Last Statistics Used selection
      m_sLastStatisticsUsedSelection = new String[] { "ANY_STATISTICS_USED_CHOICE" };
      switch (m_settings.getDateStatisticsUsedFilter())
      {
      case BEFORE:
        m_sLastStatisticsUsedSelection = new String[] { "BEFORE_STATISTICS_USED_CHOICE" };
        m_cStatisticsUsedBeforeDate = m_settings.getDateStatisticsUsedBeforeDate();
        break;
        
      case AFTER:
        m_sLastStatisticsUsedSelection = new String[] { "AFTER_STATISTICS_USED_CHOICE" };
        m_cStatisticsUsedAfterDate = m_settings.getDateStatisticsUsedAfterDate();
        break;

      case BETWEEN:
        m_sLastStatisticsUsedSelection = new String[] { "BETWEEN_STATISTICS_USED_CHOICE" };
        m_cStatisticsUsedBetweenAfterDate = m_settings.getDateStatisticsUsedBetweenAfterDate();
        m_cStatisticsUsedBetweenBeforeDate = m_settings.getDateStatisticsUsedBetweenBeforeDate();
        break;
        
      case NEVER:
        m_sLastStatisticsUsedSelection = new String[] { "NEVER_STATISTICS_USED_CHOICE" };
        break;
        
      default:
        m_sLastStatisticsUsedSelection = new String[] { "ANY_STATISTICS_USED_CHOICE" };
        break;
      }    
    }
  }


  /**
   * Save the new values to the list settings.
   */
  @Override
  public void save()
  {
    if( m_bNameSupported )
    {
      // The filter is stored as on only when the filter choice is selected and the text is
      // non-empty. An empty filter therefore saves as "all", and the where clause methods produce
      // nothing for it.
      m_settings.setNameFilter(m_sNameSelection[0].endsWith("NAME_FILTER_CHOICE")
                                                 && AcsStringUtil.isValidNonEmptyString(m_sNameText));
      // The condition is saved as its index, found by matching the displayed title. If no title
      // matches, the settings keep their previous condition. This relies on load() having built
      // the descriptor array; before that the array is empty and the loop does nothing.
      for (int i = 0; i < m_vdNameCondition.length; i++)
      {
        // Titles come from localized resources, so two conditions sharing a title would always
        // resolve to the first index.
        if (m_vdNameCondition[i].getTitle().equals(m_sNameCondition))
        {
          m_settings.setNameCondition(i);
          break;
        }
      }
      m_settings.setNameText(m_sNameText);
      m_settings.setNameMatchCase(m_bNameMatchCase);
    }

    if ( m_bSystemNameSupported )
    {
      m_settings.setSystemNameFilter(m_sSystemNameSelection[0].endsWith("SYSTEM_NAME_FILTER_CHOICE")
                                                                    && AcsStringUtil.isValidNonEmptyString(m_sSystemNameText));
      for (int i = 0; i < m_vdSystemNameCondition.length; i++)
      {
        if (m_vdSystemNameCondition[i].getTitle().equals(m_sSystemNameCondition))
        {
          m_settings.setSystemNameCondition(i);
          break;
        }
      }
      m_settings.setSystemNameText(m_sSystemNameText);
      m_settings.setSystemNameMatchCase(m_bSystemNameMatchCase);
    }

    if (m_bSpecificNameSupported)
    {
      m_settings.setSpecificNameFilter(m_sSpecificNameSelection[0].endsWith("SPECIFIC_NAME_FILTER_CHOICE")
                                                    && AcsStringUtil.isValidNonEmptyString(m_sSpecificNameText));
      for (int i = 0; i < m_vdSpecificNameCondition.length; i++)
      {
        if (m_vdSpecificNameCondition[i].getTitle().equals(m_sSpecificNameCondition))
        {
          m_settings.setSpecificNameCondition(i);
          break;
        }
      }
      m_settings.setSpecificNameText(m_sSpecificNameText);
      m_settings.setSpecificNameMatchCase(m_bSpecificNameMatchCase);
    }
    
    if (m_bDateCreatedSupported)
    {
      if (m_sDateCreatedSelection[0].endsWith("BEFORE_CREATED_CHOICE"))
      {
        m_settings.setDateCreatedFilter(DbListSettings.DateFilter.BEFORE);
        m_settings.setDateCreatedBeforeDate(m_cCreatedBeforeDate);
      }
      else if (m_sDateCreatedSelection[0].endsWith("AFTER_CREATED_CHOICE"))
      {
        m_settings.setDateCreatedFilter(DbListSettings.DateFilter.AFTER);
        m_settings.setDateCreatedAfterDate(m_cCreatedAfterDate);
      }
      else if (m_sDateCreatedSelection[0].endsWith("BETWEEN_CREATED_CHOICE"))
      {
        m_settings.setDateCreatedFilter(DbListSettings.DateFilter.BETWEEN);
        // check if the times are reversed and correct it
        if (m_cCreatedBetweenAfterDate.after(m_cCreatedBetweenBeforeDate))
        {
          Calendar correctDate =  m_cCreatedBetweenAfterDate;
          m_cCreatedBetweenAfterDate = m_cCreatedBetweenBeforeDate;
          m_cCreatedBetweenBeforeDate = correctDate;
        }
        m_settings.setDateCreatedBetweenAfterDate(m_cCreatedBetweenAfterDate);
        m_settings.setDateCreatedBetweenBeforeDate(m_cCreatedBetweenBeforeDate);
      }
      else
      {
        m_settings.setDateCreatedFilter(DbListSettings.DateFilter.ANY);
      }
    }
    
    if (m_bDateAlteredSupported)
    {
      if (m_sLastAlteredSelection[0].endsWith("NEVER_ALTERED_CHOICE"))
      {
        m_settings.setDateAlteredFilter(DbListSettings.DateFilter.NEVER);
      }
      else if (m_sLastAlteredSelection[0].endsWith("BEFORE_ALTERED_CHOICE"))
      {
        m_settings.setDateAlteredFilter(DbListSettings.DateFilter.BEFORE);
        m_settings.setDateAlteredBeforeDate(m_cAlteredBeforeDate);
      }
      else if (m_sLastAlteredSelection[0].endsWith("AFTER_ALTERED_CHOICE"))
      {
        m_settings.setDateAlteredFilter(DbListSettings.DateFilter.AFTER);
        m_settings.setDateAlteredAfterDate(m_cAlteredAfterDate);
      }
      else if (m_sLastAlteredSelection[0].endsWith("BETWEEN_ALTERED_CHOICE"))
      {
        m_settings.setDateAlteredFilter(DbListSettings.DateFilter.BETWEEN);
        // check if the times are reversed and correct it
        if (m_cAlteredBetweenAfterDate.after(m_cAlteredBetweenBeforeDate))
        {
          Calendar correctDate =  m_cAlteredBetweenAfterDate;
          m_cAlteredBetweenAfterDate = m_cAlteredBetweenBeforeDate;
          m_cAlteredBetweenBeforeDate = correctDate;
        }
        m_settings.setDateAlteredBetweenAfterDate(m_cAlteredBetweenAfterDate);
        m_settings.setDateAlteredBetweenBeforeDate(m_cAlteredBetweenBeforeDate);
      }
      else
      {
        m_settings.setDateAlteredFilter(DbListSettings.DateFilter.ANY);
      }
    }

    if (m_bDateChangedSupported)
    {
      if (m_sLastChangedSelection[0].endsWith("NEVER_CHANGED_CHOICE"))
      {
        m_settings.setDateChangedFilter(DbListSettings.DateFilter.NEVER);
      }
      else if (m_sLastChangedSelection[0].endsWith("BEFORE_CHANGED_CHOICE"))
      {
        m_settings.setDateChangedFilter(DbListSettings.DateFilter.BEFORE);
        m_settings.setDateChangedBeforeDate(m_cChangedBeforeDate);
      }
      else if (m_sLastChangedSelection[0].endsWith("AFTER_CHANGED_CHOICE"))
      {
        m_settings.setDateChangedFilter(DbListSettings.DateFilter.AFTER);
        m_settings.setDateChangedAfterDate(m_cChangedAfterDate);
      }
      else if (m_sLastChangedSelection[0].endsWith("BETWEEN_CHANGED_CHOICE"))
      {
        m_settings.setDateChangedFilter(DbListSettings.DateFilter.BETWEEN);
        // check if the times are reversed and correct it
        if (m_cChangedBetweenAfterDate.after(m_cChangedBetweenBeforeDate))
        {
          Calendar correctDate =  m_cChangedBetweenAfterDate;
          m_cChangedBetweenAfterDate = m_cChangedBetweenBeforeDate;
          m_cChangedBetweenBeforeDate = correctDate;
        }
        m_settings.setDateChangedBetweenAfterDate(m_cChangedBetweenAfterDate);
        m_settings.setDateChangedBetweenBeforeDate(m_cChangedBetweenBeforeDate);
      }
      else
      {
        m_settings.setDateChangedFilter(DbListSettings.DateFilter.ANY);
      }
    }

    if (m_bDateUsedSupported)
    {
      if (m_sLastUsedSelection[0].endsWith("NEVER_USED_CHOICE"))
      {
        m_settings.setDateUsedFilter(DbListSettings.DateFilter.NEVER);
      }
      else if (m_sLastUsedSelection[0].endsWith("BEFORE_USED_CHOICE"))
      {
        m_settings.setDateUsedFilter(DbListSettings.DateFilter.BEFORE);
        m_settings.setDateUsedBeforeDate(m_cUsedBeforeDate);
      }
      else if (m_sLastUsedSelection[0].endsWith("AFTER_USED_CHOICE"))
      {
        m_settings.setDateUsedFilter(DbListSettings.DateFilter.AFTER);
        m_settings.setDateUsedAfterDate(m_cUsedAfterDate);
      }
      else if (m_sLastUsedSelection[0].endsWith("BETWEEN_USED_CHOICE"))
      {
        m_settings.setDateUsedFilter(DbListSettings.DateFilter.BETWEEN);
        // check if the times are reversed and correct it
        if (m_cUsedBetweenAfterDate.after(m_cUsedBetweenBeforeDate))
        {
          Calendar correctDate =  m_cUsedBetweenAfterDate;
          m_cUsedBetweenAfterDate = m_cUsedBetweenBeforeDate;
          m_cUsedBetweenBeforeDate = correctDate;
        }
        m_settings.setDateUsedBetweenAfterDate(m_cUsedBetweenAfterDate);
        m_settings.setDateUsedBetweenBeforeDate(m_cUsedBetweenBeforeDate);
      }
      else
      {
        m_settings.setDateUsedFilter(DbListSettings.DateFilter.ANY);
      }
    }
    
    if (m_bDateQueryUsedSupported)
    {
      if (m_sLastQueryUsedSelection[0].endsWith("NEVER_QUERY_USED_CHOICE"))
      {
        m_settings.setDateQueryUsedFilter(DbListSettings.DateFilter.NEVER);
      }
      else if (m_sLastQueryUsedSelection[0].endsWith("BEFORE_QUERY_USED_CHOICE"))
      {
        m_settings.setDateQueryUsedFilter(DbListSettings.DateFilter.BEFORE);
        m_settings.setDateQueryUsedBeforeDate(m_cQueryUsedBeforeDate);
      }
      else if (m_sLastQueryUsedSelection[0].endsWith("AFTER_QUERY_USED_CHOICE"))
      {
        m_settings.setDateQueryUsedFilter(DbListSettings.DateFilter.AFTER);
        m_settings.setDateQueryUsedAfterDate(m_cQueryUsedAfterDate);
      }
      else if (m_sLastQueryUsedSelection[0].endsWith("BETWEEN_QUERY_USED_CHOICE"))
      {
        m_settings.setDateQueryUsedFilter(DbListSettings.DateFilter.BETWEEN);
        // check if the times are reversed and correct it
        if (m_cQueryUsedBetweenAfterDate.after(m_cQueryUsedBetweenBeforeDate))
        {
          Calendar correctDate =  m_cQueryUsedBetweenAfterDate;
          m_cQueryUsedBetweenAfterDate = m_cQueryUsedBetweenBeforeDate;
          m_cQueryUsedBetweenBeforeDate = correctDate;
        }
        m_settings.setDateQueryUsedBetweenAfterDate(m_cQueryUsedBetweenAfterDate);
        m_settings.setDateQueryUsedBetweenBeforeDate(m_cQueryUsedBetweenBeforeDate);
      }
      else
      {
        m_settings.setDateQueryUsedFilter(DbListSettings.DateFilter.ANY);
      }
    }
    
    if (m_bDateStatisticsUsedSupported)
    {
      if (m_sLastStatisticsUsedSelection[0].endsWith("NEVER_STATISTICS_USED_CHOICE"))
      {
        m_settings.setDateStatisticsUsedFilter(DbListSettings.DateFilter.NEVER);
      }
      else if (m_sLastStatisticsUsedSelection[0].endsWith("BEFORE_STATISTICS_USED_CHOICE"))
      {
        m_settings.setDateStatisticsUsedFilter(DbListSettings.DateFilter.BEFORE);
        m_settings.setDateStatisticsUsedBeforeDate(m_cStatisticsUsedBeforeDate);
      }
      else if (m_sLastStatisticsUsedSelection[0].endsWith("AFTER_STATISTICS_USED_CHOICE"))
      {
        m_settings.setDateStatisticsUsedFilter(DbListSettings.DateFilter.AFTER);
        m_settings.setDateStatisticsUsedAfterDate(m_cStatisticsUsedAfterDate);
      }
      else if (m_sLastStatisticsUsedSelection[0].endsWith("BETWEEN_STATISTICS_USED_CHOICE"))
      {
        m_settings.setDateStatisticsUsedFilter(DbListSettings.DateFilter.BETWEEN);
        // check if the times are reversed and correct it
        if (m_cStatisticsUsedBetweenAfterDate.after(m_cStatisticsUsedBetweenBeforeDate))
        {
          Calendar correctDate =  m_cStatisticsUsedBetweenAfterDate;
          m_cStatisticsUsedBetweenAfterDate = m_cStatisticsUsedBetweenBeforeDate;
          m_cStatisticsUsedBetweenBeforeDate = correctDate;
        }
        m_settings.setDateStatisticsUsedBetweenAfterDate(m_cStatisticsUsedBetweenAfterDate);
        m_settings.setDateStatisticsUsedBetweenBeforeDate(m_cStatisticsUsedBetweenBeforeDate);
      }
      else
      {
        m_settings.setDateStatisticsUsedFilter(DbListSettings.DateFilter.ANY);
      }
    }
    
    // The settings are persisted only after every supported section has been copied into them.
    m_settings.save();
  }

  /**
   * Construct a query string for name type values.
   *
   * @param columnExpression is the column name or a complex expression.
   * @param text The text the user entered
   * @param condition The type of operation for the text: 0=contains, 1=starts with, 2=ends with
   * @param bMatchCase If true then the case matters
   * @param keepQuotes True to keep any quotes that might be in the text or false to eat quotes in the text
   * @param trimColumn True if the column should be trimmed before comparing and false otherwise.
   *
   * @return where clause to insert into the whole query string
   */
  private String getNameWhereClause(String columnExpression, String text, int condition, boolean bMatchCase, boolean keepQuotes, boolean trimColumn)
  {
    StringBuilder where = new StringBuilder(250);
    // LIKE wildcards in the user's text are escaped with "/" before anything else, so "A_B%"
    // becomes "A/_B/%" and matches literally. The "/" itself is doubled first; reversing the order
    // would double the escapes just added. The ESCAPE clause appended at the end must name the
    // same character.
    text = text.replaceAll("/", "//").replaceAll("%", "/%").replaceAll("_", "/_");
    // The emptiness test runs after escaping, but escaping never empties a non-empty string, so
    // empty text still yields an empty clause. A null text fails earlier on replaceAll.
    if (AcsStringUtil.isValidNonEmptyString(text))
    {
      // Case insensitive compare requires upper case comparison
      if ( ! bMatchCase)
      {
        where.append("UPPER(");
      }
      if (trimColumn)
      {
        where.append("TRIM("); // Trim blanks at beginning and/or end.
      }
      where.append(columnExpression);
      if (trimColumn)
      {
        where.append(")");
      }
      if ( ! bMatchCase)
      {
        where.append(")");
      }
      where.append(" LIKE '");
      // CONTAINS and ENDS_WITH need a leading wildcard and CONTAINS and STARTS_WITH a trailing
      // one. For "ABC", contains gives '%ABC%', starts with gives 'ABC%', ends with gives '%ABC'.
      // Any condition outside 0..2 gets no wildcard and becomes an exact LIKE.
      if (condition==CONTAINS || condition==ENDS_WITH)
      {
        where.append("%");
      }
      // Case insensitive compare requires upper case comparison.
      if ( ! bMatchCase)
      {
        // The text is upper-cased with a fixed English locale so the result does not depend on the
        // default locale. This matches the UPPER() wrapped around the column above.
        text = text.toUpperCase(Locale.ENGLISH);
      }
      // Only one leading and one trailing double quote are removed, and each independently. A lone
      // "ABC loses its opening quote even without a closing one. A text of just one quote becomes
      // empty, yet the clause is still built, since emptiness was already checked.
      if (keepQuotes == false)
      {
        // eat a pair (begin and end) of quotes if present.
        if (text.length() >= 1 && text.startsWith("\""))
        {
          text = text.substring(1);
        }
        if (text.length() >= 1 && text.endsWith("\""))
        {
          text = text.substring(0, text.length() - 1);
        }
      }
      where.append(Utils.formatLiteralValueForCommand(text));
      // The trailing wildcard is appended after the literal so it is not passed through
      // formatLiteralValueForCommand and stays a real wildcard.
      if ( condition==CONTAINS || condition==STARTS_WITH)
      {
        where.append("%");
      }
      where.append("' ESCAPE '"+ ESCAPE +"' ");
    }

    return where.toString();
  }

  /**
   * Build and return the SQL where clause for the object name
   *
   * @param columnExpression is the column name or a complex expression.
   *
   * @return where clause expression to insert into the whole query string
   */
  public String getNameWhereClauseExpression(String columnExpression)
  {
    // If names are supported and the name filter is on then construct the name condition.
    return ( m_bNameSupported && m_settings.isNameFilter() ) ?
           getNameWhereClause( columnExpression,
                               m_settings.getNameText(),
                               m_settings.getNameCondition(),
                               m_settings.isNameMatchCase(),
                               false,
                               false) : "";
  }

  /**
   * Build and return the SQL where clause for the system name
   *
   * @param columnExpression is the column name or a complex expression.
   *
   * @return where clause expression to insert into the whole query string
   */
  public String getSystemNameWhereClauseExpression(String columnExpression)
  {
    // System names keep their quotes and compare against a trimmed column. Name and specific name
    // drop the quotes and compare the column as is.
    return (m_bSystemNameSupported && m_settings.isSystemNameFilter()) ?
           getNameWhereClause( columnExpression,
                               m_settings.getSystemNameText(),
                               m_settings.getSystemNameCondition(),
                               m_settings.isSystemNameMatchCase(),
                               true,
                               true) : "";
  }

  /**
   * Build and return the SQL where clause for the specific name
   *
   * @param columnExpression is the column name or a complex expression.
   *
   * @return where clause expression to insert into the whole query string
   */
  public String getSpecificNameWhereClauseExpression(String columnExpression)
  {
    return (m_bSpecificNameSupported && m_settings.isSpecificNameFilter()) ?
           getNameWhereClause( columnExpression,
                               m_settings.getSpecificNameText(),
                               m_settings.getSpecificNameCondition(),
                               m_settings.isSpecificNameMatchCase(),
                               false,
                               false) : "";
  }

  /**
   * Construct a query string for date type values.
   *
   * @param columnExpression is the column name or a complex expression.
   * @param filter is the filter type.
   * @param afterDate is the date used for the after case.
   * @param beforeDate is the date used for the before case.
   * @param betweenAfterDate is the starting date for the between case.
   * @param betweenBeforeDate is the ending date for the between case.
   *
   * @return where clause to insert into the whole query string
   */
  private String getDateWhereClause(String columnExpression,
                                    DbListSettings.DateFilter filter,
                                    Calendar afterDate,
                                    Calendar beforeDate,
                                    Calendar betweenAfterDate,
                                    Calendar betweenBeforeDate )
  {
    StringBuilder where = new StringBuilder(250);
    // Each branch appends the column before its comparison. BETWEEN produces two comparisons
    // joined by AND, with the start date before the end date. NEVER tests for null. ANY and
    // unknown filters give an empty string.
    switch (filter)
    {
    case BEFORE:
      where.append(columnExpression);
      where.append(DateTimeFormatTools.convertCalendarToTimestampExpression(beforeDate, true, false /*between*/));
      break;

    case AFTER:
      where.append(columnExpression);
      where.append(DateTimeFormatTools.convertCalendarToTimestampExpression(afterDate, false, false /*between*/));
      break;

    case BETWEEN:
      where.append(columnExpression);
      where.append(DateTimeFormatTools.convertCalendarToTimestampExpression(betweenAfterDate, false, true /*between*/) );
      where.append("AND ");
      where.append(columnExpression);
      where.append(DateTimeFormatTools.convertCalendarToTimestampExpression(betweenBeforeDate, true, true /*between*/) );
      break;

    case NEVER:
      where.append(columnExpression);
      where.append(" IS NULL ");
      break;

    default:
    case ANY:
      break;
    }
    
    return where.toString();
  }

  /**
   * Build and return the SQL where clause for the object date created
   *
   * @param columnExpression is the column name or a complex expression.
   *
   * @return where clause expression to insert into the whole query string
   */
  public String getDateCreatedWhereClauseExpression(String columnExpression)
  {
    // get the stored values from the settings
    DbListSettings.DateFilter filter = m_settings.getDateCreatedFilter();
    Calendar after = m_settings.getDateCreatedAfterDate();
    Calendar before = m_settings.getDateCreatedBeforeDate();
    Calendar afterBetween = m_settings.getDateCreatedBetweenAfterDate();
    Calendar beforeBetween = m_settings.getDateCreatedBetweenBeforeDate();
    
    // The settings are read even when the date is unsupported; only the result is suppressed.
    return m_bDateCreatedSupported ? getDateWhereClause(columnExpression, filter, after, before, afterBetween, beforeBetween) : "";
  }
  
  /**
   * Build and return the SQL where clause for the date last altered.
   *
   * @param columnExpression is the column name or a complex expression.
   *
   * @return where clause expression to insert into the whole query string
   */
  public String getDateAlteredWhereClauseExpression(String columnExpression)
  {
    // get the stored values from the settings
    DbListSettings.DateFilter filter = m_settings.getDateAlteredFilter();
    Calendar after = m_settings.getDateAlteredAfterDate();
    Calendar before = m_settings.getDateAlteredBeforeDate();
    Calendar afterBetween = m_settings.getDateAlteredBetweenAfterDate();
    Calendar beforeBetween = m_settings.getDateAlteredBetweenBeforeDate();

    return m_bDateAlteredSupported ? getDateWhereClause(columnExpression, filter, after, before, afterBetween, beforeBetween) : "";
  }
  
  /**
   * Build and return the SQL where clause for the date last changed
   *
   * @param columnExpression is the column name or a complex expression.
   *
   * @return where clause expression to insert into the whole query string
   */
  public String getDateChangedWhereClauseExpression(String columnExpression)
  {
    // get the stored values from the settings
    DbListSettings.DateFilter filter = m_settings.getDateChangedFilter();
    Calendar after = m_settings.getDateChangedAfterDate();
    Calendar before = m_settings.getDateChangedBeforeDate();
    Calendar afterBetween = m_settings.getDateChangedBetweenAfterDate();
    Calendar beforeBetween = m_settings.getDateChangedBetweenBeforeDate();

    return m_bDateChangedSupported ? getDateWhereClause(columnExpression, filter, after, before, afterBetween, beforeBetween) : "";
  }

  /**
   * Build and return the SQL where clause for the object date used
   *
   * @param columnExpression is the column name or a complex expression.
   *
   * @return where clause expression to insert into the whole query string
   */
  public String getDateUsedWhereClauseExpression(String columnExpression)
  {
    // get the stored values from the settings
    DbListSettings.DateFilter filter = m_settings.getDateUsedFilter();
    Calendar after = m_settings.getDateUsedAfterDate();
    Calendar before = m_settings.getDateUsedBeforeDate();
    Calendar afterBetween = m_settings.getDateUsedBetweenAfterDate();
    Calendar beforeBetween = m_settings.getDateUsedBetweenBeforeDate();

    return m_bDateUsedSupported ? getDateWhereClause(columnExpression, filter, after, before, afterBetween, beforeBetween) : "";
  }
  
  /**
   * Build and return the SQL where clause for the object date query used
   *
   * @param columnExpression is the column name or a complex expression.
   *
   * @return where clause expression to insert into the whole query string
   */
  public String getDateQueryUsedWhereClauseExpression(String columnExpression)
  {
    // get the stored values from the settings
    DbListSettings.DateFilter filter = m_settings.getDateQueryUsedFilter();
    Calendar after = m_settings.getDateQueryUsedAfterDate();
    Calendar before = m_settings.getDateQueryUsedBeforeDate();
    Calendar afterBetween = m_settings.getDateQueryUsedBetweenAfterDate();
    Calendar beforeBetween = m_settings.getDateQueryUsedBetweenBeforeDate();

    return m_bDateQueryUsedSupported ? getDateWhereClause(columnExpression, filter, after, before, afterBetween, beforeBetween) : "";
  }

  /**
   * Build and return the SQL where clause for the object date statistics used
   *
   * @param columnExpression is the column name or a complex expression.
   *
   * @return where clause expression to insert into the whole query string
   */
  public String getDateStatisticsUsedWhereClauseExpression(String columnExpression)
  {
    // get the stored values from the settings
    DbListSettings.DateFilter filter = m_settings.getDateStatisticsUsedFilter();
    Calendar after = m_settings.getDateStatisticsUsedAfterDate();
    Calendar before = m_settings.getDateStatisticsUsedBeforeDate();
    Calendar afterBetween = m_settings.getDateStatisticsUsedBetweenAfterDate();
    Calendar beforeBetween = m_settings.getDateStatisticsUsedBetweenBeforeDate();

    return m_bDateStatisticsUsedSupported ? getDateWhereClause(columnExpression, filter, after, before, afterBetween, beforeBetween) : "";
  }
  
}
