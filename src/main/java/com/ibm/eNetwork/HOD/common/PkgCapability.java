/*
 * Answers whether a numbered feature is available by keeping one bit per id across thirty-one
 * 32-bit words, covering ids 0 to 991. Each word pairs a constant package mask with a mutable
 * static disabled mask, and a feature counts as supported only when its bit is set in the first
 * and clear in the second. String names become ids through HODFunctionTable.stringToID. disableFnc
 * and disableFunction let a semicolon list of names switch features off, sometimes in groups.
 * Because the disabled words are static, every change is seen by all later callers of the class.
 */
package com.ibm.eNetwork.HOD.common;

public final class PkgCapability
{
   /**
    * Standard HTML window target names: _self reuses the current browser window and _blank opens a
    * new one.
    */
   public static final String SHOWDOCUMENT = "_self";
   public static final String HODORIONSHOWDOCUMENT = "_blank";

   /**
    * Package mask words: PkgCapN holds the bits for ids N-32 to N-1, so PkgCap32 covers 0 to 31
    * and PkgCap128 covers 96 to 127. Every word here has all 32 bits set, so hasSupport is decided
    * only by the disabled words and the fixed cases for 74 and 75.
    */
   private static final int PkgCap32     = 0xFFFFFFFF,
		    PkgCap64     = 0xFFFFFFFF,
		    PkgCap96     = 0xFFFFFFFF,
		    PkgCap128    = 0xFFFFFFFF,
		    PkgCap160    = 0xFFFFFFFF,
                PkgCap192    = 0xFFFFFFFF,
		    PkgCap224    = 0xFFFFFFFF,
		    PkgCap256    = 0xFFFFFFFF,
		    PkgCap288    = 0xFFFFFFFF,
                PkgCap320    = 0xFFFFFFFF,
		    PkgCap352    = 0xFFFFFFFF,
		    PkgCap384    = 0xFFFFFFFF,
		    PkgCap416    = 0xFFFFFFFF,
                PkgCap448    = 0xFFFFFFFF,
		    PkgCap480    = 0xFFFFFFFF,
		    PkgCap512    = 0xFFFFFFFF,
		    PkgCap544    = 0xFFFFFFFF,
                PkgCap576    = 0xFFFFFFFF,
		    PkgCap608    = 0xFFFFFFFF,
		    PkgCap640    = 0xFFFFFFFF,
		    PkgCap672    = 0xFFFFFFFF,
                PkgCap704    = 0xFFFFFFFF,
		    PkgCap736    = 0xFFFFFFFF,
		    PkgCap768    = 0xFFFFFFFF,
		    PkgCap800    = 0xFFFFFFFF,
                PkgCap832    = 0xFFFFFFFF,
                PkgCap864    = 0xFFFFFFFF,
		    PkgCap896    = 0xFFFFFFFF,
		    PkgCap928    = 0xFFFFFFFF,
                PkgCap960    = 0xFFFFFFFF,
                PkgCap992  = 0xFFFFFFFF;
   /**
    * Runtime off switches with the same layout as the PkgCap words (disabledN covers ids N-32 to
    * N-1). All start at zero, so nothing is disabled until disableSupport sets a bit, and
    * enableSupport clears it again. They are static and not final, so this state is shared by
    * every user of the class.
    */
   private static int  disabled32     = 0x00000000,
		   disabled64     = 0x00000000,
		   disabled96     = 0x00000000,
		   disabled128    = 0x00000000,
		   disabled160    = 0x00000000,
		   disabled192    = 0x00000000,
		   disabled224    = 0x00000000,
		   disabled256    = 0x00000000,
		   disabled288    = 0x00000000,
		   disabled320    = 0x00000000,
		   disabled352    = 0x00000000,
		   disabled384    = 0x00000000,
		   disabled416    = 0x00000000,
		   disabled448    = 0x00000000,
		   disabled480    = 0x00000000,
		   disabled512    = 0x00000000,
		   disabled544    = 0x00000000,
		   disabled576    = 0x00000000,
		   disabled608    = 0x00000000,
		   disabled640    = 0x00000000,
		   disabled672    = 0x00000000,
		   disabled704    = 0x00000000,
		   disabled736    = 0x00000000,
		   disabled768    = 0x00000000,
		   disabled800    = 0x00000000,
		   disabled832    = 0x00000000,
		   disabled864    = 0x00000000,
		   disabled896    = 0x00000000,
		   disabled928    = 0x00000000,
		   disabled960    = 0x00000000,
		   disabled992    = 0x00000000;

