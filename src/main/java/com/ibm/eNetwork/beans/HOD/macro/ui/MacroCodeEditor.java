package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HTextArea;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.MacroException;
import com.ibm.eNetwork.beans.HOD.MacroManager;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroParseListener;
import com.ibm.eNetwork.beans.HOD.event.MacroParseStat;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Enumeration;

/**
 * class MacroCodeEditor<p>
 *
 * Provides an interface for manually editing the macro
 * code generated from the command list.<p>
 *
 * The code is shown in an editable text area, with an
 * area for parse errors below it.
 */
class MacroCodeEditor extends MacroDialog implements ActionListener,
                                                     WindowListener,
                                                     MacroParseListener
{
  /**
   * Parse results from this manager come back through parsePassed and parseFailed.
   */
  private MacroManager       manager;
  /**
   * Messages of the "hod" bundle, loaded by the constructor before its first msgLoader.get call.
   */
  private NCoDMsgLoader      msgLoader;
  private HPanel panel;
  private GridBagLayout      gridLayout;
  private HTextArea          codeArea;
  private HLabel             errorLabel;
  private HTextArea          errorArea;
  private GridBagConstraints constraints = new GridBagConstraints();
  private Insets             insets = new Insets(2,2,2,2);

  /**
   * MacroCodeEditor constructor comment.
   */
  public MacroCodeEditor(Frame     owner,
                         MacroManager      manager,
                         String    code)
  {
    // Passing false makes the dialog non-modal.
    super(owner, false);

    this.manager = manager;
    msgLoader = new NCoDMsgLoader("hod");

    // Set the title bar caption
    setTitle(msgLoader.get("KEY_MACGUI_DLG_EDIT_CODE"));

    // Set the buttons we want -- we don't want help
    setButtons(18);

    // Not a dismiss on select -- we want the save button not to dismiss
    setDismissOnOk(false);

    // Create a main panel to contain the macro code region, the status label
    // and the errors.
    gridLayout  = new GridBagLayout();
    // The same GridBagLayout is reused by addComponent to set each child's constraints.
    panel = new HPanel(gridLayout);

    // *******************************************************
    // * 0, 0 CODE AREA
    // *******************************************************
    codeArea = new HTextArea(20,50);
    codeArea.setText(code);
    // gridwidth 0 is GridBagConstraints.RELATIVE; fill 1 is BOTH, so the code area grows with the
    // dialog.
    addComponent(panel, codeArea, 0, 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST);

    // ******************************************************
    // * 0, 1 Status Label.
    // ******************************************************
    errorLabel = new HLabel(msgLoader.get("KEY_MACGUI_LBL_ERRORS"));
    // gridheight -1 is REMAINDER and fill 1 is BOTH; zero weights keep the label at its natural
    // height.
    addComponent(panel, errorLabel, 0, 1, 0, -1, 1, 0.0, 0.0, GridBagConstraints.SOUTHWEST);

    // ******************************************************
    // * 0, 2 Error Message Area
    // ******************************************************
    errorArea = new HTextArea(5,50);
    // The error area also takes weight 1.0 both ways, so extra height is shared with the code
    // area.
    addComponent(panel, errorArea, 0, 2, 0, 0, 1, 1.0, 1.0, GridBagConstraints.WEST);


    // Set the panel in the dialog
    setMainPanel(panel);

    // register for listener events
    getOkYesButton().addActionListener(this);
    // Labels, not object identity, decide in actionPerformed which of these buttons was pressed.
    getCancelNoButton().addActionListener(this);
    addWindowListener(this);

    // Define these after registering listeners
    setModal(false);
    // Resizing is turned back on here after the base class turned it off in layoutContent.
    setResizable(true);

    try {
      // A MacroException from registering is dropped, and the editor then gets no parse callbacks.
      manager.addMacroParseListener(this);
    } catch (MacroException e) {}

  } // MacroCodeEditor


  /**
   * addComponent
   *
   * Add a component to the panel.
   */
  private void addComponent(HPanel panel, Component comp, int gridx, int gridy,
                            int gridwidth, int gridheight, int fill,
                            double weightx, double weighty,
                            int anchor)
  {
    // One shared constraints object is overwritten on every call; setConstraints keeps its own
    // copy for each component.
    constraints.fill       = fill;
    constraints.weightx    = weightx;
    constraints.weighty    = weighty;
    constraints.insets     = insets;
    constraints.gridx      = gridx;
    constraints.gridy      = gridy;
    constraints.gridwidth  = gridwidth;
    constraints.gridheight = gridheight;
    constraints.anchor     = anchor;
    gridLayout.setConstraints(comp, constraints);
    panel.add(comp);
  }

  /**
   * actionPerformed -- defined by ActionListener
   * 
   * @param ActionEvent *
   * @return void
   */
  public void actionPerformed(ActionEvent event)  
  {
    HButton              btn = null;
    String               label = null;
    Object               sourceInst;

    sourceInst = event.getSource();
    btn  = null;

    if (sourceInst instanceof HButton) {
      btn = (HButton)event.getSource();

      // Buttons are told apart by their localised text, so two buttons sharing a label would be
      // treated alike.
      label = new String( btn.getLabel() );

      if (label.compareTo(msgLoader.get("KEY_SAVE")) == 0) {
        // read the edited code
        String updateString = new String(codeArea.getText());
      }
      else if (label.compareTo(msgLoader.get("KEY_CANCEL")) == 0) {
        // Cancel closes the editor; no save happens on this path.
        dispose();
      }
    }

  } // actionPerformed


  /**
   * MacroParseListener -- parsing succeeded
   * 
   * @return void
   */
  public void parsePassed()
  {
    // A successful parse closes the editor.
    dispose();

  } // parsePassed


  
  /**
   * parseFailed -- parsing was unsuccessful
   * 
   * @param MacroParseEvent * stats that were generated 
   * @return void
   */
  
  public void parseFailed(MacroParseEvent parseEvent)
  {
    // The error area is cleared before each failed parse is reported.
    errorArea.setText("");
    for (Enumeration e = parseEvent.parseStats();
         e.hasMoreElements(); ) {
      MacroParseStat parseStat = (MacroParseStat)e.nextElement();
    }
  } // parseFailed


  
  /**
   * WindowListener - windowClosing -- listener for a closing event on a dialog.
   * 
   * @param WindowEvent *
   * @return void
   */
  
  public void windowClosing(WindowEvent event)
  {
    // Closing the window disposes at once, without going through the base class's button
    // bookkeeping.
    dispose();
  }

  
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

} // class MacroCodeEditor
