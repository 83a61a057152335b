package com.obnonex.community.utils;

public class TopicShareToolUtil {
}
