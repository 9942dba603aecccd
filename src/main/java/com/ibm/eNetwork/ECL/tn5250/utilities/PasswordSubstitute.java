/*
 * Computes the password substitute a 5250 sign-on sends instead of the password, from the user id,
 * the password and the client and server seeds. getPasswordSubstitute picks one of two paths.
 * Passwords take the DES chain, which returns 8 bytes. Pass phrases take the SHA-1 digest, which
 * returns 20 bytes. The helpers pad, slice, xor and add all work on 8-byte blocks, so on the DES
 * path both seeds must hold at least eight bytes. Nothing is kept between calls.
 */
package com.ibm.eNetwork.ECL.tn5250.utilities;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The encrypted password substitute that a 5250 telnet client sends (NEW-ENVIRON variable
 * IBMSUBSPW) for automatic sign-on, made from the user id, the password and the two random
 * seeds the client and the host exchanged, so that the password itself never crosses the wire.
 *
 * For passwords (up to 10 characters) the substitute is DES based: a password token is the user
 * id encrypted with a key made from the password; the substitute chains the seeds and the user id
 * through DES with that token. For pass phrases it is SHA-1 based.
 *
 * Modelled on the password substitute of the 5250 telnet enhancements (RFC 4777). It has not
 * been checked against a real host; the host stand-in of this program does not check it.
 */
public class PasswordSubstitute
{
  /**
   * Charset for the DES path; the JDK's Cp037 is EBCDIC code page 037, one byte per character.
   */
  private static final String EBCDIC = "Cp037";

  /**
   * Only static methods, so no instances are made.
   */
  private PasswordSubstitute()
  {
  }

  public static byte[] getPasswordSubstitute(String userId, String password, byte[] clientSeed,
                                             byte[] serverSeed, boolean isPassphrase)
    throws GeneralSecurityException, UnsupportedEncodingException
  {
    // Checked up front so that a missing value fails with a clear message; empty strings and short
    // seeds are not caught here.
    if (userId == null || password == null || clientSeed == null || serverSeed == null)
      throw new IllegalArgumentException("user id, password and both seeds are needed");
    return isPassphrase ? sha1Substitute(userId, password, clientSeed, serverSeed)
                        : desSubstitute(userId, password, clientSeed, serverSeed);
  }

  // ---------------------------------------------------------------- DES (passwords)

  private static byte[] desSubstitute(String userId, String password, byte[] clientSeed, byte[] serverSeed)
    throws GeneralSecurityException, UnsupportedEncodingException
  {
    // The user id is upper-cased, encoded, then cut or padded to exactly 10 bytes, so user[8] and
    // user[9] always exist for the later steps.
    byte[] user = pad(userId.toUpperCase().getBytes(EBCDIC), 10);
    // Upper-cased like the user id, so the password's case never changes the substitute.
    byte[] pw = password.toUpperCase().getBytes(EBCDIC);
    if (pw.length > 10)
      throw new IllegalArgumentException("password longer than 10 characters");
    // Sixteen bytes give two 8-byte halves; a password of 8 bytes or fewer leaves the second half
    // all padding.
    byte[] pwPadded = pad(pw, 16);

    // password token: the user id (first 8 bytes, folded with the last two) encrypted with
    // the key made from each 8-byte half of the password
    byte[] userBlock = userId.length() > 8 ? foldUser(user) : slice(user, 0);
    byte[] token = des(key(slice(pwPadded, 0)), userBlock);
    // Only a password longer than 8 bytes uses its second half, whose token is XORed into the
    // first.
    if (pw.length > 8) {
      byte[] second = des(key(slice(pwPadded, 8)), userBlock);
      for (int i = 0; i < 8; i++)
        token[i] ^= second[i];
    }

    // substitute: DES chain over the sequence (sum of the seeds), user id and seeds
    byte[] seq = add(clientSeed, serverSeed);
    // Each step XORs the next 8-byte block into the previous ciphertext and encrypts the result
    // with the token as the key, starting from the seed sum.
    byte[] r = des(token, seq);
    r = des(token, xor(r, slice(user, 0)));
    // The last two user id bytes are widened to a full block by six 0x40 bytes after them.
    r = des(token, xor(r, pad(new byte[] { user[8], user[9] }, 8)));
    r = des(token, xor(r, clientSeed));
    r = des(token, xor(r, serverSeed));
    return r;
  }

  /**
   * Turns 8 password bytes into a DES key: each byte is XORed with 0x55 and shifted left one bit,
   * leaving the low parity bit zero; for example 0xC1 gives 0x94, then 0x128, masked to 0x28.
   */
  private static byte[] key(byte[] half)
  {
    byte[] k = new byte[8];
    for (int i = 0; i < 8; i++)
      k[i] = (byte)(((half[i] ^ 0x55) << 1) & 0xFE);
    return k;
  }

