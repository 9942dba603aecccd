package com.ibm.eNetwork.HODUtil.services.config.client;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;

import java.applet.Applet;
import java.util.Vector;

public class ProfileContext
  implements KeywordConstants, ProfileContextIntf
{
  static final String copyright = 
    "Licensed Materials - Property of Example Corp\n" +
    "5648-D70\n" +
    "(C)Copyright Example Corp. 1999, 2002 All Rights Reserved\n" +
    "US Government Users Restricted Rights - Use, duplication\n" +
    "or disclosure restricted by GSA ADP Schedule Contract with\n" +
    "Example Corp.\n\n";
  private String host;
  private int port;
  private User user = null;
  private User userAdmin;
  private String id;
  private String pswd;
  private int idIsAdmin = -1;
  private String idDescription;
  private String[] idInList;
  private String idType;
  private Directory directory = null;
  private boolean isUser = true;
  private Group group = null;
  private String prodName;
  private Environment env;


  /**
   * user.getName() runs before the null check below, so a null user throws a NullPointerException
   * here.
   */
  public ProfileContext(String hostname, int portNum, 
                        User uObj, String pName, Applet a)
  {
    host = hostname;
    port = portNum;
    user = uObj;
    prodName = pName;
    id = user.getName();
    pswd = user.getPassword();
    idDescription = "";
    idType = "";
    try
    {
      if (user != null)
      {
        directory = user.getDirectory();
      }
      if (directory == null)
      {
        directory = Directory.getActiveDirectory();
      }
      if (user.getDirectory() == null)
      {
        user.setDirectory(directory);
      }
      // For a non-end user the directory's copy replaces the one passed in; the password is
      // carried over because that lookup may not include it.
      if (!user.isEndUser())
      {
        // Look the user up and restore its password.
        user = directory.getDirectoryImpl().getUser(uObj.getName());
        user.setDirectory(directory);
        user.setPassword(pswd);
      }
    }
    catch (DirectoryException de)
    {
    }
  }


  public ProfileContext(String hostname, int portNum, 
                        Group uObj, String pName, Applet a, Environment e)
  {
    isUser = false;
    env = e;
    host = hostname;
    port = portNum;
    group = uObj;
    prodName = pName;
    id = group.getName();
    idDescription = "";
    idType = "";
    try
    {
      if (directory == null)
      {
        directory = Directory.getActiveDirectory();
      }
      // This passes the active directory, when there is one, to the group.
      if (directory != null)
      {
        group.setDirectory(directory);
      }
    }
    catch (DirectoryException de)
    {
    }
  }


  /**
   * Does nothing once directory is set; callers check for null afterwards.
   */
  private void getDirImpl()
  throws DirectoryException
  {
    if (directory == null)
    {
      directory = Directory.getActiveDirectory();
    }
  }


  public User getUser()
  {
    return user;
  }


  public String getDescription()
  {
    if (isUser)
    {
      return user.getDescription();
    }
    return group.getDescription();
  }


  /**
   * Get a short description (if defined) for this profile.
   * @return Return the <i>name + description</> as a <i>String</>.
   */
  public String getNameAndDescription()
  {
    if (isUser)
    {
      return user.getNameAndDescription();
    }
    return group.getNameAndDescription();
  }


  /**
   * Get a list of other profile names that this profile is in.
   * @return A <i>String[]</> containing the list of profiles.
   */
  public String[] getInList()
  {
    if (isUser)
    {
      return user.getListOfGroups();
    }
    return group.getListOfMembers();
  }


  /**
   * Read the configuration data for this userid/groupname.
   * @return Return a <i>Vector</> containing the settings.
   */
  public Vector read()
  {
    try
    {
      if (isUser)
      {
        user.setDirectory(directory);
        return user.getWorkingConfigs(prodName);
      }
      group.setDirectory(directory);
      return group.getWorkingConfigs(prodName);
    }
    catch (NoDirectoryException nde)
    {
      // A missing directory returns null quietly, while other directory errors are logged and also
      // return null.
      return null;
    }
    catch (DirectoryException de)
    {
      System.out.println("ProfileContext.read() exception: " + de);
      de.printStackTrace();
    }
    return null;
  }


  /**
   * Read the default configuration data for this userid.
   * @return Return a <i>Vector</> containing the settings.
   */
  public Vector readDefaults()
  {
    try
    {
      if (isUser)
      {
        return user.getDefaultConfigs(prodName);
      }
      // Not supported for a group.
      System.out.println("ProfileContext.readDefaults() Group ?????");
    }
    catch (NoDirectoryException nde)
    {
      return null;
    }
    catch (DirectoryException de)
    {
      System.out.println("Profile.readDefaults() exception: " + de);
      de.printStackTrace();
    }
    return null;
  }


  /**
   * Return whether this profile can be updated on the server.
   * @return Return <i>true</> if ok, <i>false</> otherwise.
   */
  public boolean okToSave()
  {
    if (isUser)
    {
      // A user can save it if readOnly isn't set
      return !(user.isConfigReadOnly());
    }
    // Groups are always reported as saveable.
    return true;
  }


  private boolean ldapSetIdAndType(String readUID)
  {
    try
    {
      // isUser is set to true first so that finding a user leaves it set; a failed user lookup
      // falls back to a group.
      isUser = true;
      getDirImpl();
      if (directory == null)
      {
        return false;
      }
      User possibleUser = null;
      // If no user has this id, it is taken as a group.
      try
      {
        // Any lookup failure is swallowed and treated as "no such user", so the group lookup
        // decides.
        possibleUser = directory.getUser(readUID);
      }
      catch (Exception e0)
      {
      }
      if (possibleUser == null)
      {
        group = directory.getGroup(readUID);
        isUser = false;
      }
      else
      {
        user = possibleUser;
      }
    }
    catch (NoDirectoryException nde)
    {
      return false;
    }
    catch (DirectoryException de)
    {
      System.out.println("ProfileContext.ldapSetIdAndType(): " + de);
      de.printStackTrace();
      return false;
    }
    catch (NullPointerException npe)
    {
      System.out.println("ProfileContext.ldapSetIdAndType(): " + npe);
      npe.printStackTrace();
      return false;
    }
    return true;
  }


  /**
   * Set the id and type of this profile.
   * @return Return <i>true</> if ok, <i>false</> otherwise.
   */
  public boolean setIdAndType(String readUID, String idtype)
  {
    // The admin check runs once and is cached, so a non-admin can never change ids.
    checkAdmin();
    // If not admin, we can't change userids.
    if (idIsAdmin == 0)
    {
      return false;
    }
    if (readUID == null && idtype == null)
    {
      return false;
    }
    if (readUID != null && !readUID.equals(""))
    {
      id = readUID;
    }
    if (idtype != null && !idtype.equals(""))
    {
      // Verify that the idtype is coming from a valid list.
      if (idtype.equals("1U") || idtype.equals("1G") || 
          idtype.equals("3U") || idtype.equals("4U") || 
          idtype.equals("2U"))
      {
        idType = idtype;
      }
    }
    // With a null or empty readUID this re-resolves the current id.
    return ldapSetIdAndType(id);
  }


  private void checkAdmin()
  {
    // -1 means not yet checked, 0 not admin, 1 admin; validateAdmin returning 0 means admin.
    // A context built for a group has no user to validate, so it is not admin.
    if (idIsAdmin < 0)
    {
      if (user != null && user.validateAdmin(host, port) == 0)
      {
        idIsAdmin = 1;
        userAdmin = user;
      }
      else
      {
        idIsAdmin = 0;
      }
    }
  }


  /**
   * Switch this profile to the passed id.
   * @return Return a 0 for good, or a non-zero error code.
   */
  public int setIdAndPassword(String oldPass)
  {
    checkAdmin();
    if (idIsAdmin == 0)
    {
      return -50;
    }
    // The argument is used as the id to switch to, not as a password.
    id = oldPass;
    if (!ldapSetIdAndType(oldPass))
    {
      return -41;
    }
    return 0;
  }


  /**
   * Get a profile for a passed id, or the current one if the id is empty.
   * @return Return a 0 for good, or a non-zero error code.
   */
  public int getProfile(String readUID)
  {
    // A null readUID throws a NullPointerException here.
    if (readUID.equals(""))
    {
      return getProfile();
    }
    int rc = setIdAndPassword(readUID);
    if (rc != 0)
    {
      return rc;
    }
    return getProfile();
  }


  /**
   * Get the profile for the current id.
   * @return Return a 0 for good, or a non-zero error code.
   */
  public int getProfile()
  {
    // Reject a mixed case name unless the directory is LDAP.
    if (!id.equals(id.toUpperCase()) && 
        !id.equals(id.toLowerCase()) && 
        !directory.isLDAP())
    {
      return -51;
    }
    try
    {
      getDirImpl();
      if (directory == null)
      {
        return -41;
      }
      // If it's a user.
      if (isUser)
      {
        // Only these two names are authenticated here; other users return 0 without any directory
        // call.
        if (user != null && (user.getName().equals("customadmin") 
                             || user.getName().equals("localuser")))
        {
          directory.authenticateUser(user, user.getPassword());
        }
        return 0;
      }
      else
      {
        // Get the group from the directory, if there is one.
        try
        {
          group = directory.getGroup(id);
        }
        catch (DirectoryException de)
        {
          // Under ELP a missing group is reported as -99 instead of -41.
          if (env != null && env.isUsingELP())
          {
            return -99;
          }
          return -41;
        }
        idDescription = group.getDescription();
        return 0;
      }
    }
    catch (DirectoryException de)
    {
      if (!BaseEnvironment.isAcsPackage())
        System.out.println("ProfileContext.getProfile(): " + de);
    }
    return -41;
  }


  /**
   * Write configuration data for this userid/groupname
   * @param kw A <i>Vector</i> containing the configuration data.
   * @return Return 0 if successful, non-zero error code, upon  failure.
   */
  public int write(Vector kw)
  {
    // A null list is a no-op that counts as success.
    if (kw == null)
    {
      return 0;
    }
    int rc = 0;
    // An admin can write even a read-only profile; when neither applies, nothing is written and 0
    // is still returned.
    if (okToSave() || idIsAdmin >= 1)
    {
      try
      {
        if (isUser)
        {
          user.setWorkingConfigs(prodName, kw);
        }
        else
        {
          group.setWorkingConfigs(prodName, kw);
        }
      }
      catch (NoDirectoryException nde)
      {
        rc = -46;
      }
      catch (DirectoryException de)
      {
        rc = -46;
      }
    }
    return rc;
  }
}
