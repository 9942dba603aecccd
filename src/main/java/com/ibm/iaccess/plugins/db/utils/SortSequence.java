package com.ibm.iaccess.plugins.db.utils;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameConstants;
import com.ibm.iaccess.plugins.db.naming.NameException;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.ui.framework.IllegalUserDataException;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class manages the Sort Sequence reference information used by
 * several DB plugin classes.
 *<p>
 * To understand the logic in this class, it is important to recognize
 * the different forms of a sort sequence.
 * <pre>
<br>SRTSEQ menu selection or CL option   LANGID menu option
<br>            *JOB            LANGIDxxx           ******NOT APPLICABLE******
<br>            *HEX            LANGIDxxx           ******NOT APPLICABLE******
<br>            *LANGIDSHR      LANGIDxxx           regular LANGIDSHR sort sequence
<br>            *LANGIDUNQ      LANGIDxxx           regular LANGIDUNQ sort sequence
<br>            *LANGIDSHR, *LANGIDUNQ
            are special enum type menu selections.  For these the
<br>            LANGID value is kept instead of a schema.  Any other
<br>            name is treated as a named sort sequence table with
<br>            its schema.
 * </pre>
 */
public class SortSequence implements Constants
{
  /**
   * Holds only the internal form, *JOB, *HEX, *LANGIDSHR, *LANGIDUNQ or a table name; the is*
   * tests compare against the internal constants, so a display form must never be stored here.
   */
  private final String m_sSortSequence;
  /**
   * Stays null for *LANGIDSHR and *LANGIDUNQ, and for *JOB and *HEX as well, because
   * getSortSequenceInternal returns no schema for special names.
   */
  private String m_sSortSequenceSchema;
  /**
   * Set only for the LANGID forms, and only when the trimmed value is exactly 3 characters;
   * otherwise it stays null, and toSetOptionClause and toScriptComment then print "null".
   */
  private String m_sLangID;
  private boolean m_bIsNamedSortSequenceTable = false;

  DBEnvironment m_env;

  public static final String SRTSEQ_INTERNAL_JOB = "*JOB";
  public static final String SRTSEQ_INTERNAL_HEX = "*HEX";
  public static final String SRTSEQ_INTERNAL_LANGIDSHR = "*LANGIDSHR";
  public static final String SRTSEQ_INTERNAL_LANGIDUNQ = "*LANGIDUNQ";

  /**
   *Creates a SortSequence object from a sort sequence object and a
   *library or LANGID value.
   * <p>
   *The special names may be given either in the locale dependent
   *display form or in the internal "*SOMETHING" format for
   **JOB, *HEX, etc.
   *
   *@param  sSortSequence  The object used for sort sequence, or one of
   * the special names.
   *@param  sLibraryOrLangID The library containing the sort sequence or SRTSEQ name, or LANGID value
   *@param  env  The DBEnvironment object
   */

  public SortSequence(String sSortSequence, String sLibraryOrLangID, DBEnvironment env)
  {
    m_env = env;
    // A null or blank sSortSequence makes this return null, so the next line throws
    // NullPointerException.
    String [] as = getSortSequenceInternal(sSortSequence, sLibraryOrLangID);
    m_sSortSequence = as[0];

    // For the LANGID forms the second argument is the language identifier, not a library, so it is
    // kept as the LANGID and no schema is set.
    if (isSharedWeight() || isUniqueWeight())
    {
      // sLibraryOrLangID must not be null here, or trim() throws.
      String sLang = sLibraryOrLangID.trim();
      if (sLang.length() == 3)
        m_sLangID = sLang;
    }
    else if (isHex() || isJob())
    {
      m_sSortSequenceSchema = as[1];
    }
    else
    {
      // Any name that is not one of the four special names is treated as a table, even when no
      // schema was given.
      m_bIsNamedSortSequenceTable = true;
      m_sSortSequenceSchema = as[1];
    }
  }

  /**   Returns true if the sort sequence is actually a table from which
   *    the weights may be extracted.
   */
  public boolean isNamedSortSequenceTable()
  {
    return m_bIsNamedSortSequenceTable;
  }

  /**
   * Returns true if the sort sequence is *LANGIDSHR.
   */
  public boolean isSharedWeight()
  {
    return m_sSortSequence.equals(SRTSEQ_INTERNAL_LANGIDSHR);
  }


  /**
   * Returns true if the sort sequence is *LANGIDUNQ.
   */

