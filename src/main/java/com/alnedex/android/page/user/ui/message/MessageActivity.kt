/*
 * Shows the user's message list and loads more of it as the user scrolls. onCreate builds the view
 * and loads the first page only for a user whose id is above zero. getData queries the message API
 * with two id cursors, and on a first load it saves the first level-2 and level-1 message ids in
 * persistent storage. It then passes the result to the adapter. The scroll listener from
 * setListener calls getData again with the adapter's minimum ids.
 */
package com.alnedex.android.page.user.ui.message

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.service.user.UserService
import com.alnedex.android.page.user.R
import com.alnedex.android.page.user.adapter.MessageAdapter

class MessageActivity : AppCommonActivity(){

    companion object{
        const val MAX_SYS_ID ="max_sys_id"
        const val MAX_USER_SYS_ID ="max_user_sys_id"
    }

    override fun getStatusBarPlaceHolderView(): View {
        return findViewById<View>(R.id.status_bar_place_holder)
    }

    private var adapter: MessageAdapter = MessageAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message)
        adapter.setActivity(this@MessageActivity)
        initView()
        val userInfo = UserService.get().userInfo
        if(userInfo.id>0){
            getData()

        }
    }

    /**
     * Both cursors default to -1, which marks a first load. loadMore passes adapter.userMinId and
     * adapter.systemMinId instead.
     */
    private fun getData(user_max_id: Long=-1,max_sys_id: Long=-1){
        APIContext.msgApi().queryMsg(user_max_id,max_sys_id).onSuccess {
            it.let { dd->
                if(user_max_id==-1L){//只有第一次加载时才更新id
                    // The flag keeps only the first match, in response order. For messages (level
                    // 1, id 9), (level 2, id 7), (level 2, id 5), MAX_USER_SYS_ID becomes "7". The
                    // loop still walks the whole list.
                    var flag = false
                    dd.forEach { d->
                        if(d.level==2&&!flag){
                            AppPersistRepository.get().save(MAX_USER_SYS_ID,d.msg_id.toString())
                            flag = true
                        }
                    }
                }
                // This check is separate from the user cursor check. Each saved id depends only on
                // its own cursor being -1.
                if(max_sys_id==-1L){//只有第一次加载时才更新id
                    var flag = false
                    dd.forEach { d->
                        if(d.level==1&&!flag){
                            AppPersistRepository.get().save(MAX_SYS_ID,d.msg_id.toString())
                            flag = true
                        }
                    }
                }
                adapter.setData(it)
            }
        }.onFail{_,_->

        }.execute()
    }

    fun initView(){
        findViewById<View>(R.id.action_bar).setOnClickListener {
            finish()
        }
        setListener(findViewById<RecyclerView>(R.id.recyclerview),object :RecyclerListener{
            override fun loadMore() {
                getData(adapter.userMinId,adapter.systemMinId)
            }

            override fun refresh() {
            }

        })

        findViewById<RecyclerView>(R.id.recyclerview).layoutManager = LinearLayoutManager(this@MessageActivity)
        findViewById<RecyclerView>(R.id.recyclerview).adapter = adapter
    }

    /**
     * Adds list paging to recyclerView. If the list's parent is a SwipeRefreshLayout, loadMore is
     * held back while a refresh is running, and a pull on that layout calls l.refresh.
     */
    fun setListener(recyclerView: RecyclerView, l: RecyclerListener) {
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Updated on every scroll and read when scrolling stops.
                var lastVisibleItem: Int = 0
                // The parent is read once, when the listener is created.
                val swipeRefreshLayout = recyclerView.parent
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(findViewById<RecyclerView>(R.id.recyclerview), dx, dy)
                    // The cast needs a LinearLayoutManager. initView sets one right after this
                    // listener is attached.
                    val layoutManager = recyclerView.getLayoutManager() as LinearLayoutManager
                    //获取最后一个可见的Item的位置
                     lastVisibleItem = layoutManager.findLastVisibleItemPosition()


                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        recyclerView.adapter?.let {
                            // Loads more only when scrolling has stopped with the last item in
                            // view. For example, with 20 items lastVisibleItem must be 19.
                            if (lastVisibleItem + 1 == it.itemCount) {
                                swipeRefreshLayout.let { swip ->
                                    if(swip is SwipeRefreshLayout) {
                                        if (!swip.isRefreshing) {
                                            l.loadMore()
                                        }
                                    }else{
                                        // Without a SwipeRefreshLayout parent, nothing blocks
                                        // loadMore.
                                        l.loadMore()
                                    }
                                }
                            }
                        }
                    }
                }
            })
            val swipe = recyclerView.parent
            if(swipe is SwipeRefreshLayout){
                swipe.setOnRefreshListener(){
                    l.refresh()
                }
            }
    }

    override fun isDarkStatusBar(): Boolean {
        return true
    }

    interface RecyclerListener{
        fun loadMore()
        fun refresh()
    }
}
