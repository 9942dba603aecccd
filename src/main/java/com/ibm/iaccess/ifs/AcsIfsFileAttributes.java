/*
 * Queries IFS object attributes (ASP, CCSID and owner) by calling the Qp0lGetAttr procedure of the
 * QP0LLIB2 service program through a ServiceProgramCall. Each public getter checks its cached
 * field and calls getAttributes only when that field is null. getAttributes builds the path-name
 * structure with createPathName, packs the requested attribute IDs and runs the call, re-running
 * it with a bigger receiver if needed. It then walks the returned entries and fills every cache
 * field whose ID appears. refresh only clears the caches, so the next getter queries the server
 * again.
 */
package com.ibm.iaccess.ifs;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Exception;
import com.ibm.as400.access.AS400SecurityException;
import com.ibm.as400.access.BinaryConverter;
import com.ibm.as400.access.CharConverter;
import com.ibm.as400.access.ErrorCompletingRequestException;
import com.ibm.as400.access.ObjectDoesNotExistException;
import com.ibm.as400.access.ProgramParameter;
import com.ibm.as400.access.ServiceProgramCall;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;

import java.io.IOException;

@Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class AcsIfsFileAttributes
{
   /**
    * Constructs an AcsIfsFileAttributes object.
    * The attributes will be retrieved for the specified file. 
    * @param system The system of interest.
    * @param path The file of interest.
    **/
   public AcsIfsFileAttributes(AS400 system, String path)
   {
      // Delegates with link following turned on.
      this(system, path, true);
   }

   /**
    * Constructs an AcsIfsFileAttributes object.
    * The attributes will be retrieved for the specified file. 
    * @param system The system of interest.
    * @param path The file of interest.
    * @param followSymbolicLink Indicates whether the system should follow a symbolic link.
    **/
   public AcsIfsFileAttributes(AS400 system, String path, boolean followSymbolicLink)
   {
      // Both checks run before any field is set, so a constructed object always has a non-null
      // system and path; the path itself is not checked until the first query.
      if (system == null) throw new NullPointerException("system"); //$NON-NLS-1$
      if (path == null) throw new NullPointerException("path"); //$NON-NLS-1$

      system_ = system;
      path_ = path;
      followSymbolicLink_ = followSymbolicLink;
   }

   /**
    * Layout: CCSID at byte 0, path type at 12, byte length at 16, a two-byte delimiter at 20 and
    * the path from 32. The buffer is sized at two bytes per char, so for "/home/a" (7 chars) it is
    * 32 + 14 = 46 bytes and the length field holds 14. Bytes between the fields stay zero.
    */
   private byte[] createPathName() throws IOException
   {
      CharConverter converter = new CharConverter(QP0L_ATTR_CCSID_1200, system_);
      byte [] result = new byte[PDI_PATHNAME_OFFSET + path_.length() * 2];

      // Path name CCSID and type.
      BinaryConverter.intToByteArray(QP0L_ATTR_CCSID_1200, result, PDI_CCSID_OFFSET);
      BinaryConverter.intToByteArray(PDI_PATH_TYPE_CHAR_2BYTE_DELIMITER, result, PDI_PATH_TYPE_OFFSET);

      // Path name length in bytes.
      BinaryConverter.intToByteArray(path_.length() * 2, result, PDI_PATHNAME_LENGTH_OFFSET);

      // Path name delimiter and the path itself.
      converter.stringToByteArray("/", result, PDI_PATHNAME_DELIMITER_OFFSET, 2); //$NON-NLS-1$
      converter.stringToByteArray(path_, result, PDI_PATHNAME_OFFSET);

      return result;
   }

   String objectOwner_ = null;
   /**
    * Asks only for the authority attribute. The owner is cached only when the reply contains it,
    * so a failed query returns null and is retried on the next call.
    */
   public String getObjectOwner() throws AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, ObjectDoesNotExistException
   {
      if (objectOwner_ == null)
      {
         int attributes[] = new int[1];
         attributes[0] = QP0L_ATTR_AUTH;
         getAttributes(attributes);
      }
      return objectOwner_;
   }

   Short asp_ = null;
   /**
    * Requests ASP and CCSID together, so this call also fills ccsid_ and a following getCcsid
    * makes no server call. Returns null if the procedure failed or sent no ASP entry.
    */
   public Short getAsp() throws AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, ObjectDoesNotExistException
   {
      if (asp_ == null)
      {
         int attributes[] = new int[2];
         attributes[0] = QP0L_ATTR_ASP;
         attributes[1] = QP0L_ATTR_CCSID;

         getAttributes(attributes);
      }
      return asp_;
   }

   Integer ccsid_ = null;
   /**
    * Sends the same two-attribute request as getAsp, filling both caches in one call.
    */
   public Integer getCcsid() throws AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, ObjectDoesNotExistException
   {
      if (ccsid_ == null)
      {
         int attributes[] = new int[2];
         attributes[0] = QP0L_ATTR_ASP;
         attributes[1] = QP0L_ATTR_CCSID;
         getAttributes(attributes);
      }
      return ccsid_;
   }

   /**
    * Only clears the three caches; no server call happens until a getter is next used.
    */
   public void refresh() throws AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, ObjectDoesNotExistException
   {
      objectOwner_ = null;
      asp_ = null;
      ccsid_ = null;
   }

   /**
    * If the call cannot run, this throws AS400Exception, while a -1 return from the procedure is
    * only logged and leaves the caches as they were.
    */
   private void getAttributes(int attributes[]) throws AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, ObjectDoesNotExistException
   {
      // Format parameter data for the attribute list.
      int attributesLength = 4;
      int attributeCount = 0;
      if (null != attributes)
      {
         attributeCount = attributes.length;
         // The list is a 4-byte count followed by one 4-byte ID per attribute: for ASP and CCSID
         // that is 12 bytes, and a null array gives a 4-byte list with count 0.
         attributesLength += 4 * attributeCount;
      }

      byte [] inputData = new byte[attributesLength];
      BinaryConverter.intToByteArray(attributeCount, inputData, QP0L_ATTR_COUNT_OFFSET);
      int offset = QP0L_ATTR_COUNT_OFFSET + 4;

      if (null != attributes)
      {
         for (int attribute : attributes) 
         {
            BinaryConverter.intToByteArray(attribute, inputData, offset);
            offset += 4;
         }
      }

      // Initialize parameters with a 2048 byte receiver buffer; it is
      // enlarged below if the API reports that more room is needed.
      int outputBufferLength = QP0L_DEFAULT_OUTPUT_SIZE;
      // The entries follow the procedure's parameter order: path, attribute list, receiver,
      // receiver size, needed size, a second 4-byte output, and the follow-link flag passed as 1
      // or 0. Entries 2, 3 and 4 are used by position below.
      ProgramParameter[] parameters = new ProgramParameter[] 
        {
            new ProgramParameter(ProgramParameter.PASS_BY_REFERENCE, createPathName()),
            new ProgramParameter(ProgramParameter.PASS_BY_REFERENCE, inputData), // Attributes.
            new ProgramParameter(ProgramParameter.PASS_BY_REFERENCE, outputBufferLength), // Receiver variable.
            new ProgramParameter(ProgramParameter.PASS_BY_VALUE, BinaryConverter.intToByteArray(outputBufferLength)), // Size of receiver variable.
            new ProgramParameter(ProgramParameter.PASS_BY_REFERENCE, QP0L_INT_LENGTH), // Buffer size needed.
            new ProgramParameter(ProgramParameter.PASS_BY_REFERENCE, QP0L_INT_LENGTH),
            new ProgramParameter(ProgramParameter.PASS_BY_VALUE, BinaryConverter.intToByteArray(followSymbolicLink_?1:0)) // Follow symbolic link.
        };

      // Service program call object for the Qp0lGetAttr procedure in QP0LLIB2.
      ServiceProgramCall pc = new ServiceProgramCall(system_, QP0LLIB2_SRVPGM, GETATTR, 
                                                     ServiceProgramCall.RETURN_INTEGER, parameters);

      // Run the QP0LLIB2 Qp0lGetAttr() API.
      boolean retrySize = true;
      while (retrySize)
      {
         retrySize = false;

         // A false result means the program call itself did not complete, so the server messages
         // are thrown.
         if (!pc.run()) 
         {
            throw new AS400Exception(pc.getMessageList());
         }

         if (pc.getIntegerReturnValue() == -1)
         {
            // The call to Qp0lGetAttr failed.
            int errno = pc.getErrno();

            AcsLogUtil.logFine("Qp0lGetAttr failed with errno: " + errno); //$NON-NLS-1$
            return;
         }

         // The needed size comes back in parameter 4. If it exceeds the buffer, the receiver and
         // its size parameter are both rebuilt and the call runs again; for example, a reply
         // needing 3000 bytes against 2048 triggers one more run with 3000.
         int variableLength = BinaryConverter.byteArrayToInt(parameters[4].getOutputData(), 0);
         if (outputBufferLength < variableLength)
         {
            // Need to re-send this run with a larger buffer.
            retrySize = true;
            outputBufferLength = variableLength;
            parameters[2] = new ProgramParameter(ProgramParameter.PASS_BY_REFERENCE, outputBufferLength);

            parameters[3] = new ProgramParameter(ProgramParameter.PASS_BY_VALUE, BinaryConverter.intToByteArray(outputBufferLength));
         }
      }
      // Text values such as the owner are decoded with the system's own CCSID, unlike the path,
      // which was encoded with the fixed CCSID in createPathName.
      CharConverter converter = new CharConverter(system_.getCcsid(), system_);
      byte[] data = parameters[2].getOutputData(); // Result list.

      // Process results... Each entry starts with the offset of the next
      // entry; an offset of 0 ends the list.
      int next = -1;
      int dataOffset = 0;
      while(next != QP0L_LAST_ELEMENT) 
      {
         next = BinaryConverter.byteArrayToInt(data, dataOffset);
         // Entries whose size field is 0 carry no value and are skipped; IDs not handled by the
         // switch are ignored.
         if (BinaryConverter.byteArrayToInt(data, dataOffset + QP0L_ATTR_SIZE_OFFSET) != 0)
         {
            switch (BinaryConverter.byteArrayToInt(data, dataOffset + QP0L_ATTR_ID_OFFSET))
            {
               case QP0L_ATTR_ASP:
               {
                  // The ASP is read as 2 bytes at the value offset, the CCSID as 4 bytes, and the
                  // owner as 10 characters with padding trimmed.
                  asp_ = new Short(BinaryConverter.byteArrayToShort(data, dataOffset + QP0L_VALUE_OFFSET));
                  break;
               }

               case QP0L_ATTR_CCSID:
               {
                  ccsid_ = new Integer(BinaryConverter.byteArrayToInt(data, dataOffset + QP0L_VALUE_OFFSET));
                  break;
               }

               case QP0L_ATTR_AUTH:
               {
                  objectOwner_ = converter.byteArrayToString(data, dataOffset + QP0L_VALUE_OFFSET, AC8CS_AUTHORIZATION_LENGTH).trim();
                  break;
               }
            }
         }

         // The next offset is counted from the start of the receiver, not from the current entry;
         // the loop stops after handling the entry whose next offset is 0.
         dataOffset = next;
      }
   }

   private final AS400 system_;
   private final String path_;
   private final boolean followSymbolicLink_;

   private static final String QP0LLIB2_SRVPGM = "/QSYS.LIB/QP0LLIB2.SRVPGM"; //$NON-NLS-1$
   private static final String GETATTR = "Qp0lGetAttr"; //$NON-NLS-1$

   /**
    * Offsets into the path-name structure built by createPathName; the path text starts after a
    * 32-byte header.
    */
   private static final int PDI_CCSID_OFFSET                  = 0;
   private static final int PDI_PATH_TYPE_OFFSET              = 12;
   private static final int PDI_PATHNAME_LENGTH_OFFSET        = 16;
   private static final int PDI_PATHNAME_DELIMITER_OFFSET     = 20;
   private static final int PDI_PATHNAME_OFFSET               = 32;
   private static final int PDI_PATH_TYPE_CHAR_2BYTE_DELIMITER = 2;

   private static final int QP0L_INT_LENGTH                   = 4;

   private static final int QP0L_ATTR_COUNT_OFFSET            = 0;

   /**
    * Offsets inside each returned attribute entry, relative to the start of that entry.
    */
   private static final int QP0L_ATTR_ID_OFFSET               = 4;
   private static final int QP0L_ATTR_SIZE_OFFSET             = 8;
   private static final int QP0L_VALUE_OFFSET                 = 16;

   private static final int QP0L_LAST_ELEMENT                 = 0;

   private static final int QP0L_DEFAULT_OUTPUT_SIZE          = 2048;
   private static final int QP0L_ATTR_CCSID_1200              = 1200;
   
   
   /**
    * Attribute IDs sent in the request and matched against each entry's ID field when the reply is
    * parsed.
    */
   private static final int QP0L_ATTR_ASP                     = 13;
   private static final int QP0L_ATTR_CCSID                   = 27;
   private static final int QP0L_ATTR_AUTH                    = 11;
   private static final int AC8CS_AUTHORIZATION_LENGTH        = 10;
}
