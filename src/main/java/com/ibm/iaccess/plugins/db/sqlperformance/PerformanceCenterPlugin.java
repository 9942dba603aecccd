/*
 * Registers the SQL Performance Center as a database plugin for systems that have a host name, and
 * starts it from the GUI or from command-line arguments. startFromCL reads an optional DATABASE
 * value. With no ACTION it opens the Performance Center window; otherwise it builds a
 * DBEnvironment and sends LIST, ANALYZE, STATEMENTS or COMPARE to a helper. Each helper validates
 * which argument combinations are allowed, finds performance data by NAME or by SCHEMA and TABLE,
 * and opens the matching window. When nothing is found, promptOnFailedAction asks whether to open
 * the Performance Center instead, and getCLArgsAndDescriptions builds help text for the same keys.
 */
package com.ibm.iaccess.plugins.db.sqlperformance;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsCommandLineArgs;
import com.ibm.iaccess.base.AcsInquiryMessage;
import com.ibm.iaccess.base.AcsInquiryMessage.InquiryChoice;
import com.ibm.iaccess.base.AcsJarAccessor;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMessage.MESSAGETYPE;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsPair;
import com.ibm.iaccess.base.AcsReflectionTarget;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.AcsVersion;
import com.ibm.iaccess.base.exception.AcsCommandLineException;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsPrerequisiteException;
import com.ibm.iaccess.base.gui.AcsCommon;
import com.ibm.iaccess.base.plugins.AcsGlobalOptionsUI;
import com.ibm.iaccess.base.plugins.AcsPlugin;
import com.ibm.iaccess.base.plugins.AcsSystemOptionsUI;
import com.ibm.iaccess.base.plugins.AcsSystemScopedPlugin;
import com.ibm.iaccess.launch.AcsLaunchPad;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsclhelp;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.sqlperformance.PerformanceCenter.PerformanceDataList;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

@Copyright("Licensed Materials - Property of Sample Vendor\n5733-XJ1\n(C) Copyright Sample Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n")
public class PerformanceCenterPlugin implements AcsSystemScopedPlugin, Constants {

	/**
	 * Command-line name of the plugin, taken from the DB2TOOLS plugin entry and returned by
	 * getCLName.
	 */
	public static final String CL_NAME = AcsPlugin.Plugin.DB2TOOLS.getName(); // $NON-NLS-1$

	/**
	 * startFromCL compares the ACTION value against the four values below, ignoring case.
	 */
	private static final String CL_KEY_ACTION = "ACTION"; // $NON-NLS-1$
	private static final String CL_ACTION_VALUE_LIST = "LIST"; // $NON-NLS-1$
	private static final String CL_ACTION_VALUE_ANALYZE = "ANALYZE"; // $NON-NLS-1$
	private static final String CL_ACTION_VALUE_STATEMENTS = "STATEMENTS"; // $NON-NLS-1$
	private static final String CL_ACTION_VALUE_COMPARE = "COMPARE"; // $NON-NLS-1$

	/**
	 * COMPARE also reads numbered forms of NAME, SCHEMA and TABLE, such as NAME2 or TABLE3, built
	 * from these keys.
	 */
	private static final String CL_KEY_LISTNAME = "LISTNAME"; // $NON-NLS-1$
	private static final String CL_KEY_DATABASE = "DATABASE"; // $NON-NLS-1$
	private static final String CL_KEY_NAME = "NAME"; // $NON-NLS-1$
	private static final String CL_KEY_SCHEMA = "SCHEMA"; // $NON-NLS-1$
	private static final String CL_KEY_TABLE = "TABLE"; // $NON-NLS-1$

	@Override
	public SystemPluginCategory getGuiCategory() {
		return AcsSystemScopedPlugin.SystemPluginCategory.DATABASE;
	}

	@Override
	public AcsVersion getVersion() {
		return new AcsVersion("1.0"); // $NON-NLS-1$
	}

	@Override
	public AcsGlobalOptionsUI[] getGlobalOptionUI() {
		return null;
	}

	@Override
	public AcsSystemOptionsUI[] getSystemOptionUI(AcsSystemConfig systemConfig) {
		return null;
	}

	@Override
	public KeyStroke getKeyStroke() {
		return null;
	}

	@AcsReflectionTarget("com.ibm.iaccess.base.AcsEnvironment.getCommandLinePlugin(AcsCommandLineArgs, String[])")
	@Override
	public String getCLName() {
		return CL_NAME;
	}

