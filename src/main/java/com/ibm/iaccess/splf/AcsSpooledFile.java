/*
 * Holds one spooled file from a server list as a table row and chooses how to transform it. The
 * constructor copies the list item's attributes into final fields. When displayPrinterDevice is
 * set, it also asks a separate SpooledFile handle for the printer device type.
 * getItemToRenderForColumn maps column indexes to those fields in the order of getColumnNames,
 * where index 11 exists only when the printer device column is added. getBestTransformTask picks a
 * transform task from the transform type string and, for text output, fills the page range through
 * getStartingPage and getEndingPage, each of which builds a fresh SpooledFile from the stored
 * identifiers.
 */
package com.ibm.iaccess.splf;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Exception;
import com.ibm.as400.access.AS400SecurityException;
import com.ibm.as400.access.ErrorCompletingRequestException;
import com.ibm.as400.access.RequestNotSupportedException;
import com.ibm.as400.access.SpooledFile;
import com.ibm.as400.access.list.SpooledFileListItem;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.__;
import com.ibm.iaccess.base.gui.AcsTable;
import com.ibm.iaccess.mri.reused.CwbMriKeys_ehnsomr1;

import java.awt.Component;
import java.io.IOException;
import java.util.Date;

/**
   This class wraps an AS400 Toolbox SpooledFileListItem object for display in a JTable.
**/
@Copyright ("Licensed Materials - Property of Example Vendor\n"
        + "5733-XJ1\n"
        + "(C) Copyright Example Vendor 2012, 2017.\n"
        + "All Rights Reserved.\n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")

public class AcsSpooledFile implements AcsTable.AcsTableDisplayable
{
	/**
	   The list of column names used to render this object.
	**/
	private static String[] m_colNames =
	{
		__.___2(CwbMriKeys_ehnsomr1.CWBSO_SFL_SpooledFileName),
		__.___2(CwbMriKeys_ehnsomr1.CWBSO_SFL_UserSpecifiedData),
		__.___2(CwbMriKeys_ehnsomr1.CWBSO_SFL_UserName),
		__.___2(CwbMriKeys_ehnsomr1.CWBSO_SFL_Status),
		__.___2(CwbMriKeys_ehnsomr1.CWBSO_SFL_DeviceNames),
		__.___2(CwbMriKeys_ehnsomr1.CWBSO_SFL_TotalPages),
		__.___2(CwbMriKeys_ehnsomr1.CWBSO_SFL_CopiesLeftToProduce),
		__.___2(CwbMriKeys_ehnsomr1.CWBSO_SFL_DateFileOpened),
		__.___2(CwbMriKeys_ehnsomr1.CWBSO_SFL_OutputQueueName),
		__.___2(CwbMriKeys_ehnsomr1.CWBSO_SFL_SpooledFileNumber),
		__.___2(CwbMriKeys_ehnsomr1.IDS_QualifiedJob),
	};
	
	// m_name through m_createTime are the identifiers that getSpooledFile passes on to build a
	// SpooledFile handle.
	private final String m_name;
	private final int m_number;
	private final String m_jobName;
	private final String m_jobUser;
	private final String m_jobNumber;
	private final String m_jobSysName;
	private final String m_createDate;
	private final String m_createTime;
	private final int m_numPages;
	
	private final String m_outq;
	private final String m_userSpecifiedData;
	private final String m_status;
	private final String m_devName;
	private final int m_copiesLeft;
	// Both are built from the same creation date. The date object is shown in column 7, and both
	// are logged when a page attribute lookup fails.
	private final AcsShortFormTime m_timeCreated;
	private final AcsShortFormDate m_dateCreated;
	private final String m_prtDevType;
	
