/*
 * Collects the fixed values shared across this plugin's diagram display: zoom factors, the four
 * sides an arrow can attach to, the display names of query operations and expression parts, codes
 * for pieces of highlighting data, highlight colors and type codes, query message IDs and
 * statistic column positions. Two Hashtables keyed by the display names are filled by static
 * initializers the first time the class is initialized: one gives icon attributes for a name, the
 * other a help ID. Both match keys by exact, case-sensitive string value, so a name must be
 * spelled and cased exactly as its constant, and constants whose text is equal share one entry.
 */
package com.ibm.iaccess.plugins.db.ve;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.plugins.db.sqlperformance.PerformanceConstants;

import java.awt.Color;
import java.util.BitSet;
import java.util.Hashtable;

/**
 * Implementing PerformanceConstants makes that interface's constants members of this class, so
 * callers reach both sets through this one type name; every member declared here is static.
 */
@Copyright("<copyright notice>")
public class VeConstants implements PerformanceConstants {
    
/**
 * Four scale factors in descending order, from full size at index 0 down to half size at index 3;
 * for example, index 2 turns a 100-pixel width into 70 pixels, and each step down shrinks by 15,
 * 15, then 20 percentage points.
 */
public static final double[] ZOOM_LEVELS = {1.0, .85, .70, .50};

    /**
     * Lies below every entry of ZOOM_LEVELS, whose smallest value is .50, so none of the listed
     * levels falls under this value.
     */
    public static final double  ICON_MIN_ZOOM         = .3;
    public static final String  strGifPath            = "";
    /**
     * The base names stored as values in gifFileNames, such as "tablescan", carry no extension;
     * this string holds the extension on its own.
     */
    public static final String  strGifExt             = ".gif";
    /**
     * Icon base name written in the same form as the values in gifFileNames, though it is neither
     * a key nor a value in that table.
     */
    public static final String  VEAPPICON = "veappicon";
    
  // Location of connection point for the arrow

  public static final int  LEFT_ORTN                  = 1;
  /**
   * With LEFT_ORTN above, these number the sides of a node clockwise from the left, 1 through 4;
   * no side uses 0.
   */
  public static final int  TOP_ORTN                   = 2;
  public static final int  RIGHT_ORTN                 = 3;
  public static final int  BOTTOM_ORTN                = 4;
 
  /**
   * From here on each string is both the display text of a query operation, object or expression
   * part and, for most of them, the key used in gifFileNames and helpIDTable; the text, including
   * case and spacing, must match exactly for a lookup to find its entry.
   */
  public static final String  BITMAPMERGE             = "Bitmap Merge";
  public static final String  DELETE                  = "Delete";
  /**
   * All-caps spelling of DELETE; because String comparison is case-sensitive it is a different
   * key, and neither table below has an entry for it or for the other UPPER constants.
   */
  public static final String  UPPERDELETE      = "DELETE";
  /**
   * Has a help ID below but no icon entry in gifFileNames, so gifFileNames.get on this name
   * returns null; the same holds for its parallel form.
   */
  public static final String  DERIVEDFIELDSELECTION   = "Derived Column Selection";
  public static final String  DISTINCT                = "Distinct";
  public static final String  DYNAMICBITMAPCREATE     = "Dynamic Bitmap";
  public static final String  FINALSELECT             = "Final Select";
  public static final String  UPPERFINALSELECT = "FINAL SELECT";
  public static final String  HASHGROUPING            = "Hash Grouping";
  public static final String  HASHJOIN                = "Hash Join";
  public static final String  INDEXGROUPING           = "Index Grouping";
  public static final String  INSERT                  = "Insert";
  public static final String  UPPERINSERT      = "INSERT";
  public static final String  KEYPOSITIONING          = "Index Scan - Key Positioning";      
  public static final String  KEYSELECTION            = "Index Scan - Key Selection";      
  public static final String  NESTEDLOOPJOIN          = "Nested Loop Join";
  /**
   * Each parallel name is a separate constant, not built at run time, yet equals a serial name
   * followed by ", Parallel": EVIINDEX plus ", Parallel" gives exactly this text, and TABLESCAN
   * plus ", Parallel" gives PARALLELTABLESCAN.
   */
  public static final String  PARALLELENCODEDVECTOR   = "Encoded Vector Index, Parallel";      
  public static final String  PARALLELDERIVEDFIELDSELECTION   = "Derived Column Selection, Parallel";      
  public static final String  PARALLELKEYPOSITIONING  = "Index Scan - Key Positioning, Parallel";  
  public static final String  PARALLELKEYSELECTION    = "Index Scan - Key Selection, Parallel"; 
  public static final String  PARALLELSKIPSEQUENTIALSCAN    = "Skip Sequential Table Scan, Parallel";  
  public static final String  PARALLELTABLESCAN       = "Table Scan, Parallel";               
  /**
   * The key "Select" maps to the icon "SubSelect" but to the help ID "select", which DELETE,
   * INSERT and UPDATE share.
   */
  public static final String  SUBSELECT               = "Select";
  public static final String  SKIPSEQUENTIALSCAN      = "Skip Sequential Table Scan";
  public static final String  SORTORDERING            = "Sort";
  public static final String  SUBQUERYMERGE           = "Subquery Merge";
  public static final String  TABLESCAN               = "Table Scan";
  public static final String  TEMPORARYTABLE          = "Temporary Table";
  /**
   * Same text as TEMPINDEX, so both constants name one key; both tables store the same value for
   * that key under either constant.
   */
  public static final String  TEMPORARYINDEXCREATED   = "Temporary Index";
  /**
   * Only the first word is capitalized, unlike most names here, and lookups must use this exact
   * casing.
   */
  public static final String  TEMPORARYRESULTFILECREATED = "Temporary result file created";
  public static final String  UNIONMERGE              = "Union Merge";
  /**
   * Maps to the icon "incomplete" and the help ID "incomplete" in the tables below.
   */
  public static final String  UNKNOWN_ICON            = "Unknown";
  public static final String  UPDATE                  = "Update";
  public static final String  UPPERUPDATE      = "UPDATE";
  public static final String  UDTF                    = "User Defined Table Function";
  
  /**
   * TABLEOBJECT and TABLE both use the "table" icon, but only TABLE has a help ID.
   */
  public static final String  TABLEOBJECT             = "Table Object";  
  public static final String  INDEXOBJECT             = "Index Object";  
  
  /**
   * These five list names all share the "selectionExprs" icon, and none of them has a help ID.
   */
  public static final String  SELECTIONLIST           = "Selection Expression List";  
  public static final String  PREDICATELIST           = "Predicate Expression List";  
  public static final String  ORDERBYLIST             = "Order By Expression List";  
  public static final String  GROUPBYLIST             = "Group By Expression List";  
  public static final String  AGGREGATELIST           = "Aggregate Expression List";  
   
