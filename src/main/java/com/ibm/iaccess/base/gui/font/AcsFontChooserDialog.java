/*
 * Lets the user either keep default fonts or choose a family, size, bold and italic, and previews
 * the choice on a sample label. On OK or Apply it stores the choice in an AcsSavedFontSettings,
 * saves it, and applies it to the registered components. The sample label's font is the working
 * value: updateSample sets it from the controls, and updateAllComponentFonts and
 * addComponentAndUpdate copy it onto each registered component. addComponent walks containers
 * recursively and attaches a shared listener to them, so children added later are registered and
 * given the current font. The constructor must build the widgets, then load settings and wire
 * listeners, then register components, then apply fonts.
 */
package com.ibm.iaccess.base.gui.font;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.__;
import com.ibm.iaccess.base.exception.AcsSettingsManagerException;
import com.ibm.iaccess.base.gui.AcsButtonPane;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsHelpIcon;
import com.ibm.iaccess.base.gui.AcsJDialog;
import com.ibm.iaccess.base.gui.AcsJSyntaxPane;
import com.ibm.iaccess.launch.AcsLaunchPad;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.CellRendererPane;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.table.JTableHeader;
import javax.swing.text.JTextComponent;

@Copyright("Licensed Materials - Property of Acme Software\n" + "5733-XJ1\n" + "(C) Copyright Acme Software 2012, 2017.\n" + "All Rights Reserved.\n" + "US Government Users Restricted Rights "
			+ "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.\n")
public class AcsFontChooserDialog extends AcsJDialog
{
	private static final long serialVersionUID = 1L;
	private JPanel m_panelNorth;
	private JLabel m_labelFont;
	private JComboBox m_comboSize;
	private JComboBox m_comboFont;
	private JCheckBox m_checkItalic;
	private JCheckBox m_checkBold;
	private JLabel m_labelSize;
	private JCheckBox m_checkCustomize;
	private JPanel m_centerPanel;
	private AcsButtonPane m_buttonPane;
	private JLabel m_labelSample;
	/**
	 * Store read when the controls are seeded and written on OK/Apply; it must be assigned before
	 * initGUI, because getPossibleFontSizes reads it.
	 */
	private final AcsSavedFontSettings m_settings;
	/**
	 * The sample label's look-and-feel font, captured before any customization; shown when
	 * customizing is off or when the chosen font cannot be built.
	 */
	private Font m_uncustomizedFont;
	/**
	 * Components whose font follows this dialog; addComponent adds each one once, and
	 * updateAllComponentFonts loops over an array copy of it.
	 */
	private final List<Component> m_comps;

	public AcsFontChooserDialog(Component parent, AcsSavedFontSettings settings, Component... subcomps)
	{
		super(parent);
		m_settings = settings;
		m_comps = Collections.synchronizedList(new ArrayList<Component>());
		// initGUI creates every widget, and initGUICustom then seeds and wires them, so these two
		// calls cannot be swapped.
		initGUI();
		initGUICustom();
		// Registered only after the controls hold the saved choice, so the update below applies
		// that choice to them.
		for (Component subcomp : subcomps)
			addComponent(subcomp);
		updateAllComponentFonts();
	}