	@Override
	public ImageIcon getImage() {
		return AcsJarAccessor.getIconFromMrmResourcesIcons("sql.png"); // $NON-NLS-1$
	}

	@Override
	public boolean isAvailableGui() {
		return true;
	}

	@Override
	public boolean isAllowedForSystem(AcsSystemConfig sysCfg) {

		// restrict to systems that have a host name
		return sysCfg.hasHostName();
	}

	@Override
	public boolean isNewProcessPreferred() {
		return false;
	}

	@Override
	public void checkPrerequisites() throws AcsPrerequisiteException {
	}

	@Override
	public void gatherDebugData(File targetDir) {
	}

	@Override
	public void writeDumpData(Writer writer) throws IOException {
	}

	@Override
	public void createMigrationPackage(File packageDir) throws AcsException {
	}

	@Override
	public void restoreFromMigrationPackage(File packageDir) throws AcsException {
	}

	@Override
	public String getName() {
		return Utils.mri(AcsMriKeys_db.SQL_PERFORMANCE_CENTER);
	}

	@Override
	public String getGUIText() {
		return Utils.mri(AcsMriKeys_db.SQL_PERFORMANCE_CENTER);
	}

	@Override
	public String getDescription() {
		return Utils.mri(AcsMriKeys_db.HTML_SQL_PERFORMANCE_CENTER_DESC);
	}

	@Override
	public void startFromGUI(Component parent, AcsSystemConfig sysCfg) {
		// The GUI start passes no database and no list, so the window opens without a preselected
		// database or list.
		showPerformanceCenter(parent, sysCfg, null, null);
	}

	@Override
	public void startFromCL(AcsSystemConfig sys, AcsCommandLineArgs args) throws AcsCommandLineException {

		// Validation runs before anything else, so a command line it rejects throws before any
		// environment is built or window opened.
		args.validateNoStrayArgs();

		// prevent bogus DATABASE entry from affecting anything
		String database = null;
		// A missing, empty or invalid DATABASE value leaves database null, and null is what is
		// passed on.
		if (args.containsKey(CL_KEY_DATABASE) && AcsStringUtil.isValidNonEmptyString(args.get(CL_KEY_DATABASE))) {
			database = args.get(CL_KEY_DATABASE);
		}

		// if no action was passed, just popup the Perf Center gui
		if (!args.containsKey(CL_KEY_ACTION)) {
			showPerformanceCenter(null, sys, database, null);
		} else {
			try {

				// The environment is built before the action is checked, so a failure here is
				// caught below and shown even when the action is unknown.
				DBEnvironment environment = DBEnvironment.newInstance(sys, database);
				String action = args.get(CL_KEY_ACTION);

				// Matching ignores case, so list, List and LIST all select this branch.
				if (action.equalsIgnoreCase(CL_ACTION_VALUE_LIST)) {
					PerformanceDataList list = null;

					if (args.containsKey(CL_KEY_LISTNAME) && AcsStringUtil.isValidNonEmptyString(args.get(CL_KEY_LISTNAME))) {
						try {
							// LISTNAME is trimmed and upper-cased before the lookup, so "
							// pcsnapshots " is read as PCSNAPSHOTS. Any exception from the lookup
							// is only logged, which leaves list null.
							list = PerformanceDataList.valueOf(args.get(CL_KEY_LISTNAME).trim().toUpperCase());
							if (list == null) {
								AcsLogUtil.logFine("Invalid SQL Performance Center list requested: " + args.get(CL_KEY_LISTNAME));
							}
						} catch (Exception ignore) {
							AcsLogUtil.logFine(ignore);
						}
					}

					// LIST always opens the window, whether or not a list was resolved, and it
					// does not use the environment built above.
					showPerformanceCenter(null, sys, database, list);

				} else if (action.equalsIgnoreCase(CL_ACTION_VALUE_ANALYZE)) {
					analyze(args, environment);

				} else if (action.equalsIgnoreCase(CL_ACTION_VALUE_STATEMENTS)) {
					showStatements(args, environment);

				} else if (action.equalsIgnoreCase(CL_ACTION_VALUE_COMPARE)) {
					compare(args, environment);

				} else {
					// Any other ACTION value throws a bad-value exception, which the catch below
					// rethrows unchanged to the caller.
					throw AcsCommandLineException.getBadValueException(CL_KEY_ACTION, action);
				}

			} catch (Exception exc) {

				// if the error is their fault, be sure to throw it,
				// otherwise just log and show the error
				if (exc instanceof AcsCommandLineException) {
					throw (AcsCommandLineException) exc;
				} else {
					// Errors that are not command-line errors, such as a failed lookup or failed
					// environment creation, are logged and shown in a message with no parent.
					// startFromCL then returns normally.
					AcsLogUtil.logSevere(exc);
					AcsMsgUtil.msg(null, exc);
				}
			}
		}
	}

