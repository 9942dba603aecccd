package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.beans.HOD.intf.PrinterDriverIntf;

import java.util.Hashtable;
import java.util.Properties;

/**
 * Forwards printing to a session-specific driver and tracks its state: INVALID, VALID, OPENED,
 * WRITTEN, CLOSED. writePrinter opens on demand, and opening after a write closes first.
 */
public class MacroPrinterDriver implements PrinterDriverIntf {

   protected PrinterDriverIntf pdWork = null;
   protected ECLSession eclSession = null;

   //
   // Definitions for the most-recent-return-code field
   // Also includes the initial value thereof and the default return code
   //
   static final int MOST_RECENT_RC_DEFAULT = 0;

   //
   // Definitions for the state field:
   //
   static final int STATE_PD_INVALID = 0;
   static final int STATE_PD_VALID = 1;
   static final int STATE_PD_OPENED = 2;
   static final int STATE_PD_WRITTEN = 3;
   static final int STATE_PD_CLOSED = 4;
   static final int STATE_PD_DEFAULT = STATE_PD_INVALID;

   //
   // Definitions for the return codes used by this class.
   //
   static final int RESULT_EXCEPTION = -1;
   static final int RESULT_SUCCEED = 0;
   static final int RESULT_FAIL = 1;
   static final int RESULT_DEFAULT = RESULT_SUCCEED;

   //
   // Fields below define and control the printer driver state.
   //
   protected int state = STATE_PD_INVALID;
   protected int mostRecentResult = RESULT_DEFAULT;

   //
   // Cache definitions 
   //
   protected int mostRecentRC = MOST_RECENT_RC_DEFAULT;

   public MacroPrinterDriver (ECLSession es) {
      // A null session throws NullPointerException before the two-argument constructor runs.
      this (es, es.getProperties() );
   }

   /**
    * Two-argument constructor
    * Create New MacroPrinterDriver methods
    *
    * @param ECLSession
    *
    */
   public MacroPrinterDriver (ECLSession es, Properties pProperties) {

      super();

      try {
         //  For now, the type is always 3270.
         switch (es.getSessionType() ) {

            // There are no other cases, so every session type gets the 3270 driver.
            default:
               Object dpdParm[] = new Object[2];
               Class dpdParmTypes[] = new Class[2];

               dpdParmTypes[0] = ECLSession.class;
               dpdParm[0] = es;
               dpdParmTypes[1] = Properties.class;
               dpdParm[1] = pProperties;

               String className = "com.ibm.eNetwork.beans.HOD.pd3270.PD3270Work";

               // Loaded by class name through reflection. If this fails, pdWork stays null and the
               // catch below leaves the driver INVALID.
               pdWork = (PrinterDriverIntf) 
                  BeanUtil.createInstance (className, dpdParm, dpdParmTypes); 
               // Forwards LU type 2 to the new driver. This is the only place it is set by
               // default.
               setSessionLUType (2);
               //
               //  If things worked up to this point, set the state and write out the
               //  most recent result and return code values as success.
               //
               state = STATE_PD_VALID;
               mostRecentResult = RESULT_SUCCEED;
               mostRecentRC = MOST_RECENT_RC_DEFAULT;
               break;
         }
      } 
      catch (Exception e) {

         System.out.println ("Exception " + e);
         //
         // If an exception get thrown, set the state INVALID and
         // set mostRecent result, as well as the RC, to the default values.
         //
         state = STATE_PD_INVALID;
         // An INVALID driver fails every later write and open. pdWork may be null in this state.
         mostRecentResult = RESULT_EXCEPTION;
         mostRecentRC = MOST_RECENT_RC_DEFAULT;
      }
   }

   /**
    * Set the session type
    *
    * @param session type
    *
    */
   public void setSessionType( String pSessionType){

      if (pdWork != null)
         pdWork.setSessionType (pSessionType);

      return;
   }

   public void setSessionLUType (int pLUType) {

      if (pdWork != null)
         pdWork.setSessionLUType (pLUType);

      return;
   }

   /**
    * Set the properties
    *
    * @param pProperties the properties
    *
    */
   public void setProperties( Properties pProperties){

      if (pdWork != null)
         pdWork.setProperties (pProperties);

      return;
   }
      
   /**
    * Get the properties
    *
    */
   public Properties getProperties() {

      Properties workProperties = null;

      if (pdWork != null)
         workProperties = pdWork.getProperties();

      return workProperties;
   }
      
