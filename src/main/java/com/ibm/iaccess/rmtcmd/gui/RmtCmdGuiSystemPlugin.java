/*
 * Runs remote commands from the command line for one configured system. startFromCL switches to
 * headless mode and validates the arguments. It builds a queue holding either the single cmd=
 * value or every non-blank line of a UTF-8 file= input, then runs each command through
 * RmtCmdObject. It prints every returned message with its type name and severity, followed by a
 * success or failure line. Between file commands it asks whether to continue unless noprompt is
 * set. The plugin has no GUI and is offered only for systems that have a host name.
 */
package com.ibm.iaccess.rmtcmd.gui;

import com.ibm.as400.access.AS400Message;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsCommandLineArgs;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsInquiryMessage;
import com.ibm.iaccess.base.AcsInquiryMessage.InquiryChoice;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsPair;
import com.ibm.iaccess.base.AcsReflectionTarget;
import com.ibm.iaccess.base.AcsResourceUtil;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.AcsVersion;
import com.ibm.iaccess.base.__;
import com.ibm.iaccess.base.exception.AcsCommandLineException;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsPrerequisiteException;
import com.ibm.iaccess.base.plugins.AcsGlobalOptionsUI;
import com.ibm.iaccess.base.plugins.AcsPlugin;
import com.ibm.iaccess.base.plugins.AcsSystemOptionsUI;
import com.ibm.iaccess.base.plugins.AcsSystemScopedPlugin;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsclhelp;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.rmtcmd.RmtCmdObject;

