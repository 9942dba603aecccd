/*
 * Adapts WindowsSpooler to OutputStream: each write call passes one byte array to writeSpool, so
 * each call becomes its own spooler page, and close finishes the job.
 */
package com.ibm.eNetwork.ECL.print;

import java.io.IOException;
import java.io.OutputStream;

public class WindowsSpoolerOutputStream extends OutputStream {

        private WindowsSpooler winSpool;

        WindowsSpoolerOutputStream(String printer, String title)
                throws IOException {

            winSpool = new WindowsSpooler(printer, title);
        }

         public void close() throws IOException{

                winSpool.closeSpool();
        }

        public void flush() throws IOException{

                // OutputStream.flush does nothing, so no spooled data is forced out here.
                super.flush();
        }

        public void write(int i) throws IOException{

          byte[] bytes = new byte[1];
          // Only the low 8 bits of i are kept.
          bytes[0] = (byte) i;
          winSpool.writeSpool(bytes);
        }

         public void write(byte b[]) throws IOException {

           winSpool.writeSpool(b);
        }

        public void write(byte b[], int np, int len) throws IOException {

          // The slice is copied into a new array because writeSpool takes a whole array.
          byte[] bytes = new byte[len];
          System.arraycopy(b, np, bytes, 0, len);
          winSpool.writeSpool(bytes);
        }

       
}
