/*
 * Supplies the context menu and the handling for index rebuild entries, whose rebuild order and
 * parallel degree are kept in the QADBERAP table of the environment's recovery schema.
 * getPopupMenu offers three priority choices and a parallel degree request, plus the general
 * object actions of an AllObjectActions helper when exactly one object is selected. handleAction
 * sends this class's own actions to changeRebuildPriority or requestParallelDegree and passes any
 * other action to that helper. Each update method first prompts for a number where one is needed,
 * then issues one UPDATE per selected object through a single Statement.
 */
package com.ibm.iaccess.plugins.db.maintenance;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.exception.AcsCouldNotAllocateConsoleException;
import com.ibm.iaccess.base.exception.AcsUserCanceledException;
import com.ibm.iaccess.base.gui.AcsJPopupMenu;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.admin.AllObjectActions;
import com.ibm.iaccess.plugins.db.admin.DbActionHandler;
import com.ibm.iaccess.plugins.db.admin.TableActions;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.objects.Index;
import com.ibm.iaccess.plugins.db.objects.NonRelational;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.sql.Statement;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;

/**
 * Action handler for index rebuild actions
 */
public class IndexRebuildActions extends DbActionHandler implements Constants {

	/**
	 * Enum that represents actions that can be performed on Indexes
	 */
	public enum IndexRebuildAction implements DbAction {
		/** change rebuild priority to held */			CHANGE_REBUILD_PRIORITY_HELD("HELD"),
		/** change rebuild priority to open */			CHANGE_REBUILD_PRIORITY_OPEN("OPEN"),
		/** change rebuild priority with sequence */	CHANGE_REBUILD_PRIORITY_SEQ("CHANGE_REBUILD_PRIORITY_SEQUENCE_MENU_ITEM"),
		/** request parallel degree*/					REQUEST_PARALLEL_DEGREE("REQUEST_PARALLEL_DEGREE");


		/** key for localised text */ 				private final String m_mriKey;
		/** create index rebuild action member*/
		private IndexRebuildAction(String mriKey) {
			m_mriKey = mriKey;
		}
		/** {@inheritDoc} */
		public String getText() {
			// The constructor argument is a message key, so the menu text is its localized form.
			return Utils.mri(m_mriKey);
		}
		/**
		 * Get the action handler for this action
		 * @return the class
		 */
		public Class<IndexRebuildActions> getActionHandler(){
			return IndexRebuildActions.class;
		}
	}

	private final TableActions m_tableActions;
	private final AllObjectActions m_allObjectActions;

	public IndexRebuildActions(DBEnvironment env) {
		super(env);
		m_tableActions = new TableActions(m_env);
		m_allObjectActions = new AllObjectActions(env);
	}

	@Override
	public void setParent(Component parent) {
		super.setParent(parent);
		// The helpers get the same parent component as this handler, so anything they show is
		// placed relative to it.
		m_tableActions.setParent(parent);
		m_allObjectActions.setParent(parent);
	}
	/**
	 * @return the popup menu
	 */
	@Override
	public AcsJPopupMenu getPopupMenu(ActionListener actionListener, DbObjectList selected) {
		AcsJPopupMenu popupMenu = new AcsJPopupMenu();
		// An invalid selection yields an empty menu rather than null.
		if(!isValidList(selected)){
			return popupMenu;
		}
		/* Change rebuild priority menu */
		JMenu changeRebuildPriorityMainMenuItem = new JMenu(Utils.mri("CHANGE_REBUILD_PRIORITY_MENU_ITEM"));
		changeRebuildPriorityMainMenuItem.add(createMenuItem(IndexRebuildAction.CHANGE_REBUILD_PRIORITY_HELD, actionListener));
		changeRebuildPriorityMainMenuItem.add(createMenuItem(IndexRebuildAction.CHANGE_REBUILD_PRIORITY_OPEN, actionListener));
		changeRebuildPriorityMainMenuItem.add(createMenuItem(IndexRebuildAction.CHANGE_REBUILD_PRIORITY_SEQ, actionListener));
		popupMenu.add(changeRebuildPriorityMainMenuItem);
		popupMenu.add(createMenuItem(IndexRebuildAction.REQUEST_PARALLEL_DEGREE, actionListener));
		// General object actions appear only for exactly one selected object, in a submenu titled
		// with its display type.
		if(selected.size()==1){
			DbObject dbObj = selected.get(0);
			if(dbObj!=null){
				popupMenu.add(new JPopupMenu.Separator());
				popupMenu.add(createSubMenu(dbObj.getDisplayType(), m_allObjectActions.getPopupMenu(actionListener, new DbObjectList(dbObj))));
			}
		}
		return popupMenu;
	}

