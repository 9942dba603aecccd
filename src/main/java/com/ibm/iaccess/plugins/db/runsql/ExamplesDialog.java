package com.ibm.iaccess.plugins.db.runsql;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsCcsidUtils;
import com.ibm.iaccess.base.AcsDblKeyHashMap;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsFileUtils;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsOutputStreamWriter;
import com.ibm.iaccess.base.AcsThreadPool;
import com.ibm.iaccess.base.AcsVRM;
import com.ibm.iaccess.base.exception.AcsCouldNotAllocateConsoleException;
import com.ibm.iaccess.base.exception.AcsStringFormatException;
import com.ibm.iaccess.base.exception.AcsUserCanceledException;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJComboBox;
import com.ibm.iaccess.base.gui.AcsJDialog;
import com.ibm.iaccess.base.gui.AcsJFrame;
import com.ibm.iaccess.base.gui.AcsJSyntaxPane;
import com.ibm.iaccess.launch.AcsDirectoryNames;
import com.ibm.iaccess.launch.AcsLaunchPad;
import com.ibm.iaccess.launch.AcsProperties;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.Utils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A dialog that holds a combo box for separating SQL Example files into
 * categories and a list that holds, within those categories, simple
 * descriptions of what the example file does to make it easier for users to
 * find what they want. This dialog can load both IBM example files and custom
 * files saved by the user. IBM examples are loaded from a catalog resource.
 * Finally, the dialog will display the script content in the panel on the
 * right and that text will be returned to a variable for when the user closes
 * the dialog.
 * 
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class ExamplesDialog extends AcsJDialog implements Constants
{
	private static final String EXAMPLES_DIR = "Examples";

	private JTextField m_searchField;
	private AcsJComboBox m_comboCategory;
	private JList m_listDescriptions;
	private JSplitPane m_verticalSplitter;
	private AcsJSyntaxPane m_textExample;
	private JButton m_insertBtn;
	private JButton m_cancelBtn;
	private CategoryListener m_categoryListener;
	private SelectionListener m_selectionListener;

	private String[] m_categories;
	private String[] m_descriptions;
	private boolean m_bInsertClicked;
	private AcsVRM m_vrm;
	private final AcsDblKeyHashMap<String, String, ExampleFile> m_mapMasterExamples = new AcsDblKeyHashMap<>();
	private final AcsDblKeyHashMap<String, String, ExampleFile> m_mapVisibleExamples = new AcsDblKeyHashMap<>();
	private int m_lastExampleHashCode;
	private int m_lastExampleTextLen;

	/**
	 * Constructor for this dialog. Loads custom files first, then the IBM
	 * example files.
	 * 
	 * @param parent
	 *            Window parent of this dialog
	 */
	public ExamplesDialog(Window parent)
	{
		super(parent, Utils.mri(AcsMriKeys_db.EXAMPLES));
		try
		{
			loadCustomFiles();
		}
		catch (Exception e)
		{
			AcsLogUtil.logFine(e);
		}

		try
		{
			loadIBMFiles();
		}
		catch (Exception e)
		{
			AcsLogUtil.logFine(e);
		}
		// The GUI is built after loading, but the combo and list stay empty until show() calls
		// applyVrm.
		initGUI();
		initGUICustom();
	}

	/**
	 * Setup the GUI - placement of objects on the panel and their layout
	 * managers used.
	 */
	private void initGUI()
	{
		try
		{
			getContentPane().setLayout(new BorderLayout());
			{
				JPanel contentPanel = new JPanel();
				contentPanel.setLayout(new BorderLayout());
				getContentPane().add(contentPanel, BorderLayout.CENTER);
				contentPanel.setBorder(AcsGuiUtils.getEmptyBorder());
				{
					// main panels
					m_verticalSplitter = new JSplitPane();
					contentPanel.add(m_verticalSplitter, BorderLayout.CENTER);
					{
						// left panel contents
						JPanel leftPanel = new JPanel();
						m_verticalSplitter.add(leftPanel, JSplitPane.LEFT);
						GridBagLayout leftPanelLayout = new GridBagLayout();
						leftPanelLayout.rowWeights = new double[]
							{ 0.0, 0.0, 1.0 };
						leftPanelLayout.rowHeights = new int[]
							{ 0, 0, 0 };
						leftPanelLayout.columnWeights = new double[]
							{ 1.0 };
						leftPanelLayout.columnWidths = new int[]
							{ 0 };
						leftPanel.setLayout(leftPanelLayout);
						{
							// search field on the top row
							leftPanel.add(m_searchField = new JTextField(Utils.mri(AcsMriKeys_db.MSG_SEARCH)),
									new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
											GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
											new Insets(0, 0, 0, 0), 0, 0));
						}

						{
							String[] descriptionsStrings = new String[] {};
							m_comboCategory = new AcsJComboBox(new DefaultComboBoxModel(descriptionsStrings));
							leftPanel.add(m_comboCategory, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
									GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3,
											0, 3, 0), 0, 0));
						}
						{
							JScrollPane listScrollPanel = new JScrollPane();
							String[] descriptionsStrings = new String[] {};
							m_listDescriptions = new JList<>(new DefaultComboBoxModel(
									descriptionsStrings));
							listScrollPanel.setViewportView(m_listDescriptions);
							leftPanel.add(listScrollPanel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
									GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0,
											0), 0, 0));

						}
					}

					{
						// right panel contents
						JPanel rightPanel = new JPanel();
						m_verticalSplitter.add(rightPanel, JSplitPane.RIGHT);
						GridLayout rightPanelLayout = new GridLayout(1, 1);
						rightPanelLayout.setColumns(1);
						rightPanelLayout.setHgap(5);
						rightPanelLayout.setVgap(5);
						rightPanel.setLayout(rightPanelLayout);
						{
							JScrollPane examplePanelContainer = new JScrollPane();
							rightPanel.add(examplePanelContainer);
							examplePanelContainer.setViewportView(m_textExample = new AcsJSyntaxPane());
						}
					}
				}
				{
					// south panel contents
					JPanel southPanel = new JPanel();
					contentPanel.add(southPanel, BorderLayout.SOUTH);
					FlowLayout southPanelLayout = new FlowLayout();
					southPanelLayout.setAlignment(FlowLayout.RIGHT);
					southPanel.setLayout(southPanelLayout);
					{
						m_insertBtn = new JButton(Utils.mri(AcsMriKeys_db.MENUITEM_INSERT));
						southPanel.add(m_insertBtn);
					}
					{
						m_cancelBtn = new JButton(Utils.mri(AcsMriKeys_commonswing.BUTTON_CANCEL));
						southPanel.add(m_cancelBtn);
					}
				}
			}
		}
		catch (Exception e)
		{
			AcsLogUtil.logFine(e);
		}
	}

	/**
	 * Part of the initialization that applies to how the GUI will appear and
	 * what listeners will do responding to user inputs of various kinds.
	 */
	private void initGUICustom()
	{
		// A proportional divider location has effect only once the split pane has a size. The size
		// is then fixed at 800x600 after pack.
		m_verticalSplitter.setDividerLocation(0.4);
		pack();
		AcsGuiUtils.setBothSizes(this, new Dimension(800, 600));

		m_categoryListener = new CategoryListener();
		m_selectionListener = new SelectionListener();

		m_insertBtn.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				m_bInsertClicked = true;
				close();
			}
		});

		m_cancelBtn.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				m_bInsertClicked = false;
				close();
			}
		});

		m_searchField.addFocusListener(new FocusListener()
		{
			@Override
			public void focusGained(FocusEvent fe)
			{
				// The localized prompt text acts as a placeholder. It is cleared on focus and
				// restored when the field is left empty, so a user typing exactly that text has it
				// treated as the placeholder.
				if (m_searchField.getText().equals(Utils.mri(AcsMriKeys_db.MSG_SEARCH)))
					m_searchField.setText("");
			}

			@Override
			public void focusLost(FocusEvent fe)
			{
				if (m_searchField.getText().equals(""))
					m_searchField.setText(Utils.mri(AcsMriKeys_db.MSG_SEARCH));
				// if the text was not a valid regex the user was
				// alerted to that by the background
				// turning pink, must return to normal once the
				// user moves on to a different field
				m_searchField.setBackground(Color.WHITE);
			}
		});

		m_searchField.addKeyListener(new KeyAdapter()
		{
			@Override
			public void keyReleased(KeyEvent e)
			{
				if (m_searchField.getText().equals(""))
				{
					removeActionListeners();
					applyVrm();
					addActionListeners();
				}
				else
				{
					Pattern pattern;
					boolean validPattern = true;
					try
					{
						// An empty field never reaches this point; it restores the
						// version-filtered view instead. Matching is done against the full file
						// text, not only the description.
						pattern = Pattern.compile(m_searchField.getText(), Pattern.CASE_INSENSITIVE
								| Pattern.UNICODE_CASE);
					}
					catch (PatternSyntaxException pse)
					{
						// not a valid regex, so search for the text literally
						pattern = Pattern.compile(m_searchField.getText(), Pattern.CASE_INSENSITIVE
								| Pattern.LITERAL | Pattern.UNICODE_CASE);
						// we did have an error so set to false so user knows
						// to fix input
						validPattern = false;
					}

					// Alert the user to an invalid regex being entered. A
					// valid regex gets a light green background.
					m_searchField.setBackground(validPattern ? new Color(0xAAEEBB) : Color.PINK);
					// Search hits are stored under the single category "" and ignore the version
					// filter. The combo then shows one blank category that holds every match.
					m_mapVisibleExamples.clear();
					Enumeration<ExampleFile> allExamples = m_mapMasterExamples.allValues();
					while (allExamples.hasMoreElements())
					{
						ExampleFile e1 = allExamples.nextElement();
						Matcher m = pattern.matcher(e1.getText());
						if (m.find())
							m_mapVisibleExamples.put("", e1.getDescription(), e1);
					}
					// Text entered by user was not found in any sampleFiles,
					// you've got no SQL
					if (m_mapVisibleExamples.isEmpty())
					{
						// An empty map would make m_categories empty, and m_categories[0] below
						// would throw. The placeholder keeps one blank row so the lookup stays in
						// range.
						ExampleFile nonExistantEx = new ExampleFile("", false);
						m_mapVisibleExamples.put("", "", nonExistantEx);
					}

					// Listeners are detached while both models are rebuilt, so the model events
					// fired by removeAllItems and setModel do not re-enter the handlers with
					// half-built arrays.
					removeActionListeners();
					setCategories();
					setDescriptions(m_categories[0]);
					addActionListeners();
				}
			}
		});

		// Not really necessary but give the user something to do without messing
		// with the mouse.
		m_comboCategory.requestFocusInWindow();
	}

	/**
	 * Remove action listeners. Used when populating the menus because if
	 * actionlisteners exist then they can be triggered over and over,extremely
	 * slow!
	 */
	public void removeActionListeners()
	{
		m_comboCategory.removeActionListener(m_categoryListener);
		m_listDescriptions.removeListSelectionListener(m_selectionListener);
	}

	/**
	 * Add action listeners. Used when populating the menus has been completed.
	 */
	public void addActionListeners()
	{
		m_comboCategory.addActionListener(m_categoryListener);
		m_listDescriptions.addListSelectionListener(m_selectionListener);
	}

	/**
	 * Simple prompt for an existing SQL.sql file and if a file is chosen add it
	 * to the combobox models for the appropriate category and description. If
	 * the file has no category or no description the user is prompted for one.
	 * The file is then saved in the custom examples directory.
	 */
	public void openFilePrompt()
	{
		boolean category_custom = false;
		boolean description_custom = false;
		AcsFile fileToOpen = AcsFile.fromFile(AcsGuiUtils.promptForSingleFile(this, true, null,
				SQL_FILE_EXT, Utils.mri(AcsMriKeys_db.SQL_FILES)));
		if (fileToOpen != null)
		{
			AcsFile tempFileDirectory = getCustomExamplesDirectory();
			try
			{
				ExampleFile scriptFile = new ExampleFile(AcsFileUtils.fileToStringEncodingAgnostic(
						fileToOpen, AcsCcsidUtils.getAnsiEncodingGuess()), true);

				String category;
				String description;

				// Missing headers are detected through the defaults set by ExampleFile: category
				// "Custom", and a description equal to the full text.
				if (scriptFile.getCategory().equals("Custom"))
					category_custom = true;
				if (category_custom)
				{
					category = promptForCategory();

					scriptFile.setCategory(category);
				}

				// The default description is the whole text, so equality here means no description
				// header was found.
				if (scriptFile.getDescription().equals(scriptFile.getText()))
					description_custom = true;
				if (description_custom)
				{
					description = promptForDescription();

					scriptFile.setDescription(description);
				}

				// The copy is saved under the same file name in the custom directory, which
				// overwrites any earlier custom file of that name.
				AcsOutputStreamWriter output = new AcsOutputStreamWriter(new FileOutputStream(
						new AcsFile(tempFileDirectory.getPath() + File.separator + fileToOpen.getName())));

				String cat = "--  category: " + scriptFile.getCategory();
				String desc = "--  description: " + scriptFile.getDescription();
				String startCommands = "";

				if (category_custom && description_custom)
				{
					// The header lines are written at the top of the new file so it parses the
					// same way when loaded again at the next start.
					startCommands = cat + "\n" + desc;
					output.write(startCommands + "\n" + scriptFile.getText());
					addExampleToMasterMap(startCommands + "\n" + scriptFile.getText(), true);
				}
				else if (category_custom)
				{
					startCommands = cat;
					output.write(startCommands + "\n" + scriptFile.getText());
					addExampleToMasterMap(startCommands + "\n" + scriptFile.getText(), true);
				}
				else if (description_custom)
				{
					String fileText = scriptFile.getText();
					// The original first line is kept first and the description header is inserted
					// after it, so the existing header stays at the top. Lines after the first are
					// rejoined with "\n", which turns CRLF into LF and adds a trailing newline.
					String[] fileRows = fileText.split("\\r?\\n");
					startCommands = fileRows[0];
					String theRest = "";
					for (int i = 1; i < fileRows.length; i++)
					{
						theRest += fileRows[i] + "\n";
					}

					output.write(startCommands + "\n" + desc + "\n" + theRest);
					addExampleToMasterMap(startCommands + "\n" + desc + "\n" + theRest, true);
				}
				else
				{
					// easy because the custom file has correct def lines already
					output.write(scriptFile.getText());
					addExampleToMasterMap(scriptFile.getText(), true);
				}
				output.close();
			}
			catch (AcsUserCanceledException uce)
			{
				// Cancelling either prompt ends the import before anything is written, and the
				// cancel message is shown.
				AcsMsgUtil.msg(this, new AcsMessage[]
					{ new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, uce.getMessage()) });
			}
			catch (Exception e)
			{
				AcsMsgUtil.msg(this, e);
			}
			// The view is rebuilt after every prompt that chose a file, success or not, so a newly
			// added example appears at once. This also clears any active search.
			applyVrm();
		}
	}

	/**
	 * Get the default save location of Custom Example files.
	 * 
	 * @return location of existing or created folder
	 */
	private AcsFile getCustomExamplesDirectory()
	{
		AcsFile file;
		// The system property overrides the default location under the Run SQL Scripts data
		// directory. The directory is created if it does not exist.
		String examplesDir = AcsProperties.getProperties().getProperty("com.ibm.iaccess.SQLCustomExamples");
		if (null == examplesDir)
		{
			String pcDataDir = AcsDirectoryNames.RUN_SQL_SCRIPTS;
			file = new AcsFile(pcDataDir).getChildFile(EXAMPLES_DIR);
		}
		else
		{
			file = new AcsFile(examplesDir);
		}
		file.mkdirs2();
		return file;
	}

	/**
	 * Prompt the user for a new category. This is a straight forward prompt and
	 * the return will be the name the user gives.
	 * 
	 * @return String category the user gives
	 * @throws AcsUserCanceledException
	 *             the user canceled the operation
	 * @throws AcsCouldNotAllocateConsoleException
	 *             could not allocate a console window for prompted input
	 */
	public String promptForCategory() throws AcsUserCanceledException, AcsCouldNotAllocateConsoleException
	{
		return AcsMsgUtil.txtInqMsg(this, Utils.mri(AcsMriKeys_db.ENTER_CATEGORY), false, new String[0]);
	}

	/**
	 * Prompt the user for a new description. This is a straight forward prompt
	 * and the return will be the name the user gives.
	 * 
	 * @return String description the user gives
	 * @throws AcsUserCanceledException
	 *             the user canceled the operation
	 * @throws AcsCouldNotAllocateConsoleException
	 *             could not allocate a console window for prompted input
	 */
	public String promptForDescription() throws AcsUserCanceledException, AcsCouldNotAllocateConsoleException
	{
		return AcsMsgUtil.txtInqMsg(this, Utils.mri(AcsMriKeys_db.ENTER_DESCRIPTION), false, new String[0]);
	}

	/**
	 * Handle when the user closes this dialog.
	 */
	@Override
	public void close()
	{
		// Detaching the listeners keeps a later show() from adding a second copy of each listener.
		m_comboCategory.removeActionListener(m_categoryListener);
		m_listDescriptions.removeListSelectionListener(m_selectionListener);
		super.close();
	}

	/**
	 * Make the dialog visible and initialize the combo boxes. Described by
	 * version...
	 * 
	 * @param vrmLevel
	 *            the vrm of the operating system
	 */
	public void show(AcsVRM vrmLevel)
	{
		m_vrm = vrmLevel;
		// applyVrm runs before listeners are attached, so populating the models fires no handlers.
		// Listeners are added here directly, not through addActionListeners.
		applyVrm();

		m_comboCategory.addActionListener(m_categoryListener);

		m_listDescriptions.addListSelectionListener(m_selectionListener);

		m_bInsertClicked = false;
		m_searchField.setText(Utils.mri(AcsMriKeys_db.MSG_SEARCH));
		m_textExample.setText("");
		m_textExample.setLineNumbersVisible(false);
		// Zeroing the cache forces the next selected example to be drawn even if it equals the one
		// shown when the dialog was last closed.
		m_lastExampleHashCode = 0;
		m_lastExampleTextLen = 0;
		setVisible(true);
	}

	/**
	 * Figure out what files do not match version of running OS and remove them
	 * from the GUI to avoid any issues
	 */
	private void applyVrm()
	{
		m_mapVisibleExamples.clear();
		Enumeration<ExampleFile> allExamples = m_mapMasterExamples.allValues();

		while (allExamples.hasMoreElements())
		{
			ExampleFile e = allExamples.nextElement();
			// files without a minver header default to v1r1m0
			try
			{
				AcsVRM fileVersion = new AcsVRM(e.getVersion());
				// With no VRM set, every example is visible. Otherwise the file's minver must not
				// exceed the host level.
				if (m_vrm == null || m_vrm.compareTo(fileVersion) >= 0)
				{
					m_mapVisibleExamples.put(e.getCategory(), e.getDescription(), e);
				}
			}
			catch (Exception ex)
			{
				// A file whose minver string AcsVRM rejects is left out of the view and logged,
				// not shown.
				AcsLogUtil.logFine(ex);
			}
		}

		setCategories();
		// This assumes at least one visible category. If every example was filtered out or none
		// loaded, m_categories is empty and this index throws.
		setDescriptions(m_categories[0]);
	}

	/**
	 * Set the combo box choices to be category of example files visible in the
	 * table
	 */
	public void setCategories()
	{
		// Category order follows key1Set iteration and is not sorted, unlike descriptions.
		m_categories = m_mapVisibleExamples.key1Set().toArray(new String[m_mapVisibleExamples.key1Set().size()]);
		// removeAllItems fires an action event. Callers must detach m_categoryListener first,
		// because that listener indexes m_categories, which has already been replaced.
		m_comboCategory.removeAllItems(); // this call causes an event
		// to fire
		m_comboCategory.setMaximumRowCount(m_categories.length);
		m_comboCategory.setModel(new DefaultComboBoxModel(m_categories));
	}

	/**
	 * Set the list box choices to be description of example files visible in
	 * the table and are in the given category
	 * 
	 * @param category
	 *            category whose descriptions are shown
	 */
	public void setDescriptions(String category)
	{
		// Descriptions are sorted, so list index i maps to m_descriptions[i]. SelectionListener
		// relies on this mapping.
		ArrayList<String> descs = new ArrayList<>(m_mapVisibleExamples.key2Set(category));
		Collections.sort(descs);
		m_descriptions = descs.toArray(new String[descs.size()]);
		m_listDescriptions.removeAll();
		m_listDescriptions.setModel(new DefaultComboBoxModel(m_descriptions));
	}

	/**
	 * Set the text of the example in the panel on the right
	 * 
	 * @param category
	 *            category of the example
	 * @param description
	 *            description of the example
	 */
	public void setExampleText(final String category, final String description)
	{
		m_textExample.removeAll();
		// The lookup and the formatting run on a pool thread, and only the setText call goes back
		// to the EDT. If the example for this pair is no longer in the visible map, ef is null and
		// the task fails on the pool thread without updating the pane.
		AcsThreadPool.runInGlobalDaemonPool(new Runnable()
		{
			@Override
			public void run()
			{
				String text;

				ExampleFile ef = m_mapVisibleExamples.get(category, description);
				text = ef.getText();
				// don't format custom examples unless FormatExamples is true
				boolean doFormat = !ef.bCustomExample || Boolean.getBoolean("com.ibm.iaccess.FormatExamples");
				refreshExampleText(text, doFormat);
			}
		});
	}

	/**
	 * Set the text of the examples in the panel on the right
	 */
	public void setExampleText(final String category, final int[] selections)
	{
		m_textExample.removeAll();
		AcsThreadPool.runInGlobalDaemonPool(new Runnable()
		{
			@Override
			public void run()
			{
				StringBuilder sb = new StringBuilder();
				String text;

				for (int index : selections)
				{
					// selections are indexes into m_descriptions, which must still be the array
					// shown in the list. setDescriptions replaces both together.
					ExampleFile ef = m_mapVisibleExamples.get(category, m_descriptions[index]);
					text = ef.getText();
					boolean doFormat = !ef.bCustomExample || Boolean.getBoolean("com.ibm.iaccess.FormatExamples");
					sb.append(doFormat ? Utils.getFormattedScript(text) : text);
					// A semicolon is appended only when the trimmed text does not already end in
					// one, so the combined script always ends each example with a statement
					// terminator. The blank line that follows separates examples visually.
					if (!text.trim().endsWith(";"))
						sb.append(";");

					sb.append("\n" + "\n");
				}
				// Each part was already formatted in the loop, so the combined text is passed with
				// doFormat false to avoid formatting it twice.
				refreshExampleText(sb.toString(), false);
			}
		});
	}

	/**
	 * Show the given text in the example panel unless it is unchanged.
	 * 
	 * @param text
	 *            the example text
	 * @param doFormat
	 *            whether to format the text as a script first
	 */
	private void refreshExampleText(String text, boolean doFormat)
	{
		// The length is compared as well as the hash so that two different texts with the same
		// hashCode are still treated as changed. show() resets both to 0, so the first example is
		// always drawn, unless the text is empty.
		if (text.length() != m_lastExampleTextLen || text.hashCode() != m_lastExampleHashCode)
		{
			m_lastExampleHashCode = text.hashCode();
			m_lastExampleTextLen = text.length();
			final String s = doFormat ? Utils.getFormattedScript(text) : text;
			AcsGuiUtils.runOnEDT(new Runnable()
			{

				@Override
				public void run()
				{
					m_textExample.setText(s);
					m_textExample.setCaretPosition(0);
				}
			});
		}
	}

	/**
	 * Method allows the calling dialog/panel to get the resulting text
	 * contained in the text panel of this dialog
	 * 
	 * @return String example text
	 */
	public String getResultingExampleText()
	{
		// Cancel, or closing the dialog any other way, returns "" instead of the preview text.
		if (m_bInsertClicked)
			return m_textExample.getText();
		else
			return "";
	}

	/**
	 * Read the sql example file list using the AcsFileUtils function called
	 * inputStreamToStringEncodingAgnostic and add a sample file for each line
	 * that is found in the IBM catalog file.
	 * 
	 * @throws IOException
	 *             if problem reading/writing SQL file
	 * @throws AcsStringFormatException
	 *             ANSI CCSID was invalid
	 */
	private void loadIBMFiles() throws IOException, AcsStringFormatException
	{
		AcsLogUtil.logFine("Loading IBM examples... catalog = /sql_examples/sql_examples.txt");
		InputStream in = getClass().getResourceAsStream("/sql_examples/sql_examples.txt");
		if (in == null)
		{
			AcsLogUtil.logFine("Failed to load IBM examples catalog (/sql_examples/sql_examples.txt)");
			return;
		}

		BufferedReader reader = new BufferedReader(new InputStreamReader(in));
		String line = "";
		AcsLogUtil.logFine("Reading from /sql_examples/sql_examples.txt");
		int examples = 0;
		while ((line = reader.readLine()) != null)
		{
			AcsLogUtil.logFine("Processing example file: " + line);
			// Each catalog line is a resource path relative to the classpath root. The catalog
			// itself is read with the platform default charset.
			InputStream exampleFile = getClass().getResourceAsStream("/" + line);
			String sqlScript = AcsFileUtils.inputStreamToStringEncodingAgnostic(exampleFile,
					AcsCcsidUtils.getAnsiEncodingGuess());

			if (addExampleToMasterMap(sqlScript, false))
				examples++;
		}
		AcsLogUtil.logFine("\r\n\r\n" + "IBM example files loaded: " + examples + "\r\n\r\n");
	}

	/**
	 * Read the sql example files using the AcsFileUtils function called
	 * fileToStringEncodingAgnostic and find the custom folder .sql files and
	 * add those to the menu.
	 * 
	 * @throws IOException
	 *             if problem reading/writing SQL file
	 * @throws AcsStringFormatException
	 *             ANSI CCSID was invalid
	 */
	private void loadCustomFiles() throws IOException, AcsStringFormatException
	{
		AcsFile tempFileDirectory = getCustomExamplesDirectory();

		// A null array here covers an unreadable or absent directory. Files are parsed
		// individually, so one unreadable file ends the whole custom load through the
		// constructor's catch.
		AcsFile[] sqlFiles = tempFileDirectory.listFilesEndingWithLiteral(SQL_FILE_EXT, true);
		if (sqlFiles == null)
		{
			AcsLogUtil.logFine("No .sql files");
			return;
		}

		int examples = 0;
		for (AcsFile file : sqlFiles)
		{
			AcsLogUtil.logFine("Processing example file: " + file);
			String sqlScript = AcsFileUtils.fileToStringEncodingAgnostic(file,
					AcsCcsidUtils.getAnsiEncodingGuess());

			if (addExampleToMasterMap(sqlScript, true))
				examples++;
		}
		AcsLogUtil.logFine("\r\n\r\n" + "Custom example files loaded: " + examples + "\r\n\r\n");
	}

	/**
	 * Create objects of type ExampleFile and put in map. SQL files of example
	 * type should have the following:
	 *							every file: <br>
	 *                                      -- category: comment to make a section
	 *                                      in menu <br>
	 *                                      -- description: comment to make a child of
	 *                                      the category menu section<br>
	 *                                      one or more sql statements with ; delimiters<br>
	 * 
	 * @param examplefileContent
	 *            filename.sql contents
	 * @param custom
	 *            whether this is a custom user file
	 * @return boolean true on success, false else
	 * @throws AcsStringFormatException
	 *             ANSI CCSID was invalid
	 */
	private boolean addExampleToMasterMap(String examplefileContent, boolean custom)
			throws AcsStringFormatException
	{
		AcsLogUtil.logFine("Adding example - File content =  " + examplefileContent);

		// ExampleFile marks every input valid, so this check does not currently reject any
		// content.
		ExampleFile exampleFile = new ExampleFile(examplefileContent, custom);
		// Determine if file was a valid example file
		if (exampleFile.isValid())
		{
			m_mapMasterExamples.put(exampleFile.getCategory(), exampleFile.getDescription(), exampleFile);
			return true;
		}
		AcsLogUtil.logFine("Invalid example file!");
		return false;
	}

	/**
	 * This inner class is associate with the combo box that displays a list of
	 * categories. An inner class is used because it is easy to get to the
	 * languaged combobox this way. There wouldn't be a notion of "this" for
	 * variable declarations otherwise.
	 */
	@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	class CategoryListener implements ActionListener
	{
		/*
		 * (non-Javadoc)
		 * 
		 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.
		 * ActionEvent)
		 */
		@Override
		public void actionPerformed(ActionEvent e)
		{
			String comboString = (String) ((JComboBox) e.getSource()).getSelectedItem();
			if (comboString == null)
			{
				// A null selection happens while the model is being emptied. It falls back to the
				// first category, which requires m_categories to be non-empty.
				setDescriptions(m_categories[0]); // get descriptions for top
				// category
			}
			else
			{
				// The bound comes from the visible map, not the array. Both describe the same
				// key1Set only while setCategories has run since the map last changed.
				for (int i = 0; i < m_mapVisibleExamples.key1Set().size(); i++)
				{
					if (comboString.equals(m_categories[i]))
					{
						setDescriptions(m_categories[i]);
					}
				}
			}
		}
	}

	/**
	 * This inner class is associate with the list box that displays a sorted
	 * list of commands included in the example files under some category. An
	 * inner class is used here as well to avoid static references to the
	 * combobox.
	 */
	@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	class SelectionListener implements ListSelectionListener
	{
		@Override
		public void valueChanged(ListSelectionEvent lse)
		{
			final JList source = (JList) lse.getSource();
			int[] selections = source.getSelectedIndices();
			int categoryIndex = m_comboCategory.getSelectedIndex();
			// An index of -1 means no category is selected, such as during a model swap. Nothing
			// is shown in that case.
			if (-1 == categoryIndex)
				return;
			String category = m_categories[categoryIndex];
			if (selections.length == 0)
			{
				// With no selection, the first description is shown. This throws if the category
				// has no descriptions.
				String desc = m_descriptions[0];
				setExampleText(category, desc); // get first
			}
			else if (selections.length == 1)
			{
				setExampleText(category, m_descriptions[selections[0]]);
			}
			else
			{
				setExampleText(category, selections);
			}
		}
	}

	/**
	 * class Example holds a homogeneous structure for examples whether the user
	 * supplies it or the IBM system.
	 */
	@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	public class ExampleFile
	{
		private final String text;
		private String category;
		private String description;
		private String version;
		private boolean bValidFile;
		private final boolean bCustomExample;

		/**
		 * Constructor class creates the attributes from the content of the
		 * filename.sql content passed in.
		 * 
		 * @param content
		 *            string of contents of that filename.sql file
		 * @param isCustom
		 *            boolean value of whether this is a custom user file
		 */
		public ExampleFile(String content, boolean isCustom)
		{
			text = content;
			bValidFile = false;
			bCustomExample = isCustom;
			setIdentifiers();
		}

		/**
		 * Return whether we came from a file on the local computer
		 * 
		 * @return boolean custom or user
		 */
		public boolean isCustomExample()
		{
			return bCustomExample;
		}

		/**
		 * Return the text of this file record
		 * 
		 * @return text String the text of this file record
		 */
		public String getText()
		{
			return text;
		}

		/**
		 * Set the category for this file record
		 * 
		 * @param category
		 *            category to change to
		 */
		public void setCategory(String category)
		{
			this.category = category;
		}

		/**
		 * Return the category for this file record
		 * 
		 * @return category String the category for this file record
		 */
		public String getCategory()
		{
			return category;
		}

		/**
		 * Set the description for this file record
		 * 
		 * @param description
		 *            description to change to
		 */
		public void setDescription(String description)
		{
			this.description = description;
		}

		/**
		 * Return the description for this file record
		 * 
		 * @return description String the description for this file record
		 */
		public String getDescription()
		{
			return description;
		}

		/**
		 * Return the minimum version this file record requires
		 * 
		 * @return version String the minimum version for this file record
		 */
		public String getVersion()
		{
			return version;
		}

		/**
		 * Is this sample file the right type of file and not just some random
		 * file with a sql extension and the user trying to get the recognized
		 * by the app.
		 * 
		 * @return boolean
		 */
		public boolean isValid()
		{
			return bValidFile;
		}

		/**
		 * Init helper function that sets the category, description and version
		 * for this file record
		 */
		private void setIdentifiers()
		{
			// Each header is read from the first match anywhere in the text, case-insensitive,
			// with any spaces after the dashes and the colon. The value is the rest of that line,
			// so "-- category:  Joins" gives "Joins". Every file counts as valid, and a missing
			// header falls back to a default instead of rejecting the file.
			Pattern regexCategory = Pattern.compile("(?i)(--[ ]*category:)[ ]*(.*)");
			Matcher matchForCategory = regexCategory.matcher(text);
			boolean foundCategory = matchForCategory.find();

			Pattern regexDescription = Pattern.compile("(?i)(--[ ]*description:)[ ]*(.*)");
			Matcher matchForDescription = regexDescription.matcher(text);
			boolean foundDescription = matchForDescription.find();

			Pattern regexVersion = Pattern.compile("(?i)(--[ ]*minver:)[ ]*(.*)");
			Matcher matchForVersion = regexVersion.matcher(text);
			boolean foundVersion = matchForVersion.find();

			AcsLogUtil.logFine("Regex results...  Category: " + foundCategory + "  Description: "
					+ foundDescription + "  Version: " + foundVersion);

			// The "Custom" category and a description equal to the whole text are the signals
			// openFilePrompt tests to decide whether to prompt the user. A file that really
			// declares "-- category: Custom" is prompted as well.
			category = foundCategory ? matchForCategory.group(2) : "Custom";
			description = foundDescription ? matchForDescription.group(2) : text;
			// This default is parsed by AcsVRM in applyVrm. A file without a minver header is
			// therefore shown whenever the host level compares at or above it.
			version = foundVersion ? matchForVersion.group(2) : "v1r1m0"; // default when no minver header

			bValidFile = true;
		}
	}

	/**
	 * Test entry point that shows the dialog and displays the resulting
	 * example text.
	 * 
	 * @param args
	 *            used to get the GUI up and running
	 */
	public static void main(String[] args)
	{
		AcsLaunchPad.initAcsEnvironmentForTesting(args);
		try
		{
			ExamplesDialog ed = new ExamplesDialog(new AcsJFrame(null));

			AcsVRM version = new AcsVRM("v7r2m5");
			ed.show(version);
			String exText = ed.getResultingExampleText();
			AcsMsgUtil.msg(null, new AcsMessage[]
				{ new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, exText) });
			AcsLogUtil.logFine(exText);

		}
		catch (Exception e)
		{
			e.printStackTrace();
			AcsMsgUtil.msg(null, e);
		}
	}
}
