// Stand-in for the retired kotlinx.android.synthetic compiler plugin: the views of item_user_action that the app reads
// off an item View, each looked up by its id.
package kotlinx.android.synthetic.main.item_user_action.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alnedex.android.basics.ui.swipe.SwipeLayout
import com.brinotia.pieces.R

val View.item_delete_iv: ImageView get() = findViewById(R.id.item_delete_iv)
val View.item_image_view: ImageView get() = findViewById(R.id.item_image_view)
val View.source_create_time_tv: TextView get() = findViewById(R.id.source_create_time_tv)
val View.source_title_tv: TextView get() = findViewById(R.id.source_title_tv)
val View.swipelayout: SwipeLayout get() = findViewById(R.id.swipelayout)
