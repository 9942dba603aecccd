/*
 * Extends JFileChooser so choosers use localized labels, start in the directory of the last
 * approved choice, and open as document-modal dialogs. The static block writes localized UIManager
 * defaults once, when the class loads. Each constructor picks a start directory through
 * getBrowseDir, then runs commonInit to set the selection mode, multi-select, and the approve
 * button's text, mnemonic, tooltip and title for the Open or Save type. On approval, the show
 * methods record the chosen file's directory in a static field, and the open dialog reappears
 * until the chosen file exists. Selected files come back as AcsFile.
 */
package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsResourceUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_connections;
import com.ibm.iaccess.mri.reused.CwbMriKeys_cwbscsr;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.HeadlessException;
import java.io.File;
import java.io.FileNotFoundException;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.UIManager;

@Copyright("Licensed Materials - Property of Example\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class AcsJFileChooser extends JFileChooser implements AcsConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Static, so it is shared by every chooser in the process; it holds a directory rather than a
     * file, and it changes only after an approved selection.
     */
    private static File g_lastKnownBrowseDir = null;

    /**
     * Runs once at class load; UIManager values are process-wide defaults, not per-instance
     * settings.
     */
    static
    {
        UIManager.put("FileChooser.lookInLabelText", AcsResourceUtil.___2(AcsMriKeys_commonswing.JFILECHOOSER_LABEL_LOOKIN)); //$NON-NLS-1$ 
        UIManager.put("FileChooser.filesOfTypeLabelText", AcsResourceUtil.___2(AcsMriKeys_commonswing.JFILECHOOSER_LABEL_FILESOFTYPE)); //$NON-NLS-1$ 
        UIManager.put("FileChooser.fileNameLabelText", AcsResourceUtil.___2(AcsMriKeys_commonswing.JFILECHOOSER_LABEL_FILENAME)); //$NON-NLS-1$ 
        UIManager.put("FileChooser.folderNameLabelText", AcsResourceUtil.___2(AcsMriKeys_commonswing.JFILECHOOSER_LABEL_FOLDERNAME)); //$NON-NLS-1$ 
        UIManager.put("FileChooser.upFolderToolTipText", AcsResourceUtil.___2(AcsMriKeys_commonswing.JFILECHOOSER_ICONTEXT_UPONELEVEL)); //$NON-NLS-1$
        UIManager.put("FileChooser.newFolderToolTipText", AcsResourceUtil.___2(AcsMriKeys_commonswing.JFILECHOOSER_ICONTEXT_CREATENEWFOLDER)); //$NON-NLS-1$ 
        UIManager.put("FileChooser.listViewButtonToolTipTextlist", AcsResourceUtil.___2(AcsMriKeys_commonswing.JFILECHOOSER_ICONTEXT_LIST));//$NON-NLS-1$ 
        UIManager.put("FileChooser.detailsViewButtonToolTipText", AcsResourceUtil.___2(AcsMriKeys_commonswing.JFILECHOOSER_ICONTEXT_DETAILS));//$NON-NLS-1$ 

        // The first '&' is removed here because these defaults are plain labels; commonInit turns
        // '&' into a mnemonic separately for each instance.
        UIManager.put("FileChooser.saveButtonText", AcsResourceUtil.___2(AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_SAVE).replaceFirst("&", "")); //$NON-NLS-1$
        UIManager.put("FileChooser.openButtonText", AcsResourceUtil.___2(AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_OPEN).replaceFirst("&", "")); //$NON-NLS-1$ //$NON-NLS-2$ 
        UIManager.put("FileChooser.cancelButtonText", AcsResourceUtil.___2(AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_CANCEL)); //$NON-NLS-1$ 
        UIManager.put("FileChooser.helpButtonText", AcsResourceUtil.___2(AcsMriKeys_commonswing.BUTTON_HELP)); //$NON-NLS-1$ 
        UIManager.put("FileChooser.saveButtonToolTipText", AcsResourceUtil.___2(AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_SAVE_TOOLTIP)); //$NON-NLS-1$ 
        UIManager.put("FileChooser.openButtonToolTipText", AcsResourceUtil.___2(AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_OPEN_TOOLTIP)); //$NON-NLS-1$ 
        UIManager.put("FileChooser.cancelButtonToolTipText", AcsResourceUtil.___2(AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_CANCEL_TOOLTIP)); //$NON-NLS-1$ 

    }

    /**
     * Returns the given start directory, or the last known browse directory if none is given, as an AcsFile.
     * 
     * @param startDir
     * 
     * @return AcsFile
     */
    private static File getBrowseDir(File startDir)
    {
        // A null startDir falls back to the remembered directory, which stays null until a
        // selection has been approved.
        return AcsFile.fromFile((null == startDir) ? g_lastKnownBrowseDir : startDir);
    }

    private static void setLastKnownBrowseDir(File browseDir)
    {
        if (null == browseDir)
        {
            return;
        }
        // isDirectory is false for a path that does not exist, so a new file name typed in a save
        // dialog also takes the parent branch. Example: approving /home/u/report.txt stores
        // /home/u.
        if (browseDir.isDirectory())
        {
            g_lastKnownBrowseDir = browseDir;
        }
        else
        {
            // remember the parent directory of the chosen file
            File parentDir = browseDir.getParentFile();
            // A bare name such as report.txt has no parent, so nothing is stored and the previous
            // directory stays.
            if (null == parentDir)
            {
                return;
            }
            g_lastKnownBrowseDir = parentDir;
        }
    }

    /**
     * @return whether a browse directory has been remembered
     */
    public static boolean isLastKnownBrowseDirPresent()
    {
        return null != g_lastKnownBrowseDir;
    }

    @Copyright("Licensed Materials - Property of Example\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
    public static enum AcsJFileChooserType
    {
        /**
         * Open file type
         */
        Open,
        /**
         * Save file type
         */
        Save,
        /**
         * Custom file type
         */
        Custom,
    };

    public AcsJFileChooser()
    {
        super(getBrowseDir(null));
        commonInit(JFileChooser.FILES_ONLY, false, AcsJFileChooserType.Open);
    }

    public AcsJFileChooser(File startDir)
    {
        super(getBrowseDir(startDir));
        commonInit(JFileChooser.FILES_ONLY, false, AcsJFileChooserType.Open);
    }

    public AcsJFileChooser(int fileChoose, boolean multiSelect)
    {
        super(getBrowseDir(null));
        commonInit(fileChoose, multiSelect, AcsJFileChooserType.Open);
    }

    public AcsJFileChooser(File startDir, int fileChoose, boolean multiSelect)
    {
        super(getBrowseDir(startDir));
        commonInit(fileChoose, multiSelect, AcsJFileChooserType.Open);
    }

    public AcsJFileChooser(AcsJFileChooserType type)
    {
        super(getBrowseDir(null));
        commonInit(JFileChooser.FILES_ONLY, false, type);
    }

    public AcsJFileChooser(File startDir, AcsJFileChooserType type)
    {
        super(getBrowseDir(startDir));
        commonInit(JFileChooser.FILES_ONLY, false, type);
    }

    public AcsJFileChooser(int fileChoose, boolean multiSelect, AcsJFileChooserType type)
    {
        super(getBrowseDir(null));
        commonInit(fileChoose, multiSelect, type);
    }

    public AcsJFileChooser(File startDir, int fileChoose, boolean multiSelect, AcsJFileChooserType type)
    {
        super(getBrowseDir(startDir));
        commonInit(fileChoose, multiSelect, type);
    }

    public AcsJFileChooser(String browseDir, int fileChoose, boolean multiSelect, AcsJFileChooserType type)
    {
        // A null string goes through as null, so the remembered directory is used instead of
        // building an AcsFile from null.
        super(getBrowseDir((null == browseDir) ? null : new AcsFile(browseDir)));
        commonInit(fileChoose, multiSelect, type);
    }

    private void commonInit(int fileChoose, boolean multiSelect, AcsJFileChooserType type)
    {
        setFileSelectionMode(fileChoose);
        setMultiSelectionEnabled(multiSelect);

        String buttonText = ""; //$NON-NLS-1$
        String tooltipText = ""; //$NON-NLS-1$

        // Custom leaves the button text and tooltip empty and sets no title, so the caller must
        // supply them.
        switch (type)
        {
            case Save:
                buttonText = AcsResourceUtil.___2(AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_SAVE);
                tooltipText = AcsResourceUtil.___2(AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_SAVE_TOOLTIP);
                setDialogTitle(AcsResourceUtil.___2(AcsMriKeys_connections.KEY_SAVE));
                break;

            case Open:
                buttonText = AcsResourceUtil.___2(AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_OPEN);
                tooltipText = AcsResourceUtil.___2(AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_OPEN_TOOLTIP);
                setDialogTitle(AcsResourceUtil.___2(CwbMriKeys_cwbscsr.IDS_Open));
                break;

            default:
                break;
        }

        // the character after '&' is the mnemonic
        int mn = buttonText.indexOf('&');
        // Example: "&Open" gives mn=0, mnemonic 'O' and text "Open". A trailing '&', as in "Save&"
        // with mn=4 and length 5, fails the length check, so no mnemonic is set and the '&' stays
        // in the text.
        if (mn >= 0 && buttonText.length() > mn + 1)
        {
            setApproveButtonMnemonic(buttonText.charAt(mn + 1));
            buttonText = buttonText.replaceFirst("&", ""); //$NON-NLS-1$ //$NON-NLS-2$ 
        }
        setApproveButtonText(buttonText);
        setApproveButtonToolTipText(tooltipText);
        // Applied after the text is set, so the whole chooser follows the global orientation from
        // the start.
        applyComponentOrientation(AcsGuiUtils.getComponentOrientation());
    }

    // overrides of methods in JFileChooser

    // Returns the selected file.
    @Override
    public AcsFile getSelectedFile()
    {
        // Wraps the superclass result, so the show methods and setLastKnownBrowseDir receive
        // AcsFile instances.
        return AcsFile.fromFile(super.getSelectedFile());
    }

    @Override
    public AcsFile[] getSelectedFiles()
    {
        return AcsFile.toAcsFileArray(super.getSelectedFiles());
    }

    /**
     * No-op if a browse directory has already been remembered.
     * 
     * @param dir
     */
    public void setCurrentDirectoryIfNoneRemembered(File dir)
    {
        // Checks the static remembered directory, so once any chooser in the process has an
        // approved selection, this call changes nothing.
        if (!isLastKnownBrowseDirPresent())
        {
            super.setCurrentDirectory(dir);
        }
    }

    @Override
    public int showDialog(Component parent, String approveButtonText) throws HeadlessException
    {
        int result = super.showDialog(parent, approveButtonText);
        // Only an approved choice updates the remembered directory; cancel or error leaves it
        // unchanged.
        if (APPROVE_OPTION == result)
        {
            setLastKnownBrowseDir(getSelectedFile());
        }
        return result;
    }

    @Override
    public int showOpenDialog(Component parent) throws HeadlessException
    {
        int rc = 0;
        // Shows the dialog again until the approved file exists; any non-approve result, such as
        // cancel, returns at once without storing a directory.
        while (true)
        {
            rc = super.showOpenDialog(parent);
            if (APPROVE_OPTION != rc)
            {
                return rc;
            }
            if (getSelectedFile().exists()) { break; }
            // The exception is built only to carry the missing path to the message display and is
            // not thrown.
            AcsMsgUtil.msg(parent, new FileNotFoundException(getSelectedFile().getPath()));
        }
        setLastKnownBrowseDir(getSelectedFile());
        return rc;
    }

    @Override
    public int showSaveDialog(Component parent) throws HeadlessException
    {
        int result = super.showSaveDialog(parent);
        if (APPROVE_OPTION == result)
        {
            setLastKnownBrowseDir(getSelectedFile());
        }
        return result;
    }

    @Override
    protected JDialog createDialog(Component parent) throws HeadlessException
    {
        JDialog theDialog = super.createDialog(parent);
        // Document modality blocks the windows of the parent's document while the chooser is open,
        // but leaves other top-level windows usable.
        theDialog.setModalityType(Dialog.ModalityType.DOCUMENT_MODAL);
        return theDialog;
    }
}
