package com.ibm.eNetwork.security.ssh;

/**
 * One entry of a remote folder listing as the SFTP server gives it.
 */
public class SftpFile
{
  private String fileName;
  private String longFileName;

  public SftpFile(String fileName, String longFileName)
  {
    this.fileName = fileName;
    this.longFileName = longFileName;
  }

  public String getFileName()
  {
    return fileName;
  }

  /** the "ls -l" style line (type and rights, links, owner, group, size, date, name) */
  public String getLongFileName()
  {
    return longFileName;
  }
}
