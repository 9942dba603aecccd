/*
 * Holds the attributes of one SQL data type (name, length, precision, scale, timestamp precision,
 * CCSID, encoding, allocation, LOB unit and normalization) and turns them into display strings,
 * validation errors and SQL type text. Callers fill it through the setters, call
 * validateAttributes, which throws with a localized message when a value is out of range, and then
 * call getScript to build the type clause. The encoding method and the length unit are stored
 * either as localized labels from Utils.mri or as literal UTF names, and every branch that reads
 * them compares against those exact strings. Several outputs depend on whether
 * DBEnvironment.atVRMOrHigher(V7R2M0) holds.
 */
package com.ibm.iaccess.plugins.db.objects;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.DataTypeConstants;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.utils.Script;
import com.ibm.iaccess.plugins.db.utils.ScriptOperation;


/**
	Contain the attributes of a data type and build the SQL text for it.
*/
public class DataTypeAttributes implements Constants, DataTypeConstants {
	
	/**
	 * Holds the trimmed type name and is never null. Every method branches on exact,
	 * case-sensitive matches against upper-case names such as "VARCHAR", so an unlisted or
	 * lower-case name falls through to the plain cases.
	 */
	private String m_dataType;
 	private int m_length;
 	private int m_numericPrecision;
 	private int m_numericScale; 	
 	private int m_dateTimePrecision;
 	private int m_CCSID;
 	private int m_allocate;
	/**
	 * Holds either a literal "UTF-8", "UTF-16" or "UCS-2" or a label from Utils.mri.
	 * getDisplayCCSID and getScript match on these exact strings, so any other text matches no
	 * branch and adds no encoding clause.
	 */
	private String m_encodingMethod;
	/**
	 * Holds a unit label that is compared against the Utils.mri bytes, kilobytes, megabytes and
	 * gigabytes text. Only the LOB types read it.
	 */
	private String m_lengthUnit;
 	private boolean m_bIsNormalized;
 	
 	/* Native data type information */
 	private Character m_cNativeDataType;
 	private boolean m_bVariableLength;
 	
	public DataTypeAttributes()	{
		initializeAttributes();
 	}
 	/**
 		Reset the attributes
 	*/
	public void initializeAttributes()	
	{
		// Strings are reset to "" rather than null, so the equals calls throughout the class never
		// meet a null field.
		m_dataType = "";
		m_length = 0;
		m_numericPrecision = 0;
		m_numericScale = 0;
		m_dateTimePrecision = 6; // default for this 7.2 attribute
		m_CCSID = 0;
		m_allocate = 0;
		m_encodingMethod = "";
		m_lengthUnit = "";
		m_bIsNormalized = false;
	}
	/**
	* Set the data type. 
	*/
	public void setDataType(String dataType)	{
		// A null argument becomes "" and surrounding blanks are removed, so " VARCHAR " still
		// matches the "VARCHAR" checks.
		m_dataType = (dataType == null) ? "" : dataType.trim();
	}
	/**
	* Returns a string that represents the
	* data type.
	*/
	public String getDataType()	{
		return m_dataType;
	}
	
	public void setLength(int length)	{
		m_length = length;
	}
	public int getLength()	{
		return m_length;
	}
	public void setNumericPrecision(int numericPrecision)	{
		m_numericPrecision = numericPrecision;
	}
	public int getNumericPrecision()	{
		return m_numericPrecision;
	}
	public void setNumericScale(int numericScale)	{
		m_numericScale = numericScale;
	}
	public int getNumericScale()	{
		return m_numericScale;
	}
	public void setDataTimePrecision(int dateTimePrecision)	{
		m_dateTimePrecision = dateTimePrecision;
	}
	public int getDateTimePrecision()	{
		return m_dateTimePrecision;
	}
	public void setCCSID(int ccsid, DBEnvironment dbEnvironment)	{
		// Also overwrites the encoding method with a label derived from the CCSID, so a different
		// method must be set with setEncodingMethod after this call. For example, 1208 gives
		// "UTF-8", while 37 gives the USE_CCSID label, which getScript writes as "CCSID 37".
		m_CCSID = ccsid;
		switch (m_CCSID) {
			case 13488:
				m_encodingMethod = "UCS-2";
				break;
			case 1208:
				m_encodingMethod = "UTF-8";
				break;
			// A CCSID of zero gets the default label, which adds no encoding clause in getScript
			// and gives an empty result from getDisplayCCSID.
			case 0:
				m_encodingMethod = Utils.mri(AcsMriKeys_db.DATA_TYPE_DEFAULT); // 0: default
				break;
			case 1200:
				m_encodingMethod = "UTF-16";
				break;
		 	case 65535: 
				m_encodingMethod = Utils.mri(AcsMriKeys_db.FOR_BIT_DATA); // bit data
				break;
			default:
				m_encodingMethod = Utils.mri(AcsMriKeys_db.USE_CCSID);
				break;
		}
	}
	public int getCCSID()	{
		return m_CCSID;
	}
	
