package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.gui.AcsJFileChooser.AcsJFileChooserType;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.event.DocumentListener;
import javax.swing.filechooser.FileFilter;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")

/**
 * Permits retrieval of {@link AcsFile} object representing
 * the file named in a text field, with a browse button.
 * Also provides a document listener on the text field for the file name.
 * 
 */
public class AcsBrowseFileWidget extends AcsInsetPanel implements ActionListener
{
	private static final long serialVersionUID = 1L;
	
	private final AcsLTRTextField	m_textFileName;
	private final JButton			m_buttonBrowse;
	private final AcsJFileChooser 		m_jfc;

	/**
	 * Construct a browse file widget of type
	 * {@link com.ibm.iaccess.base.gui.AcsJFileChooser.AcsJFileChooserType#Open}
	 */
	public  AcsBrowseFileWidget()
	{
		this(AcsJFileChooserType.Open);
	}

	/**
	 * Construct a browse file widget of the specified type of width 20 characters
	 * @param result_type	the file chooser result type
	 */
	public  AcsBrowseFileWidget(AcsJFileChooserType result_type)
	{
		// A width of -1 falls back to 20 columns in the full constructor.
		this(result_type, -1, 10) ;
	}
	
	/**
	 * Construct a browse file widget of the specified type of the specified width
	 * @param result_type	the file chooser result type
	 * @param visible_text_width	visible width of the file name text field 
	 * @param panel_inset	width of empty space around the widget
	 */
	public  AcsBrowseFileWidget(AcsJFileChooserType result_type, int visible_text_width, int panel_inset)
	{
		this(result_type,visible_text_width,panel_inset,false);
	}
	
	/**
	 * Construct a browse file widget of the specified type of the specified width
	 * @param result_type	the file chooser result type
	 * @param visible_text_width	visible width of the file name text field 
	 * @param panel_inset	width of empty space around the widget
	 * @param multiSelect	passed to the file chooser as mode 1 if "true", 0 otherwise
	 */
	public  AcsBrowseFileWidget(AcsJFileChooserType result_type, int visible_text_width, int panel_inset, boolean multiSelect)
	{
		super(panel_inset,panel_inset,panel_inset,panel_inset);
		// make sure we don't zero out the text field size if user didn't specify a size
		if (visible_text_width <= 0)
			visible_text_width = 20;
		m_textFileName = new AcsLTRTextField(visible_text_width);
		m_buttonBrowse = new JButton(___2(AcsMriKeys_commonswing.BUTTON_BROWSE));
		// The chooser gets mode 1 for multi-select and 0 otherwise; the second argument is always
		// false.
		m_jfc = new AcsJFileChooser(multiSelect ? 1 : 0, false, result_type);

		initLayout();
	}

	/**
	 * Retrieve the currently selected file, if any.
	 * @return the selected file or 'null'
	 */
	public AcsFile getFile()
	{
		String filename = m_textFileName.getText().trim();
		// Whitespace-only input is trimmed to empty and gives null rather than a file.
		if (!AcsStringUtil.isValidNonEmptyString(filename))
			return null;
		return new AcsFile(filename);
	}

	/**
	 * Initialize the layout of the widget
	 */
	private void initLayout()
	{
		setLayout(new BorderLayout(10,0));
		add(m_textFileName, "Center"); //$NON-NLS-1$
		// "After" is BorderLayout.LINE_END, so the button follows the field in the component's
		// orientation.
		add(m_buttonBrowse, "After"); //$NON-NLS-1$
		m_buttonBrowse.addActionListener(this);
	}

	/**
	 * Called when user takes any action on widget.  At this time, only browse
	 * button action is handled.
	 * @param ae 	the action event causing the callback
	 */
	@Override
	public void actionPerformed(ActionEvent ae)
	{
		if (ae.getSource() == m_buttonBrowse)
		{
			// Modal; the selected file is read only after the dialog closes.
			m_jfc.showDialog(this,m_jfc.getApproveButtonText());
			// if user selected a file, and didn't cancel, then show it in the text field
			if (m_jfc.getSelectedFile() != null)
			{
				m_textFileName.setText(m_jfc.getSelectedFile().getAbsolutePath());
			}
		}
	}

	/**
	 * Set the file name and set the current directory in the AcsJFileChooser
	 * to that folder, or to its parent folder if it is not a directory.
	 * Sets the state for initial browse.
	 * @param s_ the file name to set
	 */
	public void setText(String s_)
	{
		m_textFileName.setText(s_);
		// Only the chooser's starting directory is updated; a path with no parent, such as a bare
		// name, leaves it unchanged.
		File f = new AcsFile(s_);
	
		//Save the path(minus any filename) for default on browse.
		if (f.isDirectory())
		{
			m_jfc.setCurrentDirectory(f);
		}
		else
		{
			File parent = f.getParentFile();
			if (null != parent)
			{
				m_jfc.setCurrentDirectory(parent);
			}
		}
	}

	/**
	 * Add a document listener to the text field containing the file name
	 * @param dl the document listener to add
	 */
	public void addDocumentListener(DocumentListener dl)
	{
		m_textFileName.getDocument().addDocumentListener(dl);
	}

	@Override
	public void setEnabled(boolean enable)
	{
		m_textFileName.setEnabled(enable);
		m_buttonBrowse.setEnabled(enable);
		super.setEnabled(enable);
	}

	public void setFileFilter(FileFilter ff)
	{
		m_jfc.setFileFilter(ff);
	}

	/**
	 * Removes the current filter until removal fails, which clears every choosable filter before
	 * the new one is set.
	 */
	public void setFileFilterAsOnly(FileFilter ff)
	{
		// remove existing filters
		while( m_jfc.removeChoosableFileFilter(m_jfc.getFileFilter() ) ) {}
		
		m_jfc.setFileFilter(ff);
	}

	public void addActionListenerToTextField(ActionListener l_)
	{
		m_textFileName.addActionListener(l_);
	}

	public AcsLTRTextField getTextFileNameField()
	{
		return m_textFileName;	
	}
}
