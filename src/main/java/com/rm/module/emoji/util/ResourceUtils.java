package com.rm.module.emoji.util;

public class ResourceUtils {
}
