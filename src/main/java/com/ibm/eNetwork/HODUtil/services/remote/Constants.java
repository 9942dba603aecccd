/*
 * Shared constants for the remote package: the stream buffer size and the first-byte values used
 * to tell incoming connection types apart.
 */
package com.ibm.eNetwork.HODUtil.services.remote;

interface Constants
{
byte RMIL_VERSION = 2;
byte RMIL_MODE_NORMAL = 1;
byte RMIL_MODE_SERVLET = 7;
int CWORD_NORMAL	= 16908288;
int CWORD_SERVLET = 268566528;

// These bytes are a check on the correctness of the data stream
byte OS_MAGIC_1 = (byte)0xAC;
byte OS_MAGIC_2 = (byte)0xED;
byte OS_VERSION_1 = 0x00;
byte OS_VERSION_2 = 0x05;

// Static buffer for End-of-object indicator (0000 0000 0000 0000)
byte[] RBUF_EOR_MARKER = {(byte)0x00, (byte)0x00};

// trace debugging data
boolean STREAM_DEBUG = false;

int STREAM_BUF_SIZE = 4096;

//net sniff identifiers

byte FIRST_BYTE_TELNET		= 0x3F;	// ?
byte FIRST_BYTE_HTTP_GET	= 0x47;   // G - as in GET
/**
 * This value equals (byte)0xAC, the same as OS_MAGIC_1.
 */
byte FIRST_BYTE_OBJECT_STREAM = 0xFFFFFFAC;   // <0xAC>
byte PING_BYTE = (byte)'y';   // 'y'
}
