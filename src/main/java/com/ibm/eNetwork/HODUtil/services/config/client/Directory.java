/*
 * Keeps one shared directory per program that forwards user, group and keyword requests to the
 * configuration server's directory object. getActiveDirectory creates it lazily once the remote
 * object protocol has a default server. Each request in Remote is a single RObject.oneShot call
 * named after the interface method. isLDAP and authenticateUser turn failures into plain answers
 * rather than exceptions.
 */
package com.ibm.eNetwork.HODUtil.services.config.client;

import com.ibm.eNetwork.HODUtil.services.remote.RObject;

/**
 * The directory of the configuration server this program uses, reached through the remote
 * object protocol (RObject) at the default server. Until a server is named
 * (RObject.setDefaultServer(URL)) there is no active directory (NoDirectoryException).
 */
public class Directory
{
  /**
   * Created on the first successful getActiveDirectory and then kept for the life of the program;
   * only that method, which holds the class lock, assigns it.
   */
  private static Directory active = null;

  private final DirectoryIntf impl;

  protected Directory(DirectoryIntf impl)
  {
    this.impl = impl;
  }

  public static synchronized Directory getActiveDirectory() throws DirectoryException
  {
    // the server is named with RObject.setDefaultServer(URL)
    if (!RObject.isDefaultURL() || RObject.getDefaultURL() == null)
      throw new NoDirectoryException();
    // The server check runs on every call, so a default server that is later cleared makes this
    // throw again even though the cached directory remains.
    if (active == null)
      active = new Directory(new Remote());
    return active;
  }

  public DirectoryIntf getDirectoryImpl() throws DirectoryException
  {
    return impl;
  }

  public User getUser(String name) throws DirectoryException
  {
    return impl.getUser(name);
  }

  public Group getGroup(String name) throws DirectoryException
  {
    return impl.getGroup(name);
  }

  /** True when the server keeps its directory in LDAP; false also when it can't be asked. */
  public boolean isLDAP()
  {
    try {
      return impl.isLDAP();
    } catch (DirectoryException e) {
      return false;
    }
  }

  /** asks the server to check the user's password; 0 when accepted */
  public int authenticateUser(User user, String password) throws DirectoryException
  {
    // Goes to the server directly rather than through impl, so it behaves the same whatever
    // DirectoryIntf the directory wraps; any reply that is not an Integer counts as RC_FAILED
    // (-1).
    Object r = RObject.oneShot(DirectoryIntf.class.getName(), "authenticateUser", new Object[] { user, password });
    return r instanceof Integer ? ((Integer)r).intValue() : DirectoryException.RC_FAILED;
  }

  /** the server's directory object, called method by method through RObject */
  static final class Remote implements DirectoryIntf
  {
    private static final String SERVER_CLASS = DirectoryIntf.class.getName();

    private Object call(String method, Object[] args) throws DirectoryException
    {
      return RObject.oneShot(SERVER_CLASS, method, args);
    }

    public User getUser(String name) throws DirectoryException
    {
      return (User)call("getUser", new Object[] { name });
    }

    public Group getGroup(String name) throws DirectoryException
    {
      return (Group)call("getGroup", new Object[] { name });
    }

    public boolean isLDAP() throws DirectoryException
    {
      // No arguments are sent; a null or non-Boolean reply reads as false.
      Object r = call("isLDAP", null);
      return r instanceof Boolean && ((Boolean)r).booleanValue();
    }

    public byte[] getPersistentKeyWord(User user, Byte match, String matchName, String product,
                                       String fileName, Integer saving, PersistentKeyword keyword)
      throws DirectoryException
    {
      return (byte[])call("getPersistentKeyWord",
                          new Object[] { user, match, matchName, product, fileName, saving, keyword });
    }

    public void putPersistentKeyWord(User user, Byte type, PersistentKeyword keyword, Boolean replace)
      throws DirectoryException
    {
      call("putPersistentKeyWord", new Object[] { user, type, keyword, replace });
    }
  }
}
