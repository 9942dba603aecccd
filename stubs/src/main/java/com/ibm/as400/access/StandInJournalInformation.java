// Stand-in for the host client library (com.ibm.as400.access): the journal information programs
// of the plain stand-in host (see ProgramCallDocument), answered from the journals it keeps (see
// StandInJournals). It is not the maker's code.
package com.ibm.as400.access;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The stand-in host's answers to the journal programs a program call document names: qjorji and
 * qjorjijo (retrieve journal information: the journal's attributes and attached receiver, and the
 * objects journaled to it) and qjorjri (retrieve journal receiver information). The journals and
 * receivers are those the stand-in host keeps (QSYS.QSTANDIN_JOURNALS, and each schema's QSQJRN with
 * its receiver QSQJRN0001); a journal's receivers are attached in the order of their names, the last
 * one being attached now. The stand-in keeps no journal entries, times, sizes or remote journals:
 * those values are zero or blank; its journals are local, active, on the system disk pool, their
 * receivers managed by the user, with the fixed-length data and threshold CRTJRN and CRTJRNRCV give
 * by default.
 */
public final class StandInJournalInformation
{
  private StandInJournalInformation()
  {
  }

  /**
   * The output values of a journal program (keys relative to the program: receiver.name, indexed
   * ones with their index as receiver.jo.objn[0]) for the object qualified as name (10 characters)
   * then library (10 characters); an object the host does not have fails as the program does.
   */
  public static Map<String, Object> retrieve(AS400 system, String program, String qualifiedName) throws SQLException
  {
    final String q = qualifiedName == null ? "" : qualifiedName; //$NON-NLS-1$
    final String name = q.substring(0, Math.min(10, q.length())).trim().toUpperCase(Locale.ENGLISH);
    final String lib = q.length() > 10 ? q.substring(10).trim().toUpperCase(Locale.ENGLISH) : ""; //$NON-NLS-1$
    try (Connection conn = AS400JDBCDriver.open(system, null, null))
    {
      return program.equals("qjorjri") ? receiver(conn, lib, name) : journal(conn, lib, name, program.equals("qjorjijo")); //$NON-NLS-1$ //$NON-NLS-2$
    }
  }

  /** The messages of a program that failed: the escape message [ID] text. */
  public static AS400Message[] messages(SQLException e)
  {
    final String t = String.valueOf(e.getMessage());
    final int end = t.startsWith("[") ? t.indexOf(']') : -1; //$NON-NLS-1$
    return new AS400Message[] { new AS400Message(end > 0 ? t.substring(1, end) : "CPF9898", t.substring(end + 1).trim(), 40, AS400Message.ESCAPE) }; //$NON-NLS-1$
  }

  /** The text of a journal or receiver, or null when the host has no such object. */
  private static String text(Connection conn, String lib, String name, String type) throws SQLException
  {
    try (ResultSet rs = StandInJournals.objectStatistics(conn, lib, type, name))
    {
      return rs.next() ? (rs.getString("OBJTEXT") == null ? "" : rs.getString("OBJTEXT")) : null; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }
  }

  /** The receivers (library, name) of a journal in the order they were attached. */
  static List<String[]> receivers(Connection conn, String lib, String name) throws SQLException
  {
    final List<String[]> l = new ArrayList<String[]>();
    if (name.equals("QSQJRN")) //$NON-NLS-1$
      l.add(new String[] { lib, "QSQJRN0001" }); //$NON-NLS-1$
    try (PreparedStatement ps = conn.prepareStatement("SELECT LIB, NAME FROM QSYS.QSTANDIN_JOURNALS WHERE TYPE = '*JRNRCV' AND JRNLIB = ? AND JRNNAME = ? " //$NON-NLS-1$
        + "ORDER BY NAME")) //$NON-NLS-1$
    {
      ps.setString(1, lib);
      ps.setString(2, name);
      try (ResultSet rs = ps.executeQuery())
      {
        while (rs.next())
          l.add(new String[] { rs.getString(1), rs.getString(2) });
      }
    }
    return l;
  }

  private static SQLException notFound(String lib, String name, String type)
  {
    return new SQLException("[CPF70" + (type.equals("*JRN") ? "1B" : "1C") + "] " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        + (type.equals("*JRN") ? "Journal " : "Journal receiver ") + name + " in " + lib + " not found.", "38501", -443); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
  }

