/*
 * Only holds the given root view; it declares no other members.
 */
package com.brinotia.threedimen.proxy

import android.view.View

class ThreeDimenPortViewProxy(val mRootView: View)
