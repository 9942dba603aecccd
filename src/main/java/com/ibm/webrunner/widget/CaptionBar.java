package com.ibm.webrunner.widget;

import com.ibm.eNetwork.HOD.common.gui.HCanvas;
import com.ibm.webrunner.widget.event.CaptionBarEvent;
import com.ibm.webrunner.widget.event.CaptionBarListener;

import java.awt.Adjustable;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Vector;

/**
 * 	This class is a series of captions used for resizable column captions.
 * 
 *  @see	Caption
 *  @see	Sorter
 *  @see	ListboxCaption
 *  @see	ListboxColumn
 *  @see	com.ibm.webrunner.widget.listbox.Listbox
 */
public class CaptionBar extends HCanvas 
							implements 	MouseListener, 
										MouseMotionListener,
										AdjustmentListener{  

	public static final Color DEFAULT_BACKGROUND_COLOR	=	Color.lightGray;
	public static final int 	MINIMUM_CAPTION_LENGTH	=	12;

	//	Keeps old saved objects compatible.
	private static final long serialVersionUID = 4683695671942799690L;

	/**
	 * Half-width in pixels of the grab zone around a caption's right edge; with 3, a caption
	 * ending at x=100 is draggable for 97..103.
	 */
	private static final int DRAG_AREA_OFFSET 		= 	3;

	private Adjustable fHAdjuster;
  
	/**
	 * Listeners are read from a clone taken under this vector's lock, so a listener may add or
	 * remove listeners while an event is being delivered.
	 */
	private Vector 		fCaptionBarListeners 	= 	new Vector();
	private Vector 		fCaptions 				= 	new Vector();
	private transient boolean 	fDragPossible;
	private transient boolean 	fDragging;
	private transient int 		fPreviousX;
	/**
	 * Index of the caption whose right edge was last grabbed; set only in mouseMoved, and read by
	 * the drag and release handlers.
	 */
	private transient int 		fCaptionDragged;

	private boolean 	fContinuousDrag 		= 	false;
	/**
	 * Index of the caption last selected by a click; it starts at 0 because the first caption
	 * added is marked selected.
	 */
	private int 		fCaptionSelected 		= 	0;
	/**
	 * Caption under the pointer at press time, or -1 when the press hit no visible caption;
	 * release selects only if it lands on this same caption.
	 */
	private transient int 		fCaptionOn;
	private transient int 		fClickCount;

	/** This is the background image of this CaptionBar */
	private transient Image 	fBackgroundImage;
	/** Off-screen buffer the CaptionBar is painted into */
	private transient Image 	fBuffer;
	/** Graphics associated with the above buffer */
	private transient Graphics 	fBufferGraphics;
	/** Size of the buffer */
	private transient Dimension 	fBufferSize;

	private boolean fBorder;

	public Object webrunnerLock;

	{
		fBorder 			= 	true;
		webrunnerLock		=	new Object[0];
	}

	/**
	 * 	Constructor
	 */
	public CaptionBar(){
		super();
		this.setBackground(DEFAULT_BACKGROUND_COLOR);
		init();

		this.addMouseListener(this);
		this.addMouseMotionListener(this);
	}

	/**
	  * Shared initialization among all the constructors
	  */
	private void init(){
		fDragPossible		=	false;
		fDragging 			= 	false;
		fPreviousX 			= 	0;
	}

	/**
	 * Drag state is transient, so it is reset after reading to avoid restoring a stale drag.
	 */
	private void readObject(ObjectInputStream in)
											throws ClassNotFoundException, IOException{
		in.defaultReadObject();

		init();
	}

	/**
	 * 	Sets the horizontal adjuster for this CaptionBar.<br>
	 * 
	 * 	@param	hAdjuster				the horizontal adjuster
	 * 
	 * 	@see		java.awt.Adjustable
	 */
	public synchronized void setHorizontalAdjuster(Adjustable hAdjuster) {
		// Detach from the old adjuster first so it stops sending repaints for a bar it no longer
		// scrolls. A null argument is not accepted here, because the listener is added to it
		// unconditionally.
		if(this.fHAdjuster != null) {
			this.fHAdjuster.removeAdjustmentListener(this);    	 
		}

		this.fHAdjuster = hAdjuster;
		this.fHAdjuster.addAdjustmentListener(this);
		this.repaint();
	}

	/**
	 * 	Adds a caption to the end of the CaptionBar and returns a 
	 *  reference to the caption.<br>
	 *  
	 *  @param		label					the caption label
	 *  
	 *  @return		Caption				the newly created Caption
	 *  
	 *  @see		Caption
	 */
	public Caption addCaption(String label) {
		return addCaption(label, 50);
	}

	/**
	 * 	Adds a caption to the end of the CaptionBar and returns a 
	 *  reference to the caption.<br>
	 * 
	 * 	@param	label				the caption label
	 * 	@param	length				the caption length
	 * 
	 * 	@return	Caption				the newly created Caption
	 * 
	 * 	@see		Caption
	 */
	public Caption addCaption(String label,  int length) {
		Caption caption = new Caption();
		caption.setLabel(label);
		caption.setLength(length);  

		if(!this.fBorder) {
			caption.setBorderVisible(this.fBorder);    	  
		}

		return addCaption(caption);    	
	}

	/**
	 * Only the first caption added is auto-selected. The bar widens when the summed caption
	 * lengths exceed its width (e.g. three of 50 on an 120-wide bar widen it to 150), but it never
	 * shrinks here.
	 */
	public Caption addCaption(Caption caption){
		fCaptions.addElement(caption);
		if(fCaptions.size() == 1) {
			caption.setSelected(true);
		}

		int numCaptions 		= 	fCaptions.size();
		int totalCaptionLength 	= 	0;    	
		for(int i = 0; i < numCaptions; i++) {
			Caption tmpCaption 	= 	(Caption)this.fCaptions.elementAt(i);
			totalCaptionLength 	+= 	tmpCaption.getLength();
		}

		final Dimension ownSize = this.getSize();
		if(totalCaptionLength > ownSize.width) {
			this.setSize(totalCaptionLength, ownSize.height);
		}

		this.repaint();

		return caption;
	}

	public int getCaptionCount(){
		return fCaptions.size();
	}

	public int getSelectedCaptionIndex() {
		int numCaptions	= 	fCaptions.size();
		for(int i = 0; i < numCaptions; i++) {
			Caption caption = (Caption)this.fCaptions.elementAt(i);
			if(caption.isSelected()) {
				return i;
			}
		}
		return -1;
	}

	/**
	  * Returns the caption at the specified index
	  *
	  * @param		index					Index of the desired caption
	  *
	  * @return		Caption				the requested caption
	  */
	public Caption getCaption(int index){
		if((index < 0) || (index >= fCaptions.size())){
			return null;
		}else{
			return (Caption)fCaptions.elementAt(index);
		}
	}

	/**
	  * Removes a caption at the specified index
	  *
	  * @param	index					Index of the caption to be removed
	  */
	public void removeCaption(int index){
		// Throws for an out-of-range index, unlike getCaption, which returns null. The selection
		// index is recomputed, and is -1 when no remaining caption is selected.
		fCaptions.removeElementAt(index);
		fCaptionSelected = fCaptions.isEmpty() ? 0 : getSelectedCaptionIndex();

		repaint();
	}

	public void removeAll(){
		fCaptions.removeAllElements();
		fCaptionSelected = 0;

		repaint();
	}

	/**
	  * Determines whether or not the caption is dragged continuously. If
	  * it is set to <b>true</b>, it causes events to be fired as the 
	  * caption is dragged.
	  *
	  * @param	continuous				<b>true</b> for a continuous drag
	  *
	  * @return	CaptionBar			a reference to this object
	  */
	public CaptionBar setContinuousDrag(boolean continuous){
		fContinuousDrag = continuous;

		return this;
	}

	/**
	  * Returns whether or not dragging is continuous.
	  *
	  * @return	boolean				<b>true</b> for a continuous drag
	  */
	public boolean getContinuousDrag(){
		return fContinuousDrag;
	}

	/**
	  * Returns a prefered size for this component
	  *
	  * @return	Dimension			size
	  */
	public Dimension getPreferredSize(){
		return getMinimumSize();
	}

	public Dimension getMinimumSize(){
		return new Dimension(100, 20);
	}

	/** 
	 * 	Sets the background image of this CaptionBar.<br>
	 * 	
	 * 	@param		backgroundImage		the background image
	 */
	public void setBackgroundImage(Image backgroundImage) {
		this.fBackgroundImage = backgroundImage;
		this.repaint();    	  
	}

	/** 
	 * 	Returns the background image of this CaptionBar.<br>
	 * 	
	 * 	@return			the background image
	 */
	public Image getBackgroundImage() {
		return this.fBackgroundImage;
	}

	/**
	 * 	Sets whether or not the caption borders are visible
	 * 
	 * 	@param		visible				true for visible
	 */
	protected void setBorderVisible(boolean visible) {
		// Captions are updated outside the lock; new captions from addCaption(String,int) pick up
		// the flag as well.
		synchronized (this) {
			if (this.fBorder != visible) {
				this.fBorder = visible;
			}
		}

		int numCaptions = this.fCaptions.size();
		for(int i = 0; i < numCaptions; i++) {
			Caption caption = (Caption)this.fCaptions.elementAt(i);
			caption.setBorderVisible(visible);    	  
		}
	}

	protected boolean isBorderVisible() {
		return this.fBorder;
	}

	/**
	 * Overridden so AWT does not clear the component before paint, which would flicker; paint
	 * always covers the full area itself.
	 */
	public void update(Graphics g) {
		paint(g);
	}

	/*
	 * 	Paints the CaptionBar.<br>
	 * 
	 * 	@param		g<code>Graphics</code>	object
	 */
	public void paint(Graphics g) {
		Graphics bufferedGraphics = this.fBufferGraphics;
		final Dimension size = this.getSize();

		// Make sure that a graphics object exists
		try {
			if (this.fBuffer == null 
			|| this.fBufferSize.width != size.width
			|| this.fBufferSize.height != size.height) {

				if (this.fBuffer != null) {
					this.fBuffer.flush();
					this.fBuffer = null;
					this.fBufferGraphics.dispose();
				}
				this.fBufferSize = size;
				this.fBuffer = this.createImage(this.fBufferSize.width, 
				this.fBufferSize.height);
				this.fBufferGraphics = this.fBuffer.getGraphics();
				bufferedGraphics = this.fBufferGraphics;
				bufferedGraphics.setClip(0, 0, size.width, size.height);
			}
		}
		 catch(Exception e) {
			bufferedGraphics = g;
		} 

		int actualX;
		if(this.fHAdjuster != null) {
			// Negative scroll offset: with an adjuster value of 30, the first caption starts at
			// x=-30.
			actualX = -this.fHAdjuster.getValue();
		}
		 else {
			actualX = 0;
		}

		if(fBackgroundImage == null) {
			bufferedGraphics.setColor(this.getBackground());
			bufferedGraphics.fillRect(0, 0, size.width, size.height);
		} 
		 else {
			final int imageWidth 	= fBackgroundImage.getWidth(this);
			final int imageHeight 	= fBackgroundImage.getHeight(this);

			// One extra tile column and row cover the partial tile at the edges and the shift from
			// scrolling.
			final int width 		= size.width / imageWidth + 2;
			final int height 		= size.height / imageHeight + 1;

			int offSetX = actualX % imageWidth;

			for(int i = actualX; i < width; i++) {
				for(int j = 0; j < height; j++) {
					bufferedGraphics.drawImage(fBackgroundImage, offSetX + i * imageWidth, j * imageHeight, this);
				}
			}
		}

		final Color background = this.getBackground();

		// Draw captions
		synchronized (webrunnerLock) {
			final int captions = fCaptions.size();
			if(captions > 0) {
				for(int i = 0; i < captions; i++){
					final Caption caption = (Caption)fCaptions.elementAt(i);

					if(caption.isVisible()){
						final int width = caption.getLength();
						// Captions entirely left of the view only advance x; they are not painted.
						if(actualX + width < 0){
							actualX += width;

							continue;
						}

						// Each caption paints inside its own clip rectangle; Caption.paint reads
						// the current colour as its background.
						bufferedGraphics.setClip(actualX, 0, width, size.height);
						bufferedGraphics.setColor(background);
						caption.paint(bufferedGraphics);

						actualX += width;
					}else{
						continue;
					}
					// Stop once past the right edge, since later captions would be invisible.
					if(actualX > size.width){
						break;
					}
				}
				
				// Fill the area to the right of the last caption
				bufferedGraphics.setClip(actualX, 0, size.width - actualX, size.height);
				// The first caption's background painter fills the leftover area so it matches
				// caption styling.
				bufferedGraphics.setColor(background);
				
				((Caption)fCaptions.firstElement()).paintBackground(bufferedGraphics);
			}else if(fBorder){
				// With no captions, a raised border is drawn in three steps lighter and darker
				// than the background.
				final Color brighter = background.brighter().brighter().brighter();
				final Color darker = background.darker().darker().darker();

				bufferedGraphics.setColor(brighter);
				bufferedGraphics.drawLine(0, 0, size.width - 1, 0);
				bufferedGraphics.drawLine(0, 1, 0, size.height - 1);
				bufferedGraphics.setColor(darker);
				bufferedGraphics.drawLine(size.width - 1, 0, size.width - 1, size.height - 1);
				bufferedGraphics.drawLine(0, size.height - 1, size.width - 2, size.height - 1);
			}
		}

		// Reset the clip so later drawing through these graphics is not confined to the last
		// caption.
		bufferedGraphics.setClip(0, 0, size.width, size.height);

		// Draw buffer to graphics
		if (this.fBuffer != null) {
			// Skip the copy when painting fell back to g directly; copying the stale buffer would
			// overwrite it.
			if(bufferedGraphics == this.fBufferGraphics) {
				g.drawImage(this.fBuffer, 0, 0, this);    		  
			}
		}    	  
	}
  
	/**
	  * Adds a listener for the events triggered by this CaptionBar.
	  *
	  * @param	listener				The listener
	  */
	public void addCaptionBarListener(CaptionBarListener listener){
		fCaptionBarListeners.addElement(listener);
	}

	/**
	  * Removes a listener for the events triggered by this CaptionBar.
	  *
	  * @param	listener				The listener
	  */
	public void removeCaptionBarListener(CaptionBarListener listener){
		fCaptionBarListeners.removeElement(listener);
	}

	public void mouseClicked(MouseEvent event){
	}

	/**
	 * A press with the resize cursor showing starts a drag; otherwise the caption hit is
	 * remembered, in scroll-adjusted coordinates.
	 */
	public void mousePressed(MouseEvent event){
		int actualX;
		if(this.fHAdjuster != null) {
			actualX = this.fHAdjuster.getValue();
		}
		 else {
			actualX = 0;
		}

		int x = event.getX() + actualX;

		if(fDragPossible){
			fDragging = true;
		}

		final int numCaptions = fCaptions.size();

		int captionStart = 0;

		fCaptionOn = -1;

		for(int i = 0; i < numCaptions; i++) {
			final Caption caption = (Caption)fCaptions.elementAt(i);
			if(caption.isVisible()) {
				final int captionLength = caption.getLength();

				if(x >= captionStart
				&& x < captionStart + captionLength){
					fCaptionOn = i;

					fClickCount = event.getClickCount();

					return;
				}
				captionStart += captionLength;
			}
		}
	}

	public void mouseReleased(MouseEvent event){
		if(fDragging){
			final int clickCount = event.getClickCount();

			this.setCursor(Cursor.getDefaultCursor());

			fDragging = false;

			// In continuous mode resize events were already sent during the drag, so a single
			// click release sends none.
			if(fContinuousDrag && clickCount <= 1){
				return;
			}

			Vector listeners;
			synchronized(fCaptionBarListeners){
				listeners = (Vector)fCaptionBarListeners.clone();
			}

			final int numListeners = listeners.size();
			if(numListeners > 0){
				// 2001: caption resized
				final CaptionBarEvent caprEvent = new CaptionBarEvent(this, 
										2001, fCaptionDragged, 
																	clickCount, event.getModifiers());
    		
				for(int i = 0; i < numListeners; i++){
					((CaptionBarListener)listeners.elementAt(i)).captionResized(caprEvent);
				}
			}
		}else if(fCaptionOn != -1){
			int actualX;
			if(this.fHAdjuster != null) {
				actualX = this.fHAdjuster.getValue();
			}
			 else {
				actualX = 0;
			}

			int x = event.getX() + actualX;

			int numCaptions = fCaptions.size();

			int captionStart = 0;

			for(int i = 0; i < numCaptions; i++) {
				Caption caption = (Caption)fCaptions.elementAt(i);
				if(caption.isVisible()) {
					int captionLength = caption.getLength();

					if(x >= captionStart
					&& x < captionStart + captionLength){
						// Selection changes only if press and release hit the same caption, and it
						// is not already selected; the selected event still fires either way.
						if (i == fCaptionOn && i != fCaptionSelected){
							if (fCaptionSelected != -1) {
								((Caption)fCaptions.elementAt(fCaptionSelected)).setSelected(false);
							}

							caption.setSelected(true);

							fCaptionSelected = i;
						}
						break;
					}

					captionStart += captionLength;
				}
			}

			repaint();

			Vector listeners;
			synchronized(fCaptionBarListeners){
				listeners = (Vector)fCaptionBarListeners.clone();
			}

			final int numListeners = listeners.size();
			if(numListeners > 0){
				// 2000: caption selected
				final CaptionBarEvent capsEvent = new CaptionBarEvent(this, 
										2000, fCaptionSelected, 
																fClickCount, event.getModifiers());
    		
				for(int i = 0; i < numListeners; i++){
					((CaptionBarListener)listeners.elementAt(i)).captionSelected(capsEvent);
				}
			}
		}
	}

	public void mouseEntered(MouseEvent event){
  	}

	public void mouseExited(MouseEvent event){
		if(!fDragging) {
			this.setCursor(Cursor.getDefaultCursor());
		}
	}

	public void mouseDragged(MouseEvent event){
		if(fDragging){
			int actualX;
			if(this.fHAdjuster != null) {
				actualX = this.fHAdjuster.getValue();
			}
			 else {
				actualX = 0;
			}

			int x = event.getX() + actualX;

			Caption caption = (Caption)fCaptions.elementAt(fCaptionDragged);
			// Resize follows the pointer relative to the last accepted x. Shrinking stops near
			// MINIMUM_CAPTION_LENGTH: from 14, a move of -4 gives 10 (allowed, at or above 12-2),
			// while a larger move snaps the length to 12 and leaves fPreviousX unchanged.
			int add = x - fPreviousX;
			int phase = caption.getLength();

			if(add > 0) {
				caption.setLength(phase + add);

				fPreviousX = x;

				repaint();
			} else if(add < 0 && phase > MINIMUM_CAPTION_LENGTH){
				if(phase + add >= MINIMUM_CAPTION_LENGTH - 2){
					caption.setLength(phase + add);
   		
					fPreviousX = x;
				}else{
					caption.setLength(MINIMUM_CAPTION_LENGTH);
				}

				repaint();
			}

			if(fContinuousDrag){ 
				Vector listeners;
				synchronized(fCaptionBarListeners){
					listeners = (Vector)fCaptionBarListeners.clone();
				}

				// 2001: caption resized
				CaptionBarEvent caprEvent =  new CaptionBarEvent(this, 2001, 
																fCaptionDragged, fClickCount, 
																event.getModifiers());

				int numListeners = listeners.size();

				for(int i = 0; i < numListeners; i++){
					((CaptionBarListener)listeners.elementAt(i)).captionResized(caprEvent);
				}
			}
		}
  	}

	/**
	 * Shows the resize cursor when the mouse is near the right edge of a
	 * resizable caption.
	 * @param event java.awt.event.MouseEvent
	 */
	public void mouseMoved(MouseEvent event){
		int actualX;
		if(this.fHAdjuster != null) {
			actualX = this.fHAdjuster.getValue();
		}
		 else {
			actualX = 0;
		}

		int x = event.getX() + actualX;

		int numCaptions = fCaptions.size();

		int captionStart = 0;

		for(int i = 0; i < numCaptions; i++) {
			Caption caption = (Caption)fCaptions.elementAt(i);
			if(caption.isVisible()) {
				// Edges are tested after accumulating, so captionStart is the right edge of
				// caption i.
				captionStart += caption.getLength();
  		
				if(caption.isResizable() 
				&& x >= captionStart - DRAG_AREA_OFFSET 
				&& x <= captionStart + DRAG_AREA_OFFSET){
					this.setCursor(Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR));

					fDragPossible = true;

					fCaptionDragged = i;
					fPreviousX = captionStart;

					return;
				}
			}
		}

		// The default cursor is restored only when leaving a grab zone, so cursors set elsewhere
		// are not overridden on every move.
		if(fDragPossible){
			this.setCursor(Cursor.getDefaultCursor());

			fDragPossible = false;
		}
	}

	/**
	 * 	Invoked when the value of the adjustable has changed.
	 * 
	 * 	@param		adjustmentEvent		the AdjustmentEvent
	 * 
	 * 	@see		java.awt.event.AdjustmentEvent
	 */
	public void adjustmentValueChanged(AdjustmentEvent adjustmentEvent) {
		if(adjustmentEvent.getSource() == this.fHAdjuster) {
			this.repaint();
		}    	
	}

	/**
	 * 	Returns a <code>String</code> representation of this  
	 *  object.<br>
	 * 
	 * 	@return		a 	<code>String</code> representation of this  
	 *  					object
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer(this.getClass().getName());
		buffer.append("[");

		final int count = this.fCaptions.size();
		buffer.append("count=" + count);
		buffer.append(",captions={");
		for(int i = 0; i < count; i++) {
			final Caption caption = (Caption)this.fCaptions.elementAt(i);

			buffer.append(caption.getLabel());
			if(i < count - 1) {
				buffer.append(",");
			}
		}
		buffer.append("}");

		buffer.append("]");
		return buffer.toString();
	}
}
