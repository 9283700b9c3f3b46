package com.callevex.android.inner

import com.alnedex.android.basics.ui.app.fragment.BasicsBindingFragment

/** The app's base fragment that builds its root view from a view binding, under its other name. */
typealias BaseFragment2 = BasicsBindingFragment
