/*
 * Records a terminal session's traffic to a file and replays it through a local socket server.
 * While recording, the panel is registered with the session's transport, and writeInputPacket and
 * writeOutputPacket append type, timestamp, length and data records to an in-memory buffer headed
 * by a copy of the session profile. Stopping saves that buffer to a chosen file. Playback parses
 * such a file into PlaybackPacket objects, with packet 0 holding the profile, and opens a session
 * from that profile. A loopback Server thread then matches incoming bytes against recorded
 * outputstream packets and replies with the following inputstream packets, while the Next button
 * pushes the next outputstream packet into the session; Server.currentPacketIndex is the cursor
 * both sides share.
 */
package com.ibm.eNetwork.HOD.acs;

import com.ibm.eNetwork.ECL.tn5250.PS5250;
import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.awt.InsetPanel;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.beans.HOD.event.SendKeyEvent;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * One instance serves either recording (isPlayback false) or playback; the panel sits below the
 * session panel and receives its own button events through actionPerformed.
 */
public class PlaybackUI extends InsetPanel implements ActionListener
{
	private static final Color PLAYBACK_BACKGROUND = Color.CYAN;
	private static final int BYTES_LONG = 8;
	private static final int BYTES_SHORT = 2;
	/**
	 * A packet header is 1 type byte plus an 8-byte timestamp plus a 2-byte length: 1 + 8 + 2 =
	 * 11.
	 */
	private static final int PACKET_HEADER_SIZE = 11;

	/**
	 * Shared by all instances so the next file chooser opens where the previous one left off;
	 * getFile sets it to the current directory on first use.
	 */
	private static File LAST_FILE = null;

	/**
	 * Recording buffer: the config block first, then one record per packet, written to disk only
	 * when the user saves on stop.
	 */
	private ByteArrayOutputStream baos = new ByteArrayOutputStream();
	private SessionUI session;
	/**
	 * Index 0 is always the config block added by readConfig; later entries follow file order.
	 */
	private Vector<PlaybackPacket> packets; // of type PlaybackPacket
	/**
	 * Scratch buffers shared by the read and write helpers; their default big-endian order fixes
	 * the byte order of the file format.
	 */
	private ByteBuffer bbLong = ByteBuffer.allocate(BYTES_LONG);
	private ByteBuffer bbShort = ByteBuffer.allocate(BYTES_SHORT);
	private CodePage codePage;
	/**
	 * Advances on every write call, including calls that write nothing because data is null or len
	 * is zero.
	 */
	private int counter = 0; // used by the record session
	/**
	 * Temporary file holding the profile extracted by readConfig; playback sessions are started
	 * from it.
	 */
	private File profile;
	private HLabel uiLabel;
	private Server server;
	private boolean isPlayback;
	private JButton nextPacket;
	private File playbackFile;

	/** The most bytes read from a playback file. */
	private static final long MAX_READ = 2000000l;

	/**
	 * Returns quietly if the user declines closing the connection. The constructor adds the panel
	 * and writes the config block before function 18 is invoked; any error is logged, not thrown.
	 */
	public static void record(SessionUI sessionUI)
	{
		try
		{
			if (!CommonDialogs.isOkToCloseConnection(sessionUI))
			{
				return;
			}

			if (sessionUI.getHODSession().isConnected())
			{
				LogUtility.logInfo("Disconnecting session to record a playback");
				sessionUI.getSessionMenuBar().invokeHODFunction((short)19);
			}

			new PlaybackUI(sessionUI);
			sessionUI.getSessionMenuBar().invokeHODFunction((short)18);
		}
		catch (Throwable t)
		{
			LogUtility.logWarning(t);
		}
	}

	/**
	 * The constructor shows the open dialog; if the user cancels, nextPacket stays null and
	 * startServer logs and returns without starting a server.
	 */
	public static void play()
	{
		try
		{
			PlaybackUI p = new PlaybackUI(true);
			p.startServer();
		}
		catch (Throwable t)
		{
			LogUtility.logWarning(t);
		}
	}

