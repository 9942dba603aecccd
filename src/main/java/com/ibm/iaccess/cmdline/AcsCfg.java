/*
 * Provides the system configuration plugin: from the GUI it opens the connections dialog, and from
 * the command line it creates, updates, deletes or lists saved system configurations and sets the
 * 5250 emulator directory. startFromCL switches to a headless environment and checks the arguments
 * against the ValidKeys strings. It then applies the emulator path and builds or replaces an
 * AcsSystemConfig for the system argument, setting its SSL, prompt mode and IP address lookup from
 * the other arguments. The emulator directory is read and written by reflection on emulator
 * classes loaded by name. Listing ends the process with System.exit, and so does any run that sets
 * the emulator path.
 */
package com.ibm.iaccess.cmdline;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsCommandLineArgs;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsInetAddress;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsReflectionTarget;
import com.ibm.iaccess.base.AcsResourceUtil;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.AcsVersion;
import com.ibm.iaccess.base.exception.AcsCommandLineException;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsPrerequisiteException;
import com.ibm.iaccess.base.exception.AcsSavableAlreadyExistsException;
import com.ibm.iaccess.base.exception.AcsSettingsManagerException;
import com.ibm.iaccess.base.gui.connections.AcsMainUI;
import com.ibm.iaccess.base.plugins.AcsGlobalOptionsUI;
import com.ibm.iaccess.base.plugins.AcsGlobalScopedPlugin;
import com.ibm.iaccess.base.plugins.AcsPlugin;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsclhelp;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;
import com.ibm.iaccess.mri.current.AcsMriKeys_connections;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

