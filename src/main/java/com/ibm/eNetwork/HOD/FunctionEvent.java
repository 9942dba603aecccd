package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.beans.HOD.event.HODEvent;

/**
	 *********************************************************************************
	 * FunctionEvent   
	 *
	 *********************************************************************************
	 */
public class FunctionEvent extends HODEvent
{
	/**
	 * Values for the type argument. The constructor stores whatever int it is given without
	 * checking it against these.
	 */
	public static int MENU_ACTION = 0;
	public static int MENU_CHECK = 1;
	public static int BUTTON_ACTION = 2;
	public static int INTERNAL = 3;

    private int type; // Menu/Button
    private String tokenData; // Menu text/token
    private int function; // Function code
	private boolean state;

    /**
	 **********************************************************************************
	 * FunctionEvent
	 *
     * @param source a java.lang.Object that identifies the source
     * @param type	an int that identifies the type 
     * @param tokenData	a java.lang.String that identifies the HLL macro
     * @param function	an int that identifies the HLL Function
     * @param state	a boolean state
	 **********************************************************************************
     */
    public FunctionEvent(Object source, int type, String tokenData, int function, boolean state) 
	{
		// All four values are stored exactly as given. tokenData may be null, since nothing here
		// dereferences it.
		super(source);
		this.type = type;
		this.tokenData = tokenData;
		this.function = function;
		this.state = state;
    }
	
	/**
	 *********************************************************************************
	 * getTokenData
     *
	 * @return tokenData java.lang.String
	 *********************************************************************************
     */
    public String getTokenData() 
	{
		return (tokenData);
    }

	/**
	 *********************************************************************************
	 * getFunction
     *
	 * @return function int
	 *********************************************************************************
     */
    public int getFunction() 
	{
		return (function);
    }

	/**
	 *********************************************************************************
	 * getType
     *
	 * @return type int
	 *********************************************************************************
     */
    public int getType() 
	{
		return (type);
    }

	/**
	 *********************************************************************************
	 * getState
     *
	 * @return state boolean
	 *********************************************************************************
     */
    public boolean getState() 
	{
		return (state);
    }
}
