/*
 * Drives a two-list phone picker for PhoneTypeSelectActivity: a horizontal brand list and a
 * vertical model list, both filled from a JSON asset that maps each brand key to an array of model
 * names. onAttach must run first. It builds both adapters, then reads the asset on an IO coroutine
 * and hands the parsed data back to the UI thread, where the first selection is derived from the
 * brand and model it was given. The selection indices and the brand, model and list fields are
 * shared by the click handlers and the update methods. Tapping the device's own entry, or a model
 * under a brand, can set a result with phone_brand and phone_model extras and finish the activity.
 */
package com.alnedex.android.page.stage.ui.script.proxy

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolderParent
import com.alnedex.android.basics.ui.recyclerview.item.decoration.HorizontalItemDecoration
import com.alnedex.android.basics.ui.widget.setHumanClickListener
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.script.PhoneTypeSelectActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class PhoneTypeSelectProxy(private val activity: PhoneTypeSelectActivity) {

    companion object {
        var logger: Logger = LoggerFactory.getLogger(PhoneTypeSelectProxy::class.java)
    }

    /**
     * Both adapters are created in onAttach; because they are lateinit, any method that touches
     * them before then throws.
     */
    private lateinit var brandAdapter: RecyclerView.Adapter<BasicsTypedViewHolder<String>>
    private lateinit var modelAdapter: RecyclerView.Adapter<BasicsTypedViewHolderParent<String>>

    private var brand: String = ""
        get() {
            return field
        }
        set(value) {
            field = value
        }

    private var model: String = ""
        get() {
            return field
        }
        set(value) {
            field = value
        }

    /**
     * Stays empty until the asset is parsed, so a brand lookup before that finds no array.
     */
    private var phoneInfoObject: JSONObject = JSONObject()

    /**
     * Index 0 always holds the prepended own-device entry, so config brands start at index 1; the
     * list is empty until the asset loads.
     */
    private var phoneBrandList: MutableList<String> = mutableListOf()

    private var phoneModelList: MutableList<String> = mutableListOf()

    /**
     * -1 means no row is selected; onBindViewHolder highlights the row whose position equals this
     * index.
     */
    private var brandSelectIndex = -1

    private var modelSelectIndex = -1

    /**
     * 初始化 数据适配器, 检索点击事件触发的效果
     */
    fun onAttach(brand: String, model: String) {
        this.brand = brand
        this.model = model
        val brandManager = LinearLayoutManager(activity)
        brandManager.orientation = RecyclerView.HORIZONTAL
        activity.findViewById<RecyclerView>(R.id.phone_brand_rv).layoutManager = brandManager
        brandAdapter = object : RecyclerView.Adapter<BasicsTypedViewHolder<String>>(){
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): PhoneBrandViewHolder {
                return PhoneBrandViewHolder.create(parent.context)
            }

            override fun getItemCount(): Int {
                return phoneBrandList.size
            }

            override fun onBindViewHolder(holder: BasicsTypedViewHolder<String>, position: Int) {
                val phoneBrand = phoneBrandList[position]
                logger.info("onBindViewHolder phoneBrand:$phoneBrand position:$position")
                // A full notifyDataSetChanged rebinds every row, which is how the highlight moves
                // from the old row to the new one.
                holder.itemView.isSelected = position == brandSelectIndex
                holder.drawData(phoneBrand)
                holder.itemView.setHumanClickListener {
                    // 本机型
                    if (position == 0) {
                        val intent = Intent()
                        // Returns the running device's Build values rather than config data, with
                        // no model choice needed.
                        intent.putExtra("phone_brand", android.os.Build.BRAND)
                        intent.putExtra("phone_model", android.os.Build.MODEL)
                        activity.setResult(Activity.RESULT_OK, intent)
                        activity.finish()
                    } else {
                        // Tapping the brand that is already selected does nothing, so the model
                        // list and its scroll position stay as they are.
                        if (position != brandSelectIndex) {
                            this@PhoneTypeSelectProxy.brand = phoneBrand
                            brandSelectIndex = position
                            notifyDataSetChanged()
                            // Must come after the brand assignment, because
                            // updateBrandAndModelSelect looks up models by the current brand.
                            updateBrandAndModelSelect()
                        }
                    }
                }
            }
        }
        activity.findViewById<RecyclerView>(R.id.phone_brand_rv).adapter = brandAdapter
        activity.findViewById<RecyclerView>(R.id.phone_brand_rv).addItemDecoration(HorizontalItemDecoration(0, 12))

        val modelManager = LinearLayoutManager(activity)
        modelManager.orientation = RecyclerView.VERTICAL
        activity.findViewById<RecyclerView>(R.id.phone_model_rv).layoutManager = modelManager
        modelAdapter = object : RecyclerView.Adapter<BasicsTypedViewHolderParent<String>>(){
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): PhoneModelViewHolder {
                return PhoneModelViewHolder.create(parent.context, parent)
            }

            override fun getItemCount(): Int {
                return phoneModelList.size
            }

            override fun onBindViewHolder(holder: BasicsTypedViewHolderParent<String>, position: Int) {
                val phoneModel = phoneModelList[position]
                logger.info("onBindViewHolder phoneModel: $phoneModel position:$position")
                holder.itemView.isSelected = position == modelSelectIndex
                holder.drawData(phoneModel)
                holder.itemView.setHumanClickListener {
                    if (position != modelSelectIndex) {
                        this@PhoneTypeSelectProxy.model = phoneModel
                        modelSelectIndex = position
                        notifyDataSetChanged()
                        // brand and model here are the values passed to onAttach
                        if (!TextUtils.isEmpty(brand) && !TextUtils.isEmpty(model) && isModelMatchBrand()) {
                            // The tapped model was just taken from phoneModelList, so the match
                            // check passes. The result is therefore returned only when onAttach
                            // got a non-empty brand and model; otherwise the tap just moves the
                            // highlight.
                            val intent = Intent()
                            intent.putExtra("phone_brand", this@PhoneTypeSelectProxy.brand)
                            intent.putExtra("phone_model", this@PhoneTypeSelectProxy.model)
                            activity.setResult(Activity.RESULT_OK, intent)
                            activity.finish()
                        }
                    }
                }
            }
        }
        activity.findViewById<RecyclerView>(R.id.phone_model_rv).adapter = modelAdapter

        invokePhoneInfoConfig()
    }

    private fun invokePhoneInfoConfig() {
        // Reads the asset off the main thread. All field writes happen inside runOnUiThread, the
        // same thread the adapters read them on.
        GlobalScope.launch(Dispatchers.IO){
            val phoneInfoJson = activity.assets.open("phone/phone_model.json").bufferedReader().use { it.readText() } //讀取檔案
            if (TextUtils.isEmpty(phoneInfoJson)) {
                // This exception is thrown inside the coroutine, not back to the caller of
                // onAttach.
                throw RuntimeException("Phone Local config is empty")
            } else {
                try {
                    val parsedObject = JSON.parseObject(phoneInfoJson)
                    // Brands appear in the key order of the parsed object.
                    val parsedBrandList = parsedObject.keys.toMutableList()
                    parsedBrandList.add(0, "本机型")
                    activity.runOnUiThread {
                        phoneInfoObject = parsedObject
                        phoneBrandList = parsedBrandList
                        initBrandAndModelSelect()
                    }
                }catch (e: Exception) {
                    // Rethrows with only the message, so the original cause is not attached.
                    throw RuntimeException(e.message)
                }
            }
        }
    }

    private fun initBrandAndModelSelect() {
        if (!TextUtils.isEmpty(brand)) {
            // Searches the list that includes the prepended entry. An unknown brand gives -1,
            // which leaves the model list empty and nothing highlighted.
            brandSelectIndex = phoneBrandList.indexOf(brand)
            if (brandSelectIndex != -1 && !TextUtils.isEmpty(model)) {
                val jsonArray = phoneInfoObject.getJSONArray(brand)
                phoneModelList = jsonArray.toJavaList(String::class.java)
                // Gives -1 when the brand does not list the model; then no model row is
                // highlighted and no scroll happens.
                modelSelectIndex = phoneModelList.indexOf(model)
            }
        } else {
            // With no incoming brand, the first config entry is selected.
            brandSelectIndex = 1
            val jsonArray = phoneInfoObject.getJSONArray(phoneBrandList[brandSelectIndex])
            phoneModelList = jsonArray.toJavaList(String::class.java)
            // Writes the chosen key back so later brand and model lookups use it; model stays as
            // given, normally empty here.
            brand = phoneBrandList[brandSelectIndex]
        }

        if (brandSelectIndex >= 0) {
            activity.findViewById<RecyclerView>(R.id.phone_brand_rv).scrollToPosition(brandSelectIndex)
        }

        if (modelSelectIndex >= 0) {
            activity.findViewById<RecyclerView>(R.id.phone_model_rv).scrollToPosition(modelSelectIndex)
        }

        // Both adapters are refreshed because even the brand list was empty before this point.
        brandAdapter.notifyDataSetChanged()
        modelAdapter.notifyDataSetChanged()
    }

    private fun updateBrandAndModelSelect() {
        // Example: after tapping the brand at index 3, that brand's array replaces the model list.
        // The previous model is searched for again, giving -1 if this brand does not list it.
        val jsonArray = phoneInfoObject.getJSONArray(brand)
        phoneModelList = jsonArray.toJavaList(String::class.java)
        modelSelectIndex = phoneModelList.indexOf(model)
        if (modelSelectIndex >= 0) {
            activity.findViewById<RecyclerView>(R.id.phone_model_rv).scrollToPosition(modelSelectIndex)
        }
        modelAdapter.notifyDataSetChanged()
    }

    /**
     * True only when the current model string is in the model list of the brand now shown.
     */
    fun isModelMatchBrand(): Boolean {
        return phoneModelList.contains(model)
    }

    fun getSelectedBrand(): String {
        return brand
    }

    /**
     * Returns the current model whether or not the shown brand lists it.
     */
    fun getSelectedModel(): String {
        if (!phoneModelList.contains(model)) {
            return model
        }
        return model
    }
}
