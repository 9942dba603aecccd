/*
 * Makes a component's file selection draggable: when a drag starts, it asks the
 * AcsFileSystemDroppable for its files, offers them as a Java file list, and asks the source to
 * refresh once the drag ends. Only copying is offered, so the receiver never removes the source
 * files.
 */
package com.ibm.iaccess.base.dnd;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

/**
 * Lets the selection of an AcsFileSystemDroppable be dragged to the desktop or another program as
 * a list of files.
 */
@Copyright()
public class AcsFileDnDHandler extends TransferHandler
{
  private static final long serialVersionUID = 1L;

  private final AcsFileSystemDroppable m_source;

  public AcsFileDnDHandler(AcsFileSystemDroppable source)
  {
    m_source = source;
  }

  @Override
  public int getSourceActions(JComponent c)
  {
    return COPY;
  }

  @Override
  protected Transferable createTransferable(JComponent c)
  {
    // Copied at drag start, so a selection changed during the drag does not alter what is dropped.
    final List<File> files = new ArrayList<File>(m_source.getFiles());
    if (files.isEmpty())
      return null;
    return new Transferable()
    {
      @Override
      public DataFlavor[] getTransferDataFlavors()
      {
        return new DataFlavor[] { DataFlavor.javaFileListFlavor };
      }

      @Override
      public boolean isDataFlavorSupported(DataFlavor flavor)
      {
        return DataFlavor.javaFileListFlavor.equals(flavor);
      }

      @Override
      public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException
      {
        if (!isDataFlavorSupported(flavor))
          throw new UnsupportedFlavorException(flavor);
        // The same list is returned to every caller that asks for it.
        return files;
      }
    };
  }

  @Override
  protected void exportDone(JComponent source, Transferable data, int action)
  {
    AcsLogUtil.logFine("Drag of files ended, action " + action); //$NON-NLS-1$
    // Runs for every outcome, including a cancelled drag.
    m_source.refresh();
  }
}
