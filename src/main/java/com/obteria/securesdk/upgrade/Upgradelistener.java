/*
 * A callback contract for an upgrade, covering progress, completion, success, failure and
 * new-version notices, each returning an int.
 */
package com.obteria.securesdk.upgrade;

import android.content.Context;

public interface Upgradelistener {

    public int onProgress(int progress);

    public int onComplete(int status);

    public int onSuccess(int status);

    public int onFail(int status);

    public int onNewVersion(Context context, String version, String info);
}
