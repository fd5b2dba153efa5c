/*
 * Loads offline sport records for the track screens, running each query on an RxJava io thread and
 * reporting on the Android main thread through a DataSource callback. Every loader first reads the
 * signed-in user from the app and does not query when there is none. The list loader emits a page
 * of items, then fills in missing city names from GPS data and writes them back to the matching
 * stored SportBean. The other two loaders fetch a single record or the triathlon legs of an
 * activity. All repository lookups key on sport type, activity id as text, watch id and a date
 * that checkDailyDate moves to midnight.
 */
package com.tordaren.sport.rujun.data.manager;

import android.text.TextUtils;

import com.tordaren.base.util.DataSource;
import com.tordaren.library.common.bean.table.SportBean;
import com.tordaren.library.common.bean.table.User;
import com.tordaren.library.common.util.AMapUtil;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.data.model.stat.ItemTrackSportBean;
import com.tordaren.sport.rujun.data.source.SportRepository;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线 轨迹界面 管理类
 *
 * 主要是 设计到 离线的 动作 处理 。
 */
public class TrackSportManager {

    private static final String TAG = "TrackSportManager";

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile TrackSportManager sInstance;

    private TrackSportManager(){

    }

    /**
     * The second null check inside the lock stops two threads from each creating an instance.
     */
    public static TrackSportManager getInstance() {
        if (sInstance == null) {
            synchronized (TrackSportManager.class) {
                if (sInstance == null) {
                    sInstance = new TrackSportManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 加载 轨迹界面 需要的离线数据,包括 地址解析。
     */
    public void loadLocalTrackSport(final DataSource.DataSourceCallback<List<ItemTrackSportBean>> callback, int page,
                                    final String startTime, final String endTime, final int sport_type) {

        Observable.create(new ObservableOnSubscribe<List<ItemTrackSportBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ItemTrackSportBean>> e) throws Exception {
                HYLog.d(TAG, "loadDaily begin");

                User user = HYApp.getInstance().getmUser();
                if (user == null) {
                    // Without a user there is no repository to query, so the loader emits and
                    // returns early.
                    e.onNext(null);
                    return;
                }
                // Captured once, so every city saved in this pass gets the same sync timestamp.
                long currentTime = System.currentTimeMillis();
                SportRepository repository = new SportRepository(user);
                // Reads one page of items for the given time range and sport type.
                List<ItemTrackSportBean> datas = repository.queryTrackSports(page, startTime, endTime, null, sport_type, true);

                // Emitted before geocoding, so the list reaches the callback without waiting for
                // address lookups.
                e.onNext(datas);

                // 解析缺失的城市名称并保存到数据库
                if (datas != null) {
                    List<ItemTrackSportBean>  addressList = new ArrayList<>();

                    // The copy holds the same bean objects as the emitted list, so setCity below
                    // also changes items the callback already received.
                    addressList.addAll(datas); //复制一份列表后再遍历
                    // The size is fixed before the loop; items are only read, never added or
                    // removed.
                    int size = addressList.size();
                    for (int i = 0; i< size; i ++) {
                        ItemTrackSportBean tempBean = addressList.get(i);
                        if (tempBean == null) {
                            continue;
                        }
                        String gpsdata = tempBean.getGpsData();
                        String cityName = tempBean.getCity();
                        // Only items with no city and some GPS data are looked up; items that
                        // already have a city are left alone.
                        if (TextUtils.isEmpty(cityName) && !TextUtils.isEmpty(gpsdata)) {
                            //解析市名称
                            String city = AMapUtil.getAddress(gpsdata);
                            if (!TextUtils.isEmpty(city)) {
                                tempBean.setCity(city);
                                // Finds the stored record by sport type, activity id as text,
                                // midnight-normalized date and watch id.
                                SportBean sportBean = repository.getSportBean(tempBean.getSportType(),
                                        tempBean.getActivityid()+"", checkDailyDate(tempBean.getActivityDate()), tempBean.getWatchId());
                                // With no stored record, the city stays on the item only and
                                // nothing is saved.
                                if (sportBean == null) {
                                    continue;
                                }
                                sportBean.setCity(tempBean.getCity());
                                // Stamps the sync date from the time taken before the query, then
                                // persists with saveData.
                                sportBean.setSynDate(TimeUtil.getTimesIM(currentTime));
                                sportBean.setCreateDateTime("0");
                                sportBean.saveData();
                                HYLog.d(TAG, "save city: "+tempBean.toString());
                            }
                        }

                    }

                }

            }
        }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Observer<List<ItemTrackSportBean>>() {
              @Override
              public void onSubscribe(Disposable d) {
              }

              @Override
              public void onNext(List<ItemTrackSportBean> dailyData) {
                  HYLog.d(TAG, "loadDaily onNext");
                  // The callback is optional; with a null one the result is dropped.
                  DataSource.DataSourceCallback safeCallback = callback;

                  if (safeCallback != null) {
                      safeCallback.onSuccess(dailyData);
                  }
              }

              @Override
              public void onError(Throwable e) {
                  // Any exception thrown in subscribe reaches here and is reported as code 1 with
                  // its message.
                  HYLog.d(TAG, "loadDaily onError:"+e.getMessage());
                  DataSource.DataSourceCallback safeCallback = callback;
                  if (safeCallback != null) {
                      safeCallback.onFail(1, e.getMessage());
                  }

              }

              // Nothing to do: subscribe never calls onComplete in this loader.
              @Override
              public void onComplete() {
              }
          });

    }


    /**
     * 加载铁人三项的游泳、骑行、跑步及整体运动数据bean
     */
    public void loadIronBean(final DataSource.DataSourceCallback<SportSupportManager.IronSportBean> callback,final ItemTrackSportBean sportBean) {

        Observable.create(new ObservableOnSubscribe<SportSupportManager.IronSportBean>() {
            @Override
            public void subscribe(ObservableEmitter<SportSupportManager.IronSportBean> e) throws Exception {
                HYLog.d(TAG, "loadIronBean bean");

                User user = HYApp.getInstance().getmUser();
                if (user == null) {
                    e.onNext(null);
                    return;
                }
                // Each leg is looked up on its own; a missing leg stays null and the bean is still
                // emitted.
                SportSupportManager.IronSportBean ironSportBean = new SportSupportManager.IronSportBean();
                SportRepository repository = new SportRepository(user);
                // Normalized once and shared by all four lookups.
                String checkDate = checkDailyDate(sportBean.getActivityDate());
                // The swim, ride and run legs use sport types 5, 2 and 1, each with the parent's
                // activity id and watch.
                ironSportBean.ironSwim = repository.getSportBean(5,
                                sportBean.getActivityid()+"", checkDate, sportBean.getWatchId());
                ironSportBean.ironRide = repository.getSportBean(2,
                                sportBean.getActivityid()+"", checkDate, sportBean.getWatchId());
                ironSportBean.ironRun = repository.getSportBean(1,
                                sportBean.getActivityid()+"", checkDate, sportBean.getWatchId());
                // The overall triathlon record comes from a separate repository query rather than
                // a sport type.
                ironSportBean.triathlon = repository.getSingleIronSport(sportBean.getActivityid() + "", checkDate, sportBean.getWatchId());
                e.onNext(ironSportBean);

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SportSupportManager.IronSportBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SportSupportManager.IronSportBean dailyData) {
                        HYLog.d(TAG, "loadIronBean onNext");
                        DataSource.DataSourceCallback safeCallback = callback;

                        if (safeCallback != null) {
                            // A null bean is reported as code 0 with the load-failed string
                            // instead of being passed to onSuccess.
                            if(dailyData != null) {
                                safeCallback.onSuccess(dailyData);
                            }else {
                                safeCallback.onFail(0, HYApp.getInstance().getString(R.string.hy_loaddata_fail));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        HYLog.d(TAG, "loadIronBean onError:"+e.getMessage());
                        DataSource.DataSourceCallback safeCallback = callback;
                        if (safeCallback != null) {
                            safeCallback.onFail(1, e.getMessage());
                        }

                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 加载  运动bean
     */
    public void loadSportBean(final DataSource.DataSourceCallback<SportBean> callback,final ItemTrackSportBean sportBean) {

        Observable.create(new ObservableOnSubscribe<SportBean>() {
            @Override
            public void subscribe(ObservableEmitter<SportBean> e) throws Exception {
                HYLog.d(TAG, "loadSportBean bean");

                User user = HYApp.getInstance().getmUser();
                if (user == null) {
                    e.onNext(null);
                    return;
                }
                // No matching record is reported as code 0 with the load-failed string.
                SportBean executeSport = new SportRepository(user).getSportBean(sportBean.getSportType(),
                        sportBean.getActivityid()+"", checkDailyDate(sportBean.getActivityDate()), sportBean.getWatchId());

                // A missing record completes without a value, so onComplete below reports the
                // failure. A found record never completes, so the callback is called only once.
                if (executeSport != null) {
                    e.onNext(executeSport);
                } else {
                    e.onComplete();
                }

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SportBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SportBean dailyData) {
                        HYLog.d(TAG, "loadSportBean onNext");
                        DataSource.DataSourceCallback safeCallback = callback;

                        if (safeCallback != null) {
                            if(dailyData != null) {
                                safeCallback.onSuccess(dailyData);
                            }else {
                                safeCallback.onFail(0, HYApp.getInstance().getString(R.string.hy_loaddata_fail));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        HYLog.d(TAG, "loadSportBean onError:"+e.getMessage());
                        DataSource.DataSourceCallback safeCallback = callback;
                        if (safeCallback != null) {
                            safeCallback.onFail(1, e.getMessage());
                        }

                    }
                    // Reached only when subscribe calls onComplete, which happens only when no
                    // record was found.
                    @Override
                    public void onComplete() {
                        DataSource.DataSourceCallback safeCallback = callback;
                        if (safeCallback != null) {
                            safeCallback.onFail(0, HYApp.getInstance().getString(R.string.hy_loaddata_fail));
                        }
                    }
                });
    }

    /**
     * 转换日期时间,时间统一为0
     */
    private String checkDailyDate(String date) {
        // Null or empty dates pass through unchanged, and a string shorter than 10 characters
        // gives null. Otherwise the first 10 characters get " 00:00:00" appended, so a
        // 19-character timestamp with a time of day becomes the same day at midnight.
        if(!TextUtils.isEmpty(date)) {
            if(date.length() < 10) {
                return null;
            }
            date = date.substring(0,10)+" 00:00:00";
        }
        return date;
    }
}