  public boolean isUniqueWeight()
  {
    return m_sSortSequence.equals(SRTSEQ_INTERNAL_LANGIDUNQ);
  }

  /**
   * Returns true if the sort sequence is *HEX.
   */
  public boolean isHex()
  {
    return m_sSortSequence.equals(SRTSEQ_INTERNAL_HEX);
  }

  /**
   * Returns true if the sort sequence is *JOB.
   */
  public boolean isJob()
  {
    return m_sSortSequence.equals(SRTSEQ_INTERNAL_JOB);
  }

  
  /**
   * Tells whether this sort sequence requires a language identifier
   * to be specified.
  */
  public boolean requiresLanguageIdentifier()
  {
    return isSharedWeight() || isUniqueWeight();	
  }

  /**
   * Returns the full sort sequence string (library/srtseq), or
   * the special name *JOB, etc., in locale-dependent format.
   *@return String The sort sequence string, or special name.
   */
  public String toDisplay()
  {
    return getSortSequenceForDisplay(m_sSortSequence, m_sSortSequenceSchema, m_env);
  }



  /**
   * Returns the system form of the sort sequence (*JOB, *HEX, etc.), or the sort sequence
   *name if it is not one of the special names.
   *@return String The sort sequence name, or special name.
   */
  public String getSortSequence()
  {
    return m_sSortSequence;
  }

  /**
   * Returns the schema/library where this sort sequence resides (if any, null otherwise).
   *@return String The schema of the sort sequence.
   */
  public String getSchema()
  {
    return m_sSortSequenceSchema;
  }
   
   /**  Formatted script comment. */
   public String toScriptComment()
   {
     if (isSharedWeight())
       return Utils.mri(AcsMriKeys_db.SORT_SEQUENCE_LANGID_WITH_PARENTHESIZED_SHR_OR_UNQ, m_sLangID, Utils.mri(AcsMriKeys_db.SORT_SEQUENCE_LANGIDSHR));
     else if (isUniqueWeight())
       return Utils.mri(AcsMriKeys_db.SORT_SEQUENCE_LANGID_WITH_PARENTHESIZED_SHR_OR_UNQ, m_sLangID, Utils.mri(AcsMriKeys_db.SORT_SEQUENCE_LANGIDUNQ));
     else if (m_sSortSequenceSchema != null)
     {
       // 21 is only an initial capacity, room for a 10-character schema, a separator and a
       // 10-character name; longer values still fit.
       StringBuffer sb = new StringBuffer(21);
       sb.append(m_sSortSequenceSchema);
       // Uses the environment separator, whereas toSetOptionClause always uses "/".
       sb.append(m_env.getSeparator());
       sb.append(m_sSortSequence);
       return sb.toString();
     }
     else
       return m_sSortSequence;
   }


   /**
    * Returns SET OPTION SRTSEQ = ... statement for this sort sequence, with no
    * object name specified in it.
    */
   public String toSetOptionClause()
   {
     StringBuffer sb = new StringBuffer(100);
     sb.append("SET OPTION SRTSEQ = "); //NON-NLS-TOKEN
     // Special names have a null schema, so they are written bare, for example "SET OPTION SRTSEQ
     // = *HEX".
     if (m_sSortSequenceSchema != null)
     {
       sb.append(m_sSortSequenceSchema); //NON-NLS-TOKEN
       sb.append("/"); //NON-NLS-TOKEN
       sb.append(m_sSortSequence);
     }
     else
       sb.append(m_sSortSequence);

     // Example: *LANGIDSHR with LANGID ENU gives "SET OPTION SRTSEQ = *LANGIDSHR, LANGID = ENU".
     if (requiresLanguageIdentifier())
     {
       sb.append(", LANGID = ");  //NON-NLS-1$
       sb.append(m_sLangID);
     }
     return sb.toString();
   }
 


