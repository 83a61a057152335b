/*
 * Injection contract that NPSComponent extends, giving NPSDefaultActivity its dependencies.
 */
package com.rm.module.nps.common.nps.config;

import com.rm.module.nps.common.nps.biz.NPSDefaultActivity;

public interface INPSComponent  {

    void inject(NPSDefaultActivity activity);
}
