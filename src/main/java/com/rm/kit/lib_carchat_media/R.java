package com.rm.kit.lib_carchat_media;

public class R {
}
