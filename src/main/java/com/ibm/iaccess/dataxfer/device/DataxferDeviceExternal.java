/*
 * Base for spreadsheet-style devices driven outside the application. It holds two bounded cell
 * queues, one for download and one for upload, plus a file name, an active range and a listener
 * list. Producers put cells and then signal that they are done, while consumers read through the
 * queue iterators. Activation and deactivation notify every registered listener, and deactivation
 * also empties both queues first.
 */
package com.ibm.iaccess.dataxfer.device;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLinkedBlockingDeque;
import com.ibm.iaccess.base.rs.RsFile;
import com.ibm.iaccess.dataxfer.app.DataxferDataListener;
import com.ibm.iaccess.dataxfer.app.DataxferDeviceEvent;
import com.ibm.iaccess.dataxfer.app.DataxferEvent;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@Copyright(Copyright.FULL_copyright_text)
public abstract class DataxferDeviceExternal extends DataxferDeviceBase {

	/**
	 * Capacity given to each of the two cell queues.
	 */
	public static final int RECOMMENDED_QUEUE_SIZE = 9000;

	/**
	 * Created on the first getActiveRange call; the same object is returned after that.
	 */
	private RsFile.ActiveRange m_range = null;
	private String m_fileName = ""; //$NON-NLS-1$

	private final AcsLinkedBlockingDeque<RsFile.RsCell> m_dequeDownload = new AcsLinkedBlockingDeque<RsFile.RsCell>(RECOMMENDED_QUEUE_SIZE);
	private final AcsLinkedBlockingDeque<RsFile.RsCell> m_dequeUpload = new AcsLinkedBlockingDeque<RsFile.RsCell>(RECOMMENDED_QUEUE_SIZE);
	/**
	 * Notified in insertion order by activate and deactivate.
	 */
	protected final List<DataxferDataListener> m_listenerList = new ArrayList<DataxferDataListener>();
	protected Component m_parent = null;	

	protected DataxferDeviceExternal(String deviceType) {
		super(deviceType);
	}

	/**
	 * Leaves the device type at the base class's "-1".
	 */
	protected DataxferDeviceExternal() {
	}

	public abstract void performAction(DataxferEvent event);

	@Override
	public abstract String toString();

	public abstract String getActiveDeviceName();

	public abstract int getMaxRows();

	public abstract int getMaxColumns();

	/**
	 * Default means no sheet limit; subclasses override it to report a real one.
	 */
	public int getMaxSheets() {
		return Integer.MAX_VALUE;
	}

	/**
	 * The flag is set before listeners run, so a listener querying isActivated sees true.
	 */
	@Override
	public void activate() {
		super.activate();
		for (DataxferDataListener listener : m_listenerList) {
			listener.actionPerformed(new DataxferDeviceEvent(DataxferEvent.DataxferActionType.Activate));
		}
	}

	@Override
	public void deactivate() {
		super.deactivate();
		// Both queues are emptied before listeners are told, so listeners observe empty queues.
		clearDownloadDataQueue();
		clearUploadDataQueue();
		for (DataxferDataListener listener : m_listenerList) {
			listener.actionPerformed(new DataxferDeviceEvent(DataxferEvent.DataxferActionType.Deactivate));
		}
	}

	/**
	 * Only the first non-null parent is kept; a null argument leaves the field open for a later
	 * call.
	 */
	@Override
	public void setParentComponent(Component parent) {
		if (null == m_parent) {
			m_parent = parent;
		}
	}


	@Override
	public boolean isExternal() {
		return true;
	}

	/**
	 * External devices report unsupported unless a subclass overrides this.
	 */
	@Override
	public boolean isSupported() {
		return false;
	}

	public String getFileName() {
		return m_fileName;
	}

	public void setFileName(String fileName) {
		m_fileName = fileName;
	}

	public void clearDownloadDataQueue() {
		m_dequeDownload.removeAll();
	}

	public void clearUploadDataQueue() {
		m_dequeUpload.removeAll();
	}

	/**
	 * Marks the end of upload data for readers of the upload iterator; call it after the last
	 * addCellToUploadDataQueue.
	 */
	public void donePuttingUploadDataOnQueue() throws InterruptedException {
		m_dequeUpload.donePutting();
	}

	public void donePuttingDownloadDataOnQueue() throws InterruptedException {
		m_dequeDownload.donePutting();
	}

	/**
	 * Interruption while putting onto the bounded queue is passed to the caller.
	 */
	public void addCellToUploadDataQueue(RsFile.RsCell cell) throws InterruptedException {
			m_dequeUpload.put(cell);
	}

	public void addCellToDownloadDataQueue(RsFile.RsCell cell) throws InterruptedException {
			m_dequeDownload.put(cell);
	}

	public Iterator<RsFile.RsCell> getDownloadDataQueueIterator() {
		return m_dequeDownload.iterator();
	}

	public Iterator<RsFile.RsCell> getUploadDataQueueIterator() {
		return m_dequeUpload.iterator();
	}

	/**
	 * Lazy creation gives every caller the same range object.
	 */
	public RsFile.ActiveRange getActiveRange() {
		if (null == m_range) {
			m_range = new RsFile.ActiveRange();
		}
		return m_range;
	}

	public void addListener(DataxferDataListener listener) {
		m_listenerList.add(listener);
	}

	public void removeListener(DataxferDataListener listener) {
		m_listenerList.remove(listener);
	}
}
