/*
 * Shows one window where the user picks macro files with a .mac extension from an input directory
 * and converts the selected ones into an output directory. A static instance keeps one window at a
 * time: showWindow builds it the first time and otherwise brings the existing frame to the front,
 * and shutdown clears it again. The constructor lays out the input directory row, the file list
 * and the output row with the buttons, then fills the list through update. Button presses go
 * through actionPerformed, which changes directories, refreshes the list or passes the selected
 * File objects to convert, while list selection events switch the Convert button on or off.
 */
package com.ibm.eNetwork.HOD.acs;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.InsetPanel;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HList;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Collections;
import java.util.Locale;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileSystemView;

@Copyright("Licensed Materials - Property of Example Corp.\n" + "(C) Copyright Example Corp. 2011, 2017. All Rights Reserved.\n" + "US Government Users Restricted Rights - "
        + "Use, duplication or disclosure restricted by GSA ADP Schedule " + "Contract with Example Corp.\n")
public class ConvertMacroUI extends WindowAdapter implements ActionListener, ListSelectionListener {

    /**
     * The live window, null before the first showWindow and after shutdown, so the next showWindow
     * builds a new one.
     */
    private static ConvertMacroUI instance = null;

    private HFrame parent;

    /**
     * Directory whose macro files are listed; only the input Browse button changes it, and it then
     * refills the list.
     */
    private File inputDir;
    /**
     * Converted files are written here under the same file name as their input file.
     */
    private File outputDir;

    /**
     * Label from the first addDirectory call; it tells the first call from the second and lets the
     * second label take a matching width.
     */
    private JLabel first = null;

    private HButton inputBrowse;
    private HButton outputBrowse;

    /**
     * Holds File objects rather than strings; convert and CellRenderer cast the entries back to
     * File.
     */
    private DefaultListModel listModel;
    private JList macroList;

    private JTextField inputField;
    private JTextField outputField;
    private HButton convertButton;

    /**
     * When a window already exists it is only brought to the front, so repeated calls do not open
     * a second frame.
     */
    protected static void showWindow() {
        if (instance == null) {
            instance = new ConvertMacroUI();
        } else {
            instance.parent.toFront();
        }
        return;
    }

    /**
     * False when no window has been built yet or shutdown has cleared the instance.
     */
    protected static boolean isWindowShowing() {
        if (instance != null) {
            return instance.parent.isVisible();
        }
        return false;
    }

    /**
     * Any exception while building the window is logged rather than thrown, so showWindow still
     * stores the new instance.
     */
    private ConvertMacroUI() {
        InsetPanel inputPanel;
        InsetPanel listPanel;
        InsetPanel outputPanel;
        InsetPanel buttonPanel;
        try {
            parent = new HFrame(AcsHod.getMessage("KEY_CONVERT_MACRO_TITLE"));
            parent.addWindowListener(this);

            // The input side starts at a detected emulator user directory when there is one, and
            // the output side at the session manager's current directory.
            inputDir = getStartingInputDirectory();
            outputDir = SessionManager.getCurrentDirectory();

            // This must run before the output row is built, because addDirectory fills the input
            // field and input Browse slots while they are still null and the output slots after
            // that.
            inputPanel = addDirectory("KEY_CONVERT_INPUT_DIRECTORY", inputDir.getAbsolutePath());

            listPanel = new InsetPanel(0, 10, 0, 10);
            listPanel.setLayout(new BorderLayout(0, 5));
            JLabel l = new JLabel(AcsHod.getMessage("KEY_MACRO_CHOICE"));
            l.getAccessibleContext().setAccessibleDescription(AcsHod.getMessage("KEY_MACRO_CHOICE_TEXT"));
            macroList = RubberBandListener.createJList();
            l.setLabelFor(macroList);
            listPanel.add(l, BorderLayout.NORTH);

            // Get a default list of stuff to take up the right amount of
            // space (replaced by the scroll pane below)
            listPanel.add(new HList(11, true), BorderLayout.CENTER);
            // The placeholder list sets the height, and the width is copied from the input row so
            // the list lines up with it.
            Dimension d = listPanel.getPreferredSize();
            d.width = inputPanel.getPreferredSize().width;
            listPanel.setPreferredSize(d);

            macroList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            // With VERTICAL_WRAP and ten visible rows, files fill columns top to bottom; the
            // vertical scroll bar is turned off, so extra columns are reached by scrolling
            // sideways.
            macroList.setLayoutOrientation(JList.VERTICAL_WRAP);
            macroList.putClientProperty("List.isFileList", Boolean.TRUE);
            macroList.setVisibleRowCount(10);
            // The model has to be in place before update fills it.
            macroList.setModel(listModel = new DefaultListModel());
            macroList.setCellRenderer(new CellRenderer());
            macroList.addListSelectionListener(this);
            // Adding the scroll pane to CENTER replaces the placeholder in that BorderLayout
            // region, while the preferred size set above is kept.
            listPanel.add(new JScrollPane(macroList, ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED),
                    BorderLayout.CENTER);
            update();

            outputPanel = new InsetPanel(0, 0, 10, 0);
            outputPanel.setLayout(new BorderLayout(0, 0));
            outputPanel.add(addDirectory("KEY_CONVERT_OUTPUT_DIRECTORY", outputDir.getAbsolutePath()), BorderLayout.CENTER);

            buttonPanel = new InsetPanel(5, 0, 0, 0);
            // Center the buttons
            buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 0));
            convertButton = addButton(buttonPanel, "KEY_CONVERT", "KEY_CONVERT");
            // valueChanged enables it once the selection is not empty.
            convertButton.setEnabled(false); // Make it disabled until they
            // select a file
            addButton(buttonPanel, "KEY_CLOSE", "KEY_CLOSE");
            addButton(buttonPanel, "KEY_HELP", "KEY_HELP");

