package com.ibm.eNetwork.HOD.acs;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;
import javax.swing.SwingUtilities;

@Copyright("Licensed Materials - Property of Example Vendor Inc.\n" + "(C) Copyright Example Vendor Inc. 2011, 2017. " +
		"All Rights Reserved.\nUS Government Users Restricted Rights - Use, " +
		"duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")


public class Sounds {
    public static final String  FILE_ALARM                      = "pcshost.wav";
    public static final String  FILE_CLICKER_ERROR              = "pcsclker.wav";
    public static final String  FILE_CLICKER_NORMAL             = "pcsclick.wav";
    public static final String  FILE_CONNECT                    = "pcscon.wav";
    public static final String  FILE_DISCONNECT                 = "pcsdiscn.wav";
    public static final String  FILE_PASTE_INCOMPLETE           = "pcspinc.wav";
    public static final String  FILE_UNASSIGNED_1               = "pcsdef.wav";
    public static final String  FILE_UNASSIGNED_2               = "pcserr.wav";
    public static final String  FILE_UNASSIGNED_3               = "pcspol.wav";
    public static final String  FILE_UNASSIGNED_4               = "pcspcom.wav";


    /**
     *  Should be in alphabetical order.
     */
    public static final String[] WAV_FILES_ALPHABETICAL        = new String[]{FILE_CLICKER_NORMAL, FILE_CLICKER_ERROR, FILE_CONNECT, FILE_UNASSIGNED_1, FILE_DISCONNECT, FILE_UNASSIGNED_2, FILE_ALARM, FILE_UNASSIGNED_4, FILE_PASTE_INCOMPLETE, FILE_UNASSIGNED_3};


    /**
     * Should be in same order as the SOUND_* definitions below! WAV_FILES_ALPHABETICAL,
     * therefore, is not necessarily in the same order as the SOUND_* definitions below.
     */
    public static final String[] WAV_FILES_BY_INDEX             = new String[]{FILE_ALARM, FILE_CLICKER_ERROR, FILE_CLICKER_NORMAL, FILE_CONNECT, FILE_DISCONNECT, FILE_PASTE_INCOMPLETE, FILE_UNASSIGNED_1, FILE_UNASSIGNED_2, FILE_UNASSIGNED_3, FILE_UNASSIGNED_4};


    /**
     * Setting value meaning that no sound is played.
     */
    public static final String  NO_SOUND                        = "None";

    /**
     * These are used as indices into the sounds array.
     */
    public static final int     SOUND_ALARM                     = 0;    // This also corresponds to WAV_FILES_BY_INDEX[0]
    public static final int     SOUND_CLICKER_ERROR             = 1;    // This also corresponds to WAV_FILES_BY_INDEX[1]
    public static final int     SOUND_CLICKER_NORMAL            = 2;    // This also corresponds to WAV_FILES_BY_INDEX[2]
    public static final int     SOUND_CONNECT                   = 3;    // This also corresponds to WAV_FILES_BY_INDEX[3]
    public static final int     SOUND_DISCONNECT                = 4;    // This also corresponds to WAV_FILES_BY_INDEX[4]
    public static final int     SOUND_PASTE_INCOMPLETE          = 5;    // This also corresponds to WAV_FILES_BY_INDEX[5]
    /**
     * The settings array holds only indices 0 to 5; indices 6 to 9 can still be loaded as stock
     * resources but never get a slot of their own.
     */
    public static final int     SOUND_COUNT                     = 6;    // Nb. -- not all WAV files are yet implemented; Hence, SOUND_COUNT is less than WAV_FILES_BY_INDEX.length


    /**
     * Additional sound indices beyond SOUND_COUNT; they only name stock resources
     * and have no sound setting of their own.
     */
    private static final int    SOUND_UNASSIGNED_1               = 6;    // This also corresponds to WAV_FILES_BY_INDEX[6]
    private static final int    SOUND_UNASSIGNED_2               = 7;    // This also corresponds to WAV_FILES_BY_INDEX[7]
    private static final int    SOUND_UNASSIGNED_3               = 8;    // This also corresponds to WAV_FILES_BY_INDEX[8]
    private static final int    SOUND_UNASSIGNED_4               = 9;    // This also corresponds to WAV_FILES_BY_INDEX[9]


