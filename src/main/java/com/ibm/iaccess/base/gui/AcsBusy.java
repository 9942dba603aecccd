package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsDaemonThread;
import com.ibm.iaccess.base.AcsLogUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;

/**
	An AcsBusy object that is a JPanel containing an animated busy icon
	and an optional stop button.
*/
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsBusy extends AcsInsetPanel implements Runnable, ActionListener
{
	private static final long serialVersionUID = 1L;
	
	/**
		Event ID when animation is started.
	*/
	public static final String ACTION_EVENT_START = "ACTION_EVENT_START"; //$NON-NLS-1$

	/**
		Event ID when animation is stopped.
		Note that animations can be stopped due to either
		the user clicking the stop button or a call from the program.
	*/
	public static final String ACTION_EVENT_STOP = "ACTION_EVENT_STOP"; //$NON-NLS-1$

	private ActionListener listener = null;
	private Component component = null;
	private Thread animation = null;
	/**
	 * Exactly 8 frames; run() wraps the index at images.length.
	 */
	private final ImageIcon images[];
	private final ImageIcon stopImage;
	/**
	 * Stays null until setBackground is called, so the label and button start with no icon.
	 */
	private ImageIcon emptyImage;
	private final JLabel label;
	private final JButton stop;
	/**
	 * Frame index for run(); -1 ends the loop, and startAnimation resets it to 0.
	 */
	private int offset;
	/**
	 * 0 is also the RGB of fully transparent black, so that background color gives no image.
	 */
	private int rgb = 0;
	private final EmptyBorder labelBorderSolo;
	private final EmptyBorder labelBorderWithButton;
	private boolean isStopVisible;

	/**
		Creates a busy icon.
		Icons 1.png thru 8.png are loaded in the constructor.
	*/
	public AcsBusy()
	{
		super(0,0,0,0);
		images = new ImageIcon[8];
		for (int i = 1; i <= 8; i++)
		{
			try
			{
				// A frame that fails to load becomes an empty icon, so the cycle keeps 8 slots.
				images[i-1] = new ImageIcon(com.ibm.iaccess.base.AcsJarAccessor.getResource("mrm_resources/icons/" + Integer.toString(i) + ".png"));
			}
			catch(Throwable t)
			{
				images[i-1] = new ImageIcon();
			}
		}

		setLayout(new BorderLayout());
		label = new JLabel(emptyImage);
		labelBorderSolo = new EmptyBorder(5,5,5,5);
		labelBorderWithButton = new EmptyBorder(5,5,5,0);
		label.setBorder(labelBorderSolo);
		add(label, BorderLayout.CENTER);

		stopImage = com.ibm.iaccess.base.AcsJarAccessor.getIconFromMrmResourcesIcons("ping_canceled.gif");
		stop = new JButton(emptyImage);
		stop.addActionListener(this);
		stop.setBorder(new EmptyBorder(5,5,5,5));
		stop.setContentAreaFilled(false);
		stop.setFocusPainted(true);
		isStopVisible = false;
	}

	/**
		Constructs an AcsBusy icon with an associated component.
		The component will be used to receive ACTION_EVENT_START
		and ACTION_EVENT_STOP events.
		@param _component
	*/
	public AcsBusy(Component _component)
	{
		this(_component, null);
	}

	/**
		Constructs an AcsBusy icon with an associated ActionListener.
		Action events from sources other than the stop button are
		passed to the listener while the animation runs.
		@param _l 	The action listener.
	*/
	public AcsBusy(ActionListener _l)
	{
		this(null, _l);
	}

	/**
		Constructs an AcsBusy icon with an associated component
		and an optional ActionListener.
		@param _component
		@param _l 	The action listener.
	*/
	public AcsBusy(Component _component, ActionListener _l)
	{
		this();
		component = _component;
		listener = _l;
	}

	/**
		Sets the underlying color image based on the passed indicated color.
		@param _background
	*/
	private void initEmptyImage(Color _background)
	{
		try
		{
			int rgb = _background.getRGB();
			if (this.rgb == rgb)
				return;

			this.rgb = rgb;
			BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
			for (int i = 0; i < 16; i++)
			{
				for (int j = 0; j < 16; j++)
				{
					image.setRGB(i, j, this.rgb);
				}
			}
			if (emptyImage == null)
			{
				emptyImage = new ImageIcon();
			}
			emptyImage.setImage(image);
		}
		catch (Throwable t)
		{
			AcsLogUtil.logSevere(t);
		}
	}

	/**
		Retrieves the stop button.
		@return The stop button.
	*/
	public JButton getButton()
	{
		return stop;
	}

	/**
		Changes the state of the Acs Busy so that it display a
		stop button which when pressed will stop the animation,
		or does not display a stop button.
		@param _stopActive	true if the stop button should be active, false otherwise.
	*/
	public void setStopButtonActive(boolean _stopActive)
	{
		isStopVisible = _stopActive;
		if (isStopVisible)
		{
			label.setBorder(labelBorderWithButton);
			// Unlike the removal branch, no validate() follows, so the button may not appear until
			// the next layout.
			add(stop, BorderLayout.LINE_END);
		}
		else
		{
			label.setBorder(labelBorderSolo);
			remove(stop);
			validate();
		}
	}

	/**
		Indicates if the animation is running.
		@return True if the animation is running.
	*/
	public boolean isActive()
	{
		return animation != null;
	}

	/**
		Starts the animation.  If the stop button is visible,
		this method sends an ACTION_EVENT_START
		action event if there is a component that can receive it.
	*/
	public void startAnimation()
	{
		try
		{
			if (animation == null)
			{
				// Reuses the thread while it is still set; stopAnimation clears it so the next
				// start makes a new one.
				animation = new AcsDaemonThread(this, AcsBusy.class.getSimpleName() + "-");
			}

			offset = 0;
			if (isStopVisible)
			{
				stop.setIcon(stopImage);
				if (component != null && component instanceof ActionListener)
				{
					((ActionListener)component).actionPerformed(new ActionEvent(stop, ActionEvent.ACTION_PERFORMED, ACTION_EVENT_START));
				}
			}

			// A thread can only be started once.
			if (animation.getState().equals(Thread.State.NEW))
			{
				if (component != null)
				{
					component.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				}
				animation.start();
			}
		}
		catch (Throwable t)
		{
			AcsLogUtil.logSevere(t);
		}
	}

	/**
		Stops the animation.
		If a component was defined during construction and it
		implements ActionListener, then an ACTION_EVENT_STOP
		event is fired off to the associated component.
	*/
	public void stopAnimation()
	{
		try
		{
			// Setting -1 ends the run() loop within one 100 ms sleep, although the thread is not
			// interrupted.
			offset = -1;
			label.setIcon(emptyImage);
			if (isStopVisible)
			{
				stop.setIcon(emptyImage);
				if (component != null && component instanceof ActionListener)
				{
					((ActionListener)component).actionPerformed(new ActionEvent(stop, ActionEvent.ACTION_PERFORMED, ACTION_EVENT_STOP));
				}
			}
			if (animation != null)
			{
				animation = null;
			}
		}
		catch (Throwable t)
		{
			AcsLogUtil.logSevere(t);
		}
		finally
		{
			if (component != null)
			{
				component.setCursor(Cursor.getDefaultCursor());
			}
		}
	}

	/**
		Overridden method that rebuilds the empty image shown when
		the indicator is stopped, using the new background color.
	*/
	@Override
	public void setBackground(Color bg)
	{
		super.setBackground(bg);
		if (rgb != bg.getRGB())
		{
			initEmptyImage(bg);
		}
	}

	/**
		Runs on the animation thread and cycles through the images
		until the animation is stopped.
	*/
	@Override
	public void run()
	{
		while(offset >= 0)
		{
			if (offset == images.length)
			{
				offset = 0;
			}
			// Runs off the event thread; the label icon is set from the animation thread.
			label.setIcon(images[offset++]);
			try
			{
				// 100 ms per frame, so one cycle of 8 frames takes about 0.8 s.
				Thread.sleep(100);
			}
			catch(Throwable t)
			{
			}
		}
	}

	/**
		Method not meant to be called by external programs.
	*/
	@Override
	public void actionPerformed(ActionEvent _e)
	{
		if (_e.getSource().equals(stop))
		{
			stopAnimation();
		}
		else if (listener != null)
		{
			// Runs the animation only around this listener call, and only when none was already
			// running, so an outer animation is not stopped.
			boolean localStart = !isActive();
			try
			{
				if (localStart)
				{
					startAnimation();
				}
				listener.actionPerformed(_e);
			}
			finally
			{
				if (localStart)
				{
					stopAnimation();
				}
			}
		}
	}
}
