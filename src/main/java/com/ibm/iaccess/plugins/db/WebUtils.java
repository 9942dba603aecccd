/*
 * Opens web console tasks for the database plugin. buildTaskURL starts a console launch URL with
 * the task, locale language and host, and each public method appends its task parameters.
 * launchL1CTask then opens the URL on an asynchronous task behind a please-wait dialog. When asked
 * to, launchL1CTask refuses systems below V7R3 that lack bypass sign-on support, with a message
 * naming the needed level.
 */
package com.ibm.iaccess.plugins.db;

import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsL1CLauncher;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.gui.AcsPleaseWaitDialog;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;
import com.ibm.iaccess.plugins.db.sqlperformance.DBMonitor;
import com.ibm.iaccess.plugins.db.sqlperformance.PerformanceData;

import java.awt.Component;

/**
 * A class for various web-related utility methods
 */
public abstract class WebUtils implements Constants
{
	public static final String L1C_BASE_PORTLET = "com.ibm.i5OS.webnav.navigationElement.WebnavBasePortlet";
	public static final String WORK_WITH_JOB_TASK = "com.ibm.iseries.wrkjob";
	public static final String PDI_TASK = "perf.invdta";

	/**
	 * Errors inside the task are logged and shown to the user relative to parent, not thrown to
	 * the caller.
	 */
	private synchronized static void launchL1CTask(final DBEnvironment dbEnv, final Component parent, final String url,
			final boolean bNav70PTFRequired)
	{
		AcsPleaseWaitDialog.runTaskAsynchronously(parent, new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					AcsLogUtil.logFine("Launching L1C task: " + url);
					AcsL1CLauncher launcher = new AcsL1CLauncher(dbEnv.getSystemConfig());
					// The check runs only when requested, bypass sign-on is unsupported and the
					// release is below V7R3. The message names a release-specific requirement for
					// 7.2 or 7.1, and a general one otherwise.
					if (bNav70PTFRequired && !launcher.isBypassSignonSupported(parent) && !dbEnv.atVRMOrHigher(V7R3M0))
					{
						String navigator = Utils.mri(AcsMriKeys_acsmsg.REQUIRES_NEWER_NAV);
						String version;
						if (dbEnv.atExactVRM(V7R2M0))
						{
							version = Utils.mri(AcsMriKeys_acsmsg.SF99713_12_NEEDED);
						}
						else if (dbEnv.atExactVRM(V7R1M0))
						{
							version = Utils.mri(AcsMriKeys_acsmsg.SF99368_37_NEEDED);
						}
						else
						{
							version = Utils.mri(AcsMriKeys_acsmsg.NEED_71);
						}
						throw new AcsException(new AcsMessage(AcsMessage.MESSAGETYPE.WARNING_MESSAGE,
								AcsMriKeys_acsmsg.MSG_NOT_ALLOWED_FOR_SYS).setExtraInfo(new String[] { version }));
					}
					launcher.launchTo(parent, url);
				}
				catch (Exception e)
				{
					AcsLogUtil.logSevere(e);
					AcsMsgUtil.msg(parent, e);
				}
			}
		});
	}

	private synchronized static StringBuilder buildTaskURL(DBEnvironment dbEnv, String task)
	{
		AcsSystemConfig config = dbEnv.getSystemConfig();
		// A host-relative path. Parameter values are appended without URL encoding.
		StringBuilder url = new StringBuilder("/ibm/console");

		url.append("/xLaunch.do?pageID=" + L1C_BASE_PORTLET);
		url.append("&task=" + task);
		// Language code only, for example "en" from an English locale, without the country.
		url.append("&WnLocale=" + AcsEnvironment.getEnvironment().getLocale().getLanguage());
		url.append("&WnSTM=true&system=" + config.getHostName());
		return url;
	}

	public static void workWithJob(DBEnvironment dbEnv, AcsJob job, Component parent)
	{
		try
		{
			AcsLogUtil.logFine("Work with job");
			StringBuilder url = buildTaskURL(dbEnv, WORK_WITH_JOB_TASK); // not mri, so not translated
			// The job is identified in number/user/name order.
			url.append("&job=" + job.getQualifiedJobName(AcsJob.Order.NUMBER_USER_NAME, false, true, false));
			launchL1CTask(dbEnv, parent, url.toString(), false);
		}
		catch (Exception e)
		{
			// Failures here are only logged, with no message to the user, unlike the performance
			// data launch.
			AcsLogUtil.logSevere(e);
		}
	}

	public static void openPDIForPerformanceData(DBEnvironment dbEnv, Component parent, PerformanceData data)
	{
		try
		{
			AcsLogUtil.logFine("PDI");
			// Verification runs before any URL is built. On failure the user sees the message and
			// nothing is launched.
			data.verifyDataExistsAndUserHasAuthority(dbEnv);
			StringBuilder url = buildTaskURL(dbEnv, PDI_TASK);
			url.append("&packid=IBM_DB_SQL");
			url.append("&collection=" + data.getSystemSchema() + "." + data.getFileName());
			// A DBMonitor opens the monitor overview perspective. Any other performance data opens
			// the other overview.
			url.append("&persid=" + (data instanceof DBMonitor ? "P_SQL_PM_OVERVIEW" : "P_SQL_PC_OVERVIEW"));
			url.append("&system=" + dbEnv.getSystemConfig().getHostName());
			launchL1CTask(dbEnv, parent, url.toString(), false);
		}
		catch (Exception e)
		{
			AcsLogUtil.logSevere(e);
			AcsMsgUtil.msg(parent, e);
		}
	}
}
