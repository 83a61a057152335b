package com.obnonex.community.manager.data.dto.response;

public class ServerRecommendResponseBean {
}