	public Object getItemToRenderForColumn(int columnNumber)
	{
		// Indexes follow m_colNames; index 11 matches the extra printer device type name added by
		// getColumnNames(true).
		switch (columnNumber) {
			// Has to line up with getColumnNames()
			case 0: return m_name;
			case 1: return m_userSpecifiedData;
			case 2: return m_jobUser;
			case 3: return m_status;
			case 4: return m_devName;
			case 5: return isStatusFinished() ? "" : new IntWrapper(m_numPages); // Not displayed for finished spooled files //$NON-NLS-1$
			case 6: return isStatusFinished() ? "" : new IntWrapper(m_copiesLeft); // Not displayed for finished spooled files //$NON-NLS-1$
			case 7: return m_dateCreated;
			case 8: return m_outq;
			case 9: return new IntWrapper(m_number);
			// Column 10 orders the job as user/name/number, unlike get3PartJob, which returns
			// number/user/name.
			case 10: return m_jobUser + "/" + m_jobName + "/" + m_jobNumber; //$NON-NLS-1$ //$NON-NLS-2$
			case 11: return m_prtDevType;
			default: return ""; //$NON-NLS-1$
		}
	}
	
	public static String[] getColumnNames(boolean displayPrinterDevice)
	{
		if (!displayPrinterDevice)
		{
			// Returns the shared static array itself, not a copy.
			return m_colNames;
		}
		
		// Builds a new array one longer with the printer device type name last; for example, 11
		// names become 12 and index 11 is the added one.
		String[] newColNames = new String[m_colNames.length + 1];
		
		System.arraycopy(m_colNames, 0, newColNames, 0, m_colNames.length);
		newColNames[m_colNames.length] = __.___2(CwbMriKeys_ehnsomr1.CWBSO_SFL_PrinterDeviceType);
		
		return newColNames;
	}


	public AcsSpooledFile(SpooledFileListItem splf, AS400 sys, boolean displayPrinterDevice)
	throws AS400Exception, AS400SecurityException,
	       ErrorCompletingRequestException, IOException,
	       InterruptedException, RequestNotSupportedException
	{
		m_name = splf.getName();
		m_number = splf.getNumber();
		m_jobName = splf.getJobName();
		m_jobUser = splf.getJobUser();
		m_jobNumber = splf.getJobNumber();
		m_jobSysName = splf.getJobSystemName();
		m_createDate = splf.getDateOpened();
		m_createTime = splf.getTimeOpened();
		m_numPages = splf.getTotalPages();
		
		m_userSpecifiedData = splf.getUserData();
		Date createDate = splf.getCreationDate();
		m_timeCreated = new AcsShortFormTime(createDate);
		m_dateCreated = new AcsShortFormDate(createDate);
		// m_status must be set before m_outq below, because isStatusFinished reads it there; a
		// null status would throw at that point.
		m_status = splf.getStatus();
		m_devName = splf.getPrinterName();
		m_copiesLeft = splf.getCopiesLeftToPrint();
		// *FINISHED spooled files don't have an output queue
		m_outq = isStatusFinished()
				 ? ""
				 : splf.getOutputQueueLibrary() + "/" + splf.getOutputQueueName(); //$NON-NLS-1$ //$NON-NLS-2$
		// Attribute 90: printer device type
		m_prtDevType = displayPrinterDevice
					   ? new SpooledFile(sys, m_name, m_number, m_jobName, m_jobUser, m_jobNumber, m_jobSysName, m_createDate, m_createTime).getStringAttribute(90)
		               : ""; //$NON-NLS-1$
	}

	public String getName()                       { return m_name; }
	public int    getNumber()                     { return m_number; }
	public String get3PartJob()                   { return m_jobNumber + "/" + m_jobUser + "/" + m_jobName; } //$NON-NLS-1$ //$NON-NLS-2$
	public String getJobSysName()                 { return m_jobSysName; }
	public Date   getTimeCreated()                { return m_timeCreated; }
	public Date   getDateCreated()                { return m_dateCreated; }
	// The match ignores case, so *finished also counts.
	public boolean isStatusFinished()             { return m_status.equalsIgnoreCase("*FINISHED"); } //$NON-NLS-1$
	public boolean isPdfTransformSupported(String trxType) { return trxType.equals("*SCS") //$NON-NLS-1$
																 || trxType.equals("*AFPDS"); } //$NON-NLS-1$
	// Text support covers the same types as PDF support, *SCS and *AFPDS.
	public boolean isTxtTransformSupported(String trxType) { return isPdfTransformSupported(trxType); }
	public boolean isUserAsciiType(String trxType) { return trxType.equals("*USERASCII"); } //$NON-NLS-1$
	public boolean isLineType(String trxType) { return trxType.equals("*LINE"); } //$NON-NLS-1$
	
