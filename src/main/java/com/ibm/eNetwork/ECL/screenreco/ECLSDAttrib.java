package com.ibm.eNetwork.ECL.screenreco;

import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.MacroComments;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueInteger;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueString;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The <code>ECLSDAttrib</code> class represents the information needed for
 * an attribute on the screen.
 */

public class ECLSDAttrib extends ECLScreenDescriptor
{
  private MacroEvaluableIntf attrib;
  private MacroEvaluableIntf row;
  private MacroEvaluableIntf col;
  /**
   * One of 1, 2, 4, 8, 16 or 32 for TEXT, COLOR, DBCS, GRID, FIELD and EXFIELD plane; evalPlane
   * holds the same plane as text or an expression.
   */
  private int plane;	// -9999 when the plane is not a known plane name
  private MacroEvaluableIntf evalPlane;

  //
  // Create an empty ECLSDAttrib with defaults.
  public ECLSDAttrib()
  {
    super();
    // By default the attribute is 0x00 at row 1, column 1 on the field plane.
    attrib = new MacroValueString("0x00");
    row = new MacroValueInteger(1);
    col = new MacroValueInteger(1);
    // 16 matches the FIELD_PLANE text set for evalPlane below.
    plane = 16;
    evalPlane = new MacroValueString("FIELD_PLANE");
    multiSessionDescriptor = true;
  }

  // Create an ECLSDAttrib.
  public ECLSDAttrib(char attrib,
		     int row,
		     int col,
		     int value,
		     boolean optional)
  {
    super(optional);

    this.attrib = new MacroValueString(ECLScreenDesc.AttribToString(attrib));
    this.row = new MacroValueInteger(row);
    this.col = new MacroValueInteger(col);
    this.plane = value;
    // A plane number outside the known six gives null here, and this stores that null as the
    // value.
    evalPlane = new MacroValueString(GetPlaneAsString());
    multiSessionDescriptor = true;
  }

  // Create an ECLSDAttrib.
  public ECLSDAttrib(String hostId,
		     char attrib,
		     int row,
		     int col,
		     int value,
		     boolean optional)
  {
    super(optional);
      
    if (hostId != null)
    {
      mHostid = createEvaluable(hostId, 0);
    }
    this.attrib = new MacroValueString(ECLScreenDesc.AttribToString(attrib));
    this.row = new MacroValueInteger(row);
    this.col = new MacroValueInteger(col);
    this.plane = value;
    evalPlane = new MacroValueString(GetPlaneAsString());
    multiSessionDescriptor = true;
  }


  // Return the XML string to reperesent the ECLSDAttrib
  public String Format(int indent, boolean macroFormat)
  {
    String full = 
      "<attrib " +
      "value=" + "\"" + escapeChars(attrib.toRawString()) + "\" ";
    // A row of "0" is left out of non-macro output; macro output always writes it, so the macro
    // format keeps every field.
    if (!row.toRawString().equals("0") || macroFormat)
    {
      full += "row=" + "\"" + row.toRawString() + "\" ";
    }
    if (!col.toRawString().equals("0") || macroFormat)
    {
      full += "col=" + "\"" + col.toRawString() + "\" ";
    }
    // The plane is always written, using the raw text so a variable expression is written back as
    // entered.
    full += "plane=\"" + evalPlane.toRawString() + "\" ";
    
    return Format(indent, macroFormat, full);
  }

