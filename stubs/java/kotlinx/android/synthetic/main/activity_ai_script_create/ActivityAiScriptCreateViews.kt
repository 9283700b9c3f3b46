// Stand-in for the retired kotlinx.android.synthetic compiler plugin: the views of activity_ai_script_create that the
// activity reads as properties, each looked up by its id.
package kotlinx.android.synthetic.main.activity_ai_script_create

import android.app.Activity
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.brinotia.pieces.R

val Activity.back_btn: ImageView get() = findViewById(R.id.back_btn)
val Activity.finish_btn: TextView get() = findViewById(R.id.finish_btn)
val Activity.play_video_btn: ImageButton get() = findViewById(R.id.play_video_btn)
val Activity.script_album_iv: ImageView get() = findViewById(R.id.script_album_iv)
val Activity.select_album_tv: TextView get() = findViewById(R.id.select_album_tv)
val Activity.video_merge_countdown_tv: TextView get() = findViewById(R.id.video_merge_countdown_tv)
val Activity.video_merge_layout: RelativeLayout get() = findViewById(R.id.video_merge_layout)
val Activity.video_merge_progress: ProgressBar get() = findViewById(R.id.video_merge_progress)
