package com.obnonex.community;

/** Ids of the backend stand-in's community seed the tests refer to. */
final class CommunityEndpointsSeed {
    /** The signed-in user the seed treats as "me" (author of post 1003). */
    static final String ME = "10001";

    private CommunityEndpointsSeed() {
    }
}
