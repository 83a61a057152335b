package com.obnonex.community.constant;

public class SocialCommonConstants {
}
