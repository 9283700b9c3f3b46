/*
 * Binds a list of PeggRecordBean entries into pidan_detail_list_item rows for a RecyclerView.
 * setData replaces the list and the sign mode together and redraws every row. Each bound row shows
 * the icon, the name, the formatted time and the pegg amount with a + or - sign.
 */
package com.callevex.android.inner

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.direct.service.bean.user.mission.PeggRecordBean
import com.alnedex.android.page.user.ui.task.PiDanDetailListRvItem
import com.brinotia.pieces.R
import java.text.SimpleDateFormat
import java.util.Date

class PeggRecordAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    /**
     * Must be set through setData before the RecyclerView calls getItemCount, or reading this
     * lateinit field throws.
     */
    lateinit var records: List<PeggRecordBean>
    /**
     * Mode 1 shows amounts as gains; any other value shows them as spends.
     */
    var mode: Int = 0

    public fun setData(mode: Int, records: List<PeggRecordBean>) {
        this.records = records
        this.mode = mode
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return records.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as PeggRecordViewHolder
        val model = records[position]
        // These casts assume onCreateViewHolder made a PeggRecordViewHolder whose root is a
        // PiDanDetailListRvItem; any other holder throws ClassCastException.
        var itemView = viewHolder.itemView as PiDanDetailListRvItem
        ImageLoader.loadImage(itemView.findViewById<ImageView>(R.id.icon), model.icon)
        itemView.findViewById<TextView>(R.id.title).text = model.name
        // model.time is read as epoch milliseconds and formatted in the device's default time
        // zone.
        itemView.findViewById<TextView>(R.id.date).text = SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date(model.time))
        // For example, pegg 5 shows "+5" in mode 1 and "-5" in mode 0.
        if (mode == 1) {
            itemView.findViewById<TextView>(R.id.pidan_num).text = "+" + model.pegg
        } else {
            itemView.findViewById<TextView>(R.id.pidan_num).text = "-" + model.pegg
        }
        android.util.Log.i("test: ","----------------------    pos:" + position + "   onBindViewHolder  model.title:" + model.name + " ")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PeggRecordViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.pidan_detail_list_item, parent, false)
        )
    }

}