   public int writePrinter(ECLPS eps,
                           int   start_row,
                           int   start_col,
                           int   num_rows,
                           int   num_cols) throws Exception {

       int ret_class = RESULT_FAIL;
       boolean do_write_operation = false;

       // INVALID always fails. VALID and CLOSED open the printer first. OPENED and WRITTEN write
       // straight away.
       switch ( state )  {

          case STATE_PD_INVALID:

             //
             // Return code is set to fail.  Write flag already false.
             //
             do_write_operation = false;
             ret_class = RESULT_FAIL;
             break;

          case STATE_PD_VALID:
          case STATE_PD_CLOSED:

             // An exception from openPrinter is not caught here and propagates to the caller.
             // mostRecentResult is not updated in that case.
             if( openPrinter() )  {

                //
                // ret_class already success.
                //
                do_write_operation = true;
                ret_class = RESULT_SUCCEED;

             } else {

                //
                // Return code is set to fail.  Write flag already false.
                //
                do_write_operation = false;
                ret_class = RESULT_FAIL;
             }
             break;

          case STATE_PD_OPENED:
          case STATE_PD_WRITTEN:

             do_write_operation = true;
             break;

          default:
             break;
       }

       //
       // If the write flag is true, ret_class will be success.  If an exception
       // occurs, it is caught, and ret_class set.  The RC is mapped back to
       // a success/fail return code.  ret_class is then set to success/fail.
       //
       if ( do_write_operation ) {

          try {

             mostRecentRC =  pdWork.writePrinter   (eps, start_row, start_col,
                                                    num_rows, num_cols);

           // A nonzero return code from the underlying driver fails the call but leaves the state
           // unchanged, so the next write goes straight to the driver again.
           if (mostRecentRC == 0) {

              ret_class = RESULT_SUCCEED;
              state = STATE_PD_WRITTEN;

           } else {

              ret_class = RESULT_FAIL;
           }

          } catch (Exception e) {

             // The state is unchanged after an exception. RESULT_EXCEPTION (-1) is returned, not
             // thrown.
             ret_class = RESULT_EXCEPTION;
             System.out.println ("Exception =" + e);
          }
       }

       //
       // Set the mostRecentResult as ret_class and return it.
       //
       mostRecentResult = ret_class;

       return ret_class;
   }

   
   public int writePrinter(ECLPS eps) throws Exception {

       int ret_class = RESULT_FAIL;
       boolean do_write_operation = false;

       // Only this overload rejects a null presentation space, and it does so before checking the
       // state.
       if (eps == null) {
          throw new NullPointerException();
       }
       switch ( state )  {

          case STATE_PD_INVALID:

             //
             // Return code is set to fail.  Write flag already false.
             //
             do_write_operation = false;
             ret_class = RESULT_FAIL;
             break;

          case STATE_PD_VALID:
          case STATE_PD_CLOSED:

             if( openPrinter() )  {

                //
                // ret_class already success.
                //
                do_write_operation = true;
                ret_class = RESULT_SUCCEED;

             } else {

                //
                // Return code is set to fail.  Write flag already false.
                //
                do_write_operation = false;
                ret_class = RESULT_FAIL;
             }
             break;

          case STATE_PD_OPENED:
          case STATE_PD_WRITTEN:

             do_write_operation = true;
             break;

          default:
             break;
       }

       //
       // If the write flag is true, ret_class will be success.  If an exception
       // occurs, it is caught, and ret_class set.  The RC is mapped back to
       // a success/fail return code.  ret_class is then set to success/fail.
       //
       if ( do_write_operation ) {

          try {

             mostRecentRC =  pdWork.writePrinter   (eps);

           if (mostRecentRC == 0) {

              ret_class = RESULT_SUCCEED;
              state = STATE_PD_WRITTEN;

           } else {

              ret_class = RESULT_FAIL;
           }

          } catch (Exception e) {

             ret_class = RESULT_EXCEPTION;
             System.out.println ("Exception =" + e);
          }
       }

       //
       // Set the mostRecentResult as ret_class and return it.
       //
       mostRecentResult = ret_class;

       return ret_class;
   }

   
   /**
    * Synchronized together with closePrinter, so the check of state and the open happen together.
    * The writePrinter methods are not synchronized.
    */
   public synchronized boolean openPrinter() throws Exception {

      int     ret_class = RESULT_FAIL;
        boolean do_open_operation = false;

      switch ( state ) {

         case STATE_PD_INVALID:

            //
            // Return code is set to fail.  Open flag already false.
            //
            do_open_operation = false;
            ret_class = RESULT_FAIL;
            break;

         case STATE_PD_VALID:

            //
            // No printer is open, open flag set true.
            //
            do_open_operation = true;
            break;

         case STATE_PD_OPENED:

            //
            // Printer already is open, do not open again.  Set open flag false,
            // ret_class is set success.
            //
            do_open_operation = false;
            ret_class = RESULT_SUCCEED;
            break;

         case STATE_PD_WRITTEN:

            //
            // Close any open printer, if that succeeds, open flag set true.
            //
            ret_class = closePrinter();

            if ( ret_class == RESULT_SUCCEED) {

               do_open_operation = true;

            } else {

               do_open_operation = false;
            }
            break;

         case STATE_PD_CLOSED:

            //
            // Open flag set true.
            //
            do_open_operation = true;
            break;

         default:
            break;
      }


        //
        // If the open flag is true, ret_class will be success.  If an exception
        // occurs, it is logged and rethrown.  The RC is mapped back to
        // a success/fail return code.  ret_class is then set to success/fail.
        //
        if ( do_open_operation ) {

            try {

                boolean pdm_open_rc = pdWork.openPrinter();
                if (pdm_open_rc ) {

                    ret_class = RESULT_SUCCEED;
                    state = STATE_PD_OPENED;

                } else {

                    ret_class = RESULT_FAIL;
                }

            } catch (Exception ex) {

                ret_class = RESULT_EXCEPTION;
                System.out.println ("Exception =" + ex);
                // The exception is rethrown before mostRecentResult is set, so that field keeps
                // its earlier value.
                throw ex;
            }
        }


      //
      // Set the mostRecentResult as ret_class and return it.
      //
      mostRecentResult = ret_class;

      // Maps the three-way result to a boolean. RESULT_FAIL and RESULT_EXCEPTION both give false.
      if (ret_class == RESULT_SUCCEED ) {

         return true;

        } else {

          return false;
        }
   }