/**
 * The system configuration tool plugin.
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsCfg implements AcsGlobalScopedPlugin
{

	@Override
	public AcsGlobalOptionsUI[] getGlobalOptionUI()
	{
		// Contributes no options pages, and returns an empty array rather than null.
		return new AcsGlobalOptionsUI[0];
	}

	public String getName()
	{
		return AcsResourceUtil.___2(AcsMriKeys_connections.KEY_MANAGE_SYSTEMS);
	}

	public String getDescription()
	{
		return AcsResourceUtil.___2(AcsMriKeys_connections.KEY_MANAGE_SYSTEMS_HELP);
	}

	public String getGUIText()
	{
		// The GUI text reuses the localized name, so both show the same manage-systems string.
		return getName();
	}

	/* (non-Javadoc)
	 * @see com.ibm.iaccess.base.plugins.AcsGlobalScopedPlugin#getGuiCategory()
	 */
	@Override
	public GlobalPluginCategory getGuiCategory()
	{
		return GlobalPluginCategory.CONFIG;
	}

	public AcsVersion getVersion()
	{
		return new AcsVersion("1.0");
	}

	public KeyStroke getKeyStroke()
	{
		return null;
	}

	@AcsReflectionTarget("com.ibm.iaccess.base.AcsEnvironment.getCommandLinePlugin(AcsCommandLineArgs, String[])")
	public String getCLName()
	{
		// The command-line name comes from the CFG entry of AcsPlugin.Plugin rather than from a
		// literal.
		return AcsPlugin.Plugin.CFG.getName();
	}

	public Map<String, String> getCLArgsAndDescriptions()
	{
		// A LinkedHashMap keeps insertion order, so the help lists arguments in the order they are
		// put here. Keys ending in = take a value, while startFromCL only tests whether list, del
		// and r are present.
		LinkedHashMap<String, String> m = new LinkedHashMap<String, String>();
		m.put("system=<system_name>", getString(AcsMriKeys_acsclhelp.ACSCFG_HELP_SYSTEM));
		m.put("userid=<user_name>", getString(AcsMriKeys_acsclhelp.ACSCFG_HELP_UID));
		m.put("ssl=<1/0>", getString(AcsMriKeys_acsclhelp.ACSCFG_HELP_SSL));
		// This key names "ipaddr", the ValidKeys argument that sets the address.
		m.put("ipaddr=", getString(AcsMriKeys_acsclhelp.ACSCFG_HELP_SVCADDR));
		m.put("list", getString(AcsMriKeys_acsclhelp.ACSCFG_HELP_LIST));
		m.put("del", getString(AcsMriKeys_acsclhelp.ACSCFG_HELP_DEL));
		m.put("r", getString(AcsMriKeys_acsclhelp.ACSCFG_HELP_R));
		m.put("5250path=", getString(AcsMriKeys_acsclhelp.ACSCFG_HELP_5250PATH));
		return m;
	}

	public ImageIcon getImage()
	{
		return null;
	}

	/*
	 * MAINTENANCE - Some of the ValidKeys on which the AcsCommandLineArgs.validateNoUnexpectedArgs() method is executed are missing.
	 */
	@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	private enum ValidKeys
	{
		SYSTEM("system"),
		USERID("userid"),
		SSL("ssl"),
		EMULATOR_PATH("5250path"),
		DEL("del"),
		R("r"),
		IPADDR("ipaddr"),
		LIST("list");

		/**
		 * Holds the argument name as typed on the command line. toString returns it and
		 * startFromCL passes it to args.get, so the Java constant name (for example EMULATOR_PATH)
		 * is never matched against input.
		 */
		private final String m_str;

		private ValidKeys(String s)
		{
			m_str = s;
		}

		@Override
		public String toString()
		{
			return m_str;
		}

		/**
		 * Collects the argument name of every constant in declaration order as the list of
		 * accepted arguments for validateNoUnexpectedArgs, so adding a constant makes its argument
		 * accepted.
		 */
		static public String[] getAllStrings()
		{
			List<String> list = new ArrayList<String>();
			ValidKeys[] values = ValidKeys.values();
			for (ValidKeys k : values)
			{
				list.add(k.m_str);
			}
			return list.toArray(new String[0]);
		}
	}// ValidKeys

	public boolean isAvailableGui()
	{
		return true;
	}

	/**
	 * This plugin has no prerequisites and writes no debug, migration or dump data, so these hooks
	 * do nothing.
	 */
	public void checkPrerequisites() throws AcsPrerequisiteException
	{
	}

	public void gatherDebugData(File zf)
	{
	}

	public void createMigrationPackage(File cabFile) throws AcsException
	{
	}

	public void restoreFromMigrationPackage(File cabFile) throws AcsException
	{
	}

	public void writeDumpData(Writer fw) throws IOException
	{
	}

	/**
	 * Method to handle execution from the GUI.
	 */
	public void startFromGUI(Component parent)
	{
		// The parent component is ignored; startFromCL calls this with null when the GUI argument
		// is given.
		AcsMainUI.showDialog();
	}

	private static String getString(String s)
	{
		return AcsResourceUtil.___2(s);
	}

	/**
	 * Main method for the AcsCfg plugin.
	 * 
	 * @param args Command-line arguments for the AcsCfg plugin.
	 */
	public void startFromCL(AcsCommandLineArgs args)
	{
		// A GUI argument overrides every other argument: the dialog opens and nothing else is
		// processed, not even the headless switch.
		if (args.containsKey("GUI"))
		{
			startFromGUI(null);
			return;
		}
		// printout becomes true once an emulator path is given. Later exits then end the process
		// with a status code instead of just returning.
		boolean printout = false;
		AcsEnvironment.getEnvironment().switchToHeadlessEnvironment();
		// report any unexpected parameters
		try
		{
			args.validateNoUnexpectedArgs(ValidKeys.getAllStrings());
		}
		catch (AcsCommandLineException e)
		{
			// Unexpected arguments are reported but do not stop processing, and the known
			// arguments are still applied.
			AcsMsgUtil.msg(null, e);
		}
		String path = args.get(ValidKeys.EMULATOR_PATH.toString());
		if (null != path)
		{
			printout = true;
			// The path is applied before any system handling, so it is already set when the system
			// step returns early.
			setEmulatorPath(path);
		}
		// del has effect only together with system; without a system name nothing is deleted.
		boolean deleteSys = null != args.get(ValidKeys.DEL.toString());
		String uniqueKey = args.get(ValidKeys.SYSTEM.toString());
		if (null != uniqueKey)
		{
			boolean replaceIfExists = null != args.get(ValidKeys.R.toString());
			AcsSystemConfig cfg = null;
			// The do-while(false) lets break jump straight to creation. With neither r nor del, a
			// key that getExisting finds produces the already-exists message and ends the method
			// (exit -1 when a path was given). If getExisting throws, the system counts as absent
			// and creation goes ahead.
			do
			{
				if (replaceIfExists || deleteSys)
				{
					break;
				}
				try
				{
					cfg = AcsSystemConfig.getExisting(uniqueKey);
					AcsMsgUtil.msg(null, new AcsSavableAlreadyExistsException(uniqueKey));
				}
				catch (AcsSettingsManagerException e)
				{
					AcsLogUtil.logFine(e);
					break;
				}
				if (printout)
				{
					System.exit(-1);
				}
				return;
			}
			while (false);
			try
			{
				// Reached when r or del is given or the system does not exist yet. An empty name
				// is logged and ends processing, with exit -1 when a path was given.
				cfg = AcsSystemConfig.getExistingOrNew(uniqueKey);
			}
			catch (AcsSystemConfig.EmptySystemNameException e)
			{
				AcsLogUtil.logInfo(e);
				if (printout)
				{
					System.exit(-1);
				}
				return;
			}
			// With del, the settings below are still applied to cfg before it is deleted.
			cfg.setPersistent(true);
			// ssl defaults to false when absent, so replacing a system with r and no ssl turns SSL
			// off.
			cfg.setUseSSL(args.getBooleanParmValue(ValidKeys.SSL.toString(), false));
			String prompt = args.get(ValidKeys.USERID.toString());
			if (null != prompt)
			{
				// userid is trimmed, and a blank value leaves the prompt mode unchanged.
				// *KERBEROS, *PROMPTALWAYS and *SHARED or *SHARE are matched case-insensitively.
				// Any other text, such as USER1, becomes the default user with SESSION_DURATION
				// mode.
				prompt = prompt.trim();
				if (0 < prompt.length())
				{
					if (prompt.equalsIgnoreCase("*KERBEROS"))
					{
						cfg.setPromptMode(AcsSystemConfig.PromptMode.KERBEROS);
					}
					else if (prompt.equalsIgnoreCase("*PROMPTALWAYS"))
					{
						cfg.setPromptMode(AcsSystemConfig.PromptMode.PROMPT_EVERY_TIME);
					}
					else if (prompt.equalsIgnoreCase("*SHARED") || prompt.equalsIgnoreCase("*SHARE"))
					{
						cfg.setPromptMode(AcsSystemConfig.PromptMode.SHARED_CREDS);
					}
					else
					{
						cfg.setPromptMode(AcsSystemConfig.PromptMode.SESSION_DURATION);
						cfg.setDefaultCAUser(prompt);

					}
				}
			}

			// ipaddr takes either a lookup frequency name or a literal address. Names are matched
			// case-insensitively against ALWAYS, DAILY, HOURLY, WEEKLY and MONTHLY only, so
			// ipaddr=daily sets DAILY, while ONCE_PER_PROCESS cannot be chosen by name.
			final String ipaddrcl = args.get(ValidKeys.IPADDR.toString());
			if (null != ipaddrcl)
			{
				boolean found = false;
				AcsSystemConfig.IPAddressLookupFrequency[] values = new AcsSystemConfig.IPAddressLookupFrequency[] { AcsSystemConfig.IPAddressLookupFrequency.ALWAYS, AcsSystemConfig.IPAddressLookupFrequency.DAILY,
						AcsSystemConfig.IPAddressLookupFrequency.HOURLY, AcsSystemConfig.IPAddressLookupFrequency.WEEKLY, AcsSystemConfig.IPAddressLookupFrequency.MONTHLY };
				for (AcsSystemConfig.IPAddressLookupFrequency freq : values)
				{
					if (ipaddrcl.equalsIgnoreCase(freq.name()))
					{
						cfg.setIPAddrLookupFrequency(freq);
						found = true;
						break;
					}
				}
				if (!found)
				{
					try
					{
						// Any other value is parsed as an address, normalized and stored, and
						// lookup is set to NEVER_MANUALLY_ENTERED. A value that fails to parse is
						// logged and reported as a bad value for IPADDR, and the lookup setting
						// stays as it was.
						cfg.setManualIPAddr(AcsInetAddress.getFromIPAddr(ipaddrcl).normalizeIPAddr().getIPString());
						cfg.setIPAddrLookupFrequency(AcsSystemConfig.IPAddressLookupFrequency.NEVER_MANUALLY_ENTERED);
					}
					catch (AcsInetAddress.BadIPAddressException e)
					{
						AcsLogUtil.logWarning(e);
						AcsMsgUtil.msg(null, AcsCommandLineException.getBadValueException(ValidKeys.IPADDR.name(), ipaddrcl));
					}
				}
			}// IPADDR

			if (deleteSys)
			{
				cfg.delete();
			}
		}
		// list runs after any system change, so it shows the result, and it always exits with
		// status 0.
		if (args.containsKey(ValidKeys.LIST.toString()))
		{
			listStuff();
			System.exit(0);
		}
		if (printout)
		{
			System.exit(0);
		}
		return;
	}

	/**
	 * lists all persistent systems and the emulator path
	 */
	private void listStuff()
	{
		// Prints a header, then the key, SSL flag, prompt mode and IP lookup setting of each
		// persistent system, with labels localized through getString.
		System.out.println(getString(AcsMriKeys_connections.KEY_MANAGE_SYSTEMS) + ":");
		for (Iterator<?> iter = AcsSystemConfig.getPersistentSystemList().iterator(); iter.hasNext();)
		{
			AcsSystemConfig asc = (AcsSystemConfig) iter.next();
			System.out.println("  " + asc.getUniqueKey());
			System.out.println("    " + getString(AcsMriKeys_connections.KEY_USE_SSL_CONNECTION) + ":" + " " + asc.getUseSSL());
			String prompt = "";
			// Prompt modes without a case print an empty label.
			switch (asc.getPromptMode())
			{
			case PROMPT_EVERY_TIME:
				prompt = getString(AcsMriKeys_connections.KEY_PROMPT_ALWAYS);
				break;
			case ONCE_EVER:
				prompt = getString(AcsMriKeys_connections.KEY_PROMPT_ONCE);
				break;
			case SHARED_CREDS:
				prompt = getString(AcsMriKeys_connections.KEY_PROMPT_SHARED);
				break;
			case KERBEROS:
				prompt = getString(AcsMriKeys_connections.KEY_PROMPT_NONE);
				break;
			case SESSION_DURATION:
				// Session mode also prints the configured default user.
				prompt = getString(AcsMriKeys_connections.KEY_PROMPT_SESSION) + ":" + " " + getString(AcsMriKeys_connections.KEY_DEFAULT_USER) + " " + asc.getDefaultCAUser();
				break;
			default:
				break;
			}
			System.out.println("    " + getString(AcsMriKeys_connections.KEY_PASSWORD_PROMPT) + ":" + " " + prompt);
			String lookup = "";
			switch (asc.getIPAddrLookupFrequency())
			{
			case ALWAYS:
				lookup = getString(AcsMriKeys_connections.KEY_ALWAYS);
				break;
			case HOURLY:
				lookup = getString(AcsMriKeys_connections.KEY_ONE_HOUR);
				break;
			case DAILY:
				lookup = getString(AcsMriKeys_connections.KEY_ONE_DAY);
				break;
			case WEEKLY:
				lookup = getString(AcsMriKeys_connections.KEY_ONE_WEEK);
				break;
			case MONTHLY:
				lookup = getString(AcsMriKeys_connections.KEY_ONE_MONTH);
				break;
			// ONCE_PER_PROCESS prints the same text as ALWAYS.
			case ONCE_PER_PROCESS:
				lookup = getString(AcsMriKeys_connections.KEY_ALWAYS);
				break;
			case NEVER_MANUALLY_ENTERED:
				// A manually entered address is appended after its label.
				lookup = getString(AcsMriKeys_connections.KEY_NEVER_SPECIFY_IP) + ":" + " " + asc.getManualIPAddr();
				break;
			default:
				break;
			}
			System.out.println("    " + getString(AcsMriKeys_connections.KEY_IP_ADDRESS_LOOKUP) + " " + lookup);
			boolean hasService = asc.hasServiceAddress();
			if (hasService)
			{
				System.out.println("    " + getString(AcsMriKeys_connections.KEY_SERVICE_NAME_COLON) + " " + lookup);
			}
		}
		System.out.println("-----------------------");
		// This line is not localized; the path is empty when getEmulatorPath fails.
		System.out.println("Emulator path: " + getEmulatorPath());
		System.out.println("-----------------------");
	}

	/**
	 * Sets the 5250 emulator directory and reports the outcome.
	 * 
	 * @param path the new emulator directory
	 */
	private void setEmulatorPath(String path)
	{
		// success stays false unless the reflective call returns true, so any failure below leads
		// to the failure message.
		boolean success = false;
		if (null == path)
			return;
		try
		{
			// The class is loaded by name and called by reflection. A missing class or method, an
			// exception from the call or a null result lands in the catch. That error is shown,
			// and then the failure message is shown as well.
			Class<?> accHod = Class.forName("com.ibm.eNetwork.HOD.acs.AcsHod");
			Method md = accHod.getMethod("setCurrentDirectory", File.class);
			// The receiver is null, so setCurrentDirectory must be static, and its Boolean result
			// tells whether the directory was accepted.
			Boolean b = (Boolean) md.invoke(null, new AcsFile(path));
			success = b.booleanValue();
		}
		catch (Exception e)
		{
			AcsMsgUtil.msg(null, e);
		}

		if (success)
		{
			// Both the success and the failure message carry the requested path as extra info.
			AcsMsgUtil.msg(null, new AcsMessage[] { new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, AcsMriKeys_acsmsg.MSG_FUNCTION_SUCCEEDED).setExtraInfo(new String[] { path }) });
		}
		else
		{
			AcsMsgUtil.msg(null, new AcsMessage[] { new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_FUNCTION_FAILED).setExtraInfo(new String[] { path }) });
		}
	}

	/**
	 * @return the current emulator directory, or an empty string if it cannot be determined
	 */
	private String getEmulatorPath()
	{
		Class<?> accMgr;
		try
		{
			// Reads from SessionManager, which is not the class setEmulatorPath writes through.
			// Any failure, including a null result from the call, is logged as severe and yields
			// the empty string.
			accMgr = Class.forName("com.ibm.eNetwork.HOD.acs.SessionManager");
			Method md = accMgr.getMethod("getCurrentDirectory");
			return md.invoke(null).toString();
		}
		catch (Exception e)
		{
			AcsLogUtil.logSevere(e);
			return "";
		}
	}

	public boolean isNewProcessPreferred()
	{
		return false;
	}
}
