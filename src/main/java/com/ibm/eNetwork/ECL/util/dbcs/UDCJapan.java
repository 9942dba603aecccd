/*
 * Defines the Japanese UDC area as PC codes F040–F9FC and host codes 6941–72EA, and pairs the two
 * one to one in ascending order when an instance is built. The constructor copies the static range
 * and row-start arrays into inherited per-instance arrays. initTable then walks the host codes,
 * giving each valid one the next valid PC code from EnumeratePCcode, and fills the host-to-PC,
 * PC-to-host and PC ordering tables. Jis codes (decimal row*100+cell) are reached by arithmetic
 * against the PC area. HostHan codes are a fixed offset from host codes. 0 means no mapping, and
 * each chained conversion passes a 0 from any step on as 0.
 */
package com.ibm.eNetwork.ECL.util.dbcs;

/*
 * Title: UDCJapan
 * Description:  This class implements the minimal host/PC/Jis conversion definitions 
 * for the Japanese UDC area.
 */

public class UDCJapan extends UDCDbcs {
    /**
     * Each entry is the first code of a 16-cell PC row; EnumeratePCcode indexes it with posX.
     */
    public static final int[] PcToHostTableIndexJapan = {61504,61520,61536,61552,61568,61584,61600,61616,61632,61648,61664,61680,61760,61776,61792,61808,61824,61840,61856,61872,61888,61904,61920,61936,62016,62032,62048,62064,62080,62096,62112,62128,62144,62160,62176,62192,62272,62288,62304,62320,62336,62352,62368,62384,62400,62416,62432,62448,62528,62544,62560,62576,62592,62608,62624,62640,62656,62672,62688,62704,62784,62800,62816,62832,62848,62864,62880,62896,62912,62928,62944,62960,63040,63056,63072,63088,63104,63120,63136,63152,63168,63184,63200,63216,63296,63312,63328,63344,63360,63376,63392,63408,63424,63440,63456,63472,63552,63568,63584,63600,63616,63632,63648,63664,63680,63696,63712,63728,63808,63824,63840,63856,63872,63888,63904,63920,63936,63952,63968,63984};

    /**
     * Each entry is the first code of a 16-cell host row walked by initTable; its length sets how
     * many rows HostToPcTable gets.
     */
    public static final int[] HostToPcTableIndexJapan = {26944,26960,26976,26992,27008,27024,27040,27056,27072,27088,27104,27120,27200,27216,27232,27248,27264,27280,27296,27312,27328,27344,27360,27376,27456,27472,27488,27504,27520,27536,27552,27568,27584,27600,27616,27632,27712,27728,27744,27760,27776,27792,27808,27824,27840,27856,27872,27888,27968,27984,28000,28016,28032,28048,28064,28080,28096,28112,28128,28144,28224,28240,28256,28272,28288,28304,28320,28336,28352,28368,28384,28400,28480,28496,28512,28528,28544,28560,28576,28592,28608,28624,28640,28656,28736,28752,28768,28784,28800,28816,28832,28848,28864,28880,28896,28912,28992,29008,29024,29040,29056,29072,29088,29104,29120,29136,29152,29168,29248,29264,29280,29296,29312,29328,29344,29360,29376,29392,29408};
    
    public static final String[] sPcCodeRangeJapan = {"F040 - F9FC"};
    /**
     * Decimal forms of the range strings: 61504 is F040 and 63996 is F9FC.
     */
    public static final int[][] PcCodeRangeSetJapan = { {61504,63996} };

    public static final String[] sHostCodeRangeJapan = {"6941 - 72EA"};
    /**
     * Decimal forms of the range strings: 26945 is 6941 and 29418 is 72EA.
     */
    public static final int[][] HostCodeRangeSetJapan = { {26945,29418} };
    
    /**
     * HostHan row starts in decimal steps of ten, read by getHostHanByIndex.
     */
    public int[] HostHanTableIndex; 
    /**
     * Jis row starts in decimal steps of ten, read by getJisByIndex.
     */
    public int[] JisTableIndex; 
    /**
     * Cursor for EnumeratePCcode: posX is the row in PcToHostTableIndex and posY the next cell, 0
     * to 16. initTable resets both before its walk.
     */
    public int posX;
    public int posY;
    
