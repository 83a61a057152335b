package com.rm.kit.lib_carchat_media.picker.entity;

public class Media {
}
