/*
 * Fronts the color-remapping panel: it hands nearly every operation to a work object loaded by
 * reflection and keeps a color model that matches the session type. Construction reads the
 * sessionType property and builds the model for it. It then tries to construct the work object
 * from this bean, the properties and that model. The bean also listens to its own property
 * changes, so a new sessionType rebuilds the model and passes it to the work object. When the work
 * object could not be made, the guarded methods return fallbacks such as 0, false, 1 or an empty
 * Properties. Colors can also be set directly: a foreground and a background Color are packed into
 * one long, stored as a property, and pushed to the model as a single mapping.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.beans.HOD.event.ColorRemapListener;
import com.ibm.eNetwork.beans.HOD.event.ScreenMouseEvent;
import com.ibm.eNetwork.beans.HOD.intf.ColorRemapIntf;

import java.awt.Color;
import java.awt.Frame;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.lang.reflect.Constructor;
import java.util.Properties;

public class ColorRemap extends HODPanelBean implements ColorRemapIntf {

	static final long serialVersionUID = 8929267954971959757L;

    private final static String TRACE_NAME = "ColorRemap";//Tracing Object Name
    /**
     * Null when the reflective construction in myInit fails; the guarded methods below then return
     * their fallback value instead of delegating.
     */
    private ColorRemapWorkIntf colorRemapWork = null;
	
    /**
     * Only written by setMigrated and read by isMigrated; nothing else in this class consults it.
     */
    private boolean migrated = false;
	/**
	 * Last session type seen; propertyChange compares new values against it, so a repeated value
	 * does not rebuild the model.
	 */
	private String oldSessionType = null;
    /**
     * Reassigned rather than changed in place when the session type changes, so a caller that kept
     * an earlier getColorRemapModel result still holds the old instance.
     */
    private ColorRemapModel colorRemapModel = null;
	
    /**
     * Property keys; setRemapColor stores a packed color under such a name, and update asks the
     * model to resolve the same name to a category and attribute pair.
     */
    public final static String BASE_NORMAL_UNPROTECTED = "bNU";
    public final static String BASE_INTENSIFIED_UNPROTECTED = "bIU";
    public final static String BASE_NORMAL_PROTECTED = "bNP";
    public final static String BASE_INTENSIFIED_PROTECTED = "bIP";

    public final static String EXT_BG_BLUE = "eBL";
    public final static String EXT_BG_GREEN = "eGN";
    public final static String EXT_BG_PINK = "ePK";
    public final static String EXT_BG_RED = "eRD";
    public final static String EXT_BG_TURQUOISE = "eTQ";
    public final static String EXT_BG_WHITE = "eWT";
    public final static String EXT_BG_YELLOW = "eYW";
    public final static String EXT_BG_DEFAULT_INTENSIFIED = "eDI";
    public final static String EXT_BG_DEFAULT = "eDF";
    public final static String GR_DEFAULT = "gDF";
    public final static String GR_BLUE = "gBL";
    public final static String GR_RED = "gRD";
    public final static String GR_PINK = "gPK";
    public final static String GR_GREEN = "gGR";
    public final static String GR_TURQUOISE = "gTQ";
    public final static String GR_YELLOW = "gYW";
    public final static String GR_WHITE = "gWT";
    public final static String GR_BLACK = "gBK";
    public final static String GR_DARKBLUE = "gDB";
    public final static String GR_ORANGE = "gOG";
    public final static String GR_PURPLE = "gPL";
    public final static String GR_DARKGREEN = "gDG";
    public final static String GR_DARKTURQUOISE = "gDT";
    public final static String GR_MUSTARD = "gMD";
    public final static String GR_GREY = "gGY";
    public final static String GR_BROWN = "gBT";

    public final static String FIELD_GREEN = "fGN";
    public final static String FIELD_WHITE = "fWT";
    public final static String FIELD_RED = "fRD";
    public final static String FIELD_TURQUOISE = "fTQ";
    public final static String FIELD_YELLOW = "fYW";
    public final static String FIELD_PINK = "fPK";
    public final static String FIELD_BLUE = "fBL";

    public final static String BASE_NORMAL = "vtbNU";
    public final static String BASE_BOLD = "vtbBD";
    public final static String BASE_BOLD_UNDERLINE = "vtCABUxx";
    public final static String BASE_BOLD_UNDERLINE_BLINK = "vtCABUBx";
    public final static String BASE_BOLD_UNDERLINE_BLINK_REVERSE = "vtCABUBR";
    public final static String BASE_BOLD_BLINK = "vtCABxBx";
    public final static String BASE_BOLD_BLINK_REVERSE = "vtCABxBR";
    public final static String BASE_BOLD_UNDERLINE_REVERSE = "vtCABUxR";
    public final static String BASE_BOLD_REVERSE = "vtCABxxR";
    public final static String BASE_UNDERLINE = "vtCAxUxx";
    public final static String BASE_UNDERLINE_BLINK = "vtCAxUBx";
    public final static String BASE_UNDERLINE_BLINK_REVERSE = "vtCAxUBR";
    public final static String BASE_UNDERLINE_REVERSE = "vtCAxUxR";
    public final static String BASE_BLINK = "vtCAxxBx";
    public final static String BASE_BLINK_REVERSE = "vtCAxxBR";
    public final static String BASE_REVERSE = "vtCAxxxR";
    public final static String BASE_HISTORY_NORMAL = "vtbHisNU";
    public final static String BASE_HISTORY_BOLD = "vtbHisBD";
    public final static String ANSI_BLACK = "aBK";
    public final static String ANSI_BLUE = "aBL";
    public final static String ANSI_GREEN = "aGN";
    public final static String ANSI_PINK = "aPK";
    public final static String ANSI_RED = "aRD";
    public final static String ANSI_TURQUOISE = "aTQ";
    public final static String ANSI_WHITE = "aWT";
    public final static String ANSI_YELLOW = "aYW";
    public final static String OIA_STATUS = "oSI";
    public final static String OIA_INFORMATION = "oII";
    public final static String OIA_ATTENTION = "oAI";
    public final static String OIA_ERROR = "oEI";
    public final static String OIA_BACKGROUND = "oOB";

    public final static String BACKGROUND_COLOR = "sBG";
    public final static String ACTIVE_FIELD = "actF";
    public final static String ACTIVE_FIELD_PROP = "actFieldHilite";
    public final static String CROSSHAIR_RULER_COLOR = "cRC";
    public final static String COLUMN_SEPARATOR = "cCS";

