/*
 * Builds and drives a settings panel for blinking text and cursor: three radio buttons pick the
 * blink mode (0 allow blinking, 1 host color, 2 mapped color), a checkbox toggles cursor blinking,
 * and two color bars with a sample label choose the mapped foreground and background colors. After
 * the constructor, myInit must run first: it creates the controls, lays them into the BlinkRemap
 * container and loads "blinkState", "blinkColor" and "blinkCursor" from its properties. User
 * events update blinkState, blinkColor and cursorState, write them back through BlinkRemap and
 * pass a BlinkRemapData to the model. accept makes the current values the new baseline, cancel
 * restores the baseline properties and values, and reset restores defaults. A color pair is packed
 * into one long, with the foreground in the low 32 bits and the background in the high 32 bits.
 */
package com.ibm.eNetwork.beans.HOD.colormap;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.awt.LabelPanel;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HCheckbox;
import com.ibm.eNetwork.HOD.common.gui.HCheckboxGroup;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HRadioButton;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.beans.HOD.BlinkRemap;
import com.ibm.eNetwork.beans.HOD.BlinkRemapData;
import com.ibm.eNetwork.beans.HOD.BlinkRemapModel;
import com.ibm.eNetwork.beans.HOD.BlinkRemapWorkIntf;
import com.ibm.eNetwork.beans.HOD.event.ColorBarListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.util.Properties;
import java.util.Vector;

public class BlinkRemapWork implements ColorBarListener, ItemListener, ActionListener, BlinkRemapWorkIntf
{
	static final short BOARDER_MARGIN = 10;
	static final short TOP_MARGIN = 2;
	static final short COMP_MARGIN = 5;
	static final short VIEW_WIDTH = 354;
	static final short TOTAL_WIDTH = 374;
	static final short TOTAL_HEIGHT = 224;
	static final short PREFERRED_WIDTH = 414;
	static final short PREFERRED_HEIGHT = 262;
	static final Dimension SCREEN_SIZE = Toolkit.getDefaultToolkit().getScreenSize();

	/**
	 * Property key for the mapped-type value read by getMappedType and written by setMappedType.
	 */
	static final String MAPPED_TYPE = "blinkMappedType";

	/*** AWT COMPONENTS ***/
	private HLabel blinkLabel;
	private HButton fgButton;
	private HButton bgButton;
	private HCheckbox cursorCheckbox;
	private HRadioButton allowBlinkRadio;
	private HRadioButton hostColorRadio;
	private HRadioButton mappedColorRadio;
	private ColorBar fgBar, bgBar;
	private ColorChooserDialog colorDialog;
	private ColorStatusLabel sampleLabel;

	/*** MISC ***/
	private Frame parentFrame = null;
	Environment env = null;

	/*** PROPERTY ***/
	private Properties curProperties = null;
	private Properties oldProperties = null;

	/*** EVENT HANDLING ***/
	BlinkRemapModel model;
	private int counter = 0;

	/*** INTERNAL ***/
	private boolean environmentCreated = false;
	private Vector colorBarList;

	/**
	 * Blink mode the panel opened with or last accepted: 0 allow blinking, 1 host color, 2 mapped
	 * color; cancel restores blinkState from it and accept overwrites it.
	 */
	private int initialState = 1; 

	/** Valid only when initialState is 2 (mapped color) */
	private long initialBlinkColor = -1;

	/**
	 * Blink mode currently selected, using the same 0/1/2 codes; radio handlers, reset and cancel
	 * change it.
	 */
	private int blinkState = 1; 

	/** Valid only when blinkState is 2 (mapped color) */
	private long blinkColor = -1;

	/**
	 * Cursor setting at open or last accept, the baseline that cancel restores cursorState from.
	 */
	private boolean initialCursor = false;
	private boolean cursorState = false;
	private BlinkRemap  blinkRemap = null;
	/**
	 * Gates accept and cancel, which return at once when false; set by item changes, color-bar
	 * updates, RGB edits' callers and reset.
	 */
	private boolean changed = false;

	/*** CONSTRUCTORS ***/
	public BlinkRemapWork(BlinkRemap blinkRemap, Properties props, BlinkRemapModel myModel) throws PropertyVetoException
	{
		// Only references and a property snapshot are stored here; myInit must run before any
		// control is used, since every control field is still null.
		this.blinkRemap = blinkRemap;
		this.curProperties = props;
		// Snapshot of the starting properties; cancel reinstalls a clone of it and accept replaces
		// it.
		oldProperties = (Properties) curProperties.clone();
		model = myModel;
	}