    /**
     * When true, the code tests for supported audio formats, and attempts to resolve incompatibilities
     * with the current system's audio system.
     * <p>
     * This property becomes 'true' -
     * <ol>
     * <li>If java system property "com.ibm.iaccess.PedanticAudio" is 'true' or,</li>
     * <li>If on Linux.</li>
     * </ol>
     */
    private static final boolean g_isPedanticProcessing = System.getProperty("os.name", "").toLowerCase().contains("linux") || Boolean.getBoolean("com.ibm.iaccess.PedanticAudio");


    /**
     * When set true (such as by a jvm argument: "-Dcom.ibm.iaccess.DefaultAudio=true"), Sounds' sanity-check
     * conversion + conversion machinery are by-passed.
     */
    private static final boolean g_defaultAudio = Boolean.getBoolean("com.ibm.iaccess.DefaultAudio");


    /**
     * Singleton
     */
    private static Sounds       instance;
    private static boolean      failedInit                      = false;

    /**
     * The instance's sound list.
     */
    private Sound               list[];


    private class Sound implements Runnable {
        private final Clip clip;
        private       String resourceName       = null; // Only set for stock sounds


        /**
         * @param path String
         * @throws LineUnavailableException due to AudioSystem.getLine(Info info) failure
         * @throws UnsupportedAudioFileException due to AudioSystem.getAudioInputStream(InputStream stream) failure when the InputStream does not point to valid audio file data.
         * @throws IOException due to AudioSystem.getAudioInputStream(InputStream stream) failure
         */
        public Sound(String path) throws LineUnavailableException, UnsupportedAudioFileException, IOException {
            final File file = new File(path);
            final long fileLength = file.length();

            // Files of 1 MiB or more only trigger a severe log entry; loading goes on, and the
            // whole file is kept in memory by the Clip.
            if (fileLength >= 1024*1024) {
                LogUtility.logSevere("Danger, Danger!! User-specified sound file size is (in Kb): " + (((double)fileLength) / ((double)1024)));
            } else {
                LogUtility.logInfo("User-specified sound file size is (in Kb): " + (((double)fileLength) / ((double)1024)));
            }

            // Read the file, then convert its format if needed
            final AudioInputStream stream = AudioSystem.getAudioInputStream(getBufferedInputStream(new FileInputStream(file)));
            // The converted stream, if any, has to be used both to pick the line and to open it,
            // so the clip's format matches the data it is given.
            final AudioInputStream targetStream = getConvertedAudioIfNeeded(stream);
            this.clip = getClipFromInputStream(targetStream);
            clip.open(targetStream);
        }

        /**
         * @param which int
         * @throws LineUnavailableException due to AudioSystem.getLine(Info info) failure
         * @throws UnsupportedAudioFileException due to AudioSystem.getAudioInputStream(InputStream stream) failure when the InputStream does not point to valid audio file data.
         * @throws IOException due to AudioSystem.getAudioInputStream(InputStream stream) failure
         */
        public Sound(int which) throws LineUnavailableException, UnsupportedAudioFileException, IOException {
            resourceName = getResourceName(which);
            // Read the resource, then convert its format if needed
            final AudioInputStream stream = AudioSystem.getAudioInputStream(getBufferedInputStream(getClass().getResourceAsStream(resourceName)));
            final AudioInputStream targetStream = getConvertedAudioIfNeeded(stream);
            this.clip = getClipFromInputStream(targetStream);
            clip.open(targetStream);
        }