//------------------------------------------------------------------------------
// Constructors
//------------------------------------------------------------------------------

    public ColorRemap()
	{
		super();
		
		// myInit has to run first because it creates colorRemapWork; the work object's own myInit
		// is called only if that construction succeeded.
		myInit();
        if (colorRemapWork != null) colorRemapWork.myInit();
		
		if (traceLevel >= 2) traceMessage("ColorRemap(): Constructed.");
	}
	
	public ColorRemap(HFrame frame)
	{
		super();
		
		myInit();
		// setFrame only forwards to colorRemapWork, so it must follow myInit, which creates that
		// object.
		setFrame(frame);
        if (colorRemapWork != null) colorRemapWork.myInit();
		
		if (traceLevel >= 2) traceMessage("ColorRemap(Frame f): Constructed.");
	}
	
	public ColorRemap (Properties p)
    	throws PropertyVetoException
	{
		// super(p) runs first; myInit then reads sessionType from the inherited properties field
		// and passes that same object to the work constructor.
		super(p);

		myInit();
        if (colorRemapWork != null) colorRemapWork.myInit();

		if (traceLevel >= 2) traceMessage("ColorRemap(Property) Constructed with properties:"+ properties);
	}

    public void setFrame (Frame frame)
	{
        if (colorRemapWork != null)
        {
            colorRemapWork.setFrame(frame);
        }
		// A null frame is still forwarded; it is only recorded in the trace at level 2 or higher.
		if ((null == frame)  && (traceLevel >=2)) traceMessage("ColorRemap: frame is null from setframe");
	}
	
    public void setDialog(HDialog dialog)
    {
        if (colorRemapWork!= null)
        {
            colorRemapWork.setDialog(dialog);
        }
		if ((null == dialog) && (traceLevel >= 2)) traceMessage("ColorRemap: dialog is null from setdialog");
    }

    public void buildPanel()
         {
         if (null != colorRemapWork)
             {
             colorRemapWork.buildPanel();
             }
         }
     
    protected void init()
    {
    }
    
    protected Properties initDefaults()
    {
        // Returns a new, empty Properties on each call.
        return new Properties();
    }

	private void myInit()
	{
    	// A missing sessionType gives null here, which createColorRemapModel maps to the 3270
    	// model.
    	oldSessionType = properties.getProperty("sessionType");
    
    	colorRemapModel = createColorRemapModel(oldSessionType);
    	// The model gets its back reference to this bean before the work object is handed the
    	// model.
    	colorRemapModel.setColorRemapObject(this);

    	try {
    		// The argument order must match parmTypes exactly, because getConstructor looks up a
    		// constructor taking ColorRemap, Properties and ColorRemapModel in that order.
    		Object args[] = { this, properties, colorRemapModel };
    		Class parmTypes[] = { com.ibm.eNetwork.beans.HOD.ColorRemap.class, java.util.Properties.class, com.ibm.eNetwork.beans.HOD.ColorRemapModel.class };
    		// The work class is loaded by name. If loading or construction throws, the exception
    		// is swallowed and colorRemapWork stays null. Most delegating methods below guard
    		// against that null, but propertyChange and resetFocus do not.
    		Class clazz = Class.forName("com.ibm.eNetwork.beans.HOD.colormap.ColorRemapWork"); 
    		Constructor ctor = clazz.getConstructor(parmTypes);
    		colorRemapWork = (ColorRemapWorkIntf) ctor.newInstance(args); 
    	} catch (Exception e) {
    	}
		// Registers the bean for its own property changes, so a later sessionType change reaches
		// propertyChange; this runs even when the work object failed to load.
		addPropertyChangeListener(this);
	}

