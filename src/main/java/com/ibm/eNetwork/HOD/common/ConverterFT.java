/*
 * Builds two 256-entry lookup tables when a PC code page is chosen, then converts one byte by
 * indexing them. The constructor sets the first listed page. setPCCodePage fills ebc2asc from the
 * subclass's table string or, through buildTable, by decoding every host byte to Unicode and
 * encoding it in the PC page. It then derives asc2ebc as the inverse of ebc2asc. Both convert
 * methods read these shared tables, so every conversion follows the page set last.
 */
package com.ibm.eNetwork.HOD.common;

import java.util.Vector;

/**
 * File transfer converter between a host code page and PC code pages. ebc2asc maps each host byte
 * to the PC byte of the same character, asc2ebc the reverse. A subclass names its PC code pages
 * and may give each one's table as a string of 256 characters; where it gives none, the table is
 * built from the JDK's charsets of the host page (the digits of the class name) and the PC page.
 */
public class ConverterFT extends ConverterBase implements ConverterInterface {

    protected short[] ebc2asc = new short[256];

    protected short[] asc2ebc = new short[256];

    private String[] pcCodePages;

    private String[] tables;

    private String pcCodePage;

    /**
     * With no pages listed, no page is ever set here, so both tables keep Java's default zeros and
     * every byte converts to 0.
     */
    public ConverterFT() {
        this(new String[0], new String[0]);
    }

    public ConverterFT(String[] pcCodePages, String[] tables) {
        this.pcCodePages = pcCodePages;
        this.tables = tables;
        // listPCCodePage drops null and empty names, so the start page is the first real one; for
        // ConverterFT037 that is "437".
        String[] list = listPCCodePage();
        if (list.length > 0)
            setPCCodePage(list[0]);
    }

    /** The host code page: the digits that end the class name. */
    public String getHostCodePage() {
        String n = getClass().getName();
        int i = n.length();
        // Walks back over the trailing digits: for ConverterFT037, i stops just before '0' and the
        // substring is "037"; a class name with no trailing digits falls back to "037".
        while (i > 0 && Character.isDigit(n.charAt(i - 1)))
            i--;
        return (i < n.length()) ? n.substring(i) : "037";
    }

    public String[] listPCCodePage() {
        Vector v = new Vector();
        for (int i = 0; pcCodePages != null && i < pcCodePages.length; i++) {
            if (pcCodePages[i] != null && pcCodePages[i].length() > 0)
                v.addElement(pcCodePages[i]);
        }
        String[] r = new String[v.size()];
        v.copyInto(r);
        return r;
    }

    public String getPCCodePage() {
        return pcCodePage;
    }

    public void setPCCodePage(String codePage) {
        pcCodePage = codePage;
        String table = null;
        // There is no break, so a page listed twice takes the table at its last index, and a page
        // whose index is past the end of tables gets none.
        for (int i = 0; pcCodePages != null && i < pcCodePages.length; i++) {
            if (codePage.equals(pcCodePages[i]) && tables != null && i < tables.length)
                table = tables[i];
        }
        // A table shorter than 256 characters is ignored, and the charsets are used instead.
        if (table != null && table.length() >= 256) {
            for (int i = 0; i < 256; i++)
                ebc2asc[i] = (short) table.charAt(i);
        } else {
            buildTable(getHostCodePage(), codePage);
        }
        // PC bytes that no host byte maps to are left at 0x3f.
        for (int i = 0; i < 256; i++)
            asc2ebc[i] = 0x3f;
        // Filling from 255 down lets the lowest host byte win: if host 0x40 and 0x41 both map to
        // PC 0x20, asc2ebc[0x20] ends as 0x40. The & 0xff keeps table characters above 255 inside
        // the array.
        for (int i = 255; i >= 0; i--)
            asc2ebc[ebc2asc[i] & 0xff] = (short) i;
    }

    private void buildTable(String host, String pc) {
        HODByteToCharConverter h2u;
        HODCharToByteConverter u2p;
        try {
            h2u = HODByteToCharConverter.getConverter(host);
            u2p = HODCharToByteConverter.getConverter(pc);
            // Converting all 256 byte values in one pass makes out[i] the PC byte of host byte i.
            byte[] all = new byte[256];
            for (int i = 0; i < 256; i++)
                all[i] = (byte) i;
            char[] uni = new char[256];
            h2u.convert(all, 0, 256, uni, 0, 256);
            byte[] out = new byte[256];
            u2p.convert(uni, 0, 256, out, 0, 256);
            for (int i = 0; i < 256; i++)
                ebc2asc[i] = (short) (out[i] & 0xff);
        }
        catch (Exception e) {
            // On any exception the table becomes the identity, so host byte n converts to PC byte
            // n.
            for (int i = 0; i < 256; i++)
                ebc2asc[i] = (short) i;
        }
    }

    /** Host byte to PC byte. */
    public short convSB2UNI(short c) {
        // The & 0xff folds any short into 0..255, so -1 reads entry 255 instead of throwing.
        return ebc2asc[c & 0xff];
    }

    /** PC byte to host byte. */
    public short convUNI2SB(short c) {
        return asc2ebc[c & 0xff];
    }
}
