/*
 * Keeps an editable keyboard remapping model in four LayeredProperties tables, each written at an
 * int level: registered functions with their group, the message key of each function, bindings
 * from hash keys to functions, and keys marked non-typematic. Callers set the session type, then
 * the code page, which sets the locale flags that decide which functions addFunction accepts and
 * which APL table is loaded. Function lists must be parsed before map files, since addMapping
 * ignores any binding to a function that is not yet registered. The static helpers build and
 * decode hash keys, which are one modifier prefix letter followed by a decimal key code, and turn
 * them into display text. apply, cancel, reset and clear are forwarded to all four tables
 * together, and notifyChanged informs Observable listeners.
 */
package com.ibm.eNetwork.beans.HOD.keyremap;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.beans.HOD.event.ScreenKeyEvent;

import java.awt.event.KeyEvent;
import java.io.File;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Observable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Extends Observable so that notifyChanged can broadcast edits to registered observers before they
 * are optionally applied.
 */
public class Data extends Observable
{

// a brand new key code for unicode characters that we map to
   static final public int VK_UNICODE_IDENTIFIER = 90000;
//these are used to add objects to functionToGroup hashtable
   static final public String HOST = "host";
   static final public String CHAR = "char";

   // custom function types
   static final public String CUSTOM = "custom";
   /**
    * Group names stored in functionToGroup; getFunctionText returns the stored message key
    * unchanged for CUSTOM functions instead of looking it up in the keyremap messages.
    */
   static final public String APPLET = "applet";
   static final public String MACRO = "macro";
   static final public String MENU = "menu";

   /**
    * Field delimiter inside a function vector of the form stateFlags|method|text, as split by the
    * three-argument addFunction.
    */
   static final public String SEPARATOR = "|";
   static final public String CUSTOM_KEY_FUNCTION = "CustomKeyFunction";

   /**
    * A hash key is one prefix character at index 0 that encodes the modifier mask, followed by the
    * decimal key code from index 1; for example C65 is Ctrl (mask 2) with key code 65, VK_A.
    */
   static final public int HASH_KEY_PREFIX_POS = 0;
   static final public int KEYCODE_STARTING_POS = 1;

   /**
    * The four AWT modifier key codes plus the same codes offset by 0x01000000; these are the eight
    * values isModifier accepts and whose own mask bit getText strips.
    */
   static public final int[] MODIFIERS = {
      KeyEvent.VK_CONTROL,
      KeyEvent.VK_ALT,
      KeyEvent.VK_SHIFT,
      KeyEvent.VK_META,
      0x01000000 + KeyEvent.VK_CONTROL,
      0x01000000 + KeyEvent.VK_ALT,
      0x01000000 + KeyEvent.VK_SHIFT,
      0x01000000 + KeyEvent.VK_META
   };
   /**
    * nonTypematicKeys maps a hash key to itself, so only its presence matters; the parsers in this
    * class write every table at level 2.
    */
   private LayeredProperties nonTypematicKeys;
   /**
    * hashKeyToFunction binds a hash key such as C65 to a function name, functionToGroup maps a
    * function to its group, and functionToFunctionMRIKey maps it to a message key, or to the
    * display text for CUSTOM functions.
    */
   private LayeredProperties hashKeyToFunction;
   private LayeredProperties functionToGroup;
   private LayeredProperties functionToFunctionMRIKey;

   /**
    * aplCharSet holds the table loaded by enableAndLoadAPL and is null after APL is disabled
    * through it; keyToKeyText is only stored and returned by its accessors here.
    */
   public boolean isAPL = false;
   public java.util.Hashtable aplCharSet;
   public java.util.Hashtable keyToKeyText;

   /**
    * Shared by the static helpers and parseMapFile to turn left or numpad copies of a key into
    * their alternate key code or hash key.
    */
   private static DuplicateKeys duplicateKeys = DuplicateKeys.getInstance();

   // When set, changes are applied as soon as they are notified.
   public boolean autoApply;

   /**
    * True when the session type is "3".
    */
   public boolean isVT;
   /**
    * Locale flags set by setCodePage from the code page string; checkStateFlags and
    * getCodePageFlags read the nine group flags behind the letters B D E H T V L J K.
    */
   public boolean isBIDI;
   public boolean isDBCS;
   public boolean isEuro;
   public boolean isThai;
   public boolean isVietnam;
   public boolean isLao;
   public boolean isHindi;

   public boolean isJapan;

   public boolean isTaiwan;
   public boolean isChina;
   public boolean isKorea;

   /**
    * Per-code-page flags set by the if-else chain in setCodePage; the country flags choose the APL
    * table class in getAplCharSet.
    */
   public boolean is937;
   public boolean is1371;

   public boolean is933;
   public boolean is1364;

