/*
 * A font picker dialog: three combo boxes choose family, style and size, and a sample text field
 * shows the result. Each constructor calls init, which builds the layout and fills the combos.
 * setSelectedFont and show push currentFont into the combos while the dialog is hidden; once it is
 * visible, each combo change rebuilds currentFont through onFontChange. OK, Cancel and the window
 * close box all go through closeDialog, which stores exitCode and hides the dialog, and
 * ActionListeners added to the chooser hear OK and cancel first. showDialog wraps this in a modal
 * round trip that returns the font, or null on cancel.
 */
package com.ralrotro.application.swing.fontchooser;

import com.ralrotro.graphicaldrawing.util.TSEResourceBundleWrapper;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.EventListenerList;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class TSEFontChooser extends JDialog implements WindowListener, ActionListener, ItemListener {

    /**
     * Holds the listeners added through addActionListener as class/listener pairs, which
     * fireActionPerformed walks.
     */
    protected EventListenerList listenerList = new EventListenerList();
    public static final int OK = 111;
    public static final int CANCEL = 2323;
    /**
     * Index i here pairs with STYLE_VALUE[i], and styleToString and stringToStyle depend on that
     * pairing, so both arrays must keep the same order and length.
     */
    public static final String[] STYLE_NAME = {
            TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely("Plain"),
            TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely("Bold"),
            TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely("Italic"),
            TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely("Bold_Italic")};
    public static final int[] STYLE_VALUE = {Font.PLAIN, Font.BOLD, Font.ITALIC, Font.ITALIC | Font.BOLD};
    /**
     * Sizes are strings so adjustFontDisplay can select them with Integer.toString of the font
     * size; a size missing from the list, such as 13, still shows because the size combo is
     * editable.
     */
    public static final String[] SIZE_NAME = {
            "8", "9", "10", "11", "12", "14", "16", "18", "20", "22", "24", "26", "28", "36", "48", "72"};
    /**
     * Upper bound that MaxValueDocument enforces on the typed size text.
     */
    public static final int MAX_SIZE = 255;
    public static final Font DEFAULT_FONT = new Font("Serif", Font.PLAIN, 12);
    public static final String DEFAULT_TITLE =
            TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely("Choose_Font");
    public static final String DEFAULT_SAMPLE =
            TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely("0123AaBbYyZz");
    /**
     * Set only by closeDialog, to OK or CANCEL; it is 0 until the dialog is first closed.
     */
    int exitCode;
    /**
     * Font shown in the sample and returned by getSelectedFont; the combos only rebuild it while
     * the dialog is visible.
     */
    Font currentFont;
    JTextField sampleText;
    JComboBox fontFamily;
    JComboBox fontSize;
    JComboBox fontStyle;
    JButton okButton;
    JButton cancelButton;

    /**
     * Simple Constructor
     */
    public TSEFontChooser() {
        super();
        this.setTitle(TSEFontChooser.DEFAULT_TITLE);
        this.init();
        // A null argument centres the dialog on the screen.
        this.setLocationRelativeTo(null);
    }

    /**
     * Constructor
     */
    public TSEFontChooser(boolean modal) {
        super();
        this.setTitle(TSEFontChooser.DEFAULT_TITLE);
        this.setModal(modal);
        this.init();
        this.setLocationRelativeTo(null);
    }

    /**
     * Main Constructor
     */
    public TSEFontChooser(Frame frame, boolean modal) {
        super(frame, modal);
        this.setTitle(TSEFontChooser.DEFAULT_TITLE);
        this.init();
        setLocationRelativeTo(frame);
    }

    /**
     * Constructor
     */
    public TSEFontChooser(Frame frame, String title, boolean modal) {
        super(frame, title, modal);
        this.init();
        setLocationRelativeTo(frame);
    }

    /**
     * init
     */
    void init() {
        // The dialog listens to its own window events so that the close box counts as Cancel.
        addWindowListener(this);
        sampleText = new JTextField(TSEFontChooser.DEFAULT_SAMPLE);
        JPanel samplePanel = new JPanel();
        samplePanel.setLayout(new BorderLayout());
        samplePanel.add(sampleText, BorderLayout.CENTER);
        samplePanel.setPreferredSize(new Dimension(300, 96));
        okButton = new JButton(TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely("OK"));
        cancelButton = new JButton(TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely("Cancel"));
        okButton.setActionCommand("OK");
        cancelButton.setActionCommand("cancel");
        okButton.addActionListener(this);
        cancelButton.addActionListener(this);
        fontFamily = new JComboBox();
        fontSize = new JComboBox();
        // The size combo is editable so sizes outside SIZE_NAME can be typed; its editor's
        // document is replaced with MaxValueDocument, which keeps only digits and caps the value
        // at MAX_SIZE.
        fontSize.setEditable(true);
        ((JTextField) fontSize.getEditor().getEditorComponent())
                .setDocument(new MaxValueDocument(MAX_SIZE));
        fontStyle = new JComboBox();
        // All three combos route changes to itemStateChanged, which rebuilds currentFont from
        // their current selections.
        fontFamily.addItemListener(this);
        fontSize.addItemListener(this);
        fontStyle.addItemListener(this);
        getContentPane().setLayout(new BorderLayout());
        JPanel fontListPanel = new JPanel(); //Panel contenant les combos de selection de la police.
        fontListPanel.setLayout(new BoxLayout(fontListPanel, BoxLayout.Y_AXIS));
        fontListPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 0, 0)); //Empty Border.
        samplePanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 0, 10));
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(17, 12, 11, 11));
        getContentPane().add(fontListPanel, BorderLayout.WEST);
        getContentPane().add(samplePanel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        fontListPanel.add(fontFamily);
        fontListPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        fontListPanel.add(fontStyle);
        fontListPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        fontListPanel.add(fontSize);
        fontListPanel.add(Box.createGlue());
        buttonPanel.add(Box.createGlue());
        buttonPanel.add(okButton);
        buttonPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        buttonPanel.add(cancelButton);
        // Pressing Enter in the dialog triggers OK.
        getRootPane().setDefaultButton(okButton);
        okButton.requestFocus();
        pack();
        setResizable(false);
        // currentFont must be set before initFontInfo: adding the first item to each empty combo
        // selects it and fires itemStateChanged, which onFontChange ignores only because the
        // dialog is not yet visible.
        currentFont = DEFAULT_FONT;
        initFontInfo();
    }

    /**
     * showDialog
     *
     * @return Font
     */
    public static Font showDialog(Component component, String title, Font initialFont) {
        // The dialog is modal, so show() below blocks until closeDialog hides it, and only then is
        // exitCode read.
        TSEFontChooser newDialog = new TSEFontChooser(JOptionPane.getFrameForComponent(component), title, true);
        newDialog.setLocationRelativeTo(component);
        newDialog.setSelectedFont(initialFont);
        newDialog.show();
        final int value = newDialog.getExitCode();
        Font selectionOfUser = null;
        // Any code other than CANCEL returns the chosen font, so Cancel or the close box yields
        // null.
        if (value != CANCEL) {
            selectionOfUser = newDialog.getSelectedFont();
        }
        // Releases the dialog's window resources after the font has been read.
        newDialog.dispose();
        return selectionOfUser;
    }

    /**
     * show
     */
    public void show() {
        // Syncs the combos with currentFont while the dialog is still hidden, so the selection
        // events this fires cannot overwrite currentFont.
        adjustFontDisplay();
        super.show();
    }

    /**
     * getExitCode
     *
     * @return int
     */
    public int getExitCode() {
        return exitCode;
    }

    /**
     * getSelectedFont
     *
     * @return Font
     */
    public Font getSelectedFont() {
        return currentFont;
    }

    /**
     * setSelectedFont
     *
     * @param selectedFont
     */
    public void setSelectedFont(Font selectedFont) {
        // Null is replaced with DEFAULT_FONT, so currentFont is never null for the other methods.
        if (selectedFont == null) {
            selectedFont = DEFAULT_FONT;
        }
        currentFont = selectedFont;
        adjustFontDisplay();
    }

    /**
     * adjustFontDisplay
     */
    void adjustFontDisplay() {
        // Each setSelectedItem may fire itemStateChanged, and onFontChange acts on it only when
        // the dialog is visible.
        fontFamily.setSelectedItem(currentFont.getName());
        // Uses the same text form as SIZE_NAME, so size 12 selects the entry "12".
        fontSize.setSelectedItem(Integer.toString(currentFont.getSize()));
        fontStyle.setSelectedItem(styleToString(currentFont.getStyle()));
        sampleText.setFont(currentFont);
        repaint();
    }

    /**
     * styleToString
     */
    String styleToString(int style) {
        // Linear lookup. For example, Font.ITALIC | Font.BOLD matches index 3 and returns the
        // Bold_Italic label, while a style missing from the table raises InternalError carrying
        // the number.
        for (int i = 0; i < STYLE_VALUE.length; i++) {
            if (STYLE_VALUE[i] == style) {
                return STYLE_NAME[i];
            }
        }
        throw new InternalError(Integer.toString(style));
    }

    /**
     * stringToStyle
     */
    int stringToStyle(String styleString) {
        // Inverse of styleToString, matching labels with equals; if two labels were equal, the
        // first index would win. A label missing from STYLE_NAME raises InternalError.
        for (int i = 0; i < STYLE_NAME.length; i++) {
            if (STYLE_NAME[i].equals(styleString)) {
                return STYLE_VALUE[i];
            }
        }
        throw new InternalError(styleString);
    }

    /**
     * sizeToString
     */
    String sizeToString(int fontSize) {
        return Integer.toString(fontSize);
    }

    /**
     * stringToInt
     */
    int stringToInt(String sizeString) {
        // Text that is not an integer, such as an empty size field, falls back to the current font
        // size, so half-typed input leaves the size unchanged.
        try {
            return Integer.parseInt(sizeString);
        } catch (Throwable e) {
            return currentFont.getSize();
        }
    }

    /**
     * initFontInfo
     */
    void initFontInfo() {
        // Each family name the toolkit reports becomes a combo entry, in the toolkit's order.
        final String[] allFonts = getToolkit().getFontList();
        for (int i = 0; i < allFonts.length; i++) {
            fontFamily.addItem(allFonts[i]);
        }
        for (int i = 0; i < SIZE_NAME.length; i++) {
            fontSize.addItem(SIZE_NAME[i]);
        }
        for (int i = 0; i < STYLE_NAME.length; i++) {
            fontStyle.addItem(STYLE_NAME[i]);
        }
    }

    /**
     * onFontChange
     */
    void onFontChange() {
        // Item events fired while the dialog is hidden, as during init and adjustFontDisplay, are
        // ignored. Once the dialog is shown, every change builds a new Font from the family, the
        // style label and the parsed size.
        if (this.isVisible()) {
            currentFont = new Font(fontFamily.getSelectedItem().toString(),
                    stringToStyle(fontStyle.getSelectedItem().toString()),
                    stringToInt(fontSize.getSelectedItem().toString()));
            sampleText.setFont(currentFont);
            this.repaint();
        }
    }

    /**
     * Fires the event to all registered listeners for the OK or Cancel button
     * and closes the dialog with the matching exit code.
     */
    public void actionPerformed(ActionEvent event) {
        String action = event.getActionCommand();
        // Listeners are notified before the dialog is hidden, so with a modal dialog they run
        // while show() is still blocked.
        if (action.equals(okButton.getActionCommand())) {
            fireActionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, action));
            this.closeDialog(TSEFontChooser.OK);
        }
        if (action.equals(cancelButton.getActionCommand())) {
            fireActionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, action));
            this.closeDialog(TSEFontChooser.CANCEL);
        }
    }

    /**
     * closeDialog
     */
    void closeDialog(int value) {
        // exitCode is stored before hiding, so a blocked modal show() returns with the code
        // already in place.
        exitCode = value;
        setVisible(false);
    }

    /**
     * windowClosing
     */
    public void windowClosing(WindowEvent event) {
        closeDialog(TSEFontChooser.CANCEL);
    }

    /**
     * onFontChange
     */
    public void itemStateChanged(ItemEvent e) {
        onFontChange();
    }

    /**
     * windowClosed
     */
    public void windowClosed(WindowEvent event) {
    }

    /**
     * windowIconified
     */
    public void windowIconified(WindowEvent event) {
    }

    /**
     * windowDeiconified
     */
    public void windowDeiconified(WindowEvent event) {
    }

    /**
     * windowActivated
     */
    public void windowActivated(WindowEvent event) {
    }

    /**
     * windowDeactivated
     */
    public void windowDeactivated(WindowEvent event) {
    }

    /**
     * windowOpened
     */
    public void windowOpened(WindowEvent event) {
	}

    /**
     * addActionListener
     */
    public void addActionListener(ActionListener l) {
        // The class key is loaded once and cached in actionListenerClass, and listeners are stored
        // under that key so that fireActionPerformed can pick them out.
        listenerList.add(actionListenerClass == null ? (actionListenerClass = loadClass("java.awt.event.ActionListener")) : actionListenerClass, l);
    }

    /**
     * removeActionListener
     */
    public void removeActionListener(ActionListener l) {
        listenerList.remove(actionListenerClass == null ? (actionListenerClass = loadClass("java.awt.event.ActionListener")) : actionListenerClass, l);
    }

    /**
     * fireActionPerformed Notify all listeners that have registered interest for
     * notification on this event type.
     */
    protected void fireActionPerformed(ActionEvent event) {
        // One copy of the event, with this chooser as its source and the original command and
        // modifiers, is made at the first match and shared by every listener; no copy is made when
        // no ActionListener is registered.
        ActionEvent sourceOfEvent = null;
        Object[] listeners = listenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            // Entries come in class/listener pairs, so stepping by 2 from length - 2 visits each
            // listener, with the most recently added first.
            if (listeners[i] == (actionListenerClass == null ? (actionListenerClass = loadClass("java.awt.event.ActionListener")) : actionListenerClass)) {
                if (null == sourceOfEvent) {
                    sourceOfEvent = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, event.getActionCommand(), event.getModifiers());
                }
                ((ActionListener) listeners[i + 1]).actionPerformed(sourceOfEvent);
            }
        }
    }

    static Class actionListenerClass;

    /**
     * Turns a ClassNotFoundException into a NoClassDefFoundError carrying the same message.
     */
    static Class loadClass(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }

    class MaxValueDocument extends PlainDocument {
        int maxValue;

        /**
         * Constructor
         */
        public MaxValueDocument(int value) {
            maxValue = value;
        }

        /**
         * Non-digit characters are dropped. Each digit is kept only if the text that would result
         * stays at or below maxValue.
         */
        public void insertString(int offset, String str, AttributeSet attributeSet) throws BadLocationException {
            if (str == null) {
                return;
            }
            char[] newArray = str.toCharArray();
            char[] validCharacters = new char[newArray.length];
            int validIndex = 0;
            for (int j = 0; j < validCharacters.length; j++) {
                if (Character.isDigit(newArray[j])) {
                    char[] temporary = new char[validIndex + 1];
                    // Copy the previous characters to this validCharacters array.
                    for (int i = 0; i < validIndex; i++) {
                        temporary[i] = validCharacters[i];
                    }
                    temporary[validIndex] = newArray[j];
                    // The tested text is the existing text before offset, the digits accepted so
                    // far plus this digit, and the text after offset. For example, with "25" in
                    // the field, inserting "6" at offset 2 tests 256 and rejects it, while "5"
                    // tests 255 and keeps it.
                    int testValue = Integer.parseInt(getText(0, offset) + String.copyValueOf(temporary)
                            + getText(offset, getLength() - offset));
                    //Don't allow a value higher than the maxValue.
                    if (testValue <= maxValue) { //Not Higher than the Max Value.
                        validCharacters[validIndex++] = newArray[j];
                    }
                }
            }
            // Only the accepted digits are inserted, in their original order; if none pass, an
            // empty string is inserted.
            super.insertString(offset, new String(validCharacters, 0, validIndex), attributeSet);
        }
    }
}
