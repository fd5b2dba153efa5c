/*
 * Default IModel whose getNetDataWithLocal does nothing: it returns null and never calls the
 * callback.
 */
package com.tordaren.sport.rujun.community;

import com.tordaren.sport.rujun.community.beans.IContract;
import com.tordaren.sport.rujun.community.utils.Callback;

public class BaseModel<Data> implements IContract.IModel<Data>{
    @Override
    public Data getNetDataWithLocal(Callback<Data> callback) {
        return null;
    }
}
