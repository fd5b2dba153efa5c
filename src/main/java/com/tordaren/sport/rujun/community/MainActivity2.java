package com.tordaren.sport.rujun.community;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.tordaren.sport.rujun.community.app.CommunityFragment;

/**
 * Shows the community tab on its own screen; SelectUserActivity opens it after a test account and
 * server are picked.
 */
public class MainActivity2 extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new CommunityFragment())
                    .commit();
        }
    }
}
