/*
 * Holds the settings of one conversion run as plain mutable fields: file and path names, input and
 * output codepages, text types, orientations and host types, plus LamAlef, symmetric-swap,
 * binary-mode, numeral-shaping, record-length and language values. The no-argument constructor
 * fills in defaults. The copy constructor and update copy another instance field by field.
 * toString renders most fields as a command-line style option string. No setter checks its
 * argument.
 */
package com.ibm.eNetwork.beans.HOD.cpc;

public class ActInfo
{
   protected String InputFileName;
   protected String OutputFileName;
   protected String InputPathName;
   protected String OutputPathName;
   protected String InputCodepage;
   protected String OutputCodepage;
   /**
    * toString renders true as LOGICAL and false as VISUAL; OutputTextType follows the same rule.
    */
   protected boolean InputTextType;
   protected boolean OutputTextType;
   protected String InputTextOrient;
   protected String OutputTextOrient;
   protected boolean LamAlef;
   protected String numeralShaping;
   protected int recordLength;
   protected String inputHostType;
   protected String outputHostType;
   protected boolean SymSwap;
   protected boolean BinMode;
   protected String CPCLanguage;

   /**
    * Defaults are empty names, codepages and language, LEFTTORIGHT orientation on both sides,
    * NOMINAL numeral shaping, host type "win" on both sides, a record length of 80 and every flag
    * false.
    */
   public ActInfo()
     {
         InputFileName = "";
         OutputFileName = "";
         InputPathName = "";
         OutputPathName = "";
         InputCodepage = "";
         OutputCodepage = "";
         InputTextType = false;
         OutputTextType = false;
         InputTextOrient = "LEFTTORIGHT";
         OutputTextOrient = "LEFTTORIGHT";
         LamAlef = false;
         numeralShaping = "NOMINAL";
         inputHostType = "win";
         outputHostType = "win";
         SymSwap = false;
         BinMode = false;
         recordLength = 80;
         CPCLanguage = "";
     }






	/**
	 * which must not be null, since update reads its fields directly.
	 */
	public ActInfo(ActInfo which)
	{
		update(which);
	}

	/**
	 * Copies all eighteen fields from which, so afterwards every getter returns what the source's
	 * getter does. The strings are shared rather than duplicated, which is harmless because String
	 * is immutable.
	 */
	public void update(ActInfo which)
	{
		InputFileName = which.InputFileName;
		OutputFileName = which.OutputFileName;
		InputPathName = which.InputPathName;
		OutputPathName = which.OutputPathName;
		InputCodepage = which.InputCodepage;
		OutputCodepage = which.OutputCodepage;
		InputTextType = which.InputTextType;
		InputTextOrient = which.InputTextOrient;
		OutputTextOrient = which.OutputTextOrient;
		OutputTextType = which.OutputTextType;
		LamAlef = which.LamAlef;
		numeralShaping = which.numeralShaping;
		recordLength = which.recordLength;
		inputHostType = which.inputHostType;
		outputHostType = which.outputHostType;
		SymSwap = which.SymSwap;
		BinMode = which.BinMode;
		CPCLanguage = which.CPCLanguage;
	} //end update method






	/**
	 * Builds an option string from the path names, not the file names, and leaves out numeral
	 * shaping and language. With the defaults it yields " -from  -to  -icp  -ocp  -itt VISUAL -ott
	 * VISUAL -ito LEFTTORIGHT -oto LEFTTORIGHT -iht win -oht win -lamalef false -ss false -tm
	 * ASCII -len 80". Note the leading space and the doubled spaces where values are empty.
	 */
	public String toString()
	{
		String ittype;
		if(InputTextType == true)
		{
			ittype = "LOGICAL";
		}
		else
		{
			ittype = "VISUAL";
		}
		String ottype;
		if(OutputTextType == true)
		{
			ottype = "LOGICAL";
		}
		else
		{
			ottype = "VISUAL";
		}
		String itorient = InputTextOrient;
		String otorient = OutputTextOrient;
		String tm;
		// BinMode selects the -tm value: Binary when true, ASCII otherwise.
		if(BinMode == true)
			tm = "Binary";
		else
			tm = "ASCII";
		return " -from " + InputPathName + " -to " + OutputPathName + " -icp " + InputCodepage + " -ocp " + OutputCodepage + " -itt " + ittype + " -ott " + ottype + " -ito " + itorient + " -oto " + otorient + " -iht " + inputHostType + " -oht " + outputHostType + " -lamalef " + LamAlef + " -ss " + SymSwap + " -tm " + tm + " -len " + recordLength;
	}// end of toString method






	public void setInputFileName(String iFileName)
	{
		InputFileName = iFileName;
	}

	public String getInputFileName()
	{
		return InputFileName;
	}

	public void setOutputFileName(String oFileName)
	{
		OutputFileName = oFileName;
	}

	public String getOutputFileName()
	{
		return OutputFileName;
	}

	public void setInputPathName(String iPathName)
	{
		InputPathName = iPathName;
	}

	public String getInputPathName()
	{
		return InputPathName;
	}

	public void setOutputPathName(String oPathName)
	{
		OutputPathName = oPathName;
	}

	public String getOutputPathName()
	{
		return OutputPathName;
	}

	public void setInputCodepage(String iCodepage)
	{
		InputCodepage = iCodepage;
	}

	public String getInputCodepage()
	{
		return InputCodepage;
	}

	public void setOutputCodepage(String oCodepage)
	{
		OutputCodepage = oCodepage;
	}

	public String getOutputCodepage()
	{
		return OutputCodepage;
	}

	public void setInputTextType(boolean iTextType)
	{
		InputTextType = iTextType;
	}

	public boolean getInputTextType()
	{
		return InputTextType;
	}

	public void setInputTextOrient(String iTextOrient)
	{
		InputTextOrient = iTextOrient;
	}

	public String getInputTextOrient()
	{
		return InputTextOrient;
	}

	public void setOutputTextType(boolean oTextType)
	{
		OutputTextType = oTextType;
	}

	public boolean getOutputTextType()
	{
		return OutputTextType;
	}

	public void setOutputTextOrient(String oTextOrient)
	{
		OutputTextOrient = oTextOrient;
	}

	public String getOutputTextOrient()
	{
		return OutputTextOrient;
	}

	public void setLamAlef(boolean la)
	{
		LamAlef = la;
	}

	public boolean getLamAlef()
	{
		return LamAlef;
	}

	public void setNumeralShaping(String ns)
	{
		numeralShaping = ns;
	}

	public String getNumeralShaping()
	{
		return numeralShaping;
	}

	/**
	 * Any int is accepted, including zero or negative values; toString passes it through unchanged
	 * as -len.
	 */
	public void setRecordLength(int len)
	{
		recordLength = len;
	}

	public int getRecordLength()
	{
		return recordLength;
	}

	public void setInputHostType(String iht)
	{
		inputHostType = iht;
	}

	public String getInputHostType()
	{
		return inputHostType;
	}

	public void setOutputHostType(String oht)
	{
		outputHostType = oht;
	}

	public String getOutputHostType()
	{
		return outputHostType;
	}

	public void setSymSwap(boolean ss)
	{
		SymSwap = ss;
	}

	public boolean getSymSwap()
	{
		return SymSwap;
	}

	public void setBinMode(boolean bin)
	{
		BinMode = bin;
	}

	public boolean getBinMode()
	{
		return BinMode;
	}

	/**
	 * The language is kept in CPCLanguage and does not appear in the toString output.
	 */
	public void setLanguage(String language)
	{
		CPCLanguage = language;
	}

	public String getLanguage()
	{
		return CPCLanguage;
	}
}
