/*
 * Returns HTML parameters, environment variables and Java system properties to macro scripts as
 * strings. HTML parameters come from an Environment created on first use. The other two kinds go
 * through getPropUsingSecurityMgr. It first asserts com.ms.security permissions under IE, or
 * enables privileges by reflection under NS, and then lets PROPERTY choose the lookup by flag. On
 * Windows, an environment variable whose System.getenv call throws is read instead by echoing it
 * through the command shell.
 */
package com.ibm.eNetwork.ECL.macrovariable.hml;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.io.InputStream;
import java.lang.reflect.Method;

public class SystemUtil {
    //
    // The class SystemUtil extracts environment variables, Java system
    // properties and HTML parameters. The lookup goes through the
    // security manager in use (IE or Netscape). Whenever a value can't
    // be found, an empty string ("") is returned.
    //
	static final String copyright =
        	"Copyright IBM Corporation 2005. " +
        	"All rights reserved.\n" +
        	"U.S. Government Users Restricted Rights - Use, duplication\n" +
        	"or disclosure restricted by GSA ADP Schedule Contract with\n" +
        	"IBM Corp.\n\n";

    /**
     * These are the selectors passed as flag. WORK_ENV leads to the environment lookup in SYSTEM,
     * and WORK_JAVASYS leads to the system property lookup in the method named WORK_ENV.
     */
    final int WORK_ENV = 0;
    final int WORK_JAVASYS = 1;

    /**
     * Created on the first getHTMLParameter call with a non-empty name and reused afterwards.
     */
    Environment env = null;

    public String getHTMLParameter (String parameterName) {
        String parameterValue = "";

        if ( parameterName == null ||
            (parameterName != null && parameterName.equals("") )
            ) {
            return (parameterValue);
        }
        if (env == null)
            env = Environment.createEnvironment();

        // true is passed as the second argument to Environment.getParameter, and a null answer
        // becomes an empty string.
        parameterValue = env.getParameter(parameterName, true);
        if (parameterValue == null)
            parameterValue = "";

        return (parameterValue);
    }


    public String getenv (final String envVarName)
    {
        return (getPropUsingSecurityMgr(envVarName, WORK_ENV));
    }


    public String getSystemProperty (final String envVarName)
    {
        return (getPropUsingSecurityMgr(envVarName, WORK_JAVASYS));
    }

    //
    // getPropUsingSecurityMgr- calls the appropriate security methods
    // for getting an environment variable or (system)property depending on
    // whether we're running in the presence of a Netscape or Microsoft
    // security manager.  flag indicates the variable type:  environment
    // value or (system)property.
    //
    protected String getPropUsingSecurityMgr(String envVarName,
                                             final int flag) {
        String propValue = "";

        // Null or empty names return an empty string before any permission or privilege is
        // requested.
        if ( envVarName == null ||
             (envVarName != null && envVarName.equals("") ) ) {
            return (propValue);
        }

        // Any security manager value other than IE takes the FILEIO route, which enables
        // privileges only when the value is NS.
        if (Environment.getUseSecurityManager().equals("IE")) {
            propValue = EXEC(envVarName, flag);
        }
        else {
            // netscape/mozilla case
            propValue = FILEIO(envVarName, flag);
        }
        return (propValue);
    }


    private String EXEC(String envVarName, final int flag) {
        // assert the needed permissions, then retrieve the value
        try {
            // All four permissions are asserted before the lookup. If any assertion throws,
            // nothing is read and an empty string is returned.
            PolicyEngine.assertPermission(PermissionID.PROPERTY);
            PolicyEngine.assertPermission(PermissionID.SYSTEM);
            PolicyEngine.assertPermission(PermissionID.FILEIO);
            PolicyEngine.assertPermission(PermissionID.EXEC);
        }
        catch (Throwable e) {
            System.out.println("Caught Exception: " + e);
            e.printStackTrace();
            return ("");
        }

        return (PROPERTY(envVarName, flag));
    }