  /**
   * LOGIC, SPECIALLOGIC and DISTINCTKEYRANGE share the "Logic" icon and the "logic" help ID;
   * COMPLICATED has its own icon and help ID.
   */
  public static final String   LOGIC                   = "Logic";
  public static final String   SPECIALLOGIC            = "Special Logic";
  public static final String   DISTINCTKEYRANGE        = "Distinct Key Range"; 
  public static final String   COMPLICATED             = "Complicated";
  
  /**
   * HASHPROBE and SORTEDRESULTPROBE share the "hashprobe" icon and the "hash_table_probe" help ID,
   * which HASHTABLEPROBE also uses.
   */
  public static final String   HASHPROBE              = "Hash Probe";  
  public static final String   SORTEDRESULTPROBE      = "Sorted Result Probe";
  /**
   * RANDOMIO and INDEXRANDOMIO share icons and help IDs with TABLERANDOMPF and INDEXRANDOMPF
   * further down, while SEQUENTIALIO shares its "ClusteredIo" icon with TABLECLUSTEREDPF but has
   * no help ID.
   */
  public static final String   RANDOMIO               = "Random Input/Output";
  public static final String   INDEXRANDOMIO          = "Index Random Input/Output";
  public static final String   SEQUENTIALIO           = "Sequential Input/Output";
  public static final String   DYNAMICBITMAPSCAN      = "Dynamic Bitmap Scan";  
  public static final String   INDEXDISTINCTSCAN      = "Index Distinct Scan";
  public static final String   INDEXDISTINCTPROBE     = "Index Distinct Probe";
  public static final String   BUFFERSCAN             = "Buffer Scan";
  /**
   * Word order matters: "Correlated Temporary Hash Table" here and "Temporary Correlated Hash
   * Table" in CORRELATHASHTABLE are different keys, though both use the "CorrelatTempHashTable"
   * icon; only the latter has a help ID.
   */
  public static final String   CORRELATEDTEMPTABLE    = "Correlated Temporary Table";  
  public static final String   CORRELATEDTEMPHASHTABLE= "Correlated Temporary Hash Table"; 
  //query expressions 
  public static final String   COLUMN                 = "Column";
  /**
   * AGGREGATE ("Aggregate") and AGGREGATION ("Aggregation") are distinct keys with different icons
   * and with help IDs "aggregate1" and "grouping".
   */
  public static final String   AGGREGATE              = "Aggregate";
  public static final String   KEY                    = "Key";
  /**
   * The constant name and its text differ; the key is "Host Variable".
   */
  public static final String   REFVAR                 = "Host Variable";
  public static final String   SPECIALREG             = "Special Register";
  public static final String   LITERAL                = "Literal";
  public static final String   PASTEDFIELD            = "Pasted Field";
  /**
   * Has an icon but no help ID, unlike DATA below.
   */
  public static final String   PREDICATELOGICGENERIC  = "Predicate Logic";
  public static final String   DATA                   = "Data";
  
  /**
   * COLUMNFUNCTION has an icon entry but no help ID.
   */
  public static final String   COLUMNFUNCTION         = "Column Function";
  public static final String   DERIVATIONLOGICGENERIC  = "Derivation Logic";
  public static final String   KEYBUILD               = "Building Key";
  
  /**
   * The comparison and logic names are single camel-case words with no spaces; each of the
   * thirteen operators from EQUALTO through CAST has its own icon, and all of them share the help
   * ID "operators".
   */
  public static final String   EQUALTO                = "EqualTo";
  public static final String   NOTEQUALTO             = "NotEqualTo";
  public static final String   GREATERTHAN            = "GreaterThan";
  public static final String   GREATERTHANOREQUALTO   = "GreaterThanOrEqualTo";
  public static final String   LESSTHAN               = "LessThan";
  public static final String   LESSTHANOREQUALTO      = "LessThanOrEqualTo";
  public static final String   AND                    = "And";
  public static final String   OR                     = "Or";
  
  public static final String   ADD                    = "Add";
  public static final String   SUBTRACT               = "Subtract";
  public static final String   MULTIPLY               = "Multiply";
  public static final String   DIVIDE                 = "Divide";
  /**
   * The key is "Assign", not "Cast", so a lookup by the text "Cast" finds nothing.
   */
  public static final String   CAST                   = "Assign";
  /**
   * EXPRESSIONOBJECT and RELATIONOBJECT share the "GenericObjt" icon and the "generic_obj" help
   * ID.
   */
  public static final String   EXPRESSIONOBJECT       = "Expression Object";
  public static final String   RELATIONOBJECT         = "Relation Object";

  public static final String   CACHE                  = "Cache";
  public static final String   BUFFER                 = "Buffer";
  /**
   * FETCHNROWS and FETCHROW further down share the "FetchRow" icon and the "fetch_n_rows" help ID.
   */
  public static final String   FETCHNROWS             = "Fetch N Rows";
  public static final String   TABLEPROBE             = "Table Probe";
  public static final String   TEMPLIST               = "Temporary List";
  /**
   * Written in capitals, so a lookup must pass it in capitals; its icon is "TempSortList" and its
   * help ID "temp_distinct_sorted_list".
   */
  public static final String   TEMPDISTINCTSORTEDLIST = "TEMPORARY DISTINCT SORTED LIST";
  /**
   * Same text as TEMPSORTLIST below, so both constants name one key in each table, and
   * helpIDTable.get(TEMPSORTEDLIST) returns "temp_sorted_list".
   */
  public static final String   TEMPSORTEDLIST         = "Temporary Sorted List";
  public static final String   TEMPLISTSCAN           = "Temporary List Scan";
  public static final String   TEMPSORTEDLISTSCAN     = "Temporary Sorted List Scan";
  