	/**
	 * Opens a Performance Center window for the given system and database. A null list means no
	 * list is preselected.
	 */
	private void showPerformanceCenter(Component parent, AcsSystemConfig sysCfg, String database, PerformanceDataList list) {

		PerformanceCenter perf = new PerformanceCenter(sysCfg, database, list, parent);
		perf.setLocationRelativeTo(parent);
		perf.setVisible(true);
	}

	/**
	 * Shows a yes/no question prefixed by a not-found error naming perfDataName. Only YES opens
	 * the Performance Center, on the same system and database as the environment and without a
	 * list.
	 */
	private void promptOnFailedAction(String perfDataName, DBEnvironment environment) {

		AcsInquiryMessage ain = new AcsInquiryMessage(AcsMriKeys_db.MSG_CONTINUE_TO_PERFORMANCE_CENTER, new InquiryChoice[] { InquiryChoice.YES, InquiryChoice.NO });
		ain.setPrefixMessage(new AcsMessage(MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_db.MSG_NOT_FOUND, new String[] { perfDataName }));

		if (AcsMsgUtil.inqmsg(null, ain).equals(InquiryChoice.YES)) {
			showPerformanceCenter(null, environment.getSystemConfig(), environment.getDatabaseName(), null);
		}
	}

	private void analyze(AcsCommandLineArgs args, DBEnvironment environment) throws Exception {

		// ANALYZE needs NAME or TABLE. NAME cannot be combined with SCHEMA or with TABLE, and each
		// pair is checked separately.
		args.validateOneOfThese(new String[] { CL_KEY_NAME, CL_KEY_TABLE });
		args.validateNoMutuallyExclusiveArgs(new AcsPair[] { new AcsPair(CL_KEY_NAME, CL_KEY_SCHEMA) });
		args.validateNoMutuallyExclusiveArgs(new AcsPair[] { new AcsPair(CL_KEY_NAME, CL_KEY_TABLE) });

		PerformanceData perf;
		String objName;

		if (args.containsKey(CL_KEY_NAME)) {
			objName = args.get(CL_KEY_NAME);
			AcsLogUtil.logFine("Attempting to run analyze on performance data '" + objName + "'"); //$NON-NLS-1$ //$NON-NLS-2$

			perf = PerformanceData.lookup(objName, true, environment);

		} else {
			// When TABLE is given, SCHEMA is required too. Both pass through
			// upperCaseIfNotDelimited before the lookup. objName, the two values joined by a dot,
			// is used only in the log and the not-found prompt.
			args.validateRequiredArgs(new String[] { CL_KEY_TABLE, CL_KEY_SCHEMA });
			String schema = args.get(CL_KEY_SCHEMA);
			String table = args.get(CL_KEY_TABLE);

			String upperSchema = Utils.upperCaseIfNotDelimited(schema);
			String upperTable = Utils.upperCaseIfNotDelimited(table);
			objName = upperSchema + "." + upperTable; //$NON-NLS-1$

			AcsLogUtil.logFine("Attempting to run analyze on table '" + objName + "'"); //$NON-NLS-1$ //$NON-NLS-2$

			perf = PerformanceData.lookup(upperTable, upperSchema, environment);
		}

		// A null lookup result means nothing was found, and the user is prompted instead of seeing
		// the analysis window.
		if (perf != null) {
			new AnalysisOverview(environment, perf, AcsCommon.getGryphonFrame()).setVisible(true);
		} else {
			promptOnFailedAction(objName, environment);
		}
	}

