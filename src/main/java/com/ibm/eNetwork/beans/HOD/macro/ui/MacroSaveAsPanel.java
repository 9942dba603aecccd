/*
 * Builds a save-as panel that lets the user store a macro either in the current session or as a
 * local file in a given directory. The panel has a name field, a list of existing names and a type
 * choice. The constructor creates the widgets and lays them out; init must then be called to
 * register listeners, fill the name lists and set the starting selection. In macro mode the list
 * shows macro names taken from the supplied Properties, or the directory's entries when the type
 * choice switches to all files. Callers read the result through getFileName, getSavingLocation,
 * isFileNameEmpty and doesFileExist, and handle the public buttons themselves.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HCheckboxGroup;
import com.ibm.eNetwork.HOD.common.gui.HChoice;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HList;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HRadioButton;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.lang.reflect.Method;
import java.util.Properties;
import java.util.Vector;

public  class MacroSaveAsPanel
    extends HPanel
    implements ItemListener
{
    private String className =  this.getClass().getName();

    private HPanel   fileIoPanel;
    private HPanel   buttonPanel;
    private HCheckboxGroup radioGroup;

    private HRadioButton sessionRadio;
    private HRadioButton fileRadio;
    private HLabel   fileNameLabel;
    private HLabel   fileTypeLabel;
    private HTextField fileNameField;
    private HList    fileList;
    private HChoice  fileTypeChoice;
    /**
     * OK, Cancel and Help are public and get no listener here, so the enclosing dialog wires their
     * actions.
     */
    public  HButton  btnOk;
    public  HButton  btnCancel;
    public  HButton  btnHelp;
    private HLabel   spacerLabel1;
    private HLabel   spacerLabel2;
    private HLabel   spacerLabel3;
    private HLabel   spacerLabel4;
    private HLabel   spacerLabel5;

    private NCoDMsgLoader messages = null;
    private String   macroName = null;
    // 0 = current session, 1 = local file
    private int      savingLocation = 0;
    /**
     * When false, setupFileMode disables the local-file radio and init loads no name lists,
     * leaving macroNames and fileNames null.
     */
    private boolean  macroMode = false;
    /**
     * Names read from the macroName property of each Properties passed to init; shown while the
     * macro file type is chosen.
     */
    private Vector   macroNames = null;
    /**
     * Entries of directory, loaded once in init in macro mode; an empty vector on any access
     * failure.
     */
    private Vector   fileNames = null;
    /**
     * Folder shown in the local-file radio label and listed by listDirectory.
     */
    private String  directory = "";
    private String  fileRadioLabel = "";
    /**
     * Read by buildLayout when deciding whether to add the Help button to the button row.
     */
    private boolean showHelp = true;

    public MacroSaveAsPanel(NCoDMsgLoader messages,
        int savingLocation,
        boolean macroMode,
        String directory)
    {
        this.messages = messages;
        this.savingLocation = savingLocation;
        this.macroMode = macroMode;
        this.directory = directory;
        fileIoPanel    = new HPanel();
        buttonPanel    = new HPanel();
        // The directory is shown in parentheses after the localized label, so a directory of
        // macros gives the label followed by " ( macros )".
        fileRadioLabel = messages.get("KEY_MACRO_LOCAL") + " ( " + directory + " )";

        radioGroup = new HCheckboxGroup();
        // savingLocation 1 preselects the local-file radio and any other value selects the session
        // radio; both share radioGroup, so selecting one clears the other.
        if (this.savingLocation == 1)
        {
            sessionRadio = new HRadioButton(messages.get("KEY_CURRENT_SESSION"), radioGroup, false);
            fileRadio    = new HRadioButton(fileRadioLabel, radioGroup, true);
        }
        else
        {
            sessionRadio = new HRadioButton(messages.get("KEY_CURRENT_SESSION"), radioGroup, true);
            fileRadio    = new HRadioButton(fileRadioLabel, radioGroup, false);
        }
        fileNameLabel = new HLabel(messages.get("KEY_FILE_NAME"));
        fileTypeLabel = new HLabel(messages.get("KEY_FILE_SAVE_AS_TYPE"));
        fileNameField = new HTextField("", 20);
        fileList      = new HList(10, false);
        fileTypeChoice= new HChoice();
        // Item order matters to itemStateChanged, which treats the item equal to the macro file
        // type text as the macro list and anything else as the file list.
        fileTypeChoice.addItem(messages.get("KEY_HOD_MACRO_FILE_TYPE"));
        fileTypeChoice.addItem(messages.get("FileChooser.acceptAllFileFilterText"));

        btnOk    = new HButton(messages.get("KEY_OK"));
        btnCancel= new HButton(messages.get("KEY_CANCEL"));
        btnHelp  = new HButton(messages.get("KEY_HELP"));

        spacerLabel1 = new HLabel("");
        spacerLabel2 = new HLabel("");
        spacerLabel3 = new HLabel("");
        spacerLabel4 = new HLabel("");
        spacerLabel5 = new HLabel("");

        // buildLayout also runs the mode setup, so the file fields start enabled or disabled to
        // match the preselected radio before init is called.
        buildLayout();
    }

    /**
     * Must run after construction and before the panel is used: it registers this panel as
     * listener on both radios, the list and the type choice, and in macro mode fills macroNames
     * and fileNames. Each element of macros is expected to be a Properties; a null or empty vector
     * yields an empty macroNames.
     */
    public void init(String macroName,
        int savingLocation,
        Vector macros,
        boolean showHelp)
    {
        this.macroName = macroName;
        this.savingLocation = savingLocation;

        sessionRadio.addItemListener(this);
        fileRadio.addItemListener(this);
        fileList.addItemListener(this);
        fileTypeChoice.addItemListener(this);

        if (this.macroMode)
        {
            if ((macros == null) || (macros.isEmpty()))
            {
                macroNames = new Vector(1);
            }
            else
            {
                macroNames = new Vector(macros.size());
                for (int loop=0; loop<macros.size(); loop++)
                {
                    // Each element is cast to Properties and its macroName value to String; any
                    // other element type throws ClassCastException.
                    macroNames.addElement( (String)( (Properties)macros.elementAt(loop) ).get("macroName") );
                }
            }
            fileNames = loadFileNames();
        }

        this.showHelp = showHelp;

        // Radio state is set before the mode setup because setupMacroMode and setupFileMode read
        // sessionRadio to decide whether the file fields are enabled.
        if (this.savingLocation == 1)
            fileRadio.setState(true);
        else
            sessionRadio.setState(true);

        if (macroMode)
            setupMacroMode();
        else
            setupFileMode();

        // The default name is macroName with .mac appended, so logon gives logon.mac.
        fileNameField.setText(macroName + ".mac");

        // The list stays empty in file mode, or when no macros were supplied, until the type
        // choice changes.
        if ((macroMode) && (macroNames != null && !macroNames.isEmpty()))
            showMacroList();
    }


    public void init()
    {
    }

    public void paint(Graphics g )
    {
        super.paint(g);
        // separator line below the session radio button
        Rectangle bounds = sessionRadio.getBounds();
        // The line runs from 20 pixels right of the radio's left edge to 4 pixels short of its
        // right edge.
        g.drawLine(bounds.x+20,
                   bounds.y+bounds.height + bounds.y + 1,
                   bounds.x+bounds.width -4,
                   bounds.y+bounds.height + bounds.y + 1);
    }


    /**
     * Adds each control to fileIoPanel in row order: both radios span full rows, then each of the
     * four remaining controls sits after an empty spacer label in the same row.
     */
    private void buildLayout()
    {
        if (macroMode)
            setupMacroMode();
        else
            setupFileMode();

        GridBagLayout      gbl = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();

        fileIoPanel.setLayout(gbl);

        gbc.weightx   = 3.0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill      = GridBagConstraints.HORIZONTAL;
        gbc.insets    = new Insets(4, 4, 4, 4);
        gbl.setConstraints(sessionRadio, gbc);
        fileIoPanel.add(sessionRadio);

        gbl.setConstraints(fileRadio, gbc);
        fileIoPanel.add(fileRadio);

        // Spacer weight 1 against control weight 2 gives the spacer column a share of the extra
        // width, indenting the controls beneath the radios.
        gbc.weightx   = 1.0;
        gbc.gridwidth = GridBagConstraints.RELATIVE;
        gbl.setConstraints(spacerLabel1, gbc);
        fileIoPanel.add(spacerLabel1);

        gbc.weightx   = 2.0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints(fileNameLabel, gbc);
        fileIoPanel.add(fileNameLabel);

        gbc.weightx   = 1.0;
        gbc.gridwidth = GridBagConstraints.RELATIVE;
        gbl.setConstraints(spacerLabel2, gbc);
        fileIoPanel.add(spacerLabel2);

        gbc.weightx   = 2.0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints(fileNameField, gbc);
        fileIoPanel.add(fileNameField);

        gbc.weightx   = 1.0;
        gbc.gridwidth = GridBagConstraints.RELATIVE;
        gbl.setConstraints(spacerLabel3, gbc);
        fileIoPanel.add(spacerLabel3);

        gbc.weightx   = 2.0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints(fileList, gbc);
        fileIoPanel.add(fileList);

        gbc.weightx   = 1.0;
        gbc.gridwidth = GridBagConstraints.RELATIVE;
        gbl.setConstraints(spacerLabel4, gbc);
        fileIoPanel.add(spacerLabel4);

        gbc.weightx   = 2.0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints(fileTypeLabel, gbc);
        fileIoPanel.add(fileTypeLabel);

        gbc.weightx   = 1.0;
        gbc.gridwidth = GridBagConstraints.RELATIVE;
        gbl.setConstraints(spacerLabel5, gbc);
        fileIoPanel.add(spacerLabel5);

        gbc.weightx   = 2.0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints(fileTypeChoice, gbc);
        fileIoPanel.add(fileTypeChoice);

        // Help is added only when showHelp is true at the moment this runs.
        buttonPanel.setLayout(new FlowLayout());
        buttonPanel.add(btnOk);
        buttonPanel.add(btnCancel);
        if (showHelp)
            buttonPanel.add(btnHelp);

        setLayout(new BorderLayout());
        add(fileIoPanel, "Center");
        add(buttonPanel, "South");
    }


    /**
     * In file mode the user cannot select the local-file radio; the file fields follow whichever
     * radio is already set.
     */
    private void setupFileMode()
    {
        fileRadio.setEnabled(false);

        if (sessionRadio.getState())
            setFieldsEnabled(0);
        else
            setFieldsEnabled(1);
    }

    private void setupMacroMode()
    {
        if (sessionRadio.getState())
            setFieldsEnabled(0);
        else
            setFieldsEnabled(1);
    }


    /**
     * Only 1 enables the name, type and list controls; any other value disables them.
     */
    private void setFieldsEnabled(int selection)
    {
        boolean enabled = false;
        if (selection == 1)
            enabled = true;

        fileNameLabel.setEnabled(enabled);
        fileTypeLabel.setEnabled(enabled);
        fileNameField.setEnabled(enabled);
        fileList.setEnabled(enabled);
        fileTypeChoice.setEnabled(enabled);
    }


    /**
     * The list is cleared first so that switching between macro and file lists never mixes
     * entries.
     */
    private void showMacroList()
    {
        fileList.removeAll();
        for (int loop=0; loop<macroNames.size(); loop++)
            fileList.addAlpha( (String)macroNames.elementAt(loop) );
    }

    /**
     * Requires fileNames to be non-null, which init only ensures in macro mode.
     */
    private void showFileList()
    {
        fileList.removeAll();
        for (int loop=0; loop<fileNames.size(); loop++)
            fileList.addAlpha( (String)fileNames.elementAt(loop) );
    }


    /**
     * A null field counts as empty; a name made only of blanks does not.
     */
    public boolean isFileNameEmpty()
    {
        if (fileNameField != null)
        {
            if (fileNameField.getText().equals(""))
                return true;
            else
                return false;
        }
        return true;
    }


    /**
     * An empty name counts as existing, so callers treat it like a name clash. Matching ignores
     * case. fileNames must be non-null, which holds only in macro mode.
     */
    public boolean doesFileExist()
    {
        // Checks only against the directory listing in fileNames, whatever the list currently
        // shows, so a name that matches only a macro is not reported as existing.
        String fileName = fileNameField.getText();
        if ((fileName != null) && (!fileName.equals("")))
        {
            for (int loop=0; loop<fileNames.size(); loop++)
            {
                if ( ((String)fileNames.elementAt(loop)).equalsIgnoreCase(fileName) )
                    return true;
            }
        }
        else
            return true;

        return false;
    }


    public String getFileName()
    {
        return fileNameField.getText();
    }


    /**
     * Reads the live radio state, not the savingLocation field: 0 for session, 1 for local file.
     */
    public int getSavingLocation()
    {
        if (sessionRadio.getState())
            return 0;
        else
            return 1;
    }

    /**
     * Picks the loader by the security manager name from Environment: "IE" uses the
     * com.ms.security policy engine, and any other name goes through loadFileNamesOther.
     */
    private Vector loadFileNames()
    {
        Vector fileNames = null;

        if ( Environment.getUseSecurityManager().equals("IE") )
            fileNames = loadFileNamesIE();
        else
            fileNames = loadFileNamesOther();

        return fileNames;
    }


    private Vector loadFileNamesIE()
    {
        Vector vNames = null;

        try
        {
            // On any failure, including an unreadable current directory, this returns an empty
            // list.
            PolicyEngine.assertPermission(PermissionID.FILEIO);
            // The readable check is on the working directory, while listDirectory lists the
            // directory field.
            if (!(new File("."+File.separator).canRead()))
                throw new Exception("");
        }
        catch (Exception ex)
        {
            System.out.println("Exception in getAllFileList_IE, asserting Permissions: " + ex);
            ex.printStackTrace();
            return new Vector(1);
        }

        vNames = listDirectory();
        return vNames;
    }


    private Vector loadFileNamesOther()
    {
        Vector vNames = null;

        try
        {
            // request file access from the Netscape security manager via reflection
            if ( Environment.getUseSecurityManager().equals("NS") )
            {
                // Through reflection the netscape class is only loaded when the NS manager is in
                // use; if it cannot be found, the exception path returns an empty list.
                Class NsTarget = Class.forName("netscape.security.PrivilegeManager");
                Class[] argTypes = new Class[1];
                argTypes[0] = "".getClass();

                Method method = NsTarget.getMethod("enablePrivilege", argTypes);
                Object[] argList = new Object[1];
                argList[0] = "UniversalFileAccess";
                method.invoke(NsTarget, argList);
            }

            File f = new File("."+File.separator);
            if (f.canRead() == false)
            {
                // Retries with the absolute form of the path before giving up.
                f = new File(f.getAbsolutePath());
                if (f.canRead() == false)
                    throw new Exception("");
            }
        }
        catch (Exception ex)
        {
            System.out.println("Exception in list_other trying to assert Permissions: " + ex);
            ex.printStackTrace();
            // Returns an empty list on failure, so fileNames is not null after loading.
            return new Vector(1);
        }

        vNames = listDirectory();
        return vNames;
    }


    /**
     * Lists every entry name in directory, subdirectories included, in the order File.list gives
     * them; File.list returns null when the path is not a readable directory, which yields an
     * empty vector here.
     */
    private Vector listDirectory()
    {
        File f = null;
        String[] fullFileLst = null;
        Vector vNames = null;

        f = new File(directory);
        fullFileLst = f.list();

        if (fullFileLst == null)
        {
            System.out.println("ERROR: MacroSaveAsPanel.getAllFileList  File.list returned null; directory may not exist");
            vNames = new Vector(1);
        }
        else
        {
            vNames = new Vector(fullFileLst.length);
            for (int loop=0; loop<fullFileLst.length; loop++)
                vNames.addElement(fullFileLst[loop]);
        }

        return vNames;
    }


    public void itemStateChanged(ItemEvent e)
    {
        if (e.getSource() == fileTypeChoice)
        {
            // The selected item is compared with the localized macro type text, so both strings
            // must come from the same message key.
            if ( fileTypeChoice.getHSelectedItem().equals(messages.get("KEY_HOD_MACRO_FILE_TYPE")) )
                showMacroList();
            else
                showFileList();
        }
        else if (e.getSource() == fileList)
        {
            // Choosing a list entry copies it into the name field, where the user can still edit
            // it.
            String fileName = fileList.getSelectedItem();
            if (fileName != null)
                fileNameField.setText(fileName);
        }
        else if (e.getSource() == sessionRadio)
            setFieldsEnabled(0);
        else if (e.getSource() == fileRadio)
            setFieldsEnabled(1);
    }

}