   /**
    * Evaluated once when the class is initialised, because the field is static final;
    * getMaxSessions always returns this value afterwards.
    */
   private static final int MAXSESS  = BaseEnvironment.isAcsPackage() ? 728 : 26;

   /**
    * Looks up the name with parseString and, when it gets an id of 0 or more, defers to the int
    * overload. The name is used as given, with no upper-casing.
    */
   public static final boolean hasSupport(String feature)
   {
      int func = parseString(feature);

      if( func > -1 ) return hasSupport(func);
      // A negative id means the lookup found no match, and such a name is reported as supported
      // rather than refused.
      return true;
   }

   /**
    * Finds the word that holds the id through a chain of range tests 32 apart, builds a one-bit
    * mask from the offset inside that word, and returns true only if that bit survives PkgCap &
    * ~disabled. Example: id 100 fails every test up to < 128, so mask = 1 << (100 - 96) = 0x10,
    * and the answer is bit 4 of PkgCap128 with bit 4 of disabled128 clear. Ids 992 and above match
    * no branch and return false.
    */
   public static final boolean hasSupport(int feature)
   {
      // This default is returned for ids that fall outside every range below.
      boolean rc = false;

      // Feature 74 is always supported, feature 75 never is
      if (feature == 74)
          return (rc = true);
      else if (feature == 75)
          return (rc = false);
      else if (feature < 32)
      {
         // In the first word the offset is the id itself, so id 5 gives mask 0x20.
         int mask = (1 << feature);
         // Equality with mask holds only when the single bit is still present after both masks.
         // With disabled32 = 0x20 and id 5 the AND gives 0, so the result is false.
         rc = ((mask & PkgCap32 & ~disabled32) == mask);
      }
      else if (feature < 64)
      {
         int mask = (1 << (feature - 32));
         rc = ((mask & PkgCap64 & ~disabled64) == mask);
      }
      else if (feature < 96)
      {
         int mask = (1 << (feature - 64));
         rc = ((mask & PkgCap96 & ~disabled96) == mask);
      }
      else if (feature < 128)
      {
         int mask = (1 << (feature - 96));
         rc = ((mask & PkgCap128 & ~disabled128) == mask);
      }
      else if (feature < 160)
      {
         int mask = (1 << (feature - 128));
         rc = ((mask & PkgCap160 & ~disabled160) == mask);
      }
      else if(feature < 192)
      {
         int mask = (1 << (feature - 160));
         rc = ((mask & PkgCap192 & ~disabled192) == mask);
      }
      else if(feature < 224)
      {
         int mask = (1 << (feature - 192));
         rc = ((mask & PkgCap224 & ~disabled224) == mask);
      }
      else if(feature < 256)
      {
         int mask = (1 << (feature - 224));
         rc = ((mask & PkgCap256 & ~disabled256) == mask);
      }
      else if(feature < 288)
      {
         int mask = (1 << (feature - 256));
         rc = ((mask & PkgCap288 & ~disabled288) == mask);
      }
      else if(feature < 320)
      {
         int mask = (1 << (feature - 288));
         rc = ((mask & PkgCap320 & ~disabled320) == mask);
      }
      else if(feature < 352)
      {
         int mask = (1 << (feature - 320));
         rc = ((mask & PkgCap352 & ~disabled352) == mask);
      }
      else if(feature < 384)
      {
         int mask = (1 << (feature - 352));
         rc = ((mask & PkgCap384 & ~disabled384) == mask);
      }
      else if(feature < 416)
      {
         int mask = (1 << (feature - 384));
         rc = ((mask & PkgCap416 & ~disabled416) == mask);
      }
      else if(feature < 448)
      {
         int mask = (1 << (feature - 416));
         rc = ((mask & PkgCap448 & ~disabled448) == mask);
      }
      else if(feature < 480)
      {
         int mask = (1 << (feature - 448));
         rc = ((mask & PkgCap480 & ~disabled480) == mask);
      }
      else if(feature < 512)
      {
         int mask = (1 << (feature - 480));
         rc = ((mask & PkgCap512 & ~disabled512) == mask);
      }
      else if(feature < 544)
      {
         int mask = (1 << (feature - 512));
         rc = ((mask & PkgCap544 & ~disabled544) == mask);
      }
      else if(feature < 576)
      {
         int mask = (1 << (feature - 544));
         rc = ((mask & PkgCap576 & ~disabled576) == mask);
      }
      else if(feature < 608)
      {
         int mask = (1 << (feature - 576));
         rc = ((mask & PkgCap608 & ~disabled608) == mask);
      }
      else if(feature < 640)
      {
         int mask = (1 << (feature - 608));
         rc = ((mask & PkgCap640 & ~disabled640) == mask);
      }
      else if(feature < 672)
      {
         int mask = (1 << (feature - 640));
         rc = ((mask & PkgCap672 & ~disabled672) == mask);
      }
      else if(feature < 704)
      {
         int mask = (1 << (feature - 672));
         rc = ((mask & PkgCap704 & ~disabled704) == mask);
      }
      else if(feature < 736)
      {
         int mask = (1 << (feature - 704));
         rc = ((mask & PkgCap736 & ~disabled736) == mask);
      }
      else if(feature < 768)
      {
         int mask = (1 << (feature - 736));
         rc = ((mask & PkgCap768 & ~disabled768) == mask);
      }
      else if(feature < 800)
      {
         int mask = (1 << (feature - 768));
         rc = ((mask & PkgCap800 & ~disabled800) == mask);
      }
      else if(feature < 832)
      {
         int mask = (1 << (feature - 800));
         rc = ((mask & PkgCap832 & ~disabled832) == mask);
      }
      else if(feature < 864)
      {
         int mask = (1 << (feature - 832));
         rc = ((mask & PkgCap864 & ~disabled864) == mask);
      }
      else if(feature < 896)
      {
         int mask = (1 << (feature - 864));
         rc = ((mask & PkgCap896 & ~disabled896) == mask);
      }
      else if(feature < 928)
      {
         int mask = (1 << (feature - 896));
         rc = ((mask & PkgCap928 & ~disabled928) == mask);
      }
      else if(feature < 960)
      {
         int mask = (1 << (feature - 928));
         rc = ((mask & PkgCap960 & ~disabled960) == mask);
      }
      else if(feature < 992)
      {
         int mask = (1 << (feature - 960));
         rc = ((mask & PkgCap992 & ~disabled992) == mask);
      }

      return rc;
   }

