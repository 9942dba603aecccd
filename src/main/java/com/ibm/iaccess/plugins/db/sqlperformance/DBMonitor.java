/*
 * Represents a database monitor by passing the DB_MONITOR type to the Monitor superclass and
 * supplying one shared icon plus that icon's resource path.
 */
package com.ibm.iaccess.plugins.db.sqlperformance;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsJarAccessor;
import com.ibm.iaccess.plugins.db.Constants;

import javax.swing.ImageIcon;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
        + "Contract with IBM Corp.\n")
public class DBMonitor extends Monitor implements Constants
{
  /**
   * Loaded once at class initialization and returned by getIcon for every instance; getIconPath
   * names a file of the same name.
   */
  public static final ImageIcon ICON = AcsJarAccessor.getIconFromMrmResourcesIcons("performancemonitor16.gif");

  public DBMonitor(String name, String schema, String importFileName)
  {
    super(name, schema, importFileName, PerformanceData.Type.DB_MONITOR);
  }

  public String getIconPath()
  {
    return "mrm_resources/icons/performancemonitor16.gif";
  }

  public ImageIcon getIcon()
  {
    return ICON;
  }
}