   public boolean isBelgiumOld;
   public boolean isFrance;
   public boolean isGermanyAustria;
   public boolean isDenmarkNorway;
   public boolean isFinlandSweeden;
   public boolean isItaly;
   public boolean isSpanishOrLatinA;
   public boolean isUKEnglish;

   /**
    * Null for a VT session with a UTF-8 code page, or when the code page could not be built;
    * addFunction then skips its single-character round-trip check.
    */
   private CodePage codePage;
   /**
    * Defaults to 1; setCodePage passes it to CodePage as an int, so setSessionType has to run
    * first.
    */
   private String sessionType = "1";

   /**
    * Creates the four empty tables; every flag stays false until setSessionType and setCodePage
    * run.
    */
   public Data()
   {
      nonTypematicKeys = new LayeredProperties();
      hashKeyToFunction = new LayeredProperties();
      functionToGroup = new LayeredProperties();
      functionToFunctionMRIKey = new LayeredProperties();
   }

   public Data(BaseEnvironment env)
   {
      this();
   }

   public void setAutoApply(boolean autoApply)
   {
      this.autoApply = autoApply;
   }

   /**
    * Call before setCodePage, which reads both isVT and sessionType.
    */
   public void setSessionType(String sessionType)
   {
      isVT = sessionType.equals("3");
      this.sessionType = sessionType;
   }

   public String getSessionType()
   {
      return sessionType;
   }

   public void setCodePage(String code)
   {
      // A code that is not a decimal number makes Integer.parseInt throw, which leaves codePage
      // null; the flag tests below still run on the raw string either way.
      try
      {
         // use correct code page based on format of character set
         if (isVT && CodePage.isValidUTF8CodePage(code))
             codePage = null;
         else
             codePage = new CodePage(Integer.parseInt(code), Integer.parseInt(sessionType));
      }
      catch (Exception e)
      {
         e.printStackTrace();
         codePage = null;
      }

      isBIDI = CodePage.isBIDICodePage(code);
      isDBCS = CodePage.isDBCSCodePage(code);
      isEuro = CodePage.isEUROCodePage(code);
      isThai = CodePage.isTHAICodePage(code);
      isVietnam = CodePage.isVietnamCodePage(code);
      isLao = CodePage.isLaoCodePage(code);
      isHindi = CodePage.isHindiCodePage(code);
      isJapan = CodePage.isJAPANCodePage(code);
      isKorea = CodePage.isKOREACodePage(code);
      isTaiwan = CodePage.isTAIWANCodePage(code);
      isChina = CodePage.isCHINACodePage(code);

      /*  Flags for individual code pages.  */

      if ("937".equals(code))
	  is937 = true;
      else if ("1371".equals(code))
          is1371 = true;
      else if ("933".equals(code))
          is933 = true;
      else if ("1364".equals(code))
          is1364 = true;
      else if ("297".equals(code))
          isFrance = true;
      else if ("274".equals(code))
          isBelgiumOld = true;
      else if ("273".equals(code) || "1141".equals(code))
          isGermanyAustria = true;
      else if ("277".equals(code))
          isDenmarkNorway = true;
      else if ("278".equals(code))
          isFinlandSweeden = true;
      else if ("280".equals(code))
          isItaly = true;
      else if ("284".equals(code))
          isSpanishOrLatinA = true;
      else if ("285".equals(code))
          isUKEnglish = true;
   }

   /**
    * Turning APL off only clears isAPL and leaves aplCharSet as loaded; turning it on reloads the
    * table through enableAndLoadAPL.
    */
   public void aplFlip()
   {
      // toggle isAPL flag  and load appropriate APL map
      if (isAPL)
         isAPL = false;
      else
         enableAndLoadAPL(true);
   }

   /**
    * Loads the APL table for the current flags when flag is true, so setCodePage must already have
    * run; false sets the table to null.
    */
   public void enableAndLoadAPL(boolean flag)
   {
      isAPL = flag;
      if (isAPL)
         aplCharSet = getAplCharSet(codePage);
      else
          aplCharSet = null;
    }



   /**
    * False for BIDI, Thai, Hindi, Vietnamese and Lao code pages, true for every other, including
    * before setCodePage runs while all flags are still false.
    */
   public boolean IsthisCPsupportsAPL()
   {
      if(isBIDI || isThai || isHindi || isVietnam || isLao )
          return false;
      else
          return true;
   }

