/*
 * Keeps a rolling history of up to fifteen captured host screens for one session and shows them as
 * a row of thumbnails under the session window. A background ScreenCollectionThread waits on
 * historyLock until runScreenCollection sets collectScreen. runScreenCollection_work then reads
 * the presentation space and stores either plain text (simple mode) or the full ECLPSUpdate with
 * its colour remap properties and text (traditional mode). It can also write the capture to an
 * archive file, and it fills the next thumbnail slot. Clicking a thumbnail or the previous and
 * next buttons rebuilds a separate history frame that shows the capture as a text area or as a
 * disconnected Terminal. init builds the panels, finds the live Terminal and starts the collection
 * thread, and setDisplaySessionMenuBar must be called before any archive, pause or resume action.
 */
package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLField;
import com.ibm.eNetwork.ECL.ECLFieldList;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.HOD.acs.AcsHod;
import com.ibm.eNetwork.HOD.acs.DisplaySessionMenuBar;
import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.awt.ImageButton;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HMenuItem;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HPopupMenu;
import com.ibm.eNetwork.HOD.common.gui.HScrollPane;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.HOD.common.gui.HTextArea;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.beans.HOD.ColorRemap;
import com.ibm.eNetwork.beans.HOD.ColorRemapData;
import com.ibm.eNetwork.beans.HOD.ColorRemapModel;
import com.ibm.eNetwork.beans.HOD.Terminal;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPopupMenu;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * Acts as its own listener for thumbnail clicks, buttons, popup items, history frame moves and
 * closes, and key releases in the history terminal. actionPerformed dispatches on the message key
 * that was set as each button's or item's action command.
 */
public class ScreenHistory extends HPanel implements MouseListener,ActionListener,ComponentListener,KeyListener,WindowListener{

	private static final long serialVersionUID = 1L;
	private SessionPanel sessionPanel;
	private Frame parentFrame;
	private Terminal terminal;
	private Config config;
	private Environment env;
    private DisplaySessionMenuBar m_displaySessionMenuBar;

	/**
	 * Maps a slot number, as a decimal string from "1" up to noOfScreens, to the capture for that
	 * slot. The value is a String[] of text, rows and cols in simple mode and an ECLPSUpdate in
	 * traditional mode. Insertion order matches the numbering, which checkForMaxScreen relies on
	 * when it drops the oldest entry.
	 */
	private LinkedHashMap lhm;
	/**
	 * Used in traditional mode only. Holds the ColorRemap properties cloned at capture time, kept
	 * parallel to lhm so that the entry with key n sits at index n-1. An element is null when
	 * config.clone returned null.
	 */
	private ArrayList colorRemapProperties;
	/**
	 * Used in traditional mode only. Holds the text form of each capture, kept parallel to lhm
	 * like colorRemapProperties, and is read when the history is replayed into an archive.
	 */
	private ArrayList screenText;

	/**
	 * The constructor sets exactly one of simple and traditional, and every mode-dependent branch
	 * tests them.
	 */
	private boolean simple=false;
	private boolean traditional=false;

	private HPanel titlePanel;
	private HPanel histPanel;
	private HScrollPane hscp;
	private ImageButton maxButton,minButton;
	/**
	 * Number of thumbnail slots and the cap on lhm; createHistPanel sets it to 15 in both modes.
	 */
	private int noOfScreens=0;
	/**
	 * Becomes true the first time the history is full and is never reset. From then on
	 * runScreenProcess rotates the thumbnail row instead of filling empty slots.
	 */
	private boolean isCrossedMax=false;
	/**
	 * Step counter for auto-scrolling the thumbnail row. Each capture that overflows the viewport
	 * scrolls one more thumbnail-plus-spacer width to the right.
	 */
	private int index=1;
	private Image minImg,maxImg;

	//Help related vars
	private HelpListener helpListener;
	/**
	 * Never assigned in this class, so help events carry the int default of zero.
	 */
	private int helpContext;
	private ImageButton help_button;
	private Image  helpImg;

	//History screen related vars
	private HFrame historyScreenFrame;
	private ImageButton  previous_button,next_button;
	private Image   previousImg, nextImg;
	private HLabel screenNoLabel;
	/**
	 * Slot number of the capture shown in the history frame. Once the shown capture is rotated
	 * out, it drops to zero or below and the frame shows a blank panel labelled as removed.
	 */
	private int screenNo;
	/**
	 * Disconnected terminal that shows a traditional capture. In the ACS package it is kept and
	 * reused; elsewhere it is disposed and rebuilt for each screen.
	 */
	private Terminal historyTerminal;
	/**
	 * Last known bounds of the history frame, recorded by componentMoved and componentResized and
	 * reapplied when the frame is rebuilt. A zero width or height means the frame has not been
	 * shown yet.
	 */
	private int frameX=0,frameY=0,frameWidth=0,frameHeight=0;


	private HPanel historyTextAreaPanel;
	private HTextArea historyTextArea;
	private HPanel blankScreen;
	//*** end text history vars


	private HPopupMenu popup;
	private HMenuItem copy,copyAsTable,printScreen;
		

	/**
	 * Thumbnail size in pixels. THUMBNAIL_WIDTH also sets the scroll unit and block increments and
	 * drives the overflow test in runScreenProcess.
	 */
	private static final short THUMBNAIL_WIDTH = 135;
	private static final short THUMBNAIL_HEIGHT = 100;
	/**
	 * Preferred height of the thumbnail scroll pane, and the fallback used when restoring a pane
	 * that has no laid-out height.
	 */
	private static final short HISTPANEL_HEIGHT = 125;
	/**
	 * Default total height of the history panel, used when no screenHistoryHeight is saved in the
	 * Terminal config section.
	 */
	private static final short SCREENHISTORY_HEIGHT = 155;
	private static final short THUMBNAIL_SPACER = 10;
	/**
	 * Preferred size of the history terminal before any frame size is known. createTerminal
	 * subtracts these from the first shown frame size to learn how much extra width and height the
	 * frame adds.
	 */
	private static final short TERMINAL_WIDTH = 560;
	private static final short TERMINAL_HEIGHT = 256;

	/**
	 * Frame width and height not taken by the terminal, measured once in createTerminal. Later
	 * terminal sizes are the recorded frame size minus these.
	 */
	private int titleWidth = 0; 
	private int titleHeight = 0;

	private ScreenCollectionThread screenCollection;
	/**
	 * collectScreen marks a pending capture and is cleared by the collection thread when it
	 * finishes; kill ends the thread's loop. Both are read and written under historyLock, except
	 * for the quick check in runScreenCollection.
	 */
	private boolean collectScreen = false, kill=false;
	/**
	 * Monitor shared by runScreenCollection, waitForScreenHistorySnapshot and the collection
	 * thread for the collectScreen and kill flags.
	 */
	private Object historyLock = new Object();
	/**
	 * The open archive file, or null while archiving is off. Each capture is written to it with
	 * writeNext while m_archiveEnabled is set.
	 */
	private PersistentObjectsFile m_pof = null;
	private boolean m_archiveEnabled;
	/**
	 * Checked at the start of each capture. While it is set, requested captures are dropped rather
	 * than deferred.
	 */
	private boolean m_historyPaused;
	private GridBagConstraints archiveButtonConstraints;
	private GridBagConstraints historyButtonConstraints;
	private GridBagConstraints maxMinHelpConstraints;
	private Image archiveStartImage;
	private Image archiveStopImage;
	private ImageButton archiveStartButton;
	private ImageButton archiveStopButton;
	private Image historyPauseImage;
	private Image historyResumeImage;
	private ImageButton historyPauseButton;
	private ImageButton historyResumeButton;

	/**
	 * Constraints shared by the twelve empty image buttons that pad the title bar around the
	 * archive controls.
	 */
	private GridBagConstraints spacerButtonConstraints;
	private ImageButton spacerButton1;
	private ImageButton spacerButton2;
	private ImageButton spacerButton3;
	private ImageButton spacerButton4;
	private ImageButton spacerButton5;
	private ImageButton spacerButton6;
	private ImageButton spacerButton7;
	private ImageButton spacerButton8;
	private ImageButton spacerButton9;
	private ImageButton spacerButton10;
	private ImageButton spacerButton11;
	private ImageButton spacerButton12;
	private Image spacerImage1;
	private Image spacerImage2;
	private Image spacerImage3;
	private Image spacerImage4;
	private Image spacerImage5;
	private Image spacerImage6;
	private Image spacerImage7;
	private Image spacerImage8;
	private Image spacerImage9;
	private Image spacerImage10;
	private Image spacerImage11;
	private Image spacerImage12;

