/*
 * Defines what a console connection offers: reading basic system information, IPL mode, partition
 * id, SRC history and poll state, sending keep-alives, and checking and running VCPCOMMAND
 * actions, with most calls taking an AWT Component. It also collapses the two hex sign-on result
 * classes into one AUTHSTATUS value. The nested interfaces describe the data those calls return,
 * and the two exception types are what they throw besides a plain AcsException.
 */
package com.ibm.iaccess.sts;

import com.ibm.iaccess.base.AcsBaseUtilities;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsReflectionTarget;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;

import java.awt.Component;
import java.util.Arrays;
import java.util.Date;

public interface AcsOperative extends AcsConstants
{
    /**
     * Sign-on outcome built from a primary and a secondary result class; any combination not
     * listed below ends up as INVPWD, so callers never get a null status.
     */
    public static enum AUTHSTATUS
    {
        AUTHOK,
        INVUIDLEN,
        INVPWD,
        NOUIDORPWD,
        UIDKILLED,
        UIDUNKNOWN,
        NXTBADPWKILLS,
        PWDTOOLONG,
        INVPWDLEN,
        PWDREUSED,
        INVUID,
        PWDEXPIRED;

        /**
         * Both arguments are parsed as base-16 text, so "0D" and "d" both give 13, and non-hex or
         * null text throws NumberFormatException from Integer.parseInt. Example: ("03","0D") gives
         * primary 3 and secondary 13 and returns PWDEXPIRED, while ("02","0F") returns INVPWDLEN.
         */
        public static AUTHSTATUS flattenprisec(String primaClass, String secondClass)
        {
            int primaCode = Integer.parseInt(primaClass,16);
            int secondCode = Integer.parseInt(secondClass,16);

            switch(primaCode)
            {
            // A primary class of 0 is success whatever the secondary class holds.
            case 0:
                return AUTHOK;
            case 1:
                switch(secondCode)
                {
                // Secondary 13 and 14 give the same INVPWD as the default, so only 7, 8 and 12 get
                // their own status under primary 1.
                case 7:
                    return INVUIDLEN;
                case 12:
                    return NOUIDORPWD;
                case 13:
                    return INVPWD;
                case 14:
                    return INVPWD;
                case 8:
                    return INVPWDLEN;
                default:
                    return INVPWD;
                }
            case 2:
                switch(secondCode)
                {
                case 1:
                    return UIDUNKNOWN;
                case 2:
                    return UIDKILLED;
                case 15:
                    return INVPWDLEN;
                default:
                    return INVPWD;
                }
            // Primary 3 has the widest mapping: 6 and 15 both give PWDREUSED, 14 gives UIDKILLED,
            // and 3 to 5 and 7 to 11 match the default INVPWD.
            case 3:
                switch(secondCode)
                {
                case 1:
                    return PWDTOOLONG;
                case 2:
                    return INVPWDLEN;
                case 3:
                    return INVPWD;
                case 4:
                    return INVPWD;
                case 5:
                    return INVPWD;
                case 6:
                    return PWDREUSED;
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                    return INVPWD;
                case 12:
                    return NXTBADPWKILLS;
                case 13:
                    return PWDEXPIRED;
                case 14:
                    return UIDKILLED;
                case 15:
                    return PWDREUSED;
                default:
                    return INVPWD;
                }
            // Any primary class above 3, or a negative one such as "-1", is reported as INVPWD
            // rather than raising an error.
            default:
                return INVPWD;
            }
        }
    }

    void close();
    public BasicSysInfo getbsi(Component comp) throws AcsException;
    public IplMode getiplmode(Component comp) throws AcsException;
    public int getHvInfoPartId(Component comp) throws AcsException;
    /**
     * The cookie has the same Object type that SrcHistory.getLastCookie returns.
     */
    public SrcHistory getSrcHistory(Component cmp, Object cookie) throws AcsException;
    public PollInfo getPollInfo(Component comp) throws AcsException;
    public void sendKeepAlive() throws AcsException;
    /**
     * Overloaded so single and compound commands are checked separately; doCommand accepts only a
     * single VCPCOMMAND, and a compound one yields its single steps by iteration.
     */
    public boolean supportsCommand(VCPCOMMAND cmd);
    public boolean supportsCommand(VCPCOMPOUNDCOMMAND cmd);
    public void doCommand(Component comp, VCPCOMMAND cmd) throws AcsException;

