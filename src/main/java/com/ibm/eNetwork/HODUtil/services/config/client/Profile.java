package com.ibm.eNetwork.HODUtil.services.config.client;

import com.ibm.eNetwork.HOD.common.Environment;

import java.applet.Applet;
import java.util.Vector;

/**
 * Reads and writes configuration data through a ProfileContext.
 */
public class Profile
  implements ProfileInterface, KeywordConstants
{
  private ProfileContext profileContext = null;
  private String prodName = null;
  private Applet applet = null;

  /**
   * Creates an instance of a Profile object.
   */
  public Profile(String userName, int portNum, User uObj, 
                 Applet a)
  {
    // "HOD" is the default product name for both the user and the group constructors.
    this(userName, portNum, uObj, "HOD", a);
  }


  /**
   * Creates an instance of a Profile object.
   */
  public Profile(String userName, int portNum, Group uObj, 
                 Applet a, Environment e)
  {
    this(userName, portNum, uObj, "HOD", a, e);
  }


  /**
   * Creates an instance of a Profile object.
   */
  public Profile(String userName, int portNum, User uObj, 
                 String prodName, Applet a)
  {
    // If the ProfileContext constructor throws, the object is never built, so profileContext is
    // never null on a live instance.
    profileContext = new ProfileContext(userName, portNum, uObj, prodName, a);
  }


  /**
   * Creates an instance of a Profile object.
   */
  public Profile(String userName, int portNum, Group uObj, 
                 String prodName, Applet a, Environment e)
  {
    profileContext = new ProfileContext(userName, portNum, uObj, prodName, a, e);
  }


  /**
   * Get the user associated with this profile.
   * @return Return the <i>User</> object
   */
  public User getUser()
  {
    return profileContext.getUser();
  }


  /**
   * Get a short description (if defined) for this profile.
   * @return Return the <i>description</> as a <i>String</>.
   */
  public String getDescription()
  {
    return profileContext.getDescription();
  }


  /**
   * Get a short description (if defined) for this profile.
   * @return Return the <i>name + description</> as a <i>String</>.
   */
  public String getNameAndDescription()
  {
    return profileContext.getNameAndDescription();
  }


  /**
   * Get a list of other profile names that this profile is in.
   * @return A <i>String[]</> containing the list of profiles.
   */
  public String[] getInList()
  {
    return profileContext.getInList();
  }


  /**
   * Read the configuration data for this userid/groupname.
   * @return Return a <i>Vector</> containing the settings.
   */
  public Vector read()
  {
    // If the context was not created.
    if (profileContext == null)
    {
      // The code -46 is only printed, and the caller gets an empty Vector rather than null.
      System.out.println(-46);
      return new Vector();
    }
    return profileContext.read();
  }


  /**
   * Read the default configuration data for a userid
   * @return Return a <i>Vector</> containing the settings.
   */
  public Vector readDefaults()
  {
    // If the context was not created.
    if (profileContext == null)
    {
      System.out.println(-46);
      return new Vector();
    }
    return profileContext.readDefaults();
  }


  /**
   * Is this readOnly or updatable.
   * @return Return <i>true</> if data can be written, <i>false</> otherwise.
   */
  public boolean okToSave()
  {
    // Unlike read and write, this has no null check on the context.
    return profileContext.okToSave();
  }


  /**
   * Set the id and type of this profile.
   * @return Return <i>true</> if ok, <i>false</> otherwise.
   */
  public boolean setIdAndType(String readUID, String idType)
  {
    return profileContext.setIdAndType(readUID, idType);
  }


  /**
   * Switch this profile to the passed id.
   * @return Return a 0 for good, or a non-zero error code.
   */
  public int setIdAndPassword(String oldPass)
  {
    return profileContext.setIdAndPassword(oldPass);
  }


  /**
   * Get a profile for a passed id, or the current one if the id is empty.
   * @return Return a 0 for good, or a non-zero error code.
   */
  public int getProfile(String readUID)
  {
    // If the context was not created.
    if (profileContext == null)
    {
      return -46;
    }
    return profileContext.getProfile(readUID);
  }


  /**
   * Get the profile for the current id.
   * @return Return a 0 for good, or a non-zero error code.
   */
  public int getProfile()
  {
    // If the context was not created.
    if (profileContext == null)
    {
      return -46;
    }
    return profileContext.getProfile();
  }


  /**
   * Write configuration data for this userid/groupname
   * @param keywords A <i>Vector</i> containing the configuration data.
   * @return Return 0 if successful, non-zero error code, upon  failure.
   */
  public int write(Vector keywords)
  {
    // If the context was not created.
    if (profileContext == null)
    {
      return -46;
    }
    return profileContext.write(keywords);
  }
}
