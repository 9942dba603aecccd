/*
 * Keeps one shared settings object that stores, under each table key, a comma-separated string
 * giving each column's model index, visibility and width. get loads it lazily from the global
 * settings manager. setStickyColumnInfo encodes column descriptors into that string, and
 * getStickyColumnInfo parses it back into StickyColumnInfo entries that can be matched against
 * live columns.
 */
package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsAbstractSavable;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsReflectionTarget;
import com.ibm.iaccess.base.exception.AcsCorruptedSavableException;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsSettingsManagerException;
import com.ibm.iaccess.base.gui.AcsStickyColumnModel.ColumnDescriptor;

import java.util.ArrayList;
import java.util.List;

@Copyright("Licensed Materials - Property of Northwind Systems\n" +
"5733-XJ1\n" +
"(C) Copyright Northwind Systems 2012, 2017.\n" +
"All Rights Reserved.\n" +
"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.\n")
/**
 * Saves and restores the model index, visibility and width of the columns of a table.
 */
public class AcsTableStickyColInfo extends AcsAbstractSavable
{
  /**
   * Set by the first get call and returned by every later one.
   */
  private static AcsTableStickyColInfo m_config;

  @AcsReflectionTarget("com.ibm.eNetwork.HOD.acs.AcsHod.AcsHod()")
  public synchronized static AcsTableStickyColInfo get()
  {
    if (null != m_config)
      {
        return m_config;
      }

    AcsTableStickyColInfo config = new AcsTableStickyColInfo();
    try
      {
        // Loads the global instance for this class; if the settings manager throws, the fresh
        // default made above is kept instead.
        config = (AcsTableStickyColInfo)AcsEnvironment.getEnvironment().getSettingsManager().getGlobalSavable(config.getClass());
      } catch (AcsSettingsManagerException e)
      {
        AcsLogUtil.logWarning(new AcsException(e));
      }
    m_config = config;
    return m_config;
  }

  @Override
  public String getUniqueKey()
  {
    return null;
  }

  @Override
  public void prepareForSave()
  {
                  //nop
  }

  @Override
  public void restoreDone(String pUniqueKey) throws AcsCorruptedSavableException
  {
    // nop
  }

  @Override
  public void restoreBegin()
  {
    // nop
  }

  /**
   * Parses the comma-separated column entries stored under pKey.
   */
  public synchronized List<StickyColumnInfo> getStickyColumnInfo(String pKey)
  {
    ArrayList<StickyColumnInfo> ret = new ArrayList<StickyColumnInfo>();
    // A missing key gives an empty string, which splits into one empty piece and so an empty list;
    // split also drops the empty piece after the final comma.
    String colsS = super.getStringValue(pKey, "");
    try
      {
        for (String s : colsS.split(","))
          {
            if (!s.isEmpty())
              ret.add(new StickyColumnInfo(s));
          }
      } catch (IllegalArgumentException e)
      {
        // The catch sits outside the loop, so the first malformed entry stops parsing and only the
        // entries before it are returned.
        AcsLogUtil.logFine(e);
      }
    return ret;
  }

  public synchronized void setStickyColumnInfo(String pKey, List<ColumnDescriptor> pListOfColumnDescriptor)
  {
    // Each column appends its entry and a comma, giving a string like "0v75,2h40," whose trailing
    // comma parsing skips; the whole value under the key is replaced.
    String stickyData = "";
    for (ColumnDescriptor cd : pListOfColumnDescriptor)
      {
        stickyData += StickyColumnInfo.getStoreDataForCol(cd)+",";
      }
    super.setStringValue(pKey, stickyData);
  }

  @Copyright("Licensed Materials - Property of Northwind Systems\n" +
  "5733-XJ1\n" +
  "(C) Copyright Northwind Systems 2012, 2017.\n" +
  "All Rights Reserved.\n" +
  "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.\n")
  public static class StickyColumnInfo {
    private final int m_dataModelIndex;
    private final boolean m_isVisible;
    private final int m_preferredSize;

    public StickyColumnInfo(String pStickyData) throws IllegalArgumentException {
      try
        {
          // For "3v120": cutting from the first non-digit to the end leaves "3"; removing every
          // digit leaves "v", which means visible, while "h" or anything else means hidden;
          // cutting through the last non-digit leaves "120". Any failure is rethrown as an
          // IllegalArgumentException carrying the entry text.
          m_dataModelIndex = Integer.valueOf(pStickyData.replaceAll("\\D.*","").trim());
          m_isVisible = pStickyData.replaceAll("\\d","").trim().toLowerCase(AcsConstants.LOC_US).startsWith("v");
          m_preferredSize = Integer.valueOf(pStickyData.replaceAll(".*\\D","").trim());
        } catch (Exception e)
        {
          throw new IllegalArgumentException(pStickyData, e);
        }
    }
    
    public static String getStoreDataForCol(ColumnDescriptor pCD)
    {
      // The current width is stored, falling back to the preferred width when the current width is
      // zero or negative.
      int preferredSize = pCD.getColumn().getWidth();
      if (0>=preferredSize)
        {
          preferredSize = pCD.getColumn().getPreferredWidth();
        }
      return ""+pCD.getColumn().getModelIndex()+(pCD.isVisible()?'v':'h')+preferredSize;
    }

    /**
     * @return the dataModelIndex
     */
    public int getDataModelIndex()
    {
      return m_dataModelIndex;
    }

    /**
     * @return the isVisible
     */
    public boolean isVisible()
    {
      return m_isVisible;
    }

    /**
     * @return the preferredSize
     */
    public int getPreferredSize()
    {
      return m_preferredSize;
    }

    public boolean matchesColumn(ColumnDescriptor pCColumnDescriptor)
    {
      // All three must be equal; the stored size is compared with the column's preferred width,
      // not its current width.
      return (pCColumnDescriptor.isVisible() == m_isVisible
        &&
        pCColumnDescriptor.getColumn().getModelIndex() == m_dataModelIndex
        &&
        pCColumnDescriptor.getColumn().getPreferredWidth() == m_preferredSize);
    }
  }
}
