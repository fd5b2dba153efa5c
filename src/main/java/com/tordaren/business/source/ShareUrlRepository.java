/*
 * Singleton that forwards share-URL requests for a path to ShareUrlSource and passes the success
 * or failure unchanged to the caller's callback.
 */
package com.tordaren.business.source;

import com.tordaren.base.util.DataSource;
import com.tordaren.business.remote.ShareUrlSource;

public class ShareUrlRepository {

	private String TAG = ShareUrlRepository.class.getSimpleName();

	private static volatile ShareUrlRepository instance;

	/**
	 * Uses double-checked locking on the class; the volatile field makes the fully built instance
	 * visible to other threads.
	 */
	public static ShareUrlRepository getInstance() {
		if (instance == null) {
			synchronized (ShareUrlRepository.class) {
				if (instance == null) {
					instance = new ShareUrlRepository();
				}
			}
		}
		return instance;
	}

	private ShareUrlRepository() {}

	private ShareUrlSource mSource = new ShareUrlSource();

	public void getShareUrl(String path, final DataSource.DataSourceCallback<String> callback) {

		mSource.getShareUrl(path, new DataSource.DataSourceCallback<String>() {
			@Override
			public void onSuccess(String shareUrlResult) {
				callback.onSuccess(shareUrlResult);
			}

			@Override
			public void onFail(int errorCode, String msg) {
				callback.onFail(errorCode, msg);
			}
		});
	}

}