	public void setAllocate(int allocate)	{
		m_allocate = allocate;
	}	
	public int getAllocate()	{
		return m_allocate;
	}
	public void setEncodingMethod(String encodingMethod)	{
		m_encodingMethod = (encodingMethod == null) ? "" : encodingMethod.trim();
	}
	public String getEncodingMethod()	{
		return m_encodingMethod;
	}
	public void setLengthUnit(String lengthUnit)	{
		m_lengthUnit = (lengthUnit == null) ? "" : lengthUnit.trim();
	}
	public String getLengthUnit()	{
		return m_lengthUnit;
	}
	public void setIsNormalized(boolean bIsNormalized)	{
		m_bIsNormalized = bIsNormalized;
	}
	public boolean isNormalized()	{
		return m_bIsNormalized;
	}
	public void setNativeDataType(Character cNativeDataType)	{
		m_cNativeDataType = cNativeDataType;
	}
	public Character getNativeDataType()	{
		return m_cNativeDataType;
	}
	public void setVariableLength(boolean bVariableLength)	{
		m_bVariableLength = bVariableLength;
	}
	public boolean isVariableLength()	{
		return m_bVariableLength;
	}
	public String getDisplayLength(DBEnvironment dbEnvironment)	{
		// Builds the length text per type family: the plain length for fixed and varying strings,
		// a unit-formatted length for LOBs, "precision,scale" for exact numerics, the precision
		// alone for floating types, and the timestamp precision only at V7R2M0 or higher. Every
		// other type gives "".
		if (m_dataType.equals("BINARY") ||
			m_dataType.equals("VARBINARY") ||
			m_dataType.equals("CHARACTER") ||
			m_dataType.equals("VARCHAR") ||
			m_dataType.equals("GRAPHIC") ||
			m_dataType.equals("VARGRAPHIC") ||
			m_dataType.equals("DATALINK"))	{
			return String.valueOf(getLength());
		}
		if (m_dataType.equals("BLOB") ||
			m_dataType.equals("CLOB") ||
			m_dataType.equals("DBCLOB"))	{
			String lengthUnit = getLengthUnit();
			String multiple = null;
			// A bytes unit, an empty unit or any unrecognized label leaves multiple null, so the
			// bare length is shown.
			if (lengthUnit.equals(Utils.mri(AcsMriKeys_db.BYTES)))	{
				multiple = null;
			}
			else if (lengthUnit.equals(Utils.mri(AcsMriKeys_db.KILOBYTES)))	{
				multiple = Utils.mri(AcsMriKeys_db.LENGTH_FORMAT_KILOBYTES);
			}
			else if (lengthUnit.equals(Utils.mri(AcsMriKeys_db.MEGABYTES)))	{
				multiple = Utils.mri(AcsMriKeys_db.LENGTH_FORMAT_MEGABYTES);
			}
			else if (lengthUnit.equals(Utils.mri(AcsMriKeys_db.GIGABYTES)))	{
				multiple = Utils.mri(AcsMriKeys_db.LENGTH_FORMAT_GIGABYTES);
			}
			if (multiple == null)	{
				return String.valueOf(getLength());
			}
			// multiple is a localized format pattern. For example, length 2 with the megabytes
			// unit passes 2 through String.format with the LENGTH_FORMAT_MEGABYTES text.
			return String.format(multiple, getLength());
		}
		if (m_dataType.equals("SMALLINT") ||
			m_dataType.equals("INTEGER") ||
			m_dataType.equals("BIGINT")) 	{
			// Binary integers show "precision,scale" only when a positive scale is set, so
			// precision 9 with scale 2 gives "9,2"; otherwise the result is empty.
			if (getNumericScale() > 0)	{
				return String.valueOf(getNumericPrecision()) + "," + String.valueOf(getNumericScale());
			}
			return "";		
		}
		if (m_dataType.equals("DECIMAL") ||
			m_dataType.equals("NUMERIC"))	{
			// The scale is always shown here, so DECIMAL with precision 5 and scale 0 gives "5,0".
			return String.valueOf(getNumericPrecision()) + "," + String.valueOf(getNumericScale());
		}
		if (m_dataType.equals("FLOAT") ||		
			m_dataType.equals("DECFLOAT"))	{
			return String.valueOf(getNumericPrecision());
		}	
		if (m_dataType.equals("TIMESTAMP"))	{
			return (dbEnvironment.atVRMOrHigher(Constants.V7R2M0)) ? String.valueOf(getDateTimePrecision()) : "";
		}				
		return "";			
	}
	public String getDisplayCCSID(DBEnvironment dbEnvironment)	{
			
		// Only character, graphic, text LOB, DATALINK and XML types get a CCSID; BLOB, the binary
		// types and all non-character types keep zero and give "".
		int ccsid = 0;
		if (m_dataType.equals("CHARACTER") ||
			m_dataType.equals("VARCHAR") ||
			m_dataType.equals("GRAPHIC") ||
			m_dataType.equals("VARGRAPHIC") ||
			m_dataType.equals("DATALINK") ||
			m_dataType.equals("CLOB") ||
			m_dataType.equals("DBCLOB") ||
			m_dataType.equals("XML"))	{
			if (m_encodingMethod.equals(Utils.mri(AcsMriKeys_db.DATA_TYPE_DEFAULT)))	{
				ccsid = 0;
			}
			else if (m_encodingMethod.equals("UTF-16"))	{
				ccsid = 1200;
			}
			else if (m_encodingMethod.equals("UTF-8"))	{
				ccsid = 1208;			
			}
			else if (m_encodingMethod.equals("UCS-2"))	{
				ccsid = 13488;							
			}
			else if (m_encodingMethod.equals(Utils.mri(AcsMriKeys_db.FOR_BIT_DATA)))	{
				ccsid = 65535;
			}				
			else if (m_encodingMethod.equals(Utils.mri(AcsMriKeys_db.FOR_SBCS_DATA)))	{
				// SBCS and mixed data have no fixed number here, so localized descriptive text is
				// returned instead of a CCSID.
				return Utils.mri(AcsMriKeys_db.DEFAULT_CCSID_FOR_SBCS_DATA);
			}								
			else if (m_encodingMethod.equals(Utils.mri(AcsMriKeys_db.FOR_MIXED_DATA))) 	{
				return Utils.mri(AcsMriKeys_db.DEFAULT_CCSID_FOR_MIXED_DATA);
			}
			else {
				// The USE_CCSID label, or any other text, falls back to the stored CCSID, so 37
				// gives "37".
				ccsid = getCCSID();
			}
		}				
		// A zero result, from the default label or from an unset CCSID, is shown as an empty
		// string.
		return (ccsid == 0) ? "" : String.valueOf(ccsid);			
	}
	
