package com.obnonex.community.manager.data.deprecated.transformer;

public class ActivityItemEntity {
}
