/*
 * Converts a small set of single-byte host characters into printer output for Japanese, Korean,
 * Chinese and Taiwanese sessions. The constructor fixes two fields once: the session type, taken
 * from the CodePage, and the printer type, taken from the flags and from which PDT commands exist.
 * Every lookup then depends on those two fields. isExtChar and getExtCharGDI both call
 * getExtCharId, which dispatches to one table per session. isExtChar turns the ID into printer
 * bytes built from PDT command sequences and the ExFonts bitmaps, while getExtCharGDI returns one
 * byte from CP1252_EXT_CHAR.
 */
package com.ibm.eNetwork.ECL.print;

import com.ibm.eNetwork.HOD.common.CodePage;

import java.io.UnsupportedEncodingException;

public class PrinterExtChar implements PDTConstants
{
        /**
         * One of isJapan..isTaiwan, or 0 when the code page matches none of them; in that case
         * getExtCharId returns ID_NOT_EXT_CHAR for every character.
         */
        byte sessionType;
        /**
         * Always set by the constructor to one of the TYPE_ constants; the per-session tables use
         * it to enable some mappings only for ESC/P.
         */
        byte printerType;
        /**
         * Filled only for Japanese sessions, where isJapanExChar uses it to choose between its two
         * tables; otherwise it stays 0.
         */
        int cpgid;
        /**
         * Supplies every command sequence used to build output, looked up by number, and the
         * VERTICAL_PEL parameter.
         */
        PDT pdt;

        // sessionType
        final static byte isJapan = 1;
        final static byte isKorea = 2;
        final static byte isChina = 3;
        final static byte isTaiwan = 4;

        // printerType
        final static byte TYPE_IBM_PS55      = 1;
        final static byte TYPE_CANNON_LIPS3  = 2;
        final static byte TYPE_ESC_P         = 3;
        final static byte TYPE_ADOBE_PDF     = 4;
        final static byte TYPE_WIN_PRT       = 5;
        final static byte TYPE_ASCII         = 6;

        // ID
        final static byte ID_CENT        = 0;
        final static byte ID_POUND       = 1;
        final static byte ID_TILDE       = 2;
        final static byte ID_OVERLINE    = 3;
        final static byte ID_BACK_SLASH  = 4;
        final static byte ID_BROKEN_BAR  = 5;
        final static byte ID_LOGICAL_NOT = 6;
        final static byte ID_SIMPLIFY_YEN = 7;
        final static byte ID_VERTICAL_BAR = 8;

        /**
         * Result for characters with no special handling; its value lies outside both 0..8 (an
         * ExFonts or CP1252_EXT_CHAR index) and ID_ESCP_BROKEN_BAR.
         */
        final static byte ID_NOT_EXT_CHAR = 0x40;

        /**
         * Indexed by the glyph IDs 0..8, in the same order as the ID_ constants, to give
         * getExtCharGDI its replacement byte.
         */
        final static byte[] CP1252_EXT_CHAR = {
                (byte) 162,(byte) 163,(byte) 0x7e,(byte) 0xaf,(byte) 0x5c,(byte) 0xa6,(byte) 0xac,(byte) 0xa5,(byte) 0x7c
                                              };
        /**
         * Pseudo-ID that is not an array index; getPrinterImage tests for it first and emits the
         * single byte 0x7c instead of a bitmap.
         */
        final static byte ID_ESCP_BROKEN_BAR = 0x7c;
        /**
         * Charset used both to decode the LIPS command sequences into Strings and to encode the
         * assembled command back to bytes.
         */
        protected final static String ENCRULE = "UTF8";

