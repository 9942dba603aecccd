/*
 * Shows a popup dialog whose buttons sit in a caller-supplied layout, each button mapped to an
 * integer exit code. addButton appends each button and its code to two parallel vectors at the
 * same index. When a button is pressed, actionPerformed looks up that index to set the exit code,
 * then disposes the dialog, because retain is set false and never changed here. Escape disposes
 * the dialog without setting a code. On opening, focus goes to the first enabled button.
 */
package com.ibm.eNetwork.HOD.awt;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HCanvas;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.lang.reflect.Method;
import java.util.Vector;

public class HODDialogPopup
    extends HDialog
    implements ActionListener, WindowListener, KeyListener

{

    public HODDialogPopup(String title, Frame frame, LayoutManager layout)
    {
        super(frame, title, true);

        // setUndecorated is looked up reflectively since older runtimes lack it.
        try {
            Class classes[] = new Class[1];
            classes[0] = Boolean.TYPE;
            // getMethod finds public methods, inherited ones included. If none exists,
            // NoSuchMethodException is caught and the dialog keeps its frame decorations.
            Method method = this.getClass().getMethod("setUndecorated", classes);
            if (method != null) {
                Object args[] = new Boolean[1];
                args[0] = new Boolean(true);
                // Reflection unwraps the Boolean to the primitive boolean parameter. This runs in
                // the constructor, before the dialog becomes displayable, which setUndecorated
                // requires.
                method.invoke(this, args);
            }
        } catch (NoSuchMethodException nsme) {
        } catch (NoClassDefFoundError ncdfe) {
        } catch (Exception e) {
            // Any other failure is printed and construction goes on with a decorated dialog.
            e.printStackTrace();
        }


        retain = false;

        addWindowListener(this);
        // Lets Escape close the dialog while the dialog itself has key focus.
        addKeyListener(this);

        // Make it so that the text doesn't take up the whole screen.
        spacer = new HCanvas();
        spacer.setSize(200, 1);
        spacer.setBackground(HSystemColor.control);

        southPanels = new HPanel(new BorderLayout());
        // The button panel uses the caller's layout. It is placed in southPanels only when a
        // button is added.
        buttons = new HPanel(layout);

        setBackground(HSystemColor.control);
        add("West", spacer);

        add("South", southPanels);
    }


    public void addNotify()
    {
        // Only delegates; no text panel is added, so the content is the spacer and the buttons.
        super.addNotify();
    }


    /**
     * Adds a Button at the bottom of the window.
     * A convenience method.
     */
    public void addButton(HButton hodbutton)
    {
        addButton(hodbutton, -1);
    }

    public void addButton(HButton hodbutton, int exitcode)
    {
        buttons.add(hodbutton);
        vButtons.addElement(hodbutton);
        vButtonCodes.addElement(new Integer(exitcode));
        // Re-adds the button panel at South on each call, so it is in place once the first button
        // is added.
        southPanels.add("South", buttons);
        hodbutton.addActionListener(this);
        // HButtons also get the key listener, so Escape works while one of them has focus. The
        // plain Button overload does not register it.
        hodbutton.addKeyListener(this);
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


    public void actionPerformed(ActionEvent actionevent)
    {
        // The index is valid in both vectors because addButton appends to them together. For
        // example, a third button added with code 2 sits at index 2 and sets exitCode to 2. An
        // unknown source leaves exitCode as it was.
        int i = vButtons.indexOf(actionevent.getSource());
        if (i >= 0)
        {
            exitCode = ((Integer) vButtonCodes.elementAt(i)).intValue();
        }
        if (!retain)
            dispose();
    }

    public void windowOpened(WindowEvent windowevent)
    {
        Component component[] = buttons.getComponents();
        if (component.length > 0)
        { // Focus the first enabled button.
            // Disabled buttons are skipped; if none is enabled, no focus is requested.
            for (int i = 0; i < component.length; i++)
            {
                if (component[i].isEnabled())
                {
                    BaseEnvironment.requestFocus(component[i]);
                    break;
                }
            }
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

    public void keyReleased(KeyEvent e) {}

    public void keyTyped(KeyEvent e) {}

    public void keyPressed(KeyEvent e) {
        switch (e.getKeyCode()) {
            case KeyEvent.VK_ESCAPE:
                // Escape closes without touching exitCode, so getExitCode still returns -1 unless
                // a button was pressed earlier.
                dispose();
                break;
        }
    }

    public int getExitCode()
    {
        return exitCode;
    }

    private Vector vButtons = new Vector();
    private Vector vButtonCodes = new Vector();
    private HCanvas spacer;
    private HPanel southPanels;
    private HPanel buttons;
    private boolean retain;
    /**
     * Also the code for buttons added without one.
     */
    private int exitCode = -1;

}
