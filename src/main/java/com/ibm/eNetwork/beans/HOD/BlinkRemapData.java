package com.ibm.eNetwork.beans.HOD;

/**
 *  The mapped type can only be passed via the constructor.
 */

public class BlinkRemapData
{

    private BlinkRemapModel model;
    private long mappedType;
    private int state;
    private long color;
    private boolean cursorState;

    /**
     * Used when blink state, color and cursor state are all known.
     */
    public BlinkRemapData(BlinkRemapModel model, long mt, int blinkState, long blinkColor, boolean cursorState)
    {
	this.model = model;
	mappedType = mt;
	this.state = blinkState;
	this.color = blinkColor;
        this.cursorState = cursorState;
    }

    /**
     *   this constructor will cause all values to be INVALID:
     *   this is used when we just need to communicate the mapped type
     */

    public BlinkRemapData(BlinkRemapModel model, long mt)
    {
	this.model = model;
	mappedType = mt;
	// -1 and false mark these values as invalid; callers should read only the mapped type.
	state = -1;
	color = -1L;
        cursorState = false;
    }


    public long getMappedType()
    {
	return mappedType;
    }


    public BlinkRemapModel getModel()
    {
	return model;
    }

    public int getState()
    {
	return state;
    }

    public long getColor()
    {
	return color;
    }

    public boolean getCursorState()
    {
        return cursorState;
    }

}