import java.awt.Component;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class RmtCmdGuiSystemPlugin implements AcsSystemScopedPlugin
{
	/**
	 * Argument keys checked by startFromCL; they are upper case, matching the "SYSTEM" key
	 * validated next to them.
	 */
	private static final String CMD = "CMD";
    private static final String FILE = "FILE";
    private static final String NOPROMPT = "NOPROMPT";

    
	private static String getResourceString(String key)
	{
		return AcsResourceUtil.___2(key);
	}
	
	public void startFromGUI(Component parent, AcsSystemConfig sys)
	{
		// no gui for now.
	}
	
	@AcsReflectionTarget("com.ibm.iaccess.base.AcsEnvironment.getCommandLinePlugin(AcsCommandLineArgs, String[])")
	public String getCLName()
	{
		return AcsPlugin.Plugin.RMTCMD.getName();
	}

	public String getDescription()
	{	
		return getResourceString(AcsMriKeys_acsclhelp.RMTCMD_DESC);
	}

	public String getGUIText()
	{
		return getResourceString(AcsMriKeys_acsclhelp.RMTCMD_GUITEXT);
	}

	public KeyStroke getKeyStroke()
	{
		return null;
	}

	public String getName()
	{	
		return getResourceString(AcsMriKeys_acsclhelp.RMTCMD_NAME);
	}

	public AcsVersion getVersion()
	{
		return new AcsVersion("1.0");
	}

	public void checkPrerequisites() throws AcsPrerequisiteException {}

	public void gatherDebugData(File target)
	{
	}

	public boolean isAvailableGui()
	{
		return false;
	}

	/**
	 * A LinkedHashMap keeps the insertion order, so the help lists system, cmd, file and noprompt
	 * in this order.
	 */
	public Map<String, String> getCLArgsAndDescriptions()
	{
		Map<String, String> ret = new LinkedHashMap<String, String>();
		ret.put("system=<system_name>",  __.___2(AcsMriKeys_acsclhelp.GENERAL_CLHELP_SYSTEM));
		ret.put("cmd=<command>", getResourceString(AcsMriKeys_acsclhelp.RMTCMD_HELP_CMD));
		ret.put("file=<file_name>", "Specify an input file with multiple commands"); // do not translate
		ret.put("noprompt=<1/0>", "Do not prompt (when specifying an input file)"); // do not translate
		return ret;
	}
	
	public ImageIcon getImage()
	{
		return null;
	}
	
	public SystemPluginCategory getGuiCategory()
	{
		return SystemPluginCategory.OTHER;
	}
	
	public boolean isAllowedForSystem(AcsSystemConfig system)
	{
		return system.hasHostName();
	}
	public boolean isNewProcessPreferred() {return false;}
	
	public AcsSystemOptionsUI[] getSystemOptionUI(AcsSystemConfig system) {return new AcsSystemOptionsUI[0];}
	public AcsGlobalOptionsUI[] getGlobalOptionUI() {return new AcsGlobalOptionsUI[0];}
	public void createMigrationPackage(File zipFile) {}
	public void restoreFromMigrationPackage(File zipFile) {}
	public void writeDumpData(Writer writer) throws IOException {}
	
	public void startFromCL(AcsSystemConfig sys, AcsCommandLineArgs args)
    {
		AcsEnvironment.getEnvironment().switchToHeadlessEnvironment();
		
		try 
		{
			// Any failed check is logged and shown, and the method returns before connecting.
			// Because cmd is exclusive with both file and noprompt, noprompt is only accepted
			// alongside file.
			args.validateNoUnexpectedArgs(new String [] {"SYSTEM", CMD, FILE, NOPROMPT});
			args.validateOneOfThese(new String [] {CMD, FILE});
			args.validateNoMutuallyExclusiveArgs(new AcsPair[] {new AcsPair(CMD, FILE), new AcsPair(CMD, NOPROMPT)});
		} catch (AcsCommandLineException e) { AcsLogUtil.logWarning(e); AcsMsgUtil.msg(null, e); return; }
		// Defaults to false, so file input prompts between commands unless noprompt is given.
		boolean noprompt = args.getBooleanParmValue(NOPROMPT, false);
		
		boolean cmdSpecified = args.containsKey(CMD);
		
		// The whole file is read before any command runs. For example, the lines "A", "  " and " B
		// " give the queue [A, B]. A read or open error aborts the whole run before anything is
		// executed.
		Queue<String> cmds = new LinkedList<String>(); // if this is a file, read the whole thing into memory
		if (cmdSpecified)
			cmds.add(args.get(CMD));
		else
		{
			try
			{
				BufferedReader fileReader = new BufferedReader(new InputStreamReader(
						new FileInputStream(args.get(FILE)), "UTF-8"));
				String line = null;
				while (null != (line = fileReader.readLine()))
				{
					if (!line.trim().isEmpty())
						cmds.add(line.trim()); // skip empty lines
				}
			} catch (Exception e) { AcsLogUtil.logWarning(e); AcsMsgUtil.msg(null, e); return; }
		}
		
		while (!cmds.isEmpty())
		{
			String cmd = cmds.remove();
			RmtCmdObject obj = new RmtCmdObject(sys, cmd);
			try
			{
				// Each command from a file is echoed first, so its output can be told apart from
				// the next one's.
				if (!cmdSpecified)
				{
					// if the command was specified from the CL, it doesn't need to be repeated. But if it's from a file,
					// this adds some clarity. Format the message so it is inline with the other messages
					AcsMessage firstMsg = new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE,
							AcsMriKeys_acsmsg.REPLTEXT, new String[] {cmd});
					
					AcsMsgUtil.msg(null, new AcsMessage[] {firstMsg});
				}
				
				// run the command
				AcsPair<AS400Message[], Boolean> retvals = obj.execute();
				for (AS400Message as400Msg : retvals.getKey())
				{
					// This can be null when no constant matches; String.format then prints "null"
					// in that position.
					String as400MsgType = getMessageTypeString(as400Msg.getType());
	
					// format the as400 message as an AcsMessage now
					String formatStr = getResourceString(AcsMriKeys_acsclhelp.RMTCMD_FORMATSTR_MSG); 
					// The arguments are passed to the format string in the order ID, text, type
					// name, severity.
					String msgText = String.format(formatStr, as400Msg.getID(), as400Msg.getText(), as400MsgType,
							Integer.valueOf(as400Msg.getSeverity()));
					AcsMessage msg = new AcsMessage(
							AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE,
							AcsMriKeys_acsmsg.REPLTEXT, new String[] {msgText});
					
					AcsMsgUtil.msg(null, new AcsMessage[] {msg});
				}
				
				AcsMessage msg = retvals.getValue() ?
						new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, AcsMriKeys_acsmsg.MSG_FUNCTION_SUCCEEDED) :
						new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_FUNCTION_FAILED);
				AcsMsgUtil.msg(null, new AcsMessage[] {msg});
				
				// Only prompts between file commands. A three-line file asks twice, and any answer
				// other than YES ends the run.
				if (!noprompt && !cmdSpecified && !cmds.isEmpty())
				{
					// print a confirmation message to see if we should move onto the next command
					// this only comes up if we're reading from a file and we're not on the last cmd
					AcsInquiryMessage inquiry = new AcsInquiryMessage(
							AcsMriKeys_commonswing.INQMSG_WANNA_CONTINUE, 
							new InquiryChoice[] {InquiryChoice.YES, InquiryChoice.NO});
					InquiryChoice choice = AcsMsgUtil.inqmsg(null, inquiry);
					
					if (InquiryChoice.YES != choice)
						return; // stop - don't continue on to the next command
				}
			} catch (AcsException ex) 
			{
				AcsLogUtil.logWarning(ex);
				AcsMsgUtil.msg(null, ex); 
			}
		}
    }
	
	/**
	 * Scans the public static int fields of AS400Message and returns the name of the first field
	 * whose value equals messageType, or null when none matches. If several constants share a
	 * value, the name returned depends on getFields() order, which Java does not specify.
	 */
	private static String getMessageTypeString(int messageType) // use reflection to map int to a string
    {
		for (Field field : AS400Message.class.getFields())
        {
            boolean staticField = Modifier.isStatic(field.getModifiers());
            boolean intField = field.getType().equals(int.class);
            if (staticField && intField) 
            {
                try 
                {
                    // The static field is read with a null target and unboxed for the comparison
                    // below.
                    Integer intVal = (Integer)field.get(null); // static, so no object
                    if (intVal == messageType) 
                        return field.getName();
                } catch (IllegalArgumentException e) { AcsLogUtil.logSevere(e); 
                } catch (IllegalAccessException e) { AcsLogUtil.logSevere(e); } 
            } 
        }
        return null;
    }
}
