package com.alnedex.android.direct.service.service.user.third

import com.alnedex.android.basics.service.instance.BaseSingleInstanceService

/**
 * Declares no members; all behaviour comes from BaseSingleInstanceService.
 */
class ThirdLoginUserService : BaseSingleInstanceService(){

}
