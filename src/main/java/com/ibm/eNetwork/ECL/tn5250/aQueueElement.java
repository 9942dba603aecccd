/*
 * Marks the slice buffer[start, start + length) of an array it references without copying.
 */
package com.ibm.eNetwork.ECL.tn5250;

/**
 * A piece of NVT output queued by NVT5250 until the 5250 record around it is built.
 */
class aQueueElement
{
   short[] buffer;
   int start;
   int length;

   aQueueElement(short[] buffer, int start, int length)
   {
      this.buffer = buffer;
      this.start = start;
      this.length = length;
   }
}