            outputPanel.add(buttonPanel, BorderLayout.SOUTH);

            parent.setLayout(new BorderLayout());
            parent.add(inputPanel, BorderLayout.NORTH);
            parent.add(listPanel, BorderLayout.CENTER);
            parent.add(outputPanel, BorderLayout.SOUTH);

            parent.setIconImage(AcsOnly.getTitleIcon().getImage());
            parent.pack();
            AWTUtil.center(parent);
            parent.setResizable(false);

            // Orientation is applied after pack so right-to-left locales mirror the layout;
            // CellRenderer reads it to decide which side of a name gets padding.
            parent.applyComponentOrientation(ComponentOrientation.getOrientation(Locale.getDefault()));
            parent.show();
        } catch (Throwable e) {
            LogUtility.logSevere(e);
        }

        return;
    }

    /**
     * Returns true only for an existing directory and logs which location matched.
     */
    private boolean isFound(File dir, String dirName) {
        if (dir.isDirectory()) {
            LogUtility.logInfo("Found the " + dirName + " user directory");
            return true;
        }
        return false;
    }

    /**
     * Checks four fixed paths under the parent of the platform default directory, in order: the
     * emulator private folder under the Roaming app-data folder, the same folder under the older
     * Application Data folder, then the other product folder under each of the two. The first
     * existing directory wins. If none exists, or building the paths throws, it falls back to the
     * default directory itself.
     */
    private File getStartingInputDirectory() {
        File rtn = FileSystemView.getFileSystemView().getDefaultDirectory();
        try {
            // If the default directory has no parent, home is null, and the exception it causes is
            // caught below, which leads to the fallback.
            File home = rtn.getParentFile();
            String dev5250Win7 = "\\IBM\\Client Access\\Emulator\\private";
            String devComWin7 = "\\IBM\\Personal Communications";

            String win7Dir = home.getAbsolutePath() + "\\AppData\\Roaming";
            String xpDir = home.getAbsolutePath() + "\\Application Data";

            File dir = new File(win7Dir + dev5250Win7);
            if (isFound(dir, "Windows 7 PC5250")) {
                return dir;
            }

            dir = new File(xpDir + dev5250Win7);
            if (isFound(dir, "Windows XP PC5250")) {
                return dir;
            }

            // Current PCOMM directory
            dir = new File(win7Dir + devComWin7);
            if (isFound(dir, "Windows 7 PCOMM")) {
                return dir;
            }

            dir = new File(xpDir + devComWin7);
            if (isFound(dir, "Windows XP PCOMM")) {
                return dir;
            }
        } catch (Throwable e) {
            LogUtility.logWarning(e);
        }
        LogUtility.logInfo("Unable to find any PC5250/PCOMM user directory");
        return rtn;
    }

    /**
     * The message key is also the action command that actionPerformed matches for Convert, Close
     * and Help. Both Browse buttons share one key, so those two are told apart by event source.
     */
    private HButton addButton(Container comp, String key, String desc) {
        HButton b = new HButton(AcsHod.getMessage(key));
        b.setAccessDesc(AcsHod.getMessage(desc));
        b.setActionCommand(key);
        b.addActionListener(this);
        comp.add(b);
        return b;
    }

    // Helper for the in/out directories
    private InsetPanel addDirectory(String label, String fileName) {
        // Called twice, input row first; the null checks below send this call's text field and
        // Browse button to the input slots the first time and to the output slots the second time.
        InsetPanel modifyPanel = new InsetPanel(10, 5, 5, -5);
        modifyPanel.setLayout(new FlowLayout(FlowLayout.LEADING, 5, 0));
        JLabel l = new JLabel(AcsHod.getMessage(label));
        modifyPanel.add(l);
        JTextField t = new JTextField(fileName);
        t.setEditable(false);
        // The whole path text starts out selected.
        t.setSelectionStart(0);
        t.setSelectionEnd(fileName.length());
        modifyPanel.add(t);
        Dimension d = t.getPreferredSize();
        // Field width is fixed at 450 pixels, and the list panel later copies this row's width.
        d.width = 450;
        t.setPreferredSize(d);
        l.setLabelFor(t);
        if (inputField == null) {
            inputField = t;
        } else {
            outputField = t;
        }

        if (first == null) {
            first = l;
        } else {
            // Give both labels the width of the wider one
            Dimension id;
            // Both labels take the larger preferred size, e.g. labels of 120 and 150 pixels both
            // become 150 wide, so the two path fields start at the same x position.
            if (first.getPreferredSize().width > l.getPreferredSize().width) {
                id = first.getPreferredSize();
            } else {
                id = l.getPreferredSize();
            }
            first.setPreferredSize(id);
            l.setPreferredSize(id);
        }

        if (inputBrowse == null) {
            inputBrowse = addButton(modifyPanel, "KEY_BROWSE", "KEY_BROWSE");
        } else {
            outputBrowse = addButton(modifyPanel, "KEY_BROWSE", "KEY_BROWSE");
        }

        return modifyPanel;
    }

    /**
     * Rebuilds the list from scratch. It keeps only readable plain files whose names end in .mac
     * in any letter case and that ConvertMAC.isPcomMacroFile accepts, then sorts them in File's
     * natural path order before adding them.
     */
    private void update() {
        listModel.clear();
        File[] files = inputDir.listFiles();
        Vector vf = new Vector();
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile() && files[i].canRead() && files[i].getName().toLowerCase().endsWith(".mac") && ConvertMAC.isPcomMacroFile(files[i])) {
                vf.add(files[i]);
            }
        }
        Collections.sort(vf);
        for (int i = 0; i < vf.size(); i++) {
            listModel.add(i, vf.elementAt(i));
        }
        return;
    }

    /**
     * Disposes the frame, clears the instance and shuts down the session manager. The instance is
     * cleared again after the try, so even if dispose or shutdown throws, showWindow is free to
     * build a new window.
     */
    private void shutdown() {
        try {
            parent.dispose();
            LogUtility.logConfig("Convert Macro is disposed.");
            instance = null;
            SessionManager.getInstance().shutdown();
        } catch (Throwable e) {
            LogUtility.logSevere(e);
        }
        instance = null;
        return;
    }

    /**
     * Each file is written to outputDir under its own name. An existing output goes through a
     * replace prompt that shares the two REPLACEALLMAC flags across the loop, so a replace-all
     * answer applies to the files after it. Skipped or failed files add nothing to the counts, and
     * the totals of converted files and of actions returned by ConvertMAC.convert are shown once
     * at the end.
     */
    private void convert(Object selectedValues[]) {
        LogUtility.logInfo("Converting " + selectedValues.length + " macros");
        // Reset the replace-all choices
        CommonDialogs.REPLACEALLMAC[0] = false;
        CommonDialogs.REPLACEALLMAC[1] = false;
        int nbrMacrosConverted = 0;
        int nbrActionsConverted = 0;
        for (int i = 0; i < selectedValues.length; i++) {
            try {
                File in = (File) selectedValues[i];
                File out = new File(outputDir.getAbsolutePath() + File.separator + in.getName());
                if (out.exists()) {
                    if (!CommonDialogs.isReplaceYes(parent, in, out, CommonDialogs.REPLACEALLMAC, true)) {
                        continue; // Dont want to replace this entry
                    }
                    // The old output is removed so that ConvertMAC.convert starts with no file at
                    // that path.
                    out.delete();
                }

                nbrActionsConverted += ConvertMAC.convert(in, out);
                nbrMacrosConverted++;
            } catch (Throwable e) {
                LogUtility.logSevere(e);
            }
        }
        CommonDialogs.showInfoMessage(parent, "KEY_CONVERT_MACRO_TITLE",
                AcsHod.getMessage("KEY_CONVERT_RESULTS", Integer.toString(nbrMacrosConverted), Integer.toString(nbrActionsConverted)));
        return;
    }

    // WINDOW LISTENER

    public void windowClosing(WindowEvent we) {
        // Closing the window from its title bar has the same effect as the Close button.
        shutdown();
        return;
    }

    // ACTION LISTENER
    public void actionPerformed(ActionEvent e) {
        try {
            String buttonTitle = e.getActionCommand();
            if (buttonTitle.equals("KEY_CLOSE")) {
                shutdown();
            } else if (buttonTitle.equals("KEY_HELP")) {
                AcsHelp.displayHelp(11);
            } else if (buttonTitle.equals("KEY_CONVERT")) {
                Object ov[] = macroList.getSelectedValues();
                // Clearing the selection fires valueChanged, which disables the Convert button
                // until the user selects again.
                macroList.clearSelection();
                convert(ov);
            } else if (e.getSource().equals(inputBrowse)) {
                // The chosen directory is taken only if it exists and is a directory; otherwise
                // inputDir and the list stay as they were.
                File f = CommonDialogs.getMacroDirectory(inputDir, parent);
                if (f.exists() && f.isDirectory()) {
                    inputDir = f;
                    inputField.setText(inputDir.getAbsolutePath());
                    update();
                }
            } else if (e.getSource().equals(outputBrowse)) {
                File f = CommonDialogs.getMacroDirectory(outputDir, parent);
                if (f.exists() && f.isDirectory()) {
                    outputDir = f;
                    outputField.setText(outputDir.getAbsolutePath());
                }
            }
        } catch (Throwable ex) {
            LogUtility.logSevere(ex);
        }
        return;
    }

    // LIST SELECTION LISTENER
    public void valueChanged(ListSelectionEvent e) {
        // Intermediate events during a drag are ignored, so the button state is set once the
        // selection settles.
        if (e.getValueIsAdjusting()) {
            LogUtility.logFinest("Value is still adjusting: return");
            return;
        }
        JList list = (JList) e.getSource();
        convertButton.setEnabled(!list.isSelectionEmpty());

    }

    @Copyright("Licensed Materials - Property of Example Corp.\n" + "(C) Copyright Example Corp. 2011, 2017. All Rights Reserved.\n" + "US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP Schedule " + "Contract with Example Corp.\n")
    private static class CellRenderer extends JLabel implements ListCellRenderer {

        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            File f = (File) value;
            // Show the file name without its extension
            String text = f.getName().substring(0, f.getName().length() - 4);
            if (list.getComponentOrientation().isLeftToRight()) {
                // The wider padding goes on the trailing side to separate the wrapped columns, and
                // it is swapped for right-to-left lists.
                setText(" " + text + "     ");
            } else {
                setText("     " + text + " ");
            }
            setEnabled(list.isEnabled());
            setFont(list.getFont());
            // A JLabel paints its background only when opaque, so without this the selection color
            // would not show.
            setOpaque(true);
            if (isSelected) {
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
            } else {
                setBackground(list.getBackground());
                setForeground(list.getForeground());
            }
            return this;
        }
    }

}