        /**
         * Each row is read column by column: three bytes per column from top to bottom, with the
         * most significant bit as the top pixel, which is how toLipsImage unpacks it.
         */
        byte[][] ExFonts = { // one glyph per ID: 18 columns of 3 bytes each
                // ID_CENT
                { 0, 0, 0, 0, 0, 0, 0, 62, 0, 0, 127, 0, 0, -29, -128, 0, -63, -128, 7, -1, -16, 0, -63, -128, 0,
                  -29, -128, 0, 99, 0, 0, 34, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 },
                // ID_POUND
                { 0, 0, 0, 0, 0, 0, 0, 24, 96, 1, -1, -32, 3, -1, -64, 7, 24, -64, 6, 24, -64, 6, 24, 96, 7, 0, 96, 3, 0,
                  -32, 0, 0, -64, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 },
                // ID_TILDE
                { 0, 0, 0, 0, 0, 0, 7, 0, 0, 12, 0, 0, 12, 0, 0, 6, 0, 0, 3, 0, 0, 3, 0, 0, 14, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                  0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 },
                // ID_OVERLINE
                { 16, 0, 0, 16, 0, 0, 16, 0, 0, 16, 0, 0, 16, 0, 0, 16, 0, 0, 16, 0, 0, 16, 0, 0, 16, 0, 0, 16, 0, 0, 16, 0,
                  0, 16, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 },
                // ID_BACK_SLASH
                { 0, 0, 0, 0, 0, 0, 6, 0, 0, 7, -128, 0, 1, -32, 0, 0, 120, 0, 0, 30, 0, 0, 7, -128, 0, 1, -32, 0, 0, 96, 0,
                  0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 },
                // ID_BROKEN_BAR
                { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 31, -13, -2, 31, -13, -2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                  0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 },
                // ID_LOGICAL_NOT
                { 0, 0, 0, 0, 0, 0, 0, 48, 0, 0, 48, 0, 0, 48, 0, 0, 48, 0, 0, 48, 0, 0, 48, 0, 0, 48, 0, 0, 63, -128, 0, 63,
                  -128, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 },
                // ID_SIMPLIFY_YEN
                { 0, 0, 0, 6, 24, 0, 7, -104, 0, 1, -40, 0, 0, 120, 0, 0, 63, -32, 0, 63, -32, 0, 120, 0, 1, -40, 0, 7, -104,
                  0, 6, 24, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 },
                // ID_VERTICAL_BAR
                { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -1, -1, -1, -1, -1, -1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                  0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 }
            };

        public PrinterExtChar(
            CodePage _codePage, PDT _pdt)
        {
            this(_codePage, _pdt, false);
        }

        public PrinterExtChar(
            CodePage _codePage, PDT _pdt, boolean bAdobePDF)
        {
            this(_codePage, _pdt, bAdobePDF, false);
        }

        /**
         * _codePage and _pdt are dereferenced at once, so neither may be null; for Japanese pages
         * getSBGID must return at least four bytes.
         */
        public PrinterExtChar(
            CodePage _codePage, PDT _pdt, boolean bAdobePDF, boolean bWinPrint)
        {
            // Check Session Type
            byte[] _cmd = _pdt.getCmd(295);

            // The first matching region wins; a page matching none leaves sessionType at 0.
            if (_codePage.IsJapan())
            {
                sessionType = isJapan;
                byte[] _sbgid = _codePage.getSBGID();
                // Big-endian code page number from SBGID bytes 2 and 3; for example, 0x01 and 0x22
                // give 0x0122 = 290, which selects the first table in isJapanExChar.
                cpgid = ((_sbgid[2] & 0xff) << 8) | (_sbgid[3] & 0xff);
            }
            else if (_codePage.IsKorea())
                sessionType = isKorea;
            else if (_codePage.IsChina())
                sessionType = isChina;
            else if (_codePage.IsTaiwan())
                sessionType = isTaiwan;

            // Check Printer Type
            if ((bWinPrint == true) && (_pdt.isGDIMode() == true))
            {
                // Printer-type checks run in priority order: Windows printing needs both the flag
                // and GDI mode, and the PDF flag comes next. PDT command 304 or 330 follows. The
                // Japan case then needs command 295 to exist with a nonzero first byte. ESC/P is
                // the fallback.
                printerType = TYPE_WIN_PRT;
            }
            else if (bAdobePDF == true)
            {
                printerType = TYPE_ADOBE_PDF;
            }
            else
            if (_pdt.getCmd(304) != null)
            {
                printerType = TYPE_IBM_PS55;
            }
            else if (_pdt.getCmd(330) != null)
            {
                printerType = TYPE_CANNON_LIPS3;
            }
            else if ((sessionType == isJapan) && (_cmd != null) && (_cmd[0] != (byte) 0))
            {
                printerType = TYPE_ASCII;
            }
            else
            {
                printerType = TYPE_ESC_P;
            }

            pdt = _pdt;
        }