  private static Map<String, Object> journal(Connection conn, String lib, String name, boolean objects) throws SQLException
  {
    final String text = text(conn, lib, name, "*JRN"); //$NON-NLS-1$
    if (text == null)
      throw notFound(lib, name, "*JRN"); //$NON-NLS-1$
    final Map<String, Object> v = new HashMap<String, Object>();
    v.put("receiver.journalname", name); //$NON-NLS-1$
    v.put("receiver.journallibraryname", lib); //$NON-NLS-1$
    v.put("receiver.journaltext", text); //$NON-NLS-1$
    v.put("receiver.mqn", "QSYSOPR"); //$NON-NLS-1$ //$NON-NLS-2$
    v.put("receiver.mqln", "QSYS"); //$NON-NLS-1$ //$NON-NLS-2$
    v.put("receiver.journaltype", "0"); //$NON-NLS-1$ //$NON-NLS-2$
    v.put("receiver.remotejournaltype", "0"); //$NON-NLS-1$ //$NON-NLS-2$
    v.put("receiver.journalstate", "1"); //$NON-NLS-1$ //$NON-NLS-2$
    v.put("receiver.journaldeliverymode", "0"); //$NON-NLS-1$ //$NON-NLS-2$
    v.put("receiver.asp", Integer.valueOf(1)); //$NON-NLS-1$
    v.put("receiver.aspdevicename", "*SYSBAS"); //$NON-NLS-1$ //$NON-NLS-2$
    v.put("receiver.jrcount", Integer.valueOf(0)); //$NON-NLS-1$
    v.put("receiver.journalcache", "0"); //$NON-NLS-1$ //$NON-NLS-2$
    v.put("receiver.mro", "0"); //$NON-NLS-1$ //$NON-NLS-2$
    v.put("receiver.managereceiverdelay", Integer.valueOf(10)); //$NON-NLS-1$
    v.put("receiver.dro", "0"); //$NON-NLS-1$ //$NON-NLS-2$
    v.put("receiver.deletereceiverdelay", Integer.valueOf(10)); //$NON-NLS-1$
    for (String flag : new String[] { "mesd_dataareas", "mesd_files", "rsormvintent", "rsominfixlen", "fldpgmlib", "fldrmtadr", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
        "fldthd", "fldluw", "fldxid", "rsomaxopt1", "rsomaxopt2", "rsomaxopt3", "jolimit" }) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
      v.put("receiver." + flag, "0"); //$NON-NLS-1$ //$NON-NLS-2$
    // the fixed-length data CRTJRN gives by default: job, user, program and system sequence number
    for (String flag : new String[] { "fldjob", "fldusr", "fldpgm", "fldsysseq" }) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
      v.put("receiver." + flag, "1"); //$NON-NLS-1$ //$NON-NLS-2$
    for (String none : new String[] { "localjournalname", "localjournallibraryname", "localjournalsystem", "localjournalaspgname", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        "sourcejournalname", "sourcejournallibraryname", "sourcejournalsystem", "sourcejournalaspgname", "rrln", "ActDateTime", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
        "MAXehosbDateTime" }) //$NON-NLS-1$
      v.put("receiver." + none, ""); //$NON-NLS-1$ //$NON-NLS-2$
    v.put("receiver.ehosb", Integer.valueOf(0)); //$NON-NLS-1$
    v.put("receiver.MAXehosb", Integer.valueOf(0)); //$NON-NLS-1$
    final List<String[]> rcv = receivers(conn, lib, name);
    final String[] attached = rcv.isEmpty() ? new String[] { "", "" } : rcv.get(rcv.size() - 1); //$NON-NLS-1$ //$NON-NLS-2$
    v.put("receiver.ajrcvname", attached[1]); //$NON-NLS-1$
    v.put("receiver.ajrcvlibraryname", attached[0]); //$NON-NLS-1$
    // The files being journaled to the journal.
    final List<String[]> files = new ArrayList<String[]>();
    try (PreparedStatement ps = conn.prepareStatement("SELECT LIB, NAME FROM QSYS.QSTANDIN_JOURNALED WHERE JRNLIB = ? AND JRNNAME = ? AND STATUS = '1' " //$NON-NLS-1$
        + "ORDER BY LIB, NAME")) //$NON-NLS-1$
    {
      ps.setString(1, lib);
      ps.setString(2, name);
      try (ResultSet rs = ps.executeQuery())
      {
        while (rs.next())
          files.add(new String[] { rs.getString(1), rs.getString(2) });
      }
    }
    catch (SQLException e)
    {
      // no file has been journaled on the stand-in host yet
    }
    v.put("receiver.tnojo", Integer.valueOf(files.size())); //$NON-NLS-1$
    if (objects)
    {
      v.put("receiver.bytesavailable", Integer.valueOf(0)); //$NON-NLS-1$
      v.put("receiver.tnojf", Integer.valueOf(files.size())); //$NON-NLS-1$
      for (String n : new String[] { "tnojda", "tnojdq", "tnojifs", "tnojl" }) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        v.put("receiver." + n, Integer.valueOf(0)); //$NON-NLS-1$
      for (int i = 0; i < files.size(); i++)
      {
        // the tables are physical files (file type 0)
        v.put("receiver.jo.objn[" + i + "]", files.get(i)[1]); //$NON-NLS-1$ //$NON-NLS-2$
        v.put("receiver.jo.objln[" + i + "]", files.get(i)[0]); //$NON-NLS-1$ //$NON-NLS-2$
        v.put("receiver.jo.objt[" + i + "]", "*FILE"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        v.put("receiver.jo.ft[" + i + "]", "0"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      }
    }
    return v;
  }

  private static Map<String, Object> receiver(Connection conn, String lib, String name) throws SQLException
  {
    final String text = text(conn, lib, name, "*JRNRCV"); //$NON-NLS-1$
    if (text == null)
      throw notFound(lib, name, "*JRNRCV"); //$NON-NLS-1$
    // The journal the receiver is attached to (a schema's QSQJRN0001 to its QSQJRN).
    String[] jrn = name.equals("QSQJRN0001") ? new String[] { lib, "QSQJRN" } : null; //$NON-NLS-1$ //$NON-NLS-2$
    try (PreparedStatement ps = conn.prepareStatement("SELECT JRNLIB, JRNNAME FROM QSYS.QSTANDIN_JOURNALS WHERE TYPE = '*JRNRCV' AND LIB = ? AND NAME = ? " //$NON-NLS-1$
        + "AND JRNNAME IS NOT NULL")) //$NON-NLS-1$
    {
      ps.setString(1, lib);
      ps.setString(2, name);
      try (ResultSet rs = ps.executeQuery())
      {
        if (rs.next())
          jrn = new String[] { rs.getString(1), rs.getString(2) };
      }
    }
    final Map<String, Object> v = new HashMap<String, Object>();
    v.put("receiver.journalname", jrn == null ? "*NONE" : jrn[1]); //$NON-NLS-1$ //$NON-NLS-2$
    v.put("receiver.jrnlibname", jrn == null ? "" : jrn[0]); //$NON-NLS-1$ //$NON-NLS-2$
    // Attached (1) when it is the journal's last receiver, else online (2); its neighbours in the
    // journal's chain are the previous and next receivers.
    String status = "2"; //$NON-NLS-1$
    String[] prev = { "", "" }; //$NON-NLS-1$ //$NON-NLS-2$
    String[] next = { "", "" }; //$NON-NLS-1$ //$NON-NLS-2$
    if (jrn != null)
    {
      final List<String[]> chain = receivers(conn, jrn[0], jrn[1]);
      for (int i = 0; i < chain.size(); i++)
        if (chain.get(i)[0].equals(lib) && chain.get(i)[1].equals(name))
        {
          status = i == chain.size() - 1 ? "1" : "2"; //$NON-NLS-1$ //$NON-NLS-2$
          if (i > 0)
            prev = chain.get(i - 1);
          if (i < chain.size() - 1)
            next = chain.get(i + 1);
        }
    }
    else
      status = "6"; //$NON-NLS-1$
    v.put("receiver.status", status); //$NON-NLS-1$
    v.put("receiver.text", text); //$NON-NLS-1$
    v.put("receiver.prevjrnrcvname", prev[1]); //$NON-NLS-1$
    v.put("receiver.prevjrnrcvlibname", prev[0]); //$NON-NLS-1$
    v.put("receiver.nextjrnrcvname", next[1]); //$NON-NLS-1$
    v.put("receiver.nextjrnrcvlibname", next[0]); //$NON-NLS-1$
    for (String time : new String[] { "adt", "ddt", "sdt" }) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      v.put("receiver." + time, "0000000000000"); //$NON-NLS-1$ //$NON-NLS-2$
    for (String zero : new String[] { "numbjrnentriesL", "fsnL", "lsnL", "maxeedlL" }) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
      v.put("receiver." + zero, "0"); //$NON-NLS-1$ //$NON-NLS-2$
    v.put("receiver.maxnvi", Integer.valueOf(0)); //$NON-NLS-1$
    v.put("receiver.size", Integer.valueOf(0)); //$NON-NLS-1$
    // the threshold CRTJRNRCV gives a receiver by default (KB)
    v.put("receiver.threshold", Integer.valueOf(1500000)); //$NON-NLS-1$
    v.put("receiver.thhold", Integer.valueOf(1500000)); //$NON-NLS-1$
    v.put("receiver.asp", Integer.valueOf(1)); //$NON-NLS-1$
    v.put("receiver.aspdevname", "*SYSBAS"); //$NON-NLS-1$ //$NON-NLS-2$
    for (String flag : new String[] { "pendt", "minedda", "minedf", "recmaxopt", "minfixlen", "fldjob", "fldusr", "fldpgm", "fldpgmlib", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$
        "fldsysseq", "fldrmtadr", "fldthd", "fldrluw", "fldrxid", "remjrntype", "JournalEntriesFiltered", "FilterByObject", "FilterImages" }) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$
      v.put("receiver." + flag, "0"); //$NON-NLS-1$ //$NON-NLS-2$
    // a journal's receiver carries its fixed-length data and its minimize setting (No: "1" here)
    if (jrn != null)
      for (String flag : new String[] { "fldjob", "fldusr", "fldpgm", "fldsysseq", "minfixlen" }) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        v.put("receiver." + flag, "1"); //$NON-NLS-1$ //$NON-NLS-2$
    for (String none : new String[] { "redjrnrcvlib", "localjrnname", "localjrnlibname", "localjrnsystem", "localjrnaspgn", "localjrnrcvlibname", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
        "sourcejrnname", "sourcejrnlibname", "sourcejrnsystem", "srcjrnaspgn", "srcjrnrcvlibname" }) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
      v.put("receiver." + none, ""); //$NON-NLS-1$ //$NON-NLS-2$
    v.put("receiver.NumberOfProgramTofilter", Integer.valueOf(0)); //$NON-NLS-1$
    return v;
  }
}
