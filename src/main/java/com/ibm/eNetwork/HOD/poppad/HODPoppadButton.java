/*
 * A pop-up keypad button that stores one action string and derives its text, accessible
 * description and tooltip from it. The action string is a plain key function, a custom function
 * that may carry an encoded label, or a macro with an encoded name, an optional parameter and a
 * location. The static initializer inspects a default HButton once to decide whether buttons keep
 * the look-and-feel border or switch to BasicButtonUI with an explicit compound border. Every
 * action setter ends in setPadAction(String), which toggles the action listener for dead keys and
 * refreshes the labels. The border-color setters remember the last shadow and highlight, so
 * changing one later keeps the other.
 */
package com.ibm.eNetwork.HOD.poppad;

import com.ibm.eNetwork.HOD.acs.AcsTheme;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.beans.HOD.keyremap.Data;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionListener;

import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.basic.BasicBorders;
import javax.swing.plaf.basic.BasicButtonUI;

public class HODPoppadButton extends HButton
{
    private static String MACRO_NAME_PREFIX = "macro ";
    private static String MACRO_PARAMETER_DELIMITER = "[";
    private static String MACRO_PARAMETER_CLOSING = "]";
    private static String MACRO_LOCATION_DELIMITER = "@";
    private static String CUSTOM_FUNCTION_PREFIX = "__cf_";
    private static int MACRO_NAME_PREFIX_LENGTH = MACRO_NAME_PREFIX.length();
    private static int CUSTOM_FUNCTION_PREFIX_LENGTH = CUSTOM_FUNCTION_PREFIX.length();
    private static String CUSTOM_FUNCTION_LABEL_DELIMITER = "?";
    private static String DEFAULT_LABEL = " ";
    private static String DEFAULT_MACRO_NAME = "";
    private static String LABEL_PREFIX = "POPPAD_";

    private String padAction;
    private boolean disableDeadKeys;
    private ActionListener al;
    private Data data;
    private HODPoppad popPad;
    private Color shadow;
    private Color highlight;
    private boolean actionListenerAdded;

	private int pad;
	private int row;
	private int col;
    
    // class names checked to detect the default compound button border
    private static final String COMPOUND_BORDER_UI_RESOURCE_CLS_NAME =
        "javax.swing.plaf.BorderUIResource$CompoundBorderUIResource";
    private static final String BASIC_BORDERS_MARGIN_BORDER_CLS_NAME =
        "javax.swing.plaf.basic.BasicBorders$MarginBorder";
    private static final String BASIC_BORDERS_BUTTON_BORDER_CLS_NAME =
        "javax.swing.plaf.basic.BasicBorders$ButtonBorder";

    private static final String BUTTON_SHADOW = "Button.shadow";
    private static final String BUTTON_DARKSHADOW = "Button.darkShadow";
    private static final String BUTTON_HIGHLIGHT = "Button.highlight";
    private static final String BUTTON_LIGHT = "Button.light";

    private static final String SAMPLE_BUTTON_TEXT = "WWWWWWWW";

    /**
     * This is true only when the default HButton border is a CompoundBorderUIResource with a
     * ButtonBorder outside and a MarginBorder inside; every instance then keeps its look-and-feel
     * UI.
     */
    private static boolean borderColorRemapEnabled = false;

    /**
     * These are filled from UIManager in the static block, with AWT gray tones as fallbacks, so
     * they are never null when a border is built.
     */
    private static Color defaultShadow;
    private static Color defaultDarkShadow;
    private static Color defaultHighlight;
    private static Color defaultLightHighlight;
    private static Color defaultButtonBackground;
    /**
     * Every button is given the preferred size of a button labelled "WWWWWWWW", so the pad grid
     * stays uniform whatever the labels are.
     */
    private static Dimension preferredSize;