	/**
	 * @return the default action.  There is none.
	 */
	@Override
	public DbAction getDefaultAction() {
		return null;
	}

	/**
	 * Handle the action
	 * @param action the action
	 * @param list the list of selected objects
	 * @return action handled
	 */
	@Override
	public boolean handleAction(DbAction action, DbObjectList list) {
		if(!isValidList(list)){
			return false;
		}
		if (action instanceof IndexRebuildAction){
			switch ((IndexRebuildAction)action) {
				case CHANGE_REBUILD_PRIORITY_HELD:
				case CHANGE_REBUILD_PRIORITY_OPEN:
				case CHANGE_REBUILD_PRIORITY_SEQ:
					changeRebuildPriority((IndexRebuildAction)action, list);
					break;
				case REQUEST_PARALLEL_DEGREE:
					requestParallelDegree(list);
					break;
				// Reached only for a constant not listed above; the four current constants are all
				// covered.
				default:
					AcsMsgUtil.msg(m_parent, new AcsMessage[]{new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, action.getText() + " not yet implemented")});
			}
			// actionHandled is also reached after a canceled prompt, because the update methods
			// return nothing.
			return actionHandled(action, list);
		}else{
			// Any other action gets only the first selected object, even when several are
			// selected.
			return m_allObjectActions.handleAction(action, new DbObjectList(list.get(0)));
		}
	}
	
	private void changeRebuildPriority(IndexRebuildAction action, DbObjectList list){
		Statement stmt = null;
		try {
			// Prompt for sequence number if CHANGE_REBUILD_PRIORITY_SEQ action type
			int seqNum = 0;
			// Only the sequence action prompts; held and open use fixed values, so seqNum stays 0
			// for them.
			if(IndexRebuildAction.CHANGE_REBUILD_PRIORITY_SEQ.equals(action)){
				try {
					Integer minSequence = 1;
					Integer maxSequence = 99;
					
					String msg = Utils.mri("VALID_VALUE_FOR_RANGE", minSequence, maxSequence);
					String value = "75";
					// Repeats until a whole number from 1 through 99 is entered: text that does
					// not parse leaves seqNum unchanged, so the loop runs again, and each retry
					// shows the last entered text, starting with 75. Entering 150 and then 42
					// gives seqNum 42.
					while (seqNum < minSequence || seqNum > maxSequence) {
						value = AcsMsgUtil.txtInqMsg(m_parent, msg, value, false, (String[])null);	
						try{
							seqNum = new Integer(value);
						}catch(NumberFormatException e){
							// do nothing
						}
					}	
				} catch (AcsUserCanceledException exception) {
					// Cancelling returns before any Statement is created or any row is updated.
					return; // Quit if user cancels
				} catch (AcsCouldNotAllocateConsoleException exception){
					AcsMsgUtil.msg(m_parent, exception);
					return; // Quit if exception occurs
				}
			}

			stmt = m_env.getConnection().createStatement();
			boolean refreshParent=false;
			for(Object obj:list){
				DbObject dbObj = (DbObject)obj;
				try{
					StringBuilder updateStmt=new StringBuilder("UPDATE " + m_env.getRecoverySchema() + m_env.getSeparator() + "QADBERAP SET NEW_SEQUENCE = ");
					// Held writes 100 and open writes 200 to NEW_SEQUENCE; the sequence action
					// writes the prompted number, so an entry of 42 gives SET NEW_SEQUENCE = 42.
					switch(action){
						case CHANGE_REBUILD_PRIORITY_HELD: 
							updateStmt.append("100"); 
							break;
						case CHANGE_REBUILD_PRIORITY_OPEN: 
							updateStmt.append("200"); 
							break;
						default: 
							updateStmt.append(seqNum); 
							break;
					}
					updateStmt.append(" WHERE FILE_CST_LIB = " + dbObj.getSystemSchema().toSqlLiteralData(NameOrigin.QRECOVERY_QADBERAP.FILE_CST_LIB));
					updateStmt.append(" AND FILE_CST = " + dbObj.getName().toSqlLiteralData(NameOrigin.QRECOVERY_QADBERAP.FILE_CST));
					SystemIdentifier name = null;
					// A partition name limits the update to one member: an Index fetches it
					// through the environment and a NonRelational object supplies its own. When
					// the name is null, or the object is neither kind, every row with that schema
					// and name is updated.
					if(dbObj instanceof Index){
						name=((Index)dbObj).retrievePartitionName(m_env);
					}else if(dbObj instanceof NonRelational){
						name=((NonRelational)dbObj).getPartitionName();
					}
					if(name!=null){
						updateStmt.append(" AND FILE_MBR = " + name.toSqlLiteralData(NameOrigin.QRECOVERY_QADBERAP.FILE_MBR));
					}
					AcsLogUtil.logFine("Index Rebuild Priority Update Statement --> " + updateStmt.toString());
					stmt.execute(updateStmt.toString());
					refreshParent=true;
				}catch(Exception e){
					// A failure for one object shows an error message, and the loop goes on to the
					// next object.
					AcsMsgUtil.msg(m_parent, new AcsMessage[]{new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP, e.getMessage())});
				}
			}
			// The parent is refreshed once, and only if at least one UPDATE ran without an
			// exception.
			if(refreshParent){
				refreshParent();
			}
			
		}catch (Exception exception){
			// Exceptions not caught above, such as a failure to get the connection or Statement,
			// are logged and not shown.
			Utils.logException("Failed to create statement", exception);
		}
		finally {
			Utils.closeStmt(stmt);
		}
	}
	
	private void requestParallelDegree(DbObjectList list){
		Statement stmt = null;
		try {
			// Prompt for parallel degree number 
			int degreeNum = 0;
			try {
				Integer minDegree = 1;
				Integer maxDegree = 9999;
				
				String msg = Utils.mri("VALID_VALUE_FOR_RANGE", minDegree, maxDegree);
				String value = "1";
				// Works like the sequence prompt, but the range is 1 through 9999 and the first
				// suggestion is 1; entering 0 asks again, and entering 8 gives degreeNum 8.
				while (degreeNum < minDegree || degreeNum > maxDegree) {
					value = AcsMsgUtil.txtInqMsg(m_parent, msg, value, false, (String[])null);	
					try{
						degreeNum = new Integer(value);
					}catch(NumberFormatException e){
						// do nothing
					}
				}	
			} catch (AcsUserCanceledException exception) {
				return; // Quit if user cancels
			} catch (AcsCouldNotAllocateConsoleException exception){
				AcsMsgUtil.msg(m_parent, exception);
				return; // Quit if exception occurs
			}

			stmt = m_env.getConnection().createStatement();
			boolean refreshParent=false;
			for(Object obj:list){
				DbObject dbObj = (DbObject)obj;
				try{
					StringBuilder updateStmt=new StringBuilder();
					updateStmt.append("UPDATE " + m_env.getRecoverySchema() + m_env.getSeparator());
					// This update sets CHANGE_PARALLEL_DEGREE and matches only the schema and the
					// name, with no member filter, so every row for the object changes.
					updateStmt.append("QADBERAP SET CHANGE_PARALLEL_DEGREE = " + degreeNum);
					updateStmt.append(" WHERE FILE_CST_LIB = " + dbObj.getSystemSchema().toSqlLiteralData(NameOrigin.QRECOVERY_QADBERAP.FILE_CST_LIB));
					updateStmt.append(" AND FILE_CST = " + dbObj.getName().toSqlLiteralData(NameOrigin.QRECOVERY_QADBERAP.FILE_CST));
					AcsLogUtil.logFine("Change Parallel Degree Update Statement --> " + updateStmt.toString());
					stmt.execute(updateStmt.toString());
					refreshParent=true;
				}catch(Exception e){
					AcsMsgUtil.msg(m_parent, new AcsMessage[]{new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP, e.getMessage())});
				}
			}
			if(refreshParent){
				refreshParent();
			}
			
		}catch (Exception exception){
			Utils.logException("Failed to create statement", exception);
		}
		finally {
			Utils.closeStmt(stmt);
		}
	}
}
