package com.ibm.iaccess.plugins.db.objects;

import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameException;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.utils.Script;

import java.util.ArrayList;

/**
 * This class provides both basic information about an advised index and a script for creating that index.
 */
public class AdvisedIndex extends Index
{  
  public String partitionName = "";  /* table member or partition name */
  public String indexType = "";  /* index type */
  public String keyColumnsAdvised = "";  /* key columns advised */
  public String leadingKeyColumns = "";  /* leading key columns */
  public String estimatedCreateTime = "";  /* estimated create time */
  public String tableSize = "";  /* table size */
  public String logicalPageSize = "";  /* logical page size */
  public String lastAdvisedDate = "";  /* last advised date */
  public String timesAdvised = "";  /* times advised */
  public String distinctValues = "";  /* distinct values */
  public String reasonAdvised = "";  /* reason advised */
  public String averageQueryEstimate = "";  /* average query estimate */
  public String mostExpensiveQuery = "";  /* most expensive query */
  public String NLSSSchema = "";
  public String NLSSTable = "";
  public String mtiTimesUsed = "";  /* times index used to implement a query */
  public String mtiTimesCreated = "";  /* times index was created by query optimizer */
  public String mtiLastUsedDate = "";  /* last time index was used to implement a query */
  public String mtiTimesUsedForStats = "";  /* times used for statistics */
  public String mtiLastUsedForStats = "";  /* last used for statistics */
  public String firstAdvisedDate = ""; /* first advised date */
  public String timesAdviceDependent = ""; /* times advice is dependent */
  public boolean bCondensedIndex = false; /* Is this index a condensed advised index */
  public DbObject originObject = null; /* current table or view object that is the focus of the advised indexes */
    
  /**  Constructor for the advised index object  */
  public AdvisedIndex (final SQLIdentifier qualifiedName, final SQLIdentifier schema, final SystemIdentifier systemName,
		  final SystemIdentifier systemSchema)
  {
    super (qualifiedName, schema, systemName, systemSchema);
    this.setTableName(qualifiedName);
    this.setSystemTableName(systemName);
    this.setTableSchema(schema);
    this.setSystemTableSchema(systemSchema);   
    m_text  = Utils.mri(AcsMriKeys_db.INDEX_ADVISOR_GENERATED_INDEX);
  }
  
  /**
   * Specifies the type of index.
   * 
   * @param strIndexType (in) The value for the index type field.
   *            The translated binary radix and encoded vector names are mapped to:
   *              <table border="1">
   *                <tr><td>D</td><td>Specifies a binary radix index.</td></tr>
   *                <tr><td>E</td><td>Specifies an encoded vector index (EVI).</td></tr>
   *              </table>
   */
  @Override
  public void setIndexType (String strIndexType)
  {
    // The raw translated text is kept for display and for the encoded-vector checks in
    // setDistinctValues and getDescription; only the superclass gets the single-letter code. Any
    // text that matches neither translated name is passed through unchanged.
    indexType = strIndexType;
    if (Utils.mri(AcsMriKeys_db.BINARY_RADIX).equals(strIndexType)) {super.setIndexType("D");}
    else if (Utils.mri(AcsMriKeys_db.ENCODED_VECTOR).equals(strIndexType)) {super.setIndexType("E");}
    else {super.setIndexType(strIndexType);}
  }
  
  /**
   * Specifies the name of a partition (for a partitioned table with multiple members), or whether the index is defined for all members,
   * or the index is created identically for each member of the partition.
   * Possible values are:
   * <table border="1">
   * <tr><td>YES</td></tr>
   * <tr><td>NO</td></tr>
   * <tr><td>partition-name</td></tr>
   * </table>
   * @param strPartitionName (in) Partition name for advised index 
   */
  public void setPartition (String strPartitionName)
  {
    partitionName = strPartitionName;
    SystemIdentifier sysid;
    // The translated "all partitions" and "each partition" texts become index spanning YES and NO;
    // any other text is taken as a partition name.
    if (Utils.mri(AcsMriKeys_db.FOR_ALL_PARTITIONS).equals(strPartitionName)) {this.setIndexSpanning("YES");}
    else if (Utils.mri(AcsMriKeys_db.FOR_EACH_PARTITION).equals(strPartitionName)) {this.setIndexSpanning("NO");}
    else   {
      sysid = null;
      // If the name cannot be built, the exception is logged and the partition name is set to null
      // instead of being left as it was.
      try {sysid = NameFactory.createSystemIdentifier(strPartitionName, NameOrigin.QSYS2_SYSIXADV.PARTITION_NAME);}
      catch (Exception ex) {Utils.logException("Problem with partition name", ex);}
      this.setPartitionName(sysid);
    } 
  }
  
