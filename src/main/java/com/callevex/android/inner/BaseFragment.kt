package com.callevex.android.inner

import com.alnedex.android.basics.ui.app.fragment.BasicsFragment

/** The app's base fragment under its other name. */
typealias BaseFragment = BasicsFragment
