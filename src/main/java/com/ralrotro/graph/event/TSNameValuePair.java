package com.ralrotro.graph.event;

/**
 * Name-value pairing.
 * 
 * Methods exist for getting and setting the
 * name and value.
 */
public class TSNameValuePair
{
    /**
     * Name.
     */
    private String name = null;
    
    /**
     * Value.
     */
    private Object value = null;
    
    /**
     * Constructs a name-value pair.
     * 
     * @param name Name.
     * @param value Value.
     */
	public TSNameValuePair(String name, Object value)
	{
		// Neither argument is checked, so both may be null.
		this.name = name;
		this.value = value;
	}

    /**
     * Gets name.
     *
     * @return The name.
     */
    public String getName()
    {
        return name;
    }
    
    /**
     * Sets name.
     *
     * @param name The name.
     */
     public void setName(String name)
    {
        this.name = name;
    }
    
    /**
     * Gets value.
     *
     * @return The value.
     */
    public Object getValue()
    {
        return value;
    }
    
    /**
     * Sets value.
     *
     * @param value The value.
     */
    public void setName(Object value)
    {
        this.value = value;
    }
    
    /**
     * Sets value.
     *
     * @param value The value.
     */
    public void setValue(Object value)
    {
        this.value = value;
    }
}
