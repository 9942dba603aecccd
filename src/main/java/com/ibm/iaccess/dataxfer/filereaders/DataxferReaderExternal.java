/*
 * Supplies upload cells from an external device's data queue instead of a client file. initReader
 * only stores the attributes and parent and sizes progress as the cell count of the configured
 * spreadsheet range. It opens and checks no file. Each cell the iterator delivers is counted, and
 * getPercentProgress compares that count with the expected total. The reader keeps its own closed
 * flag in place of the base class indicator, and its iterator also stops when the thread is
 * interrupted.
 */
package com.ibm.iaccess.dataxfer.filereaders;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.rs.RsFile;
import com.ibm.iaccess.dataxfer.DataxferUploadAttrs;
import com.ibm.iaccess.dataxfer.device.DataxferDeviceExternal;

import java.awt.Component;
import java.math.BigDecimal;
import java.util.Iterator;
import java.util.NoSuchElementException;

@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class DataxferReaderExternal  extends DataxferReaderBase
{
	private final DataxferDeviceExternal m_device;
	private boolean		m_isClosed = false;
	private double		m_cellMax = 0;
	private int			m_cellCnt = 0;
	// ----------------------------------------------------------
	public DataxferReaderExternal(DataxferDeviceExternal device) { m_device = device; }
	@Override
	public void initReader(Component parent, DataxferUploadAttrs attrs) throws RsFile.DbException
	{
		super.setAttributes(attrs);
		setParent(parent);

		// Both ranges are inclusive: rows 1 to 10 over columns numbered 2 to 4 give 10 × 3 = 30
		// expected cells.
		final int numCols = RsFile.getSpreadsheetColumnNumber(attrs.getClientInfoSpreadsheetColumnEnd()).intValue()
								- RsFile.getSpreadsheetColumnNumber(attrs.getClientInfoSpreadsheetColumnStart()).intValue() + 1;
		final int numRows = 1 + (attrs.getClientInfoSpreadsheetRowEnd() - attrs.getClientInfoSpreadsheetRowStart());
		// Casting before the multiply keeps a large range from overflowing int.
		m_cellMax = ((double) numRows * numCols);
	}//End initReader
	@Override public int getPercentProgress() throws RsFile.DbException {
		// If no cells are expected, m_cellMax is 0 and the progress is reported as 0.
		// Percentages above 100 are clamped.
		if (m_cellMax == 0)
			return 0;
		// 15 cells delivered out of 30 expected gives 50.
		int percent = new BigDecimal((m_cellCnt / m_cellMax) * 100.0).intValue();
		if (100 < percent)
			percent = 100;
		return percent;
	 }
	@Override public boolean supportsColumnHeaders() { return true; }

	@Override
	public void close() { m_isClosed = true; }
	public boolean isClosed() { return m_isClosed; }

	@Override
	public DataxferFileCellIterator iterator() { return new ActiveDeviceIterator(); }
	// ----------------------------------------------------------
	// ======================================================================
	@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
	private class ActiveDeviceIterator implements DataxferFileCellIterator
	{
		/**
		 * Taken from the device each time iterator() creates a new iterator.
		 */
		private final Iterator<RsFile.RsCell> m_it = m_device.getUploadDataQueueIterator();
		ActiveDeviceIterator(){}
		@Override
		public boolean advanceNextSheet() { return false; }
		@Override
		public boolean hasNext()
		{
			if (Thread.currentThread().isInterrupted())
				return false;
			return m_it.hasNext();
		}
		@Override
		public DataxferFileCell next() throws NoSuchElementException
		{
			DataxferFileCell cell = null;

			// Returns null instead of throwing when the queue is exhausted or the thread is
			// interrupted, and scanData treats null as the end of data.
			if (hasNext())
			{
				if (Thread.currentThread().isInterrupted())
					return null;
				// Counted before the cast, and only for cells actually taken from the queue.
				++m_cellCnt;
				cell = (DataxferFileCell)m_it.next();
			}

			return cell;
		}
		public void remove() { throw new UnsupportedOperationException(); }
	}

}
