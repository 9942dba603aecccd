/*
 * A panel bean that hands its blink-remap behaviour to a worker object. The worker's class is
 * loaded by name and built with this panel, the properties and the model. Each constructor builds
 * the worker in myInit and then calls the worker's own myInit, so the worker sees this panel's
 * properties from the start. accept, cancel, reset and setFrame check for a missing worker. The
 * blink and cursor getters and resetFocus call it unguarded, so they throw NullPointerException if
 * loading failed. Long properties are stored as decimal strings through the inherited string
 * property methods.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.common.gui.HCheckbox;
import com.ibm.eNetwork.HOD.common.gui.HFrame;

import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyVetoException;
import java.lang.reflect.Constructor;
import java.util.Properties;

import javax.swing.SwingUtilities;

public class BlinkRemap extends HODPanelBean
{
    private static final String TRACE_NAME = "BlinkRemap";
    private BlinkRemapWorkIntf blinkRemapWork;

    public BlinkRemap(BlinkRemapModel model)
    {
	super();
	blinkRemapWork = null;
	myInit(model);
	blinkRemapWork.myInit();
	if(traceLevel >= 2)
	   traceMessage("BlinkRemap(): Constructed.");
    }

    public BlinkRemap(HFrame f,BlinkRemapModel model)
    {
	super();
	blinkRemapWork = null;
	myInit(model);
	// The frame reaches the worker before the worker's myInit runs, so that initialisation already
	// has it.
	setFrame(f);
	blinkRemapWork.myInit();
	if(traceLevel >= 2)
	   traceMessage("BlinkRemap(Frame f): Constructed.");
    }

    public void setFrame(Frame f)
    {
	if(blinkRemapWork != null)
	   blinkRemapWork.setFrame(f);
    }

    public BlinkRemap(Properties properties,BlinkRemapModel model)throws PropertyVetoException
    {
	// The superclass stores the given properties first, so myInit passes them to the worker.
	super(properties);
	blinkRemapWork = null;
	myInit(model);
	blinkRemapWork.myInit();
	if(traceLevel >= 2)
	   traceMessage("BlinkRemap(Property) Constructed with properties:" + this.properties);
    }


    protected void init()
    {
    }

    protected Properties initDefaults()
    {
	return new Properties();
    }

    /**
     * Looks up the worker's public constructor taking (BlinkRemap, Properties, BlinkRemapModel)
     * and invokes it. Any failure, such as a missing class or constructor, is printed and leaves
     * blinkRemapWork null.
     */
    private void myInit(BlinkRemapModel model)
    {
       try
       {
	  Object args[] = {this, properties, model};
	  Class cArgs[] = {BlinkRemap.class, Properties.class, BlinkRemapModel.class};
	  Constructor cons = null;
	  Class c = Class.forName("com.ibm.eNetwork.beans.HOD.colormap.BlinkRemapWork");
	  cons = c.getConstructor(cArgs);
	  blinkRemapWork = (BlinkRemapWorkIntf) cons.newInstance(args);
       }
       catch(Exception e)
       {
	   System.out.println("KeyRemap::myInit failed " + e);
       }
    }

    public int getBlinkState()
    {
	return( blinkRemapWork.getBlinkState() );
    }

    public long getBlinkColor()
    {
        return( blinkRemapWork.getBlinkColor() );
    }

    public boolean getCursorState()
    {
        return( blinkRemapWork.getCursorState() );
    }

    public boolean setLongProperty(String name, long value)throws PropertyVetoException
    {
       // Stores the value as text, so 255 becomes "255".
       return (setProperty(name, String.valueOf(value)));
    }

    public long getLongProperty(String name)
    {
       // Parses the stored text back, so "255" gives 255. A value that is not a decimal long
       // throws NumberFormatException.
       return(Long.valueOf(getProperty(name)).longValue());
    }

    public void accept()
    {
        if(blinkRemapWork != null)
	   blinkRemapWork.accept();
    }

    public void cancel() 
    {
        if(blinkRemapWork != null)
	    blinkRemapWork.cancel();
    }

    public void reset()
    {
	if(blinkRemapWork != null)
	    blinkRemapWork.reset();
    }

    public String getTraceName()
    {
	return TRACE_NAME;
    }

    public Properties getCurProperties()
    {
	return(properties);
    }

    public int getIntegerProperty(String name)
    {
       return(super.getIntegerProperty(name));
    }

    public boolean setIntegerProperty(String name, int value)throws PropertyVetoException
    {
       return (super.setIntegerProperty(name, value));
    }

    public boolean getBooleanProperty(String name)
    {
       return(super.getBooleanProperty(name));
    }

    public boolean setBooleanProperty(String name, boolean value)throws PropertyVetoException
    {
       return (super.setBooleanProperty(name, value));
    }

    public Object getEventSrc()
    {
        return(eventSrc);
    }

    public void setCurProperties(Properties p)
    {
        // Keeps the caller's Properties object itself, so later changes to either side are shared.
        properties = p;
    }

    public void clearAllProperties()
    {
        if(properties != null)
            properties.clear();
    }

    public void resetFocus()
    {
        // Not null-guarded, unlike accept, cancel and reset.
        blinkRemapWork.resetFocus();
    }
    /**
     * Toggles the Cursor Blink checkbox, stores its state and notifies its listeners.
     */

    public void toggleCursorBlink(final Config config)
    {
        // The work runs later on the Swing event thread, so the change is not visible when this
        // method returns.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                try {
                    // Depends on the layout: this panel's first child must be a Container whose
                    // first child is the checkbox. A NullPointerException along the way is
                    // swallowed, and the toggle is then skipped.
                    HCheckbox cb = (HCheckbox) ((Container) BlinkRemap.this.getComponent(0)).getComponent(0);
                    cb.setState(!cb.getState());
                    // Saves the new state as "true" or "false" under the BlinkRemap section, key
                    // blinkCursor.
                    config.putProperty("BlinkRemap", "blinkCursor", Boolean.toString(cb.getState()));
                    /* Now call the callback */

                    ItemEvent e = new ItemEvent(cb, -1, cb, ItemEvent.SELECTED);

                    // The listeners are called directly with an event whose id is -1 and whose
                    // change is SELECTED in both directions. Listeners must therefore read the
                    // checkbox itself to learn the new state.
                    for (ItemListener it : cb.getItemListeners()) {
                        it.itemStateChanged(e);
                    }

                    // Commits the toggled state through the worker, after the listeners have
                    // reacted.
                    accept();
                }
                catch (NullPointerException npe) {}
            }
        });
    }
}
