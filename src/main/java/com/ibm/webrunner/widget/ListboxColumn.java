package com.ibm.webrunner.widget;

import com.ibm.webrunner.util.Sorter;
import com.ibm.webrunner.util.TableModel;

import java.awt.Color;
import java.awt.Component;

  /**
   * This class is a container object for handling columns in a 
   * table.
   * 
   * @see  com.ibm.webrunner.widget.listbox.Listbox
   * @see  ListboxColumn
   * @see  java.awt.Color
   * @see  TableModel
   * @see  Alignment
   */

public class ListboxColumn {

	/**
	 * Shared immutable default, so every new column starts left-aligned.
	 */
	public static final Alignment DEFAULT_ALIGNMENT = Alignment.LEFT;
	
	/*	
	 *	Specifies the column component, it's caption index, and it's 
	 *  model column index.
	 *
	 * 	@see		java.awt.Component 
	 */
	private Component component;
	private TableModel model;
	private int index;
	private ListboxCaption caption;

	/**
	 *  Specifies the background color.
	 *  
	 * 	@see		java.awt.Color 
	 */
	private Color background;

	/**
	 *  Specifies the foreground color.
	 *  
	 * 	@see		java.awt.Color 
	 */
	private Color foreground;

	/**
	 * The sorter is the only state with both a working setter and getter; the other setters here
	 * ignore their arguments.
	 */
	private Sorter sorter = null;
	
	private Alignment alignment = DEFAULT_ALIGNMENT;
	
	/**
	 *  Constructor
	 */
	
	public ListboxColumn() {
		// Colours stay null until set; null means none was chosen for this column.
		this.background = null;
		this.foreground = null;
		
		this.init();
	}

	/**
	 *  Constructor with specified table and column info.<br>
	 * 
	 *  @param     component             The column component
	 *  @param     model                 The data model
	 *  @param     index                 The column index
	 *  @param     caption               The listbox caption
	 *  
	 *  @see       TableModel 
	 */
	
	public ListboxColumn(Component component, TableModel model, int index, ListboxCaption caption) {
		// Runs the default constructor first so the colour defaults and init apply before the
		// fields are assigned.
		this();
		
		this.component = component;
		this.model = model;
		this.index = index;
		
		this.caption = caption;
	}

    /**
      * Shared initialization among all the constructors
      */
	private void init(){
	}
	
	/**
	 *  Sets the column label<br>
	 * 
	 *  @param     object                    The label
	 *  
	 *  @see       Object
	 */
	public void setLabel(Object object){
	}
	
	/**
	 *  Gets the column label<br>
	 * 
	 *  @return     Object                   The label
	 *  
	 *  @see       Object
	 */
	public Object getLabel(){
		// Always an empty label; setLabel does not store anything.
		return "";
	}
		
	/**
	 * Returns whether or not the column is resizable.<br>
	 * 
	 * @return     boolean                   <b>true</b> if resizable; <b>false</b> otherwise
	 */
	public boolean isResizable() {
		// Fixed result: a column reports itself non-resizable whatever setResizable received.
		return false;
	}

  	/**
	 * Returns the width of the column.<br>
	 * 
	 * @return      int                       width
	 */
	public int getWidth() {
		// Always zero; setWidth does not store a width.
		return 0;
	}

	/**
	 * Returns the column's sorter.<br>
	 * 
	 * @return      Sorter                    sorter
	 *
	 * @see         Sorter
	 */
	public Sorter getSorter(){
		return sorter;
	}
	
	/**
	 * Returns whether or not the column is sortable.<br>
	 * 
	 * @return      boolean                   <b>true</b> if sortable; <b>false</b> otherwise
	 *
	 * @see         Sorter
	 */
	public boolean isSortable(){
		// Always false, even when a sorter has been set.
		return false;
	}
    

	/**
	 * Sets this ListboxColumn sort state.
	 *  
	 *  @param      up                        state: UP or DOWN
	 */
	protected void setState(boolean up) {
	}

	/**
	 * Returns the sort state of this ListboxColumn.
	 *  
	 *  @return      boolean                  state
	 */
	protected boolean getState() {
		// Always false; setState does not store the state.
		return false;
	}

	/**
	 * Sets the alignment of this listboxColumn.
	 *  
	 *  @param      alignment                 The alignment: LEFT, RIGHT, CENTER 
	 *  
	 *  @see        Alignment
	 */
	public void setAlignment(Alignment alignment) {
		
	}

	/**
	 * Gets the Alignment of this ListboxColumn.
	 *  
	 *  @return     Alignment                 The alignment: LEFT, RIGHT, CENTER 
	 *  
	 *  @see        Alignment
	 */
	public Alignment getAlignment(){
		// Always DEFAULT_ALIGNMENT, since setAlignment does not assign the field.
		return alignment;
	}
	
	/**
	 * Sets whether or not this listboxColumn is visible.
	 *  
	 *  @param      visible                   <b>true</b> if visible; <b>false</b> otherwise
	 */
	public void setVisible(boolean visible){
		
	}
	
	/**
	 * Returns whether or not this listboxColumn is visible.
	 *  
	 *  @return     boolean                   <b>true</b> if visible; <b>false</b> otherwise
	 */
	public boolean isVisible(){
		// Always false; setVisible has no effect.
		return false;
	}
	
	/**
	 * Returns whether or not this listboxColumn is selected.
	 *  
	 *  @return     boolean                   <b>true</b> if selected; <b>false</b> otherwise
	 */
	public boolean isSelected(){
		// Always false for this class.
		return false;
	}
	
	
	/**
	 * Sets this ListboxColumn background color.
	 *  
	 *  @param      color                     the background color
	 *
	 *	@see		java.awt.Color 
	 */
	public void setBackground(Color color){
		
	}

	/**
	 * Returns this ListboxColumn's background color.
	 *  
	 *  @return     Color                     the background color
	 *	
	 *  @see		java.awt.Color 
	 */
	public Color getBackground(){
		// Null unless a subclass assigns the field; setBackground does not.
		return this.background;
	}
    
	
	/**
	 * Sets this ListboxColumn foreground color.
	 *  
	 *  @param      color                     the foreground color
	 *	@see		java.awt.Color 
	 */
	public void setForeground(Color color){
		
	}

	/**
	 * Returns this ListboxColumn's foreground color.
	 *  
	 *  @return     Color                     the foreground color
	 *	
	 *  @see		java.awt.Color 
	 */
	public Color getForeground(){
		// Null unless a subclass assigns the field; setForeground does not.
		return this.foreground;
	}

	/**
	 * Sets this ListboxColumns width.
	 *  
	 *  @param      width                        the width
	 */
	public void setWidth(int width){
		
	}

	/**
	 * Sets this ListboxColumn's sorter.
	 *  
	 *  @param      sorter                     The Sorter
	 *  
	 *	@see		Sorter
	 */
	public void setSorter(Sorter sorter){
		// Null removes the sorter; getSorter then returns null.
		this.sorter = sorter;
	}

	/**
	 * Sets whether or not this ListboxColumn is resizable.
	 *  
	 * @param       resizable                 <b>true</b> if resizable; <b>false</b> otherwise
	 */
	public void setResizable(boolean resizable){
		
	}

}
