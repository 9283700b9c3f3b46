/*
 * Shows the screen reached after publishing, which offers two actions on one video link: open it
 * in a viewer app matched by MIME type, or share it as plain text through a chooser. The link
 * starts as a built-in default and is replaced by the "link_url" intent extra when one is present.
 * initData runs before initView, and both click handlers read the field at click time, so they
 * always see the final link.
 */
package com.alnedex.android.page.stage.ui.publish;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alnedex.android.page.stage.R;

public class PublishFinishActivity extends AppCompatActivity {

    /**
     * Default link, used only when the launching intent has no link_url extra.
     */
    private  String link_url = "https://imgs.media.example/data/2020-05-18/a29c6ffa-98ef-11ea-abd7-1866dae8e2f4";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_publish_finish);
        initData();
        initView();

    }

    private void initView(){
        TextView read_video_tv = findViewById(R.id.read_video_tv);
        TextView share_video_tv = findViewById(R.id.share_video_tv);

        read_video_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(TextUtils.isEmpty(link_url)){
                    Toast.makeText(PublishFinishActivity.this,"视频连接异常，请重试", Toast.LENGTH_SHORT).show();
                }
                // The extension is taken from the end of the URL and mapped to a MIME type. An
                // unknown extension gives a null type, and the intent is then sent with a null
                // type.
                String fileExtenstion = MimeTypeMap.getFileExtensionFromUrl(link_url);
                String mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtenstion);
                android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(link_url),mimetype);
                startActivity(intent);
            }
        });
        share_video_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                android.content.Intent share_intent = new Intent();
                share_intent.setAction(android.content.Intent.ACTION_SEND);//设置分享行为
                share_intent.setType("text/plain");//设置分享内容的类型
                share_intent.putExtra(android.content.Intent.EXTRA_TEXT, "这是一段分享的视频链接:  "+link_url);//添加分享内容
                //创建分享的Dialog
                share_intent = Intent.createChooser(share_intent, "分享");
                startActivity(share_intent);
            }
        });
    }

    private void  initData(){
         // Any present extra replaces the default, even one that was put with a null value, since
         // getStringExtra then returns null.
         if (getIntent().hasExtra("link_url")) link_url = getIntent().getStringExtra("link_url");
    }
}
