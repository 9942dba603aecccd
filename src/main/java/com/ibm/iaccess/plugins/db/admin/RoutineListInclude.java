/*
 * Backs the include-filter dialog for one schema's function or procedure list, holding the routine
 * type, definer and program-language choices and storing them in settings kept per system,
 * database, schema and list kind. It shares one UserTaskManager with a DbListBasicInclude that
 * owns the name, specific-name and date filters, and both beans are loaded and their controls
 * initialized before the dialog is invoked. load fills the choice lists and reads the stored
 * values, verifyChanges checks and normalizes the language choice, and save maps control ids back
 * to language names and persists everything. getWhereClauseExpression builds an SQL condition from
 * the stored type, definer and languages, not from the unsaved dialog fields, and adds the basic
 * include's name and date clauses.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * The data bean for the routine List include dialog
 */

public class RoutineListInclude extends AuimlDataBean implements TaskActionListener
{
   /**
    *  Listtype possible values
    */
   public static enum ListType
   {
     /**
      * The display name is localized text used in the dialog caption, while the setting key is a
      * fixed word that ends the settings key built in the constructor.
      */
     FUNCTIONS(Utils.mri(AcsMriKeys_db.FUNCTIONS),   "Functions"),
     PROCEDURES(Utils.mri(AcsMriKeys_db.PROCEDURES), "Procedures");

     private String m_displayName;
     private String m_settingKey;

     private ListType(String displayName, String settingKey)
     {
         m_displayName = displayName;
         m_settingKey = settingKey;
     }

     public String getDisplayName()
     {
         return m_displayName;
     }

     public String getSettingKey()
     {
         return m_settingKey;
     }
   }

   private static final String DIALOG_NAME             = "Include_Routines";
   private static final String GENERAL_TAB             = "GENERAL";
   private static final String   DATE_TAB              = "DATE";
   private static final String PROGRAM_TAB             = "PROGRAM";
   private static final String RESET_BTN               = "RESET_BTN";
   /**
    * Controls on a tab are addressed as the tab name, a dot and the control name, so these ids are
    * compared with equals in actionPerformed, whereas RESET_BTN is matched with endsWith.
    */
   private static final String BROWSE_USER_BTN       = GENERAL_TAB + ".BROWSE_USER_BTN";
   private static final String DEFINER_COMBO         = GENERAL_TAB + ".DEFINER";
   private static final String SELECT_ALL_LANGUAGE_BTN = PROGRAM_TAB +      ".SELECT_ALL_LANGUAGE_BTN";
   private static final String DESELECT_ALL_LANGUAGE_BTN = PROGRAM_TAB +    ".DESELECT_ALL_LANGUAGE_BTN";
   private static final String LANGUAGE_CHK_GRP        = PROGRAM_TAB +      ".LANGUAGE_CHK_GRP";
   private static final String C_CHK                  = "C_CHK";
   private static final String CPP_CHK                = "CPP_CHK";
   private static final String CL_CHK                 = "CL_CHK";
   private static final String COBOL_CHK              = "COBOL_CHK";
   private static final String COBOLLE_CHK            = "COBOLLE_CHK";
   private static final String JAVA_CHK               = "JAVA_CHK";
   private static final String PLI_CHK                = "PLI_CHK";
   private static final String REXX_CHK               = "REXX_CHK";
   private static final String RPG_CHK                = "RPG_CHK";
   private static final String RPGLE_CHK              = "RPGLE_CHK";
   /**
    * The ten checkbox ids that together mean every language is checked; verifyChanges compares a
    * selection's length against this array's length.
    */
   private static final String ALL_LANGUAGE_CHOICES[] = { C_CHK, CPP_CHK, CL_CHK, COBOL_CHK, COBOLLE_CHK, JAVA_CHK, PLI_CHK, REXX_CHK, RPG_CHK, RPGLE_CHK };

   /**
    * Settings key for a comma-separated list of language names such as "C,RPGLE"; an empty value
    * means any language.
    */
   private static final String PROGRAM_LANGUAGE        = "ProgramLanguage";

