package com.ibm.eNetwork.HOD.acs;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.InsetPanel;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HChoice;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

/**
 * The Watermark custom position dialog.
 */

@Copyright("Licensed Materials - Property of IBM\n"
		+ "(C) Copyright IBM Corp. 2011, 2017. All Rights Reserved.\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class WatermarkCustomPositionUI extends HDialog implements ActionListener,
		ItemListener
{

	private final static int CHOICE_X = 0;
	private final static int CHOICE_Y = 1;
	private final static int CHOICE_WIDTH = 2;
	private final static int CHOICE_HEIGHT = 3;

	/**
	 * Set only by OK; update() reads it once the modal dialog returns.
	 */
	private boolean applyUpdates = false;

	private HChoice positionStartX;
	private HChoice positionWidth;
	private HChoice positionStartY;
	private HChoice positionHeight;

	private Vector<InsetPanel> innerPanels;

	// The watermark parent UI (source of the config and preview of bounds)
	private Watermark watermark;

	/**
	 * Constructor
	 * 
	 * @param aParent
	 *            The parent frame (for centering, modality, etc).
	 */
	private WatermarkCustomPositionUI(HDialog aParent, Watermark wm)
	{

		super(aParent, AcsHod.getMessage("KEY_WATERMARK_POSITION_CUSTOM"));

		// Initialize stuff
		setLayout(new BorderLayout());
		innerPanels = new Vector<InsetPanel>();
		watermark = wm;

		InsetPanel setupPanel = new InsetPanel(10, 10, 10, 10);
		setupPanel.setLayout(new GridLayout(4, 1, 0, 5));

		positionStartX = addLabeledChoice(setupPanel,
				"KEY_WATERMARK_CUSTOM_HORIZONTAL");
		positionStartY = addLabeledChoice(setupPanel,
				"KEY_WATERMARK_CUSTOM_VERTICAL");
		positionWidth = addLabeledChoice(setupPanel,
				"KEY_WATERMARK_CUSTOM_WIDTH");
		positionHeight = addLabeledChoice(setupPanel,
				"KEY_WATERMARK_CUSTOM_HEIGHT");
		initChoices(wm.getConfig());

		InsetPanel buttons = new InsetPanel(0, 0, 10, 0);
		buttons.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 0));
		addButton(buttons, "KEY_OK", "KEY_OK");
		addButton(buttons, "KEY_CANCEL", "KEY_CANCEL");
		addButton(buttons, "KEY_HELP", "KEY_HELP");

		add("Center", setupPanel);
		add("South", buttons);

		addWindowListener(new WindowAdapter()
		{
			@Override
			public void windowClosing(WindowEvent anEvent)
			{
				dispose();
			}
		});

		pack();
		setUniformPreferredSizes();
		setSize(getPreferredSize());
		setResizable(false);
		setModal(true);
		AWTUtil.center(this, aParent);
		// Keeps the horizontal centring but fixes the top edge at 200 pixels.
		setLocation(getLocation().x, 200);
		// Blocks here because the dialog is modal, so the constructor returns only once the dialog
		// is hidden or disposed.
		setVisible(true);

	}

	private void initChoices(Config config)
	{

		// Add percentages into coords x y width height
		for (int i = 0; i <= 90; i++)
		{

			positionStartX.addItem(Integer.toString(i));
			positionStartY.addItem(Integer.toString(i));

		}

		for (int i = 10; i <= 100; i++)
		{

			positionWidth.addItem(Integer.toString(i));
			positionHeight.addItem(Integer.toString(i));

		}

		// Set current position values based on the current config
		Rectangle bounds = SessionConfig
				.getWatermarkPositionBounds(config);
		// A bound outside these ranges matches no item, and the choice keeps its earlier
		// selection.
		positionStartX.setSelectedItem(Integer.toString(bounds.x));
		positionStartY.setSelectedItem(Integer.toString(bounds.y));
		positionWidth.setSelectedItem(Integer.toString(bounds.width));
		positionHeight.setSelectedItem(Integer.toString(bounds.height));

	}

	/**
	 * Answer the position for the specified choice.
	 */
	private int getChoice(HChoice aChoice)
	{

		if (aChoice.equals(positionStartX))
		{

			return getChoice(CHOICE_X);

		}
		else if (aChoice.equals(positionStartY))
		{

			return getChoice(CHOICE_Y);

		}
		else if (aChoice.equals(positionWidth))
		{

			return getChoice(CHOICE_WIDTH);

		}

		// Any choice that is not one of the first three is treated as height.
		return getChoice(CHOICE_HEIGHT);

	}

	/**
	 * Answer the position for the specified element.
	 */
	private int getChoice(int aOffset)
	{

		HChoice c = null;

		if (aOffset == CHOICE_X)
		{

			c = positionStartX;

		}
		else if (aOffset == CHOICE_Y)
		{

			c = positionStartY;

		}
		else if (aOffset == CHOICE_WIDTH)
		{

			c = positionWidth;

		}
		else if (aOffset == CHOICE_HEIGHT)
		{

			c = positionHeight;

		}

		// If aOffset is not one of the CHOICE_ constants, c stays null and this throws.
		return Integer.parseInt(c.getSelectedItem().toString());

	}

	/**
	 * Update and return the settings.
	 * 
	 * @param aParent
	 *            The parent frame (for centering, modality, etc).
	 */
	protected static boolean update(HDialog aParent, Watermark wm)
	{

		try
		{

			WatermarkCustomPositionUI dlg = new WatermarkCustomPositionUI(
					aParent, wm);

			// OK only hides the dialog, so its choices can still be read here; Cancel or closing
			// the window disposes it, and applyUpdates stays false.
			if (!dlg.applyUpdates)
			{

				return false;

			}

			SessionConfig.setWatermarkPositionBounds(wm.getConfig(),
					dlg.getCurrentBounds());

			return true;

		}
		catch (Throwable e)
		{

			// Any failure, including while the dialog is being built, is logged and reported as
			// "not updated".
			LogUtility.logWarning(e);

		}

		return false;

	}

	private HButton addButton(Container aParent, String aLabel, String aDesc)
	{

		HButton button = new HButton(AcsHod.getMessage(aLabel));
		button.setAccessDesc(AcsHod.getMessage(aDesc));
		button.setActionCommand(aLabel);
		button.addActionListener(this);
		aParent.add(button);
		return button;

	}

	private HChoice addLabeledChoice(Container aParent, String aLabel)
	{

		InsetPanel comboPanel = new InsetPanel(0, 5, 0, 0);
		comboPanel.setLayout(new BorderLayout(10, 0));
		HLabel label = new HLabel(AcsHod.getMessage(aLabel));
		comboPanel.add(label, "Before");

		HChoice choiceField = new HChoice();
		label.setLabelFor(choiceField);
		choiceField.addItemListener(this);
		comboPanel.add(choiceField, "Center");

		aParent.add(comboPanel);

		innerPanels.add(comboPanel);

		return choiceField;

	}

	/**
	 * Given a set of "label" and "choice" pairs find the largest bounds of any
	 * of the labels and set the width and height of all of the labels to that
	 * bounds.
	 */
	private void setUniformPreferredSizes()
	{

		Dimension preferredSize = new Dimension(0, 0);

		for (int i = 0; i < innerPanels.size(); i++)
		{

			if (innerPanels.elementAt(i).getComponentCount() == 2)
			{

				// the first component is the label
				Dimension childPreferredSize = (innerPanels
						.elementAt(i).getComponent(0))
								.getPreferredSize();

				// Takes the dimensions of the first label that exceeds the current size in either
				// direction, so the result need not be the largest width and height combined.
				if (childPreferredSize.width > preferredSize.width
						|| childPreferredSize.height > preferredSize.height)
				{

					preferredSize.setSize(childPreferredSize.width,
							childPreferredSize.height);

				}

			}

		}

		for (int i = 0; i < innerPanels.size(); i++)
		{

			if (innerPanels.elementAt(i).getComponentCount() == 2)
			{

				(innerPanels.elementAt(i).getComponent(0))
						.setPreferredSize(preferredSize);

			}

		}

	}

	/**
	 * Returns a new Rectangle instance with the coordinates of what is
	 * currently selected in the list boxes
	 */
	private Rectangle getCurrentBounds()
	{

		return new Rectangle(getChoice(CHOICE_X),
				getChoice(CHOICE_Y), getChoice(CHOICE_WIDTH),
				getChoice(CHOICE_HEIGHT));

	}

	/**
	 * Given two values make sure that they add up to less than or equal to
	 * 100%, reducing the second one if needed.
	 */
	private void equalize(HChoice coord, HChoice dim)
	{

		int coordValue = getChoice(coord);
		int dimValue = getChoice(dim);

		int total = coordValue + dimValue;
		// For example, start 70 and size 50 give an excess of 20, so the second choice drops to
		// 30.
		int excess = total - 100;

		if (excess > 0)
		{

			// Remove the listener temporarily to prevent infinite recursion
			dim.removeItemListener(this);
			dim.setSelectedItem(Integer.toString(dimValue - excess));
			// The second choice changes without its own event firing, so the preview below is the
			// only one sent.
			dim.addItemListener(this);

		}

	}

	// ItemListener implementation - Done when the Choices are modified
	// This is what validates the percentage values
	@Override
	public void itemStateChanged(ItemEvent evt)
	{

		if (evt.getStateChange() == ItemEvent.SELECTED)
		{

			// Source is the value just selected. If this is the start x value
			// then limit the width value appropriately and if the width value
			// is changed then limit the start x.
			// Start y and height work the same way
			if (positionStartX.equals(evt.getSource()))
			{

				equalize(positionStartX, positionWidth);

			}
			else if (positionStartY.equals(evt.getSource()))
			{

				equalize(positionStartY, positionHeight);

			}
			else if (positionWidth.equals(evt.getSource()))
			{

				// Sending width first makes the start coordinate give way when the size grows, the
				// reverse of the start-first case.
				equalize(positionWidth, positionStartX);

			}
			else if (positionHeight.equals(evt.getSource()))
			{

				equalize(positionHeight, positionStartY);

			}

			// Previews the bounds live on every selection, even if the dialog is later cancelled.
			watermark.testCustomBounds(getCurrentBounds());

		}

	}

	// ActionListener implementation (OK, CANCEL and HELP buttons)
	@Override
	public void actionPerformed(ActionEvent evt)
	{

		String actionCommand = evt.getActionCommand();

		if (actionCommand.equals("KEY_OK"))
		{

			applyUpdates = true;
			setVisible(false);

		}
		else if (actionCommand.equals("KEY_CANCEL"))
		{

			dispose();

		}
		else if (actionCommand.equals("KEY_HELP"))
		{

			AcsHelp.displayHelp(19);

		}

	}

}