   /**
    * The private constructor means the class is used only through its static members and cannot be
    * instantiated from outside.
    */
   private PkgCapability() {}


    /**
     * Returns the session limit fixed at class initialisation in MAXSESS.
     */
    public static final int getMaxSessions()
    {
		return MAXSESS;
    }

   /**
    * Uses the same lookup as hasSupport(String) and passes the name as given, without the
    * upper-casing that disableFunction applies. A negative id does nothing.
    */
   public static final void disableSupport(String feature)
   {
      int func = parseString(feature);
      if( func > -1 ) disableSupport(func);
   }

   /**
    * Sets the id's bit in the matching disabled word, using the same 32-wide ranges as hasSupport,
    * so id 100 sets bit 4 of disabled128. Disabling twice leaves the same value. Id 74 is skipped,
    * and ids 992 and up fall through every branch, so neither changes any state.
    */
   public static final void disableSupport(int feature)
   {
   	if (feature != 74) {
         if (feature < 32)
         {
            int mask = (1 << feature);
            // OR keeps any bits already disabled for other ids in this word.
            disabled32 |= mask;
         }
         else if (feature < 64)
         {
            int mask = (1 << (feature - 32));
            disabled64 |= mask;
         }
         else if (feature < 96)
         {
            int mask = (1 << (feature - 64));
            disabled96 |= mask;
         }
         else if (feature < 128)
         {
            int mask = (1 << (feature - 96));
            disabled128 |= mask;
         }
         else if (feature < 160)
         {
            int mask = (1 << (feature - 128));
            disabled160 |= mask;
         }
         else if (feature < 192)
         {
            int mask = (1 << (feature - 160));
            disabled192 |= mask;
         }
         else if (feature < 224)
         {
            int mask = (1 << (feature - 192));
            disabled224 |= mask;
         }
         else if (feature < 256)
         {
            int mask = (1 << (feature - 224));
            disabled256 |= mask;
         }
         else if (feature < 288)
         {
            int mask = (1 << (feature - 256));
            disabled288 |= mask;
         }
         else if (feature < 320)
         {
            int mask = (1 << (feature - 288));
            disabled320 |= mask;
         }
         else if (feature < 352)
         {
            int mask = (1 << (feature - 320));
            disabled352 |= mask;
         }
         else if (feature < 384)
         {
            int mask = (1 << (feature - 352));
            disabled384 |= mask;
         }
         else if (feature < 416)
         {
            int mask = (1 << (feature - 384));
            disabled416 |= mask;
         }
         else if (feature < 448)
         {
            int mask = (1 << (feature - 416));
            disabled448 |= mask;
         }
         else if (feature < 480)
         {
            int mask = (1 << (feature - 448));
            disabled480 |= mask;
         }
         else if (feature < 512)
         {
            int mask = (1 << (feature - 480));
            disabled512 |= mask;
         }
         else if (feature < 544)
         {
            int mask = (1 << (feature - 512));
            disabled544 |= mask;
         }
         else if (feature < 576)
         {
            int mask = (1 << (feature - 544));
            disabled576 |= mask;
         }
         else if (feature < 608)
         {
            int mask = (1 << (feature - 576));
            disabled608 |= mask;
         }
         else if (feature < 640)
         {
            int mask = (1 << (feature - 608));
            disabled640 |= mask;
         }
         else if (feature < 672)
         {
            int mask = (1 << (feature - 640));
            disabled672 |= mask;
         }
         else if (feature < 704)
         {
            int mask = (1 << (feature - 672));
            disabled704 |= mask;
         }
         else if (feature < 736)
         {
            int mask = (1 << (feature - 704));
            disabled736 |= mask;
         }
         else if (feature < 768)
         {
            int mask = (1 << (feature - 736));
            disabled768 |= mask;
         }
         else if (feature < 800)
         {
            int mask = (1 << (feature - 768));
            disabled800 |= mask;
         }
         else if (feature < 832)
         {
            int mask = (1 << (feature - 800));
            disabled832 |= mask;
         }
         else if (feature < 864)
         {
            int mask = (1 << (feature - 832));
            disabled864 |= mask;
         }
         else if (feature < 896)
         {
            int mask = (1 << (feature - 864));
            disabled896 |= mask;
         }
         else if (feature < 928)
         {
            int mask = (1 << (feature - 896));
            disabled928 |= mask;
         }
         else if (feature < 960)
         {
            int mask = (1 << (feature - 928));
            disabled960 |= mask;
         }
         else if (feature < 992)
         {
            // This last word holds ids 960 to 991. The chain ends here, matching the 992 upper
            // bound in hasSupport.
            int mask = (1 << (feature - 960));
            disabled992 |= mask;
         }
      }
   }

