/*
 * Modal dialog for reviewing a vector of collected screens. The constructor puts each
 * CollectedScreen into a list model, shown as checkbox thumbnails on the left, and saves each
 * entry's checked and selected flags as previous values. A preview label on the right shows the
 * one selected entry as a rendered image. Mouse clicks and keys toggle an entry's check or change
 * the preview. The buttons check or uncheck every entry, delete checked entries, or print them
 * through the terminal or a MacroPrinterDriver; every action then recomputes the button states and
 * refreshes the count and preview. OK sets the state to COMMIT, Cancel to DISCARD, and both
 * dispose the dialog; getState and yieldEditedScrCollection expose the outcome and the remaining
 * entries.
 */
package com.ibm.eNetwork.beans.HOD.ZipPrint;

import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.print.GeneralWindowsPrintException;
import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.HODJVMProperties;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HScrollPane;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.HOD.help.HelpSource;
import com.ibm.eNetwork.beans.HOD.MacroPrinterDriver;
import com.ibm.eNetwork.beans.HOD.RasterFont;
import com.ibm.eNetwork.beans.HOD.Terminal;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.image.BufferedImage;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

public class PrintScreenCollectionEditor extends HDialog implements
            ActionListener, ListDataListener,
            MouseListener, KeyListener, HelpSource,
            FocusListener, WindowListener, ECLConstants 
     
