/*
 * Runs one download from a host database to the client. It builds or takes a SQL query over the
 * requested host files and opens the result through HasNextResultSet, so the first row can be
 * checked before anything is written. The rows then go to an on-screen display, to a client file
 * through an RsWriter picked from the file type, or to an external device through
 * DataxferWriterExternal. Callers run initConnection first, which resets the status flags, gets
 * the connection and checks the user's permission, and then executeDownloadRequest(device). The
 * result set, writer, device and the complete, warning and exception flags are instance state
 * shared by all methods, and cancelRequest or actionPerformed can close the writer while a
 * transfer is running. When the request asks for it, a column description file with the .fdfx
 * extension is also written.
 */
package com.ibm.iaccess.dataxfer.app;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsAppAdmin;
import com.ibm.iaccess.base.AcsAppAdmin.AdPermissions;
import com.ibm.iaccess.base.AcsDesktop;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsFileChannel;
import com.ibm.iaccess.base.AcsInquiryMessage;
import com.ibm.iaccess.base.AcsInquiryMessage.InquiryChoice;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.rs.RsFile;
import com.ibm.iaccess.base.rs.RsFile.DbException;
import com.ibm.iaccess.base.rs.RsFile.DbWarning;
import com.ibm.iaccess.base.rs.RsFile.RsWriter;
import com.ibm.iaccess.dataxfer.DataxferConst;
import com.ibm.iaccess.dataxfer.DataxferConst.AttrOrigin;
import com.ibm.iaccess.dataxfer.DataxferConst.DtClientFileType;
import com.ibm.iaccess.dataxfer.DataxferConst.DtUserOption;
import com.ibm.iaccess.dataxfer.DataxferConst.DtfCrtOpt;
import com.ibm.iaccess.dataxfer.DataxferConst.DtfOutputDevice;
import com.ibm.iaccess.dataxfer.DataxferConst.FdfFieldType;
import com.ibm.iaccess.dataxfer.DataxferDownloadAttrs;
import com.ibm.iaccess.dataxfer.DataxferUtil;
import com.ibm.iaccess.dataxfer.device.DataxferDevice;
import com.ibm.iaccess.dataxfer.device.DataxferDeviceExternal;
import com.ibm.iaccess.dataxfer.filewriters.DataxferWriterExternal;
import com.ibm.iaccess.dataxfer.gui.DataxferDownloadParameterInputDialog;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsdataxfermsg;
import com.ibm.iaccess.mri.reused.CwbMriKeys_cwbdbmsg;

import java.awt.Component;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * This class is the entrance point of Data transfer requests
 * to download host files to the client
 * 
 */
@Copyright("Licensed Materials - Property of IBM\n" + "" +
               "5733-XJ1\n" +
               "(C) Copyright IBM Corp. 2012, 2017.\n" +
               "All Rights Reserved.\n" +
               "US Government Users Restricted Rights - Use, duplication or " +
               "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n") //$NON-NLS-1$
public class DataxferDownload extends DataxferRequest implements DataxferDataListener
{
	// instance variables
	private final DataxferDownloadAttrs m_attrs;	
	/**
	 * Output target of the current run. It stays null until the public executeDownloadRequest sets
	 * it, which is why cancelRequest tests it for null first.
	 */
	private DataxferDevice              m_device = null;
	/**
	 * Host files with a member name whose overrides openStreamForDownload added to the connection.
	 * Both write paths remove these overrides in a finally block once the writer returns, whether
	 * it succeeded, warned or failed.
	 */
	private final List<DataxferHostFile> m_mbrOverrideList    = new ArrayList<DataxferHostFile>();
	/**
	 * Wrapper over the query result. A new one replaces it on each run, after the private
	 * executeDownloadRequest has closed the old one.
	 */
	private HasNextResultSet             m_resultSet          = null;
	/**
	 * Owner component passed to every message, inquiry and parameter dialog this class shows.
	 */
	private final Component             m_parent;
	/**
	 * Changed only through setException, which also raises the environment error level;
	 * initConnection resets it to false.
	 */
	private boolean 					m_hasException       = false; // flag for any exception occurred
	/**
	 * Changed only through setWarning, called from processWarning; initConnection resets it to
	 * false.
	 */
	private boolean						m_hasWarning         = false;	// flag for any warning occurred
	/**
	 * Set on every way out of a run, including cancel, empty results and errors. The external path
	 * of the public executeDownloadRequest reads it to decide whether any rows still need to be
	 * sent.
	 */
	private boolean						m_isComplete         = false; // flag to indicate if the current execution is complete
	/**
	 * Writer of the current run: the file-type writer for file output, or a DataxferWriterExternal
	 * for an external device. cancelRequest and actionPerformed close it from outside the run as
	 * part of cancelling.
	 */
	private RsWriter                    m_rsWriter           = null; // RsWriter
	/**
	 * Monitor used only by cancelRequest. The public executeDownloadRequest and initConnection
	 * synchronize on this object instead, so a cancel is not held up by a running transfer.
	 */
	private final Object                m_internalLock       = new Object(); // internal lock for execution
	/**
	 * Row number of the last row seen, copied from HasNextResultSet.lastRow() by updateStatusBar
	 * and getRowStatus and shown in the completion message.
	 */
	private int                         m_rowStatus          = 0;	// row status number
	private final NumberFormat          m_numFmt             = DataxferUtil.getNumberFormat();
	/**
	 * Taken from the client environment at construction. It travels in every event this object
	 * sends to an external device, and a cancel event must carry the same ID before
	 * actionPerformed acts on it.
	 */
	private final int					m_uniqueID;    // unique ID

