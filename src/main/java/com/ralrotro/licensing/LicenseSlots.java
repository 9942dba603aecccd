package com.ralrotro.licensing;

import com.ralrotro.licensing.util.UserSlot;
import com.ralrotro.licensing.util.Slot;
import com.ralrotro.licensing.util.HostSlot;
import com.ralrotro.licensing.util.MergeSorter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * This class represents the user and host slots of a license.
 * Each slot has an index and also knows its last accessed time and unlock time.
 */
public final class LicenseSlots {
	/**
	 * The set of features in this license
	 */
	private FeatureSetId license;
	
	/**
	 * Features of this license in insertion order; getFeatures returns this live list.
	 */
	private List features = new LinkedList();
	
	/**
	 * Null until initUserSlots runs with a positive count; the slot methods below assume it has.
	 */
	private ArrayList userSlots;
	
	private ArrayList hostSlots;
	
	/**
	 * Adds a feature to this license
	 */
	public void addFeature(TSFeatureID feature){
		features.add(feature);
	}
	
	public void addFeatures(List featurev){
		features.addAll(featurev);
	}
	
	public List getFeatures(){
		return features;
	}
	
	public FeatureSetId getLicense(){
		return license;
	}
	
	public void setLicense(FeatureSetId license){
		this.license = license;
	}
	
	public ArrayList getUserSlots(){
		return userSlots;
	}

	/**
	 * Returns a sorted version of UserSlots
	 *
	 */
	public ArrayList getSortedUserSlots(){
		// Sorts a shallow copy so the stored order, which matches slot indexes, stays intact.
		ArrayList slots = (ArrayList)userSlots.clone();
		MergeSorter.sort(slots);
		return slots;
	}
	
	/**
	 * Returns the Hostslots
	 *
	 */
	public ArrayList getHostSlots(){
		return hostSlots;
	}

	/**
	 * Returns a sorted version of HostSlots
	 *
	 */
	public ArrayList getSortedHostSlots(){
		ArrayList slots = (ArrayList)hostSlots.clone();
		MergeSorter.sort(slots);
		return slots;
	}
	
	/**------------------------------------------------------------------------*
	 *	User Slots
	 *-------------------------------------------------------------------------*/
	/**
	 * Initializes the user slots
	 *@param	num the number of user slots to create
	 */
	public void initUserSlots(int num){
		// A zero or negative count leaves the slot list unchanged, which may still be null.
		if (num <= 0) return;
		userSlots = new ArrayList(num);
		for (int i = 0; i < num; i++){
				// Every slot starts with the empty-user marker name and the same last-access value
				// that release writes.
				userSlots.add(i,new UserSlot(i, new UserID("EMPTY_USER_SLOT"),
		                         UserSlot.initialTime,-9223372036854775807L));
		}
	}

