/*
 * Reads and writes a compact binary key ring: an optional format byte, typed entries holding
 * certificates and private key components, each prefixed by a two-byte big-endian length, and a
 * 0xFF end marker. openSSLight walks the entries, rebuilds each SSLCert with its private key and
 * adds it with flags mapped from the entry type. encodeSSLight writes the same layout from
 * getKeyRing(-1). With a password, 16 bytes at offset 1 and the password go through hmac to derive
 * a key that seeds rc4 for the private components and checks a trailing 16-byte value over the
 * whole ring.
 */
package com.ibm.eNetwork.security.ssl;

import com.ibm.hod5sslight.ASN1;
import com.ibm.hod5sslight.CL3;
import com.ibm.hod5sslight.SSLCert;
import com.ibm.hod5sslight.SSLPKCS12Token;
import com.ibm.hod5sslight.SSLRuntimeException;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;

public class SSLightToken extends SSLPKCS12Token {
	/**
	 * Fixed 64-byte filler blocks for hmac; only their first 48 bytes are used, placed after the
	 * 16 key bytes in the first and second digest rounds.
	 */
	private static final byte[] IPAD = new byte[64];
	private static final byte[] OPAD = new byte[64];
	static {
		int i;
		i = 0;
		do {
			IPAD[i] = (byte) 0x36;
			OPAD[i] = (byte) 0x5C;
		} while (++i < 64);
	}

