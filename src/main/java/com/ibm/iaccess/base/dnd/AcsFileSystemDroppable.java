package com.ibm.iaccess.base.dnd;

import com.ibm.iaccess.Copyright;

import java.io.File;
import java.util.List;

/**
 * A panel whose selected items can be dragged out as files.
 */
@Copyright()
public interface AcsFileSystemDroppable
{
  /**
   * The local files for the current selection; called when a drag starts.
   */
  List<File> getFiles();

  /**
   * Shows the current contents again; called when a drag has ended.
   */
  void refresh();
}
