/*
 * Uploads rows from a PC data file, or from cells supplied by an external device, into a member of
 * a host database file through one prepared INSERT run in batches. A caller first runs
 * initConnection, which opens m_dtConn and checks permissions. Then the public
 * executeUploadRequest activates the device and runs the private request: it prepares the target
 * file or member for the create option, loads or builds the field description, prepares the insert
 * and drives uploadData. uploadData walks the reader's cells sheet by sheet, may strip a header
 * row, and hands each sheet to upload or uploadSource; both fill skipped cells through
 * setNullOrDefault and flush rows through addRowToBatch. Instance state shared by these steps
 * holds the query input, field lists, sheet geometry, a cell cache and queued warnings, and
 * finally blocks close the reader and query input and remove member overrides.
 */
package com.ibm.iaccess.dataxfer.app;

import com.ibm.as400.access.AS400DatabaseException;
import com.ibm.as400.access.AS400FieldAttributes;
import com.ibm.as400.access.AS400MemberAttributes;
import com.ibm.as400.access.AS400MemberList;
import com.ibm.as400.access.AS400QueryInput;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsAppAdmin;
import com.ibm.iaccess.base.AcsAppAdmin.AdPermissions;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsInquiryMessage;
import com.ibm.iaccess.base.AcsInquiryMessage.InquiryChoice;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMessage.MESSAGETYPE;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.ini.AcsIniFile;
import com.ibm.iaccess.base.rs.RsFile;
import com.ibm.iaccess.base.rs.RsFile.DbException;
import com.ibm.iaccess.base.rs.RsFile.DbWarning;
import com.ibm.iaccess.base.rs.RsFile.RsCellType;
import com.ibm.iaccess.dataxfer.DataxferConst;
import com.ibm.iaccess.dataxfer.DataxferConst.AttrOrigin;
import com.ibm.iaccess.dataxfer.DataxferConst.DtClientFileType;
import com.ibm.iaccess.dataxfer.DataxferConst.DtDecimalSep;
import com.ibm.iaccess.dataxfer.DataxferConst.DtUserOption;
import com.ibm.iaccess.dataxfer.DataxferConst.DttBinaryDataTypes;
import com.ibm.iaccess.dataxfer.DataxferConst.DttCharDataTypes;
import com.ibm.iaccess.dataxfer.DataxferConst.DttCrtOpt;
import com.ibm.iaccess.dataxfer.DataxferConst.DttInputDevice;
import com.ibm.iaccess.dataxfer.DataxferConst.DttNumericDataTypes;
import com.ibm.iaccess.dataxfer.DataxferConst.FdfDataTransferFileDescriptionSection;
import com.ibm.iaccess.dataxfer.DataxferConst.FdfFieldType;
import com.ibm.iaccess.dataxfer.DataxferConst.FdfSection;
import com.ibm.iaccess.dataxfer.DataxferUploadAttrs;
import com.ibm.iaccess.dataxfer.DataxferUtil;
import com.ibm.iaccess.dataxfer.app.DataxferEvent.DataxferActionType;
import com.ibm.iaccess.dataxfer.app.DataxferHostFile.LFMACTION;
import com.ibm.iaccess.dataxfer.device.DataxferDevice;
import com.ibm.iaccess.dataxfer.device.DataxferDeviceExternal;
import com.ibm.iaccess.dataxfer.filereaders.DataxferFileCell;
import com.ibm.iaccess.dataxfer.filereaders.DataxferFileCellIterator;
import com.ibm.iaccess.dataxfer.filereaders.DataxferReaderBase;
import com.ibm.iaccess.dataxfer.filereaders.DataxferReaderExternal;
import com.ibm.iaccess.dataxfer.filereaders.DataxferReaderText;

import static com.ibm.iaccess.mri.current.AcsMriKeys_acsdataxfermsg.IDS_AMBIGUOUS_CLIENT_FILE_EXT_NOQ;
import static com.ibm.iaccess.mri.current.AcsMriKeys_acsdataxfermsg.IDS_DATA_CANNOT_BE_SENT_TO_HOST;
import static com.ibm.iaccess.mri.current.AcsMriKeys_acsdataxfermsg.IDS_EXTRA_DATA;
import static com.ibm.iaccess.mri.current.AcsMriKeys_acsdataxfermsg.IDS_MULTIPLE_SHEETS;
import static com.ibm.iaccess.mri.current.AcsMriKeys_acsdataxfermsg.IDS_SRCSEQ_NOT_UNIQIE;
import static com.ibm.iaccess.mri.current.AcsMriKeys_acsdataxfermsg.IDS_TRANSFER_FILE_COMPLETE;
import static com.ibm.iaccess.mri.current.AcsMriKeys_acsdataxfermsg.IDS_UNRECOGNIZED_CRTOPT;
import static com.ibm.iaccess.mri.current.AcsMriKeys_acsdataxfermsg.IDS_UNRECOGNIZED_ORIGIN;
import static com.ibm.iaccess.mri.current.AcsMriKeys_acsdataxfermsg.MSG_RUNNING_SAVED_REQUEST;

import java.awt.Component;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

// Description: Class to handle Data Transfer Server Upload Data operation from PC to Server

