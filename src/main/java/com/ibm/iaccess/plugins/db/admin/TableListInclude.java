/*
 * Backs the Include dialog that filters a schema's table list. It keeps owner and definer filters
 * itself and hands name and date filters to a DbListBasicInclude that shares the same
 * DbListSettings. showDialog builds one UserTaskManager over both beans, calls load on each, and
 * then invokes the dialog. The "ALL" choice is element 0 of each value-descriptor list. save
 * stores it as an empty string, and load turns an empty setting back into it.
 * getWhereClauseExpression reads the saved settings, not the dialog fields, so it reflects only
 * values that save has stored.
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
import java.util.Iterator;
import java.util.Properties;

public class TableListInclude extends AuimlDataBean implements TaskActionListener
{
   private static final String DIALOG_NAME = "Include_Tables";

   // -----------------------------------------------------------------
   // Private Members
   // -----------------------------------------------------------------

   private  String m_sOwner = "";
   /**
    * Stays empty until load runs. setOwner, setDefiner, save and the reset handler all read
    * element 0, so load must run before any of them.
    */
   private  ValueDescriptor[] m_vdOwner = new ValueDescriptor[0];
   private  String m_sDefiner = "";
   private  ValueDescriptor[] m_vdDefiner = new ValueDescriptor[0];

   private final DbListSettings m_settings;
   private final DbListBasicInclude m_basicInclude;
   private final Schema m_schema;

   private boolean m_bChanged = false;


   TableListInclude(DBEnvironment dbenvironment, Schema schema)
   {
      m_env = dbenvironment;
      m_schema = schema;
      // The settings key joins system, database, schema display name and "Tables". For example,
      // system S, database D and schema LIB give S_D_LIB_Tables, so each schema keeps its own
      // saved filters.
      m_settings = new DbListSettings(m_env.getSystemName() + "_" + m_env.getDatabaseName() + "_" + m_schema.getDisplayName() + "_" + "Tables");
      m_basicInclude = new DbListBasicInclude(m_env, m_settings);
      // Turns on every filter kind that the shared include bean supports. showDialog can still
      // disable the four usage-date groups.
      m_basicInclude.setNameSupported(true);
      m_basicInclude.setSystemNameSupported(true);
      m_basicInclude.setDateAlteredSupported(true);
      m_basicInclude.setDateChangedSupported(true);
      m_basicInclude.setDateUsedSupported(true);
      m_basicInclude.setDateQueryUsedSupported(true);
      m_basicInclude.setDateStatisticsUsedSupported(true);
   }
   
   public boolean showDialog(UserTaskManager parentTaskManager, boolean includeDateFilters)
   {
      try
      {
         Properties props = new Properties();

         // Grid placement for the owner and definer controls. The first coordinate separates
         // caption (0), field (1) and browse button (2), and the second coordinate puts owner on 1
         // and definer on 2.
         props.put("@Include_Table_General.BROWSE_DEFINER_BTN", "CELL:2,2;");
         props.put("@Include_Table_General.BROWSE_OWNER_BTN", "CELL:2,1;");
         props.put("@Include_Table_General.DEFINER", "CELL:1,2;");
         props.put("@Include_Table_General.DEFINER.CAPTION", "CELL:0,2;");
         props.put("@Include_Table_General.OWNER", "CELL:1,1;");
         props.put("@Include_Table_General.OWNER.CAPTION", "CELL:0,1;");

         // Both beans are registered, so panel elements can bind to getters and setters on either
         // bean.
         m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBUMRI", props, DIALOG_NAME,
               new DataBean[] { m_basicInclude, this }, null, parentTaskManager, this.getClass().getClassLoader());
         String sTitle = MessageFormat.format(Utils.mri("PANEL_TITLE_INCLUDE"),
             MessageFormat.format(Utils.mri("PANEL_TITLE_GENERIC"), new Object[] { m_schema.getDisplayName(), Utils.mri(AcsMriKeys_db.TABLES)}) );
         m_utm.setCaptionText(DIALOG_NAME, sTitle);
         m_utm.addCommitListener(this);
         m_utm.addTaskActionListener(this);
         m_basicInclude.setUTM(m_utm);
         // Values must be loaded before the controls are initialized and the dialog is invoked.
         // The GENERAL and DATE prefixes name the panels whose controls the include bean sets up.
         load();
         m_basicInclude.load();
         m_basicInclude.initializeNameControls("GENERAL");
         m_basicInclude.initializeDateControls("DATE");
         // Date altered stays enabled. The four disabled groups are the same ones
         // getWhereClauseExpression adds only when includeDateFilters is true.
         if(!includeDateFilters)
         {
            m_utm.setEnabled("DATE.DATE_CHANGED_GRP", false);
            m_utm.setEnabled("DATE.DATE_USED_GRP", false);
            m_utm.setEnabled("DATE.DATE_QUERY_USED_GRP", false);
            m_utm.setEnabled("DATE.DATE_STATISTICS_USED_GRP", false);
         }
         m_utm.setShown("BUTTONS.HELP_BTN", false);
         // Cleared just before invoke so that only a COMPLETE command from this run makes the
         // method return true. Exceptions are shown through AuimlTaskMessage and are not rethrown.
         m_bChanged = false;
         m_utm.invoke();
      }
      catch (Exception e)
      {
         new AuimlTaskMessage(e, m_env, parentTaskManager).display();
      }
      return m_bChanged;
   }

   public void actionPerformed(TaskActionEvent e)
   {
      String command = e.getActionCommand();

      // endsWith matches a reset button under any panel prefix. Reset puts owner and definer back
      // to the ALL title, restores the include bean's defaults, and redraws every element.
      if (command.equals("COMPLETE"))
      {
         m_bChanged = true;
      }
      else if (command.endsWith("RESET_BTN"))
      {
          m_sOwner = m_vdOwner[0].getTitle();
          m_sDefiner = m_vdDefiner[0].getTitle();
          m_basicInclude.resetToDefaults();
          m_utm.refreshAllElements();
      }
      else if (command.equals("GENERAL.BROWSE_OWNER_BTN"))
      {
         String browse = m_basicInclude.browseUsers();
         // A null or empty browse result leaves the field unchanged.
         if (AcsStringUtil.isValidNonEmptyString(browse))
         {
            m_sOwner = browse;
            m_utm.refreshElement("GENERAL.OWNER");
         }
      }
      else if (command.equals("GENERAL.BROWSE_DEFINER_BTN"))
      {
         String browse = m_basicInclude.browseUsers();
         if (AcsStringUtil.isValidNonEmptyString(browse))
         {
            m_sDefiner = browse;
            m_utm.refreshElement("GENERAL.DEFINER");
         }
      }

   }

   public ValueDescriptor[] getOwnerList()
   {
      return m_vdOwner;
   }

   public void setOwner(String arg) throws IllegalUserDataException
   {
      // Input equal to the ALL title, trimmed and compared without case, is kept as typed. Any
      // other input goes through validateUserIdList, whose return value is stored and whose
      // IllegalUserDataException reaches the dialog framework.
      if( m_vdOwner[0].getTitle().equalsIgnoreCase(arg.trim()))
      {
         m_sOwner = arg;
      }
      else
      {
          m_sOwner = m_basicInclude.validateUserIdList(arg);
      }
   }

   public String getOwner()
   {
      return m_sOwner;
   }

   public ValueDescriptor[] getDefinerList()
   {
      return m_vdDefiner;
   }

   public void setDefiner(String arg) throws IllegalUserDataException
   {
      // Same rule as setOwner, applied to the definer field.
      if( arg.trim().equalsIgnoreCase(m_vdDefiner[0].getTitle()))
      {
         m_sDefiner = arg;
      }
      else
      {
          m_sDefiner = m_basicInclude.validateUserIdList(arg);
      }
   }

   public String getDefiner()
   {
      return m_sDefiner;
   }
   

   public void load()
   {
      // Builds fresh one-element lists on each load, titled with the localized ALL text. An empty
      // or missing saved setting becomes that title.
      m_vdOwner = new ValueDescriptor[1];
      m_vdOwner[0] = newValueDescriptor(Utils.mri("ALL"));
      m_vdDefiner = new ValueDescriptor[1];
      m_vdDefiner[0] = newValueDescriptor(Utils.mri("ALL"));

      String owner = m_settings.getOwner();
      m_sOwner = AcsStringUtil.isNullOrEmptyString(owner) ? m_vdOwner[0].getTitle() : owner;

      String definer = m_settings.getDefiner();
      m_sDefiner = AcsStringUtil.isNullOrEmptyString(definer) ? m_vdDefiner[0].getTitle() : definer;
   }

   /**
    * "ALL" is stored as an empty string, so the saved settings never hold the localized text. The
    * comparison trims and ignores case, like setOwner.
    */
   public void save()
   {
      m_settings.setOwner(m_sOwner.trim().equalsIgnoreCase(m_vdOwner[0].getTitle()) ? "" : m_sOwner);
      m_settings.setDefiner(m_sDefiner.trim().equalsIgnoreCase(m_vdDefiner[0].getTitle()) ? "" : m_sDefiner);
      m_settings.save();
   }
   
   /**
    * Builds the filter from saved settings. Owner is matched on T.CREATOR and definer on DEFINER,
    * and the four usage-date columns are added only when includeDateFilters is true.
    */
   public String getWhereClauseExpression(boolean includeDateFilters)
   {
      // Only the builder's starting size; longer results still grow the builder.
      int EXPECTED_CAPACITY = 250;
      ArrayList<String> alArgs = new ArrayList<String>();

      // add owner
      String ownerClause = m_basicInclude.userIdListToSqlInList(m_settings.getOwner(), "T.CREATOR");
      if (AcsStringUtil.isValidNonEmptyString(ownerClause))
      {
         alArgs.add(ownerClause);
      }
  
      // add definer
      String definerClause = m_basicInclude.userIdListToSqlInList(m_settings.getDefiner(), "DEFINER");
      if (AcsStringUtil.isValidNonEmptyString(definerClause))
      {
         alArgs.add(definerClause);
      }
      
      // add name
      alArgs.add(m_basicInclude.getNameWhereClauseExpression("T.NAME"));
     
      // add system name
      alArgs.add(m_basicInclude.getSystemNameWhereClauseExpression("T.SYS_TNAME"));
       
      // add date altered
      alArgs.add(m_basicInclude.getDateAlteredWhereClauseExpression("T.ALTEREDTS"));
      
      if (includeDateFilters)
      {
         // add date changed
         alArgs.add(m_basicInclude.getDateChangedWhereClauseExpression("LAST_CHANGE_TIMESTAMP"));
         
         // add date used
         alArgs.add(m_basicInclude.getDateUsedWhereClauseExpression("LAST_USED_TIMESTAMP"));
         
         // add date query used
         alArgs.add(m_basicInclude.getDateQueryUsedWhereClauseExpression("LAST_QUERY_USE"));
         
         // add date statistics used
         alArgs.add(m_basicInclude.getDateStatisticsUsedWhereClauseExpression("LAST_STATISTICS_USE"));
      }
      
      
      StringBuilder sbResult = new StringBuilder(EXPECTED_CAPACITY);
      Iterator<String> iter = alArgs.iterator();
      // Null or empty fragments are skipped, so no active filter yields "". Two fragments A and B
      // give "AND " between them, i.e. "AAND B" unless A ends with its own space, since no space
      // is added before AND.
      while (iter.hasNext())
      {
         String arg = iter.next();
         if (AcsStringUtil.isValidNonEmptyString(arg))
         {
            if (sbResult.length() > 0)
            {
               sbResult.append("AND ");
            }
            sbResult.append(arg);
         }
      }
      return sbResult.toString();
   }
}
