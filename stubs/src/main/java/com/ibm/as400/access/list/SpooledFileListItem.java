// Stand-in for the host client library (com.ibm.as400.access.list): written from its callers in
// this program, working against the plain stand-in host on this machine (see StandInHost).
package com.ibm.as400.access.list;

import java.util.Date;

/** One entry of an open list of spooled files (format OSPL0200). */
public class SpooledFileListItem
{
  private final String m_name;
  private final int m_number;
  private final String m_jobName;
  private final String m_jobUser;
  private final String m_jobNumber;
  private final String m_jobSystemName;
  private final String m_dateOpened;
  private final String m_timeOpened;
  private final Date m_creationDate;
  private final int m_totalPages;
  private final String m_userData;
  private final String m_status;
  private final String m_printerName;
  private final int m_copiesLeft;
  private final String m_outqLibrary;
  private final String m_outqName;

  SpooledFileListItem(String name, int number, String jobName, String jobUser, String jobNumber, String jobSystemName,
                      String dateOpened, String timeOpened, Date creationDate, int totalPages, String userData, String status,
                      String printerName, int copiesLeft, String outqLibrary, String outqName)
  {
    m_name = name;
    m_number = number;
    m_jobName = jobName;
    m_jobUser = jobUser;
    m_jobNumber = jobNumber;
    m_jobSystemName = jobSystemName;
    m_dateOpened = dateOpened;
    m_timeOpened = timeOpened;
    m_creationDate = creationDate;
    m_totalPages = totalPages;
    m_userData = userData;
    m_status = status;
    m_printerName = printerName;
    m_copiesLeft = copiesLeft;
    m_outqLibrary = outqLibrary;
    m_outqName = outqName;
  }

  public String getName()               { return m_name; }
  public int getNumber()                { return m_number; }
  public String getJobName()            { return m_jobName; }
  public String getJobUser()            { return m_jobUser; }
  public String getJobNumber()          { return m_jobNumber; }
  public String getJobSystemName()      { return m_jobSystemName; }
  /** CYYMMDD */
  public String getDateOpened()         { return m_dateOpened; }
  /** HHMMSS */
  public String getTimeOpened()         { return m_timeOpened; }
  public Date getCreationDate()         { return m_creationDate; }
  public int getTotalPages()            { return m_totalPages; }
  public String getUserData()           { return m_userData; }
  public String getStatus()             { return m_status; }
  public String getPrinterName()        { return m_printerName; }
  public int getCopiesLeftToPrint()     { return m_copiesLeft; }
  public String getOutputQueueLibrary() { return m_outqLibrary; }
  public String getOutputQueueName()    { return m_outqName; }
}