   /**
    * Name form of enableSupport. Names that give a negative id are ignored, and no upper-casing is
    * applied.
    */
   public static final void enableSupport(String feature)
   {
      int func = parseString(feature);
      if( func > -1 ) enableSupport(func);
   }

   /**
    * Clears the id's bit in the matching disabled word, so hasSupport again follows the package
    * mask; clearing a bit that was never set changes nothing. Id 75 is skipped, and with its fixed
    * case in hasSupport this keeps it unsupported. Example: id 40 gives mask 1 << 8 = 0x100, so
    * disabled64 &= ~0x100 clears bit 8.
    */
   public static final void enableSupport(int feature)
   {
   	if (feature != 75) {
	      if (feature < 32)
	      {
	         int mask = (1 << feature);
	         // AND with the inverted mask leaves the other 31 bits as they were.
	         disabled32 &= ~mask;
	      }
	      else if (feature < 64)
	      {
	         int mask = (1 << (feature - 32));
	         disabled64 &= ~mask;
	      }
	      else if (feature < 96)
	      {
	         int mask = (1 << (feature - 64));
	         disabled96 &= ~mask;
	      }
	      else if (feature < 128)
	      {
	         int mask = (1 << (feature - 96));
	         disabled128 &= ~mask;
	      }
	      else if (feature < 160)
	      {
	         int mask = (1 << (feature - 128));
	         disabled160 &= ~mask;
	      }
	      else if (feature < 192)
	      {
	         int mask = (1 << (feature - 160));
	         disabled192 &= ~mask;
	      }
	      else if (feature < 224)
	      {
	         int mask = (1 << (feature - 192));
	         disabled224 &= ~mask;
	      }
	      else if (feature < 256)
	      {
	         int mask = (1 << (feature - 224));
	         disabled256 &= ~mask;
	      }
	      else if (feature < 288)
	      {
	         int mask = (1 << (feature - 256));
	         disabled288 &= ~mask;
	      }
	      else if (feature < 320)
	      {
	         int mask = (1 << (feature - 288));
	         disabled320 &= ~mask;
	      }
	      else if (feature < 352)
	      {
	         int mask = (1 << (feature - 320));
	         disabled352 &= ~mask;
	      }
	      else if (feature < 384)
	      {
	         int mask = (1 << (feature - 352));
	         disabled384 &= ~mask;
	      }
	      else if (feature < 416)
	      {
	         int mask = (1 << (feature - 384));
	         disabled416 &= ~mask;
	      }
	      else if (feature < 448)
	      {
	         int mask = (1 << (feature - 416));
	         disabled448 &= ~mask;
	      }
	      else if (feature < 480)
	      {
	         int mask = (1 << (feature - 448));
	         disabled480 &= ~mask;
	      }
	      else if (feature < 512)
	      {
	         int mask = (1 << (feature - 480));
	         disabled512 &= ~mask;
	      }
	      else if (feature < 544)
	      {
	         int mask = (1 << (feature - 512));
	         disabled544 &= ~mask;
	      }
	      else if (feature < 576)
	      {
	         int mask = (1 << (feature - 544));
	         disabled576 &= ~mask;
	      }
	      else if (feature < 608)
	      {
	         int mask = (1 << (feature - 576));
	         disabled608 &= ~mask;
	      }
	      else if (feature < 640)
	      {
	         int mask = (1 << (feature - 608));
	         disabled640 &= ~mask;
	      }
	      else if (feature < 672)
	      {
	         int mask = (1 << (feature - 640));
	         disabled672 &= ~mask;
	      }
	      else if (feature < 704)
	      {
	         int mask = (1 << (feature - 672));
	         disabled704 &= ~mask;
	      }
	      else if (feature < 736)
	      {
	         int mask = (1 << (feature - 704));
	         disabled736 &= ~mask;
	      }
	      else if (feature < 768)
	      {
	         int mask = (1 << (feature - 736));
	         disabled768 &= ~mask;
	      }
	      else if (feature < 800)
	      {
	         int mask = (1 << (feature - 768));
	         disabled800 &= ~mask;
	      }
	      else if (feature < 832)
	      {
	         int mask = (1 << (feature - 800));
	         disabled832 &= ~mask;
	      }
	      else if (feature < 864)
	      {
	         int mask = (1 << (feature - 832));
	         disabled864 &= ~mask;
	      }
	      else if (feature < 896)
	      {
	         int mask = (1 << (feature - 864));
	         disabled896 &= ~mask;
	      }
	      else if (feature < 928)
	      {
	         int mask = (1 << (feature - 896));
	         disabled928 &= ~mask;
	      }
	      else if (feature < 960)
	      {
	         int mask = (1 << (feature - 928));
	         disabled960 &= ~mask;
	      }
	      else if (feature < 992)
	      {
	         int mask = (1 << (feature - 960));
	         disabled992 &= ~mask;
	      }
      }
   }


