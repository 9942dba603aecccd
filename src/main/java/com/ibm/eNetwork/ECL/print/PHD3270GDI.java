/*
 * Read-only page geometry of the print data for GDI output: four margins, character and line
 * density, page and line limits, line depth, and vertical resolution.
 */
package com.ibm.eNetwork.ECL.print;

/**
 * The page layout of the host print data being printed, as the GDI (Windows/PDF) output
 * needs it. Margins and depths are in the units of the print data ({@link PrintHostData}).
 */
public interface PHD3270GDI {

	int getLeftMargin();

	int getRightMargin();

	int getTopMargin();

	int getBottomMargin();

	/** Characters per inch. */
	int getPrintDensity();

	/** Lines per inch. */
	int getLineDensity();

	/** Maximum lines per page. */
	int getMPL();

	/** Maximum print position (characters per line). */
	int getMPP();

	int getNewLineDepth();

	/** Vertical resolution the positions refer to. */
	int getLogPixelsY();
}
