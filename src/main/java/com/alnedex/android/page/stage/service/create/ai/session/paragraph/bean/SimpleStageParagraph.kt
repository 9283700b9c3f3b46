/*
 * Pairs a script paragraph with its root element group; createStageParagraph sets both fields
 * before use.
 */
package com.alnedex.android.page.stage.service.create.ai.session.paragraph.bean

import com.alnedex.android.direct.service.bean.PlayParagraph
import com.alnedex.android.play.stage.core.common.element.StageElementGroup

class SimpleStageParagraph {
    lateinit var  paragraph : PlayParagraph
    lateinit var rootElement : StageElementGroup
}
