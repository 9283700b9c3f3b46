/*
 * Subclasses JCommonService and adds no members, so all its behaviour is inherited unchanged.
 */
package com.callevex.android.library.push.jiguang;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
