package com.ibm.iaccess.plugins.db.runsql;

import com.ibm.as400.access.AS400JDBCArray;
import com.ibm.as400.access.AS400JDBCCallableStatement;
import com.ibm.as400.access.AS400JDBCParameterMetaData;
import com.ibm.as400.access.AS400JDBCSQLSyntaxErrorException;
import com.ibm.as400.access.AS400JDBCStatement;
import com.ibm.as400.access.AS400Message;
import com.ibm.as400.access.JobLog;
import com.ibm.as400.access.MessageQueue;
import com.ibm.as400.access.QueuedMessage;
import com.ibm.as400.ui.util.CommandPrompter;
import com.ibm.etools.iseries.edit.sql.SQLFormatter;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsDaemonThread;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsPair;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.AcsThread;
import com.ibm.iaccess.base.AcsVRM;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJFrame;
import com.ibm.iaccess.base.gui.AcsJTable;
import com.ibm.iaccess.base.gui.va.AcsResultSetTable;
import com.ibm.iaccess.base.gui.va.VaErrorEvent;
import com.ibm.iaccess.base.gui.va.VaErrorListener;
import com.ibm.iaccess.base.gui.va.VaResultSetModel;
import com.ibm.iaccess.launch.AcsLock;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.AcsJob;
import com.ibm.iaccess.plugins.db.AcsParseException;
import com.ibm.iaccess.plugins.db.AcsSqlParser;
import com.ibm.iaccess.plugins.db.AcsSqlParser.ParseEntry;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.DisplaySettings;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.jdbc.SettingsFormatPanel;
import com.ibm.iaccess.plugins.db.naming.NameConstants;
import com.ibm.iaccess.plugins.db.runsql.RunSqlScriptsMessages.MessageType;
import com.ibm.iaccess.plugins.db.sqlperformance.ControlFileManager;
import com.ibm.iaccess.plugins.db.sqlperformance.DBMonitor;
import com.ibm.iaccess.plugins.db.sqlperformance.PCSnapshot;
import com.ibm.iaccess.plugins.db.sqlperformance.PerformanceData;
import com.ibm.iaccess.plugins.db.sqlperformance.ShowStmtsFilter;
import com.ibm.iaccess.plugins.db.sqlperformance.ShowStmtsResultsPanel;
import com.ibm.iaccess.plugins.db.sqlperformance.ShowStmtsSPCaller;
import com.ibm.iaccess.plugins.db.ve.VisualExplain;

import java.awt.Color;
import java.awt.GridLayout;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.ParameterMetaData;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Position;

@Copyright(Copyright.COPYRIGHT)
public class RunProcessor implements Constants
{
	private static final String STOP_INDICATOR = "STOP"; //$NON-NLS-1$
	private static final String PARAMETER_MARKER = "?"; //$NON-NLS-1$

	private final RunSqlScripts m_rss;
	private final DBEnvironment m_env;

	// What type of processing was requested.
	@Copyright(Copyright.COPYRIGHT)
	enum RunType
	{
		NONE,
		RUN_ALL,                 // Run All
		RUN_FROM_SELECTED,       // Run from selected
		RUN_SELECTED,            // Run selected
		PROMPT_SELECTED,
		SYNTAX_CHECK,
		EXPLAIN,
		RUN_AND_EXPLAIN,
		EXPLAIN_WHILE_RUNNING,
		SHOW_OBJECT_REFERENCES;

		public boolean isVisualExplain()
		{
			switch (this)
			{
			case EXPLAIN:
			case RUN_AND_EXPLAIN:
			case EXPLAIN_WHILE_RUNNING:
				return true;

			default:
				return false;
			}
		}
	}

	// We serialize a lot of things because we're multi-threaded.
	// Sometimes we need to get in or out without another thread interfering.
	private VeDetails m_veDetails = null;
	private RunType m_runType = RunType.NONE;
	private final AcsLock m_runLock = new AcsLock("RSS run lock"); //$NON-NLS-1$
	private Statement m_activeStatement = null;

	private AcsParseException m_parseException = null;

	private final static int MAX_PARM_PREVIEW = 1024;
	private final static int MAX_ARRAY_ELEMENTS = 10;
	private final static int RESULTS_TITLE_MAX_LENGTH = 100;
	private final static int MAX_SQL_STMT_BYTES = 2 * 1024 * 1024;  // statements this long are sent without comments and extra whitespace

	// Options loaded from the options menu
	private boolean m_bStopOnError = false;
	private boolean m_bIgnoreNotFoundOnDrop = false;
	private boolean m_bMoveToNextOnRunSelected = true;
	private boolean m_bIncludeDebugMessages = false;
	private boolean m_bHideResults = false;
	private boolean m_bEnableSaveResults = false;

	// State while running is in process
	private boolean m_bStopAfterCurrent = false;
	private boolean m_bSeparateResultWindow = false;

	public RunProcessor(RunSqlScripts _rss, DBEnvironment _env)
	{
		m_rss = _rss;
		m_env = _env;
	}

	/**
	 * @exception Never
	 */
	public RunType getRunType()
	{
		return m_runType;
	}

	/**
	 * @exception Never
	 */
	public void stopAfterCurrent()
	{
		m_rss.getMessages().postCommandMessage(Utils.mri(AcsMriKeys_db.MENUITEM_STOP_AFTER_CURRENT));
		m_bStopAfterCurrent = true;
	}

	private void setActiveStatement(Statement _s)
	{
		m_activeStatement = _s;
	}

	/**
	 * @exception Never
	 */
	public void cancelActiveStatement()
	{
		// We use two mechanisms to actually cancel what's running on the server:
		// 1) stop after current since we may or may not already be executing a statement
		m_bStopAfterCurrent = true;
		// 2) actually cancel any current SQL statement.
		final Statement stmtToCancel = m_activeStatement;
		if (stmtToCancel != null)
		{
			/*
			 * Don't call Statement.cancel on the EDT.
			 */
			new AcsThread(
					new Runnable() {
						@Override
						public void run()
						{
							m_rss.getMessages().postCommandMessage(Utils.mri(AcsMriKeys_db.MENUITEM_CANCEL_REQUEST));
							// Attempt to cancel the actual statement!
							try
							{
								if (!stmtToCancel.isClosed())
								{
									stmtToCancel.cancel();
								}
							} catch (SQLException se) {
								postSqlErrorToMessageTab(se);
								m_rss.switchToMessagesTab();
							}
							// The cancelled statement is always closed, even if cancel threw.
							Utils.closeStmt(stmtToCancel);
						}},
					RunSqlScripts.class.getSimpleName() + ".cancelActiveStatement" //$NON-NLS-1$
			).start();
		}

		cancelPendingVe();
		abortEwr();
	}

	/**
	 * @exception Never
	 */
	public void runAll()
	{
		startStatementRunner(RunType.RUN_ALL, true, true);
	}

	/**
	 * @exception Never
	 */
	public void runFromSelected()
	{
		startStatementRunner(RunType.RUN_FROM_SELECTED, false, true);
	}

	/**
	 * @exception Never
	 */
	public void runSelected()
	{
		startStatementRunner(RunType.RUN_SELECTED, false, false);
	}

	/**
	 * @exception Never
	 */
	public void parseSelected()
	{
		startStatementRunner(RunType.SHOW_OBJECT_REFERENCES, false, false);
	}

	private void startStatementRunner(final RunType _rt, final boolean _fromStart, final boolean _toEnd)
	{
		AcsGuiUtils.runOnEDT(new Runnable() {
			@Override
			public void run()
			{
				final String script = prepareForProcessing(_rt);
				// Run All spans the whole script; Run From Selected runs from the selection start
				// to the end; Run Selected uses only the selection.
				final int start = _fromStart ? 0 : m_rss.getScriptEditor().getSelectionStart();
				final int end = _toEnd ? script.length() : m_rss.getScriptEditor().getSelectionEnd();
				if (AcsStringUtil.isValidNonEmptyString(script))
				{
					new StatementRunner(script,
							start, end).start();
				}
			}
		});
	}

	private class StatementRunner extends AcsThread
	{
		final String script;
		final int start;
		final int end;

		public StatementRunner(String _script, int _start, int _end)
		{
			setName("RSS Statement Runner"); //$NON-NLS-1$
			script = _script;
			start = _start;
			end = _end;
		}

		@Override
		public void run()
		{
			startProcessing();
			int entriesSelected = 0;
			int failedCount = 0;

			try
			{
				// Statements are run in script order. Only entries that fall within the selection
				// count, and the counts feed the summary in the finally block.
				for (ParseEntry pe : parseScript(script))
				{
					if (pe.withinSelection(start, end))
					{
						++entriesSelected;
						if (!runStatement(pe))
						{
							++failedCount;
							if (m_bStopOnError || RunType.SHOW_OBJECT_REFERENCES == m_runType)  // Statement had a problem.  Stop if stop-on-error is set or if showing object references
							{
								if (RunType.RUN_SELECTED != m_runType)
								{
									m_rss.getMessages().postOutputMessage(MessageType.ERROR, Utils.mri(AcsMriKeys_db.MSG_RSS_PROCESSING_ENDED_DUE_TO_ERROR));
								}
								m_rss.switchToMessagesTab();
								return;
							}
						}
					}
					else
					{
						// Run Selected stops at the first entry past the selection and, if the
						// option is on, selects it for the next run.
						if (RunType.RUN_SELECTED.equals(m_runType) && entriesSelected > 0)
						{
							// We were basically looking for a selected statement but we've gone past it.
							// Don't bother running others.
							if (m_bMoveToNextOnRunSelected)
							{
								m_rss.setTextSelection(pe.getTrimmedBeginIndex(), pe.getTrimmedEndIndex());
							}
							return;
						}
					}

					if (m_bStopAfterCurrent)
					{
						m_rss.getMessages().postOutputMessage(MessageType.WARNING, Utils.mri(AcsMriKeys_db.MSG_RSS_PROCESSING_STOPPED_BY_USER));
						m_rss.switchToMessagesTab();
						return;
					}
				}

				m_rss.moveCaretToEnd();
			}
			finally
			{
				// An empty selection is reported as an error. Otherwise a summary is posted when
				// more than one statement succeeded, plus the failure count.
				if (entriesSelected == 0)
				{
					m_rss.getMessages().postOutputMessage(MessageType.ERROR, Utils.mri(AcsMriKeys_db.MSG_RSS_NO_STATEMENT_SELECTED));
				}
				else if (m_runType == RunType.SHOW_OBJECT_REFERENCES)
				{
					int successfulCount = (entriesSelected - failedCount);
					if (successfulCount > 1)
					{
						m_rss.getMessages().postOutputMessage(0 == successfulCount ? MessageType.WARNING : MessageType.SUCCESS,
								String.format(Utils.mri(AcsMriKeys_db.SUCCESSFUL_STMTS_NUM), successfulCount));
					}
				}
				else
				{
					// More than one statement, so display how many were executed successfully
					m_rss.getMessages().postInfoMessage(""); //$NON-NLS-1$
					int successfulCount = (entriesSelected - failedCount);
					if (successfulCount > 1)
					{
						m_rss.getMessages().postOutputMessage(0 == successfulCount ? MessageType.ERROR : MessageType.SUCCESS,
								String.format(Utils.mri(AcsMriKeys_db.SUCCESSFUL_STMTS_NUM), successfulCount));
					}
					if (failedCount > 0)
					{
						m_rss.getMessages().postOutputMessage(MessageType.ERROR, String.format(Utils.mri(AcsMriKeys_db.FAILED_STMTS_NUM), failedCount));
					}
				}
				if (m_parseException != null)
				{
				}
				finishedProcessing();
			}
		}
	};

	/**
	 * @exception Never
	 */
	public void explainSelected()
	{
		visualExplain(RunType.EXPLAIN);
	}

	/**
	 * @exception Never
	 */
	public void runAndExplainSelected()
	{
		visualExplain(RunType.RUN_AND_EXPLAIN);
	}

	/**
	 * @exception Never
	 */
	public void explainWhileRunning()
	{
		visualExplain(RunType.EXPLAIN_WHILE_RUNNING);
	}

	private void visualExplain(final RunType _rt)
	{
		AcsGuiUtils.runOnEDT(new Runnable() {
			@Override
			public void run()
			{
				final String script = prepareForProcessing(_rt);
				if (AcsStringUtil.isNullOrEmptyString(script))
				{
					return;
				}

				int start = m_rss.getScriptEditor().getSelectionStart();
				final int end = m_rss.getScriptEditor().getSelectionEnd();

				new AcsThread(
						new Runnable() {
							@Override
							public void run()
							{
								startProcessing();
								int entriesSelected = 0;

								try
								{
									for (ParseEntry pe : parseScript(script))
									{
										if (pe.withinSelection(start, end))
										{
											++entriesSelected;

											// They asked for any of the explain functions but this isn't even SQL statement.
											// In run and explain it does run so we run it and then say it's not valid for Visual Explain.
											if (pe.isCl())
											{
												if (RunType.RUN_AND_EXPLAIN.equals(m_runType) || RunType.EXPLAIN_WHILE_RUNNING.equals(m_runType))
												{
													runStatement(pe);
												}
												else
												{
													m_rss.getMessages().postStatementMessage(pe.getBareStatement());
												}
												m_rss.getMessages().postOutputMessage(MessageType.ERROR, Utils.mri(AcsMriKeys_db.MSG_RSS_CL_NOT_VALID_FOR_VE));
												// With CL Continue on to the next statement!
												continue;
											}

											m_veDetails = new VeDetails(pe.getBareStatement(), m_env);

											if (!m_bStopAfterCurrent)
											{
												m_veDetails.setupBeforeRunningStatement();
											}
											// When a stop has already been requested, the
											// statement is not run. It is then treated as a
											// failure, and Visual Explain is torn down without
											// launching.
											boolean success = !m_bStopAfterCurrent && runStatement(pe);
											boolean bLaunchVe = success ? m_veDetails.shouldWeLaunchVe() : false;
											m_veDetails.tearDownAfterRunningStatement(success, !bLaunchVe);

											if (!success && m_bStopOnError)
											{
												// It failed and because of that we stop!
												if (m_bStopAfterCurrent)
												{
													m_rss.getMessages().postOutputMessage(MessageType.WARNING, Utils.mri(AcsMriKeys_db.MSG_RSS_USER_CANCELLED_VE));
												}
												m_rss.switchToMessagesTab();
												return;
											}

											if (bLaunchVe && !m_bStopAfterCurrent)
											{
												// Visual Explain does not handle CALL, so the
												// monitor's statements are shown in a window
												// instead.
												if (isStatementType(pe, "CALL"))  //$NON-NLS-1$
												{
													// VE does not handle CALL, so we instead display a window with the statements
													AcsGuiUtils.runOnEDT(new Runnable() {
														@Override
														public void run()
														{
															new VeShowStatements(pe).setVisible(true);
														}});
												}
												else
												{
													m_veDetails.launchVe();
												}
											}
											else
											{
												// Visual Explain is not launched, so make note of it if we should.
												if (!RunType.EXPLAIN_WHILE_RUNNING.equals(m_runType))
												{
													m_rss.getMessages().postOutputMessage(MessageType.WARNING, Utils.mri(AcsMriKeys_db.MSG_RSS_USER_CANCELLED_VE));
												}
											}
										}
										else
										{
											if (entriesSelected > 0)
											{
												if (m_bMoveToNextOnRunSelected)
												{
													m_rss.setTextSelection(pe.getTrimmedBeginIndex(), pe.getTrimmedEndIndex());
												}
												return;
											}
										}
									}

									if (m_bStopAfterCurrent)
									{
										m_rss.getMessages().postOutputMessage(MessageType.WARNING, Utils.mri(AcsMriKeys_db.MSG_RSS_PROCESSING_STOPPED_BY_USER));
										m_rss.switchToMessagesTab();
									}
									else
									{
										m_rss.moveCaretToEnd();
									}
								}
								catch (Exception ex)
								{
									if (m_veDetails != null)
									{
										m_veDetails.cleanup();
									}
									postInternalErrorToMessagesTab(ex);
								}
								finally
								{
									if (entriesSelected == 0)
									{
										m_rss.getMessages().postOutputMessage(MessageType.ERROR, Utils.mri(AcsMriKeys_db.MSG_RSS_NO_STATEMENT_SELECTED));
										if (m_parseException != null)
										{
										}
									}
									finishedProcessing();
								}
							}
						},
						RunSqlScripts.class.getSimpleName() + ".visualExplain" //$NON-NLS-1$
				).start();
			}

		});
	}

	public void startExplainWhileRunning()
	{
		cancelPendingVe();

		m_rss.getMessages().postCommandMessage(Utils.mri(AcsMriKeys_db.MSG_RSS_ACTION, Utils.mri(AcsMriKeys_db.MENUITEM_EXPLAIN_WHILE_RUNNING)));
		new EWRThread().start();
	}

