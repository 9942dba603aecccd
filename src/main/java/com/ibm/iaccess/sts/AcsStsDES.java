/*
 * Turns a password of at most eight characters into an encrypted block. The text is space-padded
 * to eight characters and converted with the inherited getEbcdicBytesFromString. Those same bytes
 * are then DES-encrypted, serving as both key and plaintext, and the first eight result bytes are
 * returned at the front of a 20-byte array.
 */
package com.ibm.iaccess.sts;

import com.ibm.iaccess.base.AcsBaseUtilities;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;
import com.ibm.iaccess.oc.plugins.AcsMriKeys_oc;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

class AcsStsDES extends AcsBaseUtilities
{
    /**
     * A null input is rejected with MSG_PW_CHANGE_NEWPW_INVALID and one over eight characters with
     * MSG_PW_LONGERTHAN_8, both thrown as AcsException.
     */
    public static byte[] encrypt(String strToEncrypt) throws AcsException
    {
        if (strToEncrypt==null)
        {
            throw new AcsException(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE,AcsMriKeys_acsmsg.MSG_PW_CHANGE_NEWPW_INVALID));
        }
        if (strToEncrypt.length()>8)
        {
            AcsMessage acsMsg = new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE,AcsMriKeys_oc.MSG_PW_LONGERTHAN_8);
            throw new AcsException(acsMsg);
        }
        
        //space-pad to 8 bytes
        strToEncrypt += "        ".substring(strToEncrypt.length());
        // The padding takes the tail of an eight-space string, so "abc" gets five spaces.
        // DESKeySpec reads its key from the first eight bytes and throws InvalidKeyException when
        // given fewer.
        byte[] oneTimeKey = getEbcdicBytesFromString(strToEncrypt);

        try
        {
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").
                        generateSecret(new DESKeySpec(oneTimeKey)));
            // Depending on the default padding behind "DES", doFinal may return more than eight
            // bytes; only the first eight are kept.
            byte[] encryptedTmp = cipher.doFinal(oneTimeKey);
            // Bytes 8 to 19 of the result are left zero.
            byte[] encrypted = new byte[20];
            System.arraycopy(encryptedTmp, 0, encrypted, 0, 8);
            return encrypted;
        }
        catch (InvalidKeyException e)
        {
            // Every checked crypto failure is wrapped in AcsException with the original as its
            // cause, so callers handle a single type.
            throw new AcsException(e);
        }
        catch (InvalidKeySpecException e)
        {
            throw new AcsException(e);
        }
        catch (NoSuchAlgorithmException e)
        {
            throw new AcsException(e);
        }
        catch (IllegalBlockSizeException e)
        {
            throw new AcsException(e);
        }
        catch (BadPaddingException e)
        {
            throw new AcsException(e);
        }
        catch (NoSuchPaddingException e)
        {
            throw new AcsException(e);
        }
    }
}
