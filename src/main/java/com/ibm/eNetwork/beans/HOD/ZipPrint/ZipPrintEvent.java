package com.ibm.eNetwork.beans.HOD.ZipPrint;

/**
 * 
 * <B>Overview</B> </br>
 * 
 * This class is all of the constants needed to start and complete a zip print printing job.
 * The listener mechanism is used to notify the recipient
 * the status of a print job. This would entail sending the information contained within this
 * class.
 *
 * @see ZipPrintListener
 */


public class ZipPrintEvent {

	/**
	 * These values are compared by number, so they must stay distinct; event types start at 1.
	 */
	public static final int ZIPRPINT_JOB_STARTED = 1;
	public static final int ZIPPRINT_JOB_COMPLETED = 2;
	public static final int PRINTCOLLECTION_EMPTIED =3;
	public static final int PRINTCOLLECTION_FILLED =4;
	protected int type;
  protected Object source;

  /**
   * Constructor
   */
	public ZipPrintEvent(Object source, int type){
		this.source = source;
    this.type = type;
  }

  /**
   * Get the zip print printing status
   */
	public int getEvent(){
    return type;
  }

  /**
   * Get the source object originating the event
   */
	public Object getSource(){
    return source;
  }

}   //end of class
