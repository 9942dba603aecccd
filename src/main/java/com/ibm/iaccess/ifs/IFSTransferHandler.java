package com.ibm.iaccess.ifs;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMsgUtil;

import java.awt.datatransfer.Transferable;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.TransferHandler;

@Copyright("Licensed Materials - Property of Example Vendor\n" +
           "5733-XJ1\n" +
           "(C) Copyright Example Vendor 2012, 2017.\n" +
           "All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class IFSTransferHandler
extends TransferHandler
implements AcsConstants
{

	private static final long serialVersionUID = 1L;

	private final AcsIfsFrame           m_frame;
	private final AcsIfsDirectoryList   m_directoryList;

	// paths that are excluded from drag and drop
	private final String notAllowedLocations[] =
		{"/QOPT",
		 "/QNTC",
		 "/QFileSvr.400",
		};

	public IFSTransferHandler(AcsIfsDirectoryList list)
	{
		m_frame         = list.getFrame();
		m_directoryList = list;
	}

	@Override
	public int getSourceActions(JComponent c)
	{
		return TransferHandler.COPY;
	}

	/**
	 * Creates a Transferable to use as the source for
	 * a data transfer. Returns the representation of the data to
	 * be transferred. The return value is null if no file is selected,
	 * an iASP is selected or a selected file lies in a location that
	 * is not allowed.
	 *
	 * @param c	the component holding the data to be
	 *			transferred; provided to enable	
	 *			sharing of <code>TransferHandler</code>s
	 * @return  the representation of the data to be transferred, or
	 *		    null when the selection can't be transferred
	 */
	@Override
	protected Transferable createTransferable(JComponent c)
	{
		List<AcsIfsFile> selectedFiles = m_directoryList.getSelectedFiles();
		// An empty selection yields null, so no drag starts.
		if (!selectedFiles.isEmpty())
		{
		    if (m_directoryList.isIASP(selectedFiles))
		    {
		    	return null;  // not supported
		    }

		    for (AcsIfsFile ACSfile: selectedFiles)
			{
				// The canonical path is used so the prefix check sees the resolved location.
				String filePath = ACSfile.getFile().getCanonicalPath();
				for (String notAllowedLocation : notAllowedLocations)
				{
				if (filePath.toUpperCase().startsWith(notAllowedLocation.toUpperCase()))
				{
					return null;  // not supported
				}
				}
			}

			return new AcsIfsListTransferable(selectedFiles);
		}
		return null;
	}

	/**
	 * Invoked after data has been exported. This content is
	 * only called if the export returned an action that was accepted
	 * by the <code>Transferable</code>.
	 *
	 * @param c	the component that was the source of the data
	 * @param t	the representation of the data that was transferred
	 * @param action	the actual action that was performed
	 */
	@Override
	protected void exportDone(JComponent c, Transferable t, int action)
	{
		// do nothing
	}

	/**
	 * This method is called to indicate if a data transfer of a
	 * particular type is supported.
	 *
	 * @param support  The transfer support describing the drop
	 * @return true if the data tranfer is supported
	 */
	public boolean canImport(TransferSupport support)
	{
		if (!support.isDrop())
		{
			return false;
		}

		if (!support.isDataFlavorSupported(AcsIfsListTransferable.listFlavor))
		{
			return false;
		}

		// Assumes the drop target is a JTable, since the cast fails otherwise.
		JTable.DropLocation dropTo = (JTable.DropLocation)support.getDropLocation();
		int row = dropTo.getRow();

		String dropDirectory = m_directoryList.getDropDirectory(row);
		// A null directory means the row is not a valid drop target.
		if (dropDirectory == null)
		{
			return false;
		}
        for (String notAllowedLocation : notAllowedLocations)
        {
        if (dropDirectory.toUpperCase().startsWith(notAllowedLocation.toUpperCase()))
        {
        	return false;  // not supported
        }
        }

		return true;
	}

	/**
	 * Called by JTable when the data is dropped in the table.
	 * @param support	the transfer support describing the drop
	 * @return true if successful
	 */
	@Override
	public boolean importData(TransferSupport support)
	{
		// Re-checks, because importData can be called without a prior canImport.
		if (!canImport(support))
		{
			return false;
		}
		Transferable t = support.getTransferable();

		if (t.isDataFlavorSupported(AcsIfsListTransferable.listFlavor))
		{
			try
			{
				JTable.DropLocation dropTo = (JTable.DropLocation)support.getDropLocation();
				int row = dropTo.getRow();

				String dropDirectory = m_directoryList.getDropDirectory(row);

				@SuppressWarnings("unchecked")
				List<AcsIfsFile> v = (List<AcsIfsFile>)t.getTransferData(AcsIfsListTransferable.listFlavor);
				m_frame.pasteDraggedFiles(v, dropDirectory);
			}
			catch (Exception e)
			{
				AcsLogUtil.logSevere(e);
				AcsMsgUtil.msg(m_frame, e);
			}
			// Returns true even when the paste threw, since the error has already been reported to
			// the user.
			return true;
		}
		return false;
	}
}