    public static interface PollInfo
    {
        @AcsReflectionTarget("com.ibm.iaccess.oc.AcsHMCOperative.HMCPollInfo.toString()")
        public String lparStateForUI();
        @AcsReflectionTarget("com.ibm.iaccess.oc.AcsHMCOperative.HMCPollInfo.toString()")
        public boolean isattn();
        @AcsReflectionTarget("com.ibm.iaccess.oc.AcsHMCOperative.HMCPollInfo.toString()")
        public boolean isManual();
        @AcsReflectionTarget("com.ibm.iaccess.oc.AcsHMCOperative.HMCPollInfo.toString()")
        public boolean isNormal();
        @AcsReflectionTarget("com.ibm.iaccess.oc.AcsHMCOperative.HMCPollInfo.toString()")
        public int iplMode();
        @AcsReflectionTarget("com.ibm.iaccess.oc.AcsHMCOperative.HMCPollInfo.toString()")
        public char iplType();
        @AcsReflectionTarget("com.ibm.iaccess.oc.AcsHMCOperative.HMCPollInfo.toString()")
        public String[] getSRCs();
    }
    
    /**
     * An iterable series of SrcHistoryLine entries, plus a return code, the last line and the last
     * cookie.
     */
    public static interface SrcHistory extends Iterable<SrcHistory.SrcHistoryLine>
    {
        short getRc();
        Object getLastCookie();
        SrcHistoryLine getLastLine();
        boolean isEmpty();
        /**
         * Value type defined by its date and SRC array; equals and hashCode both use exactly these
         * two getters, so subclasses stay consistent as long as they only supply the getters.
         */
        public static abstract class SrcHistoryLine
        {
            public abstract Date getDate();
            public abstract String[] getSrcs();

            public String toString()
            {
                StringBuilder sbRet = new StringBuilder();
            
                // The date and a space always go first, so the length check below is always true:
                // each non-empty SRC gets one more leading space and an empty one adds nothing.
                sbRet.append(getDate()).append(" ");
                for(String s : getSrcs())
                {
                    if(sbRet.length()>0 && s.length()>0)
                        sbRet.append(' ');
                    sbRet.append(s);
                }
                
                return sbRet.toString();
            }

            @Override
            public int hashCode()
            {
                return new AcsBaseUtilities.AcsHashish(new Object[]{getDate(),getSrcs()}).get();
            }

            @Override
            public boolean equals(Object other)
            {
                // Compares exact classes, not instanceof, so two different subclasses are never
                // equal even with the same date and SRCs.
                if(other.getClass() != getClass())
                    return false;

                SrcHistoryLine otherSrcHistoryLine = (SrcHistoryLine)other;

                if(!getDate().equals(otherSrcHistoryLine.getDate()))
                    return false;

                // Arrays.equals compares the SRCs element by element and in order.
                return Arrays.equals(getSrcs(), otherSrcHistoryLine.getSrcs());
            }
        }
    }

    public static interface IplMode
    {
        char getMode();
        boolean isAllowedSsl();
    }


    public static interface BasicSysInfo
    {
        public String getEye();
        public String getType();
        public String getModel();
        public String getSerial();
        public String getSerialRaw();
        public String getVrm();
        public String getPersonality();
        public String getOplevel();
        public String getFeatcode();
        public String getVrml();
    }



    /**
     * Always built with the error message keyed MSG_CO_ERR_SERVER_RPY_INVALID; it takes no
     * arguments and no cause.
     */
    public static class UnknownException extends AcsException
    {
        private static final long serialVersionUID = 1L;

        public UnknownException()
        {
            super(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE,AcsMriKeys_acsmsg.MSG_CO_ERR_SERVER_RPY_INVALID));
        }
    }

    /**
     * Carries whatever message the caller supplies, unchanged.
     */
    public static class UserException extends AcsException
    {
        private static final long serialVersionUID = 1L;

        public UserException(AcsMessage msg)
        {
            super(msg);
        }
    }
}
