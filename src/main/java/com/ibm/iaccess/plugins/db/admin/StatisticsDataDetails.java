/*
 * Backs a statistic details dialog. show builds the task manager around this bean and asks the
 * data manager to fetch the statistic's frequent values and value ranges. load then copies the
 * statistic's attributes into display strings and parallel item lists before the dialog is
 * invoked. The dialog framework reads and writes these fields through the get, set and is
 * accessors, but only the statistic name and the manual-aging flag feed back into save. save
 * compares those two values with the statistic and, when either differs, sends one change request
 * through the data manager; wereChangesMade reports whether that happened.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;
import com.ibm.iaccess.plugins.db.utils.Statistic;
import com.ibm.iaccess.plugins.db.utils.StatisticColumnData;
import com.ibm.iaccess.plugins.db.utils.StatisticsDataManager;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.UserTaskManager;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

/**
 * This class performs as a data bean for the
 * Statistic Data Details reused dialog.  This dialog provides
 * general statistic details as well as common values and value
 * ranges in the statistic.
 *
 * @see AuimlDataBean 
 */

@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class StatisticsDataDetails extends AuimlDataBean

{

   /**
    * The name of the associated dialog
    */
   final private static String DIALOG_NAME  =  "DBF_Stats_Data_Details";


   /**
    * Fields for the Common Values and Frequent Values.  The Widgets that will use
    * these Strings are SingleListBoxFields.
    */
   private String[]          m_sCommonValuesValue = null;   /**< Common Values selected*/
   /**
    * Each list array holds one ItemDescriptor per displayed row, and each selection array holds
    * the chosen rows. load resets every selection array to an empty array, so nothing starts
    * selected.
    */
   private ItemDescriptor[]  m_idCommonValuesValue = null;   /**< List of Common items*/
   private String[]          m_sCommonValuesCount = null;     /**< Frequent Count selected*/
   private ItemDescriptor[]  m_idCommonValuesCount = null;     /**< List of Frequent items*/

   private String[]          m_sValueRangesLowerValue = null;   /**< Lower Value selected */
   private ItemDescriptor[]  m_idValueRangesLowerValue = null;   /**< List of Lower items */
   private String[]          m_sValueRangesUpperValue = null;   /**< Upper Value selected*/
   private ItemDescriptor[]  m_idValueRangesUpperValue = null;   /**< List of Upper items*/
   private String[]          m_sValueRangesCount = null;     /**< Ranges Count selected*/
   private ItemDescriptor[]  m_idValueRangesCount = null;     /**< List of Ranges items*/


   /**
     * General Tab Values
     */

   private SQLIdentifier      m_statisticName = null;      /**< Statistic name value */
   /**
    * Display strings for the general tab, all filled by load from the statistic. save reads none
    * of them, so edits to these fields are never written back.
    */
   private String             m_sGeneralLastCollected = null;
   private String             m_sGeneralRequester = null;
   private String             m_sGeneralTimeCreated = null;
   private String             m_sGeneralCreator = null;
   private String             m_sGeneralEstCardinality = null;
   private String             m_sGeneralColNullable = null;
   private String             m_sGeneralNumbNulls = null;
   private String             m_sGeneralRowsWhenCollected = null;
   private String             m_sGeneralCurrentRows = null;
   private String             m_sGeneralUpdatesWhenCollected = null;
   private String             m_sGeneralCurrentUpdates = null;
   private String             m_sGeneralTranslation = null;
   private String             m_sGeneralTranslationTable = null;
   private String             m_sGeneralStatisticSize = null;



   /**
    * True for '*USER' representing manual collection, 
    * false for '*SYS' representing system collection.
    */

   private boolean            m_bGeneralAgeManually = false;
         
   private StatisticsDataManager m_dataManager = null;       /**<  StatisticsDataManager */
   private Statistic m_statistic = null;                     /**<  Statistic whose details are shown */
   private UserTaskManager    m_utmOfInvoker =null;          /**< Reference to invoker */
   private boolean            m_bChangesMade = false;        /**< true once save detects changes */


     /**
      * Constructor for the StatisticsDataDetails.
      *
      * @param dataManager  the StatisticsDataManager
      */
  public StatisticsDataDetails(StatisticsDataManager dataManager, Statistic statistic, DBEnvironment env, UserTaskManager utm)
  {
    // The constructor only stores references and fetches no data. show fetches the ranges and
    // frequent values before load runs, because load reads both from the statistic.
    m_dataManager = dataManager;
    m_statistic = statistic;
    m_env = env;
	m_utmOfInvoker = utm;
  }


  /**
   *  Display the Statistic Data Details window
   */
  public void show()
  {
    // The outer catch covers failures in building the task manager, in load and in invoke. For
    // example, load throws if the statistic has no columns. In each case the failure is logged and
    // a generic message is shown, owned by the invoker's task manager.
    try
    {
      // display statistic data details page
      m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBFMRI2", null, DIALOG_NAME,
					 new DataBean[] {this}, null, m_utmOfInvoker, this.getClass().getClassLoader() ); 

      try
      {
        // This call must come before load, which builds its lists from the statistic's common
        // values and value ranges.
        m_dataManager.getStatisticRangesAndFrequentValues(m_statistic);    
      }
      catch (Exception e){
         // If the fetch fails, the return skips both load and invoke, so the dialog never opens.
         // The user sees only the statistics-unavailable message, owned by the invoker.
         Utils.logException("Error calling stats procedure QDBSTLDSS",e);
		 AuimlTaskMessage m = new AuimlTaskMessage(e, 
            1, Utils.mri("STATISTICS_UNAVAILABLE_SEE_HELP"), 2, m_env, m_utmOfInvoker);
         m.display();
		 return;

      }
      load();
      m_utm.invoke();
    }
    catch(Exception e)
    {
      Utils.logException("Failed to launch statistic details", e);
      AuimlTaskMessage m = new AuimlTaskMessage(e, m_env, m_utmOfInvoker);
      m.display();
    }
  }

  /**
   * Accessors for the common values and value ranges fields
   */

  public void setCommonValuesValueSelection(String[] sCommonValuesValue) throws IllegalUserDataException
  {
     // Plain storage used by the framework. load overwrites both the selection arrays and the list
     // arrays, so anything set here before load is lost.
     m_sCommonValuesValue = sCommonValuesValue;
  }

  public String[] getCommonValuesValueSelection()
  {
     return   m_sCommonValuesValue;
  }

  public void  setCommonValuesValueList(ItemDescriptor[] idCommonValuesValue) throws IllegalUserDataException
  {
     // load fills the common value list and the count list pairwise. Row k of one therefore
     // belongs with row k of the other, except in the empty case, where only the value list gets a
     // row.
     m_idCommonValuesValue = idCommonValuesValue;
  }

  public ItemDescriptor[]  getCommonValuesValueList()
  {
     return  m_idCommonValuesValue ;
  }

  public void setCommonValuesCountSelection(String[] sCommonValuesCount) throws IllegalUserDataException
  {
     m_sCommonValuesCount = sCommonValuesCount;
  }

  public String[] getCommonValuesCountSelection()
  {
     return   m_sCommonValuesCount;
  }

  public void  setCommonValuesCountList(ItemDescriptor[] idCommonValuesCount) throws IllegalUserDataException
  {
     m_idCommonValuesCount = idCommonValuesCount;
  }

  public ItemDescriptor[]  getCommonValuesCountList()
  {
     return  m_idCommonValuesCount ;
  }


  public void setValueRangesLowerValueSelection(String[] sValueRangesLowerValue) throws IllegalUserDataException
  {
     // The three range lists are parallel. Row k of the count, lower and upper lists all come from
     // one triple of the statistic's range vector.
     m_sValueRangesLowerValue = sValueRangesLowerValue;
  }

  public String[] getValueRangesLowerValueSelection()
  {
     return   m_sValueRangesLowerValue;
  }

  public void  setValueRangesLowerValueList(ItemDescriptor[] idValueRangesLowerValue) throws IllegalUserDataException
  {
     m_idValueRangesLowerValue = idValueRangesLowerValue;
  }

  public ItemDescriptor[]  getValueRangesLowerValueList()
  {
     return  m_idValueRangesLowerValue ;
  }

  public void setValueRangesUpperValueSelection(String[] sValueRangesUpperValue) throws IllegalUserDataException
  {
     m_sValueRangesUpperValue = sValueRangesUpperValue;
  }

  public String[] getValueRangesUpperValueSelection()
  {
     return   m_sValueRangesUpperValue;
  }

  public void  setValueRangesUpperValueList(ItemDescriptor[] idValueRangesUpperValue) throws IllegalUserDataException
  {
     m_idValueRangesUpperValue = idValueRangesUpperValue;
  }

  public ItemDescriptor[]  getValueRangesUpperValueList()
  {
     return  m_idValueRangesUpperValue ;
  }


  public void setValueRangesCountSelection(String[] sValueRangesCount) throws IllegalUserDataException
  {
     m_sValueRangesCount = sValueRangesCount;
  }

  public String[] getValueRangesCountSelection()
  {
     return   m_sValueRangesCount;
  }

  public void  setValueRangesCountList(ItemDescriptor[] idValueRangesCount) throws IllegalUserDataException
  {
     m_idValueRangesCount = idValueRangesCount;
  }

  public ItemDescriptor[]  getValueRangesCountList()
  {
     return  m_idValueRangesCount ;
  }



  /**
   * Accessors for the general tab fields
   */

  public void setGeneralStatisticName(String name) throws IllegalUserDataException
  {
     // If validation throws IllegalUserDataException, the assignment is skipped and the previous
     // identifier stays. A valid name becomes the identifier that save compares with the
     // statistic's current name.
     m_statisticName = Statistic.validateUserEnteredStatisticName(name, m_env);
  }

  public String  getGeneralStatisticName()
  {
     // Before load runs the identifier is null, and an empty string is shown instead.
     return (m_statisticName == null) ? "" : m_statisticName.toDisplay();
  }

  public void  setGeneralLastCollected(String sGeneralLastCollected) throws IllegalUserDataException
  {
     m_sGeneralLastCollected = sGeneralLastCollected;
  }

  public String  getGeneralLastCollected()
  {
     return  m_sGeneralLastCollected ;
  }

  public void  setGeneralRequester(String sGeneralRequester) throws IllegalUserDataException
  {
     m_sGeneralRequester = sGeneralRequester;
  }

  public String  getGeneralRequester()
  {
     return  m_sGeneralRequester ;
  }

  public void  setGeneralTimeCreated(String sGeneralTimeCreated) throws IllegalUserDataException
  {
     m_sGeneralTimeCreated = sGeneralTimeCreated;
  }

  public String  getGeneralTimeCreated()
  {
     return  m_sGeneralTimeCreated ;
  }

  public void  setGeneralCreator(String sGeneralCreator) throws IllegalUserDataException
  {
     m_sGeneralCreator = sGeneralCreator;
  }

  public String  getGeneralCreator()
  {
     return  m_sGeneralCreator ;
  }

  public void  setGeneralEstCardinality(String sGeneralEstCardinality) throws IllegalUserDataException
  {
     m_sGeneralEstCardinality = sGeneralEstCardinality;
  }

  public String  getGeneralEstCardinality()
  {
     return  m_sGeneralEstCardinality ;
  }

  public void  setGeneralColNullable(String sGeneralColNullable) throws IllegalUserDataException
  {
     m_sGeneralColNullable = sGeneralColNullable;
  }

  public String  getGeneralColNullable()
  {
     return  m_sGeneralColNullable ;
  }

  public void  setGeneralNumbNulls(String sGeneralNumbNulls) throws IllegalUserDataException
  {
     m_sGeneralNumbNulls = sGeneralNumbNulls;
  }

  public String  getGeneralNumbNulls()
  {
     return  m_sGeneralNumbNulls ;
  }

  public void  setGeneralRowsWhenCollected(String sGeneralRowsWhenCollected) throws IllegalUserDataException
  {
     m_sGeneralRowsWhenCollected = sGeneralRowsWhenCollected;
  }

  public String  getGeneralRowsWhenCollected()
  {
     return  m_sGeneralRowsWhenCollected ;
  }

  public void  setGeneralCurrentRows(String sGeneralCurrentRows) throws IllegalUserDataException
  {
     m_sGeneralCurrentRows = sGeneralCurrentRows;
  }

  public String  getGeneralCurrentRows()
  {
     return  m_sGeneralCurrentRows ;
  }

  public void  setGeneralUpdatesWhenCollected(String sGeneralUpdatesWhenCollected) throws IllegalUserDataException
  {
     m_sGeneralUpdatesWhenCollected = sGeneralUpdatesWhenCollected;
  }

  public String  getGeneralUpdatesWhenCollected()
  {
     return  m_sGeneralUpdatesWhenCollected ;
  }

  public void  setGeneralCurrentUpdates(String sGeneralCurrentUpdates) throws IllegalUserDataException
  {
     m_sGeneralCurrentUpdates = sGeneralCurrentUpdates;
  }

  public String  getGeneralCurrentUpdates()
  {
     return  m_sGeneralCurrentUpdates ;
  }

  public void  setGeneralTranslation(String sGeneralTranslation) throws IllegalUserDataException
  {
     m_sGeneralTranslation = sGeneralTranslation;
  }

  public String  getGeneralTranslation()
  {
     return  m_sGeneralTranslation ;
  }

  public void  setGeneralTranslationTable(String sGeneralTranslationTable) throws IllegalUserDataException
  {
     m_sGeneralTranslationTable = sGeneralTranslationTable;
  }

  public String  getGeneralTranslationTable()
  {
     return  m_sGeneralTranslationTable ;
  }

  public void  setGeneralStatisticSize(String sGeneralStatisticSize) throws IllegalUserDataException
  {
     m_sGeneralStatisticSize = sGeneralStatisticSize;
  }

  public String  getGeneralStatisticSize()
  {
     return  m_sGeneralStatisticSize ;
  }

  public void  setGeneralAgeManually(boolean bGeneralAgeManually) throws IllegalUserDataException
  {
     // A true value means save will request "*USER", and false means "*SYS", whenever this differs
     // from the statistic's stored mode.
     m_bGeneralAgeManually = bGeneralAgeManually;
  }

  public boolean  isGeneralAgeManually()
  {
     return  m_bGeneralAgeManually ;
  }


  /**
   * Save user-changed data entered on Statistic Data Details tabs
   */

  @Override
  public void save()
  {
      // The flag is reset first, so the result of an earlier save does not carry over into this
      // one.
      m_bChangesMade = false;
      String newStatAgingMode = "*SAME";

      /*  Determine if the user requested aging mode
       *  ("*SYS" or "*USER") has been altered. 
       */
     
      Object oldAgeInfo = null;
      boolean user = isGeneralAgeManually();       
   
      // The mode is unchanged only for the pairs "*SYS"/unchecked and "*USER"/checked. For
      // example, a stored "*SYS" with the box checked falls to the else branch and requests
      // "*USER". A stored mode other than these two values counts as changed either way.
      if ((m_statistic.getagingMode().equals("*SYS") && (user == false)) ||
           (m_statistic.getagingMode().equals("*USER") && (user == true)) )
      {
          // aging mode is unchanged
          newStatAgingMode = "*SAME";
      }
      else
      {
          m_bChangesMade = true;
          if (user == true)
          {
             newStatAgingMode = "*USER";
          }
          else
          {
             newStatAgingMode = "*SYS";
          }
      }

      /*
       *  If new name is different from the old name, 
       *  pass it on to be changed.   
       *  If the name has not changed, pass null
       *  as the new name.
       */

      SQLIdentifier newStatName = null;

      // A null newStatName tells the data manager to keep the current name. The comparison uses
      // the statistic's identifier equals, so a name entered with different quoting or case may or
      // may not count as new, depending on that method.
      if (!m_statistic.getName().equals(m_statisticName))
      {
         newStatName = m_statisticName;
         m_bChangesMade = true;
      }

      // Both detected changes go out in a single call, and nothing is sent when neither changed.
      // The first argument "9" is passed exactly as written.
      if (m_bChangesMade)
      {     
         try
         {
            AcsLogUtil.logFine("changing values of collection age manually = " + newStatAgingMode);
            AcsLogUtil.logFine("changing values of collection new stat name is = " + newStatName);
        
            m_dataManager.changeStatisticCollection("9",
                                          newStatName, 
                                          newStatAgingMode,
                                          m_statistic.getinternalID(),
                                          m_statistic.getPartitionName());

         }
         catch(Exception e)
         {
            // The error is displayed against this dialog's task manager and not rethrown. The
            // changes flag stays true, so wereChangesMade reflects that a change was detected, not
            // whether it succeeded.
            AuimlTaskMessage m = new AuimlTaskMessage(e, m_env, m_utm);
            m.display();
         }
      }
   }


   /**
    * Lets the caller decide, after the dialog closes, whether its view of the statistic needs
    * refreshing.
    */
   public boolean wereChangesMade()
   {
      return m_bChangesMade;
   }

   /**
   * load Statistic's Data Details Dialog with Details
   */

   @Override
   public void load()
   {
 
     /*
      * Populate all fields with values as necessary
      */

      if (m_statistic.getagingMode().equals("*SYS"))
      {
           // Only "*SYS" maps to unchecked, and any other stored mode loads as checked. This is
           // the reverse of the mapping save uses.
           m_bGeneralAgeManually = false;
      }
      else
      {
           m_bGeneralAgeManually = true;
      }


      // The statistic's own identifier is loaded here. An unedited dialog therefore passes save's
      // name comparison and sends no rename.
      m_statisticName = m_statistic.getName();

      String gmtTime = null;
      Locale locale = AcsEnvironment.getEnvironment().getLocale();
      // The pattern describes the raw timestamps: year-month-day-hour, then minutes and seconds
      // separated by dots. Both the last-collected and created values are parsed with it.
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH.mm.ss",locale); 

      try
      {
         // If parsing fails, the raw timestamp string is shown unchanged instead of the formatted
         // one.
         Date modTime = sdf.parse(m_statistic.getstatsLastModified());
         DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT, locale);
         DateFormat tf = DateFormat.getTimeInstance(DateFormat.MEDIUM, locale);
         String displayDate = df.format(modTime); 
         String displayTime = tf.format(modTime);
         // The display text is the locale's short date, a space, then the locale's medium time.
         gmtTime = displayDate + " " + displayTime;
      }
      catch (ParseException pe)
      {
         Utils.logException("ERROR: Failed to format date/time value", pe);
         gmtTime = m_statistic.getstatsLastModified();
      }

      m_sGeneralLastCollected = gmtTime; 

      try
      {
         // The same reformatting is applied to the creation timestamp. gmtTime is reused and
         // simply overwritten, with the raw string as the fallback again.
         Date modTime = sdf.parse(m_statistic.getcreated());
         DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT, locale);
         DateFormat tf = DateFormat.getTimeInstance(DateFormat.MEDIUM, locale);
         String displayDate = df.format(modTime); 
         String displayTime = tf.format(modTime);
         gmtTime = displayDate + " " + displayTime;
      }
      catch (ParseException pe)
      {
         Utils.logException("ERROR: Failed to format date/time value", pe);
         gmtTime = m_statistic.getcreated();
      }

      m_sGeneralTimeCreated = gmtTime;
      m_sGeneralCreator = m_statistic.getcreator();

      // Positive sizes go through the size formatter with 5 passed as its second argument. A size
      // of 0 or below skips it; for example, 0 becomes the KB message filled with "0".
      if (m_statistic.getStatisticSize() > 0)
          m_sGeneralStatisticSize = Utils.generateDisplaySize(new BigDecimal(m_statistic.getStatisticSize()), 5);
      else
          m_sGeneralStatisticSize = Utils.mri(AcsMriKeys_db.N_KB,((new Integer(m_statistic.getStatisticSize())).toString()));

      // The long counters here and below are shown as plain decimal strings, with no grouping or
      // scaling.
      m_sGeneralEstCardinality = (new Long(m_statistic.getdistinctValues())).toString(); 

      StatisticColumnData column = null;
      // Only the first column is used, for both the nullable flag and the translation table. An
      // empty column list makes get(0) throw, and show's outer catch handles that.
      column = m_statistic.getColumns().get(0);

      m_sGeneralColNullable = column.getnullCapable();
      m_sGeneralNumbNulls = (new Long(m_statistic.getnullValues())).toString(); 
      m_sGeneralRowsWhenCollected = (new Long(m_statistic.getrecords())).toString(); 
      m_sGeneralCurrentRows = (new Long(m_statistic.getcurRecords())).toString(); 
      m_sGeneralUpdatesWhenCollected = (new Long(m_statistic.getnumInsertsUpdatesDeletes())).toString();
      m_sGeneralCurrentUpdates = (new Long(m_statistic.getcurInsUpdDel())).toString(); 
      m_sGeneralRequester = m_statistic.getstatsLastModifiedProfile();

      // The translation code "0" maps to uniquely weighted and "1" to shared weight. Any other
      // value, including a blank one, shows no translation.
      if (m_statistic.gettranslationAttr().equals("0"))
      {
          m_sGeneralTranslation = Utils.mri("UNIQUELY_WEIGHTED_TRANSLATION");
      }
      else if (m_statistic.gettranslationAttr().equals("1"))
      {
          m_sGeneralTranslation = Utils.mri("SHARED_WEIGHT_TRANSLATION");
      }
      else
      {
          m_sGeneralTranslation = Utils.mri("NO_TRANSLATION");
      }

      String tabLibName =  m_statistic.getColumns().get(0).getTranslationTableLib();
      String tabName =  m_statistic.getColumns().get(0).getTranslationTable();

      // The table is shown as blank only when both the library and the table name are blank after
      // trimming. Otherwise they are joined with the environment's separator, so library L and
      // table T with separator S display as "LST".
      if (tabLibName.trim().equals("") && tabName.trim().equals(""))
      {
          m_sGeneralTranslationTable = "";
      }  
      else
      {
          m_sGeneralTranslationTable = tabLibName + m_env.getSeparator() + tabName;
      }  

      Vector commonVector = m_statistic.getCommonValues();
      Vector rangeVector = m_statistic.getvalueRanges();


      Vector tempCommInfo = new Vector();
      Vector tempCommonInfo = new Vector();

      // With no common values, a single "statistics unavailable" row goes into the value list, and
      // the count list stays empty.
      if ((commonVector == null) || (commonVector.size() == 0)) 
      {
          ItemDescriptor idLine = null;
          String content = Utils.mri("STATISTICS_UNAVAILABLE_SEE_HELP");
          idLine = new ItemDescriptor(newDescriptorName(), content);
          idLine.setUserObject(m_statistic);
          tempCommonInfo.add(idLine);
      }
      else   
      {
        // entries come in pairs: count, then value
        for (int i=0; i < commonVector.size(); i++) 
        {
           ItemDescriptor idLine = null;

           AcsLogUtil.logFine("common values " + (String)commonVector.get(i));
           String content = (String)commonVector.get(i);
           // Each row gets a fresh descriptor name and carries the statistic as its user object,
           // whichever list it lands in.
           idLine = new ItemDescriptor(newDescriptorName(), content);
           idLine.setUserObject(m_statistic);
           tempCommInfo.add(idLine);

           i++;
           AcsLogUtil.logFine("common values " + (String)commonVector.get(i));
           content = (String)commonVector.get(i);
           idLine = new ItemDescriptor(newDescriptorName(), content);
           idLine.setUserObject(m_statistic);
           tempCommonInfo.add(idLine);
        }
     }
     // tempCommInfo holds the first entry of each pair and so becomes the count list;
     // tempCommonInfo becomes the value list.
     ItemDescriptor[] tempList = new ItemDescriptor[tempCommInfo.size()];
     tempCommInfo.copyInto(tempList);
     m_sCommonValuesCount = new String[0];
     m_idCommonValuesCount = tempList;

     tempList = new ItemDescriptor[tempCommonInfo.size()];
     tempCommonInfo.copyInto(tempList);
     m_sCommonValuesValue = new String[0];
     m_idCommonValuesValue = tempList;



     Vector tempRangeInfo = new Vector();
     Vector tempLowerInfo = new Vector();
     Vector tempUpperInfo = new Vector();

     // With no ranges, the "unavailable" row goes only into the lower-value list, leaving the
     // count and upper lists empty.
     if ((rangeVector == null) || (rangeVector.size() == 0)) 
     {
          ItemDescriptor idLine = null;
          String content = Utils.mri("STATISTICS_UNAVAILABLE_SEE_HELP");
          idLine = new ItemDescriptor(newDescriptorName(), content);
          idLine.setUserObject(m_statistic);
          tempLowerInfo.add(idLine);
     }
     else
     {
        // entries come in triples: count, lower value, upper value
        for (int i=0; i < rangeVector.size(); i++) 
        {
           ItemDescriptor idLine = null;

           AcsLogUtil.logFine("value range " + (String)rangeVector.get(i));
           String content = (String)rangeVector.get(i);
           idLine = new ItemDescriptor(newDescriptorName(), content);
           idLine.setUserObject(m_statistic);
           tempRangeInfo.add(idLine);

           i++;
           AcsLogUtil.logFine("value range " + (String)rangeVector.get(i));
           content = (String)rangeVector.get(i);
           idLine = new ItemDescriptor(newDescriptorName(), content);
           idLine.setUserObject(m_statistic);
           tempLowerInfo.add(idLine);

           i++;
           AcsLogUtil.logFine("value range " + (String)rangeVector.get(i));
           content = (String)rangeVector.get(i);
           idLine = new ItemDescriptor(newDescriptorName(), content);
           idLine.setUserObject(m_statistic);
           tempUpperInfo.add(idLine);
        }
    }

    // Each temporary vector is copied into an array sized to match, and every selection is
    // cleared, so all three range lists start with nothing selected.
    tempList = new ItemDescriptor[tempRangeInfo.size()];
    tempRangeInfo.copyInto(tempList);
    m_sValueRangesCount = new String[0];
    m_idValueRangesCount = tempList;

    tempList = new ItemDescriptor[tempLowerInfo.size()];
    tempLowerInfo.copyInto(tempList);
    m_sValueRangesLowerValue = new String[0];
    m_idValueRangesLowerValue = tempList;

    tempList = new ItemDescriptor[tempUpperInfo.size()];
    tempUpperInfo.copyInto(tempList);
    m_sValueRangesUpperValue = new String[0];
    m_idValueRangesUpperValue = tempList;

  }
}
