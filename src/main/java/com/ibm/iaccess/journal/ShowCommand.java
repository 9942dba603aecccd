package com.ibm.iaccess.journal;

import com.ibm.as400.access.AS400;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsPluginWrappers;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.plugins.AcsGlobalScopedPlugin;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.UserTaskManager;

import java.awt.Component;
import java.awt.Window;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class ShowCommand implements AcsConstants, DataBean
{
    private final String m_command;
    private final AS400 m_as400;
    private final String m_dbName;
    private final UserTaskManager m_utmOfInvoker;

    public ShowCommand( String command, AS400 system, String dbName, UserTaskManager utmOfInvoker )
    {
        // member data
        m_command = command;
        m_as400 = system;
        m_dbName = dbName;
        m_utmOfInvoker = utmOfInvoker;
    }
    
    public void show()
    {
        try
        {
        	// Falls back to the panel only when the plugin is absent or the reflective call
        	// failed.
        	if (showInRunSqlScriptsIfAvailable()) {
        		return;
        	}
        	
            // call the program
	        UserTaskManager utm = new UserTaskManager(
	                "com.ibm.iaccess.mri.reused.bundles.jo", // bundleBaseName
	                null, // UIFactory
	                "Command", // taskID
	                new DataBean[] { this },
	                null, // provided locale, else use system default locale
	                m_utmOfInvoker, // parentUTM
	                this.getClass().getClassLoader() );
	        utm.invoke();
            if (null != m_utmOfInvoker) {
                AcsGuiUtils.runOnEDT(new Runnable() {
                    @Override
                    public void run() {
                        // toFront() on parent in case the task manager child dialog did a toFront
                        Window window = AcsGuiUtils.getParentWindow(JournalUtils.getSwingContainer(m_utmOfInvoker));
                        if (null != window) {
                            window.toFront();
                        }
                    }
                });
            }
        }
        catch( Exception e )
        {
            // log error message - something has gone wrong
            JournalUtils.logException("Error invoking utm: ", e );
        }
    }
    
    /**
     * Try to send show command to RunSqlScripts.
     * @return true if show command sent to RSS, false otherwise.
     */
    private boolean showInRunSqlScriptsIfAvailable() {
    	// Is RunSqlScripts available?
    	for (AcsGlobalScopedPlugin p : AcsEnvironment.getEnvironment().getGlobalScopedPlugins()) {
    		// Plugins are matched by class name, so the plugin classes never have to be on the
    		// compile path.
    		String clsName = ((AcsPluginWrappers.Global) (Object) p).getPluginClass().getName();
    		if (clsName.equals("com.ibm.iaccess.plugins.db.runsql.RunSqlScriptsPlugin")) {
    			// This holder lets the Runnable report its result back, because a captured local
    			// variable must be effectively final. The result is only meaningful because the
    			// call runs synchronously on the event thread.
    			class RssCall {
    				public boolean success = true;
    			}
    			final RssCall rssCall = new RssCall();
    		
    			AcsGuiUtils.runSynchronouslyOnEDTAndEatExceptions(new Runnable() {
    				public void run() {
			    		// Use reflection because RSS is a plugin and we can't count on it being defined.
			    		try {
			    			Class<?> cls = Class.forName("com.ibm.iaccess.plugins.db.runsql.RunSqlScripts");
			    			Constructor<?> constructor = cls.getConstructor(Component.class);
			    			Object rss = constructor.newInstance(JournalUtils.getSwingContainer(m_utmOfInvoker));
			    			Method show = cls.getMethod("show", new Class[] {AcsSystemConfig.class, String.class, String.class, boolean.class, boolean.class} );
			    			// The command is passed with both boolean flags false, and their
			    			// meaning is defined by the plugin.
			    			show.invoke(rss, new Object[] {AcsSystemConfig.getExistingOrNew(m_as400.getSystemName()), m_dbName, prepareCommandsForRss(), false, false} );
			    			rssCall.success = true;
			    		} catch (Exception e) {
			    			rssCall.success = false;
			    			AcsLogUtil.logWarning(e);
			    		}
    				}
			    }, false);
    			// Returns at the first matching plugin, whether or not the call succeeded.
    			return rssCall.success;
    		}
    	}
    	
    	return false;
    }
    
    /**
     * 
     * @return each non-empty line of the command as a CL: statement with RSS terminator
     */
    private String prepareCommandsForRss() {
    	String back = ""; 
    	for (String oneC : m_command.split("\r\n")) {
    		if (AcsStringUtil.isValidNonEmptyString(oneC)) {
    			// Prefix with "CL:" and add RSS terminator ";"
    			back = back + "CL:" + oneC.trim() + ";" + "\r\n" + "\r\n";
    		}
    	}
    	return back;
    }

    public Capabilities getCapabilities()
    {
        return null;
    }

    public void verifyChanges() throws IllegalUserDataException
    {
        // verify the changes that have been made
    }

    public void load()
    {
    }

    public void save()
    {
        // save the changes that have been made

    }
    
    /**
     * Panel edits are ignored, so getEbCmd always returns the constructor's command.
     */
    public void setEbCmd( String s ) throws IllegalUserDataException
    {
        // the command is read-only
    }

    public String getEbCmd()
    {
        return m_command;
    }
}
