/*
 * Holds a parsed token as a numeric type and an index; type 1 tests as a command, 2 as a
 * parameter, 3 as a character and 4 as an attribute, and any other value matches none.
 */
package com.ibm.eNetwork.ECL.print;

class Symbol
{

	int type;
	int index;

	Symbol(int type, int index)
	{
		this.type = type;
		this.index = index;
	}

	int getIndex()
	{
		return index;
	}

	boolean isParameter()
	{
		if (type == 2)
			return true;

		return false;
	}

	boolean isCharacter()
	{
		if (type == 3)
			return true;

		return false;
	}

	boolean isCommand()
	{
		if (type == 1)
			return true;

		return false;
	}

	boolean isAttribute()
	{
		if (type == 4)
			return true;

		return false;
	}

	Integer getInteger()
	{
		return new Integer(index);
	}

	int getInt()
	{
		return index;
	}
}
