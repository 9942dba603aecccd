/*
 * Wraps calls to the host system for the journal management screens. CL commands run either
 * through the command-call service or as SQL through QSYS2.QCMDEXC. An object description is read
 * into a table by writing it to a QTEMP outfile and then selecting from that file. Journal APIs
 * are called through PCML documents: each helper fills the document's inputs, builds the
 * 20-character qualified name with formatapicall, calls the program, and returns the document so
 * the caller can read outputs, or returns null after logging. Smaller helpers map system
 * descriptors to schema names, compare release levels, pad strings and log.
 */
package com.ibm.iaccess.journal;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400JDBCConnection;
import com.ibm.as400.access.AS400Message;
import com.ibm.as400.access.CommandCall;
import com.ibm.as400.data.PcmlException;
import com.ibm.as400.data.ProgramCallDocument;
import com.ibm.aui.swing.SrSwingRenderer;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsPair;
import com.ibm.iaccess.base.AcsResourceUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.mri.AcsMriHelper;
import com.ibm.iaccess.mri.reused.bundles.JO_STRING_TABLE;
import com.ibm.iaccess.mri.reused.bundles.jo;
import com.ibm.iaccess.mri.reused.bundles.receivers;
import com.ibm.ui.framework.AbstractDescriptor;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;

import java.awt.Component;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Hashtable;

// Static helper methods shared by the journal management code.