  public Vector Create(Hashtable atts)
  {
    // Get the row attribute
    String entry = (String)atts.get("row");
    if (entry != null)
    {
      // Get the value of the attribute
      try
      {
	row = createEvaluable(entry, 1);
	// Translate the string into a integer
	if (!row.isDynamic())
	{
	  // Check string-to integer conversion
	  try
	  {
	    row.toInteger();
	  }
	  catch(NumberFormatException nfe)
	  {
	    SetError(nls.get("KEY_ERROR") + " -- " +
		     nls.get("KEY_INVALID_PARM") + ": " +
		     "<description> -> <attrib> -> row" + " -> " +
		     nls.get("KEY_MP_HOD_NFE"));
	  }
	}
      }
      catch(VariableException ve)
      {
	SetError(nls.get("KEY_ERROR") + " -- " +
		 nls.get("MACRO_VAR_INVALID_EXPRESSION") + ": " +
		 "<description> -> <attrib> -> row" + " -> " +
		 ve.getMessage());
      }
    }
    else
    {
      SetError(nls.get("KEY_ERROR") + " -- " +
	       nls.get("KEY_REQ_PARM") + ": " +
	       "<description> -> <attrib> -> row");
    }

    // Get the col attribute
    entry = (String)atts.get("col");
    if (entry != null)
    {
      // Translate the string into a integer
      try
      {
	col = createEvaluable(entry, 1);
	if (!col.isDynamic())
	{
	  // Check string-to integer conversion
	  try
	  {
	    col.toInteger();
	  }
	  catch(NumberFormatException nfe)
	  {
	    SetError(nls.get("KEY_ERROR") + " -- " +
		     nls.get("KEY_INVALID_PARM") + ": " +
		     "<description> -> <attrib> -> " + "col" +
		     " -> " + nls.get("KEY_MP_HOD_NFE"));
	  }
	}
      }
      catch(VariableException ve)
      {
	SetError(nls.get("KEY_ERROR") + " -- " +
		 nls.get("MACRO_VAR_INVALID_EXPRESSION") + ": " +
		 "<description> -> <attrib> -> " + "col" +
		 " -> " + ve.getMessage());
      }
    }
    else
    {
      SetError(nls.get("KEY_ERROR") + " -- " +
	       nls.get("KEY_REQ_PARM") + ": " +
	       "<description> -> <attrib> -> " + "col");
    }

    // Get the value attribute
    entry = (String)atts.get("value");
    if (entry != null)
    {
      // Attribute
      try
      {
	// Plain attribute text is normalised through the char round trip; only text that fails that
	// parse is treated as an expression.
	char attr = ECLScreenDesc.StringToAttrib(entry);
	attrib = new MacroValueString(ECLScreenDesc.AttribToString(attr));
      }
      catch(java.lang.NumberFormatException nfe)
      {
	// Not a plain attribute value, treat it as an expression
	try
	{
	  attrib = createEvaluable(entry, 0);
	  // A static expression is checked now so a bad value is reported while loading; a dynamic one
	  // can only be checked when it is evaluated.
	  if (!attrib.isDynamic())
	  {
	    // Check string-to-attribute conversion
	    try
	    {
	      ECLScreenDesc.StringToAttrib(attrib.toStr());
	    }
	    catch(NumberFormatException nfe2)
	    { 
	      SetError(nls.get("KEY_ERROR") + " -- " +
		       nls.get("KEY_INVALID_PARM") + ": " +
		       "<description> -> <attrib> -> " + "value" +
		       " -> " + nls.get("KEY_MP_HOD_NFE"));
	    }
	  }
	}
	catch(VariableException ve)
	{
	  SetError(nls.get("KEY_ERROR") + " -- " +
		   nls.get("MACRO_VAR_INVALID_EXPRESSION") + ": " +
		   "<description> -> <attrib> -> " + "value" +
		   " -> " + ve.getMessage());
	}
      }     
    }
    else
    {
      SetError(nls.get("KEY_ERROR") + " -- " +
	       nls.get("KEY_REQ_PARM") + ": " +
	       "<description> -> <attrib> -> " + "value");
    }

    // Get the plane attribute
    entry = (String)atts.get("plane");
    if (entry != null)
    {
      // Exact plane names are stored both as the number and as a plain string; anything else falls
      // through to -9999 and is kept as an expression.
      if (entry.equals("TEXT_PLANE"))
	plane = 1;
      else if (entry.equals("FIELD_PLANE"))
	plane = 16;
      else if (entry.equals("EXFIELD_PLANE"))
	plane = 32;
      else if (entry.equals("COLOR_PLANE"))
	plane = 2;
      else if (entry.equals("DBCS_PLANE"))
	plane = 4;
      else if (entry.equals("GRID_PLANE"))
	plane = 8;
      else
	plane = -9999;

      if (plane == -9999)
      {
	try
	{
	  evalPlane = createEvaluable(entry, 0);
	  if (!(evalPlane.isDynamic()))
	  {
	    String str = evalPlane.toStr();
	    // This check ignores case while the name match above does not, so "text_plane" passes here
	    // yet keeps plane at -9999; GetPlane then maps it through the case-sensitive lookup and
	    // gets -9999 again.
	    if (!(str.equalsIgnoreCase("TEXT_PLANE")) &&
		!(str.equalsIgnoreCase("FIELD_PLANE")) &&
		!(str.equalsIgnoreCase("EXFIELD_PLANE")) &&
		!(str.equalsIgnoreCase("COLOR_PLANE")) &&
		!(str.equalsIgnoreCase("DBCS_PLANE")) &&
		!(str.equalsIgnoreCase("GRID_PLANE")))
	    {
	      SetError(nls.get("KEY_ERROR") + " -- " +
		       nls.get("KEY_INVALID_PARM") + ": " +
		       "<description> -> <attrib> -> " + "plane" +
		       " -> " + nls.get("KEY_MP_HOD_PFE"));
	    }
	  }
	}
	catch(VariableException ve)
	{
	  SetError(nls.get("KEY_ERROR") + " -- " +
		   nls.get("MACRO_VAR_INVALID_EXPRESSION") + ": " +
		   "<description> -> <attrib> -> " + "plane" +
		   " -> " + ve.getMessage());
	}
      }
      else
	evalPlane = new MacroValueString(entry);
    }
    else
    {
      SetError(nls.get("KEY_ERROR") + " -- " +
	       nls.get("KEY_REQ_PARM") + ": " +
	       "<description> -> <attrib> -> " + "plane");
    }

    // Return the error list
    return(super.Create(atts));
  }