        // Get ID
        private int getExtCharId(int _ch)
        {
            // PDF output never substitutes characters, whatever the session type.
            if (printerType == TYPE_ADOBE_PDF)
            {
                return ID_NOT_EXT_CHAR;
            }

            int iId = ID_NOT_EXT_CHAR;

            switch (sessionType)
            {
                case isJapan:

                    iId = isJapanExChar(_ch);

                    break;

                case isKorea:

                    iId = isKoreaExChar(_ch);

                    break;

                case isChina:

                    iId = isChinaExChar(_ch);

                    break;

                case isTaiwan:

                    iId = isTaiwanExChar(_ch);

                    break;

                 default:
                    break;
            }

            return iId;
        }

        /**
         * Returns 0 when the character needs no substitution; otherwise it returns the
         * CP1252_EXT_CHAR entry at the glyph ID.
         */
        public byte getExtCharGDI(int _ch)
        {
            byte extFont;
            int id;

            id = getExtCharId(_ch);

            if (id != ID_NOT_EXT_CHAR)
                extFont = CP1252_EXT_CHAR[id];
            else
                extFont = 0;

            return extFont;
        }

        /**
         * Returns null when the character needs no substitution, so callers can use a null check
         * to decide whether to print the character normally.
         */
        public byte[] isExtChar(int _ch, int _size)
        {
            int id;
            byte[] _bytes = null;

            id = getExtCharId(_ch);

            if (id != ID_NOT_EXT_CHAR)
                _bytes = getPrinterImage(id, _size);

            return _bytes;
        }

        /**
         * The choice depends on which PDT commands exist, checked in order: command 302 sends a
         * fixed 12-column bitmap between commands 302 and 303. Command 272 gives either a LIPS
         * image or a length-prefixed bitmap. With neither, command 64 is returned as is.
         */
        private byte[] getPrinterImage(int _id, int _size)
        {
            byte[] _bytes = null;
            byte[] _enterASCIItbl = null;
            byte[] _leaveASCIItbl = null;

            // Checked before any bitmap path, because this pseudo-ID has no ExFonts row.
            if (_id == ID_ESCP_BROKEN_BAR)
            {
                _bytes = new byte[1];
                _bytes[0] = (byte) 0x7c;
            }
            else
            if ((_enterASCIItbl = pdt.getCmd(302)) != null)
            {
                _leaveASCIItbl = pdt.getCmd(303);
                // The 36 bytes are the first 12 columns of the glyph, at 3 bytes each; the rest of
                // the row is not sent on this path.
                _bytes = new byte[_enterASCIItbl.length + 36 + _leaveASCIItbl.length];
                System.arraycopy(_enterASCIItbl, 0, _bytes, 0, _enterASCIItbl.length);
                System.arraycopy(ExFonts[_id], 0, _bytes, _enterASCIItbl.length, 36);
                System.arraycopy(_leaveASCIItbl, 0, _bytes, _enterASCIItbl.length + 36,
                                 _leaveASCIItbl.length);
            }
            else if ((_enterASCIItbl = pdt.getCmd(272)) != null)
            {
                if (printerType == TYPE_CANNON_LIPS3)
                {
                    _bytes = LIPSImage(_id);
                }
                else
                {
                    // A row holds only 18 columns, so larger widths are capped; for example, 20
                    // becomes 18 and sends all 54 bytes.
                    if (_size > 18)
                        _size = 18;

                    // The column count goes out as two bytes, low byte first; for example, 12
                    // gives {12, 0} followed by 36 glyph bytes.
                    byte[] _size_byte = new byte[2];
                    _size_byte[0] = (byte) (_size & 0xff);
                    _size_byte[1] = (byte) ((_size & 0xff00) >> 8);
                    int _all_size = _size * 3;
                    _bytes = new byte[_enterASCIItbl.length + _all_size + 2];
                    System.arraycopy(_enterASCIItbl, 0, _bytes, 0, _enterASCIItbl.length);
                    System.arraycopy(_size_byte, 0, _bytes, _enterASCIItbl.length, _size_byte.length);
                    System.arraycopy(ExFonts[_id], 0, _bytes, _enterASCIItbl.length + 2, _all_size);
                }
            }
            else
            {
                // Fallback when neither bitmap command exists; the caller receives command 64
                // unchanged and may get null.
                _bytes = pdt.getCmd(64);
            }

            return _bytes;
        }