@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public abstract class JournalUtils implements AcsConstants
{

  static { // make sure we get resource bundles defined
    // Runs when the class loads, so the three bundles are registered before any mri or AUI lookup
    // made through this class.
    AcsMriHelper.registerBundle(jo.class.getName());
    AcsMriHelper.registerBundle(JO_STRING_TABLE.class.getName());
    AcsMriHelper.registerBundle(receivers.class.getName());
  }

  /**
   * The Toolbox packs version, release and modification into one int, so a plain integer
   * comparison with getVRM orders releases.
   */
  public final static int V7R1M0 = AS400.generateVRM(7, 1, 0);  
  
  /**
   * Same string as the class name of the jo bundle registered in the static block.
   */
  public final static String JO_AUIML_FILE = "com.ibm.iaccess.mri.reused.bundles.jo";
  public final static String RECEIVERS_AUIML_FILE = "com.ibm.iaccess.mri.reused.bundles.receivers";

  /**
   * The name of a panel within the journal manangement AUI.
   */
  public final static String JO_PANEL_COMMAND = "Command";
  
  /**
   * Builds a title such as "SYS1(DB2)" when dbid is non-empty; otherwise the title is just the
   * system name.
   */
  public static String getSystemAndDatabaseForTitle(AS400 as400, String dbid)
  {
    String systemName = as400.getSystemName();
    if (AcsStringUtil.isValidNonEmptyString(dbid))
    {
      systemName += "(" + dbid + ")";
    }
    return systemName;
  }
  
  // Runs the command and returns its messages, or null on error.
  public static AS400Message[] cmdcallrcv(AS400 o, String cl)
  {
    // The boolean result of run is discarded, so callers judge success only from the returned
    // messages.
    try
    {
      CommandCall cc = new CommandCall(o);
      cc.run(cl);
      return cc.getMessageList();
    }
    catch (Exception ex)
    {
      JournalUtils.logException("Error calling cmd: ", ex);
    }
    return null;
  }  
  
  // Like cmdcall, but also appends the text of previously received messages
  // to the message shown.
  public static boolean cmdcalljrn(AS400 o, String cl, boolean showMessage, Component c, AS400Message[] previousMessageArray)
  {
    // Every message dialog here is typed as information, whether or not the command succeeded.
    try
    {
      CommandCall cc = new CommandCall(o);
      boolean rc = cc.run(cl);
      AS400Message[] messagelist = cc.getMessageList();
      // Nothing is shown when showMessage is false or the command produced no messages; the return
      // value still reports success.
      if (showMessage)
      {
        if (messagelist.length > 0)
        {
          String msgtext = "";
          for (AS400Message message : messagelist)
          {
            msgtext += message.getText() + "\n";
            // Help text is added only when the command failed, so successful runs show just the
            // first-level text.
            if (!rc)
            {
              msgtext += message.getHelp() + "\n";
            }
          }
          // Earlier messages contribute only their first-level text, appended after this command's
          // messages.
          if (previousMessageArray != null)
          {
            for(AS400Message previousMessage : previousMessageArray)
            {
              msgtext += previousMessage.getText() + "\n";
            }
          }

          AcsMsgUtil.msg(c, new AcsMessage[] {new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, msgtext)});
        }
      }
      return rc;
    }
    catch (Exception ex)
    {
      JournalUtils.logException("Error calling cmd: ", ex);
    }
    return false;
  }
  
  /**
   * Same flow as cmdcalljrn, but the dialog type follows the outcome: success message when run
   * returned true, information otherwise.
   */
  public static boolean cmdcall(AS400 o, String cl, boolean showMessage, Component c)
  {
    try
    {
      CommandCall cc = new CommandCall(o);
      boolean rc = cc.run(cl);
      AS400Message[] messagelist = cc.getMessageList();
      if (showMessage)
      {
        if (messagelist.length > 0)
        {
          String msgtext = "";
          for (AS400Message message : messagelist)
          {
            msgtext += message.getText() + "\n";
            if (!rc)
            {
              msgtext += message.getHelp() + "\n";
            }
          }
          AcsMsgUtil.msg(c, new AcsMessage[] {new AcsMessage(rc ? AcsMessage.MESSAGETYPE.SUCCESS_MESSAGE : AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, msgtext)});
        }
      }
      return rc;
    }
    catch (Exception ex)
    {
      JournalUtils.logException("Error calling cmd: ", ex);
    }
    return false;
  }
  
  /**
   * Silent variant: no messages are read or shown, and any exception is logged and reported as
   * false.
   */
  public static boolean cmdcall(AS400 o, String cl)
  {
    try
    {
      CommandCall cc = new CommandCall(o);
      return cc.run(cl);
    }
    catch (Exception ex)
    {
      JournalUtils.logException("Error calling cmd: ", ex);
    }
    return false;
  }
  
  public static boolean checkObj(AS400 as400, String objectName, String objType, Component parentComponent, boolean warn)
  {
    // CHKOBJ fails when the object cannot be found or checked, so the result is true only when the
    // command succeeded. With warn set, its messages are shown over parentComponent.
    if(cmdcall(as400, "CHKOBJ OBJ("+objectName+") OBJTYPE("+objType+")", warn, parentComponent))
    {            
      return true;
    }
    return false;
  }

  /**
   * Keeps the part before the first dot after trimming, e.g. " MYLIB.MYFILE " becomes "MYLIB"; a
   * string without a dot is just trimmed.
   */
  public static String sellib(String lib)
  {
    String seltext = lib;

    seltext = seltext.trim();

    seltext = seltext.split("\\.")[0];

    return seltext;
  }
  
  /*
   * Given a command string, runs it on a JDBC connection as a CL command. 
   */
  public static boolean runClCommandOnJdbcConnection(AS400JDBCConnection jdbcConnection, String clCommand) throws SQLException
  {
    Statement stmt = null;
    try {
      // The statement is closed in finally even when the call throws, so no statement is leaked
      // per command.
      stmt = jdbcConnection.createStatement();      
      return runClCommandOnJdbcConnection(clCommand, stmt);
    } finally {
      closeStmt(stmt);
    }
  }
  
  public static boolean runClCommandOnJdbcConnection(String clCommand, Statement stmt) throws SQLException
  {
    /*
     * Use the QCMDEXC procedure to run the CL command.
     */
    StringBuilder clCommandBuf = new StringBuilder(); 
    // The separator comes from the connection's metadata, so the qualified procedure name matches
    // the naming mode that connection uses.
    clCommandBuf.append("CALL QSYS2"+ stmt.getConnection().getMetaData().getCatalogSeparator() +"QCMDEXC("+ "'");             // Command portion
    // Doubling single quotes keeps the command inside one SQL string literal; for example,
    // TEXT('a') becomes CALL QSYS2.QCMDEXC('... TEXT(''a'')') when the separator is a dot.
    clCommandBuf.append(clCommand.replaceAll("'", "''"));
    clCommandBuf.append("')");
    String callSqlString = clCommandBuf.toString();
    AcsLogUtil.logFine("Running CL command: "+ clCommand);
    try {
      // Returns true only when execute does not throw; a failing command surfaces as the rethrown
      // SQLException rather than false.
      stmt.execute(callSqlString);
      return true;
    } catch (SQLException e) {
      // Log and rethrow.
      AcsLogUtil.logFine(e);
      throw e;
    }
  }

  /**
   * Accepts null. Close failures are logged and swallowed, so callers can use it in finally
   * without masking an earlier exception.
   */
  public static void closeStmt(Statement stmt)
  {
    try {
      if (stmt != null) {
        stmt.close();
      }
    }
    catch (SQLException e)
    {
      AcsLogUtil.logFine(e);
    }
  }

 
  /**
   * Returns a table keyed by names such as "status" and "journal_name". On any failure it shows
   * the error with no parent component and returns an empty table, so callers must handle missing
   * keys.
   */
  public static Hashtable<String, Object> getJoingDataDb(AS400JDBCConnection jdbcConnection, AS400 as400, String journalLibrary, String journalName, String journalObjectType)
  {
    Statement selectStmt = null;
    try
    {
      String catalogSeparator = jdbcConnection.getMetaData().getCatalogSeparator();
      String clCommand;
      Hashtable<String, Object> joingData = new Hashtable<String, Object>();
      // A number is appended to the name of the QTEMP output file.
      int JoingDataNumber = 0;
      String joingDataTempFileName = "";
      // Writes the object description to an outfile in QTEMP. QTEMP belongs to the job behind this
      // JDBC connection, so the SELECT below must use the same connection to see the file.
      clCommand = "DSPOBJD OBJ("+journalLibrary+"/"+journalName+") OBJTYPE("+journalObjectType+") OUTPUT(*OUTFILE) OUTFILE(QTEMP/";
      // The counter starts at 0 and is raised once, so the file name built here is QAUGDBL1.
      JoingDataNumber++;
      if (JoingDataNumber > 999)
        JoingDataNumber = 0;
      Integer temp = new Integer(JoingDataNumber);
      joingDataTempFileName = "QAUGDBL";
      joingDataTempFileName += temp.toString();

      // OUTMBR(*FIRST *REPLACE) clears the member on each call, so stale rows from an earlier
      // object are not read back.
      clCommand += joingDataTempFileName+") OUTMBR(*FIRST *REPLACE)";
      JournalUtils.runClCommandOnJdbcConnection(jdbcConnection, clCommand);

      String selectFromTable = "";
      // The fourteenth column is selected only at 7.1 or later. If the release cannot be read,
      // atVRMOrHigher returns true, so that column is still requested.
      if (atVRMOrHigher(as400, V7R1M0))
      {
        selectFromTable = "SELECT ODJRST, ODJRNM, ODJRLB, ODJRIM, ODJREN, ODJRCN, ODJRDT, ODJRTI, ODOADN, ODSJRA, ODSJRL, ODSJRD, ODSJRG, ODJRJF FROM QTEMP" + catalogSeparator + joingDataTempFileName;
      } else
      {
        selectFromTable = "SELECT ODJRST, ODJRNM, ODJRLB, ODJRIM, ODJREN, ODJRCN, ODJRDT, ODJRTI, ODOADN, ODSJRA, ODSJRL, ODSJRD, ODSJRG FROM QTEMP" + catalogSeparator + joingDataTempFileName;
      }
      selectStmt = jdbcConnection.createStatement();
      ResultSet rs = selectStmt.executeQuery(selectFromTable);
      // Each row overwrites the same keys, so if several rows come back, the last row's values
      // remain.
      while (rs.next())
      {
          joingData.put("status", rs.getObject(1));
          joingData.put("journal_name", rs.getObject(2));
          joingData.put("journal_lib", rs.getObject(3));
          joingData.put("journal_im", rs.getObject(4));
          joingData.put("journal_en", rs.getObject(5));
          joingData.put("journal_cn", rs.getObject(6));
          joingData.put("journal_dt", rs.getObject(7));
          joingData.put("journal_ti", rs.getObject(8));
          joingData.put("journal_dn", rs.getObject(9));
          joingData.put("journal_jr", rs.getObject(10));              
          joingData.put("journal_jrl", rs.getObject(11));
          joingData.put("journal_aspn", rs.getObject(12));
          joingData.put("journal_aspg", rs.getObject(13));  
         // Repeats the release check so that column 14 is read only when it was selected.
         if (atVRMOrHigher(as400, V7R1M0))
         {
          joingData.put("journal_RJF", rs.getObject(14));              
         }                
      }        
      return joingData;      
    }
    catch (Exception e)
    {
      JournalUtils.logException("Error calling getJoingDataDb: ", e);
      AcsMessage m = new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, e.getMessage()); 
      AcsMsgUtil.msg(null, new AcsMessage[] {m});
      return new Hashtable<String, Object>();
    }
    finally
    {
      // Closing the statement also closes its result set.
      closeStmt(selectStmt);
    }
  }
  
  public static String mri(String key)
  {
    // Resolves a key against the registered resource bundles.
    return AcsResourceUtil.__(key);
  }

  /**
   * Either argument may be empty or null; the message and the exception are each logged at severe
   * level only when present.
   */
  public static void logException(String msg, Exception e)
  {
	  if (AcsStringUtil.isValidNonEmptyString(msg))
	  {
		  AcsLogUtil.logSevere(msg);
	  }
	  if (e != null)
	  {
		  AcsLogUtil.logSevere(e);
	  }
  }

  public static Component getSwingContainer(UserTaskManager tm)
  {
    // Returns null unless the task manager renders with Swing, so callers must handle a missing
    // parent component.
    return (Object)tm.m_renderer instanceof SrSwingRenderer ? ((SrSwingRenderer)(Object)tm.m_renderer).getContainer() : null;
  }
  
  // Treats an error while reading the VRM as being
  // at the in-question VRM or higher.
  public static boolean atVRMOrHigher(AS400 as400Object, int vrmLevel)
  {
    // Starts as true, so a failure reading the release counts as being at the level. For example,
    // a 7.2 system checked against V7R1M0 returns true.
    boolean rc = true;
    try
    {
      rc = as400Object.getVRM() >= vrmLevel;
    }
    catch (Exception ex)
    {
      AcsLogUtil.logSevere(ex);
    }
    return rc;
  }  
  
  /**
   * The descriptors come from newValueDescriptorList, whose user objects are AcsPair values, so a
   * title match returns the pair's value.
   */
  public static String getSystemSchemaName(AbstractDescriptor[] selectedSystems, String system)
  {
    if (selectedSystems != null)
    {
      for (AbstractDescriptor systemNameDescriptor : selectedSystems)
      {
        // Matching on the title is exact and case-sensitive. A matched descriptor without a user
        // object returns system unchanged, not uppercased.
        if (systemNameDescriptor.getTitle().equals(system))
        {
          Object systemAsUserObject = systemNameDescriptor.getUserObject();
          if (systemAsUserObject == null)
          {
            return system;
          }
          if (systemAsUserObject instanceof AcsPair<?, ?>) {@SuppressWarnings("unchecked")AcsPair<String, String> pair = (AcsPair<String, String>)systemAsUserObject;
            return (pair.getValue());
          }
          return (systemAsUserObject.toString());
        }
      }
    }
    // Reached when the array is null or no title matches: system is uppercased, and null becomes
    // an empty string.
    return (system == null ? "" : system.toUpperCase());
  }  
  
  public static ValueDescriptor[] newValueDescriptorList(ArrayList<AcsPair<String,String>> systemNames)
  {
    // A null list yields an empty array rather than null, so callers can iterate without a check.
    if (systemNames == null)
    {
      return new ValueDescriptor[0];
    }

    ValueDescriptor[] result = new ValueDescriptor[systemNames.size()];
    for (int i = 0; i < systemNames.size(); i++)
    {
      AcsPair<String, String> value = systemNames.get(i);

      // The name joins the array's identity hash code with the index, e.g. "12345_0", so names
      // differ within one list. The pair's key is shown as the title, and the pair itself is kept
      // for getSystemSchemaName.
      result[i] = new ValueDescriptor(result.hashCode() + "_" + i, value.getKey());
      result[i].setUserObject(value);
    }

    return result;
  }  
  
  public static ProgramCallDocument callingjrn(AS400 as400, String userid, String jobnbr)
  {
    try
    {
      // The document is loaded by resource name, and its declared receiver output size is used as
      // the buffer length.
      ProgramCallDocument pcml = new ProgramCallDocument(as400, "com.ibm.iaccess.journal.qjorji");
      pcml.setValue("qjorji.receiverLength", new Integer(pcml.getOutputsize("qjorji.receiver")));

      // All variable-length record fields are zeroed, so no extra selection data is sent with this
      // call.
      pcml.setIntValue("qjorji.journalinformationtoretrieve.novlr", 0);
      pcml.setIntValue("qjorji.journalinformationtoretrieve.vlr.lovlr", 0);
      pcml.setIntValue("qjorji.journalinformationtoretrieve.vlr.key", 0);
      pcml.setIntValue("qjorji.journalinformationtoretrieve.vlr.lod", 0);
      pcml.setValue("qjorji.journalinformationtoretrieve.vlr.data", "");

      // The qualified name is two 10-character blank-padded parts. For example, jobnbr "JRN1" and
      // userid "LIB" give "JRN1      LIB       ".
      pcml.setValue("qjorji.qjn", formatapicall(jobnbr) + formatapicall(userid));
      pcml.setValue("qjorji.formatname", "RJRN0200");

      // On failure the messages are logged and shown in a dialog with no parent component, then
      // null is returned; a PcmlException is only logged.
      if (pcml.callProgram("qjorji"))
      {
        return pcml;
      }
      else
      {
        AS400Message[] msgs = pcml.getMessageList("qjorji");

        String msgtext = "";
        for (AS400Message msg : msgs)
        {
          AcsLogUtil.logInfo("    " + msg.getID() + " - " + msg.getText());
          msgtext += msg.getText() + "\n";
        }
        AcsLogUtil.logInfo("QJORJI API call failed!");
        AcsMsgUtil.msg(null, new AcsMessage[] {new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, msgtext)});
        return null;
      }
    }
    catch (PcmlException ex)
    {
      AcsLogUtil.logSevere(ex);
    }
    return null;
  }

  /**
   * Retrieves journal information including remote journal information.
   * @param as400
   *          The AS400 object to call the API against.
   * @param userid
   *          The second part of the qualified name passed to the API.
   * @param jobnbr
   *          The first part of the qualified name passed to the API.
   * @return The document containing the results of the call or null.
   */
  public static ProgramCallDocument callingRmtJrn(AS400 as400, String userid, String jobnbr, String remoteRdbName)
  {
    try
    {
      ProgramCallDocument pcml = new ProgramCallDocument(as400, "com.ibm.iaccess.journal.qjorjirj");
      // The buffer size is fixed here, and no retry is attempted if it proves too small.
      pcml.setValue("qjorjijo.receiverLength", 10000);

      pcml.setIntValue("qjorjijo.journalinformationtoretrieve.novlr", 1);
      pcml.setIntValue("qjorjijo.journalinformationtoretrieve.vlr.lovlr", 1000);
      pcml.setIntValue("qjorjijo.journalinformationtoretrieve.vlr.key", 3);
      pcml.setIntValue("qjorjijo.journalinformationtoretrieve.vlr.lod", 38);
      // The RDB entry name is padded to 18 characters and followed by "*ALL".
      pcml.setValue("qjorjijo.journalinformationtoretrieve.vlr.data", formatRDBEntryString(remoteRdbName) + "*ALL");

      pcml.setValue("qjorjijo.qjn", formatapicall(jobnbr) + formatapicall(userid));
      pcml.setValue("qjorjijo.formatname", "RJRN0200");

      // Unlike callingjrn, a failure is only logged, including each message's help text; no dialog
      // is shown.
      if (pcml.callProgram("qjorjijo"))
      {
        return pcml;
      }
      else
      {
        AS400Message[] msgs = pcml.getMessageList("qjorjijo");

        for (AS400Message msg : msgs)
        {
          AcsLogUtil.logInfo("    " + msg.getID() + " - " + msg.getText() + " - " + msg.getHelp());
        }
        AcsLogUtil.logInfo("QJORJI API call failed!");

        return null;
      }
    }
    catch (PcmlException ex)
    {
      AcsLogUtil.logSevere(ex);
    }
    return null;
  }
  
  
  
  /**
   * Retrieves journal information including remote journal information.
   * @param as400 The AS400 object to call the API against.
   * @param userid The second part of the qualified name passed to the API.
   * @param jobnbr The first part of the qualified name passed to the API.
   * @return The document containing the results of the call or null.
   */
  public static ProgramCallDocument callingRmtJrn(AS400 as400, String userid, String jobnbr, String remoteRdbName, String remoteJobName, String remoteJobUser)
  {
    try
    {
      ProgramCallDocument pcml = new ProgramCallDocument(as400, "com.ibm.iaccess.journal.qjorjirj");
      pcml.setValue("qjorjijo.receiverLength", 10000);

      pcml.setIntValue("qjorjijo.journalinformationtoretrieve.novlr", 1);
      pcml.setIntValue("qjorjijo.journalinformationtoretrieve.vlr.lovlr", 1000);
      pcml.setIntValue("qjorjijo.journalinformationtoretrieve.vlr.key", 3);
      pcml.setIntValue("qjorjijo.journalinformationtoretrieve.vlr.lod", 38);
      // With each part at its maximum length, the data is 18 + 10 + 10 = 38 characters, the length
      // set just above.
      pcml.setValue("qjorjijo.journalinformationtoretrieve.vlr.data", formatRDBEntryString(remoteRdbName) + formatapicall(remoteJobName) + formatapicall(remoteJobUser));

      pcml.setValue("qjorjijo.qjn", formatapicall(jobnbr) + formatapicall(userid));
      pcml.setValue("qjorjijo.formatname", "RJRN0200");

      if (pcml.callProgram("qjorjijo"))
      {
        return pcml;
      }
      else
      {
        AS400Message[] msgs = pcml.getMessageList("qjorjijo");

        for (AS400Message msg : msgs)
        {
          AcsLogUtil.logInfo("    " + msg.getID() + " - " + msg.getText() + " - " + msg.getHelp());
        }
        AcsLogUtil.logInfo("QJORJI API call failed!");

        return null;
      }
    }
    catch (PcmlException ex)
    {
      AcsLogUtil.logSevere(ex);
    }
    return null;
  }
  
  /**
   * Retrieves journal information, retrying once with the needed receiver
   * size if the first receiver is too small.
   * @param as400
   *          The AS400 object to call the API against.
   * @param userid
   *          The second part of the qualified name passed to the API.
   * @param jobnbr
   *          The first part of the qualified name passed to the API.
   * @return The document containing the results of the call or null.
   */
  public static ProgramCallDocument callingjrnjo(AS400 as400, String userid, String jobnbr)
  {
    try
    {
      // This document is loaded through this class's class loader, unlike the other PCML helpers.
      ProgramCallDocument pcml = new ProgramCallDocument(as400, "com.ibm.iaccess.journal.qjorjijo",JournalUtils.class.getClassLoader());
      pcml.setValue("qjorjijo.receiverLength", 250000);

      pcml.setIntValue("qjorjijo.journalinformationtoretrieve.novlr", 1);
      pcml.setIntValue("qjorjijo.journalinformationtoretrieve.vlr.lovlr", 22);
      pcml.setIntValue("qjorjijo.journalinformationtoretrieve.vlr.key", 2);
      pcml.setIntValue("qjorjijo.journalinformationtoretrieve.vlr.lod", 10);
      pcml.setValue("qjorjijo.journalinformationtoretrieve.vlr.data", "*ALL");

      pcml.setValue("qjorjijo.qjn", formatapicall(jobnbr) + formatapicall(userid));
      pcml.setValue("qjorjijo.formatname", "RJRN0100");

      // The inner try lets a PcmlException from the first call trigger a single retry. A second
      // PcmlException reaches the outer catch and is logged, and null is returned.
      try
      {
        if (pcml.callProgram("qjorjijo"))
        {
          return pcml;
        }
        else
        {
          AS400Message[] msgs = pcml.getMessageList("qjorjijo");

          for (AS400Message msg : msgs)
          {
            AcsLogUtil.logInfo("    " + msg.getID() + " - " + msg.getText() + " - " + msg.getHelp());
          }
          AcsLogUtil.logInfo("QJORJI API call failed!");
          return null;
        }
      }
      catch (PcmlException ex)
      {
        // find out how big the receiver needs to be
        AcsLogUtil.logInfo("Exception calling qjorjijo: " + ex.getMessage());
        // The returned bytes-available count is read from the receiver header, which is filled
        // even when the receiver is too small.
        int minlen = pcml.getIntValue("qjorjijo.receiver.bytesavailable"); //Get the bytes available
        AcsLogUtil.logInfo("PCML Exception was because receiver was too small so trying again!!!!");
        AcsLogUtil.logInfo("Provided Size = " + pcml.getIntValue("qjorjijo.receiverLength"));
        AcsLogUtil.logInfo("Necessary Size = " + minlen);

        // The buffer is resized to exactly the reported size before the one retry; every
        // PcmlException on the first call takes this path.
        pcml.setValue("qjorjijo.receiverLength", new Integer(minlen));
        if (pcml.callProgram("qjorjijo"))
        {
          return pcml;
        }
        else
        {
          AS400Message[] msgs = pcml.getMessageList("qjorjijo");

          for (AS400Message msg : msgs)
          {
            AcsLogUtil.logInfo("    " + msg.getID() + " - " + msg.getText() + " - " + msg.getHelp());
          }
          AcsLogUtil.logInfo("QJORJI API call failed!");
          return null;
        }
      }
    }
    catch (Exception ex)
    {
      AcsLogUtil.logSevere(ex);
    }
    return null;
  }

  
  public static ProgramCallDocument callingjrnrcv(AS400 as400 , String jrnLib, String jobnbr)
  {
    try
    {
      ProgramCallDocument pcml = new ProgramCallDocument(as400, "com.ibm.iaccess.journal.qjorjri");
      // The buffer length comes from the document's declared receiver size, so there is no retry
      // when more data is available.
      pcml.setValue("qjorjri.receiverLength", new Integer(pcml.getOutputsize("qjorjri.receiver")));
      // Same two-part 10-character name as the journal calls, with jrnLib as the second part.
      pcml.setValue("qjorjri.qjn", formatapicall(jobnbr) + formatapicall(jrnLib));
      pcml.setValue("qjorjri.formatname", "RRCV0100");

      if (pcml.callProgram("qjorjri"))
      {
        return pcml;
      }
      else
      {
        AS400Message[] msgs = pcml.getMessageList("qjorjri");

        for (AS400Message msg : msgs)
        {
          AcsLogUtil.logInfo("    " + msg.getID() + " - " + msg.getText());
        }
        AcsLogUtil.logInfo("QJORJRI API call failed!");
        return null;
      }
    }
    catch (PcmlException ex)
    {
      AcsLogUtil.logSevere(ex);
    }
    return null;
  }
  
  public static ProgramCallDocument callingir(AS400 as400, String lib)
  {
    try
    {
      ProgramCallDocument pcml = new ProgramCallDocument(as400, "com.ibm.iaccess.journal.qjoir");
      pcml.setValue("qjoir.receiverLength", new Integer(pcml.getOutputsize("qjoir.receiver")));
      // A name containing a double quote is passed as typed, to keep its case; any other name is
      // uppercased, e.g. "mylib" becomes "MYLIB".
      if (lib.contains("\""))
      {
        pcml.setValue("qjoir.libname", lib);
      }
      else
      {
        pcml.setValue("qjoir.libname", lib.toUpperCase());
      }
      pcml.setValue("qjoir.atttr.nok", "1");
      pcml.setValue("qjoir.atttr.rk", "21");

      if (pcml.callProgram("qjoir"))
      {
        return pcml;
      }
      else
      {
        AS400Message[] msgs = pcml.getMessageList("qjoir");

        for (AS400Message msg : msgs)
        {
          AcsLogUtil.logInfo("    " + msg.getID() + " - " + msg.getText());
        }
        AcsLogUtil.logInfo("QJORJRI API call failed!");
        return null;
      }

    }
    catch (PcmlException ex)
    {
      AcsLogUtil.logSevere(ex);
    }
    return null;
  }

  public static ProgramCallDocument callingJrnRcvLst(AS400 as400, String userid, String jobnbr)
  {
    
    try
    {
      ProgramCallDocument pcml = new ProgramCallDocument(as400, "com.ibm.iaccess.journal.qjorjrl");
      // Starts with a 250000-byte buffer and, like callingjrnjo, retries once with the
      // bytes-available size after a PcmlException.
      pcml.setValue("qjorjrl.receiverLength", 250000);

      pcml.setIntValue("qjorjrl.journalinformationtoretrieve.novlr", 1);
      pcml.setIntValue("qjorjrl.journalinformationtoretrieve.vlr.lovlr", 12);
      pcml.setIntValue("qjorjrl.journalinformationtoretrieve.vlr.key", 1);
      pcml.setIntValue("qjorjrl.journalinformationtoretrieve.vlr.lod", 0);
      pcml.setValue("qjorjrl.journalinformationtoretrieve.vlr.data", "");

      pcml.setValue("qjorjrl.qjn", formatapicall(jobnbr) + formatapicall(userid));
      pcml.setValue("qjorjrl.formatname", "RJRN0100");

      try
      {
        if (pcml.callProgram("qjorjrl"))
        {
          return pcml;
        }
        else
        {
          AS400Message[] msgs = pcml.getMessageList("qjorjrl");

          for (AS400Message msg : msgs)
          {
            AcsLogUtil.logInfo("    " + msg.getID() + " - " + msg.getText());
          }
          AcsLogUtil.logInfo("QJORJRI API call failed!");
          return null;
        }

      }
      catch (PcmlException ex)
      {
        // find out how big the receiver needs to be
        AcsLogUtil.logInfo("Exception calling qjorjrl: " + ex.getMessage());
        // Read from the receiver header after the failed call, then used as the new buffer length
        // for the single retry.
        int minlen = pcml.getIntValue("qjorjrl.receiver.bytesavailable"); //Get the bytes available
        AcsLogUtil.logInfo("PCML Exception was because receiver was too small so trying again!!!!");
        AcsLogUtil.logInfo("Provided Size = " + pcml.getIntValue("qjorjrl.receiverLength"));
        AcsLogUtil.logInfo("Necessary Size = " + minlen);
        pcml.setValue("qjorjrl.receiverLength", new Integer(minlen));
        if (pcml.callProgram("qjorjrl"))
        {
          return pcml;
        }
        else
        {
          AS400Message[] msgs = pcml.getMessageList("qjorjrl");

          for (AS400Message msg : msgs)
          {
            AcsLogUtil.logInfo("    " + msg.getID() + " - " + msg.getText() + " - " + msg.getHelp());
          }
          AcsLogUtil.logInfo("qjorjrl API call failed!");
          return null;
        }
      }
    }
    catch (Exception ex)
    {
      AcsLogUtil.logSevere(ex);
    }
    return null;
  }

  /**
   * Pads with blanks to 10 characters, e.g. "ABC" becomes "ABC" plus 7 blanks. Longer input is
   * returned unchanged, because fill returns an empty string for non-positive lengths.
   */
  public static String formatapicall(String in)
  {
    return in.concat(fill (' ', 10 - in.length ()));
  }

  public static String formatRDBEntryString(String in)
  {
    // Same padding as formatapicall, but to 18 characters: a 5-character name gets 13 blanks.
    return in.concat(fill(' ', 18 - in.length()));
  }

  public static String fill(char fillLetter, int length)
  {
    // Zero or negative lengths give an empty string, which lets callers pass a negative shortfall
    // without a check.
    if (length > 0)
    {
      char[] fill = new char[length];
      for (int i = 0; i < length; i++)
      {
        fill[i] = fillLetter;
      }
      return new String (fill);
    }
    return "";
  }  
}