	/**
	 * Same path as play() but with a given file and no chooser; any failure, such as a missing
	 * file or one without the config marker, returns false without logging.
	 */
	public static boolean play(String filename)
	{
		try
		{
			PlaybackUI p = new PlaybackUI();
			p.isPlayback = true;
			p.setLayout(new FlowLayout(FlowLayout.LEADING, 10, 0));
			p.setBackground(PLAYBACK_BACKGROUND);
			p.setBorder(BorderFactory.createRaisedBevelBorder());
			p.readPlaybackFile(new File(filename));
			// The session must exist before initPlayUI, which attaches the panel to it.
			p.session = SessionManager.startPlayback(p.profile.getAbsolutePath());
			p.initPlayUI();

			p.startServer();
			return true;
		}
		catch (Throwable t)
		{
			return false;
		}
	}

	/**
	 * Parses a file only, creating no session, buttons or server; returns null after logging any
	 * failure.
	 */
	public static PlaybackUI open(File file)
	{
		try
		{
			return new PlaybackUI(file);
		}
		catch (Throwable t)
		{
			LogUtility.logWarning(t);
		}
		return null;
	}

	/**
	 * The panel is registered with the transport before saveConfig writes the header into the
	 * buffer.
	 */
	private PlaybackUI(SessionUI sessionUI) throws IOException
	{
		this(false);

		session = sessionUI;
		uiLabel = new HLabel(AcsHod.getMessage("KEY_PLAYBACK_RECORD_ACTIVE"));
		uiLabel.setFont(uiLabel.getFont().deriveFont(Font.BOLD));
		add(uiLabel);
		HButton stop = addButton(this, "KEY_STOP", "KEY_STOP");
		uiLabel.setLabelFor(stop);

		addPlaybackPanelToSession(); // Add the playback panel to the session

		saveConfig();
	}

	/**
	 * When isPlayback is true the open dialog appears; a cancelled dialog leaves packets, session
	 * and buttons unset.
	 */
	private PlaybackUI(boolean isPlayback) throws IOException
	{
		this();
		this.isPlayback = isPlayback;
		setLayout(new FlowLayout(FlowLayout.LEADING, 10, 0));
		setBackground(PLAYBACK_BACKGROUND);
		setBorder(BorderFactory.createRaisedBevelBorder());

		if (isPlayback)
		{
			File f = getFile(false);
			if (f != null)
			{
				readPlaybackFile(f); // Open an existing file
				session = SessionManager.startPlayback(profile.getAbsolutePath());
				initPlayUI();
			}
		}
	}

	/**
	 * Open an existing file
	 * 
	 * @param f
	 * @throws IOException
	 */
	private PlaybackUI(File f) throws IOException
	{
		this();
		readPlaybackFile(f);
	}

	/**
	 * Every constructor chains here for the inset border and the code page returned by
	 * getCodePage.
	 */
	private PlaybackUI() throws IOException
	{
		super(5, 5, 5, 5);
		codePage = new CodePage(37, 2);
	}

	private void addPlaybackPanelToSession()
	{
		// Places the panel at the bottom of the parent of the session's south-of-south panel.
		session.getSessionPanel().getSouthOfSouthPanel().getParent().add(this, BorderLayout.SOUTH);
		// Route the session's transport through this playback panel
		session.getECLSession().getTransport().setPlayback(this);
	}

	/**
	 * The label shows packet 0 of size minus 1, the last index, because packet 0 is the config; a
	 * file with a config and 4 packets reads 0 and 4. Must run before startServer, which relies on
	 * nextPacket being set.
	 */
	private void initPlayUI()
	{
		uiLabel = new HLabel(AcsHod.getMessage("KEY_PLAYBACK_PACKET", "0", Integer.toString(packets.size() - 1)));
		uiLabel.setFont(uiLabel.getFont().deriveFont(Font.BOLD));
		add(uiLabel);
		nextPacket = addImageButton(this, "KEY_PLAYBACK_NEXT_PACKET", "acsrightarrow16.gif");
		addImageButton(this, "KEY_PLAYBACK_RESTART", "acsundo16.png");
		addImageButton(this, "KEY_PLAYBACK_EXIT", "acscloseactive16.gif");
		addImageButton(this, "KEY_PLAYBACK_LOG_VIEWER", "ftpdtlsview16.gif");
		addPlaybackPanelToSession(); // Add the playback panel to the session
	}