	@Copyright(Copyright.COPYRIGHT)
	private class EWRThread extends AcsDaemonThread
	{
		DBEnvironment ewrEnv;
		ControlFileManager cfm;
		ShowStmtsFilter stmtsFilter = null;
		PCSnapshot snapshot;

		boolean bAbort = false;

		@Override
		public void run()
		{
			m_rss.enableVeEwrAction(false);

			// Wait a couple of seconds before gathering statement information.
			try { Thread.sleep(2000); } catch (InterruptedException e) { e.printStackTrace(); }

			if (!bAbort && setup())
			{
				if (!visualExplain())
				{
					// We have a snapshot but didn't run Visual Explain successfully so do some cleanup
					if (snapshot != null)
					{
						try
						{
							snapshot.unlockDataFile(ewrEnv);
							cfm.delete(snapshot, true);
						}
						catch (Exception e)
						{
							Utils.logException("Error cleaning snapshot", e); //$NON-NLS-1$
						}
					}
					// Release our DB connection
					if (ewrEnv != null)
					{
						ewrEnv.close();
					}
				}
				m_rss.enableVeEwrAction(true);
			}
			else
			{
				if (ewrEnv != null)
				{
					ewrEnv.close();
				}
				m_rss.enableVeEwrAction(true);
			}
		}

		public void abort()
		{
			bAbort = true;
		}

		private boolean setup()
		{
			AcsLogUtil.logFine("Initializing Explain while running..."); //$NON-NLS-1$

			try
			{
				stmtsFilter = new ShowStmtsFilter();
				stmtsFilter.setJob(m_env.getServerJob());

				Properties props = DBEnvironment.getDefaultClientRegistersWithAppName("Visual Explain"); //$NON-NLS-1$
				ewrEnv = DBEnvironment.newInstance(m_env.getSystemConfig(), m_env.getDatabaseName(),
						m_env.getConnectionProperties(), props, m_rss);

				ewrEnv.setConnectionUsedForInternalStatements();
				cfm = new ControlFileManager(ewrEnv);
				// The snapshot goes in QUSRSYS when the user has *CHANGE authority there, and in
				// QTEMP otherwise.
				String schema = "QUSRSYS"; //$NON-NLS-1$

				try {
					Utils.checkSchema(ewrEnv, NameConstants.QUSRSYS, "*CHANGE");  //$NON-NLS-1$
				} catch (AcsException ae) {
					AcsLogUtil.logFine("User doesn't have authority to QUSRSYS, using QTEMP instead."); //$NON-NLS-1$
					schema = "QTEMP"; //$NON-NLS-1$
				}

				if (bAbort)
				{
					return false;
				}

				final String snapshotName = PerformanceData.generateUniqueName(ewrEnv);
				String opMsg = cfm.register(snapshotName, schema, PerformanceData.Type.PC_SNAPSHOT).trim();
				snapshot = new PCSnapshot(snapshotName, schema, opMsg);
				return true;
			}
			catch (Exception e)
			{
				AcsLogUtil.logSevere(e);
				AcsMsgUtil.msg(m_rss, e);
				return false;
			}
		}

		@Copyright(Copyright.COPYRIGHT)
		private class StatementDetail
		{
			byte[] jjfld;
			String sqlText;
			int refreshCount;
		}

		private StatementDetail getStatement()
		{
			StatementDetail sd = null;
			String sql;
			Statement stmt = null;

			try
			{
				// Looks up the QQRID '1000' row in the snapshot and takes its join field, refresh
				// count and statement text.
				sql = "SELECT QQJFLD, QQI5, QQ1000L FROM " + snapshot.getSystemSchema() + ewrEnv.getSeparator() + snapshot.getFileName() //$NON-NLS-1$
						+ " WHERE QQRID = '1000'"; //$NON-NLS-1$
				AcsLogUtil.logFine("VE Statement Lookup Query: " + sql); //$NON-NLS-1$
				stmt = ewrEnv.getConnection().createStatement();
				ResultSet rs = stmt.executeQuery(sql);

				if (rs.next())
				{
					sd = new StatementDetail();
					sd.jjfld = rs.getBytes(1);
					sd.refreshCount = rs.getInt(2);
					sd.sqlText = rs.getString(3);
				}
				Utils.closeRS(rs);
			}
			catch (SQLException se)
			{
				AcsLogUtil.logFine("VE statement lookup failed!"); //$NON-NLS-1$
			}
			finally
			{
				Utils.closeStmt(stmt);
			}

			return sd;
		}