   /**
    * Parses the sort sequence table, returns the collection and object name
    * as a 2 element string array, and optionally validates the sort sequence
    * to verify that it exists and is a *TBL
    *@param env DBEnvironment object
    *@param input The qualified sort sequence table name
    *@param bValidate true indicates that this method should check that the table
    * exists; false just splits into 2 strings
    *@return 2 element array of names (collection and object name)
    *@throws IllegalUserDataException if the name cannot be parsed or the table
    * is not valid.  The text of the exception is language specific.
    */
  public static String[] parseAndValidateSortSequence(DBEnvironment env, String input,
                                                      boolean bValidate)
     throws IllegalUserDataException
  {
    String objectName = input;
    String collectionName = "";
    boolean bInPlaceHolderState = false;

    // Any characters are allowed in each part, so quotes or separators can end up inside a part.
    // Because the first group is greedy, "A/B/C" splits into "A/B" and "C".
    String LIB_OR_SCHEMA_1OR10_NO_QUOTES = "(.{1,10})";
    String NAME_1TO10_NO_QUOTES = "(.{1,10})";
    String PUNCTUATION = "[./]";
    String OBJECT_NAME = NAME_1TO10_NO_QUOTES;
    String COLLECTION_PATTERN = LIB_OR_SCHEMA_1OR10_NO_QUOTES;
    String OBJECT_IN_COLLECTION = COLLECTION_PATTERN + PUNCTUATION + OBJECT_NAME;

    // matches() requires the whole trimmed input to fit; an unqualified name with no separator is
    // rejected.
    Matcher matcher = Pattern.compile(OBJECT_IN_COLLECTION).matcher(input.trim());
    if (matcher.matches())
    {
      // The object name is uppercased even when it is quoted; only the collection keeps its case
      // when it starts with a quote.
      objectName = matcher.group(2).toUpperCase(Locale.ENGLISH); // always to upper case
      collectionName = matcher.group(1);

      // map to upper case only if it's not quoted identifier, otherwise
      // leave untouched
      if (collectionName.charAt(0) != '\"')
      {
        collectionName = collectionName.toUpperCase(Locale.ENGLISH);
      }
     
      try
      {
        // checkObject is consulted only when bValidate is true; otherwise any string that matches
        // the pattern is accepted.
        if (bValidate && !Utils.checkObject(env,
              NameFactory.createSystemIdentifier(objectName, NameConstants.CATALOG_SYSTEM_NAME),
              NameFactory.createSystemIdentifier(collectionName, NameConstants.CATALOG_SYSTEM_NAME),
              "*TBL"))
          bInPlaceHolderState = true;
      }
      catch (NameException ee)
      {
        Utils.logException("Naming problem in "+SortSequence.class.getCanonicalName(), ee); //NON-NLS-1$
        // A name the factory rejects is reported with the same invalid-table message as a table
        // that does not exist.
        bInPlaceHolderState = true;
      }
    }
    else
      bInPlaceHolderState = true;

    if (bInPlaceHolderState)
    {
      // When the pattern does not match, objectName is still the raw input, so the message shows
      // what the user typed.
      throw new IllegalUserDataException(Utils.mri(AcsMriKeys_db.SORT_SEQUENCE_TABLE_INVALID, objectName));

    }
    // The collection comes first, then the object name.
    return new String[] {collectionName, objectName};
  }

  /**
   * See if the input string is a valid 3 character LANGID.  The input value
   * is trimmed and uppercased before it is compared with the known language
   * identifiers.  The uppercase value is returned on success, and an
   * IllegalUserDataException is thrown on failure.
   *@param input The short LANGID (must be 3 characters)
   *@param  env  The DBEnvironment object
   *@return The uppercased LANGID.
   *@throws IllegalUserDataException  if the LANGID is not valid
   */
  public static String validateShortLangID(String input, DBEnvironment env)
    throws IllegalUserDataException
  {
    boolean bIsInvalid = true;
    // English locale keeps uppercasing independent of the default locale, so that the comparison
    // with LANGUAGE_IDS behaves the same everywhere.
    input = input.trim().toUpperCase(Locale.ENGLISH);

    for (String id : LANGUAGE_IDS)
    {
      // Valid means an exact match with one entry; an empty LANGUAGE_IDS leaves every input
      // invalid.
      bIsInvalid = !input.equals(id);
      if (!bIsInvalid)
        break;
    }

    if (bIsInvalid)
    {
      throw new IllegalUserDataException(Utils.mri(AcsMriKeys_db.LANGID_INVALID, input));
    }
    return input;
  }