	private void showStatements(AcsCommandLineArgs args, DBEnvironment environment) throws Exception {

		// Unlike ANALYZE and COMPARE, STATEMENTS requires no key. Only the NAME exclusions are
		// checked here.
		args.validateNoMutuallyExclusiveArgs(new AcsPair[] { new AcsPair(CL_KEY_NAME, CL_KEY_SCHEMA) });
		args.validateNoMutuallyExclusiveArgs(new AcsPair[] { new AcsPair(CL_KEY_NAME, CL_KEY_TABLE) });

		PerformanceData perf;
		String objName;
		// filter is never reassigned in this method, so ShowStmts always receives null from here.
		ShowStmtsFilter filter = null;

		if (args.containsKey(CL_KEY_NAME)) {
			objName = args.get(CL_KEY_NAME);
			AcsLogUtil.logFine("Attempting to show statements on performance data '" + objName + "'"); //$NON-NLS-1$ //$NON-NLS-2$

			perf = PerformanceData.lookup(objName, true, environment);

		} else if (args.containsKey(CL_KEY_TABLE) || args.containsKey(CL_KEY_SCHEMA)) {
			args.validateRequiredArgs(new String[] { CL_KEY_TABLE, CL_KEY_SCHEMA });
			String schema = args.get(CL_KEY_SCHEMA);
			String table = args.get(CL_KEY_TABLE);

			String upperSchema = Utils.upperCaseIfNotDelimited(schema);
			String upperTable = Utils.upperCaseIfNotDelimited(table);
			objName = upperSchema + "." + upperTable; //$NON-NLS-1$

			AcsLogUtil.logFine("Attempting to show statements on table '" + objName + "'"); //$NON-NLS-1$ //$NON-NLS-2$

			perf = PerformanceData.lookup(upperTable, upperSchema, environment);

		} else {
			objName = ""; //$NON-NLS-1$
			// With no NAME, TABLE or SCHEMA, statements come from a new PlanCache. perf is then
			// non-null, so the empty objName never reaches the prompt.
			perf = new PlanCache();
		}

		if (perf != null) {
			new ShowStmts(AcsCommon.getGryphonFrame(), environment, perf, filter).setVisible(true);
		} else {
			promptOnFailedAction(objName, environment);
		}
	}

	/**
	 * Collects every data set that can be found and opens one comparison window. Lookups that find
	 * nothing are skipped without a message.
	 */
	private void compare(AcsCommandLineArgs args, DBEnvironment environment) throws Exception {

		args.validateOneOfThese(new String[] { CL_KEY_NAME, CL_KEY_TABLE });
		args.validateNoMutuallyExclusiveArgs(new AcsPair[] { new AcsPair(CL_KEY_NAME, CL_KEY_SCHEMA) });
		args.validateNoMutuallyExclusiveArgs(new AcsPair[] { new AcsPair(CL_KEY_NAME, CL_KEY_TABLE) });

		List<PerformanceData> data = new ArrayList<PerformanceData>();
		String objName;
		int cycle;

		if (args.containsKey(CL_KEY_NAME)) {
			objName = args.get(CL_KEY_NAME);
			PerformanceData perf = PerformanceData.lookup(objName, true, environment);
			if (perf != null) {
				data.add(perf);
			}

			// Reads NAME2, NAME3 and so on in order until the first missing key. Setting cycle to
			// -1 ends the loop because its condition is cycle > 1. For example, with NAME, NAME2
			// and NAME4 given, NAME3 is missing, so the loop stops and NAME4 is ignored.
			for (cycle = 2; cycle > 1; cycle++) {
				String addtlObjName = args.get(CL_KEY_NAME + String.valueOf(cycle));
				if (addtlObjName != null) {
					PerformanceData addtlPerf = PerformanceData.lookup(addtlObjName, true, environment);
					if (addtlPerf != null) {
						data.add(addtlPerf);
					}
				} else {
					cycle = -1;
				}
			}

		} else {
			args.validateRequiredArgs(new String[] { CL_KEY_TABLE, CL_KEY_SCHEMA });
			String schema = Utils.upperCaseIfNotDelimited(args.get(CL_KEY_SCHEMA));
			String table = Utils.upperCaseIfNotDelimited(args.get(CL_KEY_TABLE));
			objName = schema + "." + table; //$NON-NLS-1$
			AcsLogUtil.logFine("Lookup performance data by schema and table '" + objName + "'");

			// add the original schema and table to the list
			PerformanceData perf = PerformanceData.lookup(table, schema, environment);
			if (perf != null) {
				data.add(perf);
			}

			// add in any addtl tables that might be passed in
			for (cycle = 2; cycle > 1; cycle++) {

				// Each extra entry needs both SCHEMAn and TABLEn. If either is missing the scan
				// stops, so SCHEMA2 without TABLE2 ends it before any TABLE3 is read.
				String addtlSchema = args.get(CL_KEY_SCHEMA + String.valueOf(cycle));
				String addtlTable = args.get(CL_KEY_TABLE + String.valueOf(cycle));
				if (addtlSchema != null && addtlTable != null) {
					addtlSchema = Utils.upperCaseIfNotDelimited(addtlSchema);
					addtlTable = Utils.upperCaseIfNotDelimited(addtlTable);

					String addtlObjName = addtlSchema + "." + addtlTable; //$NON-NLS-1$
					AcsLogUtil.logFine("Lookup performance data by schema and table '" + addtlObjName + "'");

					PerformanceData addtlPerf = PerformanceData.lookup(addtlTable, addtlSchema, environment);
					if (addtlPerf != null) {
						data.add(addtlPerf);
					}
				} else {
					cycle = -1;
				}
			}
		}

		// The window opens if at least one lookup succeeded. When all fail, the prompt names only
		// the first requested object.
		if (data.size() > 0) {
			// Array order follows argument order: the first data set, then those numbered 2, 3 and
			// so on that were found.
			new CompareOverview(environment, AcsCommon.getGryphonFrame(), data.toArray(new PerformanceData[data.size()])).setVisible(true);
		} else {
			promptOnFailedAction(objName, environment);
		}
	}

