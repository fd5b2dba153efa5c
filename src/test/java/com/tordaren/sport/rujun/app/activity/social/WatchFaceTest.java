package com.tordaren.sport.rujun.app.activity.social;

import static com.tordaren.sport.rujun.app.Backend.await;
import static com.tordaren.sport.rujun.app.Backend.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.library.common.bean.table.WatchFace;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.Backend;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Watch faces: their types lead to the list, a face to its detail (praise, comments), and the downloaded ones. */
@RunWith(RobolectricTestRunner.class)
public class WatchFaceTest {
    @Rule
    public final Backend backend = new Backend();

    @Before
    public void publishFaces() {
        Backend.signIn("13800000000");
        BackendServer.catalog().put("faceTypes", JSON.parseArray("[{typeId:'1',name:'Sport',imgUrl:''}]"));
        BackendServer.catalog().put("faces", JSON.parseArray("[{wid:'11',name:'Runner',typeId:'1',imgUrl:'',model:'',"
                + "version:'',createTime:'2024-01-01 00:00:00',free:1,costScore:0,descr:'Big digits',supportVersion:''}]"));
    }

    private static BaseQuickAdapter<?, ?> adapter(View list) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) list).getAdapter();
    }

    private static View firstItem(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return ((RecyclerView) list).getChildAt(0);
    }

    @Test
    public void typeLeadsToTheFacesAndAFaceToItsDetail() {
        WatchFaceTypeActivity types = open(WatchFaceTypeActivity.class, new Intent());
        View typeList = types.findViewById(R.id.rv_watch_face);
        await(() -> adapter(typeList) != null && adapter(typeList).getData().size() == 1);
        firstItem(typeList).performClick();

        WatchFaceActivity faces = open(WatchFaceActivity.class, shadowOf(types).getNextStartedActivity());
        View faceList = faces.findViewById(R.id.rv_watch_face);
        await(() -> adapter(faceList) != null && adapter(faceList).getData().size() == 1);
        assertEquals("Runner", ((WatchFace) adapter(faceList).getItem(0)).getName());
        firstItem(faceList).performClick();
        assertEquals("11", shadowOf(faces).getNextStartedActivity().getStringExtra("watch_face_id"));
    }

    @Test
    public void detailTakesPraiseAndComments() {
        WatchFaceDetailActivity detail = open(WatchFaceDetailActivity.class, new Intent().putExtra("watch_face_id", "11"));
        TextView praise = detail.findViewById(R.id.tv_praise_num);
        await(() -> "0".equals(praise.getText().toString()));
        praise.performClick();
        await(() -> "1".equals(praise.getText().toString()));

        ((EditText) detail.findViewById(R.id.et_input)).setText("Nice face");
        detail.findViewById(R.id.iv_send).performClick();
        View comments = detail.findViewById(R.id.rv_comments);
        await(() -> adapter(comments) != null && adapter(comments).getData().size() == 1);
    }

    @Test
    public void downloadedListsTheFacesKeptOnThePhone() {
        WatchFace kept = new WatchFace();
        kept.setWfId("11");
        kept.setName("Runner");
        kept.setImgUrl("");
        kept.setModel("");
        kept.setVersion("");
        kept.setHasDownload(true);
        kept.save();
        DownloadedActivity downloaded = open(DownloadedActivity.class, new Intent().putExtra("sync_id", "1"));
        View list = downloaded.findViewById(R.id.rv_watch_face);
        await(() -> adapter(list) != null && adapter(list).getData().size() == 1);
        assertEquals("Runner", ((WatchFace) adapter(list).getItem(0)).getName());
    }
}