        /**
         * The output is the LIPS command with pitch, then the count and size of the 72-byte image,
         * then the image, and finally a space plus commands 424 and 425 around the pitch. If the
         * charset is unsupported, the empty catch leaves the result null.
         */
        private byte[] LIPSImage(int _id)
        {
            int vPel = pdt.getIntParameter("VERTICAL_PEL");
            String pitch = "";
            // Integer arithmetic; for example, a VERTICAL_PEL of 240 gives 240 * 2 / 15 = 32, and
            // the same pitch text appears in both the header and the tail.
            int iPitch = vPel * 2 / 15;

            byte[] _bytes = null;

            try
            {
                pitch = String.valueOf(iPitch);

                String LIPS = new String(pdt.getCmd(328), ENCRULE);
                String ESC_K = new String(pdt.getCmd(329), ENCRULE);
                String ESC_L = new String(pdt.getCmd(272), ENCRULE);
                String PICT_SIZE = new String(pdt.getCmd(429), ENCRULE);
                byte[] _LIPSImage = toLipsImage(ExFonts[_id]);

                // Always "72", because toLipsImage returns a fixed-size array.
                String PICT_COND = String.valueOf(_LIPSImage.length);
                byte[] _LIPSCmd = (LIPS + pitch + ESC_K + ESC_L + PICT_COND + PICT_SIZE).getBytes(ENCRULE);

                // Tail Char
                int _leng = _LIPSCmd.length + _LIPSImage.length;
                String RRDC = new String(pdt.getCmd(424), ENCRULE);
                String REDC = new String(pdt.getCmd(425), ENCRULE);
                String SPACE = " ";
                // Written directly after the image bytes; _leng is the offset at which the tail
                // starts.
                byte[] _LIPSTAIL = (SPACE + RRDC + pitch + REDC).getBytes(ENCRULE);
                _bytes = new byte[_leng + _LIPSTAIL.length];
                System.arraycopy(_LIPSCmd, 0, _bytes, 0, _LIPSCmd.length);
                System.arraycopy(_LIPSImage, 0, _bytes, _LIPSCmd.length, _LIPSImage.length);
                System.arraycopy(_LIPSTAIL, 0, _bytes, _leng, _LIPSTAIL.length);
            }
            catch (UnsupportedEncodingException e)
            {
            }

            return _bytes;
        }

        /**
         * Transposes the column-major ExFonts bitmap into a 24 x 24 row-major raster: 3 bytes per
         * row, leftmost pixel in the most significant bit. Columns 18 to 23 stay blank because the
         * glyph has only 18 columns.
         */
        private byte[] toLipsImage(byte[] f)
        {
            byte[] c = new byte[72];

            for (int row = 0; row < 24; row++)
            {
                // Byte offset of this row in the output; the bytes at column, column + 1 and
                // column + 2 collect pixel columns 0-7, 8-15 and 16-23.
                int column = 3 * row;
                // Mask for this row's bit inside its source byte; row / 8 picks which of the
                // column's three bytes holds it.
                byte value = (byte) (0x80 >>> (row % 8));

                for (int i = 0; i < 8; i++)
                {
                    // Byte in source column i; offset +24 moves 8 columns right and +48 moves 16
                    // columns right.
                    int index = 3 * i + (row / 8);

                    // Moves the bit from position (7 - row % 8) to position (7 - i). For example,
                    // at row 10 the mask is 0x20, and for i = 0 a left shift of 2 puts it at 0x80.
                    // Any high bits from sign extension are dropped when |= narrows the result to
                    // a byte.
                    if ((row % 8 - i) >= 0)
                    {
                        c[column] |= (f[index] & value) << (row % 8 - i);
                        c[column + 1] |= (f[index + 24] & value) << (row % 8 - i);

                        // Only columns 16 and 17 exist in the 54-byte source, so reads past the
                        // row are skipped.
                        if (index + 48 < 54)
                            c[column + 2] |= (f[index + 48] & value) << (row % 8 - i);
                    }
                    else
                    {
                        // Masking with 0xff first stops the sign-extended high bits of a negative
                        // byte from shifting into the result.
                        c[column] |= (f[index] & value & 0xff) >> (i - row % 8);
                        c[column + 1] |= (f[index + 24] & value & 0xff) >> (i - row % 8);

                        if (index + 48 < 54)
                            c[column + 2] |= (f[index + 48] & value & 0xff) >> (i - row % 8);
                    }
                }
            }

            return c;
        }

