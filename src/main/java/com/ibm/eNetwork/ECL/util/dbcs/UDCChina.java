/*
 * Builds the conversion tables for codePageId 2 by pairing host double-byte codes, PC codes and
 * private-use Unicode values in one pass. The constructor copies the static range and row-start
 * arrays into the inherited instance fields. initTable then walks every host row in order. For
 * each code isValidHostCode accepts, it asks EnumeratePCcode for the next code isValidPcCode
 * accepts, so the nth valid host code is paired with the nth valid PC code and with Unicode 0xE000
 * plus n. EnumeratePCcode keeps its cursor in posX and posY between calls, so the pairing depends
 * on that strict call order.
 */
package com.ibm.eNetwork.ECL.util.dbcs;

public class UDCChina extends UDCDbcs
{
    /**
     * Row starts for the PC side, one per 16-code row. The base-class lookups mask a code with
     * 0xFFF0 and search this array, and EnumeratePCcode walks it in array order, so the order here
     * decides which PC code each host code receives.
     */
    public static final  int[] PcToHostTableIndexChina =
    {
           43680, 43696, 43712, 43728, 43744, 43760,
           43936, 43952, 43968, 43984, 44000, 44016,
           44192, 44208, 44224, 44240, 44256, 44272,
           44448, 44464, 44480, 44496, 44512, 44528,
           44704, 44720, 44736, 44752, 44768, 44784,
           44960, 44976, 44992, 45008, 45024, 45040,
           63648, 63664, 63680, 63696, 63712, 63728,
           63904, 63920, 63936, 63952, 63968, 63984,
           64160, 64176, 64192, 64208, 64224, 64240,
           64416, 64432, 64448, 64464, 64480, 64496,
           64672, 64688, 64704, 64720, 64736, 64752,
           64928, 64944, 64960, 64976, 64992, 65008,
           65184, 65200, 65216, 65232, 65248, 65264,
           41280, 41296, 41312, 41328, 41344, 41360,
           41376, 41536, 41552, 41568, 41584, 41600,
           41616, 41632, 41792, 41808, 41824, 41840,
           41856, 41872, 41888, 42048, 42064, 42080,
           42096, 42112, 42128, 42144, 42304, 42320,
           42336, 42352, 42368, 42384, 42400, 42560,
           42576, 42592, 42608, 42624, 42640, 42656,
           42816, 42832, 42848, 42864, 42880, 42896, 42912
    };
    /**
     * Row starts for the host side, walked in array order by initTable; each must be a multiple of
     * 16 for the 0xFFF0 mask in the lookups to match it.
     */
    public static final  int[] HostToPcTableIndexChina =
    {
              30272, 30288, 30304, 30320, 30336, 30352,
              30368, 30384, 30400, 30416, 30432, 30448,
              30528, 30544, 30560, 30576, 30592, 30608,
              30624, 30640, 30656, 30672, 30688, 30704,
              30784, 30800, 30816, 30832, 30848, 30864,
              30880, 30896, 30912, 30928, 30944, 30960,
              31040, 31056, 31072, 31088, 31104, 31120,
              31136, 31152, 31168, 31184, 31200, 31216,
              31296, 31312, 31328, 31344, 31360, 31376,
              31392, 31408, 31424, 31440, 31456, 31472,
              31552, 31568, 31584, 31600, 31616, 31632,
              31648, 31664, 31680, 31696, 31712, 31728,
              31808, 31824, 31840, 31856, 31872, 31888,
              31904, 31920, 31936, 31952, 31968, 31984,
              32064, 32080, 32096, 32112, 32128, 32144,
              32160, 32176, 32192, 32208, 32224, 32240,
              32320, 32336, 32352, 32368, 32384, 32400,
              32416, 32432, 32448, 32464, 32480, 32496,
              32576, 32592, 32608, 32624, 32640, 32656,
              32672, 32688, 32704, 32720, 32736, 32752, 32832
    };
    /**
     * Entry i states in hex the same inclusive bounds that PcCodeRangeSetChina[i] holds in
     * decimal, e.g. AAA1 is 43681.
     */
    public static final  String[] sPcCodeRangeChina =
    {
              "AAA1 - AFFE",
              "F8A1 - FEFE",
              "A140 - A7A0"
    };
    /**
     * setPcCodeBounds takes the smallest low and largest high across these pairs, 41280 and 65278
     * here, so the overall bounds also span codes that belong to no range.
     */
    public static final  int[][] PcCodeRangeSetChina =
    {
         {43681, 45054},
         {63649, 65278},
         {41280, 42912}
    };
    public static final  String[] sHostCodeRangeChina =
    {
                 "7641 - 804E"
    };
    /**
     * Matches the text in sHostCodeRangeChina; both ends, 30273 and 32846, are codes
     * isValidHostCode accepts.
     */
    public static final  int[][] HostCodeRangeSetChina =
    {
              {30273, 32846}
    };