	/**
	 * Controls are created before the stored values are read, so they start from the field
	 * defaults (host color, no mapped color, cursor off); the final applyBlinkState call then
	 * pushes the loaded values into the controls.
	 */
	public void myInit()
	{
		env = Environment.createEnvironment();
		createColorControls();
		layoutComponents();
		// Writes the mapped-type value when it differs; if reading it throws, the catch writes the
		// same value anyway.
		colorBarList = new Vector(0);
		try
		{
			if (getMappedType() != -1008806316530991104L)
				setMappedType(-1008806316530991104L);
		}
		catch (Exception e)
		{
			try
			{
				setMappedType(-1008806316530991104L);
			}
			catch (PropertyVetoException pve)
			{
				pve.printStackTrace();
			}
		}

		try
		{
			// A missing or unreadable blink state is replaced by host color (1), and that default
			// is also written back so later reads succeed.
			initialState = blinkRemap.getIntegerProperty("blinkState");
		}
		catch (Exception e)
		{
			try
			{
				blinkRemap.setIntegerProperty("blinkState", 1);
			}
			catch (PropertyVetoException pve)
			{
				pve.printStackTrace();
			}
			initialState = 1;
		}

		blinkState = initialState; 

		initialBlinkColor = -1; 
		// The stored color matters only in mapped mode; in the other modes it stays -1, meaning no
		// mapped color.
		if (initialState == 2)
		{
			try
			{
				initialBlinkColor = blinkRemap.getLongProperty("blinkColor");
			}
			catch (Exception e)
			{
				initialBlinkColor = -1;
			}
		}

		blinkColor = initialBlinkColor; 

		try
		{
			// As with the blink state, an unreadable cursor flag is replaced by false and written
			// back.
			initialCursor = blinkRemap.getBooleanProperty("blinkCursor");
		}
		catch (Exception e)
		{
			try
			{
				blinkRemap.setBooleanProperty("blinkCursor", false);
			}
			catch (PropertyVetoException pve)
			{
				pve.printStackTrace();
			}
			initialCursor = false;
		}

		cursorState = initialCursor;

		applyBlinkState();
	}

	/**
	 * Returns {foreground, background}; -1 gives two black colors, and if decoding throws, the
	 * affected entries stay null.
	 */
	private Color[] toColors(long packedRGB)
	{
		Color colors[] = new Color[2];

		colors[0] = null;
		colors[1] = null;

		if (packedRGB == -1)
		{
			colors[0] = Color.black;
			colors[1] = Color.black;

			return (colors);
		}

		try
		{
			int[] rgb = fromRGB(true, packedRGB);
			colors[0] = new Color(rgb[0], rgb[1], rgb[2]);
			rgb = fromRGB(false, packedRGB);
			colors[1] = new Color(rgb[0], rgb[1], rgb[2]);
		}
		catch (Exception e)
		{
		}

		return (colors);
	}

  /**
   * An explicit frame set here is used as the chooser dialog's owner; otherwise actionPerformed
   * searches the parent chain for one.
   */
  public void setFrame(Frame parentFrame)
  {
    this.parentFrame = parentFrame;
  }

	/****************************************************************
	* Creates all of the controls for the dialog.
	****************************************************************/
	private void createColorControls()
	{
		// At this point initialBlinkColor still holds -1 and initialState 1 because myInit has not
		// loaded them yet, so both bars and the sample start black and the host-color radio starts
		// selected.
		Color[] colors = toColors(initialBlinkColor);

		blinkLabel = new HLabel(env.getMessage("blkmp", "KEY_BLKMAP_CHOOSE_COLOR"));

		HCheckboxGroup group = new HCheckboxGroup();

		// Each accessible name prefixes the option text with the group title, so a screen reader
		// hears which group the option belongs to.
		allowBlinkRadio = new HRadioButton(env.getMessage("blkmp", "KEY_BLKMAP_ALLOW_BLINK"), (initialState == 0), group);
		allowBlinkRadio.setAccessName(env.getMessage("blkmp", "KEY_BLKMAP_TEXT_OPTS").concat(env.getMessage("blkmp", "KEY_BLKMAP_ALLOW_BLINK")));

		hostColorRadio = new HRadioButton(env.getMessage("blkmp", "KEY_BLKMAP_ALLOW_HOST_COLOR"), (initialState == 1), group);
		hostColorRadio.setAccessName(env.getMessage("blkmp", "KEY_BLKMAP_TEXT_OPTS").concat(env.getMessage("blkmp", "KEY_BLKMAP_ALLOW_HOST_COLOR")));

		mappedColorRadio = new HRadioButton(env.getMessage("blkmp", "KEY_BLKMAP_ALLOW_MAPPED_COLOR"), (initialState == 2), group);
		mappedColorRadio.setAccessName(env.getMessage("blkmp", "KEY_BLKMAP_TEXT_OPTS").concat(env.getMessage("blkmp", "KEY_BLKMAP_ALLOW_MAPPED_COLOR")));

		cursorCheckbox = new HCheckbox(env.getMessage("blkmp", "KEY_BLKMAP_ALLOW_BLINK_CURSOR"), initialCursor);
		cursorCheckbox.setAccessDesc(env.getMessage("blkmp", "KEY_BLKMAP_CURSOR_OPTS") + " " + env.getMessage("blkmp", "KEY_BLKMAP_ALLOW_BLINK_CURSOR"));

		sampleLabel = new ColorStatusLabel(env.getMessage("blkmp", "KEY_BLKMAP_SAMPLE"), colors[0], colors[1]);
		sampleLabel.setFont(new Font("Dialog", Font.PLAIN, 16));

		fgButton = new HButton(env.getMessage("blkmp", "KEY_BLKMAP_FG_COLOR"));
		// Both color buttons start disabled; applyBlinkState enables them only in mapped mode.
		fgButton.setEnabled(false);
		fgBar = ColorBar.createInstance(colors[0]);

		bgButton = new HButton(env.getMessage("blkmp", "KEY_BLKMAP_BG_COLOR"));
		bgButton.setEnabled(false);
		bgBar = ColorBar.createInstance(colors[1]);

		fgButton.addActionListener(this);
		bgButton.addActionListener(this);

		fgBar.addColorBarListener(this);
		bgBar.addColorBarListener(this);

		allowBlinkRadio.addItemListener(this);
		hostColorRadio.addItemListener(this);
		mappedColorRadio.addItemListener(this);
		cursorCheckbox.addItemListener(this);
	}