///////////////////////////////////////////////////////////////////////////////
//  Create a model
///////////////////////////////////////////////////////////////////////////////
    public static  ColorRemapModel createColorRemapModel(String oldSessionType)
	{
		// Chooses the model by session type code: null, "1", "4" or "5" give ColorRemapModel3270,
		// "2" or "6" give ColorRemapModel5250, and "3" gives ColorRemapModelVT; any other string
		// leaves the result null. For example, "6" returns a 5250 model.
		ColorRemapModel colorRemapModel = null;

		// A fresh Environment is created on each call and handed to whichever model is built.
		Environment env = Environment.createEnvironment();
		
	    if(oldSessionType == null)
        		        colorRemapModel = new ColorRemapModel3270(env);
	    else if(oldSessionType.equals("1") || oldSessionType.equals("4")
	                    || oldSessionType.equals("5"))
	                colorRemapModel = new ColorRemapModel3270(env);
	    else if(oldSessionType.equals("2") || oldSessionType.equals("6"))
	                colorRemapModel = new ColorRemapModel5250(env);
	    else if(oldSessionType.equals("3"))
	                colorRemapModel = new ColorRemapModelVT(env);
            
	    return colorRemapModel;
	}

   
    public void addColorRemapListener(ColorRemapListener p)
    {
        if (colorRemapWork != null)
        {
            colorRemapWork.addColorRemapListener(p);
        }
    }

    public void removeColorRemapListener(ColorRemapListener p)
    {
        if (colorRemapWork != null)
        {
            colorRemapWork.removeColorRemapListener(p);
        }
    }

    public void propertyChange(PropertyChangeEvent evt)
	{
		String propName = evt.getPropertyName();
		
		// Only sessionType is acted on; every other property change, including those from
		// setLongProperty, is ignored here.
		if(propName.equals("sessionType"))
		{
			String newSessionType = (String)evt.getNewValue();
			// Setting the same session type again leaves both the model and the work object
			// untouched.
			if(!newSessionType.equals(oldSessionType))
			{
				oldSessionType = newSessionType;

              // The new model is assigned before changeModel, so getColorRemapModel already
              // returns it while the work object switches over.
              colorRemapModel = createColorRemapModel(newSessionType);

              // Call back to the work class to change its model.
              colorRemapWork.changeModel(colorRemapModel);
			}
		}
	}

	public ColorRemapModel getColorRemapModel() {
        return colorRemapModel;
    }

	public  Properties getCurProperties()
    	{
		// Returns the live properties object, not a copy, so a caller's edits show up in the bean.
		return properties;
    	}

    public boolean isModified()
    {
        boolean retval = false;
        if (null != colorRemapWork)
        {
            retval = colorRemapWork.isModified();
        }
        return retval;
    }

    public long getElementValue(int category, short attribute)
    {
        // Falls back to 0 without a work object; update uses this result as the color value it
        // adds to the mapping.
        long retval = 0;
        if (null != colorRemapWork)
        {
            retval = colorRemapWork.getElementValue(category, attribute);
        }
        return retval;
    }

    public long getMappedType()
    {
        long retval = 0;
        if (null != colorRemapWork)
        {
            retval = colorRemapWork.getMappedType();
        }
        return retval;
    }
 
    public void mouseEvent(com.ibm.eNetwork.beans.HOD.event.ScreenMouseEvent e)
    {
        if (null != colorRemapWork)
            colorRemapWork.mouseEvent(e);
        return;
    }

    public int checkColorConflict()
    {
        // Without a work object there is nothing to check, and 1 is returned.
        if (null != colorRemapWork)
            return colorRemapWork.checkColorConflict();
        else
            return 1;
    }

    public void accept()
    {
        if (null != colorRemapWork)
            colorRemapWork.accept();
        return;
    }


    public void cancel()
    {
        if (null != colorRemapWork)
            colorRemapWork.cancel();
        return;
    }

    public void undo()
    {
        if (null != colorRemapWork)
            colorRemapWork.undo();
        return;
    }

    public void reset()
    {
        if (null != colorRemapWork)
            colorRemapWork.reset();
        return;
    }

    public String getTraceName()
    {
        return TRACE_NAME;
    }
    
    public void traceMessage(String s)
    {
        super.traceMessage(s);
    }
    public int getTraceLevel()
    {
    	return this.traceLevel;
    }
    
    public int getIntegerProperty(String s)
    {
    	return super.getIntegerProperty(s);
    }
    
    public boolean setIntegerProperty(String s, int newval) throws PropertyVetoException
    {
    	return super.setIntegerProperty(s,newval);
    }

    public Object getEventSrc()
    {
    	return eventSrc;
    }

    public boolean setLongProperty(String s, long newval) throws PropertyVetoException
    {
        // Stores the long as a decimal string, which getLongProperty parses back; for example, 255
        // is stored as "255".
        return setProperty(s, String.valueOf(newval));
    }

    public long getLongProperty(String name)
    {
        // Parses the stored string as a decimal long, so a value written by setLongProperty comes
        // back exactly.
        return (new Long(getProperty(name))).longValue();
    }

    public boolean setProp(String s, String newval) throws PropertyVetoException
    {	
    	return setProperty(s,newval);
    }
    
    public  String getProp(String s)
    {
    	return getProperty(s);
    }
    
    public void setMigrated(boolean flag)
    {
    	this.migrated = flag;
    }
    
    public boolean isMigrated()
    {
    	return migrated;	
    }

    public void setCurProperties(Properties p)
    {
		// Replaces the reference this bean holds, whereas clearAllProperties empties the existing
		// object in place.
		properties = p;
    }

   public void clearAllProperties()
   {
      if (null != properties)
      {
         properties.clear();
      }
   }

    private static long toFgBgColor(int fgColor, int bgColor)
    {
        // Background goes in the high 32 bits and foreground in the low bits; RGB values fit in 24
        // bits, so the int is never negative. Example: fg 0xFF0000 (16711680) and bg 0x0000FF
        // (255) give 255 × 4294967296 + 16711680 = 1095233372160.
        return (((long)bgColor) << 32) + fgColor;
    }

    private static int toRGB(Color c)
    {
        // Builds 0xRRGGBB from the three channels and drops alpha; for example, Color(18, 52, 86)
        // gives 18×65536 + 52×256 + 86 = 1193046.
        return (c.getRed() << 16) + (c.getGreen() << 8) + (c.getBlue() << 0);
    }

    public static String getColorString(Color fg, Color bg)
    {
        // Decimal form of the packed long; pure red on pure blue yields "1095233372160".
        return String.valueOf(toFgBgColor(toRGB(fg), toRGB(bg)));
    }

    private void update(String name)
    {
        ColorRemapModel md = getColorRemapModel();
        // Starts a request with no mappings; the Vector is created by the addMapping call below.
        ColorRemapData data = new ColorRemapData(md, 0xF200000000000000L);

        int[] catAtt = md.getCategoryAndAttribute(name);
        // The model is remapped only when the name resolves to a non-negative category and
        // attribute; otherwise the stored property stays without any model update.
        if (catAtt[0] >= 0 && catAtt[1] >= 0) {
                // The color comes from the work object's element value (0 if there is none), not
                // from the packed value just stored.
                long element = getElementValue(catAtt[0], (short) catAtt[1]);
            data.addMapping(catAtt[0], catAtt[1], element);
                md.remap(data);
        }
    }
    public void setRemapColor(String blank, Color fgColor, Color bgColor)
            throws PropertyVetoException
    {
        // Converts each Color to 24-bit RGB and delegates to the int overload.
        setRemapColor(blank, toRGB(fgColor), toRGB(bgColor));
    }
    
    private void setRemapColor(String name, int fgColor, int bgColor)
            throws PropertyVetoException
    {
        // The property is written first and the model update follows; if setLongProperty throws a
        // veto, update is skipped.
        setLongProperty(name, toFgBgColor(fgColor, bgColor));
        update(name);
    }

	public void resetFocus() {
        colorRemapWork.resetFocus();

	}

    public void colorimport(Properties props) {
    	if (null != colorRemapWork)
    	{
    		colorRemapWork.colorimport(props);
    	}
	}

    public void cancelimport() {
    	if (null != colorRemapWork)
    	{
    		colorRemapWork.cancelimport();
    	}
	}

    public boolean CheckcolorChanged() {
        if (null != colorRemapWork)
        {
            return colorRemapWork.CheckcolorChanged();
        }
        return false;
    }

    public void export() {
    	if (null != colorRemapWork)
    	{
    		colorRemapWork.export();
    	}		
	}

    public Properties getRemapColors()
    {
        Properties props = new Properties();
        if (null != colorRemapWork)
        {
            // With a work object, the result is whatever getChangedColors returns; without one,
            // the caller gets the empty Properties made above.
            props = colorRemapWork.getChangedColors();
        }
        return props;
    }

    public void setRemapColors(Properties props)
    {
        if (null != colorRemapWork)
        {
            // Colors are reset before the import, so the imported props apply on top of whatever
            // resetColors leaves, not on top of earlier edits.
            colorRemapWork.resetColors();
            colorRemapWork.colorimport(props);
        }        
    }
}
