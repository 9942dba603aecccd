/*
 * Packs several enum-described fields into one int. Each enum constant gives its width, and
 * getFields lists all fields starting from the lowest bits. A field's shift is the sum of the
 * widths before it, and its mask covers exactly its own bits. Reads and writes mask and shift
 * m_bits, and fillByteBuffer writes the whole value at the buffer's size.
 */
package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsBitField<T extends Enum<T> & AcsBitField.AcsBitFieldInterface> implements AcsConstants
{
   @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
   public interface AcsBitFieldInterface extends AcsConstants
   {
      int getWidth();

      /**
       * @return all fields of the bit field, in order starting with the lowest bits
       */
      AcsBitFieldInterface[] getFields();
   }

   /**
    * Holds every field at once; bits not covered by any field are kept untouched by setField.
    */
   private int m_bits;
   
   private static final String ZEROPAD = "00000000000000000000000000000000";

   public AcsBitField()
   {
      m_bits = 0;
   }

   public AcsBitField(int bits)
   {
      m_bits = bits;
   }

   public int getField(T field)
   {
      // The mask isolates the field before the unsigned shift; with shift 3, width 2 and m_bits
      // 0b11010, the result is 0b11 = 3.
      return (m_bits & getMask(field)) >>> getShift(field);
   }

   /**
    * @param field
    * @return if the given field is non-zero
    */
   public boolean getBoolean(T field)
   {
      return 0 != getField(field);
   }

   /**
    * @param field
    * @param val - nb if the val contains too much information (out of bounds of the designated bits for
    *        the field), then info will be trimmed off of the left side of the bit field
    * @return this bit field
    */
   public AcsBitField<T> setField(T field, int val)
   {
      final int mask = getMask(field);
      m_bits &= (~mask);
      // Bits of val above the field's width are cut off by the mask; for width 2, val 5 (0b101)
      // stores 1.
      m_bits |= (val << getShift(field)) & mask;
      return this;
   }

   public AcsBitField<T> setBoolean(T field, boolean b)
   {
      return setField(field, b ? 1 : 0);
   }

   private int getShift(T field)
   {
      int shift = 0;
      // Adds the widths of the fields before this one; for widths [3, 2, 4], the third field gets
      // shift 5.
      for (final T curr : getFields(field))
      {
         if (curr.equals(field)) break;
         shift += curr.getWidth();
      }
      return shift;
   }

   private int getMask(T field)
   {
      final int shift = getShift(field);
      // Sets every bit above the field and every bit below it, then inverts; shift 3 and width 2
      // give 0x18. The long shift keeps a field ending at bit 32 from wrapping around.
      return ~(((int) (-1L << (shift + field.getWidth()))) | ((1 << shift) - 1));
   }

   /**
    * We know that since T in AcsBitField implements AcsBitFieldInterface,
    * we can call getFields() on T.
    * 
    * @param field instance of T
    * @return the array of instances of T that represent all of the bits
    */
   public T[] getFields(T field)
   {
      return (T[]) field.getFields();
   }

   public String toString(T field)
   {
      final String rightJustifiedBits = Integer.toBinaryString(getField(field));
      // Pads to the field's width; a 5-bit field holding 3 gives "11" plus three zeros, so
      // "00011".
      final String leadingZeros = ZEROPAD.substring(ZEROPAD.length()
                                                    - Math.max(0, field.getWidth() - rightJustifiedBits.length()));
      return leadingZeros + rightJustifiedBits;
   }

   public AcsByteBuffer fillByteBuffer(AcsByteBuffer bb)
   {
      final int size = bb.capacity();
      // Capacity 1 writes a byte, 2 writes a short, and anything else writes the full int. The
      // buffer is flipped so it is ready to be read.
      return (1 == size ? bb.put((byte) m_bits) : 2 == size ? bb.putShort((short) m_bits) : bb.putInt(m_bits)).flip();
   }
}