  /** 
   * Specifies the key columns included in this index.
   * 
   * @param strKeyColumnsAdvised (in) The advised key columns and ordering specifications.
   */
  public void setKeyColumnsAdvised (String strKeyColumnsAdvised)
  {
    // Null is stored as an empty string so that parseKeyColumns, which calls length() on its
    // input, always gets a non-null value.
    keyColumnsAdvised = (AcsStringUtil.isNullOrEmptyString(strKeyColumnsAdvised)) ? "" : strKeyColumnsAdvised;    
    Key key = parseKeyColumns(keyColumnsAdvised);
    this.setKey(key);   
  }
  
  /** 
   * Specifies the leading key columns.
   * 
   * @param strLeadingKeyColumns (in) The advised leading key columns and ordering specifications.
   */
  public void setLeadingKeyColumns (String strLeadingKeyColumns)
  {
    leadingKeyColumns = (AcsStringUtil.isNullOrEmptyString(strLeadingKeyColumns)) ? "" : strLeadingKeyColumns;
    Key key = parseKeyColumns(leadingKeyColumns);
    this.setLeadingKey(key);
  }
  
  /** 
   * Routine for breaking a csv string of columns into a Key object
   * 
   * @param strColumns -- The keys as a string 
   * @return  -- The Key object
   */
  private Key parseKeyColumns(String strColumns)
  {
    // Splits on commas outside double quotes and then builds key elements, for example "A ASC,
    // *MAP x, B DESC" gives A ascending and B descending.
    ArrayList<String> arrColumns = new ArrayList<String>();
    int nLeft = 0;
    int nRight = 0;
    char ch;
    boolean bInQuote = false;
    
    // The strColumns string may contain both keys and *MAP expressions;
    // we inspect each character to split out the elements
        
    while ( nRight < strColumns.length()) {
      // look for key elements delimited by a "," outside of quotes
      // but we do not capture the ","
      ch = strColumns.charAt(nRight);
      if ( ch == '"') { //not expected but capture the condition
        // A quote toggles the in-quote state, so commas between a pair of quotes stay part of one
        // element.
        bInQuote = (bInQuote ? false : true);
      }
      else if ((ch == ',') && (bInQuote == false)) {
        arrColumns.add(strColumns.substring(nLeft, nRight).trim()); //we capture a key element we do not capture the ","
        nLeft = nRight +1;
      }
      nRight ++;
    }
    // The text after the last comma is added only when it is not empty and every quote was closed;
    // with an unclosed quote the trailing element is dropped.
    if ( (nLeft <= strColumns.length()-1) && (bInQuote == false)) {
      arrColumns.add(strColumns.substring(nLeft).trim()); //we capture the last element
    }
    
    // Now we remove any MAP expressions
    String strCol;
    // The loop runs backwards so removing an element does not shift the indexes still to be
    // visited.
    for (int i = arrColumns.size() -1; i >=0 ; --i) {
      strCol = arrColumns.get(i);
      if (strCol.startsWith("*MAP")) {arrColumns.remove(i);}
    }
    
    //  Have broken out the columns, now build the Key
    String strKey; //Name of the key element
    KeyElement.ORDER order; //direction of the key element
    Key key = new Key();
    KeyElement ke;
    SQLIdentifier sqlid;
    for (int i = 0; i < arrColumns.size(); i++)
    {
      // An element with no ASC or DESC suffix is treated as ascending.
      order = KeyElement.ORDER.ASCENDING; //Default to Asc
      sqlid = null;
      strKey = arrColumns.get(i).trim();
      if (strKey.endsWith(" ASC")) {
        order = KeyElement.ORDER.ASCENDING;
        // The suffix lengths include the leading space: " ASC" is 4 characters and " DESC" is 5.
        strKey = strKey.substring(0, strKey.length() - 4);
      }
      else if (strKey.endsWith(" DESC")) {
        order = KeyElement.ORDER.DESCENDING;
        strKey = strKey.substring(0, strKey.length() - 5);
      }
      try {
        // A name that cannot be parsed is logged and skipped, so the key can have fewer elements
        // than the input; each element keeps its original list position as its sequence string.
        sqlid = NameFactory.createSQLIdentifier(strKey, NameOrigin.QSYS2_SYSIXADV.KEY_NAME_IN_LIST);
        ke = new IndexKeyElement(sqlid, NameFactory.createSystemGeneratedName(), String.valueOf(i), order, "");
        key.addElement(ke);
      }
      catch (NameException ne) {Utils.logException("Invalid key name", ne);}
    }

    return key;
  }
  
  
  /**
   * Specifies the logical page size used for an index.
   * 
   * @param strLogicalPageSize (in) The value for the logical page size.
   */
  public void setLogicalPageSize (String strLogicalPageSize)
  {
    // The field stores the trimmed value, but the untrimmed and possibly null value is passed to
    // setPageSize.
    logicalPageSize = (strLogicalPageSize == null) ? "" : strLogicalPageSize.trim();
    this.setPageSize(strLogicalPageSize);
  }
  
