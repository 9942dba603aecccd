/*
 * Implementing classes inherit these constants, and the paper values must stay equal to the
 * DMPAPER numbers they name.
 */
package com.ibm.eNetwork.pdf;

/**
 * Paper sizes (Windows DMPAPER numbers) and orientations used by the PDF writer.
 */
public interface PDFFormDefs
{
  int PAPER_LETTER = 1;
  int PAPER_LEGAL = 5;
  int PAPER_A4 = 9;
  int PAPER_A3 = 8;
  int PAPER_B4 = 12;
  int PAPER_B5 = 13;

  int ORIENTATION_PORTRAIT = 0;
  int ORIENTATION_LANDSCAPE = 1;
}