	/**
	 * execute the saved request files without GUI dependency
	 * @throws DbException 
	 */
	public static void executeFromFile(final Component parent,
									   final boolean showRunningMessage,
									   final String user,
									   final String pwd,
									   final String ...dtfFile) throws DbException
	{
		// Each saved request file is handled in turn, with its own attributes, connection and
		// DataxferDownload object.
		for (int ii = 0; ii < dtfFile.length; ii++)
        {  		
		    String savedRequestFile = dtfFile[ii];
		
			// The running-file notice is shown only when the caller asks for it and there is no
			// GUI.
			if (showRunningMessage && AcsEnvironment.getEnvironment().isHeadless())
	    	{
	    		 AcsMsgUtil.msg(null, new AcsMessage[]{new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, 
	    				 AcsMriKeys_acsdataxfermsg.MSG_RUNNING_SAVED_REQUEST, new String[]{savedRequestFile})});
	    	}
		
			// set up data transfer object
			DataxferDownloadAttrs attrs = new DataxferDownloadAttrs(DataxferConst.AttrOrigin.Rtopcb);
			// Loads the whole saved request into attrs before anything else reads them.
			attrs.readFile(savedRequestFile);
			// The download keeps a reference to attrs, so the user and password set just below
			// still reach it before initConnection reads them.
			DataxferDownload datatransfer = new DataxferDownload(parent,attrs);
		
			// override user and password if provided
			if (null != user && !user.isEmpty())
			{
				// A user given on the call replaces the saved user option. A password is applied
				// only together with a non-empty user.
				attrs.setPropertiesUserOption(DtUserOption.UseridSpecified);
				attrs.setPropertiesUserID(user);
				if (null != pwd && !pwd.isEmpty())
				{
					attrs.setPropertiesUserPwd(pwd);
				}
			}
		
			// initialize connection
			datatransfer.initConnection(AttrOrigin.Rtopcb, false);
			// A connection or permission failure has already been logged and shown by
			// initConnection. Returning here skips any remaining files and the
			// closeClientEnvironment call at the end.
			if (datatransfer.hasException())
			{
			    return;
			}
		
			// check if the device is null
			DataxferDevice device = attrs.getClientInfoOutputDevice().getDevice();
			// Without a device nothing is downloaded for this file. The error is logged and shown,
			// and the loop goes on to the next file.
			if (null == device)
			{
			    DbException exp = DbException.activeSpreadsheetNotAssociatedToDeviceException();
			    AcsLogUtil.logSevere(exp);
			    AcsMsgUtil.msg(datatransfer.m_parent, exp);
			}
			else
			{
			    // The ExternalDevice kind is refused on this saved-request path; every other kind
			    // of device runs the download.
			    if (DtfOutputDevice.ExternalDevice == DtfOutputDevice.getElement(device))
			    {
			        DbException exp = DbException.unsupportedDeviceException(device.toString());
			        AcsLogUtil.logSevere(exp);
			        AcsMsgUtil.msg(parent, exp);
			    }
			    else
			    {
			        datatransfer.executeDownloadRequest(device);
			    }
			    // The device is deactivated after each file, whether its download ran or was
			    // refused.
			    if (device.isActivated())
			    {
			        device.deactivate();
			    }
			
			    // A device that reports itself external is also sent an Exit action once its file
			    // is done.
			    if (device.isExternal())
			    {
			        ((DataxferDeviceExternal)device).performAction(new DataxferEvent(DataxferEvent.DataxferActionType.Exit));
			    }
			}
        }
        // The client environment is closed once, after every file has been handled.
        DataxferClientEnv.INSTANCE.closeClientEnvironment();
	}
	
	/**
	 * constructor
	 * @param parent  Component
	 * @param attrs   DataxferDownloadAttrs
	 */
	public DataxferDownload(final Component parent, final DataxferDownloadAttrs attrs)
	{
		super(attrs.getOrigin());
		m_parent  = parent;
		m_attrs   = attrs;
		// Each download gets its own ID, so that actionPerformed can tell cancel events for this
		// request from events for others.
		m_uniqueID = DataxferClientEnv.INSTANCE.getUniqueID();
	}
	
	/**
	 * private method 
	 * run the data transfer request
	 */
	private void executeDownloadRequest()
	{
		// Runs the query and handles display and file output itself. For an external device it
		// only checks for rows and returns, and the public executeDownloadRequest does the
		// writing.
		AcsLogUtil.logInfo("Begin DataxferDownload Request"); //$NON-NLS-1$
		AcsLogUtil.logFine(m_attrs.getDebugString());

		// Computed before the try block because the finally block needs it to decide whether the
		// result set stays open.
		boolean displayFlag = DtfOutputDevice.Display == DtfOutputDevice.getElement(m_device);
		
		try
		{
			
		    // A result set left from an earlier run, such as one kept open for display, is closed
		    // before a new query replaces it.
		    if (m_resultSet != null && !m_resultSet.isClosed())
		    {
		        m_resultSet.close();                     
		        m_resultSet = null;
		    }
		
			Date startTime = new Date(System.currentTimeMillis());
			boolean isEmpty = false;
			
			// Check if cancel is pressed.
			if (isCanceled())
			{ 
				// A cancel before the query starts marks the run complete without running anything
				// on the host.
				m_isComplete = true;
				return;
			}

			// build and run the query
			openStreamForDownload();
			
			// hasNext() increments a row.
			isEmpty = !(m_resultSet.hasNext());
			// hasNext turns any SQLException into the stored m_e and returns false. The failure is
			// raised here as a DbException, so it is not mistaken for an empty result.
			if (null != m_resultSet.m_e)
			{
				throw new DbException(m_resultSet.m_e);
			}
			
			if (displayFlag)
			{
				// Display output returns from this block without writing anything. The rows stay
				// in the open result set for the display, and the finally block closes it only
				// when running headless.
				m_isComplete = true;
				
			    // No matching rows counts as an error for the exit status: setException raises the
			    // environment error level after the message is shown.
			    if (isEmpty)
				{
					AcsMessage msg = new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE,
							  AcsMriKeys_acsdataxfermsg.IDS_NO_MATCH_DATA);
					AcsMsgUtil.msg(m_parent, new AcsMessage[]{msg});
					
					m_isComplete = true;
					setException();					
				}
			    
			    // Without a GUI the rows are shown by DataxferDownloadDisplayHeadless, which reads
			    // the result set whose first row was already fetched by hasNext.
			    if (AcsEnvironment.getEnvironment().isHeadless())
			    {
			    	DataxferDownloadDisplayHeadless displayHeadless = 
			    			new DataxferDownloadDisplayHeadless(m_resultSet, m_attrs); 
			    	displayHeadless.execute();
			    }
			    
				return;
			}
			
			// External devices only get the empty check here. The finally block leaves their
			// result set open for the public executeDownloadRequest, which finds m_isComplete set
			// when there are no rows and then sends nothing.
			if (m_device.isExternal())
			{
				
				// If no rows matched return without creating the result set.
				if (isEmpty)
				{
					AcsMessage msg = new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE,
												    AcsMriKeys_acsdataxfermsg.IDS_NO_MATCH_DATA);
					AcsMsgUtil.msg(m_parent, new AcsMessage[]{msg});
					
					m_isComplete = true;
					setException();
				}
				
				return; 
			}
			
			// File output: check the name, pick the writer, prepare the file according to the
			// create option, and then write.
			if (DtfOutputDevice.getElement(m_device) == DtfOutputDevice.File)
			{
				try
				{
					// A null or blank client file name stops the run before any file is touched.
					if (m_attrs.getClientInfoClientFile() == null || m_attrs.getClientInfoClientFile().trim().isEmpty())
					{ // Client file name blank
						throw DbException.createExceptionWithMessage(new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE,
								 									AcsMriKeys_acsdataxfermsg.IDS_EMPTY_CLIENT_FILE));
					}
					
					DtfCrtOpt crtOption = m_attrs.getClientInfoCrtOpt();
					boolean bContinue = false;
					DtClientFileType fileType = m_attrs.getClientInfoClientFileType();
					// The writer comes from the client file type, and a type without a writer is
					// rejected before any file is touched.
					m_rsWriter = fileType.getOutputWriter();
		            if (m_rsWriter == null)
		            {
		                throw DbException.unsupportedOrInvalidFileType();
		            }
		            
					// With no rows, only ReplaceEvenIfEmpty goes on to create or clear the file.
					// Every other option shows the no-data message and leaves bContinue false, so
					// nothing is written. For example, AppendFile on an empty result leaves an
					// existing file unchanged.
					if( (crtOption != DtfCrtOpt.ReplaceEvenIfEmpty) && (isEmpty) )
					{ // File creation/replacement option is not 'Create/Replace Even If Empty'
						AcsMessage msg = new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE,
													    AcsMriKeys_acsdataxfermsg.IDS_NO_MATCH_DATA);
						AcsMsgUtil.msg(m_parent, new AcsMessage[]{msg});
						
						m_isComplete = true;
					}
					else
					{ // handle file create/replace/append

						// handle the file extension
						String fixedFileName = DataxferUtil.updateFileWithExtension(m_attrs.getClientInfoClientFile(), 
								                                                    m_rsWriter.getFileExtension());
						
						// The name with the writer's extension is turned into a file and written
						// back into the attributes. The open-file action further down, which
						// builds the name from the attributes again, therefore finds the same
						// file.
						AcsFile file = DataxferClientEnv.getDataxferDataFile(fixedFileName, m_attrs);
						m_attrs.setClientInfoClientFile(fixedFileName);
						
						// Check if the file is a directory.
						if (file.exists())
						{
							// An existing directory with that name fails the run for every create
							// option.
							if (file.isDirectory())
							{ // file is directory
								throw DbException.fileIsADirectory(fixedFileName);
							}
						}
						
						// handle the file creation option
						switch (crtOption)
						{
							// Append and update need an existing file. A missing one is created
							// only after the user answers OK; any other answer leaves bContinue
							// false and nothing is written.
							case AppendFile: case UpdateFile: 	
								if (file.exists())
								{ // If file exists, nothing to do.
									bContinue = true;
								}
								else
								{ // if file doesn't exist, create it ?
									// Ask if it is OK to create the file.
									AcsInquiryMessage.InquiryChoice answer;
									// Display the message to the user.
									AcsInquiryMessage msg = new AcsInquiryMessage(AcsMriKeys_acsdataxfermsg.IDS_NO_APPEND_FILE,
																				  			new InquiryChoice[] {InquiryChoice.OK, InquiryChoice.CANCEL});
									
									answer = AcsMsgUtil.inqmsg(m_parent, msg); 
									
									switch (answer)
									{
										case OK:
										
											// Spreadsheet types are skipped here. For other types
											// a false return from createNewFile and an IOException
											// both become fileCreateFailed, the latter with its
											// cause.
											try
											{
												// Spreadsheet files are not created here.
												if ((fileType.isFileTypeSpreadsheet() == false)
												&&  (file.createNewFile() == false))
												{
													throw DbException.fileCreateFailed(fixedFileName);
												}
											}
											catch (IOException e)
											{
												throw DbException.fileCreateFailed(e, fixedFileName);
											}
											// Reaching here means the file exists, or is a
											// spreadsheet that is not created at this point, so
											// the write may go ahead.
											bContinue = true;
											break;
										
										default:
											break;
									}
								}
								break;

							// CreateFile asks before overwriting an existing file; a file that
							// does not exist yet is created without asking.
							case CreateFile:
								if (file.exists())
								{ // if file exists, ask for replace
									// Ask if it is OK to proceed. If OK, replace the file.
									String filename = fixedFileName;	
									AcsInquiryMessage msg = new AcsInquiryMessage(AcsMriKeys_acsdataxfermsg.IDS_ASK_FILE_OVERWRITE,
																				                filename, new InquiryChoice[] {InquiryChoice.OK, InquiryChoice.CANCEL});
									AcsInquiryMessage.InquiryChoice answer = AcsMsgUtil.inqmsg(m_parent, msg);
									switch (answer)	
									{
										case OK: // Replace existing file.
											// The existing file is cut to zero bytes first and is
											// created again only if it is missing afterwards. A
											// CANCEL answer leaves bContinue false and the file
											// untouched.
											try
											{
												// Clear existing file if need.
												AcsFileChannel fchl = new AcsFileChannel(file);
												fchl.makeZeroBytes();
												fchl.close();

												// Spreadsheet files are not created here.
												if ((fileType.isFileTypeSpreadsheet() == false)
												&&  (file.exists() == false)
												&&  (file.createNewFile() == false))
												{
													throw DbException.fileCreateFailed(fixedFileName);
												}
											}
											catch (IOException e)
											{
												throw DbException.fileCreateFailed(e, fixedFileName);
											}
											bContinue = true;
											break;

										default:
											break;
									}
								}
								else
								{ // special case when file doesn't exist
									// Same creation rule as for append: spreadsheets are skipped,
									// and both a false result and an IOException become
									// fileCreateFailed.
									try
									{
										// Spreadsheet files are not created here.
										if ((fileType.isFileTypeSpreadsheet() == false)
										&&  (file.createNewFile() == false))
										{
											throw DbException.fileCreateFailed(fixedFileName);
										}
									}
									catch (IOException e)
									{
										throw DbException.fileCreateFailed(e, fixedFileName);
									}
									bContinue = true;
								}
								
								break;

							// Both replace options go ahead without asking. An existing
							// spreadsheet file is deleted, any other existing file is emptied, and
							// a non-spreadsheet file is then created if it is missing.
							case ReplaceFile: case ReplaceEvenIfEmpty:
								if (file.exists())
								{ // Replace it. Start by clearing the contents of the existing file.
									if (fileType.isFileTypeSpreadsheet())
									{
										// Spreadsheet files are deleted instead of cleared.
										if (file.delete() == false)
										{
											throw DbException.fileReplaceFailed(fixedFileName);
										}
									}
									else
									{
										try
										{
											AcsFileChannel fchl = new AcsFileChannel(file);
											fchl.makeZeroBytes();
											fchl.close();
										}
										catch (IOException e)
										{
											// The IOException is only logged at fine level; the
											// user sees fileReplaceFailed without its cause.
											AcsLogUtil.logFine(e.toString());
											throw DbException.fileReplaceFailed(fixedFileName);
										}
									}
								}
								
								// Spreadsheet files are not created here.
								try
								{
									if ((fileType.isFileTypeSpreadsheet() == false)
									&&  (file.exists() == false)
									&&  (file.createNewFile() == false))
									{
										throw DbException.fileCreateFailed(fixedFileName);
									}
								}
								catch (IOException e)
								{
									throw DbException.fileCreateFailed(e, fixedFileName);
								}
								
								bContinue = true;
									
								break;

							// Any other create option leaves bContinue false, so nothing is
							// written.
							default:							    
								break;
						}  // End select for File Create option.
					}
					
					// A cancel that arrives while the file questions are shown also stops the
					// write.
					if((bContinue) && !isCanceled())
					{
						try
						{
			                // The writer reads from the wrapper. Its first next() returns the row
			                // that hasNext already fetched without moving again, so the first row
			                // is not lost.
			                m_rsWriter.write(m_attrs, 
			                                 m_resultSet, 
			                                 true /* writeColumnNames */);
						}
			            catch(DbWarning w)
			            {
			            	// A DbWarning from the writer is treated as a warning: it is logged,
			            	// shown when enabled, and the run still reaches the completion steps
			            	// below.
			            	processWarning(w);
			            }
						finally
						{
						    // Overrides are removed and result-set warnings reported whether the
						    // writer returned, warned or failed.
						    for (DataxferHostFile override : m_mbrOverrideList)
		                    {
		                        m_dtConn.removeFileOverride(override);
		                    }
							if (m_resultSet != null) 
			                 {
			                     SQLWarning warning = m_resultSet.getWarnings(); 
			                     if (null != warning) 
			                     { 
		                             processWarning(DbWarning.createDbSqlWarning(m_resultSet.getWarnings()));
			                     } 
			                 }
						}
						
						Date stopTime = new Date(System.currentTimeMillis());
						
						AcsLogUtil.logInfo("End DataxferDownload Request" //$NON-NLS-1$
				                +"\nStart_time: "+ startTime //$NON-NLS-1$
				                +"\n  End_time: "+ stopTime +"\n"); //$NON-NLS-1$ //$NON-NLS-2$
						// updateStatusBar copies the final row count into m_rowStatus before the
						// completion message uses it.
						m_isComplete = true;
						updateStatusBar();
						
						// after download complete
						if (m_attrs.getPropertiesNotify())
						{
							String elapsedTime = DataxferUtil.getTimeDelta(startTime, stopTime, m_attrs.getOptionsTimeSep().getStringValue());
							String[] arr = new String[2];
							arr[0] = elapsedTime;
							arr[1] = m_numFmt.format(m_rowStatus);
							
							// OK is the default, so origins other than Cwbtf_From never reach the
							// open-file branch.
							InquiryChoice answer = InquiryChoice.OK;
							
							if (getRequestInterface() == AttrOrigin.Cwbtf_From)
							{
								AcsInquiryMessage msg = new AcsInquiryMessage(AcsMriKeys_acsdataxfermsg.IDS_TRANSFER_FILE_COMPLETE,
																				            arr, new InquiryChoice[] {InquiryChoice.OK, InquiryChoice.OPENFILE});
								answer = AcsMsgUtil.inqmsg(m_parent, msg);
							}
							switch (answer)
							{
								case OPENFILE: 
									// The file name is taken again from the attributes, which hold
									// the name with the extension set above.
									AcsFile openFile = new AcsFile(DataxferClientEnv.getDataxferDataFile(m_attrs));
									AcsDesktop.getDesktop().open(openFile);
									break;
								default: break;
							}
							
							if (getRequestInterface() == AttrOrigin.Rtopcb)
							{
								AcsMessage msg = new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE,
									AcsMriKeys_acsdataxfermsg.IDS_TRANSFER_FILE_COMPLETE, 
									arr);
								AcsMsgUtil.msg(null, new AcsMessage[]{msg});
							}
						}
					} // if (bContinue)
				}
				finally
				{
					// The file branch is marked complete on every way out, including thrown
					// exceptions.
					m_isComplete = true;
				}
			
			}
			
            // write fdf.
            saveFdf(m_resultSet.getMetaData());
		}
		catch(DbWarning w)
		{
		    // A DbWarning that reaches this point skips the rest of the run, including saveFdf. It
		    // is only recorded, logged and shown when enabled.
		    processWarning(w);
		}
		catch(DbException e1)
		{
		    // Any DbException ends the run as failed and complete. It is logged, and then shown
		    // with any extra message added below.
		    setException();
			m_isComplete = true;
			AcsLogUtil.logSevere(e1);
			// statement was not a query
			if (e1.getCause() instanceof SQLException && "24000".equals(((SQLException)e1.getCause()).getSQLState())) //$NON-NLS-1$
			{
				// SQLSTATE 24000, the standard invalid-cursor-state code, gets an extra message
				// naming the host system before the error is shown.
				e1.addMessage(
				   new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE,
					CwbMriKeys_cwbdbmsg.CWBDB_STMT_NOT_SELECT,
					new String[]{m_dtConn.getSystemName()}).setDeterministic(true));
			}
			AcsMsgUtil.msg(m_parent, e1);
			return;
		}
		catch(Exception ex)
		{
		    // Any other exception is wrapped as an internal error, logged and shown.
		    setException();
			m_isComplete = true;
			processInternalException(ex);
			return;
		}
		finally
		{
		    // The writer is closed on every exit. A cancel may already have closed it, hence the
		    // isClosed check.
		    if (null != m_rsWriter)
		    {
		        if (!m_rsWriter.isClosed())
		        {
		            m_rsWriter.close();
		        }
		    }
			// The result set stays open for an external device, which the public method still has
			// to read, and for GUI display, which reads it after this returns. In every other case
			// the result set and its statement are closed here.
			if (!m_device.isExternal())
        	{
				if (!displayFlag || AcsEnvironment.getEnvironment().isHeadless())
				{      	
					RsFile.closeRSandStmt(m_resultSet);
				}
        	}
		}
	}

	/**
	 * execute a download request for a specified device
	 * @param device  DataxferDevice
	 */
	public synchronized void executeDownloadRequest(DataxferDevice device)
	{
		// Synchronized on this object, so two downloads on one instance run one after the other.
		// cancelRequest uses a different lock and can still run meanwhile.
		m_device = device;
		
		// This start time covers both the query and the external write, and it is the one used in
		// the completion message for external devices.
		Date startTime = new Date(System.currentTimeMillis());
		executeDownloadRequest();
		
		// Only external devices need this second phase; for every other device the private method
		// did all the work.
		if (m_device.isExternal())
		{
			DataxferDeviceExternal externalDevice = (DataxferDeviceExternal) m_device;
			
			try
			{
				// Registering as a listener lets actionPerformed receive cancel events for this
				// request while rows are being sent.
				externalDevice.addListener(this);
				DataxferDownloadEvent actionEvent = null;
				
				// The private run sets m_isComplete when it found no rows, was cancelled or
				// failed. Rows are only sent when it returned without finishing.
				if (!m_isComplete && !m_resultSet.isClosed())
				{
					ResultSetMetaData rsm = m_resultSet.getMetaData();
					// Columns are numbered from 1. Any LOB-like column stops the transfer before
					// the device is activated or sent anything.
					for (int ii = 1; ii <= rsm.getColumnCount(); ii++)
					{
					    if (RsFile.isLobLike(rsm.getColumnType(ii)))
					    {
					        String col = rsm.getColumnTypeName(ii);
					        AcsLogUtil.logSevere("Spreadsheet writer - data type not supported: " + col); //$NON-NLS-1$
					        throw DbException.dataTypeNotSupported(col);
					    }
					}
					
					// The device is activated only if needed. The block below runs only if
					// activation worked; otherwise nothing is sent, and the run still ends as
					// complete.
					if(!externalDevice.isActivated())
					{
						externalDevice.activate();
					}
									
					if (externalDevice.isActivated())
					{
						// Queued download data is cleared first. Then the Execute event, carrying
						// the attributes, the column metadata and this request's ID, is sent to
						// the device.
						externalDevice.clearDownloadDataQueue();
						
						actionEvent = new DataxferDownloadEvent(DataxferEvent.DataxferActionType.Execute,
																m_attrs,rsm,m_uniqueID);					
						externalDevice.performAction(actionEvent);
						
						// Create external writer
						m_rsWriter = new DataxferWriterExternal(externalDevice);
						
						// Loop over data in RS						
						if (!isCanceled())
						{
							try
							{
	                            // The same wrapper is written as on the file path, with column
	                            // names, so the row fetched by hasNext is the first row sent.
	                            m_rsWriter.write(m_attrs, 
	                                             m_resultSet, 
	                                             true /* writeColumnNames */);
							}
				            catch(DbWarning w)
				            {
				            	processWarning(w);
				            }
							finally
							{
			                    // As on the file path, overrides are removed and result-set
			                    // warnings reported however the write ended.
			                    for (DataxferHostFile override : m_mbrOverrideList)
			                    {
			                        m_dtConn.removeFileOverride(override);
			                    }
			                    if (m_resultSet != null) 
			                    {
			                        SQLWarning warning = m_resultSet.getWarnings(); 
			                        if (null != warning) 
			                        { 
			                            processWarning(DbWarning.createDbSqlWarning(m_resultSet.getWarnings()));
			                        } 
			                    }
							}
						}
						
						// The writer is closed before waiting on the Execute event, so all of its
						// output is finished before the wait starts.
						if (!m_rsWriter.isClosed()){
							m_rsWriter.close();
						}
						
						// Wait for device to finish all data
						actionEvent.waitForCompletion();
					}
				}
					
				// Also reached when nothing was sent. In that case actionEvent is null and the
				// notify message below is not shown.
				m_isComplete = true;
				updateStatusBar();
				
				Date stopTime = new Date(System.currentTimeMillis());
				
				AcsLogUtil.logInfo("End DataxferDownload Request" //$NON-NLS-1$
						+"\nStart_time: "+ startTime //$NON-NLS-1$
						+"\n  End_time: "+ stopTime +"\n"); //$NON-NLS-1$ //$NON-NLS-2$
				
				// after download complete
				if (m_attrs.getPropertiesNotify()
					&& actionEvent != null
					&& actionEvent.isActionSuccess())
				{
					String elapsedTime = DataxferUtil.getTimeDelta(startTime, 
																   stopTime, m_attrs.getOptionsTimeSep().getStringValue());
					String[] arr = new String[2];
					arr[0] = elapsedTime;
					arr[1] = m_numFmt.format(m_rowStatus);
					
					// Cwbtf_From gets an inquiry with only an OK choice here; there is no
					// open-file choice for an external device.
					if (getRequestInterface() == AttrOrigin.Cwbtf_From)
					{												
						AcsInquiryMessage msg = new AcsInquiryMessage(AcsMriKeys_acsdataxfermsg.IDS_TRANSFER_FILE_COMPLETE,
								arr, new InquiryChoice[] {InquiryChoice.OK});
						AcsMsgUtil.inqmsg(m_parent, msg);
					}
					
					if (getRequestInterface() == AttrOrigin.Rtopcb)
					{
						AcsMessage msg = new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE,
								AcsMriKeys_acsdataxfermsg.IDS_TRANSFER_FILE_COMPLETE, arr);
						AcsMsgUtil.msg(null, new AcsMessage[]{ msg });
					}
				}
				
		        // write fdf.
				if (m_attrs.getClientInfoUseOrSaveFdf())
				{
		            // saveFdf checks the same flag itself, so this test only avoids fetching the
		            // metadata.
		            saveFdf(m_resultSet.getMetaData());
				}
	            
			}
			catch(SQLException e)
			{
			    // SQL errors, for example from reading the metadata, are wrapped as a DbException,
			    // logged and shown.
			    setException();
				m_isComplete = true;
			    DbException exp = new DbException(e);
			    AcsLogUtil.logSevere(exp);
				AcsMsgUtil.msg(m_parent, exp);
			}
			catch(DataxferWriterExternal.WriterInterruptedException ie)
			{
				// An interrupted external writer is only logged. It completes the run, and the
				// exception flag stays unset.
				m_isComplete = true;
				AcsLogUtil.logSevere(ie);
			}
			catch(DbException e1)
			{
			    setException();
				m_isComplete = true;
				AcsLogUtil.logSevere(e1);
				AcsMsgUtil.msg(m_parent, e1);
			}
			catch(Exception ex)
			{
			    setException();
				m_isComplete = true;
				processInternalException(ex);
			}
			finally
			{
				// close result set and statement
				RsFile.closeRSandStmt(m_resultSet);
				// The result set and statement are closed above on every way out. The writer is
				// closed here if still open, and the listener is removed so later events no longer
				// reach this object.
				if (null != m_rsWriter && !m_rsWriter.isClosed())
				{
				    m_rsWriter.close();
				}
								
				externalDevice.removeListener(this);
			}
		}
	}
	
	/* (non-Javadoc)
     * @see com.ibm.iaccess.dataxfer.app.DataxferDataListener#actionPerformed(com.ibm.iaccess.dataxfer.app.DataxferEvent)
     */
    @Override
    public void actionPerformed(DataxferEvent actionEvent)
    {
    	// only process download action
        if (actionEvent.getEventType() != DataxferEvent.DataxferEventType.Download)
    	{
    		// Events that are not download events are ignored.
    		return;
    	}
        // process cancel action
        if (actionEvent.isActionCancel())
        {
            // A cancel acts only when the device is external and the event carries this request's
            // ID. It then clears queued data and closes the writer; events for other requests are
            // left alone.
            if (m_device.isExternal() 
            &&  actionEvent.getUniqueID() == m_uniqueID)
            {
            	((DataxferDeviceExternal)m_device).clearDownloadDataQueue();
            	if (null != m_rsWriter && !m_rsWriter.isClosed())
            	{
            		m_rsWriter.close();
            	}
            }
        }
    }
    
    /**
	 * allow users to cancel ongoing transfer
	 */
	public void cancelRequest()
	{
	    // Holds the internal lock so that two cancels do not interleave. It does not wait for the
	    // running download to stop.
	    synchronized(m_internalLock)
	    {
	    	// This flag is what isCanceled reads before the query and again before each write
	    	// starts.
	    	setRequestCancel(true);
	    	if (null != m_device && m_device.isExternal())
	    	{
	    	    ((DataxferDeviceExternal)m_device).clearDownloadDataQueue();
	    	}
	    	
            // Closing the writer here reaches a write that is already running on another thread.
            if (null != m_rsWriter && !m_rsWriter.isClosed())
            {
                m_rsWriter.close();
            }
	    	
		    // cancel data transfer for external destination
    		if (null != m_device
    		&&  m_device.isActivated()
    		&&  m_device.isExternal())
    		{
    			((DataxferDeviceExternal)m_device).performAction(
						new DataxferDownloadEvent(DataxferEvent.DataxferActionType.Cancel,
    					m_attrs,m_uniqueID));
	    	}
	    	// Marked complete at once, before the running transfer has actually stopped.
	    	m_isComplete = true;
	    }
	}
	
	/**
	 * get resultset for display
	 */
	public ResultSet getResultSetForDisplay()
	{
		// Only Cwbtf_From callers get the result set, which the display path kept open; other
		// origins get null.
		if (getRequestInterface() == AttrOrigin.Cwbtf_From)
		{
			return m_resultSet;
		}
		else
		{
			return null;
		}
		
	}
	
	/**
	 * get status
	 */
	public String getRowStatus()
	{
		// The count is refreshed from the wrapper when there is one. Any error is logged, and the
		// previous count is formatted instead.
		try {
			if(null != m_resultSet)
			m_rowStatus = m_resultSet.lastRow();
		}
		catch (Exception e) { AcsLogUtil.logSevere(DbException.internalError(e)); 
		}
		return m_numFmt.format(m_rowStatus);
	}
	
	/**
	 * get warning flag
	 * @return m_hasWarning
	 */
	public boolean hasWarning()
	{
		return m_hasWarning;
	}
	
	/**
	 * Private method only accessible from within the class. Sets the warning flag.
	 */
	private DataxferDownload setWarning()
	{
		// Raises the environment error level to WARNING, and returns this so the call can be
		// chained.
		m_hasWarning  = true;
		
		AcsEnvironment.getEnvironment().setErrorLevel(DataxferClientEnv.DTERRORLEVEL.WARNING);
		
		return this;
	}
	
	/**
	 * get exception flag
	 * @return m_hasException
	 */
	public boolean hasException()
	{
		return m_hasException;
	}
	
	/**
	 * Private method only accessible from within the class. Sets the exception flag.
	 */
	private DataxferDownload setException()
	{
		// Raises the environment error level to ERROR, and returns this so the call can be
		// chained.
		m_hasException  = true;
		
		AcsEnvironment.getEnvironment().setErrorLevel(DataxferClientEnv.DTERRORLEVEL.ERROR);
		
		return this;
	}

	/**
	 * get the complete flag
	 * @return m_isComplete
	 */
	public boolean isComplete()
	{
		return m_isComplete;
	}
	
	
	/**
	 * set up the connection and verify the user is allowed to download
	 */
	public synchronized void initConnection(AttrOrigin origin, boolean isAutoDownload)
	{	
		// All three flags are reset so that the same object can be used for another run.
		m_isComplete = false;
		m_hasWarning = false;
		m_hasException = false;
		
		try
		{
			// set up connection
			String hostname = m_attrs.getHostInfoHostName();
			// The connection is looked up by the host name from the attributes, with the parent
			// for any dialogs it shows.
			m_dtConn = DataxferClientEnv.INSTANCE.getDatabaseConnection(m_parent, hostname, m_attrs);
			// The connection's library list is set from the attributes before any query runs.
			m_dtConn.updateLibListFromConnAttrs();
			
			// Auto downloads are checked against DT_AUTOS_DOWNLOAD, whatever the origin.
			if (isAutoDownload)
			{
				AcsAppAdmin.verifyUserAllowed(m_parent,m_dtConn.getSystem(),
							AcsAppAdmin.AdPermissions.DT_AUTOS_DOWNLOAD);
			}
			else
			{
				// DT_GUI_DOWNLOAD is the default and is kept for Excel_From, Calc_From and
				// Cwbtf_From; Rtopcb and External get their own permissions.
				AdPermissions permission = AdPermissions.DT_GUI_DOWNLOAD;
				
				switch (origin)
	        	{
					case Excel_From:
					case Calc_From:
					case Cwbtf_From:
						break;   
	        		case Rtopcb: 
	        			permission = AdPermissions.DT_CMDLINE_DOWNLOAD;
	        			break;
					case External: 
						permission = AdPermissions.DT_ADDIN_DOWNLOAD;
						break;
					// An unknown origin throws, and is then handled by the catch below like any
					// other failure.
					default:
						 AcsLogUtil.logInfo("DataxferDownload.initConnection - unrecognized DataxferOrigin value."); //$NON-NLS-1$
						  throw DbException.internalError(AcsMriKeys_acsdataxfermsg.IDS_UNRECOGNIZED_ORIGIN);
	        	}
				
				AcsAppAdmin.verifyUserAllowed(m_parent,m_dtConn.getSystem(),permission);
			}
		} 
		catch (Exception e) 
		{
		    // Every failure is caught here, not thrown, so callers must check hasException
		    // afterwards, as executeFromFile does.
		    setException();
		    m_isComplete = true;
			// A DbException is logged and shown as it is; any other exception is wrapped first.
			Exception e1 = (e instanceof DbException) ? e : new DbException(e);
			AcsLogUtil.logSevere(e1);
			AcsMsgUtil.msg(m_parent, e1);
		}
	}
	
	/**
	 * Wraps an unexpected exception as an internal error, logs it at severe level and shows it to
	 * the user.
	 */
	private void processInternalException(Exception ex)
	{
		DbException e1 = DbException.internalError(ex);
		AcsLogUtil.logSevere(e1);
		AcsMsgUtil.msg(m_parent, e1);
	}
	
	private void saveFdf(ResultSetMetaData resultSetMetaData) throws SQLException, IOException
	{
		// Nothing is written unless the request asks to use or save the description file.
		if (!m_attrs.getClientInfoUseOrSaveFdf())
		{
			return;
		}
		
        // The file type, encoding and the date, time and decimal settings are copied from the
        // attributes into the description.
        DataxferFDFFile fdf = new DataxferFDFFile();
        fdf.setFileType(m_attrs.getClientInfoClientFileType());
        fdf.setClientFileEncoding(m_attrs.getClientInfoFileEncoding());
        fdf.setDateFormat(m_attrs.getOptionsDateFmt());
        fdf.setDateSeparator(m_attrs.getOptionsDateSep());
        fdf.setDecimalSeparator(m_attrs.getOptionsDecimalSep());
        fdf.setTimeFormat(m_attrs.getOptionsTimeFmt());
        fdf.setTimeSeparator(m_attrs.getOptionsTimeSep());
        
        int numFields = resultSetMetaData.getColumnCount();
        // One field definition per result column, with columns numbered from 1.
        for (int ii = 1; ii <= numFields; ii++)
        {
            int scale = resultSetMetaData.getScale(ii);
            int precision = resultSetMetaData.getPrecision(ii);
            String sqlTypeName = resultSetMetaData.getColumnTypeName(ii);
            int sqlType = resultSetMetaData.getColumnType(ii);
            int colDispSize = resultSetMetaData.getColumnDisplaySize(ii);
        	// Column names that need delimiting get delimiters, so the stored name can be used in
        	// SQL as it is.
        	String fdfColName = DataxferHostFile.addDelimitersIfNameNeedsDelimiting(resultSetMetaData.getColumnName(ii));
        	// When spreadsheet headings are names, the label is left empty; otherwise the column
        	// label is stored.
        	String fdfColLabel = ((m_attrs.getClientInfoSpreadSheetHeadingsAreNames()) ? "" : resultSetMetaData.getColumnLabel(ii)); //$NON-NLS-1$

            // these are the values we need to pass down to the writer to get correct k/v in fdf.
            boolean dosRandom = m_attrs.getClientInfoClientFileType() == DtClientFileType.DosRandom; 
            // The textual length comes from the type, precision, scale, display size, encoding and
            // date format, and also from whether the client file type is DosRandom.
            int textualLength = RsFile.getTextualLength(sqlTypeName, sqlType, scale, 
            										    precision, colDispSize, 
            										    m_attrs.getClientInfoFileEncoding(),
            										    m_attrs.getDateFmt(), dosRandom); 
            FdfFieldType ffType = FdfFieldType.getBySqlType(sqlTypeName, sqlType, precision, scale, m_attrs.getClientInfoClientFileType());
            
        	fdf.addField(new DataxferFieldDef(fdfColName, fdfColLabel, ffType, textualLength, scale));
        }
	
		// .fdfx is appended unless the name already ends with it, compared in lower case. For
		// example, "sales" becomes "sales.fdfx", while "Sales.FDFX" is kept as it is.
		fdf.write(DataxferClientEnv.getDataxferFdfxFile(
				  ((m_attrs.getClientInfoFdfFile().toLowerCase(LOC_US).endsWith(".fdfx")) ? //$NON-NLS-1$ $NON-NLS-2$
		           m_attrs.getClientInfoFdfFile() : m_attrs.getClientInfoFdfFile()+".fdfx"), //$NON-NLS-1$ $NON-NLS-2$
		           m_attrs));
		
	}	
		
	/**
	 * ResultSet wrapper that lets the caller test for a first row before handing the result set
	 * on. hasNext fetches one row ahead, and the next call to next() returns that row instead of
	 * moving again. It also remembers the last non-zero row number, and keeps a fetch error for
	 * the caller instead of throwing it.
	 */
	@Copyright("Licensed Materials - Property of IBM\n" + "" +
            "5733-XJ1\n" +
            "(C) Copyright IBM Corp. 2012, 2017.\n" +
            "All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication or " +
            "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n") //$NON-NLS-1$
	public static class HasNextResultSet implements ResultSet
	{
	    /**
	     * The wrapped result set that receives every call.
	     */
	    private final ResultSet m_rs;
	    /**
	     * True from a hasNext call until the next() that hands out the row it fetched.
	     */
	    private boolean m_alreadyIssuedNext;
	    /**
	     * Result of the fetch made by hasNext, returned by the following next().
	     */
	    private boolean m_nextResult;
	    /**
	     * Error from the fetch in hasNext. The outer class reads it directly, and next() rethrows
	     * it.
	     */
	    private SQLException m_e;
	    /**
	     * Last non-zero value from getRow; 0 until a row has been fetched.
	     */
	    private int m_lastRow;
	    
	    
		public HasNextResultSet(ResultSet rs)
        {
            super();
            m_rs = rs;
            m_alreadyIssuedNext = false;
            m_nextResult = false;
            m_e = null;
            m_lastRow = 0;
        }
		
		/**
		 * Each call moves the cursor, so it should be called at most once before next(); a second
		 * call would skip a row.
		 */
		public boolean hasNext()
		{
		    m_alreadyIssuedNext = true;
		    try{
		        m_nextResult = m_rs.next(); 
		        // getRow is called here only to record the row number in m_lastRow.
		        getRow();
		    }
		    catch (SQLException e)
		    {
		        m_e = e;
		    }
		    // Returns false after an error as well, so callers must check m_e to tell an error
		    // from an empty result.
		    return ((null == m_e) && m_nextResult);
		}
		
		public int lastRow()
		{
		    return m_lastRow;
		}

        /**
         * Example with rows A and B: hasNext moves to A and returns true; next() returns true
         * without moving; the next call moves to B; the one after returns false.
         */
        public boolean next() throws SQLException
        {
            // A stored fetch error is rethrown on every call, so a failed result set cannot be
            // read further.
            if(null != m_e)
            {
                throw m_e;
            }
            
            if (!m_alreadyIssuedNext)
            {
                // Without a pending hasNext this is a plain fetch, and the row number is recorded
                // as well.
                boolean hasNext = m_rs.next();
                getRow();
				return hasNext;
            }
            
            // Hands out the row hasNext fetched; the cursor is already on it.
            m_alreadyIssuedNext = false;
            return m_nextResult;
        }

        /**
         * From here on the methods forward unchanged to the wrapped result set; only hasNext,
         * lastRow, next and getRow add behaviour.
         */
        public <T> T unwrap(Class<T> arg0) throws SQLException
        {
            return m_rs.unwrap(arg0);
        }

        public boolean isWrapperFor(Class<?> arg0) throws SQLException
        {
            return m_rs.isWrapperFor(arg0);
        }

        public boolean absolute(int row) throws SQLException
        {
            return m_rs.absolute(row);
        }

        public void afterLast() throws SQLException
        {
            m_rs.afterLast();
        }

        public void beforeFirst() throws SQLException
        {
            m_rs.beforeFirst();
        }

        public void cancelRowUpdates() throws SQLException
        {
            m_rs.cancelRowUpdates();
        }

        public void clearWarnings() throws SQLException
        {
            m_rs.clearWarnings();
        }

        /**
         * Closes only the wrapped result set. Its statement is closed by the callers through
         * RsFile.closeRSandStmt.
         */
        public void close() throws SQLException
        {
            m_rs.close();
        }

        public void deleteRow() throws SQLException
        {
            m_rs.deleteRow();
        }

        public int findColumn(String columnLabel) throws SQLException
        {
            return m_rs.findColumn(columnLabel);
        }

        public boolean first() throws SQLException
        {
            return m_rs.first();
        }

        public Array getArray(int i) throws SQLException
        {
            return m_rs.getArray(i);
        }

        public Array getArray(String colName) throws SQLException
        {
            return m_rs.getArray(colName);
        }

        public InputStream getAsciiStream(int columnIndex) throws SQLException
        {
            return m_rs.getAsciiStream(columnIndex);
        }

        public InputStream getAsciiStream(String columnLabel) throws SQLException
        {
            return m_rs.getAsciiStream(columnLabel);
        }

        public BigDecimal getBigDecimal(int columnIndex) throws SQLException
        {
            return m_rs.getBigDecimal(columnIndex);
        }

        public BigDecimal getBigDecimal(int columnIndex, int scale) throws SQLException
        {
            return m_rs.getBigDecimal(columnIndex, scale);
        }

        public BigDecimal getBigDecimal(String columnLabel) throws SQLException
        {
            return m_rs.getBigDecimal(columnLabel);
        }

        public BigDecimal getBigDecimal(String columnLabel, int scale) throws SQLException
        {
            return m_rs.getBigDecimal(columnLabel, scale);
        }

        public InputStream getBinaryStream(int columnIndex) throws SQLException
        {
            return m_rs.getBinaryStream(columnIndex);
        }

        public InputStream getBinaryStream(String columnLabel) throws SQLException
        {
            return m_rs.getBinaryStream(columnLabel);
        }

        public Blob getBlob(int i) throws SQLException
        {
            return m_rs.getBlob(i);
        }

        public Blob getBlob(String colName) throws SQLException
        {
            return m_rs.getBlob(colName);
        }

        public boolean getBoolean(int columnIndex) throws SQLException
        {
            return m_rs.getBoolean(columnIndex);
        }

        public boolean getBoolean(String columnLabel) throws SQLException
        {
            return m_rs.getBoolean(columnLabel);
        }

        public byte getByte(int columnIndex) throws SQLException
        {
            return m_rs.getByte(columnIndex);
        }

        public byte getByte(String columnLabel) throws SQLException
        {
            return m_rs.getByte(columnLabel);
        }

        public byte[] getBytes(int columnIndex) throws SQLException
        {
            return m_rs.getBytes(columnIndex);
        }

        public byte[] getBytes(String columnLabel) throws SQLException
        {
            return m_rs.getBytes(columnLabel);
        }

        public Reader getCharacterStream(int columnIndex) throws SQLException
        {
            return m_rs.getCharacterStream(columnIndex);
        }

        public Reader getCharacterStream(String columnLabel) throws SQLException
        {
            return m_rs.getCharacterStream(columnLabel);
        }

        public Clob getClob(int i) throws SQLException
        {
            return m_rs.getClob(i);
        }

        public Clob getClob(String colName) throws SQLException
        {
            return m_rs.getClob(colName);
        }

        public int getConcurrency() throws SQLException
        {
            return m_rs.getConcurrency();
        }

        public String getCursorName() throws SQLException
        {
            return m_rs.getCursorName();
        }

        public java.sql.Date getDate(int columnIndex) throws SQLException
        {
            return m_rs.getDate(columnIndex);
        }

        public java.sql.Date getDate(int columnIndex, Calendar cal) throws SQLException
        {
            return m_rs.getDate(columnIndex, cal);
        }

        public java.sql.Date getDate(String columnLabel) throws SQLException
        {
            return m_rs.getDate(columnLabel);
        }

        public java.sql.Date getDate(String columnLabel, Calendar cal) throws SQLException
        {
            return m_rs.getDate(columnLabel, cal);
        }

        public double getDouble(int columnIndex) throws SQLException
        {
            return m_rs.getDouble(columnIndex);
        }

        public double getDouble(String columnLabel) throws SQLException
        {
            return m_rs.getDouble(columnLabel);
        }

        public int getFetchDirection() throws SQLException
        {
            return m_rs.getFetchDirection();
        }

        public int getFetchSize() throws SQLException
        {
            return m_rs.getFetchSize();
        }

        public float getFloat(int columnIndex) throws SQLException
        {
            return m_rs.getFloat(columnIndex);
        }

        public float getFloat(String columnLabel) throws SQLException
        {
            return m_rs.getFloat(columnLabel);
        }

        public int getInt(int columnIndex) throws SQLException
        {
            return m_rs.getInt(columnIndex);
        }

        public int getInt(String columnLabel) throws SQLException
        {
            return m_rs.getInt(columnLabel);
        }

        public long getLong(int columnIndex) throws SQLException
        {
            return m_rs.getLong(columnIndex);
        }

        public long getLong(String columnLabel) throws SQLException
        {
            return m_rs.getLong(columnLabel);
        }

        public ResultSetMetaData getMetaData() throws SQLException
        {
            return m_rs.getMetaData();
        }

        public Object getObject(int columnIndex) throws SQLException
        {
            return m_rs.getObject(columnIndex);
        }

        public Object getObject(int i, Map<String, Class<?>> map) throws SQLException
        {
            return m_rs.getObject(i,map);
        }

        public Object getObject(String columnLabel) throws SQLException
        {
            return m_rs.getObject(columnLabel);
        }

        public Object getObject(String colName, Map<String, Class<?>> map) throws SQLException
        {
            return m_rs.getObject(colName,map);
        }

        public <T> T getObject(int columnIndex, Class<T> type) throws SQLException
        {
            return m_rs.getObject(columnIndex, type);
        }

        public <T> T getObject(String columnLabel, Class<T> type) throws SQLException
        {
            return m_rs.getObject(columnLabel, type);
        }

        public Ref getRef(int i) throws SQLException
        {
            return m_rs.getRef( i);
        }

        public Ref getRef(String colName) throws SQLException
        {
            return m_rs.getRef(colName);
        }

        public int getRow() throws SQLException
        {
            // JDBC returns 0 when there is no current row, so 0 never overwrites m_lastRow.
            // Example: after row 57, a next() that returns false gives 0 here and lastRow() stays
            // 57.
            int surrogate = m_rs.getRow();
            if(0 != surrogate)
            {
                m_lastRow = surrogate;
            }
        	return surrogate;
        }

        public short getShort(int columnIndex) throws SQLException
        {
            return m_rs.getShort(columnIndex);
        }

        public short getShort(String columnLabel) throws SQLException
        {
            return m_rs.getShort(columnLabel);
        }

        public Statement getStatement() throws SQLException
        {
            return m_rs.getStatement();
        }

        public String getString(int columnIndex) throws SQLException
        {
            return m_rs.getString(columnIndex);
        }

        public String getString(String columnLabel) throws SQLException
        {
            return m_rs.getString(columnLabel);
        }

        public Time getTime(int columnIndex) throws SQLException
        {
            return m_rs.getTime(columnIndex);
        }

        public Time getTime(int columnIndex, Calendar cal) throws SQLException
        {
            return m_rs.getTime(columnIndex, cal);
        }

        public Time getTime(String columnLabel) throws SQLException
        {
            return m_rs.getTime(columnLabel);
        }

        public Time getTime(String columnLabel, Calendar cal) throws SQLException
        {
            return m_rs.getTime(columnLabel, cal);
        }

        public Timestamp getTimestamp(int columnIndex) throws SQLException
        {
            return m_rs.getTimestamp(columnIndex);
        }

        public Timestamp getTimestamp(int columnIndex, Calendar cal) throws SQLException
        {
            return m_rs.getTimestamp(columnIndex, cal);
        }

        public Timestamp getTimestamp(String columnLabel) throws SQLException
        {
            return m_rs.getTimestamp(columnLabel);
        }

        public Timestamp getTimestamp(String columnLabel, Calendar cal) throws SQLException
        {
            return m_rs.getTimestamp(columnLabel, cal);
        }

        public int getType() throws SQLException
        {
            return m_rs.getType();
        }

        @SuppressWarnings("deprecation")
        public InputStream getUnicodeStream(int columnIndex) throws SQLException
        {
            return m_rs.getUnicodeStream(columnIndex);
        }

        public InputStream getUnicodeStream(String columnLabel) throws SQLException
        {
            return m_rs.getUnicodeStream(columnLabel);
        }

        public URL getURL(int i) throws SQLException
        {
            return m_rs.getURL(i);
        }

        public URL getURL(String colName) throws SQLException
        {
            return m_rs.getURL(colName);
        }

        public SQLWarning getWarnings() throws SQLException
        {
            return m_rs.getWarnings();
        }

        public void insertRow() throws SQLException
        {
            m_rs.insertRow();
        }

        public boolean isAfterLast() throws SQLException
        {
            return m_rs.isAfterLast();
        }

        public boolean isBeforeFirst() throws SQLException
        {
            return m_rs.isBeforeFirst();
        }

        public boolean isFirst() throws SQLException
        {
            return m_rs.isFirst();
        }

        public boolean isLast() throws SQLException
        {
            return m_rs.isLast();
        }

        public boolean last() throws SQLException
        {
            return m_rs.last();
        }

        public void moveToCurrentRow() throws SQLException
        {
            m_rs.moveToCurrentRow();
        }

        public void moveToInsertRow() throws SQLException
        {
            m_rs.moveToInsertRow();
        }

        public boolean previous() throws SQLException
        {
            return m_rs.previous();
        }

        public void refreshRow() throws SQLException
        {
            m_rs.refreshRow();
        }

        public boolean relative(int rows) throws SQLException
        {
            return m_rs.relative( rows);
        }

        public boolean rowDeleted() throws SQLException
        {
            return m_rs.rowDeleted();
        }

        public boolean rowInserted() throws SQLException
        {
            return m_rs.rowInserted();
        }

        public boolean rowUpdated() throws SQLException
        {
            return m_rs.rowUpdated();
        }

        public void setFetchDirection(int direction) throws SQLException
        {
            m_rs.setFetchDirection( direction);
        }

        public void setFetchSize(int rows) throws SQLException
        {
            m_rs.setFetchSize( rows);
        }

        public void updateArray(int columnIndex, Array arg1) throws SQLException
        {
            m_rs.updateArray( columnIndex,  arg1);
        }

        public void updateArray(String columnLabel, Array arg1) throws SQLException
        {
            m_rs.updateArray( columnLabel,  arg1);
        }

        public void updateAsciiStream(int columnIndex, InputStream x, int length) throws SQLException
        {
            m_rs.updateAsciiStream( columnIndex,  x,  length);
        }

        public void updateAsciiStream(String columnLabel, InputStream x, int length) throws SQLException
        {
            m_rs.updateAsciiStream( columnLabel,  x,  length);
        }

        public void updateBigDecimal(int columnIndex, BigDecimal x) throws SQLException
        {
            m_rs.updateBigDecimal( columnIndex,  x);
        }

        public void updateBigDecimal(String columnLabel, BigDecimal x) throws SQLException
        {
            m_rs.updateBigDecimal( columnLabel,  x);
        }

        public void updateBinaryStream(int columnIndex, InputStream x, int length) throws SQLException
        {
            m_rs.updateBinaryStream( columnIndex,  x,  length);
        }

        public void updateBinaryStream(String columnLabel, InputStream x, int length) throws SQLException
        {
            m_rs.updateBinaryStream( columnLabel,  x,  length);
        }

        public void updateBlob(int columnIndex, Blob arg1) throws SQLException
        {
            m_rs.updateBlob( columnIndex,  arg1);
        }

        public void updateBlob(String columnLabel, Blob arg1) throws SQLException
        {
            m_rs.updateBlob( columnLabel,  arg1);
        }

        public void updateBoolean(int columnIndex, boolean x) throws SQLException
        {
            m_rs.updateBoolean( columnIndex,  x);
        }

        public void updateBoolean(String columnLabel, boolean x) throws SQLException
        {
            m_rs.updateBoolean( columnLabel,  x);
        }

        public void updateByte(int columnIndex, byte x) throws SQLException
        {
            m_rs.updateByte( columnIndex,  x);
        }

        public void updateByte(String columnLabel, byte x) throws SQLException
        {
            m_rs.updateByte( columnLabel,  x);
        }

        public void updateBytes(int columnIndex, byte[] x) throws SQLException
        {
            m_rs.updateBytes(columnIndex, x);
        }

        public void updateBytes(String columnLabel, byte[] x) throws SQLException
        {
            m_rs.updateBytes( columnLabel,  x);
        }

        public void updateCharacterStream(int columnIndex, Reader x, int length) throws SQLException
        {
            m_rs.updateCharacterStream( columnIndex,  x,  length);
        }

        public void updateCharacterStream(String columnLabel, Reader reader, int length) throws SQLException
        {
            m_rs.updateCharacterStream( columnLabel,  reader,  length);
        }

        public void updateClob(int columnIndex, Clob arg1) throws SQLException
        {
            m_rs.updateClob( columnIndex,  arg1);
        }

        public void updateClob(String columnLabel, Clob arg1) throws SQLException
        {
            m_rs.updateClob( columnLabel,  arg1);
        }

        public void updateDate(int columnIndex, java.sql.Date x) throws SQLException
        {
            m_rs.updateDate( columnIndex,  x);
        }

        public void updateDate(String columnLabel, java.sql.Date x) throws SQLException
        {
            m_rs.updateDate( columnLabel,  x);
        }

        public void updateDouble(int columnIndex, double x) throws SQLException
        {
            m_rs.updateDouble( columnIndex,  x);
        }

        public void updateDouble(String columnLabel, double x) throws SQLException
        {
            m_rs.updateDouble( columnLabel,  x);
        }

        public void updateFloat(int columnIndex, float x) throws SQLException
        {
            m_rs.updateFloat( columnIndex,  x);
        }

        public void updateFloat(String columnLabel, float x) throws SQLException
        {
            m_rs.updateFloat( columnLabel,  x);
        }

        public void updateInt(int columnIndex, int x) throws SQLException
        {
            m_rs.updateInt( columnIndex,  x);
        }

        public void updateInt(String columnLabel, int x) throws SQLException
        {
            m_rs.updateInt( columnLabel,  x);
        }

        public void updateLong(int columnIndex, long x) throws SQLException
        {
            m_rs.updateLong( columnIndex,  x);
        }

        public void updateLong(String columnLabel, long x) throws SQLException
        {
            m_rs.updateLong( columnLabel,  x);
        }

        public void updateNull(int columnIndex) throws SQLException
        {
            m_rs.updateNull( columnIndex);
        }

        public void updateNull(String columnLabel) throws SQLException
        {
            m_rs.updateNull(columnLabel);
        }

        public void updateObject(int columnIndex, Object x) throws SQLException
        {
            m_rs.updateObject( columnIndex,  x);
        }

        public void updateObject(int columnIndex, Object x, int scaleOrLength) throws SQLException
        {
            m_rs.updateObject( columnIndex,  x,  scaleOrLength);
        }

        public void updateObject(String columnLabel, Object x) throws SQLException
        {
            m_rs.updateObject( columnLabel,  x);
        }

        public void updateObject(String columnLabel, Object x, int scaleOrLength) throws SQLException
        {
            m_rs.updateObject( columnLabel,  x,  scaleOrLength);
        }

        public void updateRef(int columnIndex, Ref ref) throws SQLException
        {
            m_rs.updateRef( columnIndex,  ref);
        }

        public void updateRef(String columnLabel, Ref ref) throws SQLException
        {
            m_rs.updateRef( columnLabel,  ref);
        }

        public void updateRow() throws SQLException
        {
            m_rs.updateRow();
        }

        public void updateShort(int columnIndex, short x) throws SQLException
        {
            m_rs.updateShort( columnIndex,  x);
        }

        public void updateShort(String columnLabel, short x) throws SQLException
        {
            m_rs.updateShort( columnLabel,  x);
        }

        public void updateString(int columnIndex, String x) throws SQLException
        {
            m_rs.updateString( columnIndex,  x);
        }

        public void updateString(String columnLabel, String x) throws SQLException
        {
            m_rs.updateString( columnLabel,  x);
        }

        public void updateTime(int columnIndex, Time x) throws SQLException
        {
            m_rs.updateTime( columnIndex,  x);
        }

        public void updateTime(String columnLabel, Time x) throws SQLException
        {
            m_rs.updateTime( columnLabel,  x);
        }

        public void updateTimestamp(int columnIndex, Timestamp x) throws SQLException
        {
            m_rs.updateTimestamp( columnIndex,  x);
        }

        public void updateTimestamp(String columnLabel, Timestamp x) throws SQLException
        {
            m_rs.updateTimestamp( columnLabel,  x);
        }

        public boolean wasNull() throws SQLException
        {
            return m_rs.wasNull();
        }

        @Override
        public RowId getRowId(int arg0) throws SQLException
        {
            return m_rs.getRowId(arg0);
        }

        @Override
        public RowId getRowId(String arg0) throws SQLException
        {
            return m_rs.getRowId(arg0);
        }

        @Override
        public void updateRowId(int arg0, RowId arg1) throws SQLException
        {
            m_rs.updateRowId(arg0, arg1);
        }

        @Override
        public void updateRowId(String arg0, RowId arg1) throws SQLException
        {
            m_rs.updateRowId(arg0, arg1);
        }

        public int getHoldability() throws SQLException
        {
            return m_rs.getHoldability();
        }

        /**
         * The outer class uses this to decide whether to read the row count, send rows or close
         * the result set.
         */
        public boolean isClosed() throws SQLException
        {
            return m_rs.isClosed();
        }

        public void updateNString(int arg0, String arg1) throws SQLException
        {
            m_rs.updateNString(arg0, arg1);
        }

        public void updateNString(String arg0, String arg1) throws SQLException
        {
            m_rs.updateNString(arg0, arg1);
        }

        public void updateNClob(int arg0, NClob arg1) throws SQLException
        {
            m_rs.updateNClob(arg0, arg1);
        }

        public void updateNClob(String arg0, NClob arg1) throws SQLException
        {
            m_rs.updateNClob(arg0, arg1);
        }

        public NClob getNClob(int arg0) throws SQLException
        {
            return m_rs.getNClob(arg0);
        }

        public NClob getNClob(String arg0) throws SQLException
        {
            return m_rs.getNClob(arg0);
        }

        public SQLXML getSQLXML(int arg0) throws SQLException
        {
            return m_rs.getSQLXML(arg0);
        }

        public SQLXML getSQLXML(String arg0) throws SQLException
        {
            return m_rs.getSQLXML(arg0);
        }

        public void updateSQLXML(int arg0, SQLXML arg1) throws SQLException
        {
            m_rs.updateSQLXML(arg0, arg1);
        }

        public void updateSQLXML(String arg0, SQLXML arg1) throws SQLException
        {
            m_rs.updateSQLXML(arg0, arg1);
        }

        public String getNString(int arg0) throws SQLException
        {
            return m_rs.getNString(arg0);
        }

        public String getNString(String arg0) throws SQLException
        {
            return m_rs.getNString(arg0);
        }

        public Reader getNCharacterStream(int arg0) throws SQLException
        {
            return m_rs.getNCharacterStream(arg0);
        }

        public Reader getNCharacterStream(String arg0) throws SQLException
        {
            return m_rs.getNCharacterStream(arg0);
        }

        public void updateNCharacterStream(int arg0, Reader arg1, long arg2) throws SQLException
        {
            m_rs.updateNCharacterStream(arg0, arg1, arg2);
        }

        public void updateNCharacterStream(String arg0, Reader arg1, long arg2) throws SQLException
        {
            m_rs.updateNCharacterStream(arg0, arg1, arg2);
        }

        public void updateAsciiStream(int arg0, InputStream arg1, long arg2) throws SQLException
        {
            m_rs.updateAsciiStream(arg0, arg1, arg2);
        }

        public void updateBinaryStream(int arg0, InputStream arg1, long arg2) throws SQLException
        {
            m_rs.updateBinaryStream(arg0, arg1, arg2);
        }

        public void updateCharacterStream(int arg0, Reader arg1, long arg2) throws SQLException
        {
            m_rs.updateCharacterStream(arg0, arg1, arg2);
        }

        public void updateAsciiStream(String arg0, InputStream arg1, long arg2) throws SQLException
        {
            m_rs.updateAsciiStream(arg0, arg1, arg2);
        }

        public void updateBinaryStream(String arg0, InputStream arg1, long arg2) throws SQLException
        {
            m_rs.updateBinaryStream(arg0, arg1, arg2);
        }

        public void updateCharacterStream(String arg0, Reader arg1, long arg2) throws SQLException
        {
            m_rs.updateCharacterStream(arg0, arg1, arg2);
        }

        public void updateBlob(int arg0, InputStream arg1, long arg2) throws SQLException
        {
            m_rs.updateBlob(arg0, arg1, arg2);
        }

        public void updateBlob(String arg0, InputStream arg1, long arg2) throws SQLException
        {
            m_rs.updateBlob(arg0, arg1, arg2);
        }

        public void updateClob(int arg0, Reader arg1, long arg2) throws SQLException
        {
            m_rs.updateClob(arg0, arg1, arg2);
        }

        public void updateClob(String arg0, Reader arg1, long arg2) throws SQLException
        {
            m_rs.updateClob(arg0, arg1, arg2);
        }

        public void updateNClob(int arg0, Reader arg1, long arg2) throws SQLException
        {
            m_rs.updateNClob(arg0, arg1, arg2);
        }

        public void updateNClob(String arg0, Reader arg1, long arg2) throws SQLException
        {
            m_rs.updateNClob(arg0, arg1, arg2);
        }

        public void updateNCharacterStream(int arg0, Reader arg1) throws SQLException
        {
            m_rs.updateNCharacterStream( arg0,  arg1);
        }

        public void updateNCharacterStream(String arg0, Reader arg1) throws SQLException
        {
            m_rs.updateNCharacterStream( arg0,  arg1);
        }

        public void updateAsciiStream(int arg0, InputStream arg1) throws SQLException
        {
            m_rs.updateAsciiStream( arg0,  arg1);
        }

        public void updateBinaryStream(int arg0, InputStream arg1) throws SQLException
        {
            m_rs.updateBinaryStream( arg0,  arg1);
        }

        public void updateCharacterStream(int arg0, Reader arg1) throws SQLException
        {
            m_rs.updateCharacterStream( arg0,  arg1);
        }

        public void updateAsciiStream(String arg0, InputStream arg1) throws SQLException
        {
            m_rs.updateAsciiStream( arg0,  arg1);
        }

        public void updateBinaryStream(String arg0, InputStream arg1) throws SQLException
        {
            m_rs.updateBinaryStream( arg0,  arg1);
        }

        public void updateCharacterStream(String arg0, Reader arg1) throws SQLException
        {
            m_rs.updateCharacterStream( arg0,  arg1);
        }

        public void updateBlob(int arg0, InputStream arg1) throws SQLException
        {
            m_rs.updateBlob( arg0,  arg1);
        }

        public void updateBlob(String arg0, InputStream arg1) throws SQLException
        {
            m_rs.updateBlob( arg0,  arg1);
        }

        public void updateClob(int arg0, Reader arg1) throws SQLException
        {
            m_rs.updateClob( arg0,  arg1);
        }

        public void updateClob(String arg0, Reader arg1) throws SQLException
        {
            m_rs.updateClob( arg0,  arg1);
        }

        public void updateNClob(int arg0, Reader arg1) throws SQLException
        {
            m_rs.updateNClob( arg0, arg1);
        }

        public void updateNClob(String arg0, Reader arg1) throws SQLException
        {
            m_rs.updateNClob( arg0,  arg1);
        }

	}
	
    
	/**
	 * private method
	 * open stream for download step
	 */
	private void openStreamForDownload() throws DbException
	{
		String stmt;
		// Host files parsed from the request; overrides are taken from these, and the generated
		// query is built from them.
		List<DataxferHostFile> hostFiles = new ArrayList<DataxferHostFile>();
		
		// parse file names in request and create overrides for members in the files
		for (String unparsedHostFile : AcsStringUtil.splitOnCommaUnquoted(m_attrs.getHostInfoHostFile()))
		{
		    // In SQL-statement mode empty entries are skipped; otherwise every entry is parsed,
		    // empty ones included. An empty library is filled from the library list.
		    if (!AcsStringUtil.isNullOrEmptyString(unparsedHostFile)
		    ||  !m_attrs.getPropertiesSQLStmt())
		    {
		        // parse the file provided by user the same as all other parsing of input files.
		        DataxferHostFile hf = DataxferHostFile.parseServerFileName(m_dtConn.getSystemName(),
		                                                                   unparsedHostFile,
		                                                                   m_dtConn, 
		                                                                   DataxferHostFile.LFMACTION.SETEMPTYLIBFROMLIBLIST);
		        // Kept in order, so the generated query sees the files as they were listed.
		        hostFiles.add(hf); 	
		    }
		}
				
		// select mode
		if(m_attrs.getPropertiesSQLStmt())
		{
			// Manual SQL
			
			// check if user provided a SQL statement
			stmt = m_attrs.getSQLSelectStmt();
			// A missing SQL statement stops the download before anything runs on the host.
			if (stmt.isEmpty())
			{
				throw DbException.createExceptionWithMessage(new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE,
						AcsMriKeys_acsdataxfermsg.IDS_MISSING_SQL_TEXT));
			}
			
			// for a Cwbtf_From request, if ? is specified, ask for value
			if (stmt.indexOf("?") >= 0 //$NON-NLS-1$
				&& getRequestInterface() == AttrOrigin.Cwbtf_From)
			{
				// Only Cwbtf_From requests prompt for marker values; the answers are placed where
				// the markers were.
				stmt = getValuesForParameters(m_attrs.getSQLSelectStmt());
			}
		}
		else
		{
			// for a Cwbtf_From request, if ? is specified, ask for value
			DataxferQueryStatement tmpQuery = new DataxferQueryStatement(m_parent,m_attrs, hostFiles);
			
			// For other origins the generated query is used without prompting or marker checks.
			if (getRequestInterface() == AttrOrigin.Cwbtf_From)
			{
				// WHERE markers are filled in from user prompts. Markers in the select, having,
				// order, group and join clauses reject the request.
				if (tmpQuery.hasWhereClauseParameterMarkers())
				{ 			
					// set the where clause for the query statement
					tmpQuery.setWhereClause(getValuesForParameters(m_attrs.getSQLWhere()));
				}
					
				if (tmpQuery.hasSelectClauseParameterMarkers())
				{
					// throw request invalid exception
					throw DbException.requestInvalidWithParamterMarkers();
				}
					
				if (tmpQuery.hasHavingClauseParameterMarkers() ||
					tmpQuery.hasOrderClauseParameterMarkers() ||
					tmpQuery.hasGroupClauseParameterMarkers() ||
					tmpQuery.hasJoinClauseParameterMarkers())
				{
					// throw request invalid exception
					throw DbException.requestInvalidWithParamterMarkers();
				}
			}

			// - set auto generate statement
			stmt = tmpQuery.getQueryText();
		}
		
        // before we create the ResultSet, set the overrides
        for (DataxferHostFile override : hostFiles)
        {
            // Only files with a member name get an override. Each one is remembered so that the
            // write paths can remove it from the connection afterwards.
            if (!override.isEmptyMemberName())
            {
            	// add override if needed
        		m_dtConn.addFileOverride(override);
        		m_mbrOverrideList.add(override);
            }
        }
        
        //  actually performs the client part of the database execution stage
		m_resultSet = new HasNextResultSet(m_dtConn.executeQuery(stmt)); 		
	}
	
	/**
	 * private method 
	 * helper method for the purpose of getting parameter values from user
	 * @param queryString  String
	 * @return                     String
	 * @throws DbException 
	 */
	private String getValuesForParameters(final String queryString) throws DbException
	{
		// Rebuilds the statement with each '?' replaced by text the user types. For example, "a=?
		// and b=?" splits into "a=", " and b=" and "", with a prompt after each of the first two
		// parts.
		StringBuilder finalStmt = new StringBuilder(250);
		// keep trailing empty tokens so a marker at the end of the query is also asked for
		String[] tokens = queryString.split("\\?", -1); //$NON-NLS-1$
		StringBuilder param = null;
			
		// Every token but the last is followed by a marker; the last token only ends the
		// statement.
		for (int ii = 0; ii < tokens.length; ii++)
		{
			finalStmt.append(tokens[ii]);
			if (ii == tokens.length - 1)
			{
				break;
			}
			// The label defaults to the text before the marker plus the marker, for example "a=?".
			String paramLbl = tokens[ii] + "?"; // default to name of marker as in query //$NON-NLS-1$
			// if the next chunk starts with a comment block, use that as the display name.
			if(ii + 1 < tokens.length
			&& ((tokens[ii+1].indexOf("/*") == 0) || // assume there is no whitespace between ? and the comment start //$NON-NLS-1$
			(tokens[ii+1].indexOf("/*") == 1)))  // assume there is one space between the ? and the comment start //$NON-NLS-1$
			{
				int commentStart = tokens[ii+1].indexOf("/*");  //$NON-NLS-1$
				int commentEnd = tokens[ii+1].indexOf("*/");  //$NON-NLS-1$
				// A comment opened right after a marker but never closed is rejected.
				if (0 > commentEnd)
				{
					throw DbException.parameterMarkerLabelInvalid();
				}
				paramLbl = tokens[ii+1].substring(commentStart + 2, commentEnd); 
			}
			param = new StringBuilder(100);
			// param is read right after setVisible returns, so the dialog's input must already be
			// stored in it by then.
			new DataxferDownloadParameterInputDialog(m_parent, paramLbl,param).setVisible(true);
			// The text "null" in param means no value was given, and the whole request fails.
			if ("null".equals(param.toString()))//$NON-NLS-1$
			{
				throw DbException.requestMissingParameterValues();
			}
			// The value is inserted as typed, with no quoting added.
			finalStmt.append(param);
		}
		
		return finalStmt.toString();
	}

    /**
     * display the warning
     * @param warning DbWarning
     */
    private void processWarning(DbWarning warning)
    {
    	// Every warning sets the flag and the environment error level, and is logged; it is shown
    	// only when the show-warnings option is on.
    	setWarning();
        AcsLogUtil.logWarning(warning);
        if(m_attrs.getPropertiesShowWarnings())
        {
            AcsMsgUtil.msg(m_parent,warning);
        }
    }
    
    /**
     * private method - update the status bar if resultset is still opened
     */
    private void updateStatusBar() throws SQLException
    {
    	// Nothing is copied once the result set is closed, so the last count read before closing
    	// is kept.
    	if (null != m_resultSet && !m_resultSet.isClosed())
		{
			m_rowStatus = m_resultSet.lastRow();
		}
    }
	
}