   /**
    * Chooses the APL character-set class by the flags in priority order: DBCS first, then France
    * or old Belgium, then the Type1 countries, else Type3. It then reads the class's static field
    * list by reflection. Any failure, such as a missing class, a missing field or a value that is
    * not a Hashtable, prints the trace and yields an empty Hashtable.
    */
   Hashtable getAplCharSet(CodePage cp)
   {


      String className = "com.ibm.eNetwork.beans.HOD.keyremap.";

      if (isDBCS)
         className += "Type4APLcharSet";

      // cp TYPE 2 apply to this
      else if (isFrance || isBelgiumOld)
         className += "Type2APLcharSet";

      // cp TYPE 1 apply to this
      else if (isGermanyAustria || isDenmarkNorway || isFinlandSweeden ||isItaly ||
               isSpanishOrLatinA || isUKEnglish)
         className += "Type1APLcharSet";

      //  all the rest of the remaming code page supporting APL fall under TYPE3
      else
         className += "Type3APLcharSet";

      try
      {
         return (Hashtable) Class.forName(className).getField("list").get(null);
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
      return new Hashtable();
   }


   /**
    * Key and value are both the hash key, so isNonTypematicKey only tests whether getProperty
    * finds it.
    */
   public void addNonTypematicKey(String hashKey, int level)
   {
      nonTypematicKeys.putProperty(hashKey, hashKey, level);
   }

   public void removeNonTypematicKey(String hashKey, int level)
   {
      nonTypematicKeys.removeProperty(hashKey, level);
   }

   public boolean isNonTypematicKey(String hashKey)
   {
      return (nonTypematicKeys.getProperty(hashKey) != null);
   }

   public boolean isDefaultNonTypematicKey(String hashKey)
   {
      return (nonTypematicKeys.isDefault(hashKey));
   }

   public Enumeration nonTypematicKeys()
   {
      return nonTypematicKeys.propertyNames();
   }

   public Enumeration saveNonTypematicKeys()
   {
      return nonTypematicKeys.savePropertyNames();
   }

   /**
    * Splits vector into stateFlags, method and text. The tokenizer returns the separators as
    * tokens. While index is below 3 each separator only advances the field; from the fourth
    * separator on they are appended to the text. For example, D|host|KEY_X gives flags D, method
    * host and text KEY_X, while ||KEY_X leaves flags and method null. A null vector leaves all
    * three null, and the defaults below fill them.
    */
   public void addFunction(String function, String vector, int level)
   {
      String stateFlags = null;
      String method = null;
      String functionText = null;

      //If all of these are null, then each gets set to
      //it's default value
      if (vector != null)
      {
         StringTokenizer st = new StringTokenizer(vector, SEPARATOR, true);
         int index = 0;
         for (Object charSet = null; st.hasMoreTokens(); )
         {
            String k =st.nextToken();
            if (index < 3 && k.equals(SEPARATOR))
            {
               //Step to the next field
               index++;
               continue;
            }
            switch (index)
            {
               case 0:
                  //stateFlags
                  stateFlags = k;
                  break;
               case 1:
                  //method
                  method = k;
                  break;
               default:
                  //functionText; everything after the second separator is kept
                  if (functionText == null)
                     functionText = k;
                  else
                     functionText += k;
                  break;
            }
         }
      }
      //If there is no method set for this function,
      //then we set method to either char for single ASCII
      //characters and single UNICODE and numbers in square brackets
      //or host for anything else.
      if (method == null)
         if (function.length() != 1 && !isNumChar(function))
            method = HOST;
         else
            method = CHAR;

      //If there is no function text set for this function,
      //then we set the function text to it's function key identifier
      if (functionText == null)
         functionText = function;

      // Traced defaults: function a or [5] gets CHAR, [enter] gets HOST, and when no text was
      // given the function name itself is stored as the message key.
      addFunction(function, stateFlags, method, functionText, level);
   }

   /**
    * Stores function with its group and message key at level unless a filter rejects it. Rejected
    * are: stateFlags that match no current locale flag, KEY_WON outside Korean code pages, four
    * currency or bar keys in specific DBCS locales, a DBCS character in a session of type 1 or 2,
    * and a single character that uni2sb followed by sb2uni through codePage does not return
    * unchanged.
    */
   public void addFunction(String function,
                           String stateFlags, String method,
                           String mriKey, int level)
   {

      if (!checkStateFlags(stateFlags))
         return;

      if (mriKey.equals("KEY_WON") && !isKorea)
         return;


      if (isDBCS)
      {
       if (mriKey.equals("KEY_BROKEN_BAR") && isJapan)
          return;
       if (mriKey.equals("KEY_CENT") && isChina)
          return;
       if (mriKey.equals("KEY_POUND") && isKorea)
          return;
       if (mriKey.equals("KEY_YEN") && isKorea)
          return;
      }

      // Do not add SBCS chars that are not in this code page
      if (mriKey != null && mriKey.length()==1)
      {
	 char ch = mriKey.charAt(0);

         // do not add SBCS function if DBCS session and DBCS char
         if (isDBCS && ("1".equals(sessionType) || "2".equals(sessionType)))
             if(CodePage.IsDBCSChar(ch))
                 return;

	 if (codePage!=null)
	     if (codePage.sb2uni(codePage.uni2sb((short)ch)) != ch)
             {
                   return;
             }
      }

      // Both tables are written at the same level, and removeFunction removes from both at a given
      // level.
      functionToGroup.putProperty(function, method, level);
      functionToFunctionMRIKey.putProperty(function, mriKey, level);
   }

   /**
    * getMappings copies the matching hash keys into a Vector before the loop starts, so removing
    * mappings during the enumeration does not disturb it; the mappings are removed at the same
    * level as the function.
    */
   public void removeFunction(String function, int level)
   {
      functionToGroup.removeProperty(function, level);
      functionToFunctionMRIKey.removeProperty(function, level);
      //Remove all mappings to this function too
      for (Enumeration e = getMappings(function); e.hasMoreElements(); )
         removeMapping((String)e.nextElement(), level);
   }

   public boolean isDefaultFunction(String function)
   {
      return (functionToGroup.isDefault(function));
   }

   public Enumeration functions()
   {
      return functionToGroup.propertyNames();
   }

   public Enumeration saveFunctions()
   {
      return functionToGroup.savePropertyNames();
   }

   public Enumeration workFunctions()
   {
      return functionToGroup.workPropertyNames();
   }

   /**
    * For CUSTOM functions the stored message key is itself the text; for others it is looked up in
    * the keyremap messages of environment. Returns null when no message key is stored. The
    * function must be registered, since its group is compared with equals.
    */
   public String getFunctionText(String function,
                                 BaseEnvironment environment)
   {
      String mriKey = (String)
         functionToFunctionMRIKey.getProperty(function);
      if (getGroup(function).equals(CUSTOM))
	     return mriKey;
      else
         if (mriKey != null)
            return environment.getMessage("keyremap", mriKey);

      return null;
   }

   public String getFunctionMRIKey(String function)
   {
      return (String) functionToFunctionMRIKey.getProperty(function);
   }

   /**
    * Takes a function name, despite the parameter name, and returns its group such as HOST or
    * CHAR.
    */
   public String getGroup(String group)
   {
      return (String) functionToGroup.getProperty(group);
   }

   /**
    * Collects the distinct group names as Hashtable keys, so each group appears once and the order
    * follows the Hashtable, not sorting.
    */
   public Enumeration groups()
   {
      Hashtable h = new Hashtable();
      for (Enumeration e = functions(); e.hasMoreElements(); )
         h.put(getGroup((String)e.nextElement()), "");
      return h.keys();
   }

   /**
    * Binds hashKey to function only when the function is already registered; otherwise the call
    * does nothing. The VT exclusion applies only at level 2, the level parseMapFile uses, and
    * other levels bind these keys normally. C65, for example, is prefix C (Ctrl, mask 2) with key
    * code 65.
    */
   public void addMapping(String hashKey, String function, int level)
   {
      /* In VT sessions, system level mappings for these
         Ctrl keys are not added. */

      if (functionToGroup.getProperty(function) != null)
      {

         if (isVT && level == 2)
         {
            if  (   hashKey.equals("C65")
                 || hashKey.equals("C67")
                 || hashKey.equals("C72")
                 || hashKey.equals("C74")
                 || hashKey.equals("C77")
                 || hashKey.equals("C80")
                 || hashKey.equals("C81")
                 || hashKey.equals("C85")
                 || hashKey.equals("C86"))
            {
               // do nothing
            }
            else
               hashKeyToFunction.putProperty(hashKey, function, level);
         }
         else
            hashKeyToFunction.putProperty(hashKey, function, level);
      }
   }

   public void removeMapping(String hashKey, int level)
   {
      hashKeyToFunction.removeProperty(hashKey, level);
   }

   public String getMapping(String hashKey)
   {
      return (String) hashKeyToFunction.getProperty(hashKey);
   }

   /**
    * Reverse lookup that scans every hash key, so its cost grows with the number of mappings;
    * hasMappings and removeFunction rely on it.
    */
   public Enumeration getMappings(String function)
   {
      Vector keys = new Vector(); // for the caller to enumerate
      Enumeration e = hashKeyToFunction.propertyNames();
      while (e.hasMoreElements())
      {
         String hashKey = (String)e.nextElement();
         if (function.equals((String)hashKeyToFunction.getProperty(hashKey)))
            keys.addElement(hashKey);
      }
      return keys.elements();
   }

   public boolean hasMappings(String function)
   {
      return (getMappings(function).hasMoreElements());
   }

   public void resetMapping(String hashKey)
   {
      hashKeyToFunction.resetProperty(hashKey);
   }

    public boolean isDefaultMapping(String hashKey)
    {
        return (hashKeyToFunction.isDefault(hashKey));
    }

    public Enumeration keys()
    {
        return hashKeyToFunction.propertyNames();
    }

    public Enumeration saveKeys()
    {
        return hashKeyToFunction.savePropertyNames();
    }

   /**
    * Each entry maps a function name to its vector string; all are added at level 2, in Hashtable
    * order.
    */
   public void parseFunctionList(Hashtable functions)
   {
      String function;
      Enumeration e = functions.keys();
      while (e.hasMoreElements())
      {
         function = (String)e.nextElement();
         addFunction(function, (String)functions.get(function), 2);
      }
   }

   /**
    * parse map file to add map entries to this data set
    * for keyboard map entries of form: key="function" (  from  *.map files)
    * with the exception of the cent, pound and not signs outside Japanese code pages
    */
   public void parseMapFile(String[] lines)
   {
      for (int i = 0; i < lines.length; i++)
      {
         try
         {
            // Because the tokenizer returns = as its own token, a line with no = throws
            // NoSuchElementException and is skipped by the catch below. For X=a=b the tokens are
            // X, =, a, = and b, so the key is X and the rejoined function is a=b.
            StringTokenizer st = new StringTokenizer(lines[i], "=", true);
            // as we are tokenizing on "=", the first token will be the
            // key name
            String keyName = ((String) st.nextElement()).trim();

            // the second token is the equal sign itself; we don't need that
            st.nextElement();

            // the third token is the function name.  generally, however,
            // the function name may have equal signs in it; all of it is
            // needed
            String function = (String) st.nextElement();
            while (st.hasMoreElements())
                function += st.nextElement();

            function = function.trim();

            // DBCS functions handled differently on Mac
            if (isDBCS && BaseEnvironment.isMac())
            {

                // these functions should not appear on Mac
                if (function.equals("[altview]") ||
                   function.equals("[dspsosi]"))
                    continue;

                if(isJapan==true)
                {
                    if (function.equals("[macdspsosi]"))
                        continue;
                }
                if(isJapan==false && function.equals("[macdspsosi]"))
                    function="[dspsosi]";


                if (function.equals("[macaltview]"))
                    function="[altview]";
            }

	    // skip cent, pound, not signs unless Japanese
	    if (!isJapan && (function.equals("\u00a2")
			  || function.equals("\u00a3")
			  || function.equals("\u00ac")))
	       continue;

            // A key named b0, in any letter case, gets no direct mapping, but the duplicate check
            // below still runs for it; addMapping also ignores functions that parseFunctionList
            // has not registered.
            if (keyName != null &&
                !keyName.equalsIgnoreCase("b0") )
            {
               // add mapping to hashKey for this function
               addMapping(keyName, function, 2);
            }
            // possible alternate key that duplicate another key
            String altKeyName = getKeyCodeStr(keyName);
            // altKeyName is only the numeric part of the key, for example 65 from C65. When it is
            // a duplicate, the function is also bound to the alternate hash key from
            // duplicateKeys, except in VT sessions where hasUniqueDuplicate(altKeyName, 3) holds.
            if (duplicateKeys.isDuplicateKey (altKeyName))
               if (!isVT ||
                   isVT && !duplicateKeys.hasUniqueDuplicate(altKeyName, 3))
                  addMapping(duplicateKeys.getDuplicateHashKey(keyName),
                             function,
                             2);
         }
         catch (NoSuchElementException nse)
         {
            // just skip it
         }
      }
   }

   /**
    * Forwards to all four tables; resetKeyMappings below resets only the two key tables and keeps
    * the function list.
    */
   public void apply()
   {
      nonTypematicKeys.apply();
      hashKeyToFunction.apply();
      functionToGroup.apply();
      functionToFunctionMRIKey.apply();
   }

   public void cancel()
   {
      nonTypematicKeys.cancel();
      hashKeyToFunction.cancel();
      functionToGroup.cancel();
      functionToFunctionMRIKey.cancel();
   }

   public void reset()
   {
      nonTypematicKeys.reset();
      hashKeyToFunction.reset();
      functionToGroup.reset();
      functionToFunctionMRIKey.reset();
   }

   // Don't reset the function list
   public void resetKeyMappings()
   {
      nonTypematicKeys.reset();
      hashKeyToFunction.reset();
   }

   public void clear()
   {
      nonTypematicKeys.clear();
      hashKeyToFunction.clear();
      functionToGroup.clear();
      functionToFunctionMRIKey.clear();
   }

   /**
    * setChanged must come before notifyObservers or Observable sends nothing. Observers are
    * notified before apply runs under autoApply.
    */
   public void notifyChanged(Object arg)
   {
      setChanged();
      notifyObservers(arg);
      if (autoApply)
         apply();
   }

    /**
     * Linear reverse lookup by message key. If several functions share the key, the first in
     * enumeration order wins; returns null when none matches.
     */
    public String getFunctionFromMRIKey(String translatedMRIkey)
    {
        String key = null;
        String value = null;
        for (Enumeration e = functionToFunctionMRIKey.propertyNames();
                e.hasMoreElements(); )
        {
            key = (String)e.nextElement();
            value = (String)functionToFunctionMRIKey.getProperty(key);

            if (translatedMRIkey.equals(value))
                 return key;
        }
        return null;
    }


    /**
     * Returns the negation of functionToGroup.isDefault, so any function reported as default is
     * not editable.
     */
    public boolean isFunctionEditable(String functionKey)
    {
        if (functionToGroup.isDefault(functionKey))
           return false;
        else
           return true;
    }



    /**
     * Null or empty flags accept the function. Otherwise the result is true when any listed letter
     * matches a set locale flag, so DJ passes on a code page where only isJapan is set. Letters
     * outside BDEHTVLJK on their own give false.
     */
    private boolean checkStateFlags(String stateFlags)
    {
        if (stateFlags == null || stateFlags.equals(""))
            return true;

        boolean result = false;

        if (stateFlags.indexOf("B") != -1)
            result|= isBIDI;

        if (stateFlags.indexOf("D") != -1)
            result|= isDBCS;

        if (stateFlags.indexOf("E") != -1)
            result|= isEuro;

        if (stateFlags.indexOf("H") != -1)
            result|= isHindi;

        if (stateFlags.indexOf("T") != -1)
            result|= isThai;

        if (stateFlags.indexOf("V") != -1)
            result|= isVietnam;

        if (stateFlags.indexOf("L") != -1)
            result|= isLao;

        if (stateFlags.indexOf("J") != -1)
            result|= isJapan;

        if (stateFlags.indexOf("K") != -1)
            result|= isKorea;

        return result;
        }


    /**
     * Builds the letters in the same order in which checkStateFlags tests them; with isDBCS and
     * isJapan set it returns DJ, and with no flag set it returns an empty string.
     */
    public String getCodePageFlags()
    {
        String flags = "";

        if (isBIDI)
            flags = flags +"B";

        if (isDBCS)
            flags = flags+"D";

        if (isEuro)
            flags = flags +"E";

        if (isHindi)
            flags = flags +"H";

        if (isThai)
            flags = flags +"T";

        if (isVietnam)
            flags = flags +"V";

        if (isLao)
            flags = flags +"L";

        if (isJapan)
            flags = flags +"J";

        if(isKorea)
        flags = flags +"K";

        return flags;
    }





   /**
    * Decodes the prefix into a modifier mask and the rest into a key code, then formats both; C65
    * becomes mask 2 with key code 65.
    */
   public static final String getText(String hashKey,
                                      BaseEnvironment environment)
   {
      return getText(modifiers(hashKey), getKeyCode(hashKey), environment);
   }

   /**
    * For left or numpad key locations the key code is replaced by the duplicate code string from
    * duplicateKeys, parsed back to an int, which matches the substitution hashKey makes.
    */
   public static final String getText(KeyEvent event,
                                      BaseEnvironment environment)
   {
      int keyCode = event.getKeyCode();
      int location = getEventLocation(event);

      // If left or numpad, check if duplicate
      if (location == DuplicateKeys.JAVA_LOCATION_LEFT ||
          location == DuplicateKeys.JAVA_LOCATION_NUMPAD)
         if (duplicateKeys.isDuplicateKey(event.getKeyCode()))
            keyCode =
               Integer.valueOf(
                  duplicateKeys.getDuplicateKeyCodeStr(event.getKeyCode())
               ).intValue();

      return getText(event.getModifiers(), keyCode, environment);
   }

   /**
    * Returns the key text alone when no modifier text remains; otherwise the modifier text, then a
    * plus sign and a space, then the key text. Pressing Ctrl by itself arrives as mask 2 with
    * VK_CONTROL, the switch clears bit 2, and only the key text is left.
    */
   public static final String getText(int modifiers, int keyCode,
                                      BaseEnvironment environment)
   {
      // remove modifier from the list that is the same as the one
      // we are remapping.  However, don't do this if we are remapping
      // a non-modifier key.
      switch (keyCode)
      {
         case KeyEvent.VK_ALT: case 0x01000000 + KeyEvent.VK_ALT:
            modifiers &= ~KeyEvent.ALT_MASK;
            break;
         case KeyEvent.VK_CONTROL: case 0x01000000 + KeyEvent.VK_CONTROL:
            modifiers &= ~KeyEvent.CTRL_MASK;
            break;
         case KeyEvent.VK_SHIFT: case 0x01000000 + KeyEvent.VK_SHIFT:
            modifiers &= ~KeyEvent.SHIFT_MASK;
            break;
         case KeyEvent.VK_META: case 0x01000000 + KeyEvent.VK_META:
            modifiers &= ~KeyEvent.META_MASK;
            break;
         default:
            break;
      }

      String modifierText = getKeyModifiersText(modifiers, environment);
      String keyText = getKeyText(keyCode, environment);

      //
      // key codes between 90000 and 16777216 are unicode values in the
      // form of 90000 + the key char, ex. 90000 + a = 90097.  Except for
      // number pad keys, just return the key text for those.
      if (keyCode > 90000 && keyCode < 16777216 && !isNumberPadKey(keyCode))
         modifierText = "";

      if (modifierText.equals(""))
          return keyText;
      else
      {
	   return modifierText + "+ " + keyText;
	  }
    }

   public static final String getKeyText(String keyCodeStr,
                                         BaseEnvironment environment)
   {
      return getKeyText(Integer.valueOf(keyCodeStr).intValue(), environment);
   }

   /** getKeyText returns the text for a given key code.  This includes
    *  the windows hyphen exception.
    */
   public static final String getKeyText(int keyCode,
                                         BaseEnvironment environment)
   {
      // right now just use the java key text.
      String keyText = KeyText.getKeyText(keyCode);

      // if generic hyphen, properly display depending on platform
      boolean isWindows = false;
      // Windows is inferred from a backslash file separator with an os.name other than OS/2; there
      // VK_MINUS is shown as a plain hyphen, and every result is trimmed.
      if( File.separatorChar == '\\' &&
          System.getProperty("os.name").compareTo("OS/2") != 0)
        isWindows = true;

      if (isWindows && keyCode == KeyEvent.VK_MINUS)
         keyText = "-";

      return keyText.trim();
   }

   /**
    * Mask 0 gives empty text. Otherwise the prefix letter, such as C for mask 2, is looked up in
    * the keysandmodifiers messages; a result equal to the letter itself counts as no translation,
    * and KeyText.getKeyModifiersText is used instead.
    */
   public static final String getKeyModifiersText(int modifiers,
                                                  BaseEnvironment environment)
   {
      if (modifiers == 0)
         return "";
      String modifiersKey = hashKeyPrefix(modifiers);
      String modifiersText =
         environment.getMessage("keysandmodifiers", modifiersKey);
      if (modifiersText.equals(modifiersKey))
         modifiersText = KeyText.getKeyModifiersText(modifiers);
      return modifiersText.trim();
   }

   /**
    * Geting the hashkey from key event
    */
   public static final String hashKey(java.awt.event.KeyEvent event)
   {
      if (event == null)
         return null;
      int keyCode = event.getKeyCode();
      // AWT reports key code 0 when there is no virtual key, so the character offset by
      // VK_UNICODE_IDENTIFIER is used instead.
      if (keyCode == 0)
         keyCode = Data.VK_UNICODE_IDENTIFIER + event.getKeyChar();
      String keyCodeStr = String.valueOf(keyCode);

      // if left or numpad, use the duplicate key code
      int location = getEventLocation(event);
      // The duplicate test uses the event's own key code, not the character-based code built
      // above.
      if (location == DuplicateKeys.JAVA_LOCATION_LEFT ||
          location == DuplicateKeys.JAVA_LOCATION_NUMPAD)
         if (duplicateKeys.isDuplicateKey(event.getKeyCode()))
            keyCodeStr = duplicateKeys.getDuplicateKeyCodeStr(event.getKeyCode());

      // Ctrl+A gives mask 2, prefix C and hash key C65; any mask outside 1 to 15 gives prefix B.
      return hashKeyPrefix(event.getModifiers()) + keyCodeStr;
   }

   public static final boolean isModifier(String keyCodeStr)
   {
      // Integer.valueOf throws NumberFormatException for a string that is not a decimal number.
      return isModifier(Integer.valueOf(keyCodeStr).intValue());
   }

   public static final boolean isModifier(int keyCode)
   {
      switch (keyCode)
      {
         case KeyEvent.VK_SHIFT:
         case KeyEvent.VK_CONTROL:
         case KeyEvent.VK_ALT:
         case KeyEvent.VK_META:
         case 0x01000000 + KeyEvent.VK_SHIFT:
         case 0x01000000 + KeyEvent.VK_CONTROL:
         case 0x01000000 + KeyEvent.VK_ALT:
         case 0x01000000 + KeyEvent.VK_META:
            return true;
         default:
            return false;
      }
   }

   /**
    * Returns the single prefix character, for example C from C65.
    */
   public static final String getHashKeyPrefix(String hashKey)
   {
      return hashKey.substring(
                HASH_KEY_PREFIX_POS, KEYCODE_STARTING_POS);
   }

   /**
    * NumberFormat parses from index 1 and returns null on failure. Calling intValue on that null
    * throws the NullPointerException that triggers the Integer.parseInt fallback. If both fail, a
    * message is printed and 0 is returned. C65 gives 65.
    */
   public static final int getKeyCode(String hashKey)
   {
      int keyCode = 0;

      try
      {
         NumberFormat parser = NumberFormat.getInstance();
         try
         {
            Number table = (Number) parser.parseObject(hashKey,
                                                new ParsePosition(KEYCODE_STARTING_POS));
            keyCode = table.intValue();
         }
         catch (NullPointerException e)
         {
            try
            {
               keyCode = Integer.parseInt(hashKey.substring(KEYCODE_STARTING_POS));
            }
            catch(Exception ex)
            {
              System.out.println("Error in KeyRemap Data, key code not recognized");
            }
         }
      }
      catch (Exception e)
      {
         System.out.println("Exception in KeyRemap Data: " + e);
      }
      return keyCode;
   }

   /**
    * Normalises to a plain decimal string, so C65 and S65 both give 65, and keys that cannot be
    * parsed give 0.
    */
   public static final String getKeyCodeStr(String hashKey)
   {
      int keyCode = getKeyCode(hashKey);
      return String.valueOf(keyCode);
   }

   /**
    * Maps the prefix letter to an AWT modifier mask, where Shift is 1, Ctrl 2, Meta 4 and Alt 8. D
    * is Ctrl with Shift (3), and G is Shift, Ctrl and Meta (7). B and any unknown letter give 0.
    */
   public static final int modifiers(String hashKey)
   {
   switch(hashKey.charAt(HASH_KEY_PREFIX_POS))
      {
         case 'B':
       return 0;
         case 'C':
       return 2;
         case 'D':
       return 3;
         case 'E':
       return 5;
         case 'F':
       return 6;
         case 'G':
       return 7;
         case 'M':
       return 4;
         case 'S':
       return 1;
         case 'A':
       return 8;
         case 'H':
       return 9;
           case 'I':
       return 10;
           case 'J':
       return 11;
           case 'K':
       return 12;
           case 'L':
       return 13;
           case 'N':
       return 14;
           case 'O':
       return 15;
      }
   return 0;
   }

   /**
    * Inverse of modifiers for masks 0 to 15; 0 and any mask with higher bits set fall through to
    * B.
    */
   public static final String hashKeyPrefix(int modifiers)
   {
   switch(modifiers)
      {
        case 2:
       return "C";
        case 3:
       return "D";
        case 5:
       return "E";
        case 6:
       return "F";
        case 7:
       return "G";
        case 4:
       return "M";
        case 1:
       return "S";
        case 8:
       return "A";
        case 9:
       return "H";
        case 10:
       return "I";
        case 11:
       return "J";
        case 12:
       return "K";
        case 13:
       return "L";
        case 14:
       return "N";
        case 15:
       return "O";
      }
   return "B";
   }

   /**
    * Unwraps a ScreenKeyEvent to its original event, then calls getKeyLocation through reflection.
    * Any Throwable, such as the method being absent or the unwrapped event being null, leaves
    * KEY_LOCATION_STANDARD.
    */
   public static final int getEventLocation(KeyEvent event)
   {
      int location = KeyEvent.KEY_LOCATION_STANDARD;

      try
      {
         if (event instanceof ScreenKeyEvent)
            event = ((ScreenKeyEvent)event).getOrigKeyEvent();

         java.lang.reflect.Method m = event.getClass().getMethod("getKeyLocation", (Class[])null);
         location = ((Integer)m.invoke(event, (Object[])null)).intValue();
      }
      catch (Throwable t)
      {
         // just use the standard location
      }

      return location;
   }

   /**
    * True only for exactly three characters: an opening bracket, one decimal digit and a closing
    * bracket, such as [7]. [10] fails the length test, and [x] fails the parse.
    */
   private boolean isNumChar(String function)
   {
      boolean result = false;

      // if the function is formatted like this "[x]"
      // where x is an integer, return true
      if (function.length() == 3 &&
          function.substring(0,1).equals("[") &&
          function.substring(2).equals("]"))
      {
         try
         {
            int num = Integer.valueOf(function.substring(1,2)).intValue();
            if (num >= 0 && num <= 9)
               result = true;
         }
         catch (NumberFormatException nfe)
         {
            // not a number so result is already false
         }
      }

      return result;
   }

   public Hashtable getKeyToKeyText()
   {
      return keyToKeyText;
   }

   public void setKeyToKeyText(Hashtable keyToKeyText)
   {
      this.keyToKeyText = keyToKeyText;
   }



    // checking whether given key is a numpad key.
    // since many numpad key and edit keys like Nolock, arrow keys, PgUp-Dwn are duplicate, lets do a manual check.
    private static boolean isNumberPadKey(int x)
    {
        // Compares x with each numpad duplicate code offset by 0x02000000; getText uses the result
        // to keep modifier text for such codes.
        for (int i=0; i<DuplicateKeys.mainNumpadDupKeys.length; i++)
           if (x ==(0x02000000+ DuplicateKeys.mainNumpadDupKeys[i]))
                return true;

        return false;
   }

}
