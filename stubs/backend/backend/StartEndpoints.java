package backend;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/** The backend stand-in's endpoints for the app's start: the splash ad config, the main page's device and image config. */
final class StartEndpoints {

    private StartEndpoints() {
    }

    static void register(Backend backend) {
        // MainPresenter.registerDeviceId: form field "data" = RegisterDeviceIdRequestBean as JSON; kept as sent
        backend.on("POST", "/user/1.0/registDeviceIdV2", req -> {
            backend.store.put("start.registeredDevice", req.form.get("data"));
            return mall(true);
        });
        // MainPresenter.registerImageConfig (query brandCode), BaseSocialResponseBean<ImageConfigBean>
        backend.on("GET", "/cmyManage/sys/getImageConfig", req -> {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("code", 200);
            r.put("msg", "success");
            r.put("data", new LinkedHashMap<>());
            return r;
        });
        // SplashAdProviderImpl.reqAdAndIcon: SplashAdAndIcons {resultCode, data {advertismentDto, iconDto}}
        backend.on("GET", "/saic-support/1.0/getActivityPlanningStyleV2", req -> {
            Map<String, Object> ad = new LinkedHashMap<>();
            ad.put("advertVersion", "1");
            ad.put("isValid", "100");
            ad.put("advertType", "img");
            ad.put("imgVideoUrl", "https://img.example/splash/ad.png?v=1");
            ad.put("skipType", "1");
            ad.put("advertUrl", "https://h5.brand-a.example/activity/spring");
            ad.put("expireTime", 3);
            ad.put("startTime", "2020-01-01 00:00:00");
            ad.put("endTime", "2099-12-31 23:59:59");
            Map<String, Object> icon = new LinkedHashMap<>();
            icon.put("version", "1");
            icon.put("isValid", "101");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("advertismentDto", ad);
            data.put("iconDto", icon);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("resultCode", "0");
            r.put("resultMsg", "success");
            r.put("data", data);
            return r;
        });
        // the splash ad image the config names (downloaded, shown on a later open)
        backend.on("GET", "/splash/ad.png", req -> png(new Color(0x1E, 0x3A, 0x8A)));
    }

    /** The mall services' envelope (BaseResponseBean): data, no err_resp when it succeeded. */
    static Map<String, Object> mall(Object data) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("req_id", "start-" + System.nanoTime());
        r.put("data", data);
        return r;
    }

    static byte[] png(Color color) throws Exception {
        BufferedImage image = new BufferedImage(108, 192, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 108, 192);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