        /**
         * @param sourceStream AudioInputStream
         * @return AudioInputStream the stream converted to a format a Clip line supports, or sourceStream
         * when no conversion is done.
         * @throws LineUnavailableException due to AudioSystem.getLine(Info info) failure
         * @throws UnsupportedAudioFileException due to AudioSystem.getAudioInputStream(InputStream stream) failure when the InputStream does not point to valid audio file data.
         * @throws IOException due to AudioSystem.getAudioInputStream(InputStream stream) failure
         */
        private AudioInputStream getConvertedAudioIfNeeded(AudioInputStream sourceStream) throws LineUnavailableException, UnsupportedAudioFileException, IOException {
            // This means the application is not to even try but must trust
            // the configured audio system to convert
            // the audio automatically if needed
            if (g_defaultAudio) {
                return sourceStream;
            }

            // Off Linux, and without the pedantic property, the source format is passed straight
            // through and the Clip line handles it.
            if (!g_isPedanticProcessing) {
                return sourceStream;
            }

            // pedantic configurations have to
            // - get a valid target format
            // - convert the source to the target format

            final AudioFormat sourceFormat = sourceStream.getFormat();

            final LinkedList<AudioFormat> potentialFormats = new LinkedList<AudioFormat>();

            potentialFormats.addAll(Arrays.asList(AudioSystem.getTargetFormats(sourceFormat.getEncoding(), sourceFormat)));
            // Added after the target formats so it ends up first; the loop then tries the source
            // format before any conversion target.
            potentialFormats.addFirst(sourceFormat); // Nb. we favor, if we can, keeping the source format

            for (AudioFormat format : potentialFormats) {

                // A failure on one candidate format is logged and the loop goes on to the next
                // one.
                try {
                    // check if format is supported
                    if (AudioSystem.isLineSupported(new DataLine.Info(Clip.class, format))) {

                        // Identity comparison is deliberate: the source format was added as its
                        // own object at the head of the list, so only that entry keeps the
                        // original stream unconverted.
                        if (format == sourceFormat) { // is using the source file format...
                            return sourceStream;
                        } else {
                            LogUtility.logInfo("Converting from " + sourceFormat + " to " + format);
                            System.out.println(" ********* Converting from " + sourceFormat + " to " + format);
                            return AudioSystem.getAudioInputStream(format, sourceStream);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtility.logSevere(e);
                }

            } // for (AudioFormat format : potentialFormats) {

            LogUtility.logSevere(" **** No valid audio formats are supported by the current Audio system! ");

            String listing = " **** checked audio formats were:\n";
            for (AudioFormat format : potentialFormats) {
                listing += "          " + format + "\n";
            }

            LogUtility.logSevere(listing);

            // Give it our best shot...
            return sourceStream;

        }  // AudioInputStream getConvertedAudioIfNeeded(AudioInputStream sourceStream)


        /**
         * @param stream AudioInputStream Used only as a means to resolve if the system-wide audio system supports a sound clip of this format.
         * @return Clip Ready to accept the audio data described by stream.
         * @throws LineUnavailableException due to AudioSystem.getLine(Info info) failure
         * @throws UnsupportedAudioFileException not really possible as of yet
         * @throws IOException not really possible as of yet
         */
        private Clip getClipFromInputStream(AudioInputStream stream) throws LineUnavailableException, UnsupportedAudioFileException, IOException {
            try {
                // A line matched to the stream's format is tried first; getClip() is the fallback
                // for when the mixers reject that request.
                return (Clip)AudioSystem.getLine(new DataLine.Info(Clip.class, stream.getFormat()));
            } catch (Exception e) {
                // For completeness, try the simpler call
                LogUtility.logWarning(e);
            }

            return AudioSystem.getClip();
        }  // private Clip getClipFromInputStream(AudioInputStream stream)


        public void play() {
            // Stopping and rewinding first lets a sound that is still playing start over from
            // frame 0 rather than ignoring the new start.
            clip.stop(); // always stop & reset to the start
            clip.setFramePosition(0);
            clip.start();
        }


        public boolean isSameSoundFile(String file) {
            // A name like "pcshost.wav" is compared with the stored "/sounds/pcshost.wav" here, so
            // even a stock sound fails this test and gets reloaded.
            if (resourceName != null) {
                return resourceName.equals(file);
            } else {
                return false;
            }
        }


        /**
         * Interface: Runnable
         */
        @Override
        public void run() {
            try {
                // Throwable is caught so that a failure on a worker thread is logged rather than
                // ending the thread with an uncaught exception.
                play();
            } catch (Throwable t) {
                LogUtility.logWarning(t);
            }
        }


    }  // class Sound


    /**
     * @param stream InputStream
     * @return InputStream a potentially new instance of BufferedInputStream wrapping stream, unless stream is already an instance of BufferedInputStream, in which case stream is returned.
     */
    private static InputStream getBufferedInputStream(InputStream stream) throws IOException {
        if (!(stream instanceof BufferedInputStream)) {
            stream = new BufferedInputStream(stream);
        }
        return stream;
    }


    private Sounds() {
        super();
        try {
            // A system with no mixers cannot open any Clip, so setup stops here instead of failing
            // once per sound.
            if (AudioSystem.getMixerInfo().length <= 0) {
                throw new RuntimeException("No mixers installed");
            }

            // Sized by SOUND_COUNT, so play(SessionConfig, int) with an index outside 0 to 5
            // throws; that exception is caught and logged there.
            list = new Sound[SOUND_COUNT];


            // The constructor loads every configured sound up front; each setUserChosenSound call
            // catches its own errors, so one bad file leaves just that slot empty.
            SessionManagerConfig config = SessionManager.getInstance().getSessionManagerConfig();

            setUserChosenSound(this, SOUND_ALARM, config.getSoundAlarm());

            setUserChosenSound(this, SOUND_CLICKER_ERROR, config.getSoundClickerError());

            setUserChosenSound(this, SOUND_CLICKER_NORMAL, config.getSoundClickerNormal());

            setUserChosenSound(this, SOUND_CONNECT, config.getSoundConnect());

            setUserChosenSound(this, SOUND_DISCONNECT, config.getSoundDisconnect());

            setUserChosenSound(this, SOUND_PASTE_INCOMPLETE, config.getSoundPasteIncomplete());

        }
        catch (Throwable t) {
            LogUtility.logWarning("Sounds are broken");
            LogUtility.logWarning(t);
            // A partly built instance stays assigned, and entries set before the failure stay in
            // the array, but initFailed() now reports failure, so no play call uses it.
            failedInit = true;
        }
    }  // private Sounds()


    private static boolean initFailed() {
        // Lazy creation on the first play call. Once failedInit is set it is never cleared, so a
        // disabled or broken audio system stays silent until the JVM restarts.
        if (!failedInit && instance == null) {
            if (SessionManager.isSoundDisabled()) {
                LogUtility.logConfig("Sound files are disabled");
                failedInit = true;
                return true;
            }
            instance = new Sounds();
            LogUtility.logConfig("Sound files initialized");
        }
        return failedInit;
    }  // private static boolean initFailed()


    /**
     * Updates a soundIndex's set sound.
     *
     * @param soundIndex int Index of the sound to update
     * @param fileName String name of a resource (typically, but not necessarily a WAV) file, or the sound's full path, or Sounds.NO_SOUND.
     */
    protected static void setUserChosenSound(int soundIndex, String fileName) {
        // Does nothing while the singleton has not been created yet; the constructor later reads
        // the same settings from the config.
        setUserChosenSound(instance, soundIndex, fileName);
    }  // protected static void setUserChosenSound(int soundIndex, String fileName) {


    /**
     * @param soundsManager Sounds
     * @param soundIndex int
     * @param fileName String
     * @see #setUserChosenSound(int, String)
     */
    private static void setUserChosenSound(Sounds soundsManager, int soundIndex, String fileName) {

        // The constructor passes this before the static instance field is assigned, so the manager
        // has to arrive as a parameter.
        if (soundsManager == null) {
            return;
        }

        try {
            if (soundIndex >= 0 && soundIndex < SOUND_COUNT) {
                // If update to "none",
                if (NO_SOUND.equals(fileName)) {
                    // ... then clear the sound setting
                    soundsManager.list[soundIndex] = null;
                }
                // If user is asking to have a "stock" wav file selected...
                else if (isStockWavFile(fileName)) {
                    // ... then only update if sound is not the same as the new request
                    if (soundsManager.list[soundIndex] == null || !soundsManager.list[soundIndex].isSameSoundFile(fileName)) {
                        // The stock index comes from WAV_FILES_BY_INDEX, which matches the SOUND_*
                        // numbering that getResourceName switches on; reordering either one loads
                        // the wrong resource.
                        soundsManager.list[soundIndex] = soundsManager.new Sound(getStockWavFileIndex(fileName));
                    }
                }
                // Else, is a "user specified" file (or just an update on the same file)
                else {
                    // User files never match, because isSameSoundFile compares only resourceName,
                    // which only the stock constructor sets; every call with a path reloads the
                    // file and opens a new clip.
                    if (soundsManager.list[soundIndex] == null || !soundsManager.list[soundIndex].isSameSoundFile(fileName)) {
                        soundsManager.list[soundIndex] = soundsManager.new Sound(fileName);
                    }
                }
            } // if (soundIndex >= 0 && soundIndex < SOUND_COUNT) {
        } catch (Throwable t) {
            LogUtility.logWarning(t);
        }
    }  // private static void setUserChosenSound(Sounds soundsManager, int soundIndex, String fileName) {


    /**
     * @param name String
     */
    public static void playTest(String name) {
        if(initFailed()) {
            return;
        }
        try {
            if (NO_SOUND.equals(name)) {
                return;
            }
            if (isStockWavFile(name)) {
                // A test play builds a new Sound each time and never stores it in the list, so it
                // leaves the current settings untouched.
                final Sound sound = instance.new Sound(getStockWavFileIndex(name));
                closeWhenStopped(sound);
                threadedPlay(sound);
            // else, is a "user specified" file
            } else {
                final Sound sound = instance.new Sound(name);
                closeWhenStopped(sound);
                threadedPlay(sound);
            }
        } catch (Throwable t) {
            LogUtility.logSevere(t);
        }
    }


    /**
     * Closes the sound's clip once its playback stops.
     *
     * @param sound Sound
     */
    private static void closeWhenStopped(Sound sound) {
        sound.clip.addLineListener(new LineListener() {
            @Override
            public void update(LineEvent event) {
                if (event.getType() == LineEvent.Type.STOP) {
                    event.getLine().close();
                }
            }
        });
    }


    /**
     * @param eclSession ECLSession the session connection responding to an event yielding a sound request
     * @param sound int
     */
    public static void play(ECLSession eclSession, int sound) {

        // Sounds are only played in the ACS package
        if (!(BaseEnvironment.isAcsPackage())) {
            return;
        }

        try {

            boolean foundPlayedSession = false;

            // The loop stops at the first session whose ECLSession matches; an unknown session
            // plays nothing.
            for (Iterator<?> it = SessionManager.getInstance().getActiveSessions().iterator(); (foundPlayedSession==false && it.hasNext());) {
                SessionUI sessionUI = (SessionUI) it.next();
                if (sessionUI.getECLSession().equals(eclSession)) {
                    play(sessionUI.getSessionConfig(), sound);
                    foundPlayedSession = true;
                }
            }

        } catch (Throwable t) {
            LogUtility.logSevere(t);
        }
    }  // public static void play(ECLSession eclSession, int sound)


    /**
     * @param config SessionConfig
     * @param sound int
     */
    public static void play(SessionConfig config, int sound) {

        // Nothing plays for a missing or muted session
        try {
            // A null config or a muted session plays nothing, and then the singleton is not even
            // created.
            if (config != null && !config.isSoundMuted()) {

                if (initFailed()) {
                    return;
                }

                // Only play sounds that have been set
                if (instance.list[sound] != null) {
                    // It's possible a sound is set in the master panel, but by-passed in the session config
                    switch (sound) {
                        // No break here: an alarm that is switched on falls through to default and
                        // on to the clicker check below, which lets it pass.
                        case SOUND_ALARM:
                            if (!config.isAlarmSoundOn()) {
                                return;
                            }
                        default:
                    }

                    switch (sound) {  // (prohibit unneeded launches)
                        case SOUND_CLICKER_ERROR:
                            // Only the clicker sound matching the session's "error" or "normal"
                            // setting plays; the other clicker index returns quietly.
                            if (!config.getClickerSound().equals("error")) {
                                return;
                            }
                            break;
                        case SOUND_CLICKER_NORMAL:
                            if (!config.getClickerSound().equals("normal")) {
                                return;
                            }
                            break;
                        default:
                    }

                    threadedPlay(instance.list[sound]);
                }
            }
        } catch (Throwable t) {
            LogUtility.logSevere(t);
        }
    }  // public static void play(SessionConfig config, int sound)


    /**
     * @param soundIndex index to the sound resource
     * @return java.lang.String representing the sound's resource name, or null if the sound index
     * does not name a resource.
     */
    private static String getResourceName(int soundIndex) {
        // Hard-coded resource names!!
        switch(soundIndex) {
            case SOUND_ALARM:          return     "/sounds/" + FILE_ALARM;
            case SOUND_CLICKER_ERROR:  return     "/sounds/" + FILE_CLICKER_ERROR;
            case SOUND_CLICKER_NORMAL: return     "/sounds/" + FILE_CLICKER_NORMAL;
            case SOUND_CONNECT:        return     "/sounds/" + FILE_CONNECT;
            case SOUND_DISCONNECT:     return     "/sounds/" + FILE_DISCONNECT;
            case SOUND_PASTE_INCOMPLETE: return   "/sounds/" + FILE_PASTE_INCOMPLETE;

            case SOUND_UNASSIGNED_1:   return     "/sounds/" + FILE_UNASSIGNED_1;
            case SOUND_UNASSIGNED_2:   return     "/sounds/" + FILE_UNASSIGNED_2;
            case SOUND_UNASSIGNED_3:   return     "/sounds/" + FILE_UNASSIGNED_3;
            case SOUND_UNASSIGNED_4:   return     "/sounds/" + FILE_UNASSIGNED_4;
        }
        // Any index outside 0 to 9 gives null, and getResourceAsStream(null) then fails inside the
        // constructor that asked for it.
        return null;
    }


    /**
     * Will return true if fileName is the name of a supplied WAV resource.
     * If false the setting may still be valid -> fileName can also be a user-selected sound file.
     * @param fileName String
     * @return boolean
     */
    public static boolean isStockWavFile(String fileName) {
        return getStockWavFileIndex(fileName) >= 0;
    }  // public static boolean isStockWavFile(String fileName) {


    /**
     * Will return an index +ve iff. the fileName is the name of a supplied WAV resource.
     * @param fileName String resource name [no path]
     * @return index in WAV_FILES_BY_INDEX of fileName, or -1 if fileName is not supplied.
     */
    private static int getStockWavFileIndex(String fileName) {
        // A null or empty name counts as not stock, so the caller treats it as a user file path.
        if (fileName != null && fileName.length() > 0) { // paranoia
            for (int i = 0; i < WAV_FILES_BY_INDEX.length; i++) {
                // Matching ignores case, so "PCSHOST.WAV" finds index 0.
                if (fileName.equalsIgnoreCase(WAV_FILES_BY_INDEX[i])) {
                    return i;
                }
            }
        }
        return -1;
    }  // private static int getStockWavFileIndex(String fileName) {


    /**
     * @param fullPath String the whole path to test against
     * @return boolean true iff. the sound file appears to be one
     */
    public static boolean isValidSoundFile(String fullPath) {
        // Only the extension is checked, and a null path throws NullPointerException.
        return (fullPath.toLowerCase().endsWith(".wav"));
    }  // public static boolean isValidSoundFile(String fullPath) {


    /**
     * Plays the sound on a new thread when called on the event dispatch thread,
     * otherwise on the calling thread.
     *
     * @param sound Sound
     */
    private static void threadedPlay(Sound sound) {
        // Clip.start() does not block, but the clip is started from a separate thread on the event
        // dispatch thread anyway; off that thread it runs on the calling thread.
        if (SwingUtilities.isEventDispatchThread()) {
            new Thread(sound).start();
        } else {
            sound.play();
        }
    }  // private static void threadedPlay(Sound sound)


}  // public class Sounds
