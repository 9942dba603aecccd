package com.ibm.iaccess.journal;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;
import com.ibm.as400.data.ProgramCallDocument;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsPair;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Data bean behind the journal receiver properties panel: load() fills the label fields from the
 * receiver attributes, and verifyChanges() writes the edited description back with CHGOBJD.
 */
@Copyright("Licensed Materials - Property of IBM\n" +
           "5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\n" +
           "All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class ReceiverProperties implements DataBean, TaskActionListener {

  private static final String RECEIVERS_PANEL_PROPERTIES = "JorecProperties";
  private final AS400 m_as400;
  private UserTaskManager m_utm;
  private Runnable m_runOnOk = null;
  private final String m_receiverName;
  private final String m_schema;
  private final String m_dbName;
  /**
   * Set only as a side effect of getRemoteJrnlType during load(), and read later in the same
   * load() to decide whether the Remote tab is shown.
   */
  private boolean isRemote ;
  private final ArrayList<AcsPair<String, String>> m_schemaNames;

  /**
   * schemaNames is kept only so it can be passed on when the journal properties panel is opened
   * from this one.
   */
  public ReceiverProperties( AS400 as400, String dbName,String schema, String receiverName,ArrayList<AcsPair<String, String>> schemaNames) {
    m_as400 = as400;
    m_dbName = dbName;
    m_schema = schema;
    m_receiverName = receiverName;
    m_schemaNames = schemaNames;
  }

  /**
   * set the runnable that the UTM will run on on OK.
   *
   * @param toRun the runnable to run on OK, may be null.
   */
  public void setRunOnOk( Runnable toRun) {
    m_runOnOk = toRun;
  }

  /**
   * Builds the task manager, loads the data, then opens the dialog. Any exception is logged here,
   * including a NumberFormatException from the numeric conversions in load().
   */
  public void show() {
    try {
      // m_utm must exist before load() runs, because load() enables and hides panel elements
      // through it.
      m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.receivers", null,
          RECEIVERS_PANEL_PROPERTIES, new DataBean[] {this}, null, null,
          getClass().getClassLoader());
      m_utm.addTaskActionListener(this);
      load();
      // The caption is formatted after load() and uses the schema and receiver name given to the
      // constructor, not the values read from the system.
      String caption = MessageFormat.format(JournalUtils.mri("RECEIVER_PROPERTIES_TITLE"), m_schema, m_receiverName,JournalUtils.getSystemAndDatabaseForTitle(m_as400,m_dbName));
      m_utm.setCaptionText(RECEIVERS_PANEL_PROPERTIES, caption);
      // The Button3 element is never shown on this panel.
      m_utm.setShown("Button3", false);
      // Pushes the values stored by the setters in load() into the panel before it is shown.
      m_utm.refreshAllElements();
      m_utm.invoke();
    } catch (Exception e) {
      JournalUtils.logException("Error on journal receiver properties ", e);
    }
  }

  /**
   * Load the attributes of the journal receiver into the fields of the properties panel
   */
  public void load() {
    // Every value below comes from this one call. A PcmlException while reading it is logged and
    // ends the load, leaving the remaining fields at whatever they held before.
    ProgramCallDocument pcmlDoc = JournalUtils.callingjrnrcv(m_as400, m_schema, m_receiverName);
    
    try {
      setLaJoName((String)pcmlDoc.getValue("qjorjri.receiver.journalname"));
      // This relies on setLaJoName having just run. A receiver with no journal (*NONE) has nothing
      // to open, so the journal properties button is disabled.
      if (m_sLaJoName.equals("*NONE")) m_utm.setEnabled("JoRecProp-General.BtnJrnPro", false);
      setLaLibName((String)pcmlDoc.getValue("qjorjri.receiver.jrnlibname"));
      setLaStatusT(getStatusDescription((String)pcmlDoc.getValue("qjorjri.receiver.status")));
      setLaAttDT(getShortDateTime((String)pcmlDoc.getValue("qjorjri.receiver.adt")));
      setLaDetDT(getShortDateTime((String)pcmlDoc.getValue("qjorjri.receiver.ddt")));
      setLaSavedDT(getShortDateTime((String)pcmlDoc.getValue("qjorjri.receiver.sdt")));
      setEdBxDescription((String)pcmlDoc.getValue("qjorjri.receiver.text"));
      setLaTranPendT(getYesNoString( (String)pcmlDoc.getValue("qjorjri.receiver.pendt"))); 
      
      String tempString = (String)pcmlDoc.getValue("qjorjri.receiver.prevjrnrcvname");
      // An empty previous receiver name means there is no previous receiver, so both the name and
      // library labels are hidden rather than left blank.
      if (tempString.equals("")) {
        m_utm.setShown("JoRecProp-General.LaPrevRN", false);
        m_utm.setShown("JoRecProp-General.LaPrevLib", false);
      }
      else {
         setLaPrevRN(tempString);
         setLaPrevLib((String)pcmlDoc.getValue("qjorjri.receiver.prevjrnrcvlibname")); 
      }
      
      tempString = (String)pcmlDoc.getValue("qjorjri.receiver.nextjrnrcvname");
      // The same rule applies to the next receiver: an empty name hides both labels.
      if (tempString.equals("")) {
         m_utm.setShown("JoRecProp-General.LaNextRcv", false);
         m_utm.setShown("JoRecProp-General.LaNextLib", false); 
      }
      else {
         setLaNextRcv(tempString);
         setLaNextLib((String)pcmlDoc.getValue("qjorjri.receiver.nextjrnrcvlibname"));
      }
     
      // Round-tripping through Long drops leading zeros, so "0000042" is shown as "42". A
      // non-numeric value throws NumberFormatException, which this method does not catch.
      setLaNumEntriesT(Long.valueOf((String)pcmlDoc.getValue("qjorjri.receiver.numbjrnentriesL")).toString());
      setLaFirstSeqNumberT(Long.valueOf((String)pcmlDoc.getValue("qjorjri.receiver.fsnL")).toString());
      setLaLastSeqNumberT(Long.valueOf((String)pcmlDoc.getValue("qjorjri.receiver.lsnL")).toString());
      setLaMaxEntryT(Long.valueOf((String)pcmlDoc.getValue("qjorjri.receiver.maxeedlL")).toString());
      setLaMaxNullT(String.valueOf(pcmlDoc.getValue("qjorjri.receiver.maxnvi")));
      setLaSizeT(String.valueOf(pcmlDoc.getValue("qjorjri.receiver.size")));
      setLaStoSpaceThT(String.valueOf(pcmlDoc.getValue("qjorjri.receiver.threshold")));
      // The general page passes true, so an empty device name is shown as the ASP number instead.
      setLaDiskPoolT(getASPName((String)pcmlDoc.getValue("qjorjri.receiver.aspdevname"),true,(Integer)pcmlDoc.getValue("qjorjri.receiver.asp")));
      setLaMinEntryDataT(getYesNoString((String)pcmlDoc.getValue("qjorjri.receiver.minedda")));
      
      setLaMinEntryFilesT(getMinEntryDataF((String)pcmlDoc.getValue("qjorjri.receiver.minedf")));
      setLaMaxOptT(getReceiverMaxOpt((String)pcmlDoc.getValue("qjorjri.receiver.recmaxopt")));
      setLaMinFixLengthT(getMinFixLenghtT((String)pcmlDoc.getValue("qjorjri.receiver.minfixlen")));
      setLaMinFixLengthD(getFixLenData((String)pcmlDoc.getValue("qjorjri.receiver.fldjob"),(String)pcmlDoc.getValue("qjorjri.receiver.fldusr"),(String)pcmlDoc.getValue("qjorjri.receiver.fldpgm"),(String)pcmlDoc.getValue("qjorjri.receiver.fldpgmlib"),(String)pcmlDoc.getValue("qjorjri.receiver.fldsysseq"),(String)pcmlDoc.getValue("qjorjri.receiver.fldrmtadr"),(String)pcmlDoc.getValue("qjorjri.receiver.fldthd"),(String)pcmlDoc.getValue("qjorjri.receiver.fldrluw"),(String)pcmlDoc.getValue("qjorjri.receiver.fldrxid")));
      // This call must stay ahead of the isRemote check below, because it is what sets isRemote.
      setLaRemoteJoT(getRemoteJrnlType((String)pcmlDoc.getValue("qjorjri.receiver.remjrntype")));
      setLaRedirectRecLib((String)pcmlDoc.getValue("qjorjri.receiver.redjrnrcvlib"));
      setLaJoT((String)pcmlDoc.getValue("qjorjri.receiver.localjrnname"));
      setLaJoLibT((String)pcmlDoc.getValue("qjorjri.receiver.localjrnlibname"));
      setLaSys((String)pcmlDoc.getValue("qjorjri.receiver.localjrnsystem"));
      setLaDskPool(getASPName((String)pcmlDoc.getValue("qjorjri.receiver.localjrnaspgn"),false,0));
      setLaRecLibT((String)pcmlDoc.getValue("qjorjri.receiver.localjrnrcvlibname"));
      setLaJoUT((String)pcmlDoc.getValue("qjorjri.receiver.sourcejrnname"));
      setLaJoLibUT((String)pcmlDoc.getValue("qjorjri.receiver.sourcejrnlibname"));
      setLaSysUT((String)pcmlDoc.getValue("qjorjri.receiver.sourcejrnsystem"));
      setLaDiskPoolUT1(getASPName((String)pcmlDoc.getValue("qjorjri.receiver.srcjrnaspgn"),false,0));
      setLaRecLibUT((String)pcmlDoc.getValue("qjorjri.receiver.srcjrnrcvlibname"));
      // isRemote reflects the remote journal type read above: an empty value or "0" means local.
      if (!isRemote) {
        m_utm.setShown("JoRecprop-Remote", false); // we are not remote so we need to hide this tab 
        m_utm.refreshAllElements();
      }        
       
      // Filtering attributes are only loaded at release V7R1M0 or later. Below that, the tab is
      // hidden.
      if (JournalUtils.atVRMOrHigher(m_as400, JournalUtils.V7R1M0))
         loadRemoteFilteringInfo(pcmlDoc);
      else
         //not at right release, so don't need to display this interface 
         m_utm.setShown("JoRecProp-Filtering", false);
     

    } 
    catch( PcmlException pcmle ){
      AcsLogUtil.logSevere(pcmle);
    }
  }

  /**
   * The journal button opens the properties of the journal named by the library and journal fields
   * that load() filled.
   */
  public void actionPerformed(TaskActionEvent event) {
    if (event.getActionCommand().equals("JoRecProp-General.BtnJrnPro")) {
      new JournalProperties(m_as400, m_dbName, m_sLaLibName, m_sLaJoName, m_schemaNames).show();
    }
  }

  /**
   * Called from the load() menthod, this method loads the remote filtering data into
   * the Receiver Properties dialog.
   * @param  pcmlDocument the PCML document
   * @throws PcmlException if a PCML call failes
   */
  private void loadRemoteFilteringInfo(ProgramCallDocument pcmlDocument) throws PcmlException {
     
     // A local journal ("0") or a receiver whose entries are not filtered ("1" is required) hides
     // the Filtering tab and loads none of its data.
     String tempString = (String)pcmlDocument.getValue("qjorjri.receiver.remjrntype");   
      // if entry is being filtered, show the data used for the filtering, else "Filtering" should not be shown at all.
     if ( tempString.equals("0") || !((String)pcmlDocument.getValue("qjorjri.receiver.JournalEntriesFiltered")).equals("1") ) {
         m_utm.setShown("JoRecProp-Filtering", false);       
     }
     else {
         if (((String)pcmlDocument.getValue("qjorjri.receiver.FilterByObject")).equals("1"))
            m_sLaObjectFiltering = JournalUtils.mri("YES"); //"Object Filtering" is "Yes"
         else
            m_sLaObjectFiltering = JournalUtils.mri("NO");  // "Object Filtering" is "No"
         
         if (((String)pcmlDocument.getValue("qjorjri.receiver.FilterImages")).equals("1"))
            m_sLaImagesFiltering = JournalUtils.mri("BEFORE"); //"Images Filtering" is "Before"
         else
            m_sLaImagesFiltering = JournalUtils.mri("NONE");  // "Images Filtering" is "None"
                
         // load the program filter table.
         m_idTbFilteredPGMList = new ArrayList<ItemDescriptor[]>();

         if (m_idTbFilteredPGMList != null) {
            m_idTbFilteredPGMList.clear(); // clear the table if it has something already in it 
          }
         
         // One table row is added per filtered program, in PCML order. With a count of zero the
         // table stays empty.
         int numProgramsFiltered = pcmlDocument.getIntValue("qjorjri.receiver.NumberOfProgramTofilter"); 
        // Go through each program. For each program, get the library and program
         // and add it to the Filtered Program list.
         String lirary , program ;
         // The PCML indexed getValue takes the element position as an int array, so one array is
         // reused and its single slot is rewritten on each pass.
         final int [] index = new int [1] ;

         for (int i = 0 ; i < numProgramsFiltered;i++) {           
            index[0]= i ;
            lirary = (String) pcmlDocument.getValue("qjorjri.receiver.FilterByProgram.Lirary", index);
            program = (String) pcmlDocument.getValue("qjorjri.receiver.FilterByProgram.Program", index);

            ItemDescriptor[] programRow = new ItemDescriptor[2];
            // Item names are "pgm" and "lib" plus the row number, so they stay unique across rows.
            // The program goes in column 0 and the library in column 1.
            programRow[0] = new ItemDescriptor("pgm" + i, program);
            programRow[1] = new ItemDescriptor("lib" + i, lirary);
            m_idTbFilteredPGMList.add(programRow);
         }

         // fill in the rest of the needed to show the program filters table.
         m_cdTbFilteredPGMListStructure = new ColumnDescriptor[] {};
         m_iTbFilteredPGMListSelection = new int[] {};
      }
   }   
   /** 
   *  Concatenate together all the fld data to create the List of all the data
   *  displayed in the Min Fix Lenght Data lable in the General tab.
   *  @param  List of all the Fld data
   *  @return resultList the List that has all the data displayed in the Min Fix lenght Data lable
   */
  private String getFixLenData(String sLaJOB, String sLaUSR, String sLaPGM, String sLaPgmLib,String sLaSysSeq, String sLaRmtAdr, 
                               String sLaTHD, String sLaRLUW, String sLaRXID) {
    // Builds a comma-separated list of the field names whose flag is "1", in a fixed order. Only
    // an exact "1" counts as set.
    String result = "";
   
    if (sLaJOB.equals("1")) result = JournalUtils.mri("JOB_NAME");
    if (sLaUSR.equals("1")) result = result + ", " + JournalUtils.mri("USER_NAME");
    if (sLaPGM.equals("1")) result = result + ", " + JournalUtils.mri("PROGRAM_NAME");
    if (sLaPgmLib.equals("1")) result = result + ", " + JournalUtils.mri("PROGRAM_LIBRARY");
    if (sLaSysSeq.equals("1")) result = result + ", " + JournalUtils.mri("SYSTEM_SEQ_NUMBER");
    if (sLaRmtAdr.equals("1")) result = result + ", " + JournalUtils.mri("REMOTE_ADDRESS");
    if (sLaTHD.equals("1")) result = result + ", " + JournalUtils.mri("THREAD_ID");
    if (sLaRLUW.equals("1")) result = result + ", " + JournalUtils.mri("LOGICAL_UNIT_OF_WORK");
    if (sLaRXID.equals("1")) result = result + ", " + JournalUtils.mri("TRANSACTION_ID");
    // Every item after the first is added with a leading ", ". When the job flag is off, the list
    // starts with one, and it is removed here. For example, with only the user and program flags
    // set, ", User, Program" becomes "User, Program". With no flags set, the result is "".
    if (result.startsWith(", ")) result = result.substring(2,result.length());
       
    return result;
  }
  /**
   * Translate the ASP device name of an AS400 object attribute to what will be displayed in the panel.
   * An empty name is shown as the ASP number when requested, *SYSBAS as the system disk pool.
   *
   * @return the ASP name to display
   */
  private String getASPName(String inAsp, boolean empty, int asp) {

    // Only an empty name combined with the flag returns the number, so for example an empty name
    // with asp 1 gives "1". Any name other than *SYSBAS is shown unchanged.
    String aspName = inAsp;

    if (aspName.equals("") && empty) { // empty really means we are showing the "Disk Pool " value in the general page
      return  String.valueOf(asp);
    }
    else if (aspName.equals("*SYSBAS"))
      aspName = JournalUtils.mri("SYSTEM_DISK_POOL");

    return aspName;
  }

  /**
   * Using the jor020100_remjrntype value, determine if the journal is a remote journal.
   *
   * @param jor020100_remjrntype
   *          = "" or 0: local journal.
   *          = 1: remote journal of type 1.
   *          = 2: remote journal of type 2.
   * @return string for the type of remote journal, or "" for a local journal
   */
  private String getRemoteJrnlType(String jor020100_remjrntype) {
    // Sets isRemote for any value other than "" or "0". An unknown non-zero type still counts as
    // remote but is shown as "".
    String result = "";

    // type of journal, maybe changed based on following validations
    if (jor020100_remjrntype.equals("") || jor020100_remjrntype.equals("0")) {
      isRemote = false ;
    } else {
      isRemote = true ;
      if (jor020100_remjrntype.equals("1")) {
        result  =  JournalUtils.mri("TYPE_1");
      }
      else if (jor020100_remjrntype.equals("2")) {
        result =  JournalUtils.mri("TYPE_2");
      }
      else {
        result = "";
      }
       
    }
    return  result;
  }

  /**
   * Converts the value of jor008200_minfixlen, RCVA0300, retreived into what will be presented in the iSeries Navigator GUI.
   *
   * @param jor008200_minfixlen
   *          = '0' shown as "Yes".
   *          = '1' shown as "No".
   * @return menthod returns what will be presented in the iSeries Navigator GUI
   */
  private String getMinFixLenghtT(String jor008200_minfixlen) {

    String result = "";

    // "0" maps to Yes and "1" maps to No. Any other value, including "", gives "".
    if (jor008200_minfixlen.equals("")) {
      result = "";
    } else {
      if (jor008200_minfixlen.equals("0")) 
         result = JournalUtils.mri("YES");
      else if (jor008200_minfixlen.equals("1"))
         result = JournalUtils.mri("NO");
    }
    return result;
  }

  /**
   * Converts the value of jor009400_recmaxopt, RCVA0300, retreived into what will be presented in the iSeries Navigator GUI.
   *
   * @param jor009400_recmaxopt
   *          = '' or '0' no option.
   *          = '1', '2' or '3' the corresponding receiver maximum option.
   * @return method returns what will be presented in the iSeries Navigator GUI ("None, Option 1:, Option 2:, Option 3: or "")
   */
  private String getReceiverMaxOpt(String jor009400_recmaxopt) {

    String result = "";

    // Any value other than "", "0", "1", "2" or "3" gives "".
    if (jor009400_recmaxopt.equals("") || jor009400_recmaxopt.equals("0")) {
      result = JournalUtils.mri("NONE");
    } else {
      if (jor009400_recmaxopt.equals("1")){
        result =  JournalUtils.mri("OPTION1");
      }
      else if (jor009400_recmaxopt.equals("2")){
        result = JournalUtils.mri("OPTION2");
      }
      else if (jor009400_recmaxopt.equals("3")){
        result = JournalUtils.mri("OPTION3");
      }
      else
        result = "";
    }

    return result;
  }

  /**
   * Converts the value of jor006600_minedf, RCVA0300, retreived into what will be presented in the iSeries Navigator GUI.
   *
   * @param jor006600_minedf
   *          = '0' no minimizing of entry data for files.
   *          = '1' minimized at the record level.
   *          = '2' minimized at the field boundaries.
   * @return method returns what will be presented in the iSeries Navigator GUI ("No, Record Level, Field Boundaries or "")
   */
  private String getMinEntryDataF(String jor006600_minedf) {
    String result = "";

    // Integer.valueOf throws NumberFormatException on "" or non-digits, so the input must be
    // numeric. Numbers outside 0 to 2 give "".
    switch (Integer.valueOf(jor006600_minedf)) {
      case 0:
        result = JournalUtils.mri("NO");
        break;
      case 1:
        result = JournalUtils.mri("RECORD_LEVEL");
        break;
      case 2:
        result = JournalUtils.mri("FIELD_BOUNDARIES");
        break;
      default:
        result = "";
    }
    return result;
  }

  /**
   * Converts a '0'/'1' value, RCVA0300, retreived into what will be presented in the iSeries Navigator GUI.
   *
   * @param jor002600_mindedd
   *          = '0' No.
   *          = '1' Yes.
   * @return method returns what will be presented in the iSeries Navigator GUI ("Yes", "No") or ("")
   */
  private String getYesNoString(String jor002600_mindedd) {
    String result = "";

    // The input must be numeric, or NumberFormatException is thrown. Values other than 0 and 1
    // give "".
    switch (Integer.valueOf(jor002600_mindedd)) {
      case 0:
        result = JournalUtils.mri("NO");
        break;
      case 1:
        result = JournalUtils.mri("YES");
        break;
      default:
        result = "";
    }
    return result;
  }

  /**
   * Converts the value of jor000400_status, RCVA0300, retreived into what will be presented in the iSeries Navigator GUI.
   *
   * @param jor000400_status
   *          = 1 Attached.
   *          = 2 Online.
   *          = 3 Saved.
   *          = 4 Freed.
   *          = 5 Partial.
   *          = 6 Empty.
   * @return method returns what will be presented in the iSeries Navigator GUI ("Attached", "Online", "Saved", "Freed", "Partial", "Empty" or "")
   */
  private String getStatusDescription(String jor000400_status) {
    String result = "";

    // The input must be numeric, or NumberFormatException is thrown. Values outside 1 to 6 give
    // "".
    switch (Integer.valueOf(jor000400_status)) {
      case 1:
        result = JournalUtils.mri("ATTACHED");
        break;
      case 2:
        result = JournalUtils.mri("ONLINE");
        break;
      case 3:
        result = JournalUtils.mri("SAVED");
        break;
      case 4:
        result = JournalUtils.mri("FREED");
        break;
      case 5:
        result = JournalUtils.mri("PARTIAL");
        break;
      case 6:
        result = JournalUtils.mri("EMPTY");
        break;
      default:
        result = "";
    }
    return result;
  }

  /**
   * Returns a date string in the short date and time format associated with the user's locale. The
   * base format is first converted to a value that Calendar can work with before converting to the
   * locale format.
   *
   * @param base
   *          String in CYYMMDDHHMMSS format, where century 1 means 2000 and otherwise 1900
   * @return String comprising of the new date in locale format, or "" for an all zero value.
   */
  public String getShortDateTime(String base) {

    // The layout is positions 0 for the century, 1 to 2 for the year, 3 to 4 for the month, 5 to 6
    // for the day, 7 to 8 for the hour, 9 to 10 for the minutes and 11 to 12 for the seconds, so
    // at least 13 characters are needed.
    int year;
    
    // An all-zero stamp means there is no date, and it is shown as blank instead of being
    // converted.
    if (base.equals("0000000000000")) return "";
    
    // Any century digit other than '1' is taken as 1900.
    if (base.charAt(0) == '1') { // Verifyng the first position is a 1 add 2000 to the first 2 digit of second and third position else we add a 1900.
      year = 2000;
    }
    else {
      year = 1900;
    }

    int month = Integer.valueOf( base.substring(3, 5)).intValue(); // get month (1 - 12)
    int day = Integer.valueOf(base.substring(5,7)).intValue();  // get day  
    int hour = Integer.valueOf(base.substring(7,9)).intValue(); //  get hour
    int min =  Integer.valueOf(base.substring(9,11)).intValue(); // get minutes
    int sec = Integer.valueOf(base.substring(11,13)).intValue(); // get seconds

    // Calendar months start at 0, so a stored month of 04 becomes 3.
    month--; //moves to offset for the Calendar API (0 - 11).
    year+= Integer.valueOf( base.substring(1, 3)).intValue(); // get year

    // The milliseconds keep the current time's value, because set() does not clear them. Only the
    // short format, which shows no milliseconds, is used.
    Calendar cal = Calendar.getInstance(AcsEnvironment.getEnvironment().getLocale());
    cal.set(year, month, day, hour, min, sec);
    DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT,
        AcsEnvironment.getEnvironment().getLocale());
    
    return df.format(cal.getTime());

  }
  
  /**
   * Called when the user confirms the panel. The description is written with CHGOBJD, and the
   * panel closes only when the command succeeds.
   */
  public void verifyChanges() throws IllegalUserDataException {  
    
    StringBuilder description = new StringBuilder();  
    
    // An empty description is sent as TEXT(*BLANK), since an empty quoted string is not used.
    if (!m_sEdBxDescription.equals("")) {
        // single quotes inside the CL text parameter must be doubled
        m_sEdBxDescription = m_sEdBxDescription.replaceAll("'", "''");  
        description.append("CHGOBJD OBJ("+m_schema+"/"+m_receiverName+") OBJTYPE(*JRNRCV) TEXT('"+m_sEdBxDescription+"')");
  
         }
    else
       description.append("CHGOBJD OBJ("+m_schema+"/"+m_receiverName+") OBJTYPE(*JRNRCV) TEXT(*BLANK)");
    
    if (JournalUtils.cmdcall(m_as400, description.toString(), false, JournalUtils.getSwingContainer(m_utm))) {
      // The panel is disposed before the caller's callback runs, so the callback never sees an
      // open dialog.
      m_utm.dispose();
      if (m_runOnOk != null) {
        m_runOnOk.run();
      }
    }
    else {// on error throw this type of message
      // Throwing keeps the dialog open so the user can correct the value and try again.
      throw new IllegalUserDataException(); // focus stays in same field.       
    }
  }
  

  // Methods from the DataBean interface
  public void save() {
  }

  public Capabilities getCapabilities() {
    return null;
  }

  private String m_sLaJoName; // JoRecProp-General.LaJoName LABEL

  public void setLaJoName(String aString) throws IllegalUserDataException {
    m_sLaJoName = aString;
  }

  public String getLaJoName() {
    return m_sLaJoName;
  }

  private String m_sLaLibName; // JoRecProp-General.LaLibName LABEL

  public void setLaLibName(String aString) throws IllegalUserDataException {
    m_sLaLibName = aString;
  }

  public String getLaLibName() {
    return m_sLaLibName;
  }

  private String m_sLaStatusT; // JoRecProp-General.LaStatusT LABEL

  public void setLaStatusT(String aString) throws IllegalUserDataException {
    m_sLaStatusT = aString;
  }

  public String getLaStatusT() {
    return m_sLaStatusT;
  }

  private String m_sLaTranPendT; // JoRecProp-General.LaTranPendT LABEL

  public void setLaTranPendT(String aString) throws IllegalUserDataException {
    m_sLaTranPendT = aString;
  }

  public String getLaTranPendT() {
    return m_sLaTranPendT;
  }

  private String m_sLaAttDT; // JoRecProp-General.LaAttDT LABEL

  public void setLaAttDT(String aString) throws IllegalUserDataException {
    m_sLaAttDT = aString;
  }

  public String getLaAttDT() {
    return m_sLaAttDT;
  }

  private String m_sLaDetDT; // JoRecProp-General.LaDetDT LABEL

  public void setLaDetDT(String aString) throws IllegalUserDataException {
    m_sLaDetDT = aString;
  }

  public String getLaDetDT() {
    return m_sLaDetDT;
  }

  private String m_sLaSavedDT; // JoRecProp-General.LaSavedDT LABEL

  public void setLaSavedDT(String aString) throws IllegalUserDataException {
    m_sLaSavedDT = aString;
  }

  public String getLaSavedDT() {
    return m_sLaSavedDT;
  }

  public String[] getEdBxDescriptionSuggestionList( String currentValue ) {
    return null;
  }

  private String m_sEdBxDescription; // JoRecProp-General.EdBxDescription text

  public void setEdBxDescription(String aString) throws IllegalUserDataException {
    m_sEdBxDescription = aString;
  }

  public String getEdBxDescription() {
    return m_sEdBxDescription;
  }

  private String m_sLaPrevRN; // JoRecProp-General.LaPrevRN LABEL

  public void setLaPrevRN(String aString) throws IllegalUserDataException {
    m_sLaPrevRN = aString;
  }

  public String getLaPrevRN() {
    return m_sLaPrevRN;
  }

  private String m_sLaPrevLib; // JoRecProp-General.LaPrevLib LABEL

  public void setLaPrevLib(String aString) throws IllegalUserDataException {
    m_sLaPrevLib = aString;
  }

  public String getLaPrevLib() {
    return m_sLaPrevLib;
  }

  private String m_sLaNextRcv; // JoRecProp-General.LaNextRcv LABEL

  public void setLaNextRcv(String aString) throws IllegalUserDataException {
    m_sLaNextRcv = aString;
  }

  public String getLaNextRcv() {
    return m_sLaNextRcv;
  }

  private String m_sLaNextLib; // JoRecProp-General.LaNextLib LABEL

  public void setLaNextLib(String aString) throws IllegalUserDataException {
    m_sLaNextLib = aString;
  }

  public String getLaNextLib() {
    return m_sLaNextLib;
  }

  private String m_sLaNumEntriesT;

  public void setLaNumEntriesT(String aString) throws IllegalUserDataException {
    m_sLaNumEntriesT = aString;
  }

  public String getLaNumEntriesT() {
    return m_sLaNumEntriesT;
  }

  private String m_sLaFirstSeqNumberT;

  public void setLaFirstSeqNumberT(String aString) throws IllegalUserDataException {
    m_sLaFirstSeqNumberT = aString;
  }

  public String getLaFirstSeqNumberT() {
    return m_sLaFirstSeqNumberT;
  }

  private String m_sLaLastSeqNumberT;

  public void setLaLastSeqNumberT(String aString) throws IllegalUserDataException {
    m_sLaLastSeqNumberT = aString;
  }

  public String getLaLastSeqNumberT() {
    return m_sLaLastSeqNumberT;
  }

  private String m_sLaMaxEntryT;

  public void setLaMaxEntryT(String aString) throws IllegalUserDataException {
    m_sLaMaxEntryT = aString;
  }

  public String getLaMaxEntryT() {
    return m_sLaMaxEntryT;
  }

  private String m_sLaMaxNullT;

  public void setLaMaxNullT(String aString) throws IllegalUserDataException {
    m_sLaMaxNullT = aString;
  }

  public String getLaMaxNullT() {
    return m_sLaMaxNullT;
  }

  private String m_sLaMinEntryDataT;

  public void setLaMinEntryDataT(String aString) throws IllegalUserDataException {
    m_sLaMinEntryDataT = aString;
  }

  public String getLaMinEntryDataT() {
    return m_sLaMinEntryDataT;
  }

  private String m_sLaMinEntryFilesT;

  public void setLaMinEntryFilesT(String aString) throws IllegalUserDataException {
    m_sLaMinEntryFilesT = aString;
  }

  public String getLaMinEntryFilesT() {
    return m_sLaMinEntryFilesT;
  }

  private String m_sLaMaxOptT;

  public void setLaMaxOptT(String aString) throws IllegalUserDataException {
    m_sLaMaxOptT = aString;
  }

  public String getLaMaxOptT() {
    return m_sLaMaxOptT;
  }

  private String m_sLaMinFixLengthT;

  public void setLaMinFixLengthT(String aString) throws IllegalUserDataException {
    m_sLaMinFixLengthT = aString;
  }

  public String getLaMinFixLengthT() {
    return m_sLaMinFixLengthT;
  }

  private String m_sLaMinFixLengthD;

  public void setLaMinFixLengthD(String aString) throws IllegalUserDataException {
    m_sLaMinFixLengthD = aString;
  }

  public String getLaMinFixLengthD() {
    return m_sLaMinFixLengthD;
  }

  private String m_sLaRemoteJoT;

  public void setLaRemoteJoT(String aString) throws IllegalUserDataException {
    m_sLaRemoteJoT = aString;
  }

  public String getLaRemoteJoT() {
    return m_sLaRemoteJoT;
  }

  private String m_sLaRedirectRecLib;

  public void setLaRedirectRecLib(String aString) throws IllegalUserDataException {
    m_sLaRedirectRecLib = aString;
  }

  public String getLaRedirectRecLib() {
    return m_sLaRedirectRecLib;
  }

  private String m_sLaJoT;

  public void setLaJoT(String aString) throws IllegalUserDataException {
    m_sLaJoT = aString;
  }

  public String getLaJoT() {
    return m_sLaJoT;
  }

  private String m_sLaJoLibT;

  public void setLaJoLibT(String aString) throws IllegalUserDataException {
    m_sLaJoLibT = aString;
  }

  public String getLaJoLibT() {
    return m_sLaJoLibT;
  }

  private String m_sLaSys;

  public void setLaSys(String aString) throws IllegalUserDataException {
    m_sLaSys = aString;
  }

  public String getLaSys() {
    return m_sLaSys;
  }

  private String m_sLaDskPool;

  public void setLaDskPool(String aString) throws IllegalUserDataException {
    m_sLaDskPool = aString;
  }

  public String getLaDskPool() {
    return m_sLaDskPool;
  }

  private String m_sLaRecLibT;

  public void setLaRecLibT(String aString) throws IllegalUserDataException {
    m_sLaRecLibT = aString;
  }

  public String getLaRecLibT() {
    return m_sLaRecLibT;
  }

  private String m_sLaJoUT;

  public void setLaJoUT(String aString) throws IllegalUserDataException {
    m_sLaJoUT = aString;
  }

  public String getLaJoUT() {
    return m_sLaJoUT;
  }

  private String m_sLaJoLibUT;

  public void setLaJoLibUT(String aString) throws IllegalUserDataException {
    m_sLaJoLibUT = aString;
  }

  public String getLaJoLibUT() {
    return m_sLaJoLibUT;
  }

  private String m_sLaSysUT;

  public void setLaSysUT(String aString) throws IllegalUserDataException {
    m_sLaSysUT = aString;
  }

  public String getLaSysUT() {
    return m_sLaSysUT;
  }

  private String m_sLaDiskPoolUT1;

  public void setLaDiskPoolUT1(String aString) throws IllegalUserDataException {
    m_sLaDiskPoolUT1 = aString;
  }

  public String getLaDiskPoolUT1() {
    return m_sLaDiskPoolUT1;
  }

  private String m_sLaRecLibUT;

  public void setLaRecLibUT(String aString) throws IllegalUserDataException {
    m_sLaRecLibUT = aString;
  }

  public String getLaRecLibUT() {
    return m_sLaRecLibUT;
  }

  private String m_sLaSizeT;

  public void setLaSizeT(String aString) throws IllegalUserDataException {
    m_sLaSizeT = aString;
  }

  public String getLaSizeT() {
    return m_sLaSizeT;
  }

  private String m_sLaStoSpaceThT;

  public void setLaStoSpaceThT(String aString) throws IllegalUserDataException {
    m_sLaStoSpaceThT = aString;
  }

  public String getLaStoSpaceThT() {
    return m_sLaStoSpaceThT;
  }

  private String m_sLaDiskPoolT;

  public void setLaDiskPoolT(String aString) throws IllegalUserDataException {
    m_sLaDiskPoolT = aString;
  }

  public String getLaDiskPoolT() {
    return m_sLaDiskPoolT;
  }
  /*********** Remote Journaling Filtering : ***************************/

  private ArrayList<ItemDescriptor[]> m_idTbFilteredPGMList ;   
  /**
   * The column and selection arrays are set to empty arrays when filtering data is loaded.
   */
  private ColumnDescriptor[] m_cdTbFilteredPGMListStructure ;
  private int[] m_iTbFilteredPGMListSelection ;
 
  // The following methods are implemented to deal with the selection table.
  public void setTbFilteredPGMListSelection( int[] aIntArray ) throws IllegalUserDataException{
    m_iTbFilteredPGMListSelection = aIntArray;
  }

  public int[] getTbFilteredPGMListSelection() {
    return m_iTbFilteredPGMListSelection;
  }
  public void setTbFilteredPGMListRowAt( int row, ItemDescriptor[] aRowItemDescriptor) throws IllegalUserDataException{
    // The list is created only in loadRemoteFilteringInfo, so these accessors need filtering data
    // to have been loaded first.
    m_idTbFilteredPGMList.set(row,aRowItemDescriptor);
  }
  public ItemDescriptor[] getTbFilteredPGMListRowAt( int row ) { 
   return m_idTbFilteredPGMList.get(row);
  }

  public int getTbFilteredPGMListRowCount() { 
   return m_idTbFilteredPGMList.size();
  }

  public int getTbFilteredPGMListRowStatus() { 
     // A constant status is returned for every row.
     return 3;
  }

  public ColumnDescriptor[] getTbFilteredPGMListRowStructure() { 
    return m_cdTbFilteredPGMListStructure;
  }

  /*********** End of Remote Journaling Filtering *********************/

  /**
   * Remote Journal - Filtering
   */
  //JoRecProp-Filtering.LaObjectFiltering LABEL
  private String m_sLaObjectFiltering ;
  
  public void setLaObjectFiltering(String aString) throws IllegalUserDataException {
      m_sLaObjectFiltering = aString;
  }

  public String getLaObjectFiltering() {
    return m_sLaObjectFiltering;
  }

  //JoRecProp-Filtering.LaImagesFiltering LABEL
  private String m_sLaImagesFiltering;
  
  public void setLaImagesFiltering(String aString) throws IllegalUserDataException {
     m_sLaImagesFiltering = aString;
  }

  public String getLaImagesFiltering() {
     return m_sLaImagesFiltering;
  }

}
