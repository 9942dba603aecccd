package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HFileDialog;
import com.ibm.eNetwork.HOD.common.gui.HFrame;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Method;

/**
 * IOProvider that uses files for persistence.
 *
 * @see com.ibm.eNetwork.beans.HOD.IOProvider
 */
public class FileIOProvider 
	implements IOProvider 
	, java.io.FilenameFilter
	, ComponentListener
	, WindowListener 
{
	/**
	 * Non-null only while a dialog is open; fileDialogClosed sets it back to null, so closing
	 * callbacks act just once.
	 */
	private HFileDialog fileDialog;
	private java.awt.Frame parentFrame; 
	private String ext;
	private String systemDirectory;
	private String currentFilename;
    private java.util.Properties currentMacro;
	/**
	 * Waiters are woken with notifyAll after each save, load and dialog close.
	 */
	private Object synchronizationObject;


	/**
	 * File IOProvider.
	 *
	 * @param ext The extension to append to the file name.
	 */
	public FileIOProvider (String ext) {
		this.ext = ext;
        synchronizationObject = new Object();
    }


	/**
	 * Set the parent frame to be used to create the file dialog.
	 *
	 * @param parent The parent frame.
	 */
	public void setParentFrame(java.awt.Frame parent) {
		parentFrame = parent;
	}


	/**
	 * Directory.  Initialize it, if necessary
	 */

	private String directory() {
		if (systemDirectory == null) {
			// The directory is looked up once and then cached; on any failure it becomes an empty
			// string, so file paths turn relative.
			if (Environment.getUseSecurityManager().equals("IE"))
				directory_IE();
			else 
				directory_other();
			
		}
		return this.systemDirectory;
	}


    /* PRIVILEGED CODE */
    private void directory_IE() {
		try {
            // The permission must be asserted before user.dir is read under that security manager.
            com.ms.security.PolicyEngine.assertPermission(com.ms.security.PermissionID.PROPERTY);
			directory_work();
        }
		catch (Exception e) { systemDirectory = ""; }
    }


    private void directory_other() {
		try {
			if (Environment.getUseSecurityManager().equals("NS")) {
				// The privilege manager is reached by reflection, so this compiles and runs where
				// that class is absent; outside NS this step is skipped.
				Class cls = Class.forName("netscape.security.PrivilegeManager");
				Class[] formalParams = new Class[1];
				formalParams[0] = "".getClass();
				Method meth = cls.getMethod("enablePrivilege", formalParams);
				Object[] actualParams = new Object[1];
				actualParams[0] = "UniversalPropertyRead";
				meth.invoke(cls, actualParams);
			}

			directory_work();
		}
		catch (Exception e) { systemDirectory = ""; }
    }


	private void directory_work() {
		try {
			systemDirectory = addSeparator(System.getProperty("user.dir"));
		}
		catch (Exception e) { systemDirectory = ""; }
	}


	/**
	 * Add the File separator to the end of the specified string.
	 *
	 * @param s The string to add the separator to.
	 * @return The new string.
	 */
	private String addSeparator(String s) {
		// Example: "C:\work" becomes "C:\work\" on Windows, and a path that already ends in the
		// separator is left as it is.
		if (s.endsWith(java.io.File.separator))
			return s;
		else 
			return (s + java.io.File.separator);
	}


	/**
	 * Called when the save/get dialog has been completed. 
	 */
	private void fileDialogClosed() {

		if (fileDialog != null) {
			// A cancelled dialog gives a null file, so neither save nor load runs and
			// currentFilename keeps its earlier value.
			if (fileDialog.getFile() != null && fileDialog.getDirectory() != null) {
				currentFilename = fileDialog.getFile();
				// The chosen directory replaces the cached one, so the next dialog opens where the
				// user last went.
				systemDirectory = addSeparator(fileDialog.getDirectory());

                if (fileDialog.getMode() == java.awt.FileDialog.SAVE)
					saveData();
				else
					loadData();
			}
            // Cleared before notifying, so the window and component callbacks that follow see null
            // and do nothing.
            fileDialog = null;

            synchronized (synchronizationObject) {
                synchronizationObject.notifyAll();
            }
        }
	}


	/**
	 * Called to show the save/get dialog.
	 *
	 * @param mode Load/Store mode of the dialog.
	 */
	private void openFileDialog(int mode, String fileName)
	{
    	fileDialog = new HFileDialog(parentFrame);
		fileDialog.addWindowListener(this);
		fileDialog.addComponentListener(this);
		fileDialog.setMode(mode);
        if (fileName != null)
		    fileDialog.setFile(fileName);
        fileDialog.setDirectory(directory());
        fileDialog.setFilenameFilter(this);
        fileDialog.pack();
		// show blocks until the dialog is dismissed; fileDialogClosed then runs, and close events
		// may also have called it.
		fileDialog.show(); // This is modal. The call will return when slave has completed.
		fileDialogClosed();
    }

    /**
     * Save the data to the current filename.
     */
    private void saveData() {
        if (Environment.getUseSecurityManager().equals("IE"))
            saveData_IE();
		else
            saveData_other();
    }


    /* PRIVILEGED CODE */
    private void saveData_IE() {
        try {
            com.ms.security.PolicyEngine.assertPermission(com.ms.security.PermissionID.FILEIO);
        }
        catch (Exception e) { e.printStackTrace(); }
        // Runs even if the permission request failed; a refused write then shows up as an
        // exception inside saveData_work.
        saveData_work();
    }

    private void saveData_other() {
        try {
            if (Environment.getUseSecurityManager().equals("NS")) {
                Class cls = Class.forName("netscape.security.PrivilegeManager");
                Class[] formalParams = new Class[1];
                formalParams[0] = "".getClass();
                Method meth = cls.getMethod("enablePrivilege", formalParams);
                Object[] actualParams = new Object[1];
                actualParams[0] = "UniversalFileAccess";
                meth.invoke(cls, actualParams);
            }
        }
        catch (Exception e) { e.printStackTrace(); }
        saveData_work();
    }


    private void saveData_work() {
        try {
            String s = directory() + currentFilename;
            // Example: with ext "mac", "job" becomes "job.mac". A name ending in "mac" with no
            // dot, such as "jobmac", is left as it is.
            if (!s.endsWith(ext))
                s += "." + ext;
            File f = new File(s);
            FileOutputStream fosf = new FileOutputStream(f);
            // currentFilename is written as the header comment of the properties file.
            currentMacro.save(fosf, currentFilename);
            fosf.close();
        }
        catch(java.io.IOException e) {
            currentFilename = null;
            e.printStackTrace();
        }
        catch(Throwable e) {
            System.out.println("FileIOProvider Caught exception. "+e);
            Thread.dumpStack();
        }

        synchronized (synchronizationObject) {
            synchronizationObject.notifyAll();
        }
    }


    /**
     * Load the data for the current filename.
     */
    private void loadData() {
        if (Environment.getUseSecurityManager().equals("IE"))
            loadData_IE();
        else
            loadData_other();
    }


    /* PRIVILEGED CODE */
    private void loadData_IE() {
        try {
            com.ms.security.PolicyEngine.assertPermission(com.ms.security.PermissionID.FILEIO);
        }
        catch (Exception e) { e.printStackTrace(); }
        loadData_work();
    }

    private void loadData_other() {
        try {
            if (Environment.getUseSecurityManager().equals("NS")) {
                Class cls = Class.forName("netscape.security.PrivilegeManager");
                Class[] formalParams = new Class[1];
                formalParams[0] = "".getClass();
                Method meth = cls.getMethod("enablePrivilege", formalParams);
                Object[] actualParams = new Object[1];
                actualParams[0] = "UniversalFileAccess";
                meth.invoke(cls, actualParams);
            }
        }
        catch (Exception e) { e.printStackTrace(); }
        loadData_work();
    }


    private void loadData_work() {
        try {
            File f = new File(directory() + currentFilename);
            FileInputStream fisf = new FileInputStream(f);
            // A new map is made before loading; if the file cannot be opened or read, the map
            // is set to null.
            currentMacro = new java.util.Properties();
            currentMacro.load(fisf);
            fisf.close();
        }
        catch(java.io.IOException e) {
            currentMacro = null;
            e.printStackTrace();
        }
        catch(Throwable e) {
            System.out.println("FileIOProvider Caught exception. "+e);
            Thread.dumpStack();
        }

        synchronized (synchronizationObject) {
            synchronizationObject.notifyAll();
        }
    }

	/**
	 * Called to store the values associated with the name.
	 *
	 * @param defaultsProperties The stored defaults for this properties object.
	 */
	public String put(java.util.Properties defaultsProperties) {

        if (Environment.getUseSecurityManager().equals("IE"))
            return put_IE(defaultsProperties);
        else
            return put_other(defaultsProperties);
	}


    /* PRIVILEGED CODE */
    private String put_IE(java.util.Properties defaultsProperties) {
        try {
    		com.ms.security.PolicyEngine.assertPermission(com.ms.security.PermissionID.FILEIO);
    		return put_work(defaultsProperties);
        }
        catch (Exception e) { e.printStackTrace(); }
        return null;
    }
    
    private String put_other(java.util.Properties defaultsProperties) {
        try {
            if (Environment.getUseSecurityManager().equals("NS")) {
                Class cls = Class.forName("netscape.security.PrivilegeManager");
                Class[] formalParams = new Class[1];
                formalParams[0] = "".getClass();
                Method meth = cls.getMethod("enablePrivilege", formalParams);
                Object[] actualParams = new Object[1];
                actualParams[0] = "UniversalFileAccess";
                meth.invoke(cls, actualParams);
            }
            return put_work(defaultsProperties);
        }
        catch (Exception e) { e.printStackTrace(); }
        return null;
    }

    
    private String put_work(java.util.Properties defaultsProperties) {
		try {
			// Cleared first so that a cancelled save dialog returns null, not the previous name.
			currentFilename = null;

            currentMacro = defaultsProperties;
            // The SAVE dialog opens with an empty name suggested, not the last file used.
            openFileDialog(java.awt.FileDialog.SAVE, "");
			return currentFilename;
		}
		catch (Exception e) { e.printStackTrace(); }
		return null;
	}


	/**
	 * Called to retrieve stored values associated with the object.
	 *
	 * @param defaultsProperties The stored defaults for this properties object.
	 */
	public java.util.Properties get(java.util.Properties defaultsProperties) {

        if (Environment.getUseSecurityManager().equals("IE"))
            return get_IE();
        else
            return get_other();
    }


    /* PRIVILEGED CODE */
    private java.util.Properties get_IE() {
        try {
    		com.ms.security.PolicyEngine.assertPermission(com.ms.security.PermissionID.FILEIO);
    		return get_work();
        }
        catch (Exception e) { e.printStackTrace(); }
        return null;
    }
    
    private java.util.Properties get_other() {
        try {
            if (Environment.getUseSecurityManager().equals("NS")) {
                Class cls = Class.forName("netscape.security.PrivilegeManager");
                Class[] formalParams = new Class[1];
                formalParams[0] = "".getClass();
                Method meth = cls.getMethod("enablePrivilege", formalParams);
                Object[] actualParams = new Object[1];
                actualParams[0] = "UniversalFileAccess";
                meth.invoke(cls, actualParams);
            }
            return get_work();
        }
        catch (Exception e) { e.printStackTrace(); }
        return null;
    }


    private java.util.Properties get_work() {
		try {
            // The last file used is offered as the suggested name in the LOAD dialog.
            if (currentFilename != null)
                openFileDialog(java.awt.FileDialog.LOAD, currentFilename);
            else
                openFileDialog(java.awt.FileDialog.LOAD, "");
            // On cancel, this returns the map from the last save or load, not null.
            return currentMacro;
		}
		catch (Exception e) { e.printStackTrace(); }
		return null;
	}


	/**
	 * Frame opened.
	 *
	 * @param e The event information.
	 */
	public void windowOpened(WindowEvent e)      {}

	/**
	 * Frame closing.
	 *
	 * @param e The event information.
	 */
	public void windowClosing(WindowEvent e)      { fileDialogClosed();  }

	/**
	 * Frame closed.
	 *
	 * @param e The event information.
	 */
	public void windowClosed(WindowEvent e)      { fileDialogClosed();  }

	/**
	 * Frame iconified.
	 *
	 * @param e The event information.
	 */
	public void windowIconified(WindowEvent e)      {}

	/**
	 * Frame deiconified.
	 *
	 * @param e The event information.
	 */
	public void windowDeiconified(WindowEvent e)      {}

	/**
	 * Frame activated.
	 *
	 * @param e The event information.
	 */
	public void windowActivated(WindowEvent e)      {}

	/**
	 * Frame deactivated.
	 *
	 * @param e The event information.
	 */
	public void windowDeactivated(WindowEvent e)      {}

	/**
	 * Frame resized.
	 *
	 * @param e The event information.
	 */
	public void componentResized(ComponentEvent e) {}

	/**
	 * Frame moved.
	 *
	 * @param e The event information.
	 */
	public void componentMoved(ComponentEvent e)   {}

	/**
	 * Frame shown.
	 *
	 * @param e The event information.
	 */
	public void componentShown(ComponentEvent e)   {}

	/**
	 * Frame hidden.
	 *
	 * @param e The event information.
	 */
	public void componentHidden(ComponentEvent e)  { fileDialogClosed(); }


	/********************************************************************
	 * Method for the FilenameFilter. This is used to limit the files
	 * listed by the FileDialog.
	 ********************************************************************/
	public boolean accept(File dir, String name) {
		// Only a suffix match is checked, with no dot, so any name ending in the ext text is
		// listed.
		if (name.endsWith(ext))
			return true;
		return false;
	}
	
	
	/*******************************************************
	 * empty stubs
	 *******************************************************/
	public void setHODAttrs(boolean stripe, HFrame frame) {}
	/**
	 * Always empty here; this provider keeps no list name.
	 */
	public String getCurrentListName() { 
		return "";
	}
}
