/*
 * Reads and writes sport records split over two LitePal tables, a main table and an assist table,
 * which share one five-part key of user id, activity id, activity date, watch id and sport type.
 * Reads turn main rows into SportBean objects and can merge the matching assist row into the same
 * bean. Writes split a SportBean into a main row and an assist row and upsert each on that key.
 * Integer key parts become strings through "" + value because the where arguments are strings.
 * Lookups that find nothing return null, not an empty list.
 */
package com.tordaren.library.common.sport;

import com.tordaren.library.common.bean.table.SportAssistBean;
import com.tordaren.library.common.bean.table.SportBean;
import com.tordaren.library.common.bean.table.SportMainBean;
import com.tordaren.library.common.util.HYLog;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class ItemSportDataSource {

	/**
	 * 获取本地运动
	 * @param sportType
	 * @param useId
	 * @param morder
	 * @return
     */
	public List<SportBean> getSport(int sportType, String useId, boolean morder) {
		
		// Stays null unless morder is true and at least one main row matches, so callers must
		// handle null instead of an empty list.
		List<SportBean> sportBeans = null;
		if(morder){
			List<SportMainBean> sportMainBeans = null;
			try {
				// Picks the user's main rows of this sport type whose createDateTime column equals
				// "0", newest activityDate first; a failing query is logged and handled as if no
				// rows were found.
				sportMainBeans = LitePal
						.where(" userId = ? and createDateTime = ? and sportType = ? ",useId, "0", "" + sportType)
						.order(" activityDate desc ").find(SportMainBean.class);
			} catch (Exception e) {
				e.printStackTrace();
				HYLog.e("ItemSportDataSource", "getSport err: " + e.toString());
			}
			if (null != sportMainBeans && sportMainBeans.size() > 0) {
				sportBeans = new ArrayList<SportBean>();
	
				SportBean sportBean = null;
				SportMainBean sportMainBean = null;
				SportAssistBean sportAssistBean = null;
				for (int i = 0, size = sportMainBeans.size(); i < size; i++) {
					sportMainBean = sportMainBeans.get(i);
					try {
						// Finds the assist row with the same five key values; if this lookup
						// throws, the record is still returned with main-table data only.
						sportAssistBean = LitePal.where(
										" userid = ? and activityid = ? and activitydate = ? and watchid = ? and sporttype = ? ",
										sportMainBean.getUserId(), "" + sportMainBean.getActivityId(),
										sportMainBean.getActivityDate(), sportMainBean.getWatchId(), "" + sportMainBean.getSportType())
								.findFirst(SportAssistBean.class);
					} catch (Exception e) {
						e.printStackTrace();
						sportAssistBean = null;
					}

					sportBean = new SportBean();
					// The main row fills the bean first; the assist row then adds its part only
					// when one was found.
					sportMainBean.parseToSportBean(sportBean);
					if (null != sportAssistBean) {
						sportAssistBean.parseToSportBean(sportBean);
					}
					
					sportBeans.add(sportBean);
				}
			}
		}
		return sportBeans;
	}
	
	/***
	 * 获取运动详情
	 * @return
	 */
	public static SportBean getSport(int sportType, String useId, String activityId, String date, String watchId){
		// Looks up a single record by the full five-part key; only main-table fields are copied,
		// and no assist row is merged here.
		SportMainBean sportMainBean = LitePal
				.where(" userid = ? and activityid = ? and activitydate = ? and watchid = ? and sporttype = ? ",
						useId, activityId, date, watchId, "" + sportType).findFirst(SportMainBean.class);
		if(sportMainBean != null){
			SportBean sportBean = new SportBean();
			sportMainBean.parseToSportBean(sportBean);
			return sportBean;
		}
		return null;
	}
	
	public static SportBean getSport(String userId, String startDate, String watchId){
		// Matches on start date instead of activity id, and takes only the first row if several
		// share user, start date and watch.
		SportMainBean sportMainBean = LitePal
				.where(" userid = ? and startdate = ? and watchid = ? ",
						userId, startDate, watchId+"").findFirst(SportMainBean.class);
		if(sportMainBean != null){
			SportBean sportBean = new SportBean();
			sportMainBean.parseToSportBean(sportBean);
			return sportBean;
		}
		return null;
	}
	
	public static List<SportBean> getSport(String userId, String watchId, int activityId){
		// Returns every main row with this user, watch and activity id, which can be several
		// because activity date and sport type are not filtered; null when none match.
		List<SportMainBean> sportMainBeans = LitePal
				.where(" userid = ? and watchid = ? and activityid = ? ",
						userId, watchId, activityId+"").find(SportMainBean.class);
		
		if(sportMainBeans != null && sportMainBeans.size() > 0){
			List<SportBean> sportBeans = new ArrayList<SportBean>();
			SportBean sportBean;
			for(SportMainBean bean : sportMainBeans){
				HYLog.i("SportRecordAdapter","getSport"+ "  " + "activityId:"+bean.getActivityId()+",startDate:"+bean.getStartDate()+",delFlag:"+bean.getDelFlag());
				sportBean = new SportBean();
				bean.parseToSportBean(sportBean);
				sportBeans.add(sportBean);
			}
			return sportBeans;
		}
		return null;
	}

	/**
	 * 获取并设置数据
	 * @param mainBean
     */
	public void setAssistBean(SportBean mainBean) {
		// Uses the bean's own key fields to find its assist row and merges that row into the bean
		// in place; with no match the bean is left unchanged.
		SportAssistBean sportAssistBean = LitePal.where(
						" userid = ? and activityid = ? and activitydate = ? and watchid = ? and sporttype = ? ",
						mainBean.getUserId(), "" + mainBean.getActivityId(),
						mainBean.getActivityDate(), mainBean.getWatchId(), "" + mainBean.getSportType())
				.findFirst(SportAssistBean.class);
		//不要修改mainBean的userId的activityId activityDate watchId sportType,因为后面更新需要以此做为条件
		if(sportAssistBean != null){
			sportAssistBean.parseToSportBean(mainBean);
		}
	}

	/**
	 * 保存数据
	 * @param listBean
	 * @param Type
     */
	public void saveSportBean(List<SportBean> listBean, int Type){

		// Null or empty input saves nothing.
		if(null != listBean && listBean.size() > 0){
			Object object = null;
			SportBean sportBean = null;
			SportMainBean sportMainBean = null;
			SportAssistBean sportAssistBean = null;
			for(int i = 0, size = listBean.size(); i < size; i++){
				object = listBean.get(i);
				// A null element fails instanceof and is skipped.
				if(object instanceof SportBean){
					sportBean = (SportBean)object;
					// A negative Type keeps each bean's own sport type; zero or more overrides it
					// before saving, so the new type is also part of the key used below. Example:
					// Type 2 stores a bean of type 5 under sport type 2.
					if(Type >= 0){
						sportBean.setSportType(Type);
					}
					
					sportMainBean = new SportMainBean();
					sportMainBean.parseFromSportBean(sportBean);
					// Updates the main row with the same five key values if one exists, otherwise
					// inserts one, so saving the same record twice does not create a duplicate.
					sportMainBean.saveOrUpdate(
							" userid = ? and activityid = ? and activitydate = ? and watchid = ? and sporttype = ? ",
							sportBean.getUserId(), "" + sportBean.getActivityId(),
							sportBean.getActivityDate(), sportBean.getWatchId(), "" + sportBean.getSportType());
					
					sportAssistBean = new SportAssistBean();
					sportAssistBean.parseFromSportBean(sportBean);
					// The assist row is upserted on the same key so that later reads can pair it
					// with its main row.
					sportAssistBean.saveOrUpdate(
							" userid = ? and activityid = ? and activitydate = ? and watchid = ? and sporttype = ? ",
							sportBean.getUserId(), "" + sportBean.getActivityId(),
							sportBean.getActivityDate(), sportBean.getWatchId(), "" + sportBean.getSportType());
				}
			}
		}
	}
	public static void saveSingleSportBean(SportBean sportBean)
	{
		boolean ret1,ret2;
		// Does nothing for a null bean; otherwise saves the same way as saveSportBean but never
		// changes the sport type.
		if(null != sportBean){

			SportMainBean sportMainBean = new SportMainBean();
			sportMainBean.parseFromSportBean(sportBean);
			ret1 = sportMainBean.saveOrUpdate(
						" userid = ? and activityid = ? and activitydate = ? and watchid = ? and sporttype = ? ",
						sportBean.getUserId(), "" + sportBean.getActivityId(),
						sportBean.getActivityDate(), sportBean.getWatchId(), "" + sportBean.getSportType());
			SportAssistBean sportAssistBean = new SportAssistBean();
			sportAssistBean.parseFromSportBean(sportBean);
			ret2 = sportAssistBean.saveOrUpdate(
							" userid = ? and activityid = ? and activitydate = ? and watchid = ? and sporttype = ? ",
							sportBean.getUserId(), "" + sportBean.getActivityId(),
							sportBean.getActivityDate(), sportBean.getWatchId(), "" + sportBean.getSportType());
			// Logs both save results so that a failed main or assist save can be seen.
			HYLog.i("SportRecordAdapter","saveSingleSportBean " + "ret1:"+ret1+",ret2:"+ret2+",activityId:"+sportBean.getActivityId()+",delFlag:"+sportBean.getDelFlag());
		}
	}

}
