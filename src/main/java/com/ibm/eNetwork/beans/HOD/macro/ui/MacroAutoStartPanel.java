package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.awt.MultiLineLabel;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HCheckboxGroup;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HRadioButton;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 *  A panel asking with Yes/No buttons whether a macro should
 *  be started automatically.
 */
public class MacroAutoStartPanel extends com.ibm.eNetwork.HOD.common.gui.HPanel
                               implements FocusListener, KeyListener
{
  /**
   * Holds the runtime class name, so a subclass instance reports its own name rather than this
   * one.
   */
  private String className = this.getClass().getName();
  private NCoDMsgLoader msgLoader;
  private MultiLineLabel messageLabel;
  private HCheckboxGroup yesNoGroup;
  private HRadioButton yesButton;
  private HRadioButton noButton;
  public HButton btnOK;
  private EventButton eventButton;
  private HPanel mainPanel;
  /**
   * When true, the first focus reaching the Yes button is passed on to OK, after which this clears
   * itself; the constructor starts it false, so a caller must set it before showing.
   */
  public boolean firstShowing;


  /**
   * Contructor.
   *
   *@param newLoader NCoDMsgLoader object
   */
  public MacroAutoStartPanel(NCoDMsgLoader newLoader)
  {
    // Starts false, so the focus hand-off to OK stays off until a caller sets firstShowing.
    firstShowing =false;

    msgLoader = newLoader;

    initPanel();

  } // MacroAutoStartPanel


  /**
   * init
   *
   *@return nothing
   */
  public void init()
  {
    return;
	}


  /**
   * initPanel - Draws the panel
   *
   *@return nothing
   */
  void initPanel()
  {
    // build the components

    messageLabel = new MultiLineLabel(msgLoader.get("MACRO_ELF_AUTO_START_YES_NO"),200);
    messageLabel.setAccessDesc(msgLoader.get("MACRO_ELF_AUTO_START_YES_NO"));

    yesNoGroup = new HCheckboxGroup();
    yesButton = new HRadioButton(msgLoader.get("KEY_YES"), yesNoGroup, false);
    yesButton.setAccessDesc(msgLoader.get("KEY_YES"));

    noButton = new HRadioButton(msgLoader.get("KEY_NO"), yesNoGroup, false);
    noButton.setAccessDesc(msgLoader.get("KEY_NO"));

    eventButton = new EventButton(msgLoader.get("KEY_OK"));
    eventButton.setAccessDesc(msgLoader.get("KEY_OK"));
    // btnOK and eventButton are the same object; the public field exposes it as a plain HButton,
    // while eventButton keeps access to processActionEvent.
    btnOK = (HButton)eventButton;

    // Create two sub-panels.

    HPanel buttonsPanel = new HPanel();
    // Both radio buttons go in one flow panel so they sit on the same row side by side.
    buttonsPanel.add(yesButton);  // So they are close
    buttonsPanel.add(noButton);

    HPanel okButtonPanel = new HPanel();
    okButtonPanel.add(btnOK);

    // Create layout manager.

    GridBagLayout gridBag = new GridBagLayout();
    GridBagConstraints constraints = new GridBagConstraints();

    // Assign layout managers to the main panel.

    setLayout(gridBag);

    // Set default layout constraints.

    constraints.weightx = 1.0 ;
    constraints.weighty= 1.0 ;
    // NONE keeps each row at its preferred size; the weights only spread the spare space between
    // cells.
    constraints.fill= GridBagConstraints.NONE ;
    constraints.insets = new Insets(4, 4, 4, 4) ;

    // message, Yes/No buttons and OK button, one per row
    mainPanel = new HPanel(gridBag);

    constraints.anchor = GridBagConstraints.CENTER;
    // REMAINDER ends the row, so each of the three components gets its own row in add order.
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBag.setConstraints(messageLabel, constraints);
    mainPanel.add(messageLabel);

    constraints.anchor = GridBagConstraints.CENTER;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBag.setConstraints(buttonsPanel, constraints);
    mainPanel.add(buttonsPanel);

    // SOUTH pushes the OK row to the bottom of its cell when the panel is taller than its
    // contents.
    constraints.anchor = GridBagConstraints.SOUTH;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBag.setConstraints(okButtonPanel, constraints);
    mainPanel.add(okButtonPanel);

    // The GridBagLayout set earlier is replaced here; the grid now lives only in mainPanel, which
    // fills this panel's centre.
    setLayout(new BorderLayout());
    add(mainPanel);

    // Wire up the listeners.
    yesButton.addKeyListener(this);
    noButton.addKeyListener(this);
    eventButton.addKeyListener(this);
    // Only Yes gets the focus listener, so the first-showing hand-off fires only when Yes takes
    // focus first.
    yesButton.addFocusListener(this);

  } // initPanel


  /**
   * isYes
   *
   * @return boolean, if the Yes button is selected or not
   */
  public boolean isYes()
  {
    return yesButton.getState();

  } // isYes


  /**
   * setYes - selects the Yes button
   *
   * @param boolean, not used
   * @return nothing
   */
  public void setYes(boolean newState)
  {
    // The argument is ignored; this always selects Yes and clears No.
    yesButton.setState(true);
    noButton.setState(false);

  } // setYes


  /**
   * isNo
   *
   * @return boolean, if the No button is selected or not
   */
  public boolean isNo()
  {
    return noButton.getState();

  } // isNo


  /**
   * setNo - selects the No button
   *
   * @param boolean, not used
   * @return nothing
   */
  public void setNo(boolean newState)
  {
    // The argument is ignored; this always selects No and clears Yes.
    noButton.setState(true);
    yesButton.setState(false);

  } //  setNo


  /**
   * Listener - on first showing, moves the focus from the Yes button
   * to the OK button.
   * @param FocusEvent *e
   *
   */
  public void focusGained(FocusEvent e)
  {
    // Once the hand-off has run or was never armed, every later focus event is ignored.
    if (firstShowing == false)
      return;

    // The cast fails with ClassCastException if this listener is added to a component that is not
    // an HRadioButton.
    if (  (HRadioButton)e.getSource()  == yesButton)
    {
       eventButton.requestFocus();
       firstShowing = false;
    }
  }


  /**
     * Listener
     * @param FocusEvent *e
     *
     */
  public void focusLost(FocusEvent e)
  {  }


  /**
     * Listener
     * @param KeyEvent *e
     *
     */
  public void keyTyped(KeyEvent e)
  { }


  /**
     * Listener
     * @param KeyEvent *e
     *
     */
  public void keyReleased(KeyEvent e)
  {
  }


  /**
   *
   * keyPressed - Listener
   * @param KeyEvent *e
   *
   */
  public void keyPressed(KeyEvent eventObject)
  {
    if (eventObject.getKeyCode() == KeyEvent.VK_ENTER)
    {
      // make sure the OK button is enabled.  If it isn't
      // then don't fire the action event
      if (eventButton.isEnabled() && eventObject.getSource() != eventButton)
      {
        // Enter on Yes or No fires OK's action directly, so the listeners on OK run without a
        // mouse click; OK handles Enter itself.
        eventButton.processActionEvent(new ActionEvent(btnOK, ActionEvent.ACTION_PERFORMED,btnOK.getActionCommand()));
      }
    }
    // Tab moves focus on explicitly from whichever control received the key.
    if (eventObject.getKeyCode() == KeyEvent.VK_TAB)
		((Component)eventObject.getSource()).transferFocus();

  }


  /**
   * EventButton a button that can have a keyPressed event
   *
   */
  public class EventButton extends HButton implements KeyListener
                                                   {


	/**
	 * Made public so the outer panel can fire the protected action event from its own key handler.
	 */
	public void processActionEvent(ActionEvent e)
		{
			super.processActionEvent(e);
		}

    /**
     * EventButton Constructor.
     *
     * @param String label
     *
     */
    public EventButton(String label)
    {
      super(label);

      // The button listens to itself so Enter fires it; the outer panel also listens to it, but
      // leaves Enter on OK to this handler.
      addKeyListener(this);

    } // EventButton

    /**
     * keyTyped - defined method from the interface KeyListener
     * @param KeyEvent *e
     *
     */
    public void keyTyped(KeyEvent e)
    {
    } // keyTyped

    /**
     * keyReleased - defined method from the interface KeyListener
     * @param KeyEvent *e
     *
     */
    public void keyReleased(KeyEvent e)
    {
    } // keyReleased

    /**
     * keyPressed - defined method from the interface KeyListener
     * @param KeyEvent *e
     *
     */
    public void keyPressed(KeyEvent eventObject)
    {
      if (eventObject.getKeyCode() == KeyEvent.VK_ENTER)
      {
        processActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED,
          getActionCommand()));
      }

    } // keyPressed

  } // EventButton

} // class MacroAutoStartPanel