        /**
         * Code page 290 uses a different set of byte positions from other Japanese pages. For
         * example, 0x4a gives a pound there but a cent otherwise. The vertical bar and overline
         * are replaced only on ESC/P printers.
         */
        private int isJapanExChar(int _ch)
        {
            int iId = ID_NOT_EXT_CHAR;

            if (cpgid == 290)
            {
                switch (_ch) // CP290
                {
                    case 0x4a:
                        iId = ID_POUND;

                        break;

                    case 0x4f:

                        if (printerType == TYPE_ESC_P)
                            iId = ID_VERTICAL_BAR;

                        break;

                    case 0x5f:
                        iId = ID_LOGICAL_NOT;

                        break;

                   case 0xa0:
                        iId = ID_TILDE;

                        break;

                    case 0xa1:

                        if (printerType == TYPE_ESC_P)
                            iId = ID_OVERLINE;

                        break;

                    case 0xb1:
                        iId = ID_CENT;

                        break;

                    case 0xb2:
                        iId = ID_BACK_SLASH;

                        break;

                    default:
                        break;
                }
            }
            else
            {
                switch (_ch)
                {
                    case 0x4a:
                        iId = ID_CENT;

                        break;

                    case 0x4f:

                        if (printerType == TYPE_ESC_P)
                            iId = ID_VERTICAL_BAR;

                        break;

                    case 0x5f:
                        iId = ID_LOGICAL_NOT;

                        break;

                    case 0xa0:

                        if (printerType == TYPE_ESC_P)
                            iId = ID_OVERLINE;

                        break;

                    case 0xa1:
                        iId = ID_TILDE;

                        break;

                    case 0xb1:
                        iId = ID_POUND;

                        break;

                    case 0xe0:
                        iId = ID_BACK_SLASH;

                        break;

                    default:
                        break;
                }
            }

            return iId;
        }

        /**
         * Broken bar goes to ESC/P as the single byte 0x7c and to other printers as a bitmap; the
         * vertical bar is replaced only on ESC/P.
         */
        private int isKoreaExChar(int _ch)
        {
            int iId = ID_NOT_EXT_CHAR;

            switch (_ch)
            {
                case 0x4a:
                    iId = ID_CENT;

                    break;

                case 0x4f:

                    if (printerType == TYPE_ESC_P)
                        iId = ID_VERTICAL_BAR;

                    break;

                case 0x5f:
                    iId = ID_LOGICAL_NOT;

                    break;

                case 0x6a:

                    if (printerType == TYPE_ESC_P)
                        iId = ID_ESCP_BROKEN_BAR;
                    else
                        iId = ID_BROKEN_BAR;

                    break;

                case 0xa0:
                    iId = ID_OVERLINE;

                    break;

                case 0xb2:
                    iId = ID_BACK_SLASH;

                    break;

                default:
                    break;
            }

            return iId;
        }

        /**
         * Same ESC/P rules as the Korean table, plus 0x5b for the simplified yen glyph; here the
         * overline is at 0xa1 and is replaced for every printer type.
         */
        private int isChinaExChar(int _ch)
        {
            int iId = ID_NOT_EXT_CHAR;

            switch (_ch)
            {
                case 0x4a:
                    iId = ID_POUND;

                    break;

                case 0x4f:

                    if (printerType == TYPE_ESC_P)
                        iId = ID_VERTICAL_BAR;

                    break;

                case 0x5b:
                    iId = ID_SIMPLIFY_YEN;

                    break;

                case 0x5f:
                    iId = ID_LOGICAL_NOT;

                    break;

                case 0x6a:

                    if (printerType == TYPE_ESC_P)
                        iId = ID_ESCP_BROKEN_BAR;
                    else
                        iId = ID_BROKEN_BAR;

                    break;

                case 0xa1:
                    iId = ID_OVERLINE;

                    break;

                default:
                    break;
            }

            return iId;
        }

        /**
         * Smallest table: cent, vertical bar (ESC/P only), logical not and broken bar, using the
         * same ESC/P split for the broken bar as Korea and China.
         */
        private int isTaiwanExChar(int _ch)
        {
            int iId = ID_NOT_EXT_CHAR;

            switch (_ch)
            {
                case 0x4a:
                    iId = ID_CENT;

                    break;

                case 0x4f:

                    if (printerType == TYPE_ESC_P)
                        iId = ID_VERTICAL_BAR;

                    break;

                case 0x5f:
                    iId = ID_LOGICAL_NOT;

                    break;

                case 0x6a:

                    if (printerType == TYPE_ESC_P)
                        iId = ID_ESCP_BROKEN_BAR;
                    else
                        iId = ID_BROKEN_BAR;

                    break;

                default:
                    break;
            }

            return iId;
        }
    }