	/**
	 * simple_ selects text-only captures shown in a text area; otherwise captures keep the full
	 * presentation space and are shown in a Terminal. archiveEnabled_ only seeds the flag and the
	 * button states, and no archive file is opened here. Captures are written only after
	 * setPersistentObjectsFile or the start-archive button has supplied a file.
	 */
	public ScreenHistory(boolean simple_, boolean archiveEnabled_, Config config_){
		config = config_;
		env = Environment.createEnvironment();
		if(simple_){
			simple= true;
		}
		else{
			traditional=true;
		}
		m_archiveEnabled = archiveEnabled_;
		m_historyPaused = false;
	}

	/**
	 * Starts the collection thread first, then builds the UI only if the session's frame is a
	 * SessionFrame. The title bar is laid out left to right in add order: heading, pause, resume,
	 * ten spacers, archive label, start, stop, two spacers, minimize and help. sessionPanel must
	 * be assigned before createHistPanel, and terminal must be found before
	 * createHistoryScreenFrame, which reads its session name and ID.
	 */
	public void init (SessionPanel sessionpanel_){

		screenCollection = new ScreenCollectionThread();
		screenCollection.start();

		parentFrame = sessionpanel_.getFrame();;

		if(parentFrame instanceof SessionFrame) {
			sessionPanel = sessionpanel_;
			setBackground (HSystemColor.control);
			setLayout(new BorderLayout());

			titlePanel= new HPanel(new GridBagLayout());
			titlePanel.setBackground (HSystemColor.control);
			// A weight of 0.75 against 0.25 on the buttons gives the two labels most of the spare
			// width, and ipady adds 15 pixels to the row height.
			GridBagConstraints historyButtonsBag = new GridBagConstraints();
			historyButtonsBag.fill = GridBagConstraints.NONE;
			historyButtonsBag.weightx = 0.75;
			historyButtonsBag.ipady = 15;
			HLabel label = new HLabel(env.nls("KEY_HISTORY_SCREEN_BOARD"));
			titlePanel.add(label, historyButtonsBag);

			historyButtonConstraints = new GridBagConstraints();
			historyButtonConstraints.fill = GridBagConstraints.BOTH;
			historyButtonConstraints.weightx = 0.25;
			historyPauseImage=env.getImage ("acsHistoryPause.png");
			historyPauseButton=addImageButton(historyPauseImage,"KEY_SCREEN_HISTORY_PAUSE","KEY_SCREEN_HISTORY_PAUSE",0);
			historyPauseButton.setSize(20,20);
			titlePanel.add(historyPauseButton,historyButtonConstraints);

			historyResumeImage=env.getImage ("acsHistoryResume.png");
			historyResumeButton=addImageButton(historyResumeImage,"KEY_SCREEN_HISTORY_RESUME","KEY_SCREEN_HISTORY_RESUME",0);
			historyResumeButton.setSize(20,20);
			titlePanel.add(historyResumeButton,historyButtonConstraints);
			// History starts unpaused, so only the pause button is usable.
			historyResumeButton.setEnabled(false);


			spacerButtonConstraints = new GridBagConstraints();
			spacerButtonConstraints.fill = GridBagConstraints.BOTH;
			spacerButtonConstraints.weightx = 0.25;
			spacerImage1 = env.getImage ("spacer.gif");
			// Spacer buttons get no listener and no action command, so clicks on them reach no
			// handler.
			spacerButton1= new ImageButton(spacerImage1, null, null, null, null, 1);
			spacerButton1.setBorder(BorderFactory.createEmptyBorder());
			titlePanel.add(spacerButton1,spacerButtonConstraints);

			spacerImage2 = env.getImage ("spacer.gif");
			spacerButton2= new ImageButton(spacerImage2, null, null, null, null, 1);
			spacerButton2.setBorder(BorderFactory.createEmptyBorder());
			titlePanel.add(spacerButton2,spacerButtonConstraints);

			spacerImage3 = env.getImage ("spacer.gif");
			spacerButton3= new ImageButton(spacerImage3, null, null, null, null, 1);
			spacerButton3.setBorder(BorderFactory.createEmptyBorder());
			titlePanel.add(spacerButton3,spacerButtonConstraints);

			spacerImage4 = env.getImage ("spacer.gif");
			spacerButton4= new ImageButton(spacerImage4, null, null, null, null, 1);
			spacerButton4.setBorder(BorderFactory.createEmptyBorder());
			titlePanel.add(spacerButton4,spacerButtonConstraints);

			spacerImage5 = env.getImage ("spacer.gif");
			spacerButton5= new ImageButton(spacerImage5, null, null, null, null, 1);
			spacerButton5.setBorder(BorderFactory.createEmptyBorder());
			titlePanel.add(spacerButton5,spacerButtonConstraints);

			spacerImage6 = env.getImage ("spacer.gif");
			spacerButton6= new ImageButton(spacerImage6, null, null, null, null, 1);
			spacerButton6.setBorder(BorderFactory.createEmptyBorder());
			titlePanel.add(spacerButton6,spacerButtonConstraints);

			spacerImage7 = env.getImage ("spacer.gif");
			spacerButton7= new ImageButton(spacerImage7, null, null, null, null, 1);
			spacerButton7.setBorder(BorderFactory.createEmptyBorder());
			titlePanel.add(spacerButton7,spacerButtonConstraints);

			spacerImage8 = env.getImage ("spacer.gif");
			spacerButton8= new ImageButton(spacerImage8, null, null, null, null, 1);
			spacerButton8.setBorder(BorderFactory.createEmptyBorder());
			titlePanel.add(spacerButton8,spacerButtonConstraints);

			spacerImage9 = env.getImage ("spacer.gif");
			spacerButton9= new ImageButton(spacerImage9, null, null, null, null, 1);
			spacerButton9.setBorder(BorderFactory.createEmptyBorder());
			titlePanel.add(spacerButton9,spacerButtonConstraints);

			spacerImage10 = env.getImage ("spacer.gif");
			spacerButton10= new ImageButton(spacerImage10, null, null, null, null, 1);
			spacerButton10.setBorder(BorderFactory.createEmptyBorder());
			titlePanel.add(spacerButton10,spacerButtonConstraints);


			String text =  AcsHod.getMessage("KEY_SCREEN_HISTORY_ARCHIVE");
			HLabel label1 = new HLabel(env.nls(text));
			titlePanel.add(label1, historyButtonsBag);

			archiveButtonConstraints = new GridBagConstraints();
			archiveButtonConstraints.fill = GridBagConstraints.BOTH;
			archiveButtonConstraints.weightx = 0.25;
			archiveStartImage=env.getImage ("acsArchiveStart.png");
			archiveStartButton=addImageButton(archiveStartImage,"KEY_SCREEN_HISTORY_START_ARCHIVE","KEY_SCREEN_HISTORY_START_ARCHIVE",0);
			archiveStartButton.setSize(20,20);
			titlePanel.add(archiveStartButton,archiveButtonConstraints);

			archiveStopImage=env.getImage ("acsArchiveStop.png");
			archiveStopButton=addImageButton(archiveStopImage,"KEY_SCREEN_HISTORY_STOP_ARCHIVE","KEY_SCREEN_HISTORY_STOP_ARCHIVE",0);
			archiveStopButton.setSize(20,20);
			titlePanel.add(archiveStopButton,archiveButtonConstraints);
			// The button states mirror the initial archive flag, so only the action that would
			// change it is enabled.
			if (m_archiveEnabled) {
                archiveStartButton.setEnabled(false);
                archiveStopButton.setEnabled(true);
            } else {
                archiveStartButton.setEnabled(true);
                archiveStopButton.setEnabled(false);
            }

			spacerImage11 = env.getImage ("spacer.gif");
			spacerButton11= new ImageButton(spacerImage11, null, null, null, null, 1);
			spacerButton11.setBorder(BorderFactory.createEmptyBorder());
			titlePanel.add(spacerButton11,spacerButtonConstraints);
			spacerImage12 = env.getImage ("spacer.gif");
			spacerButton12= new ImageButton(spacerImage12, null, null, null, null, 1);
			spacerButton12.setBorder(BorderFactory.createEmptyBorder());
			titlePanel.add(spacerButton12,spacerButtonConstraints);


			// Minimize and help share these constraints. actionPerformed removes and re-adds help
			// after swapping minimize for maximize, so help stays last in the row.
			maxMinHelpConstraints = new GridBagConstraints();
			maxMinHelpConstraints.fill = GridBagConstraints.BOTH;
			maxMinHelpConstraints.weightx = 0.25;
			minImg= env.getImage ("statushistory_min.gif");
			minButton=addImageButton(minImg,"KEY_MINIMIZE_SCREEN_HISTORY_BOARD",0);
			minButton.setSize(20,20);
			titlePanel.add(minButton,maxMinHelpConstraints);
			helpImg= env.getImage ("helpicon.gif");
			help_button=addImageButton(helpImg,"KEY_SCREEN_HISTORY_HELP",0);
			help_button.setPreferredSize(new Dimension(30,30));
			titlePanel.add(help_button,maxMinHelpConstraints);

			titlePanel.setBorder(BorderFactory.createLoweredBevelBorder());
			// Registers env as the single help listener that fireHelpEvent notifies.
			addHelpListener(env);
			add ("North", titlePanel);
			// The panel's height comes from config, so a session that last collapsed the board in
			// ACS starts at the collapsed height.
			setPreferredSize (new Dimension (parentFrame.getWidth(), getSavedHistoryHeight()));
			// A frame that is not maximized grows by the history height so the terminal area keeps
			// its size. A maximized frame cannot grow, so only the SessionFrame flags change.
			if(parentFrame.getExtendedState()!=Frame.MAXIMIZED_BOTH) {
				parentFrame.setSize (new Dimension (parentFrame.getWidth(), parentFrame.getHeight()+getSavedHistoryHeight()));
				((SessionFrame)parentFrame).setMaxWithScreenHistory(false);
				((SessionFrame)parentFrame).setMinWithScreenHistory(true);
			}
			else {
				((SessionFrame)parentFrame).setMaxWithScreenHistory(true);
				((SessionFrame)parentFrame).setMinWithScreenHistory(((SessionFrame)parentFrame).getMinWithScreenHistory());
			}

			createHistPanel();
			// If several Terminal children exist, the last one wins; captures, the history
			// terminal's properties and the frame title all come from it.
			Component[] comps=sessionpanel_.getComponents();
			for (int i=0;i<comps.length;i++){
				if(comps[i]instanceof Terminal){
					terminal=(Terminal)comps[i];
				}
			}
			createHistoryScreenFrame();
		}
	}

