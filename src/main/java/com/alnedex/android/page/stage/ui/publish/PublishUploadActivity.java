/*
 * Holds the details of a video about to be uploaded: drama id, title, cover URL, file path and
 * tags, all read from a Bundle passed under the "bundle" extra. The top-bar back button closes the
 * screen. initView runs before initData, so the back button still works when the bundle is missing
 * and initData returns early after a toast, leaving every field at its default.
 */
package com.alnedex.android.page.stage.ui.publish;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alnedex.android.page.stage.R;

public class PublishUploadActivity extends AppCompatActivity {

    private String tags;

    private String title;

    private int dramaId;
    private String coverUrl;
    private String filePath;

    /**
     * Passes each message to the base Handler and handles none itself.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_publish_merge);
        initView();
        initData();
    }

    private void initView() {
        ImageView back = findViewById(R.id.pb_video_topbar_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void initData() {

        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        if(bundle==null) {
            Toast.makeText(this,"数据异常，请重试", Toast.LENGTH_SHORT).show();
            return;
        }

        // getInt gives 0 when drama_id is absent, and each missing string key leaves its field
        // null.
        this.dramaId = bundle.getInt("drama_id");
        this.title = bundle.getString("title");
        this.coverUrl = bundle.getString("coverUrl");
        this.filePath = bundle.getString("filePath");
        this.tags = bundle.getString("tags");

    }

    private void uploadFileIntoService() {
        // filePath is null when the bundle lacked the key or initData returned early.
        if(filePath==null){
            Toast.makeText(this,"视频尚未生成，请重试", Toast.LENGTH_SHORT).show();
        }
    }

}