    /**
     * Row (posX) and column (posY) cursor over PcToHostTableIndex that EnumeratePCcode advances;
     * it must persist between calls, and initTable resets it to zero before the pairing pass.
     */
    public int posX;
    public int posY;

    public UDCChina()
    {
        codePageId = 0x00000002;
        // initTable must run before the bounds methods, which read the range arrays that initTable
        // creates.
        initTable();
        setPcCodeBounds();
        setHostCodeBounds();
    }

    public void initTable()
    {
        int unicodeIndex;

        sPcCodeRange = new String[sPcCodeRangeChina.length];
        System.arraycopy(sPcCodeRangeChina, 0, sPcCodeRange, 0, sPcCodeRangeChina.length);

        PcCodeRangeSet = new int[PcCodeRangeSetChina.length][];
        for(int i = 0; i < PcCodeRangeSetChina.length; i++)
        {
            // The row length is taken from row 0, so every range pair must have the same length.
            PcCodeRangeSet[i] = new int[PcCodeRangeSetChina[0].length];
        }
        for(int i = 0; i < PcCodeRangeSetChina.length; i++)
        {
            System.arraycopy(PcCodeRangeSetChina[i], 0, PcCodeRangeSet[i], 0, PcCodeRangeSetChina[0].length);
        }

        sHostCodeRange = new String[sHostCodeRangeChina.length];
        System.arraycopy(sHostCodeRangeChina, 0, sHostCodeRange, 0, sHostCodeRangeChina.length);

        HostCodeRangeSet = new int[HostCodeRangeSetChina.length][];
        for(int i = 0; i < HostCodeRangeSetChina.length; i++)
        {
            HostCodeRangeSet[i] = new int[HostCodeRangeSetChina[0].length];
        }
        for(int i = 0; i < HostCodeRangeSetChina.length; i++)
        {
            System.arraycopy(HostCodeRangeSetChina[i], 0, HostCodeRangeSet[i], 0, HostCodeRangeSetChina[0].length);
        }

        pcIndexLength = PcToHostTableIndexChina.length;
        hostIndexLength = HostToPcTableIndexChina.length;

        PcToHostTableIndex = new int[pcIndexLength];
        HostToPcTableIndex = new int[hostIndexLength];
        System.arraycopy(PcToHostTableIndexChina, 0, PcToHostTableIndex, 0, pcIndexLength);
        System.arraycopy(HostToPcTableIndexChina, 0, HostToPcTableIndex, 0, hostIndexLength);

        PcToHostTable = new int[pcIndexLength][];
        for(int i = 0; i < pcIndexLength; i++)
        {
            // Each row gets 16 zero-filled columns, one per low nibble; a zero cell means no
            // mapping.
            PcToHostTable[i] = new int[16];
        }

        PcToUniTable = new int[pcIndexLength][];
        for(int i = 0; i < pcIndexLength; i++)
        {
            PcToUniTable[i] = new int[16];
        }

        HostToPcTable = new int[hostIndexLength][];
        for(int i = 0; i < hostIndexLength; i++)
        {
            HostToPcTable[i] = new int[16];
        }

        posX = 0;
        posY = 0;
        unicodeIndex = 0;

        int hostCode;
        int pcCode;
        // Worked start: host row 30272 column 0 is rejected (low byte 0x40) and column 1 gives
        // 30273. EnumeratePCcode skips 43680 (low byte 0xA0) and returns 43681. So
        // HostToPcTable[0][1] = 43681, 43681 maps to Unicode 0xE000, and PcToHostTable maps 43681
        // back to 30273.
        for (int i = 0; i < hostIndexLength; i++)
        {
            for (int j = 0; j < 16; j++)
            {
                hostCode = HostToPcTableIndex[i]+j;
                if (!(isValidHostCode(hostCode)))
                {
                    HostToPcTable[i][j] = 0;
                }
                else
                {
                    // Only valid host codes consume a PC code, so there must be at least as many
                    // valid PC codes as valid host codes, or EnumeratePCcode walks past the last
                    // row.
                    pcCode = EnumeratePCcode();
                    HostToPcTable[i][j] = pcCode;

                    FillPcToUniTable(pcCode, unicodeIndex, PcToUniTable);
                    unicodeIndex++;
                    FillPcToHostTable(pcCode, hostCode, PcToHostTable);
                }
            }
        }
    }