  /**
   * If *HEX, or *JOB or *LANGIDUNQ or *LANGIDSHR,
   *returns the MRI for that specific name.  If the
   *sort sequence name is some other value, returns
   *the full schema/name of that sort sequence, or null if there is no schema.
   *Returns an empty string if the noun is null or length 0.
   *@param noun        The sort sequence name (including special names)
   *@param schema      The location of the sort sequence table
   *@param env    The DBEnvironment.
   */
  public static String getSortSequenceForDisplay(String noun,
                                                 String schema,
                                                 DBEnvironment env)
  {
    if (noun == null)
      return "";

    noun = noun.trim();
    if (noun.length() <=0)
    return "";

  
    // Both the internal and the localized names are accepted, so a value that was already
    // displayed maps back to the same label.
    String hex_mri = Utils.mri(AcsMriKeys_db.SORT_SEQUENCE_HEX);
    String job_mri = Utils.mri(AcsMriKeys_db.SORT_SEQUENCE_JOB);
    String lidShr_mri = Utils.mri(AcsMriKeys_db.SORT_SEQUENCE_LANGIDSHR);
    String lidUnq_mri = Utils.mri(AcsMriKeys_db.SORT_SEQUENCE_LANGIDUNQ);

    String ret = null;

    if (schema != null)
    {
      schema = schema.trim();
      // A blank schema counts as no schema, so no leading separator is produced.
      if (schema.length() <=0)
        schema = null;
    }

    if (noun.equals(SRTSEQ_INTERNAL_HEX) || noun.equals(hex_mri))
      ret = hex_mri;
    else if (noun.equals(SRTSEQ_INTERNAL_JOB) || noun.equals(job_mri))
      ret = job_mri;
    else if (noun.equals(SRTSEQ_INTERNAL_LANGIDSHR) || noun.equals(lidShr_mri))
      ret = lidShr_mri;
    else if (noun.equals(SRTSEQ_INTERNAL_LANGIDUNQ) || noun.equals(lidUnq_mri))
      ret = lidUnq_mri;
    else if (schema != null)
    {
      // Example: schema "QSYS" and name "MYTBL" give "QSYS" + separator + "MYTBL".
      ret = schema + env.getSeparator() + noun;
    }
    else
      AcsLogUtil.logFine("Sort sequence was specified without a schema"); //NON-NLS-TOKEN

    // Null for a table name without a schema; callers must handle this as well as "".
    return ret;
  }


  /**
   * Converts the sort sequence name (display or internal form) to its internal
   *form (*HEX, *JOB, *LANGIDSHR, *LANGIDUNQ), or keeps the name itself if it is
   *not a special name.  Returns a 2 element array of the sort sequence and its
   *schema; the schema is null for the special names.
   *Returns null if the noun is null or length 0.
   *@param noun        The sort sequence name (including special names)
   *@param schema      The location of the sort sequence table
   */
  private static String[] getSortSequenceInternal(String noun, String schema)
  {
    if (noun == null)
      return null;

    noun = noun.trim();
    if (noun.length() <=0)
    return null;
  
    String hex_mri = Utils.mri(AcsMriKeys_db.SORT_SEQUENCE_HEX);
    String job_mri = Utils.mri(AcsMriKeys_db.SORT_SEQUENCE_JOB);
    String lidShr_mri = Utils.mri(AcsMriKeys_db.SORT_SEQUENCE_LANGIDSHR);
    String lidUnq_mri = Utils.mri(AcsMriKeys_db.SORT_SEQUENCE_LANGIDUNQ);

    String ret[] = null;
    String retSeq = null;
    String retSchema = null;

    if (schema != null)
    {
      schema = schema.trim();
      if (schema.length() <=0)
        schema = null;
    }

    // The localized and internal forms both map to the internal constant, so either form can be
    // passed to the constructor.
    if (noun.equals(hex_mri) || noun.equals(SRTSEQ_INTERNAL_HEX))
    {
      retSeq = SRTSEQ_INTERNAL_HEX;
    }
    else if (noun.equals(job_mri) || noun.equals(SRTSEQ_INTERNAL_JOB))
    {
      retSeq = SRTSEQ_INTERNAL_JOB;
    }
    else if (noun.equals(lidShr_mri) || noun.equals(SRTSEQ_INTERNAL_LANGIDSHR))
    {
      retSeq = SRTSEQ_INTERNAL_LANGIDSHR;
    }
    else if (noun.equals(lidUnq_mri) || noun.equals(SRTSEQ_INTERNAL_LANGIDUNQ))
    {
      retSeq = SRTSEQ_INTERNAL_LANGIDUNQ;
    }
    else
    {
      if (schema == null)
        AcsLogUtil.logFine("Schema is null for sort sequence "+noun); //NON-NLS-TOKEN
      retSeq = noun;
      // A blank schema was normalized to null above, so a table without a schema is stored with a
      // null schema.
      retSchema = schema;
    }

    ret = new String[2];
    ret[0] = retSeq;
    ret[1] = retSchema;
    return ret;
  }
}