	/**
	 * Any parse failure, truncation, unknown entry type or missing end marker ends in
	 * SSLRuntimeException(2); a protected ring opened with a missing or wrong password ends in
	 * SSLRuntimeException(3) once the end marker is reached.
	 */
	public final void openSSLight(byte[] data, String password) throws SSLRuntimeException {
		SSLCert key = null;
		CL3 rc4 = null;
		String label;
		BigInteger[] priKey;
		byte[] keydata, mac;
		boolean keyFound;
		int len, pos, format, end, len2, cnt, flag;
		try {
			len = data.length;
			// A leading 0xFE is dropped and switches on the labelled layout, where every key entry
			// starts with its own label field; data is replaced by the shortened copy, so all
			// offsets below start after it.
			if (keyFound = data[0]
			== (byte) 0xFE) {
				len--;
				System.arraycopy(data,1
				,data=new byte[len],0
				,len);
			}
			// the high bit of the first byte marks a password protected keyring
			if (data[0] != (format
			= (data[0] & 127))) {
				keydata = new byte[16];
				if (password != null) {
					// Derives the 16-byte key from the 16 bytes at offset 1 and the password; the
					// same key then verifies the trailing check value and seeds rc4.
					hmac(data, 1, toBytes(password), 0
					,password.length(), keydata,0);
					// The last 16 bytes are the check value written by encodeSSLight, so len now
					// marks where the checked content ends.
					len -= 16;
					hmac(keydata,0, data,0
					,len,mac
					=new byte[16],
					0);
					// On a mismatch password is cleared: entries are still parsed but kept only
					// under the add condition further down, and the end marker then throws
					// SSLRuntimeException(3).
					if (!regionsEqual(mac,0
					,data,len
					,16))
				password = null;
				}
				rc4 = CL3.rc4Key(keydata,0
				,16);
				// Entries begin after the format byte and the 16 bytes fed to hmac.
				pos=17;
			}
			else {
				pos=1;
				// Without the high bit, byte 0 may be a format byte or already the first entry
				// type, so type/length/body records are walked from offset 1; if they end exactly
				// on the last byte, byte 0 is a format byte. Example: [1, 0, 0,2, a,b, FF] walks
				// from 1 to 6, the last index, so format stays 1 and parsing starts at 1.
				while ((pos != data.length - 1) && (data[pos] >= 0) && (data[pos] <= 5) && //type
				(0 <= (len2 = (3 + readLength(data, pos + 1)))) && ((end = pos + len2) < data.length)) pos = end;
				if (pos == data.length - 1) {
					pos=1;
				}
				else {
					// Otherwise there is no format byte: parsing starts at offset 0 with no
					// per-item labels, as encodeSSLight writes for format 0 without a password.
					format=0;
					pos=0;
				}
			}
			do {
				// Entry type: 255 ends the ring, 0, 1, 2 and 5 carry a certificate and possibly a
				// key, 3 and 4 are skipped, anything else stops with error 2.
				flag = (data[pos++] & 255);
				if (flag == 255) {
					if ((rc4 != null) && (password == null)) throw new SSLRuntimeException(3);
					// Only this return completes normally; leaving the loop any other way falls
					// through to the error at the end.
					return;
				} else if ((flag <= 2) || (flag == 5)) {
					label = null;
					// In the labelled layout the label field must start with byte 12, followed by
					// a two-byte length and UTF-8 text.
					if (keyFound) {
						if (data[pos] != 12) throw new SSLRuntimeException(2);
						try {
							label = new String(data, pos + 3, len2 = readLength(data, pos + 1), "UTF8");
							pos += (3 + len2);
						} catch (UnsupportedEncodingException e) {}
					}
					priKey = null;
					int idx;
					// Pass 0 reads certificates and pass 1 reads private key components; types 0
					// and 1 have only pass 0.
					for (int rand = 0; rand < ((flag < 2) ? 1 : 2); rand++) {
						// Types 0 and 1 hold one certificate; types 2 and 5 read a count byte
						// before each pass, except that a labelled type 5 entry has exactly one
						// certificate and reads a count only for its key components.
						cnt = ((flag == 5) && (keyFound)) ? (rand == 0) ? 1 : data[pos++] : (flag < 2) ? 1 : data[pos++];
						if (rand != 0) priKey = new BigInteger[cnt];
						for (int i = 0; i < cnt; i++) {
							// Format 1 puts a length-prefixed ISO-8859-1 label before each
							// certificate; a zero length keeps the current label.
							if ((format == 1) && (rand == 0)) {
								if ((len2 = readLength(data, pos)) != 0) {
									try {
										label = new String(data, pos + 2, len2, "8859_1");
									} catch (Throwable t) {
										label = new String(data, pos + 2, len2);
									}
								}
								pos += (2 + len2);
							}
							// A zero-length item is skipped, so a key component slot stays null to
							// be rebuilt from the public key below.
							if ((len2 = readLength(data, pos)) != 0) {
								System.arraycopy(data, pos + 2, keydata = new byte[len2], 0, len2);
								if (rand == 0) {
									SSLCert tmpcert = new SSLCert(keydata, label);
									// Only the first certificate becomes the entry's key; later
									// chain certificates are constructed but not stored.
									if (i == 0) key = tmpcert;
								} else {
									if (rc4 != null) {
										CL3.rc4(rc4,keydata,0
										,keydata,0,len2);
										// encodeSSLight XORs the first byte with the last before
										// encrypting, so after decryption XORing with the
										// unchanged last byte restores the first.
										keydata[0] ^= keydata[len2 - 1];
									}
									priKey[i] = new BigInteger(1, keydata);
								}
							}
							pos += (len2 + 2);
							// A label applies only to the first certificate of an entry.
							label = null;
						}
					}
					if (priKey != null) {
						// A four-component key is widened to five slots, so its last component
						// moves to slot 4 and slot 3 is left for a value from the public key.
						if (priKey.length == 4) {
							BigInteger[] keys = new BigInteger[5];
							keys[0] = priKey[0];
							keys[1] = priKey[1];
							keys[2] = priKey[2];
							keys[4] = priKey[3];
							priKey = keys;
						}
						// An empty first slot means the encoder left out the values that can be
						// rebuilt from the certificate's public key.
						if (priKey[0] == null) {
							ASN1[] asns = new ASN1[4];
							byte[] pc = key.encodePublicKey();
							if (key.keyAlgorithm() == 1) {
								// For algorithm 1 the public key's two integers fill slot 0 and,
								// with eight components, slot 2; a missing slot 1 becomes the
								// inverse of slot 2 modulo (slot 3 minus 1) times (slot 4 minus
								// 1).
								ASN1.scan("30(30:03(0030(02[0&i]02[1&i])))", pc, 0, pc.length, asns);
								priKey[0] = (BigInteger) asns[0].obj;
								if (priKey.length == 8) {
									priKey[2] = (BigInteger) asns[1].obj;
									if (priKey[1] == null) priKey[1] = priKey[2].modInverse(priKey[3].subtract(BigInteger.valueOf(1)).multiply(priKey[4].subtract(BigInteger.valueOf(1))));
								}
							} else {
								// For other algorithms the public key's four integers fill slots 0
								// to 3, the decoded private value having moved to slot 4 above.
								ASN1.scan("30(30(06:30(02[0&i]02[1&i]02[2&i]))03(0002[3&i]))", pc, 0, pc.length, asns);
								idx = 0;
								do {
									priKey[idx] = (BigInteger) asns[idx].obj;
								} while (++idx < 4);
							}
						}
						keydata = CL3.encodeKeyMaterial(priKey);
						key = new SSLCert(key.encodePublicKey(), keydata, key.label());
					}
					// Keys are added unless the ring is protected and the password failed; in that
					// case only labelled entries whose flags read 1 or 2 are added.
					if ((rc4 == null) || (password != null) || (keyFound && ((getFlags(key) == 1) || (getFlags(key) == 2)))) {
						key = add(key, key.label());
						// Entry types map to flags 0 to 1, 1 to 2, 2 to 4 and 5 to 8;
						// encodeSSLight maps them back.
						setFlags(key, (flag == 0) ? 1 : (flag == 1) ? 2 : (flag == 2) ? 4 : (flag == 5) ? 8 : 0);
					}
				} else if (flag <= 4) {
					// entries of these types are skipped
					if (format == 1) pos += (2 + readLength(data, pos));
					// A type 3 or 4 entry holds two length-prefixed fields, after a label in
					// format 1, then a length check and a fixed 10-byte tail.
					pos += (2 + readLength(data, pos));
					pos += (2 + readLength(data, pos));
					// fails on a truncated entry
					readLength(data, pos);
					pos += 10;
				} else break;
			} while (pos < len);
		} catch (SSLRuntimeException e) {
			throw e;
		} catch (Throwable e) {}
		throw new SSLRuntimeException(2);
	}

