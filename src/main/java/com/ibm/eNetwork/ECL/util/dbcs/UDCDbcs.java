/*
 * Holds paired conversion tables between PC codes, host double-byte codes and Unicode, and answers
 * lookups and edits on them; subclasses fill the tables through initTable, the validity checks and
 * the Fill methods. Every table is split into rows of 16: a code's row is found by linear search
 * for code & 0xFFF0 in PcToHostTableIndex or HostToPcTableIndex, and its column is code & 0xF. A
 * zero cell means no mapping, and lookups return 0 both for unmapped and for unknown codes. Tables
 * are saved by saveUDC as a gzip-compressed serialized object and loaded by createUDC or
 * s_createUDC from a class resource, a file or the applet code base, chosen by environment.
 */
package com.ibm.eNetwork.ECL.util.dbcs;

import com.ibm.eNetwork.ECL.UDCDbcsInterface;
import com.ibm.eNetwork.HOD.acs.SessionManager;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class UDCDbcs implements Serializable, UDCDbcsInterface
{
    /**
     * Must stay unchanged for previously saved table files to deserialize into this class.
     */
    static final long serialVersionUID = 2040457357900482120L;
    /**
     * Set by deSerialize and read afterwards by the applet loading path; being static, it is not
     * part of the serialized form.
     */
    static Environment env;
    public int codePageId;
    /**
     * PcToHostTable[r][c] holds the host code for PC code PcToHostTableIndex[r] + c, or 0.
     * HostToPcTable and PcToUniTable use the same row and column layout against their own index
     * arrays.
     */
    public int[][] PcToHostTable;
    public int pcIndexLength;
    public int[][] HostToPcTable;
    public int hostIndexLength;
    public int[] PcToHostTableIndex;
    public int[] HostToPcTableIndex;
    public int[][] PcToUniTable;
    public String[] sPcCodeRange;
    public int[][] PcCodeRangeSet;
    public String[] sHostCodeRange;
    public int[][] HostCodeRangeSet;

    public void initTable(){}

    /**
     * Set only by setPcCodeBounds and setHostCodeBounds; as ordinary instance fields they are
     * saved with the object.
     */
    private int PcCodeLowBound = 0;
    private int PcCodeUpBound = 0;
    private int HostCodeLowBound = 0;
    private int HostCodeUpBound = 0;

    /**
     * The base versions accept no codes and enumerate nothing, so a plain UDCDbcs builds no
     * mappings unless a subclass overrides them.
     */
    public boolean isValidHostCode(int ch)
    {
        return false;
    }

    public int EnumeratePCcode()
    {
        return -1;
    }

    public boolean isValidPcCode(int ch)
    {
        return false;
    }

    /**
     * pcCode must lie in a known row. When no row matches, getPcRowIndex returns the array length,
     * and this store then throws ArrayIndexOutOfBoundsException.
     */
    protected void FillPcToHostTable(int pcCode, int hostCode, int[][] targetArray)
    {
        targetArray[getPcRowIndex(pcCode)][(0x000F & pcCode)] = hostCode;
    }

    protected int getHostRowIndex(int keycode)
    {
        int index;

        // Returns HostToPcTableIndex.length rather than -1 when nothing matches; callers test for
        // that length.
        for(index = 0; index < HostToPcTableIndex.length; index++)
        {
            if((keycode & 0xFFF0) == HostToPcTableIndex[index]) break;
        }

        if(index == HostToPcTableIndex.length)
        {
            return HostToPcTableIndex.length;
        }
        return index;
    }

    protected int getPcRowIndex(int keycode)
    {
        int index;

        for (index = 0; index < PcToHostTableIndex.length; index++)
        {
            // The added keycode >= start test rejects negative codes whose masked bits would
            // otherwise match a row.
            if((keycode & 0xFFF0) == PcToHostTableIndex[index] && keycode>=PcToHostTableIndex[index])
            {
                break;
            }
        }

        if (index == PcToHostTableIndex.length)
        {
            return PcToHostTableIndex.length;
        }

        return index;
    }

    protected void FillPcToUniTable(int pcCode, int unicodeIndex, int[][] targetArray)
    {
        // Unicode values follow the order in which the subclass creates pairs, starting at 0xE000
        // for index 0.
        targetArray[getPcRowIndex(pcCode)][(0x000F & pcCode)] = 0xE000+unicodeIndex;
    }

    public int pc2uni(int pcCode)
    {
        int col = (0x000F & pcCode);
        int row = getPcRowIndex(pcCode);

        // Unknown rows give 0, the same value as an unfilled cell in a known row.
        if(row == PcToHostTableIndex.length)
        {
            return 0;
        }

        return PcToUniTable[row][col];
    }

    public int db2pc(int dbcsCode)
    {
        int row = getHostRowIndex(dbcsCode);

        if(row == HostToPcTableIndex.length)
        {
            return 0;
        }

        return HostToPcTable[row][0x000F & dbcsCode];
    }

    public int uni2pc(int unicode)
    {
        int posX = 0;
        int posY = 0;

        // Scans every cell for the value and rebuilds the PC code as row start plus column; 0
        // means no cell matched.
        for(posX = 0; posX < pcIndexLength; posX++)
        {
            for(posY = 0; posY < 16; posY++)
            {
                if(PcToUniTable[posX][posY] == unicode)
                {
                    return PcToHostTableIndex[posX]+posY;
                }
            }
        }

        return 0;
    }

    public int pc2db(int pcCode)
    {
        int row = getPcRowIndex(pcCode);

        if(row == PcToHostTableIndex.length)
        {
            return 0;
        }

        return PcToHostTable[row][0x000F & pcCode];
    }

    public int db2uni(int dbcsCode)
    {
        int pcCode = db2pc(dbcsCode);
        // A 0 from the first step means no mapping and is returned as is; the same holds in
        // uni2db.
        if(pcCode==0) return 0;
        return pc2uni(pcCode);
    }

    public int uni2db(int unicode)
    {
        int pcCode = uni2pc(unicode);
        if(pcCode==0) return 0;
        return pc2db(pcCode);
    }

    public int getPcIndex(int index)
    {
        return PcToHostTableIndex[index];
    }

    public int getPcCodeByIndex(int row, int col)
    {
        // Reads HostToPcTable, so row and col are host-side positions and the result is a PC code;
        // getHostCodeByIndex is the mirror on PcToHostTable.
        return HostToPcTable[row][col];
    }

    public int getPcCodeLowBound()
    {
        return PcCodeLowBound;
    }

    public int getPcCodeUpBound()
    {
        return PcCodeUpBound;
    }

    public String getPcCodeRangeString(int index)
    {
        return sPcCodeRange[index];
    }

    public int getPcCodeRangeLow(int i)
    {
        return PcCodeRangeSet[i][0];
    }

    public int getHostIndex(int index)
    {
        return HostToPcTableIndex[index];
    }

    public int getHostCodeByIndex(int row, int col)
    {
        return PcToHostTable[row][col];
    }

    public int getHostCodeLowBound()
    {
        return HostCodeLowBound;
    }

    public int getHostCodeUpBound()
    {
        return HostCodeUpBound;
    }

    public int getHostCodeRangeLow(int i)
    {
        return HostCodeRangeSet[i][0];
    }

    public String getHostCodeRangeString(int index)
    {
        return sHostCodeRange[index];
    }

    public int getLocal()
    {
        return codePageId;
    }

    public void setPcCodeBounds()
    {
        // Row 0 seeds min and max, so at least one range pair is required. With ranges {10,20} and
        // {5,8} the bounds become 5 and 20, which also cover 9-19, held by no range.
        int min=PcCodeRangeSet[0][0], max=PcCodeRangeSet[0][1];

        for(int i=1;i<PcCodeRangeSet.length;i++)
        {
            if(PcCodeRangeSet[i][0]<min) min=PcCodeRangeSet[i][0];
            if(PcCodeRangeSet[i][1]>max) max=PcCodeRangeSet[i][1];
        }

        PcCodeLowBound = min;
        PcCodeUpBound = max;

    }

    public void setHostCodeBounds()
    {
        int min=HostCodeRangeSet[0][0], max=HostCodeRangeSet[0][1];

        for(int i=1;i<HostCodeRangeSet.length;i++)
        {
            if(HostCodeRangeSet[i][0]<min) min=HostCodeRangeSet[i][0];
            if(HostCodeRangeSet[i][1]>max) max=HostCodeRangeSet[i][1];
        }

        HostCodeLowBound = min;
        HostCodeUpBound = max;
    }

    public int getPcCodeUpBoundByIndex(int i)
    {
        return PcCodeRangeSet[i][1];
    }

    public int getPcCodeLowBoundByIndex(int i)
    {
        return PcCodeRangeSet[i][0];
    }

    public boolean inPcCodeBoundByIndex(int i, int pc)
    {
        // Inclusive at both ends; i must be a valid range index.
        if(pc>=PcCodeRangeSet[i][0] && pc<=PcCodeRangeSet[i][1])
            return true;
        return false;
    }

    public int getHostCodeUpBoundByIndex(int i)
    {
        return HostCodeRangeSet[i][1];
    }

    public int getHostCodeLowBoundByIndex(int i)
    {
        return HostCodeRangeSet[i][0];
    }

    public boolean inHostCodeBoundByIndex(int i, int host)
    {
        if(host>=HostCodeRangeSet[i][0] && host<=HostCodeRangeSet[i][1])
            return true;
        return false;
    }

    /**
     * @param host Host key value in UDC table
     * @param newPc Corresponding Pc value
     * @param oldHost Old Host value to be removed
     */
    public void changeHostMapping(int host, int newPc, int oldHost)
    {
        // Points host at newPc and keeps both directions consistent. The PC code that host used to
        // reach loses its reverse entry, a non-zero oldHost loses its forward entry, and newPc's
        // reverse entry becomes host. Every code searched for must lie in a known row, since a
        // failed search leaves i at the array length and the store throws.
        int hostIndex = host & 0xFFF0;
        int hostCode = host & 0xF;
        int i;

        // Mapping
        // host => pc
        i = 0;
        while(i < HostToPcTableIndex.length)
        {
            if (HostToPcTableIndex[i] == hostIndex)
                break;
            i++;
        }
        // Get old PC value
        int oldPc = HostToPcTable[i][hostCode];
        // Set new PC value
        HostToPcTable[i][hostCode] = newPc;

        //
        // Reverse mapping
        // old pc => NULL
        //
        if(oldPc != 0)
        {
            int oldPcIndex = oldPc & 0xFFF0;
            int oldPcCode = oldPc & 0xF;
            i = 0;
            while(i < PcToHostTableIndex.length)
            {
                if (PcToHostTableIndex[i] == oldPcIndex)
                    break;
                i++;
            }
            // Clear old PC value
            PcToHostTable[i][oldPcCode] = 0;
        }

        //
        // Reverse mapping
        // old host => NULL
        //
        if(oldHost != 0)
        {
            // oldHost lets the caller drop a host that pointed at newPc; without it, that host
            // would still map to newPc. Because this runs after host's entry is written, passing
            // oldHost equal to host clears the new mapping.
            int oldHostIndex = oldHost & 0xFFF0;
            int oldHostCode = oldHost & 0xF;
            i = 0;
            while(i < HostToPcTableIndex.length)
            {
                if (HostToPcTableIndex[i] == oldHostIndex)
                    break;
                i++;
            }
            // Clear old host value
            HostToPcTable[i][oldHostCode] = 0;
        }

        // Reverse mapping
        // new pc => host
        int newPcIndex = newPc & 0xFFF0;
        // Written last, so it replaces whichever host newPc mapped to before.
        int newPcCode = newPc & 0xF;
        i = 0;
        while(i < PcToHostTableIndex.length)
        {
            if (PcToHostTableIndex[i] == newPcIndex)
                break;
            i++;
        }
        // Set new host value
        PcToHostTable[i][newPcCode] = host;
    }

    /**
     * @param pc Pc key value in UDC table
     * @param newHost Corresponding host value
     * @param oldPc Old Pc value to be removed
     */
    public void changePcMapping(int pc, int newHost, int oldPc)
    {
        // Mirror of changeHostMapping with the PC code as key: pc maps to newHost, the host pc
        // used to reach is cleared, a non-zero oldPc loses its forward entry, and newHost maps
        // back to pc. The same known-row rule applies.
        int pcIndex = pc & 0xFFF0;
        int pcCode = pc & 0xF;
        int i;

        // Mapping
        // pc => host
        i = 0;
        while(i < PcToHostTableIndex.length)
        {
            if (PcToHostTableIndex[i] == pcIndex)
                break;
            i++;
        }
        // Get old host value
        int oldHost = PcToHostTable[i][pcCode];
        // Set new host value
        PcToHostTable[i][pcCode] = newHost;

        //
        // Reverse mapping
        // old host => NULL
        //
        if(oldHost != 0)
        {
            int oldHostIndex = oldHost & 0xFFF0;
            int oldHostCode = oldHost & 0xF;
            i = 0;
            while(i < HostToPcTableIndex.length)
            {
                if (HostToPcTableIndex[i] == oldHostIndex)
                    break;
                i++;
            }
            // Clear old host value
            HostToPcTable[i][oldHostCode] = 0;
        }

        //
        // Reverse mapping
        // old pc => NULL
        //
        if(oldPc != 0)
        {
            // Runs after pc's entry is written, so passing oldPc equal to pc would wipe the
            // mapping just set.
            int oldPcIndex = oldPc & 0xFFF0;
            int oldPcCode = oldPc & 0xF;
            i = 0;
            while(i < PcToHostTableIndex.length)
            {
                if (PcToHostTableIndex[i] == oldPcIndex)
                    break;
                i++;
            }
            // Clear old PC value
            PcToHostTable[i][oldPcCode] = 0;
        }

        // Reverse mapping
        // new host => pc
        int newHostIndex = newHost & 0xFFF0;
        int newHostCode = newHost & 0xF;
        i = 0;
        while(i < HostToPcTableIndex.length)
        {
            if (HostToPcTableIndex[i] == newHostIndex)
                break;
            i++;
        }
        // Set new PC value
        HostToPcTable[i][newHostCode] = pc;

    }

    public int mapHost2Pc(int keyCode)
    {
        // Returns -1 only when the tables were never built. It returns 0 for keyCode 0 or a code
        // in no row, and otherwise the cell, which is also 0 when unmapped.
        if(HostToPcTable == null)
            return -1;
        if(keyCode == 0)
            return 0;

        int hostIndex = 0xFFF0 & keyCode;
        int hostCode = 0xF & keyCode;
        int i = 0;

        while(i < HostToPcTableIndex.length)
        {
            if (HostToPcTableIndex[i] == hostIndex)
                break;
            i++;
        }
        if ( i== HostToPcTableIndex.length )
            return 0;
        return HostToPcTable[i][hostCode] ;
    }

    public int mapPc2Host(int keyCode)
    {
        if(PcToHostTable == null)
            return -1;
        if(keyCode == 0)
            return 0;

        int hostIndex = 0xFFF0 & keyCode;
        int hostCode = 0xF & keyCode;
        int i = 0;

        while(i < PcToHostTableIndex.length)
        {
            if (PcToHostTableIndex[i] == hostIndex)
                break;
            i++;
        }
        if ( i== PcToHostTableIndex.length )
            return 0;
        return PcToHostTable[i][hostCode];
    }

    public int searchMapedValueHost2Pc(int keyCode)
    {
        // Same lookup as mapHost2Pc without the null-table and zero-key checks, so the tables must
        // already be built; searchMapedValuePc2Host is the PC-side twin.
        int hostIndex = keyCode & 0xFFF0;
        int hostCode = keyCode & 0xF;
        int i = 0;

        while(i < HostToPcTableIndex.length)
        {
            if (HostToPcTableIndex[i] == hostIndex)
                break;
            i++;
        }
        if ( i== HostToPcTableIndex.length )
            return 0;
        return HostToPcTable[i][hostCode] ;

    }

    public int searchMapedValuePc2Host(int keyCode)
    {
        int hostIndex = keyCode & 0xFFF0;
        int hostCode = keyCode & 0xF;
        int i = 0;

        while(i < PcToHostTableIndex.length)
        {
            if (PcToHostTableIndex[i] == hostIndex)
                break;
            i++;
        }
        if ( i== PcToHostTableIndex.length )
            return 0;
        return PcToHostTable[i][hostCode];
    }

    /**
     * Create a UDC object with a UDC resouce name.
     * @param resName the UDC file name
     * @exception Exception problem reading the udc
     */
    public UDCDbcsInterface createUDC(String resName) throws Exception {
        return deSerialize(resName);
    }


    /**
     * Create a UDC object with a UDC resouce name.
     *
     * @param resName the UDC file name
     * @exception Exception problem reading the udc
     */
	static public UDCDbcs s_createUDC(String resName) throws Exception
	{
		return deSerialize(resName);
	}
	private static ObjectInputStream openUDCStream(InputStream in) throws IOException
	{
		// Reads a gzip-wrapped object stream. resolveClass strips array levels down to the element
		// type and accepts only primitives, String, and UDCDbcs or its subclasses; any other class
		// makes readObject fail with InvalidClassException.
		return new ObjectInputStream(new GZIPInputStream(in))
		{
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
			{
				Class<?> c = super.resolveClass(desc);
				Class<?> base = c;
				while (base.isArray())
					base = base.getComponentType();
				if (base.isPrimitive() || base == String.class || UDCDbcs.class.isAssignableFrom(base))
					return c;
				throw new InvalidClassException(desc.getName(), "Unexpected class in UDC table");
			}
		};
	}

	private static UDCDbcs deSerialize(String resName) throws Exception
	{
		// env must be assigned here, because the applet path later reads env.getApplet().
		env = Environment.createEnvironment();
		if (env.isApplet())
			return deSerialize_isApplet(resName);
		else
			return deSerialize_isNotApplet(resName);
	}

	private static UDCDbcs deSerialize_isNotApplet(String resName) throws Exception
	{
		boolean success = false;
		UDCDbcs udc = new UDCDbcs();
		try
		{
			String rName = resName;
			// A leading slash makes the class-resource lookup absolute instead of relative to this
			// package.
			if ( !resName.startsWith("/") )
				rName = "/" + resName;
			InputStream in = UDCDbcs.class.getResourceAsStream(rName);
			ObjectInputStream ois =
				openUDCStream(in);
			udc = (UDCDbcs) ois.readObject();
			ois.close();
			success = true;
		}
		catch(Exception e)
		{
			try
			{
				// Reached when the resource read fails for any reason; retries with resName,
				// unmodified, as a file path.
				FileInputStream fis = new FileInputStream(resName);
				ObjectInputStream ois =
					openUDCStream(fis);
				udc = (UDCDbcs) ois.readObject();
				ois.close();
				success = true;
			}
			catch(Exception ex)
			{
				System.out.println(ex.getMessage());
			}
		}
		// The object from new UDCDbcs() is never returned; any failure yields null.
		if ( !success )
			udc = null;
		return udc;
	}

	private static UDCDbcs deSerialize_isApplet(String resName) throws Exception
	{
		// The security setting string chooses how network permission is requested before the
		// shared URL load.
		if (Environment.getUseSecurityManager().equals("IE"))
		{
			return deSerialize_isApplet_IE(resName);
		}
		else
		{
			return deSerialize_isApplet_other(resName);
		}
	}

	private static UDCDbcs deSerialize_isApplet_IE(String resName) throws Exception
	{
		try
		{
			// Permission failures are only printed; loading proceeds either way.
			PolicyEngine.assertPermission( PermissionID.NETIO );
		}
		catch (Throwable t)
		{
			System.out.println("Caught Exception: " + t);
		}
		return deSerialize_isApplet_work(resName);
	}

	private static UDCDbcs deSerialize_isApplet_other(String resName) throws Exception
	{
		try
		{
            if (Environment.getUseSecurityManager().equals("NS"))
            {
				// The privilege class is looked up by reflection, so this code still loads where
				// that class is absent; UniversalConnect is enabled before the URL is opened.
				Class pm = Class.forName("netscape.security.PrivilegeManager");
				Method enablePrivilege = pm.getMethod("enablePrivilege",
													  new Class[] { "".getClass() });
				enablePrivilege.invoke(pm, new Object[] {"UniversalConnect"});
			}
		}
		catch (Throwable t)
		{
			System.out.println("Caught Exception: " + t);
		}
		return deSerialize_isApplet_work(resName);
	}

	private static UDCDbcs deSerialize_isApplet_work(String resName) throws Exception
	{
		String codeBase;
		boolean success = false;
		UDCDbcs udc = new UDCDbcs();
		codeBase = env.getApplet().getCodeBase().toString();

		// For the ACS package, the applet code base is replaced by the session's current directory
		// with /udctransl appended.
		if (BaseEnvironment.isAcsPackage())
			codeBase = SessionManager.getCurrentDirectory().toURI().toURL().toExternalForm()+"/udctransl";

		// A code base carrying a query is cut back to its last slash, e.g. base/page?q becomes
		// base/. Then exactly one slash is kept between the base and resName.
		if ( codeBase.indexOf("?")> 0)
			codeBase = codeBase.substring(0, codeBase.lastIndexOf("/")+1);
		if ( !codeBase.endsWith("/") )
			codeBase += "/";
		if ( resName.startsWith("/") )
			resName = resName.substring(1, resName.length());
		codeBase += resName;

		try
		{
			URL url = Environment.UrlForOfflineSupport(new URL(codeBase));

			BufferedInputStream bis = new BufferedInputStream(url.openStream());
			ObjectInputStream ois = openUDCStream(bis);
			udc = (UDCDbcs) ois.readObject();
			ois.close();
			success = true;
		}
		catch(Exception e)
		{
			// Errors are printed and null is returned rather than thrown.
			e.printStackTrace();
		}

		if ( !success )
			udc = null;
		return udc;
	}

    /**
     * Save a UDC as a serialized object to a file.
     *
     * @param fileName the output file path
     * @exception IOException problem writing the udc
     */
    public void saveUDC(String fileName)throws IOException
    {
        // A null or empty name writes nothing. The object is written through gzip so that
        // openUDCStream can read it back.
        if(fileName!=null && fileName.length()>0)
        {
            GZIPOutputStream gos=new GZIPOutputStream(new FileOutputStream(fileName));
            ObjectOutputStream oos=new ObjectOutputStream(gos);
            oos.writeObject(this);
            gos.flush();
            gos.close();
        }
    }
}