	/**
	 * Next is disabled once num reaches the last index; only startServer enables it again.
	 */
	private void setPlaybackPacketNumber(int num)
	{
		uiLabel.setText(AcsHod.getMessage(
				"KEY_PLAYBACK_PACKET", Integer.toString(num), Integer.toString(packets.size() - 1)));
		if (num >= packets.size() - 1)
		{
			nextPacket.setEnabled(false);
		}
	}

	/**
	 * The message key doubles as the action command that actionPerformed switches on.
	 */
	private JButton addImageButton(Container panel, String imageKey, String imageName)
	{
		Image image = SessionManager.getEnv().getImage(imageName);
		JButton b = new JButton(new ImageIcon(image));
		b.setToolTipText(AcsHod.getMessage(imageKey));
		b.setActionCommand(imageKey);
		b.addActionListener(this);
		b.setBackground(PLAYBACK_BACKGROUND);
		panel.add(b);
		return b;
	}

	private HButton addButton(Container panel, String keyText, String keyDesc)
	{
		HButton b = new HButton(AcsHod.getMessage(keyText));
		b.setAccessDesc(AcsHod.getMessage(keyDesc));
		b.setActionCommand(keyText);
		b.addActionListener(this);
		b.setBackground(PLAYBACK_BACKGROUND);
		panel.add(b);
		return b;
	}

	/**
	 * Reads at most MAX_READ bytes with one read call, then parses the config block and packets in
	 * order, stopping at the first packet whose declared length runs past the bytes read.
	 */
	private void readPlaybackFile(File file) throws IOException
	{
		playbackFile = file;
		boolean truncated = false;
		long l = file.length();
		if (l > MAX_READ)
		{
			l = MAX_READ;
			truncated = true;
		}

		byte[] b = new byte[(int)l];
		FileInputStream fis = new FileInputStream(file);
		int rc = fis.read(b);

		if (truncated)
		{
			LogUtility.logWarning("Truncation: Only read " + MAX_READ + " bytes from the total of " + file.length());
		}
		else if (rc != b.length)
		{
			LogUtility.logWarning("Incorrect number of bytes were read from playback file");
		}
		fis.close();

		packets = new Vector<PlaybackPacket>();
		// readConfig returns the end offset of the config block, where the first packet header
		// starts; it throws if the marker is missing.
		int offset = readConfig(b);
		while (offset < b.length)
		{
			int len = readPacket(b, offset);
			if (len < 0)
			{
				break;
			}
			offset += len;
		}

		LogUtility.logInfo("Packets read: " + packets.size());
	}

	/**
	 * Writes the whole buffer, config included, replacing any existing file, and remembers the
	 * file so the next chooser opens on it.
	 */
	private void saveBytes(File file) throws IOException
	{
		if (file.exists())
		{
			file.delete();
		}

		FileOutputStream fos = new FileOutputStream(file);
		baos.writeTo(fos);
		fos.close();
		LAST_FILE = file;
	}

	/**
	 * @param b -- the byte[] to read from
	 * @param offset -- the current index into the byte[] -- the start of the packet
	 * @return the size of the packet read (where size includes the header bytes)
	 */

	private int readPacket(byte[] b, int offset)
	{
		try
		{
			// 9 is the 1 type byte plus the 8 timestamp bytes before the length; a length field
			// holding 40 gives a 51-byte packet.
			int len = readShort(b, offset + 9); // Magic number provides offset of the length field
			len += PACKET_HEADER_SIZE;
			byte[] newBytes = new byte[len];
			for (int i = 0; i < len; i++)
			{
				newBytes[i] = b[offset + i];
			}
			// Start ix is after the header (not including the config)
			packets.add(new PlaybackPacket(this, packets.size(), newBytes, PACKET_HEADER_SIZE));
			return len;
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			return -1;
		}
	}