    private String FILEIO(String envVarName, final int flag) {
        // netscape/mozilla case
        try {
            // The PrivilegeManager is reached through reflection, so this class needs no
            // compile-time reference to it. For values other than NS this block is skipped and
            // PROPERTY runs directly.
            if (Environment.getUseSecurityManager().equals("NS")) {
                // FILEIO privilege must be granted in this case.
                Class privManagerClass =
                    Class.forName("netscape.security.PrivilegeManager");
                Class []paramTypes = new Class[1];
                paramTypes[0] = "".getClass();
                Method enablePriv = privManagerClass.getMethod(
                    "enablePrivilege", paramTypes);
                Object[] privileges = new Object[1];
                privileges[0] = "UniversalFileAccess";
                // enablePrivilege is invoked as a static method, once per privilege name, reusing
                // the same one-element argument array.
                enablePriv.invoke(privManagerClass, privileges);
                privileges[0] = "UniversalExecAccess";
                enablePriv.invoke(privManagerClass, privileges);
                privileges[0] = "UniversalPropertyRead";
                enablePriv.invoke(privManagerClass, privileges);
            }
        }
        catch (Exception e) {
            System.out.println("Caught Exception: " + e);
            e.printStackTrace();
            return ("");
        }

        return (PROPERTY(envVarName, flag));
    }


    private String PROPERTY(String envVarName, final int flag) {
        // retrieve an environment variable or a system property
        String propValue = "";

        // A flag other than the two selectors leaves the result as an empty string.
        if (flag == WORK_ENV) {
            propValue = SYSTEM(envVarName);
        }
        else if (flag == WORK_JAVASYS) {
            propValue = WORK_ENV(envVarName);
        }
        return (propValue);
    }


    private String SYSTEM(String envVarName) {
        String propValue = "";

        try {
            // An unset variable, for which getenv returns null, and an empty value both end up as
            // an empty string.
            propValue = System.getenv(envVarName);
            if (propValue == null || propValue.equals("") ) {
                propValue = "";
            }
        } catch (Exception | Error e) {
            // fall back to echoing the variable through the Windows shell,
            // but only for names the shell can't interpret as commands
            if (Environment.isWindows() &&
                envVarName.matches("[^&|<>^\"%\\s]*")) {
                String execline = "";
                String work = "";
                // The percent signs make the shell expand the variable. The dot before them keeps
                // echo from printing its own status text when the value is empty.
                String name = "%" + envVarName + "%";

                if (Environment.isWindows9x())
                    execline = "command.com /c echo "+"."+name;
                else
                    execline = "cmd.exe /c echo "+"."+name;

                try {
                    Process thisProcess = Runtime.getRuntime().exec(execline);
                    thisProcess.waitFor();
                    InputStream out = thisProcess.getInputStream();
                    byte [] bytes = new byte[out.available()];
                    int count = out.read(bytes);
                    // The output is the dot, the value and CR LF, so skipping 1 byte and dropping
                    // 3 leaves the value. For a value abc, ".abc" plus CR LF is 6 bytes and yields
                    // "abc".
                    propValue = new String(bytes, 1, count-3);

                    // The shell echoes an unset variable back literally as the percent-wrapped
                    // name, and that text is mapped to an empty string.
                    if ( (propValue == null) || (propValue.equals("")) ||
                         (propValue.equals(name)) )
                        propValue = "";
                }
                catch (Exception ee) {
                }
                catch (Error ee) {
                }
            }
        }

        return (propValue);
    }


    private String WORK_ENV(String envvar)
    {
        String propValue = "";
        try
        {
            // An unset property gives an empty string. Exceptions from getProperty, such as a
            // SecurityException, are swallowed with the same result.
            propValue = System.getProperty(envvar);
            if (propValue == null)
                propValue = "";
        }
        catch ( Exception e)
        {
        }
        return (propValue);
    }

    public String getID()
    {
        return ( "SystemUtil" );
    }
}
