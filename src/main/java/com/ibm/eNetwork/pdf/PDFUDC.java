/*
 * Tests whether a Unicode code value, or a hex string such as "e000", falls in the inclusive range
 * 0xe000 to 0xf83b; text that cannot be parsed as hex counts as outside it.
 */
package com.ibm.eNetwork.pdf;

// range of the Taiwan user defined characters
class PDFUDC
{
    private static final int[][] intValue = {{0xe000, 0xf83b}};
        
    public static boolean isTaiwanUDC(int z)
    {
        for (int i = 0, j = intValue.length; i < j; i++) {
            if (z >= intValue[i][0] && z <= intValue[i][1])
                return true;
        }
        
        return false;
    }  

    public static boolean isTaiwanUDC(String str)
    {
        try {
            Integer i = Integer.valueOf(str, 16);

            return isTaiwanUDC(i.intValue());
        }
        catch (NumberFormatException e) {
            return false;
        }
    }        
}