	/**
	 * Records data with type byte -55 starting at offset 0; returns the sequence number before
	 * incrementing.
	 */
	public int writeInputPacket(byte[] toServer, int len)
	{
		writePacket((byte)-55, toServer, 0, len);
		return counter++;
	}

	/**
	 * Records data with type byte -42, honouring the given offset.
	 */
	public int writeOutputPacket(byte[] fromServer, int offset, int len)
	{
		writePacket((byte)-42, fromServer, offset, len);
		return counter++;
	}

	/*
	 * Writes a packet of <type> <timestamp> <length> <data>
	 */

	private void writePacket(byte type, byte[] data, int offset, int len)
	{
		if (data == null)
		{
			return;
		}
		if (len > 0)
		{
			baos.write(type);
			writeLong(System.currentTimeMillis());
			writeShort((short)len);
			baos.write(data, offset, len);
		}
	}

	/**
	 * Absolute putLong leaves the position untouched, so the whole 8-byte backing array holds the
	 * big-endian value.
	 */
	private void writeLong(long l)
	{
		bbLong.putLong(0, l);
		byte[] b = bbLong.array();
		baos.write(b, 0, b.length);
	}

	/**
	 * Copies 8 bytes at offset into the scratch buffer and decodes them big-endian; throws if
	 * fewer than 8 bytes remain.
	 */
	protected long readLong(byte[] b, int offset)
	{
		bbLong.clear();
		bbLong.put(b, offset, BYTES_LONG);
		bbLong.flip();
		return bbLong.getLong(0);
	}

	private void writeShort(short s)
	{
		bbShort.putShort(0, s);
		byte[] b = bbShort.array();
		baos.write(b, 0, b.length);
	}

	/**
	 * Same as readLong for 2 bytes; the result is signed, so a stored length above 32767 reads
	 * back negative.
	 */
	protected short readShort(byte[] b, int offset)
	{
		bbShort.clear();
		bbShort.put(b, offset, BYTES_SHORT);
		bbShort.flip();
		return bbShort.getShort(0);
	}

	/**
	 * Returns null on cancel or any error. The open dialog is parented to SessionManager's parent
	 * because, during playback construction, session has not been assigned yet.
	 */
	private File getFile(boolean save)
	{
		try
		{
			if (LAST_FILE == null)
			{
				LAST_FILE = SessionManager.getCurrentDirectory();
			}

			JFileChooser jfc = new JFileChooser();
			jfc.setMultiSelectionEnabled(false);
			jfc.setFileSelectionMode(JFileChooser.FILES_ONLY);
			jfc.setAcceptAllFileFilterUsed(true);

			// A remembered file is preselected in its own directory; a remembered directory just
			// becomes the starting folder.
			if (LAST_FILE.isDirectory())
			{
				jfc.setCurrentDirectory(LAST_FILE);
			}
			else
			{
				jfc.setCurrentDirectory(LAST_FILE.getParentFile());
				jfc.setSelectedFile(LAST_FILE);
			}

			int rc = -1;
			if (save)
			{
				jfc.setDialogTitle(AcsHod.getMessage("KEY_PLAYBACK_RECORD_SAVE"));
				rc = jfc.showSaveDialog(session.getParent());
			}
			else
			// Open:
			{
				jfc.setDialogTitle(AcsHod.getMessage("KEY_PLAYBACK_OPEN"));
				rc = jfc.showOpenDialog(SessionManager.getInstance().getParent());
			}
			if (rc != JFileChooser.APPROVE_OPTION)
			{
				return null;
			}
			return jfc.getSelectedFile();
		}
		catch (Throwable t)
		{
			LogUtility.logWarning(t);
		}
		return null;
	}

