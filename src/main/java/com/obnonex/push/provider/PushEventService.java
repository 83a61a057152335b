/*
 * ARouter provider contract taking a string for detail navigation and registering a path.
 */
package com.obnonex.push.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface PushEventService extends IProvider {

    boolean jumpDetail(String str);

    void registerJumpService(String path);

}
