/*
 * Provides a status bar panel that shows the latest status message in a central item, with extra
 * items packed to its left and right, and keeps every logged message in a list and a text area.
 * Messages pass through displayText, which can mask a configured host, port and LU name, restart
 * or stop the expiry timer, record optional help text and update the list. The timer calls run
 * when it expires, and run clears the text unless a persisted connected message on a 3270
 * connection should stay. The inner ListDisplayer is built in addNotify once a parent frame
 * exists, and it drives the popup history dialog, its buttons and its help events.
 */
package com.ibm.eNetwork.HOD.awt.statusbar;

import com.ibm.eNetwork.HOD.HODJVMProperties;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.ArrowButton;
import com.ibm.eNetwork.HOD.awt.BorderPanel;
import com.ibm.eNetwork.HOD.awt.HODList;
import com.ibm.eNetwork.HOD.awt.ImageButton;
import com.ibm.eNetwork.HOD.awt.Timer;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.HOD.common.gui.HTextArea;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.lang.reflect.Method;
import java.util.Properties;

import javax.swing.SwingUtilities;

/**
 * Implements Runnable so that the Timer created in the constructor can call run when a timed
 * message expires.
 */
public class StatusBar extends HPanel implements Runnable
{
//
  public static final int LEFT  = 0;
  /**
   * Side selectors for addStatusBarItem; any other value adds the item to neither side.
   */
  public static final int RIGHT = 1;
  //
  private boolean pack = false;
  /**
   * Validation settings passed to every Validate task that componentChanged queues.
   */
  private String className = null;
  //
  private String lastText;

  private Timer timer;
  private HPanel rSections;
  private HPanel lSections;

  private ListDisplayer listDisplayer;

  /**
   * The central item that shows the current message; it opens the history popup on mouse press or
   * on Enter or Space.
   */
  private StatusBarItem sbi;
  private ArrowButton arrowButton;

  /**
   * Maps a message's text to its help string, so repeated identical messages share the most
   * recently registered help.
   */
  protected Properties helpTable;
  protected ActionListener actionListener;
  protected HODList list;
  protected String title;
  private StatusHistoryDialog history;
  /**
   * Gathers every logged message, one per line, for the full history dialog; the clear button
   * replaces it with a new empty area.
   */
  private HTextArea allEntriesText;

  protected Image showHistoryImage;
  protected Image clearImage;
  protected Image helpImage;
  protected Image closeImage;
  
  private Environment env;
  /**
   * The hide flags come from the environment in the constructor; the strings to hide come from
   * setHost, setPort and setLuName.
   */
  private boolean hideDestAddress = false;
  private String hosttohide;
  private String porttohide;
  private String lutohide;
  private boolean hideLu = false;
  private boolean isPersistConnectedStatusMessage = false;

  /** true if the connection is a 3270 connection */
  
  public boolean is3270 = false;

