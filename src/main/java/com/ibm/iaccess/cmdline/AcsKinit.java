/*
 * Obtains a Kerberos ticket by running the VM's Kinit tool class through reflection, from either a
 * dialog flow or the command line. KINIT_CLASS is fixed once when the class loads.
 * checkPrerequisites confirms the Windows JGSS setting and that the class and its String[]
 * constructor are reachable. runKinit repeats that check, builds the argument list and creates an
 * instance, and creating the instance is what runs the tool. startFromGUI prompts for principal
 * and password and reports the outcome in dialogs, while startFromCL takes PRINCIPAL from the
 * arguments and passes no password.
 */
package com.ibm.iaccess.cmdline;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsCommandLineArgs;
import com.ibm.iaccess.base.AcsKerberosUtils;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsReflectionTarget;
import com.ibm.iaccess.base.AcsUtilities;
import com.ibm.iaccess.base.AcsVersion;
import com.ibm.iaccess.base.__;
import com.ibm.iaccess.base.exception.AcsCommandLineException;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsPrerequisiteException;
import com.ibm.iaccess.base.exception.AcsUnknownFailureException;
import com.ibm.iaccess.base.plugins.AcsGlobalOptionsUI;
import com.ibm.iaccess.base.plugins.AcsGlobalScopedPlugin;
import com.ibm.iaccess.base.plugins.AcsPlugin;
import com.ibm.iaccess.launch.AcsProperties;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsclhelp;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsKinit implements AcsGlobalScopedPlugin
{
	/**
	 * Chosen during class initialization: AcsUtilities.isVmIBM() selects which of the two package
	 * names for the same tool class is loaded in the running VM.
	 */
	private static final String KINIT_CLASS = AcsUtilities.isVmIBM() ?
		"com.ibm.security.krb5.internal.tools.Kinit" : //$NON-NLS-1$ 
		"sun.security.krb5.internal.tools.Kinit"; //$NON-NLS-1$
	
    public GlobalPluginCategory getGuiCategory()
    {
        return GlobalPluginCategory.MENU_TOOLS;
    }

    public AcsGlobalOptionsUI[] getGlobalOptionUI()
    {
        return null;
    }

    public String getName()
    {
        return __.___2(AcsMriKeys_acsclhelp.KINIT_NAME);
    }

    public String getDescription()
    {
        return __.___2(AcsMriKeys_acsclhelp.KINIT_DESC);
    }

    public String getGUIText()
    {
        return __.___2(AcsMriKeys_acsclhelp.KINIT_GUITEXT);
    }

    public AcsVersion getVersion()
    {
        return new AcsVersion("1.0"); //$NON-NLS-1$
    }

    public KeyStroke getKeyStroke()
    {
        return null;
    }

	@AcsReflectionTarget("com.ibm.iaccess.base.AcsEnvironment.getCommandLinePlugin(AcsCommandLineArgs, String[])")
    public String getCLName()
    {
        return AcsPlugin.Plugin.KINIT.getName();
    }

    public Map<String, String> getCLArgsAndDescriptions()
    {
        return null;
    }

    public ImageIcon getImage()
    {
        return null;
    }

    public boolean isAvailableGui()
    {
    	return false;
    }
    
    public void checkPrerequisites() throws AcsPrerequisiteException
    {
    	// On Windows, a false isKerberosWindowsJGSSMode stops the check with the dedicated
    	// AcsWindowsNotKerberosJGSSMode exception before any reflection is tried.
    	if(AcsUtilities.isWindows() && !AcsProperties.getProperties().isKerberosWindowsJGSSMode())
    	{
    		throw new AcsPrerequisiteException.AcsWindowsNotKerberosJGSSMode();
    	}
    	else
        try
        {
            // The class is loaded and the constructor made accessible without creating an
            // instance, so a missing class, a missing constructor or an access refusal surfaces as
            // a prerequisite failure.
            Class kinitClass = Class.forName(KINIT_CLASS);
            Constructor constructor = kinitClass.getDeclaredConstructor(new Class[] { String[].class });
            constructor.setAccessible(true);
        }
        catch (Exception ex)
        {
            throw new AcsPrerequisiteException(ex);
        }
    }

    public void gatherDebugData(File outputDir)
    {
        // nothing to gather
    }

    public void createMigrationPackage(File packageDir) throws AcsException
    {
    	// There is no data to migrate from this component.
    }

    public void restoreFromMigrationPackage(File packageDir) throws AcsException
    {
    	// There is no data to migrate from this component.
    }

    public void writeDumpData(Writer writer) throws IOException
    {
    }

    public void startFromGUI(Component location)
    {
        // Kerberos preparation runs first and its failure is ignored, so any real problem is
        // reported by a later step.
        AcsKerberosUtils.prepareForKerberosOrDoNothingOnFailure();
        
        try
        {
        	String defaultPrincipal;
        	// When auto setup is needed, the Windows auto-decided name is used and the user is not
        	// asked. Otherwise a text prompt collects the principal.
        	if(AcsKerberosUtils.isKerberosAutoSetupNeeded())
        	{
        		defaultPrincipal = AcsKerberosUtils.getWindowsAutoDecidedGSSName();
        	}
        	else
        	{
                defaultPrincipal = AcsMsgUtil.txtInqMsg(location, AcsMriKeys_acsmsg.LABEL_GSS_PRINCIPAL, false,
                	new String[0]
                );
        	}
            // The principal is passed as the substitution for SIGNON_KINIT_PRINCIPAL, and the
            // reply becomes the password characters.
            char[] password = AcsMsgUtil.txtInqMsg(location, AcsMriKeys_acsmsg.SIGNON_KINIT_PRINCIPAL, true,
                    new String[] { defaultPrincipal }).toCharArray();
            
            // Passing fromCommandLine=false makes runKinit reject a null principal or a null
            // password.
            runKinit(password, defaultPrincipal, false);

            // Success is shown only after runKinit returns without throwing.
            AcsMsgUtil.msg(location, new AcsMessage[] { 
			 	new AcsMessage(
			 		AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, 
		            AcsMriKeys_acsmsg.MSG_FUNCTION_SUCCEEDED)
			});
        }
        catch (Exception e)
        {
            // Every exception, including runtime ones, is logged and shown rather than passed to
            // the caller.
            AcsLogUtil.logFine(e);
            AcsMsgUtil.msg(location, e);
        }
    }

    /**
     * Command line support
     */
    public void startFromCL(AcsCommandLineArgs cmdLineArgs) throws AcsCommandLineException
    {
        AcsKerberosUtils.prepareForKerberosOrDoNothingOnFailure();
        
        try
        {
			// PRINCIPAL is optional. The auto-decided name fills it only when the argument is
			// absent and auto setup is needed, so an explicit value always wins.
			String principal = cmdLineArgs.get("PRINCIPAL"); //$NON-NLS-1$
        	if(null == principal && AcsKerberosUtils.isKerberosAutoSetupNeeded())
        	{
        		principal = AcsKerberosUtils.getWindowsAutoDecidedGSSName();
        	}
        	// No password is passed from the command line. For example, PRINCIPAL=user@REALM gives
        	// the tool the arguments -f user@REALM, and with no principal it gets only -f.
        	runKinit(null, principal, true);
        }
        catch (AcsException e)
        {
            // Only AcsException is caught here, unlike startFromGUI. It is logged at severe level
            // and shown with no parent component.
            AcsLogUtil.logSevere(e);
            AcsMsgUtil.msg(null, e);
        }
    }

    public boolean isNewProcessPreferred()
    {
        return false;
    }
    
    /**
     * Launch Kinit through reflection
     * @param principalNamePasswordChars the password; required unless fromCommandLine is set
     * @param principalName the principal name; required when a password is given or when not fromCommandLine
     * @param fromCommandLine
     * @throws AcsException
     */
    private void runKinit(char[] principalNamePasswordChars, String principalName, boolean fromCommandLine) throws AcsException
    {
        // Prerequisites are rechecked on every run so the JGSS and class rules hold even if a
        // caller skipped them. The check runs outside the try, so its exception is not rewrapped.
        checkPrerequisites();

        try
        {
            Class kinitClass = Class.forName(KINIT_CLASS);
            Constructor constructor = kinitClass.getDeclaredConstructor(new Class[] { String[].class });
            constructor.setAccessible(true);
            // Capacity 3 matches the largest list built here: -f, the principal and the password.
            List<String> argList = new ArrayList<String>(3);
            argList.add("-f"); //Forwardable
            
            // From the command line, only a password without a principal is rejected. From the
            // GUI, both values must be non-null, so a null principal throws
            // AcsUnknownFailureException before the tool runs.
            if(fromCommandLine)
            {
            	if(null == principalName && null != principalNamePasswordChars)
            	{
            		throw new AcsUnknownFailureException();
            	}
            }
            else if(null == principalName || null == principalNamePasswordChars)
            {
            	throw new AcsUnknownFailureException();
            }
            if(null != principalName)
            {
                argList.add(principalName);
            }
            if(null != principalNamePasswordChars)
            {
                // The order of positional arguments matters: the password always follows the
                // principal.
                argList.add(new String(principalNamePasswordChars)); // may be blank
            }

            // Creating the instance runs the tool, and the returned object is discarded.
            constructor.newInstance(new Object[] { argList.toArray(new String[0]) });
        }
        catch(InvocationTargetException e)
        {
            // Unwraps the exception thrown inside the Kinit constructor so its real cause is
            // reported. The wrapper itself is used only when there is no cause.
            Throwable t = e.getCause();
            throw AcsException.getFromException(null==t ? e : t);
        }
        catch (Exception ex)
        {
            // Reflection failures and the argument-rule AcsUnknownFailureException are both
            // converted through AcsException.getFromException.
            throw AcsException.getFromException(ex);
        }
    }
}
