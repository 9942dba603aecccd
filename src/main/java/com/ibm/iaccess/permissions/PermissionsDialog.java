package com.ibm.iaccess.permissions;

import com.ibm.as400.access.AS400;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.mri.AcsMriHelper;
import com.ibm.iaccess.mri.reused.bundles.PermissionsPanels;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskMessage;
import com.ibm.ui.framework.UserTaskManager;

import java.util.Locale;
import java.util.Properties;

@Copyright(
"Licensed Materials - Property of IBM\n" + "5733-XJ1\n" + "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
		+ "by GSA ADP Schedule Contract with IBM Corp.\n")
public class PermissionsDialog
{

	static
	{
		AcsMriHelper.registerBundle(PermissionsPanels.class.getName());
	}

	public static final String QSYS_LIB = "/QSYS.LIB/";

	// DatabaseInfo is a necessary data structure for holding extra data while
	// calling the PermissionsOjbect().
	// This is used by the constructor for databases.
	private class DatabaseInfo
	{
		public String fullPathShort;
		public String fullPathLong;
		public String nameForTitle;
		public String iaspName;
		public String primaryIaspName;
		public int objectType;
	}

	/**
	 * This is the "workhorse" method and does most of the work for both
	 * the constructor for the IFS and the constructor for the databases.
	 */
	private void showPermissionsDialog(PermissionsObject permissionsObject_, UserTaskManager parentUTM_, boolean panelNeedsMachineName_)
	{
		UserTaskManager permissionsMainPanelUTM_ = null;
		try
		{
			permissionsObject_.setUTM(parentUTM_);
			PermissionsMainPanelDataBean permissionsMainPanelDataBean_ = new PermissionsMainPanelDataBean(permissionsObject_);

			permissionsMainPanelDataBean_.setParentUTM(parentUTM_);
			// With no machine name required, the panel gets the parent's user context; otherwise,
			// or without a parent, the parent task manager itself (possibly null) is passed.
			if (!panelNeedsMachineName_ && parentUTM_ != null)
			{
				// we still have the userContext_ if we don't have to check for
				// a hidden panel
				permissionsMainPanelUTM_ = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.PermissionsPanels", null, "PermissionsMainPanel",
						new DataBean[]
						{ permissionsMainPanelDataBean_ }, null, parentUTM_.getUserContext(),
						this.getClass().getClassLoader());
			}
			else
			{
				permissionsMainPanelUTM_ = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.PermissionsPanels", null, "PermissionsMainPanel",
						new DataBean[]
						{ permissionsMainPanelDataBean_ }, null, parentUTM_, this.getClass().getClassLoader());
			}
			// The data bean needs its task manager before loadData and before the listeners are
			// added, so the order of these steps matters.
			permissionsMainPanelDataBean_.setPermissionsMainPanelUTM(permissionsMainPanelUTM_);
			permissionsMainPanelDataBean_.loadData();
			permissionsMainPanelUTM_.addCancelListener(permissionsMainPanelDataBean_);
			permissionsMainPanelUTM_.addCommitListener(permissionsMainPanelDataBean_);
			permissionsMainPanelUTM_.setCaptionImageSrc("PermissionsMainPanel", "mrm_resources/icons/logo32x32.png");
			permissionsMainPanelUTM_.setCaptionText("PermissionsMainPanel", permissionsObject_.getPanelTitle("PermissionsMainPanel", null));
			// Element "9_8" of the main panel is always hidden.
			permissionsMainPanelUTM_.setShown("9_8", false);
			permissionsMainPanelUTM_.invoke();
		}
		catch (Exception exception_)
		{
			// The main panel's task manager was created here, so dispose it
			// here.
			if (permissionsMainPanelUTM_ != null)
			{
				permissionsMainPanelUTM_.dispose();
			}
			showError(exception_, parentUTM_);
		}

	}

	private void showError(Exception exception_, UserTaskManager parentUTM_)
	{
		try
		{
			String message_ = CommonFunctions.getMRI("message_errorGettingPermissions");
			// The exception text, if any, goes on its own line after the standard message.
			message_ += (exception_.getMessage() == null) ? "" : "\n" + exception_.getMessage();
			// A task message is shown only when the parent panel is on screen; the standalone
			// message below is shown in every case.
			if (parentUTM_ != null && parentUTM_.isInvoked())
			{
				TaskMessage taskMessage_ = new TaskMessage(parentUTM_, message_, 1);
				taskMessage_.invoke();
			}
			CommonFunctions.showMessage(message_, CommonFunctions.getMRI("IDS_PERMISSIONS"), null, 2);
		}
		catch (Exception err)
		{
			AcsLogUtil.logInfo(err);
		}
	}

	/**
	 * Use this constructor if you are dealing with any database object. The
	 * other constructor is for the IFS.
	 */
	public PermissionsDialog(String libraryName_, String libraryLongName_, String name_, String longName_, String libObjType_,
			String fileObjSubType_, String primaryIasp_, String iasp_, String functionOrProcedureLongName_, AS400 as400_, UserTaskManager parentUTM_)
	{
		AcsLogUtil.logFine("Entered PermissionsDialog().  (Constructor for database objects)");
		AcsLogUtil.logFine("PermissionsDialog.<init>:  parentUTM = " + parentUTM_);
		// Call helper to parse path info, and then call our common dialog complex.
		try
		{
			// The fourth-to-last argument, true, keeps the database "library.name" title instead
			// of the IFS file name.
			DatabaseInfo database0bjectInfo_ = parseDatabaseObject(as400_, libObjType_, fileObjSubType_, libraryName_, libraryLongName_, name_, longName_,
					primaryIasp_, iasp_, functionOrProcedureLongName_, true);

			PermissionsObject permissionsObject_ = new PermissionsObject(as400_, database0bjectInfo_.fullPathShort);
			// The database details are passed on so the panel can show the long path, IASP names
			// and type-specific title.
			permissionsObject_.setDatabaseInfo(iasp_, database0bjectInfo_.objectType, database0bjectInfo_.nameForTitle, database0bjectInfo_.fullPathLong,
					database0bjectInfo_.iaspName, database0bjectInfo_.primaryIaspName);
			showPermissionsDialog(permissionsObject_, parentUTM_, false);
		}
		catch (Exception err_)
		{
			showError(err_, parentUTM_);
		}

	}

	/**
	 * This method is used only to parse the object path, as supplied by the
	 * database, and to return the data we will need. In simplest terms, this
	 * accepts database objects and returns streamfiles.
	 */
	private DatabaseInfo parseDatabaseObject(AS400 as400_, String libObjType_, String fileObjSubType_, String libraryName_, String libraryLongName_,
			String name_, String longName_, String primaryIasp_, String iasp_, String functionOrProcedureLongName_, boolean useDatabaseTitle_) throws Exception
	{
		AcsLogUtil.logFine("Entered PermissionsDialog:parseDatabaseObject()" + "\n" + "   dbObjectType      = " + libObjType_ + "\n"
				+ "   dbObjectSubType   = " + fileObjSubType_ + "\n" + "   libraryName       = " + libraryName_ + "\n" + "   libraryLongName   = "
				+ libraryLongName_ + "\n" + "   shortName         = " + name_ + "\n" + "   longName          = " + longName_ + "\n" + "   primaryIaspName   = "
				+ primaryIasp_ + "\n" + "   databaseName      = " + iasp_ + "\n" + "   functionOrProcedureLongName = " + functionOrProcedureLongName_ + "\n"
				+ "   useDatabaseTitle  = " + useDatabaseTitle_);
		/*
		 * Many of the properties of libObjType_, fileObjSubType_, libraryName_
		 * libraryLongName_, name_, longName_, and primaryIasp_ never change
		 * after the values are initialized, and neither do any of the values of
		 * the parameters returned. TODO: Write a much cleaner parser.
		 */
		String nameForTitle_;

		// Null parameter handling...
		if (libObjType_ == null)
		{
			libObjType_ = "";
		}
		if (fileObjSubType_ == null)
		{
			fileObjSubType_ = "";
		}
		if (libraryName_ == null)
		{
			libraryName_ = "";
		}
		if (libraryLongName_ == null)
		{
			libraryLongName_ = "";
		}
		if (name_ == null)
		{
			name_ = "";
		}
		if (longName_ == null)
		{
			longName_ = "";
		}
		if (primaryIasp_ == null)
		{
			primaryIasp_ = "";
		}
		if (iasp_ == null)
		{
			iasp_ = "";
		}
		if (functionOrProcedureLongName_ == null)
		{
			functionOrProcedureLongName_ = "";
		}

		/*
		 * Setup and warmpup...
		 */
		DatabaseInfo databaseInfo_ = new DatabaseInfo();

		/*
		 * OBJECT TYPE... The object type is stored here, in databaseInfo_.
		 */
		if (libObjType_.equalsIgnoreCase("LIB"))
		{
			// For a LIB, the library name becomes the object itself, so the IASP lookup below is
			// done for the library being shown. QSYS maps to "" because it is not placed under
			// another library.
			if (name_.equalsIgnoreCase("QSYS"))
				libraryName_ = "";
			else
				libraryName_ = name_;
		}// END if library

		if (libObjType_.equalsIgnoreCase("FILE"))
		{
			// Each recognized FILE subtype has its own numeric type; any other subtype gets 46.
			if (fileObjSubType_.equalsIgnoreCase("ALIAS"))
				databaseInfo_.objectType = 100;
			else if (fileObjSubType_.equalsIgnoreCase("INDEX"))
				databaseInfo_.objectType = 101;
			else if (fileObjSubType_.equalsIgnoreCase("TABLE"))
				databaseInfo_.objectType = 1;
			else if (fileObjSubType_.equalsIgnoreCase("VIEW"))
				databaseInfo_.objectType = 99;
			else
				databaseInfo_.objectType = 46; // the default file type

		}// END if file
		else
		{
			// Every non-FILE type, LIB included, gets its numeric type from its extension; only
			// FILE is split by subtype.
			databaseInfo_.objectType = PermissionsObjectHelpers.getObjTypeFromExtension(libObjType_);
		}

		databaseInfo_.primaryIaspName = primaryIasp_;

		// The IASP is looked up by library and prefixes every path below, e.g. IASP "IASP1" and
		// library MYLIB give "/IASP1/QSYS.LIB/MYLIB.LIB/". A null or empty IASP gives no prefix.
		String iaspName_ = CommonFunctions.getIASPNameByLibrary(libraryName_, as400_);
		databaseInfo_.iaspName = iaspName_;
		String path_ = (iaspName_ == null || iaspName_.equals("")) ? "" : "/" + iaspName_;// iaspName_ may be null, so the
																							// paths below use this prefix.

		AcsLogUtil.logFine("   object type = " + databaseInfo_.objectType + "\nIASP name = " + iaspName_);

		/*
		 * Display string... Here we built the title of the property sheet.
		 */
		if (functionOrProcedureLongName_.length() != 0)
		{
			nameForTitle_ = libraryLongName_ + "." + functionOrProcedureLongName_;
		}
		else
		{
			if (libObjType_.equalsIgnoreCase("LIB"))
			{
				nameForTitle_ = longName_;
			}
			else
			{
				nameForTitle_ = libraryLongName_ + "." + longName_;
			}
		}

		/*
		 * FULL PATH... Build the path of the library, or of the directory that
		 * holds the object. The iasp of the library is included in computing
		 * the path.
		 */
		String fullPathShort_ = null;
		String fullPathLong_ = null;
		if (libObjType_.equalsIgnoreCase("LIB"))
		{
			if (name_.equalsIgnoreCase("QSYS"))
			{
				fullPathShort_ = path_ + "/QSYS.LIB";
				fullPathLong_ = path_ + "/QSYS.LIB";
			}
			else
			{
				fullPathShort_ = path_ + QSYS_LIB + name_ + ".LIB";
				fullPathLong_ = path_ + QSYS_LIB + longName_ + ".LIB";
			}
		}
		else
		{
			if (libObjType_.equalsIgnoreCase("CLASS"))
			{
				fullPathShort_ = path_ + "/QIBM/UserData/OS400/SQLLib/Function/";
				fullPathLong_ = path_ + "/QIBM/UserData/OS400/SQLLib/Function/";
			}
			else if (libraryName_.equalsIgnoreCase("QSYS"))
			{
				fullPathShort_ = path_ + QSYS_LIB;
				fullPathLong_ = path_ + QSYS_LIB;
			}
			else
			{
				fullPathShort_ = path_ + QSYS_LIB + libraryName_ + ".LIB/";
				fullPathLong_ = path_ + QSYS_LIB + libraryLongName_ + ".LIB/";
			}
		}

		// The object type itself is used as the IFS extension, e.g. a FILE named ORDERS in MYLIB
		// gives "/QSYS.LIB/MYLIB.LIB/ORDERS.FILE".
		String dotSomething_ = "." + libObjType_;

		// A LIB path already ends in the library's own ".LIB" element, so nothing is appended.
		if (libObjType_.equalsIgnoreCase("LIB"))
		{
			// the full path is already short and/or fully qualified. That's
			// cool.
			databaseInfo_.fullPathShort = fullPathShort_;
			databaseInfo_.fullPathLong = fullPathLong_;
		}// for a recognized object type, append the object name and its type extension
		else if (libObjType_.equalsIgnoreCase("JRN")
				|| libObjType_.equalsIgnoreCase("JRNRCV")
				|| libObjType_.equalsIgnoreCase("FILE")
				|| libObjType_.equalsIgnoreCase("PGM")
				|| libObjType_.equalsIgnoreCase("SQLPKG")
				|| libObjType_.equalsIgnoreCase("SQLUDT")
				|| libObjType_.equalsIgnoreCase("DTAARA")
				|| libObjType_.equalsIgnoreCase("SRVPGM")
				|| libObjType_.equalsIgnoreCase("CLASS")
				|| libObjType_.equalsIgnoreCase("SQLXSR"))
		{
			// The short path pairs short names and the long path pairs long names; the two differ
			// only when a long name was given.
			databaseInfo_.fullPathShort = fullPathShort_ + name_ + dotSomething_;
			databaseInfo_.fullPathLong = fullPathLong_ + longName_ + dotSomething_;
		}
		else
		{
			AcsLogUtil.logInfo("Error!  Object type not recognized in this constructor!");
			// Any type outside this list ends parsing here; the constructor catches the exception
			// and shows the error message instead of a dialog.
			throw new Exception();
		}

		/*
		 * Without a database title, use the IFS object name as the title.
		 */
		if (!useDatabaseTitle_)
		{
			String IFSfileName_ = CommonFunctions.getLastObjectWithExtension(databaseInfo_.fullPathShort);
			nameForTitle_ = IFSfileName_;
		}

		/* PERMS ONLY -- diagnostics */
		AcsLogUtil.logFine("Leaving PermissionsDialog:parseDatabaseObject()." + "\n" + "   path, short name  = " + databaseInfo_.fullPathShort + "\n"
				+ "   path, long name   = " + databaseInfo_.fullPathLong + "\n" + "   title description = " + nameForTitle_ + "\n" + "   object type       = "
				+ databaseInfo_.objectType + "\n");
		databaseInfo_.nameForTitle = nameForTitle_;

		return databaseInfo_;
	}// END parseDatabaseObject()

	/**
	 * Constructor for the IFS.
	 * 
	 * @param path_
	 *            IFS path including the file name or library.
	 * 
	 * @param as400_
	 *            the system where the permissions request will be made
	 * 
	 * @param parentUTM_
	 *            the parent UTM if there. If permissions was launched from a
	 *            command, this will be null
	 * 
	 * @param thisRequiresMachineName_
	 *            if true, the panel is not created with the parent's user
	 *            context.
	 */
	public PermissionsDialog(String path_, AS400 as400_, UserTaskManager parentUTM_, boolean thisRequiresMachineName_)
	{
		try
		{
			PermissionsObject permissionsObject_ = new PermissionsObject(as400_, path_);
			showPermissionsDialog(permissionsObject_, parentUTM_, thisRequiresMachineName_);
		}
		catch (Exception err_)
		{
			showError(err_, parentUTM_);
		}

	}

	public static void main(String[] args)
	{
	}

}
