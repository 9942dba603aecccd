/*
 * Represents the live plan cache as performance data with a localized name, an empty schema and
 * file, and a fixed icon.
 */
package com.ibm.iaccess.plugins.db.sqlperformance;

import com.ibm.iaccess.base.AcsJarAccessor;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Utils;

import javax.swing.ImageIcon;

/**
 * The live plan cache of the system: it has no data file and no control file entry.
 */
public class PlanCache extends PerformanceData
{
  /**
   * Loaded once when the class is initialized and shared by every instance; getIconPath returns
   * the resource path of the same image.
   */
  public static final ImageIcon ICON = AcsJarAccessor.getIconFromMrmResourcesIcons("plancache16.gif"); //$NON-NLS-1$

  public PlanCache()
  {
    // The empty schema and file are never checked, since both verify methods return at once for
    // LIVE_PLAN_CACHE.
    super(Utils.mri(AcsMriKeys_db.PLAN_CACHE), "", "", Type.LIVE_PLAN_CACHE); //$NON-NLS-1$ //$NON-NLS-2$
  }

  @Override
  public String getIconPath()
  {
    return "mrm_resources/icons/plancache16.gif"; //$NON-NLS-1$
  }

  @Override
  public ImageIcon getIcon()
  {
    return ICON;
  }
}
