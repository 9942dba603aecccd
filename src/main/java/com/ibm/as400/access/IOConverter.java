/*
 * Provides a chain of converters that turn object-lookup input into database server request fields
 * and turn returned columns back into attribute objects. Each subclass holds one input object,
 * which it reads from and keeps by reference, and one attributes object that it creates itself and
 * fills. The populate methods copy only the input values that are set into a native request or a
 * return-object-information request. The return path calls setFieldByBit once per column, keyed by
 * bit number, to fill the attributes. The static get overloads choose the subclass by the input's
 * static type, and getAnother builds a fresh converter over the same input, so a chain can hold
 * several converters that share one input but each have their own output.
 */
package com.ibm.as400.access;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsStringUtil;

import java.sql.SQLException;

/**
 * Utility class to assist with converting input and data between the SQL domain, and the i5Access domain.
 * Also assists with routing input to, and output from, database server requests.
 *
 */
@Copyright ("Licensed Materials - Property of IBM\n" +
            "5733-XJ1\n" +
            "(C) Copyright IBM Corp. 2012, 2017.\n" +
            "All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
abstract class IOConverter<T extends IOConverter<?>>
{
	// Link to the following converter; null at construction, so a new converter ends the chain
	// until setNext is called.
	private IOConverter<?> next = null;  // Next link in the chain

	// Each subclass maps a bit number to one attributes setter through a switch with no default,
	// so a bit it does not list is ignored without error, and a repeated bit overwrites the
	// earlier value.
	protected abstract void setFieldByBit(int bit, SQLData fd)
		throws SQLException;

	// Writes the input's set values into a native database request; each subclass decides which
	// values are optional and skips those that fail the non-empty check.
	protected abstract void populateNativeDS(DBNativeDatabaseRequestDS ds, ConvTable coder)
		throws DBDataStreamException, SQLException;

	// Writes lookup keys and the return-info bitmap into a return-object-information request,
	// which drives which bits later arrive at setFieldByBit.
	protected abstract void populateReturnDS(DBReturnObjectInformationRequestDS ds, ConvTable coder)
	    throws DBDataStreamException, SQLException;

	// Bitmap placed in the return request by populateReturnDS; some subclasses take it from their
	// input, others return a fixed 0.
	public abstract int getInfoToReturnMask();

	// We use the prototype pattern here. Each instance of a sub-type of
	// IOConverter<T> knows how to create another one just like itself.
	public abstract IOConverter<?> getAnother();


	/**
	 * Accessor.
	 *
	 * @return the next link in the chain.
	 */
	public T getNext()
	{
		// The cast is not checked here; the caller gets whatever converter setNext last stored,
		// typed as T.
		return (T)next;
	}


	/**
	 * Sets the next link in the chain; null breaks the chain.
	 *
	 * @param n
	 */
	public void setNext(IOConverter<?> n)
	{
		// Replaces any earlier link; the converter that was linked before is not told.
		next = n;
	}


	/**
	 * Repository Method.
	 *
	 * @param input the source for the converter.
	 * @return the converter; never null.
	 */
	public static FileConv get(final AS400FileInput input)
	{
		// Overload resolution uses the argument's compile-time type, so the caller must hold the
		// input under its concrete type; every call builds a new converter with empty output.
		return new FileConv(input);
	}


	public static SrcFileConv get(final AS400SrcFileInput input)
	{
		return new SrcFileConv(input);
	}


	public static MbrConv get(final AS400MemberInput input)
	{
		return new MbrConv(input);
	}


	public static LibConv get(final AS400LibraryInput input)
	{
		return new LibConv(input);
	}


	public static FldConv get(final AS400FieldInput input)
	{
		return new FldConv(input);
	}

	public static RcdConv get(final AS400RecordInput input)
	{
		return new RcdConv(input);
	}


	public static CrtFileConv get(final AS400FileCreateInput input)
	{
		return new CrtFileConv(input);
	}


	// Gate used before every optional value below; when it returns false the matching request
	// field is left unset rather than sent empty.
	private static boolean isValidNonEmptyString(String str)
	{
		return AcsStringUtil.isValidNonEmptyString(str);
	}


	/**
	 * Converter for library requests and library attribute(s).
	 */
	@Copyright ("Licensed Materials - Property of IBM\n" +
	            "5733-XJ1\n" +
	            "(C) Copyright IBM Corp. 2012, 2017.\n" +
	            "All Rights Reserved.\n" +
	            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	static class LibConv
		extends IOConverter<LibConv>
	{
		// Held by reference, so later changes to the input object show up in the next populate
		// call.
		private final AS400LibraryInput m_input;
		// Created empty in the constructor and filled in place by setFieldByBit; getOutput hands
		// out this same instance.
		private final AS400LibraryAttributes m_output;

        public LibConv(AS400LibraryInput dbInput)
        {
			m_input = dbInput;
			m_output = new AS400LibraryAttributes();
        }

        protected void setFieldByBit(int bit, SQLData fd)
			throws SQLException
		{
			// Bits 1 to 3 are read as strings; any other bit leaves the output unchanged.
			switch (bit)
			{
			case 1:
				m_output.setLibraryName(fd.getString());
				break;

			case 2:
				m_output.setLibraryOwner(fd.getString());
				break;

			case 3:
				m_output.setLibraryDesc(fd.getString());
				break;
			}
		}


		public AS400LibraryAttributes getOutput()
		{
			return m_output;
		}


		@Override
		public void populateNativeDS(DBNativeDatabaseRequestDS ds, ConvTable coder)
			throws DBDataStreamException, SQLException
		{
			// The name is normalized through NameObject and its SQL form is encoded with coder; a
			// name that fails the check leaves the request without a library name.
			if (isValidNonEmptyString(m_input.getLibraryName()))
				ds.setLibraryName
					(NameObject.normalize(m_input.getLibraryName())
					.getSQLName(), coder);
			}

		@Override
		public void populateReturnDS(DBReturnObjectInformationRequestDS ds, ConvTable coder)
			throws DBDataStreamException, SQLException
			{
			if (isValidNonEmptyString(m_input.getLibraryName()))
				ds.setLibraryName
					(NameObject.normalize(m_input.getLibraryName())
					.getSQLName(), coder);
			// Set after the name so the request carries both the key and the bitmap; the mask is
			// re-read from the input on each call.
			ds.setLibraryReturnInfoBitmap(getInfoToReturnMask());
			}


		public int getInfoToReturnMask()
		{
			return m_input.getInfoToReturnMask();
			}


		public IOConverter<LibConv> getAnother()
		{
			// Resolves to the AS400LibraryInput overload, giving a new LibConv over the same input
			// with empty output and no next link.
			return IOConverter.get(m_input);
		}
	}


	/**
	 * Converter for data file requests and file attribute(s).
	 */
	@Copyright ("Licensed Materials - Property of IBM\n" +
	            "5733-XJ1\n" +
	            "(C) Copyright IBM Corp. 2012, 2017.\n" +
	            "All Rights Reserved.\n" +
	            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	static class FileConv
		extends IOConverter<FileConv>
	{
		private final AS400FileInput m_input;
		private final AS400FileAttributes m_output;

        public FileConv(AS400FileInput dbInput)
        {
			m_input = dbInput;
			m_output = new AS400FileAttributes();
        }

        protected void setFieldByBit(int bit, SQLData fd)
			throws SQLException
		{
			// Bits 1 to 8 are handled; 7 reads an int and 8 raw bytes, the rest strings.
			switch (bit)
			{
				case 1:
				m_output.setLibraryName(fd.getString());
				break;

				case 2:
				m_output.setFileRemarks(fd.getString());
				break;

                case 3:
				m_output.setFileName(fd.getString());
				break;

				case 4:
				m_output.setFileAttrType(fd.getString());
				break;


				case 5:
				m_output.setFileType(fd.getString());
				break;

				case 6:
				m_output.setFileDesc(fd.getString());
				break;

				case 7:
				m_output.setFileColCnt(fd.getInt());
				break;

				case 8:
				m_output.setFileAuthority(fd.getBytes());
				break;
			}
		}


		public AS400FileAttributes getOutput()
		{
			return m_output;
		}


		@Override
		public void populateNativeDS(DBNativeDatabaseRequestDS ds, ConvTable coder)
			throws DBDataStreamException, SQLException
		{
			if (isValidNonEmptyString(m_input.getLibraryName()))
				ds.setLibraryName
					(NameObject.normalize(m_input.getLibraryName())
					.getSQLName(), coder);

			if (isValidNonEmptyString(m_input.getFileName()))
				ds.setFileName
					(NameObject.normalize(m_input.getFileName())
					.getSQLName(), coder);

			// The description goes through the same NameObject normalization as the library and
			// file names before encoding.
			if (isValidNonEmptyString(m_input.getFileDescription()))
				ds.setFileDescription
					(NameObject.normalize(m_input.getFileDescription())
					.getSQLName(), coder);
		}

		@Override
		public void populateReturnDS(DBReturnObjectInformationRequestDS ds, ConvTable coder)
			throws DBDataStreamException, SQLException
			{
			if (isValidNonEmptyString(m_input.getLibraryName()))
				ds.setLibraryName
					(NameObject.normalize(m_input.getLibraryName())
					.getSQLName(), coder);

			if (isValidNonEmptyString(m_input.getFileName()))
				ds.setFileName
					(NameObject.normalize(m_input.getFileName())
					.getSQLName(), coder);
			// Only library and file name are keys here; the description is sent only on the native
			// request.
			ds.setFileReturnInfoBitmap(getInfoToReturnMask());
			}


		public int getInfoToReturnMask()
		{
			return m_input.getInfoToReturnMask();
			}


		public IOConverter<FileConv> getAnother()
		{
			return IOConverter.get(m_input);
		}
	}


	/**
	 * Converter for source physical file requests and file attribute(s).
	 */
	@Copyright ("Licensed Materials - Property of IBM\n" +
	            "5733-XJ1\n" +
	            "(C) Copyright IBM Corp. 2012, 2017.\n" +
	            "All Rights Reserved.\n" +
	            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	static class SrcFileConv
		extends IOConverter<SrcFileConv>
	{
		private final AS400SrcFileInput m_input;
		private final AS400FileAttributes m_output;

        public SrcFileConv(AS400SrcFileInput dbInput)
        {
			m_input = dbInput;
			m_output = new AS400FileAttributes();
        }

        // Same bit layout as FileConv, filling an AS400FileAttributes.
        protected void setFieldByBit(int bit, SQLData fd)
			throws SQLException
		{
			switch (bit)
			{
				case 1:
				m_output.setLibraryName(fd.getString());
				break;

				case 2:
				m_output.setFileRemarks(fd.getString());
				break;

                case 3:
				m_output.setFileName(fd.getString());
				break;

				case 4:
				m_output.setFileAttrType(fd.getString());
				break;


				case 5:
				m_output.setFileType(fd.getString());
				break;

				case 6:
				m_output.setFileDesc(fd.getString());
				break;

				case 7:
				m_output.setFileColCnt(fd.getInt());
				break;

				case 8:
				m_output.setFileAuthority(fd.getBytes());
				break;
			}
		}


		public AS400FileAttributes getOutput()
		{
			return m_output;
		}


		@Override
		public void populateNativeDS(DBNativeDatabaseRequestDS ds, ConvTable coder)
			throws DBDataStreamException, SQLException
		{
			if (isValidNonEmptyString(m_input.getLibraryName()))
				ds.setLibraryName
					(NameObject.normalize(m_input.getLibraryName())
					.getSQLName(), coder);

			if (isValidNonEmptyString(m_input.getFileName()))
				ds.setFileName
					(NameObject.normalize(m_input.getFileName())
					.getSQLName(), coder);

			// The file description is read through getFileDesc on this input type, then normalized
			// like a name.
			if (isValidNonEmptyString(m_input.getFileDesc()))
				ds.setFileDescription
					(NameObject.normalize(m_input.getFileDesc())
					.getSQLName(), coder);

			/* Optional parameters are only sent when they are set. */
			if (isValidNonEmptyString(m_input.getCreatedMemberName()))
				ds.setMemberName
					(NameObject.normalize(m_input.getCreatedMemberName())
					.getSQLName(), coder);

			// The member name and description are each sent only when non-empty, and each is
			// normalized independently.
			if (isValidNonEmptyString(m_input.getCreatedMemberDesc()))
				ds.setMemberDescription
					(NameObject.normalize(m_input.getCreatedMemberDesc())
					.getSQLName(), coder);

			// Authority is added as a raw parameter only when an authority object is present; the
			// byte id, not the object, is what is sent.
			if (null != m_input.getAuth())
				ds.addParameter
					(14344,
					m_input.getAuthorityByteID());

			// A record length is sent only when it is 0 or more: a length of 92 passes the test
			// below, while -1 leaves the request without a record length.
			short recLen = m_input.getRecLen();
			if (-1 < recLen)
				ds.setRecordLength(recLen);

			// Unlike the fields above, the maximum member count is written on every call with no
			// check.
			ds.setMaxNumberOfMembers(m_input.getMaxMbrs());
		}

		@Override
		public void populateReturnDS(DBReturnObjectInformationRequestDS ds, ConvTable coder)
			throws DBDataStreamException, SQLException
			{
			if (isValidNonEmptyString(m_input.getLibraryName()))
				ds.setLibraryName
					(NameObject.normalize(m_input.getLibraryName())
					.getSQLName(), coder);

			if (isValidNonEmptyString(m_input.getFileName()))
				ds.setFileName
					(NameObject.normalize(m_input.getFileName())
					.getSQLName(), coder);
			ds.setFileReturnInfoBitmap(getInfoToReturnMask());
			}


		// A fixed 0 is used whatever the input holds, so the return request from this converter
		// always carries a zero file bitmap.
		public int getInfoToReturnMask()
		{
			return 0;
			}


		public IOConverter<SrcFileConv> getAnother()
		{
			return IOConverter.get(m_input);
		}
	}


	/**
	 * Converter for data file creation requests and file attribute(s).
	 */
	@Copyright ("Licensed Materials - Property of IBM\n" +
	            "5733-XJ1\n" +
	            "(C) Copyright IBM Corp. 2012, 2017.\n" +
	            "All Rights Reserved.\n" +
	            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	static class CrtFileConv
		extends IOConverter<SrcFileConv>
	{
		// Constants used in the file creation ability
		private static final int FILE_COPY_DATA = 241;
		// Both constants feed setCopyBasedFileData below; exactly one of them is sent on each
		// native request.
		private static final int FILE_NO_COPY_DATA = 240;

		private final AS400FileCreateInput m_input;
		private final AS400FileAttributes m_output;

        public CrtFileConv(AS400FileCreateInput dbInput)
        {
			m_input = dbInput;
			m_output = new AS400FileAttributes();
        }

        // Same bit layout as FileConv, filling an AS400FileAttributes.
        protected void setFieldByBit(int bit, SQLData fd)
			throws SQLException
		{
			switch (bit)
			{
				case 1:
				m_output.setLibraryName(fd.getString());
				break;

				case 2:
				m_output.setFileRemarks(fd.getString());
				break;

                case 3:
				m_output.setFileName(fd.getString());
				break;

				case 4:
				m_output.setFileAttrType(fd.getString());
				break;


				case 5:
				m_output.setFileType(fd.getString());
				break;

				case 6:
				m_output.setFileDesc(fd.getString());
				break;

				case 7:
				m_output.setFileColCnt(fd.getInt());
				break;

				case 8:
				m_output.setFileAuthority(fd.getBytes());
				break;
			}
		}


		public AS400FileAttributes getOutput()
		{
			return m_output;
		}


		@Override
		public void populateNativeDS(DBNativeDatabaseRequestDS ds, ConvTable coder)
			throws DBDataStreamException, SQLException
		{
			if (isValidNonEmptyString(m_input.getLibraryName()))
				ds.setLibraryName
					(NameObject.normalize(m_input.getLibraryName())
					.getSQLName(), coder);

			if (isValidNonEmptyString(m_input.getFileName()))
				ds.setFileName
					(NameObject.normalize(m_input.getFileName())
					.getSQLName(), coder);

			if (isValidNonEmptyString(m_input.getFileDesc()))
				ds.setFileDescription
					(NameObject.normalize(m_input.getFileDesc())
					.getSQLName(), coder);

			// The reference library and file are sent as the based-on library and file, each only
			// when non-empty.
			if (isValidNonEmptyString(m_input.getReferenceLibraryName()))
				ds.setBasedLibraryName
					(NameObject.normalize(m_input.getReferenceLibraryName())
					.getSQLName(), coder);

			if (isValidNonEmptyString(m_input.getReferenceFileName()))
				ds.setBasedFileName
					(NameObject.normalize(m_input.getReferenceFileName())
					.getSQLName(), coder);

			// The copy choice is always sent: doCopyData true gives FILE_COPY_DATA, false gives
			// FILE_NO_COPY_DATA.
			if (m_input.doCopyData())
				ds.setCopyBasedFileData(FILE_COPY_DATA);
			else
				ds.setCopyBasedFileData(FILE_NO_COPY_DATA);

			// Same conditional authority parameter as SrcFileConv.
			if (null != m_input.getAuth())
				ds.addParameter
					(14344,
					m_input.getAuthorityByteID());
		}

		@Override
		public void populateReturnDS(DBReturnObjectInformationRequestDS ds, ConvTable coder)
			throws DBDataStreamException, SQLException
			{
			if (isValidNonEmptyString(m_input.getLibraryName()))
				ds.setLibraryName
					(NameObject.normalize(m_input.getLibraryName())
					.getSQLName(), coder);

			if (isValidNonEmptyString(m_input.getFileName()))
				ds.setFileName
					(NameObject.normalize(m_input.getFileName())
					.getSQLName(), coder);
			ds.setFileReturnInfoBitmap(getInfoToReturnMask());
			}


		public int getInfoToReturnMask()
		{
			// A fixed 0, as in SrcFileConv.
			return 0;
			}


		public IOConverter<SrcFileConv> getAnother()
		{
			// Resolves to the AS400FileCreateInput overload, so the copy is a CrtFileConv.
			return IOConverter.get(m_input);
		}
	}


	/**
	 * Converter for member requests and member attribute(s).
	 */
	@Copyright ("Licensed Materials - Property of IBM\n" +
	            "5733-XJ1\n" +
	            "(C) Copyright IBM Corp. 2012, 2017.\n" +
	            "All Rights Reserved.\n" +
	            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	static class MbrConv
		extends IOConverter<MbrConv>
	{
		private final AS400MemberInput m_input;
		private final AS400MemberAttributes m_output;

		// Selects which request fields both populate methods write; false until setOverride is
		// called.
		private boolean m_isOverride = false;


        public MbrConv(AS400MemberInput dbInput)
        {
			m_input = dbInput;
			m_output = new AS400MemberAttributes();
        }

		// Returns this so the flag can be set in the same expression that creates or fetches the
		// converter.
		public MbrConv setOverride(boolean flag)
		{
			m_isOverride = flag;
			return this;
		}

		public boolean isOverride()
		{
			return m_isOverride;
		}

        protected void setFieldByBit(int bit, SQLData fd)
			throws SQLException
		{
			// Bits 1 to 4 are all read as strings.
			switch (bit)
			{
			case 1:
				m_output.setLibraryName(fd.getString());
				break;

            case 2:
				m_output.setFileName(fd.getString());
				break;

            case 3:
				m_output.setMemberName(fd.getString());
				break;

            case 4:
				m_output.setMemberDesc(fd.getString());
				break;
			}
		}


		public AS400MemberAttributes getOutput()
		{
			return m_output;
		}


		@Override
		protected void populateNativeDS(DBNativeDatabaseRequestDS ds, ConvTable coder)
			throws DBDataStreamException, SQLException
			{
			// With override on, the normalized file name is computed once and written to both the
			// file name and the override file name; library and member go only to override fields,
			// and the description is not sent.
			if (m_isOverride)
			{
				if (isValidNonEmptyString(m_input.getFileName()))
				{
					NameObject nO = NameObject.normalize(m_input.getFileName());
					ds.setFileName(nO.getSQLName(), coder);
					ds.setOverrideFileName(nO.getSQLName(), coder);
				}

				if (isValidNonEmptyString(m_input.getLibraryName()))
					ds.setOverrideLibraryName
						(NameObject.normalize(m_input.getLibraryName())
						.getSQLName(), coder);

				if (isValidNonEmptyString(m_input.getMemberName()))
					ds.setOverrideMemberName
						(NameObject.normalize(m_input.getMemberName())
						.getSQLName(), coder);
				}
			else
			{
				if (isValidNonEmptyString(m_input.getLibraryName()))
					ds.setLibraryName
						(NameObject.normalize(m_input.getLibraryName())
						.getSQLName(), coder);

				if (isValidNonEmptyString(m_input.getFileName()))
					ds.setFileName
						(NameObject.normalize(m_input.getFileName())
						.getSQLName(), coder);

				if (isValidNonEmptyString(m_input.getMemberName()))
					ds.setMemberName
						(NameObject.normalize(m_input.getMemberName())
						.getSQLName(), coder);

				// The member description is encoded as given, without the NameObject step used for
				// the names.
				if (isValidNonEmptyString(m_input.getMemberDescription()))
					ds.setMemberDescription
						(m_input.getMemberDescription()
						, coder);
				}
			}


		@Override
		protected void populateReturnDS(DBReturnObjectInformationRequestDS ds, ConvTable coder)
			throws DBDataStreamException, SQLException
			{
			// With override on, only the file name is set: no library, member, bitmap or pattern
			// indicators reach the return request.
			if (m_isOverride)
			{
				if (isValidNonEmptyString(m_input.getFileName()))
					ds.setFileName
						(NameObject.normalize(m_input.getFileName())
						.getSQLName(), coder);
				}
			else
			{
				if (isValidNonEmptyString(m_input.getLibraryName()))
					ds.setLibraryName
						(NameObject.normalize(m_input.getLibraryName())
						.getSQLName(), coder);

				if (isValidNonEmptyString(m_input.getFileName()))
					ds.setFileName
						(NameObject.normalize(m_input.getFileName())
						.getSQLName(), coder);

				if (isValidNonEmptyString(m_input.getMemberName()))
					ds.setMemberName
						(NameObject.normalize(m_input.getMemberName())
						.getSQLName(), coder);

				// Only the non-override path sends the bitmap, so the returned columns for an
				// override request depend on the request without it.
				ds.setMemberReturnInfoBitmap(getInfoToReturnMask());

				// Each pattern indicator is always sent on this path, as 241 when the input flag
				// is true and 240 when false.
				ds.setLibraryNameSearchPatternIndicator
					(m_input.getLibSearchPatternIndicator()
					? 241 : 240);

				ds.setFileNameSearchPatternIndicator
					(m_input.getFileSearchPatternIndicator()
					? 241 : 240);
				}
			}


		public int getInfoToReturnMask()
		{
			return m_input.getInfoToReturnMask();
				}


		public IOConverter<MbrConv> getAnother()
		{
			// Built directly rather than through get; the new converter's override flag starts
			// false, so it must be set again if needed.
			return new MbrConv(m_input);
		}
	}


	/**
	 * Converter for field requests and field attribute(s).
	 */
	@Copyright ("Licensed Materials - Property of IBM\n" +
	            "5733-XJ1\n" +
	            "(C) Copyright IBM Corp. 2012, 2017.\n" +
	            "All Rights Reserved.\n" +
	            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	static class FldConv
		extends IOConverter<FldConv>
	{
		// The two codes are parameter ids and the next two their values, paired in
		// populateReturnDS.
		private static final int FLD_RET_NAME_LENGTH_INDICATOR = 14385;
		private static final int FLD_RET_ORDER_BY_INDICATOR = 14382;
		private static final byte FLD_RET_LONG_NAMES = -15; //1111 0001
		private static final short FLD_RET_ORDER_BY_ODBC = 2;

		private final AS400FieldInput m_input;
		private final AS400FieldAttributes m_output;

        public FldConv(AS400FieldInput dbInput)
        {
			m_input = dbInput;
			m_output = new AS400FieldAttributes();
        }

        protected void setFieldByBit(int bit, SQLData fd)
			throws SQLException
		{
			// Bits 4 and 13 have no case, so columns with those bits are dropped.
			switch (bit)
			{
			case 1:
				m_output.setLibraryName(fd.getString());
				break;

			case 2:
				m_output.setFieldRemarks(fd.getString());
				break;

			case 3:
				m_output.setFileName(fd.getString());
				break;

			case 5:
				m_output.setFieldName(fd.getString());
				break;

			case 6:
				m_output.setFieldDesc(fd.getString());
				break;

			case 7:
				m_output.setFieldType(fd.getString());
				break;

			case 8:
				m_output.setFieldLen(fd.getInt());
				break;

			case 9:
				// Nullability is read as a boolean, the only such column among these converters.
				m_output.setFieldNullable(fd.getBoolean());
				break;

			case 10:
				m_output.setFieldRadix(fd.getInt());
				break;

			case 11:
				m_output.setFieldPrecision(fd.getInt());
				break;

			case 12:
				m_output.setFieldScale(fd.getInt());
				break;

			case 14:
				m_output.setFieldCcsid(fd.getInt());
				break;

			case 15:
				m_output.setFieldPosition(fd.getInt());
				break;
			}
		}


		public AS400FieldAttributes getOutput()
		{
			return m_output;
			}


		@Override
		public void populateNativeDS(DBNativeDatabaseRequestDS ds, ConvTable coder)
			throws DBDataStreamException, SQLException
		{
			if (isValidNonEmptyString(m_input.getLibraryName()))
				ds.setLibraryName
					(NameObject.normalize(m_input.getLibraryName())
					.getSQLName(), coder);

			if (isValidNonEmptyString(m_input.getFileName()))
				ds.setFileName
					(NameObject.normalize(m_input.getFileName())
					.getSQLName(), coder);

			if (isValidNonEmptyString(m_input.getFieldName()))
				ds.setMemberName
					(m_input.getFieldName(), coder);
		}

		@Override
		public void populateReturnDS(DBReturnObjectInformationRequestDS ds, ConvTable coder)
			throws DBDataStreamException, SQLException
		{
			if (isValidNonEmptyString(m_input.getLibraryName()))
				ds.setLibraryName
					(NameObject.normalize(m_input.getLibraryName())
					.getSQLName(), coder);

			if (isValidNonEmptyString(m_input.getFileName()))
				ds.setFileName
					(NameObject.normalize(m_input.getFileName())
					.getSQLName(), coder);

			// The field name is encoded as given, without NameObject normalization, unlike the
			// library and file names.
			if (isValidNonEmptyString(m_input.getFieldName()))
            {
				ds.setFieldName
					(m_input.getFieldName(), coder);
            }

			// After the bitmap, both extra parameters are appended on every call, regardless of
			// input.
			ds.setFieldReturnInfoBitmap(getInfoToReturnMask());
			ds.addParameter(FLD_RET_NAME_LENGTH_INDICATOR, FLD_RET_LONG_NAMES);
			ds.addParameter(FLD_RET_ORDER_BY_INDICATOR, FLD_RET_ORDER_BY_ODBC);
		}


		public int getInfoToReturnMask()
		{
			return m_input.getInfoToReturnMask();
			}


		public IOConverter<FldConv> getAnother()
		{
			return IOConverter.get(m_input);
		}
	}


	/**
	 * Converter for record format requests and record attribute(s).
	 */
	@Copyright ("Licensed Materials - Property of IBM\n" +
	            "5733-XJ1\n" +
	            "(C) Copyright IBM Corp. 2012, 2017.\n" +
	            "All Rights Reserved.\n" +
	            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	static class RcdConv
		extends IOConverter<RcdConv>
	{
		private final AS400RecordInput m_input;
		private final AS400RecordAttributes m_output;

		public RcdConv(AS400RecordInput dbInput)
		{
			m_input = dbInput;
			m_output = new AS400RecordAttributes();
		}

		@Override
		protected void setFieldByBit(int bit, SQLData fd) throws SQLException
			{
			// Bits 1 to 5 are handled; 4 reads an int and the rest strings.
			switch (bit)
			{
			case 1:
				m_output.setLibraryName(fd.getString());
				break;

			case 2:
				m_output.setFileName(fd.getString());
				break;

			case 3:
				m_output.setRecordFormat(fd.getString());
				break;

			case 4:
				m_output.setRecordFormatLength(fd.getInt());
				break;

			case 5:
				m_output.setRecordFormatDescription(fd.getString());
				break;
				}
			}

		public AS400RecordAttributes getOutput()
		{
			return m_output;
		}


		@Override
		public void populateNativeDS(DBNativeDatabaseRequestDS ds, ConvTable coder)
			throws DBDataStreamException, SQLException
		{
			if (isValidNonEmptyString(m_input.getLibraryName()))
				ds.setLibraryName
					(NameObject.normalize(m_input.getLibraryName())
					.getSQLName(), coder);

			if (isValidNonEmptyString(m_input.getFileName()))
				ds.setFileName
					(NameObject.normalize(m_input.getFileName())
					.getSQLName(), coder);
		}

		@Override
		public void populateReturnDS(DBReturnObjectInformationRequestDS ds, ConvTable coder)
			throws DBDataStreamException, SQLException
		{
			if (isValidNonEmptyString(m_input.getLibraryName()))
				ds.setLibraryName
					(NameObject.normalize(m_input.getLibraryName())
					.getSQLName(), coder);

			if (isValidNonEmptyString(m_input.getFileName()))
				ds.setFileName
					(NameObject.normalize(m_input.getFileName())
					.getSQLName(), coder);

			ds.setFieldReturnInfoBitmap(getInfoToReturnMask());
		}


		public int getInfoToReturnMask()
		{
			// Taken from the input on each call, as with the other input-driven converters.
			return m_input.getInfoToReturnMask();
		}


		public IOConverter<RcdConv> getAnother()
		{
			// Resolves to the AS400RecordInput overload, giving a new RcdConv with empty output.
			return IOConverter.get(m_input);
		}
	}

}
