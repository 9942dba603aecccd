/*
 * Prints the current host screen, or a collection of captured screens, on a printer. A thread runs
 * run(), which finds the parent frame, asks for printing permission according to the security
 * manager setting, and hands off to run_work. run_work gets the shared PrinterJob from
 * printScreenWork, builds a page format inside the margins, can show the print dialog, and then
 * calls printerJob.print() while holding a lock on printScreenWork. The printer then calls back
 * print(), which fits a font to the page, draws the header and footer, and renders one, two or
 * four screens through screenText. The fields psChange, pscEnum, amIPrinting and isPageExists
 * carry state between run_work and the repeated print() calls. java1Print does the same sizing and
 * clipping on a single AWT PrintJob page.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import com.ibm.eNetwork.beans.HOD.ZipPrint.CollectedScreen;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.PrintJob;
import java.awt.Toolkit;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.InputStream;
import java.util.Enumeration;

class PrintScreen extends HFrame implements Runnable, Printable {
	static final String copyright = "Licensed Materials - Property of Example Corp\n" + "5648-D70\n"
			+ "(C)Copyright Example Corp. 1996, 2002. All Rights Reserved\n"
			+ "US Government Users Restricted Rights - Use, duplication\n"
			+ "or disclosure restricted by GSA ADP Schedule Contract with\n" + "Example Corp.\n\n";
	/**
	 * Supplies font sizing, the marked-area selection and rendering; its screen field provides
	 * settings, logging and NLS text.
	 */
	private ScreenText screenText;
	/**
	 * Presentation space that getScreenObject reads to capture the current screen.
	 */
	private ECLPS ps;
	private String font_name;
	private int font_style;
	private String className = this.getClass().getName();
	/**
	 * AWT print job, used only by java1Print.
	 */
	PrintJob pJob;
	Graphics printJobGraphic;
	/**
	 * Shared coordinator that supplies the PrinterJob, screen collection, pending update and
	 * header/footer drawing. It is also used as the lock around printing.
	 */
	private PrintScreenWork printScreenWork;
	/**
	 * Screen snapshot that is rendered next. It is set by getScreenObject, by each collection
	 * entry, or by printScreenWork's pending update, which takes priority.
	 */
	private ECLPSUpdate psChange;
	private PrinterJob printerJob;
	private PageFormat pageFormat;
	private Frame parentFrame;
	private boolean isSkipPrintDialog;
	private String headerText;
	private String headerPlace;
	private String footerText;
	private String footerPlace;
	/**
	 * Starts true and is not changed in this class, so run_work takes the PrinterJob branch.
	 */
	private boolean isJava2Print=true;
	/**
	 * Bit mask passed to ps.GetScreen to pick which data planes are captured; the constructors add
	 * extra bits when table is true.
	 */
	private short planes;
	private int printableWidth;
	private int printableHeight;
	private boolean isUNIX=false;
	private boolean isDBCS;
	/**
	 * Margins are in page units (1/72 inch in PageFormat), so the default of 18 is a quarter inch
	 * on each side.
	 */
	private int topMargin;
	private int leftMargin;
	private int bottomMargin;
	private int rightMargin;
	/**
	 * True only with the explicit-margin constructor; java1Print then subtracts the margins
	 * without the size checks it uses otherwise.
	 */
	private boolean isMargins;
	/**
	 * Walks the screen collection across successive print() calls; each rendered cell takes one
	 * element.
	 */
	private Enumeration pscEnum = null;
	/**
	 * Alternating flag: the first call for a page only reports whether the page exists, and the
	 * next call draws it. The enumeration is therefore advanced only by the drawing call.
	 */
	private boolean amIPrinting=false;
	/**
	 * Once false, every later print() call returns NO_SUCH_PAGE.
	 */
	private boolean isPageExists=true;
	/**
	 * Set to null by getParameter after its first true result, so focus is restored at most once
	 * per instance.
	 */
	private Environment env = Environment.createEnvironment();
	/**
	 * Collection editor dialog that gets focus back after the print dialog when GetFocusAfterPrint
	 * is true.
	 */
	public HDialog PrintScrnClctnEditor;

	// Constructor for the Multiple Print Screens Per Page, called from the collection editor
	public PrintScreen (ScreenText screenText,
                                            ECLPS ps,
                                            String font_name,
                                            int font_style,
                                            boolean table,
                                            PrinterJob printerJob,
                                            PageFormat pageFormat,
                                            PrintScreenWork printScreenWork,
											Object o) {
		// The argument o must be an HDialog, or the cast throws ClassCastException.
		this(screenText, ps, font_name, font_style, table, printerJob, pageFormat, printScreenWork);
		PrintScrnClctnEditor = (HDialog) o;		
		}
	
	/**
	 * run_work replaces printerJob with the job held by printScreenWork. A non-null pageFormat is
	 * used as given instead of being built from the margins.
	 */
	public PrintScreen (ScreenText screenText, 
											ECLPS ps, 
											String font_name, 
											int font_style, 
											boolean table, 
											PrinterJob printerJob, 
											PageFormat pageFormat, 
											PrintScreenWork printScreenWork) {


this(screenText, ps, font_name, font_style, table);
this.printerJob = printerJob;
this.pageFormat = pageFormat;
this.printScreenWork = printScreenWork;
	}


	/**
	 * Default margins depend on the java.vendor property: 18 on every side, or 0 when the vendor
	 * string contains either of the two names checked below.
	 */
	public PrintScreen(ScreenText screenText, ECLPS ps, String font_name, int font_style, boolean table){
		this.screenText = screenText;
		this.ps = ps;
		this.font_name = font_name;
		this.font_style = font_style;
		isDBCS = table;
		isMargins = false;
		planes = 563;
		if (table)
			planes |= 4 | 8 | 0x200;
		String vendor = System.getProperty("java.vendor").toLowerCase();
		if (vendor.indexOf("microsoft") == -1 && vendor.indexOf("netscape") == -1) {
			leftMargin = 18;
			topMargin = 18;
			rightMargin = 18;
			bottomMargin = 18;
		} else {
			leftMargin = 0;
			topMargin = 0;
			rightMargin = 0;
			bottomMargin = 0;
		}
	}

	/**
	 * The caller supplies the margins, and a different plane mask is used; isMargins makes
	 * java1Print honour the margins exactly.
	 */
	public PrintScreen(ScreenText screenText, ECLPS ps, String font_name, int font_style, boolean table, int top, int left, int bottom, int right) {
		this.screenText = screenText;
		this.ps = ps;
		this.font_name = font_name;
		this.font_style = font_style;
		isDBCS = table;
		isMargins = true;
		planes = 51;
		if (table)
			planes |= 4 | 8;
		topMargin = top;
		leftMargin = left;
		bottomMargin = bottom;
		rightMargin = right;
	}	

	/**
	 * Frees memory and yields before printing. Without a parent frame it logs the problem and
	 * returns, because the dialogs need an owner.
	 */
	public void run() {
		System.gc();
		Thread.yield();	

		parentFrame = AWTUtil.findParentFrame(screenText.screen);
        
		if (parentFrame == null) {

			if (DebugFlag.DEBUG)
				screenText.screen.logMessage(className + ":2", 3,
						screenText.screen.env.RASMsg("HOD0005", "parentFrame is null"));
			return;
		}

		// The security manager setting decides how printing permission is requested; both routes
		// end in run_work.
		if (Environment.getUseSecurityManager().equals("IE")) {
			run_IE();
		}
		else {
			run_other();
		}			
	}	

	/**
	 * Asserts the printing permission through a browser security API. Any Throwable, including the
	 * class being absent, is printed and ignored, and printing still goes ahead.
	 */
	private void run_IE() {		
		try {	
			com.ms.security.PolicyEngine.assertPermission(com.ms.security.PermissionID.PRINTING);	
			}			
		catch (Throwable t) {
			System.out.println("Caught Exception: " + t);
		}
		run_work();
	}

	/**
	 * Uses reflection so that this class loads even where the privilege manager class does not
	 * exist. enablePrivilege("UniversalPrintJobAccess") is called as a static method, and any
	 * failure is printed and ignored.
	 */
	private void run_other() {			
		try {	
			if (Environment.getUseSecurityManager().equals("NS")) {
				Class privilege_class = Class.forName("netscape.security.PrivilegeManager");

				Class[] paramTypes = new Class[1];
				paramTypes[0] = ("").getClass();

				java.lang.reflect.Method m = privilege_class.getMethod("enablePrivilege", paramTypes);
				Object[] arglist = new Object[1];
				arglist[0] = ("UniversalPrintJobAccess");

				m.invoke(privilege_class, arglist);
			}
		}
		catch (Throwable t) {
			System.out.println("Caught Exception: " + t);
		}

		run_work();			
	}

	private void run_work() {						
		if (isJava2Print) {
			// The UNIX flag set here makes print() keep back 30 units of height.
			if (System.getProperty("file.separator").equals("/"))
				isUNIX = true;

			boolean pageYes= true;

			try {
				// Locks printScreenWork because other print requests share the same job.
				synchronized(printScreenWork) {
					printerJob = printScreenWork.getPrinterJob();
				}

				// Example: 612x792 paper with margins of 18 gives an imageable area of 576x756 at
				// (18,18).
				if (pageFormat == null) {
					pageFormat = printerJob.defaultPage();
					Paper currentPaper = pageFormat.getPaper();
					double width, height;
					width = currentPaper.getWidth() - leftMargin - rightMargin;
					height = currentPaper.getHeight() - topMargin - bottomMargin;
					currentPaper.setImageableArea(leftMargin, topMargin, width, height);
					pageFormat.setPaper(currentPaper);
				}

				// With a collection, setPrintable lets the job ask for pages until print() returns
				// NO_SUCH_PAGE. Otherwise a one-page Book limits the job to page index 0.
				if (printScreenWork.getScreenCollection() != null && printScreenWork.getScreenCollection().size() > 0) {
					pscEnum = printScreenWork.getScreenCollection().elements();
					printerJob.setPrintable((Printable) this, pageFormat);
				} else {
					Book book = new Book();
					book.append((Printable) this, pageFormat);
					printerJob.setPageable(book);
				}

				// If the user cancels the dialog, pageYes becomes false, nothing prints, and the
				// cleanup below still runs.
				if (isSkipPrintDialog == false) {

					if (!BaseEnvironment.isAcsPackage())
						printScreenWork.setThisPrintingIsOnExit(false);
					pageYes = printerJob.printDialog();							

					// getParameter is true at most once per instance. Otherwise focus goes back to
					// the terminal text area.
					if(getParameter()){					    		
						BaseEnvironment.requestFocus(parentFrame);
                     
						if(PrintScrnClctnEditor != null) {
									PrintScrnClctnEditor.requestFocus();
							}
						} else {
							screenText.requestFocus();
							 }
				}
			}catch (Throwable e) {
				// Any failure while setting up the job resets the on-exit flag and returns before
				// printing or cleanup.
				printScreenWork.setThisPrintingIsOnExit(false);

				if (BaseEnvironment.isAcsPackage())
					LogUtility.logWarning(e);
				else
					e.printStackTrace();
				return;
			}

			if (pageYes) {
				// Stores the job so later requests reuse it without asking again.
				printScreenWork.setPrinterJob(printerJob);
				printScreenWork.setFirstPrint(false);

				try {
					// Captures the live screen into psChange before the print() callbacks, both
					// under the same lock.
					synchronized(printScreenWork) {
						getScreenObject();
						printerJob.print();
					}
				}
				catch(Exception e) {
					// In multi-screen mode, a Height or Width PrinterException from print() is
					// shown in a dialog, and the return then skips the cleanup below.
					if (screenText.screen.isMultiplePrintScreenPerPage()) {
						HODDialog hd = new HODDialog(screenText.screen.env.nls("KEY_MULTI_SCREEN_PRINT_WIDTH_HEIGHT_ERROR"),parentFrame);
						hd.addButton(new HButton(screenText.screen.env.nls("KEY_OK")));
						hd.setTitle(screenText.screen.env.nls("KEY_PRINT_SCREEN"));
						hd.pack();
						AWTUtil.center(hd, parentFrame);
						hd.show();
						return;
					}else {
						e.printStackTrace();}
				}
			}

			// Drops the collection and the pending update so the next request starts from the live
			// screen.
			printScreenWork.setThisPrintingIsOnExit(false);
			if (printScreenWork.getScreenCollection() != null) {
				printScreenWork.removeScreenCollection();
			}

			if (printScreenWork.getECLPSUpd() != null) {
				printScreenWork.setECLPSUpd(null);
			}
		}
		else
			java1Print();
	}

	/**
	 * Reached twice per page because of the amIPrinting toggle. The drawing call picks a screen,
	 * fits a font to the imageable area minus header, footer and spacing, checks the fit in
	 * multi-screen mode, and renders. Drawing follows the same order on every call: font first,
	 * then header/footer translation, then the optional clip.
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex) throws PrinterException {
		
	
		// Without a collection, only page 0 exists.
		if ((printScreenWork.getScreenCollection() == null) && (pageIndex > 0) )
			return Printable.NO_SUCH_PAGE;

		// Existence-only call. If the enumeration is exhausted, the collection is removed and the
		// page is reported missing.
		if (amIPrinting == false) {
			amIPrinting = true;

			if (printScreenWork.getScreenCollection() != null && pscEnum != null) {
				if (pscEnum.hasMoreElements())
					isPageExists = true;
				else {
					isPageExists = false;
					printScreenWork.removeScreenCollection();
				}
			}
			return (isPageExists ? Printable.PAGE_EXISTS : Printable.NO_SUCH_PAGE);
		}
		else {
			if ((printScreenWork.getScreenCollection() == null) && (pageIndex > 0) ){
				return Printable.NO_SUCH_PAGE;
			} else {
				amIPrinting = false;
			}
		}

		if (isPageExists == false)
			return Printable.NO_SUCH_PAGE;

		Insets topleft = null;
		boolean collection=false;
		Graphics2D g2d = (Graphics2D)g;
		// Collection mode applies only when there is no pending update. End column and end row of
		// -1 mean the whole screen; otherwise Insets(top=SRow, left=SCol, bottom=ERow, right=ECol)
		// marks the area to print.
		if(printScreenWork.getECLPSUpd() == null && printScreenWork.getScreenCollection() != null && printScreenWork.getScreenCollection().size() > 0) {  
			collection = true;
			if(pscEnum.hasMoreElements()){
				CollectedScreen psc = (CollectedScreen)pscEnum.nextElement();
				psChange = psc.getECLPSUpdate();
				if (psc.getECol() != -1 && psc.getERow() != -1)
					topleft = new Insets(psc.getSRow(),psc.getSCol(), psc.getERow(), psc.getECol());
			}else{
				isPageExists = false;
				return Printable.NO_SUCH_PAGE;
			}
		}

		// Stays 12 when the imageable area is reported as zero.
		int size = 12;

		printableWidth =  (int)pf.getImageableWidth();
		printableHeight = (int)pf.getImageableHeight();
		boolean multiplePrintScreenPerPage = screenText.screen.isMultiplePrintScreenPerPage();
		// Throws NumberFormatException if the setting is not numeric, and PrinterJob passes that
		// out of print().
		int numberOfScreensPerPage = Integer.parseInt(screenText.screen.getNumberOfScreensPerPage());
		int columnMargin = 20;	//hard coded
		int rowMargin = 50;    //hard coded
		if (printableWidth != 0 && printableHeight != 0) {
			// Keeps back 30 units of height on UNIX when more than 100 are available.
			if (isUNIX) {                                                    //leave room at top and bottom on UNIX
				if (printableHeight > 100) printableHeight -= 30;
			}
			// First pass: 2 per page halves the height and 4 per page halves both sides. Example:
			// 576x756 with 4 per page fits each screen in 288x378.
			if(numberOfScreensPerPage == 2 && multiplePrintScreenPerPage){
				//if printing 2 screens per page - save room for the row.
				size = psChange == null ? screenText.getFontSize(printableWidth, printableHeight/2, true, font_name) : screenText.getFontSize(printableWidth, printableHeight/2, true, font_name, psChange.getScreenCols(), psChange.getScreenRows());
			} else if(numberOfScreensPerPage == 4 && multiplePrintScreenPerPage){
				//if printing 4 screens per page - save room for the row.
				size = psChange == null ? screenText.getFontSize(printableWidth/2, printableHeight/2, true, font_name) : screenText.getFontSize(printableWidth/2, printableHeight/2, true, font_name, psChange.getScreenCols(), psChange.getScreenRows());
			}else{
				size = psChange == null ? screenText.getFontSize(printableWidth, printableHeight, true, font_name) : screenText.getFontSize(printableWidth, printableHeight, true, font_name, psChange.getScreenCols(), psChange.getScreenRows());
			}
			/* Recompute the font size, taking the height of the header and footer text
			 * into account.
			 */
			int headerRows = printScreenWork.getRows(headerText);
			int footerRows = printScreenWork.getRows(footerText);
			// Second pass, using the first-pass size per header or footer line and the 50-unit row
			// gap. Example: size 10, one header and one footer line, 2 per page: (756-50-10-10)/2
			// = 343 units per screen.
			if(headerRows != 0 || footerRows != 0){
				if(numberOfScreensPerPage == 2 && multiplePrintScreenPerPage){
					//if printing 2 screens per page - save room for the row.
					size = psChange == null ? screenText.getFontSize(printableWidth, 
																													(printableHeight - rowMargin - (headerRows*size) - (footerRows*size))/2, 
																													true, font_name) : 
							screenText.getFontSize(printableWidth, 
																		 (printableHeight - rowMargin - (headerRows*size) - (footerRows*size))/2, 
																		 true, font_name, psChange.getScreenCols(), psChange.getScreenRows());
				}else if(numberOfScreensPerPage == 4 && multiplePrintScreenPerPage){
					//save room for header, footer and row.
					size = psChange == null ? screenText.getFontSize((printableWidth - columnMargin)/2, 
																													(printableHeight - rowMargin - (headerRows*size) - (footerRows*size))/2, 
																													true, font_name) : 
							screenText.getFontSize((printableWidth - columnMargin)/2, 
																		 (printableHeight - rowMargin - (headerRows*size) - (footerRows*size))/2, 
																		 true, font_name, psChange.getScreenCols(), psChange.getScreenRows());
				}else{
					//if NOT printing multiple screens per page - save room for a header and footer.
					size = psChange == null ? screenText.getFontSize(printableWidth, (printableHeight - (headerRows*size) - (footerRows*size)), true, font_name) : screenText.getFontSize(printableWidth, (printableHeight - (headerRows*size) - (footerRows*size)), true, font_name, psChange.getScreenCols(), psChange.getScreenRows());
				}
			}
		}

		Font newFont = null;

		/*
		 * Use the Typing Arabic font if it is installed, otherwise load the
		 * bundled one.
		 */
		if(null != font_name && font_name.equalsIgnoreCase("Typing Arabic")){
			// Uses the installed font at the computed size if any font name starts with it.
			// Otherwise it loads the bundled TrueType file at a fixed 10 points, and falls back to
			// Courier New at the computed size if loading fails.
			int checkForFont = 0;
			Font[] fonts = GraphicsEnvironment.getLocalGraphicsEnvironment().getAllFonts();
			for(int i=0; i<fonts.length; i++){
				if (fonts[i].getFontName().startsWith("Typing Arabic"))
					checkForFont=1;
			}
			if(checkForFont!=0) newFont = new Font(font_name, font_style, size);
			else{
				try{
					InputStream fontStream = PrintScreen.class.getResourceAsStream("/fonts/Typearb.ttf");
					newFont =  Font.createFont(Font.TRUETYPE_FONT, fontStream);
					newFont =  newFont.deriveFont(font_style, 10.0F);// and resizing
				}catch(Exception e) {newFont = new Font("Courier New", font_style, size);}
			}
		}
		else newFont = new Font(font_name, font_style, size);

		if (DebugFlag.DEBUG && screenText.screen.traceLevel >= 2)
			screenText.screen.traceMessage(className + "." +
					"run " +
					" pageDimen.width=" + pf.getImageableWidth() +
					" printableWidth=" + printableWidth +
					" pageDimen.height=" + pf.getImageableHeight() +
					" printableHeight=" + printableHeight +
					" font_name=" + font_name +
					" font_style=" + font_style +
					" fsize=" + size);

		// Must come before any getFontSize(g2d) call, which measures the cell size at this font.
		g2d.setFont(newFont);

		/* Make sure the screens fit on the page at the chosen font size.
		*/
		if (multiplePrintScreenPerPage) {
			// Example for 2 per page: cell height 8 and 24 rows need 8*24*2+50 = 434 ≤ 756, so the
			// screens fit. For 4 per page the width is checked as well, with the 20-unit column
			// gap. A failure throws PrinterException, which run_work shows as a dialog.
			Dimension  fontSize = screenText.getFontSize(g2d);
			if(numberOfScreensPerPage == 2){
				//if printing 2 screens per page - save room for the row.
				if(((fontSize.height*screenText.screen.getRows()*2)+ rowMargin) > printableHeight) {
					System.out.println( "Height Error");
					throw (new PrinterException("Height Error"));
				}
			}else if(numberOfScreensPerPage == 4){
				if(((fontSize.height*screenText.screen.getRows()*2)+ rowMargin) > printableHeight || ((fontSize.width*screenText.screen.getColumns()*2)+ columnMargin) > printableWidth) {
					System.out.println( "Width Error");
					throw (new PrinterException("Width Error"));
				}
			}
		}  

		/* Start at the imageable X of the page, below the header. */
		int x = (int)pf.getImageableX();
		int y = (int)pf.getImageableY();
		// Moves the origin to the imageable X, and to the vertical offset returned by
		// printHeaderFooter, which also draws the header and footer.
		g2d.translate( x, printScreenWork.printHeaderFooter(headerText, footerText, headerPlace, footerPlace, pf, g2d, pageIndex));

		// Walks a 2x2 grid of cells. The translations add up: each cell shifts from the position
		// left by the previous one.
		if (multiplePrintScreenPerPage) {
			int rowCounter=0;
			int columnCounter=0;
			int prevColPos = 0;
			int prevRowPos = 0; 
			int screensPrinted=0;
			Dimension  fontSize = screenText.getFontSize(g2d);

			// Example: (756-384-50)/2 = 161 becomes the gap between the two rows.
			if (numberOfScreensPerPage==4)//spread the remaining height between the rows
				rowMargin = (printableHeight -(fontSize.height*screenText.screen.getRows()*2)-rowMargin)/2;

			for (rowCounter=0; rowCounter<=1; rowCounter++) {
				for (columnCounter=0; columnCounter<=1; columnCounter++) {
					{   System.out.println( "rowCounter:" + rowCounter +" colCounter:" + columnCounter);
						// A column step is one screen width plus the 20-unit gap, and a row step
						// is one screen height plus rowMargin.
						int x1 = (fontSize.width*screenText.screen.getColumns()+columnMargin) * (columnCounter);
						int y1 = (fontSize.height*screenText.screen.getRows()+rowMargin) *  (rowCounter);
						System.out.println("Setting x:"+x1+ " y:"+y1);
						// The row shift was already applied at cell (1,0), so the fourth screen
						// moves only to the right.
						if (rowCounter==1 && columnCounter==1)// if 4 screens
							y1=0;
						g2d.translate( x1, y1);
						prevColPos = x1;
						prevRowPos = y1;

						// One per page leaves both loops after the first cell. Two per page forces
						// column 1, so the screens stack vertically.
						if (numberOfScreensPerPage ==1 ) {
							rowCounter=1;
							columnCounter=1;}  
						else if (numberOfScreensPerPage ==2) 
							columnCounter=1;

						// Clips to the collection entry's area, or to the user's selection when
						// marked-area printing is on. Rows and columns count from 1: with columns
						// 3 to 10 and cell width 7, left = 14 and width = 56. DBCS widens the clip
						// by one unit and raises it by one.
						if ((screenText.screen.isMarkedAreaPrintingEnabled() && collection==false) || (collection ==true && topleft != null) ) 
						{
							Insets tmp=null;
							if(collection  && topleft != null ) tmp = topleft;
							else tmp = screenText.getSelected(false,true);
							if (tmp != null ) {
								Dimension fontSizeInd = screenText.getFontSize(g2d);
								int areaLeft = fontSizeInd.width * (tmp.left + (0 - 1));
								int areaTop = fontSizeInd.height * (tmp.top + (0 - 1));
								int areaWidth = fontSizeInd.width * ((tmp.right + (0)) - (tmp.left + (0)) + 1);
								int areaHeight = fontSizeInd.height * ((tmp.bottom + (0)) - (tmp.top + (0)) + 1);
								if (isDBCS) {
									areaWidth += 1;
									areaHeight += 1;
									areaTop -= 1;
								}
								g2d.setClip(areaLeft,  areaTop, areaWidth, areaHeight);
								if (DebugFlag.DEBUG && screenText.screen.traceLevel >= 2)
									screenText.screen.traceMessage(className + "." +
											"run " +
											" printing rectangle " +
											" top=" + tmp.top +
											" left=" + tmp.left +
											" bottom=" + tmp.bottom +
											" right=" + tmp.right);
							}
						}
						// A pending update from printScreenWork overrides the collection entry.
						if (printScreenWork.getECLPSUpd() != null) {
							psChange = printScreenWork.getECLPSUpd();
						}

						if(collection) screenText.updateOffScreen(psChange, g2d, true, collection);
						else screenText.updateOffScreen(psChange, g2d, true);

						// Takes the next collection entry for the next cell. When the page count
						// is reached or the entries run out, it sets isPageExists false and
						// returns NO_SUCH_PAGE.
						screensPrinted++;
						if (screensPrinted< numberOfScreensPerPage ) {
							if (pscEnum !=null && pscEnum.hasMoreElements()) {
								CollectedScreen psc = (CollectedScreen)pscEnum.nextElement();
								psChange = psc.getECLPSUpdate(); 
								topleft = null;
								if (psc.getECol() != -1 && psc.getERow() != -1)
									topleft = new Insets(psc.getSRow(),psc.getSCol(), psc.getERow(), psc.getECol());
							} else {
								isPageExists = false;
								return Printable.NO_SUCH_PAGE;}
						} else {
							isPageExists = false;
							return Printable.NO_SUCH_PAGE; }

					}}
				System.out.println("doing the subtraction");
				// Undoes the column shift at the end of each row so the next row starts at the
				// left edge.
				g2d.translate( -prevColPos, 0);
			}
		} else {
			// Single-screen mode: the same clip, but the origin is also moved so the area's corner
			// lands at the page origin, 15 units in on UNIX.
			if ((screenText.screen.isMarkedAreaPrintingEnabled() && collection==false) || (collection ==true && topleft != null) ) 
			{
				Insets tmp;
				if(collection  && topleft != null) tmp = topleft;
				else tmp = screenText.getSelected(false,true);

				if (tmp != null ) {
					Dimension fontSizeAdv = screenText.getFontSize(g2d);
					int areaLeft = fontSizeAdv.width * (tmp.left + (0 - 1));
					int areaTop = fontSizeAdv.height * (tmp.top + (0 - 1));
					int areaWidth = fontSizeAdv.width * ((tmp.right + (0)) - (tmp.left + (0)) + 1);
					int areaHeight = fontSizeAdv.height * ((tmp.bottom + (0)) - (tmp.top + (0)) + 1);
					if (isDBCS) {
						areaWidth += 1;
						areaHeight += 1;
						areaTop -= 1;
					}

					g2d.translate((isUNIX ? -areaLeft + 15 : -areaLeft), (isUNIX ? -areaTop + 15 : -areaTop));

					g2d.setClip(areaLeft,  areaTop, areaWidth, areaHeight);

					if (DebugFlag.DEBUG && screenText.screen.traceLevel >= 2)
						screenText.screen.traceMessage(className + "." +
								"run " +
								" printing rectangle " +
								" top=" + tmp.top +
								" left=" + tmp.left +
								" bottom=" + tmp.bottom +
								" right=" + tmp.right);
				}
			}

			if (printScreenWork.getECLPSUpd() != null) {
				psChange = printScreenWork.getECLPSUpd();
			}

			// Without a collection or a pending update, the screen is captured now if no snapshot
			// exists yet.
			if(collection) screenText.updateOffScreen(psChange, g2d, true, collection);
			else {
				if(psChange == null) getScreenObject();
				screenText.updateOffScreen(psChange, g2d, true);
			}
		}

		return Printable.PAGE_EXISTS;
	}	

	/**
	 * Read by print() both to count header lines for font sizing and to draw them, so it must be
	 * set before printing starts.
	 */
	public void setHeader(String headerText, String headerPlace){
		this.headerText = headerText;
		this.headerPlace = headerPlace;
	}

	public void setFooter(String footerText, String footerPlace){
		this.footerText = footerText;
		this.footerPlace = footerPlace;
	}

	/**
	 * When true, run_work prints right away with the job held by printScreenWork.
	 */
	public void setSkipPrintDialog(boolean isSkipPrintDialog){
		this.isSkipPrintDialog = isSkipPrintDialog;
	}

	private String [] changeText(String text, int dots){
		return (printScreenWork.changeText(text, dots));
	}

	/**
	 * Captures the whole presentation space, from position 1 for GetSize() positions, with the
	 * current plane mask. On failure psChange keeps its previous value.
	 */
	private void getScreenObject(){
		try{
			psChange = ps.GetScreen(1, ps.GetSize(), planes);
		}catch(Exception e){
			if (DebugFlag.DEBUG)
				screenText.screen.logMessage(className + ":3", 3,
						screenText.screen.env.RASMsg("HOD0005", "ps.GetScreen failed"));
			e.printStackTrace();}
	}


	/**
	 * MediaTracker blocks until the image is loaded. The method returns null if the wait is
	 * interrupted.
	 */
	private Image readAsImage(String filename) {
		Image img = Toolkit.getDefaultToolkit().createImage(filename);
		MediaTracker mt = new MediaTracker(this);
		mt.addImage(img, 0);
		try {
			mt.waitForID(0);
			return img;
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Captures the screen first, then opens an AWT print job for a single page.
	 */
	private void java1Print(){

		getScreenObject();

		try {
			// Shows the native print dialog. If that throws, an error dialog is shown; if the user
			// cancels, pJob is null.
			pJob = getToolkit().getPrintJob(parentFrame, screenText.screen.env.nls("KEY_PRINT_SCREEN"), null);
		} catch(Exception e) {
			HODDialog hd = new HODDialog(screenText.screen.env.RASMsg("HOD0009",screenText.screen.env.nls("KEY_PRINT_SCREEN")),parentFrame);
			hd.addButton(new HButton(screenText.screen.env.nls("KEY_OK")));
			hd.setTitle(screenText.screen.env.nls("KEY_PRINT_SCREEN"));
			hd.pack();
			AWTUtil.center(hd, parentFrame);
			hd.show();

			if (DebugFlag.DEBUG)
				screenText.screen.logMessage(className + ":1", 3,
						screenText.screen.env.RASMsg("HOD0009", screenText.screen.env.nls("KEY_PRINT_SCREEN")));

			e.printStackTrace ();
			return;
		}

		if (DebugFlag.DEBUG && screenText.screen.traceLevel >= 2)
			screenText.screen.traceMessage(className + "." + "run " + "HODPrint was constructed.");

		if (pJob == null) {

			if (DebugFlag.DEBUG && screenText.screen.traceLevel >= 2)
				screenText.screen.traceMessage(className + "." + "run " +
						"user cancelled print, or getPrintJob failed.");


			return;
		}

		printJobGraphic = pJob.getGraphics();

		if (printJobGraphic == null) {

			if (DebugFlag.DEBUG && screenText.screen.traceLevel >= 2)
				screenText.screen.traceMessage(className + "." + "run " +
						"getGraphics returned null");


			return;
		}
		// Unlike the PrinterJob path, this path keeps back room on both sides on UNIX and
		// translates the origin by 15 instead of by the margins.
		if(System.getProperty("file.separator").equals("/")) {
			isUNIX = true;

			if (DebugFlag.DEBUG && screenText.screen.traceLevel >= 2)
				screenText.screen.traceMessage(className + "." + "run "
						+ "detected UNIX platform.");
		}

		// set default 12pt
		Dimension pageResolution;
		pageResolution = pJob.getPageDimension();

		printableWidth =  pageResolution.width;
		printableHeight = pageResolution.height;

		int size = 12;
		if (printableWidth != 0 && printableHeight != 0) {
			// Order of checks: UNIX takes 30 from each side over 100; with default margins, one
			// vendor takes 36, and the others take the margins only when they fit; with explicit
			// margins, the margins are subtracted unconditionally.
			if (isUNIX) {                                                    //leave room around the image on UNIX
				if (printableWidth > 100) printableWidth -= 30;
				if (printableHeight > 100) printableHeight -= 30;
			} else if (isMargins == false) {
				if (System.getProperty("java.vendor").toLowerCase().indexOf ("netscape") != -1) {
					if (printableWidth > 36) printableWidth -= 36;
					if (printableHeight > 36) printableHeight -= 36;
				}
				else {
					if (printableWidth > (leftMargin+rightMargin)) printableWidth -= (leftMargin+rightMargin);
					if (printableHeight > (topMargin+bottomMargin)) printableHeight -= (topMargin+bottomMargin);
				}
			}
			else {
				printableWidth -= (leftMargin + rightMargin);
				printableHeight -= (topMargin + bottomMargin);
			}
			if(printableWidth==792 && printableHeight==612 && screenText.getColumns()==132) printableWidth-=1;
			size = screenText.getFontSize(printableWidth, printableHeight, true, font_name);
		}

		Font newFont = new Font(font_name, font_style, size);

		if (DebugFlag.DEBUG && screenText.screen.traceLevel >= 2)
			screenText.screen.traceMessage(className + "." +
					"run " +
					" pageDimen.width=" + pageResolution.width +
					" printableWidth=" + printableWidth +
					" pageDimen.height=" + pageResolution.height +
					" printableHeight=" + printableHeight +
					" font_name=" + font_name +
					" font_style=" + font_style +
					" fsize=" + size);

		printJobGraphic.setFont(newFont);

		if (isUNIX)
			printJobGraphic.translate(15, 15);
		else
			printJobGraphic.translate(leftMargin, topMargin);

		// Same marked-area clip and corner translation as in print().
		if (screenText.screen.isMarkedAreaPrintingEnabled()) {
			Insets tmp = screenText.getSelected(false, true);
			if (tmp != null ) {
				Dimension fontSize = screenText.getFontSize(printJobGraphic);
				int areaLeft = fontSize.width * (tmp.left + (0 - 1));
				int areaTop = fontSize.height * (tmp.top + (0 - 1));
				int areaWidth = fontSize.width * ((tmp.right + (0)) - (tmp.left + (0)) + 1);
				int areaHeight = fontSize.height * ((tmp.bottom + (0)) - (tmp.top + (0)) + 1);
				if (isDBCS) {
					areaWidth += 1;
					areaHeight += 1;
					areaTop -= 1;
				}

				printJobGraphic.translate((isUNIX ? -areaLeft + 15 : -areaLeft), (isUNIX ? -areaTop + 15 : -areaTop));

				printJobGraphic.setClip(areaLeft,  areaTop, areaWidth, areaHeight);

				if (DebugFlag.DEBUG && screenText.screen.traceLevel >= 2)
					screenText.screen.traceMessage(className + "." +
							"run " +
							" printing rectangle " +
							" top=" + tmp.top +
							" left=" + tmp.left +
							" bottom=" + tmp.bottom +
							" right=" + tmp.right);
			}
		}

		screenText.updateOffScreen(psChange, printJobGraphic, true);

		if (DebugFlag.DEBUG && screenText.screen.traceLevel >= 2)
			screenText.screen.traceMessage(className + "." + "run " +
					"before flushPage");

		// Disposing the graphics sends the page, and end() then finishes the job.
		if (printJobGraphic != null) {
			printJobGraphic.dispose();
		}

		if (DebugFlag.DEBUG && screenText.screen.traceLevel >= 2)
			screenText.screen.traceMessage(className + "." + "run " +
					"after  flushPage");

		if (DebugFlag.DEBUG && screenText.screen.traceLevel >= 2)
			screenText.screen.traceMessage(className + "." + "run " +
					"before endOfPrintJob.");

		if (pJob != null)
			pJob.end();

		if (DebugFlag.DEBUG && screenText.screen.traceLevel >= 2)
			screenText.screen.traceMessage(className + "." + "run " +
					"after endOfPrintJob.");
	}

	/**
	 * Reads GetFocusAfterPrint without regard to case. A true value clears env, so later calls on
	 * this instance return false.
	 */
	private boolean getParameter() {
		String value;
		if (env != null) {
			value = env.getParameter("GetFocusAfterPrint");
			if (value != null && value.equalsIgnoreCase("true")) {
				env = null;
				return true;
			}
		}
		return false;
	}
}