@Copyright("Licensed Materials - Property of IBM\n" +
		   "5733-XJ1\n" +
		   "(C) Copyright IBM Corp. 2012, 2017.\n" +
		   "All Rights Reserved.\n" +
		   "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class DataxferUpload extends DataxferRequest
{
	/**
	 * Keeps the parent component, which every message and prompt below is shown against, and the
	 * attributes that drive each later step; the attributes' origin is handed to DataxferRequest.
	 */
	public DataxferUpload(Component parent, DataxferUploadAttrs attrs)
	{
		super(attrs.getOrigin());
		m_parent = parent;
		m_attrs = attrs;
	}

	/**
	 * Runs saved upload request files in order, each with its own attributes, connection and
	 * device; a non-null, non-empty userid and pwd override the values read from each file.
	 */
	public static void executeFromFile(Component parent, boolean showRunningInterfaceMsgs, String userid, String pwd, String... reqFile)
		throws RsFile.DbException
	{
		for (String file : reqFile)
		{
			// The running message is shown only when asked for and only in a headless environment,
			// so a GUI run stays quiet.
			if (showRunningInterfaceMsgs && AcsEnvironment.getEnvironment().isHeadless()) {
				AcsMsgUtil.msg(null, new AcsMessage[] { new AcsMessage(MESSAGETYPE.INFORMATION_MESSAGE, 
						MSG_RUNNING_SAVED_REQUEST, new String[] { file } ) } );
			}
			// Each file is read into fresh attributes tagged Rfrompcb, so initConnection checks
			// the command-line upload permission for it.
			DataxferUploadAttrs attrs = new DataxferUploadAttrs(AttrOrigin.Rfrompcb);
			attrs.readFile(file);
			DataxferUpload dataxferUpload = new DataxferUpload(parent, attrs);
			
			if(null != userid &&	// null user id means use from request file
			   !userid.isEmpty())	// empty user id means prompt for it
			{
				// A user id given by the caller switches the user option to UseridSpecified; when
				// pwd is null or empty nothing is set here, so the password is handled as the
				// attributes otherwise dictate.
				attrs.setPropertiesUserOption(DtUserOption.UseridSpecified);
				attrs.setPropertiesUserID(userid);
				if (null != pwd &&	// a null or empty password is not set
					!pwd.isEmpty())
				{
					attrs.setPropertiesUserPwd(pwd);
				}
			}			
			
			// If connecting or a permission check fails, initConnection has already logged and
			// shown the error, and this loop returns at once without running any later request
			// files.
			dataxferUpload.initConnection(AttrOrigin.Rfrompcb, false);
			if (dataxferUpload.hasException()) {
				return;
			}
			
			// The input device comes from the request's client information; without one there is
			// nothing to read cells from, so the file is reported and skipped.
			DataxferDevice devTF = attrs.getClientInfoInputDevice().getDevice();
			if (null==devTF) {
				DbException e = DbException.activeSpreadsheetNotAssociatedToDeviceException();
				AcsLogUtil.logSevere(e);
				AcsMsgUtil.msg(parent, e);
			} else {
				// An external device is rejected on this path; any other device runs the upload.
				if (DttInputDevice.getElement(devTF)==DttInputDevice.ExternalDevice) {
					DbException e = DbException.unsupportedDeviceException(devTF.toString());
					AcsLogUtil.logSevere(e);
					AcsMsgUtil.msg(parent, e);
				} else {
					dataxferUpload.executeUploadRequest(devTF);
				}
				// The device is deactivated after each file whether the upload succeeded or not,
				// and an external device is also sent an Exit event.
				if (devTF.isActivated()) {
					devTF.deactivate();
				}
				if (devTF.isExternal()) {
					((DataxferDeviceExternal)devTF).performAction(
						new DataxferEvent(DataxferActionType.Exit));
				}
			}
		}
		// The shared client environment is closed once, after every request file has been handled.
		DataxferClientEnv.INSTANCE.closeClientEnvironment();
	}
	
	/**
	 * Runs one upload once m_dtConn is open and m_device is active: it validates the input,
	 * prepares the host target for the create option, gets the field description, prepares the
	 * insert, batches the cells, then reports queued warnings and the result. Checked failures
	 * propagate to the public executeUploadRequest; the finally block always closes the reader and
	 * query input and removes member overrides.
	 */
	private void executeUploadRequest() throws DbException, AS400DatabaseException
	{
		AcsLogUtil.logInfo("Begin DataxferUpload Request");  //$NON-NLS-1$
		AcsLogUtil.logFine(m_attrs.getDebugString());

		try 
		{
			// A cancel that arrived before this point ends the request before anything on the host
			// is changed.
			if(isCanceled()) {
				m_isComplete = true;
				return;
			}
			///////////////
			// Init Operation
			///////////////
			Date startTime = new Date(System.currentTimeMillis());

			// The data file must exist on the PC unless an external device supplies the cells, in
			// which case no local file is read.
			AcsFile dataxferDataFile = DataxferClientEnv.getDataxferDataFile(m_attrs);
			
			if (!m_device.isExternal() && !dataxferDataFile.exists()) {
				throw DbException.fileOpenFailed(dataxferDataFile.getAbsolutePath());
			}

			// The host name is split only on commas outside quotes, so "LIB/A,LIB/B" gives two
			// tokens and is rejected, while a comma inside a quoted name stays part of one token.
			String qNameSvrAndLib = m_attrs.getHostInfoHostFile();
			String[] qNameSvrAndLibTokens = AcsStringUtil.splitOnCommaUnquoted(qNameSvrAndLib);
			if((qNameSvrAndLibTokens.length) > 1) {
				// illegal multiple files to upload to	
				throw DbException.tooManyHostFiles();
			}

			// Resolves system, library, file and member for the target with the two LFMACTION
			// options given; the member may still be empty afterwards, which NewMember and the
			// override step below test for.
			DataxferHostFile dataxferTargetHostInfo =
				DataxferHostFile.parseServerFileName(m_dtConn.getSystemName(),
						                             qNameSvrAndLib, m_dtConn, 
						                             LFMACTION.SETEMPTYMBRTOSPLATFIRST,
						                             LFMACTION.SETEMPTYLIBFROMLIBLIST);
			
			// Example: NewFile without an FDF is treated as a source file without asking the host;
			// every other combination asks the host about the target.
			boolean isNewFile = (DttCrtOpt.NewFile == m_attrs.getHostInfoCrtOpt());
			
		    boolean useOrSaveFDF = m_attrs.getClientInfoUseOrSaveFdf();
		    
		    boolean isSrcPhysFile = (isNewFile && !useOrSaveFDF) || // always assume new file is a src physical file.
									 m_dtConn.isSourcePhysicalFile(dataxferTargetHostInfo);
			// Without an FDF the field layout is built from the host file by
			// getSourcePhysicalFileDescFile, which only works for a source file, so any other
			// target needs an FDF.
			if (!useOrSaveFDF && !isSrcPhysFile) {
    			throw DbException.needFDF(null);
			}
			
			// ReplaceMember is not handled here; clearing its member waits until every FDF and
			// field check below has passed.
			switch(m_attrs.getHostInfoCrtOpt()) {
				case NewFile:
					if(m_attrs.getClientInfoUseOrSaveFdf()) {
						String fdfSvrAndLib = m_attrs.getHostInfoFieldRefFile();
						// The first parse, without a connection, only checks the reference file
						// name, so a bad name is reported as fieldRefFileInvalid rather than as a
						// general parse error.
						try {
							DataxferHostFile.parseServerFileName(m_dtConn.getSystemName(),
									                             fdfSvrAndLib, null);
						}
						catch (RsFile.DbException e) {
							throw DbException.fieldRefFileInvalid(e);
						}
						
						// The reference file is parsed again with the connection so an empty
						// library can be filled from the library list.
						DataxferHostFile dataxferHostFile_fdf =  
							DataxferHostFile.parseServerFileName(m_dtConn.getSystemName(),
									                             fdfSvrAndLib, 
									                             m_dtConn, 
									                             LFMACTION.SETEMPTYLIBFROMLIBLIST);
						
						// A target that must be a source file cannot be copied from a reference
						// file that is not one.
						if(isSrcPhysFile &&
						   !m_dtConn.isSourcePhysicalFile(dataxferHostFile_fdf)) {
		    				throw DbException.fieldRefFileNotSourceFile();
						}
						
						/////////////
						// Copy FDF File
						/////////////
						m_dtConn.createDuplicateFile(dataxferTargetHostInfo,dataxferHostFile_fdf,
								                     m_attrs.getHostInfoObjAuth(),false);
						// The source status is read again from the host now that the copied target
						// exists, replacing the earlier assumption.
						isSrcPhysFile = m_dtConn.isSourcePhysicalFile(dataxferTargetHostInfo); 

						/////////////
						// Change the File Description
						/////////////
						if(!m_attrs.getHostInfoFileText().isEmpty()) {
							// The file text is changed only when one was given; an empty text
							// keeps what the copy produced.
							m_dtConn.changeFileDescription(dataxferTargetHostInfo,m_attrs.getHostInfoFileText());
						}
						

						// A member-first name only needs its member text set; otherwise the copy's
						// member list is reduced to the target member.
						if(dataxferTargetHostInfo.isMemberFirst()) {
						/////////////
						// Member Attributes
						/////////////
							m_dtConn.changeMemberDescription(dataxferTargetHostInfo,m_attrs.getHostInfoMbrText());
						}
						else {
						/////////////
						// Keep only the target member
						/////////////
							AS400MemberList mbrList = m_dtConn.retrieveMemberList(dataxferTargetHostInfo);
							// Example: the copy holds members A and B and the target is B: A is
							// removed and B's text updated if it differs; if the target is C, both
							// A and B are removed and C is added after the loop.
							boolean isTargetMbrFound = false;
							Iterator<AS400MemberAttributes> iter = mbrList.iterator();
							while(iter.hasNext()) {
								AS400MemberAttributes mbrAttrs = iter.next();
								if(mbrAttrs.getMemberName().equals(dataxferTargetHostInfo.getMemberName())) {
									isTargetMbrFound = true;
									if(!mbrAttrs.getMemberDesc().equals(m_attrs.getHostInfoMbrText())) {
										m_dtConn.changeMemberDescription(dataxferTargetHostInfo,m_attrs.getHostInfoMbrText());
									}
								}
								else {
									// delete the non-specified member(s)
									DataxferHostFile mbrToDelete =  new DataxferHostFile(dataxferTargetHostInfo,mbrAttrs.getMemberName());
									m_dtConn.removeFileMember(mbrToDelete);
								}
							}
							if(!isTargetMbrFound) {
								m_dtConn.addFileMember(dataxferTargetHostInfo,m_attrs.getHostInfoMbrText());
							}
						}
					}
					else {
						if(dataxferTargetHostInfo.isMemberFirst()) {
							// For a member-first name the target is rebuilt with an empty member
							// name before the file is created from scratch.
							dataxferTargetHostInfo = new DataxferHostFile(dataxferTargetHostInfo,"");
						}
						// create the file from scratch
						m_dtConn.createSourcePhysicalFile(dataxferTargetHostInfo,
								                          m_attrs.getHostInfoObjAuth().getDbAccessValue(),
								                          m_attrs.getHostInfoRecLen(),
								                          m_attrs.getHostInfoFileText(),
								                          m_attrs.getHostInfoMbrText());
						// A file created from scratch here is always a source file, whatever the
						// earlier host check found.
						isSrcPhysFile = true;
					}
					break;
					
				case NewMember:
					// A new member needs a name; one that is still empty after resolution cannot
					// be added.
					if(dataxferTargetHostInfo.isEmptyMemberName()) {
						// no mbr specified or resolved from lf file, error out
						throw DbException.memberMissing(null);
					}
					m_dtConn.addFileMember(dataxferTargetHostInfo,
							                                m_attrs.getHostInfoMbrText());
					break;

				case AppendMember:
					// The member is located before appending.
					m_dtConn.findHostMember(dataxferTargetHostInfo);
					if(isSrcPhysFile) {
						// OK is the default, so any interface other than Cwbtf_To, or a run with
						// warnings hidden, appends without asking.
						InquiryChoice qChoice = InquiryChoice.OK;
						// ask only for the Cwbtf_To interface when warnings are shown
						if(AttrOrigin.Cwbtf_To == getRequestInterface()
					       && m_attrs.getPropertiesShowWarnings()) 
						{
							AcsInquiryMessage inq_msg = new AcsInquiryMessage(IDS_SRCSEQ_NOT_UNIQIE,new InquiryChoice[] {InquiryChoice.OK,
			  	                      InquiryChoice.CANCEL});
							qChoice = AcsMsgUtil.inqmsg(m_parent,inq_msg);
						}
						// Cancelling ends the request as complete without uploading; the finally
						// block still runs its cleanup.
						if(InquiryChoice.CANCEL == qChoice) {
							m_isComplete = true;
							return;
						}
					}
					break;

				default:
					break;
			}

			// The Host Information has been set up.  
		
			if(m_attrs.getClientInfoUseOrSaveFdf()) {
				// The FDF path is resolved against the data file, so a relative FDF name is found
				// beside the data.
				String fdfPath = m_attrs.getClientInfoFdfFile();
				try {
					// The fdf file is resolved relative to the data file on the PC.
					m_fdfFile = new DataxferFDFFile(DataxferClientEnv.getDataxferFdfxFile(fdfPath, dataxferDataFile)).load();
				}
				catch (IOException e) {
					throw DbException.fdfInvalid(e);
				}
				
				// The client file type is taken from the FDF, with SYLK passed to parse as the
				// fallback, and a type not supported here is rejected before any data is read.
				String fileTypeStr = m_fdfFile.getKeyValue(FdfSection.DataTransferFileDescription, 
						                                   FdfDataTransferFileDescriptionSection.FdfFileType);
		        DtClientFileType ft = DtClientFileType.parse(fileTypeStr, DtClientFileType.SYLK);
		        if (!ft.isSupportedInACS()) {
		        	throw DbException.fileTypeMissingInFDF();
		        }
				// For spreadsheet types read from a PC file, the data file's extension, including
				// the dot, must equal the FDF type's extension ignoring case; ".ABC" matches
				// ".abc", while a different extension is reported as ambiguous.
				if (!m_device.isExternal() && !ft.getExtension().equalsIgnoreCase(getFileExtension(dataxferDataFile)) && ft.isFileTypeSpreadsheet()) {
					AcsMessage dbMsg = new AcsMessage(MESSAGETYPE.ERROR_MESSAGE, IDS_AMBIGUOUS_CLIENT_FILE_EXT_NOQ);
					throw new DbException(dbMsg);
				}
			    // Storing the type from the FDF makes the reader choice and the spreadsheet
			    // handling in uploadData follow the FDF rather than the request.
			    m_attrs.setClientInfoClientFileType(ft);
			} else {
				// create an input FDF file based on an existing host HI.
				m_fdfFile = getSourcePhysicalFileDescFile(dataxferTargetHostInfo);
			}
	        
			// m_fieldList gives the upload's columns in order; its size sets the parameter count
			// and the column range of each row.
			m_fieldList = m_fdfFile.getFields();
			
			DataxferInsertStatement dataxferPrepStmt = new DataxferInsertStatement(m_parent, m_attrs, dataxferTargetHostInfo, m_fieldList, isSrcPhysFile);

			// When getSourcePhysicalFileDescFile already fetched the host field attributes they
			// are kept; otherwise the insert statement's list is used.
			if(null == m_fldAttrList) {
				m_fldAttrList = dataxferPrepStmt.getFieldAttributeList();
			}
			
			// Each row is estimated at the record length plus two per field.
			int fixedLenOfAllFlds = dataxferPrepStmt.getRecordLength();
			int uniCodeLenOfFlds = m_fieldList.size() * 2;  
			int maxChar = 16777216;
			int bufSize= 100;
			// At most bufSize rows per batch, fewer when the rows would exceed maxChar
			m_maxRowsInBatch = Math.min(bufSize, maxChar/(fixedLenOfAllFlds + uniCodeLenOfFlds));
			
			if(!m_device.isExternal())
			{
				// For an external device the reader was already created in the public
				// executeUploadRequest; any other device gets the reader of the client file type.
				m_reader = m_attrs.getClientInfoClientFileType().getInputReader();
			}
			
			if (m_reader == null)
			{
				throw DbException.unsupportedOrInvalidFileType();
			}
			// A text reader is given the field list before initReader, so it can split each line
			// into fields.
			if (m_reader instanceof DataxferReaderText) {
				((DataxferReaderText) m_reader).setFieldList(m_fieldList);
			}

			m_reader.initReader(m_parent, m_attrs);

			///////////////
			// Store Field Type 
			///////////////
			int numFields = m_fieldList.size();
			boolean hasDatalink = false;
			// Builds m_fieldTypeEnums with one type per field in field order; upload and
			// isValidWithDatabase index it by cell column minus m_sheetColStart.
			for (int i = 0; i < numFields; ++i) {
				AS400FieldAttributes fldAttr = m_fldAttrList.get(i);
				String fieldType = fldAttr.getFieldType();
				// Normalize the VarGraphic type name before parsing
				if (fieldType.compareToIgnoreCase(DttCharDataTypes.VarGraphic.toString()) == 0)
				{
					fieldType = DttCharDataTypes.VarGraphic.getStringValue();
				}
				// Each parse falls back to NONE; character types are tried first, then numeric,
				// then binary, and the first match is recorded.
				DttCharDataTypes cft = DttCharDataTypes.parse(fieldType, DttCharDataTypes.NONE);
				DttNumericDataTypes nft = DttNumericDataTypes.parse(fieldType, DttNumericDataTypes.NONE);
				DttBinaryDataTypes bft = DttBinaryDataTypes.parse(fieldType, DttBinaryDataTypes.NONE);
				if (DttCharDataTypes.NONE != cft) {
					m_fieldTypeEnums.add(cft);
					if (DttCharDataTypes.Datalink == cft) {
						hasDatalink = true;
					}				
				}
				else if(DttNumericDataTypes.NONE != nft) {
					m_fieldTypeEnums.add(nft);
				}
				else if(DttBinaryDataTypes.NONE != bft) {
					m_fieldTypeEnums.add(bft);
				}
				else {
					// An unrecognised host type stops the request before any rows are sent.
					AcsLogUtil.logSevere("Unknown data type returned from getFieldType(): " + fieldType); //$NON-NLS-1$
					throw DbException.unsupportedDatabaseFieldType(fieldType);
				}
			}
			
			// The INSERT is prepared once; every row only sets parameters on this query input and
			// adds it to the batch.
			m_queryInput = m_dtConn.getQueryInput(dataxferPrepStmt.getInsertText());
			m_serverSupportsExtendedIndicators = m_queryInput.serverSupportsExtendedIndicators();
			
			if (hasDatalink)
			{
				// Extended indicators are not used when a DATALINK column is present.
				m_serverSupportsExtendedIndicators = false;
				AcsLogUtil.logInfo("Extended indicator support is disabled because the INSERT statement contains a DATALINK column."); //$NON-NLS-1$
			}
			///////////////
			// If an existing file was formated for a source phys file
			// it has to have one field name matching the existing src format.
			///////////////
			if(m_attrs.getClientInfoUseOrSaveFdf() && isSrcPhysFile) {
				// A single-field FDF for a source file must name the host file's third field,
				// compared ignoring case.
				if(1 == m_fieldList.size()) {
					String extsrcFmt = m_fieldList.get(0).getFieldName();
					if(!extsrcFmt.equalsIgnoreCase(m_fldAttrList.get(2).getFieldName())) {
						throw DbException.fdfInvalid(null);
					}
				}
				else if(3 == m_fieldList.size()) {
					// its 3 so need to match the src fmt
					for(int i2 =0; i2 < m_fieldList.size(); i2++) {
						// A three-field FDF must name the host's fields in the same order,
						// compared ignoring case.
						if(!m_fieldList.get(i2).getFieldName().equalsIgnoreCase(m_fldAttrList.get(i2).getFieldName())) {
							throw DbException.fdfInvalid(null);
						}
						
					}
				}
				else {
					// needs to match either 1 or three
					throw DbException.fdfInvalid(null);
				}
			}

			switch(m_attrs.getHostInfoCrtOpt()) {
				// The member is cleared only after all checks above have passed, so a failed check
				// leaves its rows in place.
				case ReplaceMember:
					m_dtConn.findHostMember(dataxferTargetHostInfo);
					m_dtConn.clearFileMember(dataxferTargetHostInfo);
					break;

				default:
					break;
			}

			///////////////
			// store the new data
			///////////////
			if(!dataxferTargetHostInfo.isEmptyMemberName()) {
				// An override is added only for a named member, and recorded so the finally block
				// removes it even if the upload fails.
				m_dtConn.addFileOverride(dataxferTargetHostInfo);
				m_mbrOverrideList.add(dataxferTargetHostInfo); 
			}
			
			// A cancel that arrives during setup skips the upload but still reports queued
			// warnings and finishes normally.
			if(!isCanceled()) {
				uploadData(isSrcPhysFile);
			}

			// Warnings queued while rows were built, at most MAX_WARNINGS of them, are reported
			// only after all data was sent.
			for (RsFile.DbWarning warn : m_warnList) {
				processWarning(warn);
			}

			// finish the request...
			m_isComplete = true;

			Date endTime = new Date(System.currentTimeMillis());
			AcsLogUtil.logInfo("End DataxferUpload Request\n" + 
			                   "Start_time: " + startTime + "\n" +  //$NON-NLS-1$
			                   "  End_time: " + endTime + "\n"); //$NON-NLS-1$
			
			// The reader is closed before the result message, so the data file is released while
			// the message waits for the user.
			if (!m_reader.isClosed()) {
				m_reader.close();
			}
			
			/////////////
			// Notify the user of the result
			/////////////
			if(m_attrs.getPropertiesNotify()) 
			{
				// The reported count is m_totalRowCnt, the rows sent in executed batches.
				String sHostRows = m_numFmt.format(m_totalRowCnt);

				String totTimeStr = DataxferUtil.getTimeDelta(startTime, endTime, m_attrs.getOptionsTimeSep().getStringValue());
				String[] resultsMessageArgs = { totTimeStr, sHostRows };
				// Cwbtf_To shows the result as an OK inquiry against the parent; Rfrompcb shows it
				// as an information message with no parent; any other origin shows nothing.
				if (getRequestInterface()==AttrOrigin.Cwbtf_To) {
					AcsInquiryMessage inq_msg = new AcsInquiryMessage( IDS_TRANSFER_FILE_COMPLETE, resultsMessageArgs, 
						new InquiryChoice[] { InquiryChoice.OK } );
					AcsMsgUtil.inqmsg(m_parent, inq_msg);
				} else if (getRequestInterface()==AttrOrigin.Rfrompcb) {
					AcsMessage resultsMessage = new AcsMessage(MESSAGETYPE.INFORMATION_MESSAGE, IDS_TRANSFER_FILE_COMPLETE,
						resultsMessageArgs);
					AcsMsgUtil.msg(null, new AcsMessage[] { resultsMessage } );
				}
			}

		} 
		finally {
			// Runs after success, early return or failure; the reader may already be closed above
			// or by cancelRequest.
			if (null != m_reader && !m_reader.isClosed()) {
				m_reader.close();
			}
			if(null != m_queryInput) {
				try {
					if(!m_queryInput.isClosed()) {
						try {
							// A failure to close the query input is logged and does not hide the
							// exception that ended the request.
							m_queryInput.close();
						}
						catch (AS400DatabaseException ase) {
							AcsLogUtil.logSevere(ase);
						}
					}
				}
				catch (AS400DatabaseException ase) {
				}
			}
			
			// Each override is removed on its own, so one failed removal is logged and the rest
			// are still removed.
			for (DataxferHostFile dataxferTargetHostInfo : m_mbrOverrideList) {
				// cleanup by removing the member overrides
				try {
					m_dtConn.removeFileOverride(dataxferTargetHostInfo);
				}
				catch (DbException e) {
					AcsLogUtil.logSevere(e);
				}
			}
		}
		
	}

	/**
	 * Synchronized entry point that activates the device and runs the upload, turning every
	 * checked failure into flags, log entries and messages instead of throwing. An external device
	 * is told to execute first, and its event is marked complete in every outcome.
	 */
	public synchronized void executeUploadRequest(DataxferDevice device) {
		DataxferUploadEvent action = null;
 		try {
 			
 			m_device = device;
 			
			// If activation does not succeed nothing is uploaded, yet the finally block still
			// marks the request complete.
			if (!m_device.isActivated())
			{
				m_device.activate();
			}

			if (m_device.isActivated())
			{
				// An external device receives an Execute event carrying the attributes and
				// m_uniqueID, and then supplies the cells through an external reader.
				if(m_device.isExternal()) {
					DataxferDeviceExternal extDevice = (DataxferDeviceExternal)m_device;
					action = new DataxferUploadEvent(DataxferActionType.Execute,m_attrs,m_uniqueID);
					extDevice.performAction(action);
					m_reader = new DataxferReaderExternal(extDevice);
				}
				executeUploadRequest();
			}
		} catch (DbWarning e) {
			// A warning that ends the request still counts as success for the external device.
			if (null != action) {
			    action.setIsActionSuccess(true);
			    action.setIsActionComplete(true);
			}
			processWarning(e);
		} catch (DbException e) {
			// A request error marks the external action failed before the shared exception
			// handling runs.
			if (null != action) {
			    action.setIsActionSuccess(false);
			    action.setIsActionComplete(true);
			}
			processDataxferException(e);
		} catch (AS400DatabaseException ase) {
			if (null != action) {
			    action.setIsActionSuccess(false);
			    action.setIsActionComplete(true);
			}
			// Database failures are handled like request errors but wrapped as a database access
			// exception for the message.
			setException();
			m_isComplete = true;
			// notify the device first in case we're being called from an external device
			notifyDeviceToCancel();
			AcsLogUtil.logSevere(ase);
			AcsMsgUtil.msg(m_parent, DbException.databaseAccessException(ase));
		} finally {
	    	// Both the device event and the request are always marked complete, whatever happened
	    	// above.
	    	if (null != action) {
			    action.setIsActionComplete(true);
	    	}
			m_isComplete = true;
		}
	}
	
	/**
	 * Stops an upload, possibly from another thread, by telling an external device, raising the
	 * cancel flag checked by the private executeUploadRequest, and closing the reader. It locks
	 * m_internalLock, not the instance monitor, so it is not blocked by the synchronized
	 * executeUploadRequest.
	 */
	public void cancelRequest()
	{
		// A cancel can come in from another thread; we don't want the calls back to the
		// device occurring during other callbacks into the device.
		// Hence the synchronized.
		synchronized (m_internalLock) 
		{
			notifyDeviceToCancel();
			setRequestCancel(true);

			if (null != m_reader && !m_reader.isClosed()) {
				m_reader.close();
			}

			m_isComplete = true;
		}
	}
	
	/**
	 * True once any warning was reported through processWarning.
	 */
	public boolean hasWarning() {
		return m_hasWarning;
	}

	/**
	 * Records a warning locally and raises the environment's error level to WARNING; returns this
	 * only for chaining.
	 */
	private DataxferUpload setWarning() {
		m_hasWarning = true;
		AcsEnvironment.getEnvironment().setErrorLevel(DataxferClientEnv.DTERRORLEVEL.WARNING);
		return this;
	}
	
	/**
	 * True after a failure in initConnection or the upload; executeFromFile uses it to stop after
	 * a failed connection.
	 */
	public boolean hasException() {
		return m_hasException;
	}
	
	/**
	 * Records a failure and raises the environment's error level to ERROR.
	 */
	private DataxferUpload setException() {
		m_hasException = true;
		AcsEnvironment.getEnvironment().setErrorLevel(DataxferClientEnv.DTERRORLEVEL.ERROR);
		return this;
	}
	
	/**
	 * True once the request has finished, failed or been cancelled.
	 */
	public boolean isComplete() {
		return m_isComplete;
	}
	
	/**
	 * Formats the rows sent so far in executed batches; rows still waiting in the current batch
	 * are not counted.
	 */
	public String getRowStatus() {
		return m_numFmt.format(m_totalRowCnt);
	}
	
	/**
	 * Resets the flags, opens the database connection and checks the user's permissions for the
	 * request's origin and create option. It must run before executeUploadRequest, which needs
	 * m_dtConn; failures are shown and flagged here, never thrown, so callers test hasException.
	 */
	public synchronized void initConnection(DataxferConst.AttrOrigin pcTransferType, boolean isAutomated)
	{
		m_isComplete = false;
		m_hasWarning = false;
		m_hasException = false;

		try 
		{
			String hostName = m_attrs.getHostInfoHostName();
			// The FDF's format options are copied into the attributes first, so the connection is
			// opened with attributes that already carry them.
			updateConnectionAttrsFromFDF();
			m_dtConn = DataxferClientEnv.INSTANCE.getDatabaseConnection(m_parent, hostName, m_attrs);
			
			// Use connection attributes to update library list
			m_dtConn.updateLibListFromConnAttrs();
			
			
			// Automated runs need the automated upload permission; otherwise the permission
			// depends on where the request came from.
			if(isAutomated) {
				AcsAppAdmin.verifyUserAllowed(m_parent, m_dtConn.getSystem(), AdPermissions.DT_AUTOS_UPLOAD);
			}
			else {
				AdPermissions pc_perm = AdPermissions.DT_GUI_UPLOAD;
				// GUI origins keep DT_GUI_UPLOAD, Rfrompcb needs command-line permission, External
				// needs add-in permission, and any other origin is an internal error.
				switch(pcTransferType) {
					case Excel_To:
					case Calc_To:
					case Cwbtf_To:
						// DT_GUI_UPLOAD is the appropriate value for case
						break;
					case Rfrompcb:
						pc_perm = AdPermissions.DT_CMDLINE_UPLOAD;
						break;
					 case External://  TF that uses DataxferDeviceExternal
						pc_perm = AdPermissions.DT_ADDIN_UPLOAD;
						break;
					default:
						String mess="DataxferUpload.initConnection - unrecognized DataxferOrigin value.";
						AcsLogUtil.logInfo(mess);
						throw DbException.internalError(IDS_UNRECOGNIZED_ORIGIN);
				}
				AcsAppAdmin.verifyUserAllowed(m_parent, m_dtConn.getSystem(), pc_perm);
			}
			// Adding a member needs no further permission, so the method ends here with the flags
			// still clear.
			if(m_attrs.getHostInfoCrtOpt() == DttCrtOpt.NewMember) {
				// no permission needed for the new member cmd
				return;
			}
			AdPermissions perm;
			// NewFile needs the create-based-on permission; ReplaceMember and AppendMember share
			// the append/replace permission.
			switch(m_attrs.getHostInfoCrtOpt()) {
				case NewFile:
					perm = AdPermissions.DT_UPLOAD_CREATEBASEDON;
					break;
				case ReplaceMember:
				case AppendMember:
					perm = AdPermissions.DT_UPLOAD_APPENDREP;
					break;
				default:
					String mess="DataxferUpload.initConnection - unrecognized CrtOpt value.";
					AcsLogUtil.logInfo(mess);
					throw DbException.internalError(IDS_UNRECOGNIZED_CRTOPT);
			}
			AcsAppAdmin.verifyUserAllowed(m_parent, m_dtConn.getSystem(), perm);
		} 
		catch (DbException e) {
			// Request errors are logged and shown as they are; the request is marked complete and
			// failed.
			setException();
			m_isComplete = true;
			AcsLogUtil.logSevere(e);
			AcsMsgUtil.msg(m_parent, e);
		} catch (Exception e) {
			// Any other exception is wrapped so it is logged and shown the same way.
			setException();
			m_isComplete = true;
			DbException e2 = new DbException(e);
			AcsLogUtil.logSevere(e2);
			AcsMsgUtil.msg(m_parent, e2);
		}
	}	
	
	/**
	 * Turns one sheet's cells into rows of the prepared INSERT, filling every column without a
	 * cell through setNullOrDefault and adding a row whenever its last column is set or a later
	 * row begins. Example, 3 fields starting at column 1, cells (1,1), (1,3), (3,2): row 1 gets
	 * columns 1 and 3 with 2 filled; row 2 is all filled; row 3 gets column 2 with 1 filled, and 3
	 * is filled after the loop.
	 */
	private void upload(Iterator<DataxferFileCell> cellIterator, int nSheet)
                        		throws AS400DatabaseException, DbException
	{
		// Only the first sheet starts at the configured start row; later sheets, and sheets
		// without a start position, start at row 1.
		int nExpRow = (m_useSheetStartPos && 1 == nSheet) ? m_sheetRowStart : 1; 
		// nExpCol holds the last column processed, so one less than the start column means nothing
		// on the row is set yet.
		int nExpCol = m_sheetColStart- 1; //Assume transfer starts at first column of first row
		m_rowCnt = 0;
		boolean bExtraDataMsgSent = false;
		if (m_firstRowContainsHeaders) {
			// the header row has already been consumed
			nExpCol = m_useSheetStartPos ? m_fieldList.size() + m_sheetColStart - 1 : m_fieldList.size();
		}
		DataxferFileCell cellCurr = null;	

		///////////
		// Walk the cells row by row, filling gaps with null/default
		// values and adding each completed row to the batch.
		///////////
	    	
		while (hasNextCell(cellIterator)) {
			// A null cell ends the sheet, and any partial row is then finished after the loop.
			cellCurr = getNextCell(cellIterator);
			if (cellCurr == null) {
				break;
			}
			int cellRow = cellCurr.getRowNumber();
			int cellCol = cellCurr.getColumnNumber();
			String cellData = cellCurr.getData();

			////////////////////
			// Check for data in a column that is 
			// past the FDF Fields.  This data is 'extra' 
			// Send Msg and notify user and skip data.
			////////////////////
			if (cellCol > (m_fieldList.size() + m_sheetColStart - 1)
				&& !m_useSheetStartPos) {
				// The extra column is logged once per sheet and, when warnings are shown, the user
				// may cancel, which stops reading this sheet while rows already built are still
				// sent after the loop.
				if (!bExtraDataMsgSent) {
					AcsLogUtil.logWarning("colNum: " + cellCol //$NON-NLS-1$
								+ " is not in fdfx. Fields in fdfx: " //$NON-NLS-1$
								+ m_fieldList.size() + "  1st col: " //$NON-NLS-1$
								+ m_sheetColStart);
					bExtraDataMsgSent = true;
					if (m_attrs.getPropertiesShowWarnings()) {
						AcsInquiryMessage inq_msg = new AcsInquiryMessage(
								IDS_EXTRA_DATA, new InquiryChoice[] {
										InquiryChoice.OK,
										InquiryChoice.CANCEL });
						InquiryChoice qChoice = AcsMsgUtil.inqmsg(
								m_parent, inq_msg);
						if (InquiryChoice.CANCEL == qChoice) {
							break;
						}
					}
				}
				// Extra cells are dropped and the expected position is left unchanged.
				continue;
			}
			if (cellRow == nExpRow) {
				if (cellCol > m_calcSheetColEnd
					|| cellCol < m_sheetColStart)
				{// Out of range
					// Cells outside the column range are ignored, but their position still becomes
					// the last one processed.
					nExpCol = cellCol;
					nExpRow = cellRow;
					continue; //Data ignored
				}
				else {
					// Example: last column 1, cell in column 4, start 1: parameters 2, 3 and 4 are
					// filled, and parameter 4 is then overwritten by the cell's value below.
					if (cellCol != (nExpCol + 1)) { // cellCol was 2+ columns > last column we processed
						int nColInc = cellCol - nExpCol;
						// For # of cols this cell column is past last processed one, set those as NULL/default value
						for (int iCol = 1; iCol <= nColInc; ++iCol) {
							setNullOrDefault(nExpCol + iCol - m_sheetColStart + 1);
						}
					}
				}
			}
			else if (cellRow < nExpRow){ // Out of order ignored
				// A cell above the expected row is skipped, though the position still moves to it.
				nExpCol = cellCol;
				nExpRow = cellRow;
				continue;
			}
			else { // Row was > last row we processed
					// Example: last cell (1,2) with 3 columns and next cell (4,1): parameter 3 is
					// filled and row 1 added, rows 2 and 3 are added fully filled, and no leading
					// fill is needed because the cell is in the first column.
					if (nExpCol < m_calcSheetColEnd) {
						for(int i = nExpCol + 1 - m_sheetColStart;
							i <= m_calcSheetColEnd - m_sheetColStart;
		                    i += 1)
                        {
							setNullOrDefault(i + 1);
	                    }
						addRowToBatch();
					}
					// Every row with no cells at all becomes a row of nulls or defaults, so row
					// numbering on the sheet is kept on the host.
					for (int iRow0score = nExpRow + 1; iRow0score < cellRow; ++iRow0score) {
						for (int col = 1; col <= m_fieldList.size(); ++col) {
							setNullOrDefault(col);
						}
						addRowToBatch();
					}
					// Columns before the cell on the new row are filled, from the first column of
					// the calculated range up to the cell's column.
					if (cellCol != m_calcSheetColBegin) {
						for(int i = m_calcSheetColBegin; 
							i < cellCol;
		                    i += 1)
                        {
							setNullOrDefault(i - m_sheetColStart + 1);
						}
					}
			}
 						
			// An empty cell sets its parameter to null or a default like a missing one.
			if (cellData == null) {
				setNullOrDefault(cellCol - m_sheetColStart + 1);
			} else {
				// A formula cell is given the type of the value the formula returns before the
				// numeric and type checks below.
				if (RsCellType.Formula == cellCurr.getCellType()) {
					cellCurr.setCellType(
						DataxferUtil.determineFormulaReturnType(
							cellCurr.getData(), m_attrs
						)
					);
				}
			
				// The field for this cell is found by its column offset from the sheet's start
				// column.
				DataxferFieldDef fldDef = m_fieldList.get(cellCol - m_sheetColStart); 		
				
				// perform repair work if field is numeric
				if ( (fldDef.getFieldType().isNumeric()) &&
				     (cellCurr.isTypeNumeric()) )
				{
					// if target field datatype is non-binary representation
					// we need to scrub out some formatting
					AcsIniFile.Value actualColType = m_fieldTypeEnums.get(cellCurr.getColumnNumber() - m_sheetColStart);
					// Numeric cells bound for a non-binary column are rebuilt from the cell's text
					// with RsFile.stripZeros using the configured decimal separator.
					if (!(actualColType == DttBinaryDataTypes.Binary ||
						  actualColType == DttBinaryDataTypes.Varbinary))
					{
						String fcell = m_attrs.getOptionsDecimalSep().getStringValue();
						cellData = RsFile.stripZeros(cellCurr.toString(), fcell);
					}

					// attempt to repair any number formatting conflicts
					try	{
						// With a period as the decimal separator commas are removed, so "1,234.50"
						// becomes "1234.50"; with a comma separator periods are removed instead.
						String incorrectValue = (m_attrs.getOptionsDecimalSep().equals(DtDecimalSep.Period) ? DtDecimalSep.Comma.getStringValue() : DtDecimalSep.Period.getStringValue());
																
						if (cellData.contains(incorrectValue)) {
							// drop the separator that isn't the configured decimal separator
							cellData = cellData.replaceAll(Pattern.quote(incorrectValue), "");	 //$NON-NLS-1$
						}

						// The cell's scale is compared with the field's: "12.345" has scale 3, so
						// a field of scale 2 queues a warning and, when rounding is on, HALF_UP
						// gives "12.35".
						int scale = new BigDecimal(cellData).scale();						
						FdfFieldType fldType = fldDef.getFieldType();
						int fldScale = fldDef.getFieldScale();
						
						switch(fldType) {
						case IeeeSingle:	// fall-through for case
						case IeeeDouble:
						case DecfloatNarrow:
						case DecfloatWide:
							// floating point types are not checked for scale
							break;
						default:
							if (scale > fldScale)
							{
								// At most MAX_WARNINGS too-many-digits warnings are queued; later
								// cases are not recorded.
								if (m_warnList.size() < MAX_WARNINGS) // no sense generating warnings no one is interested in
								{
									m_warnList.add(DbWarning.tooManyDigits("" + cellCurr.getRowNumber(), //$NON-NLS-1$
				                			"" + cellCurr.getColumnNumber(), fldDef.getFieldName())); //$NON-NLS-1$
				                }
				
								if (m_attrs.getPropertiesRoundDecimals())
								{
									cellData = (new BigDecimal(cellData)).setScale(fldScale, RoundingMode.HALF_UP).toString();
								}
							}
							break;
						}
					}
					catch (NumberFormatException nfe)  // just accept the value if any exceptions are generated
					{
						// Text BigDecimal cannot parse is logged and sent as it stands, leaving
						// the server to accept or reject it.
						AcsLogUtil.logSevere(nfe);
					}
				}

				// Throws when this cell's type may not be sent to the column's host type, ending
				// the request before the value is set.
				isValidWithDatabase(cellCurr);
				
				// Unless tabs are preserved, each tab becomes one space.
				if (!m_attrs.getPropertiesConvPreserveTabs()) {
					cellData = cellData.replace('\t', ' ');
				}

				// Parameters are 1-based from the start column: with the sheet starting at column
				// 3, a cell in column 5 sets parameter 3.
				int parmMarker = cellCol - m_sheetColStart + 1;
				// Date and time cells are set from their date value with a calendar for the
				// environment's locale, not from their text.
				if (cellCurr.isTypeDate()) {
					m_queryInput.setParameterDate(parmMarker, new java.sql.Date(cellCurr.getDateValue().getTime()),
									Calendar.getInstance(AcsEnvironment.getEnvironment().getLocale()));
				}
				else if (cellCurr.isTypeTime()) {
					m_queryInput.setParameterTime(parmMarker, new Time(cellCurr.getDateValue().getTime()),
									Calendar.getInstance(AcsEnvironment.getEnvironment().getLocale()));
				}
				else {
					try {
						// Warnings from setting a parameter are logged with the cell's position
						// and field, then cleared so the next cell does not report them again.
						m_queryInput.setParameter(parmMarker, cellData);
						try {
							SQLWarning sqlWarning = m_queryInput.getWarnings();
							if (sqlWarning != null) {
								while (sqlWarning != null) {
									AcsLogUtil.logInfo(
										"warning: '" + sqlWarning.getMessage() + //$NON-NLS-1$
										"', SQL state: " + sqlWarning.getSQLState() + //$NON-NLS-1$
										", error code: " + sqlWarning.getErrorCode() + //$NON-NLS-1$
										", data: '" + cellCurr.getData() + //$NON-NLS-1$
										"', row: " + cellCurr.getRowNumber() + //$NON-NLS-1$
										", column: " + cellCurr.getColumnNumber() + //$NON-NLS-1$
										", field name: " + m_fieldList.get(parmMarker - 1).getFieldName()); //$NON-NLS-1$
									sqlWarning = sqlWarning.getNextWarning();
								}
								m_queryInput.clearWarnings();
							}
						}
						catch (SQLException sqle) {
							AcsLogUtil.logInfo(sqle);
						}
					}
					catch (AS400DatabaseException e) {
						// Report data that does not fit into the field
						if (e.getSQLState().equals("22001") && e.getErrorCode() == 0) { //$NON-NLS-1$
							// Two SQL state and error code pairs are turned into a too-long error
							// naming the cell's row, column and field; any other failure is
							// wrapped as it is.
							AcsLogUtil.logInfo(
								"data: '" + cellCurr.getData() + //$NON-NLS-1$
								"', " + e.getSQLState());	//$NON-NLS-1$
							throw DbException.dataTooLongForField(
								e, cellCurr.getRowNumber() + "", //$NON-NLS-1$
								cellCurr.getColumnNumber() + "", //$NON-NLS-1$
								m_fieldList.get(parmMarker - 1).getFieldName());
						} else if (e.getSQLState().equals("07006") && e.getErrorCode() == -99999) { //$NON-NLS-1$
							AcsLogUtil.logInfo(
								"data: '" + cellCurr.getData() + //$NON-NLS-1$
								"', " + e.getSQLState());	//$NON-NLS-1$
							throw DbException.dataTooLongForField(
								e, cellCurr.getRowNumber() + "", //$NON-NLS-1$
								cellCurr.getColumnNumber() + "", //$NON-NLS-1$
								m_fieldList.get(parmMarker - 1).getFieldName());
						}
						else
							throw new DbException(e);
					}
				}
			}  // cellData != null

			// The cell's position becomes the last one processed, which the gap and new-row checks
			// of the next cell rely on.
			nExpCol = cellCol;
			nExpRow = cellRow;
			// Setting the last column completes the row, so it is added at once.
			if (cellCol == m_calcSheetColEnd) { // Last col processed flush row
				addRowToBatch();
			}
		}
		// A row left unfinished when the cells run out is completed and added, unless nothing
		// beyond the very first start cell was seen and that cell had no data.
		if ((nExpCol < m_calcSheetColEnd) &&
				  (
			      nExpRow > m_sheetRowStart ||
				  nExpCol > m_sheetColStart ||
				  (null != cellCurr &&
				  null != cellCurr.getData()))
				  ) { // Add the last row to the batch if it is incomplete
	        for(int i = nExpCol + 1 - m_sheetColStart;
		        i <= m_calcSheetColEnd - m_sheetColStart;
                i += 1)
	        {
				setNullOrDefault(i + 1);
            }
			addRowToBatch();
		}

		// Rows still waiting in the batch are sent, so a sheet never leaves rows behind for the
		// next one.
		if (m_rowCnt > 0) {
			m_dtConn.executeBatch(m_queryInput);
			m_totalRowCnt += m_rowCnt;
			m_rowCnt = 0;
		}

	}
	
	/**
	*
	* Advance to next sequence number without exceeding max limit
	* 
	*/	
	private int nextSequenceNumber(int currSeqNum) {
		if (currSeqNum < MAX_SEQUENCE_NUMBER) {
			return currSeqNum + 1;
		}
		return MAX_SEQUENCE_NUMBER;
	}

	/**
	 * Uploads a source file with one INSERT row per input row: parameter 1 is the sequence number,
	 * parameter 2 is "0" and parameter 3 is the cell's text. Rows missing between cells become
	 * blank lines, so line numbering follows the input.
	 */
	private void uploadSource(Iterator<DataxferFileCell> cellIterator)
                        		throws AS400DatabaseException, DbException
	{
		////
		// Each row becomes one source line; the sequence number is
		// formatted as nnnnn + decimal symbol + 00.
		////
		int nSrcSeqNum = 1;
		// nExpRow holds the last row written; starting at 1 means a first cell in row 1 adds no
		// blank lines.
		int nExpRow = 1;
		m_rowCnt = 0;
		// The sequence number's decimal symbol follows the configured decimal separator.
		String decimalSymbol = m_attrs.getOptionsDecimalSep().getStringValue();
		while (hasNextCell(cellIterator)) {
			DataxferFileCell cellCurr = getNextCell(cellIterator);
			String cellData = cellCurr.toString();

			////////////////////
			// Insert blank source lines for skipped rows
			////////////////////
			int cellRow = cellCurr.getRowNumber();
			// Example: last row 2 and next cell in row 5 adds blank lines for rows 3 and 4, each
			// with its own sequence number.
			if (cellRow != (nExpRow + 1)) {
				for (int i = nExpRow + 1; i < cellRow; ++i) {
					String sSrcSeqNum = String.format("%05d%s00", nSrcSeqNum, decimalSymbol); //$NON-NLS-1$
					m_queryInput.setParameter(1, sSrcSeqNum);
					m_queryInput.setParameter(2, "0"); //$NON-NLS-1$
					setNullOrDefault(3);
					addRowToBatch();
					nSrcSeqNum = nextSequenceNumber(nSrcSeqNum);
				}
			}
			// Example: number 12 with a period separator becomes "00012.00".
			String sSrcSeqNum = String.format("%05d%s00", nSrcSeqNum, decimalSymbol); //$NON-NLS-1$
			m_queryInput.setParameter(1, sSrcSeqNum);

			m_queryInput.setParameter(2, "0"); //$NON-NLS-1$
			if (cellData == null) {
				setNullOrDefault(3);
			} 
			else {
				try {
					m_queryInput.setParameter(3, cellData); // value of src data
					try {
						SQLWarning sqlWarning = m_queryInput.getWarnings();
						if (sqlWarning != null) {
							while (sqlWarning != null) {
								AcsLogUtil.logInfo("warning: '" + sqlWarning.getMessage() + //$NON-NLS-1$
								                   "', SQL state: " + sqlWarning.getSQLState() + //$NON-NLS-1$
								                   ", error code: " + sqlWarning.getErrorCode() + //$NON-NLS-1$
								                   ", data: '" + cellCurr.getData() + //$NON-NLS-1$
									               "', row: " + cellCurr.getRowNumber() + //$NON-NLS-1$
									               ", column: " + cellCurr.getColumnNumber() + //$NON-NLS-1$
									               ", field name: " + m_fieldList.get(0).getFieldName()); //$NON-NLS-1$
								sqlWarning = sqlWarning.getNextWarning();
	                        }
							m_queryInput.clearWarnings();
	                    }
					}
					catch (SQLException sqle) {
						AcsLogUtil.logInfo(sqle);
					}
				} 
				catch (AS400DatabaseException e) {
					// Report data that does not fit into the source field
					if (e.getSQLState().equals("22001") && e.getErrorCode() == 0) { //$NON-NLS-1$
						AcsLogUtil.logInfo("data: '" + cellCurr.getData() + //$NON-NLS-1$
						                   "', " + e.getSQLState());	//$NON-NLS-1$
						// Text too long for the source field ends the request with an error naming
						// the field.
						throw DbException.valueTooLarge(m_fieldList.get(0).getFieldName());
                    }
					else
					    throw new DbException(e);
                }
			}
			// Every cell becomes a line, so the sequence number advances once per line and the
			// cell's row becomes the last row written.
			addRowToBatch();
			nSrcSeqNum = nextSequenceNumber(nSrcSeqNum);
			nExpRow = cellRow;
		}

		// The final partial batch is sent and counted.
		if (m_rowCnt > 0) {
			m_dtConn.executeBatch(m_queryInput);
			m_totalRowCnt += m_rowCnt;
			m_rowCnt = 0;
		}
	}

	/**
	 * Sets the sheet geometry from the request, then processes each sheet the reader offers in
	 * turn: column headers are handled first, and the sheet is sent through uploadSource for a
	 * single-field source file, otherwise through upload.
	 */
	private void uploadData(boolean isSrcPhysFile)
			                                throws AS400DatabaseException, DbException
	{
		// True by default, so the first sheet is always processed.
		boolean bPostProcessSheet = true;
		DataxferFileCellIterator rdrCellIter = m_reader.iterator();
		int nSheet = 0;

		if(m_attrs.getClientInfoClientFileType().isFileTypeSpreadsheet())
		{
			// For spreadsheets the start and end columns are converted from their letters to
			// column numbers through RsFile.
			m_useSheetStartPos = m_attrs.getClientInfoUseSpreadsheetStartPosition();
			m_useSheetEndPos = m_attrs.getClientInfoUseSpreadsheetEndPosition();
			m_sheetColStart = RsFile.getSpreadsheetColumnNumber(
				      m_attrs.getClientInfoSpreadsheetColumnStart());
			m_sheetRowStart = m_attrs.getClientInfoSpreadsheetRowStart();
			m_sheetColEnd = RsFile.getSpreadsheetColumnNumber(
				      m_attrs.getClientInfoSpreadsheetColumnEnd());
			
			// Example: with an external device and no start position, columns C to E (3 to 5)
			// shift by 2 to 1 to 3.
			if(m_device.isExternal() && !m_useSheetStartPos) {
				// shift the column range so that it starts at the first column
				int nStartColOffset = m_sheetColStart - 1;
				m_sheetColStart = 1;
				m_sheetColEnd = m_sheetColEnd - nStartColOffset;
			}
		} else
		{
			// Non spreadsheet: treat it as a single sheet starting at A1
			m_sheetColStart = 1;
			m_sheetRowStart = 1;
			m_sheetColEnd = m_fieldList.size();
		}
		// With a start position at column 3 and 4 fields the range is 3 to 6; without one it is 1
		// to 4.
		m_calcSheetColEnd = m_useSheetStartPos ? m_fieldList.size() + m_sheetColStart - 1 : m_fieldList.size();
		m_calcSheetColBegin = m_useSheetStartPos ? m_sheetColStart : 1;
		
		do {
			++nSheet;
			// The choice made at the second sheet applies to it and to every later sheet; the
			// first sheet never asks.
			if (2 == nSheet) {	// decide whether the extra sheets are sent
				switch (m_attrs.getClientInfoSpreadsheetSendExtraSheets()) {
				case Prompt:
					bPostProcessSheet =
						AcsMsgUtil.inqmsg(m_parent, 
						new AcsInquiryMessage(
						IDS_MULTIPLE_SHEETS, new InquiryChoice[] 
			    		{InquiryChoice.YES, InquiryChoice.NO})).equals(InquiryChoice.YES);
					break;
				case SendAll:
					bPostProcessSheet = true;
					break;
				case OneSheetOnly:
					bPostProcessSheet = false;
					break;
				}
			}
			if (bPostProcessSheet) {
				// The header check runs for each processed sheet when the reader supports headers,
				// and caches the first row's cells so nothing is lost when they are not headers.
				if (m_reader.supportsColumnHeaders()) {
					processColumnHeaders(rdrCellIter);
				}
				// Only a source file described by exactly one field takes the line-by-line path.
				if(isSrcPhysFile && 1 == m_fieldList.size()) {
					uploadSource(rdrCellIter);
				}
				else {
					upload(rdrCellIter, nSheet);
				}
			}
		} while (rdrCellIter.advanceNextSheet());
	}
	
	/**
	 * Checks whether the first row holds the column headers; if so,
	 * those cells are dropped from the cell cache.
	 * @param cellIterator
	 * @throws DbException 
	 * @throws AS400DatabaseException 
	 */
	private void processColumnHeaders(Iterator<DataxferFileCell> cellIterator) 
			throws AS400DatabaseException, DbException 
	{
		// Handle header row columns if applicable,
		// by checking the cell text against
		// field name and description
		int totalFields = m_fieldList.size();
		
		// if the target area for export is narrower than total fields, need to only check cells/fields in target area from first CH row.
		if (m_useSheetStartPos && m_useSheetEndPos)
		{
			// With both positions set, only the selected columns must match: columns 3 to 5 need 3
			// matches.
			totalFields = m_sheetColEnd - m_sheetColStart + 1;
		}
		else if (!m_useSheetStartPos && m_useSheetEndPos)
		{
			// With only an end position, columns 1 to the end column must match.
			totalFields = m_sheetColEnd;
		}
		
		// need to check which fields match col headers
		int nMatchRowCells = 0;

		// cellCol starts at the first cell's column and then advances by one per cell read, and it
		// stops the scan at the calculated end column.
		DataxferFileCell cellCurr = null;
		int cellCol = -1;
		if (cellIterator.hasNext()) {
	        cellCurr = cellIterator.next();
	        cellCol = cellCurr.getColumnNumber();
		}
		else
		{
		    // no file contents
			cellCurr = null;
		}
		// Every cell read here is kept in m_cellCache, so the upload still sees them through
		// getNextCell when the row is not a header.
		while (null != cellCurr) {
			int currCellIndx = cellCurr.getColumnNumber() - m_sheetColStart;
			
			String cellTxt = cellCurr.toString();
			
			// cache the cell so the upload still sees it
			m_cellCache.add(cellCurr);

			// The field is chosen by the cell's offset from the start column, so the first row's
			// cells line up with the fields in order.
			String currentFld = m_fieldList.get(currCellIndx).getFieldName();
			String currentFldDesc = m_fieldList.get(currCellIndx).getColumnHeading();

			// A cell counts as a header when its trimmed text equals the field name, or a
			// non-empty column heading, ignoring case: "custno " matches field CUSTNO.
			if (null != cellTxt &&
				   cellTxt.trim().compareToIgnoreCase(currentFld.trim()) == 0)
			{
				++nMatchRowCells;
			}
			else if ( null != cellTxt &&
				   AcsStringUtil.isValidNonEmptyString(currentFldDesc) &&
				   cellTxt.trim().compareToIgnoreCase(currentFldDesc.trim()) == 0)
			{
				++nMatchRowCells;
			}
			
			if (cellCol >= m_calcSheetColEnd) 
			{
    			// If selected cell range does not include all fields, don't check fields after the last col in selected range.
				break;
			}
			// Ends when the cells run out, or at the end column checked above.
			cellCurr = (cellIterator.hasNext() ? cellIterator.next() : null);
			++cellCol;
		}
		
		// The row is treated as headers only when every expected column matched; one mismatch
		// keeps it as data.
		if (nMatchRowCells == totalFields)
		{
			// the first row is a header row, so it is not uploaded
			m_firstRowContainsHeaders = true;
			// The matched header cells are removed from the front of the cache, so the upload
			// starts at the next row.
			for (int nColRem = 0; nColRem < totalFields; ++nColRem) {
				m_cellCache.remove(0);
			}
		}
	}

	/**
	 * Used by cancelRequest and the failure handlers.
	 */
	private void notifyDeviceToCancel()
	{
		// Only an activated external device is told about the cancel.
		if (null != m_device && m_device.isActivated() && m_device.isExternal()) {
			((DataxferDeviceExternal)m_device).performAction(
				new DataxferUploadEvent(DataxferActionType.Cancel,m_attrs,m_uniqueID));
		}
	}

	/**
	 * Flags the warning and logs it; the user sees it only when warnings are shown.
	 */
	private void processWarning(DbWarning warning) {
		setWarning();
		AcsLogUtil.logWarning(warning);
		if (m_attrs.getPropertiesShowWarnings()) {
		    AcsMsgUtil.msg(m_parent, warning);
		}
	}

	/**
	 * Builds an in-memory FDF with one field copied from the host file's third field, using its
	 * length and name, for a source file uploaded without an FDF. The host field list is fetched
	 * here when not already known and stored, so the later insert setup reuses it.
	 */
	private DataxferFDFFile getSourcePhysicalFileDescFile(DataxferHostFile dataxferTargetHostInfo) throws DbException {

		DataxferFDFFile fdfBoot = new DataxferFDFFile();
		
		if(null == m_fldAttrList) {
			m_fldAttrList = m_dtConn.retrieveFieldAttributesUsingPreparedStatement(dataxferTargetHostInfo,"*ALL");
		}
		AS400FieldAttributes attributes = m_fldAttrList.get(2);
		
		fdfBoot.addFieldForSourcePhysicalFile(attributes.getFieldLen(), attributes.getFieldName());
		return fdfBoot;
	}	

	

	/**
	 * Checks that a cell's type may be sent to its column's host type, throwing a message error
	 * naming the host type, cell type and field when it may not.
	 */
	private void isValidWithDatabase(DataxferFileCell cellCurr) throws DbException {
	    AcsIniFile.Value[] validDbTypes;
	    // The list of allowed host types depends on the cell's type; any cell type not listed here
	    // gets the empty list.
	    switch(cellCurr.getCellType()) {
	    case Date:
	        validDbTypes = m_validDateTypes;
	        break;
	    case Time:
	        validDbTypes = m_validTimeTypes;
	        break;
	    case Character:
	        validDbTypes = m_validCharTypes;
	        break;
	    case Numeric:
	        validDbTypes = m_validNumericTypes;
	        break;
	    default:
	        validDbTypes = m_validOtherTypes;
	        break;
	    }
	    // The column's host type is taken from m_fieldTypeEnums by the same column offset used for
	    // the field.
	    AcsIniFile.Value currDbType = m_fieldTypeEnums.get(cellCurr.getColumnNumber() - m_sheetColStart);
	    for (AcsIniFile.Value validType : validDbTypes) {
	        if (currDbType == validType) {
	            return;
	        }
	    }
	    
	    // Character text that the configured decimal separator accepts as a number may still go to
	    // a numeric column.
	    if (cellCurr.getCellType() == RsCellType.Character && currDbType instanceof DttNumericDataTypes && m_attrs.getOptionsDecimalSep().isNumeric(cellCurr.getData()))
	        return; // character data holding a number is accepted for numeric fields
	    String badFieldName = m_fieldList.get(cellCurr.getColumnNumber() - m_sheetColStart).getFieldName();
        AcsMessage error = new AcsMessage(MESSAGETYPE.ERROR_MESSAGE, IDS_DATA_CANNOT_BE_SENT_TO_HOST
	                                     , new String[] { currDbType.toString(), cellCurr.getCellType().toString(), badFieldName});
	    AcsLogUtil.logSevere(error);
	    throw DbException.createExceptionWithMessage(error);
    }

    /**
     * Sets 1-based parameter index for a missing value. A nullable field gets SQL null; otherwise
     * the server default is used when extended indicators are supported; otherwise a value based
     * on the host type is set.
     */
    private void setNullOrDefault(int index) throws AS400DatabaseException {
	    if (m_fldAttrList.get(index - 1).isFieldNullable())
        {
            m_queryInput.setParameter(index, null);
        }
        else if (m_serverSupportsExtendedIndicators)
        {
            m_queryInput.setParameterDefault(index);
        }
        else
        {
            // The host type is parsed again here, since m_fieldTypeEnums is not consulted and its
            // VarGraphic normalisation is not repeated.
            String fieldType = m_fldAttrList.get(index - 1).getFieldType();
            DttCharDataTypes cft = DttCharDataTypes.parse(fieldType, DttCharDataTypes.NONE);
            DttNumericDataTypes nft = DttNumericDataTypes.parse(fieldType, DttNumericDataTypes.NONE);
            DttBinaryDataTypes bft = DttBinaryDataTypes.parse(fieldType, DttBinaryDataTypes.NONE);
            boolean unknownType = false;
            if (DttNumericDataTypes.NONE != nft)
            {
                switch (nft)
                {
                case Bigint:
                case Decimal:
                case Double:
                case Integer:
                case Numeric:
                case Real:
                case Smallint:
                case Decfloat:
                    // Numeric types get 0.
                    m_queryInput.setParameter(index, 0);
                    break;
                default:
                    unknownType = true;
                    break;
                }
            }
            else if (DttCharDataTypes.NONE != cft)
            {
                // Date, time and timestamp fields get the current time, taken once for this call.
                Date now = new Date();
                switch (cft)
                {
                case Varchar:
                case VarGraphic:
                case Datalink:
                    // Varying-length character types get an empty string.
                    m_queryInput.setParameter(index, ""); //$NON-NLS-1$
                    break;
                case Char:
                case Graphic:
                case Unicode:
                case SystemDeterminesType:
                    // Fixed-length character types get one blank.
                    m_queryInput.setParameter(index, " "); //$NON-NLS-1$
                    break;
                case Date:
                    java.sql.Date dDate = new java.sql.Date(now.getTime());

                    m_queryInput.setParameterDate(index, dDate, 
                    		Calendar.getInstance(AcsEnvironment.getEnvironment().getLocale()));
                    break;
                case Time:
                    Time tTime = new Time(now.getTime());
                    m_queryInput.setParameterTime(index, tTime,
                            Calendar.getInstance(AcsEnvironment.getEnvironment().getLocale()));
                    break;
                case Timestamp:
                    Timestamp tsTimestamp = new Timestamp(now.getTime());

                    m_queryInput.setParameterTimestamp(index, tsTimestamp,
                    		Calendar.getInstance(AcsEnvironment.getEnvironment().getLocale()));
                    break;
                case Decfloat:
                	m_queryInput.setParameter(index, 0);
                	break;
                default:
                    unknownType = true;
                    break;
                }
            }
            else if (DttBinaryDataTypes.NONE != bft)
            {
                // Binary types get 0.
                m_queryInput.setParameter(index, 0);
            }
            else
            {
                unknownType = true;
            }
            // An unknown type is logged and shown but not thrown, so the row goes on with this
            // parameter left as it was.
            if (unknownType)
            {
                AcsLogUtil.logSevere("Unknown data type returned from getFieldType(): " + fieldType); //$NON-NLS-1$
                AcsMsgUtil.msg(m_parent,
                		DbException.unsupportedDatabaseFieldType(fieldType));
            }
        }
    }

    /**
     * Queues a truncation warning while fewer than MAX_WARNINGS have been queued through this
     * method; warningsCount counts only these.
     */
    private void addDataxferTruncationWarning(String stringValue) {
        // no sense generating warnings no one is interested in:
        if (warningsCount < MAX_WARNINGS) {
            m_warnList.add(DbWarning.dataTruncationWarning(stringValue));
            warningsCount += 1;
        }
    }

	/**
	 * Adds the current parameters as one row and sends the batch once it reaches m_maxRowsInBatch.
	 * Example: with 100 rows per batch, the 100th call sends 100 rows, adds them to m_totalRowCnt
	 * and restarts the count at 0.
	 */
	private void addRowToBatch() throws AS400DatabaseException, DbException
	{
		m_queryInput.addBatch();
		++m_rowCnt;
		
		if (m_rowCnt == m_maxRowsInBatch)
		{
			m_dtConn.executeBatch(m_queryInput);
			m_totalRowCnt += m_rowCnt;
			m_rowCnt = 0;
		}
	}
	

	/////////////////
	// Cell API
	/////////////////
	private DataxferFileCell getNextCell(Iterator<DataxferFileCell> cellIterator)
	{
        DataxferFileCell next = null;
        // Cells cached by the header check are returned first, oldest first, before the reader's
        // iterator is read again; null means no cell is left.
        if (m_cellCache.isEmpty()) {
			if(cellIterator.hasNext()) {
			        next = cellIterator.next();
			}
        }
        else {
                next = m_cellCache.remove(0);
        }
        return next;
	}
	
    private boolean hasNextCell(Iterator<DataxferFileCell> cellIterator)
    {
        // A non-empty cache always means another cell is available.
        return m_cellCache.isEmpty() ? cellIterator.hasNext() : true;
    }

    /**
     * Returns the extension with its dot: "C:\data\sales.txt" gives ".txt", while "report." and a
     * path without a dot give "".
     */
    private String getFileExtension(AcsFile f) {
		String ext = ""; //$NON-NLS-1$
		String sFullPath = f.getAbsolutePath();
		int indx = sFullPath.lastIndexOf('.');
		if(-1 != indx && indx < (sFullPath.length()-1)) { // the dot is not the last character
			ext = sFullPath.substring(indx);
		}
		return ext;
	}

    /**
     * Common handling for request errors: flag the failure, mark the request complete, tell an
     * external device, then log and show the error.
     */
    private void processDataxferException(DbException e) {
        setException();
        m_isComplete = true;
        notifyDeviceToCancel();
        AcsLogUtil.logSevere(e);
        AcsMsgUtil.msg(m_parent, e);
    }
	
	/**
	 * Copies the date, time and decimal formats from the FDF into the attributes, so later cell
	 * parsing and numeric repair follow the FDF's formats; an FDF that cannot be read is an
	 * internal error.
	 */
	private void updateConnectionAttrsFromFDF() throws DbException
	{
		// If we intend to utilize fields from the FDF, the format options must match up.
		// Make sure of that here.
		if (m_attrs.getClientInfoUseOrSaveFdf())
		{
			DataxferFDFFile temp;
			try
			{
				temp = new DataxferFDFFile(DataxferClientEnv.getDataxferFdfxFile(m_attrs)).load();
			}
			catch (IOException e)
			{
				throw DbException.internalError(e);
			}
			
			m_attrs.setOptionsDateFmt(temp.getDateFormat());
			m_attrs.setOptionsDateSep(temp.getDateSeparator());
			m_attrs.setOptionsDecimalSep(temp.getDecimalSeparator());
			m_attrs.setOptionsTimeFmt(temp.getTimeFormat());
			m_attrs.setOptionsTimeSep(temp.getTimeSeparator());
		}
	}

	// Server field types that each kind of cell may be sent to.
    private static final AcsIniFile.Value[] m_validDateTypes = new AcsIniFile.Value[] { 
	    DttCharDataTypes.Char,
	    DttCharDataTypes.Varchar,
	    DttCharDataTypes.Graphic,
	    DttCharDataTypes.VarGraphic,
	    DttCharDataTypes.Unicode,
	    DttCharDataTypes.Date,
	    DttCharDataTypes.Timestamp }; 
	/**
	 * Host types a time cell may be sent to.
	 */
	private static final AcsIniFile.Value[] m_validTimeTypes = new AcsIniFile.Value[] { 
		DttCharDataTypes.Char,
	    DttCharDataTypes.Varchar,
	    DttCharDataTypes.Graphic,
	    DttCharDataTypes.VarGraphic,
	    DttCharDataTypes.Unicode,
	    DttCharDataTypes.Time, 
	    DttCharDataTypes.Timestamp }; 
	/**
	 * Host types a character cell may be sent to.
	 */
	private static final AcsIniFile.Value[] m_validCharTypes = new AcsIniFile.Value[] { 
	    DttCharDataTypes.Char,
	    DttCharDataTypes.Varchar,
	    DttCharDataTypes.Graphic,
	    DttCharDataTypes.VarGraphic,
	    DttCharDataTypes.Datalink,
	    DttCharDataTypes.Date,
	    DttCharDataTypes.Time,
	    DttCharDataTypes.Timestamp,
	    DttCharDataTypes.Decfloat,
	    DttCharDataTypes.Unicode, 
	    DttBinaryDataTypes.Binary,
	    DttBinaryDataTypes.Varbinary
	}; 
	/**
	 * Host types a numeric cell may be sent to; character text that reads as a number is also
	 * allowed for numeric columns through isValidWithDatabase.
	 */
	private static final AcsIniFile.Value[] m_validNumericTypes = new AcsIniFile.Value[] { 
		DttCharDataTypes.Char,
	    DttCharDataTypes.Varchar,
	    DttCharDataTypes.Graphic,
	    DttCharDataTypes.VarGraphic,
	    DttCharDataTypes.Datalink,
	    DttCharDataTypes.Date,
	    DttCharDataTypes.Time,
	    DttCharDataTypes.Timestamp,
	    DttCharDataTypes.Decfloat,
	    DttCharDataTypes.Unicode, 
	    DttNumericDataTypes.Bigint,
	    DttNumericDataTypes.Decimal,
	    DttNumericDataTypes.Double,
	    DttNumericDataTypes.Integer,
	    DttNumericDataTypes.Numeric,
	    DttNumericDataTypes.Numeric,
	    DttNumericDataTypes.Real,
	    DttNumericDataTypes.Smallint,
	    DttBinaryDataTypes.Binary,
	    DttBinaryDataTypes.Varbinary,
	    DttNumericDataTypes.Decfloat
	 }; 
	/**
	 * Empty, so any other cell type is rejected by isValidWithDatabase.
	 */
	private static final AcsIniFile.Value[] m_validOtherTypes = new AcsIniFile.Value[0]; 

	//////////
	/////////////
	// Member Data Section
	/////////////
	//////////
	
	private final int m_uniqueID = DataxferClientEnv.INSTANCE.getUniqueID();
	/**
	 * Formats the row counts shown to the user.
	 */
	private final NumberFormat m_numFmt = DataxferUtil.getNumberFormat();
	private final DataxferUploadAttrs m_attrs;
	/**
	 * Set by the public executeUploadRequest; it decides whether the reader comes from the client
	 * file type or from an external device.
	 */
	private DataxferDevice m_device = null;
	/**
	 * Member overrides added on the host; each one is removed in the finally block of the private
	 * executeUploadRequest.
	 */
	private final List<DataxferHostFile>    m_mbrOverrideList = new ArrayList<DataxferHostFile>(); /* Overrides were used                          */
	private DataxferReaderBase m_reader = null; /* The reader for the TF or inst. file       */
    /**
     * Rows per batch, computed from the record length before any row is added.
     */
    private int m_maxRowsInBatch = 0;
	/**
	 * The prepared INSERT shared by every row and batch; closed in the finally block.
	 */
	private AS400QueryInput m_queryInput = null;
	private DataxferFDFFile m_fdfFile;
	private final Component m_parent;
	
	////////////////////
	//  Error/Exception management section.
	////////////////////
	private boolean m_isComplete  = false;	/* true when request is complete.                  				*/
	private boolean m_hasWarning   = false;	/* true is soft or warning errors have occured 					*/
	private boolean m_hasException = false;	/* true if a exception that prevents TF from completing has occured */

	/**
	 * Fields from the FDF in column order; their count sets the parameters of each row.
	 */
	private java.util.List<DataxferFieldDef> m_fieldList;

	/**
	 * Caps each kind of queued warning.
	 */
	private static final int MAX_WARNINGS = 10;
	private int warningsCount = 0;
	/**
	 * Warnings collected while rows are built and reported after the upload.
	 */
	private final List<DbWarning>      m_warnList  = new ArrayList<RsFile.DbWarning>(); /* Warnings reported when the request ends */
	
	// m_fldAttrList is set in getSourcePhysicalFileDescFile, or else
	// from the DataxferInsertStatement.
	private java.util.List<AS400FieldAttributes> m_fldAttrList = null;
	/**
	 * Rows in the current, unsent batch.
	 */
	private int m_rowCnt = 0;
	/**
	 * Rows sent in executed batches over all sheets.
	 */
	private int m_totalRowCnt = 0;
	// Default to FALSE; set from the query input in executeUploadRequest().
	// When FALSE, setNullOrDefault() sets explicit default values.
	private boolean m_serverSupportsExtendedIndicators = false;
	
	/**
	 * One host type per field, in field order, filled once in the private executeUploadRequest.
	 */
	private final java.util.List<AcsIniFile.Value> m_fieldTypeEnums = new ArrayList<AcsIniFile.Value>();
    
	// Cells already read while checking for column headers.
	private final List<DataxferFileCell> m_cellCache = new ArrayList<DataxferFileCell>();

	/**
	 * True when the spreadsheet start position applies; it then shifts column numbers and sets the
	 * first sheet's starting row.
	 */
	private boolean m_useSheetStartPos = false;
	/**
	 * True when the spreadsheet end position limits the header check.
	 */
	private boolean m_useSheetEndPos = false;
	/**
	 * First column of the data; column numbers minus this give 0-based field offsets.
	 */
	private int m_sheetColStart = 0;
	/**
	 * First row of the data when the start position is used.
	 */
	private int m_sheetRowStart = 0;
	/**
	 * Last column of the selected range, used by the header check.
	 */
	private int m_sheetColEnd = 0;
	/**
	 * Last column that completes a row.
	 */
	private int m_calcSheetColEnd = 0;
	/**
	 * First column filled when a new row begins.
	 */
	private int m_calcSheetColBegin = 0;
	/**
	 * Set by the header check; upload then treats the header row as already complete.
	 */
	private boolean m_firstRowContainsHeaders = false;

	/**
	 * Guards cancelRequest separately from the instance monitor held by the synchronized methods.
	 */
	private final Object m_internalLock = new Object();
	/**
	 * Highest source sequence number before the numbers stop advancing.
	 */
	private static final int MAX_SEQUENCE_NUMBER = 9999;
}