    //
    // \brief closePrinter();
    //        close any open printer
    //
    // Note: it is not an error to call this method when no printer is open; but the
    //        method is semantically equivalent to No-Op, and does nothing.
    //

   public synchronized int closePrinter() {

        int     ret_class = RESULT_FAIL;
        boolean do_close_operation = false;

      switch ( state ) {

         case STATE_PD_INVALID:

            //
            //  Return code is set to fail.  Close flag already false.
            //
            do_close_operation = false;
            ret_class = RESULT_FAIL;
            break;

         case STATE_PD_VALID:

            //
            // No printer, this is a No-Op, set the return code is set to
            // success.  Close flag is already false.
            //
            do_close_operation = false;
            ret_class = RESULT_SUCCEED;
            break;

         case STATE_PD_OPENED:
         case STATE_PD_WRITTEN:

            //
            //  Open or written, close flag set true.
            //
            do_close_operation = true;
            break;

         case STATE_PD_CLOSED:

            //
            // No printer is open, No-Op, set the ret_class to success.
            // Close flag is already false.
            //
            do_close_operation = false;
            ret_class = RESULT_SUCCEED;
            break;

         default:
            break;
      }

        //
        // If the close flag is true, ret_class will be success.  If an exception
        // occurs, it is caught, and ret_class set.  The RC is mapped back to
        // a success/fail return code.  ret_class is then set to success/fail.
        //
        if ( do_close_operation ) {

            try {

                 mostRecentRC = pdWork.closePrinter();

                if (mostRecentRC == 0) {

                    ret_class = RESULT_SUCCEED;
                    // Only a zero return code moves the driver to CLOSED. Any other code leaves
                    // the state as it was.
                    state = STATE_PD_CLOSED;

                } else {

                    ret_class = RESULT_FAIL;
                }

            } catch (Exception ex) {

               ret_class = RESULT_EXCEPTION;
                System.out.println ("Exception =" + ex);
            }
        }

        //
        // Set the mostRecentResult as ret_class and return it.
        //
        mostRecentResult = ret_class;

        return ret_class;
    }

   public Properties createDefaultPrinterDriverProperties() {

      // When construction failed, pdWork is null and this throws NullPointerException. The same
      // applies to the method below.
      return pdWork.createDefaultPrinterDriverProperties();
      
   }

   public Hashtable createPrinterPropertiesTypesAndDefaults() {

      return pdWork.createPrinterPropertiesTypesAndDefaults();
   }

}