  public static final String   HASHSCAN               = "Hash Scan";
  public static final String   AGGREGATION            = "Aggregation";
  public static final String   BITMAP                 = "Bitmap";
  public static final String   BITMAPPROBE            = "Bitmap Probe";
  public static final String   BITMAPSCAN             = "Bitmap Scan";
  public static final String   CORRELATHASHTABLEPROBE = "Correlated Hash Table Probe";
  public static final String   CORRELATHASHTABLESCAN  = "Correlated Hash Table Scan";
  public static final String   CORRELATLISTSCAN       = "Correlated List Scan";
  public static final String   TEMPDISTHASHTABLE      = "Temporary Distinct Hash Table";
  public static final String   DISTHASHTABLEPROBE     = "Distinct Hash Table Probe";
  public static final String   DISTHASHTABLESCAN      = "Distinct Hash Table Scan";
  /**
   * EVIINDEX is a prefix of EVIINDEXPROBE and EVIINDEXSCAN, but lookups compare whole strings, so
   * each of the three needs its own entry.
   */
  public static final String   EVIINDEX               = "Encoded Vector Index";
  public static final String   EVIINDEXPROBE          = "Encoded Vector Index Probe";
  public static final String   EVIINDEXSCAN           = "Encoded Vector Index Scan";
  public static final String   TEMPORARYHASHTABLE     = "Temporary Hash Table"; 
  public static final String   HASHTABLEPROBE         = "Hash Table Probe";  
  public static final String   HASHTABLESCAN          = "Hash Table Scan";                                
  public static final String   LOCKROWFORUPDATE       = "Lock Row For Update";
  /**
   * The three radix index names reuse help IDs: "index", then "index_key" as KEYPOSITIONING does,
   * and "index_key_selection" as KEYSELECTION does.
   */
  public static final String   RADINDEX               = "Radix Index";
  public static final String   RADINDEXPROBE          = "Radix Index Probe";
  public static final String   RADINDEXSCAN           = "Radix Index Scan";
  public static final String   RRNLIST                = "Temporary Row Number List";
  public static final String   RRNLISTPROBE           = "Row Number List Probe";
  public static final String   RRNLISTSCAN            = "Row Number List Scan";
  /**
   * Equal in text to TEMPSORTEDLIST above; the put order in gifFileNames decides which icon that
   * shared key ends up with.
   */
  public static final String   TEMPSORTLIST           = "Temporary Sorted List";
  public static final String   SORTLISTPROBE          = "Sorted List Probe";
  public static final String   SORTLISTSCAN           = "Sorted List Scan";
  /**
   * Equal in text to TEMPORARYINDEXCREATED.
   */
  public static final String   TEMPINDEX              = "Temporary Index";
  public static final String   UNSORTEDLISTSCAN       = "Unsorted List Scan";
  public static final String   TABLE                  = "Table";
  /**
   * LISTSCAN and UNSORTEDLISTSCAN share the help ID "list_scan" but use different icons.
   */
  public static final String   LISTSCAN               = "List Scan";
  public static final String   TEMPBITMAP             = "Temporary Bitmap";
  public static final String   TEMPINDEXSCAN          = "Temporary Index Scan";
  public static final String   TEMPINDEXPROBE         = "Temporary Index Probe";
  public static final String   CORRELATHASHTABLE      = "Temporary Correlated Hash Table";
  /**
   * Uses the "UnsortedListScan" icon and the help ID "temp_correlated_list".
   */
  public static final String   CORRELATLIST           = "Temporary Correlated List";
  public static final String   TEMPBUFFER             = "Temporary Buffer";
  public static final String   TABLERANDOMPF          = "Table Random Pre-Fetch";
  public static final String   INDEXRANDOMPF          = "Index Random Pre-Fetch";
  public static final String   TABLECLUSTEREDPF       = "Table Clustered Pre-Fetch";
  /**
   * UNION shares the "unionmerge" icon and the "union" help ID with UNIONMERGE.
   */
  public static final String   UNION                  = "Union";
  
