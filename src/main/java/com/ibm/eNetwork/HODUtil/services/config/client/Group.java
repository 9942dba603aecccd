/*
 * Holds a directory group as a serializable value, with per-product working configurations kept in
 * a table. Reading those configurations requires a directory to have been set. The directory field
 * is transient, so it is lost when the object is serialized.
 */
package com.ibm.eNetwork.HODUtil.services.config.client;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A group of the configuration directory: its name, description, members and the settings
 * stored for it per product.
 */
public class Group implements Serializable
{
  private String name;
  private String description = "";
  private String[] members = new String[0];
  private transient Directory directory;
  private Hashtable workingConfigs = new Hashtable();

  public Group(String name)
  {
    this.name = name;
  }

  public Group(String name, String description, String[] members)
  {
    this(name);
    // A null description or member list becomes empty, so getNameAndDescription and callers of
    // getListOfMembers never see null.
    this.description = description == null ? "" : description;
    this.members = members == null ? new String[0] : members;
  }

  public String getName()
  {
    return name;
  }

  public String getDescription()
  {
    return description;
  }

  public String getNameAndDescription()
  {
    // Example: name admins with description Staff gives "admins (Staff)"; with an empty
    // description the result is just "admins".
    return description.length() == 0 ? name : name + " (" + description + ")";
  }

  public String[] getListOfMembers()
  {
    return members;
  }

  public void setDirectory(Directory directory)
  {
    this.directory = directory;
  }

  public Directory getDirectory()
  {
    return directory;
  }

  public Vector getWorkingConfigs(String product) throws DirectoryException
  {
    if (directory == null)
      throw new NoDirectoryException();
    return (Vector)workingConfigs.get(product);
  }

  public void setWorkingConfigs(String product, Vector configs)
  {
    // Hashtable accepts no null values, so a null list removes the product's entry instead; this
    // changes only the local table and needs no directory.
    if (configs == null)
      workingConfigs.remove(product);
    else
      workingConfigs.put(product, configs);
  }
}
