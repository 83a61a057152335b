/*
 * Holds the carcontrol module's shared constants: server endpoint addresses, request and result
 * codes, relation values and a few key strings. Nearly every address is built by appending a
 * versioned path to urlBase, so changing urlBase moves them all together, while
 * CONFIRM_SCAN_AUTH_LOGIN is copied from NetConstant and does not follow urlBase. Because urlBase
 * and these concatenations are compile-time constant strings, Java inlines them into the classes
 * that read them, so those classes must be recompiled after an edit here. TOAST_OFFSET is
 * different: it calls UIUtils.dip2px, so it is computed once at runtime when the interface is
 * first initialized.
 */
package com.obnonex.carcontrol.constants;

import com.obnonex.common.util.UIUtils;
import com.welreria.mgbase.network.NetConstant;

/**
 * carcontrol模块的常量
 */
public interface CarControlConstants {

    //common前缀
    String urlBase = "https://app.service.example/app-mp";
    //请求验证码
    String getValidateCode = urlBase + "/uais/1.1/verifyCode2MobileWithRoeweV2";
    //请求校验验证码是否合法
    String validateVCode = urlBase + "/user/1.0/validateVCode";
    //获取图片验证码
    String loginPhotoVerifyCode = urlBase + "/user/1.0/humanIdentify";
    //登陆校验接口
    String authByPassword = urlBase + "/user/1.0/authByPassword";
    //根据车架号和类型
    String VEHICLE_INFO = urlBase + "/user/1.0/findVehicleInfo";

    /*----------------------绑定使用的地址---------------------------*/
    //判断淘宝是否已经绑定
    String judgeBindTaoBao = urlBase + "/user/1.0/checkThirdAccountBound";
    //绑定淘宝账号
    String bindTaoBao = urlBase + "/user/1.0/bindAccountTwoway";
    //确认扫码登录
    String CONFIRM_SCAN_AUTH_LOGIN = NetConstant.CONFIRM_SCAN_AUTH_LOGIN;

    //获取车辆资源
    String VEHICLE_RESOURCE = urlBase + "/vehicle/2.0/getImgResourceByVinWithOstype";
    // Toast 的偏移量
    int TOAST_OFFSET = UIUtils.dip2px(100.0f);

    /*----------------------------设置Pin码部分---------------------------------*/
    //身份验证核对身份证号码接口
    String checkIdCardNumUrl = urlBase + "/user/1.0/checkIdCardNo";
    //根据VIN码获取姓名
    String getVinRealNameUrl = urlBase + "/user/1.0/getVinRealName";
    //设置PIN
    String setPINCodeUrl = urlBase + "/user/1.0/setPINCode";

    //重新绑定淘宝账号
    String rebindTaobaoUrl = urlBase + "/user/1.0/rebindTaobao";

    /*----------------------------------车辆信息部分---------------------------------*/

    //根据VIN码查询
    String FIND_BY_VIN = urlBase + "/user/1.0/findByVin";
    //更新车牌号
    String UPDATE_VEHICLENO = urlBase + "/user/1.0/updateVehicleNo";