  public StatusBar()
  {
	String str; 
	// The hide settings are on only when the environment value equals "true", ignoring case; null
	// or any other value leaves masking off.
	env = Environment.createEnvironment();
	str = env.getHideDestAddress();
	if(str!=null && str.equalsIgnoreCase("true"))
	  hideDestAddress = true;
	str = env.getHideLU();
	if(str!=null && str.equalsIgnoreCase("true"))
	  hideLu = true;	
    helpTable = new Properties();
    allEntriesText = new HTextArea("",0,0,HTextArea.SCROLLBARS_BOTH);
    /* The StatusBar timer element is given the Thread Name */
    timer = new Timer(this);
    timer.setThreadName("StatusBar Message Timer");

    list = new HODList();

    sbi = new StatusBarItem();
    sbi.setStatusBar(this);
    sbi.setAccessibleName(env.getMessage("hod","KEY_SHOW_STATUSBAR"));
    sbi.setAccessDesc(env.getMessage("hod","KEY_STATUSBAR_DESC"));
    arrowButton = new ArrowButton(0);
    arrowButton.setFocusTraversable(false);

    // The arrow button sits on the east edge of the central item, so the final row reads left
    // items, message item with arrow, then right items.
    HPanel tempPanel = new HPanel(new GridLayout(1,2));
    tempPanel.add(arrowButton);
    sbi.add(java.awt.BorderLayout.EAST, tempPanel);
    rSections = new HPanel(new StatusBarLayout());
    lSections = new HPanel(new StatusBarLayout());
    setBackground(HSystemColor.control);
    setLayout(new BorderLayout(0,0));
    add(java.awt.BorderLayout.WEST, lSections);
    add(java.awt.BorderLayout.CENTER, sbi);

    add(java.awt.BorderLayout.EAST, rSections);
	/* On Java 1.4 and later, make sbi focusable via reflection */
    if(HODJVMProperties.getMajorVersion()>=14){
    	try{
    		Class cList[] = {Boolean.TYPE};
    		Method mList = getClass().getMethod("setFocusable", cList);
    		if(mList!= null){
    			Object oList[] = {new Boolean(true)};
    			mList.invoke(sbi, oList);
    		}
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }
  }

  public void setUnix(boolean isUnix) {
  }
  
  public void setArrowButtonVisible(boolean isVisible)
  {
    arrowButton.setVisible(isVisible);
  }

  public void setTitle(String title)
  {
    this.title = title;
  }

  /**
   * Sets the maximum number of items to
   * store in the list.
   */
  public void setMaxHistorySize(int maxCount)
  {
    list.setMaxCount(maxCount);
  }

  public void setPersistConnectedStatusMessage(boolean isPersistConnectedStatusMessage)
  {
    this.isPersistConnectedStatusMessage = isPersistConnectedStatusMessage;
  }

  public boolean isPersistConnectedStatusMessage()
  {
    return isPersistConnectedStatusMessage;
  }

  /**
   * We only create the listDisplayer once the
   * statusbar has a parent frame
   */
  public void addNotify()
  {
    super.addNotify();
    /* Time to create one */
    if(listDisplayer == null)
    {
      // findParentHFrame may return null; ListDisplayer then falls back to the nearest plain
      // Frame.
      listDisplayer = new ListDisplayer(AWTUtil.findParentHFrame(this));
      arrowButton.addActionListener(listDisplayer);
      sbi.addMouseListener(listDisplayer);
      sbi.addKeyListener(listDisplayer);
    }
    /* Might not be the correct frame */
    else
    {
      listDisplayer.changeFrame(AWTUtil.findParentHFrame(this));
    }
  }

  /**
   * Null out components created by addNotify
   */
  public void dispose()
  {
    /* Remove sbi from registered components first */
    if(sbi != null)
    {
      removeStatusBarItem(sbi);
      /* Remove actions */
      if(listDisplayer != null)
      {
        sbi.removeMouseListener(listDisplayer);
        sbi.removeKeyListener(listDisplayer);
      }
      sbi.removeAll();
      sbi = null;
    }
    lSections.setLayout(null);
    rSections.setLayout(null);
    if(listDisplayer != null)
      listDisplayer.dispose();
    listDisplayer = null;
    arrowButton = null;
    removeAll();
    if(history != null)
    {
      history.dispose();
      history = null;
    }
    timer.dispose();
    if(listDisplayer != null)
    {
      listDisplayer.dispose();
      listDisplayer = null;
    }
  }

  public void setValidationParameters(boolean pack, String className) {
    this.pack = pack;
    this.className = className;
  }

  /**
   * Validation is queued on the event dispatch thread, so add and remove calls made from other
   * threads do not lay out components directly.
   */
  protected void componentChanged(Component c)
  {
    SwingUtilities.invokeLater(new Validate(c, pack, className));
  }

  /**
   * Captures the component and the current pack and class name settings when componentChanged
   * runs, so later setValidationParameters calls do not change a task that is already queued.
   */
  public class Validate implements Runnable {
    private Component c;
    private boolean isPack;
    private String cName;
    public Validate (Component c, boolean isPack, String className) {
      this.c = c;
      this.isPack = isPack;
      this.cName = className;
    }
    public void run() {
      AWTUtil.validateComponent(c, isPack, cName);
    }
  }

  public void addStatusBarItem(StatusBarItem sbi, int whichSide)
  {
    sbi.setStatusBar(this);
    switch(whichSide)
    {
      case LEFT:
        lSections.add(sbi);
        break;
      case RIGHT:
        rSections.add(sbi);
        break;
    }
    componentChanged(this);
  }

  /**
   * The side an item went to is not recorded, so it is removed from both panels; removing a
   * component that is not a child has no effect.
   */
  public void removeStatusBarItem(StatusBarItem sbi)
  {
    sbi.setStatusBar(null);
    lSections.remove(sbi);
    rSections.remove(sbi);
    componentChanged(this);
  }
  
  public void setIs3270connection(boolean isc){
	  is3270 = isc;
  }
  public boolean is3270Connection(){
	  return is3270;
  }

  public void displayText(String text)
  {
    displayText(text,null,-1,true);
  }

  public void displayText(String text, long timeout)
  {
    displayText(text,null,timeout,true);
  }

  public void displayText(String text, String helpString)
  {
    displayText(text,helpString,-1,true);
  }

  public void displayText(String text, long timeout, String helpString)
  {
    displayText(text,helpString,timeout,true);
  }

  public void displayText(String text, boolean addToList)
  {
    displayText(text,null,-1,addToList);
  }

  /**
   * Shows text in the central item after masking it; when addToList is true it also starts the
   * timer for a positive timeout or stops it otherwise, saves the text as lastText, stores the
   * help string and appends the text to the list, the text area and an open history dialog. With
   * addToList false only the shown text changes, and a running timer can still clear it later.
   */
  private synchronized void displayText(String text, String helpString, long timeout,boolean addToList)
  {
    // Once dispose has set the central item to null, messages are dropped.
    if(sbi == null)
      return;
    /* Request thread access privilege under the Netscape security manager */
    try
    {
      // Only when the environment's security manager setting is "NS" is the privilege class looked
      // up and enablePrivilege called with "UniversalThreadAccess"; any exception, such as the
      // class being absent, is ignored.
      if (Environment.getUseSecurityManager().equals("NS"))
      {
        Class privMgrClass = Class.forName("netscape.security.PrivilegeManager");
        Class privMgrCArgs[] = new Class[1];
        privMgrCArgs[0] = "".getClass();
        Method mList = privMgrClass.getMethod("enablePrivilege", privMgrCArgs);
        Object oList[] = new Object[1];
        oList[0] = "UniversalThreadAccess";
        mList.invoke(privMgrClass, oList);
      }
    }
    catch (Exception e)
    {
    }

	// Only the first occurrence of the host is replaced by the same number of asterisks; for
	// example, host "abc" in "Connecting to abc" gives "Connecting to ***".
	if(hideDestAddress){
		if(hosttohide !=null){
			int hi;
			boolean hh = false;
			String msg = new String("");
			if((hi = text.indexOf(hosttohide)) != -1){
				hh = true;
				msg = msg.concat(text.substring(0,hi));
				for(int i =0; i < hosttohide.length(); i++)
					msg += "*";
				msg = msg.concat(text.substring(hi+hosttohide.length()));
				text = msg;
			}
			// The port is masked only when the host was found and masked in this same text.
			if(hh==true){
				if((porttohide !=null) && ((hi = text.indexOf(porttohide)) != -1)){
					msg = "";
					msg = msg.concat(text.substring(0,hi));
					for(int i =0; i < porttohide.length(); i++)
						msg += "*";
					msg = msg.concat(text.substring(hi+porttohide.length()));
					text = msg;
				}
			}	
		}			
	}
	// The LU name is masked on its own, independent of the host flag, again replacing only its
	// first occurrence with asterisks of equal length.
	if(hideLu){
		if(lutohide !=null){
			int hi;
			
			String msg = new String("");
			if((hi = text.indexOf(lutohide)) != -1){
				
				msg = "";
				msg = msg.concat(text.substring(0,hi));
				for(int i =0; i < lutohide.length(); i++)
					msg += "*";
				msg = msg.concat(text.substring(hi+lutohide.length()));
				text = msg;
			}
			
		}			
	}

    if(addToList)
    {
      if(timeout > 0)
        timer.start(timeout);
      else
        timer.stop();
  
      lastText = text;
  
      if(helpString != null)
        helpTable.put(text,helpString);
  
      // Appending at index getItemCount keeps the list in arrival order, oldest first;
      // list.setMaxHistorySize bounds its size.
      list.add(text, list.getItemCount());
      allEntriesText.append(text+"\n");
      if (history != null && history.isVisible())
      {
        history.addText(text+"\n");
      }
    }
    sbi.setText(text);
  }

  /**
   * Forgets lastText as well as blanking the display, so a later resetText shows an empty bar.
   */
  public synchronized void clearText()
  {
    lastText = null;
    if(sbi != null)
    {
      sbi.setText("");
    }
  }

  public synchronized void resetText()
  {
    if(lastText != null)
      sbi.setText(lastText);
    else
    {
      sbi.setText("");
	    }
  }

  public void addItemListener(ItemListener il)
  {
    list.addItemListener(il);
  }
  
  public void setHost(String host){
	  hosttohide = host;
  }
  public void setPort(String port){
	  porttohide = port;  
  }

  public void setLuName(String lu){
	  lutohide = lu;
	 
  }

  public void removeItemListener(ItemListener il)
  {
    list.removeItemListener(il);
  }

  public void addActionListener(ActionListener al)
  {
    actionListener = AWTEventMulticaster.add(actionListener, al);
  }

  public void removeActionListener(ActionListener al)
  {
    actionListener = AWTEventMulticaster.remove(actionListener, al);
  }

  /**
   * Returns the help string registered for the selected list item, or null when nothing is
   * selected or no help was stored for that text.
   */
  protected String help()
  {
    String s = list.getSelectedItem();
    if(s == null)
      return null;
    return helpTable.getProperty(s);
  }

  protected boolean helpIsAvailable()
  {
    return (help() != null);
  }

  /**
   * Owns the popup history dialog and handles its input: a mouse press on the central item, the
   * arrow button, or Enter or Space on the central item opens it, and Escape, the close button,
   * deactivation, iconifying or a temporary focus loss from the list hide it.
   */
  private class ListDisplayer implements MouseListener,KeyListener,ActionListener,ItemListener,FocusListener,WindowListener
  {
    private ImageButton listHelpButton;
    private ImageButton closeButton;
    private ImageButton clearButton;
    private ImageButton showHistoryButton;
    private HDialog window;
    private BorderPanel bp;
    private Frame parentFrame;
    private HPanel t;

    public ListDisplayer(HFrame f)
    {
      // With no HFrame given, the dialog is owned by the nearest plain Frame found from the status
      // bar.
      parentFrame = (f != null) ? (Frame)f : AWTUtil.findParentFrame(StatusBar.this);
      window = new SBWindow(parentFrame,StatusBar.this.list,StatusBar.this.title);
      window.addNotify();

      list.setAccessName(env.getMessage("hod","KEY_MESSAGE_HISTORY"));
      list.setAccessDesc(env.getMessage("hod","KEY_MESSAGE_HISTORY"));

      list.addFocusListener(this);
      list.addItemListener(this);
      list.addKeyListener(this);
      list.addActionListener(this);
      // On JVM 14 and later the list's scroll bars are made non-focusable, so focus moves between
      // the list and the buttons.
      if(HODJVMProperties.getMajorVersion()>=14){
        	try{
        		Class cList[] = {Boolean.TYPE};
        		Method mList = list.getClass().getMethod("setFocusable", cList);
        		if(mList!= null){
        			Object oList[] = {new Boolean(false)};
        			mList.invoke(list.getHorizontalScrollBar(), oList);
        			mList.invoke(list.getVerticalScrollBar(), oList);
        		}
        	}catch(Exception e){
        		e.printStackTrace();
        	}
       }

      clearButton = new ImageButton(clearImage,"","","",null,0);
      clearButton.setLabel(env.getMessage("hod","KEY_CLEAR"));
      clearButton.showText(false);
      clearButton.setAccessDesc(env.getMessage("hod","KEY_CLEAR"));
      clearButton.setFocusTraversable(true);
      clearButton.addActionListener(this);
      clearButton.addFocusListener(this);
      clearButton.addKeyListener(this);

      showHistoryButton =  new ImageButton(showHistoryImage,"","","",null,0);
      showHistoryButton.setLabel(env.getMessage("hod","KEY_SHOW_HISTORY"));
      showHistoryButton.showText(false);
      showHistoryButton.setAccessDesc(env.getMessage("hod","KEY_SHOW_HISTORY"));
      showHistoryButton.setFocusTraversable(true);
      showHistoryButton.addActionListener(this);
      showHistoryButton.addFocusListener(this);
      showHistoryButton.addKeyListener(this);

      listHelpButton = new ImageButton(helpImage,"","","",null,0);
      listHelpButton.setLabel(env.getMessage("hod","KEY_HELP"));
      listHelpButton.showText(false);
      listHelpButton.setAccessDesc(env.getMessage("hod","KEY_HELP"));
      listHelpButton.setFocusTraversable(true);
      listHelpButton.addActionListener(this);
      listHelpButton.addFocusListener(this);
      listHelpButton.addKeyListener(this);
      // The help button starts disabled and is enabled only when the selected message has help,
      // via showHistory and itemStateChanged.
      listHelpButton.setEnabled(false);

      closeButton = new ImageButton(closeImage,"","","",null,0);
      closeButton.setLabel(env.getMessage("hod","KEY_CLOSE"));
      closeButton.showText(false);
      closeButton.setAccessDesc(env.getMessage("hod","KEY_CLOSE"));
      closeButton.setFocusTraversable(true);
      closeButton.addActionListener(this);
      closeButton.addFocusListener(this);
      closeButton.addKeyListener(this);

      HPanel tempPanel = new HPanel(new GridBagLayout());
      GridBagConstraints tempConstraints = new GridBagConstraints();
      tempConstraints.insets = new Insets(2,0,2,0);
      tempPanel.add(clearButton, tempConstraints);
      tempPanel.add(showHistoryButton, tempConstraints);
      tempPanel.add(listHelpButton, tempConstraints);

      // The button row and the list are held in a BorderPanel that setHistoryWindow places in
      // whichever dialog is current, so a new dialog reuses the same components.
      t = new HPanel(new BorderLayout(0,0));
      t.add(java.awt.BorderLayout.EAST, tempPanel);
      bp = new BorderPanel(0);
      bp.setLayout(new BorderLayout(0,2));
      bp.add(java.awt.BorderLayout.NORTH, t);
      bp.add(java.awt.BorderLayout.CENTER, list);
      setHistoryWindow();


    }

    public void changeFrame(HFrame f)
    {
      Frame actualFrame = (f != null) ? (Frame)f : AWTUtil.findParentFrame(StatusBar.this);
      // If the frame is the same, the dialog is kept; otherwise the old dialog stops reporting
      // window events to this object and a new one is built for the new owner.
      if(actualFrame == parentFrame)
        return;
      parentFrame = actualFrame;
      if(window != null)
        window.removeWindowListener(this);
      window = new SBWindow(actualFrame,StatusBar.this.list,StatusBar.this.title);
      window.addNotify();
      setHistoryWindow();
    }

    private void setHistoryWindow()
    {
      window.setBackground(HSystemColor.control);
      window.setLayout(new BorderLayout());
      // Adding bp to a new dialog moves it out of the old one, since an AWT component has only one
      // parent.
      window.add(java.awt.BorderLayout.CENTER, bp);
      Font f = t.getFont();
      t.setFont(new Font(f.getName(),Font.BOLD,f.getSize()));
      window.addWindowListener(this);
    }

    /**
     * Sizes the popup to the width of the central item and moves it so its bottom edge lines up
     * with the item's bottom. For example, an item at y 700 with height 20 and a packed dialog
     * height of 150 puts the dialog at y 570, ending at 720.
     */
    public void showHistory()
    {
      Point sbiPoint = sbi.getLocationOnScreen();
      window.pack();
      Dimension pSize = window.getSize();

      Dimension sbiSize = sbi.getSize();
      window.setSize(sbiSize.width,pSize.height);
      window.setLocation(sbiPoint.x,sbiPoint.y-pSize.height+sbiSize.height);
      // The newest message, the last list entry, is selected when the popup opens.
      if(list.getItemCount() > 0)
        list.setSelectedValue(list.getItemCount()-1);
      // Enable the help button only if the selected message has help.
      listHelpButton.setEnabled(helpIsAvailable());

      window.setVisible(true);
      window.requestFocus();
    }

    public void setVisible(boolean visible)
    {
      if (window != null)
        window.setVisible(visible);
    }

    public void mousePressed(MouseEvent e)
    {
      showHistory();
    }

    public void mouseClicked(MouseEvent e) {}
    public void mouseReleased(MouseEvent e) {}
    public void mouseEntered(MouseEvent e) {}
    public void mouseExited(MouseEvent e) {}

    /**
     * Checks the event source in order: arrow, close, clear and history buttons each return early.
     * Any other source, either the help button or a list item activation, hides the popup and then
     * sends the selected item's help string as the command of a new ActionEvent to the registered
     * listeners, provided help exists.
     */
    public void actionPerformed(ActionEvent e)
    {
      if (e.getSource() == arrowButton)
      {
	showHistory();
	return;
      }
      // close button pressed
      if (e.getSource() == closeButton)
      {
        setVisible(false);
	return;
      }
      if (e.getSource() == clearButton)
      {
	// Clearing drops all help entries, list items and logged history, then blanks the shown text
	// and forgets lastText.
	helpTable = new Properties();
	list.removeAll();
	allEntriesText = null;
	allEntriesText = new HTextArea("",0,0,HTextArea.SCROLLBARS_BOTH);         
	clearText();

	return;
      }
      if (e.getSource() == showHistoryButton)
      {
	// The full history dialog is made once and reused: if hidden it is given the current text
	// area, centered and shown again, and if already visible it only takes focus.
	if (history == null)
	{
          history = new StatusHistoryDialog();
          history.setTextArea(allEntriesText);
          AWTUtil.center(history);
          history.show();
	}
	else if (!history.isVisible())
	{
	  history.setTextArea(allEntriesText);
          AWTUtil.center(history);
          history.setVisible(true);	  
	}
        else
	{
          history.requestFocus();
	}
        return;
      }
      setVisible(false);
      // Help button pushed or list item activated
      if(actionListener != null){
        String rString = help();
        if(rString != null)
          actionListener.actionPerformed(new ActionEvent(this,ActionEvent.ACTION_PERFORMED,rString));
      }

    }

    public void itemStateChanged(ItemEvent e)
    {
      // Set the help button enabled if Help is available for the selected item
      // when item changes.
      listHelpButton.setEnabled(helpIsAvailable());
    }

    public void focusGained(FocusEvent e) {}

    public void focusLost(FocusEvent e)
    {
      // Only temporary focus loss from the list or the dialog hides the popup; a focus loss from
      // an ImageButton is left alone, so pressing a button does not close it first.
      if(e.isTemporary() && !(e.getComponent() instanceof ImageButton)){
        setVisible(false);
      }

    }

    public void keyTyped(KeyEvent e) {}
    public void keyPressed(KeyEvent e)
    {
      if(e.getKeyCode() == KeyEvent.VK_ESCAPE){
        setVisible(false);
      }
    }
    public void keyReleased(KeyEvent e)
    {
      // The history is opened on key release, and only when the key came from the central item,
      // not from the list or buttons that share this listener.
      if ((e.getKeyCode() == KeyEvent.VK_ENTER) || (e.getKeyCode() == KeyEvent.VK_SPACE) )
      {
        if(e.getSource() == sbi){
          showHistory();
        }
      }
    }

    public void windowActivated(WindowEvent e)
    {
      window.requestFocus();
    }
    public void windowClosed(WindowEvent e) {}
    public void windowClosing(WindowEvent e) {
      setVisible(false);
    }
    
    /**
     * Leaving the popup window, for example by clicking elsewhere in the application, hides it.
     */
    public void windowDeactivated(WindowEvent e)
    {
      setVisible(false);
    }
    
    public void windowDeiconified(WindowEvent e) {}
    public void windowIconified(WindowEvent e)
    {
      setVisible(false);
    }
    public void windowOpened(WindowEvent e) {}
    
    public void dispose()
    {
      if(window != null)
      {
        try
        {
          window.removeWindowListener(this);
          // The list field of the enclosing status bar is nulled too, so no list remains after
          // disposal; any exception here is swallowed and the dialog reference is still cleared in
          // finally.
          StatusBar.this.list = null;
          clearButton = null;
          showHistoryButton = null;
          listHelpButton = null;
          closeButton = null;
          window.dispose();
        }
        catch(Exception ignored) { /* Just making sure we dispose all components */}
        finally
        {
          window = null;
        }
      }

    }
  }

  /**
   * Popup dialog that forwards any focus it gains to the list, so keys such as Escape arrive at
   * the list's key listener.
   */
  private class SBWindow extends HDialog implements FocusListener
  {
    HODList list;
    SBWindow(Frame parent,HODList list,String title)
    {
      super(parent,title);
      this.list = list;
      addFocusListener(this);
    }

    public void focusGained(FocusEvent e)
    {
      list.requestFocus();
    }

    public void focusLost(FocusEvent e)
    {
    }

    public void dispose()
    {
      removeFocusListener(this);
      super.dispose();
    }
  }

  /**
   * Left-aligned flow layout with no gaps that, after the normal flow pass, stretches every child
   * to the container's full inner height while keeping its x position and width.
   */
  private class StatusBarLayout extends FlowLayout
  {
    public StatusBarLayout()
    {
      super(FlowLayout.LEFT,0,0);
    }

    public void layoutContainer(Container c)
    {
      super.layoutContainer(c);

      Component cs[] = c.getComponents();
      Insets i = c.getInsets();
      // Inner height is the container height minus the top and bottom insets; for example, height
      // 24 with insets of 2 and 2 gives each child height 20 at y 2.
      int h = c.getSize().height - i.top - i.bottom;
      for(int j=0;j<cs.length;j++)
      {
        Rectangle r = cs[j].getBounds();
        r.height = h;
        r.y = i.top;
        cs[j].setBounds(r);
      }
    }
  }

  /**
   * Focus given to the status bar panel is passed to the central item; every other focus event is
   * handled normally.
   */
  protected void processFocusEvent(FocusEvent e)
  {
    if (e.getID() == FocusEvent.FOCUS_GAINED)
    {
      sbi.requestFocus();
    }
    else
    {
      super.processFocusEvent(e);
    }
  }

  /**
   * Timer expiry: clears the status text unless it is a persisted
   * "connected" message on a 3270 connection.
   */
  public void run()
  {
     
	  int count = 0;
	  int i=0;
	  int j=0;
	  String temp="";
	  String disconnectMessage ="";
	  disconnectMessage = env.getMessage("hod","KEY_CONNECTED_TO_SERVER_LU");
	  // A null, empty or untranslated message key falls back to a built-in pattern with
	  // placeholders %1, %2 and %3.
	  if((disconnectMessage == null) || disconnectMessage.equalsIgnoreCase("") || disconnectMessage.equalsIgnoreCase("KEY_CONNECTED_TO_SERVER_LU"))
		  disconnectMessage = "Connected to server/host %1 using lu/pool %2 and port %3";
	  if(is3270Connection()){
		  	
		  	if(lastText != null)
		  	{
  		  		  // Walks the pattern in literal pieces: the text from j up to the next "%" must
  		  		  // be found in lastText, then j jumps to the space after that placeholder. With
  		  		  // the built-in pattern the pieces are "Connected to server/host ", " using
  		  		  // lu/pool " and " and port "; after %3 no space follows, so j becomes -1 and the
  		  		  // loop ends with count still 0.
  		  		  while(j != -1)
				  {
  		  			String temp1 = "";
  		  			boolean flag = false;
				  		if(disconnectMessage.indexOf("%", j) !=-1)
				  		{
				  			i=disconnectMessage.indexOf("%", j);
				  			temp1 = disconnectMessage.substring(j, i);
				  		}
				  		else if((j <=disconnectMessage.length()) && !(disconnectMessage.substring(j).equalsIgnoreCase("")))
				  		{
				  			temp1 = disconnectMessage.substring(j);
				  			flag = true;
				  		}
				  		if(lastText.indexOf(temp1) != -1)
				  		{
					  		if(flag == true)
					  			break;
						  	else
						  	{
						  		i=disconnectMessage.indexOf(" ", i);
						  		j=i;
						  	}
				  		}
				  		else
				  		{
				  			// The first missing piece sets count to 1, which leads to the check
				  			// against the plain connected message.
				  			count=1;	
				  			break;
				  		}
						
				  }
		  	// The second pass repeats the same piece-by-piece match with the other message,
		  	// resetting count to 0 so that a full match there also keeps the text.
		  	if(count ==1)
		  	{
		  		i=0;
		  		j=0;
		  		temp = "";
		  		String temp2 = env.getMessage("hod","KEY_CONNECTED_TO_SERVER");
		  		count =0;
		  		if(lastText != null)
		  		{
				  	while(j != -1)
					{
				  		String temp3 = "";
				  		boolean flag = false;
				  		if(temp2.indexOf("%", j) !=-1)
				  		{
				  			i=temp2.indexOf("%", j);
				  			temp3 = temp2.substring(j, i);
				  		}
				  		else if((j <=temp2.length()) && !(temp2.substring(j).equalsIgnoreCase("")))
				  		{
				  			temp3 = temp2.substring(j);
				  			flag = true;
				  		}
				  		if(lastText.indexOf(temp3) != -1)
				  		{
					  		if(flag == true)
					  			break;
						  	else
						  	{
						  		i=temp2.indexOf(" ", i);
						  		j=i;
						  	}
				  		}
				  		else
				  		{
				  			count=1;	
				  			break;
				  		}
							
					}
		  		}
		  		}
		  	}
		  	else
		  		count=1;
		  	
	  }
	  else
		  count=1;
	  // Text is cleared in every case except a matched connected message on a 3270 connection with
	  // persisting enabled.
	  if(!(count==0 && is3270Connection() && isPersistConnectedStatusMessage()))
	  	clearText();
	  	
  }

}
