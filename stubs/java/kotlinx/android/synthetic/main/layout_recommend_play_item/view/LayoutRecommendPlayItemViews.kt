// Stand-in for the retired kotlinx.android.synthetic compiler plugin: the views of layout_recommend_play_item that the
// app reads off an item View, each looked up by its id.
package kotlinx.android.synthetic.main.layout_recommend_play_item.view

import android.view.View
import android.widget.TextView
import com.brinotia.pieces.R

val View.time_text_view: TextView get() = findViewById(R.id.time_text_view)
val View.parent_info_tv: TextView get() = findViewById(R.id.parent_info_tv)
val View.title_text_view: TextView get() = findViewById(R.id.title_text_view)
val View.user_name_text_view: TextView get() = findViewById(R.id.user_name_text_view)
