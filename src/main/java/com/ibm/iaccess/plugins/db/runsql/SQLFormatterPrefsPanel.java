/*
 * Lets a user choose SQL formatting options and shows a live preview of a fixed sample statement
 * formatted with them. The options are line breaks at commas and at AND/OR, a new line at CASE,
 * indent, maximum line length, and the casing of keywords and identifiers. setFormatter copies an
 * existing formatter's settings into the controls with previews held back, then asks for one
 * refresh; getFormatter builds a new formatter from whatever the controls show now. All seven
 * controls report to one shared PreviewUpdater, which builds a formatter from the controls,
 * formats the sample through AcsGuiUtils.runOffEDT and writes the result back through runOnEDT.
 * The nested enums translate between the integer codes the formatter API uses and the localized
 * labels shown in the combo boxes.
 */
package com.ibm.iaccess.plugins.db.runsql;

import com.ibm.etools.iseries.edit.sql.SQLFormatter;
import com.ibm.etools.iseries.edit.sql.SQLFormattingSettings;
import com.ibm.etools.iseries.edit.sql.SQLUpperCaseSettings;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJComboBox;
import com.ibm.iaccess.base.gui.AcsJPanel;
import com.ibm.iaccess.base.gui.AcsJSyntaxPane;
import com.ibm.iaccess.launch.AcsLaunchPad;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Utils;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class SQLFormatterPrefsPanel extends AcsJPanel {

    private static final long serialVersionUID = 1L;

    /**
     * Both casing combos hold UpperCasingSetting constants, so getFormatter can cast their
     * selected items to that type.
     */
    private AcsJComboBox m_comboUpKwds;
    private AcsJComboBox m_comboUpIds;

    /**
     * Both line-break combos hold LineBreakSetting constants, and the casts in getFormatter rely
     * on that.
     */
    private AcsJComboBox m_comboNewLineAndOr;
    private AcsJComboBox m_comboNewLineComma;

    /**
     * Only the preview updater writes here; initGUICustom makes it read-only.
     */
    private AcsJSyntaxPane m_textPreview;

    /**
     * Built in initGUI with SpinnerNumberModel int arguments, so their values are Integer and the
     * casts in getFormatter hold.
     */
    private JSpinner m_spinnerIndent;
    private JSpinner m_spinnerLineLen;

    private JCheckBox m_checkCaseKwd;

    /**
     * One instance serves as both the ActionListener and the ChangeListener for every control, so
     * all changes take one refresh path.
     */
    private final PreviewUpdater m_previewUpdater = new PreviewUpdater();

    /**
     * Set to true while setFormatter loads values, because each setSelectedItem or setValue fires
     * a listener and would otherwise start its own preview job. It is volatile because the updater
     * reads it on whatever thread delivers the event.
     */
    private volatile boolean m_isPreviewDisabled;

    /**
     * initGUI must run first: initGUICustom attaches listeners to fields that only initGUI
     * assigns.
     */
    public SQLFormatterPrefsPanel() {
        initGUI();
        initGUICustom();
    }
	
	/**
	 * Lays the panel out on a three-column grid. Rows 0 to 3 put a label at the left and its
	 * control in column 2, row 4 holds the "new lines" group, and row 5 holds the preview.
	 */
	private void initGUI() {
		try {
			GridBagLayout thisLayout = new GridBagLayout();
			this.setPreferredSize(new Dimension(433, 478));
			// Row 5, the preview, has the only nonzero weight, so it takes all extra height when
			// the panel grows.
			thisLayout.rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 1.0, 0.0};
			thisLayout.rowHeights = new int[] {7, 7, 20, 7, 20, 7, 7};
			// Column 1 has the only nonzero weight and takes the extra width, which pushes the
			// column-2 controls to the right edge.
			thisLayout.columnWeights = new double[] {0.0, 1.0, 0.0};
			thisLayout.columnWidths = new int[] {18, 7, 7};
			this.setLayout(thisLayout);
			{
				{
					JLabel label1 = new JLabel(Utils.mri(AcsMriKeys_db.SQLFMT_UPPER_KWDBIF));
					this.add(label1, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0,
							GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 0, 0),
							0, 0));
				}
				{
					JLabel label2 = new JLabel(Utils.mri(AcsMriKeys_db.SQLFMT_UPPER_IDS));
					this.add(label2, new GridBagConstraints(0, 1, 3, 1, 0.0, 0.0,
							GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 0, 0),
							0, 0));
				}
				{
					JLabel label3 = new JLabel(Utils.mri(AcsMriKeys_db.SQLFMT_INDENT));
					this.add(label3, new GridBagConstraints(0, 3, 3, 1, 0.0, 0.0,
							GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 0, 0),
							0, 0));
				}
				{
					JPanel panel1 = new JPanel();
					// The group starts in column 1, so column 0 (18 pixels wide) indents it under
					// the labels above.
					this.add(panel1, new GridBagConstraints(1, 4, 2, 1, 0.0, 0.0,
							GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0),
							0, 0));
					panel1.setBorder(BorderFactory.createTitledBorder(Utils.mri(AcsMriKeys_db.NEW_LINES)));
					GridBagLayout panel1Layout = new GridBagLayout();
					panel1Layout.rowWeights = new double[] {0.1, 0.1, 0.1, 0.1};
					panel1Layout.rowHeights = new int[] {7, 7, 7, 7};
					// Equal weights split the group's width evenly between the labels and their
					// combos.
					panel1Layout.columnWeights = new double[] {0.5, 0.5};
					panel1Layout.columnWidths = new int[] {7, 7};
					panel1.setLayout(panel1Layout);
					{
						JLabel label1 = new JLabel(Utils.mri(AcsMriKeys_db.SQLFMT_NL_COMMA));
						panel1.add(label1, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
								GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 0, 0),
								0, 0));
					}
					{
						JLabel label1 = new JLabel(Utils.mri(AcsMriKeys_db.SQLFMT_NL_ANDOR));
						panel1.add(label1, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
								GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 0, 0),
								0, 0));
					}
					{
						// Kept in a field as well as the local, because setFormatter and
						// getFormatter read and write its state.
						JCheckBox checkBox1 = m_checkCaseKwd = new JCheckBox(Utils.mri(AcsMriKeys_db.SQLFMT_NL_CASE));
						panel1.add(checkBox1, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
								GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(2, 2, 2, 2),
								0, 0));
					}
					{
						// Both line-break combos list the same four LineBreakSetting values, in
						// declaration order.
						m_comboNewLineComma = new AcsJComboBox(LineBreakSetting.values());
						panel1.add(m_comboNewLineComma, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
								GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 2, 2),
								0, 0));
					}
					{
						m_comboNewLineAndOr = new AcsJComboBox(LineBreakSetting.values());
						panel1.add(m_comboNewLineAndOr, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
								GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 2, 2),
								0, 0));
					}
				}
				{
					JLabel label1 = new JLabel(Utils.mri(AcsMriKeys_db.SQLFMT_MAX_LINE_LEN));
					this.add(label1, new GridBagConstraints(0, 2, 3, 1, 0.0, 0.0,
							GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 0, 0),
							0, 0));
				}
				{
					m_comboUpKwds = new AcsJComboBox(UpperCasingSetting.values());
					this.add(m_comboUpKwds, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
							GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 2, 2),
							0, 0));
				}
				{
					m_comboUpIds = new AcsJComboBox(UpperCasingSetting.values());
					this.add(m_comboUpIds, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0,
							GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 2, 2),
							0, 0));
				}
				{
					
					// The spinner starts at 132, allows no less than 50, has no practical upper
					// bound and steps by 1.
					this.add(m_spinnerLineLen = new javax.swing.JSpinner(
                            new SpinnerNumberModel(132, 50, Integer.MAX_VALUE, 1)),
							new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0,
									GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 2, 2),
									0, 0));
				}
				{
					
					// Indent starts at 4, is limited to the range 0 to 24 and steps by 1.
					this.add(m_spinnerIndent = new javax.swing.JSpinner(
                            new SpinnerNumberModel(4, 0, 24, 1)),
							new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0,
									GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 2, 2),
									0, 0));
				}
				
				{
					JPanel panel2 = new JPanel();
					// A one-cell grid makes the scroll pane fill the whole titled preview box.
					GridLayout panel2Layout = new GridLayout(1, 1);
					panel2Layout.setColumns(1);
					panel2Layout.setHgap(5);
					panel2Layout.setVgap(5);
					panel2.setLayout(panel2Layout);
					this.add(panel2, new GridBagConstraints(0, 5, 3, 1, 0.0, 0.0,
							GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0),
							0, 0));
					panel2.setBorder(BorderFactory.createTitledBorder(Utils.mri(AcsMriKeys_db.PREVIEW)));
					panel2.setPreferredSize(new java.awt.Dimension(180, 380));
					{
						JScrollPane scrollPane1 = new JScrollPane();
						panel2.add(scrollPane1);
						scrollPane1.setViewportView(m_textPreview = new AcsJSyntaxPane());
						m_textPreview.setPreferredSize(new Dimension(10, 10));
					}
				}
			}
		} catch (Exception e) {
		    // Any exception during construction is logged at fine level and not rethrown.
		    AcsLogUtil.logFine(e);
		}
	}
	
	/**
	 * The monospaced font keeps the formatter's indentation aligned in the preview. Combos and the
	 * checkbox notify through ActionListener and the spinners through ChangeListener, but both
	 * routes reach the same updater.
	 */
	private void initGUICustom() {
	    
        m_textPreview.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
        m_textPreview.setLineNumbersVisible(false);
        m_textPreview.setEditable(false);

        m_comboNewLineAndOr.addActionListener(m_previewUpdater);
        m_comboNewLineComma.addActionListener(m_previewUpdater);

        m_comboUpIds.addActionListener(m_previewUpdater);
        m_comboUpKwds.addActionListener(m_previewUpdater);

        m_checkCaseKwd.addActionListener(m_previewUpdater);

        m_spinnerIndent.addChangeListener(m_previewUpdater);
        m_spinnerLineLen.addChangeListener(m_previewUpdater);

	}
	
	/**
	 * Loads a formatter's formatting and casing settings into the controls. An API code that no
	 * enum constant matches selects that enum's first constant, so an unknown casing code shows as
	 * UPPER and an unknown line-break code shows as IGNORE.
	 */
	public void setFormatter(SQLFormatter formatter) {
	    m_isPreviewDisabled = true;
	    
	    SQLFormattingSettings formatting = formatter.getFormatting();
	    
	    // line breaks
	    m_comboNewLineComma.setSelectedItem(LineBreakSetting.getFromApiValue(formatting.getOnComma()));
	    m_comboNewLineAndOr.setSelectedItem(LineBreakSetting.getFromApiValue(formatting.getOnAndOr()));
	    m_checkCaseKwd.setSelected(formatting.getOnCase());

	    m_spinnerIndent.setValue(formatting.getIndent());

	    // up-casing
	    SQLUpperCaseSettings uppercasing = formatter.getUppercasing();
	    m_comboUpKwds.setSelectedItem(UpperCasingSetting.getFromApiValue(uppercasing.getKwdSetting())); 
	    m_comboUpIds.setSelectedItem(UpperCasingSetting.getFromApiValue(uppercasing.getIdentifiersSetting()));
	    
	    m_spinnerLineLen.setValue(formatting.getLineLength());
	    
	    // The flag has to be cleared before the refresh call below, because actionPerformed
	    // returns at once while it is set.
	    m_isPreviewDisabled = false;
	    // Makes a single preview refresh after all values are in place, instead of one for each
	    // field set above.
	    m_previewUpdater.actionPerformed(null);

	}

	/**
	 * Returns a new formatter on every call, built only from the current control values, so
	 * callers do not share state with the panel or with each other. The initial indent is fixed at
	 * 0, and comment handling always uses CommentHandlingSetting.IGNORE's code, 6.
	 */
	public SQLFormatter getFormatter() {

	    SQLFormatter formatter = new SQLFormatter();
	    formatter.setInitialIndent(0);
	    SQLFormattingSettings settings = new SQLFormattingSettings(
	        ((LineBreakSetting)m_comboNewLineComma.getSelectedItem()).getApiValue(),
	        ((LineBreakSetting)m_comboNewLineAndOr.getSelectedItem()).getApiValue(),
	        m_checkCaseKwd.isSelected(),
	        CommentHandlingSetting.IGNORE.getApiValue(),false,
	        65535);
	    
	    // The cast holds because the indent spinner's model was created with int arguments.
	    settings.setIndent((Integer)m_spinnerIndent.getValue());
	    
	    // up-casing
	    formatter.setUppercasing(new SQLUpperCaseSettings(
	        ((UpperCasingSetting)m_comboUpKwds.getSelectedItem()).getApiValue(),
	        ((UpperCasingSetting)m_comboUpIds.getSelectedItem()).getApiValue()));
	    // The line length is taken from its spinner and set after the casing settings; both end up
	    // in the same settings object.
	    settings.setLineLength((Integer)m_spinnerLineLen.getValue());
	    
	    formatter.setFormatting(settings);
	    
	    return formatter;
	}

	/**
	 * Each constant pairs an integer code for the formatter API with a localized label. toString
	 * returns the label, so the combos display it. Declaration order sets the combo order, which
	 * is why IGNORE comes last even though its code is 0.
	 */
	@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
	public static enum UpperCasingSetting {
	    UPPER(1, Utils.mri(AcsMriKeys_db.UPPERCASE)),
	    LOWER(2, Utils.mri(AcsMriKeys_db.LOWERCASE)),
	    INITIAL(3, Utils.mri(AcsMriKeys_db.UPPERCASE_1ST_LETTER)),
	    IGNORE(0, Utils.mri(AcsMriKeys_db.DO_NOT_UPPERCASE));

	    private final int m_apiVal;
	    
	    private final String m_displayVal;

	    private UpperCasingSetting(int apiVal, String displayVal) {
	        this.m_apiVal = apiVal;
	        this.m_displayVal = displayVal;
	    }

        public int getApiValue() {
            return m_apiVal;
        }

        @Override
        public String toString() {
            return m_displayVal;
        }
	    
	    /**
	     * Searches the constants one by one for a matching code; for example, 0 gives IGNORE and 2
	     * gives LOWER. An unmatched code such as 9 falls back to values()[0], which is UPPER.
	     */
	    static UpperCasingSetting getFromApiValue(int apiValue) {
	        for (UpperCasingSetting val : values()) {
	            if (val.m_apiVal == apiValue) {
	                return val;
	            }
	        }
	        return values()[0];
	    }
	}

	/**
	 * Pairs comment-handling API codes with labels; getFormatter only ever sends IGNORE's code.
	 */
	@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
	public static enum CommentHandlingSetting {
	    IGNORE(6, Utils.mri(AcsMriKeys_db.KEEP_IN_SAME_POS)),
	    TOP(4, Utils.mri(AcsMriKeys_db.KEEP_IN_SAME_POS));

	    private final int m_apiVal;
	    
        private final String m_displayVal;
        

	    private CommentHandlingSetting(int apiVal, String displayVal) {
	        this.m_apiVal = apiVal;
	        this.m_displayVal = displayVal;
	    }

        public int getApiValue() {
            return m_apiVal;
        }

        @Override
        public String toString() {
            return m_displayVal;
        }
	    
	    /**
	     * An unmatched code falls back to values()[0], which is IGNORE, the constant with code 6.
	     */
	    static CommentHandlingSetting getFromApiValue(int apiValue) {
	        for (CommentHandlingSetting val : values()) {
	            if (val.m_apiVal == apiValue) {
	                return val;
	            }
	        }
	        return values()[0];
	    }
	}
	
	/**
	 * Pairs line-break API codes with labels; toString supplies the text shown in both line-break
	 * combos.
	 */
	@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
	public static enum LineBreakSetting {
	    IGNORE(6, Utils.mri(AcsMriKeys_db.NO_NEW_LINE)),
	    AFTER(1, Utils.mri(AcsMriKeys_db.NEW_LINE_AFTER)),
	    BEFORE(2, Utils.mri(AcsMriKeys_db.NEW_LINE_BEFORE)),
	    EOL(3, Utils.mri(AcsMriKeys_db.END_OF_LINE));
	    
	    private final int m_apiVal;
	    
	    private final String m_displayVal;
	    
	    private LineBreakSetting(int apiVal, String displayVal) {
	        this.m_apiVal = apiVal;
	        this.m_displayVal = displayVal;
	    }

        public int getApiValue() {
            return m_apiVal;
        }

        @Override
        public String toString() {
            return m_displayVal;
        }
	    
	    /**
	     * For example, 2 gives BEFORE and 3 gives EOL, while an unknown code such as 0 falls back
	     * to values()[0], which is IGNORE.
	     */
	    static LineBreakSetting getFromApiValue(int apiValue) {
	        for (LineBreakSetting val : values()) {
	            if (val.m_apiVal == apiValue) {
	                return val;
	            }
	        }
	        return values()[0];
	    }
	}
	
	/**
	 * Re-formats a fixed sample statement whenever any control changes. Words in mixed case, such
	 * as SElect and SysIbm, make the casing options visible in the preview.
	 */
	@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
	private class PreviewUpdater implements ActionListener, ChangeListener {
        protected static final String DEFAULT_SQL_STMT = 
                "SElect Timestamp_Format\n" +
                "      (Case\n" + 
                "          When (SubStr('1400101', 1, 1) = '0')\n" + 
                "             Then OverLay('1400101','19',1,1)\n" + 
                "             Else OverLay('1400101','20',1,1)\n" + 
                "       END, 'YYYYMMDD') AS MY_TIME\n" + 
                "   FROM SysIbm.SysDummy1";

        @Override
        public void actionPerformed(ActionEvent event) {
            // Skips the refresh while setFormatter is still loading values.
            if (m_isPreviewDisabled) {
                return;
            }
            
            // The formatter is built here, on the event's thread, because getFormatter reads the
            // Swing controls; only the finished formatter goes to the background task.
            final SQLFormatter formatter = getFormatter();
            
            AcsGuiUtils.runOffEDT(new Runnable() {
                @Override
                public void run() {
                    // The formatting work runs through runOffEDT. The resulting text is handed to
                    // runOnEDT, because Swing components should only be changed on the event
                    // dispatch thread.
                    final String formattedSQL = formatter.formatSQLStatement(DEFAULT_SQL_STMT);
                    AcsGuiUtils.runOnEDT(new Runnable() {
                        @Override
                        public void run() {
                            m_textPreview.setText(formattedSQL);
                        }
                    });
                }
            });
        }

        @Override
        public void stateChanged(ChangeEvent event) {
            // Spinner changes take the same path as combo and checkbox actions; the event itself
            // is not used.
            actionPerformed(null);
        }
	}
	
	/**
	 * Shows the panel on its own in a frame for manual testing. The ACS environment is set up
	 * first, then pack and setVisible are run on the event dispatch thread.
	 */
	public static void main(String[] args) {
	    AcsLaunchPad.initAcsEnvironmentForTesting(args);
	    final JFrame frame = new JFrame();
	    frame.getContentPane().add(new SQLFormatterPrefsPanel());
	    frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	    AcsGuiUtils.runOnEDT(new Runnable() {
            @Override
            public void run() {
    	        frame.pack();
    	        frame.setVisible(true);
    	    }
        });
	}
	
}
