package com.rm.module.emoji.core;

public class EmojiClient {
}