	/**
		Attributes MUST be already set.
		
		Throws an exception with a message if an attribute is not valid.
	*/
	public boolean validateAttributes(DBEnvironment dbEnvironment) throws Exception	{
		// Splits the types into length-based ones, which only need a positive length, and the
		// rest, which are checked by precision or scale. The method never returns false, so true
		// only means nothing was thrown. Types such as INTEGER, DATE or XML pass without any
		// check.
		if (!(m_dataType.equals("CHARACTER") ||
			m_dataType.equals("VARCHAR") ||
			m_dataType.equals("GRAPHIC") ||
			m_dataType.equals("VARGRAPHIC") ||
			m_dataType.equals("DATALINK") ||
			m_dataType.equals("BLOB") ||
			m_dataType.equals("CLOB") ||
			m_dataType.equals("DBCLOB") ||
			m_dataType.equals("BINARY") ||
			m_dataType.equals("VARBINARY")))	{

			if (m_dataType.equals("DECIMAL") ||
				m_dataType.equals("NUMERIC"))	{
				// DECIMAL and NUMERIC accept a precision from 1 to 63 and a scale from 0 up to the
				// precision, so (5,5) passes but (5,6) throws.
				if ( (getNumericPrecision() < 1) ||
					(getNumericPrecision() > 63))	{
					throw new Exception(Utils.mri(AcsMriKeys_db.NUMERIC_PRECISION_NOT_IN_RANGE,
						Integer.valueOf(1),
						Integer.valueOf(63)));
				}
				// scale is only available from decimal and numeric
				if (getNumericScale() < 0 ||
					(getNumericScale() > getNumericPrecision()))	{
					/* Numeric scale must be greater than or equal to zero and less than or equal to the precision. */
					throw new Exception(Utils.mri(AcsMriKeys_db.NUMERIC_SCALE_MUST_BE_LESS_THAN_OR_EQUAL_TO_PRECISION));
				}
			}
			else if (m_dataType.equals("FLOAT")) 	{
				if (getNumericPrecision() < 1 ||
					getNumericPrecision() > 53)	{
					/* Enter a valid float precision between 1 and 53. */
					throw new Exception(Utils.mri(AcsMriKeys_db.NUMERIC_PRECISION_NOT_IN_RANGE,
						Integer.valueOf(1),
						Integer.valueOf(53)));				
				}
			}
			else if (m_dataType.equals("DECFLOAT")) {
				if (getNumericPrecision() != 16  &&
					getNumericPrecision() != 34)	{
					/* DECFLOAT precision must specify either 16 or 34. */
					throw new Exception(Utils.mri(AcsMriKeys_db.DECFLOAT_NUMERIC_PRECISION_NOT_VALID));				
				}
			}
			else if (m_dataType.equals("TIMESTAMP"))	{
				// The timestamp precision is checked only at V7R2M0 or higher; on lower releases
				// any value passes, and getScript leaves the precision out there.
				if (dbEnvironment.atVRMOrHigher(Constants.V7R2M0))	{
					if (getDateTimePrecision() < 0 ||
						getDateTimePrecision() > 12)	{
						/* Timestamp precision must be between 0 and 12. */
						throw new Exception(Utils.mri(AcsMriKeys_db.TIMESTAMP_PRECISION_NOT_IN_RANGE,
							Integer.valueOf(0),
							Integer.valueOf(12)));				
					}
				}
			}
		}
		else	{
			// A zero or negative length throws for every length-based type, whatever LOB unit is
			// set.
			if (getLength() <= 0)	{
				/* Length must be greater than zero. */
				throw new Exception(Utils.mri(AcsMriKeys_db.LENGTH_MUST_BE_GREATER_THAN_ZERO));
			}
		}		
		return true;				
	}
	
