package com.ibm.webrunner.widget;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

  /**
   * This class is the extension of the Caption class which renders
   * information for ListboxCaption columns.
   * 
   * @see  Caption
   * @see  Sorter
   * @see  com.ibm.webrunner.widget.listbox.Listbox
   */
  
public class ListboxCaption extends Caption {
	
	//	Sort Direction Constants
	public static final boolean UP     		=	true;
	/**
	 * Sort direction values: UP draws an upward caret, DOWN a downward one.
	 */
	public static final boolean DOWN   		=	false;

	public static final boolean DEFAULT_STATE        =	DOWN;

	//	Boolean indicates if this Caption is able to be sorted
	private boolean fSortable                        = 	false;
	
	/**
	 *  This variable indicates the sort direction
	 */
	private boolean fState                           =	DEFAULT_STATE;
 
	/**
	 *  Sets this caption sortable<br>  
	 *  
	 *  @param     sortable                  <b>true</b> if sortable; <b>false</b> otherwise
 	 *	@see		    Sorter 
	 */
	public void setSortable(boolean sortable) {
		this.fSortable = sortable;
	}

	public boolean isSortable() {
		return(this.fSortable);
	}
	/**
	 *  Sets the state of this ListboxCaption
	 *  
	 *  <p>
	 *  <b>true</b> = caret pointing up
	 *  <b>false</b> = caret pointing down
	 *  
	 *  @param      state                      sort direction
	 */
	public void setState(boolean state) {
		this.fState = state;
	}
	
	public boolean getState(){
  		return(this.fState);
	}

	/**
	 *  This method paints this caption on a Graphics object.<br>
	 *  
	 *  @param      graphics               The graphics
	 *  
	 *  @see        java.awt.Graphics 
	 *  @see        java.awt.Color
	 *  @see        java.awt.Rectangle
	 */

  public void paint(Graphics graphics){
    // The colour set by the caller before painting is captured as the background the caret shades
    // are derived from.
    Color background = graphics.getColor();
    
    super.paint(graphics);
    
    // The caret shows only on the selected, sortable caption. It is drawn 12 pixels in from the
    // right of the clip and vertically centred for an 8-pixel-high caret.
    if(this.fSortable && this.isSelected()){
    	Rectangle area = graphics.getClipBounds();
    	    
    	int x = area.x + area.width - 12;
    	int y = area.y + (area.height - 8) / 2;
    	
    	Color brighter = background.brighter().brighter().brighter();
    	// Only two darker steps against three brighter, unlike the bar's border.
    	Color darker = background.darker().darker();
    	
    	if(!this.fState) {
    		//	Draw Caret pointing down ...

    		graphics.setColor(brighter);
    		graphics.drawLine(x + 8,y + 1,x + 5,y + 7);

    		graphics.setColor(darker);
    		graphics.drawLine(x + 1,y + 1,x + 8,y + 1);
    		graphics.drawLine(x + 1,y + 1,x + 4,y + 7);
    	}else{
    		// 	Draw Caret pointing up ...

    		graphics.setColor(brighter);
    		graphics.drawLine(x + 5,y + 1,x + 8,y + 7);
    		graphics.drawLine(x + 1,y + 7,x + 8,y + 7);

    		graphics.setColor(darker);
    		graphics.drawLine(x + 4,y + 1,x + 1,y + 7);
    	}
    }
	}
}
