package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HScrollPane;
import com.ibm.eNetwork.HOD.common.gui.HUtilities;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * class MacroDialog<p>
 *
 * Base class for macro dialog.
 *
 * The point here is that we need to be able to do somethings
 * generically across all dialogs for the Macro support.
 *
 * Specifically, there is a need for localization and for
 * being able to have one window listener anticipating
 * all button events and throw them for all dialogs.
 *
 * Additionally, we wish to allow for non-canned dialogs.
 * These will provide the constructor with a Panel with their
 * content which will be laid out according to this base class's
 * container definition.
 */
public class MacroDialog extends HDialog implements WindowListener,
                                                         ActionListener
{

  private String      title          = "";
  private MacroPanel      bottom;

  /**
   * Holds the code of the last button pressed: 1 OK, 2 Cancel, 4 and 16 other OK/Yes meanings, 8
   * No, 32 Help; 0 means none yet.
   */
  private int         buttonPressed  = 0;
  /**
   * When true, OK, Cancel and window close also dispose the dialog; when false the caller must
   * close it.
   */
  private boolean     dismissOnOk    = true;

  private Frame owner;

  /**
   * MacroDialog -- constructor with no parameters.
   */
  public MacroDialog()
  {
    super((Frame)null,"");
    // Mask 3 gives OK and Cancel; the dialog has no owner, so screen size is taken with a null
    // frame.
    bottom = new MacroPanel(3, true);
    layoutContent();
  }


  /**
   * MacroDialog -- constructor that takes an owner frame
   *
   * @param Frame * owner frame.
   * @return void
   */
  public MacroDialog(Frame owner)
  {
    super(owner, "");
    bottom = new MacroPanel(3, true);
    this.owner=owner;
    layoutContent();
  }

  /**
   * MacroDialog -- constructor taking an owner Frame and whether
   * this is to be opened in modal or non-modal mode.
   *
   * @param Frame *    Frame owner.
   * @param boolean    "true" if the dialog is modal.
   * @return void
   */


   public MacroDialog(Frame  owner,
                    boolean           isModal)
  {
    super(owner, isModal);
    this.owner=owner;
    bottom = new MacroPanel(3, true);
    layoutContent();
  }


  /**
   * MacroDialog -- constructor which is given the owner and the dialog name.
   *
   * @param Frame *    Frame owner.
   * @param String   name of this dialog
   * @return void
   */
  public MacroDialog(Frame  owner,
                     String    title)
  {
    super(owner, title);
    this.owner=owner;
    this.title = title;
    bottom = new MacroPanel(3, true);
    layoutContent();
  }


  /**
   * MacroDialog -- constructor which allows a dialog which has no
   * content panel -- to be displayed.
   *
   * @param Frame *    Owner frame?
   * @param String   title of the dialog
   * @param int      buttons desired?
   * @param boolean    noContentPanel -- if true, content panel should not be added
   * @param boolean    dismissOnSelect -- if true, selecting ok or cancel acts like the dialog was closed
   * @return void
   */
  public MacroDialog(Frame owner,
                     String   title,
                     int      buttons,
                     boolean  noContentPanel,
                     boolean  dismissOnSelect)
  {
    super(owner, title);
    this.owner=owner;
    this.title = title;
    bottom = new MacroPanel(buttons, noContentPanel);
    this.dismissOnOk = dismissOnSelect;
    layoutContent();
  }


  /**
   * MacroDialog -- constructor that creates a macro dialog using
   * a divided -- IF BOTTOM IS TRUE. Otherwise a standard dialog
   * will be created.
   *
   * @param Frame *    Owner frame?
   * @param String   title of the dialog.
   * @param int      Buttons (not used).
   * @param boolean    If the bottom panel is desired.
   * @param boolean    TH recording is desired.
   * @param boolean    If the status bar is desired.
   * @param boolean    If the animation symbol is desired.
   * @param boolean    If the targeting is desired.
   * @return void
   */
  public MacroDialog(Frame  owner,
                     String    title,
                     int       buttons,
                     boolean   bottom,
                     boolean   th,
                     boolean   status,
                     boolean   ball,
                     boolean   targeting)
  {
    super(owner, title);
    this.owner=owner;
    this.title = title;
    this.bottom = new MacroPanel(bottom, th, status, ball,  targeting);
    // This panel layout keeps the dialog open on OK; the caller disposes it.
    dismissOnOk = false;
    layoutContent();
  }


  /**
   * layoutContent() -- adds the bottom panel to the dialog, inside a
   * scroll pane when the screen is too small for it.
   *
   * @return
   */
  private void layoutContent()
  {
    // turn off resizing
    setResizable(false);

    // Set the state to reflect nothing has been pressed
    buttonPressed = 0;

		// Only panels with an Edit Code button can need scrolling; others are added directly.
		if (bottom.btnEditCode != null)
		{
			Dimension size=null;
			size = HUtilities.getScreenSize(owner);

			// Screens taller than 600 show the panel unscrolled, except on a Mac below 901 pixels
			// high.
			if (size.height > 600)
			{
				Environment.createEnvironment();

				if (!Environment.isMac() || size.height > 900)
			  	{
	            	add(bottom,BorderLayout.CENTER);
              		pack();
                	return;
				}
			}

			HScrollPane scroll=null;

			scroll = new HScrollPane(HScrollPane.SCROLLBARS_AS_NEEDED);
			scroll.add(bottom);

			Environment.createEnvironment();

			if (!Environment.isMac())
			{
				// Non-Mac scroll size is the screen less 100 on each axis, but at least 600x400; a
				// 1024x768 screen gives 924x668.
				Dimension d2 = new Dimension(Math.max(600, (size.width)-100),Math.max(400, (size.height)-100));
				scroll.setPreferredSize(d2);
				scroll.setSize(Math.max(600, (size.width)-100),Math.max(400, (size.height)-100));
			}

			else
			{
				// Mac size is the screen less 200 with no minimum, so a very small screen can give
				// zero or negative size.
				Dimension d2 = new Dimension((size.width)-200,(size.height)-200);
				scroll.setPreferredSize(d2);
				scroll.setSize((size.width)-200,(size.height)-200);
			}

			HPanel panel = new HPanel();

			panel.add(scroll);
			add(panel, BorderLayout.CENTER);

        }
		else
		{
	        add(bottom,BorderLayout.CENTER);
		}
        pack();

        return;
	}

  /**
   * sizeToFit -- used to size the dialog exactly.
   *
   * @return void
   */
  private void sizeToFit()
  {
    Dimension  adjustedSize;
    Insets     insets;

    // Preferred size plus the frame insets; pack() afterwards recomputes the size, so pack decides
    // the final one.
    adjustedSize = bottom.getPreferredSize();
    insets       = getInsets();   /* include the border decorations */
    adjustedSize.width += insets.left + insets.right;
    adjustedSize.height += insets.top + insets.bottom;
    setSize(adjustedSize.width, adjustedSize.height);
    pack();

  } // sizeToFit


  /**
   * setTitle
   *
   *@param string - title
   *
   *@return nothing
   */
  public void setTitle(String newTitle)
  {
    this.title = newTitle;
    // The cached title is what getTitle returns, kept in step with the window's.
    super.setTitle(title);

  } // setTitle


  /**
   * getTitle
   *
   *
   * @return String - title
   */
  public String getTitle()
  {
    return(this.title);

  } // getTitle


  /**
   * setDismissOnOk
   *
   *
   * @param boolean - dismissOnOk
   * @return nothing
   */
  public void setDismissOnOk(boolean newDismiss)
  {
    this.dismissOnOk = newDismiss;

  } // setDismissOnOk


  /**
   * setButtons - specify which buttons are desired by adding the
   * desired button masks to the desired buttons int.
   *
   * @param int      Buttons desired.
   * @return void
   */
  public void setButtons(int buttons)
  {
    bottom.setButtons(buttons);
  } // setButtons


  /**
   * getOkYesButton
   *
   *
   * @return HButton - the Ok button
   */
  public HButton getOkYesButton()
  {
    return(bottom.btnOkYes);

  } // getOkYesButton


  /**
   * getCancelNoButton
   *
   *
   * @return HButton - the Cancel button
   */
  public HButton getCancelNoButton()
  {
    return(bottom.btnCancelNo);

  } // getCancelNoButton


  /**
   *  getHelpButton - Method will return the help button, if
   * one has been added.
   *
   * @return HButton - The help button.
   */
  public HButton getHelpButton()
  {
    return(bottom.btnHelp);

  } // getHelpButton


  /**
   * getEditCodeButton
   *
   *
   * @return HButton - the Edit Code button
   */
  public HButton getEditCodeButton()
  {
    return(bottom.btnEditCode);

  } // getEditCodeButton


  /**
   * getImportButton
   *
   *
   * @return HButton - the Import Code button
   */
  public HButton getImportButton()
  {
    return(bottom.btnImport);

  } // getImportButton


  /**
   * getExportButton
   *
   *
   * @return HButton - the Export button
   */
  public HButton getExportButton()
  {
    return(bottom.btnExport);

  } // getExportButton


  /**
   * getSaveAsButton
   *
   *
   * @return HButton - the SaveAs button
   */
  public HButton getSaveAsButton()
  {
    return(bottom.btnSaveAs);
  }


  /**
   * getSaveOnlyButton
   *
   *
   * @return HButton - the SaveOnly button
   */
  public HButton getSaveOnlyButton()
  {
    return(bottom.btnSaveOnly);
  }


  /**
   * getButtons
   *
   *
   * @return int, the button mask.
   */
  public int getButtons()
  {
    return(bottom.getButtons());
  } // getButtons

  /**
   * setMainPanel -- used to set the panel which is to be displayed in the
   * content area of this dialog.
   *
   * @param Panel *    The Panel to be added.
   * @return void
   */
  public void setMainPanel(HPanel mainPanel)
  {
    bottom.setMainPanel(mainPanel);
    sizeToFit();
  }

  public HPanel getMainPanel()
  {
 	// Returns whatever panel was last set on the bottom panel.
 	return bottom.getMainPanel();
  }
  /**
   * getStatusBar -- returns the status bar of the bottom panel.
   *
   * @return MacroStatusBar
   */
  public MacroStatusBar getStatusBar()
  {
    return(bottom.getStatusBar());
  }


  /**
   * getButtonPressed -- returns which button had been pressed on this dialog.
   *
   * @return int, the mask of the button pressed.
   *
   */
  public int getButtonPressed()
  {
    return(buttonPressed);
  } // getButtonPressed


  /**
   * display -- this routine calls through for convenience.
   *
   * @return int -- See getButtonPressed.
   */
  public int display()
  {
    // A null frame centres the dialog without an owner to centre on.
    return(display(null));
  } // display


  /**
   * display -- used to display a dialog as described by the user.
   *
   * @param Frame * frame to center the dialog on; may be null.
   * @return int -- See getButtonPressed; -1 if the dialog is not modal.
   */
  public int display(Frame  newOwner)
  {
    // add the macro dialog window listener
    addWindowListener(this);

    // now also add ourselves as the action listener
    bottom.btnOkYes.addActionListener(this);
    bottom.btnCancelNo.addActionListener(this);
    // Assumes OK, Cancel and Help buttons all exist; a missing button throws NullPointerException
    // here.
    bottom.btnHelp.addActionListener(this);

    // first, center it
    AWTUtil.center(this, newOwner);
    pack();

    // now show it
    show();

    // A modal show() blocks until the dialog closes; a non-modal one returns at once, so no result
    // exists yet and listeners stay attached.
    if (isModal() == false)
      return(-1);

    // now, remove listeners
    removeListeners();

    // Return the button pressed
    return(buttonPressed);

  } // display


  /**
   * removeListeners - used to free listeners.
   *
   * @return None.
   */
  private void removeListeners()
  {
    // remove the macro dialog window listener
    removeWindowListener(this);

    // now also remove ourselves as the action listener
    bottom.btnOkYes.removeActionListener(this);
    bottom.btnCancelNo.removeActionListener(this);
    bottom.btnHelp.removeActionListener(this);

  } // removeListeners


  
  /**
   * WindowListener - windowClosing -- listener for a closing event on a dialog.
   *
   * @param WindowEvent *
   * @return void
   */
  public void windowClosing(WindowEvent event)
  {
    // free up the listeners
    removeListeners();

    // preset the button pressed. We will set it inside
    // the logic so checks dont need to be done again
    buttonPressed = 0;

    // Determine which button was pressed: cancel if present, otherwise no
    if ((bottom.getButtons() & 2) == 2) {
      // Closing the window counts as Cancel when the mask has Cancel, otherwise as No; the value
      // is stored even when the dialog stays open.
      buttonPressed = 2;
    } else {
      buttonPressed = 8;
    }

    // Dismiss the dialog if we have told it to
    if (dismissOnOk == true)
      dispose();

  } // windowClosing


  
  /**
   * WindowListener - windowOpened -- listener for an opened event on a dialog.
   *
   * @param WindowEvent *
   * @return void
   */
  public void windowOpened(WindowEvent event)
  {
  }

  
  /**
   * WindowListener - windowClosed -- listener for a closed event on a dialog.
   *
   * @param WindowEvent *
   * @return void
   */
  public void windowClosed(WindowEvent event)
  {
  }

  
  /**
   * WindowListener - windowIconified -- listener for an iconified event on a
   * dialog.
   *
   * @param WindowEvent *
   * @return void
   */
  public void windowIconified(WindowEvent event)
  {
  }

  
  /**
   * WindowListener - windowDeiconified -- listener for a deiconified event on
   * a dialog.
   *
   * @param WindowEvent *
   * @return void
   */
  public void windowDeiconified(WindowEvent event)
  {
  }

  
  /**
   * WindowListener - windowActivated -- listener for an activate event on a
   * dialog.
   *
   * @param WindowEvent *
   * @return void
   */
  public void windowActivated(WindowEvent event)
  {
  }

  
  /**
   * WindowListener - windowDeactivated -- listener for a deactivate event on
   * a dialog.
   *
   * @param WindowEvent *
   * @return void
   */
  public void windowDeactivated(WindowEvent event)
  {
  }


  /**
   * actionPerformed -- listener method for events on buttons...
   *
   * @param ActionEvent *
   * @return void
   */
  public void actionPerformed(ActionEvent event)
  {
    HButton              sourceButton;
    Object               sourceInst;

    sourceInst   = event.getSource();
    sourceButton = null;
    // Reset first so an event from an unknown source leaves 0.
    buttonPressed = 0;

    if (sourceInst instanceof HButton) {
      sourceButton = (HButton)event.getSource();

      if (sourceButton == bottom.btnOkYes) {
        // OK if present, otherwise 0x10, otherwise 4
        if ((bottom.getButtons() & 1) == 1)
          buttonPressed = 1;
        else if ((bottom.getButtons() & 0x10) == 16)
          buttonPressed = 16;
        else
          buttonPressed = 4;

        // Dismiss the dialog if we have told it to
        if (dismissOnOk == true)
          dispose();
      } else if (sourceButton == bottom.btnCancelNo) {
        // cancel if present, otherwise no
        if ((bottom.getButtons() & 2) == 2) {
          // Cancel takes priority over No when the mask holds both.
          buttonPressed = 2;
        } else {
          buttonPressed = 8;
        }

        // Dismiss the dialog if we have told it to
        if (dismissOnOk == true)
          dispose();
      } else if (sourceButton == bottom.btnHelp) {
        // help
        buttonPressed = 32;
      }
    }

  } // actionPerformed



} // class MacroDialog
