package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.ECL.ECLAppletInterface;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CachedClassLoader;
import com.ibm.eNetwork.HOD.common.MaximumSessionsException;
import com.ibm.eNetwork.HOD.common.SessionInUseException;
import com.ibm.eNetwork.HOD.common.Tools;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.beans.HOD.KeyRemap;
import com.ibm.eNetwork.beans.HOD.Terminal;
import com.ibm.eNetwork.beans.HOD.intf.FileTransferIntf;

import java.awt.AWTEventMulticaster;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.lang.reflect.Method;
import java.util.Vector;

/*
 * This class is responsible for starting and disposing of additional plugins.
 */

public class AppletManager implements ActionListener {
  
    private BaseEnvironment env = null;
    private RunnableInterface ri = null;
    private AppletManager.EventAdapter ea = null;
    private Vector runningApplets = null;
    private ActionListener alis = null;
    private Frame parentFrame;
    private Config config;
    private Object runningCiApplet;
  

    // Here's an inner class that glues things together
    public class EventAdapter implements RunnableListener, WindowListener {
        /**
         * Opens another instance of the same class in the frame of the one that asked.
         */
        public void runTheSame(RunnableInterface ri) {
            try {
                startARunnableInterface((RunnableInterface) ri.getClass().newInstance(),ri.getRunnableFrame());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    
        public void jumpToNext(RunnableInterface ri) {
            if (AppletManager.this.ri instanceof RunnableListener)
                ((RunnableListener) AppletManager.this.ri).jumpToNext(ri);
        }  
    
	public void close(RunnableInterface ri) {
            AppletManager.this.disposeARunnableInterface(ri);
        }

        public void windowOpened(WindowEvent e) {
            //NOP
        }

        /**
         * Dialogs given this listener are disposed when the user closes them.
         */
        public void windowClosing(WindowEvent e) {
            ((Window)e.getSource()).dispose();
        }
  
        public void windowClosed(WindowEvent e) {
            //NOP
        }
    
        public void windowIconified(WindowEvent e) {
            //NOP
        }
    
        public void windowDeiconified(WindowEvent e) {
            //NOP
        }
    
        public void windowActivated(WindowEvent e) {
            //NOP
        }
    
        public void windowDeactivated(WindowEvent e) {
            //NOP
        }
    } // end of inner class

    /**
     * This is the contructor.
     */
    public AppletManager(RunnableInterface ri, BaseEnvironment env, Config config) {
        this.ri = ri;
        this.env = env;
        this.config = config;
        ea = new AppletManager.EventAdapter();
        runningApplets = new Vector();
    }
    
    /**
     * Set the parent frame used for plugins started by action events.
     */
    public void setParentFrame(Frame parentFrame) {
        this.parentFrame = parentFrame;
    }
    
    /**
     * Starts a plugin by name.
     */
    private void startApplet(String appletType) {
	startApplet(appletType, parentFrame);
    }

    /**
     * start an applet, return true if the applet started successfully.
     */
    public boolean startApplet(String appletType, Frame topFrame) {
	return startApplet(appletType, "", topFrame);
    } 

    public boolean startApplet(String appletType, String index, Frame topFrame) {
 
	// preloading images
	String[] images = { "macSel16.gif",
                            "macEdit16.gif",
                            "macPlay16.gif",
                            "macRec16.gif",
                            "macStop16.gif",
                            "macAppend16.gif",
                            "macPause16.gif",
                            "macDel16.gif",
                            "macPrompt16.gif",
                            "macSmartWait16.gif",
                            "macExtract16.gif",
			    "spacer.gif" };
	 // Requests the macro toolbar icons before any plugin starts, so they are ready when it draws.
	 for(int i=0;i<images.length;i++ ) {
	    env.getImage(images[i]);
        }

	try {
	    Object applet = loadClass(appletType);

	    // A null result covers an empty name, a class that cannot be found and a class that cannot
	    // be instantiated.
	    if (applet == null) {
		HODDialog dlg = new HODDialog(env.getMessage("hod","HOD0008",appletType), topFrame);
		dlg.setTitle(env.getMessage("hod","HOD0008",appletType));
		dlg.setModal(false);
		dlg.addButton(new HButton(env.nls("KEY_OK")));
		dlg.pack();
		AWTUtil.center(dlg); 
		dlg.show();
		return false;
	    }

	    FunctionDownloadMgr mgr = FunctionDownloadMgr.createFunctionDownloadMgr();

	    // Set the last started plugin to config. 
	    fireActionEvent(applet.getClass().getName());
  
	    // The order of these checks decides which branch runs for a class that implements more
	    // than one interface. A plugin of none of these types, or one refused by a permission
	    // check, returns false with no message.
	    if (applet instanceof CustomInterface) {
		invokeInitParam( applet, index);
		// Requires ri to be a SessionFrame
		((CustomInterface) applet).init((HIFramework) ((SessionFrame) ri).getRunnablePanel());  
		setRunningCIApplet(applet.getClass().getName());
		return true;
	    } else if (applet instanceof RunnableInterface) { 
		startARunnableInterface((RunnableInterface) applet, topFrame);
		return true;
	    } else if ((applet instanceof ComponentInterface) && checkComponentInterface(mgr, topFrame)) { 
		startAComponentInterface((ComponentInterface) applet);
		return true;
	    } else if (applet instanceof ECLAppletInterface) {
		invokeInitParam( applet, index);
		((ECLAppletInterface) applet).init(ri.getSessionInterface().getECLSession());
		return true;
	    } else if ((applet instanceof HLLAppletInterface) && (mgr.canRunFunction(117, true, topFrame))) {
		startAHLLInterface((HLLAppletInterface) applet);
		return true;
	    }
		
	} catch (Throwable e) {
	    e.printStackTrace();
	    HODDialog dlg = new HODDialog(e.getMessage(), topFrame);
	    dlg.setModal(false);
	    dlg.addWindowListener(ea);
	    dlg.addButton(new HButton(env.getMessage("hod","KEY_OK")));
	    dlg.setTitle(env.getMessage("hod","KEY_HOD"));
	    dlg.pack();
	    AWTUtil.center(dlg);
	    dlg.show();
	}
	return false;
    }


    /**
     * invoke initParam() method in the component / custom plug, if any
     * this method calls initParam( String data) using java.lang.reflect.Method
     * if method is not present or exception occurs nothing is done
    */
    private void invokeInitParam( Object obj, String index) {
        // With no index, initParam is never called.
        if (obj == null || index == null || index.equals(""))
			return;
		try {
			Method m = obj.getClass().getMethod("initParam",
											Class.forName("java.lang.String"));
			// Only a void initParam(String) is called. Any reflection failure, including a missing
			// method, is ignored.
			if (m != null && m.getReturnType().toString().equalsIgnoreCase("void") ) {
				m.invoke( obj, new String[] { index} );
			}
		}
        catch (Exception e) {	
			return;
		}
    }

    private void startARunnableInterface(RunnableInterface newri, Frame topFrame) throws Exception {
        try {
            newri.init(ri.getConfig(),env);
            newri.addRunnableListener(ea);
            newri.getRunnableFrame().pack();
            newri.getRunnableFrame().show(); 
            // add it to the list 
            runningApplets.addElement(newri);
        } catch (MaximumSessionsException e) {
            HODDialog dlg = new HODDialog(env.getMessage("hod", "KEY_MAX_SESSIONS_REACHED"), topFrame);
            dlg.setModal(false);
            dlg.addWindowListener(ea);
            dlg.addButton(new HButton(env.getMessage("hod","KEY_OK")));
            dlg.setTitle(env.getMessage("hod","KEY_HOD"));
            dlg.pack();
            AWTUtil.center(dlg); 
            dlg.show();
	} catch (SessionInUseException e) {
            HODDialog dlg = new HODDialog(env.getMessage("hod","DUPLICATE_SESSION"), topFrame);
	    dlg.setModal(false);
	    dlg.addWindowListener(ea);
	    dlg.addButton(new HButton(env.getMessage("hod","KEY_OK")));
	    dlg.setTitle(env.getMessage("hod","KEY_HOD"));
	    dlg.pack();
	    AWTUtil.center(dlg); 
            dlg.show();
        }
    }

    private void disposeARunnableInterface(RunnableInterface newri) {
        // The listener is removed first so that disposing the instance cannot call back into close
        // for the same object.
        newri.removeRunnableListener(ea);
        // return the session id to the SessionManager
        runningApplets.removeElement(newri);
        SessionManager.returnID(newri);
        // dispose the instance.
        newri.dispose();
    }

    private void startAComponentInterface(ComponentInterface newci) {
    	try {	
            // Create a vector and add our session to it
            Vector v = new Vector(5);
		
            // add any relevant beans in the list and pass along
            v.addElement(ri);
            if (ri instanceof SessionFrame) {
                // Beans are added in a fixed order: frame, panel, key remap, file transfer, then
                // session. Component plugins may depend on it. Key remap and file transfer are
                // left out when absent.
                SessionPanel panel = (SessionPanel) ri.getRunnablePanel();  								  
                v.addElement(panel);   
		    							
                KeyRemap kr = panel.getKeyRemap();
                if (kr != null)  								   
                    v.addElement(kr);
								    
                if (!BaseEnvironment.isAcsPackage()) {
                    FileTransferIntf ft = panel.getFileTransfer();
                    if (ft != null)
                        v.addElement(ft);
                }
	 									    
                v.addElement(ri.getSessionInterface());
            }
						        
            newci.init(v);
            runningApplets.addElement(newci);
                
        } catch (Error e) {
		    // Errors are only swallowed for the HLLAPI enabler; its type is
		    // tested by name so that this class need not be present.
            if (Tools.isInstanceOf(newci,"com.ibm.eNetwork.hllbridge.HLLAPIEnabler"))
		    e.printStackTrace();
		else throw e;
	}        
	
    }

    private void disposeAComponentInterface(ComponentInterface ci) {
        ci.dispose();
        runningApplets.removeElement(ci);
    }

    private void startAHLLInterface(HLLAppletInterface hi) {
        // only runs in a session frame holding a terminal
        if ((ri instanceof SessionFrame) && (ri.getSessionInterface() instanceof Terminal)) {
           hi.init((SessionFrame) ri);
           runningApplets.addElement(hi);
        }
    }

    private void disposeAHLLAppletInterface(HLLAppletInterface hi) {
        runningApplets.removeElement(hi);
    }

    public void dispose() {
       // Each dispose helper removes the object from the list, which is what lets this loop end.
       // An element of none of the three types would keep the loop running forever.
       while(runningApplets.size()!=0) {
            Object o = runningApplets.elementAt(0);
            if (o instanceof RunnableInterface)
                disposeARunnableInterface((RunnableInterface) o);
            if (o instanceof ComponentInterface)
                disposeAComponentInterface((ComponentInterface) o);
            if (o instanceof HLLAppletInterface)
				disposeAHLLAppletInterface((HLLAppletInterface) o);
       }
       runningApplets = null;
       ea= null;
       ri = null;
       env = null;

    }    

    private Object loadClass(String appletType) {
	
	// check for invalid types 
	if (appletType == null || appletType.length() == 0)
	    return null;

	// check if it has .class as an extension if it
	// remove the .class part of the string.
	int index = appletType.toLowerCase().lastIndexOf(".class"); 
	// A name ending in .class in any case loses the suffix, so "a.b.Plugin.class" loads
	// "a.b.Plugin".
	if ( (index != -1) && (index == appletType.length() - 6) ) // try to find the file name's extension
	    appletType = appletType.substring(0,index); // if so take the portion leading up to but not including the extention

	Object obj = null;
	Class c = null;
	
	// try system.
	try {
	    c = Class.forName(appletType);
	} catch (Throwable th) {
		try {
            	    // When the system loader cannot find the class, the applet's cached class
            	    // loader is tried.
            	    c = CachedClassLoader.newForName(env.getApplet(), appletType);
	        } catch (Throwable th2) {
		    // No next chance.
	    	    return null;
	    	}
        }

	try {
	    obj = c.newInstance();
	} catch (Throwable th) {
		return null;
	}
	return obj;
    }

    private boolean checkComponentInterface(FunctionDownloadMgr mgr, Frame topFrame) {
    	boolean status = true;
	Vector v = null;

	// Component plugins need function 9, plus 5 for session type "1" or 21 for type "2". Outside a
	// session frame no check is made and status stays true.
	if (ri instanceof SessionFrame) {
	    v = new Vector(2);
	    v.addElement(new Integer(9));
	    //get connection type.
	    String conType = ri.getConfig().getProperty("Terminal","sessionType");
	    if (conType.equals("1"))
	    	v.addElement(new Integer(5));
	    else if (conType.equals("2"))
	    	v.addElement(new Integer(21));	
	}
		
	if (v != null && !mgr.canRunFunctions(v, true, topFrame))
            status = false;
		
	return status;
    }

    /**
     * Method used to fire action events.
     * This is used to set the-last-used-applet in the config object.
     */
    private void fireActionEvent(String value) {
	config.putProperty("AppletManager", value, "");
		
	// fire if alis is not null
	if (alis != null) {
            alis.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, value));
	}
    }	

    /**
     * Add the ActionListener object.
     */
    public void addActionListener(ActionListener l) {
	// The multicaster combines all listeners into one, so alis is null only when none are
	// registered.
	alis = AWTEventMulticaster.add(alis, l);
    }
	
    /**
     * Remove the action listener.
     */
    public void removeActionListener(ActionListener l) {
	alis = AWTEventMulticaster.remove(alis, l);
    }
	
    /**
     * Action performed. Starts the plugin named by the action command.
     */
    public void actionPerformed(ActionEvent ae) {
	startApplet(ae.getActionCommand());
    }

    /**
     * setter method for setting the RunningCiApplet.
     * RunningCiApplet is the class name of the last started CustomInterface plugin.
     */
    public void setRunningCIApplet(Object applet) {
	runningCiApplet = applet;    		
    }

    /**
     * Getter method for getting the RunningCiApplet.
     * RunningCiApplet is the class name of the last started CustomInterface plugin.
     */
    public Object getRunningCIApplet(){
        return runningCiApplet;
    }            
}
