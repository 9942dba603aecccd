package com.ibm.iaccess.plugins.db;

/**
 * String constants are SQL type names; char constants are single-character native field type
 * codes, each linked to the SQL types it relates to.
 */
public interface DataTypeConstants
{
	/** SQL data type string */ String BIGINT = "BIGINT";
	/** SQL data type string */ String BINARY = "BINARY";
	/** SQL data type string */ String BLOB = "BLOB";
	/** SQL data type string */ String CHARACTER = "CHARACTER";
	/** SQL data type string */ String CLOB = "CLOB";
	/** SQL data type string */ String DATALINK = "DATALINK";
	/** SQL data type string */ String DATE = "DATE";
	/** SQL data type string */ String DBCLOB = "DBCLOB";
	/** SQL data type string */ String DECFLOAT = "DECFLOAT";
	/** SQL data type string */ String DOUBLE = "DOUBLE";
	/** SQL data type string */ String DECIMAL = "DECIMAL"; // same as NUMERIC
	/** SQL data type string */ String FLOAT = "FLOAT";
	/** SQL data type string */ String GRAPHIC = "GRAPHIC";
	/** SQL data type string */ String INTEGER = "INTEGER";
	/** SQL data type string */ String NUMERIC = "NUMERIC";
	/** SQL data type string */ String REAL = "REAL";
	/** SQL data type string */ String ROWID = "ROWID";
	/** SQL data type string */ String SMALLINT = "SMALLINT";
	/** SQL data type string */ String TIME = "TIME";
	/** SQL data type string */ String TIMESTAMP = "TIMESTAMP";
	/** SQL data type string */ String VARBINARY = "VARBINARY";
	/** SQL data type string */ String VARCHAR = "VARCHAR";
	/** SQL data type string */ String VARGRAPHIC = "VARGRAPHIC";
	/** SQL data type string */ String XML = "XML";

	// Native data type codes
	/** native; see {@link #CHARACTER} */
	char NATIVE_CHARACTER = 'A';
	/** native; see {@link Types#DECIMAL} & {@link Types#NUMERIC} */
	char NATIVE_NUMERIC_BINARY = 'B';
	/** native; see {@link #CHARACTER} */
	char NATIVE_DBCS_EITHER = 'E';
	/** native; see {@link #REAL} & {@link #DOUBLE} */
	char NATIVE_FLOATING_POINT = 'F';
	/** native; see {@link #CHARACTER} */
	char NATIVE_GRAPHIC = 'G';
	/** native; see {@link #CHARACTER} */
	char NATIVE_HEX = 'H';
	/** native; see {@link #CHARACTER} */
	char NATIVE_DBCS_ONLY = 'J';
	/** native; see {@link #CHARACTER} */
	char NATIVE_DATE = 'L';
	/** native; see {@link #CHARACTER} */
	char NATIVE_DBCS_OPEN = 'O';
	/** native; see {@link Types#DECIMAL} */
	char NATIVE_PACKED = 'P';
	/** native; see {@link #CHARACTER} */
	char NATIVE_ZONED = 'S';
	/** native; see {@link #CHARACTER} */
	char NATIVE_TIME = 'T';
	/** native; see {@link #CHARACTER} */
	char NATIVE_TIMESTAMP = 'Z';
	/** native; see {@link Types#LONGVARCHAR}, {@link Types#LONGVARBINARY}, {@link Types#BLOB}, {@link #BLOB} or {@link #CLOB} */
	char NATIVE_LOB = '1';
	/** native; see {@link Types#LONGVARCHAR}, {@link #DBCLOB} or {@link #CLOB} */
	char NATIVE_MIXED_CLOB = '2';
	/** native; see {@link Types#LONGVARCHAR}, {@link #DBCLOB} or {@link #CLOB} */
	char NATIVE_DBCLOB = '3';
	/** native; see {@link #CHARACTER} or {@link #DATALINK} */
	char NATIVE_DATALINK = '4';
	/** native binary character */
	char NATIVE_BINARY_CHARACTER = '5';
	/** native; see {@link #DECFLOAT} */
	char NATIVE_DECFLOAT = '6';
	/** native; see {@link #CHARACTER}, {@link #CLOB} or {@link #DBCLOB} */
	char NATIVE_XML = '7';
}
