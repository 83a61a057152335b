package com.vivo.car.networking.sdk.nearby.api;

public interface ICardOnClickListener {

    /**
     * The outcome comes back asynchronously through the supplied IResult, not through a return
     * value.
     */
    void onClick(String category, String cardContent, String cardArguments, IResult result);


    interface IResult {
        /**
         * @param action 通过暗语语音到车上执行其他相关操作，如名片分享到车上。
         */
        void sendUrl(String action);

        /**
         * @param code 错误码
         * @param message 错误描述
         */
        void onComplete(int code, String message);

        /**
         * @param code 错误码
         * @param message 错误描述
         * @param content callback交互内容
         */
        void onComplete(int code, String message, String content);
    }
}