	/**
	 * Test entry point that opens the dialog on the settings stored under the key "rss".
	 */
	public static void main(String ar[])
	{
		AcsLaunchPad.initAcsEnvironmentForTesting(ar);
		try
		{
			AcsSavedFontSettings settings = AcsSavedFontSettings.get("rss");
			new AcsFontChooserDialog(null, settings).setVisible(true);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void initGUICustom()
	{
		// A width of 1 leaves the width to the layout; triple the text's natural height leaves
		// room for large sample sizes.
		m_labelSample.setPreferredSize(new Dimension(1, m_labelSample.getPreferredSize().height * 3));
		m_uncustomizedFont = m_labelSample.getFont();
		m_checkCustomize.setSelected(m_settings.getIsFontCustomized());
		// Null when customizing is off or the stored font cannot be built; the checkbox is then
		// cleared and the controls show a default JLabel font.
		Font f = m_settings.getSavedFontOrNull();
		if (null == f)
		{
			m_checkCustomize.setSelected(false);
			f = new JLabel().getFont();
		}
		m_checkBold.setSelected(f.isBold());
		m_checkItalic.setSelected(f.isItalic());
		m_comboFont.setSelectedItem(f.getFamily());
		// Sizes are Integer items; getPossibleFontSizes already added both the default label size
		// and the stored size, so either one can be selected.
		m_comboSize.setSelectedItem(f.getSize());
		// Enables the four font controls only while the customize box is checked, then refreshes
		// the sample; it never reads its event argument.
		ActionListener listener = new ActionListener()
		{
			public static final String COPYRIGHT = "Licensed Materials - Property of Acme Software\n" + "5733-XJ1\n" + "(C) Copyright Acme Software 2012, 2017.\n" + "All Rights Reserved.\n" + "US Government Users Restricted Rights "
						+ "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.\n";

			@Override
			public void actionPerformed(ActionEvent arg0)
			{
				boolean selected = m_checkCustomize.isSelected();
				for (Component comp : new Component[] { m_checkBold, m_checkItalic, m_comboFont, m_comboSize })
					comp.setEnabled(selected);
				updateSample();
			}
		};

		// These listeners are added only after seeding, so the setSelectedItem calls above do not
		// refresh the sample early.
		for (JCheckBox check : new JCheckBox[] { m_checkBold, m_checkItalic })
		{
			check.addActionListener(new ActionListener()
			{
				public static final String COPYRIGHT = "Licensed Materials - Property of Acme Software\n" + "5733-XJ1\n" + "(C) Copyright Acme Software 2012, 2017.\n" + "All Rights Reserved.\n" + "US Government Users Restricted Rights "
							+ "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.\n";

				@Override
				public void actionPerformed(ActionEvent arg0)
				{
					updateSample();
				}});
		}
		for (JComboBox combo : new JComboBox[] { m_comboFont, m_comboSize })
		{
			combo.addActionListener(new ActionListener()
			{
				public static final String COPYRIGHT = "Licensed Materials - Property of Acme Software\n" + "5733-XJ1\n" + "(C) Copyright Acme Software 2012, 2017.\n" + "All Rights Reserved.\n" + "US Government Users Restricted Rights "
							+ "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.\n";

				@Override
				public void actionPerformed(ActionEvent arg0)
				{
					updateSample();
				}});
		}
		m_checkCustomize.addActionListener(listener);
		// Called once by hand to apply the initial enabled state and sample font.
		listener.actionPerformed(null);

		setTitle(__.___2(AcsMriKeys_acsmsg.FONT_CUSTOMIZATION));
		pack();
		// The packed size becomes the minimum, so the dialog cannot shrink below its controls.
		setMinimumSize(getSize());
		// On OK/Apply, font propagation is queued on the event thread and the five values are
		// written and saved right away; a failed save is only logged.
		m_buttonPane.setOkApplyAction(new Runnable()
		{
			public static final String COPYRIGHT = "Licensed Materials - Property of Acme Software\n" + "5733-XJ1\n" + "(C) Copyright Acme Software 2012, 2017.\n" + "All Rights Reserved.\n" + "US Government Users Restricted Rights "
						+ "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.\n";

			@Override
			public void run()
			{
				SwingUtilities.invokeLater(new Runnable()
				{
					public static final String COPYRIGHT = "Licensed Materials - Property of Acme Software\n" + "5733-XJ1\n" + "(C) Copyright Acme Software 2012, 2017.\n" + "All Rights Reserved.\n" + "US Government Users Restricted Rights "
								+ "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.\n";

					@Override
					public void run()
					{
						updateAllComponentFonts();
					}});
				try
				{
					m_settings.setFontIsBold(m_checkBold.isSelected());
					m_settings.setFontIsItalic(m_checkItalic.isSelected());
					m_settings.setFontName(m_comboFont.getSelectedItem().toString());
					// The cast holds because every size item comes from getPossibleFontSizes.
					m_settings.setFontSize((Integer) m_comboSize.getSelectedItem());
					m_settings.setIsFontCustomized(m_checkCustomize.isSelected());
					m_settings.save();
				}
				catch (AcsSettingsManagerException smExc)
				{
					AcsLogUtil.logWarning(smExc);
				}
			}});
	}

	/**
	 * Builds the sample font from the controls. For example, with bold and italic both checked the
	 * style is PLAIN 0 | BOLD 1 | ITALIC 2 = 3.
	 */
	private void updateSample()
	{
		if (!m_checkCustomize.isSelected())
		{
			m_labelSample.setFont(m_uncustomizedFont);
		}
		else
		{
			String font = m_comboFont.getSelectedItem().toString();
			int size = (Integer) m_comboSize.getSelectedItem();
			int formatting = Font.PLAIN;
			if (m_checkBold.isSelected())
				formatting |= Font.BOLD;
			if (m_checkItalic.isSelected())
				formatting |= Font.ITALIC;
			try
			{
				Font newFont = new Font(font, formatting, size);
				m_labelSample.setFont(newFont);
			}
			catch (Exception e)
			{
				// If the selection cannot produce a Font, the sample falls back to the
				// uncustomized font instead of failing.
				m_labelSample.setFont(m_uncustomizedFont);
			}
		}
	}

	/**
	 * Puts the sample in NORTH, the button pane in SOUTH and the control grid in CENTER; any
	 * exception is printed and leaves the dialog partly built.
	 */
	private void initGUI()
	{
		try
		{
			BorderLayout thisLayout = new BorderLayout();
			getContentPane().setLayout(thisLayout);
			{
				m_panelNorth = new JPanel();
				GridLayout m_panelNorthLayout = new GridLayout(1, 1);
				m_panelNorthLayout.setColumns(1);
				m_panelNorthLayout.setHgap(5);
				m_panelNorthLayout.setVgap(5);
				getContentPane().add(m_panelNorth, BorderLayout.NORTH);
				m_panelNorth.setLayout(m_panelNorthLayout);
				m_panelNorth.setBorder(AcsGuiUtils.getPaddedTitledBorder(__.___2(AcsMriKeys_acsmsg.SAMPLE)));
				{
					m_labelSample = new JLabel();
					m_panelNorth.add(m_labelSample);
					m_labelSample.setText("AaBbYyZz");
				}
			}
			{
				m_buttonPane = new AcsButtonPane(true, true, true, (AcsHelpIcon) null);
				m_buttonPane.setBorder(new EmptyBorder(0, 10, 10, 10));
				getContentPane().add(m_buttonPane, BorderLayout.SOUTH);
			}
			{
				m_centerPanel = new JPanel();
				GridBagLayout m_centerPanelLayout = new GridBagLayout();
				// Controls sit on odd rows 1 to 9 in columns 1 and 3, with 3-pixel spacer rows and
				// columns between them; the last row takes extra height and column 3 takes extra
				// width.
				m_centerPanelLayout.rowWeights = new double[] { 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0 };
				m_centerPanelLayout.rowHeights = new int[] { 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3 };
				m_centerPanelLayout.columnWeights = new double[] { 0.0, 0.0, 0.0, 1.0, 0.0 };
				m_centerPanelLayout.columnWidths = new int[] { 3, 3, 3, 3, 3 };
				m_centerPanel.setLayout(m_centerPanelLayout);
				getContentPane().add(m_centerPanel, BorderLayout.CENTER);
				m_centerPanel.setBorder(AcsGuiUtils.getEmptyBorder());
				{
					m_checkCustomize = new JCheckBox();
					m_centerPanel.add(
							m_checkCustomize,
							new GridBagConstraints(1, 1, 3, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
					m_checkCustomize.setText(__.___2(AcsMriKeys_acsmsg.CUSTOMIZE_FONT));
				}
				{
					m_labelFont = new JLabel();
					m_centerPanel.add(m_labelFont, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
					m_labelFont.setText(__.___2(AcsMriKeys_acsmsg.FONT_COLON));
				}
				{
					m_labelSize = new JLabel();
					m_centerPanel.add(m_labelSize, new GridBagConstraints(1, 5, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
					m_labelSize.setText(__.___2(AcsMriKeys_acsmsg.SIZE_COLON));
				}
				{
					m_checkBold = new JCheckBox();
					m_centerPanel.add(
							m_checkBold,
							new GridBagConstraints(1, 7, 3, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
					m_checkBold.setText(__.___2(AcsMriKeys_acsmsg.BOLD));
				}
				{
					m_checkItalic = new JCheckBox();
					m_centerPanel.add(
							m_checkItalic,
							new GridBagConstraints(1, 9, 3, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
					m_checkItalic.setText(__.___2(AcsMriKeys_acsmsg.ITALIC));
				}
				{
					// Every font family known to the local graphics environment becomes a choice.
					String families[] = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
					DefaultComboBoxModel comboFontModel = new DefaultComboBoxModel(families);
					m_comboFont = new JComboBox();
					m_centerPanel.add(m_comboFont, new GridBagConstraints(3, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
					m_comboFont.setModel(comboFontModel);
				}
				{
					DefaultComboBoxModel comboSizeModel = new DefaultComboBoxModel(getPossibleFontSizes());
					m_comboSize = new JComboBox();
					m_centerPanel.add(m_comboSize, new GridBagConstraints(3, 5, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
					m_comboSize.setModel(comboSizeModel);
				}
			}
			// This size is only provisional; initGUICustom later replaces it through pack.
			this.setSize(400, 300);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Returns the fixed sizes plus the default label size and the stored size, without duplicates
	 * and in ascending order. For example, a default size of 13 is appended and then sorted
	 * between 12 and 14.
	 */
	private Integer[] getPossibleFontSizes()
	{
		ArrayList<Integer> arr = new ArrayList<Integer>();
		arr.add(8);
		arr.add(10);
		arr.add(12);
		arr.add(14);
		arr.add(16);
		arr.add(18);
		arr.add(20);
		arr.add(24);
		arr.add(28);
		arr.add(36);
		int defaultSize = new JLabel().getFont().getSize();
		if (!arr.contains(defaultSize))
			arr.add(defaultSize);
		int uncustomizedSize = m_settings.getFontSize();
		if (!arr.contains(uncustomizedSize))
			arr.add(uncustomizedSize);
		Collections.sort(arr);
		return arr.toArray(new Integer[0]);
	}

	/**
	 * Refreshes the sample first so its font matches the controls, then pushes that font to every
	 * registered component.
	 */
	private void updateAllComponentFonts()
	{
		updateSample();
		Font font = m_labelSample.getFont();
		for (Component comp : m_comps.toArray(new Component[0]))
			updateComponentFont(comp, font);
	}

	/**
	 * With customizing on, applies the given font. Syntax panes always get the plain style, and
	 * the default family for their content type when that font is not accepted for them. With
	 * customizing off, restores each component's own default font. Tables also get their header
	 * font and row height updated.
	 */
	private void updateComponentFont(Component comp, Font font)
	{
		if (m_checkCustomize.isSelected())
		{
			if (AcsJSyntaxPane.isSyntaxPane(comp))
			{
				if (!AcsJSyntaxPane.isFontOKForSyntaxPane(font))
				{
					String contentType = ((JEditorPane) comp).getContentType();
					comp.setFont(new Font(AcsJSyntaxPane.getDefaultFontForContentType(contentType).getFamily(), Font.PLAIN, font.getSize()));
				}
				else
				{
					comp.setFont(font.deriveFont(Font.PLAIN));
				}
			}
			else
			{
				comp.setFont(font);
				if (comp instanceof JTable)
				{
					JTable table = (JTable) comp;
					table.getTableHeader().setFont(font);
					// The row height follows the font's line height, so larger fonts are not
					// clipped.
					table.setRowHeight(getFontMetrics(font).getHeight());
				}
			}
			AcsGuiUtils.offThreadRepaint(comp);
		}
		else
		{
			try
			{
				if (AcsJSyntaxPane.isSyntaxPane(comp))
				{
					comp.setFont(AcsJSyntaxPane.getDefaultFontForContentType(((JEditorPane) comp).getContentType()));
				}
				else
				{
					Font f;
					try
					{
						// Takes the default font from a new instance of the same class, which
						// needs a public no-argument constructor; otherwise it uses a plain-text
						// editor pane's font.
						f = ((Component) comp.getClass().newInstance()).getFont();
					}
					catch (Exception e)
					{
						f = new JEditorPane("text/plain", "").getFont();
					}
					if (comp instanceof JPanel)
						((JPanel) comp).setFont(new Font("Dialog", f.getStyle(), f.getSize()));
					else
						comp.setFont(f);
					if (comp instanceof JTable)
					{
						JTable table = (JTable) comp;
						table.getTableHeader().setFont(f);
						table.setRowHeight(getFontMetrics(f).getHeight());
					}
				}
			}
			catch (Exception e)
			{
				// If restoring fails, the error is logged and the passed font is used instead.
				AcsLogUtil.logSevere(e);
				comp.setFont(font);
			}
			AcsGuiUtils.offThreadRepaint(comp);
		}
	}

	/**
	 * A single listener shared by every registered container: an added child is registered and
	 * given the current font. Removed children stay in m_comps.
	 */
	private final ContainerListener m_contListener = new ContainerListener()
	{
		public static final String COPYRIGHT = "Licensed Materials - Property of Acme Software\n" + "5733-XJ1\n" + "(C) Copyright Acme Software 2012, 2017.\n" + "All Rights Reserved.\n" + "US Government Users Restricted Rights "
					+ "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.\n";

		@Override
		public void componentRemoved(ContainerEvent paramContainerEvent)
		{
			// do nothing
		}

		@Override
		public void componentAdded(ContainerEvent paramContainerEvent)
		{
			addComponentAndUpdate(paramContainerEvent.getComponent());
		}
	};

	/**
	 * The sample is refreshed first so the font copied onto the new component matches the current
	 * controls.
	 */
	public void addComponentAndUpdate(Component addedComponent)
	{
		addComponent(addedComponent);
		updateSample();
		updateComponentFont(addedComponent, m_labelSample.getFont());
	}

	public void addComponent(Component component)
	{
		// add anything that inherently can display text
		if (component instanceof Container ||
				component instanceof JTabbedPane ||
				component instanceof JTextComponent ||
				component instanceof JLabel ||
				component instanceof AbstractButton)
		{
			// Scroll bars and classes whose simple name ends in "UI" are never registered.
			if (!(component instanceof JScrollBar || component.getClass().getSimpleName().endsWith("UI")))
			{
				// The walk does not descend into tables, table headers, cell renderer panes, lists
				// or frames; those components are still registered themselves below.
				if (component instanceof Container && !(component instanceof JTable ||
						component instanceof JTableHeader ||
						component instanceof CellRendererPane ||
						component instanceof JList ||
						component instanceof JFrame))
				{
					// The check keeps repeat registration from attaching the listener twice, which
					// would make each child addition handled twice.
					if (!Arrays.asList(((Container) component).getContainerListeners()).contains(m_contListener))
					{
						((Container) component).addContainerListener(m_contListener);
					}
					Component kids[] = ((Container) component).getComponents();
					for (Component kid : kids)
						addComponent(kid);
				}
				if (!m_comps.contains(component))
					m_comps.add(component);
			}
		}
	}
}