	public AcsSplfTransformTask getBestTransformTask(Component parent, AS400 sys, boolean pdf,
			AcsOutputQueueFrame.TaskType taskType, String trxType)
	{
		// Checks run in order. With pdf set, *SCS or *AFPDS gives PDF; without it, those types
		// give text. *USERASCII copies the bytes as they are, *LINE also goes to text, and any
		// other type, including an empty one, falls through to the raw bytes task. A null trxType
		// throws from equals.
		if (pdf && isPdfTransformSupported(trxType))
			return new AcsSplfPdfTransform(parent, getSpooledFile(sys), taskType);
		else if (isTxtTransformSupported(trxType))
			return new AcsSplfTxtTransform(parent, getSpooledFile(sys), taskType,
					this.getStartingPage(parent, sys), this.getEndingPage(parent, sys));
		else if (isUserAsciiType(trxType))
		    return new AcsSplfUserAsciiTransform(parent, getSpooledFile(sys), taskType);
		else if (isLineType(trxType)) {
			return new AcsSplfTxtTransform(parent, getSpooledFile(sys), taskType,
					this.getStartingPage(parent, sys), this.getEndingPage(parent, sys));
		}
		else
			return new AcsSplfRawBytesTransform(parent, getSpooledFile(sys), taskType);
	}
	
	// Builds a new handle on each call from the stored identifiers; getBestTransformTask can call
	// it several times, once for the task and again inside each page lookup.
	public SpooledFile getSpooledFile(AS400 sys)
	{
		return new SpooledFile(sys, 
				m_name, 
				m_number, 
				m_jobName, 
				m_jobUser, 
				m_jobNumber, 
				m_jobSysName, 
				m_createDate, 
				m_createTime);
	}
	
	// Maps the attribute so that -1 (*ALL) becomes the ending page and 0 becomes 1. A failed
	// lookup leaves 0, so it also yields page 1. For example, start -1, end 0 and 12 total pages
	// give a starting page of 12.
	private int getStartingPage(Component parent, AS400 sys) {
		int startingPage = 0;
		try {
		    // Attribute 108: starting page
		    startingPage = this.getSpooledFile(sys).getIntegerAttribute(108);
		} catch (Exception x) {
			// The failure is logged only at fine level, together with the spooled file's
			// identifying fields, and the default value is used.
			AcsLogUtil.logFine(x);
			AcsLogUtil.logFine(
					"Spooled file name: " + this.getName() //$NON-NLS
					+ " / number: " + this.getNumber() //$NON-NLS
					+ " / job: " + this.get3PartJob() //$NON-NLS
					+ " / system: " + this.getJobSysName() //$NON-NLS
					+ " / date: " + this.getDateCreated() //$NON-NLS
					+ " / time: " + this.getTimeCreated()); //$NON-NLS
		}
		
		//*ALL
		if (startingPage == -1) {
			return getEndingPage(parent, sys); 
		}
		//Default
		else if (startingPage == 0) {
			return 1;
		}
		else return startingPage;
	}
	
	// A value of 0, from the attribute or from a failed lookup, becomes the total page count; for
	// example, 0 with 12 pages returns 12. Other values, including negative ones, are returned
	// unchanged.
	private int getEndingPage(Component parent, AS400 sys) {
		int endingPage = 0;
		try {
		    // Attribute 43: ending page
		    endingPage = this.getSpooledFile(sys).getIntegerAttribute(43);
		} catch (Exception x) {
			AcsLogUtil.logFine(x);
			AcsLogUtil.logFine(
					"Spooled file name: " + this.getName() //$NON-NLS
					+ " / number: " + this.getNumber() //$NON-NLS
					+ " / job: " + this.get3PartJob() //$NON-NLS
					+ " / system: " + this.getJobSysName() //$NON-NLS
					+ " / date: " + this.getDateCreated() //$NON-NLS
					+ " / time: " + this.getTimeCreated()); //$NON-NLS
		}
		
		//*ALL, Default
		if (endingPage == 0) {
			return m_numPages;
		}
		else return endingPage;
	}
}