   /**
    * These are both indexes into m_vdType and the integer stored through m_settings.setType; index
    * 3 exists only for function lists.
    */
   private static final int    TYPE_ANY                = 0;
   private static final int    TYPE_SQL                = 1;
   private static final int    TYPE_EXTERNAL           = 2;
   private static final int    TYPE_SOURCED            = 3;

   private String                  m_sType             = "";
   /**
    * Both descriptor arrays stay empty until load() runs, yet the reset action, setDefiner and
    * save read entry 0 or search them, so load must come first.
    */
   private ValueDescriptor         m_vdType[]          = new ValueDescriptor[0];
   private String                  m_sDefiner          = "";
   private ValueDescriptor         m_vdDefiner[]       = new ValueDescriptor[0];
   /**
    * A one-element array holding the radio choice, ANY_LANGUAGE_CHOICE or
    * SPECIFIED_LANGUAGES_CHOICE; readers test element 0 with endsWith.
    */
   private String                  m_sProgramLanguageSelection[] = new String[0];
   private String                  m_sLanguageListSelection[]    = new String[0];
   private final DbListSettings    m_settings;
   private final DbListBasicInclude  m_basicInclude;
   private final Schema            m_schema;
   private final ListType          m_listType;
   /**
    * Maps language names as stored in settings to checkbox ids; save converts ids back to names
    * with its own if-chain.
    */
   private HashMap<String,String>  m_languageToControlMap     = null;
   /**
    * Only the COMPLETE action sets this, and showDialog returns it.
    */
   private boolean                 m_bChanged = false;

   /**
    * Constructor
    *
    * @param env        DB environment
    * @param schema     schema whose routines are listed
    * @param listType   kind of routines listed
    */
   RoutineListInclude(DBEnvironment env, Schema schema, ListType listType)
   {
       m_env = env;
       m_schema = schema;
       m_listType = listType;
       // For example system SYS1, database DB1, schema MYLIB and a procedure list give
       // "SYS1_DB1_MYLIB_Procedures", so each schema and list kind keeps separate filters.
       m_settings = new DbListSettings(m_env.getSystemName() + "_" + m_env.getDatabaseName() + "_" + m_schema.getDisplayName() + "_" + m_listType.getSettingKey());
       m_basicInclude = new DbListBasicInclude(m_env, m_settings);
       m_basicInclude.setNameSupported(true);
       m_basicInclude.setSpecificNameSupported(true);
       m_basicInclude.setDateCreatedSupported(true);
       m_basicInclude.setDateAlteredSupported(true);
       // load() looks up stored language names in m_languageToControlMap, which is null until this
       // call fills it.
       loadLanguageMap();   // must be called before load()
   }

   /*
    * Show the dialog
    */
   public boolean showDialog(UserTaskManager caller)
   {
      // Create the utm for the dialog
      try {
          Properties properties = new Properties();
          // Gives the TYPE element on the general panel an optimum display length.
          properties.put("@Include_Routine_General.TYPE", "OPTIMUM-LENGTH:25;");   //$NON-NLS-1$ //$NON-NLS-2$
          // Both beans serve the same dialog, so the basic include's controls and this bean's
          // controls appear together.
          m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBUMRI", properties, DIALOG_NAME, new DataBean[] {m_basicInclude, this}, null, caller, getClass().getClassLoader());

          // The generic title is first filled with the schema and list display names, then placed
          // into the include title.
          m_utm.setCaptionText("Include_Routines", MessageFormat.format(Utils.mri("PANEL_TITLE_INCLUDE"), MessageFormat.format(Utils.mri("PANEL_TITLE_GENERIC"), m_schema.getDisplayName(),m_listType.getDisplayName()))); //$NON-NLS-1$

          // Response to actions
          m_utm.addCommitListener(this);
          // This bean receives both the commit callbacks and the button actions handled in
          // actionPerformed.
          m_utm.addTaskActionListener(this);
          m_basicInclude.setUTM(m_utm);

          // Fill list entries
          load();
          // This bean's load has just run; the basic include is loaded next and its name and date
          // controls are then set up on the GENERAL and DATE tabs, all before invoke.
          m_basicInclude.load();
          m_basicInclude.initializeNameControls(GENERAL_TAB);
          m_basicInclude.initializeDateControls(DATE_TAB);

          m_utm.setShown("BUTTONS.HELP_BTN", false);
          // Invoke the dialog
          m_bChanged = false;
          // m_bChanged is cleared just before invoking, so the return value reflects only a
          // COMPLETE action during this showing; if anything above throws, a message is displayed
          // and the current flag is returned.
          m_utm.invoke();
      } catch (Exception exc) {
          new AuimlTaskMessage(exc, m_env, caller).display();
      }

      return m_bChanged;
   }