	/****************************************************************
	* Lays out all of the components in the dialog.
	****************************************************************/
	private void layoutComponents()
	{
		// The container is emptied first, so each call rebuilds the whole panel rather than adding
		// duplicate components.
		blinkRemap.removeAll();

		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.NONE;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;

		GridBagConstraints g = new GridBagConstraints();
		g.fill = GridBagConstraints.HORIZONTAL;
		g.weightx = 1.0;
		g.anchor = GridBagConstraints.NORTHWEST;

		/*** AREA 1 (CURSOR OPTIONS) ***/
		LabelPanel area1 = new LabelPanel(env.getMessage("blkmp", "KEY_BLKMAP_CURSOR_OPTS"));
		// The constraint objects are reused across calls; this works because
		// GridBagLayout.setConstraints stores a copy, and add resets every field that varies.
		add(area1, (Component) cursorCheckbox, 0, 0, GridBagConstraints.REMAINDER, new Insets(0, COMP_MARGIN, 0, 0), gbc, gbl);
		area1.setLayout(gbl);

		/*** AREA 2 (TEXT OPTIONS) ***/
		LabelPanel area2 = new LabelPanel(env.getMessage("blkmp", "KEY_BLKMAP_TEXT_OPTS"));

		GridBagLayout gbl2 = new GridBagLayout();
		int ox = 0; //-- X POSITION OF THE COMPONENT
		int oy = 0; //-- Y POSITION OF THE COMPONENT

		add(area2, allowBlinkRadio, ox, oy, GridBagConstraints.REMAINDER, new Insets(0, COMP_MARGIN, 0, 0), gbc, gbl2);

		add(area2, hostColorRadio, ox, ++oy, GridBagConstraints.REMAINDER, new Insets(1, COMP_MARGIN, 0, 0), gbc, gbl2);

		add(area2, mappedColorRadio, ox, ++oy, GridBagConstraints.REMAINDER, new Insets(1, COMP_MARGIN, 0, 0), gbc, gbl2);

		add(area2, blinkLabel, ox, ++oy, GridBagConstraints.REMAINDER, new Insets(1, COMP_MARGIN, 0, 0), gbc, gbl2);
		add(area2, sampleLabel, ox, ++oy, GridBagConstraints.REMAINDER, new Insets(5, 25, 25, COMP_MARGIN), gbc, gbl2);

		// A gridwidth of -1 is GridBagConstraints.RELATIVE, and the g constraints fill
		// horizontally, so the two color buttons stretch across the row.
		add(area2, fgButton, ox, ++oy, -1, new Insets(1, COMP_MARGIN, 0, 0), g, gbl2);

		add(area2, bgButton, ox, ++oy, -1, new Insets(1, COMP_MARGIN, 0, 0), g, gbl2);

		area2.setLayout(gbl2);

		/*** MAIN PANEL ***/
		GridBagLayout mainlay = new GridBagLayout();
		GridBagConstraints mainCon = new GridBagConstraints();
		mainCon.fill = GridBagConstraints.HORIZONTAL;

		ox = 0;
		oy = 0;
		add(blinkRemap, area1, ox, oy, 1, new Insets(1, BOARDER_MARGIN, 10, 1), mainCon, mainlay);

		add(blinkRemap, area2, ox, ++oy, 1, new Insets(1, BOARDER_MARGIN, 10, 10), mainCon, mainlay);

		blinkRemap.setLayout(mainlay);

		/*** set the focus ***/
		fgBar.requestFocus();
		bgBar.requestFocus();

		// The bars are always enabled and shown here; whether they accept input is governed
		// separately by setReadyForInput in applyBlinkState.
		showFgBar();
		showBgBar();

		blinkRemap.setSize(blinkRemap.getPreferredSize());
		blinkRemap.validate();

		// Notifies the model once the panel is built; accept sends the same code after committing.
		BlinkRemapData data = new BlinkRemapData(model, -864691128455135232L);
		model.remap(data);
	}

  public void resetFocus()
  {
    cursorCheckbox.requestFocus();
  }

	/**
	 * Sets position, width and insets on the shared constraints, registers a copy with the given
	 * layout, then adds the component, so the layout may be installed on the panel afterwards.
	 */
	private void add(HPanel containerPanel, Component compToAdd, int x, int y, int gridwidth, Insets insets, GridBagConstraints gbc, GridBagLayout gbl)
	{
		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = gridwidth;
		gbc.insets = insets;
		gbl.setConstraints(compToAdd, gbc);
		containerPanel.add(compToAdd);
	}