	/**
	 * Initializes the host slots
	 *@param	num the number of host slots to create
	 */
	public void initHostSlots(int num){
		if (num <= 0) return;
		hostSlots = new ArrayList(num);
		for (int i = 0; i < num; i++){
				hostSlots.add(i,new HostSlot(i, new HostID("EMPTY_HOST_SLOT"),
					HostSlot.count, -9223372036854775807L));
		}
	}
	/**
	 * Trys to acquire new user slot for user
	 *@param	user the user id to assign a slot to
	 *@param	enableReclaiming specifies if it is ok to reclaim user slots from
	 *		timed out users
	 *@return	true of success.
	 */
	public boolean acquireUserSlot(UserID user, boolean enableReclaiming){
		// Slots below this index are never handed out; at zero every slot is a candidate.
		final int numFixedUserSlots = 0;
		boolean slotAvailable = false;
		int i=numFixedUserSlots;
		// Search order: first slot reporting isEmpty, then first with the empty marker name, then,
		// only if reclaiming is allowed, first expired slot.
		while (i < userSlots.size()){
			if (((UserSlot)userSlots.get(i)).isEmpty()){
				slotAvailable = true;
				break;
			}
			i++;
		}
		if (!slotAvailable){
			i=numFixedUserSlots;
			while (i < userSlots.size()){
				if (((UserID)(((UserSlot)userSlots.get(i)).getUser())).getName().equals("EMPTY_USER_SLOT")){
					slotAvailable = true;
					break;
				}
				i++;
			}
		}
		if (!slotAvailable){
			i=numFixedUserSlots;
			while (i < userSlots.size()){
				UserSlot slot = (UserSlot)userSlots.get(i);
				if (slot.isExpired() && enableReclaiming){
					// freeSlot sets a new unlock time, which is then overwritten with
					// UserSlot.initialTime.
					freeSlot(i,true);
					slot.setUnlockTime(UserSlot.initialTime);
					slotAvailable = true;
					break;
				}
				i++;
			}
		}
		if (slotAvailable){
			UserSlot u = (UserSlot)userSlots.get(i);
			// A locked slot has its unlock time moved to now plus the access period before the new
			// user is set.
			if (u.isLocked()){
				u.setUnlockTime(System.currentTimeMillis()+UserSlot.getAccessTime());
			}
			u.setUser(user);
		}
		return slotAvailable;
	}
	/**
	 * Trys to acquire new host slot for host
	 *@param	host the host id to assign a slot to
	 *@param	enableReclaiming specifies if it is ok to reclaim host slots from
	 *		timed out hosts
	 *@return	true of success.
	 */
	public boolean acquireHostSlot(HostID host, boolean enableReclaiming){
		// Same three-pass search as acquireUserSlot, applied to host slots.
		final int numFixedHostSlots = 0;
		boolean slotAvailable = false;
		int i=numFixedHostSlots;
		while (i < hostSlots.size()){
			if (((HostSlot)hostSlots.get(i)).isEmpty()){
				slotAvailable = true;
				break;
			}
			i++;
		}
		if (!slotAvailable){
			i=numFixedHostSlots;
			while (i < hostSlots.size()){
				if (((HostID)(((HostSlot)hostSlots.get(i)).getHost())).getName().equals("EMPTY_HOST_SLOT")){
					slotAvailable = true;
					break;
				}
				i++;
			}
		}
		if (!slotAvailable){
			i=numFixedHostSlots;
			while (i < hostSlots.size()){
				HostSlot slot = (HostSlot)hostSlots.get(i);
				if (slot.isExpired() && enableReclaiming){
					freeSlot(i,false);
					slot.setUnlockTime(HostSlot.count);
					slotAvailable = true;
					break;
				}
				i++;
			}
		}
		if (slotAvailable){
			HostSlot u = (HostSlot)hostSlots.get(i);
			if (u.isLocked()){
				// The period added here comes from UserSlot.getAccessTime().
				u.setUnlockTime(System.currentTimeMillis()+UserSlot.getAccessTime());
			}
			u.setHost(host);
		}
		return slotAvailable;
	}
	/**
	 * Set up a user slot for the user id specified
	 *@param	user the user id to assign a slot to
	 *@param	index the index of the slot to be set
	 *@param	unlockTime the time at which the slot is unlocked
	 *@param	lastAccess the last time the slot was accessed
	 *@return	true of success.
	 */
	public boolean setUserSlot(UserID user, int index, long unlockTime, long lastAccess){
		boolean success = true;
		
		// The index must be within the initialized range; ArrayList.get throws otherwise.
		UserSlot u = (UserSlot)userSlots.get(index);
		
		if (u != null){
			u.setUser(user);
			u.setUnlockTime(unlockTime);
			u.setLastAccess(lastAccess);
		}
		else{
			UserSlot slot = new UserSlot(index, user, unlockTime, lastAccess);
			userSlots.set(index, slot);
		}
		
		// Always true; failures surface only as exceptions.
		return success;
	}
	/**
	 * Set up a host slot for the host id specified
	 *@param	host the host id to assign a slot to
	 *@param	index the index of the slot to be set
	 *@param	unlockTime the time at which the slot is unlocked
	 *@param	lastAccess the last time the slot was accessed
	 *@return	true of success.
	 */
	public boolean setHostSlot(HostID host, int index, long unlockTime, long lastAccess){
		boolean success = true;
		HostSlot h = (HostSlot)hostSlots.get(index);
		if (h != null){
			h.setHost(host);
			h.setUnlockTime(unlockTime);
			h.setLastAccess(lastAccess);
		}
		else{
			HostSlot slot = new HostSlot(index, host, unlockTime, lastAccess);
			hostSlots.set(index, slot);
		}
		return success;
	}

	public boolean releaseUserSlot(UserID user){
		boolean success = false;

		for (int i=0; i<userSlots.size(); i++) {
			UserSlot slot = (UserSlot)userSlots.get(i);

			// Releases only the first matching slot; its unlock time moves forward by the access
			// period.
			if (slot.getUser().equals(user)) {
				slot.setUnlockTime(UserSlot.getAccessTime() + System.currentTimeMillis());
				slot.setLastAccess(-9223372036854775807L);
				slot.setUser(new UserID("EMPTY_USER_SLOT"));
				success = true;
				break;
			}
		}

		return success;
	}