	/**
	 * Cancel or closing the dialog keeps recording. No discards the buffer; Yes saves it unless
	 * the chooser is cancelled, which also discards it. Both detach the panel from the transport
	 * so no further packets are recorded.
	 */
	private void stopRecording() throws IOException
	{
		String title = AcsHod.getMessage("KEY_PLAYBACK_RECORD_ACTIVE");
		String body = AcsHod.getMessage("KEY_PLAYBACK_RECORD_END");

		int n = JOptionPane.showConfirmDialog(session.getParent(), body, title, JOptionPane.YES_NO_CANCEL_OPTION);
		if (n != JOptionPane.YES_OPTION && n != JOptionPane.NO_OPTION)
		{
			return; // Cancel
		}

		if (n == JOptionPane.YES_OPTION)
		{
			// Write the bytes to a file (choose the file)

			File file = getFile(true);
			if (file != null)
			{
				saveBytes(file);
			}
		}

		// Remove this ui from the session:

		setVisible(false);
		getParent().remove(this);
		session.getECLSession().getTransport().setPlayback(null);
	}

	/**
	 * Writes the file header: the BYTES_CONFIG marker, a 2-byte length and the session profile
	 * saved through a temporary file. It runs in the constructor, before record invokes function
	 * 18, so it is the first content of baos, as readConfig requires.
	 */
	private void saveConfig() throws IOException
	{
		Config config = (Config)session.getSessionConfig().config.clone();
		// The recorded profile must not connect or reconnect on its own
		config.putProperty("Terminal", "autoConnect", "false");
		config.putProperty("Terminal", "autoReconnect", "false");

		File file = File.createTempFile("save", "config");
		new SessionFileUserInterfaceImpl(config, file).saveSession(false);

		FileInputStream fis = new FileInputStream(file);
		byte[] bytes = new byte[(int)file.length()];
		int rc = fis.read(bytes);
		if (rc != file.length())
		{
			LogUtility.logWarning("Logic error: rc=" + rc + ", length=" + file.length());
		}
		fis.close();

		baos.write(PlaybackPacket.BYTES_CONFIG, 0, PlaybackPacket.BYTES_CONFIG.length);
		writeShort((short)bytes.length);
		baos.write(bytes, 0, bytes.length);
	}

