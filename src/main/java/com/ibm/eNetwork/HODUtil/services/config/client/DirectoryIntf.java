/*
 * Declares the requests a client can make of the configuration server's directory: looking up
 * users and groups, asking whether it is LDAP-backed, and reading or writing stored keywords.
 * Directory.Remote implements each one as a remote call of the same method name.
 */
package com.ibm.eNetwork.HODUtil.services.config.client;

/**
 * The configuration server's directory of users and groups and their stored settings.
 */
public interface DirectoryIntf
{
  public User getUser(String name) throws DirectoryException;

  public Group getGroup(String name) throws DirectoryException;

  public boolean isLDAP() throws DirectoryException;

  /** the stored keywords of a user or group (UTF-16, one keyword per line) */
  public byte[] getPersistentKeyWord(User user, Byte match, String matchName, String product,
                                     String fileName, Integer saving, PersistentKeyword keyword)
    throws DirectoryException;

  public void putPersistentKeyWord(User user, Byte type, PersistentKeyword keyword, Boolean replace)
    throws DirectoryException;
}