  public static final String FETCHROW                  = "Fetch Row";
  public static final String CACHEPROBE                = "Cache Probe";
  public static final String DEQUEUE                   = "Dequeue";
  public static final String ENQUEUE                   = "Enqueue";
  /**
   * Uses the "tempfile" icon, as TEMPORARYTABLE and TEMPORARYRESULTFILECREATED do, with its own
   * "queue" help ID.
   */
  public static final String QUEUE                     = "Queue";
  /**
   * The three fanout names have icons but no help IDs; the "SingleFanout" icon is also used by
   * ATMOSTONE.
   */
  public static final String LEFTEXCEPTJOINFANOUT      = "Left Exception Join Fanout";
  public static final String LEFTJOINFANOUT            = "Left Join Fanout";
  public static final String RANK                      = "Rank";
  /**
   * Both reduction unions share the help ID "ri_reduction_union" while keeping separate icons.
   */
  public static final String RIREDUCTIONUNION          = "RI Reduction Union";
  public static final String RIREDUCTIONUNION2         = "RI Reduction Union 2";
  public static final String SINGLEFANOUT              = "Single Fanout";
  public static final String UNIONSWITCH               = "Union Switch";
  public static final String ATMOSTONE                 = "At Most One";
  public static final String ATLEASTONE                = "At Least One";
  public static final String IFNONEONE                 = "If None One";
  public static final String EVISYMBOLSCAN             = "EVI Symbol Scan";
  public static final String EVISYMBOLPROBE            = "EVI Symbol Probe";
  /**
   * These two are in capitals and are keyed that way in both tables.
   */
  public static final String MULTIPLEAGGREGATIONS      = "MULTIPLE AGGREGATIONS";
  public static final String VALUESLIST              = "VALUES LIST";
  /**
   * ARRAY_UNNEST has no entry in either table, while UNNEST maps to the icon "tempTableArray" and
   * the help ID "unnest_arrays".
   */
  public static final String ARRAY_UNNEST              = "Array Unnest";
  public static final String UNNEST                    = "UNNEST";
  
  

//Values for different parts of highlighting information.
public static final int ICON_NUM= 1;
/**
 * Together with ICON_NUM above these run 1 through 21 without gaps, counting the held-back values
 * 13, 14, 17, 20 and 21; they share numbers with other code sets in this class such as the
 * highlight type codes, so a value means something only alongside the set it came from.
 */
public static final int ICON_TYP= 2;
public static final int CONTEXT_TYPE= 3;
public static final int CONTEXT_NUMBER= 4;
public static final int FLYO_NUM= 5;
public static final int ARROW_NUM= 6;
public static final int ARROW_FORMAT= 7;
public static final int FORMAT_VALUE= 8;
public static final int DATA_SORTED = 9;
public static final int DATA_TYP= 10;
public static final int COLUM_HDG= 11;
public static final int SUBGRAPH_ID= 12;
//Reserved for future use
public static final int FUTURE_USE1= 13;
public static final int FUTURE_USE2= 14;
/**
 * The output kinds sit between held-back codes: CHAR_OUT and NUMR_OUT take 15 and 16, BYTES_OUT
 * and DBL_BYTE_OUT take 18 and 19.
 */
public static final int CHAR_OUT= 15;
public static final int NUMR_OUT= 16;
//Reserved for future use
public static final int FUTURE_USE3= 17;
public static final int BYTES_OUT= 18;
public static final int DBL_BYTE_OUT= 19;
//Reserved for future use
public static final int FUTURE_USE4= 20;
public static final int FUTURE_USE5= 21;


//Type format of Heading
public static final int TYP_HEADING= 111;


/**
 * Three pale tints, each with at least one channel at the full 255: blue-leaning (215,215,255),
 * yellow-leaning (255,255,190) and red-leaning (255,215,215).
 */
public static final Color HIGHLIGHT_INDEX_ADVISED_COLOR = new Color(215, 215, 255);
public static final Color HIGHLIGHT_EST_EXPENSIVE_ROWS_COLOR = new Color(255, 255, 190);
public static final Color HIGHLIGHT_EST_EXPENSIVE_TIME_COLOR = new Color(255, 215, 215);
/**
 * These reuse the shared AWT named colors instead of building new Color objects.
 */
public static final Color HIGHLIGHT_LPG_COLOR = Color.green;
public static final Color HIGHLIGHT_MQT_COLOR = Color.orange;
/**
 * Darker than the three tints above, with no channel at 255.
 */
public static final Color HIGHLIGHT_ACTUAL_EXPENSIVE_ROWS_COLOR = new Color(204,153,51);
public static final Color HIGHLIGHT_REFRESH_COLOR = Color.cyan;
/**
 * The header background is a light grey at 235 per channel; SELECTED_BACKGROUND at 220 is a step
 * darker, and NORMAL_BACKGROUND is white at 255, so from lightest the three backgrounds run
 * normal, header, selected.
 */
public static final Color HEADER_BACKGROUND = new Color(235 ,235 ,235 );
public static final Color HEADER_FOREGROUND = Color.blue;
public static final Color NORMAL_BACKGROUND = Color.white;
public static final Color NORMAL_FOREGROUND = Color.black;
public static final Color SELECTED_BACKGROUND = new Color( 220 ,220 ,220 );

//Highlight type codes.
public static final int ROW_EXPENSIVE = 1;
/**
 * Together with ROW_EXPENSIVE these run 1 to 7 without gaps, and they share values with the
 * highlighting-data codes above, so the two sets must not be mixed.
 */
public static final int TIME_EXPENSIVE = 2;
public static final int INDEX_ADVISED = 3;
public static final int HEADER = 4;
public static final int LPG_NODE = 5;
public static final int MQT_NODE = 6;
public static final int ACTUAL_ROWS_EXPENSIVE = 7;

//Formats whose values can be changed by a refresh
public static final  BitSet FORMATS_CHANGABLE_BY_REFRESH_BITMASK = new BitSet(32);
/**
 * The 32 given to BitSet is only an initial size, and setting a higher index grows the set; this
 * block runs once, during class initialization, before any code outside the class can read the
 * field.
 */
static
{
    // Only bit 7 is set, so get(7) returns true and get of any other index returns false.
    FORMATS_CHANGABLE_BY_REFRESH_BITMASK.set(7);
}

/**
 * Both IDs begin with the five characters "CPI43" held in MESSAGE_FILTER1, so a startsWith test on
 * that prefix accepts either one, and also any other ID that begins with those characters.
 */
public static final String START_QUERY_MESSAGEID = "CPI434A";
public static final String END_QUERY_MESSAGEID = "CPI434B";
public static final String MESSAGE_FILTER1 = "CPI43";

/**
 * Positions start at 1 and run to STAT_ID at 6; the next value used is 8, which both
 * STAT_ATTRIBUTE_NUM and STAT_NLSS hold.
 */
public static final int STAT_LIB_NAME = 1;
public static final int STAT_TABLE_NAME = 2;
public static final int STAT_COLUMN_NAME = 3;
public static final int STAT_STATUS = 4;
public static final int STAT_IMPORTANCE = 5;
public static final int STAT_ID = 6;
public static final int STAT_ATTRIBUTE_NUM = 8;
public static final int STAT_NLSS = 8;

/**
 * Hashtable throws NullPointerException on a null key or value, so every put below must pass a
 * non-null name and attributes object, and its methods are synchronized.
 */
public static Hashtable<String, VeGifAttributes> gifFileNames;

/**
 * Static initializers run in source order, so this block runs after the BitSet block and before
 * the helpIDTable block; the string keys it uses are compile-time constants and are already set.
 */
static
{
// KEY:    Name of the node.
// VALUE:  Icon attributes (gif file name) used for this node.
    gifFileNames = new Hashtable<String, VeGifAttributes>(250);
    // Exactly five entries pass true as the second argument: BITMAPMERGE, DISTINCT, HASHJOIN,
    // NESTEDLOOPJOIN and SORTORDERING; every other entry passes false.
    gifFileNames.put( BITMAPMERGE, new VeGifAttributes("bitmapmerge", true) );
    // DELETE, FINALSELECT, INSERT and UPDATE all reuse the "select" icon, and many other base
    // names are shared the same way, so a node that needs its own picture needs its own base name
    // here.
    gifFileNames.put( DELETE, new VeGifAttributes("select", false) );
    gifFileNames.put( DISTINCT, new VeGifAttributes("distinct", true) );
    gifFileNames.put( DYNAMICBITMAPCREATE, new VeGifAttributes("dynbitmap", false) );
    gifFileNames.put( EVIINDEX, new VeGifAttributes("encodedvector", false) );
    gifFileNames.put( FINALSELECT, new VeGifAttributes("select", false) );
    gifFileNames.put( HASHGROUPING, new VeGifAttributes("grouping", false) );
    gifFileNames.put( HASHJOIN, new VeGifAttributes("hashjoin", true) );
    gifFileNames.put( INDEXGROUPING, new VeGifAttributes("grouping", false) );
    gifFileNames.put( INSERT, new VeGifAttributes("select", false) );
    gifFileNames.put( KEYPOSITIONING, new VeGifAttributes("keypositioning", false) );
    gifFileNames.put( KEYSELECTION, new VeGifAttributes("keyselection", false) );
    gifFileNames.put( NESTEDLOOPJOIN, new VeGifAttributes("nestedloopjoin", true) );
    gifFileNames.put( PARALLELENCODEDVECTOR, new VeGifAttributes("parencodedvector", false) );
    gifFileNames.put( PARALLELKEYPOSITIONING, new VeGifAttributes("parkeypositioning", false) );
    gifFileNames.put( PARALLELKEYSELECTION, new VeGifAttributes("parkeyselection", false) );
    gifFileNames.put( PARALLELSKIPSEQUENTIALSCAN, new VeGifAttributes("parskipseqscan", false) );
    gifFileNames.put( PARALLELTABLESCAN, new VeGifAttributes("partablescan", false) );
    gifFileNames.put( SUBSELECT, new VeGifAttributes("SubSelect", false) );
    gifFileNames.put( SKIPSEQUENTIALSCAN, new VeGifAttributes("skipseqscan", false) );
    gifFileNames.put( SORTORDERING, new VeGifAttributes("sortordering", true) );
    gifFileNames.put( SUBQUERYMERGE, new VeGifAttributes("subquerymerge", false) );
    gifFileNames.put( TABLESCAN, new VeGifAttributes("tablescan", false) );
    gifFileNames.put( TEMPORARYHASHTABLE, new VeGifAttributes("temphashtable", false) );
    // The key "Temporary Index" is put again under TEMPINDEX with the same "TempIndex" base name,
    // so the later put leaves the entry's content unchanged.
    gifFileNames.put( TEMPORARYINDEXCREATED, new VeGifAttributes("TempIndex", false) );
    gifFileNames.put( TEMPORARYRESULTFILECREATED, new VeGifAttributes("tempfile", false) );
    gifFileNames.put( TEMPORARYTABLE, new VeGifAttributes("tempfile", false) );
    gifFileNames.put( UNIONMERGE, new VeGifAttributes("unionmerge", false) );
    gifFileNames.put( UNKNOWN_ICON, new VeGifAttributes("incomplete", false) );
    gifFileNames.put( UPDATE, new VeGifAttributes("select", false) );
    gifFileNames.put( UDTF, new VeGifAttributes("udtf", false) );
    
    gifFileNames.put( TABLEOBJECT, new VeGifAttributes("table", false) );
    gifFileNames.put( INDEXOBJECT, new VeGifAttributes("index", false) );
      
    
    gifFileNames.put( SELECTIONLIST, new VeGifAttributes("selectionExprs", false) );  
    gifFileNames.put( PREDICATELIST, new VeGifAttributes("selectionExprs", false) );
    gifFileNames.put( ORDERBYLIST, new VeGifAttributes("selectionExprs", false) );
    gifFileNames.put( GROUPBYLIST, new VeGifAttributes("selectionExprs", false) );
    gifFileNames.put( AGGREGATELIST, new VeGifAttributes("selectionExprs", false) ); 
    
    gifFileNames.put( LOGIC, new VeGifAttributes("Logic", false) );
    gifFileNames.put( SPECIALLOGIC, new VeGifAttributes("Logic", false) );
    gifFileNames.put( DISTINCTKEYRANGE, new VeGifAttributes("Logic", false) );
    gifFileNames.put( COMPLICATED, new VeGifAttributes("ComplicatedExprs", false) ); 
    
    gifFileNames.put( HASHPROBE, new VeGifAttributes("hashprobe", false) );
    gifFileNames.put( SORTEDRESULTPROBE, new VeGifAttributes("hashprobe", false) );
    gifFileNames.put( RANDOMIO, new VeGifAttributes("RandomIo", false) );
    gifFileNames.put( INDEXRANDOMIO, new VeGifAttributes("IndexRandomIo", false) );
    gifFileNames.put( SEQUENTIALIO, new VeGifAttributes("ClusteredIo", false) );
    gifFileNames.put( DYNAMICBITMAPSCAN, new VeGifAttributes("DynamicBScan", false) );
    // INDEXDISTINCTSCAN reuses the "keyselection" icon of KEYSELECTION.
    gifFileNames.put( INDEXDISTINCTSCAN, new VeGifAttributes("keyselection", false) );
    gifFileNames.put( INDEXDISTINCTPROBE, new VeGifAttributes("IndexDistProbe", false) );
    gifFileNames.put( BUFFERSCAN, new VeGifAttributes("BufferScan", false) );
    gifFileNames.put( CORRELATEDTEMPTABLE, new VeGifAttributes("CorrelatTempTable", false) );  
    gifFileNames.put( CORRELATEDTEMPHASHTABLE, new VeGifAttributes("CorrelatTempHashTable", false) ); 
    
    gifFileNames.put( COLUMN, new VeGifAttributes("ColumnVar", false) );
    gifFileNames.put( AGGREGATE, new VeGifAttributes("Aggregate", false) );
    gifFileNames.put( KEY, new VeGifAttributes("Key", false) );  
    gifFileNames.put( REFVAR, new VeGifAttributes("RefVar", false) );
    gifFileNames.put( SPECIALREG, new VeGifAttributes("SpecReg", false) );
    gifFileNames.put( LITERAL, new VeGifAttributes("Literal", false) );  
    gifFileNames.put( PASTEDFIELD, new VeGifAttributes("PastedFld", false) );
    gifFileNames.put( PREDICATELOGICGENERIC , new VeGifAttributes("PredicateLogGen", false) );
    gifFileNames.put( DATA, new VeGifAttributes("Data", false) );
    
    gifFileNames.put( COLUMNFUNCTION, new VeGifAttributes("ColumnFunc", false) );
    gifFileNames.put( DERIVATIONLOGICGENERIC , new VeGifAttributes("DeriviationLogGen", false) );
    gifFileNames.put( KEYBUILD, new VeGifAttributes("KeyBuild", false) );  
    
    gifFileNames.put( EQUALTO , new VeGifAttributes("PredicateLogEqual", false) );
    gifFileNames.put( NOTEQUALTO, new VeGifAttributes("PredicateLogBracket", false) );
    gifFileNames.put( GREATERTHAN, new VeGifAttributes("PredicateLogRightBrkt", false) );
    gifFileNames.put( GREATERTHANOREQUALTO, new VeGifAttributes("PredicateLogRtBrktEqual", false) );  
    gifFileNames.put( LESSTHAN, new VeGifAttributes("PredicateLogLeftBrkt", false) );
    gifFileNames.put( LESSTHANOREQUALTO, new VeGifAttributes("PredicateLogLtBrktEqual", false) );
    gifFileNames.put( AND, new VeGifAttributes("PredicateLogAnd", false) );
    gifFileNames.put( OR, new VeGifAttributes("PredicateLogOr", false) );  
    
    gifFileNames.put( ADD, new VeGifAttributes("DeriviationLogPlus", false) );
    gifFileNames.put( SUBTRACT , new VeGifAttributes("DeriviationLogMinus", false) );
    gifFileNames.put( MULTIPLY, new VeGifAttributes("DeriviationLogAst", false) );
    gifFileNames.put( DIVIDE, new VeGifAttributes("DeriviationLogSlash", false) );
    gifFileNames.put( CAST, new VeGifAttributes("DeriviationLogCast", false) );
    gifFileNames.put( EXPRESSIONOBJECT, new VeGifAttributes("GenericObjt", false) );
    gifFileNames.put( RELATIONOBJECT, new VeGifAttributes("GenericObjt", false) );  
    
    gifFileNames.put( CACHE, new VeGifAttributes("Cache", false) );
    gifFileNames.put( BUFFER, new VeGifAttributes("Buffer", false) );
    gifFileNames.put( FETCHNROWS, new VeGifAttributes("FetchRow", false) );
    gifFileNames.put( TABLEPROBE, new VeGifAttributes("TableProbe", false) );
    gifFileNames.put( TEMPLIST, new VeGifAttributes("TempList", false) );

    gifFileNames.put( TEMPDISTINCTSORTEDLIST, new VeGifAttributes("TempSortList", false) );

    // TEMPSORTEDLIST has the same text as TEMPSORTLIST, which is put later in this block under the
    // same key.
    gifFileNames.put( TEMPSORTEDLIST, new VeGifAttributes("SortedAggPth", false) );    
    gifFileNames.put( TEMPLISTSCAN, new VeGifAttributes("TempListScan", false) );  
    gifFileNames.put( TEMPSORTEDLISTSCAN, new VeGifAttributes("TempSortListScan", false) ); 
    
    gifFileNames.put( HASHSCAN, new VeGifAttributes("hashscan", false) );  
    gifFileNames.put( AGGREGATION, new VeGifAttributes("grouping", false) );  
    gifFileNames.put( BITMAP, new VeGifAttributes("Bitmap", false) ); 
    gifFileNames.put( BITMAPPROBE, new VeGifAttributes("BitmapProbe", false) ); 

    gifFileNames.put( BITMAPSCAN, new VeGifAttributes("BitmapScan", false) ); 
    gifFileNames.put( CORRELATHASHTABLEPROBE, new VeGifAttributes("CorrelatHashTableProbe", false) ); 
    gifFileNames.put( CORRELATHASHTABLESCAN, new VeGifAttributes("CorrelatHashTableScan", false) ); 
    gifFileNames.put( CORRELATLISTSCAN, new VeGifAttributes("CorrelatListScan", false) ); 
    gifFileNames.put( TEMPDISTHASHTABLE, new VeGifAttributes("disthashtable", false) ); 
    gifFileNames.put( DISTHASHTABLEPROBE, new VeGifAttributes("disthashtableprobe", false) ); 
    gifFileNames.put( DISTHASHTABLESCAN, new VeGifAttributes("disthashtablescan", false) ); 
    gifFileNames.put( EVIINDEXPROBE, new VeGifAttributes("EVIIndexProbe", false) ); 
    gifFileNames.put( EVIINDEXSCAN, new VeGifAttributes("EVIIndexScan", false) ); 

    gifFileNames.put( FETCHROW, new VeGifAttributes("FetchRow", false) );
    gifFileNames.put( HASHTABLEPROBE, new VeGifAttributes("hashtableprobe", false) ); 
    gifFileNames.put( HASHTABLESCAN, new VeGifAttributes("hashtablescan", false) ); 
    gifFileNames.put( LOCKROWFORUPDATE, new VeGifAttributes("LockRowsUpdate", false) ); 
    gifFileNames.put( RADINDEX, new VeGifAttributes("RadIndex", false) ); 
    gifFileNames.put( RADINDEXPROBE, new VeGifAttributes("RadIndexProbe", false) ); 
    gifFileNames.put( RADINDEXSCAN, new VeGifAttributes("RadIndexScan", false) ); 
    gifFileNames.put( RRNLIST, new VeGifAttributes("RRNList", false) ); 
    gifFileNames.put( RRNLISTPROBE, new VeGifAttributes("RRNListProbe", false) ); 
    gifFileNames.put( RRNLISTSCAN, new VeGifAttributes("RRNListScan", false) ); 
    // Same key as TEMPSORTEDLIST, so Hashtable.put replaces that value: from here on the entry
    // holds "sortlist", and "SortedAggPth" is no longer reachable through either constant.
    gifFileNames.put( TEMPSORTLIST, new VeGifAttributes("sortlist", false) ); 
    gifFileNames.put( SORTLISTPROBE, new VeGifAttributes("sortlistprobe", false) ); 
    gifFileNames.put( SORTLISTSCAN, new VeGifAttributes("sortlistscan", false) ); 
    gifFileNames.put( TEMPINDEX, new VeGifAttributes("TempIndex", false) ); 
    gifFileNames.put( UNSORTEDLISTSCAN, new VeGifAttributes("UnsortedListScan", false) );
    
    gifFileNames.put( TABLE, new VeGifAttributes("table", false) ); 
    
    // LISTSCAN reuses the "TempListScan" icon of TEMPLISTSCAN.
    gifFileNames.put( LISTSCAN, new VeGifAttributes("TempListScan", false) );

    gifFileNames.put( TEMPBITMAP, new VeGifAttributes("Bitmap", false) );
    gifFileNames.put( TEMPINDEXSCAN, new VeGifAttributes("TempIndexScan", false) );
    gifFileNames.put( TEMPINDEXPROBE, new VeGifAttributes("TempIndexProbe", false) );
    
    gifFileNames.put( CORRELATHASHTABLE, new VeGifAttributes("CorrelatTempHashTable", false) );
    // CORRELATLIST reuses the "UnsortedListScan" icon, and TEMPBUFFER the "Buffer" icon of BUFFER.
    gifFileNames.put( CORRELATLIST, new VeGifAttributes("UnsortedListScan", false) ); 
    gifFileNames.put( TEMPBUFFER, new VeGifAttributes("Buffer", false) ); 
    gifFileNames.put( TABLERANDOMPF, new VeGifAttributes("RandomIo", false) ); 
    gifFileNames.put( INDEXRANDOMPF, new VeGifAttributes("IndexRandomIo", false) ); 
    gifFileNames.put( TABLECLUSTEREDPF, new VeGifAttributes("ClusteredIo", false) ); 
    gifFileNames.put( UNION, new VeGifAttributes("unionmerge", false) ); 

    gifFileNames.put( CACHEPROBE, new VeGifAttributes("Cacheprobe", false) ); 
    gifFileNames.put( DEQUEUE, new VeGifAttributes("Dequeue", false) ); 
    gifFileNames.put( ENQUEUE, new VeGifAttributes("Enqueue", false) ); 
    gifFileNames.put( QUEUE, new VeGifAttributes("tempfile", false) ); 
    gifFileNames.put( LEFTEXCEPTJOINFANOUT, new VeGifAttributes("LeftExceptJoinFanout", false) ); 
    gifFileNames.put( LEFTJOINFANOUT, new VeGifAttributes("LeftJoinFanout", false) ); 
    gifFileNames.put( RANK, new VeGifAttributes("Rank", false) ); 
    gifFileNames.put( RIREDUCTIONUNION, new VeGifAttributes("ReducUnion", false) ); 
    gifFileNames.put( RIREDUCTIONUNION2, new VeGifAttributes("ReducUnion2", false) ); 
    gifFileNames.put( SINGLEFANOUT, new VeGifAttributes("SingleFanout", false) ); 
    gifFileNames.put( UNIONSWITCH, new VeGifAttributes("UnionSwitch", false) ); 
    gifFileNames.put( ATMOSTONE, new VeGifAttributes("SingleFanout", false) ); 
    gifFileNames.put( ATLEASTONE, new VeGifAttributes("AtLeastOne", false) ); 
    gifFileNames.put( IFNONEONE, new VeGifAttributes("IfNoneOne", false) ); 
    gifFileNames.put( EVISYMBOLSCAN, new VeGifAttributes("EVISymbolScan", false) ); 
    gifFileNames.put( EVISYMBOLPROBE, new VeGifAttributes("EVISymbolProbe", false) );
    gifFileNames.put( MULTIPLEAGGREGATIONS, new VeGifAttributes("MultAgg", false) );
    gifFileNames.put( VALUESLIST, new VeGifAttributes("ValuesClauseOption", false) );
    gifFileNames.put( UNNEST, new VeGifAttributes("tempTableArray", false) );
    
    
  }
  
