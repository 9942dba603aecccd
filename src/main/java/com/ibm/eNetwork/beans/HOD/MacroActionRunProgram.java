/*
 * Runs an external program as a macro action, building the command from the evaluated executable
 * and parameter expressions. execute chooses a privilege step from the environment's
 * security-manager setting: PolicyEngine assertions for "IE", reflective enablePrivilege calls for
 * "NS", nothing otherwise. Every path ends in execute_work. When waiting is requested, the child's
 * output streams are drained, the exit code is awaited and written into the variable named by
 * assignexitvalue. setResponseVar resolves that variable, looking first in the macro's own
 * variables and then in the chained sets. setAttributes and format convert to and from the XML
 * tag, and clone or mClone copy the action either sharing or rebinding its variable sets.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.MacroComments;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueBoolean;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueField;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueInteger;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueString;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.SmartMacroVariable;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroValueIntf;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Vector;

public class MacroActionRunProgram extends MacroAction 
{
	private MacroEvaluableIntf    mExec;       // mExec is the name of the process we are going to try to execute.
	private MacroEvaluableIntf    mParam;      // mParam are any command line parameters to pass to the process.
	private MacroEvaluableIntf    mWait;       // mWait is whether we should wait for the child process to complete.
	private String                mAssToVar;   // mAssToVar is name of variable to assign exit value, if any.
	/**
	 * Target for the exit value, set only by setResponseVar or mClone and written by
	 * updateVariable; it stays null until a non-empty assignexitvalue name has been set.
	 */
	private SmartMacroVariable    mVar;        
	private int                   exitValue;   // the exit value of the child process (if it completes).

	/**
	 * Empty executable and parameters, no waiting and no exit-value variable; setAttributes or the
	 * setters fill these in afterwards.
	 */
	public MacroActionRunProgram()                 
	{
		super( );

		mExec  = new MacroValueString( "" );
		mParam = new MacroValueString( "" );
		mWait  = new MacroValueBoolean( false );
		mAssToVar = new String( "" );
	}


	/**
	 * Exec and param are parsed as expressions, so they may refer to macro variables; unlike
	 * setAttributes, a malformed expression is not caught here.
	 */
	public MacroActionRunProgram(String exec, String param, boolean wait)
	{
		super( );

		mExec = createEvaluable( exec, 0 );
		mParam = createEvaluable( param, 0 );
		mWait = new MacroValueBoolean( wait );
		mAssToVar = new String( "" );
	}


	public void execute()
	{
		if ( mExec.equals( "" ) ) // if there's no executable, then we're done.
			return;

		// Only "IE" takes the PolicyEngine path; every other value, including "NS", goes through
		// execute_tail, which acts only for "NS".
		if ( Environment.getUseSecurityManager().equals( "IE" ) )
			execute_IE();
		else
			execute_tail();
	}

	// assert the file and exec permissions needed under IE, then run the program.
	private void execute_IE()
	{
		// A failed assertion is printed and ignored, and execute_work still runs; if the exec is
		// then refused, that failure is logged there.
		try
		{
			PolicyEngine.assertPermission(PermissionID.FILEIO);
			PolicyEngine.assertPermission(PermissionID.EXEC);
		}
		catch (Throwable t)
		{
			System.out.println("Caught Exception: " + t);
			t.printStackTrace();
		}

		execute_work();
	}


	// under NS, enable the file and exec privileges through reflection, then run the program.
	private void execute_tail()
	{
		try
		{
			if ( Environment.getUseSecurityManager().equals( "NS" ) )
			{
				// Reflection means this class holds no compile-time reference to
				// netscape.security; where the class is absent, forName throws, the catch below
				// prints it, and the program is still attempted.
				Class cls1 = Class.forName( "netscape.security.PrivilegeManager" );
				Class ca1[] = new Class[1];
				ca1[0] = "".getClass();
				Object oa1[] = new Object[1];
				Method mthd = cls1.getMethod( "enablePrivilege", ca1 );
				oa1[0] = "UniversalFileAccess";
				// enablePrivilege is invoked statically, so the receiver argument is ignored; file
				// access and exec access are both enabled before Runtime.exec runs.
				mthd.invoke( ( Object ) cls1, oa1 );
				oa1[0] = "UniversalExecAccess";
				mthd.invoke( ( Object ) cls1, oa1 );
			}
		}
		catch (Throwable t)
		{
			System.out.println("Caught Exception: " + t);
			t.printStackTrace();
		}

		execute_work();
	}


	private void execute_work()
	{
		try
		{
			Runtime r = Runtime.getRuntime();
			// The command is the evaluated exe and param joined by one space, for example
			// "notepad" and "a.txt" give "notepad a.txt"; Runtime.exec(String) splits on
			// whitespace, so a path containing spaces becomes several tokens.
			Process p = r.exec( mExec.toStr() + " " + mParam.toStr() );
			// Without waiting, the process is left running, its streams are not read, and neither
			// exitValue nor the assigned variable changes.
			if ( mWait.toBoolean() == true ) // wait for this program to complete
			{
				// Both streams are drained before waitFor because a child that fills a pipe buffer
				// blocks, and waitFor would then never return.
				drain( p.getInputStream() );
				drain( p.getErrorStream() );
				exitValue = p.waitFor();
				updateVariable();
			}
		}
		catch ( Throwable e )
		{
			// Any failure, including a refused exec or an interrupted wait, is logged through the
			// owning macro with the raw expression text and is not rethrown.
			mMacro.logExceptionEntry( "MacroActionRunProgram.execute(): " + 
			                          nls.get( "KEY_TB_NOAPPLICATION", mExec.toRawString()+" "+mParam.toRawString() ), 
			                          new MacroException( e.getMessage() ), 
			                          8 );
		}
	}


	// read and discard a child process stream on a background thread so the child never blocks writing.
	private static void drain(final InputStream in)
	{
		// One thread per stream; it reads until end of stream and then ends.
		Thread t = new Thread()
		{
			public void run()
			{
				try
				{
					byte[] buf = new byte[1024];
					while ( in.read( buf ) != -1 )
						;
					// The stream is closed only after end of stream; an IOException ends the
					// thread silently.
					in.close();
				}
				catch ( IOException e )
				{
				}
			}
		};
		// Daemon threads, so a drainer still reading a long-running child does not keep the JVM
		// alive.
		t.setDaemon( true );
		t.start();
	}


	/**
	 * Plain getters evaluate the expression now; the Raw getters return its unevaluated text,
	 * which format and associateAttributes use.
	 */
	public String getExec()               { return mExec.toStr(); }
	public String getExecRaw()            { return mExec.toRawString(); }
	public void setExec(String e)         { mExec = createEvaluable( e, 0 ); }
	public void setExec(MacroEvaluableIntf e) { mExec = e; }


	public String getParam()              { return mParam.toStr(); }
	public String getParamRaw()           { return mParam.toRawString(); }
	public void setParam(String p)        { mParam = createEvaluable( p, 0 ); }
	public void setParam(MacroEvaluableIntf p) { mParam = p; }


	public boolean isWait()               { return mWait.toBoolean(); }
	public String isWaitRaw()             { return mWait.toRawString(); }
	public void setWait(boolean w)        { mWait = new MacroValueBoolean( w ); }
	/**
	 * The string form is parsed as an expression, so the wait flag may come from a variable and is
	 * evaluated by toBoolean at run time.
	 */
	public void setWait(String w)         { mWait = createEvaluable( w, 3 ); }
	public void setWait(MacroEvaluableIntf w) { mWait = w; }


	public String getAssignToVar()        { return mAssToVar; }
	public boolean isAssignToVar()        
	{
		if ( !mAssToVar.equals( "" ) )
			return true;
		else
			return false; 
	}


	/**
	 * toVar must not be null, since new String(null) throws.
	 */
	public void setAssignToVar(String toVar)
	{
		mAssToVar = new String( toVar );

		// An empty name leaves any earlier mVar in place, but updateVariable checks the name first
		// and so skips it.
		if ( !mAssToVar.equals( "" ) )
		{
			setResponseVar();
		}
	}


	/*
		A response variable has been named for this action. Figure out which variable holds it.
	*/

	private void setResponseVar()
	{
		// First match wins: the action's own variables are searched, then each chained set in
		// vector order, so earlier chained sets shadow later ones.
		boolean found = false;

		if ( ( macVars != null ) && ( macVars.containsKey( mAssToVar ) ) )
		{
			mVar = new SmartMacroVariable( ( MacroValueIntf ) macVars.get( mAssToVar ) );
			found = true;                
		}

		else
		{
			if ( chainedVars != null )
			{
				int m = chainedVars.size();
				for ( int j=0; j < m; j++ )
				{
					MacroVariables tmpVar = ( MacroVariables ) chainedVars.elementAt(j);
					if ( ( tmpVar != null ) && ( tmpVar.containsKey( mAssToVar ) ) )
					{
						mVar = new SmartMacroVariable( ( MacroValueIntf ) tmpVar.get( mAssToVar ) );
						found = true;
						break;
					}
				}
			}
		}              
	
		if ( found == false )
		{
			// An unknown name still gets a SmartMacroVariable built from the name alone, so mVar
			// is never null after this method.
			mVar = new SmartMacroVariable( mAssToVar );
		}

		// Update SmartVars to contain the result variable
		Vector tmpVar = new Vector( );
		tmpVar.addElement( mVar );
		updateSmartVars( tmpVar );
	}


	/**
	 * Writes exitValue as a MacroValueInteger into mVar, so an exit code of 3 becomes the integer
	 * 3; it does nothing when no name is set or mVar is null.
	 */
	private void updateVariable()
	{
		if ( !mAssToVar.equals( "" ) ) 
		{
			if ( mVar != null )
			{
				// Field variables are given the current presentation space before the update.
				if ( mVar.getType() == 4 ) // field variable
				{
					((MacroValueField) mVar.getVariable()).setPS( mPS );
				}

				mVar.update( new MacroValueInteger( exitValue ) );
			}
		}
	}


	// return a formatted tag.
	public String format(int offset, boolean forceattrs) 
	{
		// Raw text is written so expressions round-trip unevaluated; exe and param are escaped,
		// wait and assignexitvalue are not.
		String str = new String( "<runprogram exe=\"" + escapeChars( mExec.toRawString()  ) + "\" param=\"" + escapeChars( mParam.toRawString() ) + "\" " ); 

		// The comparison is case-sensitive: raw "false" is omitted, but "FALSE" or a variable
		// expression is always written.
		if ( !mWait.toRawString().equals( "false" ) || forceattrs )
			str += "wait=\"" + mWait.toRawString() + "\" ";

		if ( !mAssToVar.equals( "" ) || forceattrs )
			str += "assignexitvalue=\"" + mAssToVar + "\" ";
      
		return ( str + "/>" );
	}


	public MacroParseEvent setAttributes(Hashtable att) throws MacroException
	{
		// Errors are recorded through setError and parsing continues, so one tag can collect
		// several errors in the returned mPE.
		String value = (String) att.get( "exe" );
		if (value == null)
		{
			mExec = new MacroValueString( "" );
			setError( nls.get( "KEY_ERROR" ) + " -- " + nls.get( "KEY_REQ_PARM" ) + ": <actions> -> <runprogram> -> exe" );
		}
		else
		{
			try
			{
				// On a VariableException, mExec keeps whatever value it had before.
				mExec = createEvaluable( value, 0 );
			}
			catch ( VariableException e )
			{
				setError( nls.get( "KEY_ERROR" ) + " -- " + 
				          nls.get( "MACRO_VAR_INVALID_EXPRESSION" ) + ": <actions> -> <runprogram> -> exe -> " + 
				          e.getMessage() );
			}
		}

		value = (String) att.get( "param" );
		if (value == null)
		{
			// param is optional and defaults to empty.
			mParam = new MacroValueString( "" );
		}
		else
		{
			try
			{
				mParam = createEvaluable( value, 0 );
			}
			catch ( VariableException e )
			{
				setError( nls.get( "KEY_ERROR" ) + " -- " + 
				          nls.get( "MACRO_VAR_INVALID_EXPRESSION" ) + ": <actions> -> <runprogram> -> param -> " + 
				          e.getMessage() );
			}
		}

		// a missing wait attribute is fine.  it just means that we won't wait for the program.
		value = (String) att.get( "wait" );
		if (value != null)
		{
			try
			{
				mWait = createEvaluable( value, 3 );

				// A constant wait must read true or false, ignoring case; a dynamic expression
				// cannot be checked until it is evaluated.
				if ( !mWait.isDynamic() )
				{
					String stat = mWait.toStr();
					if ( !stat.equalsIgnoreCase( "true" ) && !stat.equalsIgnoreCase( "false" ) )
					{
						setError( nls.get( "KEY_ERROR" ) + " -- " + 
						          nls.get( "KEY_INVALID_PARM" ) + ": <actions> -> <runprogram> -> wait -> " + 
						          nls.get( "KEY_MP_TFE" ) );
					}
				}
			}
			catch ( VariableException e )
			{
				setError( nls.get( "KEY_ERROR" ) + " -- " + 
				          nls.get( "MACRO_VAR_INVALID_EXPRESSION" ) + ": <actions> -> <runprogram> -> wait -> " + 
				          e.getMessage() );
			}
		}

		value = (String) att.get( "assignexitvalue" );
		if ( value == null )
		{
			// A missing attribute clears the name, so no exit value is assigned.
			mAssToVar = new String( "" );
		}
		else
		{
			mAssToVar = new String( value );

			if ( !mAssToVar.equals( "" ) )
			{
				/*
					Check for valid variable name. If it's valid, then associate
					that variable with this action.
				*/

				if ( MacroVariables.isValidName( value ) == true )
				{
					setResponseVar();
				}
				else
				{
					// The variable name is not valid.
					setError( nls.get( "KEY_ERROR" ) + " -- " + 
					          nls.get( "MACRO_VAR_INVALID_NAME" ) + ": <actions> -> <runprogram> -> assignexitvalue" );
				}
			}
		}

		return mPE;
	}


	// test for equality by deferring to MacroAction.equals().
	boolean equals( MacroActionRunProgram act, PrintWriter out ) 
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
		// Each raw text goes back through its String setter and is parsed again against the
		// current variable sets.
		setExec( getExecRaw() );
		setParam( getParamRaw() );
		setWait( isWaitRaw() );

		String s = getAssignToVar();
		// Re-resolves mVar, since the variable sets may have changed since the name was first set.
		setAssignToVar( s );
	}

	/**
	 * Exec and param become literal strings of their converted evaluated text, so any variable
	 * reference is fixed at its current value; wait and the assigned name are untouched.
	 */
	public void convertForVariables()
	{
		mExec = new MacroValueString( MacroVariables.doConvertForVars( mExec.toStr() ) );
		mParam = new MacroValueString( MacroVariables.doConvertForVars( mParam.toStr() ) );
	}

	/**
	 * Shares the variable sets, the smartVars vector and the same expression objects, since the
	 * MacroEvaluableIntf setters store the reference; only mVar is resolved again.
	 */
	public Object clone() 
	{
		MacroActionRunProgram newObj = base_clone();
		newObj.setVariables( this.macVars, this.chainedVars );
		newObj.smartVars = this.smartVars;

		newObj.setExec( mExec );
		newObj.setParam( mParam );

		newObj.setWait( mWait );

		newObj.setAssignToVar( mAssToVar );

		return newObj;
	}

	/**
	 * Binds the copy to the given variable sets with a fresh smartVars vector; each expression and
	 * mVar is mClone'd against them, and the name is copied without resolving it again.
	 */
	public Object mClone(MacroVariables macVar, Vector chainV) 
	{
		MacroActionRunProgram newObj = base_clone();
		newObj.setVariables( macVar, chainV );
		newObj.smartVars = new Vector( );

		newObj.setExec( ( MacroEvaluableIntf ) mExec.mClone( macVar, chainV, newObj.smartVars ) );
		newObj.setParam( ( MacroEvaluableIntf ) mParam.mClone( macVar, chainV, newObj.smartVars ) );
		newObj.setWait( ( MacroEvaluableIntf ) mWait.mClone( macVar, chainV, newObj.smartVars ) );

		newObj.mAssToVar = mAssToVar;

		if ( mVar != null )
		{
			newObj.mVar = ( SmartMacroVariable ) mVar.mClone( macVar, chainV, newObj.smartVars );
		}

		return newObj;
	}

	/**
	 * Copies only the shared action context: line number, listeners, session, owner and a cloned
	 * comments object; callers then set variables and fields.
	 */
	private MacroActionRunProgram base_clone() 
	{
		MacroActionRunProgram m = new MacroActionRunProgram();

		m.setLineNum( this.mLineNum );
		m.setRuntimeListeners( this.mRuntimeListeners );
		m.setECLSession( this.mECLSession );
		m.setOwner( mMacro );
		if ( this.macComments != null ) m.setComments( (MacroComments) this.macComments.clone() );

		return m;
	}
}