   /*
    * Response to action events (not commit)
    */
   public void actionPerformed(TaskActionEvent event)
   {
      String command = event.getActionCommand();
      
      // COMPLETE only records that the dialog finished; the values themselves are written by save.
      if (command.equals("COMPLETE")) {
          m_bChanged = true;
         
      } else if (command.endsWith(RESET_BTN)) {
         // Reset restores the first entry of each list (the "All" title), the any-language choice
         // and every checkbox, resets the basic include, then refreshes all elements so the dialog
         // shows the new values.
         m_sType = m_vdType[0].getTitle();
         m_sDefiner = m_vdDefiner[0].getTitle();
         m_sProgramLanguageSelection = new String[] { "ANY_LANGUAGE_CHOICE" };
         m_sLanguageListSelection    = ALL_LANGUAGE_CHOICES;

         m_basicInclude.resetToDefaults();
         
         m_utm.refreshAllElements();
                
      } else if (command.equals(BROWSE_USER_BTN)) {
         // A null or empty result, as when no user is picked, leaves the definer unchanged.
         String user = m_basicInclude.browseUsers();
         if (AcsStringUtil.isValidNonEmptyString(user)) {
            m_sDefiner = user;
            m_utm.refreshElement(DEFINER_COMBO);
         }
          
      } else if (command.equals(SELECT_ALL_LANGUAGE_BTN)) {
         // All ten checkboxes become checked and the group is redrawn.
         m_sLanguageListSelection = ALL_LANGUAGE_CHOICES;
         m_utm.refreshElement(LANGUAGE_CHK_GRP);
          
      } else if (command.equals(DESELECT_ALL_LANGUAGE_BTN)) {
         // Leaves no language checked; if specified languages is chosen, verifyChanges then
         // rejects the dialog.
         m_sLanguageListSelection = new String[0];
         m_utm.refreshElement(LANGUAGE_CHK_GRP);
            
      }
   }

   /**
    * Build the map from language names to control ids
    */
   private void loadLanguageMap()
   {
      // An initial capacity of 11 with load factor 1.0 gives room for the ten entries without
      // resizing.
      m_languageToControlMap = new HashMap<String,String>(11, (new Float(1.0)).floatValue());      
      m_languageToControlMap.put("C",       C_CHK);       //$NON-NLS-1$
      m_languageToControlMap.put("C++",     CPP_CHK);     //$NON-NLS-1$
      m_languageToControlMap.put("CL",      CL_CHK);      //$NON-NLS-1$
      m_languageToControlMap.put("COBOL",   COBOL_CHK);   //$NON-NLS-1$
      m_languageToControlMap.put("COBOLLE", COBOLLE_CHK); //$NON-NLS-1$
      m_languageToControlMap.put("JAVA",    JAVA_CHK);    //$NON-NLS-1$
      m_languageToControlMap.put("PLI",     PLI_CHK);     //$NON-NLS-1$
      m_languageToControlMap.put("REXX",    REXX_CHK);    //$NON-NLS-1$
      m_languageToControlMap.put("RPG",     RPG_CHK);     //$NON-NLS-1$
      m_languageToControlMap.put("RPGLE",   RPGLE_CHK);   //$NON-NLS-1$
   }

