/*
 * Holds the board size given to the workbench when constructed.
 */
package com.alnedex.android.page.stage.ui.main.workbench.conf

import com.callevex.android.stage.common.size.BoardSize

class WorkBenchConfProxy(
        val boardSize: BoardSize
)
