/*
 * Reads a PFB font program from the class path and turns it into a stream object. The stream's
 * content is the raw bytes of all segments, one char per byte. Length1, Length2 and Length3 record
 * the sizes of the clear-text, binary and trailer parts. A missing or unreadable resource gives
 * three empty segments, so the stream comes out empty instead of failing.
 */
package com.ibm.eNetwork.pdf;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The program of a Type 1 font to embed, read from the resource /fonts/NAME.pfb (a PFB file:
 * ASCII segment, binary segment, trailer segment).
 */
class PDFFontFileStream extends PDFStream
{
  PDFFontFileStream(PDF pdf, String fontName, int style, int weight, int pitch, int slant)
  {
    super();
    byte[][] segments = readPfb(fontName);
    StringBuffer content = new StringBuffer();
    // Masking with 0xff keeps bytes above 127 as chars 128 to 255 instead of negative values.
    for (int s = 0; s < segments.length; s++)
      for (int i = 0; i < segments[s].length; i++)
        content.append((char)(segments[s][i] & 0xff));
    setValue(content.toString());
    dictionary.put("Length1", new PDFNumeric(segments[0].length));
    dictionary.put("Length2", new PDFNumeric(segments[1].length));
    dictionary.put("Length3", new PDFNumeric(segments[2].length));
  }

  static boolean exists(String fontName)
  {
    return PDFFontFileStream.class.getResource(path(fontName)) != null;
  }

  private static String path(String fontName)
  {
    return "/fonts/" + fontName + ".pfb";
  }

  private static byte[][] readPfb(String fontName)
  {
    byte[][] segments = { new byte[0], new byte[0], new byte[0] };
    try (InputStream in = PDFFontFileStream.class.getResourceAsStream(path(fontName))) {
      if (in == null)
        return segments;
      ByteArrayOutputStream all = new ByteArrayOutputStream();
      byte[] b = new byte[8192];
      int n;
      while ((n = in.read(b)) > 0)
        all.write(b, 0, n);
      byte[] data = all.toByteArray();
      int pos = 0;
      int s = 0;
      // Each PFB segment header is 0x80, a type byte and a four-byte little-endian length. Type 3
      // marks the end, and any data that does not start with 0x80 stops the scan.
      while (pos + 6 <= data.length && (data[pos] & 0xff) == 0x80 && data[pos + 1] != 3) {
        // Type 2 (binary) segments go to slot 1. An ASCII segment after binary data goes to slot 2
        // as the trailer, while ASCII before it stays in slot 0.
        if (data[pos + 1] == 2)
          s = 1;
        else if (s == 1)
          s = 2;
        // Little endian: the bytes 10 00 00 00 give a length of 16.
        int len = (data[pos + 2] & 0xff) | (data[pos + 3] & 0xff) << 8 | (data[pos + 4] & 0xff) << 16
                  | (data[pos + 5] & 0xff) << 24;
        pos += 6;
        // A length that runs past the end of the data is cut down to what remains.
        len = Math.min(len, data.length - pos);
        // Segments for the same slot are concatenated, since a PFB may split one part across
        // several headers.
        byte[] seg = new byte[segments[s].length + len];
        System.arraycopy(segments[s], 0, seg, 0, segments[s].length);
        System.arraycopy(data, pos, seg, segments[s].length, len);
        segments[s] = seg;
        pos += len;
      }
    } catch (IOException e) {
      // an unreadable font program embeds nothing
    }
    return segments;
  }
}