    static
    {
        // This probe button is created once, when the class loads; its background and border serve
        // as the reference for all pads.
        HButton button = new HButton();
        defaultButtonBackground = button.getBackground();

        Border border = button.getBorder();

        // The exact class name is compared, so subclasses of these border classes do not count as
        // the default; instanceof only guards the cast.
        if (COMPOUND_BORDER_UI_RESOURCE_CLS_NAME.equals(border.getClass().getName())
            && border instanceof CompoundBorder)
        {
            CompoundBorder compoundBorder = (CompoundBorder)border;
            String innerBorderClsName = compoundBorder.getInsideBorder().getClass().getName();
            String outerBorderClsName = compoundBorder.getOutsideBorder().getClass().getName();

            if (BASIC_BORDERS_MARGIN_BORDER_CLS_NAME.equals(innerBorderClsName)
                && BASIC_BORDERS_BUTTON_BORDER_CLS_NAME.equals(outerBorderClsName))
            {
                borderColorRemapEnabled = true;
            }
        }

        UIDefaults uiDefaults = UIManager.getDefaults();
        defaultShadow = uiDefaults.getColor(BUTTON_SHADOW);
        defaultDarkShadow = uiDefaults.getColor(BUTTON_DARKSHADOW);
        defaultHighlight = uiDefaults.getColor(BUTTON_HIGHLIGHT);
        defaultLightHighlight = uiDefaults.getColor(BUTTON_LIGHT);

        // The look and feel may not define these keys, and getNewBorder and the single-color
        // setters need non-null colors.
        if (defaultShadow == null)
        {
            defaultShadow = Color.gray;
        }
        if (defaultDarkShadow == null)
        {
            defaultDarkShadow = Color.darkGray;
        }
        if (defaultHighlight == null)
        {
            defaultHighlight = Color.lightGray;
        }
        if (defaultLightHighlight == null)
        {
            defaultLightHighlight = Color.white;
        }

        HButton standardButton = new HButton(SAMPLE_BUTTON_TEXT);
        preferredSize = standardButton.getPreferredSize();
    }

    static Color getDefaultButtonBackground()
    {
        return defaultButtonBackground;
    }

    /**
     * Returns a new border on each call, with the same structure the static check looks for, built
     * from the default colors.
     */
    static Border getNewBorder()
    {
        return new BorderUIResource.CompoundBorderUIResource(
                    new BasicBorders.ButtonBorder(defaultShadow, defaultDarkShadow,
                                                  defaultHighlight, defaultLightHighlight),
                    new BasicBorders.MarginBorder());
    }

    static boolean isCustomFunction(String function)
    {
        return ((function != null) && function.startsWith(CUSTOM_FUNCTION_PREFIX));
    }

    /**
     * For a labelled custom function, returns the decoded text before "?", for example "__cf_X?Y"
     * gives decode("__cf_X"). Unlabelled custom functions and all other actions come back
     * unchanged and undecoded.
     */
    static String getCustomFunction(String padAction)
    {
        if (isCustomFunction(padAction)) // strip the label
        {
            int labelDelimitPos = padAction.indexOf(CUSTOM_FUNCTION_LABEL_DELIMITER);

            if (labelDelimitPos > 0)
            {
                padAction = PoppadDecoder.decode(padAction.substring(0, labelDelimitPos));
            }
        }

        return padAction;
    }

    /**
     * Strips only the "__cf_" prefix; any "?label" suffix stays in the result.
     */
    static String getKeyFunction(String padAction)
    {
        if (isCustomFunction(padAction))
        {
            padAction = padAction.substring(CUSTOM_FUNCTION_PREFIX_LENGTH);
        }

        return padAction;
    }

    /**
     * The fields must be assigned before setPadAction runs, because it registers al and builds the
     * labels through data and popPad.
     */
    HODPoppadButton(int pad, int row, int col, ActionListener al, String function, boolean disableDeadKeys,
                    Data data, HODPoppad popPad)
    {
        if (!borderColorRemapEnabled)
        {
            // use the basic button UI with an explicit border
            setUI(BasicButtonUI.createUI(this));
            // With the content-area fill off and the button opaque, the face shows the background
            // color that setFaceColor sets.
            setContentAreaFilled(false);
            setOpaque(true);
            setBorder(getNewBorder());
        }

        this.al = al;
        this.disableDeadKeys = disableDeadKeys;
        this.data = data;
        this.popPad = popPad;

        this.pad = pad;
        this.row = row;
        this.col = col;

        setPadAction(function);
        setPreferredSize(preferredSize);
    }

    /**
     * The branch is chosen from the stored padAction, not from funct, so padAction must already be
     * set; setPadAction does this before calling.
     */
    private String getLabel(String funct)
    {
        String label = DEFAULT_LABEL;

        if (isMacro()) // return the macro name
        {
            label = getPadMacroName();
        }
        else
        if(isCustomFunction())  // strip the function
        {
            label = funct.substring(CUSTOM_FUNCTION_PREFIX_LENGTH);

            int delimiterPos = label.indexOf(CUSTOM_FUNCTION_LABEL_DELIMITER);

            if (delimiterPos > 0)
            {
                label = PoppadDecoder.decode(label.substring(delimiterPos + 1));
            }
        }
        else
        {
            // Messages are looked up under "POPPAD_" plus the MRI key, or plus the function when
            // there is none. A reply equal to the key counts as missing, for example
            // "POPPAD_enter" gives "enter", and then the theme's popup text for "enter" is used.
            String mriKey = data.getFunctionMRIKey(funct);
            String key = LABEL_PREFIX + (mriKey == null ? funct : mriKey);

            label = HODPoppad.getMessage(key);

            if ((label == null) || label.equals(key))
            {
                label = funct;
            }

            // This also covers a message that happens to equal the raw function name.
            if (label.equals(funct))
            {
                label = AcsTheme.getPopupButtonText(funct);
            }
        }

        return label;
    }

