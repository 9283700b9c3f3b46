package com.alnedex.android.page.stage.service.test

import com.alnedex.android.basics.service.instance.BaseSingleInstanceService

class LocalBoneResourceTestService : BaseSingleInstanceService() {

}