  /**
   * Maps a display name to the identifier of its help topic; as with gifFileNames, keys and values
   * must be non-null and matching is exact.
   */
  public static Hashtable<String,String> helpIDTable;
  static
  {
  // KEY:    Name of the node.
  // VALUE:  Help ID used to access the online help for this node.
    helpIDTable = new Hashtable<String,String>(250);
    // Help IDs are often shared: TEMPORARYRESULTFILECREATED, TEMPORARYTABLE and TEMPLIST all map
    // to "temporary_list".
    helpIDTable.put( TEMPORARYRESULTFILECREATED, "temporary_list");
    helpIDTable.put( KEYPOSITIONING,             "index_key");
    helpIDTable.put( TEMPORARYTABLE,             "temporary_list");
    // DYNAMICBITMAPCREATE, BITMAP and TEMPBITMAP all map to "temp_row_number_bitmap".
    helpIDTable.put( DYNAMICBITMAPCREATE,        "temp_row_number_bitmap");
    // DELETE, INSERT, UPDATE and SUBSELECT share "select", while FINALSELECT gets "final" even
    // though it uses the same icon.
    helpIDTable.put( DELETE,                     "select");
    helpIDTable.put( INSERT,                     "select");
    helpIDTable.put( UPDATE,                     "select");
    // HASHGROUPING, INDEXGROUPING and AGGREGATION all map to "grouping".
    helpIDTable.put( HASHGROUPING,               "grouping");
    helpIDTable.put( INDEXGROUPING,              "grouping");
    helpIDTable.put( PARALLELDERIVEDFIELDSELECTION,  "parallel_derived_field");
    helpIDTable.put( DERIVEDFIELDSELECTION,      "derived_field");
    helpIDTable.put( UNKNOWN_ICON,               "incomplete");
    helpIDTable.put( SUBSELECT,                  "select");
    helpIDTable.put( UDTF,                       "udtf");
    helpIDTable.put( FINALSELECT,                "final");
    helpIDTable.put( TABLE,                      "table");
    helpIDTable.put( TABLEPROBE,                 "table_probe");
    helpIDTable.put( TABLESCAN,                  "table_scan");
    helpIDTable.put( KEYSELECTION,               "index_key_selection");
    helpIDTable.put( TEMPORARYHASHTABLE,         "temporary_hash");
    helpIDTable.put( UNIONMERGE,                 "union");
    helpIDTable.put( SUBQUERYMERGE,              "subquery_merge");
    helpIDTable.put( AGGREGATION,                "grouping");
    helpIDTable.put( BITMAPMERGE,                "bitmap_merge");
    helpIDTable.put( HASHJOIN,                   "hash");
    helpIDTable.put( EVIINDEX,                   "encoded_vector");
 
    
    helpIDTable.put( NESTEDLOOPJOIN,                 "nested_loop");
    helpIDTable.put( PARALLELKEYPOSITIONING,         "parallel_index_key");
    helpIDTable.put( PARALLELKEYSELECTION,           "parallel_index_key_selection");
    helpIDTable.put( PARALLELENCODEDVECTOR,          "parallel_encoded_vector");
    helpIDTable.put( PARALLELTABLESCAN,              "parallel_table");
    helpIDTable.put( SKIPSEQUENTIALSCAN,             "skip_sequential_table");
    helpIDTable.put( SORTORDERING,                   "sort");
    // TEMPINDEX puts the same key with the same value further down, so either constant finds
    // "temporary_index".
    helpIDTable.put( TEMPORARYINDEXCREATED,          "temporary_index");
    helpIDTable.put( PARALLELSKIPSEQUENTIALSCAN,     "skip_sequential_parallel_table");
    helpIDTable.put( DISTINCT,                       "distinct");
    helpIDTable.put( EVIINDEXSCAN,                   "encoded_vector_scan");
    helpIDTable.put( EVIINDEXPROBE,                  "encoded_vector_probe");
    helpIDTable.put( HASHTABLEPROBE,                 "hash_table_probe");
    helpIDTable.put( HASHTABLESCAN,                  "hash_table_scan");
    helpIDTable.put( TEMPDISTHASHTABLE,              "temp_distinct_hash_table");
    helpIDTable.put( DISTHASHTABLEPROBE,             "distinct_hash_table_probe");
    helpIDTable.put( DISTHASHTABLESCAN,              "distinct_hash_table_scan");
    // Because TEMPSORTEDLIST has the same text, a lookup with either constant returns this value.
    helpIDTable.put( TEMPSORTLIST,                   "temp_sorted_list");
    helpIDTable.put( SORTLISTPROBE,                  "sorted_list_probe");
    helpIDTable.put( SORTLISTSCAN,                   "sorted_list_scan");
    helpIDTable.put( RRNLIST,                        "temp_row_number_list");
    helpIDTable.put( RRNLISTPROBE,                   "row_number_list_probe");
    helpIDTable.put( RRNLISTSCAN,                    "row_number_list_scan");

    helpIDTable.put( BITMAPPROBE,                    "bitmap_probe");
    helpIDTable.put( BITMAPSCAN,                     "bitmap_scan");


    helpIDTable.put( LISTSCAN,                       "list_scan");
    helpIDTable.put( CORRELATHASHTABLE,              "temp_correlated_hash_table");
    helpIDTable.put( CORRELATHASHTABLEPROBE,         "correlated_hash_table_probe");
    helpIDTable.put( CORRELATHASHTABLESCAN,          "correlated_hash_table_scan");
    helpIDTable.put( CORRELATLIST,                   "temp_correlated_list");
    helpIDTable.put( CORRELATLISTSCAN,               "correlated_list_scan");

    helpIDTable.put( TEMPBUFFER,                     "temp_buffer");
    helpIDTable.put( TABLERANDOMPF,                  "table_random_prefetch");
    helpIDTable.put( INDEXRANDOMPF,                  "index_random_prefetch");
    // RANDOMIO and INDEXRANDOMIO reuse the prefetch help IDs of TABLERANDOMPF and INDEXRANDOMPF.
    helpIDTable.put( RANDOMIO,                       "table_random_prefetch");
    helpIDTable.put( INDEXRANDOMIO,                  "index_random_prefetch");
    helpIDTable.put( TABLECLUSTEREDPF,               "table_clustered_prefetch");
    helpIDTable.put( TEMPINDEXSCAN,                  "temp_index_scan");
    helpIDTable.put( TEMPINDEXPROBE,                 "temp_index_probe");
    helpIDTable.put( UNION,                          "union");

    // FETCHROW and FETCHNROWS share one help ID.
    helpIDTable.put( FETCHROW,                       "fetch_n_rows");
    helpIDTable.put( FETCHNROWS,                     "fetch_n_rows");

    helpIDTable.put( LOCKROWFORUPDATE,               "lock_row");


    // RADINDEXPROBE and RADINDEXSCAN share help IDs with KEYPOSITIONING and KEYSELECTION.
    helpIDTable.put( RADINDEX,                       "index");
    helpIDTable.put( RADINDEXPROBE,                  "index_key");
    helpIDTable.put( RADINDEXSCAN,                   "index_key_selection");


    helpIDTable.put( TEMPLIST,                       "temporary_list");
    helpIDTable.put( BUFFERSCAN,                     "buffer_scan");
    helpIDTable.put( BITMAP,                          "temp_row_number_bitmap");
    helpIDTable.put( LOGIC,                          "logic");
    helpIDTable.put( SPECIALLOGIC,                   "logic");
    helpIDTable.put( DISTINCTKEYRANGE,               "logic");
    // Same key and value as the TEMPORARYINDEXCREATED put above.
    helpIDTable.put( TEMPINDEX,                      "temporary_index");
    helpIDTable.put( UNSORTEDLISTSCAN,               "list_scan");

    helpIDTable.put( TEMPBITMAP,                     "temp_row_number_bitmap");
 
    
    
    helpIDTable.put( QUEUE            , "queue");
    helpIDTable.put( DEQUEUE          , "dequeue");
    helpIDTable.put( ENQUEUE          , "enqueue");
    helpIDTable.put( RANK             , "rank");
    helpIDTable.put( RIREDUCTIONUNION , "ri_reduction_union");
    // Both reduction union names lead to one help ID.
    helpIDTable.put( RIREDUCTIONUNION2, "ri_reduction_union");
    helpIDTable.put( UNIONSWITCH      , "union_switch");
    helpIDTable.put( ATMOSTONE        , "at_most_one");
    helpIDTable.put( ATLEASTONE       , "at_least_one"); 
    helpIDTable.put( IFNONEONE        , "if_none_one");   
   
    helpIDTable.put( EVISYMBOLSCAN       , "evi_symbol_scan");
    helpIDTable.put( EVISYMBOLPROBE      , "evi_symbol_probe");
    
   // All thirteen comparison, logic and arithmetic operators share the single help ID "operators".
   helpIDTable.put(  CAST,           "operators" );        
    helpIDTable.put( NOTEQUALTO,       "operators" );
    helpIDTable.put( EQUALTO,          "operators" );
    helpIDTable.put( GREATERTHAN,      "operators" );
    helpIDTable.put( LESSTHAN,         "operators" );
    helpIDTable.put( GREATERTHANOREQUALTO,    "operators" );
    helpIDTable.put( LESSTHANOREQUALTO,       "operators" );
    helpIDTable.put( ADD,    "operators" );
    helpIDTable.put( SUBTRACT,         "operators" );
    helpIDTable.put( MULTIPLY,         "operators" );
    helpIDTable.put( DIVIDE,           "operators" );
    helpIDTable.put( AND,              "operators" );
    helpIDTable.put( OR,               "operators" );
   
    
    // Expression parts each get their own help ID, except that PREDICATELOGICGENERIC and
    // COLUMNFUNCTION have none.
    helpIDTable.put(   KEY,             "key" );
    helpIDTable.put(   DATA,            "data" );
    helpIDTable.put(   KEYBUILD,        "build_key" );
    helpIDTable.put(   PASTEDFIELD,     "pasted_fld" );    
    helpIDTable.put(   DERIVATIONLOGICGENERIC, "derivation_logic" );
    helpIDTable.put(   REFVAR,          "variable_ref" );
    helpIDTable.put(   LITERAL,         "literal" );
    helpIDTable.put(   SPECIALREG,      "spec_reg" );
    helpIDTable.put(   COLUMN,          "column" );
    // The help ID for "Aggregate" is "aggregate1", separate from the "grouping" ID of AGGREGATION.
    helpIDTable.put(   AGGREGATE,       "aggregate1" );
    
    helpIDTable.put(   CACHE,           "cache" );
    helpIDTable.put(   CACHEPROBE,      "cache_probe" );
    helpIDTable.put(   COMPLICATED,     "complicated_exp" );
    // EXPRESSIONOBJECT and RELATIONOBJECT share "generic_obj".
    helpIDTable.put(   EXPRESSIONOBJECT,"generic_obj" );
    helpIDTable.put(   RELATIONOBJECT,  "generic_obj" );
      
    
    // HASHSCAN reuses the ID of HASHTABLESCAN, and HASHPROBE and SORTEDRESULTPROBE reuse that of
    // HASHTABLEPROBE.
    helpIDTable.put( HASHSCAN    ,"hash_table_scan" );
    helpIDTable.put( HASHPROBE    ,"hash_table_probe" );
    helpIDTable.put( SORTEDRESULTPROBE    ,"hash_table_probe" );
    helpIDTable.put( TEMPDISTINCTSORTEDLIST    ,"temp_distinct_sorted_list" );   
    helpIDTable.put( MULTIPLEAGGREGATIONS    ,"multiple_agg" );   
    helpIDTable.put( VALUESLIST   ,"valuesclause" );
    // Keyed by the capitalized "UNNEST"; ARRAY_UNNEST has no help entry.
    helpIDTable.put( UNNEST   ,"unnest_arrays" );
  }
  
  
}