  // Retrieve the plane of the ECLSDAttrib.
  public int GetPlane()
  {
    // An unknown plane is resolved from the evaluated plane string
    int value = plane;
    // Known planes are answered from the cached int; only -9999 re-evaluates evalPlane, so a
    // variable plane resolves to its current value each call, and still yields -9999 if that value
    // is no plane name.
    if (plane == -9999)
      value = AttribToString(evalPlane.toStr());
      
    return value;
  }

  // Retrieve the plane of the ECLSDAttrib.
  public String GetPlaneRaw()
  {
    return evalPlane.toRawString();
  }

  //
  // Set the plane for the ECLSDAttrib. The numeric plane and the
  // plane evaluable are kept in sync.
  //
  public void SetPlane(int value)
  {
    plane = value;
    // Build the evalPlane -- keep them in sync
    String plane = GetPlaneAsString();
    if (plane != null)
      evalPlane = new MacroValueString(plane);
    else
      evalPlane = new MacroValueString("");
  }

  // Set the plane for the ECLSDAttrib
  public void SetPlane(String plane)
  {
    SetPlaneAsString(plane);
  }


  // Set the plane for the ECLSDAttrib
  public void SetPlane(MacroEvaluableIntf plane)
  {
    evalPlane = plane;
  }
  
  // Return the attribute value
  public char GetAttrib()
  {
    // Throws NumberFormatException if the evaluated text is not a valid attribute string.
    return(ECLScreenDesc.StringToAttrib(attrib.toStr()));
  }
  
  // Return the raw attribute string
  public String GetAttribRaw()
  {
    return (attrib.toRawString());
  }

  // Set the ECLSDAttrib's attribute value
  public void SetAttrib(char attr)
  {
    attrib = new MacroValueString(ECLScreenDesc.AttribToString(attr));
  }

  // Set the ECLSDAttrib's attribute value
  public void SetAttrib(String attr)
  {
    // The string can contain a hex value
    try
    {
      char val = ECLScreenDesc.StringToAttrib(attr);
      attrib = new MacroValueString(ECLScreenDesc.AttribToString(val));
    }
    catch(NumberFormatException nfe)
    { 
      // Not a 0x<hex> string
      attrib = createEvaluable(attr, 0);
    }
  }

  // Set the ECLSDAttrib's attribute variable
  public void SetAttrib(MacroEvaluableIntf attr)
  {
    attrib = attr;
  }

  // Return the row.
  public int GetRow()
  {
    // Evaluates the row each call, so a dynamic row follows its variable.
    return row.toInteger();
  }

  // Return the row.
  public String GetRowRaw()
  {
    return row.toRawString();
  }

  // Set the row for the ECLSDAttrib.
  public void SetRow(int value)
  {
    row = new MacroValueInteger(value);
  }

  // Set the row for the ECLSDAttrib.
  public void SetRow(String value)
  {
    row = createEvaluable(value, 1);
  }

  // Set the row for the ECLSDAttrib.
  public void SetRow(MacroEvaluableIntf value)
  {
    row = value;
  }

  // Return the col.
  public int GetCol()
  {
    return col.toInteger();
  }

  // Return the col.
  public String GetColRaw()
  {
    return col.toRawString();
  }

  // Set the col for the ECLSDAttrib.
  public void SetCol(int value)
  {
    col = new MacroValueInteger(value);
  }

  // Set the col for the ECLSDAttrib.
  public void SetCol(String value)
  {
    col = createEvaluable(value, 1);
  }

  // Set the col for the ECLSDAttrib.
  public void SetCol(MacroEvaluableIntf value)
  {
    col = value;
  }

  //
  // Set the plane for the ECLSDAttrib. Normally, we only need to keep
  // one around, but since we may not be able to recognize the plane,
  // we still keep both around.
  //
  public void SetPlaneAsString(String plane)
  {
    // A known name fills both forms; any other text keeps -9999 and is parsed as an expression, so
    // it can name a variable.
    this.plane = AttribToString(plane);
  
    if (this.plane == -9999)
      evalPlane = createEvaluable(plane, 0);
    else
      evalPlane = new MacroValueString(plane);
  }

