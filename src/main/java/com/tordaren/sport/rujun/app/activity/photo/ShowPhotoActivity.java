/*
 * Lets the user pick one image path from a grid and, in crop mode, passes it to a crop screen,
 * then returns the cropped result to its own caller. onCreate reads the mode extras, builds the
 * grid from the "data" path list and registers a close receiver. A click launches a crop activity
 * with request code 10, and onActivityResult relays the crop screen's reply and finishes. Any
 * sender of the close action can end this screen, and onDestroy unregisters the receiver.
 */
package com.tordaren.sport.rujun.app.activity.photo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.tordaren.base.util.FitStateUI;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.adapter.ChildPhotoAdapter;

import java.util.List;

public class ShowPhotoActivity extends CustTitleWhiteActivity {

    private ChildPhotoAdapter adapter;
    private GridView mGridView;

    private List<String> list;
    ReceiveBroadCast receiveBroadCast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_show_image_activity);
        FitStateUI.setImmersionStateMode(this);

        setTitle(R.string.hy_choice_pic);
        setTitleLeftIconClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Both modes are read before initView so the click listener sees them; missing extras
        // default to 0, meaning clicks start no crop screen.
        type = getIntent().getIntExtra("type", 0);
        isSquare = getIntent().getIntExtra("isSquare", 0);

        initView();

        receiveBroadCast = new ReceiveBroadCast();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.tordaren.sport.rujun.close.photo");
        // Paired with the unregister in onDestroy, so both must move together.
        registerReceiver(receiveBroadCast, intentFilter);
    }
    String pictureUrl = "";
    int type = 0;
    int isSquare = 0;

    private void initView() {
        mGridView = (GridView) findViewById(R.id.child_grid);

        // The adapter and the click handler share this list, so a grid position indexes straight
        // into it.
        list = getIntent().getStringArrayListExtra("data");

        adapter = new ChildPhotoAdapter(this, list);
        mGridView.setAdapter(adapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored even when type isn't 3, in which case the click has no other effect.
                pictureUrl = list.get(position);

                // Only type 3 opens a crop screen; round or square depending on isSquare
                if (type == 3) {
                    Intent intent;
                    if (isSquare == 0) {
                        intent = new Intent(ShowPhotoActivity.this, ClipImageHeaderActivity.class);
                        intent.putExtra("select_type", 1);
                        intent.putExtra("photoPath", pictureUrl);
                        startActivityForResult(intent, 10);
                    } else {
                        intent = new Intent(ShowPhotoActivity.this, ClipImageSquareActivity.class);
                        intent.putExtra("select_type", 1);
                        intent.putExtra("photoPath", pictureUrl);
                        startActivityForResult(intent, 10);
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // requestCode isn't checked, so any child result of 12 with data is relayed unchanged
        // under the same key and code.
        if (resultCode == 12 && data != null) {
            Intent intent = new Intent();
            intent.putExtra("photoPath", data.getStringExtra("photoPath"));
            setResult(12, intent);
            finish();
        }

        // A result of 9 is translated: the path is read from the "photo" extra and returned under
        // "photoPath" with result code 11.
        if (resultCode == 9 && data != null) {
            Intent intent = new Intent();
            intent.putExtra("photoPath", data.getStringExtra("photo"));
            setResult(11, intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiveBroadCast);
        super.onDestroy();
    }

    /**
     * Closes this screen on any matching broadcast, ignoring the intent's content.
     */
    public class ReceiveBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }
}