	/**
	 * Compares the leading bytes against the marker; an array shorter than the marker throws
	 * rather than returning false.
	 */
	private boolean isValidConfig(byte[] b)
	{
		for (int i = 0; i < PlaybackPacket.BYTES_CONFIG.length; ++i)
		{
			if (PlaybackPacket.BYTES_CONFIG[i] != b[i])
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * Writes the embedded profile to a temporary file and keeps the whole block, marker and length
	 * included, as packet 0 with data after the length field. Returns marker length + 2 + profile
	 * length; a 10-byte marker and a 500-byte profile give 512.
	 */
	private int readConfig(byte[] b) throws IOException
	{
		if (!isValidConfig(b))
		{
			throw new IOException("Invalid syntax");
		}

		short len = readShort(b, PlaybackPacket.BYTES_CONFIG.length);
		profile = File.createTempFile("read", "config");
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		baos.write(b, PlaybackPacket.BYTES_CONFIG.length + BYTES_SHORT, len);
		FileOutputStream fos = new FileOutputStream(profile);
		baos.writeTo(fos);
		fos.close();

		int newLen = PlaybackPacket.BYTES_CONFIG.length + BYTES_SHORT + len;
		byte[] newBytes = new byte[newLen];
		for (int i = 0; i < newLen; i++)
		{
			newBytes[i] = b[i];
		}
		packets.add(new PlaybackPacket(this, packets.size(), newBytes, PlaybackPacket.BYTES_CONFIG.length + BYTES_SHORT));
		return newLen;
	}

	public boolean isPlaying()
	{
		return isPlayback;
	}

	public boolean isRecording()
	{
		return !isPlayback;
	}

	/**
	 * Valid only after the Server thread has bound its socket; before startServer, server is null.
	 */
	public int getServerPort()
	{
		return server.port;
	}

	protected CodePage getCodePage()
	{
		return codePage;
	}

	/*
	 * Starts with the first inputstream
	 */
	private void startServer()
	{
		if (nextPacket == null)
		{
			LogUtility.logInfo("Nothing to do. Aborting playback.");
			return;
		}
		nextPacket.setEnabled(true);

		server = new Server();
		server.start();

		session.getSessionMenuBar().invokeHODFunction((short)18);
	}

	/**
	 * This is the next output stream, in the sequence: {config} inputstream outputstream inputstream outputstream
	 *  
	 */
	private void playNextPacket() throws IOException
	{
		PlaybackPacket p = packets.elementAt(server.currentPacketIndex);
		if (p.isOutputStream())
		{
			boolean screenIsInErrorMode = false;
			if (session.getECLSession().GetPS() instanceof PS5250)
			{
				PS5250 ps = (PS5250)session.getECLSession().GetPS();
				screenIsInErrorMode = ps.isErrorMode();
				if (screenIsInErrorMode)
				{
					session.getTerminal().sendKeys(
							new SendKeyEvent(this, "[reset]", null)); // Issuing a reset
					LogUtility.logInfo("Screen is in error mode; issuing a [reset]; error mode = "
							+ ps.isErrorMode());
				}
			}
			session.getECLSession().getTransport().sendPlaybackPacket(
					p.getData(),
					p.getDataOffset(),
					p.getDataLength());
		}
		else
		{
			CommonDialogs.showErrorMessage(session.getParent(),
					"Logic Error",
					"The next packet is not an Outputstream.\nPacket #" + server.currentPacketIndex);
		}
	}

	/**
	 * Starts playback from the beginning
	 */
	private void restart()
	{
		session.getSessionMenuBar().invokeHODFunction((short)19);

		// CLOSE THE SERVER AND RESTART:

		if (server != null)
		{
			server.shutdown();
			server = null;
		}
		startServer();
	}

	/**
	 * Daemon thread that handles one accepted loopback connection; its fields are also read by the
	 * UI thread through playNextPacket and getServerPort.
	 */
	private class Server extends Thread
	{
		public ServerSocket serverSocket;
		public Socket socket;
		public int port;
		public OutputStream os;
		public InputStream is;
		public byte[] buffer;
		public int bufferLength;
		public int bufferOffset;
		/**
		 * Index of the next packet to match or send; advanced by readResponse and sendResponse.
		 */
		public int currentPacketIndex;

		public Server()
		{
			super("Playback Server");
			setDaemon(true);
			currentPacketIndex = 0;
		}

		/**
		 * Closes streams and sockets in order; the first failure is logged and the remaining
		 * closes are skipped.
		 */
		public void shutdown()
		{
			try
			{
				os.close();
				is.close();
				socket.close();
				serverSocket.close();
			}
			catch (Throwable t)
			{
				LogUtility.logWarning(t);
			}
		}

		/**
		 * Matches received bytes from bufferOffset against the expected output packet, advancing
		 * cursor and offset on a full match. A non-output packet, a mismatch or a packet longer
		 * than the remaining bytes returns false, so no reply is sent.
		 */
		private boolean readResponse()
		{
			if (currentPacketIndex >= packets.size())
			{
				LogUtility.logWarning("Packet out of range: " + currentPacketIndex);
				return false;
			}

			PlaybackPacket p = packets.elementAt(currentPacketIndex);
			if (!p.isOutputStream())
			{
				LogUtility.logWarning("Logic error: " + Integer.toString(p.getData()[0]));
				LogUtility.logFinest("\n\n" + p.logData());
				return false;
			}

			if (bufferOffset + p.getDataLength() > bufferLength)
			{
				LogUtility.logWarning("Packet #" + p.getNumber() +
						": Incorrect buffer sizes: bufferLength=" + bufferLength +
						", p.getDataLength()=" + p.getDataLength() +
						", bufferOffset=" + bufferOffset);
				return false;
			}

			for (int i = 0; i < p.getDataLength(); i++)
			{
				if (p.getByte(p.getDataOffset() + i) != buffer[bufferOffset + i])
				{
					// Mismatches on save-screen packets are not logged but still stop the match.
					if (!p.isSaveScreenOperation())
					{
						LogUtility.logWarning("Unexpected outputstream data");
						LogUtility.logFinest("\n\n" + p.logData());
					}
					return false;
				}
			}
			setPlaybackPacketNumber(currentPacketIndex++);
			bufferOffset += p.getDataLength();

			// Recurses while at least two bytes remain: 100 received with a 60-byte match leaves
			// 40 for the next packet, but 100 with a 99-byte match returns true.
			if (bufferLength > bufferOffset + 1)
			{
				LogUtility.logInfo("Reading more data");
				return readResponse();
			}
			return true;
		}

		/**
		 * Just loop through packets; append inputstreams until the next packet is an outputstream.
		 * 
		 * @throws IOException
		 */

		private void sendResponse() throws IOException
		{
			int i = currentPacketIndex;
			while (i < packets.size())
			{
				PlaybackPacket p = packets.elementAt(i);
				if (!p.isInputStream())
				{
					LogUtility.logInfo("Done");
					return;
				}
				setPlaybackPacketNumber(currentPacketIndex++);
				LogUtility.logInfo("Playback server sending packet #" + i);
				os.write(p.getData(), p.getDataOffset(), p.getDataLength());
				i++;
			}
		}

		/**
		 * A reply is sent only if readResponse matched the received data.
		 */
		private void handleResponse() throws IOException
		{
			LogUtility.logInfo("Playback server received packet #" + currentPacketIndex);
			if (!readResponse())
			{
				return;
			}
			sendResponse();
		}

		/**
		 * Binds, accepts one connection, skips the config packet and sends any recorded input that
		 * comes before the first client data, then alternates matching and replying until the
		 * client closes the stream.
		 */
		public void run()
		{
			try
			{
				// Take the first free port from 37373 upwards
				int i = 37373;
				while (i < 65000)
				{
					try
					{
						// Binds to the loopback address only, with a backlog of 50; a port in use
						// throws and the next port is tried.
						serverSocket = new ServerSocket(i, 50, InetAddress.getLoopbackAddress());
						port = i;
					}
					catch (IOException ioe)
					{
						i++;
						continue;
					}
					break;
				}

				socket = serverSocket.accept();
				os = socket.getOutputStream();
				is = socket.getInputStream();
				// Receive buffer for one read of at most 10000 bytes, which readResponse matches
				// from bufferOffset.
				buffer = new byte[10000];
				LogUtility.logInfo("Playback server is open for business");

				PlaybackPacket p = packets.elementAt(0);
				if (!p.isConfig())
				{
					LogUtility.logSevere("Logic error");
				}
				setPlaybackPacketNumber(currentPacketIndex++);

				// Packet 1 is read unconditionally; a file with only a config block throws here
				// and the error is logged.
				p = packets.elementAt(1);
				if (p.isInputStream())
				{
					sendResponse();
				}

				bufferOffset = 0;
				// read returns -1 when the client closes, which ends the loop and shuts the server
				// down.
				bufferLength = is.read(buffer);
				while (bufferLength > 0)
				{
					handleResponse();
					bufferOffset = 0;
					bufferLength = is.read(buffer);
				}
			}
			catch (Throwable t)
			{
				LogUtility.logWarning(t);
			}
			shutdown();
		}
	}

	/**
	 * Returns the live list, not a copy.
	 */
	protected Vector<PlaybackPacket> getPackets()
	{
		return packets;
	}

	protected File getPlaybackFile()
	{
		return playbackFile;
	}

	/**
	 * Dispatches on the action command set by addButton and addImageButton; every failure,
	 * including an IOException while saving, is logged rather than shown.
	 */
	public void actionPerformed(ActionEvent ae)
	{
		try
		{
			String command = ae.getActionCommand();

			if (command.equals("KEY_STOP"))
			{
				stopRecording();
			}
			else if (command.equals("KEY_PLAYBACK_RESTART"))
			{
				restart();
			}
			else if (command.equals("KEY_PLAYBACK_NEXT_PACKET"))
			{
				playNextPacket();
			}
			else if (command.equals("KEY_PLAYBACK_EXIT"))
			{
				session.shutdown(false, false, false, false);
			}
			else if (command.equals("KEY_PLAYBACK_LOG_VIEWER"))
			{
				LogViewerUI.showWindow(this);
			}
		}
		catch (Throwable t)
		{
			LogUtility.logWarning(t);
		}
	}
}