   /**
    * Splits str on ';' and passes each trimmed piece to disableFunction, so "A; b ;C" disables A,
    * B and C once each is upper-cased. A str with no ';' is handled whole by the tail step after
    * the loop. A null str throws NullPointerException from indexOf.
    */
   public static final void disableFnc(final String str)
   {
      int start  = 0;
      int marker = 0;

      // indexOf searches from start, so each pass finds the first separator after the previous
      // one.
      while ( (marker = str.indexOf(";",start)) != -1)
      {
         final String func = str.substring(start,marker);
		    disableFunction(func.trim());
		    // Moving past the separator makes the next piece start after it.
		    start = marker + 1;
        }

        // Handles the piece after the last ';', or the whole string when it has none. At this
        // point marker is -1 and start is 0 or more.
        if (start != marker)
        {
           final String func = str.substring(start, str.length());
           disableFunction(func.trim());
        }

   }

   /**
    * Clears any disable on feature 12 through enableSupport.
    */
   public static final void enableHACL()
   {
	enableSupport(12);
   }

   /**
    * Upper-cases the name before the lookup, so matching here ignores case, unlike
    * disableSupport(String). The ids that have a case below switch off a fixed set of ids; the
    * groups for 5, 7, 8, 21 and 119 do not include the id itself, while those for 120 and 121 do.
    * Every other known id disables just itself. Unknown names (negative id) are ignored, and a
    * null func throws NullPointerException from toUpperCase.
    */
   public static final void disableFunction(String func)
   {
       int function = parseString(func.toUpperCase());

       if (function > -1)
       {
           // Some functions also disable a group of related features
           switch (function)
           {
               // Only 34 to 37 and 123 are disabled here. Since 5 is not among them, hasSupport(5)
               // does not change.
               case 5:
                {
                    disableSupport(36);
                    disableSupport(37);
                    disableSupport(34);
                    disableSupport(35);
                    // 123 is also disabled by cases 21 and 119. Repeating it is harmless because
                    // disableSupport only ORs the bit in.
                    disableSupport(123);
                }
                break;
                case 7:
                {
                    disableSupport(62);
                    disableSupport(63);
                    disableSupport(102);
                    disableSupport(103);
                }
                break;
                case 8:
                {
                    disableSupport(56);
                    disableSupport(57);
                    disableSupport(53);
                    disableSupport(54);
                    disableSupport(72);
                    disableSupport(71);
                    disableSupport(55);
                }
                break;
                case 21:
                {
                    disableSupport(41);
                    disableSupport(42);
                    disableSupport(39);
                    disableSupport(40);
                    disableSupport(123);
                }
                break;
                // This is the widest group, with fifteen ids. It takes in both 120/137 and
                // 121/138, which cases 120 and 121 below also disable separately.
                case 119:
                {
                    disableSupport(121);
                    disableSupport(120);
                    disableSupport(138);
                    disableSupport(137);
                    disableSupport(122);
                    disableSupport(123);
                    disableSupport(124);
                    disableSupport(125);
                    disableSupport(126);
                    disableSupport(127);
                    disableSupport(128);
                    disableSupport(129);
                    disableSupport(132);
                    disableSupport(142);
                    disableSupport(143);
                }
                break;
                // Disables 120 itself plus its partner 137.
                case 120:
                {
                    disableSupport(120);
                    disableSupport(137);
                }
                break;
                // Disables 121 itself plus its partner 138.
                case 121:
                {
                    disableSupport(121);
                    disableSupport(138);
             	}
             	break;
               // Any other known id disables just that id, subject to disableSupport skipping 74.
               default:
                  disableSupport(function);
             }
        }
    }

    /**
     * Every caller treats a negative result as no match. hasSupport then answers true, and the
     * disable and enable methods do nothing.
     */
    private static final int parseString(final String function)
    {
           return  HODFunctionTable.stringToID(function);
    }

}