    /**
     * initTable runs first so the inherited range and table arrays are filled before the bound
     * setters are called.
     */
    public UDCJapan() {
        codePageId = 0;
        initTable();
        setPcCodeBounds();
        setHostCodeBounds();
    }
   
    /**
     * Copies the static arrays rather than sharing them, so each instance's tables can change
     * without touching the templates.
     */
    public void initTable() {
        sPcCodeRange = new String[sPcCodeRangeJapan.length];
        System.arraycopy(sPcCodeRangeJapan,  0, sPcCodeRange,  0, sPcCodeRangeJapan.length);

        PcCodeRangeSet  = new int[PcCodeRangeSetJapan.length][];
        for (int i=0; i<PcCodeRangeSetJapan.length; i++)
            PcCodeRangeSet[i] = new int[PcCodeRangeSetJapan[0].length];
        for (int i=0; i<PcCodeRangeSetJapan.length; i++)
            System.arraycopy(PcCodeRangeSetJapan[i],  0, PcCodeRangeSet[i],  0, PcCodeRangeSetJapan[0].length);

        sHostCodeRange = new String[sHostCodeRangeJapan.length];
        System.arraycopy(sHostCodeRangeJapan, 0,sHostCodeRange,  0, sHostCodeRangeJapan.length);

        HostCodeRangeSet = new int[HostCodeRangeSetJapan.length][];
        for (int i=0; i<HostCodeRangeSetJapan.length; i++)
            HostCodeRangeSet[i] = new int[HostCodeRangeSetJapan[0].length];
        for (int i=0; i<HostCodeRangeSetJapan.length; i++)
            System.arraycopy(HostCodeRangeSetJapan[i], 0, HostCodeRangeSet[i],  0, HostCodeRangeSetJapan[0].length);
        
        pcIndexLength = PcToHostTableIndexJapan.length;
        hostIndexLength = HostToPcTableIndexJapan.length;

        PcToHostTableIndex = new int[pcIndexLength];
        HostToPcTableIndex = new int[hostIndexLength];        
        System.arraycopy(PcToHostTableIndexJapan, 0, PcToHostTableIndex, 0, pcIndexLength);
        System.arraycopy(HostToPcTableIndexJapan, 0, HostToPcTableIndex, 0, hostIndexLength);
        
        // Rows hold 16 cells, matching the row-start spacing; cells that are never assigned stay
        // 0.
        PcToHostTable = new int[pcIndexLength][];
        for (int i=0; i<pcIndexLength; i++)
           PcToHostTable[i] = new int[0x10];
        PcToUniTable = new int[pcIndexLength][];
        for (int i=0; i<pcIndexLength; i++)
           PcToUniTable[i] = new int[0x10];
        
        HostToPcTable = new int[hostIndexLength][];
        for (int i=0; i<hostIndexLength; i++)
           HostToPcTable[i] = new int[0x10];

        int pc;
        posX = 0;
        posY = 0; 
        int i = 0;
        // Host codes are visited in ascending order, and each valid one takes the next valid PC
        // code, so the pairing is positional: 6941 gets F040, and 6942 gets F041. The validity
        // rules admit 1880 codes on each side.
        for (int hostRow=0; hostRow < hostIndexLength; hostRow++) {
            for (int cell=0; cell< 0x10; cell++) {
                int hostCode = HostToPcTableIndex[hostRow] + cell;

                if (!isValidHostCode(hostCode))
                    HostToPcTable[hostRow][cell] = 0;
                else {
                    pc = EnumeratePCcode();
                    HostToPcTable[hostRow][cell] = pc;
                    // Fill the PcToUniTable with ordering Pc Code.
                    FillPcToUniTable(pc, i, PcToUniTable);
                    // i counts the pairs made so far and is passed as the ordinal of pc.
                    i++;
                    FillPcToHostTable(pc, hostCode, PcToHostTable);
                }
            }
        }
        
        try {
            HostHanTableIndex = new int[248];
            for(int j=0; j<248; j++) 
                HostHanTableIndex[j] = (1056+j) * 10; 
            
            JisTableIndex = new int [200];
            for(int j=0; j <200 ; j++) 
                JisTableIndex[j] = (950+j) * 10;
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The low byte must be 41 to FE. High bytes 69 to 71 accept that whole span, 72 only up to EA,
     * and any other row nothing. Examples: 72EA is valid; 72EB and 6940 are not.
     */
    public boolean isValidHostCode(int hostCode) {
        int hostRow = (hostCode & 0xFF00) >> 8;
        int cell  = hostCode & 0x00FF;

        if ( (cell <= 64) || (cell > 255) || (cell == 255) )
            return false;

        // host rows 69h - 71h are fully valid for Japan UDC.
        // The UDC host code range set is 6941 - 72EA (see HostCodeRangeSetJapan). 
        if (!((hostRow < 0x69) || (hostRow > 0x71)))
            return true;
        if (cell > 234) 
            // row 72h ends at cell EAh
            return false;
        if (hostRow == 0x72) 
            return true;

        return false;
    }
    
    /**
     * Returns the valid PC code at the cursor, skipping invalid cells and wrapping to the next row
     * when posY reaches 16, then steps the cursor past it. The check on entry handles a cursor
     * left at the end of a row by the previous call.
     */
    public int EnumeratePCcode() {
        int pc;

        if (posY == 0x10) {
            posY = 0;
            posX ++;
        }
        while (!isValidPcCode(pc = PcToHostTableIndex[posX] + posY)) {
            posY++;
            if (posY == 0x10) {
                posY = 0;
                posX ++;
            }
        }
        posY++;
        return pc;
    }

    /**
     * Accepts high bytes F0–F9 and low bytes 40–FC except 7F, which gives 188 cells per row. F07F
     * and F0FD are rejected.
     */
    public boolean isValidPcCode(int pc_code) {
        int pc_row = ( pc_code & 0xFF00 ) >> 8;
        int cell  = ( pc_code & 0x00FF );

        if (pc_row < 0xF0 || pc_row > 0xF9)    //F040 - F9FC for JA UDC
            return false;

        if (cell == 0x7F)
            return false;

        if (cell < 0x40 || cell >0xFC)
            return false;

        return true;
    }
    
    /**
     * Chains the inherited host-to-PC lookup with the Jis arithmetic.
     */
    public int searchMapedValueHost2Jis(int hostCode) {
        int jis = 0;
        int pc = searchMapedValueHost2Pc(hostCode);
        if (pc == 0)
            return 0;
        jis = mapPc2Jis(pc);
        return jis;
    }
    
    /**
     * The HostHan code is first shifted to a host code, then looked up like any host code.
     */
    public int searchMapedValueHostHan2Pc(int hanCode) {
        int pc;
        int host = mapHostHan2Host(hanCode);
        if(host == 0)
            return 0;
        
        pc = searchMapedValueHost2Pc(host);
        return pc;
    }
    
    public int searchMapedValueHostHan2Jis(int hanCode) {
        int pc;
        int host = mapHostHan2Host(hanCode);
        if (host == 0)
            return 0;
        pc = searchMapedValueHost2Pc(host);
        return mapPc2Jis(pc);
    }
    
    public int searchMapedValuePc2HostHan(int pc) {
        int host;
        host = searchMapedValuePc2Host(pc);
        if (host == 0)
            return 0;
        return mapHost2HostHan(host);
    }
    
    public int searchMapedValueJis2Host(int jis) {
        int pc;
        pc = mapJis2Pc(jis);
        if (pc == 0)
            return 0;
        return searchMapedValuePc2Host(pc);
    }
    
    public int searchMapedValueJis2HostHan(int jis) {
        int pc = mapJis2Pc(jis);
        if (pc == 0)
            return 0;

        return mapHost2HostHan(searchMapedValuePc2Host(pc));
    }
    
    /**
     * Reads the pairing table directly; a 0 cell means the host code there was invalid.
     */
    public int Host2JisByIndex(int row, int cell) {
        int pc = HostToPcTable[row][cell];
        if (pc == 0)
            return pc;
        return mapPc2Jis(pc);
    }
    
    public int HostHan2PcByIndex(int row, int cell) {
        int host = mapHostHan2Host(getHostHanByIndex(row, cell));
        if (host == 0)
            return 0;
        return mapHost2Pc(host);
    }
    
    public int HostHan2JisByIndex(int row, int cell) {
        int pc = HostHan2PcByIndex(row, cell);
        if (pc == 0)
            return 0;
        return mapPc2Jis(pc);
    }
    
    public int Jis2HostHanByIndex(int row, int cell) {
        int host = Jis2HostByIndex(row, cell);
        if (host == 0)
            return 0;
        return mapHost2HostHan(host);
    }

    /**
     * The Jis code is the row start plus cell, so row 0 cell 1 gives 9501. Cells above 94 fail
     * isValidJisCode and return 0.
     */
    public int Jis2HostByIndex(int row, int cell) {
        int jis = getJisByIndex(row, cell);
        if (!isValidJisCode(jis))
            return 0;
        int pc = mapJis2Pc(jis);
        if (pc == 0)
            return 0;
        return mapPc2Host(pc);
    }
    
    public int Pc2HostHanByIndex(int row, int cell) {
        int host = getHostCodeByIndex(row, cell);
        if (host == 0)
            return 0;
        return mapHost2HostHan(host);
    }


    int getHostHanByIndex(int row, int cell){
        return (HostHanTableIndex[row] + cell);
    }
    
    int getJisByIndex(int row, int cell) {
        return (JisTableIndex[row] + cell);
    }

    /**
     * Treats jis as row*100+cell with rows from 95 and makes a linear index at 94 per row. It
     * splits that index into PC rows of 188 from F040 and skips cell 7F. Examples: 9501 gives
     * F040, 9563 gives F07E, and 9564 lands on 7F and becomes F080.
     */
    int mapJis2Pc(int jis) {
        int temp = (jis/100 - 95) * 94 + jis %100 - 1;
        int pc = ((temp / 188 + 0xF0) << 8) + (temp % 188 + 0x40); 
        if ((pc & 0x00FF) >= 0x7F)
            pc++;
        if (!isValidPcCode(pc)) {
            return 0;
        }
        else
            return pc;
    }
    
    /**
     * Inverse of mapJis2Pc: cells above 7E are shifted down one to close the 7F gap. For example,
     * F080 gives index 63 and Jis 9564.
     */
    int mapPc2Jis(int pc) {
        if (pc == 0)
            return 0;
        int pc_row = (0xFF00 & pc) >> 8;
        int cell = (0x00FF & pc );
        int temp; 
        if(cell <= 0x7E)
            temp = (pc_row - 0xF0) *188 + (cell - 0x40);
        else
            temp = (pc_row - 0xF0) *188 + (cell - 0x40) -1;
        return  (temp/94 + 95) *100 + (temp%94 +1 );
    }

    /**
     * HostHan and host codes differ by a fixed offset: 10561 becomes 26945 (6941) and 13034
     * becomes 29418 (72EA). The result is checked afterwards because the offset ignores invalid
     * cells.
     */
    int mapHostHan2Host(int hostHan) {
        int host = 26945 + (hostHan - 10561);

        if (!isValidHostCode(host))
            return 0;
        return host;
    }
    
    /**
     * Inverse of mapHostHan2Host without a validity check; 0 stays 0 so chained lookups keep their
     * no-mapping value.
     */
    int mapHost2HostHan(int host) {
        if (host == 0)
            return 0;
        return 10561 +(host -26945);
    }
    public boolean isValidHostHanCode(int code) {
        return isValidHostCode(mapHostHan2Host(code));
    }
    
    /**
     * Checks the decimal row (95 to 114) and cell (1 to 94): 9594 is valid and 9595 is not.
     */
    public boolean isValidJisCode(int jisCode) {
        int row = jisCode / 100;
        int cell = jisCode %100;

        if (row < 0x5F || row > 0x72)      //Japanese Jis Range: 9501 - 11494
            return false;

        if(cell < 1 || cell > 0x5E)
            return false;
        else 
            return true;
    }

    public int getJisCodeLowBound() {
        return 9501; //hexa:251D
    }
    
    public int getJisCodeUpBound() {
        return 11494; //hexa:2CE6
    }
    
    public int getHostHanCodeLowBound() {
        return 10561;
    }
    
    /**
     * This is the HostHan value that mapHostHan2Host turns into 29418, the top of the host range.
     */
    public int getHostHanCodeUpBound() {
        return 13034;
    }
    
    
}
