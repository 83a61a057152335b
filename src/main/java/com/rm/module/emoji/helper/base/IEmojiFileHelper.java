package com.rm.module.emoji.helper.base;

public class IEmojiFileHelper {
}
