/*
 * Provides clipboard and drag-and-drop for the Run SQL Scripts script editor. Export hands out the
 * selected text as a string and removes it after a move; text imports replace the editor's
 * selection. A dropped list of files opens the first file in this window, once the save-changes
 * prompt is not canceled, and each later file in a new window. Both canImport and the
 * TransferSupport import refuse everything while the script is running.
 */
package com.ibm.iaccess.plugins.db.runsql;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsStringUtil;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.TransferHandler;

/**
 * Transfer handler for the Run SQL Scripts script editor.
 * 
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
class RunSqlScriptsTransferHandler extends TransferHandler implements AcsConstants
{
  private static final long serialVersionUID = 1L;

  /**
   * Taken from rss once at construction, so the handler always works on that one editor.
   */
  private final JEditorPane m_scriptEditor;
  private final RunSqlScripts m_rss;

  public RunSqlScriptsTransferHandler(RunSqlScripts rss)
  {
    super();
    m_scriptEditor = rss.getScriptEditor();
    m_rss = rss;
  }

  @Override
  public int getSourceActions(JComponent c)
  {
    // Allowing move lets cut and drag remove text from the source, which exportDone carries out.
    return COPY_OR_MOVE;
  }

  @Override
  protected Transferable createTransferable(JComponent c)
  {
    // No selection or an empty one returns null, so no transfer starts.
    String strText = m_scriptEditor.getSelectedText();
    if (AcsStringUtil.isValidNonEmptyString(strText))
      return new StringSelection(strText);
    return null;
  }

  @Override
  protected void exportDone(JComponent c, Transferable t, int action)
  {
    // Only a move deletes the exported selection; a copy leaves the text in place.
    if (action == MOVE)
      m_scriptEditor.replaceSelection(""); //$NON-NLS-1$
  }

  @Override
  public boolean canImport(TransferHandler.TransferSupport support)
  {
    if (m_rss.isInRunningState()) // no dropping/copying/pasting while running a query state
      return false;

    // Only the file-list flavor is reported as importable here.
    return support.isDataFlavorSupported(DataFlavor.javaFileListFlavor);
  }

  @Override
  public boolean importData(JComponent comp, Transferable t)
  {
    if (t.isDataFlavorSupported(DataFlavor.stringFlavor))
    {
      try
      {
        // Converts CRLF line ends to LF before inserting, so pasted Windows text gets single
        // newlines.
        m_scriptEditor.replaceSelection(("" + t.getTransferData(DataFlavor.stringFlavor)).replace("\r\n", "\n")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        return true;
      }
      catch (UnsupportedFlavorException e1)
      {
        // The flavor was checked just above, so this branch is only logged.
        AcsLogUtil.logSevere(e1); // should never happen
      }
      catch (IOException e1)
      {
        AcsLogUtil.logWarning(e1);
      }
    }
    return false;
  }

  @Override
  public boolean importData(TransferHandler.TransferSupport support)
  {
    // Checked again at import time because the running state may have changed since canImport.
    if (m_rss.isInRunningState()) // no dropping/copying/pasting while running a query state
      return false;

    // text: insert it into the editor
    if (support.getTransferable().isDataFlavorSupported(DataFlavor.stringFlavor))
    {
      try
      {
        // This path inserts the text as given, without the CRLF conversion of the other overload.
        m_scriptEditor.replaceSelection("" + support.getTransferable().getTransferData(DataFlavor.stringFlavor)); //$NON-NLS-1$
        return true;
      }
      catch (UnsupportedFlavorException e1)
      {
        AcsLogUtil.logSevere(e1);
      }
      catch (IOException e1)
      {
        AcsLogUtil.logWarning(e1);
      }
      return false;
    }
    // files are only accepted by drag and drop
    if (!support.isDrop())
      return false;

    try
    {
      // If the user cancels the prompt to save changes, the drop is refused and the current script
      // stays unchanged.
      if (m_rss.isCanceledFromAskToSaveChanges())
      {
        return false;
      }
      @SuppressWarnings("unchecked")
      List<File> files = (List<File>)support.getTransferable().getTransferData(DataFlavor.javaFileListFlavor);
      
      // first file replaces the current script, the rest open in new windows
      m_rss.m_menu.fileMenu.openFile(AcsFile.fromFile(files.get(0)), false);
      
      // Starts at index 1 because the first file already replaced this window's script; each later
      // file gets its own parentless window.
      for (int i = 1; i < files.size(); ++i)
      {
        File file = files.get(i);
        RunSqlScripts runSqlScripts = new RunSqlScripts(null);
        runSqlScripts.show(null, null, AcsFile.fromFile(file), false);
      }

      return true;
    }
    catch (UnsupportedFlavorException e1)
    {
      AcsLogUtil.logSevere(e1);
      return false;
    }
    catch (Exception e)
    {
      // Any other failure, such as a file that cannot be opened, is logged and also shown to the
      // user relative to this window.
      AcsLogUtil.logWarning(e);
      AcsMsgUtil.msg(m_rss, e);
      return false;
    }

  }

}
