package com.alnedex.android.basics.service.callback.common
