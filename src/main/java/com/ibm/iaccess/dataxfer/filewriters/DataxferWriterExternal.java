/*
 * Sends spreadsheet download output to the download data queue of an external device instead of to
 * a file. The write method copies the spreadsheet and host options from the incoming attributes
 * into a new DataxferDownloadAttrs and passes that to the superclass write. Each setCellData
 * override turns its value into text, wraps it with its row, column and cell type in an RsCell,
 * and queues it on the device. An interrupted queue put becomes a WriterInterruptedException. The
 * close method signals end of data to the device after the superclass close, and the sheet-setup
 * and file-saving hooks do nothing.
 */
package com.ibm.iaccess.dataxfer.filewriters;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.rs.RsFile;
import com.ibm.iaccess.dataxfer.DataxferConst;
import com.ibm.iaccess.dataxfer.DataxferDownloadAttrs;
import com.ibm.iaccess.dataxfer.device.DataxferDeviceExternal;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class DataxferWriterExternal extends RsFile.RsWriterSpreadsheet {

	/**
	 * Receives every queued cell and the end-of-data signal; all cell methods and close
	 * dereference it.
	 */
	private final DataxferDeviceExternal m_device;

	@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	public static class WriterInterruptedException extends RsFile.DbException {

		private static final long serialVersionUID = 1L;

		/**
		 * Lets an InterruptedException from a queue operation travel as an RsFile.DbException.
		 */
		WriterInterruptedException(InterruptedException ex) {
			super(ex);
		}

	}

	/**
	 * 
	 * @param external <i>not null</i>
	 */
	public DataxferWriterExternal(DataxferDeviceExternal external) {
		super();
		// Stored as given with no null check, so the caller must meet the not-null rule.
		m_device = external;
	}

	/**
	 * Intentionally empty because nothing is saved to a file; output goes only to the device
	 * queue.
	 */
	protected void saveFile() {
	}

	@Override
	public void close() {
		// The superclass close runs first, then the device learns no more data is coming; an
		// interrupt here is logged rather than thrown, so close does not fail.
		super.close();
		try {
			m_device.donePuttingDownloadDataOnQueue();
		} catch (InterruptedException ex) {
			AcsLogUtil.logSevere(new WriterInterruptedException(ex));
		}
	}

	@Override
	public void write(RsFile.WriteAttrs inAttrs, ResultSet rs, boolean runningOffZos)
	throws RsFile.DbException, SQLException {
		// The origin is parsed from the incoming eye catcher; only the options set below carry
		// over from inAttrs.
		DataxferDownloadAttrs attrs = new DataxferDownloadAttrs(DataxferConst.AttrOrigin.parse(inAttrs.getEyeCatcher(), null));
		// ALWAYS use spreadsheet start position
		attrs.setClientInfoUseSpreadsheetStartPosition(true);
		attrs.setClientInfoEnableSpreadSheetHeadings(inAttrs.isEnableSpreadSheetHeadings());
		attrs.setClientInfoSpreadSheetHeadingsAreNames(inAttrs.isSpreadSheetHeadingsAreNames());
		attrs.setClientInfoSpreadsheetRowStart(inAttrs.getSpreadsheetRowStart());
		attrs.setClientInfoSpreadsheetColumnStart(inAttrs.getSpreadsheetColumnStart());
		attrs.setClientInfoEnableSpreadSheetOverflow(inAttrs.isEnableSpreadSheetOverflow());
		attrs.setHostInfoHostFile(inAttrs.getHostFile());
		attrs.setClientInfoEnableSecondaryHeadings(inAttrs.isEnableSecondaryHeadings());
		attrs.setPropertiesStoreDecFAsChar(inAttrs.isStoreDecFloatAsChar());
		attrs.setPropertiesCheck4Untrans(inAttrs.isLogUntransCharPos());
		// The rebuilt attrs, not inAttrs, go to the superclass.
		super.write(attrs, rs, runningOffZos);
	}

	protected void setCellDataString(final int ixR, final int ixC, final String value, final boolean isNull)
	throws RsFile.DbException {
		String cellValue = value;
		// A null value stays null; otherwise trailing blanks are stripped, so "ABC   " is queued
		// as "ABC".
		if (null != cellValue) {
			cellValue = AcsStringUtil.removeTrailingBlanks(value);
		}
		RsFile.RsCell cell = new RsFile.RsCell(ixR, ixC, cellValue, RsFile.RsCellType.Character);
		try {
			// The put can block; an interrupt is rethrown as WriterInterruptedException and ends
			// the write with a DbException.
			m_device.addCellToDownloadDataQueue(cell);
		} catch (InterruptedException ex) {
			throw new WriterInterruptedException(ex);
		}
	}

	protected void setCellDataNumeric(final int ixR, final int ixC, final Double value, final boolean isNull)
	throws RsFile.DbException {
		// The text comes from Double.toString, so 12.5 becomes "12.5" and 3 becomes "3.0"; null
		// stays null.
		RsFile.RsCell cell = new RsFile.RsCell(ixR, ixC, null == value ? null : value.toString(), RsFile.RsCellType.Numeric);
		try {
			m_device.addCellToDownloadDataQueue(cell);
		} catch (InterruptedException ex) {
			throw new WriterInterruptedException(ex);
		}
	}

	protected void setCellDataDate(final int ixR, final int ixC, final Date value, final boolean isNull)
	throws RsFile.DbException {
		// A java.sql.Date prints in yyyy-mm-dd form; null stays null.
		RsFile.RsCell cell = new RsFile.RsCell(ixR, ixC, null == value ? null : value.toString(), RsFile.RsCellType.Date);
		try {
			m_device.addCellToDownloadDataQueue(cell);
		} catch (InterruptedException ex) {
			throw new WriterInterruptedException(ex);
		}
	}

	protected void setCellDataTime(final int ixR, final int ixC, final Time value, final boolean isNull)
	throws RsFile.DbException {
		// A java.sql.Time prints in hh:mm:ss form; null stays null.
		RsFile.RsCell cell = new RsFile.RsCell(ixR, ixC, null == value ? null : value.toString(), RsFile.RsCellType.Time);
		try {
			m_device.addCellToDownloadDataQueue(cell);
		} catch (InterruptedException ex) {
			throw new WriterInterruptedException(ex);
		}
	}

	protected int getMaxRowsInSheet() {
		// The per-sheet row limit comes from the device's active range, not from a file format.
		return m_device.getActiveRange().m_rowMax;
	}

	/**
	 * This writer opens, prepares and updates no sheet of its own.
	 */
	protected void getExistingOrNewSheet(RsFile.WriteAttrs attrs) {
		// nothing
	}

	protected void prepareForData(RsFile.WriteAttrs attrs) throws RsFile.DbException {
		// nothing
	}
	protected void getExistingOrNewSheetForUpdate(String sheetName, int rroffset) {
		// nothing
	}

	@Override
	public String getFileExtension() {
		// Empty because no file is written, so no extension applies.
		return "";
	}


}
