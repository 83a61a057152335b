package com.renveto.key.http;

import com.renveto.key.data.json.ActiveKeyJson;
import com.renveto.key.data.json.PublicKeyResponse;
import com.renveto.key.data.json.ResultResponse;

/**
 * Server calls for key activation. Each method returns the parsed server reply as its result
 * rather than through a callback.
 */
public interface DigitalSDKRepository {

    /**
     * 申请公钥
     *
     * @param token 当前用户token
     * @return 公钥response
     */
    PublicKeyResponse requestPublicKey(String token);

    /**
     * 发送激活条件
     *
     * @param osTypeCode 操作系统类型
     * @param token      当前用户token
     * @param vin        车辆vin码
     * @param brandCode  品牌代码
     * @param encryptC4  加密的C4
     * @param dkServerSp 服务器分配标识
     * @param requestId  会话id
     * @return 激活钥匙的Json对象
     */
    ActiveKeyJson sendActiveCondition(
            String osTypeCode,
            String token,
            String vin,
            String brandCode,
            String encryptC4,
            String dkServerSp,
            String requestId);

    /**
     * 协商会话
     *
     * @param token      当前用户token
     * @param osTypeCode 操作系统类型
     * @param requestId  启动会话那一步接口返回的会话id
     * @param opType     操作类型
     * @return 通用Json对象response
     */
    ResultResponse consultSession(String token, String osTypeCode, String requestId, String opType);
}