    /**
     * Builds the tooltip. Macros use the description from popPad's list or fall back to the macro
     * name, custom functions reuse the label, and key functions look up the key without the
     * "POPPAD_" prefix before falling back to theme text.
     */
    private String getDescriptiveText(String function)
    {
        String text = DEFAULT_LABEL;

        if (function.startsWith(MACRO_NAME_PREFIX))
        {
            String macroName = getLabel(function);
            String macroText = popPad.getMacroDescFromList(macroName);

            if ((macroText == null) || (macroText.length() == 0))
            {
                macroText = macroName;
            }

            text = macroText;
        }
        else
        if (function.startsWith(CUSTOM_FUNCTION_PREFIX))
        {
            text = getLabel(function);
        }
        else
        {
            String mriKey = data.getFunctionMRIKey(function);
            String key = mriKey == null ? function : mriKey;

            text = HODPoppad.getMessage(key, true);

            if ((text == null) || text.equals(key))
            {
                text = function;
            }

            if (text.equals(function))
            {
                text = AcsTheme.getThemeText(function);
            }
        }

        return text;
    }

    String getPadAction()
    {
        return padAction;
    }

    void setPadAction(String function, String funcLabel)
    {
        if (isCustomFunction(function) && (funcLabel != null) && (funcLabel.length() > 0))
        {
            function = PoppadEncoder.encode(function) + CUSTOM_FUNCTION_LABEL_DELIMITER +
                       PoppadEncoder.encode(funcLabel);
        }

        setPadAction(function);
    }

    void setPadAction(String function)
    {
        padAction = function;

        // Removing the listener makes a dead-key button do nothing when pressed. The flag prevents
        // adding al twice, since Swing would then fire it twice per click.
        if (disableDeadKeys && HODPoppadConfig.isDeadKeyAction(function))
        {
            if (actionListenerAdded)
            {
                removeActionListener(al);
                actionListenerAdded = false;
            }
        }
        else
        if (!actionListenerAdded)
        {
            addActionListener(al);
            actionListenerAdded = true;
        }

        // A null function still updates the listener but leaves the previous text and tooltip in
        // place.
        if (function != null)
        {
            String label = getLabel(function);

            setText(label);
            setAccessDesc(label);
            setToolTipText(getDescriptiveText(function));
        }
    }

    String getPadMacroName()
    {
        String macroName = DEFAULT_MACRO_NAME;

        if (isMacro())
        {
            macroName = padAction.substring(MACRO_NAME_PREFIX_LENGTH);
            int delimiterPos = macroName.indexOf(MACRO_PARAMETER_DELIMITER);

            if (delimiterPos > 0)
            {
                macroName =  PoppadDecoder.decode(macroName.substring(0, delimiterPos));
            }
            else  //macro name with @location, no arguments
            {
                delimiterPos = macroName.indexOf(MACRO_LOCATION_DELIMITER);

                if (delimiterPos > 0)
                {
                    macroName = macroName.substring(0, delimiterPos);
                }
              macroName = PoppadDecoder.decode(macroName);
            }
        }

        return macroName;
    }

    /**
     * Takes the text between the first "[" and the first "]" of the whole action and decodes it;
     * if either is missing, the result is null.
     */
    String getPadMacroParameter()
    {
        String macroParm = null;

        if (isMacro())
        {
            int delimiterPos = padAction.indexOf(MACRO_PARAMETER_DELIMITER);
            int delimitClosePos = padAction.indexOf(MACRO_PARAMETER_CLOSING);

            if (delimiterPos > 0 && delimitClosePos > 0)
            {
                macroParm = PoppadDecoder.decode(padAction.substring(delimiterPos + 1,delimitClosePos));
            }
        }

        return macroParm;
    }

    /**
     * Parses everything after the first "@". With no "@", indexOf gives -1 and the whole action
     * fails to parse, so any parse failure returns 0.
     */
    int getPadMacroLocation()
    {
        int loc = 0;

        if (isMacro())
        {
            int delimiterPos = padAction.indexOf(MACRO_LOCATION_DELIMITER);

            try
            {
                loc =  Integer.valueOf(padAction.substring(delimiterPos + 1));
            }
            catch (Exception e)
            {
                // invalid number, return 0
            }
        }
        return loc;
    }

