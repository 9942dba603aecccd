package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.common.Environment;

import java.applet.Applet;

import javax.swing.UIManager;

/**
 * This class initializes the look and feel for the HOD client.
 */

public class HODLookAndFeelManager {

    /** 
     * createEnvironment creates a mapping for 
     * JFileChooser properties
     */

    private static void createEnvironment(Environment env)
    {
        Object[] temp = HODCommonLookAndFeel.getBasicFileChooserMsgs(env);
        
        // The message array holds alternating key and value, so it steps by two; an odd length
        // would overrun at i+1.
        for (int i = 0; i < temp.length; i++, i++) {
            
            UIManager.put (temp[i], temp[i+1]);
        }        
    }
    
    /**
     * This version of createPlatformLookAndFeel is meant for applications.
     * It associates a default instance of the environment with
     * the UI
     */

    public static void createPlatformLookAndFeel() {

	Environment env = Environment.createEnvironment();
        // Despite its name, this call installs the look and feel.
        HODLookAndFeelManager.getBasicFileChooserMsgs(env);
    }

    
    /**
     * This version of createPlatformLookAndFeel is meant for applets.
     * It creates an instance of the environment
     * using the parm applet and associates that with the UI
     */ 

    public static void createPlatformLookAndFeel(Applet app) {

	Environment env = new Environment(app);

        HODLookAndFeelManager.getBasicFileChooserMsgs(env);
	// The temporary applet environment is released once the UIManager defaults are set.
	Environment.remove(env);
    }

    /**
     * This can be used to setup a look and feel which is associated with
     * an existing Environment instance
     */

    public static void createPlatformLookAndFeel(Environment env) {
        HODLookAndFeelManager.getBasicFileChooserMsgs(env);
    }

    private static void getBasicFileChooserMsgs(Environment env){

        try {            

            HODLookAndFeelManager.createEnvironment(env);	

            // Only a Windows platform code selects a platform-specific look; unknown platforms
            // fall through to Metal.
            if (HODJVMProperties.getPlatform() == HODJVMProperties.WIN_PLATFORM) {
		if (env.isInPortalMode()   
                        && !env.isUseWinLookAndFeelInPortal()) {
		    UIManager.setLookAndFeel(new HODPortalLookAndFeel(env));                    
		} else {
		    UIManager.setLookAndFeel(new HODWinLookAndFeel(env));
		}
                }
                else if (HODJVMProperties.getPlatform() == HODJVMProperties.MAC_PLATFORM) {
                    // Aqua is used on JVM 1.4 only; other Mac versions get the older class.
                    if (HODJVMProperties.getMajorVersion() == HODJVMProperties.MAJOR_JVM_VERSION_1_4)
                    	UIManager.setLookAndFeel("com.apple.laf.AquaLookAndFeel");
                    else
                    	UIManager.setLookAndFeel("com.apple.mrj.MacLookAndFeel");
		}
                else {
		    UIManager.setLookAndFeel(
		     "javax.swing.plaf.metal.MetalLookAndFeel");
		}                    
                                   
        } catch (Throwable t) {
            
        }
    }	
        
}
