/*
 * Represents a configuration user as a serializable value that is also the argument of requests
 * sent to the server's User class through RObject.oneShot. Validation, logon and password calls
 * name the host and port explicitly, while setWorkingConfigs uses the default server. The
 * per-product configuration tables can be used only after setDirectory. The directory field is
 * transient, so a User received from the server has no directory until one is set.
 */
package com.ibm.eNetwork.HODUtil.services.config.client;

import com.ibm.eNetwork.HODUtil.services.remote.RObject;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A user of the configuration server: name and password, description, groups and the settings
 * stored for the user per product. Logon, validation and password changes are requests to the
 * configuration server at the given host and port through the remote object protocol; when the
 * server can't be reached they throw DirectoryException (EX_NETWORK_FAILURE).
 */
public class User implements Serializable
{
  /**
   * Requests name this class itself as the server class to call.
   */
  private static final String SERVER_CLASS = User.class.getName();

  private String name;
  private String password;
  private String description = "";
  private String[] groups = new String[0];
  private boolean endUser = true;
  private boolean configReadOnly = false;
  private transient Directory directory;
  /**
   * Hashtables keyed by product name; a null product fails on lookup, because Hashtable rejects
   * null keys.
   */
  private Hashtable workingConfigs = new Hashtable();
  private Hashtable defaultConfigs = new Hashtable();

  public User(String name, String password)
  {
    this.name = name;
    this.password = password;
  }

  public String getName()
  {
    return name;
  }

  public String getPassword()
  {
    return password;
  }

  public void setPassword(String password)
  {
    this.password = password;
  }

  public String getDescription()
  {
    return description;
  }

  public String getNameAndDescription()
  {
    return description.length() == 0 ? name : name + " (" + description + ")";
  }

  public String[] getListOfGroups()
  {
    return groups;
  }

  public boolean isEndUser()
  {
    return endUser;
  }

  public boolean isConfigReadOnly()
  {
    return configReadOnly;
  }

  public Directory getDirectory()
  {
    return directory;
  }

  public void setDirectory(Directory directory)
  {
    this.directory = directory;
  }

  public Vector getWorkingConfigs(String product) throws DirectoryException
  {
    if (directory == null)
      throw new NoDirectoryException();
    return (Vector)workingConfigs.get(product);
  }

  /**
   * Replaces the user's working configurations of a product, here and on the configuration
   * server (the server's User object, method setWorkingConfigs).
   */
  public void setWorkingConfigs(String product, Vector configs) throws DirectoryException
  {
    if (directory == null)
      throw new NoDirectoryException();
    // Hashtable holds no null values, so null clears the product's entry; the whole User, tables
    // included, is then sent along with the product and the list.
    if (configs == null)
      workingConfigs.remove(product);
    else
      workingConfigs.put(product, configs);
    RObject.oneShot(SERVER_CLASS, "setWorkingConfigs", new Object[] { this, product, configs });
  }

  public Vector getDefaultConfigs(String product) throws DirectoryException
  {
    if (directory == null)
      throw new NoDirectoryException();
    return (Vector)defaultConfigs.get(product);
  }

  private int intCall(String host, int port, String method, Object[] args) throws DirectoryException
  {
    Object r = RObject.oneShot(host, port, SERVER_CLASS, method, args);
    // Any reply other than an Integer, null included, becomes RC_FAILED (-1).
    return r instanceof Integer ? ((Integer)r).intValue() : DirectoryException.RC_FAILED;
  }

  /** 0 when the server accepts name and password as a user's, else the error code */
  public int validateUser(String host, int port)
  {
    try {
      return intCall(host, port, "validateUser", new Object[] { name, password });
    } catch (DirectoryException e) {
      // Errors are turned into return codes, so callers always get a code and never an exception:
      // an unreachable server gives -41 and any other failure -1.
      return e.getRC();
    }
  }

  /** 0 when the server accepts name and password as an administrator's, else the error code */
  public int validateAdmin(String host, int port)
  {
    try {
      return intCall(host, port, "validateAdmin", new Object[] { name, password });
    } catch (DirectoryException e) {
      return e.getRC();
    }
  }

  /**
   * Logs the user on: { Integer return code, User as the server knows it (or null) }.
   */
  public Object[] logonEndUser(String host, int port) throws DirectoryException
  {
    Object r = RObject.oneShot(host, port, SERVER_CLASS, "logonEndUser", new Object[] { name, password });
    if (r instanceof Object[])
      return (Object[])r;
    // A reply that is not an array is reported as a failed logon with no user.
    return new Object[] { Integer.valueOf(DirectoryException.RC_FAILED), null };
  }

  public int changePassword(String host, int port, String userName, String newPassword) throws DirectoryException
  {
    // The stored password is sent along with the new one. Only a reply of 0 replaces the stored
    // password, so later validate and logon calls use whichever password the server accepted.
    int rc = intCall(host, port, "changePassword", new Object[] { userName, password, newPassword });
    if (rc == 0)
      password = newPassword;
    return rc;
  }
}