    void setPadMacroName(String macroName, int location, String macroParm)
    {
        String action = MACRO_NAME_PREFIX + PoppadEncoder.encode(macroName);

        if (macroParm != null && macroParm.length() > 0)
        {
            String macroParmString = action +
                                     MACRO_PARAMETER_DELIMITER +
                                     PoppadEncoder.encode(macroParm) +
                                     MACRO_PARAMETER_CLOSING;
            action = macroParmString;
        }

        action = action + MACRO_LOCATION_DELIMITER + location;
        setPadAction(action);
    }

    protected void finalize() throws Throwable
    {
        super.finalize();
    }

    boolean isMacro()
    {
        return ((padAction != null) && padAction.startsWith(MACRO_NAME_PREFIX));
    }

    boolean isCustomFunction()
    {
        return ((padAction != null) && padAction.startsWith(CUSTOM_FUNCTION_PREFIX));
    }

    /**
     * A null color leaves the current background unchanged; setTextColor treats the foreground the
     * same way.
     */
    void setFaceColor(Color faceColor)
    {
        if (faceColor != null)
        {
            setBackground(faceColor);
        }
    }

    void setTextColor(Color textColor)
    {
        if (textColor != null)
        {
            setForeground(textColor);
        }
    }

    /**
     * ButtonBorder takes its colors in the order shadow, dark shadow, highlight, light highlight.
     */
    private void setBorder(Color baseShadow, Color baseDarkShadow,
                           Color baseHighlight, Color baseLightHighlight)
    {
        setBorder(new BorderUIResource.CompoundBorderUIResource(
            new BasicBorders.ButtonBorder(baseShadow, baseDarkShadow,
                                          baseHighlight, baseLightHighlight),
            new BasicBorders.MarginBorder()));
    }

    /**
     * Both null is a no-op, and one null keeps the remembered or default value for the other side.
     * When both are given, each color fills its own light and dark slots and both are remembered.
     */
    void setBorderColors(Color baseShadowColor, Color baseHighlightColor)
    {
        if (baseShadowColor == null && baseHighlightColor == null)
        {
            return;
        }
        else if (baseShadowColor == null)
        {
            setBorderHighlight(baseHighlightColor);
        }
        else if (baseHighlightColor == null)
        {
            setBorderShadow(baseShadowColor);
        }
        else
        {
            setBorder(baseShadowColor, baseShadowColor,
                      baseHighlightColor, baseHighlightColor);
            shadow = baseShadowColor;
            highlight = baseHighlightColor;
        }
    }

    /**
     * Only a two-element array is accepted, shadow first and highlight second; any other length is
     * ignored.
     */
    void setBorderColors(Color[] shcolors)
    {
        if (shcolors == null || shcolors.length != 2)
            return;

        setBorderColors(shcolors[0], shcolors[1]);
    }

    /**
     * Uses the remembered highlight for both highlight slots, or the two distinct defaults if none
     * has been set yet.
     */
    void setBorderShadow(Color baseShadowColor)
    {
        Color baseHighlightColor, baseLightHighlightColor;
        if (highlight != null)
        {
            baseHighlightColor = highlight;
            baseLightHighlightColor = highlight;
        }
        else
        {
            baseHighlightColor = defaultHighlight;
            baseLightHighlightColor = defaultLightHighlight;
        }

        setBorder(baseShadowColor, baseShadowColor,
                  baseHighlightColor, baseLightHighlightColor);
        shadow = baseShadowColor;
    }

    /**
     * Mirrors setBorderShadow: the remembered shadow fills both shadow slots, or the default
     * shadow and dark shadow when none has been set.
     */
    void setBorderHighlight(Color baseHighlightColor)
    {
        Color baseShadowColor, baseDarkShadowColor;
        if (shadow != null)
        {
            baseShadowColor = shadow;
            baseDarkShadowColor = shadow;
        }
        else
        {
            baseShadowColor = defaultShadow;
            baseDarkShadowColor = defaultDarkShadow;
        }

        setBorder(baseShadowColor, baseDarkShadowColor,
                  baseHighlightColor, baseHighlightColor);
        highlight = baseHighlightColor;
    }
    
	/**
	 * The pad, row and column are fixed at construction and only read back here.
	 */
	int getPad()
	{
		return pad;
	}
	
	int getRow()
	{
		return row;
	}
	
	int getCol()
	{
		return col;
	}
}
