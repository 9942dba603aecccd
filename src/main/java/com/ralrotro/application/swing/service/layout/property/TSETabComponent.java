package com.ralrotro.application.swing.service.layout.property;

import com.ralrotro.application.swing.dialog.TSUnsignedDoubleField;
import com.ralrotro.application.swing.dialog.TSUnsignedIntegerField;
import com.ralrotro.graphicaldrawing.TSEGraph;
import com.ralrotro.graphicaldrawing.util.TSEResourceBundleWrapper;
import com.ralrotro.interactive.swing.TSSwingCanvas;
import com.ralrotro.service.TSServiceInputData;
import com.ralrotro.service.ServiceErrorMapper;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * This class provides common interface and base implementation for a tab of
 * layout property panel.
 */
public abstract class TSETabComponent
    extends JPanel
    implements KeyListener, ActionListener {
    // --------------------------------------------------------------------------
    // Protected Fields
    // --------------------------------------------------------------------------

    /**
     * Swing canvas that this panel is associated with.
     */
    protected TSSwingCanvas swingCanvas;

    /**
     * Graph that this tab panel is controlling.
     */
    protected TSEGraph graph;

    /**
     * Input data that this tab component is working with.
     */
    protected TSServiceInputData inputData;

    /**
     * The main dialog this tab panel belongs to.
     */
    protected JDialog dialog;

    /**
     * Indicates that the values in this tab have been changed.
     */
    protected boolean changed;

    /**
     * Default font to use.
     */
    protected Font font;

    /**
     * Normal text fill color used in this component.
     */
    protected Color normalTextColor;

    /**
     * Disabled text fill color used in this component.
     */
    protected Color disableTextColor;

    /**
     * Label color used in this component.
     */
    protected Color labelColor = Color.black;

    /**
     * Localized labels for this component.
     */
    protected TSEResourceBundleWrapper labels;

    /**
     * Layout helper object associated with this control.
     */
    protected ServiceErrorMapper layoutHelper;


    // --------------------------------------------------------------------------
    // Constructors
    // --------------------------------------------------------------------------

    /**
     * Constructs an new controller for the layout property dialog to work with
     * the specified canvas and graph.
     *
     * @param swingCanvas       Canvas that this tab pane working with.
     * @param graph             Graph that this tab pane works with.
     * @param inputData         Layout data object that this tab pane works with.
     * @param dialog            The main dialog that this tab pane belongs to.
     */
    public TSETabComponent( TSSwingCanvas swingCanvas,
                            TSEGraph graph,
                            TSServiceInputData inputData,
                            JDialog dialog ) {
        // init, setValues and setTabOrder can be overridden and all run from this constructor. An
        // override therefore runs before the subclass's own field initializers and constructor
        // body, and any subclass field it reads is still at its default value.
        this.swingCanvas = swingCanvas;
        this.graph = graph;
        this.inputData = inputData;
        this.dialog = dialog;
        // init must come before setValues, because controls filled by setValues use the font,
        // colors and labels it sets up.
        init();

        // With no graph the controls keep whatever values they were created with. setTabOrder
        // still runs.
        if ( this.graph != null ) {
            setValues( getServiceInputData() );
        }

        setTabOrder();
    }


    // --------------------------------------------------------------------------
    // Protected methods
    // --------------------------------------------------------------------------

    /**
     * Initializes internal variables of this component.
     */
    protected void init() {
        // create default values for this component
        normalTextColor = Color.white;
        // These values are used by enable and disable as text field backgrounds.
        disableTextColor = new Color( 204, 204, 204 );
        font = new Font( "Dialog", Font.PLAIN, 12 );
        changed = false;

        // get localized labels for this panel
        labels = TSEResourceBundleWrapper.getSystemLabelBundle();
    }

    /**
     * Sets the values of the controls in this tab.
     *
     * @param inputData  Input data to use for setting values.
     */
    public void setValues( TSServiceInputData inputData ) {
    }

    /**
     * Sets the tab order of the controls in this tab.
     */
    protected void setTabOrder() {
    }

    /**
     * Gets the OK button from properties dialog box.
     *
     * @return  The OK button in the dialog.
     */
    protected JButton getOKButton() {
        // dialog must be a TSEBaseLayoutPropertiesDialog, or this throws ClassCastException.
        return ( (TSEBaseLayoutPropertiesDialog)dialog ).okButton;
    }

    /**
     * Enables the specified component (e.g. text field or other).
     *
     * @see #isEnabled
     */
    protected void enable( JComponent component ) {
        component.setEnabled( true );

        // Only text fields get a new background, white from init. Other components keep theirs.
        if ( component instanceof JTextField ) {
            component.setBackground( normalTextColor );
        }
    }

    /**
     * Disables the specified component (e.g. text field or other).
     *
     * @see #isEnabled
     */
    protected void disable( JComponent component ) {
        component.setEnabled( false );

        // Only text fields are greyed, using the 204, 204, 204 color from init.
        if ( component instanceof JTextField ) {
            component.setBackground( disableTextColor );
        }
    }


    /**
     * Enables Apply, Reset and Defaults button.
     */
    protected void activateButtons() {
        // Marks the tab changed before the dialog enables its buttons, so a later onReset or
        // onDefaults on this tab sees the change. dialog must be a TSEBaseLayoutPropertiesDialog.
        setChanged( true );
        ( (TSEBaseLayoutPropertiesDialog)dialog ).activateButtons();
    }

    /**
     * Creates a label, with text localized through the resource bundle, and
     * returns it.  Also applies the labels font.
     * @param text The text from the resource bundle.
     * @return A label with the translated text.
     */
    public JLabel createLabel( String text ) {
        String translatedText = translateText( text );
        JLabel label = new JLabel( translatedText );
        label.setFont( font );
        label.setForeground( labelColor );
        return label;
    }

    /**
     * Creates a panel using the BoxLayout manager, initializes the layout,
     * empties the border and returns it.
     * @param horizontal true if this is a horizontal box layout; false otherwise.
     * @return A new box layout panel.
     */
    protected JPanel createBoxLayoutPanel( boolean horizontal ) {
        JPanel panel = new JPanel();
        int alignment = BoxLayout.X_AXIS;
        if ( !horizontal ) {
            alignment = BoxLayout.Y_AXIS;
        }

        // BoxLayout is given the same panel it manages, as it requires. Sharing one BoxLayout
        // between panels is not allowed.
        panel.setLayout( new BoxLayout( panel, alignment ) );
        panel.setBorder( null );
        return panel;
    }

    /**
     * Applies a border with the given label to the specified JPanel.
     *
     * @param panel The container panel to apply the titled border to.
     * @param labelText The text to place at the top of the titled border. The text is
     *                  translated through the resource bundle.
     */
    public void createBorder( JPanel panel, String labelText ) {
        TitledBorder titledBorder = BorderFactory.createTitledBorder( translateText( labelText ) );
        titledBorder.setTitleColor( labelColor );
        titledBorder.setTitleFont( font );
        panel.setBorder( titledBorder );
    }

    /**
     * Creates an empty border using the specified top, left, bottom, and right
     * sizes.
     *
     * @param panel  Panel to apply the titled border to.
     * @param top    Top size of the border.
     * @param left   Left size of the border.
     * @param bottom Bottom size of the border.
     * @param right  Right size of the border.
     */
    public void createEmptyBorder( JPanel panel, int top, int left, int bottom, int right ) {
        // Create an empty border.
        panel.setBorder( BorderFactory.createEmptyBorder( top, left, bottom, right ) );
    }

    /**
     * Applies a border with the given label and empty border
     * to the specified JPanel.
     *
     * @param panel The container panel to apply the titled border to.
     * @param labelText The text to place at the top of the titled border. The text is
     *                  translated through the resource bundle.
     * @param top Top size of the border
     * @param left Left size of the border
     * @param bottom Bottom size of the border
     * @param right Right size of the border
     */
    public void createCompoundBorder(JPanel panel, String labelText, int top, int left, int bottom, int right ) {
        TitledBorder titledBorder = BorderFactory.createTitledBorder( translateText( labelText ) );
        titledBorder.setTitleColor( labelColor );
        titledBorder.setTitleFont( font );

        // The titled border is on the outside and the empty border inside it, so the padding sits
        // between the title frame and the contents.
        panel.setBorder(
                BorderFactory.createCompoundBorder(
                        titledBorder,
                        BorderFactory.createEmptyBorder( top, left, bottom, right )
                )
        );
    }

    /**
     * Creates a checkbox with the given translated text and mnemonic.
     * @param text The text identifier in the resource bundle.
     * @param mnemonic The mnemonic for the checkbox.
     * @return A new checkbox with the translated text.
     */
    public JCheckBox createCheckbox( String text, char mnemonic ) {
        return createCheckbox( text, text, mnemonic );
    }

    /**
     * Creates and returns a rigid area filler component.
     *
     * @param width  Width of the rigid area.
     * @param height Height of the rigid area.
     * @return JComponent (a rigid area filler).
     */
    protected Component createRigidArea( int width, int height ) {
        return Box.createRigidArea( new Dimension( width, height ) );
    }

   	/**
  	 * Creates and returns a vertical rigid area filler component.
  	 *
  	 * @return JCompoent (a vertical rigid area filler).
  	 */
  	protected Component createVerticalRigidArea( int height ) {
   		return createRigidArea( 0, height );
   	}

   	/**
  	 * Creates and returns a horizontal rigid area filler component.
  	 *
  	 * @return JCompoent (a horizontal rigid area filler).
  	 */
  	protected Component createHorizontalRigidArea( int width ) {
   		return createRigidArea( width, 0 );
   	}


    /**
     * Creates a checkbox with the given translated text, action command and
     * mnemonic.
     * @param text The text identifier in the resource bundle.
     * @param command The action command for this checkbox.
     * @param mnemonic The mnemonic for the checkbox.
     * @return A new checkbox with the translated text.
     */
    public JCheckBox createCheckbox( String text, String command, char mnemonic ) {
        String translatedText = translateText( text );
        translatedText = ( new StringBuffer().append( " " ).append( translatedText ) ).toString();
        JCheckBox checkBox = new JCheckBox( translatedText ) {
            // The override drops every border passed in, including any the look and feel installs
            // later, so the check box stays borderless whatever calls setBorder. The leading space
            // added to the text above keeps a gap between the box and its label.
            public void setBorder( Border border ) {
                super.setBorder( null );
            }
        };
        checkBox.setFont( font );
        checkBox.setActionCommand( command );
        checkBox.addActionListener( this );
        checkBox.setBorder( null );
        checkBox.setMnemonic( mnemonic );
        return checkBox;
    }

    /**
     * Creates a radio button with the given translated text and the given
     * mnemonic.
     * @param text The text resource identifier.
     * @param mnemonic The mnemonic for this radio button.
     * @return A radio button with the given text.
     */
    public JRadioButton createRadioButton( String text, char mnemonic ) {
        return createRadioButton( text, text, mnemonic );
    }

    /**
     * Creates a radio button with the given translated text, action command
     * and mnemonic.
     * @param text The text resource identifier.
     * @param command The action command for this radio button.
     * @param mnemonic The mnemonic for this radio button.
     * @return A radio button with the given text and action command.
     */
    public JRadioButton createRadioButton( String text, String command, char mnemonic ) {
        String translatedText = translateText( text );
        translatedText = ( new StringBuffer().append( " " ).append( translatedText ) ).toString();
        JRadioButton radioButton = new JRadioButton( translatedText ) {
            // As with check boxes, every border passed in is dropped, so the radio button never
            // gets one back after creation. The leading space keeps a gap between the button and
            // its text.
            public void setBorder( Border border ) {
                super.setBorder( null );
            }
        };
        radioButton.setFont( font );
        radioButton.setActionCommand( command );
        radioButton.addActionListener( this );
        radioButton.setBorder( null );
        radioButton.setMnemonic( mnemonic );
        return radioButton;
    }

    /**
     * Creates a text field that restricts input to integer numbers.
     * @param columns The maximum number of columns.
     * @param maxValue The maximum valid value of the field.
    */
    public TSUnsignedIntegerField createIntegerField( int columns, int maxValue ) {
        TSUnsignedIntegerField integerField = new TSUnsignedIntegerField( columns, maxValue );
        // The maximum size is capped at the preferred size so a BoxLayout does not stretch the
        // field across the row. The tab listens to its keys so typing enables the dialog buttons.
        integerField.setMaximumSize( integerField.getPreferredSize() );
        integerField.addKeyListener( this );
        return integerField;
    }
    
    /**
     * Creates a text field that restricts input to integer numbers to
     * a given minimum and maximum value.
     * @param columns: the maximum number of columns.
     * @param minValue: the minimum valid value of the field.
     * @param maxValue: the maximum valid value of the field.
     *
     */
    public TSUnsignedIntegerField createIntegerField( int columns,
                                                      int minValue,
                                                      int maxValue ) {
        TSUnsignedIntegerField integerField = new TSUnsignedIntegerField(
            columns,
            minValue,
            maxValue
        );
        // Same sizing and key listening as the single-limit overload.
        integerField.setMaximumSize( integerField.getPreferredSize() );
        integerField.addKeyListener( this );
        return integerField;
    }

    /**
    * Creates a text field that restricts input to real numbers.
    */
    public TSUnsignedDoubleField createDoubleField( int columns,
                                                    double precision,
                                                    double maxValue ) {
        TSUnsignedDoubleField doubleField = new TSUnsignedDoubleField( columns, precision, maxValue );
        // The maximum size is capped at the preferred size so a BoxLayout does not stretch the
        // field. The tab listens to its keys so typing enables the dialog buttons.
        doubleField.setMaximumSize( doubleField.getPreferredSize() );
        doubleField.addKeyListener( this );
        return doubleField;
    }

    /**
     * Applies the changes made on the tab.  This method should only be
     * called when the current tab is active.
     */
    public void onApply() {
        // Here only the changed flag is cleared. Writing the options is left to subclasses through
        // the process methods.
        setChanged( false );
    }


    /**
     * Processes and saves changes made in a integer field.
     * @param optionName Name of the option object that needs to be saved.
     * @param intField The field which contains the integer value.
     */
    protected void processIntegerField( String optionName,
                                        TSUnsignedIntegerField intField ) {
        processIntegerField( getGraph(), optionName, intField );
    }

    /**
     * Processes and saves changes made in a integer field.  This allows for
     * setting options owned by other objects aside from the graph.
     * @param option The option owner.
     * @param optionName Name of the option object that needs to be saved.
     * @param intField The field which contains the integer value.
     */
    protected void processIntegerField( Object option,
                                        String optionName,
                                        TSUnsignedIntegerField intField ) {
        // The value is clamped first, so the text parsed below is either empty or a valid integer
        // within the field's range.
        intField.ensureValidValue();

        String text = intField.getText();
        int optionValue = 0;
        // The stored value is read through layoutHelper when one is set. The value is always written through
        // getServiceInputData.
        if ( layoutHelper != null ) {
            optionValue = layoutHelper.readInt(
                inputData,
                option,
                optionName
            );
        } else {
            optionValue = getServiceInputData().getValueAsInteger( option, optionName );
        }
        // An empty field puts the stored value back instead of writing zero.
        if ( ( text == null ) || text.equals( "" ) ) {
            // restore original value
            intField.setText( String.valueOf( optionValue ) );
        } else {
            int intValue = Integer.parseInt( intField.getText() );
            // The option is written only when the value differs, so untouched fields never set an
            // option explicitly.
            if ( intValue != optionValue ) {
                getServiceInputData().setOption( option, optionName, intValue );
            }
        }
    }

    /**
     * Processes and saves changes made in a double field.
     * @param optionName Name of the option object that needs to be saved.
     * @param doubleField The field which contains the double value.
     */
    protected void processDoubleField( String optionName,
                                       TSUnsignedDoubleField doubleField ) {
        processDoubleField( getGraph(), optionName, doubleField );
    }

    /**
     * Processes and saves changes made in a double field.  This allows for
     * setting options owned by other objects aside from the graph.
     * @param option The option owner.
     * @param optionName Name of the option object that needs to be saved.
     * @param doubleField The field which contains the double value.
     */
    protected void processDoubleField( Object option,
                                       String optionName,
                                       TSUnsignedDoubleField doubleField ) {
        // The value is clamped first, so Double.valueOf below sees either an empty string or a
        // valid number.
        doubleField.ensureValidValue();

        String text = doubleField.getText();
        double optionValue;
        if ( layoutHelper != null ) {
            optionValue = layoutHelper.readDouble(
                inputData,
                option,
                optionName
            );
        } else {
            optionValue = getServiceInputData().getValueAsDouble( option, optionName );
        }
        // An empty field shows the stored value again, formatted by String.valueOf. For example, a
        // stored 10 shows as "10.0".
        if ( ( text == null ) || text.equals( "" ) ) {
            // restore original value
            doubleField.setText( String.valueOf( optionValue ) );
        } else {
            double doubleValue = Double.valueOf( doubleField.getText() );
            // This is an exact comparison of parsed values. For example, "2.50" parses to 2.5,
            // which equals a stored 2.5, so nothing is written.
            if ( doubleValue != optionValue ) {
                getServiceInputData().setOption( option, optionName, doubleValue );
            }
        }
    }

    /**
     * Processes and saves option for a multi-choice selection component. This
     * method checks to see if the current combo box index and value match the
     * value stored in the graph preferences for the given option, and if not,
     * a change is made. Only changes it if they don't match.
     * @param option The name of the option to save.
     * @param choice The current choice/index of the combo box component.
     */
    protected void processChoices( String option, int choice ) {
        processChoices( getGraph(), option, choice );
    }

    /**
     * Processes and saves option for a multi-choice selection component. This
     * method checks to see if the current combo box index and value match the
     * value stored in the given options owner for the given option, and if not,
     * a change is made. Only changes it if they don't match.  This allows for
     * setting options using objects other than the graph.
     * @param owner The option object to get the old value from.
     * @param optionName The name of the option to save.
     * @param choice The current choice/index of the combo box component.
     */
    protected void processChoices( Object owner, String optionName, int choice ) {
        int oldChoice = 0;
        if ( layoutHelper != null ) {
            oldChoice = layoutHelper.readInt(
                inputData,
                owner,
                optionName
            );
        } else {
            oldChoice = getServiceInputData().getValueAsInteger( owner, optionName );
        }
        if ( choice != oldChoice ) {
            getServiceInputData().setOption( owner, optionName, choice );
        }
    }

    /**
     * Processes and saves option for a multi-choice selection component. This
     * method checks to see if the current combo box index and value match the
     * value stored in the graph preferences for the given option, and if not,
     * a change is made. Only changes it if they don't match.
     * @param option The name of the option to save.
     * @param choice The current choice/index of the combo box component.
     */
    protected void processChoices( String option, String choice ) {
        processChoices( getGraph(), option, choice );
    }

    /**
     * Processes and saves option for a multi-choice selection component. This
     * method checks to see if the current combo box index and value match the
     * value stored in the given option owner for the given option, and if not,
     * a change is made. Only changes it if they don't match.  This allows for
     * setting options using objects other than the graph.
     * @param owner The option object to get the old value from.
     * @param optionName The name of the option to save.
     * @param choice The current choice/index of the combo box component.
     */
    protected void processChoices( Object owner, String optionName, String choice ) {
        String oldChoice = null;
        if ( layoutHelper != null ) {
            oldChoice = layoutHelper.readString(
                inputData,
                owner,
                optionName
            );
        } else {
            oldChoice = getServiceInputData().getValueAsString( owner, optionName );
        }
        // choice must not be null, or this throws NullPointerException. A null stored value never
        // equals the choice, so the choice is written.
        if ( !choice.equals( oldChoice ) ) {
            getServiceInputData().setOption( owner, optionName, choice );
        }
    }

    /**
     * Processes and saves option for a multi-choice selection component. This
     * method checks to see if the current combo box index and value match the
     * value stored in the graph preferences for the given option, and if not,
     * a change is made. Only changes it if they don't match.
     * @param option The name of the option to save.
     * @param choice The current choice/index of the combo box component.
     */
    protected void processChoices( String option, boolean choice ) {
        // This overload always reads the old value through getServiceInputData and never through
        // layoutHelper, unlike the owner overload.
        TSEGraph graph = getGraph();
        boolean oldChoice = getServiceInputData().getValueAsBoolean( graph, option );

        if ( choice != oldChoice ) {
            getServiceInputData().setOption( graph, option, choice );
        }
    }

    /**
     * Processes and saves option for a multi-choice selection component. This
     * method checks to see if the current combo box index and value match the
     * value stored in the graph preferences for the given option, and if not,
     * a change is made. Only changes it if they don't match.  This allows for
     * setting options using objects other than the graph.
     * @param owner The option object to get the old value from.
     * @param optionName The name of the option to save.
     * @param choice The current choice/index of the combo box component.
     */
    protected void processChoices( Object owner, String optionName, boolean choice ) {
        boolean oldChoice = false;
        if ( layoutHelper != null ) {
            oldChoice = layoutHelper.readBoolean(
                inputData,
                owner,
                optionName
            );
        } else {
            oldChoice = getServiceInputData().getValueAsBoolean( owner, optionName );
        }

        if ( choice != oldChoice ) {
            getServiceInputData().setOption( owner, optionName, choice );
        }
    }

    /**
     * Processes and saves option for a checkbox component.
     * @param option The name of the option to save.
     * @param checkbox The checkbox to process.
     */
    protected void processCheckbox( String option, JCheckBox checkbox ) {
        processCheckbox( getGraph(), option, checkbox, false );
    }

    /**
     * Processes and saves option for a checkbox component.  This method allows
     * you to save the option to an object other than the graph.
     * @param owner The object to save the option with.
     * @param option The name of the option to save.
     * @param checkbox The checkbox to process.
     */
    protected void processCheckbox( Object owner, String option, JCheckBox checkbox ) {
        processCheckbox( owner, option, checkbox, false );
    }

    /**
     * Processes and saves option for a checkbox component. Allows you to pass
     * in a boolean to invert the checkbox state before saving.
     * @param option The name of the option to save.
     * @param checkbox The checkbox to process.
     * @param invert If true, the current check box state will be inverted
     * before saving.
     */
    protected void processCheckbox( String option, JCheckBox checkbox, boolean invert ) {
        processCheckbox( getGraph(), option, checkbox, invert );
    }

    /**
     * Processes and saves option for a checkbox component. Allows you to pass
     * in a boolean to invert the checkbox state before saving.  This allows
     * you to save to an object other than the graph.
     * @param owner The object to save the option with.
     * @param option The name of the option to save.
     * @param checkbox The checkbox to process.
     * @param invert If true, the current check box state will be inverted
     * before saving.
     */
    protected void processCheckbox( Object owner,
                                    String option,
                                    JCheckBox checkbox,
                                    boolean invert ) {
        boolean currentValue = checkbox.isSelected();

        // if we're suppose to invert the value, do so
        if ( invert ) {
            currentValue = !currentValue;
        }

        boolean optionValue = false;
        if ( layoutHelper != null ) {
            optionValue = layoutHelper.readBoolean(
                inputData,
                owner,
                option
            );
        } else {
            optionValue = getServiceInputData().getValueAsBoolean( owner, option );
        }

        // The option is written only when the saved state would change.
        if ( currentValue != optionValue ) {
            getServiceInputData().setOption( owner, option, currentValue );
        }
    }

    /**
     * Makes the list of components the same height and/or width as
     * specified. The width is set to the width of the widest component
     * in the list, if specified. The height is set to the height of the
     * highest component in the list, if specified. Returns the maximum
     * width set, or -1 if not specified.
     * @param components A list of components to modify so that they have
     * similar dimensions.
     * @param makeWidthSame If true, the width on all components in the list
     * will be set to the largest component in the list.
     * @param makeHeightSame If true, the height on all components in the list
     * will be set to the largest component in the list.
     * @return The width of the largest component set.
     */
    protected int normalizeComponentDimensions( List components,
                                                boolean makeWidthSame,
                                                boolean makeHeightSame ) {
        // Both maximums start at -1, so the method returns -1 when widths are not normalized or
        // the list is null or empty.
        int maxWidth = -1;
        int maxHeight = -1;

        if ( components != null ) {
            // calculate the widest width and height of all labels
            for ( Iterator iter = components.iterator(); iter.hasNext(); ) {
                JComponent component = (JComponent)iter.next();
                if ( makeWidthSame ) {
                    maxWidth = (int)Math.max(
                        component.getPreferredSize().getWidth(),
                        maxWidth
                    );
                }
                if ( makeHeightSame ) {
                    maxHeight = (int)Math.max(
                        component.getPreferredSize().getHeight(),
                        maxHeight
                    );
                }
            }

            // set the new label values
            for ( Iterator iter = components.iterator(); iter.hasNext(); ) {
                JComponent component = (JComponent)iter.next();
                // When a dimension is not normalized, the component's current preferred value is
                // kept, with the fraction dropped by the int cast.
                int newWidth = ( makeWidthSame ) ?
                    maxWidth : (int)component.getPreferredSize().getWidth();
                int newHeight = ( makeHeightSame ) ?
                    maxHeight : (int)component.getPreferredSize().getHeight();
                Dimension dimension = new Dimension( newWidth, newHeight );
                component.setPreferredSize( dimension );
                component.setMinimumSize( dimension );
                component.setMaximumSize( dimension );
            }
        }

        return maxWidth;
    }

    /**
     * This method is fired if you change global option outside the current
     * dialog box session. Subclasses can implement this method to
     * set all components in their tab to reflect the new global value of the
     * given option.
     * Default implementation does nothing.
     * @param optionName The name of the option that changed.
     * @param option The object of the option that changed.
     */
    public void onGlobalOptionChanged( String optionName, Object option ) {
    }

    /**
     * Used when you want new global value to reflect immediately in a text
     * field. It adds a focus and key listener for that text field and
     * as soon as the end-user presses the <ENTER> key, it will call
     * onGlobalOptionChanged() of the dialog.
     * @param textField The text field to add the new focus listeners too.
     * @param optionName The name of the option that this text field
     * represents.
     * @param dialog The dialog that handles the global preference changing.
     */
    protected void addTextFieldListener( JTextField textField,
                                         String optionName,
                                         TSEBaseLayoutPropertiesDialog dialog ) {
        // No reference is kept. The listener lives as long as the text field holds it in its focus
        // and key listener lists.
        new TextFieldListener( textField, optionName, dialog );
    }

    /**
     * Default implementation to handle when the user changes the margin
     * properties. Default implementation does nothing.
     */
    public void onMarginsChanged() {
    }

    //--------------------------------------------------------------------------
    // Key listener
    //--------------------------------------------------------------------------

    public void keyPressed( KeyEvent keyEvent ) {
        // Any key pressed in a numeric field, including navigation keys, marks the tab changed and
        // enables the dialog buttons.
        activateButtons();
    }

    public void keyTyped( KeyEvent keyEvent ) {
        activateButtons();
    }

    public void keyReleased( KeyEvent keyEvent ) {
    }

    public void actionPerformed( ActionEvent event ) {
    }

    /**
     * Called by the dialog to indicate to the tab that it should
     * run a layout based on this tab's settings.
     */
    public void onLayout() {
    }

    /**
     * Called when a Reset is detected, default implementation that sets
     * the values to the current graph info if it has changed.
     */
    public void onReset() {
        // Does nothing when the tab is unchanged. Otherwise the controls are reloaded from the
        // current input data and the flag is cleared.
        if ( isChanged() ) {
            setValues( getServiceInputData() );
            setChanged( false );
        }
    }

    /**
     * Called when Defaults is detected, default implementation that sets
     * the values to the defaults if it has changed.
     */
    public void onDefaults() {
        // Does nothing when the tab is unchanged. Otherwise the controls are filled from a new
        // TSServiceInputData, and the flag stays set so the dialog still treats the tab as
        // changed.
        if ( isChanged() ) {
            setValues( new TSServiceInputData() );
            setChanged( true );
        }
    }

    /**
     * Translates the given text to localized text. Returns the translated
     * text.
     * @return The translated text if it is not a number.
     */
    public String translateText( String text ) {
        // text must not be null. parseInt's exception is caught, but text.equals then throws
        // NullPointerException.
        boolean isNumber = false;
        try {
            // see whether the id string is a valid integer number
            Integer.parseInt( text );
            isNumber = true;
        } catch ( Exception excp ) {
        }
        // Empty and integer strings are returned unchanged. For example, "10" is returned as is,
        // while any other id is looked up in the label bundle.
        if ( !text.equals( "" ) && !isNumber ) {
            // translate the text using localized labels
            return labels.getStringSafely( text );
        }
        return text;
    }

    /**
     * Returns the graph that this tab panel is working with.
     */
    protected TSEGraph getGraph() {
        return graph;
    }

    /**
     * Sets the graph it works with.
     */
    public void setGraph( TSEGraph graph ) {
        this.graph = graph;
    }

    /**
     * Returns the layout data that this tab panel is working with.
     */
    public TSServiceInputData getServiceInputData() {
        return inputData;
    }

    /**
     * Sets the layout data that this tab panel is working with.
     */
    public void setServiceInputData( TSServiceInputData inputData) {
        this.inputData = inputData;
    }

    /**
     * Returns true if the value has been changed.
     */
    public boolean isChanged() {
        return changed;
    }

    /**
     * Indicates if the value has been changed.
     */
    public void setChanged( boolean changed ) {
        this.changed = changed;
    }

    /**
     * Returns the main dialog this tab panel belongs to.
     */
    public JDialog getDialog() {
        return dialog;
    }

    /**
     * Sets the main dialog this tab panel belongs to.
     */
    public void setDialog( JDialog dialog ) {
        this.dialog = dialog;
    }

    /**
     * Returns the operation ID that this tab deals with.
     * @return A constant indicating the operation that this tab is
     * associated with. By default, 1000 is returned; subclasses
     * override this method to return the identifier of the operation
     * that they represent.
     */
    public int getOperation() {
        return 1000;
    }

    /**
     * Get the layout style this tab component is associated with.
     * Should be overridden by the subclasses.
     * @return Layout style ID.
     */
    public int getLayoutStyle() {
        return 0;
    }

    /**
     * Listens for events in the text field and applies changes immediately to
     * the graph.
     */
    class TextFieldListener implements FocusListener, KeyListener {
        JTextField textField = null;
        String optionName = null;
        TSEBaseLayoutPropertiesDialog dialog = null;

        public TextFieldListener( JTextField textField,
                                  String optionName,
                                  TSEBaseLayoutPropertiesDialog dialog ) {
            this.textField = textField;
            this.optionName = optionName;
            this.dialog = dialog;
            // The listener registers itself here, so constructing it is enough to attach it.
            addListeners();
        }

        void addListeners() {
            textField.addFocusListener( this );
            textField.addKeyListener( this );
        }

        public void focusGained( FocusEvent evt ) {
        }

        /**
         * Leaving the field sends the raw text, without parsing or range checks. After Enter and
         * then a focus change, the same text is sent twice.
         */
        public void focusLost( FocusEvent evt ) {
            dialog.onGlobalOptionChanged(
                optionName,
                textField.getText()
            );
        }

        public void keyTyped( KeyEvent evt ) {
            // key typed events carry no key code, so check the typed character
            if ( evt.getKeyChar() == '\n' ) {
                dialog.onGlobalOptionChanged(
                    optionName,
                    textField.getText()
                );
            }
        }

        public void keyPressed( KeyEvent evt ) {
        }

        public void keyReleased( KeyEvent evt ) {
        }

    }

}
