/*
 * Emits a macro's trace data to one of three sinks: the macro's own trace log, registered runtime
 * listeners as a MacroTraceEvent, or standard output. The type is held twice, as an int code and
 * as an expression whose raw text format writes. Keyword types set both; any other text is stored
 * as an expression, with the code set to -9999. getTraceType then resolves that expression each
 * time it is called, and execute dispatches on the result. setAttributes validates the tag's type
 * and value, while clone and mClone copy the action with shared or rebound variable sets.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.MacroComments;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueString;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroRuntimeListener;
import com.ibm.eNetwork.beans.HOD.event.MacroTraceEvent;

import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

public class MacroActionTrace extends MacroAction implements Serializable 
{
	/**
	 * A TRACE_ constant, or -9999 when the type must be resolved from tracetype at run time.
	 */
	private   int              mTraceType;
	/**
	 * Type text written by format: a keyword, an empty string for an unknown int code, or an
	 * expression.
	 */
	private   MacroEvaluableIntf  tracetype;
	/**
	 * Evaluated with toTraceString each time the action runs or fires an event.
	 */
	private   MacroEvaluableIntf  mTraceData;

	public static final int TRACE_HOD    = 1;
	public static final int TRACE_USER   = 2;
	public static final int TRACE_SYSOUT = 3;


	/**
	 * Constructs a blank Trace action.
	 * <P>
	 * The blank Trace action does not have any data to trace, yet.
	 */
	public MacroActionTrace()
	{
		super();
		mTraceType = TRACE_HOD;
		tracetype = new MacroValueString( "HODTRACE" );
		mTraceData = new MacroValueString( "" );
	}


	/**
	 * Constructs a Trace action.
	 * <P>
	 * @param data The data expression to trace.
	 * @param td Type of Trace to perform. This should be one of: MacroActionTrace.TRACE_HOD, MacroActionTrace.TRACE_USER, MacroActionTrace.TRACE_SYSOUT.
	 */
	public MacroActionTrace(String data, int td)
	{
		super();

		// An unknown code keeps its int value with an empty type string; for example, td 7 makes
		// execute take the default branch and print to standard output.
		mTraceType = td;

		if ( mTraceType == TRACE_HOD )
		{
			tracetype = new MacroValueString( "HODTRACE" );
		}
		else if ( mTraceType == TRACE_USER )
		{
			tracetype = new MacroValueString( "USER" );
		}
		else if ( mTraceType == TRACE_SYSOUT )
		{
			tracetype = new MacroValueString( "SYSOUT" );
		}
		else // an invalid trace type.
		{
			tracetype = new MacroValueString( "" );
		}

		mTraceData = createEvaluable( data, 0 );
	}


	public String format(int offset, boolean forceattrs)
	{
		String str = new String( "<trace " );
		str += "type=\"" + tracetype.toRawString() + "\" ";
		str += "value=\"" + escapeChars( mTraceData.toRawString() ) + "\" ";
		// The tag ends with a space before " />", so two spaces precede the close.
		return ( str + " />" );
	}


	public void execute() 
	{
		switch ( getTraceType() )
		{
			case TRACE_HOD:
				// HOD tracing writes nothing below trace level 2.
				if ( mMacro.traceLevel >= 2 )
				{
					mMacro.traceMessage( "Trace fired from macro trace action. Data is: " );
					mMacro.traceMessage( "  " + mTraceData.toTraceString() );
				}
				break;

			case TRACE_USER:
				fireTraceEvent();
				break;

			case TRACE_SYSOUT:
			// An unresolved -9999 type also lands here; for example, a type expression evaluating
			// to "debug" prints the data to standard output.
			default:
				System.out.println( mTraceData.toTraceString() );
				break;
		}
	}


	/**
	 * Matching ignores case and is redone on every call, so a type taken from a variable can
	 * change between runs.
	 */
	public int getTraceType()
	{
		int theTraceType = mTraceType;

		if ( theTraceType == -9999 )
		{
			String type = tracetype.toStr();
			if ( type.equalsIgnoreCase( "HODTRACE" ) )
				theTraceType = TRACE_HOD;
			else if ( type.equalsIgnoreCase( "USER" ) )
				theTraceType = TRACE_USER;
			else if ( type.equalsIgnoreCase( "SYSOUT" ) )
				theTraceType = TRACE_SYSOUT;
		}
		return theTraceType;
	}

	public String getTraceTypeRaw()
	{
		return tracetype.toRawString();
	}


	/**
	 * Sets the Trace type.
	 * <P>
	 * @param td Type of Trace to perform. This should be one of: MacroActionTrace.TRACE_HOD, MacroActionTrace.TRACE_USER, MacroActionTrace.TRACE_SYSOUT.
	 */
	public void setTraceType( int td )
	{
		mTraceType = td;

		if ( mTraceType == TRACE_HOD )
		{
			tracetype = new MacroValueString( "HODTRACE" );
		}
		else if ( mTraceType == TRACE_USER )
		{
			tracetype = new MacroValueString( "USER" );
		}
		else if ( mTraceType == TRACE_SYSOUT )
		{
			tracetype = new MacroValueString( "SYSOUT" );
		}
		else // an invalid trace type.
		{
			tracetype = new MacroValueString( "" );
		}
	}

	public void setTraceType( String td )
	{
		// Keywords match without regard to case and are stored upper-case; any other text is
		// parsed as an expression and marked with -9999 for resolution at run time.
		if ( td.equalsIgnoreCase( "HODTRACE" ) )
		{
			tracetype = new MacroValueString( "HODTRACE" );
			mTraceType = TRACE_HOD;
		}
		else if ( td.equalsIgnoreCase( "USER" ) )
		{
			tracetype = new MacroValueString( "USER" );
			mTraceType = TRACE_USER;
		}
		else if ( td.equalsIgnoreCase( "SYSOUT" ) )
		{
			tracetype = new MacroValueString( "SYSOUT" );
			mTraceType = TRACE_SYSOUT;
		}
		else
		{
			tracetype = createEvaluable( td, 0 );
			mTraceType = -9999;
		}
	}

	/**
	 * Only the expression is replaced and mTraceType is left as it was; clone calls the int setter
	 * first and then this one, so both match the source.
	 */
	public void setTraceType(MacroEvaluableIntf td)
	{
		tracetype = td;
	}


	public String getTraceData()
	{
		return mTraceData.toTraceString();
	}

	public String getTraceDataRaw()
	{
		return mTraceData.toRawString();
	}


	public void setTraceData( String td )
	{
		mTraceData = createEvaluable( td, 0 );
	}

	public void setTraceData(MacroEvaluableIntf td)
	{
		mTraceData = td;
	}


	/**
	* Method called to fire a TraceEvent.
	*/
	private void fireTraceEvent()
	{
		// Without listeners, a USER trace produces no output at all.
		if ( mRuntimeListeners == null )
			return;

		Vector targets;
		synchronized (this) 
		{
			// The snapshot is taken while holding this action's monitor, and listeners are then
			// called on the copy outside it.
			targets = (Vector) mRuntimeListeners.clone();
		}

		// Listeners are called from last to first, each with its own event, re-evaluating the type
		// and data for every listener.
		for ( int i=targets.size()-1; i>=0; i-- ) 
		{
			( (MacroRuntimeListener) targets.elementAt( i ) ).macroTraceEvent( new MacroTraceEvent( mMacro, getTraceType(), mTraceData.toTraceString() ) );
		}
	}


	// Create a macro trace action object.
	public MacroParseEvent setAttributes(Hashtable att) throws MacroException
	{
		String value = null;

		// Check for data to trace
		value = (String) att.get( "value" );
		// value is required; without it the data is empty and an error is recorded.
		if ( value == null )
		{
			mTraceData = new MacroValueString( "" );
			setError( nls.get( "KEY_ERROR" ) + " -- " + nls.get( "KEY_REQ_PARM" ) + ": <actions> -> <trace> -> value" );
		}
		else
		{
			try
			{
				mTraceData = createEvaluable( value, 0 );
			}
			catch ( VariableException e )
			{
				setError( nls.get( "KEY_ERROR" ) + " -- " +
				          nls.get( "MACRO_VAR_INVALID_EXPRESSION" ) + ": <actions> -> <trace> -> value -> " +
				          e.getMessage() );
			}
		}

		// Check for trace type
		value = (String) att.get( "type" );
		if ( value != null )
		{
			if ( value.equalsIgnoreCase( "HODTRACE" ) == true )
			{
				mTraceType = TRACE_HOD;
				tracetype = new MacroValueString( "HODTRACE" );
			}
			else if ( value.equalsIgnoreCase( "USER" ) == true )
			{
				mTraceType = TRACE_USER;
				tracetype = new MacroValueString( "USER" );
			}
			else if ( value.equalsIgnoreCase( "SYSOUT" ) == true )
			{
				mTraceType = TRACE_SYSOUT;
				tracetype = new MacroValueString( "SYSOUT" );
			}
			else
			{
				try
				{
					// The -9999 code is set before parsing, so it stays set even if
					// createEvaluable throws.
					mTraceType = -9999; // the type is resolved from tracetype at run time
					tracetype = createEvaluable( value, 0 );

					// check to see if type is a string now after evaluation.  if so, check to see if it's one of the keywords.
					if ( !tracetype.isDynamic() )
					{
						String type = tracetype.toStr();
						if ( !type.equalsIgnoreCase( "HODTRACE" ) && 
						     !type.equalsIgnoreCase( "USER" ) &&
						     !type.equalsIgnoreCase( "SYSOUT" ) )
						{
							setError( nls.get( "KEY_ERROR" ) + " -- " + 
							          nls.get( "KEY_INVALID_PARM" ) + ": <actions> -> <trace> -> type -> " +
							          nls.get( "KEY_MP_TTE" ) );
						}
					}
				}
				catch ( VariableException e )
				{
					setError( nls.get( "KEY_ERROR" ) + " -- " +
					          nls.get( "MACRO_VAR_INVALID_EXPRESSION" ) + ": <actions> -> <trace> -> type -> " +
					          e.getMessage() );
				}
			}
		}
		else
		{
			// A missing type is an error and leaves the existing type, HODTRACE for a
			// default-constructed action.
			setError( nls.get( "KEY_ERROR" ) + " -- " + nls.get( "KEY_REQ_PARM" ) + ": <actions> -> <trace> -> type" );
		}

		return mPE;
	}


	// test for equality by deferring to MacroAction.equals().
	boolean equals( MacroActionTrace act, PrintWriter out ) 
	{
		if ( super.equals( act, out ) == true ) 
		{
			return true;
		}

		return false;
	}      


	// associateAttributes() runs a Raw string through whatever would be the
	//  associated constructor.  this forces a re-verification of macro text.    
	public void associateAttributes()
	{
		// Passing raw type text through the String setter restores the numeric code for keywords.
		setTraceType( getTraceTypeRaw() );
		setTraceData( getTraceDataRaw() );
	}


	public void convertForVariables()
	{
		// Only the trace data is frozen to its converted current value; the type expression is
		// kept.
		mTraceData  = new MacroValueString( MacroVariables.doConvertForVars( mTraceData.toStr() ) );
	}


	public Object clone() 
	{
		MacroActionTrace newObj = base_clone();
		newObj.setVariables( this.macVars, this.chainedVars );
		newObj.smartVars = this.smartVars;

		newObj.setTraceType( this.mTraceType );
		newObj.setTraceType( this.tracetype );

		newObj.setTraceData( this.mTraceData );

		return newObj;
	}


	/**
	 * The numeric code is copied directly, while both expressions are mClone'd against the given
	 * variable sets into a fresh smartVars vector.
	 */
	public Object mClone(MacroVariables macVar, Vector chainV) 
	{
		MacroActionTrace newObj = base_clone();
		newObj.setVariables( macVar, chainV );
		newObj.smartVars = new Vector( );

		newObj.mTraceType = this.mTraceType;
		newObj.tracetype = ( MacroEvaluableIntf ) this.tracetype.mClone( macVar, chainV, newObj.smartVars );
		newObj.mTraceData = ( MacroEvaluableIntf ) this.mTraceData.mClone( macVar, chainV, newObj.smartVars );

		return newObj;
	}


	private MacroActionTrace base_clone() 
	{
		// Starts from a default action, so the type is HODTRACE until the caller sets it.
		MacroActionTrace m = new MacroActionTrace();

		m.setLineNum( this.mLineNum );
		m.setRuntimeListeners( this.mRuntimeListeners );    
		m.setECLSession( this.mECLSession );
		m.setOwner( mMacro );
		if ( this.macComments != null ) m.setComments( (MacroComments) this.macComments.clone() );

		return m;
	}
}