	/**
	 * Builds the thumbnail row with one label per slot, named "1" to noOfScreens from the running
	 * component count; later code uses that name as the lhm key. The preferred width is
	 * (135+10)*15 = 2175 pixels, so the horizontal scroll bar appears as needed. Also creates the
	 * empty history stores, so captures cannot be recorded until this has run.
	 */
	private void createHistPanel(){
		if(simple) {
			noOfScreens= 15; 
		}
		else if(traditional){
			noOfScreens = 15;
		}
		histPanel =new HPanel();
		// With a non-zero row count, GridLayout derives the column count from the components,
		// which gives a single row.
		histPanel.setLayout (new GridLayout(1,20,10,10));
		histPanel.setPreferredSize (new Dimension (((THUMBNAIL_WIDTH+THUMBNAIL_SPACER)*noOfScreens), THUMBNAIL_HEIGHT));  

		for(int i=0;i<noOfScreens;i++){
			HLabel button =new HLabel();
			button.setBorder(BorderFactory.createLineBorder(Color.white,2));
			String buttonno = Integer.toString(histPanel.getComponentCount()+1);
			button.setName(buttonno);
			button.setAlignment(0);
			button.setText(env.nls("KEY_SCREEN")+" "+buttonno);
			button.setToolTipText(env.nls("KEY_SCREEN")+" "+buttonno); 
			histPanel.add(button); 
		}

		hscp =new HScrollPane(histPanel);
		hscp.setPreferredSize(new Dimension(sessionPanel.getFrame().getWidth(),HISTPANEL_HEIGHT));
		hscp.setHorizontalScrollBarPolicy (ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		hscp.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
		hscp.getHorizontalScrollBar().setUnitIncrement(THUMBNAIL_WIDTH);
		hscp.getHorizontalScrollBar().setBlockIncrement(THUMBNAIL_WIDTH);
		hscp.setEnabled(true);
		add("Center", hscp);
		lhm = new LinkedHashMap<String, String[]>();
		colorRemapProperties=new ArrayList<Properties>();
		screenText=new ArrayList<String[]>();
	}

	/**
	 * Returns the last HPanel found directly in the given scroll pane's viewport, or null if there
	 * is none.
	 */
	public HPanel getHistPanel(HScrollPane hscp){
		HPanel comp=null;
		Component[] comps = hscp.getViewport().getComponents();
		for(int i=0;i<comps.length;i++){
			if(comps[i] instanceof  HPanel){
				comp = (HPanel)comps[i];
			}
		}
		return comp;
	}

	/**
	 * Searches the session's south-of-south panel for ScreenHistory children and returns the last
	 * HScrollPane found inside any of them, or null. It does not use this instance's hscp field.
	 */
	public HScrollPane getHSCP(){
		HScrollPane sp=null;
		Component comp=null;
		Component[] comps = sessionPanel.getSouthOfSouthPanel().getComponents();
		for(int i=0;i<comps.length;i++){
			if(comps[i]instanceof ScreenHistory){
				Component[] comps1 = ((ScreenHistory)comps[i]).getComponents();
				for (int i1=0;i1<comps1.length;i1++){
					if(comps1[i1] instanceof HScrollPane){
						sp = (HScrollPane)(comps1[i1]);
					}
				}
			}
		}
		return sp;
	}

	/**
	 * Builds the separate history frame and its navigation bar but does not show it;
	 * updateTextArea and createTerminal add the content and show the frame. The frame is resizable
	 * only in traditional mode. Closing it disposes the frame and calls windowClosing, which
	 * releases the current view.
	 */
	private void createHistoryScreenFrame(){
		int buttonType= 4;

		previousImg = env.getImage ("heleft.gif");
		nextImg= env.getImage ("heright.gif");

		previous_button = addImageButton(previousImg,"KEY_PREVIOUS_SCREEN",buttonType);
		previous_button.setPreferredSize (new Dimension(30, 30));
		previous_button.setFocusTraversable(false);

		next_button= addImageButton(nextImg,"KEY_NEXT_HISTORY_SCREEN",buttonType);
		next_button.setSize(25, 25);
		next_button.setFocusTraversable(false);

		HLabel diplayText= new HLabel();
		diplayText.setText(env.nls("KEY_HISTORY_SCREEN"));
		diplayText.setFont(new java.awt.Font("Default", java.awt.Font.PLAIN,14));


		screenNoLabel =new  HLabel();
		screenNoLabel.setFont(new java.awt.Font("Default", java.awt.Font.PLAIN,14));

		HPanel rbuttonpanel =new HPanel();
		rbuttonpanel.setBackground (HSystemColor.control);
		rbuttonpanel.add(previous_button);
		rbuttonpanel.add(diplayText);
		rbuttonpanel.add(screenNoLabel);
		rbuttonpanel.add(next_button);

		historyScreenFrame =new HFrame();

		historyScreenFrame.setLayout (new BorderLayout());
		historyScreenFrame.getContentPane().add("North",rbuttonpanel);

		historyScreenFrame.setTitle(env.nls("KEY_SCREEN_HISTORY")+"-"+terminal.getSessionName()+"- "+terminal.getSessionID());
		historyScreenFrame.addComponentListener(this);
		if(simple) {
			historyScreenFrame.setResizable(false); 
		}
		else{
			historyScreenFrame.setResizable(true);
		}
		historyScreenFrame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		historyScreenFrame.addWindowListener(this);

	}

	/**
	 * Wraps the text from constructSimpleText with the screen size as strings; for a 24 by 80
	 * screen this gives {text, "24", "80"}. updateTextArea reads the sizes back with parseInt.
	 * Returns null when no text could be built.
	 */
	private String[] getSimpleText(ECLPS ps, ECLPSUpdate update){
		String []  text = null; 
		StringBuffer psText = constructSimpleText(ps,update);
		if (psText != null) {
			String textS = psText.toString(); 
			if(textS !=null){	

				int rows=update.getScreenRows();
				int cols= update.getScreenCols();
				text = new String[3];
				text[0]= textS;
				text[1]= Integer.toString(rows);
				text[2]= Integer.toString(cols);
			}
		}

		return text;
	}

	/**
	 * Turns the presentation space into display text. It reads the whole screen as one string,
	 * inserts a newline after each row except the last, and blanks the contents of non-display
	 * input fields. It then applies DBCS cleanup and BIDI visual-to-logical conversion where the
	 * session needs them. Errors are logged and whatever was built so far is returned, which is
	 * null if the failure came before the screen string was read.
	 */
	private StringBuffer constructSimpleText(ECLPS ps, ECLPSUpdate update){

	  	int[] fStart = new int[50];  //Sorry, but a host screen should never
		int[] fEnd = new int[50];        //have more than 50 input fields
		int fcount = 0;

		ECLField f;
		ECLFieldList fL=null;
		
		StringBuffer psText=null;
		int rows=update.getScreenRows();
		int cols=update.getScreenCols();
		// Leaves room for every cell plus one newline per row. The text needs rows*cols + rows-1
		// characters, for example 24*80+23 = 1943 for a 24 by 80 screen.
		int size=(cols*rows) +rows; 
		// Declared outside the try so the bounds-error log can report the last newline position.
		int index=0;

		try {
			fL = ps.GetFieldList ();
			if(fL!=null){
				f = fL.GetFirstField();
				while (f !=null){
					// Records only fields that accept input and are not displayed; their contents
					// are blanked below.
					if((f.IsProtected()==false) &&(f.IsDisplay()==false)){

						fStart[fcount] = f.GetStart();
						fEnd[fcount] = f.GetEnd();
						fcount++;
					}
					f = fL.GetNextField(f);
				}
			}
			String tempString = ps.getString();
			psText = new StringBuffer(tempString);
			psText.ensureCapacity(size);


			//add a new line at the end of every row but the last
			for(int r=1; r<rows; r++){
				// Each earlier insertion shifts the text by one, so row r ends at r*cols + (r-1).
				// For 80 columns the first newline goes at 80, the second at 161 and the third at
				// 242.
				index=(r*cols)+(r-1);
				psText.insert(index, '\n');
			}

			//blank out the contents of the hidden input fields
			int adjust_for_end = 0;
			for(int i=0;i<fcount;i++){
				// Field positions are 1-based, and (start-1)/cols counts the rows above the field
				// start, which equals the newlines before it. For cols 80 and a field from 85 to
				// 90, buffer positions 85 to 90 are blanked. That is one past the raw offsets 84
				// to 89, because of the first newline.
				adjust_for_end = (fStart[i]-1)/cols;
				// The end is shifted by the rows in front of the field's end. A field that wraps into
				// the next row moves against a newline, so '\n' is skipped rather than overwritten.
				for(int pos=((fStart[i]-1)+adjust_for_end);pos<(fEnd[i]+(fEnd[i]-1)/cols);pos++){
					if (psText.charAt(pos) !='\n'){
						psText.replace(pos,pos+1,(" "));
					}
				}

			}
			if(ps.codepage.IsDBCSsession()){
				CodePage.RemoveDuplicatedDBCS(psText,true);
			}

			// When BIDI services exist, the visual-order text is converted to logical order and
			// psText is replaced by a new buffer. The direction argument passed is the inverse of
			// isRTLScreen.
			ECLPSBIDIServices psBIDIServices = ps.GetPSBIDIServices();
			if(psBIDIServices!=null){
					psText = (new StringBuffer(psBIDIServices.ConvertVisualToLogical(psText.toString(),(!ps.isRTLScreen()),true)));
			}
		} catch (ECLErr ECLe) {
			LogUtility.logWarning(ECLe);
			ECLe.printStackTrace ();
		} catch (ArrayIndexOutOfBoundsException e){
			LogUtility.logWarning(e);
			String errorText = "rows:"+rows+"   cols:"+cols+"    sizeNeeded:"+size+"    Capacity:"+(psText!=null?psText.capacity():0)+"    length():"+(psText!=null?psText.length():0)+"   index: "+index;
			LogUtility.logWarning(errorText);
			e.printStackTrace ();
			System.out.println(errorText);
		} catch (Exception e){
			LogUtility.logWarning(e);
			e.printStackTrace ();
		}

		return psText;

	}

	/**
	 * Called before each new capture is stored; the caller must hold the lock on this. When lhm
	 * already holds noOfScreens entries, it drops the oldest and renumbers the rest from 1. With
	 * 15 entries, the old keys 2 to 15 become 1 to 14 and the caller adds the new capture as 15.
	 * In traditional mode the parallel lists also lose their first element, keeping index n-1
	 * aligned with key n.
	 */
	private void checkForMaxScreen(){
		if(lhm.size()== noOfScreens){
			isCrossedMax=true;
			LinkedHashMap temp_lhm=new LinkedHashMap<String, ECLPSUpdate>();
			Iterator iter= lhm.entrySet().iterator();
			// Reads and discards the first, oldest entry. LinkedHashMap iterates in insertion
			// order, which equals key order here.
			Map.Entry de= (Map.Entry)iter.next();

			while (iter.hasNext()) {
				de= (Map.Entry)iter.next();
				// New keys come from the growing temporary map's size, giving 1, 2, 3 in order.
				temp_lhm.put(Integer.toString(temp_lhm.size()+1),de.getValue());
			}
			lhm.clear();
			lhm.putAll(temp_lhm);
			temp_lhm.clear();
			temp_lhm = null;
			// Simple mode keeps its text inside lhm, so only traditional mode has parallel lists
			// to trim.
			if(traditional) {
				colorRemapProperties.remove(0);
				colorRemapProperties.trimToSize();
				
				screenText.remove(0);
				screenText.trimToSize();
			}
		}
	}

	/**
	* This will signal the Screen Collection thread to run
	*/
	public void runScreenCollection() {
		// Because this check takes no lock, a request made while another is still pending merges
		// into it rather than queuing. The collection thread clears the flag only after its
		// capture finishes.
		if (!collectScreen){
			synchronized(historyLock){
				collectScreen = true;
				// Wakes the collection thread if it is waiting in historyLock.wait.
				historyLock.notify();
			}
		}
	}

	/**
	 * Runs on the collection thread while it holds historyLock and the component tree lock. Reads
	 * the live presentation space under the lock on ps. Records the capture in the mode's stores
	 * under the lock on this, which getTheScreen_work and addExistingScreenHistoryToArchive also
	 * take. Then passes a 135 by 100 thumbnail to runScreenProcess.
	 */
	public void runScreenCollection_work(){
		// Pausing discards the request entirely; nothing is captured later to make up for it.
		if(m_historyPaused){
			return;
		}

		ECLPSUpdate update = null;
		String text []= null;
		Icon i1=null;
		ECLPS ps= terminal.getECLSession().GetPS();
		// Holding the presentation space's monitor keeps other code that locks ps out while the
		// screen is read and the thumbnail is taken.
		synchronized (ps) {
			try {
				// text, field, extended field, color, color attribute, host and DBCS planes
				update = ps.GetScreen(1, ps.GetSize(), 703);

				synchronized (this){
					checkForMaxScreen();
					if(simple){
						text = getSimpleText(ps,update);
						if(text != null){
							// The key is one more than the current size, so after
							// checkForMaxScreen has trimmed a full map it is "15" again.
							lhm.put(Integer.toString(lhm.size()+1), text);
							if (m_archiveEnabled){
								ScreenCapture sc = new ScreenCapture(null,null,text);
								m_pof.writeNext(sc);
							}
						}
					}
					else if(traditional) {
						// The colour settings are cloned for each capture so every history screen
						// keeps the colours in force when it was taken, with sessionType stored
						// alongside.
						Properties color = config.clone("ColorRemap");
						if (color != null) {
							color.put("sessionType",terminal.getSessionType());
						}
						colorRemapProperties.add(colorRemapProperties.size(),color);
						// Traditional mode stores a capture even when its text is null, so lhm and
						// both lists grow together.
						lhm.put(Integer.toString(lhm.size()+1), update);
						text = getSimpleText(ps,update);
						screenText.add(screenText.size(),text);
						// The archive receives the same objects that were just stored in memory.
						if (m_archiveEnabled){
							ScreenCapture sc = new ScreenCapture(update,color,text);
							m_pof.writeNext(sc);
						}
					}
				}
			} catch(ECLErr ECLe){
				ECLe.printStackTrace();
			}catch(Exception e){
				e.printStackTrace();
			}
			// Draws the live terminal's screen image into a new image of the terminal's size, then
			// scales that copy smoothly to thumbnail size.
			Image im=terminal.createImage(terminal.getScreenWidth(),terminal.getScreenHeight());
			im.getGraphics().drawImage(terminal.getScreenImage(),0,0,null);
			i1= new ImageIcon(im.getScaledInstance(THUMBNAIL_WIDTH,THUMBNAIL_HEIGHT,java.awt.Image.SCALE_SMOOTH));
		}

		// A simple capture without text was not stored, so it must not take a thumbnail slot
		// either; otherwise slot numbers and lhm keys would drift apart.
		if(simple && text == null){
			return;
		}
		runScreenProcess(i1);
	}

	/**
	 * Puts the thumbnail into the history row. Until the history first fills, it uses the slot at
	 * index lhm.size()-1; for example, the third capture fills the label named "3". After that the
	 * row rotates: the first label is removed, a new one named lhm.size() is appended, and every
	 * other label's name and tooltip drop by one, matching checkForMaxScreen's renumbering. It
	 * also shifts the history frame's screen number and navigation buttons to follow.
	 */
	private void runScreenProcess(Icon icon){
		HLabel buttonTemp=null;
		int size;
		if(!isCrossedMax){
			Component[] comps =  histPanel.getComponents();
			// lhm is expected to be at least 1 here. A simple mode capture that produced no text
			// is not passed on to this method.
			size = lhm.size();
			if(comps[size-1] instanceof HLabel)
				buttonTemp=(HLabel)comps[size-1];
		}
		else{

			// While a capture is open in the history frame, its number has shifted down by one. If
			// it was 1, its data is gone, so the view is replaced by an empty bordered panel and
			// the label shows the removed message; screenNo then stays at zero or below.
			if(historyTerminal!=null || historyTextArea !=null || blankScreen !=null){
				if(lhm.size()>=screenNo){
					screenNo=screenNo-1;
					
					if(screenNo<1){
						
						if(simple) {
							disposeHistoryTextArea();
						}
						else {
							disposeHistoryTerminal();
						}
						
						if(blankScreen !=null){
							historyScreenFrame.remove(blankScreen);
							blankScreen =null;
						}
						blankScreen = new HPanel();
						blankScreen.setPreferredSize(new Dimension(TERMINAL_WIDTH, TERMINAL_HEIGHT));
						blankScreen.setBorder(BorderFactory.createLineBorder(Color.black,1));
						historyScreenFrame.getContentPane().add("Center",blankScreen);
						screenNoLabel.setText(env.nls("KEY_REMOVED")); 
					}
					else{
						screenNoLabel.setText(Integer.toString(screenNo));
					}
				}
			}
			// Labels shift by removing the first and appending a fresh one, so the remaining
			// labels' names must be decremented to stay equal to their lhm keys.
			histPanel.remove(0);
			buttonTemp= new HLabel();
			buttonTemp.setBorder(BorderFactory.createLineBorder(Color.white,1));
			histPanel.add(buttonTemp);
			Component[] comps =  histPanel.getComponents();
			// Skips the last component, the new label, which is named separately below. For
			// example, names 2 to 15 become 1 to 14 and the new label takes 15.
			for(int i=0;i<comps.length-1;i++){
				((HLabel)comps[i]).setToolTipText(env.nls("KEY_SCREEN")+" "+Integer.toString(Integer.parseInt(comps[i].getName())-1)); 
				comps[i].setName(Integer.toString(Integer.parseInt(comps[i].getName())-1));
			}
			buttonTemp.setName(Integer.toString(lhm.size()));
			buttonTemp.setToolTipText(env.nls("KEY_SCREEN")+" "+Integer.toString(lhm.size()));
		}

		buttonTemp.setAlignment(2);
		buttonTemp.setIcon(icon);
		// Before the wrap each slot is filled once, and after it each rotated-in label is new, so
		// a label gets this listener once.
		buttonTemp.addMouseListener(this);
		histPanel.validate();

		// With a capture open, a newer one now exists after it, so next is enabled. Previous stays
		// off on the first screen or on the removed placeholder.
		if (historyTerminal!=null || historyTextArea !=null || blankScreen != null){
			if(lhm.size()>=screenNo){
				next_button.setEnabled(true);
			}
			if(screenNo==1 || screenNoLabel.getText()==env.nls("KEY_REMOVED")){ 
				previous_button.setEnabled(false);
			}
		}
		// Scrolls once the thumbnails outgrow the viewport. With a 700-pixel viewport, the sixth
		// capture gives 6*135 = 810 > 700 and scrolls to 145, the next to 290, and so on.
		if((lhm.size()*THUMBNAIL_WIDTH)> hscp.getViewportSize().width){
			hscp.setScrollPosition((THUMBNAIL_WIDTH+THUMBNAIL_SPACER)*index++,0);
		}

		hscp.setVisible(true);
	}


	/**
	 * Shows a simple-mode capture, where data is the {text, rows, cols} array from getSimpleText.
	 * The text area gets one extra row and column beyond the screen size. Any earlier text area is
	 * removed first so the frame's centre holds one view. setBounds restores the last position,
	 * then pack resizes the frame to its preferred size.
	 */
	private void updateTextArea(String [] data){
		disposeHistoryTextArea();

		try {
			int rows = Integer.parseInt(data[1]);
			int cols = Integer.parseInt(data[2]);
			historyTextAreaPanel= new HPanel();
			historyTextArea = new HTextArea(" ",rows+1,cols+1,HTextArea.SCROLLBARS_BOTH);
			historyTextArea.setLineWrap(true);
			historyTextArea.setWrapStyleWord(true);
			historyTextArea.setEditable(false);
			historyTextArea.setTextFont(new Font("Monospaced", Font.PLAIN, 12));
			historyTextArea.setBackground(Color.black);
			historyTextArea.setForeground(Color.white);
			historyTextArea.setText(data[0]);
			historyTextAreaPanel.add(historyTextArea);
			historyTextAreaPanel.validate();

			historyScreenFrame.add("Center",historyTextAreaPanel);
			screenNoLabel.setText(Integer.toString(screenNo));
			historyScreenFrame.setBounds(frameX,frameY,frameWidth,frameHeight);
			historyScreenFrame.pack();
			historyScreenFrame.show();
		} catch (Exception e){
			e.printStackTrace();
		}
	}


	/**
	 * Shows a traditional capture by loading its saved planes into the presentation space of a
	 * history Terminal and applying the colour remap saved with it. Communication is started and
	 * then stopped synchronously before the planes are loaded. On the first show the frame's extra
	 * size is measured: a 600 by 330 frame gives titleWidth 40 and titleHeight 74. If the user
	 * then resizes to 800 by 500, the next terminal is sized 760 by 426.
	 */
	private void createTerminal(ECLPSUpdate update, Properties Clr_remap_prop)
	{
		disposeHistoryTerminal();
		try{
			screenNoLabel.setText(Integer.toString(screenNo));
			// In ACS mode the history terminal is kept and reused once created.
			if(!BaseEnvironment.isAcsPackage()||historyTerminal==null){
				// The live properties serve only as defaults, so the settings below change the
				// copy and leave the live terminal's properties untouched.
				Properties prop = new Properties(this.terminal.getProperties());
				prop.setProperty("autoConnect", "false");
				prop.setProperty("sessionName", this.terminal.getSessionName()+":ScreenHistory");
				if (BaseEnvironment.isAcsPackage())
					prop.setProperty("host", "");
				historyTerminal = new Terminal(prop);
				historyTerminal.setPreferredSize(new Dimension(TERMINAL_WIDTH, TERMINAL_HEIGHT)); 

				if(BaseEnvironment.isAcsPackage()) {
					historyTerminal.getECLSession().StartCommunication();
				}
				else {
					historyTerminal.getECLSession().StartCommunicationWithBlocking(20L);
				}
				historyTerminal.getSession().getECLSession().syncStopCommunication();
			}
			if (0!=frameHeight||0!=frameWidth)
			{
				historyTerminal.setPreferredSize(new Dimension(frameWidth-titleWidth, frameHeight - titleHeight));
			}
			// The seven planes captured by GetScreen are assigned directly, followed by the size
			// from the same update, so the history terminal shows the saved screen without any
			// host data.
			historyTerminal.getSession().getECLSession().GetPS().TextPlane = update.GetText();
			historyTerminal.getSession().getECLSession().GetPS().ColorPlane = update.GetColor();
			historyTerminal.getSession().getECLSession().GetPS().HostPlane = update.GetHost();
			historyTerminal.getSession().getECLSession().GetPS().FieldPlane = update.GetField();
			historyTerminal.getSession().getECLSession().GetPS().ExfieldPlane = update.GetExfield();
			historyTerminal.getSession().getECLSession().GetPS().ColorAttributesPlane = update.GetColorAttributes();
			historyTerminal.getSession().getECLSession().GetPS().DBCSPlane = update.GetDBCS();
			historyTerminal.getSession().getECLSession().GetPS().setSize(update.getScreenRows(), update.getScreenCols());
			getHistoryTerminalColorRemap(Clr_remap_prop);
			// The cursor and operator information area are hidden. Mouse events feed the copy and
			// print popup, and key releases only beep.
			historyTerminal.setCursorVisible(false);
			historyTerminal.setOIAVisible(false);
			historyTerminal.addMouseListener(this);
			historyTerminal.addKeyListener(this);
			historyTerminal.validate();
			historyScreenFrame.getContentPane().add("Center", historyTerminal);
			historyScreenFrame.setBounds(frameX,frameY,frameWidth,frameHeight);
			historyScreenFrame.pack();
			historyScreenFrame.show();
			// Measured only on the first show, while the terminal still has its 560 by 256
			// preferred size.
			if( 0==frameHeight||0==frameWidth){
				frameHeight = historyScreenFrame.getBounds().height;  
				frameWidth = historyScreenFrame.getBounds().width;
				titleHeight = frameHeight - TERMINAL_HEIGHT;
				titleWidth = frameWidth - TERMINAL_WIDTH;
			}
		}catch(PropertyVetoException pve){
			pve.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}

		
	}

	/**
	 * Applies the colour remap properties saved with a capture to the history terminal. It builds
	 * a ColorRemap bean from them, registers the terminal as a listener on the bean's model, and
	 * forwards the terminal's screen mouse events to the bean.
	 */
	private void getHistoryTerminalColorRemap(Properties prop){
		ColorRemapModel colorRemap;
		try
		{
			ColorRemap cb = new ColorRemap(prop);
			colorRemap = cb.getColorRemapModel();
			colorRemap.addColorRemapListener(historyTerminal);
			// The colour remap bean picks colours from clicks on the history screen.
			final ColorRemap remap = cb;
			// The anonymous listener holds the bean through the final local remap, so the bean
			// lives as long as the terminal keeps the listener.
			historyTerminal.addScreenMouseListener(new com.ibm.eNetwork.beans.HOD.event.ScreenMouseListener() {
				public void mouseEvent(com.ibm.eNetwork.beans.HOD.event.ScreenMouseEvent e) {
					remap.mouseEvent(e);
				}
			});
			//
			// We need to remap System BG to the one we have.
			//
			// ColorRemapData is a collection of mappings which can either
			// be global (i.e. all of a type, example all green) or specific
			// (i.e. at position 640 in the data replace color green with color
			// red).
			//
			int [] sysBGC = colorRemap.getCategoryAndAttribute("sBG");
            // Holds a single mapping: the category and attribute found for "sBG", set to the value
            // the bean holds for that element.
            ColorRemapData data = new ColorRemapData(colorRemap, -1008806316530991104L);
            data.addMapping(sysBGC[0], sysBGC[1], cb.getElementValue(sysBGC[0], (short)sysBGC[1])); 
            colorRemap.remap(data);
		}
		catch(PropertyVetoException e)
		{
			e.printStackTrace();
		}
        catch(Exception e){
            e.printStackTrace();
        }
	}
	/**
	 * In the ACS package, the lookup and view rebuild are posted to the Swing event thread, with
	 * GetTheScreen used only as a Runnable and no separate thread started. Elsewhere the work runs
	 * on the caller's thread, which for mouse and button events is the AWT event thread.
	 */
	private void getTheScreen(final String no){
		if (BaseEnvironment.isAcsPackage())
		{
			try {
				SwingUtilities.invokeLater(new GetTheScreen(no));
			} catch(Throwable e) {
				LogUtility.logSevere(e);
			}
		} else {
			getTheScreen_work(no);
		}
	}

	/**
	 * Finds the capture whose key equals no under the same lock that guards captures being added,
	 * and records its number in screenNo. In traditional mode it takes the colour properties at
	 * index key-1 in the parallel list. The view is rebuilt outside the lock.
	 */
	private void getTheScreen_work(String no){
		ECLPSUpdate update=null;
		String[] data =null;
		Properties Clr_remap_prop=null;
		synchronized(this){
			Iterator iter=(lhm.entrySet()).iterator();
			for(java.util.Map.Entry<String, Object> de=null; iter.hasNext(); ) {
				de= (java.util.Map.Entry<String, Object>)iter.next();
				if (de.getKey().equalsIgnoreCase(no)){
					if(simple){ 
						data=(String [])de.getValue();
					}
					else if(traditional){
						update=(ECLPSUpdate)de.getValue();	
						Clr_remap_prop = (Properties)colorRemapProperties.get((Integer.parseInt(de.getKey()))-1);
					}
					screenNo=Integer.parseInt(de.getKey());
					break;
				}
			}
		}

		if(simple)
			updateTextArea(data);
		else if(traditional){
			createTerminal(update,Clr_remap_prop);
		}
	}

	/**
	 * Builds a fresh popup on every trigger. Each item carries its message key as the action
	 * command for actionPerformed.
	 */
	private void generatePopupMenu()
    {
        popup = new HPopupMenu();
        copy = addHMenuItemToPopup("KEY_COPY");
        copyAsTable = addHMenuItemToPopup("KEY_COPY_TABLE");
        popup.add(new JPopupMenu.Separator());
        printScreen = addHMenuItemToPopup("KEY_PRINT__HISTORY_SCREEN"); 
    }

   private HMenuItem addHMenuItemToPopup(String menu)
    {
        HMenuItem item;
        item = new HMenuItem(env.nls(menu));
        item.addActionListener (this);
        item.setActionCommand (menu);
        popup.add(item);
        return item;
    }

    /**
     * The button text and tooltip come from env.nls of the key, and the raw key is the action
     * command that actionPerformed compares.
     */
    private ImageButton addImageButton(Image icon, String label,int buttonType) {
    	String tempLabel= env.nls(label);
    	ImageButton button = new ImageButton(icon, tempLabel, null, null, null, buttonType);
    	button.setToolTipText(tempLabel);
    	button.addActionListener(this);
    	button.setActionCommand(label);
    	return button;
    }

    /**
     * In this variant the text comes from AcsHod.getMessage of tooltip, while label becomes the
     * action command; init passes the same key for both.
     */
    private ImageButton addImageButton(Image icon, String label,String tooltip,int buttonType) {
    	String tempToolTip= AcsHod.getMessage(tooltip);
    	ImageButton button = new ImageButton(icon, tempToolTip, null, null, null, buttonType);
    	button.setToolTipText(tempToolTip);
    	button.addActionListener(this);
    	button.setActionCommand(label);
    	return button;
    }

    /**
     * Called on both press and release because platforms differ in which of the two is the popup
     * trigger; the menu is shown only for the one that is.
     */
    private void showPopupMenu (MouseEvent e)
    {
        generatePopupMenu();
        copy.setEnabled(true);
        copyAsTable.setEnabled(true);
        printScreen.setEnabled(true);

        if (e.isPopupTrigger())
            popup.show (e.getComponent(), e.getX(), e.getY());
    }

	public void mouseClicked(MouseEvent evt){

	}

	/**
	 * Only presses on the history terminal lead to the popup; thumbnail labels are handled on left
	 * release in mouseReleased.
	 */
	public void mousePressed(MouseEvent evt) {
		if(evt.getSource() instanceof Terminal){
			showPopupMenu(evt);
		}
	}

	public void mouseReleased(MouseEvent evt) {
		if(evt.getSource() instanceof Terminal){
			showPopupMenu(evt);
		}

		// A left-button release on a thumbnail label loads that slot, whose name is its lhm key,
		// unless the label text already shows that number. With no history terminal it always
		// loads. The buttons then follow position: previous is off on slot 1, and next is off on
		// the newest slot.
		if(evt.getButton()==1){
			if (evt.getSource() instanceof HLabel){
				if (historyTerminal==null || (!evt.getComponent().getName().equalsIgnoreCase(screenNoLabel.getText()))){ 
					getTheScreen(evt.getComponent().getName());
					if(evt.getComponent().getName().equalsIgnoreCase(Integer.toString(1))) 
						previous_button.setEnabled(false);
					else
						previous_button.setEnabled(true);

					if(evt.getComponent().getName().equalsIgnoreCase(Integer.toString(lhm.size()))) 
						next_button.setEnabled(false);
					else
						next_button.setEnabled(true);
				}			
			}
		}
	}

	public void mouseEntered(MouseEvent evt) {
	}

	public void mouseExited(MouseEvent evt) {
	}

	/**
	 * Dispatches on the message key used as the action command. The archive, pause and resume
	 * branches update m_displaySessionMenuBar, so setDisplaySessionMenuBar must have been called
	 * first.
	 */
	public void actionPerformed(ActionEvent e){
		String cmd = e.getActionCommand();
		if(cmd.equals("KEY_MINIMIZE_SCREEN_HISTORY_BOARD")){
			if (BaseEnvironment.isAcsPackage()){
				// In ACS the collapsed height is saved to config, so getSavedHistoryHeight starts
				// later sessions collapsed.
				setSavedHistoryHeight(titlePanel.getHeight());
			}
			remove(hscp);
			setPreferredSize (new Dimension (sessionPanel.getFrame().getWidth(), titlePanel.getHeight()));
			maxImg= env.getImage ("statushistory.gif");
			maxButton=addImageButton(maxImg,"KEY_MAXIMIZE_SCREEN_HISTORY_BOARD",0);
			maxButton.setSize(20,20);
			titlePanel.remove(minButton);
			titlePanel.remove(help_button);
			titlePanel.add(maxButton,maxMinHelpConstraints);
			titlePanel.add(help_button,maxMinHelpConstraints);

			if(parentFrame.getExtendedState()!=Frame.MAXIMIZED_BOTH) {  
				// Shrinks the session frame by the height being removed, which is the panel height
				// minus the title bar. For example, a 155-pixel panel with a 30-pixel title takes
				// 125 off the frame.
				parentFrame.setSize (new Dimension (parentFrame.getWidth(), parentFrame.getHeight()-(getHeight()-titlePanel.getHeight())));
				((SessionFrame)parentFrame).setMinWithScreenHistory(true);
				((SessionFrame)parentFrame).setMinWithScreenHistoryMiniMode(true);
				((SessionFrame)parentFrame).setMaxWithScreenHistoryMiniMode(false);
			}
			else {
				((SessionFrame)parentFrame).setMaxWithScreenHistory(true);
				((SessionFrame)parentFrame).setMaxWithScreenHistoryMiniMode(true);
				((SessionFrame)parentFrame).setMinWithScreenHistoryMiniMode(false);
			}
			parentFrame.validate();

		}else if (cmd.equals("KEY_MAXIMIZE_SCREEN_HISTORY_BOARD")){
			if (BaseEnvironment.isAcsPackage()) {
				// Saves the default expanded height, not the measured one.
				setSavedHistoryHeight(SCREENHISTORY_HEIGHT);
			}
			add("Center", hscp);
			int histPanelHeight = (hscp.getHeight() != 0)? hscp.getHeight() : HISTPANEL_HEIGHT; //If the scrollpane is visible the size will be non-zero otherwise use the min value 
			setPreferredSize (new Dimension (parentFrame.getWidth(), getHeight()+histPanelHeight));
			setSize  (new Dimension (parentFrame.getWidth(), getHeight()+histPanelHeight));
			titlePanel.remove(maxButton);
			titlePanel.remove(help_button);
			titlePanel.add(minButton,maxMinHelpConstraints);
			titlePanel.add(help_button,maxMinHelpConstraints);
			if(parentFrame.getExtendedState()!=Frame.MAXIMIZED_BOTH) {
				// Grows the session frame by the panel's new height minus the title bar, which is
				// the height the thumbnail row adds back.
				parentFrame.setSize (new Dimension (parentFrame.getWidth(), parentFrame.getHeight()+getHeight()-titlePanel.getHeight()));
				((SessionFrame)parentFrame).setMinWithScreenHistory(true);
				((SessionFrame)parentFrame).setMinWithScreenHistoryMiniMode(true);
				((SessionFrame)parentFrame).setMaxWithScreenHistoryMiniMode(false);
			}
			else {
				((SessionFrame)parentFrame).setMaxWithScreenHistory(true);
				((SessionFrame)parentFrame).setMaxWithScreenHistoryMiniMode(true);
				((SessionFrame)parentFrame).setMinWithScreenHistoryMiniMode(false);
			}
			parentFrame.validate();
		}
		
		else if (cmd.equals("KEY_SCREEN_HISTORY_START_ARCHIVE")){
			// Reads the mode and the location from the Icon config section. A null result leaves
			// archiving off with the start button enabled.
			m_pof = PersistentObjectsFile.openPersistentObjectsFileForWriting( this, 
          (Boolean.valueOf(config.getProperty("Icon", "screenHistoryTypeSimple"))).booleanValue(),
          config.getProperty("Icon", "screenHistoryArchiveLocation"));
			if (null!=m_pof){
				m_archiveEnabled=true;
				archiveStartButton.setEnabled(false);
				archiveStopButton.setEnabled(true);

				// Writes the captures already in memory first, so the archive starts with the
				// current history and new captures are appended after it.
				addExistingScreenHistoryToArchive();
			}
			else{
				m_archiveEnabled=false;
				archiveStartButton.setEnabled(true);
				archiveStopButton.setEnabled(false);
			}
			m_displaySessionMenuBar.updateScreenHistoryMenuBarActions(m_historyPaused,m_archiveEnabled);
		}
		else if (cmd.equals("KEY_SCREEN_HISTORY_STOP_ARCHIVE")){
			archiveStopButton.setEnabled(false);
			archiveStartButton.setEnabled(true);
			m_archiveEnabled=false;
			m_displaySessionMenuBar.updateScreenHistoryMenuBarActions(m_historyPaused,m_archiveEnabled);
			if (null!=m_pof){
				m_pof.closePersistentObjectsFile();
				m_pof=null;
			}
		}
		else if (cmd.equals("KEY_SCREEN_HISTORY_PAUSE")){
			historyPauseButton.setEnabled(false);
			historyResumeButton.setEnabled(true);
			// Later captures are skipped while paused; the thumbnails and lhm keep what they
			// already hold.
			m_historyPaused=true;
			m_displaySessionMenuBar.updateScreenHistoryMenuBarActions(m_historyPaused,m_archiveEnabled);
		}
		else if (cmd.equals("KEY_SCREEN_HISTORY_RESUME")) {
			historyResumeButton.setEnabled(false);
			historyPauseButton.setEnabled(true);
			m_historyPaused = false;
			m_displaySessionMenuBar.updateScreenHistoryMenuBarActions(m_historyPaused,m_archiveEnabled);
		}

		else if(cmd.equals("KEY_PREVIOUS_SCREEN")){
			// Steps back one slot and disables previous on reaching the first.
			int sno= screenNo-1;
			getTheScreen(Integer.toString(sno));
			screenNo=sno;
			if(sno==1) 
				previous_button.setEnabled(false);
			next_button.setEnabled(true);
		}
		else if(cmd.equals("KEY_NEXT_HISTORY_SCREEN")){
			int sno= screenNo+1;
			// screenNo is zero or below only after the shown capture was rotated out. Next then
			// drops the blank placeholder and shows the oldest capture, slot 1.
			if(sno<=1){
				historyScreenFrame.remove(blankScreen);
				blankScreen=null;
				sno=1;
			}
			getTheScreen(Integer.toString(sno));
			screenNo=sno;
			// Next is disabled once the newest slot is reached.
			if(lhm.size()==sno) 
				next_button.setEnabled(false);
			if(screenNo!=1)
				previous_button.setEnabled(true);
		}
		else if(cmd.equals("KEY_COPY")){
			historyTerminal.copyToClipboard();
		}
		else if(cmd.equals("KEY_COPY_TABLE")){
			if(traditional)
				historyTerminal.copyToClipboardAsTable();
		}
		else if(cmd.equals("KEY_COPY_FIELDS_AS_TABLE")){
			// nothing is done for this command
		}
		else if(cmd.equals("KEY_PRINT__HISTORY_SCREEN")){
			if(traditional)
				historyTerminal.printScreen();
		}
		else if(cmd.equals("KEY_SCREEN_HISTORY_HELP")){
			fireHelpEvent();
		}
	}

	/**
	 * Records the history frame's bounds whenever it moves, so a rebuilt frame reopens at the same
	 * place.
	 */
	public void componentMoved(ComponentEvent arg0) {
		if (arg0.getSource() instanceof HFrame){
			frameX= arg0.getComponent().getBounds().x;
			frameY= arg0.getComponent().getBounds().y;
			frameWidth = arg0.getComponent().getBounds().width;
			frameHeight = arg0.getComponent().getBounds().height;
		}
	}

	/**
	 * Records the new size, which createTerminal uses to size the next history terminal.
	 */
	public void componentResized(ComponentEvent arg0) {
		if (arg0.getSource() instanceof HFrame){
			frameWidth = arg0.getComponent().getBounds().width;
			frameHeight = arg0.getComponent().getBounds().height;
		}
	}

	public void componentHidden(ComponentEvent arg0) {

	}

	public void componentShown(ComponentEvent arg0) {

	}

	public void keyPressed(KeyEvent evt) {
	}

/**
 * Keys in the history terminal are not acted on here; each release only sounds the system beep.
 */
public void keyReleased(KeyEvent evt) {
    if (evt.getSource()==historyTerminal){
	Toolkit.getDefaultToolkit().beep();
      }
   
}
	public void keyTyped(KeyEvent evt) {
	}

	/**
	 * In ACS the terminal is only taken out of the frame and kept for createTerminal to refill.
	 * Elsewhere it is disposed and cleared, so a new one is built for the next screen.
	 */
	private void disposeHistoryTerminal(){
		if(traditional&& historyTerminal != null){
			historyScreenFrame.remove(historyTerminal);
			if(!BaseEnvironment.isAcsPackage()){
				historyTerminal.dispose();
				historyTerminal=null;
			}
		}
	}

	/**
	 * Removes the text area and its panel from the frame and clears both, so updateTextArea starts
	 * from nothing.
	 */
	private void disposeHistoryTextArea(){
		if(simple&& historyTextArea !=null){
			historyTextAreaPanel.remove(historyTextArea);
			historyTextArea=null;
			historyScreenFrame.remove(historyTextAreaPanel);
			historyTextAreaPanel=null;
		}
	}

	/**
	 * Drops the history data and UI references, releases the open history view, disposes the frame
	 * and ends the collection thread by setting kill and waking it.
	 */
	public void dispose() {
		lhm = null;
		colorRemapProperties=null;
		screenText=null;
		sessionPanel=null;
		terminal=null;
		histPanel = null;
		hscp=null;

		// These must run before historyScreenFrame is cleared, because both remove components from
		// it.
		disposeHistoryTextArea();
		disposeHistoryTerminal();

		if(historyScreenFrame!=null){
			historyScreenFrame.dispose();
			historyScreenFrame=null;
		}
		// screenCollection is created in init, so dispose relies on init having run.
		screenCollection.dispose();
		screenCollection = null;


	}

	/**
	 * Keeps only one listener; a new one replaces the previous.
	 */
	public void addHelpListener(HelpListener listener) {
		helpListener = listener;
	}

	public void removeHelpListener(HelpListener listener) {
		if (helpListener == listener)
			helpListener = null;
	}


	public void fireHelpEvent() {
		if (helpListener != null) {
			HelpEvent e = new HelpEvent(this, getHelpContext());
			helpListener.helpRequest(e);
		}
	}

	public int getHelpContext() {
		return helpContext;
	}

	public void helpRequest(HelpEvent s){

	}


	public void windowActivated(WindowEvent arg0) {}

	public void windowClosed(WindowEvent arg0) {}

	/**
	 * Releases the view for the mode in use, so reopening the frame starts from an empty centre.
	 */
	public void windowClosing(WindowEvent arg0) {
		if(traditional)
			disposeHistoryTerminal();
		else if(simple)
			disposeHistoryTextArea();
	} 

	public void windowDeactivated(WindowEvent arg0) {}

	public void windowDeiconified(WindowEvent arg0) {}

	public void windowIconified(WindowEvent arg0) {}

	public void windowOpened(WindowEvent arg0) {}

	/**
	* Wait for the Screen History collection thread to complete
	*/
	public void waitForScreenHistorySnapshot() {
		// Polls collectScreen every millisecond and returns once the collection thread has cleared
		// it, or at once if no capture is pending. The flag is read under historyLock, but the
		// sleep happens outside the lock so the collection thread can take it.
		boolean c;
		
		synchronized(historyLock) {
			c = collectScreen;
		}

		while(c) {
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {
				LogUtility.logWarning(e);
			}
			
			synchronized(historyLock) {
				c = collectScreen;
			}
		}
	}
	
	/**
	 * Performs captures off the requesting thread. It holds historyLock for the whole capture, so
	 * any thread that reaches that lock in the meantime waits until the capture ends.
	 */
	class ScreenCollectionThread extends Thread {

		/**
		 * Loops until kill is set. While no capture is pending it waits; otherwise it runs one
		 * capture while holding the component tree lock and then clears collectScreen. Because the
		 * flag is cleared only after the work, waitForScreenHistorySnapshot returns only once the
		 * capture is complete.
		 */
		public void run() {
			while (!kill) {
				try {
					synchronized(historyLock) {
						if (!collectScreen) {
							historyLock.wait();
						} else {
							
							/* For ACS (GUI Thread) support */
							synchronized(ScreenHistory.this.getTreeLock()) {
								// Runtime failures in a capture are printed, so the flag is still
								// cleared and the thread keeps running.
								try {
									runScreenCollection_work();
								} catch (RuntimeException re) {
									re.printStackTrace();
								}
								collectScreen = false;
							}
						}
					}
				} catch	(InterruptedException ie) {
					ie.printStackTrace();
				}
			}
		}

		/**
		 * Sets kill and wakes the thread. If a capture is under way, dispose waits for
		 * historyLock, which the thread holds until the capture ends.
		 */
		public void dispose()
		{
			synchronized(historyLock) {
				kill = true;
				historyLock.notify();
			}
		}

	}
	
	/**
	 * Used with SwingUtilities.invokeLater; run calls getTheScreen_work with the stored slot key
	 * on the event thread.
	 */
	class GetTheScreen extends Thread {
		
		String no;
		
		public GetTheScreen(String no_)
		{
			no = no_;
		}

		public void run() {
			
			getTheScreen_work(no);
		}
	}

	/**
	 * Reads the saved board height from the Terminal config section. A missing or non-numeric
	 * value falls back to 155.
	 */
	private int getSavedHistoryHeight(){
		int rv = SCREENHISTORY_HEIGHT;
		try {
			rv = Integer.parseInt(config.getProperty ("Terminal","screenHistoryHeight"));
		} catch (Exception e) {
		}
		return rv;
	}

	private void setSavedHistoryHeight(int height){
		config.putProperty("Terminal","screenHistoryHeight", Integer.toString(height));
	}

	public Terminal getTerminal() {
		return this.terminal;
	}

	public Environment getEnv() {
		return this.env;
	}
  
  public Frame getParentFrame() {
    return this.parentFrame;
  }
  
    /**
     * Lets the owner supply an archive file opened elsewhere; captures are written to it only
     * while m_archiveEnabled is set.
     */
    public void setPersistentObjectsFile(PersistentObjectsFile pof_){
	m_pof = pof_;
    }
    /**
     * Keeps the buttons and menu bar in step with the flag and needs init and
     * setDisplaySessionMenuBar to have run. It neither opens nor closes m_pof.
     */
    public void setArchiveEnabled(boolean archiveEnabled) {
	m_archiveEnabled = archiveEnabled; 
	if (m_archiveEnabled){
		archiveStartButton.setEnabled(false);
		archiveStopButton.setEnabled(true);
	}
	else{
		archiveStartButton.setEnabled(true);
		archiveStopButton.setEnabled(false);
	}
	m_displaySessionMenuBar.updateScreenHistoryMenuBarActions(m_historyPaused,m_archiveEnabled);
    }

    /**
     * Closes any open archive file and disables the menu bar's history actions. m_archiveEnabled
     * and the buttons are left as they are.
     */
    public void stopScreenHistoryArchive()
    {
        if (null!=m_pof){
			m_pof.closePersistentObjectsFile();
			m_pof=null;
	}
	m_displaySessionMenuBar.disableScreenHistoryMenuBarActions();
    }


    /**
     * Replays the in-memory history into the archive in key order, oldest first. It is
     * synchronized on this, the same lock runScreenCollection_work takes while storing captures,
     * so the history cannot change during the replay. count gives the index into the traditional
     * parallel lists, which equals the key minus one.
     */
    private synchronized void addExistingScreenHistoryToArchive()
    {
		int count = 0;
		for (Iterator i = (lhm.entrySet()).iterator(); i.hasNext();)
		{
			Map.Entry history = (Map.Entry)i.next();
			if(simple) {
				String[] newData = (String[])history.getValue();
				ScreenCapture sc = new ScreenCapture(null,null,newData);
				m_pof.writeNext(sc);
			}
			else{
				ECLPSUpdate newData = (ECLPSUpdate)history.getValue();
				Properties colorRemapProp = (Properties)colorRemapProperties.get(count);
				String[] newTextData = (String[])screenText.get(count);

				ScreenCapture sc = new ScreenCapture(newData, colorRemapProp, newTextData);
				m_pof.writeNext(sc);
			}
			count++;

		}
    }

	public boolean getScreenHistoryPaused(){
		return m_historyPaused;		
	}

	public boolean getScreenHistoryArchiveEnabled(){
		return m_archiveEnabled;
	}
  
  public void setDisplaySessionMenuBar(DisplaySessionMenuBar dsmb) {
    m_displaySessionMenuBar = dsmb;
  }
}
