/*
 * Wraps one of many unrelated helpers in a single holder: the integer kind chosen by each
 * constructor fixes what the tertiary, primary and secondary slots hold, and every method casts
 * those slots back to the types its matching constructor stored. A method is therefore only valid
 * on a holder built by the constructor that fills its slots; on any other holder the casts throw
 * ClassCastException. The roles include a styled-attribute reader, a network-connectivity
 * observer, a single-track sample writer, a per-thread value store, a value stack, a multipart
 * body builder, a view-model lookup, a fullscreen switch for a video page and a sign-success
 * dialog. Some roles need calls in order: initialize before writeSample, shutdown only after the
 * connectivity constructor has registered its callback, and recycleAttributes after the last
 * attribute read.
 */
package com.callevex.android.inner

import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleService
import com.google.android.material.appbar.AppBarLayout
import com.alnedex.android.direct.service.api.material.WorkBaseInfoResp
import com.alnedex.android.direct.service.bean.user.active.gift.UserGift
import com.alnedex.android.media.video.player.VideoPlayerView
import com.alnedex.android.page.stage.ui.script.light.video.share.LightWorkShareActivity
import com.alnedex.android.page.ui.video.detail.fragment.behavior.VideoPlayerBehavior
import com.alnedex.android.page.user.ui.spread.people.dashboard.PeopleSpreadDashboardActivity
import com.alnedex.android.page.videodetail.VideoPlayDetailActivity
import com.brinotia.pieces.R
import java.lang.reflect.Method
import java.util.ArrayList
import java.util.Arrays
import java.util.LinkedHashMap
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference
import org.slf4j.Logger

