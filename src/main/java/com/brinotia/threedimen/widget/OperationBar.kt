/*
 * Builds a bottom menu of up to eight labelled icon slots, a confirm/cancel row and a switch row,
 * and rewrites the slots' labels, icons and visibility to show either a first-level menu or one of
 * several second-level menus. The constructor reads an is2d attribute to choose the first-level
 * and scene lists, inflates the layout, and wires every slot to clickPage, which passes the slot's
 * current label to the listener. showMenuTwo moves to a second-level menu, reset returns to the
 * first level, and showConfirmLy switches to the confirm row until confirm or cancel is pressed.
 * The menu level is a companion field shared by every instance, while the pending-confirm flag and
 * the operation string belong to each instance.
 */
package com.brinotia.threedimen.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.LevelOne
import com.brinotia.threedimen.R
import com.brinotia.threedimen.TwoDimenShowActivity
import com.brinotia.threedimen.interface_.IMaterialChange
import com.callevex.android.inner.ResourceUtils2

/**
 * 视频编辑页菜单一级界面
 *
 */
class OperationBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Receives every slot click, switch change and confirm/cancel event; each call site uses a
     * safe call, so events are dropped while this is null. addOnOperationClickListener sets the
     * same field.
     */
    var onOperationClickListener: OnOperationClickListener? = null

    /**
     * Each view is looked up on first access and then cached; the first access must come after the
     * inflate call in init, because before it the layout has no such children.
     */
    private val bottomOperationConfirmLy: View by lazy { findViewById(R.id.bottom_operation_confirm_ly) }
    private val bottomOperationBtnCancel: View by lazy { findViewById(R.id.bottom_operation_btn_cancel) }
    private val bottomOperationTvConfirm: TextView by lazy { findViewById(R.id.bottom_operation_tv_confirm) }
    private val bottomOperationBtnConfirm: View by lazy { findViewById(R.id.bottom_operation_btn_confirm) }
    /**
     * Hidden while the confirm row is shown, and shown again by confirm, cancel, operationCancel
     * and reset.
     */
    private val bottomOperationBtnAlls: View by lazy { findViewById(R.id.bottom_operation_btn_alls) }
    private val opOne: View by lazy { findViewById(R.id.op_one) }
    private val opTwo: View by lazy { findViewById(R.id.op_two) }
    private val opThree: View by lazy { findViewById(R.id.op_three) }
    private val opFour: View by lazy { findViewById(R.id.op_four) }
    private val opFive: View by lazy { findViewById(R.id.op_five) }
    private val opSix: View by lazy { findViewById(R.id.op_six) }
    private val opSeven: View by lazy { findViewById(R.id.op_seven) }
    private val opEight: View by lazy { findViewById(R.id.op_eight) }
    /**
     * Row holding nineSwitch; only the non-TwoDimenShowActivity branch of showSceneTwo makes it
     * visible, and showMenuTwo and reset hide it again.
     */
    private val opNineSwitch: View by lazy { findViewById(R.id.op_nine_switch) }
    private val tvOne: TextView by lazy { findViewById(R.id.tv_one) }
    private val tvTwo: TextView by lazy { findViewById(R.id.tv_two) }
    private val tvThree: TextView by lazy { findViewById(R.id.tv_three) }
    private val tvFour: TextView by lazy { findViewById(R.id.tv_four) }
    private val tvFive: TextView by lazy { findViewById(R.id.tv_five) }
    private val tvSix: TextView by lazy { findViewById(R.id.tv_six) }
    private val tvSeven: TextView by lazy { findViewById(R.id.tv_seven) }
    private val tvEight: TextView by lazy { findViewById(R.id.tv_eight) }
    private val oneIv: ImageView by lazy { findViewById(R.id.one_iv) }
    private val twoIv: ImageView by lazy { findViewById(R.id.two_iv) }
    private val threeIv: ImageView by lazy { findViewById(R.id.three_iv) }
    private val fourIv: ImageView by lazy { findViewById(R.id.four_iv) }
    private val fiveIv: ImageView by lazy { findViewById(R.id.five_iv) }
    private val sixIv: ImageView by lazy { findViewById(R.id.six_iv) }
    private val sevenIv: ImageView by lazy { findViewById(R.id.seven_iv) }
    private val eightIv: ImageView by lazy { findViewById(R.id.eight_iv) }
    private val nineSwitch: Switch by lazy { findViewById(R.id.nine_switch) }
    /**
     * Shown by showPropStickerTwo, while stuckPoint6 is shown by showAnimTwo; showMenuTwo,
     * showRoleTwo and reset hide both.
     */
    private val stuckPoint5: View by lazy { findViewById(R.id.stuck_point_5) }
    private val stuckPoint6: View by lazy { findViewById(R.id.stuck_point_6) }

    /**
     * Set by showConfirmLy and handed back unchanged to clickConfirm and clickCancel; nothing in
     * this class clears it, so it still holds the last operation after confirm or cancel.
     */
    var currentOperate = ""       //当前的操作项

    /**
     * Filled by init from the 2D or 3D set: 7 entries in 2D and 8 in 3D.
     */
    val levelOneMenu: List<OperationElement>         //一级菜单的元素
    /**
     * Filled by init, with 1 entry in 2D and 3 in 3D.
     */
    val levelTwoScene: List<OperationElement>          //从场景开始次级菜单数据

    init {
        // Reads only the is2d flag and recycles the TypedArray at once; when the attribute is
        // absent the default false selects the 3D lists.
        val array = context.obtainStyledAttributes(attrs, R.styleable.OperationBar)
        val is2d = array.getBoolean(R.styleable.OperationBar_is2d, false)
        array.recycle()
        if (is2d) {
            // Each OperationBar keeps its own levelOneMenu and levelTwoScene. The 2D set has 7
            // entries and the 3D set has 8, which decides whether slot eight can be filled.
            levelOneMenu = listOf(
                OperationElement(R.drawable.bottom_operation_role_icon,0, resources.getString(R.string.bottom_role)),
                OperationElement(R.drawable.bottom_operation_background_icon,1, resources.getString(R.string.bottom_background)),
                OperationElement(R.drawable.bottom_operation_prop_icon,2, resources.getString(R.string.bottom_prop)),
                OperationElement(R.drawable.bottom_operation_special_effect_icon,6, resources.getString(R.string.bottom_effect)),
                OperationElement(R.drawable.bottom_operation_music_icon,4, resources.getString(R.string.bottom_music)),
                OperationElement(R.drawable.bottom_operation_words_icon,5, resources.getString(R.string.bottom_text)),
                OperationElement(R.drawable.bottom_operation_sticker_icon,3, resources.getString(R.string.bottom_sticker))
            )
            // Only index 0 exists in the 2D scene list, so a 2D bar relies on showSceneTwo taking
            // its TwoDimenShowActivity branch, which reads nothing beyond index 0.
            levelTwoScene = listOf(
                OperationElement(R.drawable.bottom_operate_icon_action_change,0, resources.getString(R.string.d3_canvas_change_background))
            )
        } else {
            levelOneMenu = listOf(
                OperationElement(R.drawable.bottom_operation_role_icon,0, resources.getString(R.string.bottom_role)),
                OperationElement(R.drawable.bottom_operation_scene_icon,1, resources.getString(R.string.bottom_scene)),
                OperationElement(R.drawable.bottom_operation_prop_icon,2, resources.getString(R.string.bottom_prop)),
                OperationElement(R.drawable.bottom_operation_light_icon,3, resources.getString(R.string.bottom_light)),
                OperationElement(R.drawable.bottom_operation_music_icon,4, resources.getString(R.string.bottom_music)),
                OperationElement(R.drawable.bottom_operation_camera_icon,5, resources.getString(R.string.bottom_camera)),
                OperationElement(R.drawable.bottom_operation_words_icon,6, resources.getString(R.string.bottom_subtitle)),
                OperationElement(R.drawable.bottom_operation_special_effect_icon,7, resources.getString(R.string.bottom_effect))
            )
            // showSceneTwo reads the first two entries of this list when the context is not
            // TwoDimenShowActivity.
            levelTwoScene = listOf(
                OperationElement(R.drawable.bottom_operation_scene_icon,0, resources.getString(R.string.d3_canvas_change_scene)),
                OperationElement(R.drawable.cinema_delete_icon,1, resources.getString(R.string.d3_canvas_scene_delete)),
                OperationElement(R.drawable.bottom_operate_icon_scale,2, resources.getString(R.string.d3_canvas_operation_scene))
            )
        }
        // levelOneMenu and levelTwoScene are vals and must be assigned in init before this; every
        // view access below depends on this inflate having run.
        inflate(context, R.layout.widget_bottom_operation_view, this)
        if (is2d) {
            // Only a 2D bar replaces the confirm row's text; a 3D bar keeps the text from the
            // layout.
            bottomOperationTvConfirm.text = resources.getString(R.string.path_operation_tips_sample)
        }
        //初始化一级页面数据
        tvOne.text = levelOneMenu[0].name
        tvTwo.text = levelOneMenu[1].name
        tvThree.text = levelOneMenu[2].name
        tvFour.text = levelOneMenu[3].name
        tvFive.text = levelOneMenu[4].name
        tvSix.text = levelOneMenu[5].name
        tvSeven.text = levelOneMenu[6].name
        // The 2D list has seven entries, so slot eight is hidden instead of reading index 7.
        if (is2d) {
            opEight.visibility = View.GONE
        } else {
            tvEight.text = levelOneMenu[7].name
        }

        // Every slot goes through clickPage with its own id, so the enabled check and the label
        // lookup are done in one place.
        opOne.setOnClickListener { clickPage(R.id.op_one) }
        opTwo.setOnClickListener { clickPage(R.id.op_two) }
        opThree.setOnClickListener { clickPage(R.id.op_three) }
        opFour.setOnClickListener { clickPage(R.id.op_four) }
        opFive.setOnClickListener { clickPage(R.id.op_five) }
        opSix.setOnClickListener { clickPage(R.id.op_six) }
        opSeven.setOnClickListener { clickPage(R.id.op_seven) }
        opEight.setOnClickListener { clickPage(R.id.op_eight) }

        // Reports only while the bar is enabled. Setting isChecked in code, as showMenuTwo and
        // reset do, also fires this listener when the state actually changes, so unchecking a
        // checked switch reports false.
        nineSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isEnabled) {
                onOperationClickListener?.switchCheckChange(isChecked)
            }
        }

        // 确认按钮点击事件
        bottomOperationBtnConfirm.setOnClickListener {
            // Confirm first switches the slots to the animation submenu, then hides the confirm
            // row and shows the slots again before reporting; currentLevel is not changed here.
            showAnimTwo()
            bottomOperationConfirmLy.visibility = View.GONE
            bottomOperationBtnAlls.visibility = View.VISIBLE
            onOperationClickListener?.clickConfirm(currentOperate, true)
            // Clearing the flag stops a later showMenuTwo from sending a second cancel for the
            // same operation through operationCancel.
            operationFlag = false
        }

        // 取消按钮点击事件
        bottomOperationBtnCancel.setOnClickListener {
            // Forced reset to the first-level menu before the callback, so the listener sees
            // currentLevel as DEFAULT. is2D follows the constructor attribute, so the eighth slot
            // matches this bar's menu set.
            reset(true, is2d)
            // currentOperate still holds the pending operation here, since only showConfirmLy
            // writes it.
            onOperationClickListener?.clickCancel(currentOperate)
            operationFlag = false
        }
    }

    //角色动作次级菜单
    private fun showAnimTwo() {
        // Shows slots one to six, hides slot seven and fills slots one to seven from levelTwoAnim;
        // slot seven gets text and icon even though it stays hidden.
        stuckPoint6.visibility = View.VISIBLE
        opOne.visibility = View.VISIBLE
        opTwo.visibility = View.VISIBLE
        opThree.visibility = View.VISIBLE
        opFour.visibility = View.VISIBLE
        opFive.visibility = View.VISIBLE
        opSix.visibility = View.VISIBLE
        opSeven.visibility = View.GONE
        (context as? IMaterialChange)?.let {
            if (it.isRoleTypeDisplayEquipment()) {
                opEight.visibility = View.VISIBLE
                // Index 7 is the last of levelTwoAnim's eight entries, the only one placed in slot
                // eight.
                tvEight.text = levelTwoAnim[7].name
                eightIv.setImageResource(levelTwoAnim[7].imgResourceId)
            } else {
                opEight.visibility = View.GONE
            }
        }
        tvOne.text = levelTwoAnim[0].name
        tvTwo.text = levelTwoAnim[1].name
        tvThree.text = levelTwoAnim[2].name
        tvFour.text = levelTwoAnim[3].name
        tvFive.text = levelTwoAnim[4].name
        tvSix.text = levelTwoAnim[5].name
        tvSeven.text = levelTwoAnim[6].name

        oneIv.setImageResource(levelTwoAnim[0].imgResourceId)
        twoIv.setImageResource(levelTwoAnim[1].imgResourceId)
        threeIv.setImageResource(levelTwoAnim[2].imgResourceId)
        fourIv.setImageResource(levelTwoAnim[3].imgResourceId)
        fiveIv.setImageResource(levelTwoAnim[4].imgResourceId)
        sixIv.setImageResource(levelTwoAnim[5].imgResourceId)
        sevenIv.setImageResource(levelTwoAnim[6].imgResourceId)
    }

    //贴纸次级菜单
    private fun showPropStickerTwo() {
        // Fills slots one to six from the six entries of levelTwoPropSticker, shows slots two to
        // six and the fifth marker, and hides slots seven and eight.
        stuckPoint5.visibility = View.VISIBLE
        opTwo.visibility = View.VISIBLE
        opThree.visibility = View.VISIBLE
        opFour.visibility = View.VISIBLE
        opFive.visibility = View.VISIBLE
        opSix.visibility = View.VISIBLE
        opSeven.visibility = View.GONE
        opEight.visibility = View.GONE
        tvOne.text = levelTwoPropSticker[0].name
        tvTwo.text = levelTwoPropSticker[1].name
        tvThree.text = levelTwoPropSticker[2].name
        tvFour.text = levelTwoPropSticker[3].name
        tvFive.text = levelTwoPropSticker[4].name
        tvSix.text = levelTwoPropSticker[5].name
        oneIv.setImageResource(levelTwoPropSticker[0].imgResourceId)
        twoIv.setImageResource(levelTwoPropSticker[1].imgResourceId)
        threeIv.setImageResource(levelTwoPropSticker[2].imgResourceId)
        fourIv.setImageResource(levelTwoPropSticker[3].imgResourceId)
        fiveIv.setImageResource(levelTwoPropSticker[4].imgResourceId)
        sixIv.setImageResource(levelTwoPropSticker[5].imgResourceId)
    }

    /**
     * Passes the same value as both menu and status, so the close-subtitle label for ANIM is never
     * applied through this overload.
     */
    fun showMenuTwo(menuOne: LevelOne, backIv: View) {
        showMenuTwo(menuOne, menuOne, backIv)
    }

    /**
     * currentLevel is set before the menu is drawn, and because it is a companion field the new
     * level is visible to every bar.
     */
    fun showMenuTwo(menuOne: LevelOne, stausLevelOne: LevelOne, backIv: View) {
        backIv.visibility = View.VISIBLE
        currentLevel = menuOne
        stuckPoint5.visibility = View.GONE
        stuckPoint6.visibility = View.GONE
        // Every submenu starts with the switch row hidden and the switch unchecked; only the scene
        // submenu may show the row again.
        opNineSwitch.visibility = View.GONE
        nineSwitch.isChecked = false
        // This reports clickCancel only when showConfirmLy left an operation pending, so an
        // unconfirmed operation is never carried into another menu.
        operationCancel() // 如果在操作角色的状态，点击了其他二级菜单，做一次取消操作
        when (menuOne) {      //二级菜单的显示
            LevelOne.ROLE_SUBTITLE -> {
                throw NotImplementedError()
            }
            LevelOne.PROP_STICKER_SUBTITLE -> {
                throw NotImplementedError()
            }
            LevelOne.ROLE -> showRoleTwo()
            //角色动作
            LevelOne.ANIM -> {
                showAnimTwo()
                // stausLevelOne matters only for ANIM: showMenuTwo(ANIM, ROLE_SUBTITLE, back)
                // first draws levelTwoAnim, then replaces slot six's label levelTwoAnim[5] with
                // the close-subtitle string.
                when (stausLevelOne) {
                    LevelOne.ROLE_SUBTITLE, LevelOne.PROP_STICKER_SUBTITLE -> {
                        showAnimTwo(ResourceUtils2.getString2(R.string.d3_canvas_roles_two_closeSubtitle))
                    }
                    else -> {

                    }
                }
            }
            //场景
            LevelOne.SCENE, LevelOne.SCENE_BLOCK -> showSceneTwo()
            // PROP and ANIM_PROP share the prop submenu, and the next line does the same for the
            // two sticker values.
            LevelOne.PROP, LevelOne.ANIM_PROP, -> showPropTwo()
            LevelOne.PROP_STICKER, LevelOne.ANIM_PROP_STICK -> showPropStickerTwo()
            //灯光
            LevelOne.LIGHT -> {
            }
            //音乐
            LevelOne.MUSIC, LevelOne.MUSIC_BLOCK -> showMusicTwo()
            // CAMERA and CAMERA_BLOCK both show the camera submenu, as SUBTITLE and SUBTITLE_BLOCK
            // share the subtitle submenu below.
            LevelOne.CAMERA -> showCameraTwo()
            LevelOne.CAMERA_BLOCK -> showCameraTwo()
            LevelOne.SUBTITLE_BLOCK -> showSubTitleTwo()

            LevelOne.SUBTITLE -> showSubTitleTwo()
            LevelOne.EFFECT, LevelOne.EFFECT_BLOCK -> showEffectTwo()
            LevelOne.DEFAULT -> {
                throw NotImplementedError()
            }
            LevelOne.PROP_BLOCK -> {
                throw NotImplementedError()
            }
            LevelOne.PROP_STICKER_BLOCK -> {
                throw NotImplementedError()
            }
        }
    }

    /**
     * Replaces only slot five's label and keeps its icon; it has to run after the sticker submenu
     * is drawn, or the next submenu call overwrites it.
     */
    fun showPropStickerTwo(fiveStr: String) {
        tvFive.text =  fiveStr
    }

    /**
     * Replaces only slot six's label and keeps its icon; showMenuTwo calls it right after
     * showAnimTwo() in the subtitle case.
     */
    fun showAnimTwo(sevenStr: String) {
        tvSix.text = sevenStr
    }

    /**
     * Clicks are ignored while the bar is disabled. The listener gets the slot's current label, so
     * one slot reports different text per menu: slot one in the role submenu passes
     * levelTwoRole[0].name, in the first-level menu levelOneMenu[0].name. Slots two and six also
     * pass the shared currentLevel.
     */
    private fun clickPage(id: Int) {
        if (isEnabled) {
            when (id) {
                R.id.op_one -> this.onOperationClickListener?.clickOne(tvOne.text as String)
                R.id.op_two -> this.onOperationClickListener?.clickTwo(tvTwo.text as String, currentLevel)
                R.id.op_three -> this.onOperationClickListener?.clickThree(tvThree.text as String)
                R.id.op_four -> this.onOperationClickListener?.clickFour(tvFour.text as String)
                R.id.op_five -> this.onOperationClickListener?.clickFive(tvFive.text as String)
                R.id.op_six -> this.onOperationClickListener?.clickSix(tvSix.text as String, currentLevel)
                R.id.op_seven -> this.onOperationClickListener?.clickSeven(tvSeven.text as String)
                R.id.op_eight -> this.onOperationClickListener?.clickEight(tvEight.text as String)
            }
        }
    }

    /**
     * True from showConfirmLy until confirm, cancel or operationCancel; it decides whether a menu
     * change must report a cancel.
     */
    private var operationFlag = false      //是否处于待确认的操作中

    /**
     * Unlike the cancel button, this does not call reset, so the slots show whatever showMenuTwo
     * draws next.
     */
    private fun operationCancel() {
        if (operationFlag) {
            bottomOperationConfirmLy.visibility = View.GONE
            bottomOperationBtnAlls.visibility = View.VISIBLE
            onOperationClickListener?.clickCancel(currentOperate)
            operationFlag = false
        }
    }

    /**
     * Fills four slots from levelTwoCamera and hides slots five to eight; slots one and two keep
     * their current visibility. Slot four's icon can later be swapped by showCameraDeleteKey.
     */
    private fun showCameraTwo() {
        tvOne.text = levelTwoCamera[0].name
        tvTwo.text = levelTwoCamera[1].name
        tvThree.text = levelTwoCamera[2].name
        tvFour.text = levelTwoCamera[3].name
        oneIv.setImageResource(levelTwoCamera[0].imgResourceId)
        twoIv.setImageResource(levelTwoCamera[1].imgResourceId)
        threeIv.setImageResource(levelTwoCamera[2].imgResourceId)
        fourIv.setImageResource(levelTwoCamera[3].imgResourceId)
        opThree.visibility = View.VISIBLE
        opFour.visibility = View.VISIBLE
        opFive.visibility = View.GONE
        opSix.visibility = View.GONE
        opSeven.visibility = View.GONE
        opEight.visibility = View.GONE
    }

    //特效
    private fun showEffectTwo() {
        // Fills three slots from levelTwoEffect, shows slots two and three and hides four to
        // eight; slot one keeps its current visibility.
        tvOne.text = levelTwoEffect[0].name
        tvTwo.text = levelTwoEffect[1].name
        tvThree.text = levelTwoEffect[2].name
        oneIv.setImageResource(levelTwoEffect[0].imgResourceId)
        twoIv.setImageResource(levelTwoEffect[1].imgResourceId)
        threeIv.setImageResource(levelTwoEffect[2].imgResourceId)
        opTwo.visibility = View.VISIBLE
        opThree.visibility = View.VISIBLE
        opFour.visibility = View.GONE
        opFive.visibility = View.GONE
        opSix.visibility = View.GONE
        opSeven.visibility = View.GONE
        opEight.visibility = View.GONE
    }

    //音乐
    private fun showMusicTwo() {
        // Fills six slots from levelTwoMusic, shows slots two to six and hides seven and eight;
        // slot one keeps its current visibility.
        tvOne.text = levelTwoMusic[0].name
        tvTwo.text = levelTwoMusic[1].name
        tvThree.text = levelTwoMusic[2].name
        tvFour.text = levelTwoMusic[3].name
        tvFive.text = levelTwoMusic[4].name
        tvSix.text = levelTwoMusic[5].name
        oneIv.setImageResource(levelTwoMusic[0].imgResourceId)
        twoIv.setImageResource(levelTwoMusic[1].imgResourceId)
        threeIv.setImageResource(levelTwoMusic[2].imgResourceId)
        fourIv.setImageResource(levelTwoMusic[3].imgResourceId)
        fiveIv.setImageResource(levelTwoMusic[4].imgResourceId)
        sixIv.setImageResource(levelTwoMusic[5].imgResourceId)
        opTwo.visibility = View.VISIBLE
        opThree.visibility = View.VISIBLE
        opFour.visibility = View.VISIBLE
        opFive.visibility = View.VISIBLE
        opSix.visibility = View.VISIBLE
        opSeven.visibility = View.GONE
        opEight.visibility = View.GONE
    }

    //道具
    private fun showPropTwo() {
        // Shows slots two to six, hides seven and eight, then fills slots one to six from the six
        // entries of levelTwoProp.
        opTwo.visibility = View.VISIBLE
        opThree.visibility = View.VISIBLE
        opFour.visibility = View.VISIBLE
        opFive.visibility = View.VISIBLE
        opSix.visibility = View.VISIBLE
        opSeven.visibility = View.GONE
        opEight.visibility = View.GONE
        tvOne.text = levelTwoProp[0].name
        tvTwo.text = levelTwoProp[1].name
        tvThree.text = levelTwoProp[2].name
        tvFour.text = levelTwoProp[3].name
        tvFive.text = levelTwoProp[4].name
        tvSix.text = levelTwoProp[5].name
        oneIv.setImageResource(levelTwoProp[0].imgResourceId)
        twoIv.setImageResource(levelTwoProp[1].imgResourceId)
        threeIv.setImageResource(levelTwoProp[2].imgResourceId)
        fourIv.setImageResource(levelTwoProp[3].imgResourceId)
        fiveIv.setImageResource(levelTwoProp[4].imgResourceId)
        sixIv.setImageResource(levelTwoProp[5].imgResourceId)
    }

    //角色
    private fun showRoleTwo() {
        // Also hides both markers that showAnimTwo or showPropStickerTwo may have shown; reset
        // without force uses this to step back from ANIM to ROLE.
        stuckPoint5.visibility = View.GONE
        stuckPoint6.visibility = View.GONE
        opOne.visibility = View.VISIBLE
        opTwo.visibility = View.VISIBLE
        opThree.visibility = View.VISIBLE
        opFour.visibility = View.GONE
        opFive.visibility = View.GONE
        opSix.visibility = View.GONE
        opSeven.visibility = View.GONE
        opEight.visibility = View.GONE
        tvOne.text = levelTwoRole[0].name
        tvTwo.text = levelTwoRole[1].name
        tvThree.text = levelTwoRole[2].name
        oneIv.setImageResource(levelTwoRole[0].imgResourceId)
        twoIv.setImageResource(levelTwoRole[1].imgResourceId)
        threeIv.setImageResource(levelTwoRole[2].imgResourceId)
    }

    //场景
    private fun showSceneTwo() {
        // Branches on the host activity rather than on is2d: inside TwoDimenShowActivity only slot
        // one is shown, otherwise slots one and two and the switch row are shown.
        tvOne.text = levelTwoScene[0].name
        if (context is TwoDimenShowActivity) {
            opTwo.visibility = View.GONE
            opThree.visibility = View.GONE
            opFour.visibility = View.GONE
            opSix.visibility = View.GONE
            opFive.visibility = View.GONE
            opSeven.visibility = View.GONE
            oneIv.setImageResource(levelTwoScene[0].imgResourceId)
        } else {
            opTwo.visibility = View.VISIBLE
            opThree.visibility = View.GONE
            tvTwo.text = levelTwoScene[1].name
            opFour.visibility = View.GONE
            opSix.visibility = View.GONE
            opFive.visibility = View.GONE
            opSeven.visibility = View.GONE
            opNineSwitch.visibility = View.VISIBLE
            oneIv.setImageResource(levelTwoScene[0].imgResourceId)
            twoIv.setImageResource(levelTwoScene[1].imgResourceId)
        }
        opEight.visibility = View.GONE
    }

    //字幕
    private fun showSubTitleTwo() {
        // All seven entries of levelTwoSubTitles are written, but only slots two, four, five and
        // six are made visible, with three, seven and eight hidden; slot one keeps its current
        // visibility.
        tvOne.text = levelTwoSubTitles[0].name
        tvTwo.text = levelTwoSubTitles[1].name
        tvThree.text = levelTwoSubTitles[2].name
        tvFour.text = levelTwoSubTitles[3].name
        tvFive.text = levelTwoSubTitles[4].name
        tvSix.text = levelTwoSubTitles[5].name
        tvSeven.text = levelTwoSubTitles[6].name
        oneIv.setImageResource(levelTwoSubTitles[0].imgResourceId)
        twoIv.setImageResource(levelTwoSubTitles[1].imgResourceId)
        threeIv.setImageResource(levelTwoSubTitles[2].imgResourceId)
        fourIv.setImageResource(levelTwoSubTitles[3].imgResourceId)
        fiveIv.setImageResource(levelTwoSubTitles[4].imgResourceId)
        sixIv.setImageResource(levelTwoSubTitles[5].imgResourceId)
        sevenIv.setImageResource(levelTwoSubTitles[6].imgResourceId)
        opTwo.visibility = View.VISIBLE
        opThree.visibility = View.GONE
        opFour.visibility = View.VISIBLE
        opFive.visibility = View.VISIBLE
        opSix.visibility = View.VISIBLE
        opSeven.visibility = View.GONE
        opEight.visibility = View.GONE
    }

    fun addOnOperationClickListener(listener: OnOperationClickListener) {
        this.onOperationClickListener = listener
    }

    /**
     * Reads the companion field, so it reflects the last level set by any OperationBar instance.
     */
    fun isDefault() = currentLevel == LevelOne.DEFAULT

    //回到默认页面
    fun reset(force : Boolean, is2D: Boolean): Boolean {
        // Unchecks the switch on both paths, which may report switchCheckChange(false) through the
        // listener set in init.
        nineSwitch.isChecked = false
        //如果是动作次级界面
        if (!force && currentLevel == LevelOne.ANIM) {
            showRoleTwo()
            currentLevel = LevelOne.ROLE
            bottomOperationConfirmLy.visibility = View.GONE
            return false
        }
        // Full reset: all seven shared slots are made visible and refilled with labels and icons
        // from levelOneMenu.
        currentLevel = LevelOne.DEFAULT
        bottomOperationBtnAlls.visibility = View.VISIBLE
        opOne.visibility = View.VISIBLE
        opTwo.visibility = View.VISIBLE
        opThree.visibility = View.VISIBLE
        opFour.visibility = View.VISIBLE
        opFive.visibility = View.VISIBLE
        opSix.visibility = View.VISIBLE
        opSeven.visibility = View.VISIBLE

        tvOne.text = levelOneMenu[0].name
        tvTwo.text = levelOneMenu[1].name
        tvThree.text = levelOneMenu[2].name
        tvFour.text = levelOneMenu[3].name
        tvFive.text = levelOneMenu[4].name
        tvSix.text = levelOneMenu[5].name
        tvSeven.text = levelOneMenu[6].name
        oneIv.setImageResource(levelOneMenu[0].imgResourceId)
        twoIv.setImageResource(levelOneMenu[1].imgResourceId)
        threeIv.setImageResource(levelOneMenu[2].imgResourceId)
        fourIv.setImageResource(levelOneMenu[3].imgResourceId)
        fiveIv.setImageResource(levelOneMenu[4].imgResourceId)
        sixIv.setImageResource(levelOneMenu[5].imgResourceId)
        sevenIv.setImageResource(levelOneMenu[6].imgResourceId)

        // Hiding the confirm row here does not clear operationFlag; the cancel button clears it
        // itself after reporting.
        bottomOperationConfirmLy.visibility = View.GONE
        opNineSwitch.visibility = View.GONE
        // is2D must match the constructor attribute: a 3D bar has 8 entries, and index 7 does not
        // exist in the 2D list. When is2D is true, opEight is hidden.
        if (!is2D) {
            opEight.visibility = View.VISIBLE
            tvEight.text = levelOneMenu[7].name
            eightIv.setImageResource(levelOneMenu[7].imgResourceId)
        } else {
            opEight.visibility = View.GONE
        }
        stuckPoint5.visibility = View.GONE
        stuckPoint6.visibility = View.GONE

        return true
    }

    /**
     * 展示摄像机删除关键帧按钮
     */
    fun showCameraDeleteKey(canDelete : Boolean) {
        // Only slot four's icon changes and its label stays levelTwoCamera[3].name; false restores
        // the icon from that list entry.
        if (canDelete) {
            fourIv.setImageResource(R.drawable.bottom_operate_icon_delete_keys)
        } else {
            fourIv.setImageResource(levelTwoCamera[3].imgResourceId)
        }
    }

    /**
     * @param levelOne                          一级菜单类型
     * @param operate                           操作
     */
    fun showConfirmLy(levelOne: LevelOne, operate: String, backIv: View) {
        // Hides the slot row and the back view and shows the confirm row; the operation string is
        // later returned to the listener by confirm, cancel or operationCancel.
        bottomOperationBtnAlls.visibility = View.GONE
        backIv.visibility = View.GONE
        bottomOperationConfirmLy.visibility = View.VISIBLE

        currentOperate = operate
        operationFlag = true
    }

    companion object {
        /**
         * Companion lists resolve their strings through ResourceUtils2 once, when the class is
         * initialized, and are shared by every instance, unlike levelOneMenu and levelTwoScene,
         * which each instance builds from its own resources.
         */
        val levelTwoRole = listOf(        //从角色开始次级菜单数据
            OperationElement(R.drawable.bottom_operation_role_icon,0, ResourceUtils2.getString2(R.string.d3_canvas_roles_two_addRole)),
            OperationElement(R.drawable.bottom_operate_icon_action,1, ResourceUtils2.getString2(R.string.d3_canvas_roles_two_addAnim)),
            OperationElement(R.drawable.cinema_delete_icon,2, ResourceUtils2.getString2(R.string.d3_canvas_roles_two_deleteRole))
        )
        /**
         * Eight entries: index 7 goes to slot eight only when the context's IMaterialChange says
         * so.
         */
        val levelTwoAnim = listOf(//角色动作界面
            OperationElement(R.drawable.bottom_operate_icon_action_change,0, ResourceUtils2.getString2(R.string.d3_canvas_roles_two_changeAnim)),
            OperationElement(R.drawable.bottom_operate_icon_action,1, ResourceUtils2.getString2(R.string.d3_canvas_roles_two_addAnim)),
            OperationElement(R.drawable.bottom_operation_prop_anim_delete_icon,2, ResourceUtils2.getString2(R.string.d3_canvas_roles_two_deleteAnim)),
            OperationElement(R.drawable.bottom_operate_icon_action_expression,3, ResourceUtils2.getString2(R.string.d3_canvas_roles_two_expression)),
            OperationElement(R.drawable.bottom_operate_icon_action_path,4, ResourceUtils2.getString2(R.string.d3_canvas_roles_two_pathSet)),
            OperationElement(R.drawable.bottom_operation_words_icon,5, ResourceUtils2.getString2(R.string.d3_canvas_roles_two_displaySubtitle)),
            OperationElement(R.drawable.cinema_delete_icon,6, ResourceUtils2.getString2(R.string.d3_canvas_menu_main_delete)),
            OperationElement(R.drawable.bottom_operation_equipment_icon,7, ResourceUtils2.getString2(R.string.d3_canvas_roles_two_weapons))
        )
        val levelTwoMusic = listOf(       //从音乐开始次级菜单数据
            OperationElement(R.drawable.bottom_operation_music_icon,0, ResourceUtils2.getString2(R.string.d3_canvas_music_two_localMusic)),
            OperationElement(R.drawable.bottom_operate_icon_getlocalmusic,1, ResourceUtils2.getString2(R.string.d3_canvas_music_two_extractMusic)),
            OperationElement(R.drawable.bottom_operate_icon_music_http,2, ResourceUtils2.getString2(R.string.d3_canvas_music_two_onlineMusic)),
            OperationElement(R.drawable.bottom_operate_icon_music_download,3, ResourceUtils2.getString2(R.string.d3_canvas_music_two_linkDownload)),
            OperationElement(R.drawable.bottom_operation_music_volume_icon,4, ResourceUtils2.getString2(R.string.d3_canvas_music_two_volume)),
            OperationElement(R.drawable.cinema_delete_icon,5, ResourceUtils2.getString2(R.string.d3_canvas_menu_main_delete))
        )
        val levelTwoProp = listOf(        //从道具开始次级菜单数据
            OperationElement(R.drawable.bottom_operation_prop_icon,0, ResourceUtils2.getString2(R.string.d3_canvas_roles_two_addProp)),
            OperationElement(R.drawable.bottom_operation_prop_anim_add_icon,1, ResourceUtils2.getString2(R.string.d3_canvas_roles_two_addAction)),
            OperationElement(R.drawable.bottom_operation_prop_anim_delete_icon,2, ResourceUtils2.getString2(R.string.d3_canvas_roles_two_deleteAction)),
            OperationElement(R.drawable.bottom_operate_icon_action,3, ResourceUtils2.getString2(R.string.d3_canvas_roles_two_anims)),
            OperationElement(R.drawable.bottom_operate_icon_action_path,4, ResourceUtils2.getString2(R.string.d3_canvas_roles_two_pathSet)),
            OperationElement(R.drawable.cinema_delete_icon,5, ResourceUtils2.getString2(R.string.d3_canvas_menu_main_delete))
        )
        val levelTwoPropSticker = listOf( // 从贴纸开始次级菜单数据
            OperationElement(R.drawable.bottom_operation_sticker_icon,0, ResourceUtils2.getString2(R.string.d3_canvas_sticker_two_addSticker)),
            OperationElement(R.drawable.bottom_operation_prop_anim_add_icon,1, ResourceUtils2.getString2(R.string.d3_canvas_roles_two_addAction)),
            OperationElement(R.drawable.bottom_operation_prop_anim_delete_icon,2, ResourceUtils2.getString2(R.string.d3_canvas_roles_two_deleteAction)),
            OperationElement(R.drawable.bottom_operate_icon_action,3, ResourceUtils2.getString2(R.string.d3_canvas_roles_two_anims)),
            OperationElement(R.drawable.bottom_operation_words_icon,4, ResourceUtils2.getString2(R.string.d3_canvas_roles_two_displaySubtitle)),
            OperationElement(R.drawable.cinema_delete_icon,5, ResourceUtils2.getString2(R.string.d3_canvas_menu_main_delete))
        )

        /**
         * Index 3 holds the not-clickable delete-keys icon; showCameraDeleteKey swaps that icon in
         * slot four.
         */
        val levelTwoCamera = listOf(      //从摄影机开始次级菜单数据
            OperationElement(R.drawable.bottom_operate_free_camera_lens,0, ResourceUtils2.getString2(R.string.d3_canvas_free_camera)),
            OperationElement(R.drawable.bottom_operate_icon_add_keys,1, ResourceUtils2.getString2(R.string.d3_canvas_add_keys)),
            OperationElement(R.drawable.cinema_delete_icon,2, ResourceUtils2.getString2(R.string.d3_canvas_cinema_delete)),
            OperationElement(R.drawable.bottom_operate_icon_delete_keys_not_clickable,3, ResourceUtils2.getString2(R.string.d3_canvas_delete_keys))
        )
        val levelTwoSubTitles = listOf(   //从字幕开始次级菜单数据
            OperationElement(R.drawable.bottom_operation_words_icon,0, ResourceUtils2.getString2(R.string.d3_canvas_add_text)),
            OperationElement(R.drawable.bottom_operation_words_eidt_icon,1, ResourceUtils2.getString2(R.string.d3_canvas_edit_text)),
            OperationElement(R.drawable.bottom_operation_words_attribute_icon,2, ResourceUtils2.getString2(R.string.d3_canvas_text_attribute)),
            OperationElement(R.drawable.bottom_operation_words_turnvoice_icon,3, ResourceUtils2.getString2(R.string.d3_canvas_text_to_voice)),
            OperationElement(R.drawable.cinema_delete_icon,4, ResourceUtils2.getString2(R.string.d3_canvas_menu_main_delete)),
            OperationElement(R.drawable.bottom_operation_music_volume_icon,5, ResourceUtils2.getString2(R.string.d3_canvas_music_two_volume)),
            OperationElement(R.drawable.bottom_operate_icon_action_change,6, ResourceUtils2.getString2(R.string.d3_canvas_binding_sticker))
        )

        val levelTwoEffect = listOf(        //从特效开始的次级数据
            OperationElement(R.drawable.bottom_operation_special_effect_icon,0, ResourceUtils2.getString2(R.string.d3_canvas_add_effect)),
            OperationElement(R.drawable.cinema_delete_icon,1, ResourceUtils2.getString2(R.string.d3_canvas_delete_effect)),
            OperationElement(R.drawable.bottom_operate_icon_action_path,2, ResourceUtils2.getString2(R.string.d3_canvas_modify_effect))
        )

        /**
         * One value for all OperationBar instances in the process; showMenuTwo and reset write it,
         * clickPage and isDefault read it.
         */
        var currentLevel = LevelOne.DEFAULT        //当前为一级还是二级菜单  默认是一级菜单
    }
}