	/**
	 * Returns the string representation of a native data type. The native data type
	 * value that is used as input is one of the following:
	 *  1 	BLOB (CCSID 65535) or CLOB
	 *  2	CLOB
	 *  3	DBCLOB
	 *  4	DATALINK
	 *  5   BINARY / VARBINARY
	 *  6   DECFLOAT
	 *  7   XML
	 *  A   CHARACTER / VARCHAR
	 *  B   SMALLINT, INTEGER or BIGINT (by length)
	 *  E   CHARACTER
	 *  F   REAL or DOUBLE (by length)
	 *  G   GRAPHIC / VARGRAPHIC
	 *  H   CHARACTER / VARCHAR
	 *  J   GRAPHIC / VARGRAPHIC
	 *  L	DATE
	 *  O   CHARACTER / VARCHAR
	 *  P   DECIMAL
 	 *  S	NUMERIC
 	 *  T	TIME
 	 *  Z	TIMESTAMP
 	 *
 	 *  Returns null for unknown values.
	 */
	public static String convertNativeDataType(Character cNativeDataType, boolean  bIsVariable, int length, int ccsid)	{
		
		// A null code returns null without logging, while an unknown code is logged at fine level
		// before null is returned.
		if (cNativeDataType == null)	{
			return null;
		}
		
		switch (cNativeDataType.charValue()) {
			case '6':	{
				return "DECFLOAT";

			}
			case '7':	{
				return "XML";
			}
			case '4':	{
				return "DATALINK";
			}
			case '2':	{
				return "CLOB";
			}
			case '1':	{
				// Code '1' covers both LOB kinds: CCSID 65535 gives "BLOB", and any other CCSID
				// gives "CLOB".
				return (ccsid == 65535) ? "BLOB" : "CLOB";
			}
			case '3':	{
				return "DBCLOB";
			}
			case '5':	{
				return (bIsVariable) ? "VARBINARY" : "BINARY";
			}
			case 'A':
 			case 'H':
			case 'O':	{
				// Codes A, H and O are treated alike here and choose by the variable flag alone,
				// while E is always a fixed CHARACTER.
				return (bIsVariable) ? "VARCHAR" : "CHARACTER";
			}
			case 'E':	{
				return "CHARACTER";
			}
			case 'L':	{
				return "DATE";
			}
			case 'T':	{
				return "TIME";
			}
			case 'Z':	{
				return "TIMESTAMP";
			}
			case 'G':
			case 'J':	{
				return (bIsVariable) ? "VARGRAPHIC" : "GRAPHIC";
			}			
			case 'B':	{
				/* INTEGER	*/
				switch (length) {
					case 2:	{
						return "SMALLINT";
					}
					case 4:	{
						return "INTEGER";
					}
					case 8:	{
						return "BIGINT";
					}
					default: {
						AcsLogUtil.logFine("Invalid length passed for binary integer type:" + length);
						return null;
					}					
				}
			}
			case 'F':	{
				// The same byte-width rule picks "REAL" for 4 and "DOUBLE" for 8, but an unmatched
				// width here returns null without logging.
				switch (length) {
					case 4:	{
						return "REAL";
					}
					case 8:	{
						return "DOUBLE";
					}
					default: {
						return null;
					}	
				}
			}
			case 'P':	{
				return "DECIMAL";
			}
			case 'S':	{
				return "NUMERIC";
			}
			default: {
				AcsLogUtil.logFine("Unknown native data type value:" + cNativeDataType);
				return null;
			}
		}
	}
	