    /**
     * The low byte must be 0x41 to 0xFD and not 0x80. Then any high byte from 0x76 to 0x7F passes,
     * and high byte 0x80 passes only up to low byte 0x4E, e.g. 0x804E passes and 0x804F fails.
     */
    public boolean isValidHostCode(int ch)
    {
        int NH = (ch & 0xFF00) >> 8;
        int NL = ch & 0XFF;

        if (NL <= 0x40 || NL > 0xFD || NL == 0x80)
        {
            return false;
        }

        if (NH >= 0x76 && NH <=0x7F)
        {
            return true;
        }

        if (NL <= 0x4E && NH == 0x80)
        {
            return true;
        }

        return false;
    }

    public int EnumeratePCcode()
    {
        // A previous call can leave posY at 16 after its final increment; this moves the cursor to
        // column 0 of the next row before reading.
        if (posY == 16)
        {
            posY = 0;
            posX++;
        }

        int pcCode = PcToHostTableIndex[posX] + posY;
        while (isValidPcCode(pcCode) == false)
        {
            posY++;
            if (posY == 16)
            {
                posY = 0;
                posX++;
            }
            pcCode = PcToHostTableIndex[posX] + posY;
        }
        posY++;

        return pcCode;
    }

    /**
     * Accepts high bytes 0xAA-0xAF and 0xF8-0xFE with low bytes 0xA1-0xFE. High bytes 0xA1-0xA7
     * pass with low bytes 0x40-0x7E or 0x80-0xA0, so 0x7F is skipped in that block. Anything else
     * is rejected.
     */
    public boolean isValidPcCode(int ch)
    {
        int NH = (ch & 0xFF00) >> 8;
        int NL = ch & 0XFF;

        if (NH >= 0xAA && NH <= 0xAF)
        {
            if (NL >= 0xA1 && NL <= 0xFE)
            {
                return true;
            }
            return false;
        }

        if (NH >= 0xF8 && NH <= 0xFE)
        {
            if (NL >= 0xA1 && NL <= 0xFE)
            {
                return true;
            }
            return false;
        }

        if (NH >= 0xA1 && NH <= 0xA7)
        {
            if (NL >= 0x40 && NL <= 0x7E || NL >= 0x80 && NL <= 0xA0)
            {
                return true;
            }
            return false;
        }
        else
        {
            return false;
        }
    }
}