	public boolean releaseHostSlot(HostID host){
		boolean success = false;

		for (int i=0; i<hostSlots.size(); i++) {
			HostSlot slot = (HostSlot)hostSlots.get(i);

			if (slot.getHost().equals(host)) {
				slot.setUnlockTime(HostSlot.getAccessTime() + System.currentTimeMillis());
				slot.setLastAccess(-9223372036854775807L);
				slot.setHost(new HostID("EMPTY_HOST_SLOT"));
				success = true;
				break;
			}
		}

		return success;
	}

	public boolean freeSlot(int slotIndex, boolean isUserSlot){
		boolean success = false;
		Slot slot = null;
		long accessPeriod = 0;
		if (isUserSlot){
			// Marks the slot with the empty marker; the unlock time below becomes now plus the
			// access period.
			slot = (UserSlot)userSlots.get(slotIndex);
			((UserSlot)slot).setUser(new UserID("EMPTY_USER_SLOT"));
			accessPeriod = UserSlot.getAccessTime();
		}
		else{
			slot = (HostSlot)hostSlots.get(slotIndex);
			((HostSlot)slot).setHost(new HostID("EMPTY_HOST_SLOT"));
			accessPeriod = HostSlot.getAccessTime();
		}
		if (slot != null){
			slot.setUnlockTime(System.currentTimeMillis()+accessPeriod);
			slot.setLastAccess(-9223372036854775807L);
			success = true;
		}
		return success;
	}
	/**
	 * Returns the slot corresponding to this user
	 *
	 */
	public UserSlot getUserSlot(UserID user){
		UserSlot slot = null;
		
		for (int i=0; i<userSlots.size(); i++){
			UserSlot u = (UserSlot)userSlots.get(i);
			
			// If several slots match, the last one is returned.
			if (u.getUser().equals(user)) {
				slot = u;
			}
		}
		
		return slot;
	}
	/**
	 * Returns the slot corresponding to this host
	 *
	 */
	public HostSlot getHostSlot(HostID host){
		HostSlot slot = null;
		
		for (int i=0; i<hostSlots.size(); i++){
			HostSlot h = (HostSlot)hostSlots.get(i);
			
			if (h.getHost().equals(host)) {
				slot = h;
			}
		}
		return slot;
	}
	/**
	 * Returns the number of user slots not assigned to a user
	 *
	 */
	public int countEmptyUserSlots(){
		int count = 0;
		for (int i = 0; i < userSlots.size(); i++){
			// Counts by marker name, not by isEmpty.
			if (((UserID)(((UserSlot)userSlots.get(i)).getUser())).getName().equals("EMPTY_USER_SLOT")){
				count++;
			}
		}
		return count;
	}
	
	/**
	 * Returns the number of locked user slots
	 *
	 */
	public int countActiveUserSlots(){
		int count = 0;
		for (int i = 0; i < userSlots.size(); i++){
			if (((Slot)userSlots.get(i)).isLocked()){
				count++;
			}
		}
		return count;
	}
	/**
	 * Returns the number of host slots not assigned to a host
	 *
	 */
	public int countEmptyHostSlots(){
		int count = 0;
		for (int i = 0; i < hostSlots.size(); i++){
			if (((HostID)(((HostSlot)hostSlots.get(i)).getHost())).getName().equals("EMPTY_HOST_SLOT")){
				count++;
			}
		}
		return count;
	}
	/**
	 * Returns the number of locked host slots
	 *
	 */
	public int countActiveHostSlots(){
		int count = 0;
		for (int i = 0; i < hostSlots.size(); i++){
			if (((Slot)hostSlots.get(i)).isLocked()){
				count++;
			}
		}
		return count;
	}

	/**
	 * Prints the license and its sorted feature names
	 *
	 */
	public String toString(){
		List featureNames = new LinkedList();
		
		for (Iterator i = features.iterator(); i.hasNext(); ){
			TSFeatureID f = (TSFeatureID)i.next();
			featureNames.add(f.toString());
		}
		// Names are sorted so the text does not depend on insertion order.
		MergeSorter.sort(featureNames);
		return "{"+ license+":"+featureNames+"}";
	}
}