	/**
	 * Writes every key ring entry whose flags are 1, 2, 4 or 8 in the layout openSSLight reads,
	 * encrypting private components and appending a 16-byte check value when password is
	 * non-empty; format 1 adds a label before each certificate.
	 */
	public synchronized byte[] encodeSSLight(String password, int format) {
		SSLCert[] keys;
		SSLCert key, chain;
		byte[] data, pkdata, labelBytes, keydata = null;
		CL3 rc4 = null;
		BigInteger[] priKey;
		String label;
		int attempts, pos, poxl, len, len2, flag, cnt;
		// retry with a larger buffer until the encoding fits
		for (attempts = 10 * 1024;; attempts *= 2) {
			try {
				data = new byte[attempts];
				data[0] = (byte) format;
				pos = 0;
				if ((password != null) && ((len = password.length()) > 0)) {
					// Bytes 1 to 16 are filled by CL3.rng and kept in the output, so the reader
					// can derive the same key from them and the password.
					CL3.rng(null,data,1,16);
					hmac(data, 1, toBytes(password), 0, len, keydata = new byte[16], 0);
					rc4 = CL3.rc4Key(keydata, 0, 16);
					data[0] |= (byte) 0x80;
					pos += 17;
				} else pos = (format == 0) ? 0 : 1;
				keys = getKeyRing(-1);
				for (int idx = 0; idx < keys.length; idx++) {
					key = keys[idx];
					chain = key;
					flag = getFlags(key);
					// Flag to entry type: 1 to 0, 2 to 1, 4 to 2, 8 to 5; keys with any other flag
					// are left out.
					len = (flag == 1) ? 0 : (flag == 2) ? 1 : (flag == 4) ? 2 : (flag == 8) ? 5 : -1;
					if (len != -1) {
						data[pos++] = (byte) len;
						// Types 2 and 5 reserve a count byte at poxl, incremented once per
						// certificate written.
						if (len >= 2) poxl = pos++;
						else poxl = 0;
						cnt = 0;
						do {
							if (format > 0) {
								len2 = 0;
								if ((label = chain.label()) != null) {
									// A null label is written as length 0; those bytes are already
									// zero because data is a fresh array on each attempt.
									System.arraycopy(labelBytes = toBytes(label), 0, data, pos + 2, len2 = labelBytes.length);
									writeLength(len2, data, pos);
								}
								pos += (2 + len2);
							}
							writeLength(len2 = (chain.encode()).length, data, pos);
							System.arraycopy(chain.encode(), 0, data, pos + 2, len2);
							pos += (2 + len2);
							cnt++;
							if (len >= 2) {
								data[poxl]++;
								// Follows the signer chain until a certificate is its own signer
								// or has none, so chain certificates follow the key's own.
								if ((chain.signerCertificate() == chain) || (null == (chain = chain.signerCertificate()))) break;
							} else break;
						} while (true);
						if (len >= 2) {
							ASN1[] asns = new ASN1[9];
							pkdata = key.encodePrivateKey();
							if (key.keyAlgorithm() == 1) {
								// Both patterns leave the components in the last slots of asns (1
								// to 8, or 5 to 8), which the loop below copies in order.
								ASN1.scan("30(02:30:04(30(02[0]02[1&i]02[2&i]02[3&i]02[4&i]02[5&i]02[6&i]02[7&i]02[8&i]))*)", pkdata, 0, pkdata.length, asns);
								len = 8;
							} else {
								ASN1.scan("30(02:30(06:30(02[5&i]02[6&i]02[7&i]))04(02[8&i]))", pkdata, 0, pkdata.length, asns);
								len = 4;
							}
							data[pos++] = (byte) len;
							priKey = new BigInteger[len];
							while (len > 0) {
								// Example: with four components, priKey[0] gets asns[9 - 4 + 0],
								// which is asns[5].
								priKey[len - 1] = (BigInteger) asns[asns.length - priKey.length + len - 1].obj;
								len--;
							}
							int i = 0;
							do {
								// Only components that cannot be rebuilt from the public key are
								// written: algorithm 0 writes slot 3 only, others skip slots 0 and
								// 2, and also slot 1 with eight components. The length bitLength/8
								// + 1 equals toByteArray's length for a positive value, for
								// example 129 bytes for 1024 bits.
								if (((key.keyAlgorithm() == 0) || !((i == 0) || (i == 2) || ((i == 1) && (priKey.length == 8)))) && ((key.keyAlgorithm() != 0) || (i == 3))) len = (priKey[i].bitLength() / 8) + 1;
								else len = 0;
								writeLength(len, data, pos);
								pos += 2;
								if (len != 0) {
									System.arraycopy(priKey[i].toByteArray(), 0, data, pos, len);
									if (rc4 != null) {
										// XOR first, then encrypt, the reverse of the order
										// openSSLight uses to decode.
										data[pos] ^= data[(pos + len - 1)];
										CL3.rc4(rc4,data,pos,data,pos,len);
									}
									pos += len;
								}
							} while (++i < priKey.length);
						}
					}
				}
				data[pos++] =
				((byte)0xFF);
				// Unprotected rings end right after the 0xFF marker.
				if (keydata == null) break;
				// The check value covers everything written so far, including the format byte and
				// the CL3.rng bytes, and is appended after the marker.
				hmac(keydata,0,
 data,0,pos
 ,data,pos);
				pos += 16;
				break;
			} catch (ArrayIndexOutOfBoundsException e) {}
		}
		// Trims the result to the bytes actually written.
		keydata = new byte[pos];
		System.arraycopy(data,0,keydata,0
		,pos);
		return keydata;
	}