{

	public PrintScreenCollectionEditor psce;
    private HPanel buttons;
    private HButton ok;
    private HButton cancel;
    private HButton help;
    
    private HPanel tnInfoPanel;
    private HScrollPane thumbnailPanel;
    private HLabel imagePanel;
    private HLabel pscStatusLabel;
    private HPanel pscPanel;
    private HPanel pscButtons;
    private HPanel pscSouthPanel; 
    private HButton selectAll;
    private HButton deselectAll;
    private HButton printAndDeleteSelected;
    private HButton printAndKeepSelected;
    private HButton deleteSelected;
    private Config config;
    private Terminal tSess;
    private Properties properties;
    private MacroPrinterDriver mpd = null;
    protected JList m_list;
    /**
     * Holds the same CollectedScreen objects passed to the constructor, so check and selection
     * changes made here are visible through those objects, while deletions only remove them from
     * this model.
     */
    private final DefaultListModel model = new DefaultListModel();
	/**
	 * Preferred size of the thumbnail scroll pane; the preview label gets its own 400 by 300 size.
	 */
	public static final int THUMBNAIL_PANEL_WIDTH = 195;
	public static final int THUMBNAIL_PANEL_HEIGTH = 300;

	private static final int IMAGE_PANEL_WIDTH = 400;
	private static final int IMAGE_PANEL_HEIGTH = 300;
	/**
	 * Side in pixels of the squares drawn at the corners and edge midpoints of the highlight
	 * rectangle; with 5 the offset is 5/2 = 2, so each square is centred on its point.
	 */
	final static short BOX_HANDLE  = 5;
	public final static boolean DISCARD=false;
	public final static boolean COMMIT=true;
	/**
	 * Starts as DISCARD; only the OK button sets COMMIT, and Cancel sets it back to DISCARD.
	 */
	private boolean state=DISCARD;
	/**
	 * True when at least one entry is checked; enableButtons recomputes it from the model each
	 * time it runs.
	 */
	private boolean checkedState = false;
	private Environment env;
    private Frame frame;
	private HelpListener helpListener = null;
	private int helpContext = 0;

	private static final short	HID_PRINT_SCREEN_COLLECTION_HELP  = 0;

    // Constructor
    public PrintScreenCollectionEditor(Frame frame, String dlgTitle, Vector screens, 
									   Environment env, Terminal tSess, Properties properties, Config config)
    {
		// The third argument makes the dialog modal.
		super(frame, dlgTitle, true);
		setResizable(false);

		this.env = env;
		this.frame = frame;
		this.tSess = tSess;
		this.properties = properties;
		this.config = config;
		ok = new HButton(env.nls("KEY_OK"));
		ok.setAccessDesc(env.getMessage("hod","KEY_OK_DESC"));
    
		cancel = new HButton(env.nls("KEY_CANCEL"));
		cancel.setAccessDesc(env.getMessage("hod","KEY_CANCEL_DESC"));
    
		help = new HButton(env.nls("KEY_HELP"));
		help.setAccessDesc(env.getMessage("hod","KEY_HOD_HELP_DESC"));//Global help access desc
		// The environment becomes the single help listener, so the Help button's event is
		// delivered to it.
		addHelpListener(env);
		ok.addActionListener(this);
		cancel.addActionListener(this);
		help.addActionListener(this);

		this.buttons = new HPanel();
		this.buttons.setLayout(new FlowLayout(FlowLayout.CENTER, 5,5 )); 
		buttons.add(ok);
		buttons.add(cancel);
		buttons.add(help);

		// Main Panel
		setLayout( new BorderLayout(5,5));
		m_list = new JList( model );
		CheckListCellRenderer renderer = new CheckListCellRenderer(this);
		m_list.setCellRenderer(renderer);
		m_list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		m_list.addMouseListener(this);
		m_list.addKeyListener(this);
		m_list.addFocusListener(this);
		model.addListDataListener(this);
		imagePanel = new HLabel();
		imagePanel.setHorizontalAlignment(SwingConstants.CENTER);
		thumbnailPanel = new HScrollPane();
		thumbnailPanel.getViewport().add(m_list);
		if (screens.size() > 0){
			// A prototype cell lets the list size every row from the first screen instead of
			// measuring each one; it is skipped for an empty vector.
			m_list.setPrototypeCellValue((CollectedScreen)(screens.elementAt(0)));
		}
		imagePanel.setIcon(null);
		imagePanel.setText(env.getMessage("hod","KEY_CLICK_LEFT_IMAGE_TO_DISPLAY"));
		Dimension imageDim = new Dimension(IMAGE_PANEL_WIDTH, IMAGE_PANEL_HEIGTH);
		imagePanel.setPreferredSize(imageDim);
		for (int i=0; i < screens.size(); i++)
		{
	    	CollectedScreen collectedScr = (CollectedScreen)screens.elementAt(i);
	   		// Snapshot of the flags as they were before any edit in this dialog.
	   		collectedScr.setPrevChecked(collectedScr.isChecked());
	    	collectedScr.setPrevSelected(collectedScr.isSelected());
	    	model.addElement( collectedScr );	
		}
		Dimension tnPanelDim = new Dimension(THUMBNAIL_PANEL_WIDTH, THUMBNAIL_PANEL_HEIGTH);
		thumbnailPanel.setPreferredSize(tnPanelDim);

		pscPanel = new HPanel();
		pscPanel.setLayout( new BorderLayout() );

		tnInfoPanel = new HPanel();
		tnInfoPanel.setLayout( new BorderLayout() );
		pscStatusLabel = new HLabel();
		pscStatusLabel.setText("  "+env.getMessage("hod","KEY_NUMBER_OF_COLLECTED_SCREENS", Integer.toString(model.getSize())));
		tnInfoPanel.add("South",pscStatusLabel);
		tnInfoPanel.add("Center", thumbnailPanel);
		pscPanel.add( "West", tnInfoPanel ); 
		pscPanel.add( "Center", imagePanel );

		pscButtons = new HPanel();
		selectAll = new HButton( env.getMessage("hod","IMPDLG_SelectAll") );
		selectAll.setAccessDesc(env.getMessage("hod","KEY_SELECT_ALL_DESC"));
		selectAll.addActionListener(this);
		deselectAll = new HButton( env.getMessage("hod","IMPDLG_DeselectAll") );
		deselectAll.setAccessDesc(env.getMessage("hod","KEY_DESELECT_ALL_DESC"));
		deselectAll.addActionListener(this);
		printAndDeleteSelected = new HButton( env.getMessage("hod","KEY_PRINT_AND_DELETE_SELECTED") );
		printAndDeleteSelected.setAccessDesc(env.getMessage("hod","KEY_PRINT_AND_DELETE_SELECTED_DESC"));
		printAndDeleteSelected.addActionListener(this);
		printAndKeepSelected = new HButton( env.getMessage("hod","KEY_PRINT_AND_KEEP_SELECTED") );
		printAndKeepSelected.setAccessDesc(env.getMessage("hod","KEY_PRINT_AND_KEEP_SELECTED_DESC"));
		printAndKeepSelected.addActionListener(this);
		deleteSelected = new HButton( env.getMessage("hod","KEY_DELETE_SELECTED") );
		deleteSelected.setAccessDesc(env.getMessage("hod","KEY_DELETE_SELECTED_DESC"));
		deleteSelected.addActionListener(this);
		pscButtons.add(selectAll);
		pscButtons.add(deselectAll);
		pscButtons.add(printAndDeleteSelected);
		pscButtons.add(printAndKeepSelected);
		pscButtons.add(deleteSelected);
		pscPanel.add("South", pscButtons);

		// Starts with the four buttons that act on checked entries disabled unless some entry is
		// already checked.
		enableButtons();

		ok.addFocusListener(this);
		cancel.addFocusListener(this);
		help.addFocusListener(this);
		selectAll.addFocusListener(this);
		deselectAll.addFocusListener(this);
		printAndDeleteSelected.addFocusListener(this);
		printAndKeepSelected.addFocusListener(this);
		deleteSelected.addFocusListener(this);
		// Focus order runs from Help into the list and from the list to Select All.
		help.setNextFocusableComponent(this.m_list);
		m_list.setNextFocusableComponent(this.selectAll);

		if(this.model.size() > 0)
		{
			// Selecting the first row lets space and Enter act on an entry as soon as the list has
			// focus.
			this.m_list.setSelectedIndex(0);
		}

		// Default Layout for EditDialog
		add("Center", pscPanel);
		add("South", buttons);
		addWindowListener(this);
    }

    /**
     * Dispatches on the button that fired; after any branch, including OK and Cancel, it
     * recomputes the button states and refreshes the count label and preview.
     */
    public void actionPerformed(ActionEvent e)
	{
	 	if (e.getSource() == ok)
		{
	    	state=COMMIT;
	    	dispose();
	  	}
	 	else if (e.getSource() == cancel)
		{
	    	state=DISCARD;
	    	dispose();
	   	}	
		else if ( e.getSource() == help )
		{	
			helpContext = HID_PRINT_SCREEN_COLLECTION_HELP;

			// Invoke Help
			fireHelpEvent();
		}
		else if ( e.getSource() == selectAll )
		{
			// Checks the entries only while the button holds focus; an activation without focus
			// leaves them unchanged.
			if (selectAll.hasFocus())
			{
				for (int i=0; i<m_list.getModel().getSize(); i++){
		    		CollectedScreen collectedScr = (CollectedScreen)m_list.getModel().getElementAt(i);
					collectedScr.setChecked(true);
				}
			}
		}
		else if ( e.getSource() == deselectAll )
		{

			for (int i=0; i<m_list.getModel().getSize(); i++){
		    	CollectedScreen collectedScr = (CollectedScreen)m_list.getModel().getElementAt(i);
		    	collectedScr.setChecked(false);
			}
		}
		else if ( e.getSource() == deleteSelected ) 
		{
			// Walks from the end so removing index i never shifts an index still to be visited;
			// with entries 1 and 2 checked out of three, 2 is removed, then 1.
			for (int i=model.getSize()-1; i >= 0; i--) 
			{
				if (((CollectedScreen)model.getElementAt(i)).isChecked())
				{
				    model.removeElementAt(i);
				}
			}		
		}
		else if ((e.getSource() == printAndDeleteSelected)&&(!model.isEmpty())) 
		{
			// If print process is unsuccessful, do not delete collected screens
			if (printScreenSubcollection())
			{
				for (int i=model.getSize()-1; i >= 0; i--) 
				{
					if (((CollectedScreen)model.getElementAt(i)).isChecked())
					{
						model.removeElementAt(i);
					}
				}		
			}
		}
		else if ( e.getSource() == printAndKeepSelected )  
		{
			// The print result is ignored; the entries stay either way.
			printScreenSubcollection();
		}


	 	enableButtons();
	 	updateLeftAndRightPanels();
    }

	public boolean ok() {return false;}

	public HDialog getDialog() { return this; }
  
	public void cleanUp() { }

	/**
	 * The x ranges split each row into the checkbox (6 to 27) and the thumbnail (31 to 169);
	 * clicks at 28 to 30 or from 170 on do nothing, and locationToIndex gives -1 for an empty
	 * list, which both handlers ignore.
	 */
	public void mouseClicked(MouseEvent e)
	{
		// Clicks on the check box area toggle the check, clicks on the thumbnail show the image
		if ( e.getX() < 28  && e.getX() > 5)
		{
			doCheck(m_list.locationToIndex(e.getPoint()));
		}
		if ((e.getX() > 30)&&(e.getX() < 170))    
		{
			showImg(m_list.locationToIndex(e.getPoint()));
		}
	}

	public void mousePressed(MouseEvent e) {}

	public void mouseReleased(MouseEvent e) {}

	public void mouseEntered(MouseEvent e) {}

	public void mouseExited(MouseEvent e) {}

	/**
	 * Enter is consumed unless one of the eight dialog buttons holds focus.
	 */
	public void keyPressed(KeyEvent e)
	{
		if (e.getKeyChar() == '\n')
		{
			if (!selectAll.hasFocus() && !deselectAll.hasFocus() && !printAndKeepSelected.hasFocus() && 
				!printAndDeleteSelected.hasFocus() && !deleteSelected.hasFocus() && !ok.hasFocus() && !cancel.hasFocus() && !help.hasFocus())
			{
				e.consume();
			}
		}
	}

	/**
	 * Space toggles the check of the selected row, and Enter with the list focused toggles the
	 * preview; with no selection the index is -1 and nothing happens.
	 */
	public void keyTyped(KeyEvent e) 
	{	
		if (e.getKeyChar() == ' ')
		{
			doCheck(m_list.getSelectedIndex() );
			e.consume();
		}
		else if ( e.getKeyChar() == '\n' && m_list.hasFocus() ) 	 
		{	
			showImg( m_list.getSelectedIndex() );  
			e.consume();
		}
	}

	/**
	 * Applies the same focus test as keyPressed to the Enter key's release.
	 */
	public void keyReleased(KeyEvent e)
	{
		if ( e.getKeyChar() == '\n')
		{
			if (!selectAll.hasFocus() && !deselectAll.hasFocus() && !printAndKeepSelected.hasFocus() && 
				!printAndDeleteSelected.hasFocus() && !deleteSelected.hasFocus() && !ok.hasFocus() && !cancel.hasFocus() && !help.hasFocus())
			{
				e.consume();
			}
		}
	}

	/**
	 * A negative index, as from an empty list or no selection, is ignored; otherwise the entry's
	 * flag is flipped and the button states are recomputed.
	 */
	protected void doCheck(int index)
	{
		if (index < 0) return;
		CollectedScreen listEntry = (CollectedScreen)(m_list.getModel().getElementAt(index));		
		listEntry.invertChecked();		
		enableButtons();
		m_list.repaint( );
    }

	/**
	 * Stops scanning at the first checked entry; the four buttons that act on checked entries are
	 * enabled only when one exists.
	 */
	public void enableButtons()
	{
		checkedState = false;
		Enumeration enum1 = model.elements();
		while( enum1.hasMoreElements() )
		{
			CollectedScreen tempEntry = ( CollectedScreen )( enum1.nextElement() );
	    	if ( tempEntry.isChecked() )
	    	{
		    	checkedState = true;
				break;
	    	}
		}
		
		// Move focus away from buttons that are about to be disabled
		if ((deselectAll.hasFocus() || printAndDeleteSelected.hasFocus() || printAndKeepSelected.hasFocus() || deleteSelected.hasFocus()) && !checkedState)
			selectAll.requestFocus();  

		deselectAll.setEnabled(checkedState);
		printAndDeleteSelected.setEnabled(checkedState);
		printAndKeepSelected.setEnabled(checkedState);
		deleteSelected.setEnabled(checkedState);
		// On JVM major version 14 or later, setFocusable is looked up by reflection and applied to
		// the same four buttons, so disabled buttons also leave the focus cycle; any exception is
		// printed and the enabled states still stand.
		if( HODJVMProperties.getMajorVersion() >= 14 )
		{
			try 
			{
				Class parmTypes[] = { boolean.class };
				Method m = getClass().getMethod( "setFocusable", parmTypes );
	
				if( m != null )
				{
					Object[] args = new Object[1];
					args[0] = new Boolean( checkedState );
					m.invoke( deselectAll, args );
					m.invoke( printAndDeleteSelected, args );
					m.invoke( printAndKeepSelected, args );
					m.invoke( deleteSelected, args );
				}
			}
			catch ( Exception e ) 
			{
				e.printStackTrace();
			}
		}
	
		repaint();
	}

	/**
	 * Called after each action so the count and preview match the model after deletions.
	 */
	protected void updateLeftAndRightPanels()
	{
		pscStatusLabel.setText("  "+env.getMessage("hod","KEY_NUMBER_OF_COLLECTED_SCREENS", Integer.toString(model.getSize())));
		m_list.repaint();
		checkImg();
	}

	/**
	 * Resets the preview to the prompt text, then renders the first entry whose selected flag is
	 * set; if none is selected, the prompt stays.
	 */
	protected void checkImg()
	{
		imagePanel.setIcon(null);
		imagePanel.setText(env.getMessage("hod","KEY_CLICK_LEFT_IMAGE_TO_DISPLAY"));
		imagePanel.setAccessDesc(env.getMessage("hod","KEY_CLICK_LEFT_IMAGE_TO_DISPLAY"));
		Enumeration enum1 = model.elements();
		while( enum1.hasMoreElements() )
		{
		    CollectedScreen tempEntry = ( CollectedScreen )( enum1.nextElement() );
		    if ( tempEntry.isSelected() )
		    {
				imagePanel.setIcon(createScreenImage(tempEntry));
				imagePanel.setText(null);
				break;
		    }
		}
		imagePanel.repaint();
	}

	/**
	 * Toggles the preview: clicking the entry already shown clears it, and clicking another
	 * deselects the old entry and shows the new one.
	 */
	protected void showImg(int menuIndex)
	{
		if (menuIndex < 0) return;
		m_list.ensureIndexIsVisible(menuIndex) ;                         
		int selectFound = - 1;
		int selectFound2 =- 1 ; 
		int i;
		// The empty-bodied loop leaves i at the first selected index, or at the model size when
		// none is selected; with 3 entries and none selected it is 3, which matches no valid index
		// and fails the bound check below.
		for (i=0; (i<model.getSize()) && (!((CollectedScreen)model.elementAt(i)).isSelected()); i++) ;
		selectFound = i ; 
		CollectedScreen e = (CollectedScreen)model.getElementAt(menuIndex) ;
		if (selectFound == menuIndex)
		{
			imagePanel.setIcon(null);
			imagePanel.setText(env.getMessage("hod","KEY_CLICK_LEFT_IMAGE_TO_DISPLAY"));
			imagePanel.setAccessDesc(env.getMessage("hod","KEY_CLICK_LEFT_IMAGE_TO_DISPLAY"));
			e.setSelected(false); 
		}
		else
		{
			if ( (selectFound != -1) && ( (selectFound < model.getSize())) )
				((CollectedScreen)model.getElementAt(selectFound ) ).setSelected( false ); 
			imagePanel.setText( null );
			e.setSelected( true );
			imagePanel.setIcon( createScreenImage( ((CollectedScreen)model.getElementAt(menuIndex) ) ) );
		}
		imagePanel.repaint();
		m_list.repaint();
	}

	/**
	 * The cell size comes from the terminal's current pixel size divided by its current rows and
	 * columns; for example 800 pixels over 80 columns gives 10 pixels per character. The image is
	 * that cell size times the collected screen's own columns and rows.
	 */
	public ImageIcon createScreenImage(CollectedScreen collectedScr) 
	{
	  	// Integer division, so any leftover pixels are dropped from the cell size.
	  	int charwidth = tSess.getScreenWidth() / tSess.getSession().getECLSession().GetPS().GetCols();
	 	int charheight = tSess.getScreenHeight() / tSess.getSession().getECLSession().GetPS().GetRows();

    	int Xsize = charwidth * collectedScr.getPsColss();
    	int Ysize = charheight * collectedScr.getPsRows();

		// create the image to apply the pstoimg algorithm 
    	BufferedImage image = new BufferedImage( Xsize, Ysize , BufferedImage.TYPE_INT_RGB );
    	Graphics2D g = (Graphics2D)(image.getGraphics());
		g.translate(0,0);
    	RasterFont rasterFont = tSess.getRasterFont();
    	Font font = tSess.getFont();
    	// Without a raster font the terminal's font is set on the graphics; with one, no font is
    	// set here.
    	if (rasterFont == null)
			g.setFont(font);

		// clip the print as appropriate for the selected area
		g.setClip(0, 0, Xsize, Ysize); 
		// Draws the stored presentation-space update of the collected screen into the new image.
		tSess.updateOffscreenImage(collectedScr.getECLPSUpdate(), g, false, true);

		// display the rectangle around the modified area
		g.setColor(Color.yellow);
		// XOR mode keeps the yellow frame visible over both light and dark characters.
		g.setXORMode(Color.black);
		int x,y,w,h;
		// Row and column numbers are 1-based; start column 5 and end column 10 at 10 pixels per
		// character give x = 40 and w = 60.
		x = (collectedScr.getSCol()-1)  * charwidth;
		y = (collectedScr.getSRow()-1)  * charheight;
		w = (1 + (collectedScr.getECol() - collectedScr.getSCol()))  * charwidth;
		h = (1 + (collectedScr.getERow() - collectedScr.getSRow()))  * charheight;
		g.drawRect(x,y,w,h);

		// Handles are drawn only when an end row and end column are set, neither being -1.
		if (collectedScr.getERow() != -1 && collectedScr.getECol() != -1)
		{
	       	int Offset = BOX_HANDLE/2;
	       	g.fillRect( (x-Offset)+0, (y-Offset)+0,BOX_HANDLE,BOX_HANDLE);              /* left top */
	       	g.fillRect( (x-Offset)+0, (y-Offset)+h,BOX_HANDLE,BOX_HANDLE);              /* left bottom */

	       	g.fillRect( (x-Offset)+w, (y-Offset)+0,BOX_HANDLE,BOX_HANDLE);              /* right top */
	       	g.fillRect( (x-Offset)+w, (y-Offset)+h,BOX_HANDLE,BOX_HANDLE);              /* right bottom */

	       	g.fillRect( (x-Offset)+w/2, (y-Offset)+0,BOX_HANDLE,BOX_HANDLE);            /* middle top */
	       	g.fillRect( (x-Offset)+0, (y-Offset)+h/2,BOX_HANDLE,BOX_HANDLE);            /* left center */
	       	g.fillRect( (x-Offset)+w, (y-Offset)+h/2,BOX_HANDLE,BOX_HANDLE);            /* right center */
	       	g.fillRect( (x-Offset)+w/2, (y-Offset)+h,BOX_HANDLE,BOX_HANDLE);            /* middle bottom */
		}

		// convert the image into a scaled imageIcon
		Dimension d = imagePanel.getSize();
		// Scaled to the preview label's current size less 20 pixels in each dimension.
		ImageIcon imgIcon = new ImageIcon(image.getScaledInstance (d.width - 20, d.height - 20 , Image.SCALE_SMOOTH));
		return imgIcon;
    }

  	/**
  	 * Returns a new vector of the entries still in the model, in list order, carrying the check
  	 * and selection flags edited here.
  	 */
  	public Vector yieldEditedScrCollection()
  	{
		Vector editedCollection =  new Vector();    
		for (int i=0; i < m_list.getModel().getSize(); i++)
		{
		    editedCollection.addElement((CollectedScreen)model.getElementAt(i));
		}
		return editedCollection;      
  	}

    public void contentsChanged     (ListDataEvent e){ };
    public void intervalAdded       (ListDataEvent e){ };
    /**
     * Repaints after a removal so deleted rows disappear at once.
     */
    public void intervalRemoved     (ListDataEvent e)
    {
    	m_list.repaint();
    }
    public boolean getState(){return state; }

	/**
	 * True only when the environment exists and its GetFocusAfterPrint parameter equals "true",
	 * ignoring case; a missing parameter gives false.
	 */
	private boolean getParameter() 
	{
		String parameter = null;
		if(env != null) 
		{
	    	parameter = env.getParameter( "GetFocusAfterPrint" );
	    	if(parameter != null && parameter.equalsIgnoreCase( "true" ) ) 
	      		return true;
		} 
		return false;
	}


    /**
     * Collects the checked entries in list order; with none checked it prints nothing and returns
     * true. It returns false only when the printer-driver path throws.
     */
    protected boolean printScreenSubcollection()
    {

		MacroPrinterDriver mpd = null;
		Vector checkedElements = new Vector();    
		Enumeration enum1 = model.elements();
		while( enum1.hasMoreElements() )
		{
		    CollectedScreen tempEntry = ( CollectedScreen )( enum1.nextElement() );
		    if ( tempEntry.isChecked() )
		    {
			    checkedElements.addElement(tempEntry);
		    }
		}

		if (!checkedElements.isEmpty())
		{
			// Boolean.valueOf treats any value other than "true", ignoring case, as false, which
			// selects the printer driver; an unset property defaults to the terminal path.
			boolean zipPrintFromJava = Boolean.valueOf( config.getProperty("Terminal", "PrtScrnJavaMode", "true") ).booleanValue();

			if (zipPrintFromJava == true)
			{
				boolean getFocus = getParameter();

				if(getFocus == true) 
				{	
			   		// Passing this dialog is the only difference from the call in the else branch
			   		// below.
			   		tSess.printScreenCollection( checkedElements, this); 
				}
				else
				{
		    		tSess.printScreenCollection( checkedElements);
				}
		    }
	        else
			{
			 	try
				{
				    // Opens the printer once, writes each checked entry's rectangle of its
				    // presentation space, then closes it.
				    mpd = new MacroPrinterDriver(tSess.getECLSession(), properties);

		            mpd.openPrinter();
		            
			    	Enumeration enum2 = checkedElements.elements();
		            while( enum2.hasMoreElements() )
		            {
						CollectedScreen tempEntry = ( CollectedScreen )( enum2.nextElement() );
		             	mpd.writePrinter(tempEntry.getPS(), tempEntry.getSRow(), tempEntry.getSCol(), tempEntry.getERow(), tempEntry.getECol());
					}

		            mpd.closePrinter();
				}
		 	    catch(GeneralWindowsPrintException e)
				{
				    HODDialog mb = new HODDialog(e.getMessage(),frame);

				    mb.setTitle(env.nls("KEY_WARNING"));

				    HButton btn1 = new HButton(env.nls("KEY_OK"));
				    mb.addButton(btn1);

				    mb.pack();
				    AWTUtil.center(mb,frame);    
				    mb.show();
				    return (false);
				}
				catch(Exception e)
				{
				    	e.printStackTrace();
					return (false);
				}
	        }		  
		}
		mpd = null;	    
    	return (true);
    }

	/**
	 * Holds a single listener; adding one replaces the previous.
	 */
	public void addHelpListener(HelpListener lis)  { helpListener = lis; }

	/**
	 * Clears the listener only when the same instance is passed.
	 */
	public void removeHelpListener(HelpListener lis) { if (helpListener == lis )  helpListener = null;}

	public void fireHelpEvent()    
	{
		if (helpListener!=null)     
		{
	    	helpListener.helpRequest( new HelpEvent(this,(getHelpContext())));
		}
	}

	public int getHelpContext() { return helpContext; }

	public void focusLost(FocusEvent e)
	{
		if (e.getSource() instanceof HButton)
		{
			HButton crsFL_btn = (HButton)e.getSource();	
		}
		else if (e.getSource() instanceof JList)
		{
			JList crsFL_jlist = (JList)e.getSource();
		}
	}

	public void focusGained(FocusEvent e)
	{
		if (e.getSource() instanceof HButton)
		{
			HButton crsFG_btn = (HButton)e.getSource();
		}
		else if (e.getSource() instanceof JList)
		{
			JList crsFG_list = (JList)e.getSource();
		}
	}

	public void windowActivated (WindowEvent e){}
	public void windowClosed    (WindowEvent e){}
	public void windowClosing   (WindowEvent e){}
	public void windowDeactivated(WindowEvent e){}
	public void windowDeiconified(WindowEvent e){}
	public void windowIconified (WindowEvent e){}
	/**
	 * Renders the preview once the window is shown, so a screen already marked selected appears
	 * without a click.
	 */
	public void windowOpened    (WindowEvent e)
	{
		checkImg();
    }

}
// End of PrintScreenCollectionEditor