  /**
   * Despite its name this maps a plane name to its number, e.g. "COLOR_PLANE" gives 2. Matching is
   * case-sensitive, and any other text, including a variable expression, gives -9999.
   */
  private int AttribToString(String plane)
  {
     int ret = -9999;

    if (plane.equals("TEXT_PLANE"))
      ret = 1;
    else if (plane.equals("FIELD_PLANE"))
     ret = 16;
    else if (plane.equals("EXFIELD_PLANE"))
      ret = 32;
    else if (plane.equals("COLOR_PLANE"))
      ret = 2;
    else if (plane.equals("DBCS_PLANE"))
      ret = 4;
    else if (plane.equals("GRID_PLANE"))
      ret = 8;
    return(ret);
  }

  //
  // Retrieve the plane as a string.
  // Returns null if the plane doesn't decode correctly --
  // which indicates a variable of some sort.
  //
  public String GetPlaneAsString()
  {
    if (plane == 1)
      return("TEXT_PLANE");
    else if (plane == 16)
      return("FIELD_PLANE");
    else if (plane == 32)
      return("EXFIELD_PLANE");
    else if (plane == 2)
      return("COLOR_PLANE");
    else if (plane == 4)
      return("DBCS_PLANE");
    else if (plane == 8)
      return("GRID_PLANE");
    else
      return(null);
  }

  // Associate the info in the attributes with the proper fields
  public void associateAttributes()
  {
    SetOptional(IsOptionalRaw());
    SetInvertMatch(IsInvertMatchRaw());
    // Each setter re-parses its own raw text, so values set as plain strings become evaluables
    // again.
    SetAttrib(GetAttribRaw());
    SetRow(GetRowRaw());
    SetCol(GetColRaw());
    SetPlane(GetPlaneRaw());
    SetHostid(GetHostidRaw());
  }

  // Scan through the current descriptor's dynamic strings
  // converting $var_name to variable_name
  public void convertForVariables()
  {
    // Only the host id is converted; attrib, row, col and plane are left as they are.
    if (mHostid != null)
      mHostid = new MacroValueString(MacroVariables.doConvertForVars
				     (mHostid.toStr()));
  }

  //
  // Clone -- make a copy
  //
  public Object clone()
  {
    // The no-argument constructor sets defaults that are then overwritten field by field.
    ECLSDAttrib copy = new ECLSDAttrib();

    copy.SetOptional(optional);
    copy.SetMatch(match);
    copy.SetInvertMatch(invert);
    copy.SetVariables(macVars, chainedVars);
    if (macComments != null)
      copy.SetComments((MacroComments)macComments.clone());
    // The smart variable list is shared with the copy, not duplicated.
    copy.smartVars = smartVars;

    copy.SetAttrib(attrib);
    copy.SetRow(row);
    copy.SetCol(col);
    copy.SetPlane(plane);
    // SetPlane(int) above rebuilds evalPlane from the number, which for -9999 is an empty string;
    // this call then puts back the original evaluable, so a variable plane survives the copy.
    copy.SetPlane(evalPlane); // Keep them both in sync, so it works either way.
    copy.SetHostid(mHostid);

    return((Object)copy);
  }

  //
  // Macint Clone -- get a copy that is ready for macro_exec.
  //
  public Object mClone(MacroVariables vars, Vector path)
  {
    ECLSDAttrib copy = new ECLSDAttrib();
    
    if (macComments != null)
      copy.SetComments((MacroComments)macComments.clone());
    copy.SetVariables(vars, path);
    // The copy gets a new list, which each mClone call below fills.
    copy.smartVars = new Vector();

    copy.SetOptional((MacroEvaluableIntf)optional.mClone(vars, path,
							 copy.smartVars));

    copy.SetMatch(match);

    copy.SetInvertMatch((MacroEvaluableIntf)invert.mClone(vars, path,
							  copy.smartVars));

    copy.SetAttrib((MacroEvaluableIntf)attrib.mClone(vars, path,
						     copy.smartVars));

    copy.SetRow((MacroEvaluableIntf)row.mClone(vars, path, copy.smartVars));

    copy.SetCol((MacroEvaluableIntf)col.mClone(vars, path, copy.smartVars));
      
    copy.SetPlane(plane);
    // As in clone, the int is set first and the cloned evaluable replaces the one that call built,
    // so both stay in step.
    copy.SetPlane((MacroEvaluableIntf)evalPlane.mClone(vars, path,
						       copy.smartVars));

    // Unlike the constructors and clone, this dereferences mHostid without a null check.
    copy.SetHostid((MacroEvaluableIntf)mHostid.mClone(vars, path,
						      copy.smartVars));

    return((Object)copy);
  }
}
