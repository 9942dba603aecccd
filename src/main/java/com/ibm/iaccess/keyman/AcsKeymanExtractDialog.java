/*
 * Shows a dialog where the user picks a keystore data type and a file, then reports those choices
 * to the caller. The combo box lists every AcsKeystoreDataType value, and its current selection
 * sets the file filter of the browse widget. Each edit to the file field enables or disables OK
 * depending on whether the widget yields a file. Pressing OK records the press and the chosen
 * type, then hides the dialog. The caller reads the result through the getters once the dialog is
 * no longer visible.
 */
package com.ibm.iaccess.keyman;

import static com.ibm.iaccess.base.__.___2;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.gui.AcsBrowseFileWidget;
import com.ibm.iaccess.base.gui.AcsButtonPane;
import com.ibm.iaccess.base.gui.AcsJDialog;
import com.ibm.iaccess.base.gui.AcsJFileChooser;
import com.ibm.iaccess.base.keystore.AcsKeystoreDataType;
import com.ibm.iaccess.launch.AcsLaunchPad;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_keyman;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.net.URI;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsKeymanExtractDialog extends AcsJDialog
{
	private static final long serialVersionUID = 1L;

	private JLabel m_labelDataType;
	
	private JComboBox m_comboDataType;
	private AcsBrowseFileWidget m_fileBrowse;
	private JLabel m_labelFile;
	private AcsButtonPane m_buttonPane;
	/**
	 * Volatile because these are written by the OK action on the event thread and may be read by
	 * the caller from another thread; they stay false and null unless OK is pressed.
	 */
	private volatile boolean m_wasOKPressed = false;
	private volatile AcsKeystoreDataType m_selectedExportType = null;
	
	/**
	 * Standalone harness that opens the dialog under a throwaway frame.
	 */
	public static void main(String[] args)
	{
		AcsLaunchPad.initAcsEnvironmentForTesting(args);

		// must create this window in the Swing Event Dispatch Thread
		javax.swing.SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run()
			{
				JFrame frame = new JFrame();
				new AcsKeymanExtractDialog(frame).setVisible(true);
			}
		});
	}

	public AcsKeymanExtractDialog(Component parent)
	{
		super(parent);
		initGUI();
		// Must follow initGUI, because it uses the combo box, browse widget and button pane that
		// initGUI creates.
		initGUICustom();
	}

	
	private void initGUICustom()
	{
        pack(); // sets size to preferred size, and subcomponents get set to their preferred size
        m_buttonPane.setOkApplyAction(new Runnable() {
            @Override
            public void run()
            {
            	m_wasOKPressed = true;
            	// The type is captured only at OK time, so closing the dialog any other way leaves
            	// getSelectedExportType returning null.
            	m_selectedExportType = (AcsKeystoreDataType) m_comboDataType.getSelectedItem();
            	setVisible(false);
            }
        });

		ItemListener listener = new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e)
            {
            	AcsKeystoreDataType item = (AcsKeystoreDataType) m_comboDataType.getSelectedItem();
            	m_fileBrowse.setFileFilter(item.getFileFilter());
            }
		};
		m_comboDataType.addItemListener(listener);
		// initialize the file filter
		listener.itemStateChanged(null);
	}
	
	
	private void initGUI()
	{
		GridBagLayout thisLayout = new GridBagLayout();
		// Five columns by seven rows, where odd indexes hold components and even indexes act as
		// fixed spacer gaps.
		thisLayout.columnWidths = new int[] { 6, 7, 6, 7, 6 };
		thisLayout.columnWeights = new double[] { 0.1, 0.1, 0.0, 0.1, 0.1 };
		thisLayout.rowWeights = new double[] { 0.1, 0.1, 0.0, 0.1, 0.0, 0.1, 0.1 };
		thisLayout.rowHeights = new int[] { 7, 7, 6, 7, 6, 7, 7 };
		getContentPane().setLayout(thisLayout);
		{
			m_labelDataType = new JLabel();
			getContentPane().add(m_labelDataType, new GridBagConstraints(1, 1, 1, 1, 0, 0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
			m_labelDataType.setText(___2(AcsMriKeys_keyman.IDS_LABEL_DATATYPE));
		}
		{
			m_labelFile = new JLabel();
			getContentPane().add(m_labelFile, new GridBagConstraints(1, 3, 1, 1, 0, 0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
			m_labelFile.setText(___2(AcsMriKeys_commonswing.JFILECHOOSER_LABEL_FILENAME));
		}
		{
			m_buttonPane = new AcsButtonPane(true, true, false, (URI) null);
			// Spans columns 1 to 3, so the buttons sit under both the labels and the inputs.
			getContentPane().add(m_buttonPane, new GridBagConstraints(1, 5, 3, 1, 0, 0, GridBagConstraints.BASELINE, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		}
		{
			m_fileBrowse = new AcsBrowseFileWidget(AcsJFileChooser.AcsJFileChooserType.Open, 40, 0);
			getContentPane().add(m_fileBrowse, new GridBagConstraints(3, 3, 1, 1, 0, 0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
			m_fileBrowse.setText(getDefaultExtractFile());
            // changeHappened runs the enable check once and returns the listener, so OK starts in
            // the right state; this needs m_buttonPane, which is created just above.
            m_fileBrowse.addDocumentListener(new OkButtonDisabler().changeHappened());
		}
		{
			DefaultComboBoxModel m_comboDataTypeModel = new DefaultComboBoxModel<AcsKeystoreDataType>(AcsKeystoreDataType.values());
			m_comboDataType = new JComboBox<AcsKeystoreDataType>();
			getContentPane().add(m_comboDataType, new GridBagConstraints(3, 1, 1, 1, 0, 0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
			m_comboDataType.setModel(m_comboDataTypeModel);
		}
		// This size does not last, because pack() in initGUICustom runs afterward and resizes the
		// dialog to its preferred size.
		this.setSize(488, 272);
	}
	
	private String getDefaultExtractFile()
	{
		return "";
	}
	
	
	@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	private class OkButtonDisabler implements DocumentListener
	{
        /**
         * OK is enabled only while the browse widget returns a non-null file.
         */
        private OkButtonDisabler changeHappened()
        {
            AcsFile file = m_fileBrowse.getFile();
            m_buttonPane.getOkButton().setEnabled(null != file);
            return this;
        }
      @Override
	public void insertUpdate(DocumentEvent event) { changeHappened(); }
      @Override
	public void removeUpdate(DocumentEvent event) { changeHappened(); }
      @Override
	public void changedUpdate(DocumentEvent event) { changeHappened(); }
	};



	/**
	 * Stays false if the dialog is closed without OK.
	 */
	public boolean wasOkButtonPressed()
	{
		return m_wasOKPressed;
	}
	
	public AcsKeystoreDataType getSelectedExportType()
	{
		return m_selectedExportType;
	}
	
	/**
	 * Read live from the widget rather than captured at OK time, so it reflects the field's text
	 * whenever it is called.
	 */
	public File getFile()
	{
		return m_fileBrowse.getFile();
	}

}