  /**
   * Bytes 9 and 10 go two bits at a time into the top two bits of the first eight bytes; for
   * example user[8] = 0xC1 flips 0xC0 into b[0] and 0x40 (from its low bits 01) into b[3].
   */
  private static byte[] foldUser(byte[] user)
  {
    byte[] b = slice(user, 0);
    // bytes 9 and 10 of a long user id are folded into the first eight
    b[0] ^= (byte)(user[8] & 0xC0);
    b[1] ^= (byte)((user[8] & 0x30) << 2);
    b[2] ^= (byte)((user[8] & 0x0C) << 4);
    b[3] ^= (byte)((user[8] & 0x03) << 6);
    b[4] ^= (byte)(user[9] & 0xC0);
    b[5] ^= (byte)((user[9] & 0x30) << 2);
    b[6] ^= (byte)((user[9] & 0x0C) << 4);
    b[7] ^= (byte)((user[9] & 0x03) << 6);
    return b;
  }

  private static byte[] des(byte[] key, byte[] data) throws GeneralSecurityException
  {
    // ECB without padding encrypts the 8-byte blocks given here; data whose length is not a
    // multiple of 8 makes doFinal throw.
    Cipher c = Cipher.getInstance("DES/ECB/NoPadding");
    c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DES"));
    return c.doFinal(data);
  }

  // ---------------------------------------------------------------- SHA-1 (pass phrases)

  private static byte[] sha1Substitute(String userId, String passphrase, byte[] clientSeed, byte[] serverSeed)
    throws GeneralSecurityException, UnsupportedEncodingException
  {
    // Padded with blanks to 10 characters and encoded as UTF-16BE, which is 20 bytes for a short
    // id; a longer id is not cut.
    byte[] user = padUnicode(userId.toUpperCase(), 10);
    MessageDigest sha = MessageDigest.getInstance("SHA-1");
    sha.update(user);
    // Unlike the user id, the pass phrase keeps its case.
    sha.update(passphrase.getBytes("UTF-16BE"));
    // The token is the SHA-1 of the user id followed by the pass phrase.
    byte[] token = sha.digest();

    ByteArrayOutputStream b = new ByteArrayOutputStream();
    b.write(token, 0, token.length);
    b.write(serverSeed, 0, serverSeed.length);
    b.write(clientSeed, 0, clientSeed.length);
    b.write(user, 0, user.length);
    // The hashed input runs token, server seed, client seed, user id, then this fixed 8-byte
    // sequence number 1.
    byte[] seq = { 0, 0, 0, 0, 0, 0, 0, 1 };
    b.write(seq, 0, seq.length);
    sha.reset();
    return sha.digest(b.toByteArray());
  }

  private static byte[] padUnicode(String s, int chars) throws UnsupportedEncodingException
  {
    StringBuffer sb = new StringBuffer(s);
    while (sb.length() < chars)
      sb.append(' ');
    return sb.toString().getBytes("UTF-16BE");
  }

  // ---------------------------------------------------------------- helpers

  private static byte[] pad(byte[] b, int len)
  {
    // Copies b into exactly len bytes, filling any rest with 0x40 and dropping bytes past len.
    byte[] r = new byte[len];
    for (int i = 0; i < len; i++)
      r[i] = i < b.length ? b[i] : (byte)0x40;
    return r;
  }

  private static byte[] slice(byte[] b, int from)
  {
    byte[] r = new byte[8];
    // Throws when fewer than 8 bytes follow from.
    System.arraycopy(b, from, r, 0, 8);
    return r;
  }

  private static byte[] xor(byte[] a, byte[] b)
  {
    // Only the first 8 bytes of each input are used.
    byte[] r = new byte[8];
    for (int i = 0; i < 8; i++)
      r[i] = (byte)(a[i] ^ b[i]);
    return r;
  }

  /** 64-bit sum of two 8-byte big-endian numbers */
  private static byte[] add(byte[] a, byte[] b)
  {
    byte[] r = new byte[8];
    int carry = 0;
    for (int i = 7; i >= 0; i--) {
      // Bytes are masked to 0..255 and added from the last, least significant, byte up; 0xFF +
      // 0x01 gives 0x00 and a carry of 1 into the byte before. A carry out of the first byte is
      // dropped, so the sum wraps at 64 bits.
      int s = (a[i] & 0xff) + (b[i] & 0xff) + carry;
      r[i] = (byte)s;
      carry = s >> 8;
    }
    return r;
  }
}
