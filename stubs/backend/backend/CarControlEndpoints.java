package backend;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The backend stand-in's endpoints for car control: the user's bound car, its functions and state,
 * and the remote commands (random code, PIN check, command). A command's result goes to the car's MQTT topic
 * CONTROL/&lt;vin&gt; through an in-process broker (Moquette) on loopback; the JVM property mg.mqtt.broker points
 * the app's MQTT connection at it. The seed user's car has security code {@link #SEED_PIN}.
 */
public final class CarControlEndpoints {

    static final String SEED_VIN = "LSJA24U60MG000001";
    static final String SEED_PIN = "123456";
    /** Commands the car carries out, by path: what they change in the car's state. */
    private static final Map<String, String[]> COMMANDS = new LinkedHashMap<>();

    static {
        COMMANDS.put("/vp/1.0/requestLock", new String[]{"lock", "true"});
        COMMANDS.put("/vp/1.0/requestUnlockVehicle", new String[]{"lock", "false"});
        COMMANDS.put("/vp/1.0/requestUnlockBoot", new String[]{"boot", "true"});
        COMMANDS.put("/vp/1.0/requestUnlockHood", new String[]{"bonnet", "true"});
        COMMANDS.put("/vp/1.0/requestFindVehicle", null);
        COMMANDS.put("/vp/1.0/requestTurnOnAc", new String[]{"ac", "true"});
        COMMANDS.put("/vp/1.0/requestTurnOffAc", new String[]{"ac", "false"});
        COMMANDS.put("/vp/1.0/requestHeatedSeat", null);
        COMMANDS.put("/vp/1.0/requestStopHeatedSeat", null);
        COMMANDS.put("/vp/1.0/requestTurnOnAirClean", null);
        COMMANDS.put("/vp/1.0/requestTurnOffAirClean", null);
    }

    private static Server broker;
    private static final ScheduledExecutorService carLink = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "car-link");
        t.setDaemon(true);
        return t;
    });
    private static final AtomicInteger commandIds = new AtomicInteger(4000);

    private CarControlEndpoints() {
    }

    /**
     * Answers the bound-car list with the seed car. Other classes' endpoints registered later may answer the same
     * path with no car (a user without one); a test that needs the car calls this after the backend started.
     */
    public static void bindSeedCar(Backend backend) {
        backend.on("POST", "/user/4.3/findBoundVinList", req -> {
            Map<String, Object> car = seedCar();
            // the car has a security code once one is stored (a test removes it for a user without one)
            car.put("vehicle_pin_code_flag", backend.store.get("carcontrol.pin") != null);
            return data(map("bound_vin_list_roewe", list(car)));
        });
    }

    static void register(Backend backend) {
        startBroker();
        Map<String, Object> car = new HashMap<>();
        car.put("lock", true);
        car.put("boot", false);
        car.put("bonnet", false);
        car.put("engine", false);
        car.put("ac", false);
        backend.store.put("carcontrol.car", car);
        backend.store.put("carcontrol.pin", sha256(SEED_PIN));

        bindSeedCar(backend);
        registerDataFlow(backend);
        backend.on("POST", "/vehicle/3.0/getFuncByVin", req -> data(functions()));
        backend.on("POST", "/mqttpublish/1.0/isWhite", req -> data(true));
        backend.on("POST", "/vp/1.1/requestVehicleStatus", req -> data(true));
        backend.on("POST", "/vp/1.1/getVehicleStatus", req -> {
            Map<String, Object> answer = data(map("vehicle_state", car, "update_time", String.valueOf(System.currentTimeMillis()),
                    "vehicle_value", map("speed", "0", "heading", "90", "driving_range", "320"),
                    "vehicle_position", map("latitude", "31.2304", "longitude", "121.4737")));
            answer.put("activation", true);
            return answer;
        });
        backend.on("POST", "/facade/1.0/getVehResType", req -> data(new ArrayList<>()));
        backend.on("POST", "/user/1.0/randomCodeWithToken", req -> {
            String rav = "rav" + System.nanoTime();
            backend.store.put("carcontrol.rav", rav);
            return data(map("rav_code", rav));
        });
        backend.on("POST", "/user/1.1/checkPINCode", req -> {
            boolean right = String.valueOf(backend.store.get("carcontrol.pin")).equals(req.form.get("pin_code"))
                    && String.valueOf(backend.store.get("carcontrol.rav")).equals(req.form.get("rav_code"));
            if (!right) {
                return data(map("isRight", false, "errorCode", "14732"));
            }
            String pv = "pv" + System.nanoTime();
            backend.store.put("carcontrol.pv", pv);
            return data(map("isRight", true, "pvCode", pv));
        });
        // the security code set on the set-PIN pages: what checkPINCode then accepts
        backend.on("POST", "/user/1.0/setPINCode", req -> {
            if (req.form.get("pin_code") == null || req.form.get("pin_code").isEmpty()) {
                return error(14730, "安全码不能为空");
            }
            backend.store.put("carcontrol.pin", req.form.get("pin_code"));
            return data(true);
        });
        // Bluetooth keys the owner grants to other phones
        List<Map<String, Object>> keys = new ArrayList<>();
        backend.store.put("carcontrol.keys", keys);
        backend.on("POST", "/user/1.0/grantBluetoothKey", req -> {
            if (!String.valueOf(backend.store.get("carcontrol.pv")).equals(req.form.get("auth_code"))) {
                return error(14729, "安全码校验已失效，请重新输入");
            }
            backend.store.remove("carcontrol.pv");
            Map<String, Object> key = map("vin", req.form.get("vin"), "mobile", req.form.get("mobile"),
                    "key_reference", "key" + keys.size(), "key_privilege", parseInt(req.form.get("key_privilege")),
                    "key_start_time", req.form.get("key_start_time"), "key_end_time", req.form.get("key_end_time"),
                    "status", 1, "is_enable", true);
            keys.add(key);
            return data(key);
        });
        backend.on("POST", "/user/1.0/listVehicleBluetoothKey", req -> data(map("list", list(map("keyType", 1)))));
        for (String path : new String[]{"/user/1.0/updateBluetoothKey", "/user/1.0/disableBluetoothKey",
                "/user/1.0/enableBluetoothKey", "/user/1.0/removeBluetoothKey"}) {
            backend.on("POST", path, req -> {
                for (Map<String, Object> key : new ArrayList<>(keys)) {
                    if (String.valueOf(key.get("key_reference")).equals(req.form.get("key_reference"))) {
                        if (path.endsWith("removeBluetoothKey")) keys.remove(key);
                        if (path.endsWith("disableBluetoothKey")) key.put("is_enable", false);
                        if (path.endsWith("enableBluetoothKey")) key.put("is_enable", true);
                        if (path.endsWith("updateBluetoothKey")) {
                            key.put("key_privilege", parseInt(req.form.get("key_privilege")));
                            key.put("key_end_time", req.form.get("key_end_time"));
                        }
                    }
                }
                return data(true);
            });
        }
        backend.on("POST", "/user/1.0/verifyCode2MobileWithVinV2", req -> data(map("status", "1", "mobile", req.form.get("mobile"))));
        // the car's stolen-vehicle album
        backend.on("POST", "/vp/1.0/getStolenAlbum", req -> data(map("shooting_time", System.currentTimeMillis(),
                "vehicle_photos", list(map("url", "https://guard.vehicle-service.example/album/1.jpg", "position", "front"),
                        map("url", "https://guard.vehicle-service.example/album/2.jpg", "position", "rear")))));

        // parking memory: the 3-D scene of the last parking place, eight files by type (1..8)
        // the 360 photo after parking: isForbidden 0 off, 1 on (the app's ParkingMemoryToggle order)
        backend.store.put("carcontrol.parkingPhoto", 0);
        backend.on("POST", "/customization/1.0/findIsForbidden", req -> data(list(map("isForbidden", backend.store.get("carcontrol.parkingPhoto")))));
        backend.on("POST", "/customization/1.0/configureUploadPhoto", req -> {
            backend.store.put("carcontrol.parkingPhoto", parseInt(req.form.get("isForbidden")));
            return data(true);
        });
        String[] sceneFiles = {"1.png", "2.ply", "3.png", "4.obj", "5.mtl", "6.png", "7.obj", "8.mtl"};
        backend.on("POST", "/user/1.0/findByVin", req -> {
            List<Object> files = new ArrayList<>();
            // a test may leave files out (the car uploaded only part of the scene)
            int count = (int) backend.store.getOrDefault("carcontrol.parkingFileCount", 8);
            for (int type = 1; type <= count; type++) {
                files.add(map("fileType", type, "fileUrl", "https://parking.vehicle-service.example/pm/" + SEED_VIN + "/" + sceneFiles[type - 1]));
            }
            return data(list(map("fileList", files)));
        });
        for (String file : sceneFiles) {
            backend.on("GET", "/pm/" + SEED_VIN + "/" + file, req -> ("scene file " + file).getBytes(StandardCharsets.UTF_8));
        }
        for (Map.Entry<String, String[]> command : COMMANDS.entrySet()) {
            backend.on("POST", command.getKey(), req -> {
                if (!String.valueOf(backend.store.get("carcontrol.pv")).equals(req.form.get("pv_code"))) {
                    return error(14729, "安全码校验已失效，请重新输入");
                }
                backend.store.remove("carcontrol.pv");
                String commandId = String.valueOf(commandIds.incrementAndGet());
                String vin = req.form.get("vin");
                if (Boolean.TRUE.equals(backend.store.get("carcontrol.offline"))) {
                    // the car is out of reach: the command is taken, no result comes back
                    return data(map("command_id", commandId));
                }
                // The car reports its result a moment later, as the real car does over its own link.
                carLink.schedule(() -> {
                    if (command.getValue() != null) {
                        car.put(command.getValue()[0], Boolean.parseBoolean(command.getValue()[1]));
                    }
                    publish("CONTROL/" + vin, "{\"data\":{\"vin\":\"" + vin + "\",\"command_id\":\"" + commandId
                            + "\",\"command_status\":\"02\"}}");
                }, 500, TimeUnit.MILLISECONDS);
                return data(map("command_id", commandId));
            });
        }
    }

    /**
     * In-car data (vehicle mall, absolute URLs under /app-mp/): the car, the data left, the packages of the two
     * kinds (0101000 audio, 0102000 WiFi), each size with its own goods id, order creation of a size (unpaid, 2004),
     * the Alipay order string of a pay order, an order's detail and its cancellation (2007). Orders are kept in the
     * store under "dataflow.orders".
     */
    static void registerDataFlow(Backend backend) {
        Map<String, Map<String, Object>> goods = new LinkedHashMap<>();
        goods.put("G0101", map("goodsId", "G0101", "goodsName", "音频娱乐", "gversion", "3", "bizCatId", "0101000",
                "description", "音乐、电台畅听,自激活起30天有效",
                "goodsSpec", list(map("goodsId", "G0101-3GB", "specValue", "3GB", "rmbPrice", "15.00", "zxqPrice", "9.90"),
                        map("goodsId", "G0101-6GB", "specValue", "6GB", "rmbPrice", "25.00"))));
        goods.put("G0102", map("goodsId", "G0102", "goodsName", "WiFi上网", "gversion", "2", "bizCatId", "0102000",
                "description", "车载WiFi热点上网,自激活起30天有效",
                "goodsSpec", list(map("goodsId", "G0102-10GB", "specValue", "10GB", "rmbPrice", "30.00"))));
        Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
        backend.store.put("dataflow.orders", orders);
        backend.store.put("dataflow.goods", goods);
        backend.on("POST", "/app-mp/user/1.0/findVehicleInfo", req ->
                data(map("vin", req.form.get("vin"), "model_name", "示例车型")));
        backend.on("POST", "/app-mp/profile/1.0/summary", req -> data(map("musicRemain", "1.2GB", "wifiRemain", "3.5GB")));
        backend.on("POST", "/app-mp/app-mp/zmall/1.1/goodsList", req -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> g : goods.values()) {
                if (g.get("bizCatId").equals(req.form.get("bizCatId"))) list.add(g);
            }
            return data(list);
        });
        backend.on("POST", "/app-mp/zmall/1.0/orderCreate", req -> {
            Map<String, Object> order = newFlowOrder(backend, req.form.get("goodsId"));
            if (order == null) return error(4001, "商品已下架");
            return data(map("payOrderId", order.get("payOrderId"), "uoId", order.get("uoId")));
        });
        backend.on("POST", "/app-mp/pay/1.0/redirectPayUrl", req -> {
            for (Map<String, Object> o : orders.values()) {
                if (o.get("payOrderId").equals(req.form.get("payOrderId")) && "2004".equals(o.get("status_id"))) {
                    return data(map("payInfo", "app_id=mg&out_trade_no=" + o.get("payOrderId") + "&total_amount=" + o.get("amount")));
                }
            }
            return error(4002, "订单不可支付");
        });
        backend.on("POST", "/app-mp/zmall/1.0/orderDetail", req -> {
            Map<String, Object> o = orders.get(req.form.get("uoId"));
            return o == null ? error(4004, "订单不存在") : data(o);
        });
        backend.on("POST", "/app-mp/zmall/1.0/cancelOrder", req -> {
            Map<String, Object> o = orders.get(req.form.get("uoId"));
            if (o == null || !"2004".equals(o.get("status_id"))) return error(4003, "订单状态不可取消");
            o.put("status_id", "2007");
            return data(map("status_id", "2007"));
        });
    }

    /**
     * An unpaid order of the package size whose goods id is given (each size has its own, the id the buy page sends),
     * as the vehicle mall creates it (also the seed of a test's order); null for an id no size has.
     */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> newFlowOrder(Backend backend, String goodsId) {
        Map<String, Object> goods = null;
        Map<String, Object> spec = null;
        for (Map<String, Object> g : ((Map<String, Map<String, Object>>) backend.store.get("dataflow.goods")).values()) {
            for (Object size : (List<Object>) g.get("goodsSpec")) {
                if (((Map<String, Object>) size).get("goodsId").equals(goodsId)) {
                    goods = g;
                    spec = (Map<String, Object>) size;
                }
            }
        }
        if (spec == null) return null;
        Map<String, Map<String, Object>> orders = (Map<String, Map<String, Object>>) backend.store.get("dataflow.orders");
        synchronized (orders) {
            String n = String.valueOf(100001 + orders.size());
            Map<String, Object> order = map("uoId", "U" + goods.get("bizCatId") + n, "payOrderId", "PAY" + n,
                    "status_id", "2004", "store_name", "MG车载流量", "business_title", goods.get("goodsName"),
                    "price", "价格:" + spec.get("rmbPrice"), "amount", spec.get("rmbPrice"),
                    "create_time", "2026-12-17 10:00:00", "postscript", goods.get("description"),
                    "specification", list(map("spec_name", "流量", "spec_value", spec.get("specValue")),
                            map("spec_name", "有效期", "spec_value", "30天")));
            if (spec.get("zxqPrice") != null) order.put("discountPrice", "价格:" + spec.get("zxqPrice"));
            orders.put((String) order.get("uoId"), order);
            return order;
        }
    }

    /** A new unpaid order of a seed package size (ids "G0101-3GB", "G0101-6GB" audio, "G0102-10GB" WiFi); its order id. */
    public static String seedFlowOrder(Backend backend, String goodsId) {
        return (String) newFlowOrder(backend, goodsId).get("uoId");
    }

    private static int parseInt(String value) {
        try {
            return (int) Double.parseDouble(value);
        } catch (Exception e) {
            return 0;
        }
    }

    static Map<String, Object> seedCar() {
        return map("vin", SEED_VIN, "model_name", "示例车型", "vehicle_no", "沪A·12345", "series_name", "示例车型",
                "relation", "1", "realname_status", 1, "vehicle_pin_code_flag", true,
                "whether_real_name_authentication", true, "vehicle_project_code", "EP21");
    }

    private static List<Object> functions() {
        List<Object> list = new ArrayList<>();
        for (String code : new String[]{"2-1-1-1-0", "2-1-1-2-0", "2-1-1-3-0", "2-1-1-4-0", "1-3-2-0-0",
                "2-1-4-3-0", "2-1-5-1-0", "2-1-5-2-0", "2-1-6-1-0", "3-5-3-0-0", "2-3-2-2-0", "1-6-1-0-0",
                "1-5-1-1-0", "1-5-3-1-0", "1-5-1-0-0"}) {
            list.add(map("code", code, "value", "1"));
        }
        return list;
    }

    /** Publishes to the broker as the car's link would. */
    public static void publish(String topic, String payload) {
        broker.internalPublish(MqttMessageBuilders.publish()
                .topicName(topic)
                .retained(false)
                .qos(MqttQoS.AT_LEAST_ONCE)
                .payload(Unpooled.copiedBuffer(payload.getBytes(StandardCharsets.UTF_8)))
                .build(), "car-link");
    }

    private static synchronized void startBroker() {
        if (broker != null) {
            return;
        }
        try {
            int port;
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            Properties props = new Properties();
            props.setProperty("host", "127.0.0.1");
            props.setProperty("port", String.valueOf(port));
            props.setProperty("websocket_port", "disabled");
            props.setProperty("allow_anonymous", "true");
            props.setProperty("persistence_enabled", "false");
            Server server = new Server();
            server.startServer(new MemoryConfig(props));
            broker = server;
            System.setProperty("mg.mqtt.broker", "tcp://127.0.0.1:" + port);
        } catch (Exception e) {
            throw new IllegalStateException("MQTT broker did not start", e);
        }
    }

    static Map<String, Object> data(Object data) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("req_id", String.valueOf(System.nanoTime()));
        answer.put("data", data);
        return answer;
    }

    static Map<String, Object> error(int code, String msg) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("req_id", String.valueOf(System.nanoTime()));
        answer.put("err_resp", map("code", code, "msg", msg));
        return answer;
    }

    static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    static List<Object> list(Object... items) {
        List<Object> list = new ArrayList<>();
        for (Object item : items) list.add(item);
        return list;
    }

    static String sha256(String value) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