  /** 
   * Specifies the number of distinct values for an EVI.
   * 
   * @param strDistinctValues (in) The value for the number of distinct values.
   */
  public void setDistinctValues (String strDistinctValues)
  {
    // Depends on setIndexType having been called first; until then indexType is empty and every
    // value becomes "not specified".
    if (indexType.equals(Utils.mri(AcsMriKeys_db.ENCODED_VECTOR))) {
      distinctValues = strDistinctValues;
      this.setNumbDistinctValues(strDistinctValues);
    }
    else {
      distinctValues = ""; 
      this.setNumbDistinctValues(Utils.mri(AcsMriKeys_db.NOT_SPECIFIED));
     }
  }
  
  @Override
  public Script getScript(DBEnvironment dbEnv)
  {
     return super.getScript(dbEnv);
  }
  
  public String getDescription(DBEnvironment dbEnv)
  {
    StringBuilder caption = new StringBuilder(250);
    caption.append (Utils.createSqlComment(Utils.mri(AcsMriKeys_db.LBL_GENERIC,
        Utils.mri(AcsMriKeys_db.LBL_SYSTEM).replaceAll(":", ""), dbEnv.getSystemName())) + "\r\n");
    caption.append (Utils.createSqlComment(Utils.mri(AcsMriKeys_db.LBL_GENERIC,
        Utils.mri(AcsMriKeys_db.LBL_DATABASE).replaceAll(":", ""), dbEnv.getDatabaseName())) + "\r\n");
    // The title line is written only when a focus table or view is set; condensed entries use a
    // different title and leave out the first-advised and reason lines.
    if (originObject != null) {
      String titleKey = (bCondensedIndex ? AcsMriKeys_db.TITLE_CONDENSED_ADVISED_INDEXS : AcsMriKeys_db.TITLE_ADVISED_INDEXS);
      caption.append (Utils.createSqlComment(Utils.mri(titleKey, originObject.getQualifiedDisplayName(dbEnv))) + "\r\n");
    }
    caption.append (Utils.createSqlComment(Utils.mri(AcsMriKeys_db.LBL_GENERIC,
        Utils.mri("Times Advised for Query Use"), timesAdvised)) + "\r\n");
    if (bCondensedIndex == false) {caption.append (Utils.createSqlComment(Utils.mri(AcsMriKeys_db.LBL_GENERIC,
        Utils.mri("First Advised for Query Use"), firstAdvisedDate)) + "\r\n");}
    caption.append (Utils.createSqlComment(Utils.mri(AcsMriKeys_db.LBL_GENERIC,
        Utils.mri("Last Advised for Query Use"), lastAdvisedDate)) + "\r\n");
    if (bCondensedIndex == false) {caption.append (Utils.createSqlComment(Utils.mri(AcsMriKeys_db.LBL_GENERIC,
        Utils.mri("Reason Advised"), reasonAdvised)) + "\r\n");}
    caption.append (Utils.createSqlComment(Utils.mri(AcsMriKeys_db.LBL_GENERIC,
        Utils.mri("Estimated Index Creation Time"), estimatedCreateTime)) + "\r\n");
    caption.append (Utils.createSqlComment(Utils.mri(AcsMriKeys_db.LBL_GENERIC,
        Utils.mri("Rows in Table when Advised"), tableSize)) + "\r\n");
    caption.append (Utils.createSqlComment(Utils.mri(AcsMriKeys_db.LBL_GENERIC,
        Utils.mri("Average of Query Estimates"), averageQueryEstimate)) + "\r\n");
    caption.append (Utils.createSqlComment(Utils.mri(AcsMriKeys_db.LBL_GENERIC,
        Utils.mri("Most Expensive Query Estimate"), mostExpensiveQuery)) + "\r\n");
    caption.append (Utils.createSqlComment(Utils.mri(AcsMriKeys_db.LBL_GENERIC,
        Utils.mri("Advised Index Type"), this.getIndexType())) + "\r\n");
    // getIndexType is compared with the translated encoded-vector text, not with the code "E".
    if (this.getIndexType().equals(Utils.mri(AcsMriKeys_db.ENCODED_VECTOR))) {
      caption.append (Utils.createSqlComment(Utils.mri(AcsMriKeys_db.LBL_GENERIC,
        Utils.mri("EVI Distinct Values"), distinctValues)) + "\r\n");
    }
    return caption.toString();
  }
  
}
