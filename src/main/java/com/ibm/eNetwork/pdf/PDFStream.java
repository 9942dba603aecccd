/*
 * Holds one PDF stream object. setValue stores the content and builds a fresh dictionary holding
 * its Length, and toString writes that dictionary, then the content between the stream and
 * endstream keywords. When the deflate flag is on at the time setValue runs, the content is
 * zlib-compressed and used only if it comes out shorter; in that case a FlateDecode Filter entry
 * is added. Every constructor clears deflate, so a subclass must turn it on before setValue is
 * called.
 */
package com.ibm.eNetwork.pdf;

import java.io.ByteArrayOutputStream;
import java.util.zip.DeflaterOutputStream;

class PDFStream extends PDFObject
{
  PDFDictionary dictionary;
  String content;
  boolean deflate;

  PDFStream()
  {
    super();
    initDeflate();
  }

  PDFStream(int objectNumber)
  {
    super(objectNumber);
    initDeflate();
  }

  PDFStream(int objectNumber, int generation)
  {
    super(objectNumber, generation);
    initDeflate();
  }

  PDFStream(String content)
  {
    super();
    initDeflate();
    setValue(content);
  }

  PDFStream(int objectNumber, String content)
  {
    super(objectNumber);
    initDeflate();
    setValue(content);
  }

  PDFStream(int objectNumber, int generation, String content)
  {
    super(objectNumber, generation);
    initDeflate();
    setValue(content);
  }

  private void initDeflate()
  {
    deflate = false;
  }

  void setValue(String content)
  {
    // A new dictionary is built on each call, so a Filter entry from an earlier compressed value
    // never carries over to a later uncompressed one.
    dictionary = new PDFDictionary();
    if (deflate) {
      try {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DeflaterOutputStream dos = new DeflaterOutputStream(baos);

        byte[] bytes = PDF.getBytes(content);
        dos.write(bytes);
        dos.finish();

        byte[] compressed = baos.toByteArray();
        int cLength = compressed.length;

        // only use the compressed form when it is actually smaller
        if (cLength < bytes.length) {
          dictionary.put("Filter", "FlateDecode");
          StringBuffer sb = new StringBuffer(cLength);

          for (int i = 0; i < cLength; i++) {
            // Each byte becomes one char from 0 to 255. The String then carries the compressed
            // bytes unchanged, and its length equals the byte count used for Length.
            sb.append((char)(compressed[i] & 0xff));
          }
          content = sb.toString();
        }
      } catch (Exception e) {
        // On any failure the original content is kept and no Filter entry is written.
        System.out.println(e);
      }
    }

    dictionary.put("Length", new PDFNumeric(content.length()));
    this.content = content;
  }

  public String toString()
  {
    StringBuilder sb = new StringBuilder();

    sb.append(dictionary.toString()).append("\r\n");
    sb.append("stream\r\n");
    sb.append(content);
    sb.append("endstream\r\n");
    return sb.toString();
  }
}
