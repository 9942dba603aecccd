package com.ibm.iaccess.plugins.db;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsAbstractSavable;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.exception.AcsCorruptedSavableException;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJFrame;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;

/**
 * This class is used for persisting the display settings of the database explorer
 * windows.  It is based on AcsAbstractSavable, which persists local and global settings.
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class DisplaySettings extends AcsAbstractSavable
{
	private static final String LOCATION_X = "x-loc"; //$NON-NLS-1$
	private static final String LOCATION_Y = "y-loc"; //$NON-NLS-1$
	private static final String HEIGHT = "height"; //$NON-NLS-1$
	private static final String WIDTH = "width"; //$NON-NLS-1$
	private static final String EXTENDED_STATE = "extended-state"; //$NON-NLS-1$

	// Default and minimum frame sizes, fixed per instance.
	
	private final int DEFAULT_WIDTH;
	private final int DEFAULT_HEIGHT;
	
	private final int MINIMUM_WIDTH;
	private final int MINIMUM_HEIGHT;

	private final String m_key;

	/**
	 * Default constructor
	 */
	public DisplaySettings()
	{
		super();
		// The no-argument constructor uses an empty key and does not restore saved values.
		m_key = ""; //$NON-NLS-1$
		DEFAULT_WIDTH = 800;
		DEFAULT_HEIGHT = 600;
		MINIMUM_WIDTH = 800;
		MINIMUM_HEIGHT = 600;
	}

	/**
	 * General constructor
	 * @param frameClass the frame class whose simple name identifies the settings
	 */
	public DisplaySettings(Class<? extends AcsJFrame> frameClass, int defaultWidth, int defaultHeight, int minimumWidth, int minimumHeight)
	{
		super();
		m_key = frameClass.getSimpleName();
		DEFAULT_WIDTH = defaultWidth;
		DEFAULT_HEIGHT = defaultHeight;
		MINIMUM_WIDTH = minimumWidth;
		MINIMUM_HEIGHT = minimumHeight;
		// Runs only after the defaults and minimums are assigned.
		initialize();
	}

	private void initialize()
	{
		DisplaySettings restoredSettings = (DisplaySettings)
			AcsEnvironment.getEnvironment().getSettingsManager().getSavableNoException(this.getClass(), m_key);

		if (restoredSettings != null)
		{
			// Values loaded earlier under the same class name and key are merged into this
			// instance.
			addSettings(restoredSettings.getSettings(), true);
		}
	}

	@Override
	public void save()
	{
		// A failed save is logged and not rethrown, so closing a window never fails because of
		// settings.
		try
		{
			AcsLogUtil.logFine("Saving display settings: " + m_key); //$NON-NLS-1$
			super.save();
		}
		catch (Exception e)
		{
			AcsLogUtil.logSevere(e);
			AcsLogUtil.logConfig("Failed to save display settings: " + m_key); //$NON-NLS-1$
		}
	}

	public void save(AcsJFrame frame)
	{
		// setSize clamps the size up to the minimum before storing it.
		setSize(frame.getSize());

		int state = frame.getExtendedState();

		// If the frame is minimized, set the value so that we unminimize it
		if ((state & Frame.ICONIFIED) != 0)
			state &= ~Frame.ICONIFIED;

		setExtendedState(state);
		setLocation(frame.getLocation());
		save();
	}

	public void applyTo(AcsJFrame frame)
	{
		AcsLogUtil.logFine("Applying saved display settings: " + m_key); //$NON-NLS-1$
		
		// The saved location is not applied here; callers read getLocation separately.
		AcsGuiUtils.setBothSizes(frame, getSize());
		
		frame.setMinimumSize(getMinimumSize());
		frame.setExtendedState(getExtendedState());
	}

	private void setSize(Dimension value)
	{
		// Example: with a minimum of 800x600, a saved 640x700 is stored as 800x700.
		setIntValue(DisplaySettings.WIDTH, (value.width < MINIMUM_WIDTH) ? MINIMUM_WIDTH : value.width);
		setIntValue(DisplaySettings.HEIGHT, (value.height < MINIMUM_HEIGHT) ? MINIMUM_HEIGHT : value.height);
	}

	private Dimension getSize()
	{
		return new Dimension(getIntValue(DisplaySettings.WIDTH, DEFAULT_WIDTH), getIntValue(DisplaySettings.HEIGHT, DEFAULT_HEIGHT));
	}

	private Dimension getMinimumSize()
	{
		return new Dimension(MINIMUM_WIDTH, MINIMUM_HEIGHT);
	}

	private void setExtendedState(int value)
	{
		setIntValue(DisplaySettings.EXTENDED_STATE, value);
	}

	private int getExtendedState()
	{
		return getIntValue(DisplaySettings.EXTENDED_STATE, Frame.NORMAL);
	}
	
	private void setLocation(Point value)
	{
		setIntValue(DisplaySettings.LOCATION_X, value.x);
		setIntValue(DisplaySettings.LOCATION_Y, value.y);
	}

	public Point getLocation()
	{
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();
		// Centres the frame on the primary screen; for example a 1920x1080 screen and an 800x600
		// frame give 560,240.
		int defaultX = screenSize.width / 2 - frameSize.width / 2;
		int defaultY = screenSize.height / 2 - frameSize.height / 2;
		Point result = new Point(getIntValue(DisplaySettings.LOCATION_X, defaultX), getIntValue(DisplaySettings.LOCATION_Y, defaultY));
		// A saved position that no longer touches any screen, for example after a monitor is
		// unplugged, falls back to the centred default.
		if (!DisplaySettings.isOnVirtualDesktop(new Rectangle(result.x, result.y, frameSize.width, frameSize.height)))
			result = new Point(defaultX, defaultY);
		return result;
	}

	/**
	 * Gets the bounds of the virtual desktop.
	 * @return a non-null {@link Rectangle}
	 */
	public static Rectangle getVirtualDesktopBounds()
	{
		// Starts from an empty rectangle at 0,0, so the union always includes the origin.
		Rectangle result = new Rectangle();

		GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
		GraphicsDevice[] gs = ge.getScreenDevices();
		for ( GraphicsDevice gd : gs )
		{
			GraphicsConfiguration[] gc = gd.getConfigurations();
			for ( GraphicsConfiguration elem : gc )
			{
				result = result.union(elem.getBounds());
			}
		}
		return result;
	}

	/**
	 * Tests whether the given {@link Rectangle} intersects the virtual desktop, but
	 * not whether it intersects only a single screen.
	 * @param r - may be null
	 * @return true if the window intersects the virtual desktop, but not necessarily any screen individually
	 */
	public static boolean isOnVirtualDesktop(Rectangle r)
	{
		if ( r == null )
		{
			return false;
		}
		// Any overlap counts, even a single pixel or a window lying in the gap between two
		// non-adjacent screens.
		return r.intersects(getVirtualDesktopBounds());
	}

	/** @see com.ibm.iaccess.base.AcsAbstractSavable#getUniqueKey() */
	@Override
	public String getUniqueKey()
	{
		// The frame class's simple name, so two frame classes with the same simple name share
		// settings.
		return m_key;
	}

	/** @see com.ibm.iaccess.base.AcsAbstractSavable#prepareForSave() */
	@Override
	public void prepareForSave() { }

	/** @see com.ibm.iaccess.base.AcsAbstractSavable#restoreBegin() */
	@Override
	public void restoreBegin() { }

	/** @see com.ibm.iaccess.base.AcsAbstractSavable#restoreDone(java.lang.String) */
	@Override
	public void restoreDone(String aLocale) throws AcsCorruptedSavableException { }
}