		private boolean visualExplain()
		{
			StatementDetail sd = null;

			try
			{
				boolean bLocked = false;

				// Try a few times to get the statement from the plan cache
				for (int ii=1; (ii<=5) && !bAbort; ++ii)
				{
					AcsLogUtil.logFine("Attempting to get statement details from plan cache: " + ii); //$NON-NLS-1$
					ShowStmtsSPCaller.saveToSnapshot(ewrEnv, snapshot, stmtsFilter, true);

					if (!bLocked)
					{
						snapshot.lockDataFile(ewrEnv);
						bLocked = true;
					}

					if (bAbort)
					{
						return false;
					}

					sd = getStatement();

					if (sd != null || bAbort)
					{
						break;
					}

					// Wait before trying again
					Thread.sleep(2000);
				}

				if (sd == null)
				{
					if (!bAbort)
					{
						// No statement details were found.
						AcsMsgUtil.msg(m_rss,
								new AcsMessage[] { new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP,
										AcsMriKeys_db.NO_VE_INFO) });
					}
					return false;
				}

				if (bAbort)
				{
					return false;
				}

				AcsLogUtil.logFine("Launching Visual Explain..."); //$NON-NLS-1$
				VisualExplain.launch(VisualExplain.Operation.EXPLAIN_WHILE_RUNNING, ewrEnv, VisualExplain.EnvironmentOption.USING_TEMPORARY,
						snapshot, m_env.getServerJob(), true, true, true, true,
						sd.jjfld, sd.sqlText, sd.refreshCount, m_rss);

				return true;
			}
			catch (Exception e)
			{
				AcsLogUtil.logSevere(e);
				AcsMsgUtil.msg(m_rss, e);
				return false;
			}
		}
	}

	/**
	 * @exception Never
	 */
	public void syntaxCheckSelected()
	{
		AcsGuiUtils.runOnEDT(new Runnable() {
			@Override
			public void run()
			{
				final String script = prepareForProcessing(RunType.SYNTAX_CHECK);
				if (AcsStringUtil.isNullOrEmptyString(script))
				{
					return;
				}

				final int start = m_rss.getScriptEditor().getSelectionStart();
				final int end = m_rss.getScriptEditor().getSelectionEnd();

				m_env.setConnectionUsedForInternalStatements();
				new AcsThread(
						new Runnable() {
							@Override
							public void run()
							{
								startProcessing();
								int entriesSelected = 0;

								try
								{
									for (ParseEntry pe : parseScript(script))
									{
										if (pe.withinSelection(start, end))
										{
											++entriesSelected;
											if (!syntaxCheckStatement(pe) && m_bStopOnError)
											{
												// It failed and because of that we stop!
												m_rss.switchToMessagesTab();
												return;
											}
										}
										else
										{
											if (entriesSelected > 0)
											{
												m_rss.setTextSelection(pe.getTrimmedBeginIndex(), pe.getTrimmedEndIndex());
												return;
											}
										}
									}

									if (m_bStopAfterCurrent)
									{
										m_rss.getMessages().postOutputMessage(MessageType.WARNING, Utils.mri(AcsMriKeys_db.MSG_RSS_PROCESSING_STOPPED_BY_USER));
										m_rss.switchToMessagesTab();
									}
									else
									{
										m_rss.moveCaretToEnd();
									}
								}
								finally
								{
									if (entriesSelected == 0)
									{
										m_rss.getMessages().postOutputMessage(MessageType.ERROR, Utils.mri(AcsMriKeys_db.MSG_RSS_NO_STATEMENT_SELECTED));
										if (m_parseException != null)
										{
										}
									}
									finishedProcessing();
								}
							}
						},
						RunSqlScripts.class.getSimpleName() + ".syntaxCheckSelected" //$NON-NLS-1$
				).start();
			}});
	}

	/**
	 * Runs formatter on selected statements.
	 */
	public void formatSelected()
	{
		AcsGuiUtils.runOnEDT(new Runnable()
		{
			@Override
			public void run()
			{
				// Prepare the environment for formatting.
				startProcessing();
				final Document doc = m_rss.getScriptEditor().getDocument();
				String scriptToLocal;
				try
				{
					// The document text is read on the EDT and the formatting runs on a worker
					// thread, so the worker only ever sees this snapshot.
					scriptToLocal = doc.getText(0, doc.getLength()); // get the document within the EDT
				} catch (BadLocationException e)
				{
					AcsLogUtil.logSevere(e);
					finishedProcessing();
					return;
				}
				// Check if script is empty
				if (AcsStringUtil.isNullOrEmptyString(scriptToLocal))
				{
					finishedProcessing();
					return;
				}
				final String script = scriptToLocal;

				final int start = m_rss.getScriptEditor().getSelectionStart();
				final int end = m_rss.getScriptEditor().getSelectionEnd();

				new AcsThread(new Runnable()
				{
					@Override
					public void run()
					{
						try
						{
							// Combines all of the formatting edits into one undo step.
							// stopCombiningEdits in the finally block must always pair with this
							// call.
							m_rss.getScriptEditor().startCombiningEdits(); // we don't want the undo buffer to be populated with minor edits
							AcsLogUtil.logFine("About to start parsing..."); //$NON-NLS-1$
							SQLFormatter sqlFormatter = SqlFmtSettings.getInstance().getFormatter();
							List<ParseEntry> allParseEntries = parseScript(script);
							AcsLogUtil.logFine("About to start formatting..."); //$NON-NLS-1$
							List<String> allFormattedStrings = new ArrayList<String>(allParseEntries.size());
							int failedCount = 0;
							int successfulCount = 0;
							// We need to preprocess the formatted statements in order to determine whether we use lumping or not.
							for (ParseEntry pe : allParseEntries)
							{
								if (m_bStopAfterCurrent)
								{
									m_rss.getMessages().postOutputMessage(MessageType.WARNING, Utils.mri(AcsMriKeys_db.MSG_RSS_PROCESSING_STOPPED_BY_USER));
									m_rss.switchToMessagesTab();
									return;
								}

								if (!pe.withinSelection(start, end))
								{
									// A null is added for every skipped entry, so
									// allFormattedStrings stays index-aligned with
									// allParseEntries; both replace methods rely on this.
									allFormattedStrings.add(null);
									continue;
								}
								if (pe.isCl())
								{
									allFormattedStrings.add(null);
									continue;
								}
								if (pe.getBareStatement().trim().equalsIgnoreCase(STOP_INDICATOR))
								{
									allFormattedStrings.add(null);
									continue;
								}

								String formattedSQL;
								try
								{
									// A trailing blank is appended before the statement is handed
									// to the formatter. Any Throwable from the formatter counts as
									// a failed statement rather than stopping the run.
									formattedSQL = sqlFormatter.formatSQLStatement(pe.getStatement().trim() + " "); //$NON-NLS-1$
									allFormattedStrings.add(formattedSQL);
									++successfulCount;
								} catch (Throwable t)
								{
									allFormattedStrings.add(null);
									++failedCount;
									t.printStackTrace();
								}
							}
							if (0 < failedCount)
							{
								final String error = String.format(Utils.mri(AcsMriKeys_db.ERR_STMTS_CANT_FORMAT), failedCount);
								m_rss.getMessages().postOutputMessage(MessageType.ERROR, error);
							}
							if (allParseEntries.isEmpty())
							{
								return; // at this point the finally clause will clean things up
							}
							// More than 100 formatted statements are rebuilt as one string and
							// written to the document in a single replace. Fewer are edited in
							// place one at a time.
							boolean lump = successfulCount > 100;
							AcsLogUtil.logFine("Done formatting. Number of statements was " + allParseEntries.size()); //$NON-NLS-1$

							if (lump)
							{
								replaceStatementLumping(allParseEntries, allFormattedStrings, doc, script);
							} else
							// Do each statement on the EDT, don't lump them together.
							{
								replaceStatementUnLumping(allParseEntries, allFormattedStrings, doc);
							}
						} catch (Exception e)
						{
							e.printStackTrace();
							postInternalErrorToMessagesTab(e);
						} finally
						{
							finishedProcessing();
							m_rss.getScriptEditor().stopCombiningEdits();
							try
							{
								m_rss.getScriptEditor().setCaretPosition(start);
							} catch (Exception e)
							{
								AcsLogUtil.logFine("Failed to position RSS caret to " + start); //$NON-NLS-1$
							}
							// put the focus back on the editor pane
							m_rss.setFocusInScriptEditor();
						}
					}
				},
				RunSqlScripts.class.getSimpleName() + ".formatSelected" //$NON-NLS-1$
				).start();
			}
		});
	}

	/**
	 * Replaces each original statement with its formatted text, with one edit on the EDT per statement.
	 * We start from the end so we don't have to recalc the locations of all of the subsequent statements.
	 * @param _allParseEntries
	 * @param _allFormattedStrings
	 * @param doc
	 */
	private void replaceStatementUnLumping(final List<ParseEntry> _allParseEntries,
			final List<String> _allFormattedStrings, final Document doc)
	{
		// Edits go from the last entry back to the first, so replacing one statement never shifts
		// the document offsets of entries that are still to be handled.
		for (int index = _allParseEntries.size() - 1; index >= 0; index--)
		{
			if (m_bStopAfterCurrent)
			{
				m_rss.getMessages().postOutputMessage(MessageType.WARNING, Utils.mri(AcsMriKeys_db.MSG_RSS_PROCESSING_STOPPED_BY_USER));
				m_rss.switchToMessagesTab();
				break;
			}
			final int entryIndex = index;
			final ParseEntry pe = _allParseEntries.get(entryIndex);
			final String formattedSQL = _allFormattedStrings.get(entryIndex);
			// Releases each formatted string once it has been used, so a long script does not keep
			// every formatted copy alive until the loop ends.
			_allFormattedStrings.set(entryIndex, null); // we're done with it now so null it out
			if (AcsStringUtil.isNullOrEmptyString(formattedSQL))
			{
				continue; // there is nothing for us to do
			}
			// Editing must always occur on the EDT
			AcsGuiUtils.runSynchronouslyOnEDTAndEatExceptions(new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
						String origStatementString = doc.getText(pe.getBeginIndex(),
								1 + pe.getEndIndex() - pe.getBeginIndex());
						String wsPrefix = ""; //$NON-NLS-1$
						for (char c : origStatementString.toCharArray())
						{
							if (!Character.isWhitespace(c))
							{
								break;
							}
							wsPrefix += c;
						}
						String wsPostfix = ""; //$NON-NLS-1$
						for (int ii = origStatementString.length() - 1; ii >= 0; --ii)
						{
							char c = origStatementString.charAt(ii);
							if (!Character.isWhitespace(c) && ';' != c)
							{
								break;
							}
							wsPostfix = c + wsPostfix;
						}
						String wsBeforeStatement = ""; //$NON-NLS-1$
						if (0 != pe.getBeginIndex())
						{
							// A newline is inserted before the formatted text only when the
							// statement does not already start a line, either by following a
							// newline or by having one in its own leading whitespace. This keeps
							// the formatted statement from joining the previous line.
							if ('\n' != doc.getText(-1 + pe.getBeginIndex(), 1).charAt(0) && !wsPrefix.contains("\n")) //$NON-NLS-1$
							{
								wsBeforeStatement = "\n"; //$NON-NLS-1$
							}
						}
						int startingPos = pe.getBeginIndex() + wsPrefix.length();
						// Same arithmetic as in the lumped path: the inclusive entry length minus
						// the kept whitespace on both sides. The surrounding whitespace and any
						// trailing semicolons stay in the document; only the statement body is
						// replaced.
						int replaceLength = 1 + pe.getEndIndex() - pe.getBeginIndex() - wsPrefix.length() - wsPostfix.length();
						doc.remove(startingPos, replaceLength);
						doc.insertString(startingPos, wsBeforeStatement + formattedSQL.trim() + ""//$NON-NLS-1$
								, null);
					} catch (BadLocationException e)
					{
						AcsLogUtil.logSevere(e);
					}
				}
			}, true);
		}
	}

	private void replaceStatementLumping(final List<ParseEntry> _allParseEntries, List<String> allFormattedStrings,
			final Document doc, final String origScript ) throws BadLocationException
	{
		String modifiedDocument;

		AcsLogUtil.logFine("about to start replacing"); //$NON-NLS-1$
		modifiedDocument = origScript;
		for (int index = _allParseEntries.size() - 1; index >= 0; index--)
		{
			final ParseEntry pe = _allParseEntries.get(index);
			String formattedSQL = allFormattedStrings.get(index);
			if (AcsStringUtil.isNullOrEmptyString(formattedSQL))
			{
				continue; // there is nothing for us to do
			}
			// The end index here is exclusive, so this text is one character shorter than the one
			// the unlumped path reads with its +1 length.
			String origStatementString = origScript.substring(pe.getBeginIndex(),pe.getEndIndex());
			String wsPrefix = ""; //$NON-NLS-1$
			for (char c : origStatementString.toCharArray())
			{
				if (!Character.isWhitespace(c))
				{
					break;
				}
				wsPrefix += c;
			}
			String wsPostfix = ""; //$NON-NLS-1$
			for (int ii = origStatementString.length() - 1; ii >= 0; --ii)
			{
				char c = origStatementString.charAt(ii);
				if (!Character.isWhitespace(c) && ';' != c)
				{
					break;
				}
				wsPostfix = c + wsPostfix;
			}

			String wsBeforeStatement = ""; //$NON-NLS-1$
			if (0 != pe.getBeginIndex())
			{
				if ('\n' != origScript.charAt(-1 + pe.getBeginIndex()) && !wsPrefix.contains("\n")) //$NON-NLS-1$
				{
					wsBeforeStatement = "\n"; //$NON-NLS-1$
				}
			}
			int replaceStart = pe.getBeginIndex() + wsPrefix.length();

			// Computes how many characters to replace: the whole entry (begin and end are
			// inclusive, hence the +1) minus its leading whitespace and its trailing whitespace
			// and semicolons. For begin 10, end 29, a 2-char prefix and a 3-char postfix, that is
			// 1+29-10-2-3 = 15 characters starting at 12.
			int replaceLength = 1 + pe.getEndIndex() - pe.getBeginIndex() - wsPrefix.length() - wsPostfix.length();

			// Works from the last statement back to the first, so the offsets of earlier entries,
			// taken from the unmodified script, still hold after each splice. The Math.min guard
			// keeps substring in range when the tail offset passes the end of the string.
			modifiedDocument = modifiedDocument.substring(0,replaceStart)
					+ wsBeforeStatement + formattedSQL.trim() + ""//$NON-NLS-1$
					+ modifiedDocument.substring(Math.min(modifiedDocument.length(),replaceStart+replaceLength-1));

			// A stop request is checked only when the index is a multiple of 10, to limit the cost
			// of the check. Stopping here leaves the document untouched, because nothing has been
			// written yet.
			if (index % 10 == 0 && m_bStopAfterCurrent)  // After each 10 statements are added into the string, check to see if we need to stop
			{
				m_rss.getMessages().postOutputMessage(MessageType.WARNING, Utils.mri(AcsMriKeys_db.MSG_RSS_PROCESSING_STOPPED_BY_USER));
				m_rss.switchToMessagesTab();
				return;
			}
		}

		final String newContents = modifiedDocument;
		AcsGuiUtils.runSynchronouslyOnEDTAndEatExceptions(new Runnable()
		{
			@Override
			public void run()
			{
				if (m_bStopAfterCurrent)
				{
					m_rss.getMessages().postOutputMessage(MessageType.WARNING, Utils.mri(AcsMriKeys_db.MSG_RSS_PROCESSING_STOPPED_BY_USER));
					m_rss.switchToMessagesTab();
					return;
				}

				try
				{
					// The whole document is replaced in one remove and insert on the EDT. The stop
					// flag is checked again first, because the user may have stopped while the
					// string was being built.
					doc.remove(0, doc.getLength());
					doc.insertString(0, newContents, null);
				}
				catch (BadLocationException e)
				{
					AcsLogUtil.logSevere(e);
					e.printStackTrace();
				}
			}
		}, true);
	}

	/**
	 * Prepare for actually running the script.
	 * <ul>
	 * <li>Save off the run type</li>
	 * <li>Load up the options from the menu since they might have changed since the last run</li>
	 * <li>Show state in RSS UI</li>
	 * <li>Close the result tabs</li>
	 * </ul>
	 *
	 * @return the entire script, complete and unadulterated
	 */
	private String prepareForProcessing(RunType _runType)
	{
		AcsLogUtil.logFine(RunSqlScripts.class.getSimpleName() + ".prepareForProcessing: " + _runType); //$NON-NLS-1$

		// Save off run type.
		m_runType = _runType;
		m_bStopAfterCurrent = false;

		// Load up our options.
		OptionsMenu optionsMenu = m_rss.getMenu().optionsMenu;
		m_bStopOnError = optionsMenu.isStopOnError();
		m_bIgnoreNotFoundOnDrop = optionsMenu.isIgnoreNotFoundOnDrop();
		m_bMoveToNextOnRunSelected = optionsMenu.isMoveToNextOnRunSelected();
		m_bIncludeDebugMessages = optionsMenu.isIncludeDebugMessages();
		m_bEnableSaveResults = optionsMenu.isSaveResultsEnabled();
		m_bSeparateResultWindow = optionsMenu.isResultsInWindow();
		m_bHideResults = false;

		String postMessage = null;
		boolean bDoClearResultTabs = true;

		switch (_runType)
		{
		case EXPLAIN:
			postMessage = Utils.mri(AcsMriKeys_db.MSG_RSS_ACTION, Utils.mri(AcsMriKeys_db.MENUITEM_EXPLAIN));
			break;
		case RUN_AND_EXPLAIN:
			postMessage = Utils.mri(AcsMriKeys_db.MSG_RSS_ACTION, Utils.mri(AcsMriKeys_db.MENUITEM_RUN_AND_EXPLAIN));
			break;
		case EXPLAIN_WHILE_RUNNING:
			postMessage = Utils.mri(AcsMriKeys_db.MSG_RSS_ACTION, Utils.mri(AcsMriKeys_db.MENUITEM_EXPLAIN_WHILE_RUNNING));
			break;
		case RUN_ALL:
			// The hide-results option is read only for runs over several statements. Other run
			// types do not hide results.
			m_bHideResults = optionsMenu.isHideResultsOnMultiple();
			postMessage = Utils.mri(AcsMriKeys_db.MSG_RSS_ACTION, Utils.mri(AcsMriKeys_db.RUN_ALL));
			break;
		case RUN_FROM_SELECTED:
			m_bHideResults = optionsMenu.isHideResultsOnMultiple();
			postMessage = Utils.mri(AcsMriKeys_db.MSG_RSS_ACTION, Utils.mri(AcsMriKeys_db.RUN_FROM_SELECTED));
			break;
		case RUN_SELECTED:
			postMessage = Utils.mri(AcsMriKeys_db.MSG_RSS_ACTION, Utils.mri(AcsMriKeys_db.RUN_SELECTED));
			break;
		case SYNTAX_CHECK:
			postMessage = Utils.mri(AcsMriKeys_db.MSG_RSS_ACTION, Utils.mri(AcsMriKeys_db.MENUITEM_SYNTAX_CHECK));
			// The syntax check keeps the existing result tabs, because nothing is run.
			bDoClearResultTabs = false;  // They asked for syntax checking, they aren't necessarily running a statement
			break;
		case SHOW_OBJECT_REFERENCES:
			postMessage = Utils.mri(AcsMriKeys_db.MSG_RSS_ACTION, Utils.mri(AcsMriKeys_db.MENUITEM_SHOW_OBJECT_REFERENCES));
			break;

		default:
			bDoClearResultTabs = false;
			break;
		}

		if (AcsStringUtil.isAnyValidNonEmptyStrings(postMessage))
		{
			m_rss.getMessages().postCommandMessage(postMessage);
		}

		if (m_bHideResults)
		{
			m_rss.getMessages().postOutputMessage(MessageType.WARNING,
					Utils.mri(AcsMriKeys_db.MSG_RSS_HIDING_RESULTS));
		}

		if (bDoClearResultTabs)
		{
			// Close up all of the old panes
			m_rss.closeAllResultTabs();
		}

		// Get the script from the edit pane
		String script = ""; //$NON-NLS-1$
		try
		{
			Document doc = m_rss.getScriptEditor().getDocument();
			script = doc.getText(0, doc.getLength());
		}
		catch (Exception ex)
		{
			Utils.logException("Error getting script!!!!!!", ex); //$NON-NLS-1$
		}

		// Indicate there is nothing to do if there is nothing to do.
		if (AcsStringUtil.isNullOrEmptyString(script))
		{
			m_rss.getMessages().postOutputMessage(MessageType.ERROR, Utils.mri(AcsMriKeys_db.MSG_RSS_NO_STATEMENT_SELECTED));
		}

		return script;
	}

	/**
	 * Setting the running state to this processor marks a run as active; finishedProcessing clears
	 * it. Every path must call both.
	 */
	private void startProcessing()
	{
		m_rss.setRunningState(this);
	}

	private void finishedProcessing()
	{
		m_rss.setRunningState(null);
	}

	/**
	 * @return never null!
	 */
	private List<ParseEntry> parseScript(String _script)
	{
		// Parse the script to find the individual statements
		AcsSqlParser asp = AcsSqlParser.factory.getParser(AcsSqlParser.PARSER_TYPE.SIMPLE_PARSER, _script, false);
		try
		{
			asp.parse();
		}
		catch (AcsParseException pe)
		{
			// The exception is kept in a field, so it stays set for later runs on this processor;
			// it is never cleared here.
			m_parseException = pe;

			// Keep the statements that parsed and treat the rest of the script as one more statement,
			// so that at least some statements run.
			LinkedList<ParseEntry> valid = new LinkedList<ParseEntry>(asp.getEntries());

			// The fallback reads the editor text again with CRLF folded to LF rather than using
			// _script, so its offsets index that normalized text.
			String allScript = m_rss.getScriptEditor().getText();
			allScript = allScript.replace("\r\n", "\n");  //$NON-NLS-1$ //$NON-NLS-2$

			String strMessage = "\nRun SQL Scripts parsing failure!\n" + Utils.mri(AcsMriKeys_db.MSG_RSS_PARSING_ERROR, m_parseException.getRow(),  //$NON-NLS-1$
					m_parseException.getLocalizedMessage());

			AcsLogUtil.logSevere(strMessage + "\n#################### Begin problematic script ####################\n" + allScript
					+ "\n#################### End problematic script ####################\n"); //$NON-NLS-1$ //$NON-NLS-2$

			// There is only whitespace in the script area, nothing to do.
			if (allScript.trim().isEmpty())
			{
				// A script that is only whitespace yields whatever entries did parse, which may be
				// none, rather than an empty statement.
				return valid;
			}

			if (valid.isEmpty())
			{
				// Treat the whole script as one statement.
				valid.add(new ParseEntry(allScript.replaceAll("[;\\s]+\\Z", ""),  //$NON-NLS-1$ //$NON-NLS-2$
						allScript.replaceAll("[;\\s]+\\Z", ""), 0, allScript.length(), 0, allScript.length(), 0, true)); //$NON-NLS-1$ //$NON-NLS-2$
			}
			else
			{
				// Find the very beginning of the bad statement.
				// Strip leading and trailing whitespace and statement delimiters.
				int badStmtStart = valid.getLast().getEndIndex() + 1;
				String badStmt = allScript.substring(badStmtStart).trim();
				badStmt = badStmt.replaceAll("\\A[;\\s]+", ""); //$NON-NLS-1$ //$NON-NLS-2$
				badStmt = badStmt.replaceAll("[;\\s]+\\Z", ""); //$NON-NLS-1$ //$NON-NLS-2$
				ParseEntry badPE = new ParseEntry(badStmt, badStmt, badStmtStart, allScript.length(),
						badStmtStart, allScript.length(), badStmtStart, true);
				valid.add(badPE);
			}

			return valid;
		}
		return asp.getEntries();
	}

	/**
	 * Runs a single statement while holding the run lock.
	 */
	private boolean runStatement(ParseEntry _pe)
	{
		synchronized(m_runLock)
		{
			// Every path through runStatement, including the ones that fail, returns with the
			// connection set back to internal use.
			if (_pe == null || _pe.getStatement() == null)
			{
				AcsLogUtil.logFine("Empty statement!"); //$NON-NLS-1$
				return false;
			}
			else
			{
				boolean success;
				AcsLogUtil.logFine(_pe);
				m_rss.highlightStatement(_pe);

				// This flavor of "stop" does not press the red stop button!
				if (_pe.getBareStatement().equalsIgnoreCase(STOP_INDICATOR))
				{
					// They used the keyword STOP to stop
					m_bStopAfterCurrent = true;
					success = true;
				}
				else
				{
					m_rss.getMessages().postStatementMessage(_pe.getBareStatement());

					try
					{
						// Show-object-references never runs the user's statement. It only passes
						// the statement text to PARSE_STATEMENT.
						if (m_runType == RunType.SHOW_OBJECT_REFERENCES)
						{
							success = runParseStatementCall(_pe);
						}
						else
						{
							m_env.setConnectionUsedForUserStatements();
							if (_pe.isCl())
							{
								success = runClCommand(_pe);
							}
							else if (isStatementType(_pe, "CALL"))  //$NON-NLS-1$
							{
								success = runCallStatement(_pe);
							}
							else
							{
								success = runSqlStatement(_pe);
							}
						}
					}
					finally
					{
						m_env.setConnectionUsedForInternalStatements();
					}
				}

				return success;
			}
		}
	}

	/**
	 * Syntax checks a single statement while holding the run lock.
	 */
	private boolean syntaxCheckStatement(ParseEntry _pe)
	{
		synchronized(m_runLock)
		{
			if (_pe == null || _pe.getStatement() == null)
			{
				AcsLogUtil.logFine("Empty statement!"); //$NON-NLS-1$
				return false;
			}
			else
			{
				AcsLogUtil.logFine(_pe);
				m_rss.highlightStatement(_pe);

				// This flavor of "stop" does not press the red stop button!
				if (_pe.getBareStatement().equalsIgnoreCase(STOP_INDICATOR))
				{
					// They used the keyword STOP to stop
					m_bStopAfterCurrent = true;
					return true;
				}
				else
				{
					m_rss.getMessages().postStatementMessage(_pe.getBareStatement());

					try
					{
						if (_pe.isCl())
						{
							AS400Message[] msgs = Utils.checkCLCommandSyntax(_pe.getBareStatement(), m_env);
							if (msgs != null)
							{
								// Messages mean the syntax check failed
								m_rss.getMessages().postJobLogMessages(msgs, false);
								return false;
							}
						}
						else if (isStatementType(_pe, "CALL"))  //$NON-NLS-1$
						{
							// Syntax Check for CALL statement
							m_env.getConnection().prepareCall(_pe.getStatement());
						}
						else
						{
							// Syntax Check for all other statements
							m_env.getConnection().prepareStatement(_pe.getStatement());
						}
						m_rss.getMessages().postOutputMessage(MessageType.SUCCESS, Utils.mri(AcsMriKeys_db.MSG_RSS_SYNTAX_CHECK_SUCCESS));
						return true;
					}
					catch (SQLException sqle)
					{
						highlightError(_pe, null, sqle);
						postSqlErrorToMessageTab(sqle);
						return false;
					}
					catch (Exception ex)
					{
						postInternalErrorToMessagesTab(ex);
						return false;
					}
				}
			}
		}
	}

	private void postInternalErrorToMessagesTab(Throwable _e)
	{
		m_rss.getMessages().postOutputMessage(MessageType.ERROR,
				Utils.mri(AcsMriKeys_db.MSG_RSS_INTERNAL_ERROR, _e.toString()));
		_e.printStackTrace();
		AcsLogUtil.logSevere(_e);
	}

	private int getResultSetType()
	{
		int rsType;
		if (m_bEnableSaveResults)
		{
			// Scrollable cursors are used only when results may be saved. The sensitivity follows
			// the connection setting.
			rsType = m_env.getCursorSensitivity().equals("insensitive") //$NON-NLS-1$
					? ResultSet.TYPE_SCROLL_INSENSITIVE : ResultSet.TYPE_SCROLL_SENSITIVE;
		}
		else
		{
			// Keep things nice and light.
			rsType = ResultSet.TYPE_FORWARD_ONLY;
		}
		return rsType;
	}

	private boolean runSqlStatement(ParseEntry _pe)
	{
		synchronized(m_runLock)
		{
			AS400JDBCStatement stmt = null;
			boolean rc = true;
			boolean bUsedBareStatement = false;
			try
			{
				stmt = (AS400JDBCStatement)m_env.getConnection().
						createStatement(getResultSetType(), ResultSet.CONCUR_READ_ONLY);
				setActiveStatement(stmt);
				String statement = _pe.getStatement();
				Calendar startDT = Calendar.getInstance();
				if (m_runType.isVisualExplain())
				{
					// Only bare statements work with visual explain.
					statement = _pe.getBareStatement();
					bUsedBareStatement = true;
					AcsLogUtil.logFine("Using bare statement for Visual Explain"); //$NON-NLS-1$
				}
				else if (_pe.getStatement().length() >= MAX_SQL_STMT_BYTES)
				{
					// Comments and extra blanks can make the statement too big - send over the trimmed bare statement
					m_rss.getMessages().postOutputMessage(
							MessageType.WARNING,
							Utils.mri(AcsMriKeys_db.WARN_STMT_LEN_GTX, MAX_SQL_STMT_BYTES));
					AcsLogUtil.logFine("Stripping out comments and extra whitespace because statement length greater than " + MAX_SQL_STMT_BYTES); //$NON-NLS-1$
					statement = _pe.getBareStatement();
					bUsedBareStatement = true;
				}
				statement = logStatement(statement);
				stmt.execute(statement);
				Calendar endDT = Calendar.getInstance();
				dumpRunInfoToMessageTab(startDT, endDT, stmt);

				// When a result set is shown, the table keeps reading from the statement, so it is
				// closed here only if no results are displayed.
				if (!processResults(stmt, _pe))
				{
					// No results shown, so we're done with the statement object
					Utils.closeStmt(stmt);
				}
			}
			catch (SQLException e)
			{
				abortEwr();

				// Under plain EXPLAIN, SQLSTATE 57005 is neither reported nor counted as a
				// failure.
				if (!(RunType.EXPLAIN.equals(m_runType) && e.getSQLState().equals("57005"))) //$NON-NLS-1$
				{
					// With the ignore option, a DROP that fails with 42704 is still reported, but
					// counts as a success, so stop-on-error does not end the run.
					if (e.getSQLState().equals("42704") && //$NON-NLS-1$
							isStatementType(_pe, "DROP") && m_bIgnoreNotFoundOnDrop)  //$NON-NLS-1$
					{
						rc = true;
					}
					else
					{
						rc = false;
						// After the statement has been swapped for its bare form, the server's
						// error offset would not match the editor text, so only the whole
						// statement is highlighted.
						highlightError(_pe, bUsedBareStatement ? null : stmt, bUsedBareStatement ? null : e);  // Error position would refer to the full statement
					}
					postSqlErrorToMessageTab(e);
				}
				Utils.closeStmt(stmt);
			}
			finally
			{
				setActiveStatement(null);
			}

			return rc;
		}
	}

	/**
	 * Run a CALL statement.
	 * Identifies output parameters and dumps to the screen.
	 */
	private boolean runCallStatement(ParseEntry _pe)
	{
		synchronized(m_runLock)
		{
			boolean rc = true;
			AS400JDBCCallableStatement stmt = null;

			try
			{
				boolean bCommaIsDecimalPoint = m_env.getDecimalSeparator().equals(","); //$NON-NLS-1$
				StatementParameterizer sp = new StatementParameterizer(_pe.getBareStatement(), bCommaIsDecimalPoint);

				String callStatementParameter = sp.getParameterizedStatement();
				ArrayList<Parameter> paramValues = sp.getParameters();
				String prepStatement = null;


				try
				{
					// The return value is registered as the first parameter, so add "?=" unless the user already did.
					// If preparing fails because the procedure is not found, the statement is run without preparing.
					prepStatement = "?=" + callStatementParameter; //$NON-NLS-1$
					AcsLogUtil.logFine("Preparing CALL statement: " + callStatementParameter); //$NON-NLS-1$
					if (_pe.getBareStatement().startsWith("?=") || _pe.getBareStatement().startsWith("{?=")) //$NON-NLS-1$ //$NON-NLS-2$
					{
						// The user selected the parameter marker syntax. Parameter has already been included above.
						prepStatement = callStatementParameter;
					}
					stmt = (AS400JDBCCallableStatement)m_env.getConnection().prepareCall(prepStatement, getResultSetType(), ResultSet.CONCUR_READ_ONLY);
				}
				catch (SQLException sqle)
				{
					Utils.logException("Exception preparing the call statement:", sqle); //$NON-NLS-1$
					// When preparing fails with SQLSTATE 42704, the text may call a function
					// rather than a procedure, so it is run as a plain SQL statement instead. That
					// result becomes this method's result.
					if (sqle.getSQLState().equals("42704")) //$NON-NLS-1$
					{
						// Retry the statement because it's possible that this will not be an actual call
						// to a stored procedure, but one to a user defined function.
						setActiveStatement(null);
						Utils.closeStmt(stmt);
						AcsLogUtil.logFine("Retry the call statement without preparing"); //$NON-NLS-1$
						rc = runSqlStatement(_pe);
					}
					else
					{
						// Any other prepare error is followed by a second prepareCall on the
						// original statement text. If that call also fails, its exception is the
						// one the outer handler reports; otherwise the first error is rethrown.
						m_env.getConnection().prepareCall(_pe.getStatement());
						throw sqle;
					}
					return rc;
				}

				AS400JDBCParameterMetaData pmd = (AS400JDBCParameterMetaData)stmt.getParameterMetaData();

				int iParameterNumber = 1;
				stmt.registerOutParameter(iParameterNumber++, Types.INTEGER);

				// Put together all of the parameters
				for (Parameter param : paramValues)
				{
					// Inline values are part of the statement text and have no parameter marker.
					if (ParameterType.INLINE.equals(param.getType()))
					{
						continue;
					}

					String strDB2ParamName = stmt.getDB2ParameterName(iParameterNumber);
					if (AcsStringUtil.isValidNonEmptyString(strDB2ParamName))
					{
						param.setName(strDB2ParamName);   // get the DB2 parameter name for displaying in the messages
					}

					int ioMode = pmd.getParameterMode(iParameterNumber);

					if (ioMode == ParameterMetaData.parameterModeIn || ioMode == ParameterMetaData.parameterModeInOut)
					{
						if (ParameterType.NULL.equals(param.getType()))
						{
							stmt.setNull(iParameterNumber, Types.NULL);
						}
						else if (ParameterType.MARKER.equals(param.getType()))
						{
							// A "?" written as the parameter value is bound as the one-character
							// string "?", not left as an unbound marker.
							stmt.setObject(iParameterNumber, PARAMETER_MARKER);
						}
						else
						{
							stmt.setObject(iParameterNumber, param.getValue());
						}
					}

					if (ioMode == ParameterMetaData.parameterModeOut || ioMode == ParameterMetaData.parameterModeInOut)
					{
						// OUT and INOUT parameters are registered with Types.NULL, leaving the
						// driver to choose the type; getObject later returns whatever it decides.
						stmt.registerOutParameter(iParameterNumber, Types.NULL);
					}

					++iParameterNumber;
				}

				logStatement(callStatementParameter);

				setActiveStatement(stmt);

				Calendar startDT = Calendar.getInstance();
				stmt.execute();
				Calendar endDT = Calendar.getInstance();

				// The returned sqlcode
				final String sqlCode = stmt.getObject(1).toString();

				m_rss.getMessages().postOutputMessage("0".equals(sqlCode)  //$NON-NLS-1$
						? MessageType.SUCCESS : MessageType.ERROR,
								Utils.mri(AcsMriKeys_db.MSG_RSS_RETURN_CODE, sqlCode));

				// Output values start at marker 2 because marker 1 is the return value. The loop
				// must skip INLINE entries in the same way as the binding loop, or the markers
				// will not line up.
				iParameterNumber = 2;

				// Get the output parameters
				StringBuilder sbParameterNumSearchFilter = new StringBuilder(250);
				StringBuilder paramRetVal = new StringBuilder();

				for (int i = 0; i < paramValues.size(); ++i)
				{
					// Inline values have already been substituted directly into the SQL statement, skip them.
					if (ParameterType.INLINE.equals(paramValues.get(i).getType()))
					{
						continue;
					}

					int ioMode = pmd.getParameterMode(iParameterNumber);

					if (ioMode == ParameterMetaData.parameterModeOut || ioMode == ParameterMetaData.parameterModeInOut)   // OUT or INOUT
					{
						sbParameterNumSearchFilter.setLength(0);
						// Output parameters are labelled with their 1-based position in the
						// parameter list, counting inline values. The marker number is not used
						// for the label.
						sbParameterNumSearchFilter.append(String.valueOf(i + 1));

						paramRetVal.setLength(0);

						Object obj = stmt.getObject(iParameterNumber);
						if (obj == null)
						{
							processOutputParameterValue(sbParameterNumSearchFilter, obj, paramRetVal);
						}
						else if (obj instanceof AS400JDBCArray)
						{
							Array array = ((Array) obj);
							int baseType = array.getBaseType();
							AcsLogUtil.logFine("Array base type: " + baseType); //$NON-NLS-1$
							String baseTypeName = array.getBaseTypeName();
							AcsLogUtil.logFine("Array type name: " + baseTypeName); //$NON-NLS-1$

							obj = array.getArray();


							Object[] outObjs = ((Object[])obj);

							sbParameterNumSearchFilter.append(" ").append(baseTypeName).append(" [") //$NON-NLS-1$ //$NON-NLS-2$
							.append(String.valueOf(outObjs.length)).append("]  ");  //$NON-NLS-1$

							if (outObjs.length > 0)
							{
								// At most MAX_ARRAY_ELEMENTS (10) elements are shown. A 25-element
								// array is labelled "[25] [1..10]", followed by ten indented
								// lines.
								sbParameterNumSearchFilter.append("[1..").append(outObjs.length>MAX_ARRAY_ELEMENTS ? String.valueOf(MAX_ARRAY_ELEMENTS) : String.valueOf(outObjs.length)).append("]"); //$NON-NLS-1$ //$NON-NLS-2$
							}

							paramRetVal.append("\r\n"); //$NON-NLS-1$

							StringBuilder arrayElem = new StringBuilder(100);
							StringBuilder elemValue = new StringBuilder();

							for (int e=0; (e<outObjs.length) && (e < MAX_ARRAY_ELEMENTS); ++e)
							{
								arrayElem.setLength(0);
								elemValue.setLength(0);

								Object oo = outObjs[e];
								arrayElem.append("\t").append("[ ").append(String.valueOf(e+1)).append(" ] "); //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$
								processOutputParameterValue(arrayElem, oo, elemValue);
								arrayElem.append(" = "); //$NON-NLS-1$

								paramRetVal.append(arrayElem).append(elemValue).append("\r\n"); //$NON-NLS-1$
							}
						}
						else
						{
							processOutputParameterValue(sbParameterNumSearchFilter, obj, paramRetVal);
						}

						String parameterName = paramValues.get(i).name;

						if (AcsStringUtil.isValidNonEmptyString(parameterName))
						{
							m_rss.getMessages().postInfoMessage(Utils.mri(AcsMriKeys_db.MSG_RSS_OUTPUT_PARAMETER_WITH_NAME, sbParameterNumSearchFilter.toString(), parameterName, paramRetVal.toString()));
						}
						else
						{
							m_rss.getMessages().postInfoMessage(Utils.mri(AcsMriKeys_db.MSG_RSS_OUTPUT_PARAMETER, sbParameterNumSearchFilter.toString(), paramRetVal.toString()));
						}

					}

					++iParameterNumber;
				} // for each parameter

				dumpRunInfoToMessageTab(startDT, endDT, stmt);

				if (!processResults(stmt, _pe))
				{
					// No results shown
					Utils.closeStmt(stmt);
				}

				setActiveStatement(null);
			}
			catch (SQLException e)
			{
				setActiveStatement(null);
				Utils.closeStmt(stmt);

				abortEwr();

				rc = false;
				highlightError(_pe, stmt, e);
				postSqlErrorToMessageTab(e);
			}

			return rc;
		}
	}

	/**
	 * Lists the objects referenced by a statement using QSYS2.PARSE_STATEMENT.
	 */
	private boolean runParseStatementCall(ParseEntry _pe)
	{
		synchronized(m_runLock)
		{
			AS400JDBCCallableStatement stmt = null;

			try
			{
				// Releases at or below 7.1.9 get the not-supported message without calling the
				// server.
				if (m_env.getAcsVrm().compareTo(new AcsVRM(7,1,9)) <= 0)
				{
					m_rss.getMessages().postOutputMessage(MessageType.ERROR, Utils.mri(AcsMriKeys_acsmsg.SERVER_DOESNT_SUPPORT_THIS));
					return false;
				}

				String parseClause = "SELECT NAME_TYPE, SCHEMA, NAME, RDB, COLUMN_NAME, USAGE_TYPE FROM TABLE(QSYS2.PARSE_STATEMENT(?,?,?,?)) AS X"; //$NON-NLS-1$
				logStatement(parseClause);
				stmt = (AS400JDBCCallableStatement)m_env.getConnection().prepareCall(parseClause,
						getResultSetType(), ResultSet.CONCUR_READ_ONLY);
				setActiveStatement(stmt);

				Calendar startDT = Calendar.getInstance();

				// Statement text
				stmt.setString(1, _pe.getStatement());

				Properties props = m_env.getConnectionProperties();
				// Naming convention
				stmt.setString(2,
						props.getProperty(
								SettingsFormatPanel.Naming.getPropName(),
								SettingsFormatPanel.Naming.SQL.getPropValue()).equalsIgnoreCase(
										SettingsFormatPanel.Naming.SQL.getPropValue()) ? "*SQL"  : "*SYS"); //$NON-NLS-1$ //$NON-NLS-2$

				// Decimal Separator
				stmt.setString(3,
						props.getProperty(
								SettingsFormatPanel.DecimalSeparator.getPropName(),
								SettingsFormatPanel.DecimalSeparator.DOT.getPropValue()).equalsIgnoreCase(
										SettingsFormatPanel.DecimalSeparator.DOT.getPropValue()) ? "*PERIOD"  : "*COMMA"); //$NON-NLS-1$ //$NON-NLS-2$

				// String Delimiter
				stmt.setString(4, "*APOSTSQL"); //$NON-NLS-1$

				stmt.execute();

				Calendar endDT = Calendar.getInstance();

				dumpRunInfoToMessageTab(startDT, endDT, stmt);

				String sql = Utils.mri(AcsMriKeys_db.TITLE_GENERIC,
						Utils.mri(AcsMriKeys_db.MENUITEM_SHOW_OBJECT_REFERENCES),
						_pe.getStatement());
				String rawSql = Utils.mri(AcsMriKeys_db.TITLE_GENERIC,
						Utils.mri(AcsMriKeys_db.MENUITEM_SHOW_OBJECT_REFERENCES),
						_pe.getBareStatement());
				if (!processResults(stmt, new ParseEntry(sql, rawSql,
						_pe.getBeginIndex(), _pe.getEndIndex(),
						_pe.getTrimmedBeginIndex(), _pe.getTrimmedEndIndex(),
						_pe.getBareBeginIndex(), _pe.isSql())))
				{
					// No results shown
					Utils.closeStmt(stmt);
				}

				setActiveStatement(null);
				return true;
			}
			catch (SQLException e)
			{
				setActiveStatement(null);
				Utils.closeStmt(stmt);

				String sqlState = e.getSQLState();
				// These SQL states, or 42610 with code -418, are taken to mean the function is
				// missing on the server. Only the not-supported text is posted; the statement is
				// not highlighted.
				if (sqlState.equals("42704") || //$NON-NLS-1$
						sqlState.equals("42884") || //$NON-NLS-1$
						(sqlState.equals("42610") && (e.getErrorCode() == -418))) //$NON-NLS-1$
				{
					// The server lacks the PARSE_STATEMENT function
					Utils.logException("Exception preparing the call statement:", e); //$NON-NLS-1$
					AcsLogUtil.logFine("Retry the call statement without preparing"); //$NON-NLS-1$


				String msg;
				AcsVRM acsVrm = m_env.getAcsVrm();
				if (acsVrm.getVersion() == 7 && acsVrm.getRelease() == 2)
					msg = "PTF Group SF99702 level 14 or newer is needed for this function"; //$NON-NLS-1$
				else if (acsVrm.getVersion() == 7 && acsVrm.getRelease() == 3)
					msg = "PTF Group SF99703 level 3 or newer is needed for this function"; //$NON-NLS-1$
				else
					msg = Utils.mri(AcsMriKeys_acsmsg.SERVER_DOESNT_SUPPORT_THIS);

					m_rss.getMessages().postOutputMessage(MessageType.ERROR, msg);
				}
				else
				{
					highlightError(_pe, stmt, e);
					postSqlErrorToMessageTab(e);
				}
				return false;
			}
		}
	}

	private void processOutputParameterValue(StringBuilder _sbParam, Object _obj, StringBuilder _sbParamToString)
	{
		final String strTruncated = "..."; //$NON-NLS-1$
		String strType = ""; //$NON-NLS-1$
		long length = 0;
		boolean bTruncated = false;

		try
		{
			if (_obj == null)
			{
				_sbParamToString.append("<NULL>"); //$NON-NLS-1$
			}
			else if (_obj instanceof Clob)
			{
				Clob lob = (Clob)_obj;
				strType = "CLOB"; //$NON-NLS-1$
				length = lob.length();
				bTruncated = length > MAX_PARM_PREVIEW;
				// A LOB longer than MAX_PARM_PREVIEW (1024) is cut to 1024 units, and the label
				// gains "(preview size / full size TYPE)". Lengths are 1-based positions as in
				// JDBC, and the cast to int is safe because the value is at most 1024 at that
				// point.
				_sbParamToString.append(lob.getSubString(1, bTruncated ? MAX_PARM_PREVIEW : (new Long(length)).intValue()));
			}
			else if (_obj instanceof Blob)
			{
				Blob lob = (Blob)_obj;
				strType = "BLOB"; //$NON-NLS-1$
				length = lob.length();
				bTruncated = length > MAX_PARM_PREVIEW;
				// This appends the byte array's own toString, not its contents.
				_sbParamToString.append(lob.getBytes(1, bTruncated ? MAX_PARM_PREVIEW : (new Long(length)).intValue()).toString());
			}
			else if (_obj instanceof SQLXML)
			{
				SQLXML lob = (SQLXML)_obj;
				strType = "XML"; //$NON-NLS-1$
				String contents = lob.getString();
				length = contents.length();
				bTruncated = length > MAX_PARM_PREVIEW;
				contents = contents.substring(0, bTruncated ? MAX_PARM_PREVIEW : (new Long(length)).intValue());
				_sbParamToString.append(contents);
			}
			else
			{
				String valStr = _obj.toString();
				length = valStr.length();
				bTruncated = length > MAX_PARM_PREVIEW;
				valStr = valStr.substring(0, bTruncated ? MAX_PARM_PREVIEW : (new Long(length)).intValue());
				_sbParamToString.append(valStr);
			}

			if (bTruncated)
			{
				_sbParam.append(" ("); //$NON-NLS-1$
				_sbParam.append(Utils.generateDisplaySize(new BigDecimal(MAX_PARM_PREVIEW), 2));
				_sbParam.append(" / ") //$NON-NLS-1$
				.append(Utils.generateDisplaySize(new BigDecimal(length), 2));
				if (strType != null && strType.length() > 0)
				{
					_sbParam.append(" " + strType); //$NON-NLS-1$
				}
				_sbParam.append(")"); //$NON-NLS-1$
				_sbParamToString.append(strTruncated);
			}
		}
		catch (Exception e)
		{
			Utils.logException("Exception retrieving parameter value", e); //$NON-NLS-1$
			_sbParamToString.append(Utils.mri(AcsMriKeys_db.UNKNOWN));
		}
	}

	/**
	 * Run a CL Command through QSYS2.QCMDEXC.
	 * The server job log is read to obtain the messages issued by the command.
	 */
	private boolean runClCommand(ParseEntry _pe)
	{
		synchronized(m_runLock)
		{
			JobLog jobLog = null;
			byte[] oldestMessageKey = null;
			try
			{
				AcsJob job = m_env.getServerJob();
				jobLog = new JobLog(m_env.getAS400(), job.getJobName(), job.getJobUser(), job.getJobNumber());
				// Records the newest job log key before the command runs, so that only messages
				// the command adds are read afterwards. An empty log falls back to OLDEST.
				jobLog.setStartingMessageKey(MessageQueue.NEWEST);
				QueuedMessage[] qmsgs = jobLog.getMessages(-1, 1);
				oldestMessageKey = qmsgs != null && qmsgs.length > 0 ? qmsgs[0].getKey() : MessageQueue.OLDEST;
			}
			catch (Exception ex)
			{
				Utils.logException("Error getting joblog messages before running command", ex); //$NON-NLS-1$
			}

			Statement stmt = null;
			try
			{
				stmt = m_env.getConnection().createStatement();
			}
			catch (SQLException se)
			{
				postSqlErrorToMessageTab(se);
				return false;
			}

			boolean ok;
			final StringBuilder calledClCmd = new StringBuilder();
			calledClCmd.append("CALL QSYS2" 	//$NON-NLS-1$
					+ m_env.getSeparator() + "QCMDEXC(" 	//$NON-NLS-1$
					+ "'"); 		//$NON-NLS-1$
			// Single quotes are doubled, so the command can be embedded in the QCMDEXC string
			// literal.
			calledClCmd.append(_pe.getBareStatement().replaceAll("'", //$NON-NLS-1$
					"''") //$NON-NLS-1$
					+ "'" //$NON-NLS-1$
					+ ")"); //$NON-NLS-1$

			Calendar startDT = Calendar.getInstance();
			try
			{
				stmt.execute(logStatement(calledClCmd.toString()));
				ok = true;
			}
			catch (Exception e)
			{
				ok = false;
			}
			Calendar endDT = Calendar.getInstance();
			Utils.closeStmt(stmt);

			// Get the messages from the job log
			if (jobLog != null)
			{
				if (oldestMessageKey != null)
				{
					try
					{
						jobLog.setStartingMessageKey(oldestMessageKey);
						// Reads at most 100 messages, starting at the recorded key.
						final QueuedMessage[] qmsgs = jobLog.getMessages(1, 100);
						if (qmsgs != null && qmsgs.length > 0)
						{
							m_rss.getMessages().postJobLogMessages(qmsgs, false);
						}
					}
					catch (Exception ex)
					{
						Utils.logException("Error getting joblog messages after running command", ex); //$NON-NLS-1$
					}
				}

				try    { jobLog.close(); }
				catch (Exception e) { AcsLogUtil.logFine(e); }
			}

			if (ok)
			{
				// The statement has already been closed. Reading its warnings may fail, which
				// dumpRunInfoToMessageTab only logs.
				dumpRunInfoToMessageTab(startDT, endDT, stmt);
			}
			else
			{
				m_rss.highlightError(_pe.getTrimmedBeginIndex(), _pe.getTrimmedEndIndex());
			}

			return ok;
		}
	}

	private String logStatement(String _statement)
	{
		StringBuilder msg = new StringBuilder();
		msg.append(RunSqlScripts.class.getSimpleName()).append(" -> ").append(_statement); //$NON-NLS-1$

		String sMsg = msg.toString();
		AcsLogUtil.logFine(sMsg);

		return _statement;
	}

	/**
	 * @return true if at least one of the types in _types is the parser entries action value.
	 */
	private boolean isStatementType(ParseEntry _pe, String ... _types)
	{
		if (_types == null || _types.length == 0)
		{
			return false;
		}

		String action = ""; //$NON-NLS-1$
		String bareStatement = _pe.getBareStatement();
		if (AcsStringUtil.isAnyValidNonEmptyStrings(bareStatement))
		{
			// The action is the text up to the first blank, compared without regard to case. A
			// CALL written with a tab or newline after it is not recognised.
			int index = bareStatement.indexOf(" "); //$NON-NLS-1$
			action = index == -1 ? bareStatement : bareStatement.substring(0, index);
		}

		for (String str : _types)
		{
			if (action.equalsIgnoreCase(str))
			{
				return true;
			}
		}

		return false;
	}

	private void highlightError(ParseEntry _pe, AS400JDBCStatement _stmt, SQLException se)
	{
		int errPos = 0;
		if (_stmt != null)
		{
			// Try to get the error position from the statement that failed
			try { errPos = _stmt.getPositionOfSyntaxError(); }
			catch (SQLException e1) { /* No problem, couldn't get one */ }
		}
		else if (se != null && se instanceof AS400JDBCSQLSyntaxErrorException)
		{
			// Try to get the error position from the exception
			errPos = ((AS400JDBCSQLSyntaxErrorException)se).getLocationOfSyntaxError();
		}
		final int errorPosition = errPos;

		AcsGuiUtils.runOnEDT(new Runnable() {
			@Override
			public void run()
			{
				int begin = _pe.getTrimmedBeginIndex();
				int end = _pe.getTrimmedEndIndex();

				if (errorPosition > 0)
				{
					// Try to give a more accurate hint
					begin += errorPosition - 1;
					// Now just highlight the one word
					int diff = 0;
					try
					{
						Document doc = m_rss.getScriptEditor().getDocument();

						String text = doc.getText(begin, _pe.getTrimmedEndIndex() - begin);
						Pattern p = Pattern.compile("\\s"); //$NON-NLS-1$
						while ((diff < text.length()) && !p.matcher(text.substring(diff, diff + 1)).matches())
						{
							++diff;
						}
					}
					catch (BadLocationException e) { /*ignore*/ }
					end = begin + diff;
				}

				m_rss.positionCaret(begin);

				m_rss.highlightError(begin, end);
			}
		});
	}

	private void postSqlWarningToMessageTab(SQLWarning _warn)
	{
		AcsLogUtil.logFine(_warn);
		m_rss.getMessages().postOutputMessage(MessageType.WARNING,
				Utils.mri(AcsMriKeys_db.MSG_SQL_ERROR,
						_warn.getSQLState(), _warn.getErrorCode(), _warn.getMessage()));
	}


	private void postSqlErrorToMessageTab(SQLException _sqle)
	{
		AcsLogUtil.logFine(_sqle);
		m_rss.getMessages().postOutputMessage(MessageType.ERROR,
				Utils.mri(AcsMriKeys_db.MSG_SQL_ERROR,
						_sqle.getSQLState(), _sqle.getErrorCode(), _sqle.getMessage()));
		String sqlState = _sqle.getSQLState();
		// These states make the UI switch to the disconnected state.
		if (sqlState.equals("08S01") //$NON-NLS-1$
				|| sqlState.equals("08003")) //$NON-NLS-1$
		{
			m_rss.resetToDisconnectedState(true); // The connection is gone.
		}
	}

	private void dumpRunInfoToMessageTab(Calendar _startDT, Calendar _endDT, Statement _stmt)
	{
		// Check for warnings and post message if any exists
		boolean hasWarning = false;
		if (_stmt != null)
		{
			SQLWarning w = null;
			try
			{
				w = _stmt.getWarnings();
			}
			catch (SQLException ex)
			{
				AcsLogUtil.logFine(ex);
			}
			hasWarning = w != null;
			while (w != null)
			{
				postSqlWarningToMessageTab(w);
				w = w.getNextWarning();
			}
		}

		Locale loc = AcsEnvironment.getEnvironment().getLocale();

		long difference_ms = _endDT.getTime().getTime() -
				_startDT.getTime().getTime();

		String sDisplay = Utils.mri(AcsMriKeys_db.TIME_IN_MILLISECONDS,
				String.format(loc, "%,d", difference_ms)); //$NON-NLS-1$

		// Durations over 60 000 ms also show minutes to 2 decimals; durations over 1000 ms show
		// seconds to 3 decimals. For example, 83 456 ms gives "83,456" ms and 1.39 minutes.
		if (difference_ms > 1000 * 60)
		{
			sDisplay = Utils.mri(AcsMriKeys_db.MSG_RSS_TIME_IN_TWO_UNITS, sDisplay,
					Utils.mri(AcsMriKeys_db.TIME_IN_MINUTES,
							String.format(loc, "%,.2f", (new BigDecimal(difference_ms)).divide(  //$NON-NLS-1$
									new BigDecimal(1000 * 60), 2, RoundingMode.HALF_UP).doubleValue())));
		}
		else if (difference_ms > 1000)
		{
			sDisplay = Utils.mri(AcsMriKeys_db.MSG_RSS_TIME_IN_TWO_UNITS, sDisplay,
					Utils.mri(AcsMriKeys_db.TIME_IN_SECONDS,
							String.format(loc, "%,.3f", (new BigDecimal(difference_ms)).divide( //$NON-NLS-1$
									new BigDecimal(1000), 3, RoundingMode.HALF_UP).doubleValue())));
		}
		String msg = Utils.mri(hasWarning ? AcsMriKeys_db.MSG_STATEMENT_SUCCESSFUL_WITH_WARNINGS :
				AcsMriKeys_db.MSG_STATEMENT_SUCCESSFUL);

		m_rss.getMessages().postOutputMessage(MessageType.SUCCESS,
				Utils.mri(AcsMriKeys_db.MSG_RSS_RUN_INFO, msg, sDisplay));
	}

	/**
	 * @return true if a result set is being shown and the statement must stay open.
	 */
	private boolean processResults(Statement _stmt, final ParseEntry _pe)
	{
		boolean bResultSet = false;
		try
		{
			boolean bMoreResults = true;
			int updateCount = 0;

			// For a non-CALL statement we stop at the first result set.
			// For a CALL statement we go through all of the result sets, loading each one completely.
			AcsLogUtil.logFine("RSS processing ResultSets"); //$NON-NLS-1$
			// For a CALL, every result set is loaded synchronously and the loop goes on to the
			// next one. For other statements it stops at the first result set, which stays open
			// for the table.
			while (bMoreResults)
			{
				ResultSet rs = _stmt.getResultSet();
				updateCount = _stmt.getUpdateCount();
				if (rs != null)
				{
					AcsLogUtil.logFine("RSS got a ResultSet to process"); //$NON-NLS-1$

					SQLWarning w = rs.getWarnings();
					while (w != null)
					{
						postSqlWarningToMessageTab(w);
						w = w.getNextWarning();
					}

					if (m_bHideResults)
					{
						AcsLogUtil.logFine("RSS closing ResultSet since the Hide option is set"); //$NON-NLS-1$
						Utils.closeRS(rs);
					}
					else
					{
						// Even with empty result sets, we do bother to show them.
						final AcsResultSetTable arst = new AcsResultSetTable();
						arst.setAllowUserDumpOnNonSqlException(false);
						arst.setSaveTimestampValueAsIso(true);

						/*
						 * Since we're presenting results from arbitrary queries,
						 * we don't want 'em to be sortable.
						 */
						arst.getTable().setColumnsExpectedToBeSortable(false);

						AcsGuiUtils.runOnEDT(new Runnable() {
							@Override
							public void run()
							{
								m_rss.getFontChooser().addComponentAndUpdate(arst.getTable());
								/*
								 * Disallow row and column selection, allow cell selection.
								 */
								AcsJTable table = arst.getTable();
								table.setRowSelectionAllowed(false);
								table.setColumnSelectionAllowed(false);
								table.setCellSelectionEnabled(true);
							}});

						// Show FOR BIT DATA columns as characters
						arst.setBitDataAsChar(true);


						arst.addErrorListener(new VaErrorListener() {
							@Override
							public void errorOccurred(VaErrorEvent _evt)
							{
								Exception e = _evt.getException();
								if (e != null)
								{
									AcsLogUtil.logFine(e);
									if (e instanceof SQLException)
									{
										postSqlErrorToMessageTab((SQLException)e);
									}
									else
									{
										m_rss.getMessages().postOutputMessage(MessageType.ERROR,
												Utils.mri(AcsMriKeys_db.MSG_ERROR_RETRIEVING_RESULTS, e.getLocalizedMessage()));
									}
								}
							}
						});
						// The second argument is true when extended metadata is off.
						arst.setResultSet(rs, !m_env.isExtendedMetaData());
						arst.setSaveToFileAllowed(m_bEnableSaveResults);

						String strResultsTabTitle = _pe.getTabName();
						if (strResultsTabTitle.length() > RunProcessor.RESULTS_TITLE_MAX_LENGTH)
						{
							strResultsTabTitle = strResultsTabTitle.substring(0, RunProcessor.RESULTS_TITLE_MAX_LENGTH) + "..."; //$NON-NLS-1$
						}

						if (m_bSeparateResultWindow)
						{
							m_rss.showResultsInWindow(arst, strResultsTabTitle, _pe.getTabName());
						}
						else
						{
							m_rss.showResultsAsTab(arst, strResultsTabTitle, _pe.getTabName());
						}

						if (isStatementType(_pe, "CALL"))  //$NON-NLS-1$
						{
							try
							{
								// Process all of the result sets for calls.
								// Not necessary (in fact it's bad) for other types of statements.
								arst.loadAllResultsSynchronously();
							}
							catch (InterruptedException e)
							{
								AcsLogUtil.logFine(e);
							}
						}
						else
						{
							bMoreResults = false;
							bResultSet = true;

							// Hands the table to Visual Explain, so shouldWeLaunchVe can wait for
							// its fetch to finish.
							if (m_runType.isVisualExplain() && m_veDetails != null)
							{
								m_veDetails.resultSetTable = arst;
							}
						}
					}
				}
				else if (updateCount == -1)
				{
					AcsLogUtil.logFine("RSS no ResultSet to process"); //$NON-NLS-1$
					bMoreResults = false;
				}
				else if (updateCount != -1)
				{
					AcsLogUtil.logFine("RSS no ResultSet to process"); //$NON-NLS-1$
					AcsLogUtil.logFine("RSS rows affected = " + updateCount); //$NON-NLS-1$
					bMoreResults = false;

					// Only INSERT, UPDATE, DELETE and MERGE report rows affected. Other statements
					// end the loop quietly.
					if (isStatementType(_pe, "INSERT", "UPDATE", "DELETE", "MERGE"))  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
					{
						m_rss.getMessages().postInfoMessage(
								Utils.mri(AcsMriKeys_db.MSG_RSS_ROWS_AFFECTED, updateCount));
					}
				}

				if (bMoreResults)
				{
					bMoreResults = _stmt.getMoreResults();
				}
			}
			AcsLogUtil.logFine("RSS finished processing results"); //$NON-NLS-1$
		}
		catch (SQLException se)
		{
			AcsLogUtil.logFine(se);
		}

		return bResultSet;
	}

	/**
	 * Types of parameter values extracted from CALL statements.
	 */
	private enum ParameterType
	{
		STRING,
		NUMBER,
		INLINE,      // For values that do not use parameter markers (function calls, inline literals, etc)
		NULL,
		MARKER
	}

	@Copyright(Copyright.COPYRIGHT)
	private class Parameter
	{
		private String name;
		private final String value;
		private ParameterType type = ParameterType.STRING;

		public Parameter(String _value, ParameterType _type)
		{
			this(null, _value, _type);
		}

		public Parameter(String _name, String _value, ParameterType _type)
		{
			value = _value;
			type = _type;
			name = _name;
		}

		@Override
		public String toString()
		{
			return getTraceValue();
		}

		public void setName(String _n)
		{
			name = _n;
		}

		public String getValue()
		{
			return value;
		}

		public ParameterType getType()
		{
			return type;
		}

		public String getTraceValue()
		{
			String strTrace;
			switch (type)
			{
			case STRING:
				strTrace = "\"" + value + "\"";  //$NON-NLS-1$ //$NON-NLS-2$
				break;
			case NUMBER:
				strTrace = value;
				break;
			case INLINE:
				strTrace = "-- Inline value --";  //$NON-NLS-1$
				break;
			case NULL:
				strTrace = "< NULL >";  //$NON-NLS-1$
				break;
			case MARKER:
				strTrace = "?";  //$NON-NLS-1$
				break;
			default:
				strTrace = value;
				break;
			}
			return strTrace;
		}

	}

	/**
	 * Handles the parameters in CALL statements: literal values are replaced by parameter markers.
	 */
	@Copyright(Copyright.COPYRIGHT)
	public class StatementParameterizer
	{
		private String callStatement = null;
		private StringBuilder sbParameterizedStmt = null;
		private String qualifiedProcedureName = null; // procedure name, ends at open parameter parens or end of statement
		private String parmString = null;
		private final ArrayList<Parameter> parameters = new ArrayList<Parameter>();
		private boolean bCommaIsDecimalPoint = false;

		public StatementParameterizer(String _callStatement, boolean _commaIsDecimalPoint)
		{
			callStatement = _callStatement;
			bCommaIsDecimalPoint = _commaIsDecimalPoint;
			sbParameterizedStmt = new StringBuilder(callStatement.length());

			parseStatement();
		}

		/**
		 * Identify the database name of the called procedure.
		 * The name is delimited by the open parenthesis of the parameters.
		 * If there are no parameters, then the name is everything else after the "CALL"
		 * statement marker.
		 * If there is a quote before the first open parenthesis, parentheses between quotes
		 * are taken as part of the procedure name.
		 */
		private void determineProcedureNameInCallStatement()
		{
			int iParamStart = callStatement.indexOf("("); //$NON-NLS-1$
			if (iParamStart == -1)
			{
				// Assumes the text starts with "CALL " (5 characters). This holds for the only
				// caller, which is reached when the first word is CALL.
				qualifiedProcedureName = callStatement.substring(5).trim(); // "CALL"
			}
			else
			{
				int ii = callStatement.indexOf("\""); //$NON-NLS-1$
				if (ii == -1 || ii > iParamStart)
				{
					qualifiedProcedureName = callStatement.substring(5, iParamStart).trim();
				}
				else
				{
					// There were quotes in the statement, try to find the name.
					StringBuilder sbProcName = new StringBuilder(256);
					boolean bIgnoreOpenParen = false;

					// Where's the procedure name?
					for (int index = 5; index < callStatement.length(); ++index) // after "CALL"
					{
						char ch = callStatement.charAt(index);
						if (ch == '"')
						{
							// Toggles on every double quote, so a "(" inside a delimited name such
							// as "MY(PROC)" does not end the name.
							bIgnoreOpenParen = bIgnoreOpenParen ? false : true;
						}
						else if (ch == '(' && !bIgnoreOpenParen)
						{
							// At this point we have accumulated what we believe to be the entire
							// qualified procedure name.
							break;
						}

						sbProcName.append(ch);
					}
					qualifiedProcedureName = sbProcName.toString().trim();
				}
			}
		}

		/**
		 * Read through the CALL statement.
		 *  - If a parameter is directly listed in the SQL statement then leave it alone.
		 *  - If the parameter is a literal, replace it with a parameter marker.
		 */
		private void parseStatement()
		{
			determineProcedureNameInCallStatement();

			// Start with empty builder.
			sbParameterizedStmt.setLength(0);
			// Start with empty list!
			parameters.clear();


			// The parameter list is searched for after the procedure name, so a parenthesis inside
			// a quoted name is not taken for it. The last ")" in the statement is taken as its
			// end.
			int iParamStart = callStatement.indexOf("(", callStatement.indexOf(qualifiedProcedureName) + qualifiedProcedureName.length()); //$NON-NLS-1$
			int iParamEnd = callStatement.lastIndexOf(")"); //$NON-NLS-1$
			// All roads lead to not parsable without proper parentheses.
			if (iParamStart == -1 || iParamEnd == -1)
			{
				// Without a parameter list, the statement is passed on unchanged and no parameters
				// are recorded.
				sbParameterizedStmt.append(callStatement);
				return;
			}

			// Extract just the parameters.  Start after paren and end before closing paren.
			parmString = callStatement.substring(iParamStart+1, iParamEnd).trim();

			// Initialize the parameterized statement buffer
			sbParameterizedStmt.append(callStatement.substring(0, iParamStart + 1));

			// Parse out all the parameters, one at a time.
			for (int ii = 0; ii < parmString.length(); ++ii)
			{
				char ch = parmString.charAt(ii);
				if (isWhitespace(ch))
				{
					sbParameterizedStmt.append(ch);
				}
				else
				{
					ii = parseParameter(ii);
				}
			}

			sbParameterizedStmt.append(")"); //$NON-NLS-1$
			trace();
		}

		/**
		 * Parse the next parameter in the parameter string.
		 * Each parameter will either be a parameter marker, a string literal, a number, a named parameter,
		 * an inline argument, or the special value of <code>NULL</code>.  In all cases except an inline argument,
		 * the parameter marker will be added to the statement in place of the parameter, and a parameter object will be created
		 * to later set the parameter.
		 * In the case of an inline argument that is not the special <code>NULL</code> value, the inline argument
		 * is added to the call statement directly, but in all cases, the offset within the parameter string will
		 * be adjusted to the end of the parameter that was parsed.
		 */
		private int parseParameter(int _startingOffset)
		{
			int newOffset;
			char ch = parmString.charAt(_startingOffset);

			if (ch == '\'')
			{
				newOffset = parseStringParameter(_startingOffset);
			}
			else if (Character.isDigit(ch) || ch == '+' || ch == '-' || (ch=='.' && !bCommaIsDecimalPoint) || (ch==',' && bCommaIsDecimalPoint))
			{
				newOffset = parseNumericParameter(_startingOffset);
			}
			else if (parmString.substring(_startingOffset).matches("[^,]+=>.*"))  //$NON-NLS-1$
			{
				newOffset = parseNamedParameter(_startingOffset);
			}
			else
			{
				newOffset = parseInlineOrSpecialValueParameter(new StringBuilder(), _startingOffset);

			}
			return newOffset;
		}

		/**
		 * Parse a named parameter, introduced with the syntax 'ParameterName => [value]'
		 * Handles embedded commas if bCommaIsDecimalPoint is true.
		 *
		 * Valid examples include:
		 * 	name => 51,  //(number with comma representing decimal)
		 * 	name => 51 , //(number with space and comma and space representing decimal)
		 * 	name => 'string '
		 * 	name => ''
		 * 	name => null
		 * 	name => ?
		 *
		 * When no embedded comma, examples include:
		 *	name => 'string ', //(quoted string with tailing space)
		 *	name => integer,
		 *	name => ''
		 *	name => null
		 *	name => ?
		 *
		 * @param _startingOffset  Start of the parameter
		 * @return index for the last token of the parameter (or the last comma)
		 */
		private int parseNamedParameter(int _startingOffset)
		{
			int cursor = _startingOffset;

			char ch;

			boolean bInStringLiteral = false;
			boolean bStringClosed = false;
			boolean bHasDecimal = false;
			int parenDepth = 0; // support function literals
			StringBuilder sbParam = new StringBuilder();

			for (; cursor < parmString.length(); ++cursor)
			{
				ch = parmString.charAt(cursor);
				// Anything other than whitespace, a comma or ")" after the closing quote means the
				// value is an expression, for example 'a' CONCAT 'b'. The rest is then parsed as
				// an inline value, starting from the text already collected.
				if (bStringClosed && !isWhitespace(ch) && ch != ',' && ch != ')')
				{
					// String is closed but is followed by something other than whitespace, a comma or a closing parenthesis, treat as inline
					System.out.println("Warning! In parseNamedParameter, expecting whitespace, comma or closing parenthesis but found: " + ch + " at " + cursor); //$NON-NLS-1$ //$NON-NLS-2$
					return parseInlineOrSpecialValueParameter(sbParam, cursor);
				}

				sbParam.append(ch);
				if (bInStringLiteral)
				{
					// Still in string literal, we need to find the ending quote.
					if (ch == '\'')
					{
						if (cursor+1 < parmString.length() && parmString.charAt(cursor+1) == '\'')
						{
							// Escaped quote within string, add it and skip over the next one.
							sbParam.append(parmString.charAt(++cursor));
						}
						else
						{
							// The string literal has ended.
							bInStringLiteral = false;
							bStringClosed = true;
						}
					}
				}
				else
				{
					// Not in string, look for start of string, opening parentheses, closing parentheses, or comma.
					if (ch == '\'')
					{
						// The string literal is starting.
						bInStringLiteral = true;
					}
					else if (ch == '(')
					{
						++parenDepth;
					}
					else if (ch == ')')
					{
						--parenDepth;
					}
					else if (ch == ',' && parenDepth == 0)
					{
						// Under comma-decimal, the first bare comma at depth 0 is taken as the
						// decimal point. A second comma, or a comma with whitespace on both sides,
						// ends the parameter: "1,5 , 2" gives 1.5 and then 2.
						if (!bCommaIsDecimalPoint || bHasDecimal)
						{
							break; // Extra comma so we're done for sure.
						}

						// Comma may be part of decimal point number
						// A comma surrounded by whitespace ends the parameter
						if (isWhitespace(parmString.charAt(cursor-1)) &&
								cursor + 1 < parmString.length() && isWhitespace(parmString.charAt(cursor+1)))
						{
							sbParam.append(parmString.charAt(++cursor));
							break;
						}

						bHasDecimal = true;
					}
				}
			}
			// The parameter is last when no comma remains from the cursor onward. In that case no
			// ", " separator follows it in the parameterized text.
			boolean bIsLastParam = !parmString.substring(cursor).contains(","); //$NON-NLS-1$

			// The name is everything before "=>". The value is everything after the first "=>",
			// with a single trailing comma removed. For "p1 => 51, " the name is "p1" and the
			// value is "51".
			String strParamName = sbParam.toString().replaceAll("=>.*", "").trim(); //$NON-NLS-1$ //$NON-NLS-2$
			String value = sbParam.toString().replaceFirst(".*?=>", "").trim().replaceFirst(",$", "").trim(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			String markers = "?";  //$NON-NLS-1$
			if ("NULL".equalsIgnoreCase(value)) //$NON-NLS-1$
			{
				parameters.add(new Parameter(strParamName, null, ParameterType.NULL));
			}
			else if (value.equals(markers))
			{
				parameters.add(new Parameter(strParamName, markers, ParameterType.MARKER));
			}
			else if (value.startsWith("'")) //$NON-NLS-1$
			{
				parameters.add(new Parameter(strParamName, value.replaceFirst("^\\'", "").replaceFirst("\\'$", ""), ParameterType.STRING)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
			else
			{
				// Should be numeric but we first morph the string.
				String sNumValue = bCommaIsDecimalPoint ? value.replaceAll(",",".") : value; //$NON-NLS-1$ //$NON-NLS-2$

				// We either have a number or a function literal which we will validate by
				// converting to a number.  Invalid numbers will become inline values.
				try
				{
					parameters.add(new Parameter(strParamName, ""+Integer.valueOf(sNumValue), ParameterType.NUMBER)); //$NON-NLS-1$
				}
				catch (NumberFormatException ne)
				{
					try
					{
						parameters.add(new Parameter(strParamName, ""+Double.valueOf(sNumValue), ParameterType.NUMBER)); //$NON-NLS-1$
					}
					catch (NumberFormatException nfe)
					{
						parameters.add(new Parameter(strParamName, value, ParameterType.INLINE));
						markers =  value;
					}
				}
			}

			sbParameterizedStmt.append(strParamName + " => " + markers); //$NON-NLS-1$
			if (!bIsLastParam) {
				sbParameterizedStmt.append(", ");  //$NON-NLS-1$
			}

			return cursor;
		}

		/**
		 * Parse a string literal parameter.
		 * Valid examples with comma inside: 'abc, de', 'zy, xw'
		 * Not valid example: 'abc', 'efg'  spurious characters here  (treated as an inline value)
		 *
		 * @param _startingOffset offset of the opening quote
		 * @return offset of the end of the parameter
		 */
		private int parseStringParameter(int _startingOffset)
		{
			int cursor = _startingOffset + 1;   // skip the opening quote

			char ch;

			boolean bStringClosed = false;
			StringBuilder strParamContent = new StringBuilder();

			// We need to find the ending quote for the string, skipping over escaped quotes.
			for (; cursor < parmString.length(); ++cursor)
			{
				ch = parmString.charAt(cursor);
				if (ch == '\'')
				{
					if (cursor+1 < parmString.length() && parmString.charAt(cursor+1) == '\'')
					{
						// Escaped quote within string, add it and skip over the next one.
						strParamContent.append(ch);
						++cursor;
					}
					else
					{
						// Skip over the end single quote.
						++cursor;
						break;
					}
				}
				else
				{
					strParamContent.append(ch);
				}
			}

			// The strParamContent now holds the string literal value of the current parameter.
			// Only whitespace is allowed until a comma is found.
			boolean bFoundComma = false;
			int cursor1 = cursor;
			while (cursor1 < parmString.length()) {
				ch = parmString.charAt(cursor1);
				if (isWhitespace(ch)) {
					++cursor1;
				}
				else if (ch == ',') {
					bFoundComma = true;
					break;
				}
				else {
					// Not a plain string literal, treat as an inline value
					StringBuilder sbValue = new StringBuilder();
					// The literal is rebuilt with its internal quotes doubled again, so the inline
					// text matches what the user typed.
					sbValue.append("'" + strParamContent.toString().replaceAll("'", "''") + "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					return parseInlineOrSpecialValueParameter(sbValue, cursor);
				}
			}

			// Only a literal followed by nothing but whitespace and then a comma or the end of the
			// list becomes a STRING marker. The comma is consumed: the returned offset points at
			// it, and the outer loop's ++ steps past it.
			if (bFoundComma || cursor1 >= parmString.length()) {
				parameters.add(new Parameter(strParamContent.toString(), ParameterType.STRING));
				sbParameterizedStmt.append( "?"); //$NON-NLS-1$
				if (bFoundComma) {
					sbParameterizedStmt.append(" , ");  //$NON-NLS-1$
				}
			}

			return cursor1;
		}

		/*
		 * Valid examples with comma inside: 1, 23, or 1 89 , ...
		 * not valid example: '1  2'
		 *
		 */
		private int parseNumericParameter(int _startingOffset)
		{
			StringBuilder strParamContent = new StringBuilder(); // Works for either comma or period decimal separators

			// A number may start with the decimal comma
			if (parmString.charAt(_startingOffset) == ',' && bCommaIsDecimalPoint) {
				strParamContent.append(".");  //$NON-NLS-1$
			}
			else {
				strParamContent.append(parmString.charAt(_startingOffset));
			}

			int cursor = _startingOffset + 1;
			char ch;

			// Collect the digits and decimal separators of the number.
			for (; cursor < parmString.length(); ++cursor)
			{
				ch = parmString.charAt(cursor);
				if (Character.isDigit(ch) || ch == '.')
				{
					strParamContent.append(ch);
				}
				else if (ch == ',' && bCommaIsDecimalPoint)
				{
					strParamContent.append(".");   //$NON-NLS-1$
				}
				else
				{
					// End of the number.
					break;
				}
			}

			boolean bFoundComma = false;
			int cursor1 = cursor;
			while (cursor1 < parmString.length()) {
				ch = parmString.charAt(cursor1);

				if (isWhitespace(ch)) {
					++cursor1;
				}
				else if (ch == ',') {
					bFoundComma = true;
					break;
				}
				else {
					// Inline the parameter because the previous decoding was wrong.
					if (bCommaIsDecimalPoint && strParamContent.indexOf(".") != -1)
					{
						StringBuilder sbNewValue = new StringBuilder();
						sbNewValue.append(strParamContent.toString().replace('.', ','));
						strParamContent.setLength(0);
						strParamContent.append(sbNewValue);
					}

					return parseInlineOrSpecialValueParameter(strParamContent, cursor);
				}
			}

			if (bFoundComma || cursor1 >= parmString.length()) {
				parameters.add(new Parameter(strParamContent.toString(), ParameterType.NUMBER));
				sbParameterizedStmt.append( "?"); //$NON-NLS-1$
				if (bFoundComma) {
					sbParameterizedStmt.append(" , ");  //$NON-NLS-1$
				}
			}

			return cursor1;
		}

		private int parseInlineOrSpecialValueParameter(StringBuilder _sbInlineValue, int _startingOffset)
		{
			char ch;

			// Find the end of the inline value, skipping over quoted strings and nested parentheses.
			int cursor = _startingOffset;
			boolean bInQuotes = false;
			int parentheses = 0; // support function literals

			for (; cursor < parmString.length(); ++cursor)
			{
				ch = parmString.charAt(cursor);
				_sbInlineValue.append(ch);

				if (bInQuotes)
				{
					if (ch == '\'')
					{
						if (cursor+1 < parmString.length() && parmString.charAt(cursor+1) == '\'')
						{
							// Escaped quote within string, add it and skip over the next one.
							_sbInlineValue.append(parmString.charAt(++cursor));
						}
						else
						{
							bInQuotes = false;
						}
					}
				}
				else
				{
					if (ch == '\'')
					{
						bInQuotes = true;
					}
					else if (ch == '(')
					{
						++parentheses;
					}
					else if (ch == ')')
					{
						--parentheses;
					}
					else if (ch == ',' && parentheses == 0)
					{
						if (!bCommaIsDecimalPoint)
						{
							break;
						}

						// Comma may be part of decimal point number

						// Check for surrounding spaces
						if (isWhitespace(parmString.charAt(cursor-1)) && cursor + 1 < parmString.length() &&
								isWhitespace(parmString.charAt(cursor+1)))
						{
							_sbInlineValue.append(parmString.charAt(++cursor));
							break;   // Extra comma so we're done
						}
						// A comma without surrounding whitespace is part of a decimal number so fall through
					}
				}
			}

			if (parameterizeIfSpecialValue(_sbInlineValue.toString(), "NULL", ParameterType.NULL)) //$NON-NLS-1$
			{
				// It's a null parameter
			}
			else if (parameterizeIfSpecialValue(_sbInlineValue.toString(), "?", ParameterType.MARKER)) //$NON-NLS-1$
			{
				// It's a marker parameter
			}
			else
			{
				// Just a plain old inline value parameter!!!
				parameters.add(new Parameter(null, ParameterType.INLINE));
				sbParameterizedStmt.append(_sbInlineValue);
			}

			return cursor;
		}

		private boolean parameterizeIfSpecialValue(String _testStr, String _specialValue, ParameterType _pt)
		{
			if (AcsStringUtil.isNullOrEmptyString(_specialValue))
			{
				return false;
			}

			String searchFor = _specialValue.toUpperCase(Locale.ENGLISH);

			// Parentheses and commas are blanked out before comparing, so "NULL", "(null)" and "
			// NULL ," all count as the special value. Only plain NULL or ? qualify.
			if (_testStr
					.replace('(', ' ')
					.replace(')', ' ')
					.replace(',', ' ')
					.trim().toUpperCase(Locale.ENGLISH).equals(searchFor))
			{
				parameters.add(new Parameter(null, _pt));
				sbParameterizedStmt.append(" ? ");  //$NON-NLS-1$
				// If the scanned text consumed the separating comma, it is written back after the
				// marker so that the parameters stay separated.
				if (_testStr.indexOf(",") != -1) { //NOI18N
					sbParameterizedStmt.append(", ");  //$NON-NLS-1$
				}
				return true;
			}
			else
			{
				return false;
			}
		}

		private boolean isWhitespace(char c)
		{
			// Control characters count as whitespace too.
			return ((c <= ' ')); //NOI18N
		}

		/* Accessors */
		public ArrayList<Parameter> getParameters()
		{
			return parameters;
		}

		public String getParameterizedStatement()
		{
			return sbParameterizedStmt.toString();
		}

		public void trace()
		{
			AcsLogUtil.logFine("-----------------------------------------------------------------------"); //$NON-NLS-1$
			AcsLogUtil.logFine("Parameterized CALL statement: " + getParameterizedStatement()); //$NON-NLS-1$
			if (parameters.size() == 0)
			{
				AcsLogUtil.logFine("No replacement parameters"); //$NON-NLS-1$
			}
			else
			{
				AcsLogUtil.logFine("Replacement parameter values:"); //$NON-NLS-1$
				int count = 0;
				for (Parameter sp : parameters)
				{
					AcsLogUtil.logFine("Parameter " + String.valueOf(++count) + ":   " + sp.getTraceValue()); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
			AcsLogUtil.logFine("-----------------------------------------------------------------------"); //$NON-NLS-1$
		}
	}

	public void showPendingVe()
	{
		// Only a pending Visual Explain can be switched to show or cancelled; otherwise these
		// calls do nothing.
		if (m_runType.isVisualExplain() && m_veDetails != null && m_veDetails.bPendingVe)
		{
			m_veDetails.bShowPendingVe = true;
			m_veDetails.bPendingVe = false;
		}
	}

	public void cancelPendingVe()
	{
		if (m_runType.isVisualExplain() && m_veDetails != null && m_veDetails.bPendingVe)
		{
			m_veDetails.bShowPendingVe = false;
			m_veDetails.bPendingVe = false;
		}
	}

	private void abortEwr()
	{
		if (m_veDetails != null)
		{
			m_veDetails.abortEwr();
		}
	}

	/**
	 * Manages Visual Explain.  Used for the lifetime of running Visual Explain.
	 */
	@Copyright(Copyright.COPYRIGHT)
	private class VeDetails
	{
		private final DBEnvironment env;
		private final String statement;  // bare statement to look for in the monitor

		private final ControlFileManager cfm;
		private AcsResultSetTable resultSetTable;
		private DBMonitor monitor;
		private boolean bSharingUserMonitor = false;

		private boolean bInitiatedQaqqiniOverride = false;
		private boolean bTurnOffDebugDuringCleanup = false;

		private boolean bShowOptimizerMessages = false;
		private boolean bGraphDetailFull = false;
		private boolean bAttributeDetailFull = false;
		private boolean bPendingVe = false;
		private boolean bShowPendingVe = false;

		private ArrayList<QaqqiniOption> previousQaqqiniOptions = null;

		private int startMessageIndex = 0;
		private int endMessageIndex = 0;
		private JobLog jobLog = null;

		private EWRThread ewrThread = null;

		public VeDetails(String _sql, DBEnvironment _env)
		{
			env = _env;
			statement = _sql;

			cfm = new ControlFileManager(env);

			VisualExplainMenu veMenu = m_rss.m_menu.veMenu;
			bShowOptimizerMessages = veMenu.isShowOptimizerMessages();
			bGraphDetailFull = veMenu.isGraphDetailFull();
			bAttributeDetailFull = veMenu.isAttributeDetailFull();
		}

		public void setupBeforeRunningStatement() throws Exception
		{
			// Our DBMonitor comes from one of two places: us or someone else.
			// If we use a DBMonitor that someone else owns then we need to note it here
			// so we leave it alone when tearing down at end of execution.

			env.setConnectionUsedForInternalStatements();

			if (RunType.EXPLAIN_WHILE_RUNNING.equals(m_runType))
			{
				ewrThread = new EWRThread();
				ewrThread.start();
			}
			else
			{
				DBMonitor sharedMonitor = m_rss.getUserInitiatedMonitor();
				if (sharedMonitor != null)
				{
					monitor = sharedMonitor;
					bSharingUserMonitor = true;
				}
				else
				{
					// Start a monitor just for use during visual explain!!!
					final String monitorName = PerformanceData.generateUniqueName(env);
					cfm.startMonitor(monitorName, "QUSRSYS", null, env.getServerJob()); //$NON-NLS-1$

					monitor = (DBMonitor)PerformanceData.lookup(monitorName, false, env);
					monitor.lockDataFile(env);
				}
			}

			// Temporarily change QAQQINI settings.
			// Because there is only one QAQQINI per job, we have to clean this up.
			if (!env.isFullOpen() || RunType.EXPLAIN.equals(m_runType))
			{
				// Save off current information before plowing ahead and changing the values
				if (!env.isQaqqiniOverridden())
				{
					bInitiatedQaqqiniOverride = env.overrideQaqqini();
				}
				else
				{
					// We need to know what the old setting was.
					// Lookup now and restore at end of each statement running!!!!!
					ResultSet rs = null;
					try
					{
						String strQuery = "SELECT QQPARM, QQVAL FROM QTEMP" + env.getSeparator() + "QAQQINI"; //$NON-NLS-1$ //$NON-NLS-2$
						AcsLogUtil.logFine("Lookup previous QAQQINI settings: " + strQuery); //$NON-NLS-1$
						Statement stmt = env.getConnection().createStatement();
						rs = stmt.executeQuery(strQuery);

						previousQaqqiniOptions = new ArrayList<QaqqiniOption>();

						while (rs.next())
						{
							final String parm = rs.getString(1);
							final String val = rs.getString(2);

							if (AcsStringUtil.isAllValidNonEmptyStrings(parm, val))
							{
								previousQaqqiniOptions.add(new QaqqiniOption(parm, val));
							}
						}
					}
					catch (Exception ex)
					{
						Utils.logException("Failed to determine previous QAQQINI settings", ex); //$NON-NLS-1$
					}
					finally
					{
						Utils.closeRSandStmt(rs);
					}
				}
			}

			if (!env.isFullOpen())
			{
				// Applies only when the connection is not a full open, so that the query stays
				// open long enough to be captured.
				env.changeQaqqiniValue("OPEN_CURSOR_THRESHOLD", "-1"); //$NON-NLS-1$ //$NON-NLS-2$
			}

			// Turn off debug
			if (!m_bIncludeDebugMessages)
			{
				bTurnOffDebugDuringCleanup = m_rss.startDebug(false);
			}

			if (RunType.EXPLAIN.equals(m_runType))
			{
				env.changeQaqqiniValue("QUERY_TIME_LIMIT", "0"); //$NON-NLS-1$ //$NON-NLS-2$
			}

			startMessageIndex = getJoblogMessageCount();  // Starting job log index for Visual Explain
		}

		public void tearDownAfterRunningStatement(boolean _bRanQuery, boolean _bNeverMind) throws Exception
		{
			if (RunType.EXPLAIN_WHILE_RUNNING.equals(m_runType) && ewrThread != null)
			{
				try
				{
					if (_bRanQuery)
					{
						/*
						 * Usually the Explain while running thread exits soon after the query finishes.
						 * Don't wait for it forever, continue on if we wait long enough.
						 */
						for (int ii=0; (ii<120) && (ewrThread != null) && ewrThread.isAlive(); ++ii)
						{
							AcsLogUtil.logFine("EWRThread[" + ewrThread + "] is alive, sleep 500..."); //$NON-NLS-1$ //$NON-NLS-2$
							Thread.sleep(500);
						}
						AcsLogUtil.logFine((ewrThread != null) && ewrThread.isAlive() ? "EWRThread still running but we waited a minute so we're done." : "EWRThread completed"); //$NON-NLS-1$ //$NON-NLS-2$
					}
					else
					{
						if (ewrThread != null)
						{
							ewrThread.abort();
						}
					}
				}
				catch (Exception e1)
				{
					e1.printStackTrace();
				}
			}

			int messageCount = getJoblogMessageCount();
			// The range of job log messages for Visual Explain ends at the last new message. If no
			// message was added, it collapses to the start index.
			endMessageIndex = messageCount > startMessageIndex ? messageCount-1 : startMessageIndex;  // Ending job log index for Visual Explain

			// Clean up QAQQINI settings.
			env.setConnectionUsedForInternalStatements();
			// The override is always reset. If this statement did not start it, the override is
			// re-established and the values saved before the run are written back, because a job
			// has only one QAQQINI.
			env.resetQaqqiniOverride();
			if (!bInitiatedQaqqiniOverride)
			{
				env.overrideQaqqini();

				// QAQQINI was overridden before we altered the settings,
				// so restore all of the original QAQQINI settings!!!!!
				if (previousQaqqiniOptions != null)
				{
					for (QaqqiniOption qo : previousQaqqiniOptions)
					{
						env.changeQaqqiniValue(qo.getKey(), qo.getValue());
					}
				}
			}

			if (bTurnOffDebugDuringCleanup)
			{
				m_rss.endDebug(false);
			}

			// Clean things up we definitely started for this one statement.
			// Do not end a monitor we share with the user.
			if (!RunType.EXPLAIN_WHILE_RUNNING.equals(m_runType) &&
					!bSharingUserMonitor)
			{
				cfm.endMonitor(monitor);
			}

			// When Visual Explain will not be launched, the temporary monitor is released and
			// deleted now. Otherwise launchVe or the statements window releases it later.
			if (_bNeverMind)
			{
				// Visual Explain won't be launched, so clean up now.
				cleanup();
			}
		}

		private int getJoblogMessageCount()
		{
			int count = 0;
			try
			{
				if (jobLog == null)
				{
					jobLog = env.getServerJob().getJobLog(env, true);
				}
				else
				{
					jobLog.load();
				}
				count = jobLog.getLength();
			}
			catch (Exception e1)
			{
				AcsLogUtil.logFine("Failed to retrieve job log: " + e1.getMessage()); //$NON-NLS-1$
			}
			return count;
		}

		public void abortEwr()
		{
			if (ewrThread != null)
			{
				ewrThread.abort();
			}
		}

		/**
		 * For Run and Explain with full graph detail, waits until all rows have been fetched
		 * or the user cancels before Visual Explain is launched.
		 * @return true if we should show Visual Explain, false to skip it!
		 * @throws Exception
		 */
		public boolean shouldWeLaunchVe() throws Exception
		{
			boolean rc;
			if (RunType.EXPLAIN_WHILE_RUNNING.equals(m_runType))
			{
				rc = false;
			}
			else if (!RunType.RUN_AND_EXPLAIN.equals(m_runType) || !bGraphDetailFull)
			{
				rc = true;
			}
			else
			{
				// Wait until all rows are fetched or the user cancels.
				if (resultSetTable != null &&
						!((VaResultSetModel)resultSetTable.getTable().getModel()).isDoneFetching())
				{
					setPendingVe(true);

					// Polls every 250 ms until fetching finishes, the fetch is cancelled, or
					// bPendingVe is cleared from another thread by showPendingVe or
					// cancelPendingVe.
					while (bPendingVe &&
							!((VaResultSetModel)resultSetTable.getTable().getModel()).isDoneFetching() &&
							!((VaResultSetModel)resultSetTable.getTable().getModel()).isCancelled())
					{
						Thread.sleep(250);
					}

					if (((VaResultSetModel)resultSetTable.getTable().getModel()).isDoneFetching())
					{
						// All rows fetched so show Visual Explain
						bShowPendingVe = true;
					}

					setPendingVe(false);

					// A set bShowPendingVe means Visual Explain will run, so the result table is
					// closed first.
					if (bShowPendingVe)
					{
						resultSetTable.close();
					}
					rc = bShowPendingVe;
				}
				else
				{
					rc = true;
				}
			}

			return rc;
		}

		public void launchVe() throws Exception
		{
			if (RunType.EXPLAIN_WHILE_RUNNING.equals(m_runType) || monitor == null)
			{
				AcsLogUtil.logSevere("launchVe called for Explain While Running"); //$NON-NLS-1$
			}

			byte[] stmtID = monitor == null ? null : getStatementId();
			if (stmtID == null)
			{
				String strMessage = "";  //$NON-NLS-1$
				if (!env.isFullOpen() && !RunType.EXPLAIN_WHILE_RUNNING.equals(m_runType) && monitor != null)
				{
					strMessage = Utils.mri(AcsMriKeys_db.MSG_RSS_NO_VE_BECAUSE_OF_QUERY_OPEN_TIME);
					strMessage = Utils.mri(AcsMriKeys_db.MSG_RSS_CANNOT_SHOW_VE) + "\r\n\r\n" + strMessage;  //$NON-NLS-1$
				}
				else
				{
					strMessage = Utils.mri(AcsMriKeys_db.MSG_RSS_CANNOT_SHOW_VE);
				}

				// The statement could not be found in the monitor.
				AcsMsgUtil.msg(m_rss,
						new AcsMessage[] { new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, strMessage) });
			}
			else
			{
				// The index adviser options are enabled only when the monitor is private to this
				// run.
				boolean indexAdviser = !bSharingUserMonitor;
				VisualExplain.launch(RunType.EXPLAIN.equals(m_runType) ? VisualExplain.Operation.EXPLAIN_ONLY : VisualExplain.Operation.EXPLAIN,
						env, VisualExplain.EnvironmentOption.SHARE_IF_POSSIBLE,
						monitor, m_rss,
						stmtID,
						statement, indexAdviser,
						indexAdviser, indexAdviser, indexAdviser,
						bShowOptimizerMessages, bGraphDetailFull, bAttributeDetailFull,
						true, startMessageIndex, endMessageIndex);
			}

			if (monitor != null)
			{
				monitor.unlockDataFile(env);
			}
		}

		public void setPendingVe(boolean _ped)
		{
			bPendingVe = _ped;
			if (resultSetTable == null)
			{
				return;
			}
			AcsJTable tbl = resultSetTable.getTable();
			tbl.setGridColor(bPendingVe ? Color.ORANGE : Color.GRAY);
			tbl.setForeground(bPendingVe ? Color.BLUE : Color.BLACK);
			tbl.setBackground(bPendingVe ? Color.LIGHT_GRAY : Color.WHITE);

			if (bPendingVe)
			{
				m_rss.setPendingVe();
			}
			else
			{
				m_rss.clearPendingVe();
			}
		}

		public void cleanup()
		{
			// Clean up all of the things we start before running and ending only after Ve is done
			if (monitor != null && !bSharingUserMonitor)
			{
				monitor.unlockDataFile(env);
				try
				{
					if (monitor != null && monitor.isTemporary())
					{
						cfm.delete(monitor, true);
					}
				}
				catch (Exception ex)
				{
					Utils.logException("Failed to delete temporary VE monitor", ex); //$NON-NLS-1$
				}
				monitor = null;
			}
			ewrThread = null;
		}

		/**
		 * Get contents of the QQJFLD field for the statement, looked up in the monitor data.
		 */
		private byte[] getStatementId() throws Exception
		{
			ResultSet rs = null;
			int qqjfld = 0;      // qqjfld
			int stmtText = 0;    // statement text
			int qqustm_p = 0;    // timestamp

			// From V6R1M0 the rows come back ordered with ORDER BY 1 DESC. Earlier releases are
			// positioned after the last row; they are still read with next(), not walked backward.
			if (env.atVRMOrHigher(Constants.V6R1M0))
			{
				rs = ShowStmtsSPCaller.getStatementsFromPerformanceData(env, monitor, new ShowStmtsFilter(), "ORDER BY 1 DESC"); //$NON-NLS-1$
			}
			else
			{
				rs = ShowStmtsSPCaller.getStatementsFromPerformanceData(env, monitor, new ShowStmtsFilter(), null);
			}

			ResultSetMetaData rsmd = rs.getMetaData();
			for (int ii=1; ii<=rsmd.getColumnCount(); ++ii)
			{
				// Picks the first QQJFLD, the first TIMESTAMP and the first CLOB column by
				// position, since there can be more than one of the last two.
				if (rsmd.getColumnName(ii).equals("QQJFLD") && qqjfld == 0)  //$NON-NLS-1$
				{
					qqjfld = ii;
				}
				else if (rsmd.getColumnType(ii) == Types.TIMESTAMP &&
						qqustm_p == 0) // there still may be more than one timestamp column
				{
					qqustm_p = ii;
				}
				else if (rsmd.getColumnType(ii) == Types.CLOB &&
						stmtText == 0) // there still may be more than one CLOB column

				{
					stmtText = ii;
				}
			}
			AcsLogUtil.logFine("Join field column: " + qqjfld); //$NON-NLS-1$
			AcsLogUtil.logFine("Timestamp column: " + qqustm_p); //$NON-NLS-1$
			AcsLogUtil.logFine("Statement text column: " + stmtText); //$NON-NLS-1$

			if (env.atVRMOrHigher(Constants.V6R1M0))
			{
				// Rows are already ordered by the query
			}
			else
			{
				rs.afterLast();
			}
			final String fStmt = statement;
			AcsLogUtil.logFine("Statement to find:" + fStmt); //$NON-NLS-1$

			// Trim off all of the spaces so it works....
			final String fStmtNoSpaces = removeAllWhitespace(fStmt, true);
			AcsLogUtil.logFine("Statement to find (no white space):" + fStmtNoSpaces); //$NON-NLS-1$
			byte[] qqjfldOut = null;

			// For a CREATE TABLE statement that isn't found, look for a REFRESH TABLE statement,
			// since the table could be an MQT.
			final String CREATE_TABLE = "createtable"; //$NON-NLS-1$
			// Compares the first 11 characters of the whitespace-free text with "createtable". If
			// no match is found, the search is repeated for "refreshtable".
			boolean bCreateTable = fStmtNoSpaces.length() < CREATE_TABLE.length() ? false : CREATE_TABLE.equalsIgnoreCase(fStmtNoSpaces.substring(0, CREATE_TABLE.length()));

			qqjfldOut = walkThroughPerformanceData(rs, fStmtNoSpaces, qqjfld, stmtText, qqustm_p);

			if (qqjfldOut == null && bCreateTable)
			{
				// See if there is a REFRESH TABLE statement that would match
				// this CREATE TABLE statement.
				AcsLogUtil.logFine("Statement not found in monitor."); //$NON-NLS-1$
				AcsLogUtil.logFine("Since this is a CREATE TABLE, it could be for an MQT so try to look for a REFRESH TABLE statement."); //$NON-NLS-1$

				final String REFRESH_TABLE = "refreshtable"; //$NON-NLS-1$

				AcsLogUtil.logFine("Statement to find (no white space):" + REFRESH_TABLE); //$NON-NLS-1$
				// The cursor is positioned after the last row again, unless the release is exactly
				// V6R1M0. The first walk has already moved the cursor.
				if (!env.atExactVRM(Constants.V6R1M0))
				{
					rs.afterLast();
				}

				qqjfldOut = walkThroughPerformanceData(rs, REFRESH_TABLE, qqjfld, stmtText, qqustm_p);
			}

			Utils.closeRSandStmt(rs);

			return qqjfldOut;
		}

		/**
		 * Walk through the information retrieved from the monitor.  Compare the contents of the query
		 * to the query you passed in to explain in the editor and if they match then return the QQJFLD field, the join parameter.
		 */
		private byte[] walkThroughPerformanceData(ResultSet rs, String fStmtNoSpaces, int qqjfld, int stmtText, int qqustm_p) throws Exception
		{
			String nonSpaceStatementFromMonitor, nonSpaceStatementToFind;

			byte[] qqjfldOut = null;
			while (rs.next())
			{
				final String stmtFromMonitor = rs.getString(stmtText);
				AcsLogUtil.logFine("Statement from monitor file: " + stmtFromMonitor); //$NON-NLS-1$
				AcsLogUtil.logFine("QQJFLD for statement from monitor file: " + Utils.bytesToHexString(rs.getBytes(qqjfld))); //$NON-NLS-1$

				// Once we trim off all the spaces we compare only as many characters
				// as the shorter of the two statements has.
				nonSpaceStatementFromMonitor = removeAllWhitespace(stmtFromMonitor, false);
				nonSpaceStatementToFind = fStmtNoSpaces;

				// If we have a parameter marker
				// then only search for up to that many characters.
				int paramLoc = nonSpaceStatementFromMonitor.indexOf('?');
				if (paramLoc != -1)
				{
					nonSpaceStatementFromMonitor = nonSpaceStatementFromMonitor.substring(0, paramLoc);
				}

				if (nonSpaceStatementFromMonitor.length() > nonSpaceStatementToFind.length())
				{
					nonSpaceStatementFromMonitor = nonSpaceStatementFromMonitor.substring(0, nonSpaceStatementToFind.length());
				}
				else if (nonSpaceStatementFromMonitor.length() < nonSpaceStatementToFind.length())
				{
					nonSpaceStatementToFind = nonSpaceStatementToFind.substring(0, nonSpaceStatementFromMonitor.length());
				}

				AcsLogUtil.logFine("Modified statement from monitor file: " + nonSpaceStatementFromMonitor); //$NON-NLS-1$
				AcsLogUtil.logFine("Modified statement to find: " + nonSpaceStatementToFind); //$NON-NLS-1$

				if (nonSpaceStatementToFind.equalsIgnoreCase(nonSpaceStatementFromMonitor))
				{
					qqjfldOut = rs.getBytes(qqjfld);

					AcsLogUtil.logFine("Found user statement.  QQJFLD: " + Utils.bytesToHexString(qqjfldOut)); //$NON-NLS-1$
					break;
				}
			}

			return qqjfldOut;
		}

		/**
		 * Remove all the white space from the statement, including regular spaces, tabs, carriage returns and new line characters.
		 * A leading "?=" is removed too.
		 * @param _statement The statement to be manipulated
		 * @param _bJDParse  If true, calls JDEscapeClause.parse() to remove vendor escape sequences properly
		 * @return the statement without white space
		 */
		private String removeAllWhitespace(String _statement, boolean _bJDParse)
		{
			String strCopy = _statement;

			if (_bJDParse)
			{
				// Escape sequences are removed through the driver's own parser, called by
				// reflection. If that fails, the text is kept as it is and only logged.
				if (_statement.indexOf("{") >= 0) { //$NON-NLS-1$
					// Remove the vendor escape sequences through the driver's own parser
					try {
						Class jdecClass = Class.forName("com.ibm.as400.access.JDEscapeClause"); //$NON-NLS-1$
						Method parseMethod = jdecClass.getDeclaredMethod("parse", new Class[] { String.class, String.class, int.class }); //$NON-NLS-1$
						parseMethod.setAccessible(true);
						strCopy = (String)parseMethod.invoke(jdecClass, _statement, env.getDecimalSeparator(), env.getVrm());
					} catch (Exception ex) {
						Utils.logException("Error removing escape sequences from statement", ex); //$NON-NLS-1$
					}

				}
			}
			// Drops a leading "?=", so the return-value marker form of a CALL still matches the
			// monitor text.
			if (strCopy.startsWith("?=")) //$NON-NLS-1$
			{
				strCopy = strCopy.substring(2);
			}
			Pattern whiteSpace = Pattern.compile("[ \t\n\r]+"); //$NON-NLS-1$
			Matcher matcher = whiteSpace.matcher(strCopy);
			strCopy = matcher.replaceAll(""); //$NON-NLS-1$

			return strCopy;
		}

		private class QaqqiniOption extends AcsPair<String, String>
		{
			public QaqqiniOption(String _key, String _value)
			{
				super(_key, _value);
			}
		}
	}

	/**
	 * Shows the statements collected by the monitor for a CALL statement, since Visual Explain can't show them.
	 */
	@Copyright(Copyright.COPYRIGHT)
	private class VeShowStatements extends AcsJFrame
	{
		private final DisplaySettings m_displaySettings = new DisplaySettings(getClass(),
				900, 350, 600, 200);

		public VeShowStatements(AcsSqlParser.ParseEntry _tm)
		{
			super(m_rss);

			setTitle(Utils.mri(AcsMriKeys_db.STATEMENTS) + " " //$NON-NLS-1$
					+ "-" + " " //$NON-NLS-1$ //$NON-NLS-2$
					+ _tm.getTabName());

			DBEnvironment privateConnectionEnv = null;

			boolean bPrivateEnv = false;
			try
			{
				privateConnectionEnv = DBEnvironment.newInstance(m_env.getSystemConfig(),
						m_env.getDatabaseName(), m_rss);
				privateConnectionEnv.getConnectionProperties().setProperty("extended metadata", Constants.TRUE_STR); //$NON-NLS-1$
				privateConnectionEnv.getConnectionProperties().setProperty("translate binary", Constants.FALSE_STR); //$NON-NLS-1$
				bPrivateEnv = true;
			}
			catch (Exception e)
			{
				Utils.logException("Failed to get private connection for Show Statements", e); //$NON-NLS-1$
			}

			ShowStmtsResultsPanel showStatementsPanel = new ShowStmtsResultsPanel(null, privateConnectionEnv != null ? privateConnectionEnv : m_env, m_veDetails.monitor, new ShowStmtsFilter());

			// The window must not delete the monitor; cleanup in VeDetails owns that.
			showStatementsPanel.setAllowVeToDeleteUnsavedTempMonitor(false);  // leave the monitor alone!

			this.setLayout(new GridLayout(1, 1));
			this.add(showStatementsPanel);

			m_displaySettings.applyTo(this);
			showStatementsPanel.showData(!bPrivateEnv);
		}

		@Override
		public void dispose()
		{
			m_displaySettings.save(this);
			super.dispose();
			// Closing the statements window releases and deletes the temporary monitor.
			m_veDetails.cleanup();
		}

	}

	private class EntryDetail
	{
		ParseEntry pe = null;
		private Position begin = null;
		private Position end = null;
		private Position trimmedBegin = null;
		private Position trimmedEnd = null;

		public EntryDetail(ParseEntry _pe, Document _doc) throws Exception
		{
			pe = _pe;
			// We create position information for our location.
			begin = _doc.createPosition(pe.getBeginIndex());
			end = _doc.createPosition(pe.getEndIndex());
			trimmedBegin = _doc.createPosition(pe.getTrimmedBeginIndex());
			trimmedEnd = _doc.createPosition(pe.getTrimmedEndIndex());
		}

		public int getBegin()
		{
			return begin.getOffset();
		}
		public int getEnd()
		{
			return end.getOffset();
		}
		public int getTrimmedBegin()
		{
			return trimmedBegin.getOffset();
		}
		public int getTrimmedEnd()
		{
			return trimmedEnd.getOffset();
		}

		public void highlight()
		{
			ParseEntry pe2 = new ParseEntry(pe.getStatement(), pe.getBareStatement(),
					getBegin(), getEnd(),
					getTrimmedBegin(), getTrimmedEnd(),
					pe.getBareBeginIndex(), pe.isSql());
			m_rss.highlightStatement(pe2);
		}
	}

	public void promptSelected()
	{
		AcsGuiUtils.runOnEDT(new Runnable() {
			@Override
			public void run()
			{
				final String script = prepareForProcessing(RunType.PROMPT_SELECTED);
				if (AcsStringUtil.isNullOrEmptyString(script))
				{
					return;
				}
				startProcessing();

				Document doc = m_rss.getScriptEditor().getDocument();
				int rsStart = m_rss.getScriptEditor().getSelectionStart();
				int rsEnd = m_rss.getScriptEditor().getSelectionEnd();

				ArrayList<EntryDetail> detailList = new ArrayList<EntryDetail>();
				EntryDetail nextPe = null;

				for (ParseEntry pe : parseScript(script))
				{
					try
					{
						if (pe.withinSelection(rsStart, rsEnd) && pe.getBareStatement().length() > 0)
						{
							detailList.add(new EntryDetail(pe, doc));
						}
						else
						{
							if (detailList.size() > 0)
							{
								if (nextPe == null)
								{
									nextPe = new EntryDetail(pe, doc);
								}
							}
						}
					}
					catch (Exception e)
					{
						AcsLogUtil.logSevere(e);
					}
				}

				try
				{
					if (detailList.size() == 0)
					{
						m_rss.getMessages().postOutputMessage(MessageType.ERROR, Utils.mri(AcsMriKeys_db.MSG_RSS_NO_STATEMENT_SELECTED));
						return;
					}

					// Prompting only works for CL; complain once about any other statements.
					boolean bDone = false;
					for (EntryDetail ed : detailList)
					{
						ParseEntry pe = ed.pe;
						ed.highlight();

						if (pe.isCl())
						{
							CommandPrompter prompter = new CommandPrompter(m_rss, m_env.getAS400(), pe.getBareStatement());

							// Any non-zero result from the dialog leaves the command unchanged.
							if (prompter.showDialog() != 0)
							{
								continue;
							}

							try
							{
								m_rss.getScriptEditor().startCombiningEdits();
								doc.remove(ed.getBegin(), ed.getEnd() - ed.getBegin());
								// Keeps any text that comes before the bare command, such as
								// leading comments, and replaces only the command itself.
								String command = pe.getStatement().substring(0, pe.getBareBeginIndex() - pe.getBeginIndex())
										+ prompter.getCommandString();
								doc.insertString(ed.getBegin(), command, null);

								ed.highlight();
							}
							catch (BadLocationException e)
							{
								AcsLogUtil.logSevere(e);
								break;
							}
							finally
							{
								m_rss.getScriptEditor().stopCombiningEdits();
							}
						}
						else
						{
							if (!bDone)
							{
								m_rss.getMessages().postOutputMessage(MessageType.ERROR, "Prompt support is only available for CL statements"); //$NON-NLS-1$
								bDone = true;
							}
						}
					}
				}
				finally
				{
					m_rss.setFocusInScriptEditor();
					if (m_bMoveToNextOnRunSelected && nextPe != null)
					{
						m_rss.setTextSelection(nextPe.getTrimmedBegin(), nextPe.getTrimmedEnd());
					}

					finishedProcessing();
				}
			}
		});
	}
}