    /**
     * Plain key strings rather than endpoints, with no urlBase prefix; the three values differ
     * from one another, which must stay true if they share one key space.
     */
    String KEY_PLATENUM = "key_platenum";
    String KEY_CONTACT_NAME = "key_contact_name";
    String KEY_CONTACT_PHONE = "key_contact_phone";
    /*--------------------------------车辆解绑部分-----------------------------------*/
    String VEHICLE_UNBIND = urlBase + "/user/1.0/relieve";
    //校验车辆解绑之前是否符合解绑条件
    String VEHICLE_UNBIND_STATE_CHECK = urlBase + "/user/1.0/checkRelieve";
    //提交校验验证码
    String VERIFY_AUTH_CODE = urlBase + "/user/1.0/verifyCode2MobileWithVinV2";
    //提交车主真人认证(支付宝)
    String REAL_LIFE_CERTIFICATION_SUBMIT = urlBase + "/user/3.0/aliCertification";
    //提交车主真人认证
    String REAL_LIFE_CERTIFICATION_SUBMIT_CUCC_SH = urlBase + "/user/1.0/cuccSHCertification";
    //真人认证结果信息
    String REAL_LIFE_CERTIFICATION_RESULT_INFORMATION_3_0 = urlBase + "/user/3.0/checkOrderInfo";
    /**
     * Same checkOrderInfo path as the 3.0 constant above, differing only in the version segment
     * (3.0, 4.0, 4.1, 4.2); nothing here picks one, so each caller decides which server version it
     * talks to.
     */
    String REAL_LIFE_CERTIFICATION_RESULT_INFORMATION_4_0 = urlBase + "/user/4.0/checkOrderInfo";
    String REAL_LIFE_CERTIFICATION_RESULT_INFORMATION_4_1 = urlBase + "/user/4.1/checkOrderInfo";
    String REAL_LIFE_CERTIFICATION_RESULT_INFORMATION_4_2 = urlBase + "/user/4.2/checkOrderInfo";
    // 真人认证失败接口
    String REAL_LIFE_CERTIFICATION_FAILURE = urlBase + "/user/1.0/findRealNameRegistByVin";

    /*------------------------------------联系人--------------------------------------*/
    String ADD_OR_UPDATE_CONTACT = urlBase + "/user/1.0/addOrUpdateContact";

    /*-------------------------------------PIN码部分----------------------------------------*/
    String SET_PIN_CODE = urlBase + "/user/3.0/setPINCode";

    // 根据VIN码获取用户的绑定车辆列表
    String BOUND_VIN_LIST = urlBase + "/user/4.3/findBoundVinList";

    //    获取盗抢相册
    String GET_VEHICLE_STOLEN_ALBUM = urlBase + "/vp/1.0/getStolenAlbum";
    //    获取车状态信息
    String GET_VEHICLE_STATUS = urlBase + "/vp/1.1/getVehicleStatus";
    //    请求车辆状态
    String REQUEST_VEHICLE_STATUS = urlBase + "/vp/1.1/requestVehicleStatus";
    //  开启吹风
    String REQUEST_OPEN_BLOW = urlBase + "/vp/1.0/requestBlow";
    //  关闭吹风
    String REQUEST_CLOSE_BLOW = urlBase + "/vp/1.0/requestStopBlow";
    // 开启引擎盖
    String REQUEST_OPEN_BONNET = urlBase + "/vp/1.0/requestUnlockHood";
    // 判断指令是否可以执行
    String STATUS_BY_COMMAND = urlBase + "/vp/1.0/getControlStatusByCommand";
    //    获取车主隐私状态
    String VEHICLE_GET_PRIVACY_STATUS = urlBase + "/vp/1.0/getPrivacyStatus";

    //    语音欢迎词
    String voiceOssToken = urlBase + "/welcome/1.0/getToken";
    /**
     * The welcome-voice endpoints from voiceOssToken down to deleteVoice all sit under
     * /welcome/1.0, and only the upload path carries a V2 suffix, so a server version change means
     * editing each line on its own.
     */
    String uploadVoice = urlBase + "/welcome/1.0/uploadFileV2";
    String flagVoice = urlBase + "/welcome/1.0/flagFile";
    String queryVoice = urlBase + "/welcome/1.0/queryFile";
    String downloadVoice = urlBase + "/welcome/1.0/downLoadFile";
    String deleteVoice = urlBase + "/welcome/1.0/deleteFileById";
    /**
     * A result code, unlike the REQ_CODE_ values that follow; at 132 it lies outside the 0x17 to
     * 0x27 (23 to 39) span those request codes use.
     */
    int RESULT_CODE_PIN_UPD = 132;    // 更新 PIN
    /**
     * The request codes 0x21, 0x17, 0x19, 0x25, 0x27 and REQ_CODE_GOTELL_AUTH (0x23) are all
     * distinct; a new one should keep them so, or a receiver could not tell two requests apart.
     */
    int REQ_CODE_NEW_PIN = 0x21;        // 新 PIN
    int REQ_CODE_LOAD_TB = 0x17;
    int REQ_CODE_UPD_TB = 0x19;
    int REQ_CODE_GUARD_MORE = 0x25;            // 防盗设置
    int REQ_CODE_GUARD_TIMING_OFF = 0x27;    //定时关闭
    /**
     * A bare prefix string, not an address; it has no urlBase part.
     */
    String PREFIX_SHOW_TOAST = "toast";

//    车辆支持功能获取

