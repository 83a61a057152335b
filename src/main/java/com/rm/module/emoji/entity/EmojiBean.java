package com.rm.module.emoji.entity;

public class EmojiBean {
}