	@Override
	public Map<String, String> getCLArgsAndDescriptions() {

		// A LinkedHashMap keeps insertion order, so the help lists the keys in the order they are
		// put here.
		Map<String, String> clHelpMap = new LinkedHashMap<String, String>();
		clHelpMap.put("SYSTEM=<system_name>", Utils.mri(AcsMriKeys_acsclhelp.GENERAL_CLHELP_SYSTEM)); //$NON-NLS-1$

		clHelpMap.put("DATABASE=<database>", Utils.mri(AcsMriKeys_db.SPC_CLHELP_DB_DESC)); //$NON-NLS-1$

		// The ACTION description is a format string filled with the LISTNAME key and the ANALYZE,
		// STATEMENTS and COMPARE values.
		clHelpMap.put(
			CL_KEY_ACTION + "=<" + CL_ACTION_VALUE_LIST + "/" + CL_ACTION_VALUE_ANALYZE + "/" + CL_ACTION_VALUE_STATEMENTS + "/" + CL_ACTION_VALUE_COMPARE + ">",
			String.format(Utils.mri(AcsMriKeys_db.SPC_CLHELP_ACTION_DESC), CL_KEY_LISTNAME, CL_ACTION_VALUE_ANALYZE, CL_ACTION_VALUE_STATEMENTS, CL_ACTION_VALUE_COMPARE)); //$NON-NLS-1$

		clHelpMap.put(CL_KEY_NAME + "=<name>", Utils.mri(AcsMriKeys_db.SPC_CLHELP_DATASET_NAME_DESC)); //$NON-NLS-1$
		clHelpMap.put(CL_KEY_TABLE + "=<name>", Utils.mri(AcsMriKeys_db.SPC_CLHELP_DATASET_TABLE_DESC)); //$NON-NLS-1$
		clHelpMap.put(CL_KEY_SCHEMA + "=<name>", Utils.mri(AcsMriKeys_db.SPC_CLHELP_DATASET_SCHEMA_DESC)); //$NON-NLS-1$

		// The values listed for LISTNAME are PerformanceDataList constants joined by slashes. The
		// same type parses LISTNAME for the LIST action after trimming and upper-casing.
		clHelpMap.put(
			CL_KEY_LISTNAME + "=<" + PerformanceDataList.DBMONITORS + "/" + PerformanceDataList.PCEVENTMONITORS + "/" + PerformanceDataList.PCSNAPSHOTS + "/"
				+ PerformanceDataList.LIVE_PLAN_CACHE + ">", Utils.mri(AcsMriKeys_db.SPC_CLHELP_LISTNAME_DESC));

		return clHelpMap;
	}

	public static void main(String[] args) {

		// Initializes the environment through the launch pad, then builds the help map and
		// discards the result.
		AcsLaunchPad.initAcsEnvironmentForTesting(args);
		new PerformanceCenterPlugin().getCLArgsAndDescriptions();
	}
}