	/**
	 * Builds the SQL text for this data type. The context decides whether the
	 * ALLOCATE and NORMALIZED clauses are written.
	*/
	public Script getScript(DBEnvironment dbEnvironment, String context)	{
		
		// A null context becomes "", so the equals checks below can't throw. An empty context
		// matches none of the named contexts, so the ALLOCATE and NORMALIZED clauses remain
		// possible.
		context = (context == null) ? "" : context.trim();
		
		StringBuilder buffer = new StringBuilder(250);
		// Each appended clause ends with a space, so the next clause needs no separator. The
		// finished text therefore has a trailing space, as in "DECIMAL(7, 2) ".
		buffer.append(m_dataType);
		
		if (m_dataType.equals("BINARY") ||
			m_dataType.equals("VARBINARY") ||
			m_dataType.equals("CHARACTER") ||
			m_dataType.equals("VARCHAR") ||
			m_dataType.equals("DATALINK") ||
			m_dataType.equals("GRAPHIC") ||
			m_dataType.equals("VARGRAPHIC"))	{
			buffer.append("(");
			buffer.append(String.valueOf(getLength()));
			buffer.append(")");					
			buffer.append(" ");				
		}	
		else if (m_dataType.equals("DECIMAL") ||
				m_dataType.equals("NUMERIC"))	{
			buffer.append("(");
			buffer.append(String.valueOf(getNumericPrecision()));	
			buffer.append(", ");
			buffer.append(String.valueOf(getNumericScale()));
			buffer.append(")");
			buffer.append(" ");				
		}	
		else if (m_dataType.equals("FLOAT") ||
				 m_dataType.equals("DECFLOAT"))	{
			buffer.append("(");
			buffer.append(String.valueOf(getNumericPrecision()));						
			buffer.append(")");	
			buffer.append(" ");											
		}		
		else if (m_dataType.equals("TIMESTAMP") &&
					dbEnvironment.atVRMOrHigher(Constants.V7R2M0))	{
			buffer.append("(");
			buffer.append(String.valueOf(getDateTimePrecision()));
			buffer.append(")");	
			buffer.append(" ");									
		}
		else if (m_dataType.equals("BLOB") ||
				 m_dataType.equals("CLOB") ||
				 m_dataType.equals("DBCLOB"))	{
			buffer.append("(");
			buffer.append(String.valueOf(getLength()));
			// append the unit of measure which is specified as K, M, or G
			String lengthUnit = getLengthUnit();
			// The bytes unit, or an unrecognized one, adds no suffix, so length 2 gives "CLOB(2) "
			// in bytes but "CLOB(2M) " with the megabytes unit.
			if (lengthUnit.equals(Utils.mri(AcsMriKeys_db.KILOBYTES)))	{
				buffer.append("K");
			}
			else if (lengthUnit.equals(Utils.mri(AcsMriKeys_db.MEGABYTES)))	{
				buffer.append("M");
			}
			else if (lengthUnit.equals(Utils.mri(AcsMriKeys_db.GIGABYTES)))	{
				buffer.append("G");
			}						
			buffer.append(")");
			buffer.append(" ");
		}
		else	{
			buffer.append(" ");
		}
		// ALLOCATE is written only outside the four listed contexts, only for varying-length,
		// DATALINK, LOB and XML types, and only when the allocation is positive, as in
		// "VARCHAR(50) ALLOCATE (10) ".
		if (!context.equals("GLOBALVARIABLE") &&
			!context.equals("PARAMETER") &&
			!context.equals("FU") &&
			!context.equals("PARAMETER_XML_CAST_DATA")) {
			if (m_dataType.equals("VARBINARY") ||
				m_dataType.equals("VARCHAR") ||
				m_dataType.equals("VARGRAPHIC") ||
				m_dataType.equals("DATALINK") ||
				m_dataType.equals("BLOB") ||
				m_dataType.equals("CLOB") ||
				m_dataType.equals("DBCLOB") ||												
				m_dataType.equals("XML")) {
				if (getAllocate() > 0) {
					buffer.append("ALLOCATE");
					buffer.append(" ");
					buffer.append("(");
					buffer.append(String.valueOf(getAllocate()));
					buffer.append(")");	
					buffer.append(" ");																									
				}
			}
		}
		// XML gets an encoding clause except in the PARAMETER context. The default label and any
		// unlisted method add nothing.
		if (m_dataType.equals("CHARACTER") ||
			m_dataType.equals("VARCHAR") ||
			m_dataType.equals("GRAPHIC") ||
			m_dataType.equals("VARGRAPHIC") ||
			m_dataType.equals("CLOB") ||
			m_dataType.equals("DBCLOB") ||
			m_dataType.equals("DATALINK") ||																	
			(m_dataType.equals("XML") && 
			 !context.equals("PARAMETER")))	{	
			// Checked first: a CCSID given to setCCSID that has no named encoding writes its own
			// number, as in "CCSID 37 ".
			if (getEncodingMethod().equals(Utils.mri(AcsMriKeys_db.USE_CCSID)))	{
				buffer.append("CCSID");
				buffer.append(" ");				
				buffer.append(String.valueOf(getCCSID()));
				buffer.append(" ");
			}
			else if (getEncodingMethod().equals(Utils.mri(AcsMriKeys_db.FOR_BIT_DATA)))	{
				buffer.append("FOR BIT DATA");
				buffer.append(" ");
			}
			else if (getEncodingMethod().equals(Utils.mri(AcsMriKeys_db.FOR_SBCS_DATA)))	{
				buffer.append("FOR SBCS DATA");
				buffer.append(" ");
			}
			else if (getEncodingMethod().equals(Utils.mri(AcsMriKeys_db.FOR_MIXED_DATA))) {
				buffer.append("FOR MIXED DATA");
				buffer.append(" ");				
			}
			else if (getEncodingMethod().equals("UTF-16"))	{
				buffer.append("CCSID");
				buffer.append(" ");
				buffer.append(String.valueOf(1200));
				buffer.append(" ");
				// NORMALIZED or NOT NORMALIZED follows only the UTF-16 and UTF-8 CCSIDs, and is
				// left out for GLOBALVARIABLE, PARAMETER and PARAMETER_XML_CAST_DATA. Traced
				// example: VARCHAR, length 50, allocate 10, UTF-8, not normalized and an empty
				// context give "VARCHAR(50) ALLOCATE (10) CCSID 1208 NOT NORMALIZED ".
				if (!context.equals("GLOBALVARIABLE") &&
					!context.equals("PARAMETER") &&
					!context.equals("PARAMETER_XML_CAST_DATA"))	{					
					buffer.append((isNormalized()) ? "NORMALIZED" : "NOT NORMALIZED");
					buffer.append(" ");
				}
			}
			else if (getEncodingMethod().equals("UTF-8"))	{
				buffer.append("CCSID");
				buffer.append(" ");
				buffer.append(String.valueOf(1208));
				buffer.append(" ");
				if (!context.equals("GLOBALVARIABLE") &&
					!context.equals("PARAMETER") &&
					!context.equals("PARAMETER_XML_CAST_DATA"))	{					
					buffer.append((isNormalized()) ? "NORMALIZED" : "NOT NORMALIZED");
					buffer.append(" ");
				}				
			}
			else if (getEncodingMethod().equals("UCS-2"))	{
				buffer.append("CCSID");
				buffer.append(" ");
				buffer.append(String.valueOf(13488));
				buffer.append(" ");
			}
		}	
		return new Script(new ScriptOperation(0,			
											  0,
											  buffer.toString(),
											  false,
									  		  "",
									  		  dbEnvironment));			
	}
	public DataTypeAttributes clone(DBEnvironment dbEnvironment)	{
		// Copies through the setters, so strings are trimmed again. setCCSID runs before
		// setEncodingMethod because it overwrites the encoding method, and the later call restores
		// the source's own value.
		DataTypeAttributes clone = new DataTypeAttributes();
		clone.setDataType(m_dataType);
		clone.setLength(m_length);
		clone.setNumericPrecision(m_numericPrecision);
		clone.setNumericScale(m_numericScale);
		clone.setDataTimePrecision(m_dateTimePrecision);		
		clone.setCCSID(m_CCSID, dbEnvironment);
		clone.setAllocate(m_allocate);
		clone.setEncodingMethod(m_encodingMethod);
		clone.setLengthUnit(m_lengthUnit);
		clone.setIsNormalized(m_bIsNormalized);
		return clone;
	}	
	public boolean equals(DataTypeAttributes instanceOfSelf)	{
		// Compares every attribute field plus the variable-length flag, but not the native type
		// code, and the strings must match exactly. The parameter type is DataTypeAttributes, not
		// Object, so this method is chosen only when the argument's static type is
		// DataTypeAttributes. A null argument throws NullPointerException.
		return
			(getDataType().equals(instanceOfSelf.getDataType()) &&
			getLength() == instanceOfSelf.getLength() && 
			getNumericPrecision() == instanceOfSelf.getNumericPrecision() && 
			getNumericScale() == instanceOfSelf.getNumericScale() && 
			getDateTimePrecision() == instanceOfSelf.getDateTimePrecision() && 			
			getCCSID() == instanceOfSelf.getCCSID() && 
			getAllocate() == instanceOfSelf.getAllocate() && 
			getEncodingMethod().equals(instanceOfSelf.getEncodingMethod()) && 
			getLengthUnit().equals(instanceOfSelf.getLengthUnit()) && 
			isNormalized() == instanceOfSelf.isNormalized() &&
			isVariableLength() == instanceOfSelf.isVariableLength());
	}
}
