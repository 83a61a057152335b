package com.obnonex.community.manager.data.bo;

public class RecommendData {
}