   /*
    * Property's get and set methods
    */
   public ValueDescriptor[] getTypeList()                                             { return m_vdType;                         }
   /**
    * These setters store the dialog's values unchecked; only setDefiner validates its input.
    */
   public void setType(String sType) throws IllegalUserDataException                  { m_sType = sType;                         }
   public String getType()                                                            { return m_sType;                          }

   public void setProgramLanguageSelection(String sLanguages[]) throws IllegalUserDataException { m_sProgramLanguageSelection = sLanguages; }
   public String[] getProgramLanguageSelection()                                      { return m_sProgramLanguageSelection;	}
   public void setLanguageListSelection(String sLanguages[]) throws IllegalUserDataException    { m_sLanguageListSelection = sLanguages;    }
   public String[] getLanguageListSelection()                                         { return m_sLanguageListSelection;         }

   public ValueDescriptor[] getDefinerList()                                          { return m_vdDefiner;                      }
   /**
    * Text equal to the "All" title, ignoring case and surrounding blanks, is kept as typed; any
    * other text is stored as returned by validateUserIdList.
    */
   public void setDefiner(String sUser) throws IllegalUserDataException               { m_sDefiner = 
                                                                                          sUser.trim().equalsIgnoreCase(m_vdDefiner[0].getTitle()) ? 
                                                                                          sUser : 
                                                                                          m_basicInclude.validateUserIdList(sUser);     }
   public String getDefiner()                                                         { return m_sDefiner;                       }

   /**
    * Load previous Saved settings
    */
   @Override
   public void load()
   {
      // Initialize list data
      m_vdType = new ValueDescriptor[ListType.FUNCTIONS.equals(m_listType) ? 4 : 3];
      // Positions follow the TYPE_ constants, so the index stored in settings selects the same
      // entry; function lists get four entries and procedure lists three.
      m_vdType[TYPE_ANY]      = newValueDescriptor(Utils.mri("ALL"));              //$NON-NLS-1$
      m_vdType[TYPE_SQL]      = newValueDescriptor(Utils.mri("SQL"));              //$NON-NLS-1$
      m_vdType[TYPE_EXTERNAL] = newValueDescriptor(Utils.mri("EXTERNAL"));         //$NON-NLS-1$
      if (ListType.FUNCTIONS.equals(m_listType)) {
          m_vdType[TYPE_SOURCED]  = newValueDescriptor(Utils.mri("SOURCED"));        //$NON-NLS-1$
      }
      
      // The definer list offers only "All"; specific definers are typed in or picked with the
      // browse button.
      m_vdDefiner = new ValueDescriptor[1];
      m_vdDefiner[0] = newValueDescriptor(Utils.mri("ALL"));                       //$NON-NLS-1$
      
      // Initialize selections
      m_sProgramLanguageSelection = new String[] { "ANY_LANGUAGE_CHOICE" };
      // Defaults are set first so they hold when no languages were stored.
      m_sLanguageListSelection    = ALL_LANGUAGE_CHOICES;

      // Load settings
      m_sType = m_vdType[m_settings.getType()].getTitle();
      
      // An empty stored definer stands for the "All" entry, which save writes as empty.
      String sDefiner = m_settings.getDefiner();
      m_sDefiner = (AcsStringUtil.isNullOrEmptyString(sDefiner)) ? m_vdDefiner[0].getTitle() : sDefiner;

      // A non-empty value switches to the specified choice, and each trimmed name is mapped to its
      // checkbox, for example "C, RPGLE" becomes C_CHK and RPGLE_CHK.
      String sLanguages = m_settings.getStringValue(PROGRAM_LANGUAGE, ""); //$NON-NLS-1$
      if (AcsStringUtil.isValidNonEmptyString(sLanguages)) {
         m_sProgramLanguageSelection = new String[] { "SPECIFIED_LANGUAGES_CHOICE" };

         ArrayList<String> languageControls = new ArrayList<String> ();
         StringTokenizer st = new StringTokenizer(sLanguages, ","); //$NON-NLS-1$
         while (st.hasMoreTokens()) {
            languageControls.add(m_languageToControlMap.get(st.nextToken().trim()));
         }
         
         // Copies the mapped ids into a new array sized to the token count.
         m_sLanguageListSelection = new String[languageControls.size()];
         languageControls.toArray(m_sLanguageListSelection);
      }
   }