	public int getBlinkState()
	{
		return (blinkState);
	}

	public long getBlinkColor()
	{
		return (blinkColor);
	}

	public boolean getCursorState()
	{
		return (cursorState);
	}

	public void itemStateChanged(ItemEvent e)
	{	
		Object src = e.getSource();
		// Only the three radios and the cursor checkbox register this listener, so the final
		// branch handles the checkbox.
		if (src.equals(allowBlinkRadio))
		{
			blinkState = 0;
		}
		else if (src.equals(hostColorRadio))
		{
			blinkState = 1;
		}
		else if (src.equals(mappedColorRadio))
		{
			blinkState = 2;
		}
		else
		{
			cursorState = cursorCheckbox.getState();
		}

		// blinkColor is left unchanged when leaving mapped mode, so switching back to mapped shows
		// the last chosen colors again.
		applyBlinkState();

		BlinkRemapData data = new BlinkRemapData(model, -1080863910568919040L,
			blinkState, blinkColor, cursorState);

		model.remap(data);
		
		changed = true;
	}

	/**
	 * Brings every control into line with blinkState, blinkColor and cursorState, then writes
	 * "blinkState" and "blinkCursor" back through BlinkRemap; "blinkColor" is not written here.
	 * Callers are myInit, itemStateChanged, cancel and reset.
	 */
	private void applyBlinkState()
	{
		int[][] colors = null;

		cursorCheckbox.setState(false);

		colors = new int[2][3];

		// A state outside 0 to 2 matches no case: the radios are left as they are and the bars and
		// sample show black from the zero-filled arrays.
		switch (blinkState)
		{
			case 0:
				fgBar.setReadyForInput(false);
				bgBar.setReadyForInput(false);

				fgButton.setEnabled(false);
				bgButton.setEnabled(false);

				allowBlinkRadio.setState(true);
				colors[0][0] = colors[0][1] = colors[0][2] = 0;
				colors[1][0] = colors[1][1] = colors[1][2] = 0;

				blinkLabel.setEnabled(false);
				blinkLabel.setForeground(Color.black);
				break;
			case 1:
				fgBar.setReadyForInput(false);
				bgBar.setReadyForInput(false);

				fgButton.setEnabled(false);
				bgButton.setEnabled(false);

				hostColorRadio.setState(true);
				colors[0][0] = colors[0][1] = colors[0][2] = 0;
				colors[1][0] = colors[1][1] = colors[1][2] = 0;

				blinkLabel.setEnabled(false);
				blinkLabel.setForeground(Color.blue);
				break;
			case 2:
				fgBar.setReadyForInput(true);
				bgBar.setReadyForInput(true);

				fgButton.setEnabled(true);
				bgButton.setEnabled(true);

				mappedColorRadio.setState(true);
				// Mapped mode without a stored color (-1) shows the model's default blink color on
				// black; a stored color replaces both halves.
				colors[0][0] = BlinkRemapModel.DEFAULT_BLINK_COLOR.getRed();
				colors[0][1] = BlinkRemapModel.DEFAULT_BLINK_COLOR.getGreen();
				colors[0][2] = BlinkRemapModel.DEFAULT_BLINK_COLOR.getBlue();
				colors[1][0] = colors[1][1] = colors[1][2] = 0;

				if (blinkColor != -1L)
				{
					colors[0] = fromRGB(true, blinkColor);
					colors[1] = fromRGB(false, blinkColor);
				}

				blinkLabel.setEnabled(true);
				blinkLabel.setForeground(Color.blue);
				break;
		}

		if (colors != null)
		{
			fgBar.setColor(colors[0]);
			bgBar.setColor(colors[1]);
			sampleLabel.repaint(new Color(colors[0][0], colors[0][1], colors[0][2]), new Color(colors[1][0], colors[1][1], colors[1][2]));

			if (bgBar.isVisible())
				bgBar.repaint();

			if (fgBar.isVisible())
				fgBar.repaint();
		}

		// Failures while writing properties are ignored, so the controls may show a state that was
		// not stored.
		try
		{
			blinkRemap.setIntegerProperty("blinkState", blinkState);
		}
		catch (Exception e)
		{
		}

		// The checkbox ends up matching cursorState, whatever value it was cleared to at the
		// start.
		cursorCheckbox.setState(cursorState);

		try
		{
			blinkRemap.setBooleanProperty("blinkCursor", cursorState);
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Each bar's index and RGB are packed, then decoded with fromRGB, so a palette index accepted
	 * by ColorBar replaces the bar's raw RGB; the result is repacked by BlinkRemapModel.toRGB
	 * without the index. The foreground half is stored first and the background half is OR-ed into
	 * it, then the combined value is written to "blinkColor".
	 */
	private void applyColorBars()
	{
		int[] RGB = fgBar.getRGB();
		int fgIndex = fgBar.getCurIndex();
		long packedRGB = toRGB(true, fgIndex, RGB[0], RGB[1], RGB[2]);

		int[][] colors = new int[2][3];

		RGB = fromRGB(true, packedRGB);
		colors[0] = RGB;
		blinkColor = BlinkRemapModel.toRGB(true, colors[0][0], colors[0][1], colors[0][2]);

		RGB = bgBar.getRGB();
		int bgIndex = bgBar.getCurIndex();
		packedRGB = toRGB(false, bgIndex, RGB[0], RGB[1], RGB[2]);

		RGB = fromRGB(false, packedRGB);
		colors[1] = RGB;

		blinkColor |= BlinkRemapModel.toRGB(false, colors[1][0], colors[1][1], colors[1][2]);

		try
		{
			setLongProperty("blinkColor", blinkColor);
		}
		catch (Exception e)
		{
		}

		sampleLabel.repaint(new Color(colors[0][0], colors[0][1], colors[0][2]), new Color(colors[1][0], colors[1][1], colors[1][2]));
		fgBar.repaint();
		bgBar.repaint();
	}

	/**
	* Observer...
	*/
	public void update(Object src)
	{
		// Bar changes are ignored unless mapped mode is selected, so moving a bar in the other
		// modes never alters blinkColor.
		if (!(src instanceof ColorBar))
			return;

		if (!mappedColorRadio.getState())
			return;

		try
		{
			applyColorBars();

			// Mode 2 is passed as a literal because the guard above ensures the mapped radio is
			// selected.
			BlinkRemapData data = new BlinkRemapData(model, -1080863910568919040L,
				2, blinkColor, cursorState);

			model.remap(data);
			
			changed = true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Restores the baseline values and repaints the bars and sample; the radios and checkbox are
	 * re-synced by the applyBlinkState call that cancel makes right after this.
	 */
	void updateAfterCancel()
	{
			blinkState = initialState;
			blinkColor = initialBlinkColor;
			cursorState = initialCursor;

			int[][] colors = new int[2][3]; 

			if (blinkState == 2)
			{
				colors[0] = fromRGB(true, blinkColor);
				colors[1] = fromRGB(false, blinkColor);
			}
			else
			{
				colors[0][0] = colors[0][1] = colors[0][2] = 0;
				colors[1][0] = colors[1][1] = colors[1][2] = 0;
			}

      fgBar.setColor(colors[0]);
      bgBar.setColor(colors[1]);
      sampleLabel.repaint(new Color(colors[0][0], colors[0][1], colors[0][2]), new Color(colors[1][0], colors[1][1], colors[1][2]));

      if (bgBar.isVisible())
        bgBar.repaint();

      if (fgBar.isVisible())
        fgBar.repaint();
	}

	public void actionPerformed(ActionEvent e)
	{
		Object src = e.getSource();

		// The owner frame is looked up once, on the first button press, and cached for later
		// dialogs.
		if (parentFrame == null)
		{
			parentFrame = findFrame(blinkRemap);
		}

		if (src.equals(fgButton) || //-- FOREGROUND BUTTON
			src.equals(bgButton))
		{ //-- BACKGROUND BUTTON
			try
			{
				// The dialog edits whichever bar matches the pressed button; its Cancel restores
				// that bar's color.
				colorDialog = new ColorChooserDialog(parentFrame, env.getMessage("hod", "KEY_COLOR"), true, ((src.equals(fgButton)) ? fgBar : bgBar));
				colorDialog.pack();
				AWTUtil.center(colorDialog);
				colorDialog.show();
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
		// Focus returns to the container for every action source, not only the two buttons.
		blinkRemap.requestFocus();
	}

	/**
	 * Walks up the parent chain from c and returns the first Frame found, or null when c is null
	 * or has no Frame ancestor.
	 */
	private static Frame findFrame(Component c)
	{
		if (c != null)
		{
			Component p = c.getParent();
			while (p != null)
			{
				if (p instanceof Frame)
					return (Frame) p;
				p = p.getParent();
			}
		}

		return (null);
	}

	static long toRGB(boolean fg, int index, int r, int g, int b)
	{
		long r4 = 0;
		long g4 = 0;
		long b4 = 0;
		long i4 = 0;

		i4 = index;

		r4 = r;
		g4 = g;
		b4 = b;

		// j picks the half: 0 for the foreground (low 32 bits), 32 for the background (high 32
		// bits).
		int j = 0;
		if (!fg)
			j = 32; 

		// Each half holds index << 24 | r << 16 | g << 8 | b;
		// the foreground uses the lower 32 bits, the background the upper 32 bits.

		i4 <<= (24 + j);
		r4 <<= (16 + j);
		g4 <<= (8 + j);
		b4 <<= (0 + j);

		// With each value in 0 to 255 the four fields do not overlap, so the sum equals a bitwise
		// OR; for example foreground index 0 with (255, 128, 0) gives 0xFF8000 = 16744448, and the
		// same values as a background give that number shifted left by 32.
		return (i4 + r4 + g4 + b4);
	}

	/**
	 * Extracts the top byte of the chosen half as an unsigned value (0-255).
	 */
	static long getIndex(boolean fg, long rgbi)
	{
		// The foreground mask is a positive long, so a signed shift is enough; the background byte
		// holds the sign bit, so >>> keeps a top byte such as 0xC8 as 200 instead of a negative
		// value.
		if (fg)
			return ((rgbi & 0xff000000L) >> 24);
		else
			return ((rgbi & 0xff00000000000000L) >>> 56);
	}

	/**
	 * When ColorBar accepts the stored index, the palette color for that index is returned and the
	 * RGB bytes of that half are not used; otherwise decoding is left to BlinkRemapModel.
	 */
	static int[] fromRGB(boolean fg, long rgbi)
	{
		int index = (int) getIndex(fg, rgbi);

		if (ColorBar.isValidIndex(index))
		{
			return (ColorBar.getColor(index));
		}
		else
		{
			return (BlinkRemapModel.fromRGB(fg, rgbi));
		}
	}

	public void propertyChange(PropertyChangeEvent e)
	{}

	Properties getOldProperties()
	{
		return (oldProperties);
	}

	public Properties getCurProperties()
	{
		return (curProperties);
	}

	void resetOldProperties()
	{
		// Takes a fresh clone, so later edits to the current properties do not reach the snapshot.
		oldProperties = (Properties) (curProperties.clone());
	}

	public long getMappedType()
	{
		return (getLongProperty(MAPPED_TYPE));
	}

	void setMappedType(long type) throws PropertyVetoException
	{
		setLongProperty(MAPPED_TYPE, type);
	}

	/**
	 * Empties both this object's current properties and BlinkRemap's; nothing happens when
	 * curProperties is null.
	 */
	private void clearProperties()
	{
		if (curProperties != null)
		{
			curProperties.clear();
			blinkRemap.clearAllProperties();
		}
	}

	private void clearOldProperties()
	{
		if (oldProperties != null)
			oldProperties.clear();
	}

	/**
	 * A clone is installed so that edits after a cancel never reach the passed table, which is the
	 * oldProperties baseline.
	 */
	private void setCurProperties(Properties p)
	{
		curProperties = (Properties) (p.clone());
		blinkRemap.setCurProperties(curProperties);
	}

	protected boolean setLongProperty(String key, long value) throws PropertyVetoException
	{
		return ( blinkRemap.setLongProperty(key, value) );
	}

	protected long getLongProperty(String key)
	{
		return ( blinkRemap.getLongProperty(key) );
	}

	private void showFgBar()
	{
		if (!fgBar.isEnabled())
			fgBar.setEnabled(true);

		if (!fgBar.isVisible())
			fgBar.setVisible(true);
	}

	private void showBgBar()
	{
		if (!bgBar.isEnabled())
			bgBar.setEnabled(true);

		if (!bgBar.isVisible())
			bgBar.setVisible(true);
	}

	/**
	 * Commits: writes the mapped type, replaces the property snapshot, promotes the current values
	 * to the baseline and notifies the model; without a prior change nothing happens.
	 */
	public void accept()
	{
		if (!changed)
			return;

		try
		{
			if (getMappedType() != -936748722493063168L)
				setMappedType(-936748722493063168L);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// The old snapshot object is emptied before a new clone replaces it, so anyone still
		// holding it from getOldProperties sees an empty table.
		clearOldProperties();
		resetOldProperties();

		initialState = blinkState;
		initialBlinkColor = blinkColor;
		initialCursor = cursorState;

		BlinkRemapData data = new BlinkRemapData(model, -864691128455135232L);
		model.remap(data);
	}

	/**
	 * Reverts to the baseline: properties are replaced by a clone of the snapshot, then
	 * updateAfterCancel must run before applyBlinkState so that the restored values are what the
	 * controls and properties receive.
	 */
	public void cancel()
	{
		if (!changed)
			return;

		try
		{
			Properties oldProps = getOldProperties();
			if (oldProps != null)
			{
				clearProperties();
				setCurProperties(oldProps);

				try
				{
					setMappedType(-936748722493063168L);
				}
				catch (PropertyVetoException pve)
				{
				}

				updateAfterCancel();
				applyBlinkState();

				BlinkRemapData data = new BlinkRemapData(model, -936748722493063168L,
					blinkState, blinkColor, cursorState);

				model.remap(data);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Unlike accept and cancel, this runs even without prior changes, and it sets changed so that
	 * a later accept or cancel acts. Defaults are host color, no mapped color and cursor off; the
	 * baseline fields are left untouched, so a later cancel returns the controls to the last
	 * loaded or accepted values.
	 */
	public void reset()
	{
		clearProperties();
		clearOldProperties();

		try
		{
			setMappedType(-1152921504606846976L);
		}
		catch (PropertyVetoException pve)
		{
		}

		blinkState = 1;
		blinkColor = -1L;
		cursorState = false;

		applyBlinkState();

		BlinkRemapData data = new BlinkRemapData(model, -1152921504606846976L);
		model.remap(data);

		changed = true;
	}

	/**
	 * Returns the name used for trace output.
	 */
	public String getTraceName()
	{
		return("BlinkRemap");
	}

	/*********************************************/
	/**
	* INNER CLASS FOR THE FOREGROUND AND BACKGROUND
	* COLOR SELECTION DIALOG.
	*/
	class ColorChooserDialog extends HDialog implements ActionListener, WindowListener

	{
		/**
		 * Modal chooser for one color bar; OK or closing the window keeps whatever the chooser
		 * set, and only Cancel restores the starting color.
		 */
		private HButton okButton;
		private HButton cancelButton;
		private HPanel chooserPanel;
		private HPanel buttonPanel;

		ColorBar bar;
		Color initialColor;

		Frame parentFrame = null;

		ColorChooserDialog(Frame parentFrame, String title, boolean modal, ColorBar bar)
		{
			super(parentFrame, title, modal);

			this.parentFrame = parentFrame;
			this.bar = bar;
			// The bar's color at open is kept so that Cancel can put it back.
			initialColor = bar.getCurColor();

			setBackground(HSystemColor.control);
			init();
		}

		/**
		*   Initializes the dialog.
		**/
		public void init()
		{
			setLayout(new BorderLayout());

			chooserPanel = new HPanel();
			buttonPanel = new HPanel();

			chooserPanel.setLayout(new GridLayout());
			buttonPanel.setLayout(new FlowLayout());

			// The chooser panel hosts the component supplied by the bar being edited.
			chooserPanel.add(bar.getColorChooser());

			okButton = new HButton(env.getMessage("hod", "KEY_OK"));
			cancelButton = new HButton(env.getMessage("hod", "KEY_CANCEL"));

			buttonPanel.add(okButton);
			buttonPanel.add(cancelButton);

			add(chooserPanel, BorderLayout.NORTH);
			add(buttonPanel, BorderLayout.SOUTH);

			okButton.addActionListener(this);
			cancelButton.addActionListener(this);

			addWindowListener(this);
		} //-- init

		/**
		 * Keeps the top and bottom insets from the superclass but uses 5 pixels on the left and
		 * right.
		 */
		public Insets getInsets()
		{
			Insets in = super.getInsets();
			return (new Insets(in.top, 5, in.bottom, 5));
		}

		/**
		* An event handler for the click events for the buttons.
		* @param e the action event.
		**/
		public void actionPerformed(ActionEvent e)
		{
			Object src = e.getSource();

			if (src.equals(okButton))
			{
				dispose();
			}
			else if (src.equals(cancelButton))
			{
				// Notifying after restoring lets the outer update method recompute blinkColor from
				// the restored bar when mapped mode is on.
				bar.setColor(initialColor);
				bar.notifyColorBarChange();
				dispose();
			}
		}

		public void windowOpened(WindowEvent e)
		{}

		public void windowClosing(WindowEvent e)
		{
			dispose();
		}

		public void windowClosed(WindowEvent e)
		{}

		public void windowIconified(WindowEvent e)
		{}

		public void windowDeiconified(WindowEvent e)
		{}

		public void windowActivated(WindowEvent e)
		{}

		public void windowDeactivated(WindowEvent e)
		{}
	} //-- ChooserDialog

	/*********************************************/
	/**
	* DIALOG FOR THE RGB VALUES
	*/
	class BlinkRGBDialog extends HDialog implements ActionListener, WindowListener

	{
		/**
		 * Dialog for typing the RGB values of one half; it writes the new value straight into
		 * blinkColor and the properties.
		 */
		private HButton okButton;
		private HButton cancelButton;
		private HLabel redLabel, greenLabel, blueLabel;
		private HTextField redField, greenField, blueField;
		private short redValue, greenValue, blueValue;
		private HPanel rgbPanel;
		private HPanel buttonPanel;

		ColorBar bar;

		Frame parentFrame = null;

		BlinkRGBDialog(Frame parentFrame, String title, boolean modal, ColorBar bar)
		{
			super(parentFrame, title, modal);

			this.parentFrame = parentFrame;
			this.bar = bar;

			setBackground(HSystemColor.control);
			init();
		}

		/**
		*   Initializes this dialog.
		**/
		public void init()
		{
			setLayout(new BorderLayout());
			rgbPanel = new HPanel();
			buttonPanel = new HPanel();

			rgbPanel.setLayout(new GridLayout(2, 3, 2, 2));
			buttonPanel.setLayout(new FlowLayout());

			redLabel = new HLabel(env.getMessage("blkmp", "KEY_BLKMAP_RED"), 2);
			greenLabel = new HLabel(env.getMessage("blkmp", "KEY_BLKMAP_GREEN"), 2);
			blueLabel = new HLabel(env.getMessage("blkmp", "KEY_BLKMAP_BLUE"), 2);

			int[] colors = null;
			try
			{
				// Prefills from the current color, then the baseline color, then black; the half
				// shown depends on whether the bar is fgBar.
				if (blinkColor != -1)
				{
					colors = BlinkRemapWork.fromRGB(bar.equals(fgBar), blinkColor);
				}
				else if (initialBlinkColor != -1)
				{
					colors = BlinkRemapWork.fromRGB(bar.equals(fgBar), initialBlinkColor);
				}
				else
				{
					colors = new int[3];
					colors[0] = colors[1] = colors[2] = 0;
				}
			}
			catch (Exception e)
			{
				colors = new int[3];
				colors[0] = colors[1] = colors[2] = 0;
			}

			// The starting values are kept so applyValues can tell whether anything was edited.
			redValue = (short) colors[0];
			greenValue = (short) colors[1];
			blueValue = (short) colors[2];

			Integer redInt = new Integer(redValue);
			redField = new HTextField(redInt.toString(), 3);

			Integer greenInt = new Integer(greenValue);
			greenField = new HTextField(greenInt.toString(), 3);

			Integer blueInt = new Integer(blueValue);
			blueField = new HTextField(blueInt.toString(), 3);

			okButton = new HButton(env.getMessage("hod", "KEY_OK"));
			cancelButton = new HButton(env.getMessage("hod", "KEY_CANCEL"));

			rgbPanel.add(redLabel);
			rgbPanel.add(greenLabel);
			rgbPanel.add(blueLabel);

			rgbPanel.add(redField);
			rgbPanel.add(greenField);
			rgbPanel.add(blueField);

			buttonPanel.add(okButton);
			buttonPanel.add(cancelButton);

			add(rgbPanel, BorderLayout.NORTH);
			add(buttonPanel, BorderLayout.SOUTH);

			okButton.addActionListener(this);
			cancelButton.addActionListener(this);

			redField.addActionListener(this);
			greenField.addActionListener(this);
			blueField.addActionListener(this);

			addWindowListener(this);
		} //-- init

		public Insets getInsets()
		{
			Insets in = super.getInsets();
			return (new Insets(in.top, 5, in.bottom, 5));
		}

		/**
		* An event handler for the click events for the buttons.
		* @param e the action event.
		**/
		public void actionPerformed(ActionEvent e)
		{
			Object src = e.getSource();

			// Pressing Enter in any field applies the values just as OK does.
			if (src.equals(okButton) ||
				src.equals(redField) ||
				src.equals(greenField) ||
				src.equals(blueField))
			{
				applyValues();
			}
			else if (src.equals(cancelButton))
			{
				dispose();
			}
		}

		private void applyValues()
		{
			short red = isColor(redField.getText());
			short green = isColor(greenField.getText());
			short blue = isColor(blueField.getText());

			// isColor returns -1 for bad input, so any negative value means at least one field is
			// invalid and the dialog stays open.
			if (red < 0 || green < 0 || blue < 0)
			{
				HODDialog wrongDialog = new HODDialog(env.getMessage("blkmp", "KEY_BLKMAP_INPUTFORMAT"), parentFrame);
				wrongDialog.setTitle(env.getMessage("blkmp", "KEY_BLKMAP_ERROR"));
				HButton okBack = new HButton(env.getMessage("hod", "KEY_OK"));
				wrongDialog.addButton(okBack);
				wrongDialog.pack();
				AWTUtil.center(wrongDialog);
				wrongDialog.show();

				// Focus goes to the first invalid field, checked in red, green, blue order.
				if (isColor(redField.getText()) == -1)
				{
					redField.requestFocus();
				}
				else if (isColor(greenField.getText()) == -1)
				{
					greenField.requestFocus();
				}
				else if (isColor(blueField.getText()) == -1)
				{
					blueField.requestFocus();
				}
			}
			else
			{
				// If nothing was edited, the dialog closes without writing properties or notifying
				// the model.
				if ((redValue != red) || (greenValue != green) || (blueValue != blue))
				{
					int[] RGB;

					// The other half is decoded and repacked with index 0 so it survives, and the
					// edited half is packed with index 0 and OR-ed in; editing the foreground to
					// (10, 20, 30) makes the low 32 bits 0x0A141E = 660510.
					if (bar.equals(fgBar))
					{
						RGB = fromRGB(false, blinkColor);
						long tempColor = toRGB(false, 0, RGB[0], RGB[1], RGB[2]);
						blinkColor = tempColor | toRGB(true, 0, red, green, blue);
					}
					else
					{
						RGB = fromRGB(true, blinkColor);
						long tempColor = toRGB(true, 0, RGB[0], RGB[1], RGB[2]);
						blinkColor = tempColor | toRGB(false, 0, red, green, blue);
					}

					try
					{
						setLongProperty("blinkColor", blinkColor);
						// The mapped type is also written and the model is told mode 2; any
						// failure here is swallowed and the dialog still closes.
						setMappedType(-1080863910568919040L);

						BlinkRemapData data = new BlinkRemapData(model, -1080863910568919040L,
							2, blinkColor, cursorState);

						model.remap(data);
						
					}
					catch (Exception pve)
					{
					}

					dispose();
				}
				else
				{
					dispose();
				}
			}
		}

		/**
		 * Returns the value for text holding an integer from 0 to 255 and -1 otherwise: "42" gives
		 * 42, while "300" and "abc" both give -1.
		 */
		public short isColor(String i)
		{
			int value;
			try
			{
				value = Integer.parseInt(i);
				if (value < 0 || value > 255)
					return (-1);
				else
					return ((short) value);
			}
			catch (Exception e)
			{
				return (-1);
			}
		}

		public void windowOpened(WindowEvent e)
		{}

		public void windowClosing(WindowEvent e)
		{
			dispose();
		}

		public void windowClosed(WindowEvent e)
		{}

		public void windowIconified(WindowEvent e)
		{}

		public void windowDeiconified(WindowEvent e)
		{}

		public void windowActivated(WindowEvent e)
		{}

		public void windowDeactivated(WindowEvent e)
		{}
	} //-- BlinkRGBDialog
}