// Multi-purpose holder: [kind] selects which role the three slots play.
class ViewHolderState private constructor(
    @JvmField val kind: Int,
    @JvmField var tertiary: Any?,
    @JvmField var primary: Any?,
    @JvmField var secondary: Any?
) : PayloadSectionSink, ConnectivityObserver, SignMissionDialogHost, FullscreenToggle, StateSlot {
    /**
     * Takes the slots in a different argument order and hands them to the primary constructor
     * unchanged, so the caller also picks the kind.
     */
    constructor(tertiary: Any?, primary: Any?, secondary: Any?, kind: Int) : this(kind, tertiary, primary, secondary) {}

    /**
     * Kind 19 keeps the context in tertiary and the typed array in primary, which is where every
     * attribute getter and recycleAttributes look for them.
     */
    constructor(context: Context?, attributes: TypedArray?) : this(19, context, attributes, null)

    constructor(rootView: View, activity: FragmentActivity?) : this(29, activity, rootView, null)

    /**
     * Kind 13 wraps the service in a lifecycle registry and creates a Handler with no arguments,
     * which binds to the constructing thread's Looper, so postCallback posts to that thread.
     */
    constructor(service: LifecycleService?) : this(13, ServiceLifecycleRegistry(service), Handler(), null)

    /**
     * Kind 5 splits the intent into data, action and type; toString kind 5 prints whichever of the
     * three are non-null.
     */
    constructor(intent: Intent) : this(5, intent.data, intent.action, intent.type)

    constructor(context: Context?, locationManager: LocationManager?) : this(20, context, locationManager, LocationState())

    /**
     * The also block runs while the arguments are evaluated, so the adapter is already in
     * secondary before registration and shutdown can later unregister that same instance.
     */
    constructor(connectivityManager: ConnectivityManager, callbacks: NetworkStateCallbacks?) : this(11, connectivityManager, callbacks, null) {
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(),
            NetworkCallbackAdapter(this).also { secondary = it })
    }

    /**
     * Kind 1 picks a back callback by platform level: one type from API 34 up, another on API 33,
     * and null below 33.
     */
    constructor(host: BackHandlerHost?, view: View?) : this(
        1,
        if (Build.VERSION.SDK_INT >= 34) Api34BackCallback() else if (Build.VERSION.SDK_INT >= 33) Api33BackCallback() else null,
        host,
        view
    )

    constructor(activity: LightWorkShareActivity?, binding: LightWorkShareBinding) : this(14, activity, binding, SmallCache(2))

    /**
     * The caller's kind controls the dialog: showSignDialog uses the image layout for kind 17 and
     * the text-only layout for any other kind.
     */
    constructor(activity: PeopleSpreadDashboardActivity?, giftConfirmListener: GiftConfirmListener, kind: Int) : this(kind, activity, giftConfirmListener, null)

    constructor(argumentRange: ArgumentRange, argumentLists: Array<List<*>>?, method: Method?) : this(24, argumentRange, argumentLists, method)

    constructor(source: EventSource?, target: EventTarget?) : this(6, source, target, ConcurrentHashMap<Any, Any>())

    /**
     * Kind 12 stores the registry, key and provider so removeFromList can later detach exactly
     * this provider from that key's list.
     */
    constructor(registry: SaveableRegistry?, key: String?, provider: ValueProvider?) : this(12, registry, key, provider as ProviderFunction?)

    /**
     * Both new lists get one entry per source entry, in the same order, so index i in tertiary (a
     * cursor over the group's items) and in primary (the source snapshot) refer to the same src
     * element.
     */
    constructor(src: List<*>) : this(0, ArrayList<Any?>(src.size), ArrayList<Any?>(src.size), src) {
        for (i in 0 until src.size) {
            val items = tertiary as ArrayList<Any?>
            val group = (src[i] as SourceEntry).group
            items.add(ItemCursor(group.items as List<*>))
            val source = (src[i] as SourceEntry).source
            (primary as ArrayList<Any?>).add(source.snapshot())
        }
    }

    constructor(store: ModelStore, factory: ModelFactory, extras: ModelExtras) : this(28, store, factory, extras)

    /**
     * The outer holder goes into primary and the argument list into secondary, not in the order
     * the parameters are declared.
     */
    constructor(classifierDescriptor: ClassifierInfo, arguments: List<*>, outer: ViewHolderState?) : this(9, classifierDescriptor, outer, arguments)

    /**
     * Kind 8 builds a stream format with container type "video/mp2t" and the name as sample MIME
     * type. Any other kind stores the name and one ChainedHolder as both primary and secondary,
     * which toString kind 3 treats as a head node whose own value is never printed.
     */
    constructor(name: String?, kind: Int) : this(kind, null, null, null) {
        if (kind == 8) {
            val builder = FormatBuilder()
            builder.containerMimeType = MimeTypeUtil.normalize("video/mp2t")
            builder.sampleMimeType = MimeTypeUtil.normalize(name)
            tertiary = StreamFormat(builder)
        } else {
            val holder = ChainedHolder(11, false)
            primary = holder
            secondary = holder
            tertiary = name
        }
    }

    /**
     * Kind 21 records the scope's head in secondary at construction time; isEmptyChain later
     * compares the current value against that recorded one and recurses into the parent through
     * primary.
     */
    constructor(scope: LinkedScope, parent: ViewHolderState?) : this(21, scope, parent, scope.head)

    /**
     * Kind 23 points both primary and secondary at the tree; clearAndReset later puts secondary
     * back to primary.
     */
    constructor(tree: NodeTree?) : this(23, ArrayList<Any?>(), tree, tree)

    /**
     * Kind 15 starts with an empty thread map and a plain lock object, 16 with an animator list
     * and shared callback, 22 with three weak maps, and 25 leaves all slots null. Any other kind
     * becomes a multipart builder.
     */
    constructor(kind: Int) : this(kind, null, null, null) {
        when (kind) {
            15 -> {
                tertiary = AtomicReference(EmptyThreadMaps.EMPTY)
                primary = Any()
            }
            16 -> {
                tertiary = ArrayList<Any?>()
                primary = null
                secondary = AnimatorCallback(this, 11)
            }
            22 -> {
                tertiary = WeakHashMap<Any, Any>()
                primary = WeakHashMap<Any, Any>()
                secondary = WeakHashMap<Any, Any>()
            }
            25 -> {
            }
            else -> {
                // A random UUID serves as the multipart boundary, so it is unlikely to appear
                // inside any part's content.
                val boundary = UUID.randomUUID().toString()
                primary = ByteStringFactory.encodeUtf8(boundary)
                secondary = MultipartBodyTypes.DEFAULT_TYPE
                tertiary = ArrayList<Any?>()
            }
        }
    }

    /**
     * Expects primary to be the page host, secondary the work info and tertiary the player view.
     * Entering fullscreen hides the surrounding page and stretches the player to the screen;
     * leaving it restores the page and the controller's normal height.
     */
    override fun setFullscreen(fullscreen: Boolean) {
        val host = primary as VideoDetailHost
        val controller = host.playerLayout
        val detailBinding = host.binding
        val activity = host.activity
        (tertiary as VideoPlayerView).layoutParams
        if (fullscreen) {
            val capable = activity as? FullscreenCapable
            if (capable != null) {
                (capable as VideoPlayDetailActivity).window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
            (detailBinding.contentScroll as NestedScrollView).visibility = View.GONE
            val editBarHost = activity as? EditBarHost
            if (editBarHost != null) {
                val proxy = (editBarHost as VideoPlayDetailActivity).videoPlayDetailEditBarProxy
                    ?: throw UninitializedPropertyAccessException("lateinit property videoPlayDetailEditBarProxy has not been initialized")
                val editLayout = proxy.link as EditLayoutBinding?
                    ?: throw UninitializedPropertyAccessException("lateinit property editLayout has not been initialized")
                (editLayout.root as RelativeLayout).visibility = View.GONE
            }

            detailBinding.editButton.visibility = View.GONE
            val playerBinding = controller.binding
            val appBar: View = playerBinding.appBar as AppBarLayout
            val container: View = playerBinding.playerContainer as FrameLayout
            val layoutParams = appBar.layoutParams
            val appBarBehavior = (layoutParams as CoordinatorLayout.LayoutParams).behavior
            val logger: Logger = PlayerLayoutController.logger
            logger.info("behavior $appBarBehavior")
            (appBarBehavior as? AppBarLayout.Behavior)?.y(0)
            val layoutParams2 = appBar.layoutParams
            val playerBehavior = (layoutParams2 as CoordinatorLayout.LayoutParams).behavior
            (playerBehavior as? VideoPlayerBehavior)?.y(0)
            appBar.y = 0.0f
            container.y = 0.0f
            val displayMetrics: DisplayMetrics = (playerBinding.coordinator as CoordinatorLayout).resources.displayMetrics
            val layoutParams1 = container.layoutParams
            val vpContainerLp = layoutParams1 as AppBarLayout.LayoutParams
            TextBinder.logPair("behavior vpContainerLayout parentLp width:", vpContainerLp.width, " height:", vpContainerLp.height, logger)
            // When the controller reports rotation, the display width is used as the height. For
            // example, with 1080×2340 metrics a rotated player gets 1080 pixels and an unrotated
            // one gets 2340.
            if (controller.isRotated) {
                vpContainerLp.height = displayMetrics.widthPixels
            } else {
                vpContainerLp.height = displayMetrics.heightPixels
            }
            LogUtils.logValue("behavior vpContainerLayout:", displayMetrics.heightPixels, logger)
            // Clearing the scroll flags pins the container, so scrolling cannot collapse the
            // fullscreen player.
            vpContainerLp.scrollFlags = 0
            container.layoutParams = vpContainerLp

            val playerView: View = playerBinding.playerView as VideoPlayerView
            val playerLp: ViewGroup.LayoutParams = playerView.layoutParams
            val clip = playerLp.width
            TextBinder.logPair("behavior playView  width:", clip, " height:", playerLp.height, logger)
            if (controller.isRotated) {
                playerLp.height = displayMetrics.widthPixels
            } else {
                playerLp.height = displayMetrics.heightPixels
            }

            logger.info("behavior playView:" + displayMetrics.heightPixels)
            playerView.layoutParams = playerLp
        } else {
            val capable = activity as? FullscreenCapable
            if (capable != null) {
                (capable as VideoPlayDetailActivity).window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
            (detailBinding.contentScroll as NestedScrollView).visibility = View.VISIBLE
            val editBarHost = activity as? EditBarHost
            if (editBarHost != null) {
                val proxy = (editBarHost as VideoPlayDetailActivity).videoPlayDetailEditBarProxy
                    ?: throw UninitializedPropertyAccessException("lateinit property videoPlayDetailEditBarProxy has not been initialized")
                val editLayout = proxy.link as EditLayoutBinding?
                    ?: throw UninitializedPropertyAccessException("lateinit property editLayout has not been initialized")
                (editLayout.root as RelativeLayout).visibility = View.VISIBLE
            }
            // The edit button comes back only when the work info allows editing; entering
            // fullscreen hid it unconditionally.
            if ((secondary as WorkBaseInfoResp).can_edit) {
                detailBinding.editButton.visibility = View.VISIBLE
            }
            val playerBinding = controller.binding
            val layoutParams1 = (playerBinding.appBar as AppBarLayout).layoutParams
            val spp = layoutParams1 as CoordinatorLayout.LayoutParams
            var behavior = spp.behavior
            PlayerLayoutController.logger.info("behavior $behavior")
            (behavior as? AppBarLayout.Behavior)?.y(0)
            behavior = ((playerBinding.appBar as AppBarLayout).layoutParams as CoordinatorLayout.LayoutParams).behavior
            (behavior as? VideoPlayerBehavior)?.y(0)
            val container: View = playerBinding.playerContainer as FrameLayout
            val layoutParams = container.layoutParams
            val vpContainerLp = layoutParams as AppBarLayout.LayoutParams
            vpContainerLp.height = controller.normalHeight
            // The value 3 combines AppBarLayout's scroll and exit-until-collapsed flags, so the
            // container can collapse with scrolling again.
            vpContainerLp.scrollFlags = 3
            container.layoutParams = vpContainerLp

            val playerView: View = playerBinding.playerView as VideoPlayerView
            val playViewLp: ViewGroup.LayoutParams = playerView.layoutParams
            playViewLp.height = controller.normalHeight
            playerView.layoutParams = playViewLp
        }
    }

    /**
     * Only valid on kind 11; removes the adapter registered by the connectivity constructor.
     */
    override fun shutdown() {
        (tertiary as ConnectivityManager).unregisterNetworkCallback(secondary as NetworkCallbackAdapter)
    }

    /**
     * Returns true as soon as any known network reports internet capability, and false when there
     * are none or none qualify.
     */
    override fun hasNetworkCapability(): Boolean {
        val manager = tertiary as ConnectivityManager
        val allNetworks = manager.allNetworks
        for (network in allNetworks) {
            val networkCapabilities = manager.getNetworkCapabilities(network)
            if (networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                return true
            }
        }
        return false
    }

    /**
     * Valid on kind 23; does nothing when the tree has no listener.
     */
    fun onViewRecycled() {
        val listener = (primary as NodeTree).listener
        if (listener != null) {
            (listener as TreeListenerImpl).onTreeChanged()
        }
    }

    /**
     * Any pending runnable is run synchronously first, so the earlier event is delivered before
     * the new one. The new runnable is then posted at the front of the handler queue, ahead of
     * already queued messages.
     */
    fun postCallback(event: LifecycleEventType?) {
        (secondary as LifecycleEventRunnable?)?.run()
        val runnable = LifecycleEventRunnable(tertiary as ServiceLifecycleRegistry?, event)
        secondary = runnable
        (primary as Handler).postAtFrontOfQueue(runnable)
    }

    /**
     * Must run before writeSample: it stores the timestamp adjuster, opens track type 5 under a
     * fresh id and sends the kind 8 format to it.
     */
    override fun initialize(adjuster: TimestampShifter?, output: ExtractorSink, idAllocator: TrackIdAllocator) {
        primary = adjuster
        idAllocator.generateNewId()
        idAllocator.checkInitialized()
        val track = output.track(idAllocator.trackId, 5)
        secondary = track
        track.format(tertiary as StreamFormat?)
    }

    override fun writeSample(data: ByteReader) {
        // -9223372036854775807L marks an unset timestamp
        val adjuster = primary as TimestampShifter
        // Uses the last raw timestamp plus the offset once one has been seen, otherwise the
        // adjuster's first-sample timestamp, all read under the adjuster's lock.
        val timestamp = synchronized(adjuster) {
            val lastRaw = adjuster.lastRawTimestampUs
            if (lastRaw != -9223372036854775807L) lastRaw + adjuster.offsetUs else adjuster.firstSampleTimestampUs()
        }
        val offsetAdjuster = primary as TimestampShifter
        val offset = synchronized(offsetAdjuster) { offsetAdjuster.offsetUs }
        // A sample is dropped entirely while either the timestamp or the offset is still unset.
        if (timestamp != -9223372036854775807L && offset != -9223372036854775807L) {
            val format = tertiary as StreamFormat
            // When the offset differs from the format's subsample offset, a rebuilt format is sent
            // before the sample data. For example, going from 0 to 90000 µs re-emits the format
            // once; later samples with 90000 µs send none.
            if (offset != format.subsampleOffsetUs) {
                val builder = format.buildUpon()
                builder.subsampleOffsetUs = offset
                val updated = StreamFormat(builder)
                tertiary = updated
                (secondary as SampleTrack).format(updated)
            }
            // Everything left in the reader becomes one sample whose size equals the remaining
            // byte count.
            val limit = data.bytesLeft()
            (secondary as SampleTrack).sampleData(limit, data)
            (secondary as SampleTrack).sampleMetadata(timestamp, 1, limit, 0, null)
        }
    }

    /**
     * Kind 17 inflates the image layout and any other kind the text-only one. Each required child
     * is looked up in turn while id tracks the one being checked, so a missing view is reported by
     * its resource name. The dialog cannot be cancelled, and its binding is kept in secondary.
     */
    override fun showSignDialog(gift: UserGift?, userDaySignMission: UserDaySignMission) {
        if (kind == 17) {
            val b1: Activity = tertiary as PeopleSpreadDashboardActivity
            val view = b1.layoutInflater.inflate(R.layout.dialog_sign_success_text_img, null, false)
            var id = R.id.close_dialog_btn
            val view1 = ResourceUtils.findChildViewById(view, R.id.close_dialog_btn) as ImageView?
            if (view1 != null) {
                id = R.id.confirm_button
                val view2 = ResourceUtils.findChildViewById(view, R.id.confirm_button) as TextView?
                if (view2 != null) {
                    id = R.id.dialog_content_image_view
                    val view3 = ResourceUtils.findChildViewById(view, R.id.dialog_content_image_view) as ImageView?
                    if (view3 != null) {
                        id = R.id.dialog_sub_title_tv
                        val view4 = ResourceUtils.findChildViewById(view, R.id.dialog_sub_title_tv) as TextView?
                        if (view4 != null) {
                            id = R.id.dialog_title_tv
                            val view5 = ResourceUtils.findChildViewById(view, R.id.dialog_title_tv) as TextView?
                            if (view5 != null) {
                                val layout = view as LinearLayout
                                secondary = BindPhoneController().also {
                                    it.closeButton = view1
                                    it.confirmButton = view2
                                    it.contentImage = view3
                                    it.subTitle = view4
                                    it.title = view5
                                }
                                val di = SignImageDialogDelegate(this, gift)
                                di.onViewCreated(layout)
                                val dialog: Dialog = DialogBuilder(b1, R.style.TransparentAppCompatDialog).setView(layout).setCancelable(false).create()
                                di.afterViewAndDialogCreate(layout, dialog)
                                dialog.show()
                                return
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        val b1: Activity = tertiary as PeopleSpreadDashboardActivity
        val view = b1.layoutInflater.inflate(R.layout.dialog_sign_success_text_only, null, false)
        var id = R.id.close_dialog_btn
        val view1 = ResourceUtils.findChildViewById(view, R.id.close_dialog_btn) as ImageView?
        if (view1 != null) {
            id = R.id.confirm_button
            val view2 = ResourceUtils.findChildViewById(view, R.id.confirm_button) as TextView?
            if (view2 != null) {
                id = R.id.dialog_sub_title_tv
                val view3 = ResourceUtils.findChildViewById(view, R.id.dialog_sub_title_tv) as TextView?
                if (view3 != null) {
                    id = R.id.dialog_title_tv
                    val view4 = ResourceUtils.findChildViewById(view, R.id.dialog_title_tv) as TextView?
                    if (view4 != null) {
                        val layout = view as LinearLayout
                        secondary = ViewGroupBinding(layout as ViewGroup, view1 as View, view2 as Any, view3 as Any, view4, 10)
                        val tk = ChainedHolder(this, 25, gift)
                        tk.onViewCreated(layout)
                        val dialog: Dialog = DialogBuilder(b1, R.style.TransparentAppCompatDialog).setView(layout).setCancelable(false).create()
                        tk.afterViewAndDialogCreate(layout, dialog)
                        dialog.show()
                        return
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * For example, a type of multipart/form-data is accepted, while text/plain throws
     * IllegalArgumentException.
     */
    fun setMultipartType(type: MediaTypeValue) {
        require(type.type == "multipart") { "multipart != $type" }
        secondary = type
    }

    /**
     * The main thread's value lives directly in secondary. Other threads read the current map
     * snapshot without locking and get null when they have never stored a value.
     */
    fun getThreadLocalValue(): Any? {
        val threadId = Thread.currentThread().id
        if (threadId == MainThread.id) {
            return secondary
        }
        val threadMap = (tertiary as AtomicReference<ThreadValueMap>).get()
        val index = threadMap.indexOf(threadId)
        if (index >= 0) {
            return threadMap.values[index]
        }
        return null
    }

    /**
     * Writes from other threads are serialised on primary. A thread with an existing entry updates
     * it in place; a new thread gets a copied map published through the atomic reference, so
     * readers always see a complete map.
     */
    fun setThreadLocalValue(obj: Any?) {
        val threadId = Thread.currentThread().id
        if (threadId == MainThread.id) {
            secondary = obj
            return
        }
        synchronized(primary as Any) {
            val threadMap = (tertiary as AtomicReference<ThreadValueMap>).get()
            val index = threadMap.indexOf(threadId)
            if (index >= 0) {
                threadMap.values[index] = obj
                return
            }
            (tertiary as AtomicReference<ThreadValueMap>).set(threadMap.newWith(threadId, obj))
        }
    }

    fun getCurrentValue(): Any? = secondary

    /**
     * A resource reference is resolved through the context first, so the stored context is used
     * for the lookup; inline values, a zero id or a null lookup fall back to the typed array's own
     * result.
     */
    fun getColorStateListAttr(i: Int): ColorStateList? {
        val typedArray = (primary as TypedArray)
        if (typedArray.hasValue(i)) {
            val resourceId = typedArray.getResourceId(i, 0)
            if (resourceId != 0) {
                val colorStateList = ContextResources.getColorStateList(
                    (tertiary as Context?),
                    resourceId
                )
                if (colorStateList != null) {
                    return colorStateList
                }
            }
        }
        return typedArray.getColorStateList(i)
    }

    /**
     * Unlike the colour getter, a resolved resource id returns the context lookup's result
     * directly, even when that result is null.
     */
    fun getDrawableAttr(i2: Int): Drawable? {
        val typedArray = (primary as TypedArray)
        if (typedArray.hasValue(i2)) {
            val resourceId = typedArray.getResourceId(i2, 0)
            if (resourceId != 0) {
                return DrawableResources.getDrawable(tertiary as Context?, resourceId)
            }
        }
        return typedArray.getDrawable(i2)
    }

    /**
     * Only resource references are resolved, under the manager's lock; inline drawable values and
     * missing attributes return null.
     */
    fun getCachedDrawableAttr(index: Int): Drawable? {
        if ((primary as TypedArray).hasValue(index)) {
            val resourceId = (primary as TypedArray).getResourceId(index, 0)
            if (resourceId != 0) {
                val manager = DrawableManager.get()
                val context = tertiary as Context?
                return synchronized(manager) { manager.resourceManager.getDrawable(context, resourceId, true) }
            }
        }
        return null
    }

    /**
     * One TypedValue is created lazily in secondary and reused by later calls. The result is null
     * when the attribute has no resource id or the context is restricted.
     */
    fun getFontAttr(index: Int, style: Int, callback: FontFetchCallback?): Typeface? {
        val resourceId = (primary as TypedArray).getResourceId(index, 0)
        if (resourceId != 0) {
            if ((secondary as TypedValue?) == null) {
                secondary = TypedValue()
            }
            val context = tertiary as Context
            val typedValue = secondary as TypedValue?
            if (!context.isRestricted) {
                return FontResources.loadFont(context, resourceId, typedValue, style, callback, true, false)
            }
        }
        return null
    }

    /**
     * Throws instead of returning null when secondary was never set.
     */
    fun getLike(): LikeState {
        return secondary as LikeState?
            ?: throw UninitializedPropertyAccessException("lateinit property like has not been initialized")
    }

    /**
     * An existing model of the requested class under the key is reused, and the factory is
     * notified if it implements the re-query hook. Otherwise a model is created with a copy of the
     * extras that includes the key. If the factory lacks the two-argument create method, creation
     * falls back to the Java-class overload and then to the class-only overload. Any model
     * displaced under the same key is cleared.
     */
    fun getViewModel(modelClass: ModelClassRef, key: String): BaseModel {
        val factory = primary as ModelFactory
        val store = tertiary as ModelStore
        val models = store.models as LinkedHashMap<String, BaseModel?>
        val existing = models.get(key)
        if (modelClass.isInstance(existing)) {
            if (factory is ModelRecreationHook) {
                factory.onRequery(existing!!)
            }
            return existing as BaseModel
        }
        val extras = MutableModelExtras(secondary as ModelExtras?)
        extras.entries.put(ExtraKey.MODEL_KEY, key)
        val created: BaseModel = try {
            factory.create(modelClass, extras)
        } catch (e: AbstractMethodError) {
            try {
                factory.createFromJavaClass(Preconditions.javaClassOf(modelClass), extras)
            } catch (e1: AbstractMethodError) {
                factory.createFromJavaClassOnly(Preconditions.javaClassOf(modelClass))
            }
        }
        val previous = models.put(key, created)
        previous?.clear()
        return created
    }

    /**
     * Android forbids using a TypedArray after recycling, so this must be the last call on a kind
     * 19 holder.
     */
    fun recycleAttributes() {
        (primary as TypedArray).recycle()
    }

    /**
     * Returns false only when the observed value is still the one recorded at construction and the
     * parent is either absent or itself non-empty; any change of value returns true at once.
     */
    fun isEmptyChain(): Boolean {
        if ((tertiary as ObservableValue).value === secondary) {
            val next = primary as ViewHolderState?
            if (next == null || !next.isEmptyChain()) {
                return false
            }
        }
        return true
    }

    override fun toString(): String {
        when (kind) {
            5 -> {
                val mimeType = secondary as String?
                val action = primary as String?
                val builder = StringBuilder("NavDeepLinkRequest{")
                val uri = tertiary as Uri?
                if (uri != null) {
                    builder.append(" uri=")
                    builder.append(uri.toString())
                }
                if (action != null) {
                    builder.append(" action=")
                    builder.append(action)
                }
                if (mimeType != null) {
                    builder.append(" mimetype=")
                    builder.append(mimeType)
                }
                return builder.append(" }").toString()
            }
            3 -> {
                val strBuilder = StringBuilder(32)
                strBuilder.append(tertiary as String?)
                strBuilder.append('{')
                // The walk starts after the head node and separates values with ", ", so a name
                // Foo with values a and b prints Foo{a, b}.
                var node = (primary as ChainedHolder).link as ChainedHolder?
                var separator = ""
                while (node != null) {
                    val value = node.value as DescribedValue?
                    strBuilder.append(separator)
                    if (value != null && DescribedValue::class.java.isArray) {
                        val text = Arrays.deepToString(arrayOf<Any?>(value))
                        strBuilder.append(text, 1, text.length - 1)
                    } else {
                        strBuilder.append(value)
                    }
                    node = node.link as ChainedHolder?
                    separator = ", "
                }
                return strBuilder.append('}').toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * Empties the list, then points secondary back at the tree before resetting it.
     */
    fun clearAndReset() {
        (tertiary as ArrayList<*>).clear()
        secondary = primary
        (primary as NodeTree).reset()
    }

    /**
     * Every added animator is given the one shared callback as listener before it is stored with
     * its state set.
     */
    fun addAnimator(states: IntArray?, animator: ValueAnimator) {
        (tertiary as ArrayList<AnimatorStateTuple>).add(
            (AnimatorStateTuple(states, animator).also {
                animator.addListener(secondary as AnimatorCallback)
            }))
    }

    /**
     * Restores the value that the most recent pushValue replaced; an empty stack reports a failure
     * and then throws.
     */
    fun pop() {
        val list: ArrayList<Any?> = tertiary as ArrayList<Any?>
        if (list.isEmpty()) {
            CollectionsUtil.fail("empty stack")
            throw NullPointerException()
        }
        secondary = list.removeAt(list.size - 1)
    }

    /**
     * The current value is saved before being replaced. For example, with current X, pushing A
     * gives list [X] and current A, and a pop brings back X.
     */
    fun pushValue(value: Any?) {
        (tertiary as ArrayList<Any?>).add(secondary)
        secondary = value
    }

    /**
     * The key's list is taken out and this provider removed from it. The list is put back only if
     * it still has entries, so a list emptied this way drops the key.
     */
    fun removeFromList() {
        val providers = (tertiary as SaveableRegistry).providers as MutableMap<String?, MutableList<Any?>?>
        val key = primary as String?
        val listRemoved: MutableList<Any?>? = providers.remove(key)
        listRemoved?.remove(secondary as ProviderFunction?)
        if (listRemoved != null && listRemoved.isNotEmpty()) {
            providers.put(key, listRemoved)
        }
    }

    /**
     * Each call appends one form-data part with no filename to the kind-default parts list.
     */
    fun addQueryParam(name: String?, value: String) {
        val part: BodyPart = BodyPartFactory.formData(name, null, RequestContentFactory.create(value, null))
        (tertiary as ArrayList<Any?>).add(part)
    }

    companion object {
        @JvmField
        var instance: ViewHolderState? = null

        /**
         * The changed network counts according to the available flag and every other network
         * according to a capability query; the loop stops at the first match. Under the callbacks'
         * lock the online flag is updated only while the owner is still referenced; otherwise the
         * callbacks are released.
         */
        @JvmStatic
        fun onConnectivityChange(observer: ViewHolderState, network: Network?, available: Boolean) {
            val allNetworks = (observer.tertiary as ConnectivityManager).allNetworks
            var hasInternet = false
            for (candidate in allNetworks) {
                val matches: Boolean
                if (candidate == network) {
                    matches = available
                } else {
                    val networkCapabilities = (observer.tertiary as ConnectivityManager).getNetworkCapabilities(candidate)
                    matches = networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                }
                if (matches) {
                    hasInternet = true
                    break
                }
            }
            val callbacks = observer.primary as NetworkStateCallbacks
            synchronized(callbacks) {
                if ((callbacks.ownerRef.get() as CallbackOwner?) != null) {
                    callbacks.online = hasInternet
                } else {
                    callbacks.release()
                }
            }
        }

        /**
         * Returns a kind 19 reader over the styled attributes; the caller must call
         * recycleAttributes when done.
         */
        @JvmStatic
        fun obtainAttributes(context: Context, set: AttributeSet?, attrs: IntArray?): ViewHolderState {
            return ViewHolderState(context, context.obtainStyledAttributes(set, attrs))
        }

        /**
         * Same as obtainAttributes but applies the given default style attribute, with no default
         * style resource.
         */
        @JvmStatic
        fun obtainAttributesWithStyle(context: Context, set: AttributeSet?, attrs: IntArray?, defStyleAttr: Int): ViewHolderState {
            return ViewHolderState(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, 0))
        }
    }
}