   /**
    * Runs only when specified languages is chosen: no checkbox raises an error with the language
    * message, and all ten checked is turned into the any-language choice so save stores an empty
    * list.
    */
   @Override
   public void verifyChanges()
   {
      // If only some languages are included, must be some selected.
      if (m_sProgramLanguageSelection[0].endsWith("SPECIFIED_LANGUAGES_CHOICE")) {
         if (m_sLanguageListSelection.length == 0 ) {
            throw new IllegalUserDataException(Utils.mri("LANGUAGE_SELECTION_MESSAGE")); //$NON-NLS-1$
         } else if (m_sLanguageListSelection.length == ALL_LANGUAGE_CHOICES.length) {
            m_sProgramLanguageSelection = new String[] {"ANY_LANGUAGE_CHOICE"};
         }
      }
   }

   /**
    * Save values
    */
   @Override
   public void save()
   {
      // Stores the index whose title matches the selected type; if none matches, the stored type
      // is left as it was.
      for (int i = 0; i < m_vdType.length; i++)
         if (m_sType.equals(m_vdType[i].getTitle())) {
            m_settings.setType(i);
            break;
         }
      // The "All" entry is stored as an empty string, which load reads back as "All".
      m_settings.setDefiner(m_sDefiner.trim().equalsIgnoreCase(m_vdDefiner[0].getTitle()) ? "" : m_sDefiner); //$NON-NLS-1$
      
      StringBuilder programLanguages  = new StringBuilder("");
      // Names are built only for the specified choice with at least one checkbox; otherwise an
      // empty string is stored, meaning any language.
      if (!m_sProgramLanguageSelection[0].endsWith("ANY_LANGUAGE_CHOICE") && m_sLanguageListSelection.length > 0) {
         programLanguages = new StringBuilder(250);
         for (String l : m_sLanguageListSelection) {
            if (programLanguages.length() > 0) {
               programLanguages.append(","); //$NON-NLS-1$
            }
            // No id in the list ends with another id, so the order of these tests does not matter;
            // for example {C_CHK, RPGLE_CHK} yields "C,RPGLE".
            if (l.endsWith(C_CHK)) {programLanguages.append("C");  //$NON-NLS-1$
            } else if (l.endsWith(CPP_CHK)) { programLanguages.append("C++"); //$NON-NLS-1$
            } else if (l.endsWith(CL_CHK))  { programLanguages.append("CL");  //$NON-NLS-1$
            } else if (l.endsWith(COBOL_CHK)) { programLanguages.append("COBOL"); //$NON-NLS-1$
            } else if (l.endsWith(COBOLLE_CHK)) { programLanguages.append("COBOLLE"); //$NON-NLS-1$
            } else if (l.endsWith(JAVA_CHK)) { programLanguages.append("JAVA"); //$NON-NLS-1$
            } else if (l.endsWith(PLI_CHK)) { programLanguages.append("PLI"); //$NON-NLS-1$
            } else if (l.endsWith(REXX_CHK)) { programLanguages.append("REXX"); //$NON-NLS-1$
            } else if (l.endsWith(RPG_CHK)) { programLanguages.append("RPG"); //$NON-NLS-1$
            } else if (l.endsWith(RPGLE_CHK)) { programLanguages.append("RPGLE"); //$NON-NLS-1$
            }
         }
      }
      // Written even when empty, so an earlier language list is cleared.
      m_settings.setStringValue(PROGRAM_LANGUAGE, programLanguages.toString());

      // Persists every value set above in one step.
      m_settings.save();
   }
   
   
   /**
    * Return the where clause expression for the current 'include' selection
    * 
    * @return the where clause expression for the current 'include' selection
    */
   public String getWhereClauseExpression()
   {
      // Clauses are collected first and joined at the end, skipping any that are empty.
      ArrayList<String>  whereClauses = new ArrayList<String>();  // where clauses
      String sValue;                                              // single where clause expression
      
      // Must do these special where clauses for pgm/sql list
      int t = m_settings.getType();
      // The "all types" index adds no type clause.
      if (t == TYPE_SQL)       { whereClauses.add("BODY = 'SQL' AND ORIGIN <> 'U'"); }         //$NON-NLS-1$
      else if (t == TYPE_EXTERNAL) { whereClauses.add("BODY = 'EXTERNAL' AND ORIGIN <> 'U' "); }  //$NON-NLS-1$
      else if (t == TYPE_SOURCED)  { whereClauses.add("ORIGIN = 'U' "); }                           //$NON-NLS-1$
            
      // Turns the stored definer list into a condition on DEFINER; an empty result adds nothing.
      sValue = m_basicInclude.userIdListToSqlInList(m_settings.getDefiner(), "DEFINER");    //$NON-NLS-1$
      if (AcsStringUtil.isValidNonEmptyString(sValue)) {
         whereClauses.add(sValue);                                                           
      }

      boolean addedLanguageOption = false;
      String  languages           = m_settings.getStringValue(PROGRAM_LANGUAGE, "");    //$NON-NLS-1$
      // No language clause for the SQL type; for the "all types" index the IN list is wrapped so
      // SQL-bodied routines still pass and only external ones are filtered, e.g. "C,RPGLE" gives
      // "(BODY = 'SQL' OR (BODY = 'EXTERNAL' AND LANGUAGE IN ('C', 'RPGLE'))) ".
      if (!languages.equals("") && t!=TYPE_SQL) {    //$NON-NLS-1$
         StringBuilder sb = new StringBuilder(250);
         if (t==TYPE_ANY) {
             sb.append("(BODY = 'SQL' OR (BODY = 'EXTERNAL' AND ");
         }
         sb.append("LANGUAGE IN (");         
         StringTokenizer st = new StringTokenizer(languages, ",");    //$NON-NLS-1$
         while (st.hasMoreTokens()) {
            String sLanguage = st.nextToken().trim();
            
            if (addedLanguageOption) {
               sb.append(", ");   //$NON-NLS-1$
            } else {
               addedLanguageOption = true;
            }
            // Each trimmed stored name is placed in single quotes as it is.
            sb.append("'" + sLanguage + "'");    //$NON-NLS-1$ //$NON-NLS-2$                                    
         }  
         sb.append(")");
         if (t==TYPE_ANY) {
             sb.append("))");
         }
         sb.append(" ");  //$NON-NLS-1$
         // Added only when at least one token was found, so a value holding only commas adds no
         // clause.
         if (addedLanguageOption) { 
            whereClauses.add(sb.toString());
         }
      }
      
      // The name, specific-name and date clauses come from the basic include and are added
      // unchecked; empty ones are dropped in the join loop.
      sValue = m_basicInclude.getNameWhereClauseExpression("RTNNAME");                  //$NON-NLS-1$
      whereClauses.add(sValue);

      sValue = m_basicInclude.getSpecificNameWhereClauseExpression("RT.SPECNAME");      //$NON-NLS-1$
      whereClauses.add(sValue);

      sValue = m_basicInclude.getDateCreatedWhereClauseExpression("RTNCREATE");         //$NON-NLS-1$
      whereClauses.add(sValue);

      sValue = m_basicInclude.getDateAlteredWhereClauseExpression("ALTEREDTS");         //$NON-NLS-1$
      whereClauses.add(sValue);

      // Now, generate the final expression
      StringBuilder sb = new StringBuilder(250);
      // Non-empty clauses are joined with "AND "; when every clause is empty the result is an
      // empty string.
      for (String whereClause : whereClauses) {
         if (AcsStringUtil.isValidNonEmptyString(whereClause)) {
            if (sb.length() > 0) {
               sb.append("AND ");                                              //$NON-NLS-1$
            }
            sb.append(whereClause);
         }
      }      
      
      return sb.toString();
   }
}
