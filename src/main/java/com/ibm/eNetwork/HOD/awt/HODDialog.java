package com.ibm.eNetwork.HOD.awt;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HCanvas;
import com.ibm.eNetwork.HOD.common.gui.HCheckbox;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.HOD.common.gui.HTextArea;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Vector;

/**
 * General Dialog
 */
public class HODDialog
    extends HDialog
    implements ActionListener, WindowListener
{

    /**
     * Constructor for just a textstring in the dialog.
     */
    public HODDialog(String s, Frame frame)
    {
        // The text label is not added here; addNotify adds it when the native peer is created.
        super(frame, true);
        text = s;
        retain = false;

        addWindowListener(this);

        // Make it so that the text doesn't take up the whole screen.
        spacer = new HCanvas();
        // A 200x1 canvas on the west side sets a minimum width, so wrapped text does not stretch
        // across the screen.
        spacer.setSize(200, 1);
        spacer.setBackground(HSystemColor.control);

        // In this constructor the checkbox and button panels are attached to southPanels only when
        // addCheckbox or addButton is called.
        southPanels = new HPanel(new BorderLayout());
        buttons = new HPanel();
        checkbox = new HPanel();

        setBackground(HSystemColor.control);
        add("West", spacer);

        add("South", southPanels);
    }

    public HODDialog(String s, HODDialog hoddialog)
    {
        super(hoddialog, true);
        text = s;
        retain = false;

        addWindowListener(this);

        // Make it so that the text doesn't take up the whole screen.
        spacer = new HCanvas();
        spacer.setSize(200, 1);
        spacer.setBackground(HSystemColor.control);

        southPanels = new HPanel(new BorderLayout());
        buttons = new HPanel();
        checkbox = new HPanel();

        setBackground(HSystemColor.control);
        add("West", spacer);

        add("South", southPanels);
    }


    /**
     * Constructor whose dialog can optionally stay open when a button is pressed.
     */
    public HODDialog(String s, Frame frame, boolean repeat)
    {
        super(frame, true);
        text = s;
        retain = repeat;

        addWindowListener(this);

        // Make it so that the text doesn't take up the whole screen.
        spacer = new HCanvas();
        spacer.setSize(200, 1);
        spacer.setBackground(HSystemColor.control);

        southPanels = new HPanel(new BorderLayout());
        buttons = new HPanel();
        // Here the checkbox row is left-aligned and both panels are attached at once.
        checkbox = new HPanel(new FlowLayout(FlowLayout.LEFT));

        southPanels.add("North", checkbox);
        southPanels.add("South", buttons);
        setBackground(HSystemColor.control);
        add("West", spacer);

        add("South", southPanels);
    }

    /**
     * Constructor for just a textstring in the dialog.
     */
    public HODDialog(String s, HDialog hodparentdialog)
    {
        super(hodparentdialog, true);
        text = s;
        retain = false;

        addWindowListener(this);

        // Make it so that the text doesn't take up the whole screen.
        spacer = new HCanvas();
        spacer.setSize(200, 1);
        spacer.setBackground(HSystemColor.control);

        southPanels = new HPanel(new BorderLayout());
        buttons = new HPanel();
        checkbox = new HPanel();

        setBackground(HSystemColor.control);
        add("West", spacer);

        add("South", southPanels);
    }

    public HODDialog(String s, HDialog dialog, boolean repeat)
    {
        super(dialog, true);
        text = s;

        retain = repeat;

        addWindowListener(this);

        // Make it so that the text doesn't take up the whole screen.
        spacer = new HCanvas();
        spacer.setSize(200, 1);
        spacer.setBackground(HSystemColor.control);

        southPanels = new HPanel(new BorderLayout());
        buttons = new HPanel();
        checkbox = new HPanel(new FlowLayout(FlowLayout.LEFT));

        southPanels.add("North", checkbox);
        southPanels.add("South", buttons);
        setBackground(HSystemColor.control);
        add("West", spacer);

        add("South", southPanels);
    }

    /**
     * The modal argument is ignored; this dialog is always non-modal. The message goes into a 5x25
     * text area, and header becomes the top label.
     */
    public HODDialog(final Frame parent, String header, String message, boolean modal)
    {
        super(parent, false);

        addWindowListener(this);

        // Make it so that the text doesn't take up the whole screen.
        spacer = new HCanvas();
        spacer.setSize(200, 1);
        spacer.setBackground(HSystemColor.control);

        southPanels = new HPanel(new BorderLayout());
        buttons = new HPanel();
        checkbox = new HPanel();

        setBackground(HSystemColor.control);

        textArea = new HTextArea("", 5, 25);
        add(textArea, BorderLayout.CENTER);
        textArea.setText(message);
        text = header;
        retain = false;

        add("South", southPanels);

    }


    /**
     * Sets the text for this dialog box.
     * The text is placed on the dialog in addNotify.
     */
    public void setText(String s)
    {
        text = s;
    }

    /**
     * The HODDialog provides a textlabel at the top. Use this method to
     * throw it on the panel.
     */
    public void addNotify()
    {
        super.addNotify();
        // Runs on every addNotify, so a dialog made displayable again after dispose adds another
        // header panel. Text must be set before the dialog is first shown; setText afterwards has
        // no effect.
        add("North", AWTUtil.createTextPanel(text, getFontMetrics(getFont()), 400, 500));
    }


    /**
     * Adds a Button at the bottom of the window.
     * A convenience method.
     */
    public void addButton(HButton hodbutton)
    {
        addButton(hodbutton, -1);
    }

    /**
     * vButtons and vButtonCodes are parallel lists that share an index; an exit code of -1 means
     * none was given.
     */
    public void addButton(HButton hodbutton, int exitcode)
    {
        buttons.add(hodbutton);
        vButtons.addElement(hodbutton);
        vButtonCodes.addElement(new Integer(exitcode));
        // The panel is re-added on each call; since it goes in the same region, this just keeps it
        // placed in the south.
        southPanels.add("South", buttons);
        hodbutton.addActionListener(this);
    }

    /**
     * To allow custom setting on the button
     */
    public void addButton(Button button)
    {
        addButton(button, -1);
    }

    public void addButton(Button button, int exitcode)
    {
        buttons.add(button);
        vButtons.addElement(button);
        vButtonCodes.addElement(new Integer(exitcode));
        southPanels.add("South", buttons);
        button.addActionListener(this);
    }

    /**
     * Adds a checkbox at the bottom of the window above the buttons.
     * A convenience method.
     */
    public void addCheckbox(HCheckbox hcheckbox)
    {
        checkbox.add(hcheckbox);
        southPanels.add("North", checkbox);
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        // A source not in the list, such as a button built outside addButton, leaves exitCode
        // unchanged.
        int i = vButtons.indexOf(actionevent.getSource());
        if (i >= 0)
        {
            exitCode = ((Integer) vButtonCodes.elementAt(i)).intValue();
        }
        // With retain set, the dialog stays open after a button press, and the caller must close
        // it.
        if (!retain)
            dispose();
    }

    public void windowOpened(WindowEvent windowevent)
    {
        // The first button gets the focus, whether or not it is enabled.
        Component component[] = buttons.getComponents();
        if (component.length > 0)
        {
            BaseEnvironment.requestFocus(component[0]);
        }
    }

    public void windowClosing(WindowEvent windowevent)
    {
        dispose();
    }

    public void windowClosed(WindowEvent windowevent) {}

    public void windowIconified(WindowEvent windowevent) {}

    public void windowDeiconified(WindowEvent windowevent) {}

    public void windowActivated(WindowEvent windowevent) {}

    public void windowDeactivated(WindowEvent windowevent) {}

    public int getExitCode()
    {
        return exitCode;
    }

    private Vector vButtons = new Vector();
    private Vector vButtonCodes = new Vector();
    private HCanvas spacer;
    private HPanel southPanels;
    private HPanel buttons;
    private HPanel checkbox;
    private String text;
    private boolean retain;
    /**
     * Stays -1 if the window is closed without a button press.
     */
    private int exitCode = -1;
    private HTextArea textArea;

}
