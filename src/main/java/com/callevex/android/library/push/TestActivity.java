/*
 * Shows a full-screen text view with the notification title and alert text read from the launching
 * intent's extras. If there is no intent, it keeps a fixed placeholder message.
 */
package com.callevex.android.library.push;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

public class TestActivity extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		TextView textView=new TextView(this);
		textView.setText("User custom open a Activity");
				
		
		String title = null;
		String content = null;
		if(getIntent() != null){
			Bundle bundle=getIntent().getExtras();
			if(bundle != null){
			    title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
			    content = bundle.getString("cn.jpush.android.ALERT");
			}
			// This runs whenever an intent exists, so a missing bundle or key shows the literal
			// text null in that slot.
			textView.setText("Title : " + title + "  Content : " + content );
		}
		
		
		addContentView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}
	
	
}
