/*
 * Holds the static Lao keyboard layout that KeyMapLao loads into its key-code lookup table. Two
 * parallel arrays, matched by index, are exposed through static getters: key codes, and for each
 * code a four-level character table. KeyMapLao reads them once in initKeyboardTable and then
 * indexes the table by shift mode and by the current Latin or national layer.
 */
package com.ibm.eNetwork.beans.HOD.lao;

import com.ibm.eNetwork.HOD.acs.Copyright;

@Copyright("Licensed Materials - Property of Acme\n(C) Copyright Acme Corp. 2011, 2017. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.\n")
public class KeyboardLao {
	/**
	 * AWT key codes: the letters as 65 to 90, the digits as 48 to 57, then the punctuation keys.
	 * Most punctuation keys appear twice (219 and 91 for '[', 221 and 93 for ']', and so on), and
	 * each code of a pair has its own identical row in KeyChars. The 55 entries must stay in the
	 * same order as the 55 rows of KeyChars.
	 */
	private static final int[] KeyCodes = new int[] {65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 219, 91, 221, 93, 186, 59, 222, 220, 92, 188, 44, 190, 46, 191, 47, 189, 45, 187, 61};
	/**
	 * Indexed as [key][mode][layer][caps]. Mode 0 is unshifted and 1 is shifted. Layer 0 is Latin
	 * and 1 is national. Index 0 is the character produced, and index 1 is the character seen when
	 * Caps Lock is on. KeyMapLao reads index 1 only to detect the Caps Lock state. For example, an
	 * unshifted 'H' on the h row matches [0][0][1], so caps is set on, and the Latin output 'h' is
	 * then flipped to 'H'. National pairs repeat the same character in both slots, so they match
	 * both tests and leave the caps state unchanged.
	 */
	private static final char[][][][] KeyChars = new char[][][][] { 
			// a
			{ { { 'a', 'A' }, { '\u0eb1', '\u0eb1' } }, { { 'A', 'a' }, { '\u0eb1', '\u0eb1' } } }, 
			// b
			{ { { 'b', 'B' }, { '\u0eb6', '\u0eb6' } }, { { 'B', 'b' }, { '\u0eb6', '\u0eb6' } } }, 
			// c
			{ { { 'c', 'C' }, { '\u0ec1', '\u0ec1' } }, { { 'C', 'c' }, { '\u0eaf', '\u0eaf' } } }, 
			// d
			{ { { 'd', 'D' }, { '\u0e81', '\u0e81' } }, { { 'D', 'd' }, { '.', '.' } } },
			// e
			{ { { 'e', 'E' }, { '\u0eb3', '\u0eb3' } }, { { 'E', 'e' }, { '*', '*' } } }, 
			// f
			{ { { 'f', 'F' }, { '\u0e94', '\u0e94' } }, { { 'F', 'f' }, { ',', ',' } } }, 
			// g
			{ { { 'g', 'G' }, { '\u0ec0', '\u0ec0' } }, { { 'G', 'g' }, { ':', ':' } } }, 
			// h
			{ { { 'h', 'H' }, { '\u0ec9', '\u0ec9' } }, { { 'H', 'h' }, { '\u0eca', '\u0eca' } } },
			// i
			{ { { 'i', 'I' }, { '\u0eae', '\u0eae' } }, { { 'I', 'i' }, { '\u0ea3', '\u0ea3' } } }, 
			// j
			{ { { 'j', 'J' }, { '\u0ec8', '\u0ec8' } }, { { 'J', 'j' }, { '\u0ecb', '\u0ecb' } } }, 
			// k
			{ { { 'k', 'K' }, { '\u0eb2', '\u0eb2' } }, { { 'K', 'k' }, { '!', '!' } } }, 
			// l
			{ { { 'l', 'L' }, { '\u0eaa', '\u0eaa' } }, { { 'L', 'l' }, { '?', '?' } } },
			// m
			{ { { 'm', 'M' }, { '\u0e97', '\u0e97' } }, { { 'M', 'm' }, { '\u0ec6', '\u0ec6' } } }, 
			// n
			{ { { 'n', 'N' }, { '\u0eb7', '\u0eb7' } }, { { 'N', 'n' }, { '\u0eb7', '\u0eb7' } } }, 
			// o
			{ { { 'o', 'O' }, { '\u0e99', '\u0e99' } }, { { 'O', 'o' }, { '\u0edc', '\u0edc' } } }, 
			// p
			{ { { 'p', 'P' }, { '\u0e8d', '\u0e8d' } }, { { 'P', 'p' }, { '\u0ebd', '\u0ebd' } } },
			// q
			{ { { 'q', 'Q' }, { '\u0ebb', '\u0ebb' } }, { { 'Q', 'q' }, { '\u0ebb', '\u0ebb' } } }, 
			// r
			{ { { 'r', 'R' }, { '\u0e9e', '\u0e9e' } }, { { 'R', 'r' }, { '_', '_' } } }, 
			// s
			{ { { 's', 'S' }, { '\u0eab', '\u0eab' } }, { { 'S', 's' }, { ';', ';' } } }, 
			// t
			{ { { 't', 'T' }, { '\u0eb0', '\u0eb0' } }, { { 'T', 't' }, { '+', '+' } } },
			// u
			{ { { 'u', 'U' }, { '\u0eb5', '\u0eb5' } }, { { 'U', 'u' }, { '\u0eb5', '\u0eb5' } } }, 
			// v
			{ { { 'v', 'V' }, { '\u0ead', '\u0ead' } }, { { 'V', 'v' }, { 'x', 'x' } } }, 
			// w
			{ { { 'w', 'W' }, { '\u0ec4', '\u0ec4' } }, { { 'W', 'w' }, { '0', '0' } } }, 
			// x
			{ { { 'x', 'X' }, { '\u0e9b', '\u0e9b' } }, { { 'X', 'x' }, { '(', '(' } } }, 
			// y
			{ { { 'y', 'Y' }, { '\u0eb4', '\u0eb4' } }, { { 'Y', 'y' }, { '\u0eb4', '\u0eb4' } } },
			// z
			{ { { 'z', 'Z' }, { '\u0e9c', '\u0e9c' } }, { { 'Z', 'z' }, { '\u20ad', '\u20ad' } } }, 
			// 0
			{ { { '0', ')' }, { '\u0e82', '\u0e82' } }, { { ')', '0' }, { '8', '8' } } }, 
			// 1
			{ { { '1', '!' }, { '\u0ea2', '\u0ea2' } }, { { '!', '1' }, { '1', '1' } } },
			// 2
			{ { { '2', '@' }, { '\u0e9f', '\u0e9f' } }, { { '@', '2' }, { '2', '2' } } }, 
			// 3
			{ { { '3', '#' }, { '\u0ec2', '\u0ec2' } }, { { '#', '3' }, { '3', '3' } } }, 
			// 4
			{ { { '4', '$' }, { '\u0e96', '\u0e96' } }, { { '$', '4' }, { '4', '4' } } }, 
			// 5
			{ { { '5', '%' }, { '\u0eb8', '\u0eb8' } }, { { '%', '5' }, { '\u0ecc', '\u0ecc' } } }, 
			// 6
			{ { { '6', '^' }, { '\u0eb9', '\u0eb9' } }, { { '^', '6' }, { '\u0ebc', '\u0ebc' } } }, 
			// 7
			{ { { '7', '&' }, { '\u0e84', '\u0e84' } }, { { '&', '7' }, { '5', '5' } } }, 
			// 8
			{ { { '8', '*' }, { '\u0e95', '\u0e95' } }, { { '*', '8' }, { '6', '6' } } }, 
			// 9
			{ { { '9', '(' }, { '\u0e88', '\u0e88' } }, { { '(', '9' }, { '7', '7' } } }, 
			// [
			{ { { '[', '{' }, { '\u0e9a', '\u0e9a' } }, { { '{', '[' }, { '-', '-' } } }, 
			// [
			{ { { '[', '{' }, { '\u0e9a', '\u0e9a' } }, { { '{', '[' }, { '-', '-' } } }, 
			// ]
			{ { { ']', '}' }, { '\u0ea5', '\u0ea5' } }, { { '}', ']' }, { '\u0eab', '\u0eab' } } }, 
			// ]
			{ { { ']', '}' }, { '\u0ea5', '\u0ea5' } }, { { '}', ']' }, { '\u0eab', '\u0eab' } } }, 
			// ;
			{ { { ';', ';' }, { '\u0ea7', '\u0ea7' } }, { { ':', ':' }, { '%', '%' } } }, 
			// ;
			{ { { ';', ';' }, { '\u0ea7', '\u0ea7' } }, { { ':', ':' }, { '%', '%' } } }, 
			// '
			{ { { '\'', '\'' }, { '\u0e87', '\u0e87' } }, { { '\"', '\"' }, { '=', '=' } } }, 
			// \
			{ { { '\\', '\\' }, { '/', '/' } }, { { '|', '|' }, { '\\', '\\' } } }, 
			// \
			{ { { '\\', '\\' }, { '/', '/' } }, { { '|', '|' }, { '\\', '\\' } } }, 
			// ,
			{ { { ',', ',' }, { '\u0ea1', '\u0ea1' } }, { { '<', '<' }, { '\u0edd', '\u0edd' } } }, 
			// ,
			{ { { ',', ',' }, { '\u0ea1', '\u0ea1' } }, { { '<', '<' }, { '\u0edd', '\u0edd' } } }, 
			// .
			{ { { '.', '.' }, { '\u0ec3', '\u0ec3' } }, { { '>', '>' }, { '$', '$' } } }, 
			// .
			{ { { '.', '.' }, { '\u0ec3', '\u0ec3' } }, { { '>', '>' }, { '$', '$' } } }, 
			// /
			{ { { '/', '/' }, { '/', '/' } }, { { '?', '?' }, { '/', '/' } } }, 
			// /
			{ { { '/', '/' }, { '/', '/' } }, { { '?', '?' }, { '/', '/' } } }, 
			// -
			{ { { '-', '-' }, { '\u0e8a', '\u0e8a' } }, { { '_', '_' }, { '9', '9' } } }, 
			// -
			{ { { '-', '-' }, { '\u0e8a', '\u0e8a' } }, { { '_', '_' }, { '9', '9' } } }, 
			// =
			{ { { '=', '=' }, { '\u0ecd', '\u0ecd' } }, { { '+', '+' }, { '\u0ecd', '\u0ecd' } } }, 
			// =
			{ { { '=', '=' }, { '\u0ecd', '\u0ecd' } }, { { '+', '+' }, { '\u0ecd', '\u0ecd' } } } };

	/**
	 * Returns the shared static array itself, not a copy, so any change by a caller would affect
	 * every later lookup.
	 */
	public static int[] keyCodes() {
		return KeyCodes;
	}

	/**
	 * Returns the shared static table itself, with rows parallel to keyCodes(); KeyMapLao stores
	 * each row, unchanged, under its key code.
	 */
	public static char[][][][] keyChars() {
		return KeyChars;
	}
}
