/*
 * Wraps one MacroVarUpdate as a macro action, handing naming, value, parsing, formatting and
 * execution to it. The action's job is to keep that object's variable sets and NLS in step with
 * its own. execute hands it the presentation space and runs the update. setAttributes turns the
 * error strings returned by Create into a MacroParseEvent for the parser.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.macrovariable.MacroComments;
import com.ibm.eNetwork.ECL.macrovariable.MacroVarUpdate;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroParseStat;

import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Vector;

/**
* MacroActionVarUpdate represents a single {@link com.ibm.eNetwork.beans.HOD.Macro Macro} action variable
* update. It parses the text representation of the variable update into the displayable elements and then
* returns appropriate <code>MacroParseEvent</code> information.
*/
public class MacroActionVarUpdate extends MacroAction
{
	/**
	 * Each instance starts with its own update object, which setVarUpdate replaces wholesale when
	 * cloning.
	 */
	private MacroVarUpdate mVU = new MacroVarUpdate();

	/**
	* Default, no argument, constructor. 
	*/
	public MacroActionVarUpdate()
	{
		super();
		// No variables are set here; they arrive later through setVariables or associateWithMacro.
		mVU.setNLS( nls );
	}

	/**
	* Constructor that creates a MacroActionVarUpdate object. This constructor takes in the variable name
	* and the variable value.
	* @param   name the variable name.
	* @param   value the variable value.
	*/
	public MacroActionVarUpdate(String name, String value) 
	{
		super();

		mVU.setName( name );
		mVU.setValue( value );
		// Passes the base class's variable sets as they stand right after construction; later
		// setVariables calls replace them in both places.
		mVU.setVariables( macVars, chainedVars );
		mVU.setNLS( nls );
	}

	public void setName( String name )
	{
		mVU.setName( name );
	}

	public String getName()
	{
		return mVU.getName();
	}

	public void setValue( String val )
	{
		mVU.setValue( val );
	}

	public void setValue( MacroEvaluableIntf val )
	{
		mVU.setValue( val );
	}

	public String getValue()
	{
		return mVU.getValue();
	}

	public String getType()
	{
		return mVU.getType();
	}

	private void setVarUpdate(MacroVarUpdate vu)
	{
		mVU = vu;
	}

	//*
	//* These override methods from MacroAction
	//*

	public void setVariables(MacroVariables macVars)
	{
		setVariables( macVars, null );
	}

	public void setVariables(MacroVariables macVars, Vector chainedVars)
	{
		// Both the base action and the update object receive the same sets, so lookups done by
		// either agree.
		super.setVariables( macVars, chainedVars );
		mVU.setVariables( macVars, chainedVars );
	}

	// NOTE: This method is meant to be called only by the owning Macro object.
	public void associateWithMacro( MacroVariables macVars )
	{
		// Sets only macVars, bypassing super.setVariables and leaving chainedVars unchanged.
		this.macVars = macVars;
		mVU.associateWithMacro( macVars );
	}

	/**
	* Update the Macro variable accordingly.
	*/
	public void execute()
	{
		// The presentation space is passed again on every run, before the update.
		mVU.setPS( mPS );
		mVU.update();
	}

	/**
	* Returns a formatted tag that contains the appropriate attributes for this MacroAction.
	* @param   offset passed through to the variable update's formatter.
	* @param   forceAttribute if <code>true</code>, then attributes that otherwise might be
	*          omitted should be present in the formatted text.
	*/
	public String format(int offset, boolean forceAttribute) 
	{
		return mVU.Format( offset, forceAttribute );
	}

	/**
	* Sets the attributes for this MacroAction. This is called by the Macro parser when the opening tag
	* has been parsed. The attributes are handed to the variable update, and any errors it reports are
	* collected into the returned event.
	* @return <code>null</code> if no errors were reported, otherwise a <code>MacroParseEvent</code> object
	*         holding one parse status per error.
	* @param   att Hashtable containing the attributes of this tag.
	* @exception MacroException Thrown if an error is detected relating to the macro object.
	*/
	public MacroParseEvent setAttributes(Hashtable att) throws MacroException
	{
		Vector err = mVU.Create( att );
		// A null error list means parsing succeeded and no event is returned.
		if ( err == null )
			return null;
		else
		{
			MacroParseEvent pe = new MacroParseEvent( this.mMacro );

			// One failed MacroParseStat per error string; for example, two errors give an event
			// with status true and two stats.
			for ( int i=0; i < err.size(); i++ )
			{
				MacroParseStat pe1 = new MacroParseStat();
				pe1.setLineText( (String) err.elementAt(i) );
				pe1.setSuccess( false );
				pe1.setStatMessage( mMacro.nls.get( "KEY_MACRO" ) );

				pe.setStatus( true );
				pe.addParseStat( pe1 );
			}

			return pe;
		}
	}

	// test for equality by deferring to MacroAction.equals().
	boolean equals( MacroActionVarUpdate act, PrintWriter out ) 
	{
		if ( super.equals( act, out ) == true ) 
		{
			return true;
		}

		return false;
	}      

	public Object clone() 
	{
		MacroActionVarUpdate newObj = base_clone();
		newObj.setVariables( this.macVars, this.chainedVars );
		// The update object is mClone'd against this action's own variable sets instead of being
		// shared.
		newObj.setVarUpdate( (MacroVarUpdate) this.mVU.mClone( this.macVars, this.chainedVars ) );

		return newObj;
	}

	public Object mClone(MacroVariables macVar, Vector chainV) 
	{
		MacroActionVarUpdate newObj = base_clone();
		newObj.setVariables( macVar, chainV );
		newObj.setVarUpdate( (MacroVarUpdate) this.mVU.mClone( macVar, chainV ) );

		return newObj;
	}

	private MacroActionVarUpdate base_clone() 
	{
		// The fresh instance's update object is replaced by the caller, so only the shared action
		// context copied here survives.
		MacroActionVarUpdate m = new MacroActionVarUpdate();

		m.setLineNum( this.mLineNum );    
		m.setRuntimeListeners( this.mRuntimeListeners );
		m.setECLSession( this.mECLSession );
		m.setOwner( mMacro );
		if ( this.macComments != null ) m.setComments( (MacroComments) this.macComments.clone() );

		return m;
	}
}
