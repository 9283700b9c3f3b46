/*
 * Only holds the given root view; it declares no other members.
 */
package com.brinotia.threedimen.proxy

import android.view.View

class ThreeDimenLandViewProxy(val mRootView: View)
