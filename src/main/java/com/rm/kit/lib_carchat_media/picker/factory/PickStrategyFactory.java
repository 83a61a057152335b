package com.rm.kit.lib_carchat_media.picker.factory;

public class PickStrategyFactory {
}
