package com.ibm.iaccess.ifs;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Exception;
import com.ibm.as400.access.AS400Text;
import com.ibm.as400.access.BinaryConverter;
import com.ibm.as400.access.ProgramCall;
import com.ibm.as400.access.ProgramParameter;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;

import java.beans.PropertyVetoException;
import java.util.Hashtable;

/**
 * Retrieves ASP information
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsIfsQYASPOL100
{
    ///////////////////////////////
    //          CONSTANTS        //
    ///////////////////////////////

    /** Name of the QYASPOL program object. **/
    private final String programName_ = "/QSYS.LIB/QGY.LIB/QYASPOL.PGM";
    /** Length of the receiver variable. **/
    private final int receiverLength_ = 50000;
    /** Length of the list information variable. **/
    private final int listLength_ = 80;
    /** Format name for the ASP information retrieved. **/
    private final String formatName_ = "YASP0100";
   
    //////////////////////////////
    //      PROGRAM PARAMETER   //
    //////////////////////////////

    private final ProgramParameter errorCode_ = new ProgramParameter( BinaryConverter.intToByteArray( 0 ) );

    /** Parameters for QYASPOL. **/
    private final ProgramParameter[] parameters_ =
    {
        // ASP list
        new ProgramParameter( receiverLength_ ),
        // Length of ASP list
        new ProgramParameter( BinaryConverter.intToByteArray( receiverLength_ ) ),
        // List information
        new ProgramParameter( listLength_ ),
        new ProgramParameter( BinaryConverter.intToByteArray( -1 ) ),
        new ProgramParameter( BinaryConverter.intToByteArray( 1 ) ),
        new ProgramParameter(),
        // Format name
        new ProgramParameter(),
        // Error code
        errorCode_,
        new ProgramParameter()
    };

    /** Request handle received from the server. **/
    private byte[] rqsHandle_;
    /** Number of records returned by QYASPOL. */
    private int rcdsReturned_ = 0;
    /** Containing the ASP number / name mapping. */
    private Hashtable<Integer, String> aspHash;

    /**
     * Retrieves a list of ASPs from the server.
     * @param  as400 The AS400 system object representing the server to which the call will be made.
     * @param  useAuxName true to use aux storage name, false otherwise.
     * @return true is returned if the call completed without error;
     * false is returned otherwise.
     */
    public final boolean run( AS400 as400, boolean useAuxName )
    {
        // Calls QYASPOL to list ASPs, fills a number-to-name table, then closes the open list with
        // QGYCLST; returns false on any failure before the close.
        try
        {
            // Create program call object.
            ProgramCall pc = new ProgramCall( as400, programName_, parameters_ );

            // The job CCSID is used for the text converters so names read back in the server's
            // encoding.
            int ccsid = as400.getCcsid();

            // Create AS400Text chars with AS400's ccsid.
            AS400Text as400AS400TextChar10 = new AS400Text( 10, ccsid, as400 );
            AS400Text as400AS400TextChar8  = new AS400Text( 8, ccsid, as400 );
            AS400Text as400AS400TextSint32 = new AS400Text( 4, ccsid, as400 );

            // Input data for parameter 6.
            byte[] receiverHeader = new byte[16];
            // Parameter 6 is a 16-byte block of four 4-byte integers written at offsets 0, 4, 8
            // and 12.
            BinaryConverter.intToByteArray( 16, receiverHeader, 0 );
            BinaryConverter.intToByteArray( 1, receiverHeader, 4 );
            BinaryConverter.intToByteArray( 4, receiverHeader, 8 );
            BinaryConverter.intToByteArray( -1, receiverHeader, 12 );

            // Input data for parameter 9.
            byte[] format = new byte[16];
            // Parameter 9 is a 16-byte block: integers at 0, 4 and 8, a 2-byte short at 12, and
            // single bytes at 14 and 15.
            BinaryConverter.intToByteArray( 1, format, 0 );
            BinaryConverter.intToByteArray( 22, format, 4 );
            BinaryConverter.intToByteArray( 10, format, 8 );
            BinaryConverter.shortToByteArray( (short)6, format, 12 );
            format[14] = (byte)241;
            format[15] = 0;

            // Set the input data.
            try
            {
                // Indexes 5, 6 and 8 must match the positions in parameters_; reordering that
                // array breaks these.
                parameters_[5].setInputData( receiverHeader );
                parameters_[6].setInputData( as400AS400TextChar8.toBytes( formatName_ ) );
                parameters_[8].setInputData( format );
            }
            catch( PropertyVetoException pve )
            {
                AcsLogUtil.logSevere( pve );
                // The input data could not be set, so the program is not run.
                return false;
            }

            // Run the program.
            if( pc.run() != true )
            {
                return false;
            }

            // Get the output data.
            byte[] outData = parameters_[0].getOutputData();

            // Get the output parameters from the output data.
            rcdsReturned_ = BinaryConverter.byteArrayToInt( parameters_[2].getOutputData(), 0 + 4 );
            // Record length from the list information is the stride between entries in the
            // receiver; a mismatched offset misreads every later record.
            int lenRecord = BinaryConverter.byteArrayToInt( parameters_[2].getOutputData(), 0 + 12 );
            rqsHandle_ = new byte[4];
            // The 4-byte request handle at offset 8 is kept so the list can be closed afterwards.
            System.arraycopy( parameters_[2].getOutputData(), 0 + 8, rqsHandle_, 0, 4 );

            // Sized so the records fit under the 0.75 load factor without rehashing, e.g. 6
            // records gives ceil(8.0) = 8.
            int capacity = (int)Math.ceil(rcdsReturned_ / 0.75);
            aspHash = new Hashtable<Integer, String>( capacity, (float) 0.75 );

            // Process data.
            for( int idx = 0; idx < rcdsReturned_; ++idx )
            {
                // Record start offset, e.g. record 2 with a 100-byte record length begins at byte
                // 200.
                int tmpidx = idx * lenRecord;

                // Within a record: ASP number at 0, ASP name at 4, type at 28, aux storage name at
                // 54; names are 10 characters, trimmed.
                int aspId = BinaryConverter.byteArrayToInt( outData, 0 + tmpidx );
                String aspName = ((String)as400AS400TextChar10.toObject( outData, 4 + tmpidx )).trim();
                int type = BinaryConverter.byteArrayToInt( outData, 28 + tmpidx );
                String auxStgName = ((String)as400AS400TextChar10.toObject( outData, 54 + tmpidx )).trim();
                String finalName;
                if( useAuxName )
                {
                    finalName = getName( aspName, type, auxStgName );
                }
                else
                {
                    finalName = aspName;
                }
                // A repeated ASP number overwrites the earlier name.
                aspHash.put(aspId, finalName);
            }
            
            //we must close this call
            try
            {
              // Close runs even after the records are read; a failed close is only logged and run
              // still returns true.
              ProgramParameter[] closeParms = {
                  new ProgramParameter( rqsHandle_),
                  new ProgramParameter( BinaryConverter.intToByteArray( 0 ))};

              ProgramCall closepc = new ProgramCall( as400, "/QSYS.LIB/QGY.LIB/QGYCLST.PGM", closeParms);
              if( closepc.run() != true)
              {
                // Turns a false return into an exception so the server messages reach the log.
                throw new AS400Exception(closepc.getMessageList());
              }
            }
            catch(Exception e)
            {
              AcsLogUtil.logSevere(e);
            }
            
            return true;
        }
        catch( Exception e )
        {
            AcsLogUtil.logSevere( e );
        }

        return false;
    }
    /**
     * Picks the aux storage name for type 3 entries that have one, else the ASP name.
     */
    private  String getName(String name, int type, String auxName)
    {
      String final_name;
      /*
       * For type 3 with a non-empty aux storage name use that name,
       * otherwise use the ASP name.
       */
      if( type == 3   &&
          auxName.length() > 0)
      {
        final_name = auxName;
      }
      else
      {
        final_name = name;
      }

      return final_name;
    }

    /**
     * Returns the hashtable mapping ASP number to ASP names
     * @return hashTable
     */
    public Hashtable<Integer, String> getHash()
    {
        // Null until run has got past reading the list information.
        return aspHash;
    }
}
