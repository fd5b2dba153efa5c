/*
 * Creates and owns a navigation model and a team training model tied to a Context. initialization
 * must run before onDestroy, since onDestroy calls into both models and would hit null fields
 * otherwise.
 */
package com.tordaren.sport.rujun;

import android.content.Context;

import com.tordaren.sport.rujun.app.model.navigation.AiNavigationModel;
import com.tordaren.sport.rujun.app.model.training.TeamTrainingModel;

class BaseControlProvider {
    // Model
    AiNavigationModel gtNavigationModel;
    TeamTrainingModel teamTrainingModel;

    // Context
    Context mContext;


    void initialization(Context mContext) {
        this.mContext = mContext;
        this.gtNavigationModel = new AiNavigationModel();
        this.gtNavigationModel.initialization(mContext);
        this.teamTrainingModel = new TeamTrainingModel();
    }


    void onDestroy() {
        this.gtNavigationModel.onDestroy();
        this.teamTrainingModel.onDestroy();
    }

}
