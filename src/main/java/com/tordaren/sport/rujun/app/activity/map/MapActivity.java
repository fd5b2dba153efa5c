package com.tordaren.sport.rujun.app.activity.map;

import android.os.Bundle;

import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.fragment.FragmentMap;

/**
 * Hosts FragmentMap in map_fragment_container, adding it only on first creation; a restored instance is kept.
 */
public class MapActivity extends CustTitleWhiteActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_map, true);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.map_fragment_container, new FragmentMap())
                    .commit();
        }
    }
}