	/**
	 * ISO-8859-1 gives one byte per character, matching the character count hmac is given; the
	 * platform default charset is the fallback.
	 */
	private static final byte[] toBytes(String text) {
		try {
			return text.getBytes("8859_1");
		} catch (Throwable t) {}
		return text.getBytes();
	}

	/**
	 * Writes a 16-byte result at output[out]. The first md5 covers the 16 key bytes, 48 IPAD bytes
	 * and the data, zero-padded to at least 16 bytes, and lands at offset 64; the second covers
	 * the key, 48 OPAD bytes and that result, the first 80 bytes. Example: len 5 gives an 80-byte
	 * buffer with 11 zero bytes after the data.
	 */
	private static final void hmac(byte[] key, int kpos, byte[] data, int dpos, int len, byte[] output, int out) {
		byte[] buffer = new byte[64 + ((len < 16) ? 16 : len)];
		System.arraycopy(key,kpos
		,buffer,0,16);
		System.arraycopy(IPAD,0,buffer,16
		,48);
		System.arraycopy(data,dpos,buffer,64
		,len);
		CL3.md5(null,buffer,0
		,buffer.length,buffer,64
		);
		System.arraycopy(OPAD,0,buffer,16
		,48);
		CL3.md5(null,buffer,0
		,80,output,out);
	}

	private static final boolean regionsEqual(byte[] data1, int pos1, byte[] data2, int pos2, int len) {
		// Compares from the last byte backwards; len 0 returns true.
		while (--len >= 0) {
			if (data1[pos1 + len] != data2[pos2 + len]) return false;
		}
		return true;
	}

	private static final void writeLength(int len, byte[] dest, int pos) {
		// Two bytes, big-endian; only the low 16 bits of len are kept.
		dest[pos] = (byte) (len >>> 8);
		dest[pos + 1] = (byte) (len);
	}

	private static final int readLength(byte[] src, int pos) {
		// Unsigned big-endian value from 0 to 65535; an index past the array throws, which
		// openSSLight reports as error 2.
		return (((src[pos] & 255) << 8) | (src[pos + 1] & 255));
	}
}