    String FUNCTION_BY_VIN = urlBase + "/vehicle/3.0/getFuncByVin";
    //    控制结果获取
    String CONTROL_STATUS = urlBase + "/vp/1.0/getControlStatus";
    //    是否禁用防盗功能
    String FIND_IS_FORBIDDEN = urlBase + "/customization/1.0/findIsForbidden";
    //    获取盗抢状态
    String GET_STOLEN_STATUS = urlBase + "/vp/1.0/getStolenStatus";
    //    配置上传照片
    String CONFIGURE_UPLOAD_PHOTO = urlBase + "/customization/1.0/configureUploadPhoto";
    //    获取防盗配置
    String GUARD_CONFIG = urlBase + "/facade/1.0/sentinelInfo";
    //  更新防盗配置
    String GUARD_SAVE_CONFIG = urlBase + "/facade/1.0/parameterSetting";
    //    保存防盗定时关闭配置
    String GUARD_SAVE_TIMING_OFF_CONFIG = urlBase + "/facade/1.0/powerOffSetting";
    //    获取防盗事件抓拍历史列表
    String GUARD_HISTORY_LIST = urlBase + "/facade/1.0/getAlertList";
    //    获取防盗详情
    String GUARD_ALERT_ITEM = urlBase + "/facade/1.0/getAlert";
    //    远程预约实现
    String VEHICLE_REMOTE_RESERVATION_LIST = urlBase + "/facade/1.0/listVehResByVin";//获取预约列表
    /**
     * Like the guard endpoints above, every reservation endpoint lives under /facade/1.0; deleting
     * (delVehRes) and disabling (disableVehRes) are separate server paths, as are enabling and
     * fetching the enable-type list.
     */
    String VEHICLE_REMOTE_RESERVATION_ADD = urlBase + "/facade/1.0/addVehRes";//提交预约申请
    String VEHICLE_REMOTE_RESERVATION_MODIFY = urlBase + "/facade/1.0/modifyVehRes";//修改预约申请
    String VEHICLE_REMOTE_RESERVATION_DELETE = urlBase + "/facade/1.0/delVehRes";//取消预约申请
    String VEHICLE_REMOTE_RESERVATION_DISABLE = urlBase + "/facade/1.0/disableVehRes";//取消预约
    String VEHICLE_REMOTE_RESERVATION_ENABLE = urlBase + "/facade/1.0/enableVehRes";//重新生效
    String VEHICLE_REMOTE_RESERVATION_ENABLE_LIST = urlBase + "/facade/1.0/getVehResType";//重新生效类型项列表
    /***
     * 地址查询获取天气信息
     */
    String GET_WEATHER_INFO = urlBase + "/wearther/1.0/getWeatherInfo";

    /**
     * Bind-file and authority endpoints on the /user/1.0 path, resolved against urlBase like the
     * rest.
     */
    String VEHICLE_BIND_OSS_TOKEN = urlBase + "/user/1.0/getAliOssToken";
    String VEHICLE_BIND_SAVE_VEHICLE_FILE = urlBase + "/user/1.0/saveVehicleFile";
    String uploadVehicleOwnerReviewFile = urlBase + "/user/1.0/uploadVehicleOwnerReviewFile";
    String REQUEST_TTS_AUTHORITY_LIST = urlBase + "/user/1.0/checkTtsAuthority";
    /**
     * A fixed name string that does not use urlBase, so changing the server base leaves it
     * untouched.
     */
    String VOICE_WAVE_BROADCAST = "com.welreria.tocapp.VOICE_WAVE_BROADCAST";
    //授权用户
    int RELATION_AUTH = 2;
    //DK 授权
    int RELATION_AUTH_DK = 5;
    //车主
    int RELATION_OWNER = 1;
    /***********************************针对跳转进行标记***********************************/
    int REQ_CODE_GOTELL_AUTH = 0x23; //跳转授权请求码

}
