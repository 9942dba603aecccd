/*
 * Holds a file's name and icon, read from an AcsIfsFile when the object is built, and shows them
 * as one table row through AcsTable.AcsTableDisplayable. Column 0 renders the icon and every other
 * column renders the name. getColumnNames supplies the matching header pair.
 */
package com.ibm.iaccess.ifs;

import com.ibm.as400.access.AS400SecurityException;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.__;
import com.ibm.iaccess.base.gui.AcsTable;
import com.ibm.iaccess.mri.current.AcsMriKeys_ifs;

import java.io.IOException;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")public class AcsIfsPromptFile
implements AcsTable.AcsTableDisplayable
{

  private final String m_name;
  private final AcsIfsIcon m_icon;
  private static String getMessage(String k)
  {
    return __.___2(k);
  }
  /**
   * Built once when the class is initialized; getColumnNames returns this same array object on
   * every call.
   */
  private static String[] m_colNames = {getMessage(AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_ICON), getMessage(AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_NAME)};

  public Object getItemToRenderForColumn(int column)
  {
    switch(column)
    {
      case 0:
        return m_icon;
      // Any index other than 0, including negative or out-of-range ones, falls through to the
      // name.
      case 1:
      default:
        return m_name;
    }
  }
  public static String[] getColumnNames()
  {
    return m_colNames;    
  }

  
  /**
   * Any IOException or AS400SecurityException thrown while reading the name or icon propagates,
   * and no object is created.
   */
  public AcsIfsPromptFile(AcsIfsFile acsIfsFile) throws IOException, AS400SecurityException
  {
    this.m_name = acsIfsFile.getFileName();
    this.m_icon = acsIfsFile.getIcon();
  }
}
