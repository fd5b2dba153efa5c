/*
 * Groups three roles for a screen. The view exposes its activity, list data, a way to run code on
 * the main thread, and start and stop calls for loading. The presenter receives lifecycle
 * callbacks from attach through detach, plus activity results. The model extends IDataModel and
 * keeps one deprecated fetch.
 */
package com.tordaren.sport.rujun.community.beans;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tordaren.sport.rujun.community.utils.Callback;

import java.util.List;

public interface IContract {
    interface IView<Data> {
        Activity getActivity();

        void finish();

        void setListData(List<Data> list);

        void runOnMain(Runnable runnable);

        void startLoading();

        void stopLoading();
    }

    interface IPresenter {
        void onAttach();

        void onCreate();

        void onResume();

        void onViewCreated();

        /**
         * Both overloads, with and without saved state, must be implemented, because neither has a
         * default.
         */
        void onViewCreated(Bundle savedInstanceState);

        void onActivityResult(int requestCode, int resultCode, Intent data);

        void onDetach();
    }

    interface IModel<ModelData> extends IDataModel {
        @Deprecated
        ModelData getNetDataWithLocal(Callback<ModelData> callback);
    }
}
