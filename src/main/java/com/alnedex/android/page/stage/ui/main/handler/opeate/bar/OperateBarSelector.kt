/*
 * Picks which operate bar the stage shows, based on the bottom bar's selected item
 * ("style_process" or "action_process") and on the type of the selected element. When nothing is
 * selected, it uses the background element instead. Deselection, deletion and background changes
 * all share one path that looks only at the background. Most branches skip changeTo when the
 * target bar is already current, and any other selected item name leaves the bar unchanged.
 */
package com.alnedex.android.page.stage.ui.main.handler.opeate.bar

import com.alnedex.android.page.stage.ui.main.handler.selector.GoodActionSelector
import com.alnedex.android.page.stage.ui.main.operate.bar.StageOperateBarController
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.element.huochairen.HuoChaiRenElement
import com.alnedex.android.play.stage.core.element.image.ImageElement
import com.alnedex.android.play.stage.core.element.subtitle.SubtitleElement
import com.alnedex.android.play.stage.core.element.text.TextElement

class OperateBarSelector {

  companion object {

    /**
     * Example: with "style_process" selected and a TextElement chosen, the bar becomes
     * "choose_text_style" unless it is already shown; an element of no listed type falls back to
     * "empty_style_page".
     */
    fun handleSelectElementChanged(
      selectElement: StageElement,
      stageOperateBarController: StageOperateBarController
    ) {
      val currentOperateBarName = stageOperateBarController.queryCurrentOperateBarName()
      val currentSelectItemName = stageOperateBarController.bottomCommonBarProxy.currentSelectItemName
      when (currentSelectItemName) {
        "style_process" -> {
          if (selectElement is HuoChaiRenElement) {
            if (currentOperateBarName != "choose_bne_skin") {
              stageOperateBarController.changeTo("choose_bne_skin")
            }
          } else if (selectElement is SubtitleElement) {
            if (currentOperateBarName != "empty_style_page") {
              stageOperateBarController.changeTo("empty_style_page")
            }
          } else if (selectElement is TextElement) {
            if (currentOperateBarName != "choose_text_style") {
              stageOperateBarController.changeTo("choose_text_style")
            }
          } else if (selectElement is ImageElement) {
            if (currentOperateBarName != "image_style_process") {
              stageOperateBarController.changeTo("image_style_process")
            }
          } else {
            stageOperateBarController.changeTo("empty_style_page")
          }
        }
        "action_process" -> {
          if (selectElement is HuoChaiRenElement) {
            if (currentOperateBarName != "show_bone_action") {
              stageOperateBarController.changeTo("show_bone_action")
            }
          } else {
            if (GoodActionSelector.shouldShowGoodAction(selectElement)) {
              if (currentOperateBarName != "show_good_action") {
                stageOperateBarController.changeTo("show_good_action")
              }
            } else {
              stageOperateBarController.changeTo("empty_action_page")
            }
          }
        }
      }
    }

    fun handleDeleteElement(
      deleteElement: StageElement,
      stageOperateBarController: StageOperateBarController,
      backgroundElement: StageElement?
    ) {
      // The bar is chosen exactly as on deselection, from the background element alone.
      handleUnSelectElement(stageOperateBarController, backgroundElement)
    }

    fun handleUnSelectElement(
      stageOperateBarController: StageOperateBarController,
      backgroundElement: StageElement?
    ) {
      val currentOperateBarName = stageOperateBarController.queryCurrentOperateBarName()
      val currentSelectItemName = stageOperateBarController.bottomCommonBarProxy.currentSelectItemName
      when (currentSelectItemName) {
        "style_process" -> {
          // A null or non-image background falls into the else branch and shows the empty style
          // page.
          if (backgroundElement is ImageElement) {
            if (currentOperateBarName != "image_style_process") {
              stageOperateBarController.changeTo("image_style_process")
            }
          } else {
            stageOperateBarController.changeTo("empty_style_page")
          }
        }
        "action_process" -> {
          // Under "action_process" the background action bar is shown whatever the background
          // element is, even null.
          stageOperateBarController.changeTo("background_action")
        }
      }
    }

    fun handleBackgroundChangeAndNoElementSelect(
      stageOperateBarController: StageOperateBarController,
      backgroundElement: StageElement?
    ) {
      // Reuses the deselection logic, so a background change with no selection re-evaluates the
      // bar from the new background.
      handleUnSelectElement(stageOperateBarController, backgroundElement)
    }

  }

}
