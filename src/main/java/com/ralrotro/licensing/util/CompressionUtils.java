package com.ralrotro.licensing.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class CompressionUtils
{

    /**
     * Compresses the data twice and encode into 
     * String format. 
     * @param data to compress
     * @return the encoded compressed data.
     */
    public static String compressToString(
            String data)
    {
        byte[] raw = null;
        try
        {
            raw = data.getBytes("UTF-8");
            // Compressed twice; decompressToString must undo both passes in reverse order.
            raw = compress(raw);
            raw = compress(raw);
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
        // Text form of the doubly gzipped bytes.
        return StringEncoder.encode(raw);
    }

    /**
     * GZIP compression
     * @param data the bytes to compress.
     * @return byte array of compressed data.
     */
    public static byte[] compress(
            byte[] data)
    {
        ByteArrayOutputStream os = new ByteArrayOutputStream();

        try
        {
            GZIPOutputStream gos;
            gos = new GZIPOutputStream(new BufferedOutputStream(os));
            gos.write(data);
            // finish writes the gzip trailer; without it the bytes cannot be decompressed.
            gos.finish();
            gos.close();
            os.close();
        }
        catch(IOException e)
        {
            System.out.println(e.getMessage());
            e.printStackTrace();
        }

        // After an IOException this returns whatever bytes were written, which may be an
        // incomplete stream.
        return os.toByteArray();
    }

    /**
     * Decodes string and performs 2 decomprssions
     * and return the uncompressed data String.
     * @param data the encoded compressed data.
     * @return String with decompressed data.
     */
    public static String decompressToString(
            String data)
    {

        byte[] raw = StringEncoder.decode(data);
        raw = decompress(raw);
        raw = decompress(raw);
        // Decoded with the platform charset, while compressToString encodes as UTF-8, so non-ASCII
        // text may differ on platforms whose default is not UTF-8.
        return new String(raw);
    }

    /**
     * GZIP decompression.
     * @param data the compressed bytes.
     * @return the decompressed bytes, or null if reading failed.
     */
    public static byte[] decompress(
            byte[] data)
    {
        ByteArrayInputStream bais;
        GZIPInputStream gis;
        ByteArrayOutputStream os;

        byte returnData[] = null;

        try
        {
            bais = new ByteArrayInputStream(data);
            gis = new GZIPInputStream(new BufferedInputStream(bais));
            os = new ByteArrayOutputStream();
            byte[] b = new byte[1024];
            int bytesRead;
            // Stops at the end of stream, where read returns -1.
            while((bytesRead = gis.read(b)) > 0)
            {
                os.write(b, 0, bytesRead);
            }
            os.close();
            returnData = os.toByteArray();
            gis.close();
        }
        catch(IOException e)
        {}

        return returnData;
    }
}
